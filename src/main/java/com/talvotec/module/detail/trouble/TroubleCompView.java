/*
 * Shows five TroubleView rows, one each for failure symptom, failure cause, failure target,
 * maintenance measure and measure object, and keeps the chosen code and name of each slot in the
 * shared ids and names arrays. When a row unfolds, its callback reads the service and product
 * codes from the host's OnTroubleClick. It maps the service code to two service-code lists,
 * resolves the product type id, and queries the local failures table for that row's column,
 * narrowed by whatever the other slots already hold. Picking an item stores it, calls setSelected
 * on neighbouring rows that have a single candidate, and, once all five slots are filled, writes
 * the comma-joined ids and names into the host activity's WorkHandleEntity through
 * WorkOrderHandleDao. The tv_comp_add_del view flips the display order and rebuilds the rows, so
 * slotView translates a slot number into a child position. setOnClick must be called before any
 * row is unfolded.
 */
package com.talvotec.module.detail.trouble;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.service.WorkAirDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TroubleCompView extends LinearLayout {

    /**
     * Holds the five TroubleView rows; a child's position is its display position, which equals
     * its slot only while isOrder is true.
     */
    @BindView(R.id.layout_comp)
    LinearLayout compLayout;
    @BindView(R.id.text_layout)
    LinearLayout textLayout;
    @BindView(R.id.tv_trouble_comp)
    TextView compTrouble;
    @BindView(R.id.tv_comp_reset)
    TextView reset;
    @BindView(R.id.tv_comp_add_del)
    TextView addOrDel;

    /**
     * Row titles in display order. Every callback, query and cursor reader switches on these exact
     * strings to find a slot, so renaming a title means changing all of those switches. The
     * tv_comp_add_del handler replaces this array with the same five titles in reverse.
     */
    String[] tabStr = new String[]{"故障现象", "故障原因", "故障对象", "维修措施", "维修对象"};

    Context context;

    /**
     * Selected codes by slot, independent of display order: 0 failure symptom, 1 failure cause, 2
     * failure target, 3 maintenance measure, 4 measure object. A null or empty entry means the
     * slot is unselected, and the query builders then leave out that slot's filter.
     */
    String[] ids = new String[5];
    /**
     * Display names parallel to ids, slot for slot. getNames joins them in the same order that
     * getIds joins the codes.
     */
    String[] names = new String[5];

    //存放当前的故障逻辑树code
    String productcategorycode;//产品大类
    /**
     * Like productcategorycode, this is re-read from onClick on every unfold. Item clicks use the
     * value from the most recent unfold, not the constructor's serviceCode.
     */
    String servicecategorycode;//实际服务类型（型号）code

    /**
     * true for the default title order, false for the reversed one. slotView reads it to map a
     * slot to a child.
     */
    boolean isOrder = true;//是故障还是维修的顺序

    /**
     * The database passed to the constructor. Every query in this view runs on it; the
     * attribute-set constructors never set it.
     */
    private SQLiteDatabase db;
    /**
     * Code from the constructor. It is used only to hide the three failure rows when it equals
     * T02, and never for queries.
     */
    private String serviceCode;
    /**
     * Set by getServicecategorycode on each unfold and null before the first one. makeSql,
     * makeSql1 and makeSqlArgs read row 0 for the three failure titles and row 1 for the two
     * maintenance titles.
     */
    private String[][] arrayServicecategorycode;//{服务类型,待补充的服务类型}

    /**
     * Service code to the pair of code lists that are substituted into the IN (...) filter. Codes
     * not in the map fall back to the code itself in both rows.
     */
    private Map<String, String[][]> mapServicecategorycode = new HashMap<>();
    /**
     * key01 to key03 hold T01, T08 and T09. These three keys map to the same list in both rows, so
     * they never count as special cases.
     */
    private String key01 = "T01";
    private String key02 = "T08";
    private String key03 = "T09";
    /**
     * A copy of the map's keys. queryFailures and sql scan it to decide isException, and each call
     * to initMapServicecategorycode appends the keys again.
     */
    private List<String> keySet = new ArrayList<>();//服务类型编码集合(需要特殊处理)


    /**
     * This constructor and the next two only pass on to LinearLayout. They inflate no rows and set
     * no database, context or map; only the (Context, SQLiteDatabase, String) constructor builds a
     * working view.
     */
    public TroubleCompView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TroubleCompView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public TroubleCompView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the working view: it stores the context, database and service code, inflates the
     * layout, adds the five rows in default order, hides the failure rows for T02, and fills the
     * service-code map.
     */
    public TroubleCompView(Context context, SQLiteDatabase db, String serviceCode) {
        super(context);
        this.context = context;
        this.db = db;
        this.serviceCode = serviceCode;

        // The layout is inflated without a parent and attached only at addView below. ButterKnife
        // binds the fields from that inflated tree, so compLayout exists before the loop adds rows
        // to it.
        View view = inflate(context, R.layout.item_orderdetail_trouble, null);
        ButterKnife.bind(this, view);

        // Each row gets its own anonymous callback, but all of them read and write the same ids
        // and names arrays. Each callback finds its slot from the title, so the same code works in
        // either display order.
        for (int i = 0; i < tabStr.length; i++) {//初始化
            TroubleView troubleView = new TroubleView(context, tabStr[i], new TroubleView.OnSelectClick() {
                // Hides the grid of all five rows by child position, then returns the candidates
                // for the tapped title. It returns null when a code is missing or the query finds
                // nothing.
                @Override
                public List<ItemBean> onUnfold(String title) {
                    ((TroubleView) compLayout.getChildAt(0)).troubleGrid.setVisibility(GONE);
                    ((TroubleView) compLayout.getChildAt(1)).troubleGrid.setVisibility(GONE);
                    ((TroubleView) compLayout.getChildAt(2)).troubleGrid.setVisibility(GONE);
                    ((TroubleView) compLayout.getChildAt(3)).troubleGrid.setVisibility(GONE);
                    ((TroubleView) compLayout.getChildAt(4)).troubleGrid.setVisibility(GONE);
                    // The host is asked again on every unfold, so a service type or product
                    // changed in the host is picked up the next time a row opens.
                    servicecategorycode = onClick.getServCode();
                    productcategorycode = onClick.getProdCode();
                    // With no service code or no product code, the method shows a toast and
                    // returns null without touching the database.
                    if (TextUtils.isEmpty(servicecategorycode)) {
                        Toast.makeText(context, "请选择实际服务类型", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    if (TextUtils.isEmpty(productcategorycode)) {
                        Toast.makeText(context, "产品大类信息缺失", Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    // Must run before queryFailures, because makeSql and makeSqlArgs read the
                    // arrayServicecategorycode it sets.
                    getServicecategorycode(servicecategorycode);
                    return queryFailures(productcategorycode, servicecategorycode, title);
                }

                // Stores the picked item in its slot, offers single-candidate neighbours to
                // setOneValue, and persists the full set once every slot is filled. The title is
                // mapped to a slot below, so display order does not matter.
                @Override
                public void onItemClick(String title, ItemBean selectItem) {
                    int index = -1;
                    switch (title) {
                        case "故障现象":
                            index = 0;
                            break;
                        case "故障原因":
                            index = 1;
                            break;
                        case "故障对象":
                            index = 2;
                            break;
                        case "维修措施":
                            index = 3;
                            break;
                        case "维修对象":
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Slot 0's only neighbour is slot 1. When slot 1 is still empty and
                            // its row holds exactly one candidate, setOneValue selects it.
                            ids[0] = selectItem.code;
                            names[0] = selectItem.name;
                            //当前维护项只有一个值的情况下
                            if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                setOneValue(1);
                            }
                            break;
                        case 1:
                            // Slot 1 sits between slots 0 and 2, so both of those are offered to
                            // setOneValue when empty. The same pattern gives slot 2 the neighbours
                            // 1 and 3, and slot 3 the neighbours 2 and 4.
                            ids[1] = selectItem.code;
                            names[1] = selectItem.name;
                            //当前维护项只有一个值的情况下
                            if (TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[0])) {
                                setOneValue(0);
                            }
                            if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                setOneValue(2);
                            }
                            break;
                        case 2:
                            ids[2] = selectItem.code;
                            names[2] = selectItem.name;
                            //当前维护项只有一个值的情况下
                            if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                setOneValue(1);
                            }

                            if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                setOneValue(3);
                            }
                            break;
                        case 3:
                            ids[3] = selectItem.code;
                            names[3] = selectItem.name;
                            //当前维护项只有一个值的情况下
                            if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                setOneValue(2);
                            }
                            if (TextUtils.isEmpty(ids[4]) || TextUtils.isEmpty(ids[4])) {
                                setOneValue(4);
                            }
                            break;
                        case 4:
                            ids[4] = selectItem.code;
                            names[4] = selectItem.name;
                            // The measure object is the last slot. Once the measure in slot 3 is
                            // also set, a T02 service fills all five slots from the database.
                            // Otherwise slot 3 is offered to setOneValue.
                            if (!TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[3])) {
                                //服务类型为T02时，按已选项回填其余编码
                                if ("T02".equals(servicecategorycode)) {
                                    // The return value is ignored. sql writes the matched row into
                                    // ids and names, so the completeness check just below can pass
                                    // even though slots 0 to 2 were never picked by hand.
                                    sql(productcategorycode, servicecategorycode, title);
                                }
                            } else {
                                //当前维护项只有一个值的情况下
                                setOneValue(3);
                            }
                            break;
                    }

                    //检查编码是否都已选择
                    if (!TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]) &&
                            !TextUtils.isEmpty(ids[2]) && !TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[4])) {

                        // 获取实体，并且更新
                        WorkHandleEntity localDataWorkHandleEntity = localDataWorkHandleEntity();
                        // Both getters return non-null here, because the condition above
                        // guarantees that all five slots are non-empty. Example: ids {a,b,c,d,e}
                        // become "a,b,c,d,e".
                        localDataWorkHandleEntity.setFailurelogicaltreeids(getIds());
                        localDataWorkHandleEntity.setFailurelogicaltreenames(getNames());
                        // Persists the entity returned by the host activity. Nothing is written
                        // while any slot is still empty.
                        WorkOrderHandleDao.updateData(localDataWorkHandleEntity);
                    }
                }

                // Clears only the slot that belongs to the title and writes nothing to storage.
                // Later queries then drop that slot's filter, so the other rows see a wider
                // candidate list.
                @Override
                public void onItemReset(String title) {
                    int index = -1;
                    switch (title) {
                        case "故障现象":
                            index = 0;
                            break;
                        case "故障原因":
                            index = 1;
                            break;
                        case "故障对象":
                            index = 2;
                            break;
                        case "维修措施":
                            index = 3;
                            break;
                        case "维修对象":
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                            ids[0] = null;
                            names[0] = null;
                            break;
                        case 1:
                            ids[1] = null;
                            names[1] = null;
                            // Uses the same slot mapping as onItemClick.
                            System.out.println("cw1");
                            break;
                        case 2:
                            ids[2] = null;
                            names[2] = null;
                            break;
                        case 3:
                            ids[3] = null;
                            names[3] = null;
                            break;
                        case 4:
                            ids[4] = null;
                            names[4] = null;
                            break;
                    }
                }
            });
            // Children are added in tabStr order, so here child i shows tabStr[i].
            compLayout.addView(troubleView);
        }

        // 如果实际服务类型为T02，隐藏故障相关的选择项
        if (!TextUtils.isEmpty(serviceCode) && "T02".equals(serviceCode)) {
            compLayout.getChildAt(0).setVisibility(GONE);
            compLayout.getChildAt(1).setVisibility(GONE);
            compLayout.getChildAt(2).setVisibility(GONE);
        }

        // Attaches the inflated tree, which already holds the rows, to this layout.
        addView(view);

        // The map must be filled before the first query runs. Queries start only when the user
        // unfolds a row, which happens after construction.
        initMapServicecategorycode();
    }

    /**
     * 当前维护项只有一个值的情况下
     *
     * @param index
     */
    private void setOneValue(int index) {
        // Reads the candidate list currently held by the row that shows this slot. slotView finds
        // the correct row in either display order.
        List<ItemBean> currlist = slotView(index).getCurrlist();
        // Only a list with exactly one entry leads to a selection. A null list, an empty list or
        // several candidates leave the row as it is.
        if (currlist != null && currlist.size() == 1) {
            slotView(index).setSelected(currlist.get(0));
        }
    }

    /**
     * Returns the row that shows the given slot in the current display order.
     */
    private TroubleView slotView(int slot) {
        // Maps slot to child: in reversed order slot 0 is child 4 and slot 1 is child 3, because
        // tabStr is the default order reversed. With isOrder true the mapping is the identity.
        return (TroubleView) compLayout.getChildAt(isOrder ? slot : tabStr.length - 1 - slot);
    }

    /**
     * Supplies the service and product codes. onUnfold calls it without a null check, so it must
     * be set before any row unfolds.
     */
    private OnTroubleClick onClick;

    public void setOnClick(OnTroubleClick onClick) {
        this.onClick = onClick;
    }

    @OnClick({R.id.tv_trouble_comp, R.id.tv_comp_add_del, R.id.tv_comp_reset})
    public void onViewClick(View view) {
        // Reset tells each row to reset itself, and tv_comp_add_del flips the display order. No
        // branch exists for tv_trouble_comp.
        switch (view.getId()) {
            case R.id.tv_comp_reset:
                reset();
                break;
            case R.id.tv_comp_add_del:
                // Flipping the order rebuilds every row. tabStr and isOrder change together, so
                // slotView and the title switches stay consistent.
                isOrder = !isOrder;
                if (isOrder) {
                    tabStr = new String[]{"故障现象", "故障原因", "故障对象", "维修措施", "维修对象"};
                } else {
                    tabStr = new String[]{"维修对象", "维修措施", "故障对象", "故障原因", "故障现象"};
                }
                // The old rows and their candidate lists are discarded, but ids and names are not
                // cleared, so the earlier selections still filter new queries and still count
                // toward persistence.
                compLayout.removeAllViews();
                for (int i = 0; i < tabStr.length; i++) {//初始化
                    // These callbacks repeat the constructor's callbacks. Each slot is still found
                    // from the title, so a slot keeps the same meaning in the reversed order.
                    TroubleView troubleView = new TroubleView(context, tabStr[i], new TroubleView.OnSelectClick() {
                        @Override
                        public List<ItemBean> onUnfold(String title) {
                            ((TroubleView) compLayout.getChildAt(0)).troubleGrid.setVisibility(GONE);
                            ((TroubleView) compLayout.getChildAt(1)).troubleGrid.setVisibility(GONE);
                            ((TroubleView) compLayout.getChildAt(2)).troubleGrid.setVisibility(GONE);
                            ((TroubleView) compLayout.getChildAt(3)).troubleGrid.setVisibility(GONE);
                            ((TroubleView) compLayout.getChildAt(4)).troubleGrid.setVisibility(GONE);
                            // Re-reads the host codes on each unfold, as the constructor's
                            // callback does.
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
                            getServicecategorycode(servicecategorycode);
                            return queryFailures(productcategorycode, servicecategorycode, title);
                        }

                        @Override
                        public void onItemClick(String title, ItemBean selectItem) {

                            // The title switch makes this slot mapping independent of where the
                            // row now sits.
                            int index = -1;
                            switch (title) {
                                case "故障现象":
                                    index = 0;
                                    break;
                                case "故障原因":
                                    index = 1;
                                    break;
                                case "故障对象":
                                    index = 2;
                                    break;
                                case "维修措施":
                                    index = 3;
                                    break;
                                case "维修对象":
                                    index = 4;
                                    break;
                            }
                            switch (index) {
                                case 0:
                                    // Neighbour offers follow the slot numbers, not the display
                                    // positions, so the chain matches the constructor's callback.
                                    ids[0] = selectItem.code;
                                    names[0] = selectItem.name;
                                    //当前维护项只有一个值的情况下
                                    if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                        setOneValue(1);
                                    }
                                    break;
                                case 1:
                                    ids[1] = selectItem.code;
                                    names[1] = selectItem.name;
                                    //当前维护项只有一个值的情况下
                                    if (TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[0])) {
                                        setOneValue(0);
                                    }
                                    if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                        setOneValue(2);
                                    }
                                    break;
                                case 2:
                                    ids[2] = selectItem.code;
                                    names[2] = selectItem.name;
                                    //当前维护项只有一个值的情况下
                                    if (TextUtils.isEmpty(ids[1]) || TextUtils.isEmpty(ids[1])) {
                                        setOneValue(1);
                                    }

                                    if (TextUtils.isEmpty(ids[3]) || TextUtils.isEmpty(ids[3])) {
                                        setOneValue(3);
                                    }
                                    break;
                                case 3:
                                    ids[3] = selectItem.code;
                                    names[3] = selectItem.name;
                                    //当前维护项只有一个值的情况下
                                    if (TextUtils.isEmpty(ids[2]) || TextUtils.isEmpty(ids[2])) {
                                        setOneValue(2);
                                    }
                                    if (TextUtils.isEmpty(ids[4]) || TextUtils.isEmpty(ids[4])) {
                                        setOneValue(4);
                                    }
                                    break;
                                case 4:
                                    // Slot 4 handling matches the constructor's callback: for T02
                                    // it fills every slot from the database, otherwise slot 3 is
                                    // offered to setOneValue.
                                    ids[4] = selectItem.code;
                                    names[4] = selectItem.name;
                                    if (!TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[3])) {
                                        //服务类型为T02时，按已选项回填其余编码
                                        if ("T02".equals(servicecategorycode)) {
                                            sql(productcategorycode, servicecategorycode, title);
                                        }
                                    } else {
                                        //当前维护项只有一个值的情况下
                                        setOneValue(3);
                                    }
                                    break;
                            }

                            //检查编码是否都已选择
                            if (!TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]) &&
                                    !TextUtils.isEmpty(ids[2]) && !TextUtils.isEmpty(ids[3]) && !TextUtils.isEmpty(ids[4])) {

                                // 获取实体，并且更新
                                WorkHandleEntity localDataWorkHandleEntity = localDataWorkHandleEntity();
                                // getIds and getNames cannot be null here, because all five slots
                                // were checked just above.
                                localDataWorkHandleEntity.setFailurelogicaltreeids(getIds());
                                localDataWorkHandleEntity.setFailurelogicaltreenames(getNames());
                                WorkOrderHandleDao.updateData(localDataWorkHandleEntity);
                            }

                        }

                        @Override
                        public void onItemReset(String title) {
                            // Clears only the slot named by the title, as in the constructor's
                            // callback.
                            int index = -1;
                            switch (title) {
                                case "故障现象":
                                    index = 0;
                                    break;
                                case "故障原因":
                                    index = 1;
                                    break;
                                case "故障对象":
                                    index = 2;
                                    break;
                                case "维修措施":
                                    index = 3;
                                    break;
                                case "维修对象":
                                    index = 4;
                                    break;
                            }
                            switch (index) {
                                case 0:
                                    ids[0] = null;
                                    names[0] = null;
                                    break;
                                case 1:
                                    ids[1] = null;
                                    names[1] = null;
                                    System.out.println("cw1");
                                    break;
                                case 2:
                                    ids[2] = null;
                                    names[2] = null;
                                    break;
                                case 3:
                                    ids[3] = null;
                                    names[3] = null;
                                    break;
                                case 4:
                                    ids[4] = null;
                                    names[4] = null;
                                    break;
                            }
                        }
                    });
                    // Rows are appended in the new tabStr order, so in reversed mode child 0 is
                    // the measure object row.
                    compLayout.addView(troubleView);
                }
                // 如果实际服务类型为T02，隐藏故障相关的选择项
                if ("T02".equals(serviceCode)) {
                    slotView(0).setVisibility(GONE);
                    slotView(1).setVisibility(GONE);
                    slotView(2).setVisibility(GONE);
                }
                // Puts the same entries into the map again and appends the keys to keySet once
                // more. The membership test in queries is unaffected by the repeated keys.
                initMapServicecategorycode();
                break;
        }
    }

    /**
     * Calls reset on each of the five rows by child position. This method does not itself touch
     * ids or names.
     */
    public void reset() {
        ((TroubleView) compLayout.getChildAt(0)).reset();
        ((TroubleView) compLayout.getChildAt(1)).reset();
        ((TroubleView) compLayout.getChildAt(2)).reset();
        ((TroubleView) compLayout.getChildAt(3)).reset();
        ((TroubleView) compLayout.getChildAt(4)).reset();
    }

    /**
     * Joins the five codes in slot order with commas. Any empty or null slot makes the whole
     * result null, not a partial string. Example: {a,b,null,d,e} returns null.
     */
    public String getIds() {
        String getIds = "";
        for (int i = 0; i < ids.length; i++) {
            if (!TextUtils.isEmpty(ids[i])) {
                // Each code is followed by a comma; the substring at the end removes the last one.
                getIds += ids[i] + ",";
            } else {
                return null;
            }
        }
        if (TextUtils.isEmpty(getIds)) {
            return "";
        }
        return getIds.substring(0, getIds.length() - 1);
    }

    /**
     * Works like getIds over names: it returns null when any name is empty, otherwise for example
     * "n1,n2,n3,n4,n5".
     */
    public String getNames() {
        String getNames = "";
        for (int i = 0; i < names.length; i++) {
            if (!TextUtils.isEmpty(names[i])) {
                getNames += names[i] + ",";
            } else {
                return null;
            }
        }
        if (TextUtils.isEmpty(getNames)) {
            return "";
        }
        return getNames.substring(0, getNames.length() - 1);
    }


    /**
     * Selects an item in a slot from outside the row UI. It sets the code and name, labels the row
     * with ">" plus the name, and passes the same slot to setOneValue for slots 0 to 3.
     * Neighbouring slots are not filled and nothing is persisted.
     */
    public void troubleItemSelsect(String title, ItemBean item) {
        int index = -1;
        switch (title) {
            case "故障现象":
                index = 0;
                break;
            case "故障原因":
                index = 1;
                break;
            case "故障对象":
                index = 2;
                break;
            case "维修措施":
                index = 3;
                break;
            case "维修对象":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                ids[0] = item.code;
                names[0] = item.name;
                // slotView puts the label on the correct row in either display order.
                slotView(0).setName(">" + item.name);
                setOneValue(0);
                break;
            case 1:
                ids[1] = item.code;
                names[1] = item.name;
                slotView(1).setName(">" + item.name);
                setOneValue(1);
                break;
            case 2:
                ids[2] = item.code;
                names[2] = item.name;
                slotView(2).setName(">" + item.name);
                setOneValue(2);
                break;
            case 3:
                ids[3] = item.code;
                names[3] = item.name;
                slotView(3).setName(">" + item.name);
                setOneValue(3);
                break;
            case 4:
                ids[4] = item.code;
                names[4] = item.name;
                slotView(4).setName(">" + item.name);
                // Slot 4 gets no setOneValue call, unlike slots 0 to 3.
                break;
        }
    }

    /**
     * 故障逻辑初始化，并转化成对应管理员输入的服务类型
     */
    private void initMapServicecategorycode() {
        // Row 0 lists the codes used for the three failure titles and row 1 the codes used for the
        // two maintenance titles. For T01, T08 and T09 both rows match. For the others, failures
        // include T01 but maintenance uses only the code itself.
        mapServicecategorycode.put(key01, new String[][]{{"T01"}, {"T01"}});
        mapServicecategorycode.put(key02, new String[][]{{"T01", "T08"}, {"T01", "T08"}});
        mapServicecategorycode.put(key03, new String[][]{{"T01", "T09"}, {"T01", "T09"}});
        // Example: T04 gives failure queries IN (T01, T04) and maintenance queries IN (T04).
        mapServicecategorycode.put("T04", new String[][]{{"T01", "T04"}, {"T04"}});
        mapServicecategorycode.put("T05", new String[][]{{"T01", "T05"}, {"T05"}});
        mapServicecategorycode.put("T10", new String[][]{{"T01", "T10"}, {"T10"}});
        mapServicecategorycode.put("T06", new String[][]{{"T01", "T06"}, {"T06"}});
        mapServicecategorycode.put("T16", new String[][]{{"T01", "T16"}, {"T16"}});
        mapServicecategorycode.put("T17", new String[][]{{"T01", "T17"}, {"T17"}});
        mapServicecategorycode.put("T18", new String[][]{{"T01", "T18"}, {"T18"}});
        mapServicecategorycode.put("T19", new String[][]{{"T01", "T19"}, {"T19"}});
        mapServicecategorycode.put("T07", new String[][]{{"T01", "T07"}, {"T07"}});

        // Rebuilds keySet from the map keys. It is appended to, not cleared, so repeated calls
        // leave duplicates.
        for (String innerKey : mapServicecategorycode.keySet()) {
            keySet.add(innerKey);
        }
    }

    /**
     * 通过服务类型，从表中获取对应的两个服务类型
     *
     * @param servicecategorycode
     */
    private void getServicecategorycode(String servicecategorycode) {
        // An unmapped code, for example T02, becomes {{T02},{T02}}, so both query rows filter on
        // that single code.
        if (mapServicecategorycode.get(servicecategorycode) == null) {
            arrayServicecategorycode = new String[][]{{servicecategorycode}, {servicecategorycode}};
        } else {
            arrayServicecategorycode = mapServicecategorycode.get(servicecategorycode);
        }
    }

    /**
     * 通过产品大类查询对应产品大类编码
     *
     * @param productCode
     * @return
     */
    private String queryTypeofproductid(String productCode) {
        // Translates the product category code into the product type id that the failures table is
        // filtered on.
        String sql = "SELECT p.hsicrm_cfg_typeofproductid FROM productCategory p WHERE p.hsicrm_productcategorycode = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(productCode)});
        // Only the first matching row is used; the cursor is closed on both paths before
        // returning.
        if (cursor.moveToFirst()) {
            String hsicrm_cfg_typeofproductid = cursor.getString(cursor.getColumnIndex("hsicrm_cfg_typeofproductid"));
            cursor.close();
            return hsicrm_cfg_typeofproductid;
        }
        cursor.close();
        // No matching category gives null, which the query methods turn into a toast.
        return null;
    }

    /**
     * 通过服务类型及产品大类查询对应的数据并填入选择框
     *
     * @param productCode 产品大类编码
     * @param title
     */
    private List<ItemBean> queryFailures(String productCode, String serviceCode, String title) {
        // arrayServicecategorycode is null only before the first getServicecategorycode call.
        // onUnfold always sets it first, so this guard matters only for other callers.
        if (arrayServicecategorycode == null) {
            Toast.makeText(context, "没有对应的实际服务类型关系", Toast.LENGTH_SHORT).show();
            return null;
        }
        // A product category missing from productCategory shows a toast and returns null before
        // any failures query runs.
        String queryTypeofproductid = queryTypeofproductid(productCode);
        if (TextUtils.isEmpty(queryTypeofproductid)) {
            Toast.makeText(context, "故障逻辑数据中没有查询到对应产品大类编码", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(serviceCode)) {
            return null;
        }
        // 匹配特例
        boolean isException = false;
        // isException becomes true for any map key other than T01, T08 and T09. Examples: T04
        // gives true, T08 gives false, and the unmapped T02 gives false because it is not in
        // keySet.
        if (!TextUtils.isEmpty(serviceCode) && !"T01".equals(serviceCode) && !"T08".equals(serviceCode) && !"T09".equals(serviceCode)) {
            for (String str : keySet) {
                if (serviceCode.equals(str)) {
                    isException = true;
                    break;
                }
            }
        }

        int servicecase;
        String sqlStrOrder2;
        List<String> args = new ArrayList<>();
        // Turns the title into a query case from 1 to 5. Failure titles use row 0 of the code
        // arrays and maintenance titles use row 1.
        switch (title) {
            case "故障现象":
                servicecase = 1;
                break;
            case "故障原因":
                servicecase = 2;
                break;
            case "故障对象":
                servicecase = 3;
                break;
            case "维修措施":
                servicecase = 4;
                break;
            case "维修对象":
                servicecase = 5;
                break;
            default:
                servicecase = 0;
                break;
        }
        // Each case starts from makeSql, adds its arguments, and then appends one " AND column =
        // ?" with a matching args.add for each filled slot. Placeholders and arguments must be
        // added in the same order, or the values bind to the wrong columns.
        switch (servicecase) {
            case 0:
                //按理说，不可能由于异常请求来新建界面的，所以本段代码作废
                sqlStrOrder2 = null;
                break;
            case 1://故障现象
                // Example: service T04 with only ids[1] = C1 gives SELECT DISTINCT
                // hsicrm_failurecode,hsicrm_failurename FROM failures f WHERE
                // f.hsicrm_servicecategorycode IN (?, ?) AND f.hsicrm_cfg_typeofproductid = ? AND
                // f.hsicrm_failurecausecode = ?, with args [T01, T04, typeId, C1].
                sqlStrOrder2 = makeSql(0, queryTypeofproductid, "hsicrm_failurecode,hsicrm_failurename");
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }
                if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                    sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                // In a special case, failure titles ignore the chosen measure and measure object,
                // so fault candidates are filtered only by the other fault slots.
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 2://故障原因
                sqlStrOrder2 = makeSql(0, queryTypeofproductid, "hsicrm_failurecausecode,hsicrm_failurecausename");
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                    sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 3://故障对象
                sqlStrOrder2 = makeSql(0, queryTypeofproductid, "targetoffailurecausecode,targetoffailurecausename");
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 4://维修措施
                // Maintenance titles use row 1. For T04 this is IN (?) with T04 alone, and the
                // measure object filter always applies.
                sqlStrOrder2 = makeSql(1, queryTypeofproductid, "hsicrm_maintenancemeasurecode,hsicrm_maintenancemeasurename");
                args.addAll(makeSqlArgs(1, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                    sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }
                // In a special case, maintenance titles ignore all three failure slots.
                if (isException==false) {

                    if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                        sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }

                break;
            case 5://维修对象
                // The measure object query always filters on the chosen measure, and on the
                // failure slots only when the service is not a special case.
                sqlStrOrder2 = makeSql(1, queryTypeofproductid, "hsicrm_maintenancemeasureobjectcode,hsicrm_maintenancemeasureobjectname");
                args.addAll(makeSqlArgs(1, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                    sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                    args.add(ids[3]);
                }
                if (isException==false) {

                    if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                        sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
            default:
                sqlStrOrder2 = null;
                break;
        }
        // The arguments are bound positionally, in the order they were collected.
        Cursor cursor = db.rawQuery(sqlStrOrder2, args.toArray(new String[0]));
        List<ItemBean> list = null;
        // No matching rows gives null rather than an empty list, so onUnfold returns null in that
        // case.
        if (cursor.getCount() > 0) {
            list = createTroubleBeanList(cursor, title);
        }
        cursor.close();
        // The cursor is closed whether or not rows were read.
        return list;
    }

    /**
     * @param row                      0: 代表是获取第一个服务类型相关的sql
     *                                 1: 代表是获取第二个服务类型相关的sql
     * @param queryTypeofproductid     产品大类编码
     * @param hsicrm_failurecode_wildy 查询的字段
     * @return
     */
    private String makeSql(int row, String queryTypeofproductid, String hsicrm_failurecode_wildy) {
        // Returns the base query for the given column pair. It ends with the product filter, so
        // callers can append " AND ..." clauses. A code list whose length is not 1 or 2 leaves sql
        // null.
        String sql = null;
        if (row == 0) {
            // The number of IN placeholders follows the chosen row's code count. makeSqlArgs
            // supplies the same count of codes, followed by the product id.
            int length = arrayServicecategorycode[0].length;
            switch (length) {
                case 1:
                    // DISTINCT collapses rows that share the same code and name, so each candidate
                    // appears once.
                    sql = "SELECT  DISTINCT " + hsicrm_failurecode_wildy + " FROM failures f WHERE f.hsicrm_servicecategorycode IN (?)"
                            + " AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
                case 2:
                    sql = "SELECT  DISTINCT " + hsicrm_failurecode_wildy + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?"
                            + ", ?) AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
            }
        } else {
            int length = arrayServicecategorycode[1].length;
            switch (length) {
                case 1:
                    sql = "SELECT  DISTINCT " + hsicrm_failurecode_wildy + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?)"
                            + " AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
                case 2:
                    sql = "SELECT  DISTINCT " + hsicrm_failurecode_wildy + "  FROM failures f WHERE f.hsicrm_servicecategorycode IN (?"
                            + ", ?) AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
            }
        }
        return sql;
    }

    /**
     * Produces the arguments for the base query: the row's service codes in order, then the
     * product type id. Example: T04 with row 0 gives [T01, T04, typeId].
     */
    private List<String> makeSqlArgs(int row, String queryTypeofproductid) {
        List<String> args = new ArrayList<>();
        String[] codes = arrayServicecategorycode[row == 0 ? 0 : 1];
        // For lengths other than 1 or 2 no arguments are added, which matches makeSql returning no
        // statement for those lengths.
        if (codes.length == 1 || codes.length == 2) {
            for (String code : codes) {
                args.add(code);
            }
            args.add(queryTypeofproductid);
        }
        return args;
    }

    /**
     * Builds the same filters as queryFailures but selects whole rows, then copies every matching
     * row's five codes and names into ids and names. It always returns null; its effect is the
     * slot update. onItemClick calls it only for a T02 service after the measure and measure
     * object are set.
     */
    private List<ItemBean> sql(String productCode, String serviceCode, String title) {
        if (arrayServicecategorycode == null) {
            Toast.makeText(context, "没有对应的实际服务类型关系", Toast.LENGTH_SHORT).show();
            return null;
        }
        String queryTypeofproductid = queryTypeofproductid(productCode);
        if (TextUtils.isEmpty(queryTypeofproductid)) {
            Toast.makeText(context, "故障逻辑数据中没有查询到对应产品大类编码", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(serviceCode)) {
            return null;
        }
        // 匹配特例
        boolean isException = false;
        // Uses the same special-case test as queryFailures. The unmapped T02 is not a special
        // case, so the failure slot filters apply.
        if (!TextUtils.isEmpty(serviceCode) && !"T01".equals(serviceCode) && !"T08".equals(serviceCode) && !"T09".equals(serviceCode)) {
            for (String str : keySet) {
                if (serviceCode.equals(str)) {
                    isException = true;
                    break;
                }
            }
        }

        String sqlStrOrder2;
        int servicecase;
        List<String> args = new ArrayList<>();
        switch (title) {
            case "故障现象":
                servicecase = 1;
                break;
            case "故障原因":
                servicecase = 2;
                break;
            case "故障对象":
                servicecase = 3;
                break;
            case "维修措施":
                servicecase = 4;
                break;
            case "维修对象":
                servicecase = 5;
                break;
            default:
                servicecase = 0;
                break;
        }
        switch (servicecase) {
            case 0:
                //按理说，不可能由于异常请求来新建界面的，所以本段代码作废
                sqlStrOrder2 = null;
                break;
            case 1://故障现象
                sqlStrOrder2 = makeSql1(0, queryTypeofproductid);
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }
                if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                    sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 2://故障原因
                sqlStrOrder2 = makeSql1(0, queryTypeofproductid);
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                    sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                    args.add(ids[2]);
                }
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 3://故障对象
                sqlStrOrder2 = makeSql1(0, queryTypeofproductid);
                args.addAll(makeSqlArgs(0, queryTypeofproductid));
                if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                    args.add(ids[0]);
                }
                if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                    sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                    args.add(ids[1]);
                }
                if (isException==false) {//非特例时加上维修项条件
                    if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                        args.add(ids[4]);
                    }
                    if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                        sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                        args.add(ids[3]);
                    }
                }
                break;
            case 4://维修措施
                sqlStrOrder2 = makeSql1(1, queryTypeofproductid);
                args.addAll(makeSqlArgs(1, queryTypeofproductid));


                if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                    sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }


                if (isException==false) {

                    if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                        sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }

                break;
            case 5://维修对象
                // Called with the measure object title, this case filters on both the measure and
                // the measure object just chosen, plus any set failure slots. For T02 the base is
                // IN (?) with T02.
                sqlStrOrder2 = makeSql1(1, queryTypeofproductid);
                args.addAll(makeSqlArgs(1, queryTypeofproductid));

                if (!TextUtils.isEmpty(ids[3])) {//维修措施有值
                    sqlStrOrder2 += " AND f.hsicrm_maintenancemeasurecode = ?";
                    args.add(ids[3]);
                }
                if (!TextUtils.isEmpty(ids[4])) {//维修对象有值
                    sqlStrOrder2 += " AND f.hsicrm_maintenancemeasureobjectcode = ?";
                    args.add(ids[4]);
                }

                if (isException==false) {

                    if (!TextUtils.isEmpty(ids[0])) {//故障现象有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecode = ?";
                        args.add(ids[0]);
                    }
                    if (!TextUtils.isEmpty(ids[1])) {//故障原因有值
                        sqlStrOrder2 += " AND f.hsicrm_failurecausecode = ?";
                        args.add(ids[1]);
                    }
                    if (!TextUtils.isEmpty(ids[2])) {//故障对象有值
                        sqlStrOrder2 += " AND f.targetoffailurecausecode = ?";
                        args.add(ids[2]);
                    }
                }
                break;
            default:
                sqlStrOrder2 = null;
                break;
        }
        // The query uses makeSql1, so every failures column is in the cursor and all five code and
        // name pairs can be read.
        Cursor cursor = db.rawQuery(sqlStrOrder2, args.toArray(new String[0]));
        if (cursor.getCount() > 0) {
            // Each matching row overwrites all five slots, so when several rows match, the values
            // from the last row remain. With no match the slots keep their current values.
            while (cursor.moveToNext()) {
                // The loop over tabStr only sets each slot once per row; the display order does
                // not change which columns fill which slot.
                for (int i = 0; i < tabStr.length; i++) {
                    String str = tabStr[i];
                    int index = -1;
                    switch (str) {
                        case "故障现象":
                            index = 0;
                            break;
                        case "故障原因":
                            index = 1;
                            break;
                        case "故障对象":
                            index = 2;
                            break;
                        case "维修措施":
                            index = 3;
                            break;
                        case "维修对象":
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                            ids[0] = cursor.getString(cursor.getColumnIndex("hsicrm_failurecode"));
                            names[0] = cursor.getString(cursor.getColumnIndex("hsicrm_failurename"));
                            break;
                        case 1:
                            ids[1] = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausecode"));
                            names[1] = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausename"));
                            break;
                        case 2:
                            ids[2] = cursor.getString(cursor.getColumnIndex("targetoffailurecausecode"));
                            names[2] = cursor.getString(cursor.getColumnIndex("targetoffailurecausename"));
                            break;
                        case 3:
                            ids[3] = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurecode"));
                            names[3] = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurename"));
                            break;
                        case 4:
                            ids[4] = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectcode"));
                            names[4] = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectname"));
                            break;
                    }
                }
            }
        }
        // Only ids and names change here; no row label is updated.
        cursor.close();
        return null;
    }

    /**
     * @param row                      0: 代表是获取第一个服务类型相关的sql
     *                                 1: 代表是获取第二个服务类型相关的sql
     * @param queryTypeofproductid     产品大类编码
     * @return
     */
    private String makeSql1(int row, String queryTypeofproductid) {
        // Same as makeSql but selects every column, so sql can read all five pairs. It likewise
        // returns null when the code list length is not 1 or 2.
        String sql = null;
        if (row == 0) {
            int length = arrayServicecategorycode[0].length;
            switch (length) {
                case 1:
                    sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?)"
                            + " AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
                case 2:
                    sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?"
                            + ", ?) AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
            }
        } else {
            int length = arrayServicecategorycode[1].length;
            switch (length) {
                case 1:
                    sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?)"
                            + " AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
                case 2:
                    sql = "SELECT  * FROM failures f WHERE f.hsicrm_servicecategorycode IN (?"
                            + ", ?) AND f.hsicrm_cfg_typeofproductid = ?";
                    break;
            }
        }
        return sql;
    }

    /**
     * A fresh cursor sits before the first row, and queryFailures only calls getCount, so this
     * loop reads every row from the start.
     */
    private List<ItemBean> createTroubleBeanList(Cursor cursor, String title) {
        List<ItemBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(createTroubleBean(cursor, title));
        }
        return list;
    }

    /**
     * Reads the code and name columns that belong to the title's slot. The cursor must contain
     * those columns; an unknown title leaves both fields null.
     */
    private ItemBean createTroubleBean(Cursor cursor, String title) {
        ItemBean bean = new ItemBean();
        int index = -1;
        switch (title) {
            case "故障现象":
                index = 0;
                break;
            case "故障原因":
                index = 1;
                break;
            case "故障对象":
                index = 2;
                break;
            case "维修措施":
                index = 3;
                break;
            case "维修对象":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                bean.code = cursor.getString(cursor.getColumnIndex("hsicrm_failurecode"));
                bean.name = cursor.getString(cursor.getColumnIndex("hsicrm_failurename"));
                break;
            case 1:
                bean.code = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausecode"));
                bean.name = cursor.getString(cursor.getColumnIndex("hsicrm_failurecausename"));
                break;
            case 2:
                bean.code = cursor.getString(cursor.getColumnIndex("targetoffailurecausecode"));
                bean.name = cursor.getString(cursor.getColumnIndex("targetoffailurecausename"));
                break;
            case 3:
                bean.code = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurecode"));
                bean.name = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasurename"));
                break;
            case 4:
                bean.code = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectcode"));
                bean.name = cursor.getString(cursor.getColumnIndex("hsicrm_maintenancemeasureobjectname"));
                break;
        }
        return bean;
    }

    /**
     * Looks up the display name for a code in the column of slot pos, taking any one matching row.
     */
    public String queryItem(String code, int pos) {
        ItemBean bean = null;
        switch (pos) {
            case 0: {
                // The two selected columns are exactly those that createTroubleBean reads for the
                // failure symptom title.
                String sqlStrOrder2 = "SELECT hsicrm_failurecode,hsicrm_failurename FROM failures f WHERE  f.hsicrm_failurecode = ?  limit 1";
                Cursor cursor = db.rawQuery(sqlStrOrder2, new String[]{String.valueOf(code)});
                if (cursor.moveToFirst()) bean = createTroubleBean(cursor, "故障现象");
                cursor.close();
            }
            break;
            case 1: {
                String sqlStrOrder2 = "SELECT hsicrm_failurecausecode,hsicrm_failurecausename FROM failures f WHERE  f.hsicrm_failurecausecode = ?  limit 1";
                Cursor cursor = db.rawQuery(sqlStrOrder2, new String[]{String.valueOf(code)});
                if (cursor.moveToFirst()) bean = createTroubleBean(cursor, "故障原因");
                cursor.close();
            }
            break;
            case 2: {
                String sqlStrOrder2 = "SELECT targetoffailurecausecode,targetoffailurecausename FROM failures f WHERE  f.targetoffailurecausecode = ?  limit 1";
                Cursor cursor = db.rawQuery(sqlStrOrder2, new String[]{String.valueOf(code)});
                if (cursor.moveToFirst()) bean = createTroubleBean(cursor, "故障对象");
                cursor.close();
            }
            break;
            case 3: {
                String sqlStrOrder2 = "SELECT hsicrm_maintenancemeasurecode,hsicrm_maintenancemeasurename FROM failures f WHERE  f.hsicrm_maintenancemeasurecode = ?  limit 1";
                Cursor cursor = db.rawQuery(sqlStrOrder2, new String[]{String.valueOf(code)});
                if (cursor.moveToFirst()) bean = createTroubleBean(cursor, "维修措施");
                cursor.close();
            }
            break;
            case 4: {
                String sqlStrOrder2 = "SELECT hsicrm_maintenancemeasureobjectcode,hsicrm_maintenancemeasureobjectname FROM failures f WHERE  f.hsicrm_maintenancemeasureobjectcode = ?   limit 1";
                Cursor cursor = db.rawQuery(sqlStrOrder2, new String[]{String.valueOf(code)});
                if (cursor.moveToFirst()) bean = createTroubleBean(cursor, "维修对象");
                cursor.close();
            }
            break;
        }
        // bean is null here when pos is outside 0 to 4 or no row matches.
        if (bean == null) return null;
        // Returns only the name; the code the caller passed in is not returned.
        return bean.name;
    }

    /**
     * Applied only when exactly five ids are given. names must then have at least five entries.
     * Each slot's row label gets a ">" prefix.
     */
    public void setIds(String[] ids, String[] names) {
        // Any other length leaves both arrays and all row labels unchanged.
        if (ids.length == 5) {
            for (int i = 0; i < ids.length; i++) {
                this.ids[i] = ids[i];
                this.names[i] = names[i];
                // slotView labels the row that shows slot i, even after the order has been
                // flipped.
                slotView(i).setName(">" + names[i]);
            }
        }
    }

    /**
     * Implemented by the host so this view can read codes it does not hold itself. Both methods
     * are called on every unfold.
     */
    public interface OnTroubleClick {
        /**
         * A null or empty return blocks the query with a toast.
         */
        String getServCode();//获取实际类型code

        /**
         * A null or empty return blocks the query with a toast.
         */
        String getProdCode();//获取产品大类code
    }

    /** The handled order's local entity, from the tabbed order screen or the AC order screen that hosts this view. */
    private WorkHandleEntity localDataWorkHandleEntity() {
        // The context passed to the constructor must be one of these two activities.
        if (context instanceof WorkAirDetailActivity) {
            return ((WorkAirDetailActivity) context).getLocalDataWorkHandleEntity();
        }
        // Any context other than these two activity types throws ClassCastException here, when the
        // view tries to persist a full selection.
        return ((WorkOrderDetailActivity) context).getLocalDataWorkHandleEntity();
    }
}
