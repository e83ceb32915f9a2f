/*
 * Shows a follow-up screen for one work order, named by intent extras, with two tabs that each
 * post a different record to the backend. The first tab loads first-level follow-up types from a
 * dictionary service and adds a local release entry. The user picks one type and may pick one
 * second-level option from a built-in map keyed by type name, and abnormalFeedbackCreate posts
 * them with free text. The second tab, opened by radio02, loads the order's existing relations
 * through initData and then parent duty categories through initDuty; a parent click loads its
 * children, and createRelation posts the chosen parent, child and reason. Selections live in
 * shared fields (dictionariyBean, phenomenon, paracellDudyBean, childDudyBean) that click
 * listeners set and the submit paths read, and each request runs on an io thread and delivers its
 * result on the main thread.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.adapter.ParacellChildAdapter;
import com.talvotec.module.detailhandle.adapter.ParacellItemAdapter;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.detailhandle.body.DictionariyBean;
import com.talvotec.module.detailhandle.body.ParacellCreateBody;
import com.talvotec.module.detailhandle.body.ParacellDudyBean;
import com.talvotec.module.detailhandle.body.ParacellDutyBody;
import com.talvotec.module.detailhandle.body.ParallelBean;
import com.talvotec.module.detailhandle.body.ParallelBody;
import com.talvotec.module.main.adapter.ArtficialFileAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.FlowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 跟单页
 */

public class DocumentaryActivity extends Activity {

    /**
     * Vertical list of the order's existing relations, filled by initData with a fresh
     * ArtficialFileAdapter on each success.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Panel of the first tab, shown when radio01 is clicked and hidden when radio02 is clicked.
     */
    @BindView(R.id.gendan)
    LinearLayout gendan;
    @BindView(R.id.recycleview_one)
    RecyclerView recycleviewOne;
    @BindView(R.id.recycleview_two)
    RecyclerView recycleviewTwo;
    /**
     * Panel of the second tab, made visible by a radio02 click and again by initData when no
     * relation record has status "0".
     */
    @BindView(R.id.paracell)
    LinearLayout paracell;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    /**
     * Area holding the category pickers; initData hides it once isFinish is true and shows it
     * otherwise.
     */
    @BindView(R.id.line_type)
    LinearLayout lineType;
    /**
     * Reason text for createRelation; the submit button refuses it when empty after trimming.
     */
    @BindView(R.id.para_edit)
    EditText paraEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private ArtficialFileAdapter adapter;

    private FlowView flow01, flow02;

