/*
 * Lets a user pick materials and quantities for a work order from two remote sources, grouped by
 * category in a two-pane list, and passes the chosen set on when the screen is left. onCreate
 * restores earlier choices from the stored work-order record into passList. Then searchMaterial
 * loads the first source, setData01 groups it, searchServices loads the second, setData02 merges
 * it, and showMaterials attaches the adapters; matchData flattens the groups into allData after
 * each merge. The category pane and the sticky-header material pane follow each other through the
 * headIndex and groupFirstIndex values set by matchData. Row edits change selectedList and the
 * running total through update, and leaving the screen posts the selection as a sticky EventBus
 * event.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detailhandle.body.MaterialNewBean;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.detailhandle.body.MaterialsTypeNewBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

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
 * Listens to taps on the category pane and to scrolling of the material pane, so that each pane
 * can move the other.
 */
public class MaterialsNewActivity extends Activity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener  {

    @BindView(R.id.pageback)
    ImageView pageback;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.bv_unm)
    TextView bvUnm;
    @BindView(R.id.search_tv)
    TextView tvSearch;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.lv_catogary)
    ListView lvCatogary;
    @BindView(R.id.lv_good)
    StickyListHeadersListView stickyListHeadersListView;

    /**
     * Both adapters stay null until showMaterials runs, so update checks them for null before
     * notifying.
     */
    private CatograyAdapter catograyAdapter;
    private MaterialAdapter materialAdapter;
    private String productcategorycode;
    private String industrycode;
    private String workId;
    /**
     * First stored record for workId, or null when there is none; it supplies the saved materials
     * string and is forwarded to the search screen.
     */
    private WorkHandleEntity entity;

    /**
     * Holds the overlay layer created by the most recent setAnim call.
     */
    private ViewGroup anim_mask_layout;
    /**
     * Set by any scroll-state change and cleared by a category tap, so that onScroll only
     * re-selects categories while the user is scrolling the material pane.
     */
    boolean isScroll = false;
    //左侧分类
    List<MaterialsTypeNewBean> typeList = new ArrayList<>();
    //选择
    private List<MaterialsBean> selectedList;

    // 合计金额
    Double totleMoney = 0.0;
    /**
     * Fields of the stored entry being parsed; only the onCreate loop reads it.
     */
    private String[] materialArr;
    /**
     * Static but assigned again in every onCreate; the pattern "0.00" prints two decimals, e.g.
     * 28.5 becomes "28.50".
     */
    private static DecimalFormat df;
    /**
     * Choices restored from the stored string; setData01 and setData02 copy them onto fresh items
     * by matching material id, but only while passSelectList01 is false.
     */
    List<MaterialsBean> passList;

    // 跳转标识
    boolean passSelectList01;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before the listeners are set,
        // because the bound views only exist once the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_new);
        ButterKnife.bind(this);
        lvCatogary.setOnItemClickListener(this);
        stickyListHeadersListView.setOnScrollListener(this);
        productcategorycode = getIntent().getStringExtra("productcategorycode");
        industrycode = getIntent().getStringExtra("industrycode");

        // workId selects the stored work-order record; only its first match is used.
        workId = this.getIntent().getStringExtra("workId");
        List<WorkHandleEntity> entities = WorkOrderHandleDao.queryByWID(workId);
        if (entities != null && entities.size() > 0) {
            //根据工单Id查询，取第一条
            entity = entities.get(0);

        }

        // passList and df are created before parsing because existMoney, called during parsing,
        // reads both.
        passList = new ArrayList<>();
        df = new DecimalFormat("0.00");
        /**
         *           materials将我使用的材料id,数量,金额存储,再次传进来就直接拆分 赋值,
         ***/
        if (entity != null && !TextUtils.isEmpty(entity.getHsicrm_materials())) {
            String materials = entity.getHsicrm_materials();
            // The stored value holds entries split by ";" with fields split by ",": material id,
            // quantity, then optionally price, type and use status; e.g. "A1,2,12.5" restores id
            // A1 with quantity 2 at price 12.5.
            String[] arr01 = materials.split(";");
            for (int i = 0, j = arr01.length; i < j; i++) {
                materialArr = arr01[i].split(",");
                MaterialsBean mrvw = new MaterialsBean();
                // The field count chooses how much is restored: 2 gives id and quantity, 3 adds
                // price, 10 adds type and use status, and any other count also reads the
                // consumerself flag from index 10.
                if (materialArr.length == 2) {
                    mrvw.setHsicrm_cfg_materialsid(materialArr[0]);
                    mrvw.setNum(Double.parseDouble(materialArr[1]));
                } else if (materialArr.length == 3) {
                    mrvw.setHsicrm_cfg_materialsid(materialArr[0]);
                    mrvw.setNum(Double.parseDouble(materialArr[1]));
                    mrvw.setHsicrm_guidingprice(Float.parseFloat(materialArr[2]));
                } else if (materialArr.length == 10) {
                    mrvw.setHsicrm_cfg_materialsid(materialArr[0]);
                    mrvw.setNum(Double.parseDouble(materialArr[1]));
                    mrvw.setHsicrm_guidingprice(Float.parseFloat(materialArr[2]));
                    mrvw.setType(Integer.parseInt(materialArr[3]));
                    mrvw.setHsicrm_usestatus(materialArr[4]);
                } else {
                    mrvw.setHsicrm_cfg_materialsid(materialArr[0]);
                    mrvw.setNum(Double.parseDouble(materialArr[1]));
                    mrvw.setHsicrm_guidingprice(Float.parseFloat(materialArr[2]));
                    mrvw.setType(Integer.parseInt(materialArr[3]));
                    mrvw.setHsicrm_usestatus(materialArr[4]);
                    mrvw.setHsicrm_consumerself(materialArr[10]);
                }
                // Each entry is restored as its own bean, so a repeated id produces two entries
                // here.
                passList.add(mrvw);
            }

            // 赋值合计金额
            if (!passList.isEmpty()) {
                // Only runs when at least one entry was restored, so the total and badge keep
                // their layout defaults otherwise.
                existMoney();
            }
        }

        selectedList = new ArrayList<>();
        // Starts the load chain; the second source and the adapter setup run only from inside the
        // callbacks of this request.
        searchMaterial(industrycode);// 是材料带多首先走新一期材料接口
    }

    /**
     * Loads the first material source and converts each entry into a MaterialsBean tagged with
     * type 1. The adapters are not built here; they are only created once the second source has
     * been merged or has failed.
     */
    private void searchMaterial(String industrycode) {
        //是材料带多首先走新一期材料接口
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MATERIAL).appGetMaterial(industrycode, productcategorycode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<MaterialNewBean>, Observable<DataTotalResult<MaterialNewBean>>>() {
                    // The flatMap only rewraps the result with Observable.just, so the subscriber
                    // receives the response unchanged on the main thread.
                    @Override
                    public Observable<DataTotalResult<MaterialNewBean>> call(DataTotalResult<MaterialNewBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<MaterialNewBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A network or parse failure still continues with the second source, so one
                    // failed source never leaves the screen without data.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MaterialsNewActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        // The same limitType literal is passed on each of the three paths into
                        // searchServices.
                        searchServices(100000005);
                    }

                    @Override
                    public void onNext(DataTotalResult<MaterialNewBean> result) {
                        // The response reports success as the string "true", not as a boolean.
                        if ("true".equals(result.getSuccess())) {// 操作成功
                            List<MaterialsBean> materialList = new ArrayList<>();
                            // With no data the empty list still goes through setData01, which sets
                            // up the frequent-use and uncategorised groups that setData02 relies
                            // on.
                            if (result.getData() != null) {
                                for (MaterialNewBean.BaseMainVapListBean item : result.getData().getBaseMainVapList()) {
                                    MaterialsBean details = new MaterialsBean();
                                    // The retail price is narrowed from its source type to float
                                    // because MaterialsBean keeps guiding prices as float.
                                    details.setHsicrm_guidingprice((float) item.getRetailPriceWd());// 零售价
                                    details.setHsicrm_cfg_materialsid(item.getVapCode());// 编码
                                    details.setHsicrm_classifyname(item.getVapCategory());// 所属大类
                                    // Only the literal value "否" marks an item as not frequently
                                    // used; any other value, null included, becomes "True".
                                    if ("否".equals(item.getIsUse())) {
                                        details.setHsicrm_isfrequentlyused("False");// 是否常用
                                    } else {
                                        details.setHsicrm_isfrequentlyused("True");// 是否常用
                                    }
                                    details.setHsicrm_materialname(item.getVapDesc());// 名称
                                    // An empty standard is stored as "" so the row's specification
                                    // text is blank rather than null.
                                    if (TextUtils.isEmpty(item.getVapStandard())) {
                                        details.setHsicrm_specification("");// 规格
                                    } else {
                                        details.setHsicrm_specification(item.getVapStandard());// 规格
                                    }
                                    details.setHsicrm_unit(item.getVapUnit());// 单位
                                    // Type 1 marks items from this source; MaterialAdapter shows
                                    // the material code row only for this type.
                                    details.setType(1);// 材料类型
                                    materialList.add(details);
                                }
                            }
                            // setData01 must run before searchServices so setData02 finds the
                            // groups it creates and merges into them.
                            setData01(materialList);


                            searchServices(100000005);

                        } else {// 操作失败
                            Toast.makeText(MaterialsNewActivity.this, result.getError(), Toast.LENGTH_SHORT).show();

                            // The error message comes from the response, and loading continues
                            // with the second source anyway.
                            searchServices(100000005);
                        }
                    }
                });
    }

    // 赋值合计金额
    private void existMoney() {
        int size = passList.size();
        for (int i = 0; i < size; i++) {
            MaterialsBean bean = passList.get(i);
            totleMoney = totleMoney + bean.getNum()
                    * bean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney) + "");
        totleMoney = 0.0;


        int selectedCount = 0;
        for (MaterialsBean old : passList) {
            if (old.getNum() > 0) {
                selectedCount++;
            }
        }
        if (selectedCount > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(selectedCount));

    }

    Map<String, List<MaterialsBean>> map01 = new HashMap<>();
    List<MaterialsBean> allData = new ArrayList<>();

    /*
     * 查询服务商&材料
     */
    private void searchServices(final int limitType) {

        // Without a product category code the request is not sent and showMaterials is never
        // reached, so neither pane receives an adapter.
        if (TextUtils.isEmpty(productcategorycode)) {
            Toast.makeText(this, "产品大类信息未知", Toast.LENGTH_SHORT).show();
            return;
        }

        // The region code comes from SpUtils, and the same limitType passed in is forwarded to the
        // request.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .searchServices(productcategorycode, limitType, industrycode, SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<MaterialsBean>>, Observable<UnilifeTotalResult<List<MaterialsBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<MaterialsBean>>> call(UnilifeTotalResult<List<MaterialsBean>> result) {
                        // Identity step, as in searchMaterial: the response reaches onNext
                        // unchanged on the main thread.
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<MaterialsBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network or parse failure; whatever setData01 built stays in
                        // typeList and allData.
                        Toast.makeText(MaterialsNewActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        // The first source's materials are still shown.
                        showMaterials();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<MaterialsBean>> databean) {

                        // The adapters are created after the second source has been merged, or
                        // without its items when it fails. Creating them earlier would show a list
                        // without the second source's items.
                        if ("true".equals(databean.getFlag())) {
                            // The flag is the string "true"; any other value shows the returned
                            // message and skips the merge.
                            setData02(databean.getValues());
                        } else {
                            Toast.makeText(MaterialsNewActivity.this, databean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs on both branches, so the first source's items are shown even when
                        // the second reports failure.
                        showMaterials();
                    }
                });
    }

    /**
     * Builds the category and material lists from typeList and allData.
     */
    private void showMaterials() {
        // New adapters are built on each call, and both wrap the activity's own lists rather than
        // copies, so later changes to typeList or allData appear after a notify.
        catograyAdapter = new CatograyAdapter(MaterialsNewActivity.this, typeList);
        lvCatogary.setAdapter(catograyAdapter);
        // The category adapter is passed in so material rows can refresh category badges after a
        // checkbox change.
        materialAdapter = new MaterialAdapter(MaterialsNewActivity.this, allData, catograyAdapter);
        stickyListHeadersListView.setAdapter(materialAdapter);
    }

    /**
     * Key and header text of the group for items with an empty classify name; it is a single
     * space, not an empty string.
     */
    String nullType = " ";

    /**
     * Rebuilds the category list from the first source. Index 0 is always the frequent-use group,
     * named categories follow in order of first appearance, and the uncategorised group is
     * appended last only if it has items.
     */
    private void setData01(List<MaterialsBean> dataList) {
        // Clearing typeList drops earlier categories; map01 is not cleared, but every key in the
        // rebuilt typeList gets a fresh list here.
        typeList.clear();
        // Kept in fields so setData02 can append to the same frequent-use group and its list
        // later.
        typeBean = new MaterialsTypeNewBean();
        typeBean.type = "常用";
        typeBean.number = 0;
        typeList.add(typeBean);
        list = new ArrayList<>();
        map01.put(typeBean.type, list);

        // The uncategorised group is created up front but only joins typeList if at least one item
        // lands in it.
        typeBean00 = new MaterialsTypeNewBean();
        typeBean00.type = nullType;
        typeBean00.number = 0;

        list00 = new ArrayList<>();
        // Each material goes to exactly one group: frequent-use first, then uncategorised, then
        // its named category.
        for (MaterialsBean material : dataList) {
            // 被选中的进行赋值不能重复
            if (!passSelectList01) {
                // Restores quantity, use status and consumerself from matching stored entries and
                // marks the item selected; a stored id that appears twice adds the item to
                // selectedList twice.
                for (MaterialsBean oldMaterialsBean : passList) {
                    if (oldMaterialsBean.getHsicrm_cfg_materialsid().equals(material.getHsicrm_cfg_materialsid())) {
                        material.setHsicrm_usestatus(oldMaterialsBean.getHsicrm_usestatus());
                        material.setHsicrm_consumerself(oldMaterialsBean.getHsicrm_consumerself());
                        material.setNum(oldMaterialsBean.getNum());
                        selectedList.add(material);
                    }
                }
            }
            // 常用系数据
            if (material.getHsicrm_classifyname() != null && !TextUtils.isEmpty(material.getHsicrm_isfrequentlyused())) {
                // Frequent-use items need a non-null classify name and the exact string "True";
                // they are not also listed under their own category.
                if ("True".equals(material.getHsicrm_isfrequentlyused())) {
                    list.add(material);
                    if (material.getNum() > 0) {
                        typeBean.number++;// 常用数字
                    }
                    continue;
                }
            }
            // An empty or null classify name sends the item to the uncategorised group instead of
            // creating a category.
            String type = material.getHsicrm_classifyname();
            if (TextUtils.isEmpty(type)) {
                list00.add(material);
                if (material.getNum() > 0) {
                    typeBean00.number++;// 未分类数字
                }
                continue;
            }
            // This local typeBean shadows the field of the same name, so the frequent-use counter
            // above still refers to the field.
            MaterialsTypeNewBean typeBean = new MaterialsTypeNewBean();
            typeBean.type = type;

            boolean isContain = false;
            // Linear scan by category name keeps each name once in typeList; e.g. items in A, B, A
            // give the order frequent-use, A, B.
            for (MaterialsTypeNewBean bean : typeList) {
                if (bean.type.equals(typeBean.type)) {
                    isContain = true;
                    break;
                }
            }
            // An existing category already has its list in map01 from an earlier item in this
            // loop, so the item is appended there.
            if (isContain) {
                map01.get(typeBean.type).add(material);
            } else {
                typeList.add(typeBean);
                List<MaterialsBean> categoryList = new ArrayList<>();
                categoryList.add(material);
                map01.put(typeBean.type, categoryList);
            }
            // Counts items with a positive quantity on the bean created for this item; the
            // category badges are computed from map01 by the adapter, not from this counter.
            if (material.getNum() > 0) {
                typeBean.number++;
            }
        }

        // Putting the uncategorised group last keeps it after all named categories in both panes.
        if (list00.size() > 0) {
            typeList.add(typeBean00);
            map01.put(typeBean00.type, list00);
        }
        // Flattening here gives allData the first source's items even if the second request never
        // succeeds.
        matchData();
    }

    MaterialsTypeNewBean typeBean = null;
    ArrayList<MaterialsBean> list = null;

    MaterialsTypeNewBean typeBean00 = null;
    ArrayList<MaterialsBean> list00 = null;

    /**
     * Merges the second source into the groups made by setData01, using the same rules, then stops
     * further restoring of stored choices.
     */
    private void setData02(List<MaterialsBean> values) {
        // typeBean is still null only when setData01 never ran, that is, when the first request
        // failed or reported failure; the groups are then built here from scratch.
        if (typeBean == null) {// 常用数据未初始化
            typeList.clear();
            typeBean = new MaterialsTypeNewBean();
            typeBean.type = "常用";
            typeBean.number = 0;
            typeList.add(typeBean);
            list = new ArrayList<>();
            map01.put(typeBean.type, list);

            typeBean00 = new MaterialsTypeNewBean();
            typeBean00.type = nullType;
            typeBean00.number = 0;

            list00 = new ArrayList<>();
        }
        // Same grouping as setData01, so one category name from both sources ends up in one group.
        for (MaterialsBean material : values) {
            // 如果跳转有存的数据
            if (!passSelectList01) {
                for (MaterialsBean oldMaterialsBean : passList) {
                    if (oldMaterialsBean.getHsicrm_cfg_materialsid().equals(material.getHsicrm_cfg_materialsid())) {
                        // Restored items always end up selected: a stored quantity of 0 or less
                        // becomes 1, e.g. stored "B7,0" gives quantity 1. Use status and
                        // consumerself are not copied here.
                        if (oldMaterialsBean.getNum() > 0) {
                            material.setNum(oldMaterialsBean.getNum());
                        } else {
                            material.setNum(1);
                        }
                        selectedList.add(material);
                    }
                }
            }
            // 常用系数据
            if (material.getHsicrm_classifyname() != null && !TextUtils.isEmpty(material.getHsicrm_isfrequentlyused())) {
                // Frequent-use items from this source join the same list setData01 started, so
                // both sources share one frequent-use group.
                if ("True".equals(material.getHsicrm_isfrequentlyused())) {
                    list.add(material);
                    if (material.getNum() > 0) {
                        typeBean.number++;// 常用数字
                    }
                    continue;
                }
            }
            String type = material.getHsicrm_classifyname();
            if (TextUtils.isEmpty(type)) {
                list00.add(material);
                if (material.getNum() > 0) {
                    typeBean00.number++;// 未分类数字
                }
                continue;
            }
            MaterialsTypeNewBean typeBean = new MaterialsTypeNewBean();
            typeBean.type = type;

            boolean isContain = false;
            for (MaterialsTypeNewBean bean : typeList) {
                if (bean.type.equals(typeBean.type)) {
                    isContain = true;
                    break;
                }
            }
            if (isContain) {
                map01.get(typeBean.type).add(material);
            } else {
                typeList.add(typeBean);
                List<MaterialsBean> categoryList = new ArrayList<>();
                categoryList.add(material);
                map01.put(typeBean.type, categoryList);
            }
            if (material.getNum() > 0) {
                typeBean.number++;
            }
        }

        // setData01 may already have added the uncategorised group, so it is only appended when
        // missing; otherwise it is re-put under the same key.
        if (list00.size() > 0) {
            boolean isContain = false;
            // Compares by type name against the single-space key.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getType().equals(typeBean00.type)) {
                    isContain = true;
                }
            }
            if (isContain) {
                map01.put(typeBean00.type, list00);
            } else {
                typeList.add(typeBean00);
                map01.put(typeBean00.type, list00);
            }
        }

        // After the merge, stored choices have been applied once; later calls skip the passList
        // matching until the flag is cleared again.
        passSelectList01 = true;
        matchData();
    }

    // 匹配数据
    private void matchData() {
        // Rebuilds allData from typeList order and map01 so each item's position matches the pane
        // order; e.g. frequent-use with 2 items then A with 3 gives A's items positions 2 to 4,
        // all with headIndex 1.
        allData.clear();
        // Every category in typeList has a list in map01, because both setData methods put the
        // list when they add the category.
        for (int i = 0; i < typeList.size(); i++) {
            MaterialsTypeNewBean materialsTypeBean = typeList.get(i);
            // Looked up by type name, so two categories with the same name would share one list.
            List<MaterialsBean> value = map01.get(materialsTypeBean.getType());
            for (int j = 0; j < value.size(); j++) {
                MaterialsBean materialsBean = value.get(j);
                // headIndex and headId both become the category's position; headId groups rows
                // under one sticky header and headIndex selects its title and pane row.
                materialsBean.setHeadIndex(i);// 组号
                materialsBean.setHeadId(i);
                // Only the first item sets groupFirstIndex, so a group with no items keeps
                // whatever value it had before.
                if (j == 0) {
                    // Taken before adding, so it is the allData index that a category tap scrolls
                    // to.
                    int groupFirstIndex = allData.size();// 组长位置
                    materialsTypeBean.setGroupFirstIndex(groupFirstIndex);
                }
                allData.add(materialsBean);
            }
        }

    }

    /**
     * Any state change, including the start of a user drag, turns pane syncing back on after a
     * category tap cleared it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScroll = true;
    }

    /**
     * Keeps the category pane on the category of the first visible material.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isScroll) {
            // firstVisibleItem indexes allData directly because the material adapter's rows are
            // exactly allData.
            MaterialsBean materialsBean = allData.get(firstVisibleItem);
            // setSelection returns early when the category has not changed, so repeated scroll
            // events do not redraw the pane.
            catograyAdapter.setSelection(materialsBean.getHeadIndex());
            // The category pane is only moved when the category sits at or beyond the first or
            // last visible row, so a category already well inside view stays where it is.
            int firstVisiblePosition = lvCatogary.getFirstVisiblePosition();
            int lastVisiblePosition = lvCatogary.getLastVisiblePosition();
            // 判断点击的是不是在可显示范围之内
            if (materialsBean.getHeadIndex() >= lastVisiblePosition || materialsBean.getHeadIndex() <= firstVisiblePosition) {
                // 当前选项大于最后一个可见选项，也就是选中项在当前不可见
                // 当前选项小于第一个可见item，也就是选中项在当前不可见
                lvCatogary.setSelection(materialsBean.getHeadIndex());
            }
        }
    }

    /**
     * A category tap highlights it and jumps the material pane to that category's first item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        catograyAdapter.setSelection(position);
        MaterialsTypeNewBean materialsTypeNewBean = typeList.get(position);
        // groupFirstIndex comes from the last matchData run, which is why matchData must follow
        // every change to typeList.
        stickyListHeadersListView.setSelection(materialsTypeNewBean.getGroupFirstIndex());
        // Cleared after the jump so scroll callbacks do not move the category pane again until the
        // user scrolls.
        isScroll = false;
    }


    //  state: 0减少 1增加
    public void handlerCarNum(int state, MaterialsBean bean, boolean isFlush) {
        // State 0 lowers and state 1 raises the quantity by one; other values change nothing but
        // still refresh totals through update.
        if (state == 0) {
            MaterialsBean mrvw = getSelectedItem(bean);
            if (mrvw != null) {
                // Quantities below 2 drop to 0 and leave the selection, e.g. 1.5 becomes 0; larger
                // ones lose 1 after truncating to an int, e.g. 3.5 becomes 2.
                if (mrvw.getNum() < 2) {
                    bean.setNum(0);
                    selectedList.remove(bean);
                } else {
                    bean.setNum((int) bean.getNum() - 1);
                }
            }
        } else if (state == 1) {
            // An unselected item enters the selection with quantity 1; a selected one gains 1
            // after truncation, e.g. 2.5 becomes 3.
            MaterialsBean selectedItem = getSelectedItem(bean);
            if (selectedItem == null) {
                bean.setNum(1);
                selectedList.add(bean);
            } else {
                bean.setNum((int) bean.getNum() + 1);
            }
        }
        // isFlush decides whether the material list is redrawn after the change.
        update(isFlush);
    }

    /**
     * 获取购物车中选中的商品
     */
    public MaterialsBean getSelectedItem(MaterialsBean bean) {
        // Finds the selected entry with the same material id, so a different bean object with the
        // same id still counts as selected; only the first match is returned.
        int index = 0;
        boolean isContain = false;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getHsicrm_cfg_materialsid().equals(bean.getHsicrm_cfg_materialsid())) {
                isContain = true;
                index = i;
                break;
            }
        }
        if (isContain) {
            return selectedList.get(index);
        } else {
            return null;
        }
    }

    private void update(boolean isFlush) {
        //计算合计金额 添加减少都走这里
        int size = selectedList.size();
        // The total is summed again from selectedList on every change, quantity times guiding
        // price; e.g. 2 × 12.5 + 1 × 3 gives 28.00.
        for (int i = 0; i < size; i++) {
            MaterialsBean bean = selectedList.get(i);
            totleMoney = totleMoney + bean.getNum() * bean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney) + "");
        // totleMoney is only a scratch sum; resetting it keeps the next recount from starting at
        // the previous total.
        totleMoney = 0.0;

        bvUnm.setVisibility(View.GONE);

        // The badge counts selected entries with a positive quantity, not units; entries at zero
        // are left out.
        int size01 = 0;
        for (MaterialsBean old : selectedList) {
            if (old.getNum() > 0) {
                size01++;
            }
        }
        if (size01 > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(size01));

        // Callers from the quantity text field pass false, because redrawing the material list
        // would rebuild the row whose field is being edited.
        if (isFlush) {
            if (materialAdapter != null) {
                materialAdapter.notifyDataSetChanged();
            }
        }
        // The category badges are recounted from map01 on each redraw, so they are always
        // refreshed.
        if (catograyAdapter != null) {
            catograyAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Left-pane adapter: shows each category name with a count of its items that have a positive
     * quantity, and highlights the selected position.
     */
    class CatograyAdapter extends BaseAdapter {
        private List<MaterialsTypeNewBean> list;
        private Context context;
        /**
         * Position of the highlighted category; starts at 0, the frequent-use group.
         */
        int selection = 0;

        public CatograyAdapter(Context context, List<MaterialsTypeNewBean> list) {
            this.context = context;
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through a view holder; the count is recomputed from the group's list on
         * every bind rather than stored.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder viewholder;
            if (convertView == null) {
                viewholder = new Viewholder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.shopcart_left_listview, null);
                viewholder.tv_catogray = (TextView) convertView
                        .findViewById(R.id.tv_catogray);
                viewholder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }
            // The name comes from the list passed in, while the count below reads the activity's
            // typeList; showMaterials passes typeList itself, so both refer to the same list.
            viewholder.tv_catogray.setText(list.get(position).getType());
            String type = typeList.get(position).type;
            // Looked up by name, so this list is the one matchData flattened for this category.
            List<MaterialsBean> mList = map01.get(type);
            int size01 = 0;
            for (MaterialsBean bean : mList) {
                if (bean.getNum() > 0) {
                    size01++;
                }
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a count is
            // shown.
            if (size01 > 0) {
                viewholder.tv_count.setVisibility(View.VISIBLE);
                viewholder.tv_count.setText("" + size01);
            } else {
                viewholder.tv_count.setVisibility(View.INVISIBLE);
            }
            // The selected category is drawn white and the others gray; the text is black in both
            // cases.
            if (position == selection) {
                viewholder.tv_catogray.setBackgroundColor(context.getResources().getColor(R.color.white));
                viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewholder.tv_catogray.setBackgroundColor(context.getResources().getColor(R.color.gray));
                viewholder.tv_catogray.setTextColor(context.getResources().getColor(R.color.black));
            }
            return convertView;
        }

        public void setSelection(int position) {
            // Skipping an unchanged position avoids a full redraw on each onScroll callback.
            if (selection == position) {
                return;
            }
            selection = position;
            notifyDataSetChanged();
        }

        class Viewholder {
            TextView tv_catogray;
            TextView tv_count;
        }
    }


    /**
     * Right-pane adapter over allData: one row per material, grouped under sticky headers by
     * category, with a checkbox, quantity field and plus and minus buttons that edit the bean and
     * selectedList directly.
     */
    class MaterialAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private Context context;
        private List<MaterialsBean> datas;
        private CatograyAdapter catograyAdapter;


        /**
         * Keeps a reference to allData itself, so a new matchData run shows up after the next
         * notify.
         */
        public MaterialAdapter(Context context, List<MaterialsBean> allData, CatograyAdapter catograyAdapter) {
            this.context = context;
            this.datas = allData;
            this.catograyAdapter = catograyAdapter;
        }

        /**
         * A new header TextView is made on every call with the title of the row's category.
         */
        @Override
        public View getHeaderView(int position, View view, ViewGroup viewGroup) {
            // headIndex is the category's position in typeList, set by matchData.
            int index = datas.get(position).getHeadIndex();
            MaterialsTypeNewBean materialsTypeNewBean = typeList.get(index);
            TextView headerView = new TextView(context);
            headerView.setText(materialsTypeNewBean.getType());
            headerView.setTextColor(Color.BLACK);
            headerView.setPadding(5, 5, 5, 5);
            headerView.setBackgroundColor(Color.parseColor("#DDDDDD"));
            return headerView;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows with equal headId share one sticky header, and headId is the category position.
            return datas.get(position).getHeadId();
        }

        public int getCount() {
            return datas.size();
        }

        public Object getItem(int position) {
            return datas.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated on every call and convertView is ignored, so each row gets fresh
         * listeners bound to its own position.
         */
        public View getView(final int position, View view, final ViewGroup parent) {

            final MaterialsBean material = datas.get(position);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            view = inflater.inflate(R.layout.item_materials_listitem, null);

            TextView name = (TextView) view.findViewById(R.id.name);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView guige = (TextView) view.findViewById(R.id.guige);
            final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            ImageView add = (ImageView) view.findViewById(R.id.add);
            final ImageView del = (ImageView) view.findViewById(R.id.del);
            final EditText num = (EditText) view.findViewById(R.id.num);
            LinearLayout lineCode = (LinearLayout) view.findViewById(R.id.line_code);
            TextView code = (TextView) view.findViewById(R.id.code);

            name.setText(material.getHsicrm_materialname());
            // The price is rendered as HTML so the amount shows in red followed by "/unit".
            String strPrice = "<font color=\"#FF0000\">" + datas.get(position).getHsicrm_guidingprice() + "</font>/" + datas.get(position).getHsicrm_unit();
            // Only type 1 items, those from the first source, show their material code.
            if (material.getType() == 1) {
                lineCode.setVisibility(View.VISIBLE);
                code.setText(material.getHsicrm_cfg_materialsid());
            } else {
                lineCode.setVisibility(View.GONE);
            }

            price.setText(Html.fromHtml(strPrice));
            guige.setText(material.getHsicrm_specification());

            // A non-zero quantity marks the row selected and enables the field; a zero quantity
            // disables the field so it can only be set through the checkbox or buttons.
            if (material.getNum() != 0) {
                checkbox.setChecked(true);
                num.setText(material.getNum() + "");
                // Positive quantities show one minus icon and negative ones the other.
                if (material.getNum() > 0) {
                    del.setImageResource(R.mipmap.icon_delete);
                } else {
                    del.setImageResource(R.mipmap.icon_grab_reduce);
                }
                num.setEnabled(true);
            } else {
                checkbox.setChecked(false);
                num.setEnabled(false);
            }


            // Tapping anywhere in the row behaves like tapping its checkbox.
            view.setOnClickListener(new View.OnClickListener() {//item监听
                @Override
                public void onClick(View view) {
                    checkbox.performClick();//模拟checkbox被点击
                }
            });
            // Attached after setChecked above, so binding the row does not fire this listener.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Items whose use status equals the literal 100000001, or whose consumerself
                    // is the string "true", are locked: a toast is shown and nothing is changed.
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        // Redrawing rebuilds the row from the unchanged quantity, which sets the
                        // checkbox back to its previous state.
                        MaterialAdapter.this.notifyDataSetChanged();
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals(datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                        MaterialAdapter.this.notifyDataSetChanged();
                    } else {
                        // Checking sets quantity 1 and adds the bean; unchecking sets 0, removes
                        // it, and lowers the category counter without going below 0.
                        if (isChecked) {
                            // 点击的时候说明默认会有一个
                            MaterialsBean bean = datas.get(position);
                            // Checking always starts at quantity 1, even if the row had another
                            // quantity before.
                            bean.setNum(1);
                            selectedList.add(bean);
                            // headIndex picks the category whose counter changes.
                            int i = datas.get(position).getHeadIndex();
                            MaterialsTypeNewBean mSCatograyBean = typeList.get(i);
                            mSCatograyBean.number++;
                            num.setEnabled(true);
                        } else {
                            // Removal uses the bean itself, so the entry goes only if selectedList
                            // holds that same object.
                            datas.get(position).setNum(0);
                            selectedList.remove(datas.get(position));
                            int i = datas.get(position).getHeadIndex();
                            MaterialsTypeNewBean mSCatograyBean = typeList.get(i);
                            if (mSCatograyBean.number > 0) {
                                mSCatograyBean.number--;
                            }
                            num.setEnabled(false);
                        }
                        // Both panes are redrawn and the total recounted after the selection
                        // changes.
                        MaterialAdapter.this.notifyDataSetChanged();
                        catograyAdapter.notifyDataSetChanged();
                        update(true);
                    }
                }
            });

            // Attached after the initial setText, so filling the field while binding does not
            // trigger it.
            num.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable edit) {
                    // Locked items only get the toast; the typed text is not applied to the bean.
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals(datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        // An emptied field sets quantity 1 in the bean but does not call update,
                        // so the total stays as it was until the next change.
                        if (TextUtils.isEmpty(edit)) {
                            datas.get(position).setNum(1);
                        } else if (!edit.toString().endsWith(".") && !"-".equals(edit.toString())) {
                            // Text ending in "." or equal to "-" is skipped as unfinished input;
                            // anything else is parsed as a number.
                            Double numm = Double.parseDouble(edit.toString());
                            // A parsed 0 leaves the stored quantity unchanged, but the total is
                            // still recounted below.
                            if (numm != 0) {
                                // Rounds half-up to two decimals, e.g. typing 1.235 stores 1.24.
                                BigDecimal b = BigDecimal.valueOf(numm);
                                numm = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                datas.get(position).setNum(numm);
                            }
                            // Passes false so the row being edited is not rebuilt under the
                            // cursor.
                            update(false);
                        }

                    }
                }
            });

            // Plus button: above 0 it adds one unit; at 0 or below it clicks the checkbox, whose
            // listener selects the item with quantity 1.
            add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals(datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        // Read before the change so the branch reflects the current quantity.
                        final double num = datas.get(position).getNum();
                        if (num > 0) {
                            datas.get(position).setNum((num + 1));
                            MaterialAdapter.this.notifyDataSetChanged();
                        } else {// 点击的时候说明默认会有一个
                            // Going through the checkbox keeps the selection, the category counter
                            // and the checked state in step.
                            checkbox.performClick();
                        }
                        update(true);
                    }
                }
            });
            // Minus button: above 1 subtracts one unit; above 0 but not above 1 clears the
            // quantity and removes the item; at 0 or below only the total is recounted.
            del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                    } else if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && "true".equals(datas.get(position).getHsicrm_consumerself())) {
                        ShowToast.show("自备材料不允许修改");
                    } else {
                        final double num = datas.get(position).getNum();
                        // Above 1, one unit is subtracted and the result rounded half-up to two
                        // decimals. For example, 2.25 becomes 1.25.
                        if (num > 1) {
                            BigDecimal b = new BigDecimal(num - 1);
                            Double d = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            datas.get(position).setNum(d);
                            MaterialAdapter.this.notifyDataSetChanged();
                        } else {
                            // A quantity such as 0.5 is cleared in one step rather than going
                            // negative.
                            if (num > 0) {
                                datas.get(position).setNum(0);
                                selectedList.remove(datas.get(position));
                                MaterialAdapter.this.notifyDataSetChanged();
                            }
                        }
                        update(true);
                    }
                }
            });

            return view;
        }

        /**
         * Builds a 500 ms entry effect: two full turns around the view's centre, a slide in from
         * two view-widths to the right, and a fade in, all played together.
         */
        private Animation getShowAnimation() {
            //增加出现时候的动画效果
            AnimationSet set = new AnimationSet(true);
            //旋转
            RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //位移
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            //渐变
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            // The set was created with true, so the three parts share the set's interpolator and
            // the 500 ms duration below.
            set.addAnimation(rotateAnimation);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setDuration(500);
            return set;
        }

        /**
         * Mirror of the entry effect: two turns, a slide out to two view-widths right and a fade
         * out, over 500 ms.
         */
        private Animation getHiddenAnimation() {
            //减少出现时候的动画效果
            AnimationSet set = new AnimationSet(true);
            //旋转
            RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //位移
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

            //渐变
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

            set.addAnimation(rotateAnimation);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setDuration(500);
            return set;
        }
    }


    /**
     * Adds a full-screen transparent layer on top of the window's decor view for the flying marker
     * to move across.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // The id Integer.MAX_VALUE - 1 is set so the layer has a fixed id distinct from small
        // generated ones.
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view at the given window coordinates by setting its left and top margins; the
     * parent argument is not read.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // location holds x at index 0 and y at index 1, as filled by getLocationInWindow.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Animates view v from start_location toward the cart view: horizontally at constant speed and
     * vertically accelerating, so it moves along a curve, over 800 ms.
     */
    public void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        // A new overlay is created and added to the window on each call.
        anim_mask_layout = createAnimLayout();
        // The view is added to the overlay before its margins are set, so it is shown at the start
        // coordinates.
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);

        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        // Only the cart's y coordinate is used; the horizontal target is fixed at x = 40.
        tvCar.getLocationInWindow(end_location);// 购物车按钮坐标

        // 计算位移
        int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
        // Offsets are relative to the start point; e.g. start (300, 500) with the cart at y 1200
        // gives endX -260 and endY 700.
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标

        // The linear horizontal move paired with the accelerating vertical move below produces the
        // curved path.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        // Both moves share the 800 ms duration set on the set.
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // The marker is only visible while it is moving.
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end so the marker does not stay at the cart position.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Handles the back arrow, count label, cart label and search label.
     */
    @OnClick({R.id.tv_count, R.id.tv_car, R.id.search_tv, R.id.pageback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the count label both post the current selection and close the
            // screen.
            case R.id.pageback:
                doEventmes();
                finish();
                break;
            case R.id.search_tv:
                // The search screen receives the current selection, all loaded items and the
                // stored record; this screen then closes.
                passSelectList01 = false;
                Intent searchIntent = new Intent(MaterialsNewActivity.this, MaterialSearchActivity.class);
                // Casting to Serializable requires MaterialsBean and the list type to be
                // serializable for the extras.
                searchIntent.putExtra("select", (Serializable) selectedList);// 填充选择的
                searchIntent.putExtra("data", (Serializable) allData);// 填充数据
                searchIntent.putExtra("entity", entity);
                startActivity(searchIntent);
                finish();
                break;
            case R.id.tv_car:
                // The cart opens only when selectedList has any entry, even one with quantity 0.
                if (selectedList.size() > 0) {
                    // The event is posted before the next screen starts, so a subscriber there can
                    // read it at once because it is sticky.
                    doEventmes();
                    Intent intent = new Intent(MaterialsNewActivity.this, MaterialsDOActivity.class);

                    intent.putExtra("list", (Serializable) selectedList);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "还没有选择材料", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_count:
                doEventmes();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the event is still posted afterwards because
        // finishing is not immediate.
        super.onBackPressed();
        doEventmes();
    }

    /**
     * Posts the chosen materials as a sticky event so a screen that registers later still receives
     * the latest selection.
     */
    private void doEventmes() {
        // An empty selection posts null; a non-empty one posts a filtered list, which may itself
        // be empty.
        if (selectedList.size() > 0) {
            List<MaterialsBean> mlist = new ArrayList<>();
            for (MaterialsBean item : selectedList) {
                // Keeps entries with a positive quantity, plus entries whose consumerself is
                // "true" even at quantity 0.
                if ((item.getNum() > 0) || (!TextUtils.isEmpty(item.getHsicrm_consumerself()) && "true".equals(item.getHsicrm_consumerself()))) {
                    mlist.add(item);
                }
            }
            // Sticky posting replaces any earlier sticky event of this type.
            EventBus.getDefault().postSticky(new MaterialsMessageEvent(mlist));
        } else {
            EventBus.getDefault().postSticky(new MaterialsMessageEvent(null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
