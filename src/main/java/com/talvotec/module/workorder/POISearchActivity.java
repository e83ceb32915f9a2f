/*
 * Shows location suggestions from the AMap Inputtips service for the text typed in a search box,
 * limited to the city passed in the launching intent. Every text change clears the list and starts
 * an asynchronous tips request tagged with a running counter, and only the reply to the newest
 * request fills the list. Tapping a suggestion returns its coordinates, address, district and the
 * query text with RESULT_OK. Because the text listener is registered before the initial "key"
 * extra is written into the box, opening the screen with a key starts a search at once.
 */
package com.talvotec.module.workorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talvotec.R;
import com.talvotec.module.workorder.body.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class POISearchActivity extends Activity implements  TextWatcher, AdapterView.OnItemClickListener,View.OnClickListener,Inputtips.InputtipsListener,PoiSearch.OnPoiSearchListener{
    EditText search_edittext;
    ListView search_list;
    TextView cancel;
    TextView return_tv;
    private PoiSearch mSearch;
    List<AddressBean> addressData=new ArrayList<>();
    SearchAdapter mAdapter;
    Context mContext;
    String key_result;
    String city;
    /**
     * Counts the tips requests issued, so that late replies to older queries can be recognised and
     * dropped.
     */
    private int tipsRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_poisearch);
        mContext=this;
        return_tv=(TextView)findViewById(R.id.head_return_tv);
        search_edittext=(EditText)findViewById(R.id.search_edit);
        search_list=(ListView)findViewById(R.id.search_list);
        cancel=(TextView)findViewById(R.id.search_cancel);
        return_tv.setOnClickListener(this);
        cancel.setOnClickListener(this);
        search_edittext.addTextChangedListener(this);
        // city must be read before setText below, because that setText fires onTextChanged, which
        // builds the query with city.
        city=sendCityInfo();
        key_result=getIntent().getStringExtra("key");
        search_edittext.setText(key_result);
    }
    public String sendCityInfo() {
        // getStringExtra returns null when the launcher supplied no "city" extra.
        String city=getIntent().getStringExtra("city");
        return city;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change drops the previous results and binds a fresh adapter over the same
        // addressData list before the new request goes out.
        addressData.clear();
        mAdapter=new SearchAdapter(mContext,addressData);
        search_list.setAdapter(mAdapter);
        String newText = s.toString().trim();
        key_result=newText;
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputquery);
        // Example: typing "a" then "ab" issues requests 1 and 2. If the reply to request 1 arrives
        // after request 2 was issued, tipsRequest is 2, so that reply is ignored.
        final int request = ++tipsRequest;
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tips, int rCode) {
                if (request == tipsRequest) {
                    POISearchActivity.this.onGetInputtips(tips, rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult arg0, int arg1) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes addressData directly, the same list the current adapter was built from.
        intent.putExtra("lat",addressData.get(position).getLatitude());
        intent.putExtra("lon",addressData.get(position).getLongitude());
        intent.putExtra("address",addressData.get(position).getText());
        intent.putExtra("district",addressData.get(position).getDistrict());
        // key_result is the last trimmed query text, so the caller gets back what was searched as
        // well as the choice.
        intent.putExtra("key",key_result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_return_tv:
                finish();
                break;
            case R.id.search_cancel:
                // setText("") itself triggers onTextChanged, which clears the list and sends a
                // request for empty text; the lines after it clear and rebind once more.
                search_edittext.setText("");
                addressData.clear();
                mAdapter = new SearchAdapter(mContext, addressData);
                search_list.setAdapter(mAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Only a reply with rCode 1000 is applied. Any other code leaves the list empty, as
        // onTextChanged left it.
        if (rCode == 1000) {
            for (int i = 0; i < tips.size(); i++) {
                AddressBean addressBean = new AddressBean();
                addressBean.setTitle(tips.get(i).getName());
                addressBean.setText(tips.get(i).getAddress());
                addressBean.setDistrict(tips.get(i).getDistrict());
                LatLonPoint point = tips.get(i).getPoint();
                if (point != null) {
                    addressBean.setLatitude(point.getLatitude());
                    addressBean.setLongitude(point.getLongitude());
                }else{
                    // Tips that have no point are still listed, with coordinates 0.0/0.0, and
                    // these are what onItemClick returns for them.
                    addressBean.setLongitude(0.0);
                    addressBean.setLatitude(0.0);
                }
                addressData.add(addressBean);
            }
            // The adapter set in onTextChanged was given this addressData list, so a refresh shows
            // the rows just added.
            mAdapter.notifyDataSetChanged();
            // The item click listener is first attached here, so rows respond to taps only after a
            // reply has been applied.
            search_list.setOnItemClickListener(this);
        }
    }
}
