/*
 * A dialog fragment for requesting spare parts for one work order. It queries the materials that
 * match the product's code, sorts them by pinyin initial under a side letter index, and filters
 * them locally on search. Tapping a material runs querySn. If no serial numbers come back, a
 * confirmation leads to saveFixOrder; otherwise a bottom dialog lists them, and tapping one passes
 * it to the host SpartUseActivity. setWorkDetailBean must run before onCreateView, because
 * onCreateView reads the serial number and model to build the code and model lists that both
 * requests send.
 */
package com.talvotec.module.detail.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.SortAdapter;
import com.talvotec.module.detail.SpartUseActivity;
import com.talvotec.module.detail.body.CreateMaterialBody;
import com.talvotec.module.detail.body.QueryMaterialBean;
import com.talvotec.module.detail.body.QueryMaterialBody;
import com.talvotec.module.detail.body.QuerySnBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.PinyinComparator;
import com.talvotec.utils.PinyinUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.AutoAlertDialog;
import com.talvotec.widget.SideBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 备件申请
 */

public class SpartApplyFragment extends RxAppCompatDialogFragment {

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
     * The bottom dialog listing serial numbers. It is replaced on each getDialogSn call and kept
     * here so a row click can dismiss it.
     */
    private Dialog dialog;
    private SpartSnAdapter spartSnAdapter;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Full sorted material list from the last successful query; queryData filters from it without
     * reassigning it, so clearing the search restores everything.
     */
    private List<QueryMaterialBean> data = new ArrayList<>();
    private LinearLayoutManager manager;
    private ProgressDialog progressDialog;
    private String serialnumber;
    private String modelname;
    /**
     * Shared by reference with SpartSnAdapter; querySn clears and refills it before each new
     * serial dialog is built.
     */
    private List<String> serialNumbers = new ArrayList<>();
    /**
     * Product-code list with at most one entry, set in onCreateView; sent by both the material
     * query and the save request.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Model name list, sent as the product models of the save request.
     */
    private List<String> listModel = new ArrayList<>();

    private String storagelocation;
    private String workNo;
    private String workId;
    /**
     * Holds the latest material or serial query so onDestroyView can cancel it; the save request
     * in saveFixOrder is not stored here.
     */
    private Subscription subscription;

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from dismissing dialogs or filling a list whose
        // views are already gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_spart_query, container, false);
        ButterKnife.bind(this, view);
        initViews(view);

