/*
 * Lets the user pick materials and service items, each with a quantity, from two expandable lists
 * shown one at a time by two radio buttons. onCreate reads a product category, an industry code
 * and a "materials" string of earlier selections from the intent, then fetches materials; the
 * first successful materials response also fetches services. Each response is grouped into a
 * header list plus a map from group name to beans, which the matching MyAdapter reads directly.
 * Checked beans from both tabs collect in the shared selectList. Leaving the screen posts a
 * MaterialsMessageEvent with the positive-quantity selections, and the cart button also opens
 * MaterialsDOActivity with the whole selection.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.SpUtils;

import java.io.Serializable;
import java.math.BigDecimal;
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

/**
 * des:物料选择
 *
 */
public class MaterialsActivity extends Activity {

    /**
     * listView01 shows materials (tab 0) and listView02 shows service items (tab 1); the radio
     * listeners keep exactly one of them visible.
     */
    ExpandableListView listView01, listView02;
    RadioButton radioButton01, radioButton02;
    MyAdapter myAdapter01, myAdapter02;
    /**
     * Raw bean lists from the last successful response of each request; setData01 and setData02
     * regroup them into the type lists and maps below.
     */
    List<MaterialsBean> resoursList01, resoursList02;
    /**
     * Each flag turns true after its tab's first grouping, so passList pre-selection is applied
     * only once per tab and later regroupings skip it.
     */
    boolean passSelectList01, passSelectList02;
    /**
     * The adapters hold these same list and map objects, so setData clears and refills them in
     * place rather than assigning new ones.
     */
    List<MaterialsTypeBean> typeList01 = new ArrayList<>(), typeList02 = new ArrayList<>();
    Map<String, List<MaterialsBean>> map01 = new HashMap<>(), map02 = new HashMap<>();
    /**
     * selectList is shared by both tabs and holds the beans currently chosen; passList holds id
     * and quantity pairs parsed from the intent, used only for pre-selection.
     */
    List<MaterialsBean> selectList = new ArrayList<>(), passList = new ArrayList<>();//用于传递选中的数据进行.do物料选择展示
    String productcategorycode, industrycode;
    /**
     * Group name and map key for beans with no classification name; that group is always placed
     * after all named groups.
     */
    String nullType = " ";
    int tab = 0;//0，1
    /**
     * Stays true until a services response succeeds with flag "true"; while true, each successful
     * materials response chains a services fetch and the services list is kept hidden.
     */
    boolean isfrist = true;//是否是第一次请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        // The selection is posted before finish so the receiver gets it even when the user backs
        // out through this button.
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doEventmes();
                finish();
            }
        });
        // Proceeds only with at least one selected bean; unlike doEventmes, the list put in the
        // intent is not filtered by quantity.
        findViewById(R.id.gouwuche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.size() > 0) {
                    doEventmes();
                    Intent intent = new Intent(MaterialsActivity.this, MaterialsDOActivity.class);
                    intent.putExtra("list", (Serializable) selectList);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(MaterialsActivity.this, "还没有选择项目", Toast.LENGTH_SHORT).show();
                }
            }
        });

        radioButton01 = (RadioButton) findViewById(R.id.radio01);
        radioButton02= (RadioButton) findViewById(R.id.radio02);

        listView01 = (ExpandableListView) findViewById(R.id.material_list01);
        listView02 = (ExpandableListView) findViewById(R.id.material_list02);
        // Passing null removes the default expand/collapse arrow from the group rows.
        listView01.setGroupIndicator(null);
        listView02.setGroupIndicator(null);
        // Both adapters start over empty lists; rows appear once setData fills them and
        // notifyDataSetChanged is called.
        myAdapter01 = new MyAdapter(typeList01, map01);
        listView01.setAdapter(myAdapter01);
        myAdapter02 = new MyAdapter(typeList02, map02);
        listView02.setAdapter(myAdapter02);
        // Tab 0 is checked at start, so only the materials list is shown.
        listView02.setVisibility(View.GONE);
        productcategorycode = getIntent().getStringExtra("productcategorycode");
        industrycode = getIntent().getStringExtra("industrycode");
        // Expected format is entries separated by ";", each "id,quantity"; for example "A1,2;B7,0"
        // yields two passList beans with quantities 2.0 and 0.0. Each entry needs a comma followed
        // by a number, otherwise indexing or parsing throws here.
        String materials = getIntent().getStringExtra("materials");
        if (!TextUtils.isEmpty(materials)) {
            String[] mater = materials.split(";");
            for (String s : mater) {
                String[] arr = s.split(",");
                MaterialsBean bean = new MaterialsBean();
                bean.setHsicrm_cfg_materialsid(arr[0]);
                bean.setNum(Double.parseDouble(arr[1]));
                passList.add(bean);
            }
        }
        // Starts the initial load; while isfrist is true its success also fetches services, so
        // both tabs are filled without the user switching.
        searchMaterials(100000005);
        // A tab refetches only when its map is still empty, which happens when no response for it
        // has succeeded yet; after one success the map always holds at least the frequently-used
        // group.
        radioButton01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab = 0;
                    listView01.setVisibility(View.VISIBLE);
                    listView02.setVisibility(View.GONE);
                    if (map01.size() == 0)
                        searchMaterials(100000005);
                }
            }
        });
        radioButton02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tab = 1;
                    listView01.setVisibility(View.GONE);
                    listView02.setVisibility(View.VISIBLE);
                    if (map02.size() == 0)
                        searchServices(100000005);
                }
            }
        });
    }

    /**
     * Posts a copy of selectList keeping only beans with quantity above 0, or null when nothing
     * was ever selected. If selectList holds only zero-quantity beans, an empty list is posted
     * instead of null.
     */
    private void doEventmes() {
        if (selectList.size() > 0) {
            List<MaterialsBean> newSelectList = new ArrayList<>();
            for (MaterialsBean bean : selectList) {
                if (bean.getNum() > 0)
                    newSelectList.add(bean);
            }
            EventBus.getDefault().post(new MaterialsMessageEvent(newSelectList));
        } else {
            EventBus.getDefault().post(new MaterialsMessageEvent(null));
        }
    }

    /**
     * 查询物料
     */
    private void searchMaterials(int pageindex) {
        // Without a product category no request is made for either tab; the user only sees a
        // toast.
        if (TextUtils.isEmpty(productcategorycode)) {
            Toast.makeText(MaterialsActivity.this, "产品大类信息未知", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // may touch the views and adapters; the flatMap re-emits each result unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .searchMaterials(productcategorycode, pageindex, industrycode)
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .flatMap(new Func1<UnilifeTotalResult<List<MaterialsBean>>, Observable<UnilifeTotalResult<List<MaterialsBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<MaterialsBean>>> call(UnilifeTotalResult<List<MaterialsBean>> cusRo) {
                        return Observable.just(cusRo);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<MaterialsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse failure only shows a toast; the current lists and
                        // groups are left as they were.
                        Toast.makeText(MaterialsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<MaterialsBean>> cusRo) {
                        // The flag is compared as the exact string "true"; any other value shows
                        // the server's message and leaves the data unchanged.
                        if ("true".equals(cusRo.getFlag())) {
                            resoursList01 = cusRo.getValues();
                            setData01();
                            myAdapter01.notifyDataSetChanged();
                            // The materials list is shown only if the user is still on tab 0 when
                            // the response arrives.
                            if (tab == 0) {
                                listView01.setVisibility(View.VISIBLE);
                                listView02.setVisibility(View.GONE);
                            }
                            // First successful load only; isfrist is cleared in the services
                            // callback, not here.
                            if (isfrist)
                                searchServices(100000005);
                        } else {
                            Toast.makeText(MaterialsActivity.this, cusRo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 查询服务项目
     */
    private void searchServices(int pageindex) {
        if (TextUtils.isEmpty(productcategorycode)) {
            Toast.makeText(MaterialsActivity.this, "产品大类信息未知", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same pipeline as searchMaterials, except the region code from SpUtils is sent as well.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .searchServices(productcategorycode, pageindex, industrycode, SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .flatMap(new Func1<UnilifeTotalResult<List<MaterialsBean>>, Observable<UnilifeTotalResult<List<MaterialsBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<MaterialsBean>>> call(UnilifeTotalResult<List<MaterialsBean>> cusRo) {
                        return Observable.just(cusRo);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<MaterialsBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MaterialsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<MaterialsBean>> cusRo) {
                        if ("true".equals(cusRo.getFlag())) {
                            resoursList02 = cusRo.getValues();
                            setData02();
                            myAdapter02.notifyDataSetChanged();
                            // On the first load the services list stays hidden behind tab 0; on
                            // later loads, which only start from the tab 1 listener, it is made
                            // visible.
                            if (!isfrist) {
                                listView01.setVisibility(View.GONE);
                                listView02.setVisibility(View.VISIBLE);
                            }
                            isfrist = false;
                        } else {
                            Toast.makeText(MaterialsActivity.this, cusRo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds typeList01 and map01 from resoursList01: the frequently-used group comes first and
     * is present even when empty, then classification groups in order of first appearance, then
     * the blank-named group only if it has members. Group numbers count beans with quantity above
     * 0, though getGroupView recounts them when drawing.
     */
    private void setData01() {
        typeList01.clear();
        MaterialsTypeBean materialsTypeBean = new MaterialsTypeBean();
        materialsTypeBean.type = "常用";
        materialsTypeBean.number = 0;
        typeList01.add(materialsTypeBean);
        List<MaterialsBean> list = new ArrayList<>();
        // The empty list is registered now and filled by reference during the loop below.
        map01.put(materialsTypeBean.type,list);
        MaterialsTypeBean null_materialsTypeBean = new MaterialsTypeBean();
        null_materialsTypeBean.type = nullType;
        null_materialsTypeBean.number = 0;
        List<MaterialsBean> nullList = new ArrayList<>();
        // First grouping only: a bean whose id matches a passList entry takes that quantity, or 1
        // if the passed quantity is 0 or less, and is added to selectList. For example, entry
        // "B7,0" makes bean B7 selected with quantity 1.
        for (MaterialsBean bean : resoursList01) {
            if (!passSelectList01) {//select传递前的比较
                for (MaterialsBean passBean : passList) {
                    if (passBean.getHsicrm_cfg_materialsid().equals(bean.getHsicrm_cfg_materialsid())) {
                        if (passBean.getNum() > 0)//大于0的判定为选中
                            bean.setNum(passBean.getNum());
                        else
                            bean.setNum(1);
                        selectList.add(bean);
                    }
                }
            }
            //获取类型名（比如零件 附件）
            if (bean.getHsicrm_classifyname() == null || TextUtils.isEmpty(bean.getHsicrm_isfrequentlyused()) ||
                    !"True".equals(bean.getHsicrm_isfrequentlyused())) {
                // Reached unless the classification name is non-null and the frequently-used field
                // is exactly "True". A bean with a null classification name but the flag "True"
                // still comes here and ends up in the blank group.
                String typeName = bean.getHsicrm_classifyname();
                // Both null and empty names fall into the blank group.
                if (TextUtils.isEmpty(typeName)) {//物料类型为空
                    nullList.add(bean);
                    if (bean.getNum() > 0)//大于0的判定为选中
                        null_materialsTypeBean.number++;
                } else {
                    MaterialsTypeBean categoryBean = new MaterialsTypeBean();
                    categoryBean.type = typeName;
                    boolean isNew = true;
                    // Linear search for an existing group with the same name; a new name adds a
                    // header and a one-element list, a known name appends to its list.
                    for (MaterialsTypeBean typeBean : typeList01) {
                        if (typeBean.type.equals(categoryBean.type)) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        typeList01.add(categoryBean);
                        //获取该类别下的物料列表
                        List<MaterialsBean> categoryList = new ArrayList<>();
                        categoryList.add(bean);
                        map01.put(categoryBean.type, categoryList);
                    } else
                        map01.get(categoryBean.type).add(bean);
                    if (bean.getNum() > 0)//大于0的判定为选中
                        categoryBean.number++;
                }
            }else {
                // Frequently-used beans with a classification name appear only in the first group,
                // not also under their classification.
                list.add(bean);
                if (bean.getNum() > 0)//大于0的判定为选中
                    materialsTypeBean.number++;
            }
        }
        // Appended last, and only when non-empty, so the adapter never shows an empty blank group.
        if (nullList.size() > 0) {
            typeList01.add(null_materialsTypeBean);
            map01.put(null_materialsTypeBean.type, nullList);
        }
        // From now on regrouping this tab keeps the quantities already on the beans and ignores
        // passList.
        passSelectList01 = true;
    }

    /**
     * Same grouping as setData01, applied to the service results in resoursList02 and written into
     * typeList02 and map02; the same passList is used, so a passed id can pre-select an item in
     * either tab.
     */
    private void setData02() {
        typeList02.clear();
        MaterialsTypeBean materialsTypeBean = new MaterialsTypeBean();
        materialsTypeBean.type = "常用";
        materialsTypeBean.number = 0;
        typeList02.add(materialsTypeBean);
        List<MaterialsBean> list = new ArrayList<>();
        // Keyed by the literal rather than the header's field; both are the same string, so the
        // adapter lookup still matches.
        map02.put("常用",list);
        MaterialsTypeBean null_materialsTypeBean = new MaterialsTypeBean();
        null_materialsTypeBean.type = nullType;
        null_materialsTypeBean.number = 0;
        List<MaterialsBean> nullList = new ArrayList<>();
        for (MaterialsBean bean : resoursList02) {
            if (!passSelectList02) {//select传递前的比较
                for (MaterialsBean passBean : passList) {
                    if (passBean.getHsicrm_cfg_materialsid().equals(bean.getHsicrm_cfg_materialsid())) {
                        if (passBean.getNum() > 0)//大于0的判定为选中
                            bean.setNum(passBean.getNum());
                        else
                            bean.setNum(1);
                        selectList.add(bean);
                    }
                }
            }
            //获取类型名（比如零件 附件）
            if (bean.getHsicrm_classifyname() == null || TextUtils.isEmpty(bean.getHsicrm_isfrequentlyused()) ||
                    !"True".equals(bean.getHsicrm_isfrequentlyused())) {
                String typeName = bean.getHsicrm_classifyname();
                if (TextUtils.isEmpty(typeName)) {//物料类型为空
                    nullList.add(bean);
                    if (bean.getNum() > 0)//大于0的判定为选中
                        null_materialsTypeBean.number++;
                } else {
                    MaterialsTypeBean categoryBean = new MaterialsTypeBean();
                    categoryBean.type = typeName;
                    boolean isNew = true;
                    for (MaterialsTypeBean typeBean : typeList02) {
                        if (typeBean.type.equals(categoryBean.type)) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        typeList02.add(categoryBean);
                        //获取该类别下的物料列表
                        List<MaterialsBean> categoryList = new ArrayList<>();
                        categoryList.add(bean);
                        map02.put(categoryBean.type, categoryList);
                    } else
                        map02.get(categoryBean.type).add(bean);
                    if (bean.getNum() > 0)//大于0的判定为选中
                        categoryBean.number++;
                }
            }else {
                list.add(bean);
                if (bean.getNum() > 0)//大于0的判定为选中
                    materialsTypeBean.number++;
            }
        }
        if (nullList.size() > 0) {
            typeList02.add(null_materialsTypeBean);
            map02.put(null_materialsTypeBean.type, nullList);
        }
        // Ends passList pre-selection for the services tab.
        passSelectList02 = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the superclass handles the back press.
        doEventmes();
    }

    /**
     * Children of group i are map.get(typeList.get(i).type); every type in typeList must have a
     * map entry, or the lookups below throw. Row controls change bean quantities and selectList
     * directly, then redraw through notifyDataSetChanged.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        List<MaterialsTypeBean> typeList;
        Map<String, List<MaterialsBean>> map;

        public MyAdapter(List<MaterialsTypeBean> typeList, Map<String, List<MaterialsBean>> map) {
            this.typeList = typeList;
            this.map = map;
        }

        @Override
        public int getGroupCount() {
            return typeList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String type = typeList.get(groupPosition).type;
            return map.get(type).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return typeList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String type = typeList.get(groupPosition).type;
            return map.get(type).get(childPosition);
        }

        /**
         * Ids are plain positions, which is why hasStableIds reports false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * A new view is inflated for every call and convertView is not reused. The "已选择 N件" label
         * counts children with quantity above 0; for example quantities 2, 0 and 0.5 show "已选择
         * 2件". With no such child the label keeps its layout default.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_materials, null);
            TextView typeNameText = (TextView) view.findViewById(R.id.type_name);
            TextView typeNumberText = (TextView) view.findViewById(R.id.type_number);
            String typeName = typeList.get(groupPosition).type;
            int number = 0;
            List<MaterialsBean> sub = map.get(typeList.get(groupPosition).type);
            for (MaterialsBean bean : sub) {
                if (bean.getNum() > 0)//大于0的判定为选中
                    number++;
            }
            if (number > 0)
                typeNumberText.setText("已选择 " + number + "件");
            typeNameText.setText(typeList.get(groupPosition).type);
            return view;
        }

        /**
         * Builds a new row, binds name, "price/unit" and specification, then wires the checkbox,
         * quantity field and add/delete buttons. Each of these writes to the bean looked up again
         * by position.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String typeName = typeList.get(groupPosition).type;
            final MaterialsBean bean = map.get(typeName).get(childPosition);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_materials_listitem, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView guige = (TextView) view.findViewById(R.id.guige);
            final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            final ImageView add = (ImageView) view.findViewById(R.id.add);
            final ImageView del = (ImageView) view.findViewById(R.id.del);
            final EditText num = (EditText) view.findViewById(R.id.num);
            name.setText(bean.getHsicrm_materialname());
            price.setText(bean.getHsicrm_guidingprice() + "/" + bean.getHsicrm_unit());
            guige.setText(bean.getHsicrm_specification());
            // Any non-zero quantity shows the row as checked with its value in the field; a
            // positive value uses icon_delete and a negative one icon_grab_reduce.
            if (bean.getNum() != 0) {
                checkbox.setChecked(true);
                // Concatenating a double prints it with a decimal part, so 2 appears as "2.0".
                num.setText("" + bean.getNum());
                if (bean.getNum() > 0)//大于0的判定为选中
                    del.setImageResource(R.mipmap.icon_delete);
                else
                    del.setImageResource(R.mipmap.icon_grab_reduce);
                num.setEnabled(true);
            } else {
                checkbox.setChecked(false);
                num.setEnabled(false);
            }
            // A tap anywhere on the row goes through the checkbox, so it follows the same listener
            // path as tapping the box.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkbox.performClick();
                }
            });
            // Attached after setChecked above, so binding the row does not fire it.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking always resets the quantity to 1; the contains check keeps a
                        // bean from being listed twice.
                        final MaterialsBean material = map.get(typeList.get(groupPosition).type).get(childPosition);
                        //加入选中列表
                        material.setNum(1);
                        if (!selectList.contains(material))
                            selectList.add(material);
                        MaterialsTypeBean parent_group = (MaterialsTypeBean) getGroup(groupPosition);
                        parent_group.number++;
                        num.setEnabled(true);
                    } else {
                        final MaterialsBean material = map.get(typeList.get(groupPosition).type).get(childPosition);
                        material.setNum(0);
                        //从选中列表中移除
                        selectList.remove(map.get(typeList.get(groupPosition).type).get(childPosition));
                        MaterialsTypeBean parent_group = (MaterialsTypeBean) getGroup(groupPosition);
                        if (parent_group.number > 0) parent_group.number--;
                        num.setEnabled(false);
                    }
                    // Redraws every row and header, so the header count and the enabled state of
                    // the field reflect the change.
                    notifyDataSetChanged();
                }
            });
            // Added after the initial setText, so binding the row does not write back into the
            // bean.
            num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the bean's quantity changes here; the checkbox and selectList stay as
                    // they are, and the row is drawn unchecked at the next redraw.
                    if (TextUtils.isEmpty(s)) {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                    } else {
                        double quantity;
                        try {
                            quantity = Double.parseDouble(s.toString());
                        } catch (NumberFormatException ex) {
                            map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                            return;
                        }
                        // Takes the absolute value and keeps one decimal with half-up rounding;
                        // for example typing "-2.36" stores 2.4. Text that is not a number, such
                        // as a lone ".", is treated like an empty field.
                        BigDecimal bd = BigDecimal.valueOf(Math.abs(quantity * 10) / 10);
                        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                        double rounded = bd.doubleValue();
                        // No redraw is triggered while typing; the header count catches up at the
                        // next notifyDataSetChanged.
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(rounded);
                    }
                }
            });
            // A positive quantity grows by 1 (2.5 becomes 3.5); a checked row at 0 is set to 1; an
            // unchecked row is checked through performClick, which sets 1 and adds it to
            // selectList.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double value = map.get(typeList.get(groupPosition).type).get(childPosition).getNum();
                    if (value > 0) {
                        value += 1;
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(value);
                        notifyDataSetChanged();
                    } else if (checkbox.isChecked()) {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(1);
                        notifyDataSetChanged();
                    } else {
                        checkbox.performClick();
                    }
                }
            });
            // Above 1 the quantity drops by 1; any value above 0 up to 1 becomes 0 and the bean
            // leaves selectList, so that row is drawn unchecked at the redraw. At 0 or below
            // nothing happens.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double value = map.get(typeList.get(groupPosition).type).get(childPosition).getNum();
                    if (value > 1) {
                        value -= 1;
                        // The subtraction can leave binary noise, such as 3.3 - 1 giving
                        // 2.2999999999999998, and rounding to one decimal half-up turns that back
                        // into 2.3.
                        BigDecimal bd = new BigDecimal(value);
                        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                        double rounded = bd.doubleValue();
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(rounded);
                        notifyDataSetChanged();
                    } else if (value > 0) {
                        map.get(typeList.get(groupPosition).type).get(childPosition).setNum(0);
                        //从选中列表中移除
                        selectList.remove(map.get(typeList.get(groupPosition).type).get(childPosition));
                        notifyDataSetChanged();
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Group header: type is both the displayed name and the key into the map, and number counts
     * selected children as updated by setData and the checkbox listener.
     */
    class MaterialsTypeBean {
        public String type;
        public int number;
    }
}