    /**
     * Names ticked through addView03's check boxes; the contains checks keep each name in it at
     * most once.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Maps a first-level type's display name to its second-level options, filled in makeTypeData.
     * addView01 looks types up by name, so a server type whose name is not a key gets no options.
     */
    private Map<String, ArrayList<String>> map = new HashMap<>();
    /**
     * Text of the checked second-level option, or null when none is checked;
     * abnormalFeedbackCreate appends it to the description.
     */
    private String phenomenon;
    private EditText et_phenomenon;
    private Button sumbit;
    private String workno;
    private String serialnumber;
    private String industryCode;
    private String industryName;
    private String storagelocation;
    private String modelname;
    /**
     * Work order id from the intent, used for the local database query, the feedback body and the
     * release screen's extras.
     */
    private String workId;
    private ParacellItemAdapter paracellItemAdapter;
    private ParacellChildAdapter childItemAdapter;
    /**
     * First local record for workId; it stays null when the query returns no rows.
     */
    private WorkHandleEntity entity;
    /**
     * Parent duty category picked in the second tab; null until a parent item is clicked.
     * childDudyBean is the child pick and is cleared on each parent click.
     */
    private ParacellDudyBean paracellDudyBean;
    private ParacellDudyBean childDudyBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documenttary);
        // Binding has to follow setContentView so the annotated views exist; init and the radio
        // buttons below use them right away.
        ButterKnife.bind(this);
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // flow01 receives the first-level type buttons and flow02 the second-level options for the
        // selected type.
        flow01 = (FlowView) findViewById(R.id.flow01);
        flow02 = (FlowView) findViewById(R.id.flow02);
        et_phenomenon = (EditText) findViewById(R.id.et_phenomenon);

        sumbit = (Button) findViewById(R.id.sumbit);
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abnormalFeedbackCreate();
            }
        });

        // Both run before the dictionary request, so the layout managers are set and the local
        // release entry already sits in dictionariyBeanList when the response is handled.
        init();
        makeTypeData();

        // Gives the tabs the same backgrounds a radio01 click sets, with bg_btn_xworkx marking the
        // selected tab.
        radio01.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xworkx));
        radio02.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xwork));

        // Extras that are absent leave these fields null, and they are then sent as null in the
        // request bodies.
        storagelocation=getIntent().getStringExtra("storagelocation");
        workno=getIntent().getStringExtra("workno");
        workId=getIntent().getStringExtra("workId");
        serialnumber=getIntent().getStringExtra("serialnumber");
        modelname=getIntent().getStringExtra("modelname");

        // Only the first row is kept when the local query returns several.
        List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
        if (workHandleEntities != null && workHandleEntities.size() > 0) {
            entity = workHandleEntities.get(0);
        }

        // Fills flow01 with the first-level types of dictionary type 2 once the response arrives.
        getDicListByDicType(2);

    }

    /**
     * Sets a divided vertical list for relations and three-column grids with spacing for parent
     * and child categories.
     */
    private void init(){
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleviewOne.setLayoutManager(new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL,false));
        recycleviewOne.addItemDecoration(new SpaceItemDecoration(30,10,10,10));
        recycleviewTwo.setLayoutManager(new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL,false));
        recycleviewTwo.addItemDecoration(new SpaceItemDecoration(30,10,10,10));

    }

    /**
     * Map keys must match the server's display names exactly. For example, "联系不上" yields the two
     * options added below, and any other name yields none.
     */
    private void makeTypeData() {
        ArrayList<String> waitPartsReasons=new ArrayList<>();
        waitPartsReasons.add("件未带齐");
        waitPartsReasons.add("网点无件，申请中");
        waitPartsReasons.add("备件淘汰");
        map.put("待件",waitPartsReasons);
        ArrayList<String> pullRepairReasons=new ArrayList<>();
        pullRepairReasons.add("已检测，待拉机");
        pullRepairReasons.add("已拉修，维修中");
        pullRepairReasons.add("不会修");
        map.put("拉修",pullRepairReasons);

        ArrayList<String> rescheduleReasons=new ArrayList<>();
        rescheduleReasons.add("用户原因改约");
        rescheduleReasons.add("工作量饱和改约");
        rescheduleReasons.add("天气原因无法上门");
        rescheduleReasons.add("其他原因");
        map.put("改约",rescheduleReasons);

        ArrayList<String> list04=new ArrayList<>();
        list04.add("电话停机");
        list04.add("无人接听");
        map.put("联系不上",list04);

        // Local release entry, given a non-empty code so it looks like a server type. It goes into
        // dictionariyBeanList, which is shown after the server's types.
        DictionariyBean bean=new DictionariyBean();
        bean.setHsicrm_dictionariycode("100000050");
        bean.setHsicrm_dictionariyname("工单释放");
        bean.setHsicrm_dictionarytype(2);
        bean.setHsicrm_dictionarytypedesc("工单释放");
        bean.setHsicrm_sortorder(1000);
        dictionariyBeanList.add(bean);

    }

    /**
     * Requests the dictionary list of the given type from the URL_DEV1 service. A network failure
     * shows a toast, and a flag other than "true" adds nothing and shows nothing.
     */
    private void getDicListByDicType(int dicType) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDicListByDicType(dicType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<DictionariyBean>>, Observable<UnilifeTotalResult<List<DictionariyBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<DictionariyBean>>> call(UnilifeTotalResult<List<DictionariyBean>> result) {

                        // Passes the response through unchanged, so the subscriber sees the raw
                        // result.
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<DictionariyBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DocumentaryActivity.this, "未取得数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<DictionariyBean>> results) {
                        // Server types are added first and the local entries after them, so the
                        // release entry is always the last button in flow01.
                        if ("true".equals(results.getFlag())){
                            for (DictionariyBean bean :results.getValues()){
                               addView01(bean);
                            }
                            for (DictionariyBean bean :dictionariyBeanList) {
                                addView01(bean);
                            }
                        }
                    }
                });
    }

    // 动态添加二级选项（单选）
    private void addView02(final String text) {
        // The row comes from the item_checkbox layout, and the whole inflated view is what gets
        // added to flow02.
        View view = View.inflate(DocumentaryActivity.this, R.layout.item_checkbox, null);
        final RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(11, 11, 11, 11);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setText(text);

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checking one option unchecks every other child of flow02, which makes the group
                // single-choice. Each of those unchecks calls this listener again with checked
                // false, and that call does nothing.
                if (checked){
                    phenomenon=text;
                    int childCount = flow02.getChildCount();
                    for (int i=0;i<childCount;i++){
                        View childAt=flow02.getChildAt(i);
                        if (!childAt.equals(compoundButton)){
                            RadioButton button= (RadioButton) childAt;
                            button.setChecked(false);
                        }
                    }
                }
            }
        });
        flow02.addView(view);
    }

    //动态添加一级类型
    private void addView01(final DictionariyBean bean) {
        // Builds one first-level type button from a dictionary bean and wires it to select the
        // type or open the release screen.
        View view = View.inflate(DocumentaryActivity.this, R.layout.item_checkbox, null);
        final RadioButton radioButton= (RadioButton) view.findViewById(R.id.radioButton);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(11, 11, 11, 11);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setText(bean.getHsicrm_dictionariyname());

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked){
                    if ("工单释放".equals(bean.getHsicrm_dictionariyname())){
                        // Unchecking at once makes this entry act as a one-shot action that opens
                        // the release screen, not a lasting choice. The uncheck fires this
                        // listener again with checked false, which does nothing. The return below
                        // leaves the earlier selection and dictionariyBean as they were.
                        radioButton.setChecked(false);
                        Intent intent = new Intent(DocumentaryActivity.this, WorkOrderReleaseActivity.class);
                        intent.putExtra("workNo",workno);
                        intent.putExtra("workId",workId);
                        intent.putExtra("storagelocation",storagelocation);
                        startActivity(intent);
                        return;
                    }
                    // The type is recorded before the others are unchecked; their unchecks call
                    // the listener with false, so this value stays.
                    dictionariyBean=bean;
                    int childCount = flow01.getChildCount();
                    for (int i=0;i<childCount;i++){
                        View childAt=flow01.getChildAt(i);
                        if (!childAt.equals(compoundButton)){
                            RadioButton button= (RadioButton) childAt;
                            button.setChecked(false);
                        }
                    }
                    // Example: picking "改约" fills flow02 with its four options, while a type whose
                    // name is not a key gives null here, and flow02 is left empty.
                    ArrayList<String> list = map.get(bean.getHsicrm_dictionariyname());
                    // Old options are cleared before refilling so a previous type's options never
                    // linger. phenomenon is reset here so a previous type's option is never sent.
                    phenomenon=null;
                    flow02.removeAllViews();
                    if (list!=null && list.size()>0){
                        for (String str:list){
                            addView02(str);
                        }
                    }
                }
            }
        });
        flow01.addView(view);
    }

    /**
     * Field initializers run at construction, before onCreate, so this list exists when
     * makeTypeData adds the release entry.
     */
    private List<DictionariyBean> dictionariyBeanList=new ArrayList<>();
    /**
     * Set to true in initData when any record has status "0", and never set back to false in this
     * class.
     */
    private boolean isFinish=false;
    //并行跟单
    private void initData() {
        // The relations query is keyed by storage location and work order code.
        ParallelBody body= new ParallelBody();
        body.setHsitbStorageLocation(storagelocation);
        body.setWoCode(workno);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .queryRelationInfo(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<ParallelBean>, Observable<DataTotalResult<ParallelBean>>>() {
                    @Override
                    public Observable<DataTotalResult<ParallelBean>> call(DataTotalResult<ParallelBean> result) {

                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<ParallelBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DocumentaryActivity.this, "未取得数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<ParallelBean> result) {
                        if ("true".equals(result.getSuccess())){
                            if (result.getData()!=null){
                                if (result.getData().getRecords()!=null && result.getData().getRecords().size()>0){
                                    for (ParallelBean.RecordsBean bean:result.getData().getRecords()){
                                        // Example: statuses "1" and "0" expand the second record
                                        // and set isFinish, so lineType is hidden. Statuses "1"
                                        // and "2" expand neither, show paracell and lineType and
                                        // load the parent categories.
                                        if ("0".equals(bean.getStatus())){
                                            bean.setExpand(true);
                                            isFinish=true;
                                        }else {
                                            bean.setExpand(false);
                                        }
                                    }
                                    adapter =new ArtficialFileAdapter(DocumentaryActivity.this);
                                    adapter.setData(result.getData().getRecords(),storagelocation);

                                    recycleview.setAdapter(adapter);

                                    // New categories can only be picked while no record has status
                                    // "0"; otherwise the picker area is hidden.
                                    if (!isFinish){
                                        paracell.setVisibility(View.VISIBLE);
                                        lineType.setVisibility(View.VISIBLE);
                                        initDuty(0,"");
                                    }else {
                                        lineType.setVisibility(View.GONE);
                                    }
                                }else {
                                    // With no relations the list is hidden, but the parent
                                    // categories still load so a first relation can be created.
                                    recycleview.setVisibility(View.GONE);
                                    initDuty(0,"");
                                }

                            }

                        }else {
                            // A response that is not successful shows the server's error text; a
                            // null data object is ignored silently.
                            ShowToast.show(result.getError());
                        }
                    }
                });

    }

    /**
     * initDuty replaces these references with the lists from each response. The clear calls on a
     * radio02 click therefore act on whichever lists were assigned last.
     */
    private List<ParacellDudyBean> paracellDudyBeanList=new ArrayList<>();
    private List<ParacellDudyBean> childDudyBeanList=new ArrayList<>();

    /**
     * 获取跟单分类：type为0时取一级分类，否则取typeId下的二级分类
     */
    private void initDuty(final int type, String typeId) {
        // Search type "0" asks for parent categories; "1" asks for the children of typeId, which
        // is only set in that case.
        ParacellDutyBody body=new ParacellDutyBody();
        if (type==0){
            body.setSearchType("0");
        }else {
            body.setSearchType("1");
            body.setHsicrmAppDutychildrenid(typeId);
        }

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .queryRelationItem(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<List<ParacellDudyBean>>, Observable<DataTotalResult<List<ParacellDudyBean>>>>() {
                    @Override
                    public Observable<DataTotalResult<List<ParacellDudyBean>>> call(DataTotalResult<List<ParacellDudyBean>> result) {

                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<List<ParacellDudyBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DocumentaryActivity.this, "未取得数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<ParacellDudyBean>> result) {
                        if ("true".equals(result.getSuccess())){
                            if (result.getData()!=null){
                                if (type==0){
                                    // A new adapter is built for each response, so setData(0) must
                                    // follow to attach the click listener; without it parent
                                    // clicks do nothing.
                                    paracellDudyBeanList=result.getData();

                                        paracellItemAdapter = new ParacellItemAdapter(DocumentaryActivity.this,paracellDudyBeanList);
                                        recycleviewOne.setAdapter(paracellItemAdapter);
                                        setData(0);
                                }else {
                                    // The child grid becomes visible on the first child load, and
                                    // the new adapter likewise needs setData(1) for its listener.
                                    recycleviewTwo.setVisibility(View.VISIBLE);
                                    childDudyBeanList=result.getData();

                                        childItemAdapter = new ParacellChildAdapter(DocumentaryActivity.this,childDudyBeanList);
                                        childItemAdapter.notifyDataSetChanged();
                                        recycleviewTwo.setAdapter(childItemAdapter);
                                        setData(1);


                                }
                            }
                        }else {
                            ShowToast.show(result.getError());
                        }
                    }
                });
    }

    /**
     * Attaches the item click listener to the current parent adapter (type 0) or child adapter
     * (other values). The listener lives on the adapter instance, so each new adapter needs this
     * call.
     */
    private void setData(final int type) {
        if (type==0){
            paracellItemAdapter.setOnItemClickListener(new ParacellItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking a parent category records it and loads its children. childDudyBean
                    // is cleared, so a child must be picked again under the new parent.
                    paracellDudyBean=paracellDudyBeanList.get(position);
                    childDudyBean=null;
                    initDuty(1,paracellDudyBeanList.get(position).getHsicrmAppDutytypeId());
                }
            });
        }else {
            childItemAdapter.setOnClickListener(new ParacellChildAdapter.OnClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Records the child pick that createRelation reads; it stays set until another
                    // parent is clicked.
                    childDudyBean=childDudyBeanList.get(position);
                }
            });
        }
    }

    /**
     * Reads paracellDudyBean and childDudyBean without null checks; its only caller, the submit
     * branch of onViewClicked, returns early when either is null.
     */
    private void createRelation() {
        ParacellCreateBody body=new ParacellCreateBody();
        body.setHsitbStorageLocation(storagelocation);
        body.setWoCode(workno);
        body.setContent(paraEdit.getText().toString().trim());
        body.setDutyParentId(paracellDudyBean.getHsicrmAppDutytypeId());
        body.setDutyParentDesc(paracellDudyBean.getHsicrmName());
        body.setDutyChildrenDesc(childDudyBean.getHsicrmName());
        body.setDutyChildrenId(childDudyBean.getHsicrmAppDutytypeId());

        // Initiator details come from the user data stored through SpUtils.
        body.setStartCode(SpUtils.getEnployeeNumber());
        body.setStartName(SpUtils.getEnployeeName());
        body.setStartPhone(SpUtils.getUserInfo().getHsicrm_mobilephone());
        body.setGmCode(SpUtils.getRegionCode());
        body.setGmName("");
        body.setIndustryCode(industryCode);
        body.setIndustryName(industryName);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .createRelation(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DocumentaryActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // The screen closes only on success. Failures show the server's error, and
                        // onError shows a failure message.
                        if ("true".equals(result.getSuccess())){
                            Toast.makeText(DocumentaryActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Toast.makeText(DocumentaryActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.radio01, R.id.radio02,R.id.submit_btn})
    public void onViewClicked(View view) {
        // radio01 and radio02 act as tabs that swap backgrounds and panels, and submit_btn sends
        // the second tab's form.
        switch (view.getId()) {
            case R.id.radio01:
                radio01.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xworkx));
                radio02.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xwork));
                gendan.setVisibility(View.VISIBLE);
                paracell.setVisibility(View.GONE);
                break;
            case R.id.radio02:
                radio01.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xwork));
                radio02.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.bg_btn_xworkx));
                gendan.setVisibility(View.GONE);
                paracell.setVisibility(View.VISIBLE);

                // The lists and adapters are reset to empty, then initData loads the order's
                // relations and, through initDuty, the categories. These fresh adapters have no
                // click listener until setData is called on a later one.
                paracellDudyBeanList.clear();
                childDudyBeanList.clear();
                paracellItemAdapter = new ParacellItemAdapter(DocumentaryActivity.this,paracellDudyBeanList);
                recycleviewOne.setAdapter(paracellItemAdapter);
                childItemAdapter = new ParacellChildAdapter(DocumentaryActivity.this,childDudyBeanList);
                recycleviewTwo.setAdapter(childItemAdapter);
                paraEdit.setText("");
                initData();

                break;
            case R.id.submit_btn:
                // Checks run in order: reason text, then parent, then child, and the two category
                // checks show the same message.
                if (TextUtils.isEmpty(paraEdit.getText().toString().trim())){
                    Toast.makeText(this, "请输入原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (paracellDudyBean==null){
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (childDudyBean==null){
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                createRelation();
                break;
        }
    }

    /**
     * First-level type selected in flow01, or null before any pick. The release entry never
     * becomes this value.
     */
    private DictionariyBean dictionariyBean;

    /**
     * Wired to the sumbit button in onCreate; it posts the first tab's selection to the URL_DEV1
     * service.
     */
    private void abnormalFeedbackCreate() {
        // A first-level type must be selected and must carry a non-empty code. The locally added
        // 工单释放 entry only opens the release screen and is never the selected type.
        if (dictionariyBean==null || TextUtils.isEmpty(dictionariyBean.getHsicrm_dictionariycode())){
            Toast.makeText(this, "请选择跟单类型", Toast.LENGTH_SHORT).show();
            return;
        }
        AbnormalFeedbackBody body=new AbnormalFeedbackBody();
        body.setHsicrm_wo_workorderid(workId);
        body.setHsicrm_workorderid(workno);
        body.setHsicrm_regioncode(storagelocation);
        body.setHsicrm_documentarytype(dictionariyBean.getHsicrm_dictionariycode());
        // The description is the free text, a comma, then phenomenon. If no second-level option
        // is checked for the current type, only the free text is sent.
        body.setHsicrm_desc(et_phenomenon.getText().toString() + (phenomenon == null ? "" : "," + phenomenon));

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .abnormalFeedbackCreate(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<Object>, Observable<UnilifeTotalResult<Object>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<Object>> call(UnilifeTotalResult<Object> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(DocumentaryActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> result) {
                        // Success shows the server's message and closes the screen; any other flag
                        // leaves the screen open with no message.
                        if ("true".equals(result.getFlag())) {
                            Toast.makeText(DocumentaryActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen leaves the foreground, such as when the
        // release screen opens.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(et_phenomenon.getWindowToken(), 0);
    }

    // 动态添加checkbox
    private void addView03(final DictionariyBean bean) {
        // Builds a multi-select check box that is styled only by its background, because the
        // button drawable is removed.
        CheckBox checkBox = new CheckBox(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setBackgroundResource(R.drawable.select_detail_type);
        checkBox.setButtonDrawable(null);
        checkBox.setPadding(15, 15, 15, 15);
        checkBox.setText(bean.getHsicrm_dictionariyname());
        checkBox.setTextColor(getResources().getColor(R.color.white));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // phenomenon is overwritten with this box's name on both check and uncheck, so it
            // holds the last toggled name, not the full selection.
            phenomenon=bean.getHsicrm_dictionariyname();
                if (checked){
                    if (!list.contains(phenomenon)){
                        list.add(phenomenon);
                    }
                }else {
                    if (list.contains(phenomenon)){
                        list.remove(phenomenon);
                    }
                }
            }
        });
        // Goes into the same flow02 container that addView02 fills with single-choice options.
        flow02.addView(checkBox);
    }
}
