/*
 * Lets the user pick a five-part fault record (symptom, cause, fault object, repair measure,
 * repair object) from the failures table of a local SQLite database, with one TroubleViewPop tab
 * per part. Each time a tab unfolds, its options are queried by three things: the product type id
 * looked up from the product category code in productCategory, the service category codes mapped
 * from the host's code, and whatever codes the other slots already hold, so earlier choices narrow
 * later lists. Choices are kept in the ids and names arrays by slot, whether the tabs are shown in
 * forward or reversed order. When a click leaves all five slots filled, the comma-joined codes and
 * names are written to the activity's WorkHandleEntity through WorkOrderHandleDao. setOnClick must
 * be called before any tab is unfolded.
 */
package com.talvotec.module.detail.trouble;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.WorkOrderProcessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TroubleCompPopView extends LinearLayout {

    @BindView(R.id.layout_comp)
    LinearLayout compLayout;

    @BindView(R.id.tv_comp_add_del)
    TextView addOrDel;

    @BindView(R.id.tv_comp_reset)
    TextView reset;

    @BindView(R.id.text_layout)
    RelativeLayout textLayout;

    /**
     * Used for toasts and for creating tabs, and cast to WorkOrderProcessActivity when a completed
     * selection is saved.
     */
    Context context;

    private OnTroubleClick onClick;

    /**
     * Last codes read from the host on unfold; productcategorycode is reused by the slot 4 click
     * path that calls sql.
     */
    String servicecategorycode;
    String productcategorycode;
    String servType;
    /**
     * Tab titles in current display order; a toggle replaces the array with the reversed titles.
     * The titles are also the switch keys in every listener and query, so a title must match in
     * all of them.
     */
    String[] tabStr = new String[]{"故障现象", "故障原因", "故障对象", "维修措施", "维修对象"};
    /**
     * Selected code per slot in the fixed order 0 to 4 (symptom, cause, fault object, repair
     * measure, repair object), independent of display order; null or empty means not chosen.
     */
    String[] ids = new String[5];
    /**
     * Names kept at the same index as their codes in ids.
     */
    String[] names = new String[5];
    String tag_name = "";

    /**
     * True for forward order; tabOfSlot uses it to find the child that holds a slot.
     */
    boolean isOrder = true;

    /**
     * Two rows of service category codes for the current code: row 0 feeds fault queries for slots
     * 0 to 2, row 1 feeds repair queries for slots 3 and 4. Null until getServicecategorycode
     * runs.
     */
    private String[][] arrayServicecategorycode;

    // 映射数据
    private Map<String, String[][]> mapServicecategorycode = new HashMap<>();

    /**
     * Three of the map's keys; for these both rows of the entry are equal.
     */
    private String key01 = "T01";
    private String key02 = "T08";
    private String key03 = "T09";
    /**
     * Holds the map's keys; queryFailures and sql only test whether a code is in it.
     */
    private List<String> keySet = new ArrayList<>();

    /**
     * Read by every query; this view neither opens nor closes it.
     */
    private SQLiteDatabase db;

    /**
     * Inflates the pane, adds the five tabs in forward order and binds the two header buttons
     * through ButterKnife onto the inflated view. context must be a WorkOrderProcessActivity,
     * because a click that completes all five slots casts it to fetch the entity, and db must be
     * open for every later query. servType is only used to decide which tabs to hide.
     */
    public TroubleCompPopView(Context context, SQLiteDatabase db, String servType) {
        super(context);
        this.context = context;
        this.db = db;
        this.servType = servType;
        // The layout is inflated without a parent and attached at the end of the constructor, so
        // the bound fields already exist while the tabs are added below.
        View view = View.inflate(context, R.layout.item_order_trouble_pop, null);
        ButterKnife.bind(this, view);

        // Child index equals slot index in this forward order, which tabOfSlot relies on while
        // isOrder is true.
        for (int i = 0; i < tabStr.length; i++) {
            compLayout.addView(new TroubleViewPop(context, tabStr[i], new TroubleViewPop.OnSelectClick() {
                @Override
                public List<ItemBean> onUnfold(String tabName) {
                    // Both codes are re-read from the host on every unfold, so a change on the
                    // host applies to the next list; an empty code shows a toast and returns null
                    // instead of a list.
                    servicecategorycode = onClick.getServCode();
                    productcategorycode = onClick.getProdCode();
                    if (TextUtils.isEmpty(servicecategorycode)) {
                        Toast.makeText(context, "请选择实际服务类型", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    if (TextUtils.isEmpty(productcategorycode)) {
                        Toast.makeText(context, "产品大类信息缺失", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    // Must run before queryFailures, which builds its IN clause from
                    // arrayServicecategorycode; for example the code T04 sets it to {{T01, T04},
                    // {T04}}.
                    getServicecategorycode(servicecategorycode);
                    return queryFailures(productcategorycode, servicecategorycode, tabName);
                }

                @Override
                public void onItemClick(String tabName, ItemBean bean) {
                    // Stores the clicked item in its slot, then tries to fill each neighbouring
                    // slot that is still empty: slot 0 looks at slot 1, slots 1 to 3 look at the
                    // slots on both sides, and slot 4 looks at slot 3. setOneValue only acts when
                    // the neighbour's current list has exactly one entry.
                    switch (tabName) {
                        case "故障现象":
                            ids[0] = bean.code;
                            names[0] = bean.name;
                            if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                setOneValue(1);
                            }
                            break;
                        case "故障原因":
                            ids[1] = bean.code;
                            names[1] = bean.name;
                            if (TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[0])) {
                                setOneValue(0);
                            }
                            if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                setOneValue(2);
                            }
                            break;
                        case "故障对象":
                            ids[2] = bean.code;
                            names[2] = bean.name;
                            if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                setOneValue(1);
                            }
                            if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                setOneValue(3);
                            }
                            break;
                        case "维修措施":
                            ids[3] = bean.code;
                            names[3] = bean.name;
                            if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                setOneValue(2);
                            }
                            if (TextUtils.isEmpty(ids[4]) || TextUtils.isEmpty(ids[4])) {
                                setOneValue(4);
                            }
                            break;
                        case "维修对象":
                            ids[4] = bean.code;
                            names[4] = bean.name;
                            if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                setOneValue(3);
                            } else if ("T02".equals(TroubleCompPopView.this.servicecategorycode)) {
                                sql(productcategorycode, TroubleCompPopView.this.servicecategorycode, tabName);
                            }
                            break;
                    }
                    // The entity is updated only once all five slots are chosen.
                    if (!TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]) && !TextUtils.isEmpty(ids[2]) && !TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[4])) {
                        // 把故障id保存到workHandler表中
                        WorkHandleEntity entity = ((WorkOrderProcessActivity) context).getLocalDataWorkHandleEntity();
                        // The check above covers ids only, so getNames can still return null here
                        // if a chosen item had an empty name. The entity is written again on every
                        // later click while all five slots stay filled.
                        entity.setFailurelogicaltreeids(getIds());
                        entity.setFailurelogicaltreenames(getNames());
                        WorkOrderHandleDao.updateData(entity);
                    }
                }

                @Override
                public void onItemReset(String tabName) {
                    // Clears only the named slot; the other slots and the entity already saved
                    // keep their values, so later queries simply drop this slot's filter.
                    switch (tabName) {
                        case "故障现象":
                            ids[0] = null;
                            names[0] = null;
                            break;
                        case "故障原因":
                            ids[1] = null;
                            names[1] = null;
                            System.out.println("cw1");
                            break;
                        case "故障对象":
                            ids[2] = null;
                            names[2] = null;
                            break;
                        case "维修措施":
                            ids[3] = null;
                            names[3] = null;
                            break;
                        case "维修对象":
                            ids[4] = null;
                            names[4] = null;
                            break;
                    }

                }

            }));
        }
        // Children 0 to 2 are slots 0 to 2 in this forward order. The tabs are hidden, not
        // removed, so reset and tabOfSlot still index all five children.
        if (!TextUtils.isEmpty(servType) && "T02".equals(servType)) {
            // T02 时隐藏前三个选项卡
            compLayout.getChildAt(0).setVisibility(View.GONE);
            compLayout.getChildAt(1).setVisibility(View.GONE);
            compLayout.getChildAt(2).setVisibility(View.GONE);
        }
        // The inflated view is the only child added here; compLayout sits inside it.
        addView(view);
        // Filling the map after the tabs exist is enough, because the map is only read when a tab
        // unfolds.
        initMapServicecategorycode();
    }

    /**
     * Inflates nothing and binds no views, so compLayout stays null and only the query methods
     * that never touch it can be used. The map is still empty at this point, so
     * getServicecategorycode stores {{code}, {code}} for any code given, and keySet stays empty.
     */
    public TroubleCompPopView(Context context, SQLiteDatabase db, String servicecategorycode, String tag, String tag_name) {
        super(context);
        this.context = context;
        this.db = db;
        this.tag_name = tag_name;
        getServicecategorycode(servicecategorycode);
    }


    /**
     * Layout-inflation constructors only call super: db, the tabs and the service category map are
     * not set up, so the query and tab methods need the first constructor.
     */
    public TroubleCompPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TroubleCompPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TroubleCompPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener supplies the service and product category codes that every unfold reads; it is
     * kept until replaced.
     */
    public void setOnClick(OnTroubleClick onClick) {
        this.onClick = onClick;
    }

    /**
     * i is a slot of ids; the tab holding that slot is found for the current order. It selects the single option only
     * when that tab's current list has exactly one item; otherwise it does nothing.
     */
    private void setOneValue(int i) {
        TroubleViewPop viewPop = tabOfSlot(i);
        List<ItemBean> currlist = viewPop.getCurrlist();
        // A null list, or one with zero or several items, leaves the tab unselected; for example a
        // list of two causes is never chosen for the user.
        if (currlist != null && currlist.size() == 1) {
            viewPop.setSelected(currlist.get(0));
        }
    }

    private TroubleViewPop tabOfSlot(int slot) {
        // Forward order uses the slot itself as child index, reversed order uses 4 minus the slot.
        // With isOrder false, slot 1 gives child 5 - 1 - 1 = 3, which in the reversed titles is
        // the cause tab.
        return (TroubleViewPop) compLayout.getChildAt(isOrder ? slot : tabStr.length - 1 - slot);
    }

    @OnClick({R.id.tv_comp_add_del, R.id.tv_comp_reset})
    public void onViewClick(View view) {
        // The first button toggles the tab order and rebuilds all tabs; the second resets them.
        switch (view.getId()) {
            case R.id.tv_comp_add_del:
                // isOrder flips first so that tabOfSlot, used below to hide tabs, already reads
                // the new order.
                isOrder = !isOrder;
                if (isOrder) {
                    tabStr = new String[]{"故障现象", "故障原因", "故障对象", "维修措施", "维修对象"};
                } else {
                    tabStr = new String[]{"维修对象", "维修措施", "故障对象", "故障原因", "故障现象"};
                }
                // All old tabs are dropped and recreated from the new tabStr. ids and names are
                // kept, so earlier choices still filter the new lists, but the stored names are
                // not handed to the new tabs here.
                compLayout.removeAllViews();
                for (int i = 0; i < tabStr.length; i++) {
                    // Same listener as in the constructor, with identical unfold, auto-fill,
                    // completion save and reset behaviour; it is keyed by tab title, so the
                    // reversed order does not change which slot a title writes.
                    compLayout.addView(new TroubleViewPop(context, tabStr[i], new TroubleViewPop.OnSelectClick() {
                        @Override
                        public List<ItemBean> onUnfold(String tabName) {
                            servicecategorycode = onClick.getServCode();
                            productcategorycode = onClick.getProdCode();
                            if (TextUtils.isEmpty(servicecategorycode)) {
                                Toast.makeText(context, "请选择实际服务类型", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                            if(TextUtils.isEmpty(productcategorycode)){
                                Toast.makeText(context, "产品大类信息缺失", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                            getServicecategorycode(servicecategorycode);
                            return queryFailures(productcategorycode, servicecategorycode, tabName);
                        }

                        @Override
                        public void onItemClick(String tabName, ItemBean bean) {
                            switch (tabName) {
                                case "故障现象":
                                    ids[0] = bean.code;
                                    names[0] = bean.name;
                                    if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                        setOneValue(1);
                                    }
                                    break;
                                case "故障原因":
                                    ids[1] = bean.code;
                                    names[1] = bean.name;
                                    if (TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[0])) {
                                        setOneValue(0);
                                    }
                                    if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                        setOneValue(2);
                                    }
                                    break;
                                case "故障对象":
                                    ids[2] = bean.code;
                                    names[2] = bean.name;
                                    if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                        setOneValue(1);
                                    }
                                    if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                        setOneValue(3);
                                    }
                                    break;
                                case "维修措施":
                                    ids[3] = bean.code;
                                    names[3] = bean.name;
                                    if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                        setOneValue(2);
                                    }
                                    if (TextUtils.isEmpty(ids[4]) || TextUtils.isEmpty(ids[4])) {
                                        setOneValue(4);
                                    }
                                    break;
                                case "维修对象":
                                    ids[4] = bean.code;
                                    names[4] = bean.name;
                                    if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                        setOneValue(3);
                                    } else if ("T02".equals(TroubleCompPopView.this.servicecategorycode)) {
                                        sql(productcategorycode, TroubleCompPopView.this.servicecategorycode, tabName);
                                    }
                                    break;
                            }
                            if (!TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]) && !TextUtils.isEmpty(ids[2]) && !TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[4])) {
                                // 把故障id保存到workHandler表中
                                WorkHandleEntity entity = ((WorkOrderProcessActivity) context).getLocalDataWorkHandleEntity();
                                entity.setFailurelogicaltreeids(getIds());
                                entity.setFailurelogicaltreenames(getNames());
                                WorkOrderHandleDao.updateData(entity);
                            }
                        }

                        @Override
                        public void onItemReset(String tabName) {
                            switch (tabName) {
                                case "故障现象":
                                    ids[0] = null;
                                    names[0] = null;
                                    break;
                                case "故障原因":
                                    ids[1] = null;
                                    names[1] = null;
                                    System.out.println("cw1");
                                    break;
                                case "故障对象":
                                    ids[2] = null;
                                    names[2] = null;
                                    break;
                                case "维修措施":
                                    ids[3] = null;
                                    names[3] = null;
                                    break;
                                case "维修对象":
                                    ids[4] = null;
                                    names[4] = null;
                                    break;
                            }

                        }
                    }));
                }
                // tabOfSlot hides the same three slots in either order; in reversed order these
                // are children 4, 3 and 2.
                if ("T02".equals(servType)) {
                    tabOfSlot(0).setVisibility(View.GONE);
                    tabOfSlot(1).setVisibility(View.GONE);
                    tabOfSlot(2).setVisibility(View.GONE);
                }
                // Puts the same twelve entries again, so the map is unchanged, while keySet
                // receives another copy of each key; queryFailures and sql only test membership,
                // so their results stay the same.
                initMapServicecategorycode();
                break;
            case R.id.tv_comp_reset:
                reset();
                break;
        }
    }

    /**
     * Resets the five children by position, which covers every slot in either order. This method
     * itself does not change ids, names or the saved entity.
     */
    public void reset() {
        ((TroubleViewPop) compLayout.getChildAt(0)).reset();
        ((TroubleViewPop) compLayout.getChildAt(1)).reset();
        ((TroubleViewPop) compLayout.getChildAt(2)).reset();
        ((TroubleViewPop) compLayout.getChildAt(3)).reset();
        ((TroubleViewPop) compLayout.getChildAt(4)).reset();
    }

    public String getIds() {
        // Joins the five codes in slot order, for example {A, B, C, D, E} gives A,B,C,D,E; a null
        // or empty slot anywhere yields null instead of a partial string.
        String re = "";
        for (int i = 0; i < ids.length; i++) {
            if (TextUtils.isEmpty(ids[i])) {
                // 防止没有选满 之后的值还是之前的值
                return null;
            }
            re += ids[i] + ",";
        }
        // With five non-empty slots re is never empty here, so the trailing comma is cut.
        return TextUtils.isEmpty(re) ? "" : re.substring(0, re.length() - 1);
    }

    public String getNames() {
        // Same joining and null rule as getIds, applied to names.
        String re = "";
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                // 防止没有选满 之后的值还是之前的值
                return null;
            }
            re += names[i] + ",";
        }
        return TextUtils.isEmpty(re) ? "" : re.substring(0, re.length() - 1);
    }

    /**
     * Stores one selection from outside and shows its name on the tab that holds that slot.
     * setOneValue is then applied to that same slot for the first four tabs only.
     */
    public void troubleItemSelsect(String tabName, ItemBean bean) {
        // Unlike a click inside a tab, this does not save the entity even when all five slots end
        // up filled.
        switch (tabName) {
            case "故障现象":
                ids[0] = bean.code;
                names[0] = bean.name;
                tabOfSlot(0).setName(bean.name);
                setOneValue(0);
                break;
            case "故障原因":
                ids[1] = bean.code;
                names[1] = bean.name;
                tabOfSlot(1).setName(bean.name);
                setOneValue(1);
                break;
            case "故障对象":
                ids[2] = bean.code;
                names[2] = bean.name;
                tabOfSlot(2).setName(bean.name);
                setOneValue(2);
                break;
            case "维修措施":
                ids[3] = bean.code;
                names[3] = bean.name;
                tabOfSlot(3).setName(bean.name);
                setOneValue(3);
                break;
            case "维修对象":
                ids[4] = bean.code;
                names[4] = bean.name;
                tabOfSlot(4).setName(bean.name);
                break;
        }
    }

    /**
     * 初始化Map对象
     */
    private void initMapServicecategorycode() {
        // Each entry maps a service category code to two code lists: row 0 feeds the IN clause of
        // queries for slots 0 to 2, row 1 the queries for slots 3 and 4.
        mapServicecategorycode.put(key01, new String[][]{{"T01"}, {"T01"}});
        mapServicecategorycode.put(key02, new String[][]{{"T01", "T08"}, {"T01", "T08"}});
        mapServicecategorycode.put(key03, new String[][]{{"T01", "T09"}, {"T01", "T09"}});
        // From here on, row 0 also admits T01 while row 1 keeps only the key itself; for T04,
        // symptom lists match T01 or T04 rows and repair measure lists only T04 rows.
        mapServicecategorycode.put("T04", new String[][]{{"T01", "T04"}, {"T04"}});
        mapServicecategorycode.put("T05", new String[][]{{"T01", "T05"}, {"T05"}});
        mapServicecategorycode.put("T10", new String[][]{{"T01", "T10"}, {"T10"}});
        mapServicecategorycode.put("T06", new String[][]{{"T01", "T06"}, {"T06"}});
        mapServicecategorycode.put("T16", new String[][]{{"T01", "T16"}, {"T16"}});
        mapServicecategorycode.put("T17", new String[][]{{"T01", "T17"}, {"T17"}});
        mapServicecategorycode.put("T18", new String[][]{{"T01", "T18"}, {"T18"}});
        mapServicecategorycode.put("T19", new String[][]{{"T01", "T19"}, {"T19"}});
        mapServicecategorycode.put("T07", new String[][]{{"T01", "T07"}, {"T07"}});

        //初始化
        Set<String> se = mapServicecategorycode.keySet();
        // The keys come in HashMap iteration order, which is unspecified; this does not matter
        // because only membership is tested.
        for (String aSe : se) {
            keySet.add(aSe);
        }
    }

    /**
     * 实际服务类型
     *
     * @param servicecategorycode 实际服务类型编码
     */
    private void getServicecategorycode(String servicecategorycode) {
        // A code with no entry, such as T02, gets itself as the only code in both rows, so
        // arrayServicecategorycode is never null after this call; a null code takes the same
        // branch and stores {{null}, {null}}.
        if (mapServicecategorycode.get(servicecategorycode) == null) {
            arrayServicecategorycode = new String[][]{{servicecategorycode}, {servicecategorycode}};
        } else {
            arrayServicecategorycode = mapServicecategorycode.get(servicecategorycode);
        }
    }

    /**
     * 根据产品大类编码查询产品类型id
     *
     * @param hsicrm_productcategorycode 产品大类编码
     * @return 产品类型id
     */
    private String queryTypeofproductid(String hsicrm_productcategorycode) {
        // Only the first matching row is read; the result is null when the product category code
        // has no row.
        String hsicrm_cfg_typeofproductid = "SELECT p.hsicrm_cfg_typeofproductid FROM productCategory p WHERE p.hsicrm_productcategorycode = ?";
        //查询数据
        Cursor cursor = db.rawQuery(hsicrm_cfg_typeofproductid, new String[]{String.valueOf(hsicrm_productcategorycode)});
        String typeOfProductId = null;
        // moveToFirst is false for an empty result, which leaves the id null.
        if (cursor.moveToFirst()) {
            typeOfProductId = cursor.getString(cursor.getColumnIndex("hsicrm_cfg_typeofproductid"));
        }
        cursor.close();

        return typeOfProductId;
    }

    /**
     * 故障逻辑树 公共查询
     *
     * @param productcategorycode 产品大类编码
     * @param servicecategorycode 实际服务类型编码
     * @return 选项列表
     */
    public List<ItemBean> queryFailures(String productcategorycode, String servicecategorycode, String tabName) {
        // Fires only if getServicecategorycode has never run, since that method always sets the
        // field.
        if (arrayServicecategorycode == null) {
            Toast.makeText(context, "没有对应的实际服务类型关系", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 产品类型id
        String typeOfProductId = queryTypeofproductid(productcategorycode);

        // Without a product type id no failures row can match, so the user is told and null is
        // returned.
        if (TextUtils.isEmpty(typeOfProductId)) {
            Toast.makeText(context, "故障逻辑数据中没有查询到对应产品大类编码", Toast.LENGTH_SHORT).show();
            return null;
        }


        // Checked after the product lookup; an empty code returns null without a toast.
        if (TextUtils.isEmpty(servicecategorycode)) {
            return null;
        }
        // 服务类型在映射中且不是 T01/T08/T09 时为 true，此时不加另一组编码条件
        boolean isFixedfailurecausecode = false;

        // Examples: T04 gives true, T08 gives false, and an unmapped T02 gives false because
        // keySet holds only the mapped codes.
        if (!TextUtils.isEmpty(servicecategorycode) && ("T01".equals(servicecategorycode) || "T08".equals(servicecategorycode)
                || "T09".equals(servicecategorycode))) {
            isFixedfailurecausecode = false;
        } else {
            for (String aList : keySet) {
                if (servicecategorycode.equals(aList)) {
                    isFixedfailurecausecode = true;
                    break;
                }
            }
        }
        // Each case starts from makeSql and makeSqlArgs, then appends one AND clause and one
        // argument together for each filled slot, which keeps placeholders and arguments in the
        // same order.
        String sql = null;
        List<String> args = new ArrayList<>();
        switch (tabName) {
            //故障现象
            case "故障现象":
                // Example with code T04, ids[1] = C1 and ids[3] = M1: the query has IN (?, ?), the
                // args are T01, T04, the type id and C1, and M1 is skipped because the flag is
                // true.
                sql = makeSql(0, typeOfProductId, "hsicrm_failurecode,hsicrm_failurename");
                args = makeSqlArgs(0, typeOfProductId);
                //故障原因
                if (!TextUtils.isEmpty(ids[1])) {
                    sql += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }

                //故障对象
                if (!TextUtils.isEmpty(ids[2])) {
                    sql += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                // The slot 3 and 4 filters only apply when the flag is false, for example for T01.
                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case "故障原因":
                sql = makeSql(0, typeOfProductId, "hsicrm_failurecausecode,hsicrm_failurecausename");
                args = makeSqlArgs(0, typeOfProductId);
                //故障现象
                if (!TextUtils.isEmpty(ids[0])) {
                    sql += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }

                //故障对象
                if (!TextUtils.isEmpty(ids[2])) {
                    sql += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }


                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case "故障对象":
                sql = makeSql(0, typeOfProductId, "targetoffailurecausecode,targetoffailurecausename");
                args = makeSqlArgs(0, typeOfProductId);

                //故障现象
                if (!TextUtils.isEmpty(ids[0])) {
                    sql += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                //故障原因
                if (!TextUtils.isEmpty(ids[1])) {
                    sql += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }

                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case "维修措施":
                // Repair lists use row 1 of the code table, so for T04 only T04 rows are listed.
                // The sibling repair slot always filters, while the three fault slots filter only
                // when the flag is false.
                sql = makeSql(1, typeOfProductId, "hsicrm_maintenancemeasurecode,hsicrm_maintenancemeasurename");
                args = makeSqlArgs(1, typeOfProductId);

                //维修对象编码
                if (!TextUtils.isEmpty(ids[4])) {
                    sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }
                if (!isFixedfailurecausecode) {
                    //故障现象
                    if (!TextUtils.isEmpty(ids[0])) {
                        sql += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    //故障原因
                    if (!TextUtils.isEmpty(ids[1])) {
                        sql += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    //故障对象
                    if (!TextUtils.isEmpty(ids[2])) {
                        sql += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
            case "维修对象":
                sql = makeSql(1, typeOfProductId, "hsicrm_maintenancemeasureobjectcode,hsicrm_maintenancemeasureobjectname");
                args = makeSqlArgs(1, typeOfProductId);

                // 维修措施
                if (!TextUtils.isEmpty(ids[3])) {
                    sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                    args.add(ids[3]);
                }
                if (!isFixedfailurecausecode) {
                    //故障现象
                    if (!TextUtils.isEmpty(ids[0])) {
                        sql += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    //故障原因
                    if (!TextUtils.isEmpty(ids[1])) {
                        sql += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    //故障对象
                    if (!TextUtils.isEmpty(ids[2])) {
                        sql += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
        }

        //查询数据
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        // An empty result gives null rather than an empty list, the same value the error paths
        // return. getCount does not move the cursor, so createTroubleBeanList still starts before
        // the first row.
        List<ItemBean> list = cursor.getCount() > 0 ? createTroubleBeanList(cursor, tabName) : null;
        cursor.close();
        return list;
    }

    // 生成公共Sql
    private String makeSql(int index, String typeOfProductId, String column) {
        // index 0 selects row 0 of arrayServicecategorycode and any other value selects row 1.
        // Only lengths 1 and 2 produce a statement; every row this class stores has one of those
        // lengths.
        String sql = null;
        if (index == 0) {
            int length = arrayServicecategorycode[0].length;
            if (length == 1) {
                // DISTINCT collapses rows that share the two selected columns, so each option
                // appears once; the product type id is compared case-insensitively through UPPER.
                sql = "SELECT  DISTINCT " + column + " FROM failures f WHERE f.hsicrm_servicecategorycode IN (?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            } else if (length == 2) {
                sql = "SELECT  DISTINCT " + column + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?, ?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            }
        } else {
            int length = arrayServicecategorycode[1].length;
            if (length == 1) {
                sql = "SELECT  DISTINCT " + column + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            } else if (length == 2) {
                sql = "SELECT  DISTINCT " + column + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?, ?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            }
        }

        return sql;
    }

    // 公共Sql的参数
    private List<String> makeSqlArgs(int index, String typeOfProductId) {
        List<String> args = new ArrayList<>();
        // The arguments are the row's codes followed by the type id, matching the IN placeholders
        // and the id placeholder of makeSql; for example row {T01, T04} and id P give [T01, T04,
        // P].
        String[] codes = arrayServicecategorycode[index == 0 ? 0 : 1];
        // Codes are only added for lengths 1 and 2, the same lengths makeSql accepts.
        if (codes.length == 1 || codes.length == 2) {
            for (String code : codes) {
                args.add(code);
            }
        }
        args.add(typeOfProductId);
        return args;
    }

    /**
     * Runs the same filtered search as queryFailures, but selects whole rows and writes them into
     * ids and names instead of returning options; it always returns null. Its only caller is the
     * slot 4 click with service category T02, and there the flag below is false because T02 is not
     * a mapped key, so every filled slot filters the rows.
     */
    private List<ItemBean> sql(String productcategorycode, String servicecategorycode, String tabName) {
        if (arrayServicecategorycode == null) {
            Toast.makeText(context, "没有对应的实际服务类型关系", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 产品类型id
        String typeOfProductId = queryTypeofproductid(productcategorycode);

        // Same product and code checks as queryFailures, with the same toasts.
        if (TextUtils.isEmpty(typeOfProductId)) {
            Toast.makeText(context, "故障逻辑数据中没有查询到对应产品大类编码", Toast.LENGTH_SHORT).show();
            return null;
        }


        if (TextUtils.isEmpty(servicecategorycode)) {
            return null;
        }
        // 服务类型在映射中且不是 T01/T08/T09 时为 true，此时不加另一组编码条件
        boolean isFixedfailurecausecode = false;

        // Same flag rule as in queryFailures.
        if (!TextUtils.isEmpty(servicecategorycode) && ("T01".equals(servicecategorycode) || "T08".equals(servicecategorycode)
                || "T09".equals(servicecategorycode))) {
            isFixedfailurecausecode = false;
        } else {
            for (String aList : keySet) {
                if (servicecategorycode.equals(aList)) {
                    isFixedfailurecausecode = true;
                    break;
                }
            }
        }


        String sql = null;
        List<String> args = new ArrayList<>();
        // The filters per tab match queryFailures, except that the slot 4 case also filters on
        // ids[4] itself.
        switch (tabName) {
            //故障现象
            case "故障现象":
                // makeSql1 selects every column so that the loop below can read all ten code and
                // name columns from one row.
                sql = makeSql1(0, typeOfProductId);
                args = makeSqlArgs(0, typeOfProductId);

                //故障原因
                if (!TextUtils.isEmpty(ids[1])) {
                    sql += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }

                //故障对象
                if (!TextUtils.isEmpty(ids[2])) {
                    sql += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case "故障原因":
                sql = makeSql1(0, typeOfProductId);
                args = makeSqlArgs(0, typeOfProductId);

                //故障现象
                if (!TextUtils.isEmpty(ids[0])) {
                    sql += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }

                //故障对象
                if (!TextUtils.isEmpty(ids[2])) {
                    sql += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case "故障对象":
                sql = makeSql1(0, typeOfProductId);
                args = makeSqlArgs(0, typeOfProductId);

                //故障现象
                if (!TextUtils.isEmpty(ids[0])) {
                    sql += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                //故障原因
                if (!TextUtils.isEmpty(ids[1])) {
                    sql += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }

                if (!isFixedfailurecausecode) {
                    //维修对象编码
                    if (!TextUtils.isEmpty(ids[4])) {
                        sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    // 维修措施
                    if (!TextUtils.isEmpty(ids[3])) {
                        sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }

                break;
            case "维修措施":
                sql = makeSql1(1, typeOfProductId);
                args = makeSqlArgs(1, typeOfProductId);

                //维修对象编码
                if (!TextUtils.isEmpty(ids[4])) {
                    sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }
                if (!isFixedfailurecausecode) {
                    //故障现象
                    if (!TextUtils.isEmpty(ids[0])) {
                        sql += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    //故障原因
                    if (!TextUtils.isEmpty(ids[1])) {
                        sql += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    //故障对象
                    if (!TextUtils.isEmpty(ids[2])) {
                        sql += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
            case "维修对象":
                sql = makeSql1(1, typeOfProductId);
                args = makeSqlArgs(1, typeOfProductId);

                // 维修措施
                if (!TextUtils.isEmpty(ids[3])) {
                    sql += " AND f.hsicrm_maintenancemeasurecode = ?";
                    args.add(ids[3]);
                }
                //维修对象编码
                if (!TextUtils.isEmpty(ids[4])) {
                    // On the only call path ids[4] has just been set to the clicked code, so rows
                    // are limited to that repair object.
                    sql += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }
                if (!isFixedfailurecausecode) {
                    //故障现象
                    if (!TextUtils.isEmpty(ids[0])) {
                        sql += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    //故障原因
                    if (!TextUtils.isEmpty(ids[1])) {
                        sql += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    //故障对象
                    if (!TextUtils.isEmpty(ids[2])) {
                        sql += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
        }

        //查询数据，用结果行填充各选项卡的编码和名称
        Cursor cursor1 = db.rawQuery(sql, args.toArray(new String[0]));
        // Each row overwrites all five slots; with three matching rows the third row's values
        // remain. Zero rows leave ids and names unchanged.
        if (cursor1.getCount() > 0) {
            while (cursor1.moveToNext()) {
                // tabStr only sets the visiting order; each title writes its own fixed slot, so
                // forward and reversed order give the same result.
                for (int i = 0; i < tabStr.length; i++) {
                    switch (tabStr[i]) {
                        //故障现象
                        case "故障现象":
                            ids[0] = cursor1.getString(cursor1.getColumnIndex("hsicrm_failurecode"));
                            names[0] = cursor1.getString(cursor1.getColumnIndex("hsicrm_failurename"));
                            break;
                        case "故障原因":
                            ids[1] = cursor1.getString(cursor1.getColumnIndex("hsicrm_failurecausecode"));
                            names[1] = cursor1.getString(cursor1.getColumnIndex("hsicrm_failurecausename"));
                            break;
                        case "故障对象":
                            ids[2] = cursor1.getString(cursor1.getColumnIndex("targetoffailurecausecode"));
                            names[2] = cursor1.getString(cursor1.getColumnIndex("targetoffailurecausename"));
                            break;
                        case "维修措施":
                            ids[3] = cursor1.getString(cursor1.getColumnIndex("hsicrm_maintenancemeasurecode"));
                            names[3] = cursor1.getString(cursor1.getColumnIndex("hsicrm_maintenancemeasurename"));
                            break;
                        case "维修对象":
                            ids[4] = cursor1.getString(cursor1.getColumnIndex("hsicrm_maintenancemeasureobjectcode"));
                            names[4] = cursor1.getString(cursor1.getColumnIndex("hsicrm_maintenancemeasureobjectname"));
                            break;
                    }
                }

            }
        }
        cursor1.close();
        return null;
    }

    // 生成公共Sql
    private String makeSql1(int index, String typeOfProductId) {
        // Same placeholder rules as makeSql; only the selected columns differ.
        String sql = null;
        if (index == 0) {
            int length = arrayServicecategorycode[0].length;

            if (length == 1) {
                sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            } else if (length == 2) {
                sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?, ?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            }
        } else {
            int length = arrayServicecategorycode[1].length;
            if (length == 1) {
                sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            } else if (length == 2) {
                sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?, ?) AND UPPER(f.hsicrm_cfg_typeofproductid) = UPPER(?)";
            }
        }

        return sql;
    }


    private List<ItemBean> createTroubleBeanList(Cursor cursor, String tabName) {
        // Reads from the cursor's current position, so it must receive a cursor that has not yet
        // been moved, as queryFailures passes.
        List<ItemBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(createTroubleBean(cursor, tabName));
        }
        return list;
    }

    private ItemBean createTroubleBean(Cursor cursor, String tabName) {
        // The tab title picks which code and name columns to read, and these match the columns
        // makeSql selects for that title; an unknown title leaves code and name null.
        ItemBean troubleModel = new ItemBean();
        switch (tabName) {
            //故障现象
            case "故障现象":
                troubleModel.code = cursor.getString(cursor.getColumnIndex("hsicrm_failurecode"));
                troubleModel.name = cursor.getString(cursor.getColumnIndex("hsicrm_failurename"));
                break;
            case "故障原因":
                troubleModel.code = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausecode"));
                troubleModel.name = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausename"));
                break;
            case "故障对象":
                troubleModel.code = cursor.getString(cursor.getColumnIndex("targetoffailurecausecode"));
                troubleModel.name = cursor.getString(cursor.getColumnIndex("targetoffailurecausename"));
                break;
            case "维修措施":
                troubleModel.code = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurecode"));
                troubleModel.name = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurename"));
                break;
            case "维修对象":
                troubleModel.code = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectcode"));
                troubleModel.name = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectname"));
                break;
        }
        return troubleModel;
    }

    /**
     * 查询 故障  维修措施  维修对象的值
     *
     * @param id    编码
     * @param index 位置 0-4 依次为故障现象、故障原因、故障对象、维修措施、维修对象
     * @return string
     */
    public String queryItem(String id, int index) {
        // Looks a code up in the failures table without any product type or service category
        // filter; limit 1 takes the first match.
        ItemBean troubleModel = null;
        Cursor cursor = null;
        String sql;
        // index follows the same slot order as ids.
        switch (index) {
            case 0:// 故障现象
                sql = "SELECT hsicrm_failurecode,hsicrm_failurename FROM failures f WHERE  f.hsicrm_failurecode = ?  limit 1";
                // String.valueOf turns a null id into the text null, which is then searched for as
                // a code.
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor.moveToFirst()) {
                    troubleModel = createTroubleBean(cursor, "故障现象");
                }
                break;
            case 1://故障原因
                sql = "SELECT hsicrm_failurecausecode,hsicrm_failurecausename FROM failures f WHERE  f.hsicrm_failurecausecode = ?  limit 1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor.moveToFirst()) {
                    troubleModel = createTroubleBean(cursor, "故障原因");
                }
                break;
            case 2://故障对象
                sql = "SELECT targetoffailurecausecode,targetoffailurecausename FROM failures f WHERE  f.targetoffailurecausecode = ?  limit 1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor.moveToFirst()) {
                    troubleModel = createTroubleBean(cursor, "故障对象");
                }
                break;
            case 3://维修措施
                sql = "SELECT hsicrm_maintenancemeasurecode,hsicrm_maintenancemeasurename FROM failures f WHERE  f.hsicrm_maintenancemeasurecode = ?  limit 1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor.moveToFirst()) {
                    troubleModel = createTroubleBean(cursor, "维修措施");
                }
                break;
            case 4://维修对象
                sql = "SELECT hsicrm_maintenancemeasureobjectcode,hsicrm_maintenancemeasureobjectname FROM failures f WHERE  f.hsicrm_maintenancemeasureobjectcode = ?   limit 1";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor.moveToFirst()) {
                    troubleModel = createTroubleBean(cursor, "维修对象");
                }
                break;

        }
        // cursor stays null when index is outside 0 to 4, because no query runs then.
        if (cursor != null) {
            cursor.close();
        }
        // troubleModel stays null for an index outside 0 to 4 or when no row matches the code.
        if (troubleModel == null) {
            return null;
        }
        return troubleModel.name;
    }


    /**
     * Applied only when ids has exactly five entries. names must have at least as many, and
     * compLayout must hold five tabs. The tab holding slot i receives names[i] in either order.
     */
    public void setIds(String[] ids, String[] names) {
        // Any other length leaves every slot unchanged.
        if (ids.length == 5) {
            for (int i = 0; i < ids.length; i++) {
                // The caller's element values are copied into this view's own arrays; no auto-fill
                // and no entity save happen here, unlike a click in a tab.
                this.ids[i] = ids[i];
                this.names[i] = names[i];
                tabOfSlot(i).setName(names[i]);
            }
        }
    }

    /**
     * Host callback giving the codes behind every list query: getServCode returns the service
     * category code looked up in the map, and getProdCode returns the product category code
     * resolved to a product type id. Both are read on every unfold, and an empty value shows a
     * toast and opens no list.
     */
    public interface OnTroubleClick {
        String getServCode();

        String getProdCode();
    }
}
