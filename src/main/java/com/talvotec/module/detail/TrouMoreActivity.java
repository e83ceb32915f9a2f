/*
 * Shows a searchable full list of ItemBean entries passed in the launching Intent. When a row is
 * tapped, it posts a TroubleMessageEvent with that bean and the Intent's tag over EventBus, then
 * closes. The search button filters the unchanged resoursList into the shared res buffer by a
 * case-sensitive substring match on each bean's name. An empty query restores the full list.
 * MyAdapter copies whatever list it is given.
 */
package com.talvotec.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.eventmessage.TroubleMessageEvent;
import com.talvotec.module.detail.trouble.ItemBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TrouMoreActivity extends Activity {

    ListView listView;
    EditText editQuery;
    ImageView searchBtn;

    ArrayList<ItemBean> resoursList;
    MyAdapter adapter;

    ArrayList res;

    String tag;

    public static String tagName="tag";

    public static String reqSCode="list";

    public static int reqCode=121;

    public static int resCode=122;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trou_more);

        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });


        Intent intent=getIntent();

        // tag is not interpreted here; it is only carried into each posted event.
        tag=intent.getStringExtra(tagName);
        // The extra must be an ArrayList of ItemBean under the reqSCode key. If it is null,
        // setData throws, because it calls addAll.
        resoursList= (ArrayList<ItemBean>) intent.getSerializableExtra(reqSCode);

        listView=findViewById(R.id.listview);
        adapter=new MyAdapter();
        adapter.setData(resoursList);
        listView.setAdapter(adapter);


        editQuery=findViewById(R.id.edit_query);
        searchBtn=findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String query=editQuery.getText().toString().trim();
                // After trim, whitespace-only input counts as empty and shows the full list again.
                // The query "pump" keeps names containing "pump" but not "Pump".
                if(!TextUtils.isEmpty(query)){
                    // res is created on first use and cleared afterwards, so each search starts
                    // from an empty buffer.
                    if(res==null){
                        res=new ArrayList();
                    }else {
                        res.clear();
                    }
                    for(ItemBean bean:resoursList){
                        if(bean.name.contains(query)){
                            res.add(bean);
                        }
                    }
                    adapter.setData(res);
                }else {
                    adapter.setData(resoursList);
                }

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the search box's keyboard whenever the screen pauses, including after a row tap
        // finishes it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editQuery.getWindowToken(), 0);
    }

    class  MyAdapter extends BaseAdapter{
        ArrayList<ItemBean> list=new ArrayList();
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ItemBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView.
            View view=View.inflate(TrouMoreActivity.this,R.layout.item_trou_more,null);
            TextView name=view.findViewById(R.id.tv_name);
            name.setText(getItem(position).name);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Posts the bean at this row's position in the adapter's current list together
                    // with the screen's tag, then closes the screen.
                    EventBus.getDefault().post(new TroubleMessageEvent(list.get(position),tag));
                    finish();
                }
            });
            return view;
        }

        /**
         * Copies the elements instead of keeping the caller's list, so clearing res later does not
         * change the rows until the next setData.
         */
        public void  setData(ArrayList res){
            this.list.clear();
            this.list.addAll(res);
            notifyDataSetChanged();

        }
    }
}