        // With no serial number no query runs, so data stays empty and any later search only shows
        // the empty-data toast.
        if (TextUtils.isEmpty(serialnumber)) {
            ShowToast.show("请添加机编后再申请备件");
        } else {
            // The product code is the first 11 characters of the serial number, so a 20-character
            // serial contributes only its first 11.
            list.add(serialnumber.substring(0, 11));
            listModel.add(modelname);
            initData();
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Copies the work order's storage location, order number and order id, plus the serial number
     * and model. It must be called before the view is created, since onCreateView reads
     * serialnumber right away.
     */
    public void setWorkDetailBean(WorkDetailBean workDetailBean, String serialnumber, String modelname) {
        this.storagelocation = workDetailBean.getHsicrm_storagelocation();
        this.serialnumber = serialnumber;
        this.workNo = workDetailBean.getHsicrm_workorderid();
        this.workId = workDetailBean.getHsicrm_wo_workorderid();
        this.modelname = modelname;
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked(View view) {
        // Search uses the trimmed text, so surrounding spaces never stop a match.
        if (view.getId() == R.id.search_btn) {
            queryData(editQuery.getText().toString().trim());
        }
    }

    private void initViews(View view) {
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        // The side bar shows the touched letter in dialogText while the finger moves.
        sideBar.setTextView(dialogText);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            if (adapter != null) {
                // A result of -1 means no item has that letter; otherwise the first item with it
                // is scrolled to the very top, offset 0.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        editQuery.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME send action or a hardware Enter key runs the search; returning true
            // consumes the event so the editor does nothing more with it.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                queryData(editQuery.getText().toString().trim());
                return true;
            }
            return false;
        });
        manager = new LinearLayoutManager(getActivity());
        //添加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider draws in the grey1 colour between rows.
        decoration.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.grey1)));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
    }

    private void initData() {
        // One progress dialog is shared by all three requests: created on first use, then shown
        // again each time.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在加载");
        }
        progressDialog.show();
        QueryMaterialBody queryMaterialBody = new QueryMaterialBody();
        queryMaterialBody.setOrgLevel("service");
        queryMaterialBody.setOrgId(SpUtils.getServicestationid());
        queryMaterialBody.setProductCodeList(list);

        subscription = RetrofitFactory
                .getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8089)
                .queryMaterial(queryMaterialBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(unilifeTotalResult -> Observable.just(unilifeTotalResult))
                .subscribe(new Subscriber<UnilifeTotalResult<List<QueryMaterialBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed material query only hides the progress dialog, leaving the list
                        // empty without a message.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<QueryMaterialBean>> unilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Success is the literal flag string "true"; any other value shows the
                        // server's message instead.
                        if ("true".equals(unilifeTotalResult.getFlag())) {
                            // Each success replaces data, sorts it and installs a new adapter, so
                            // the item listener reads from the adapter that is current at click
                            // time.
                            data = filledData(unilifeTotalResult.getValues());
                            // 对数据源进行排序
                            Collections.sort(data, pinyinComparator);
                            adapter = new SortAdapter(getActivity(), data);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((view, position) -> {
                                querySn((QueryMaterialBean) adapter.getItem(position));
                            });

                        } else {
                            ShowToast.show("" + unilifeTotalResult.getMsg());
                        }
                    }
                });
    }


    /**
     * Sets each item's index letter in place and returns the same list. A description whose pinyin
     * begins with "d" gets "D"; one beginning with a digit such as "3" gets "#", which groups all
     * non-letters together.
     */
    private List<QueryMaterialBean> filledData(List<QueryMaterialBean> list) {
        for (int i = 0; i < list.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(list.get(i).getMaterialDesc());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //判断是否为字母，其它字符全部归类到“#”里面,在这里就用正则式来表达
            if (sortString.matches("[A-Z]")) {
                list.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                list.get(i).setSortLetters("#");
            }
        }
        return list;

    }


    // 请求备件申领操作
    private void saveFixOrder(QueryMaterialBean queryMaterialBean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在加载");
        }
        progressDialog.show();
        CreateMaterialBody body = new CreateMaterialBody();
        body.setOrgLevel("service");
        body.setOrgId(SpUtils.getServicestationid());
        body.setProductCodeList(list);
        // Quantities are sent in their string form.
        body.setAssemblyQty(queryMaterialBean.getAssemblyQty() + "");
        body.setMaterialPid(queryMaterialBean.getMaterialPid());
        body.setStorageQty(queryMaterialBean.getStorageQty() + "");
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
                .flatMap(unilifeTotalResult -> Observable.just(unilifeTotalResult))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "备件申请失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> unilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if ("true".equals(unilifeTotalResult.getFlag())) {
                            ShowToast.show(unilifeTotalResult.getValues() + "");
                        } else {
                            ShowToast.show("" + unilifeTotalResult.getMsg());
                        }

                    }
                });
    }

    /**
     * Asks for the serial numbers of one material by its id at this service station, then decides
     * between the confirmation and the serial list dialog.
     */
    private void querySn(QueryMaterialBean queryMaterialBean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在加载");
        }
        progressDialog.show();
        QuerySnBody body = new QuerySnBody();
        body.setOrgLevel("service");
        body.setOrgId(SpUtils.getServicestationid());
        body.setMaterialPid(queryMaterialBean.getMaterialPid());

        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089)
                .appQuerySnNoInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(unilifeTotalResult -> Observable.just(unilifeTotalResult))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Unlike the material list request, a failure here shows the error message
                        // to the user.
                        Toast.makeText(getActivity(), "获取SN列表失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> unilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if ("true".equals(unilifeTotalResult.getFlag())) {
                            // An empty values string does nothing further: no dialog and no
                            // message.
                            if (!TextUtils.isEmpty(unilifeTotalResult.getValues())) {
                                serialNumbers.clear();
                                // The first and last characters are dropped before splitting on
                                // commas. For example "[A1,B2]" becomes "A1,B2" and splits into
                                // two entries. "[]" becomes "" and splits into one empty entry,
                                // which the next check treats as no serial numbers.
                                String temp = unilifeTotalResult.getValues().substring(1, unilifeTotalResult.getValues().length() - 1);
                                String[] split = temp.split(",");
                                // No serial numbers: only after the user confirms is the
                                // spare-part order saved via saveFixOrder.
                                if (split.length == 1 && "".equals(split[0])) {
                                    DialogUtil.showAlertDialog(getActivity(), "是否要申请备件订单？", null, false, new AutoAlertDialog.OnAutoClickListener() {
                                        @Override
                                        public void clickCancel() {
                                            DialogUtil.dissmissAlertDialog();
                                        }

                                        @Override
                                        public void clickOk() {
                                            DialogUtil.dissmissAlertDialog();
                                            saveFixOrder(queryMaterialBean);
                                        }
                                    });
                                } else {
                                    // Entries keep any spaces after the commas, so "[A1, B2]"
                                    // yields " B2"; the row click trims them before use.
                                    serialNumbers.addAll(Arrays.asList(split));
                                    Dialog dialogSn = getDialogSn(getActivity());
                                    dialogSn.show();
                                }

                            }
                        } else {
                            ShowToast.show("" + unilifeTotalResult.getMsg());

                        }
                    }
                });

    }

    // 查询列表
    private void queryData(String content) {
        // Filters the loaded materials locally without any request. An empty query keeps the whole
        // list. Otherwise an item matches if its description contains the text, its code contains
        // the upper-cased text, or its pinyin initials start with the text. For example, initials
        // "LS" match a typed "ls" through the lower-cased comparison.
        if (data != null && data.size() > 0) {
            List<QueryMaterialBean> list = new ArrayList<>();
            if (TextUtils.isEmpty(content)) {
                list = data;
            } else {
                list.clear();
                for (QueryMaterialBean queryMaterialBean : data) {
                    String materialDesc = queryMaterialBean.getMaterialDesc();
                    String materialCode = queryMaterialBean.getMaterialCode();
                    if (materialDesc.contains(content) || materialCode.contains(content.toUpperCase())
                            || PinyinUtils.getFirstSpell(materialDesc).startsWith(content)
                            || PinyinUtils.getFirstSpell(materialDesc).toLowerCase().startsWith(content)
                            || PinyinUtils.getFirstSpell(materialDesc).toUpperCase().startsWith(content)) {
                        list.add(queryMaterialBean);
                    }

                }
            }
            // The filtered list is re-sorted and pushed into the existing adapter, which was
            // created by initData's success path.
            Collections.sort(list, pinyinComparator);//根据a-z进行排序源数据
            adapter.updateList(list);
        } else {
            Toast.makeText(getActivity(), "数据为空，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    public Dialog getDialogSn(Context context) {
        // A new dialog is built on every call and stored in the field so the adapter's row click
        // can dismiss it. It fills the screen and closes on back or an outside touch.
        dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_spart_sn, null);
        ListView lv_sn = (ListView) contentView.findViewById(R.id.listview);
        // The adapter receives the shared serialNumbers list, not a copy of it.
        spartSnAdapter = new SpartSnAdapter(serialNumbers);
        lv_sn.setAdapter(spartSnAdapter);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(contentView, layoutParams);
        return dialog;
    }

    /**
     * ListView adapter over the serial number strings; each row's click ends the selection.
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
            // Rows are reused through the ViewHolder kept in the view's tag, so inflation happens
            // only for new rows.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_sn_layout, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_sn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(serialNumbers.get(position));
            // The listener is reattached on every bind so a reused row reports its current
            // position. It dismisses the dialog and hands the trimmed serial to the host, which
            // must be a SpartUseActivity for the cast to work.
            convertView.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                (( SpartUseActivity)getActivity()).onSpartApplyCheck(serialNumbers.get(position).trim());
            });
            return convertView;
        }
        class ViewHolder {
            public TextView textView;
        }
    }

}
