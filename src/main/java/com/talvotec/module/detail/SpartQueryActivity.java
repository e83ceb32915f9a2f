/*
 * Lets a user look up spare parts for the machine on a work order, then either pick a serial
 * number or request an order. onCreate reads the work-order extras and, unless the serial number
 * is empty, keeps its first 11 characters as the product code and calls initData. initData loads
 * the materials, gives each a pinyin initial, sorts them and fills the RecyclerView. Tapping a row
 * with a storage quantity of 0 asks for confirmation and then calls saveFixOrder; any other row
 * calls querySn, which lists serial numbers in a bottom dialog. Tapping a serial number returns it
 * as the "sn" result, and the search button filters the loaded list through queryData.
 */
package com.talvotec.module.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.CreateMaterialBody;
import com.talvotec.module.detail.body.QueryMaterialBean;
import com.talvotec.module.detail.body.QueryMaterialBody;
import com.talvotec.module.detail.body.QuerySnBody;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.PinyinComparator;
import com.talvotec.utils.PinyinUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.AutoAlertDialog;
import com.talvotec.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpartQueryActivity extends TitleBarActivity {
    @BindView(R.id.edit_query)
    EditText editQuery;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.query_rel)
    RelativeLayout queryRel;
    @BindView(R.id.listview)
    RecyclerView recyclerView;
    @BindView(R.id.dialog)
    TextView dialogText;
    @BindView(R.id.sideBar)
    SideBar sideBar;


    /**
     * Created only when initData succeeds, so the side bar listener checks it for null in case a
     * letter is touched before the list arrives.
     */
    private SortAdapter adapter;
    /**
     * Shared by initData and queryData, so the full list and a filtered list are sorted the same
     * way.
     */
    private PinyinComparator pinyinComparator;
    /**
     * Kept as a field so the side bar listener can scroll the list to a position.
     */
    private LinearLayoutManager manager ;
    private String workNo,workId,storagelocation,serialnumber,modelname;
    /**
     * Full list from the last successful query; queryData filters from it and never replaces it.
     */
    private List<QueryMaterialBean> data=new ArrayList<>();
    /**
     * Holds one entry, the first 11 characters of the serial number, sent as the product code list
     * by both initData and saveFixOrder.
     */
    private List<String> list=new ArrayList<>();//机编前11位
    /**
     * Holds the model name from the extras and is sent with the order request.
     */
    private List<String> listModel=new ArrayList<>();//机型
    /**
     * Cleared and refilled by each successful querySn and shared by reference with SpartSnAdapter,
     * so the dialog shows whatever this list holds.
     */
    private List<String> serialNumbers=new ArrayList<>();
    private SpartSnAdapter spartSnAdapter;
    /**
     * The latest serial number dialog, kept so onDestroy can dismiss it.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_spart_query);
        // Binding must happen before initViews, which uses recyclerView and dialogText.
        ButterKnife.bind(this);
        setTitleBarText("备件查询");
        workNo=getIntent().getStringExtra("workNo");
        workId=getIntent().getStringExtra("workId");
        storagelocation=getIntent().getStringExtra("storagelocation");
        serialnumber=getIntent().getStringExtra("serialnumber");
        modelname=getIntent().getStringExtra("modelname");
        // Runs before the serial number check, so the list is set up even when the activity closes
        // at once.
        initViews();
        // With no serial number there is no product code to query, so the activity shows a toast
        // and closes.
        if (TextUtils.isEmpty(serialnumber)){
            ShowToast.show("请添加机编后再申请备件");
            finish();
        }else {
            // A serial number must have at least 11 characters here; a longer one contributes only
            // its first 11.
            list.add(serialnumber.substring(0,11));
            listModel.add(modelname);
            initData();
        }
    }

    /**
     * Wires the letter index and the list layout but sets no adapter; initData attaches one once
     * data arrives.
     */
    private void initViews() {
        pinyinComparator = new PinyinComparator();
        sideBar =(SideBar) findViewById(R.id.sideBar);
        sideBar.setTextView(dialogText);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter!=null) {
                    // Looks up the first row with this sort letter; -1 means no row has it, and
                    // the list then stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // An offset of 0 puts that row at the top of the visible list.
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });

		manager = new LinearLayoutManager(this);
        DividerItemDecoration  divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.grey1)));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Asks the server for the materials matching the product code at this service station, then
     * builds the adapter and row click handling from the reply.
     */
    private void initData() {
        showLoading("正在加载");
        QueryMaterialBody body=new QueryMaterialBody();
        body.setOrgLevel("service");
        body.setOrgId(SpUtils.getServicestationid());
        body.setProductCodeList(list);
        // The request runs on an IO thread and the callbacks run on the main thread, so they may
        // touch views; flatMap passes each result through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089)
                .queryMaterial(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<List<QueryMaterialBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator is hidden; the list stays empty
                        // and adapter stays null.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<QueryMaterialBean>> result) {
                        dismissLoading();
                        // The flag must be exactly the string "true"; any other value, including
                        // null, shows the server message instead.
                        if ("true".equals(result.getFlag())){
                            // filledData sets each item's sort letter, which the side bar lookup
                            // through getPositionForSection depends on.
                            data=filledData(result.getValues());
                            Collections.sort(data,pinyinComparator);
                            // Each successful load creates a new adapter and a new click listener.
                            adapter=new SortAdapter(SpartQueryActivity.this,data);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(final View view, final int position) {
                                    // A storage quantity of exactly 0 leads through a confirmation
                                    // dialog to saveFixOrder; any other quantity looks up serial
                                    // numbers for that material.
                                    if (((QueryMaterialBean) adapter.getItem(position)).getStorageQty()==0){
                                        DialogUtil.showAlertDialog(SpartQueryActivity.this, "是否要申请备件订单？", null, false, new AutoAlertDialog.OnAutoClickListener() {
                                            @Override
                                            public void clickCancel() {
                                                DialogUtil.dissmissAlertDialog();
                                            }

                                            @Override
                                            public void clickOk() {
                                                DialogUtil.dissmissAlertDialog();
                                                saveFixOrder((QueryMaterialBean) adapter.getItem(position));
                                            }
                                        });
                                    }else {
                                        querySn(((QueryMaterialBean) adapter.getItem(position)).getMaterialPid());
                                    }


                                }
                            });
                        }else {
                            ShowToast.show(""+result.getMsg());
                        }
                    }
                });



    }

    /**
     * Sends an order request for one material, built from the work-order extras read in onCreate,
     * the station id and employee number from SpUtils, and the same one-element product code list
     * used by the query.
     */
    private void saveFixOrder(QueryMaterialBean queryMaterialBean) {

        showLoading("正在加载");
        CreateMaterialBody body=new CreateMaterialBody();
        body.setOrgLevel("service");
        body.setOrgId(SpUtils.getServicestationid());
        body.setProductCodeList(list);
        // Quantities are sent as strings by concatenation, so a quantity of 0 is sent as "0".
        body.setAssemblyQty(queryMaterialBean.getAssemblyQty()+"");
        body.setMaterialPid(queryMaterialBean.getMaterialPid());
        body.setStorageQty(queryMaterialBean.getStorageQty()+"");
        body.setOperatorName(SpUtils.getEnployeeNumber());
        body.setRegioncode(storagelocation);
        body.setWoNo(workNo);
        body.setWorkOrderId(workId);
        body.setWarrantyStatus("APP");
        body.setProductModels(listModel);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089)
                .appSaveWxOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Unlike the other requests, a failure here also shows the exception
                        // message.
                        ShowToast.show("备件申请失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        dismissLoading();
                        if ("true".equals(result.getFlag())) {
                            // On success, the returned string value itself is shown to the user.
                            ShowToast.show("" + result.getValues());
                        } else {
                            ShowToast.show("" + result.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the serial numbers for one material; the server sends them as a single string, which
     * is parsed into serialNumbers and shown in a dialog.
     */
    private void querySn(String materialPid) {
        showLoading("正在加载");
        QuerySnBody body=new QuerySnBody();
        body.setOrgLevel("service");
        body.setOrgId(SpUtils.getServicestationid());
        body.setMaterialPid(materialPid);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089)
                .appQuerySnNoInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        dismissLoading();
                        if ("true".equals(result.getFlag())){
                            // A null or empty value string shows nothing at all.
                            if(!TextUtils.isEmpty(result.getValues())){
                                // Cleared before refilling so a dialog for another material does
                                // not show old numbers.
                                serialNumbers.clear();
                                // Drops the first and last characters and splits on commas, so
                                // "[A1,B2]" becomes "A1,B2" and then two entries; entries are not
                                // trimmed here, only when one is tapped.
                                String sss=result.getValues().substring(1,result.getValues().length()-1);
                                String[] ss=sss.split(",");
                                // A two-character value such as "[]" leaves an empty string, which
                                // splits into one empty element; that case is treated as an empty
                                // list.
                                if(ss.length==1&&"".equals(ss[0])){
                                    Toast toast=Toast.makeText(SpartQueryActivity.this,"数据为空",Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }else {
                                    for (String s:ss){
                                        serialNumbers.add(s);
                                    }
                                    // getDialogSn also stores the new dialog in the dialog field,
                                    // so onDestroy can dismiss it.
                                    Dialog dialog=getDialogSn(SpartQueryActivity.this);
                                    dialog.show();
                                    VdsAgent.showDialog(dialog);
                                }
                            }

                        }else {
                            ShowToast.show(""+result.getMsg());
                        }
                    }
                });
    }
    @OnClick({R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // The text is trimmed, and empty text restores the full list.
                queryData(editQuery.getText().toString().trim());
                break;
        }
    }
    /**
     * Sets each item's sort letter from the first character of the pinyin of its description,
     * uppercased: pinyin starting with "b" gives "B", and one starting with a digit gives "#". The
     * list is changed in place and the same list is returned.
     */
    private List<QueryMaterialBean> filledData(List<QueryMaterialBean> data){
        String pinyin;
        for (int i = 0; i < data.size(); i++) {
            pinyin = PinyinUtils.getPingYin(data.get(i).getMaterialDesc());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if(sortString.matches("[A-Z]")){
                data.get(i).setSortLetters(sortString.toUpperCase());
            }else{
                data.get(i).setSortLetters("#");
            }
        }
        return data;
    }
    /**
     * Filters the loaded materials locally, with no network call, and shows the sorted matches
     * through the existing adapter.
     */
    private void queryData(String text) {
        // data is non-empty only after a successful query, which also created adapter, so
        // updateList below has an adapter to work on.
        if (data != null && data.size() > 0) {
            List<QueryMaterialBean> list = new ArrayList<>();
            if (TextUtils.isEmpty(text)) {
                // Empty text reuses data itself, so the sort below reorders the full list in
                // place.
                list = data;
            } else {
                list.clear();
                for (QueryMaterialBean cat : data) {
                    String materialDesc = cat.getMaterialDesc();
                    String materialCode = cat.getMaterialCode();
                    // An item matches if its description contains the text as typed, its code
                    // contains the uppercased text, or its first-letter spelling starts with the
                    // text when compared as is, lowercased or uppercased. For example, "ab"
                    // matches spelling "ABC" through the lowercase check, but mixed case like "aB"
                    // only matches through the as-is check.
                    if (materialDesc.indexOf(text.toString()) != -1 ||
                            materialCode.indexOf(text.toUpperCase().toString()) != -1 ||
                            PinyinUtils.getFirstSpell(materialDesc).startsWith(text.toString()) ||
                            PinyinUtils.getFirstSpell(materialDesc).toLowerCase().startsWith(text.toString()) ||
                            PinyinUtils.getFirstSpell(materialDesc).toUpperCase().startsWith(text.toString())
                            ) {
                        list.add(cat);
                    }
                }
            }

            Collections.sort(list, pinyinComparator);
            // Only the adapter's list changes; data keeps every loaded item for the next search.
            adapter.updateList(list);
        } else {
			Toast toast=Toast.makeText(this, "数据为空，请稍后再试", Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
        }
    }
    /**
     * Builds a new bottom-style dialog over serialNumbers on every call, stores it in the dialog
     * field and returns it without showing it.
     */
    public Dialog getDialogSn(Context mContext) {
        dialog = new Dialog(mContext, R.style.BottomDialog);
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_spart_sn, null);
        ListView listView=(ListView)root.findViewById(R.id.listview);
        spartSnAdapter = new SpartSnAdapter(serialNumbers);
        listView.setAdapter(spartSnAdapter);
        dialog.setCancelable(true);
        // Tapping outside or pressing back closes the dialog without returning a result.
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        // 内容铺满宽高
        final int cFullFillWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cFullFillWidth, cFullFillWidth);
        // MATCH_PARENT is used for both width and height.
        dialog.setContentView(root, layoutParams);

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving its activity's window.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * List adapter for the serial number dialog; it holds the activity's serialNumbers list by
     * reference, so later refills show up in it.
     */
    class SpartSnAdapter extends BaseAdapter {
        List<String> serialNumbers;

        public SpartSnAdapter(List<String> serialNumbers) {
            this.serialNumbers = serialNumbers;
        }

        @Override
        public int getCount() {
            return serialNumbers.size();
        }

        @Override
        public String getItem(int position) {
            return serialNumbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates a row only when no recycled view is offered, and otherwise reuses the
            // holder stored in its tag.
            if(null == convertView) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(SpartQueryActivity.this, R.layout.item_sn_layout, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_sn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(serialNumbers.get(position));
            // The listener is set again on each bind, so the captured position matches the current
            // row even when the view is recycled.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    // Trimmed so spaces around the commas in the server string do not reach the
                    // caller.
                    bundle.putString("sn",serialNumbers.get(position).trim());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    // Finishing with RESULT_OK and the "sn" extra ends the query screen, and
                    // onDestroy then dismisses the dialog.
                    finish();
                }
            });
            return convertView;
        }
        class ViewHolder {
            public TextView textView;
        }
    }
    /**
     * List adapter over its own copy of the materials, filled through setData; its row clicks
     * follow the same zero-stock rule as the RecyclerView rows in initData.
     */
    class SpartQueryAdapter extends BaseAdapter {

        List<QueryMaterialBean> list=new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public QueryMaterialBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView.
            View view=View.inflate(SpartQueryActivity.this, R.layout.spart_query_item,null);
            TextView materical_code=(TextView)view.findViewById(R.id.materical_code);
            TextView materical_name=(TextView)view.findViewById(R.id.materical_name);
            TextView materical_storage=(TextView)view.findViewById(R.id.materical_storage);
            TextView materical_limit=(TextView)view.findViewById(R.id.materical_limit);
            TextView materical_remark=(TextView)view.findViewById(R.id.materical_remark);
            materical_code.setText(""+getItem(position).getMaterialCode());
            materical_name.setText(""+getItem(position).getMaterialDesc());
            materical_storage.setText(""+getItem(position).getStorageQty());
            materical_limit.setText(""+getItem(position).getAssemblyQty());
            // An empty or null remark shows fixed placeholder text instead.
            String remark=TextUtils.isEmpty(getItem(position).getRemark())?"无":getItem(position).getRemark();
            materical_remark.setText(remark);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(position).getStorageQty()==0){
                        DialogUtil.showAlertDialog(SpartQueryActivity.this, "是否要申请备件订单？", null, false, new AutoAlertDialog.OnAutoClickListener() {
                            @Override
                            public void clickCancel() {
                                DialogUtil.dissmissAlertDialog();
                            }

                            @Override
                            public void clickOk() {
                                DialogUtil.dissmissAlertDialog();
                                saveFixOrder(getItem(position));
                            }
                        });
                    }else {
                        querySn(getItem(position).getMaterialPid());
                    }

                }
            });
            return view;
        }

        /**
         * Copies the given materials into its own list, so later changes to the passed list do not
         * show until setData is called again.
         */
        public void setData(List<QueryMaterialBean> materials){
            list.clear();
            list.addAll(materials);
            notifyDataSetChanged();
        }
    }
}
