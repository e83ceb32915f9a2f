/*
 * Lets a user pick materials and their quantities for a work order, and manage the order's spare
 * parts on a second tab. onCreate parses the materials already saved for the order into passList,
 * then starts a chain: searchMaterial loads one catalogue into groups through setData01,
 * searchServices loads a second one and merges it through setData02, and showMaterials binds both
 * lists. typeList, map01, allData and selectedList share the same bean objects, so a quantity
 * change in a row shows up in the totals that update recomputes. Leaving through back, pageback,
 * tv_count or tv_car posts the chosen beans on EventBus. The spare-part tab loads parts, submits
 * state changes after a confirm dialog, and reloads after an SN scan or query.
 */
package com.talvotec.module.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.SpartQueryActivity;
import com.talvotec.module.detail.body.SnInfoBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detailhandle.MaterialSearchActivity;
import com.talvotec.module.detailhandle.MaterialsDOActivity;
import com.talvotec.module.detailhandle.body.MaterialNewBean;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.detailhandle.body.MaterialsTypeNewBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.ListViewForScrollView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The item-click listener drives the category column, and the scroll listener keeps the category
 * highlight in step with the material list.
 */
public class MaterialsAirActivity extends Activity implements AdapterView.OnItemClickListener, AbsListView
        .OnScrollListener {
    /**
     * Request code for SpartQueryActivity. onActivityResult does not compare against it and treats
     * any code other than 188 as a returned SN.
     */
    private static final int REQUEST_SPART = 205;
    /**
     * Group row type for MyAdapter: type is the key into that adapter's map, and number is the
     * count that its checkbox listener raises and lowers.
     */
    class MaterialsTypeBean {
        public String type;
        public int number;//数量
    }

    @BindView(R.id.bv_unm)
    TextView bvUnm;
    /**
     * These two expandable lists and the two radio buttons below are looked up by id in onCreate
     * instead of through ButterKnife.
     */
    ExpandableListView listView01;
    ExpandableListView listView02;
    @BindView(R.id.pageback)
    ImageView pageback;
    @BindView(R.id.search_tv)
    TextView tvSearch;
    RadioButton radioButton01;
    RadioButton radioButton03;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_car)
    TextView tvCar;
    private String industrycode;
    private String workorderNo;

    List<MaterialsTypeBean> typeList01 = new ArrayList<MaterialsTypeBean>();//列表数据
    List<MaterialsTypeBean> typeList02 = new ArrayList<MaterialsTypeBean>();//列表数据
    Map<String, List<MaterialsBean>> map02 = new HashMap<String, List<MaterialsBean>>(); //数据

    /**
     * Receives beans checked in MyAdapter rows. It is separate from selectedList, which is what
     * update, doEventmes and the navigation extras read.
     */
    List<MaterialsBean> selectList = new ArrayList<MaterialsBean>();
    /**
     * Materials saved earlier for this work order, parsed in onCreate. setData01 and setData02
     * match catalogue beans against it by material id to restore their quantities.
     */
    List<MaterialsBean> passList;
    @BindView(R.id.tv_list)
    TextView tvList;
    /**
     * Overlay that each setAnim call creates afresh on the window's decor view.
     */
    private ViewGroup anim_mask_layout;//动画层
    /**
     * Stays false until setData02 has run. While it is false, both setData methods copy saved
     * state from passList onto matching catalogue beans and add them to selectedList.
     */
    boolean passSelectList01; //标志位，传入的已选材料是否已处理
    /**
     * 0 while the material tab is checked and 1 for the spare-part tab; only the radio listeners
     * write it.
     */
    int tab = 0;
    @BindView(R.id.lv_catogary)
    ListView lvCatogary;
    @BindView(R.id.lv_good)
    StickyListHeadersListView stickyListHeadersListView;
    private CatograyAdapter catograyAdapter;
    private MaterialAdapter materialAdapter;
    private String productcategorycode;
    private String workId;
    /**
     * Holds the fields of the last record after the parsing loop in onCreate, whose length then
     * decides whether existMoney runs.
     */
    private String[] materialArr;
    boolean isfrist = true;
    /**
     * Two-decimal formatter for the total, created in onCreate and shared by existMoney and
     * update.
     */
    private static DecimalFormat df;
    /**
     * First locally stored row for workId. It supplies the saved materials string and is handed to
     * the search screen; it stays null when the DAO returns nothing.
     */
    private WorkHandleEntity entity;
    //备件查询页面
    private String storagelocation;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    /**
     * Backing list for SparepartsAdapter. It is cleared and refilled in place, so the adapter
     * keeps pointing at the same instance.
     */
    private List<SparePartBean> sparepartsList = new ArrayList<SparePartBean>();
    private SparepartsAdapter sparepartsAdapter;
    @BindView(R.id.listview_spart)
    ListViewForScrollView listviewSpart;
    @BindView(R.id.spart_reply)
    LinearLayout spartReply;
    @BindView(R.id.spare_layout)
    LinearLayout spareLayout;
    @BindView(R.id.rel_material)
    RelativeLayout relMaterial;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Set by any scroll-state change. onItemClick clears it, so that its own programmatic jump
     * does not feed back into the category highlight until the user scrolls again.
     */
    boolean isScroll = false;
    /**
     * Intent copy of the handle entity. The spare-part query takes the serial number and model
     * name from it.
     */
    private WorkHandleEntity workHandleEntity;
    /**
     * Accumulator that existMoney and update reset to 0 after showing the sum, so it holds nothing
     * between calls.
     */
    Double totleMoney = 0.0;
    /**
     * Group key and header label for materials that have no category name.
     */
    String nullType = " ";

    @BindView(R.id.tv_sparepart_scan)
    TextView tvSparepartScan;
    @BindView(R.id.et_sparepart_sn)
    EditText etSparepartSn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_materials);
        ButterKnife.bind(this);
        radioButton01 = (RadioButton) findViewById(R.id.radio01);
        radioButton03 = (RadioButton) findViewById(R.id.radio03);
        listView01 = (ExpandableListView) findViewById(R.id.material_list01);
        listView02 = (ExpandableListView) findViewById(R.id.material_list02);

        lvCatogary.setOnItemClickListener(this);
        stickyListHeadersListView.setOnScrollListener(this);

        //获取工单Id ,产品大类Code,材料清单
        productcategorycode = getIntent().getStringExtra("productcategorycode");
        industrycode = getIntent().getStringExtra("industrycode");
        getIntent().getStringExtra("materials");
        workorderNo = getIntent().getStringExtra("workorderNo");
        storagelocation = getIntent().getStringExtra("storagelocation");
        workHandleBody = (WorkHandleBody) getIntent().getSerializableExtra("bean");
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("workDetailBean");
        workHandleEntity = (WorkHandleEntity) getIntent().getSerializableExtra("workHandleEntity");

        workId = getIntent().getStringExtra("workId");
        //初始化传递过来的materials
        List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
        if (workHandleEntities != null && workHandleEntities.size() > 0) {
            entity = workHandleEntities.get(0);
        }
        passList = new ArrayList<MaterialsBean>();

        df = new DecimalFormat("0.00");//格式化小数
        // The saved string holds records separated by ";", with fields separated by ",". The field
        // count picks the parse: 2 gives id and num, 3 adds the guiding price, 10 also adds type
        // and use status, and any other count also reads index 10 as consumerself. Example
        // "A1,2,3.5" gives id A1, num 2.0, price 3.5.
        if (entity != null && !TextUtils.isEmpty(entity.getHsicrm_materials())) {
            String[] split = entity.getHsicrm_materials().split(";");
            for (String s : split) {
                materialArr = s.split(",");
                System.out.println("测试=" + s);
                MaterialsBean bean = new MaterialsBean();

                if (materialArr.length == 2) {
                    bean.setHsicrm_cfg_materialsid(materialArr[0]);
                    bean.setNum(Double.parseDouble(materialArr[1]));
                } else if (materialArr.length == 3) {
                    bean.setHsicrm_cfg_materialsid(materialArr[0]);
                    bean.setNum(Double.parseDouble(materialArr[1]));
                    bean.setHsicrm_guidingprice(Float.
                            parseFloat(materialArr[2]));
                } else if (materialArr.length == 10) {
                    bean.setHsicrm_cfg_materialsid(materialArr[0]);
                    bean.setNum(Double.parseDouble(materialArr[1]));
                    bean.setHsicrm_guidingprice(Float.
                            parseFloat(materialArr[2]));
                    bean.setType(Integer.parseInt(materialArr[3]));
                    bean.setHsicrm_usestatus(materialArr[4]);
                } else {
                    bean.setHsicrm_cfg_materialsid(materialArr[0]);
                    bean.setNum(Double.parseDouble(materialArr[1]));
                    bean.setHsicrm_guidingprice(Float.
                            parseFloat(materialArr[2]));
                    bean.setType(Integer.parseInt(materialArr[3]));
                    bean.setHsicrm_usestatus(materialArr[4]);
                    bean.setHsicrm_consumerself(materialArr[10]);
                }
                passList.add(bean);
            }
            // Only the last record's length is checked here. When it has 11 fields, the saved
            // total and count badge are shown before the catalogue arrives.
            if (materialArr.length == 11) {
                existMoney();
            }
        }

        selectedList = new ArrayList<MaterialsBean>();
        // Starts the two-request load chain that ends in showMaterials.
        searchMaterial(industrycode);


        // Switching back to materials reloads only when map01 is still empty, which means neither
        // setData method has run yet.
        radioButton01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab = 0;
                    relMaterial.setVisibility(View.VISIBLE);
                    spareLayout.setVisibility(View.GONE);
                    if (map01.size() == 0) {
                        searchMaterial(industrycode);
                    }

                }
            }
        });
        // Each switch to the spare-part tab builds a fresh adapter, clears the SN field and
        // refetches the list.
        radioButton03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab = 1;
                    relMaterial.setVisibility(View.GONE);
                    spareLayout.setVisibility(View.VISIBLE);
                    sparepartsAdapter = new SparepartsAdapter();//备件
                    listviewSpart.setAdapter(sparepartsAdapter);
                    etSparepartSn.setText("");
                    getSparepartsList();
                }
            }
        });
    }

    /**
     * Loads the first catalogue for the given type code and the product category. Each base item
     * becomes a MaterialsBean: the vap code becomes the material id, the category becomes the
     * classify name, "否" in isUse becomes "False" and anything else "True", and a blank standard
     * becomes "". Type 1 makes MaterialAdapter show the code row. Success, failure and error all
     * continue with searchServices, so the second pass runs whatever the outcome here.
     */
    private void searchMaterial(String producttypecode) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MATERIAL).appGetMaterial(producttypecode,
                productcategorycode).subscribeOn
                (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<MaterialNewBean>, Observable<DataTotalResult<MaterialNewBean>>>() {
                    @Override
                    public Observable<DataTotalResult<MaterialNewBean>> call(DataTotalResult<MaterialNewBean> materialsBeanUnilifeTotalResult) {
                        return Observable.just(materialsBeanUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<MaterialNewBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the grouping from setData01 is skipped, and the
                        // second pass still runs; setData02 then builds the frequent group itself.
                        Toast.makeText(MaterialsAirActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        searchServices(100000005);
                    }

                    @Override
                    public void onNext(DataTotalResult<MaterialNewBean> baseMaterialNewBeanDataTotalResult) {
                        // The success field is a string, so it is compared with "true" rather than
                        // tested as a boolean.
                        if ("true".equals(baseMaterialNewBeanDataTotalResult.getSuccess())) {
                            List<MaterialsBean> newList = new ArrayList<>();
                            // Null data still reaches setData01 with an empty list, so the
                            // frequent group and its map entry are created.
                            if (baseMaterialNewBeanDataTotalResult.getData() != null) {
                                for (MaterialNewBean.BaseMainVapListBean vapBean : baseMaterialNewBeanDataTotalResult.getData().getBaseMainVapList()) {
                                    MaterialsBean bean = new MaterialsBean();
                                    bean.setHsicrm_guidingprice((float) vapBean.getRetailPriceWd());
                                    bean.setHsicrm_cfg_materialsid(vapBean.getVapCode());
                                    bean.setHsicrm_classifyname(vapBean.getVapCategory());
                                    bean.setHsicrm_isfrequentlyused("否".equals(vapBean.getIsUse()) ? "False" : "True");
                                    bean.setHsicrm_materialname(vapBean.getVapDesc());
                                    bean.setHsicrm_specification(TextUtils.isEmpty(vapBean.getVapStandard()) ? "" : vapBean.getVapStandard());
                                    bean.setHsicrm_unit(vapBean.getVapUnit());
                                    bean.setType(1);
                                    newList.add(bean);
                                }
                            }
                            setData01(newList);
                            searchServices(100000005);
                        } else {
                            Toast.makeText(MaterialsAirActivity.this, baseMaterialNewBeanDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                            searchServices(100000005);
                        }
                    }
                });
    }

    /**
     * Shows the total and badge for the saved materials only, before selectedList is filled.
     * Example: nums 2 and 1 at prices 3.5 and 10 give 2×3.5+1×10 = 17, shown as "合计:17.00", and a
     * count of 2.
     */
    private void existMoney() {
        int size = passList.size();
        for (int i = 0; i < size; i++) {
            MaterialsBean materialsBean = passList.get(i);
            totleMoney += materialsBean.getNum() * materialsBean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney) + "");
        totleMoney = 0.0;
        int count = 0;
        for (MaterialsBean bean : passList) {
            if (bean.getNum() > 0) {
                count++;
            }
        }
        if (count > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(count));
    }

    /**
     * Posts the chosen materials to EventBus subscribers. A bean is kept when num > 0 or when
     * consumerself is "true". Example: nums 2, 0 and 0 where the last bean is self-supplied posts
     * two beans. An empty selectedList posts an event carrying null.
     */
    private void doEventmes() {
        if (selectedList.size() > 0) {
            List<MaterialsBean> selectList = new ArrayList<>();
            for (MaterialsBean bean : selectedList) {
                if (bean.getNum() > 0 ||
                        (!TextUtils.isEmpty(bean.getHsicrm_consumerself())
                                && "true".equals(bean.getHsicrm_consumerself()))) {
                    selectList.add(bean);
                }
            }
            EventBus.getDefault().post(new MaterialsMessageEvent(selectList));
        } else {
            EventBus.getDefault().post(new MaterialsMessageEvent(null));
        }
    }

    /**
     * Loads the second list for the product category, the given service type, industrycode and the
     * stored region code. An empty category code returns before any request, so showMaterials is
     * not called and both lists stay without adapters.
     */
    private void searchServices(int serviceType) {
        //查询此大类对应的小类
        if (TextUtils.isEmpty(productcategorycode)) {
            Toast.makeText(this, "产品大类信息未知", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).searchServices(productcategorycode,
                serviceType, industrycode, SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<MaterialsBean>>, Observable<UnilifeTotalResult<List<MaterialsBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<MaterialsBean>>> call(UnilifeTotalResult<List<MaterialsBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<MaterialsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MaterialsAirActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        // The first pass's materials are still shown.
                        showMaterials();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<MaterialsBean>> listUnilifeTotalResult) {
                        // The adapters are built only here and in onError, after both passes have
                        // filled typeList and allData, or without the second pass when it fails.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            // Merged into the groups built by setData01, or into freshly created
                            // ones when that step never ran.
                            setData02(listUnilifeTotalResult.getValues());
                        } else {
                            Toast.makeText(MaterialsAirActivity.this, listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        showMaterials();
                    }
                });
    }

    /**
     * Builds the category and material lists from typeList and allData.
     */
    private void showMaterials() {
        // Both adapters wrap the live typeList and allData objects, so later in-place changes
        // appear on notify without rebinding.
        catograyAdapter = new CatograyAdapter(MaterialsAirActivity.this, typeList);
        lvCatogary.setAdapter(catograyAdapter);
        materialAdapter = new MaterialAdapter(MaterialsAirActivity.this, allData, catograyAdapter);
        stickyListHeadersListView.setAdapter(materialAdapter);
    }

    /**
     * Fetches spare parts for the work order number and storage location. On success it replaces
     * the list contents and notifies; an empty result shows a toast and a non-empty one makes the
     * list visible. sparepartsAdapter must already exist, which the spare-tab listener guarantees
     * before its own call.
     */
    private void getSparepartsList() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getSparepartsList(workorderNo,
                storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<SparePartBean>>,
                        Observable<UnilifeTotalResult<List<SparePartBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<SparePartBean>>> call
                            (UnilifeTotalResult<List<SparePartBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MaterialsAirActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<SparePartBean>> listUnilifeTotalResult) {
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            sparepartsList.clear();
                            sparepartsList.addAll(listUnilifeTotalResult.getValues());
                            if (sparepartsList == null || sparepartsList.size() == 0) {
                                sparepartsAdapter.notifyDataSetChanged();
                                Toast.makeText(MaterialsAirActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                sparepartsAdapter.notifyDataSetChanged();
                                listviewSpart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(MaterialsAirActivity.this, listUnilifeTotalResult.getMsg(), Toast
                                    .LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        isScroll = true;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
        if (isScroll) {

            MaterialsBean itemAtPosition = allData.get(first);
            catograyAdapter.setSelection(itemAtPosition.getHeadIndex());

            int firstVisiblePosition = lvCatogary.getFirstVisiblePosition();
            int lastVisiblePosition = lvCatogary.getLastVisiblePosition();

            if (itemAtPosition.getHeadIndex() >= lastVisiblePosition || itemAtPosition.getHeadIndex() <=
                    firstVisiblePosition) {
                lvCatogary.setSelection(itemAtPosition.getHeadIndex());
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        catograyAdapter.setSelection(position);
        MaterialsTypeNewBean typeNewBean = typeList.get(position);
        stickyListHeadersListView.setSelection(typeNewBean.getGroupFirstIndex());
        isScroll = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doEventmes();
    }

    @OnClick({R.id.pageback, R.id.search_tv, R.id.tv_car,
            R.id.tv_count, R.id.spart_reply, R.id.tv_sparepart_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pageback:
                doEventmes();
                finish();
                break;
            case R.id.tv_count:
                doEventmes();
                finish();
                break;
            case R.id.search_tv:
                passSelectList01 = false;
                Intent intent = new Intent(MaterialsAirActivity.this, MaterialSearchActivity.class);
                //把list传到搜索页面
                intent.putExtra("select", (Serializable) selectedList);
                intent.putExtra("data", (Serializable) allData);
                intent.putExtra("entity", entity);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_car:
                if (selectedList.size() > 0) {
                    doEventmes();

                    intent = new Intent(MaterialsAirActivity.this, MaterialsDOActivity.class);
                    intent.putExtra("list", (Serializable) selectedList);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "还没有选择材料", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.spart_reply:
                Intent spartIntent = new Intent(this, SpartQueryActivity.class);
                spartIntent.putExtra("workNo", workorderNo);
                spartIntent.putExtra("workId",workDetailBean.getHsicrm_wo_workorderid());
                spartIntent.putExtra("storagelocation", storagelocation);
                // The "01" serial and model fields are used when the category name contains "空调"
                // and the service type is "安装", or when the source code is "WOZJ"; every other
                // order uses the plain fields.
                if (workHandleEntity.getHsicrm_productcategoryname().contains("空调") && !TextUtils.isEmpty
                        (workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity
                        .getHsicrm_actualservicetypename())) {
                    spartIntent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                    spartIntent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                } else {
                    if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                        spartIntent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        spartIntent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    }else {
                        spartIntent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        spartIntent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                }
                startActivityForResult(spartIntent, REQUEST_SPART);
                break;
            case R.id.tv_sparepart_scan:
                doCapture();
                break;
        }
    }

    /**
     * Asks for the camera permission and opens the scanner with request code 188 once it is
     * granted. A permanent denial, where no rationale would be shown, produces a toast; an
     * ordinary denial produces nothing.
     */
    private void doCapture() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    Intent captureIntent = new Intent(MaterialsAirActivity.this, CustomCaptureActivity.class);
                    startActivityForResult(captureIntent, 188);//扫码请求
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(MaterialsAirActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast
                            .LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sends a state change for one spare part and shows the server message in every case. On
     * success the row's status text shows the new name, the bean keeps the new code and the choice
     * buttons hide. On a false flag the buttons stay visible so the user can choose again. The
     * holder's views are changed directly, without notifying the adapter.
     */
    private void sparepartStateSubmit(SparePartBody sparePartBody, SparepartsAdapter.Holder holder, SparePartBean
            sparePartBean) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).sparepartStateSubmit(sparePartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<Object>, Observable<UnilifeTotalResult<Object>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<Object>> call(UnilifeTotalResult<Object> objectUnilifeTotalResult) {
                        return Observable.just(objectUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MaterialsAirActivity.this, "获取备件状态失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> objectUnilifeTotalResult) {
                        Toast.makeText(MaterialsAirActivity.this, objectUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("true".equals(objectUnilifeTotalResult.getFlag())) {
                            holder.status.setText(sparePartBody.getHsicrm_statusname());
                            sparePartBean.setHsicrm_statuscode(sparePartBody.getHsicrm_statuscode());//修改状态码
                            holder.status.setVisibility(View.VISIBLE);
                            holder.radioGroup.setVisibility(View.GONE);
                        } else {
                            holder.status.setVisibility(View.GONE);
                            holder.radioGroup.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (data == null) {
                return;
            }
            //扫描二维码/条码返回
            String content = data.getStringExtra("SCAN_RESULT");
            querySnInfomation(content);
        }else {
            if (resultCode == RESULT_OK && data != null) {
                String sn = data.getStringExtra("sn");
                etSparepartSn.setText(sn);
                querySnInfomation(sn);
            }
        }
    }

    /**
     * Registers a scanned or returned SN against this work order, storage location, employee
     * number and service station, with an empty department id. On success it reloads the whole
     * spare-part list instead of inserting the returned part.
     */
    private void querySnInfomation(String sn) {
        SnInfoBody snInfoBody = new SnInfoBody();
        snInfoBody.setSnNo(sn);
        snInfoBody.setWorkOrderId(workDetailBean.getHsicrm_wo_workorderid());
        snInfoBody.setWoNo(workorderNo);
        snInfoBody.setRouts(storagelocation);
        snInfoBody.setLocationCode(SpUtils.getEnployeeNumber());
        snInfoBody.setDepartmentPid("");
        snInfoBody.setOrgId(SpUtils.getServicestationid());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089).querySnInfomation(snInfoBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<SparePartBean>, Observable<UnilifeTotalResult<SparePartBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<SparePartBean>> call(UnilifeTotalResult<SparePartBean> objectUnilifeTotalResult) {
                        return Observable.just(objectUnilifeTotalResult);
                    }
                }).subscribe(new Subscriber<UnilifeTotalResult<SparePartBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MaterialsAirActivity.this, "SN查询备件信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UnilifeTotalResult<SparePartBean> objectUnilifeTotalResult) {
                if ("true".equals(objectUnilifeTotalResult.getFlag())) {
                    getSparepartsList();
                } else {
                    Toast.makeText(MaterialsAirActivity.this, objectUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //类别
    MaterialsTypeNewBean typeBean = null;
    /**
     * The frequent group and its list are kept as fields so that setData02 can append to them. A
     * null list means setData01 has not run yet.
     */
    ArrayList<MaterialsBean> list = null;
    //分类
    MaterialsTypeNewBean typeBean00 = null;
    /**
     * Holder group for beans without a category. It is added to typeList only once it has at least
     * one bean.
     */
    ArrayList<MaterialsBean> list00 = null;
    /**
     * 给list01赋值
     */
    private void setData01(List<MaterialsBean> values) {
        typeList.clear();
        typeBean = new MaterialsTypeNewBean();
        typeBean.type = "常用";
        typeBean.number = 0;
        typeList.add(typeBean);
        list = new ArrayList<>();
        map01.put(typeBean.getType(), list);

        typeBean00 = new MaterialsTypeNewBean();
        typeBean00.type = nullType;
        typeBean00.number = 0;
        list00 = new ArrayList<>();

        for (MaterialsBean bean : values) {
            // Saved use status, self-supply flag and quantity are copied onto the catalogue bean.
            // A material id that appears twice in passList adds the bean to selectedList twice.
            if (!passSelectList01) {
                for (MaterialsBean passedBean : passList) {
                    if (passedBean.getHsicrm_cfg_materialsid().equals(bean.getHsicrm_cfg_materialsid())) {
                        //progress的数组
                        bean.setHsicrm_usestatus(passedBean.getHsicrm_usestatus());
                        bean.setHsicrm_consumerself(passedBean.getHsicrm_consumerself());
                        bean.setNum(passedBean.getNum());
                        selectedList.add(bean);
                    }
                }
            }

            if (bean.getHsicrm_classifyname() != null && !TextUtils.isEmpty(bean.getHsicrm_isfrequentlyused())
                    && "True".equals(bean.getHsicrm_isfrequentlyused())) {//如果常用是true为常用
                list.add(bean);
                if (bean.getNum() > 0) {
                    typeBean.number++;
                }
            } else {
                String hsicrm_classifyname = bean.getHsicrm_classifyname();
                if (TextUtils.isEmpty(hsicrm_classifyname)) {//分类名称为空
                    list00.add(bean);
                    if (bean.getNum() > 0) {
                        typeBean00.number++;
                    }
                } else {//分类名称不为空
                    // Linear scan of typeList by name. An existing name appends the bean to that
                    // group's map01 list; a new name appends the group and a one-bean list.
                    MaterialsTypeNewBean categoryBean = new MaterialsTypeNewBean();
                    categoryBean.type = hsicrm_classifyname;//类别名称
                    int flag = 0;
                    for (MaterialsTypeNewBean typeNewBean : typeList) {
                        if (typeNewBean.getType().equals(categoryBean.getType())) {
                            flag = 1;
                        }
                    }

                    if (flag == 1) {
                        map01.get(categoryBean.getType()).add(bean);
                    } else {
                        typeList.add(categoryBean);
                        ArrayList<MaterialsBean> materialsBeen = new ArrayList<MaterialsBean>();
                        materialsBeen.add(bean);
                        map01.put(categoryBean.getType(), materialsBeen);
                    }

                    if (bean.getNum() > 0) {
                        categoryBean.number++;
                    }
                }
            }
        }

        if (list00.size() > 0) {
            typeList.add(typeBean00);//类别名称
            map01.put(typeBean00.getType(), list00);//类别集合
        }

        matchData();

    }

    /**
     * 给list02赋值
     */
    private void setData02(List<MaterialsBean> values) {
        // When the first pass failed, an empty setData01 run first creates the frequent group and
        // the no-category holder so that the appends below have targets.
        if (list == null) {
            setData01(new ArrayList<MaterialsBean>());
        }
        for (MaterialsBean bean : values) {
            if (!passSelectList01) {
                for (MaterialsBean passedBean : passList) {
                    if (passedBean.getHsicrm_cfg_materialsid().equals(bean.getHsicrm_cfg_materialsid())) {
                        if (passedBean.getNum() > 0) {
                            bean.setNum(passedBean.getNum());
                        } else {
                            bean.setNum(1);
                        }
                        selectedList.add(bean);
                    }
                }
            }

            if (bean.getHsicrm_classifyname() != null && !TextUtils.isEmpty(bean.getHsicrm_isfrequentlyused())
                    && "True".equals(bean.getHsicrm_isfrequentlyused())) {//如果常用是true为常用
                list.add(bean);
                if (bean.getNum() > 0) {
                    typeBean.number++;
                }
            } else {
                String hsicrm_classifyname = bean.getHsicrm_classifyname();
                if (TextUtils.isEmpty(hsicrm_classifyname)) {//分类名称为空
                    list00.add(bean);
                    if (bean.getNum() > 0) {
                        typeBean00.number++;
                    }
                } else {//分类名称不为空
                    MaterialsTypeNewBean categoryBean = new MaterialsTypeNewBean();
                    categoryBean.type = hsicrm_classifyname;//类别名称
                    int flag = 0;
                    for (MaterialsTypeNewBean typeNewBean : typeList) {
                        if (typeNewBean.getType().equals(categoryBean.getType())) {
                            flag = 1;
                        }
                    }

                    if (flag == 1) {
                        map01.get(categoryBean.getType()).add(bean);
                    } else {
                        typeList.add(categoryBean);
                        ArrayList<MaterialsBean> materialsBeen = new ArrayList<MaterialsBean>();
                        materialsBeen.add(bean);
                        map01.put(categoryBean.getType(), materialsBeen);
                    }

                    if (bean.getNum() > 0) {
                        categoryBean.number++;
                    }
                }
            }
        }

        // The no-category group may already be in typeList from setData01. Only its map entry is
        // refreshed then, so the group is not listed twice.
        if (list00.size() > 0) {
            int flag = 0;
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getType().equals(typeBean00.getType())) {
                    flag = 1;
                }
            }
            if (flag == 1) {
                map01.put(typeBean00.getType(), list00);//类别集合
            } else {
                typeList.add(typeBean00);//类别名称
                map01.put(typeBean00.getType(), list00);//类别集合
            }
        }

        passSelectList01 = true;

        matchData();
    }

    /**
     * Flattens the groups into allData in typeList order, taking each group's beans from map01.
     * Every bean gets its group position as headIndex and headId, and each group records the
     * allData offset of its first bean. Example: group sizes 2 and 3 give offsets 0 and 2 and five
     * rows. A group with an empty list keeps whatever offset it had before.
     */
    private void matchData() {
        allData.clear();
        for (int i = 0; i < typeList.size(); i++) {
            MaterialsTypeNewBean typeBean = typeList.get(i);
            List<MaterialsBean> beansList = map01.get(typeBean.getType());
            for (int j = 0; j < beansList.size(); j++) {
                MaterialsBean materialsBean = beansList.get(j);
                materialsBean.setHeadIndex(i);
                materialsBean.setHeadId(i);
                if (j == 0) {
                    // 重新设置分组索引
                    typeBean.setGroupFirstIndex(allData.size());
                }
                allData.add(materialsBean);
            }
        }
    }

    /**
     * typeList sets the group order, map01 holds each group's beans by name, and allData is the
     * flat view. The adapters hold these instances, so they are mutated in place and never
     * reassigned.
     */
    List<MaterialsTypeNewBean> typeList = new ArrayList<MaterialsTypeNewBean>();
    Map<String, List<MaterialsBean>> map01 = new HashMap<String, List<MaterialsBean>>();
    List<MaterialsBean> allData = new ArrayList<MaterialsBean>();

    /**
     * Left category column. The row at selection gets a white background and the others gray, and
     * each row shows how many of its group's beans have num > 0.
     */
    class CatograyAdapter extends BaseAdapter {
        int selection = 0;
        private Context context;
        private List<MaterialsTypeNewBean> list;

        public CatograyAdapter(Context context, List<MaterialsTypeNewBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder viewholder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shopcart_left_listview, null);
                viewholder = new Viewholder();

                viewholder.tv_catogray = (TextView) convertView.findViewById(R.id.tv_catogray);
                viewholder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }
            viewholder.tv_catogray.setText(list.get(position).getType());

            // The count is recomputed from map01 on every bind instead of being read from the
            // group's number field, so it always matches the current quantities.
            String type = typeList.get(position).getType();

            int count = 0;
            for (MaterialsBean materialsBean : map01.get(type)) {
                if (materialsBean.getNum() > 0) {
                    count++;
                }
            }


            if (count > 0) {
                viewholder.tv_count.setVisibility(View.VISIBLE);
                viewholder.tv_count.setText(count + "");
            } else {
                viewholder.tv_count.setVisibility(View.INVISIBLE);
            }

            if (position == selection) {
                viewholder.tv_catogray.setBackgroundColor(context.getResources().getColor(R.color.white));
                viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewholder.tv_catogray.setBackgroundColor(context.getResources().getColor(R.color.gray));
                viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.black));
            }
            return convertView;
        }

        /**
         * Returns early when nothing changed, which saves a redraw on every onScroll callback
         * within the same group.
         */
        public void setSelection(int position) {
            if (selection == position)
                return;
            selection = position;
            notifyDataSetChanged();
        }

        class Viewholder {
            TextView tv_catogray;
            TextView tv_count;
        }
    }

    //alldata
    class MaterialAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private Context context;
        private List<MaterialsBean> datas;

        private CatograyAdapter catograyAdapter;

        public MaterialAdapter(Context context, List<MaterialsBean> list, CatograyAdapter catograyAdapter) {
            this.context = context;
            this.datas = list;

            this.catograyAdapter = catograyAdapter;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Builds a new header TextView on every call, labelled with the group name that
            // headIndex points to.
            int headIndex = datas.get(position).getHeadIndex();
            MaterialsTypeNewBean materialsTypeBean = typeList.get(headIndex);
            TextView textView = new TextView(context);
            textView.setText(materialsTypeBean.getType());
            textView.setTextColor(Color.BLACK);
            textView.setPadding(5, 5, 5, 5);
            textView.setBackgroundColor(Color.parseColor("#DDDDDD"));
            return textView;
        }

        @Override
        public long getHeaderId(int position) {
            return datas.get(position).getHeadId();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            MaterialsBean data = datas.get(position);
            // A new row is inflated on every call and convertView is ignored, so listeners from an
            // earlier binding never stay attached to a reused view.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                    .item_materials_listitem, null);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView price = (TextView) convertView.findViewById(R.id.price);
            TextView guige = (TextView) convertView.findViewById(R.id.guige);
            final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            ImageView add = (ImageView) convertView.findViewById(R.id.add);
            final ImageView del = (ImageView) convertView.findViewById(R.id.del);
            final EditText num = (EditText) convertView.findViewById(R.id.num);
            LinearLayout lineCode = (LinearLayout) convertView.findViewById(R.id.line_code);
            TextView code = (TextView) convertView.findViewById(R.id.code);

            name.setText(data.getHsicrm_materialname());
            // Type 1 marks beans from searchMaterial; only those show their material code.
            if (data.getType() == 1) {
                lineCode.setVisibility(View.VISIBLE);
                code.setText(data.getHsicrm_cfg_materialsid());
            } else {
                lineCode.setVisibility(View.GONE);
            }
            // The guiding price is shown in red, followed by "/" and the unit.
            price.setText(Html.fromHtml(
                    "<font color=\"#FF0000\">" + datas.get(position).getHsicrm_guidingprice() + "</font>"
                            + "/" + datas.get(position).getHsicrm_unit()));
            guige.setText(data.getHsicrm_specification());
            // Checked state and text are set before the listeners are attached further down, so
            // binding a row does not run the selection logic. A negative quantity switches the
            // minus button to the reduce icon.
            if (data.getNum() != 0) {//判断num有值设置选中状态
                checkbox.setChecked(true);
                num.setText(data.getNum() + "");
                if (data.getNum() > 0) {
                    del.setImageResource(R.mipmap.icon_delete);
                } else {
                    del.setImageResource(R.mipmap.icon_grab_reduce);
                }
                num.setEnabled(true);
            } else {
                checkbox.setChecked(false);
                num.setEnabled(false);
            }
            // A tap anywhere on the row goes through the checkbox, so it follows the same lock and
            // selection rules.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkbox.performClick();
                }
            });
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Use status "100000001" or a "true" self-supply flag locks the row: a toast
                    // appears, and notifying redraws the row from the bean, which reverts the
                    // checkbox.
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas
                            .get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals
                            (datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                        notifyDataSetChanged();
                    } else {
                        // Checking sets the quantity to 1, adds the bean to selectedList and
                        // raises the group's number; unchecking sets 0, removes the bean and
                        // lowers number, never below 0. Both lists then redraw and the totals
                        // update.
                        if (isChecked) {
                            //保存已选择item
                            MaterialsBean bean = datas.get(position);
                            bean.setNum(1);
                            selectedList.add(bean);
                            int headIndex = datas.get(position).getHeadIndex();
                            MaterialsTypeNewBean typeNewBean = typeList.get(headIndex);
                            typeNewBean.number++;//已选择item件数
                            num.setEnabled(true);
                        } else {
                            datas.get(position).setNum(0);
                            //移除已选择item
                            selectedList.remove(datas.get(position));
                            int headIndex = datas.get(position).getHeadIndex();
                            MaterialsTypeNewBean typeNewBean = typeList.get(headIndex);
                            if (typeNewBean.number > 0)
                                typeNewBean.number--;//已选择item件数
                            num.setEnabled(false);
                        }
                        notifyDataSetChanged();
                        catograyAdapter.notifyDataSetChanged();
                        update(true);
                    }
                }
            });
            num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas
                            .get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals
                            (datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        // An empty field sets the quantity to 1 without updating the totals. Text
                        // ending in "." or a lone "-" is skipped so that partial input can be
                        // typed. A parsed 0 leaves the quantity unchanged but still refreshes the
                        // totals. update(false) keeps the list from re-inflating the field that is
                        // being typed into.
                        if (TextUtils.isEmpty(s)) {
                            datas.get(position).setNum(1);
                        } else {
                            if (!s.toString().endsWith(".") && !"-".equals(s.toString())) {
                                double curentNum = Double.parseDouble(s.toString());
                                if (curentNum != 0) {
                                    // Rounded half up to two decimals from the typed decimal
                                    // value. "3.456" becomes 3.46 and "1.005" becomes 1.01.
                                    BigDecimal b = BigDecimal.valueOf(curentNum);
                                    double numDouble = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                                            .doubleValue();
                                    datas.get(position).setNum(numDouble);
                                }
                                update(false);
                            }
                        }
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas
                            .get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals
                            (datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        // With a positive quantity the button adds 1. Otherwise it goes through
                        // the checkbox, which selects the bean with quantity 1.
                        double curentNum = datas.get(position).getNum();
                        if (curentNum > 0) {
                            datas.get(position).setNum(curentNum +
                                    1);
                            notifyDataSetChanged();
                        } else {
                            checkbox.performClick();
                        }
                        update(true);
                    }
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas
                            .get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals
                            (datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        double curentNum = datas.get(position).getNum();
                        // Above 1, the quantity drops by 1, rounded half up to two decimals, so
                        // 3.25 becomes 2.25. Above 0 and up to 1, it drops to 0 and the item leaves
                        // selectedList. At 0 nothing changes, but the totals are refreshed.
                        if (curentNum > 1) {
                            BigDecimal b = new BigDecimal(curentNum - 1);
                            double numDouble = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            datas.get(position).setNum(numDouble);
                            notifyDataSetChanged();
                        } else if (curentNum > 0) {
                            datas.get(position).setNum(0);
                            selectedList.remove(datas.get(position));//移除已选择item
                            notifyDataSetChanged();
                        }
                        update(true);
                    }
                }
            });
            return convertView;
        }


    }

    /**
     * Expandable group-and-child adapter over MaterialsTypeBean groups and a name-to-beans map.
     * Its rows change quantities on the shared beans and keep selectList in step, rounding typed
     * values to one decimal.
     */
    class MyAdapter extends BaseExpandableListAdapter {

        List<MaterialsTypeBean> typeList;
        Map<String, List<MaterialsBean>> map;

        public MyAdapter(List<MaterialsTypeBean> typeList, Map<String, List<MaterialsBean>> map) {
            this.typeList = typeList;
            this.map = map;

        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children are looked up by the group's type name, so every group needs an entry in
            // the map.
            String typeName = typeList.get(groupPosition).type;
            return map.get(typeName).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View
                convertView, ViewGroup parent) {
            String typeName = typeList.get(groupPosition).type;
            final MaterialsBean MaterialsBean = map.get(typeName).get(childPosition);
            convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                    .item_materials_listitem, null);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView price = (TextView) convertView.findViewById(R.id.price);
            TextView guige = (TextView) convertView.findViewById(R.id.guige);
            final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            ImageView add = (ImageView) convertView.findViewById(R.id.add);
            final ImageView del = (ImageView) convertView.findViewById(R.id.del);
            final EditText num = (EditText) convertView.findViewById(R.id.num);

            name.setText(MaterialsBean.getHsicrm_materialname());
            price.setText(MaterialsBean.getHsicrm_guidingprice() + "/" + MaterialsBean.getHsicrm_unit());
            guige.setText(MaterialsBean.getHsicrm_specification());
            if (MaterialsBean.getNum() != 0) {//判断num有值设置选中状态
                checkbox.setChecked(true);
                num.setText(MaterialsBean.getNum() + "");
                if (MaterialsBean.getNum() > 0) {
                    del.setImageResource(R.mipmap.icon_delete);
                } else {
                    del.setImageResource(R.mipmap.icon_grab_reduce);
                }
                num.setEnabled(true);
            } else {
                checkbox.setChecked(false);
                num.setEnabled(false);
            }


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkbox.performClick();
                }
            });
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The same select and deselect steps as in MaterialAdapter, but applied to
                    // selectList and the MaterialsTypeBean counter, and without a totals update.
                    if (isChecked) {
                        //保存已选择item
                        MaterialsBean MaterialsBean = (com.talvotec.module.detailhandle.body.MaterialsBean) map.get
                                (typeList.get(groupPosition).type).get
                                (childPosition);
                        MaterialsBean.setNum(1);
                        selectList.add(MaterialsBean);
                        MaterialsTypeBean materialsTypeBean = (MaterialsTypeBean) getGroup(groupPosition);
                        materialsTypeBean.number++;//已选择item件数
                        num.setEnabled(true);
                    } else {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                        //移除已选择item
                        selectList.remove(map.get(typeList.get(groupPosition).type).get(childPosition));
                        MaterialsTypeBean materialsTypeBean = (MaterialsTypeBean) getGroup(groupPosition);
                        if (materialsTypeBean.number > 0)
                            materialsTypeBean.number--;//已选择item件数
                        num.setEnabled(false);
                    }
                    notifyDataSetChanged();
                }
            });
            num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override

                public void afterTextChanged(Editable s) {
                    // An empty field sets 0. Otherwise the sign is dropped and the value is
                    // rounded half up to one decimal: "-1.26" becomes 12.6 after ×10 and abs, then
                    // 1.26 after /10, then 1.3.
                    if (TextUtils.isEmpty(s)) {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                    } else {
                        double curentNum = Double.parseDouble(s.toString()) * 10;
                        double abs = Math.abs(curentNum);
                        abs = abs / 10;
                        BigDecimal b = new BigDecimal(abs);
                        double numDouble = b.setScale(1, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        map.get(typeList.get(groupPosition).type).get(childPosition)
                                .setNum(numDouble);
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double curentNum = map.get(typeList.get(groupPosition).type).get
                            (childPosition).getNum();
                    // A positive quantity gains 1. Otherwise the checkbox is clicked, which
                    // selects the bean with quantity 1.
                    if (curentNum > 0) {
                        map.get(typeList.get(groupPosition).type).get
                                (childPosition).setNum(curentNum + 1);
                        notifyDataSetChanged();
                    } else {
                        checkbox.performClick();
                    }
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    double curentNum = map.get(typeList.get(groupPosition).type).get
                            (childPosition).getNum();
                    // Above 1 the quantity drops by 1, rounded to one decimal. Above 0 and up to 1
                    // it drops to 0 and the bean leaves selectList. The group counter is not
                    // touched on this path.
                    if (curentNum > 1) {
                        BigDecimal b = new BigDecimal(curentNum - 1);
                        double numDouble = b.setScale(1, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        map.get(typeList.get(groupPosition).type).get(childPosition)
                                .setNum(numDouble);
                        notifyDataSetChanged();
                    } else if (curentNum > 0) {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                        selectList.remove(map.get(typeList.get(groupPosition).type).get
                                (childPosition));//移除已选择item
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String typeName = typeList.get(groupPosition).type;
            return map.get(typeName).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return typeList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return typeList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                    .item_materials, null);
            TextView type_name = (TextView) convertView.findViewById(R.id.type_name);
            TextView type_number = (TextView) convertView.findViewById(R.id.type_number);


            String typeName = typeList.get(groupPosition).type;
            int count = 0;
            for (MaterialsBean materialsBean : map.get(typeList.get(groupPosition).type)) {
                if (materialsBean.getNum() > 0) {
                    count++;
                }
            }

            if (count > 0) {
                type_number.setText("已选择 " + count + "件");
            }
            type_name.setText(typeList.get(groupPosition).type);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public boolean hasStableIds() {
            return false;
        }


    }

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将商品View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 做动画
     */
    public void setAnim(final View view, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(view);//把动画小球添加到动画层
        final View v = addViewToAnimLayout(anim_mask_layout, view, start_location);
        int[] end_location = new int[2];//这是用来存储动画结束位置的X、Y坐标
        tvCar.getLocationInWindow(end_location);//购物车位置

        //小球运行的轨迹
        int endX = 0 - start_location[0] + 40;//动画位移的X坐标
        int endY = end_location[1] - start_location[1];//动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//动画的执行时间
        v.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始的时候，将小球显示
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束的时候，将小球隐藏
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    //已选择item
    List<MaterialsBean> selectedList;

    /**
     * 处理购物车数目的增减
     */
    public void handlerCarNum(int flag, MaterialsBean material, boolean
            notify) {
        if (flag == 0) {//0表示减少
            MaterialsBean itemBean = getSelectedItem(material);
            if (itemBean != null) {
                if (itemBean.getNum() < 2) {
                    material.setNum(0);
                    selectedList.remove(material);//移除已选择item
                } else {
                    material.setNum((int) material.getNum() - 1);
                }
            }
        } else if (flag == 1) {
            MaterialsBean itemBean = getSelectedItem(material);
            if (itemBean == null) {
                material.setNum(1);
                selectedList.add(material);
            } else {
                material.setNum((int) material.getNum() + 1);
            }
        }
        update(notify);
    }

    //根据购物车中已经选择的子商品ID来获取条目数
    public int getSelectedItemCount(MaterialsBean material) {
        int index = 0;
        boolean flag = false;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getHsicrm_cfg_materialsid().equals(material.getHsicrm_cfg_materialsid())) {
                index = i;
                flag = true;
                break;
            }
        }
        if (flag) {
            return (int) selectedList.get(index).getNum();
        } else {
            return 0;
        }
    }

    //根据已经选择的子商品ID来获取已选条目
    public MaterialsBean getSelectedItem(MaterialsBean material) {
        int index = 0;
        boolean flag = false;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getHsicrm_cfg_materialsid().equals(material.getHsicrm_cfg_materialsid())) {
                index = i;
                flag = true;
                break;
            }
        }
        if (flag) {
            return selectedList.get(index);
        } else {
            return null;
        }
    }

    /**
     * 更新合计金额、已选数量和列表
     */
    private void update(boolean notify) {
        int size = selectedList.size();
        for (int i = 0; i < size; i++) {
            MaterialsBean materialsBean = selectedList.get(i);
            totleMoney += materialsBean.getNum() * materialsBean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney) + "");
        totleMoney = 0.0;

        int count = 0;
        bvUnm.setVisibility(View.GONE);
        for (MaterialsBean bean : selectedList) {
            if (bean.getNum() > 0) {
                count++;
            }
        }
        if (count > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(count));
        // The adapters stay null until searchServices answers or fails, so both calls are guarded.
        if (notify) {
            if (materialAdapter != null) {
                materialAdapter.notifyDataSetChanged();
            }
        }
        if (catograyAdapter != null) {
            catograyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Spare-part rows over sparepartsList. Each bind inflates a new row with a new Holder, shows
     * the name and the server's status text, and wires the three state buttons to gogogo.
     */
    class SparepartsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sparepartsList.size();
        }

        @Override
        public SparePartBean getItem(int i) {
            return sparepartsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = new Holder();
            final SparePartBean bean = getItem(i);
            view = View.inflate(MaterialsAirActivity.this, R.layout.item_spart, null);
            holder.status = (TextView) view.findViewById(R.id.switch_spart);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
            holder.radio01 = (RadioButton) view.findViewById(R.id.radio01);
            holder.radio02 = (RadioButton) view.findViewById(R.id.radio02);
            holder.radio03 = (RadioButton) view.findViewById(R.id.radio03);
            holder.radioSingle = (RadioGroup) view.findViewById(R.id.radio_single);
            holder.radioCode = (RadioButton) view.findViewById(R.id.radio_code);
            holder.radioNoCode = (RadioButton) view.findViewById(R.id.radio_no_code);
            holder.editVc = (EditText) view.findViewById(R.id.edit_code);

            holder.name.setText(bean.getHsicrm_sparepartname());
            holder.status.setText(bean.getHsicrm_sparestatus());

            String statuscode = "";
            // The status code is mapped to a local label, which is used only to choose the layout;
            // the displayed status text comes from the bean itself.
            switch (bean.getHsicrm_statuscode()) {//获取备件状态赋值
                case "015"://未使用
                    statuscode = "未使用";
                    break;
                case "005"://未申请
                    statuscode = "未申请";
                    break;
                case "020"://已使用
                    statuscode = "已使用";
                    break;
                case "025"://性能件
                    statuscode = "性能件";
                    break;
                case "010"://转其他件
                    statuscode = "转其他件";
                    break;
                case "030"://在库故障件
                    statuscode = "在库故障件";
                    break;
            }
            // "未申请" shows the state choices. The other known labels show the status text only. An
            // unmapped code leaves both views as the layout defines them.
            switch (statuscode) {
                case "未申请":
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    break;
                case "未使用":
                case "已使用":
                case "性能件":
                case "转其他件":
                case "在库故障件":
                    holder.radioGroup.setVisibility(View.GONE);
                    holder.status.setVisibility(View.VISIBLE);
                    break;
            }

            // Every state button first requires a product model code on workHandleBody.
            holder.radio01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                        gogogo(view.getId(), bean, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                    } else {
                        Toast.makeText(MaterialsAirActivity.this, "产品型号不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.radio02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                        // The used state also needs exactly one VC choice. "旧件无VC码" sends the
                        // literal "VC000000"; the other choice needs a typed, trimmed, non-empty
                        // code.
                        if (SparepartsAdapter.this.checkState(holder) == 0) {
                            Toast.makeText(MaterialsAirActivity.this, "请选择旧件VC码或旧件无VC码", Toast.LENGTH_SHORT).show();
                        } else {
                            if ("旧件无VC码".equals(getCheckTag(holder))) {
                                //vc码 参数为VC000000
                                gogogo(view.getId(), bean, holder, workHandleBody.getHsicrm_productmodelcode(), "VC000000");
                            } else {
                                if (TextUtils.isEmpty(holder.editVc.getText().toString().trim())) {
                                    Toast.makeText(MaterialsAirActivity.this, "请录入旧件VC码", Toast
                                            .LENGTH_SHORT).show();
                                    return;
                                }
                                gogogo(view.getId(), bean, holder, workHandleBody.getHsicrm_productmodelcode(), holder
                                        .editVc.getText().toString().trim());
                            }
                        }
                    } else {
                        Toast.makeText(MaterialsAirActivity.this, "产品型号不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.radio03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                        gogogo(view.getId(), bean, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                    } else {
                        Toast.makeText(MaterialsAirActivity.this, "产品型号不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }

        /**
         * Builds the submit body from the part id, storagelocation as region, the employee number,
         * the org code and the model, then maps the button id to a status name and code pair. The
         * radio03 state gets a stronger confirmation. After confirming, the used state goes
         * through submitVcCode first and the others submit directly. Dialogs do not close on an
         * outside touch.
         */
        public void gogogo(int id, final SparePartBean bean, final Holder holder, String productModelCode, String
                vc) {
            final SparePartBody sparePartBody = new SparePartBody();
            sparePartBody.setHsicrm_wo_sparepartsid(bean.getHsicrm_wo_sparepartsid());
            sparePartBody.setHsicrm_regioncode(storagelocation);
            sparePartBody.setName(SpUtils.getEnployeeNumber());//工号
            sparePartBody.setOrgCode(SpUtils.getOrgCode());
            sparePartBody.setHsicrm_productmodelcode(productModelCode);

            switch (id) {
                case R.id.radio01:
                    sparePartBody.setHsicrm_statusname("未使用");
                    sparePartBody.setHsicrm_statuscode("015");
                    break;
                case R.id.radio02:
                    sparePartBody.setHsicrm_statusname("已使用");
                    sparePartBody.setHsicrm_statuscode("020");
                    break;
                case R.id.radio03:
                    sparePartBody.setHsicrm_statusname("性能件");
                    sparePartBody.setHsicrm_statuscode("025");
                    break;
            }
            if (id == R.id.radio03) {
                AlertDialog alert = new AlertDialog.Builder(MaterialsAirActivity.this).setTitle("提示").setMessage
                        ("库龄超60天不会恢复备件额度，是否确认，登记后将无法修改").
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                sparepartStateSubmit(sparePartBody, holder, bean);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        }).create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            } else {
                AlertDialog alert = new AlertDialog.Builder(MaterialsAirActivity.this).setTitle("提示").setMessage
                        ("确定将备件 " + bean.getHsicrm_sparepartname() + " 状态变更为 " + sparePartBody.getHsicrm_statusname
                                () + "?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (id == R.id.radio02) {
                            submitVcCode(vc, bean, holder, workHandleBody.getHsicrm_productmodelcode());
                        } else {
                            sparepartStateSubmit(sparePartBody, holder, bean);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        }

        /**
         * Counts checked buttons in the VC group, where 0 means no choice; every child of
         * radioSingle must be a RadioButton because of the cast.
         */
        public int checkState(Holder holder) {
            int childCount = holder.radioSingle.getChildCount();//子View数目
            int count = 0;
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(i);
                if (radioButton.isChecked()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns the text of the last checked button in the VC group, or "" when none is checked.
         */
        public String getCheckTag(Holder holder) {
            String tag = "";
            int childCount = holder.radioSingle.getChildCount();//子View数目
            for (int i = 0; i < childCount; i++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(i);
                if (radioButton.isChecked()) {
                    tag = radioButton.getText().toString();
                }
            }
            return tag;
        }

        /**
         * Saves the VC code against the part's consuming id and the employee number. Only after a
         * "true" success does it build a fresh used-state body and submit the state change. On
         * failure the server error is toasted and the state stays as it was.
         */
        private void submitVcCode(String vc, final SparePartBean bean, final Holder holder, String
                productmodelcode) {
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_VC).saveVc(bean.getHsicrm_consumingid
                    (), vc, SpUtils.getEnployeeNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                        @Override
                        public Observable<DataTotalResult<String>> call(DataTotalResult<String> result) {
                            return Observable.just(result);
                        }
                    }).subscribe(new Subscriber<DataTotalResult<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(MaterialsAirActivity.this, "VC码保存失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(DataTotalResult<String> result) {
                    if ("true".equals(result.getSuccess())) {
                        final SparePartBody sparePartBody = new SparePartBody();
                        sparePartBody.setHsicrm_wo_sparepartsid(bean.getHsicrm_wo_sparepartsid());
                        sparePartBody.setHsicrm_regioncode(storagelocation);
                        sparePartBody.setName(SpUtils.getEnployeeNumber());//工号
                        sparePartBody.setOrgCode(SpUtils.getOrgCode());
                        sparePartBody.setHsicrm_productmodelcode(productmodelcode);
                        sparePartBody.setHsicrm_statusname("已使用");
                        sparePartBody.setHsicrm_statuscode("020");
                        sparepartStateSubmit(sparePartBody, holder, bean);
                    } else {
                        ShowToast.show("" + result.getError());
                    }
                }
            });
        }

        /**
         * Views of one spare-part row. sparepartStateSubmit toggles between status and radioGroup
         * on it after a submit.
         */
        public class Holder {
            TextView status;//备件状态

            TextView name;//备件名称

            RadioButton radio01;//未使用

            RadioButton radio02;//已使用

            EditText editVc;//输入VC码

            RadioGroup radioSingle;//vc有无标识radio

            RadioButton radioCode;//有VC码

            RadioButton radioNoCode;//无VC码

            RadioButton radio03;//性能件

            RadioGroup radioGroup;
        }
    }
}
