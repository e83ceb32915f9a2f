/*
 * Shows the spare parts of one work order at one storage location in a dialog fragment and lets
 * the user set each part's status. setWorkDetailBean must run before the view is created, because
 * onCreateView loads the list at once. A serial number, typed and confirmed with Enter or read by
 * the camera scanner, goes to a lookup request, and on success the list is fetched again. Each
 * row's radio buttons build a status body in gogogo, ask for confirmation and post it through
 * sparepartStateSubmit. The "used" choice first saves a VC code in submitVcCode. The requests
 * share one progress dialog and report their outcome with toasts.
 */
package com.talvotec.module.detail.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.eventcenter.bus.EventBus;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.SnInfoBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every request below subscribes on the IO scheduler and observes on the main thread, so the
 * subscribers can touch views and the adapter directly.
 */
public class SpartScanFragment extends RxAppCompatDialogFragment {

    /**
     * Kept whole because the row listeners read the product model code from it at click time, not
     * when the row was drawn.
     */
    private WorkDetailBean workDetailBean;

    @BindView(R.id.listview_spart)
    ListView spartListView;

    /**
     * Created by whichever request runs first and reused after that; every subscriber cancels it
     * in both onNext and onError.
     */
    private ProgressDialog loadingDialog;


    /**
     * Sent as the list query parameter, as the routs value of the SN lookup and as the region code
     * of every status body.
     */
    private String storagelocation;

    private String workorderNo;

    private String workId;

    @BindView(R.id.et_sparepart_sn)
     EditText et_sparepart_sn;

    private SparepartsAdapter sparepartsAdapter;
    /**
     * Backing list of the adapter; it is refilled in place with clear and addAll, so the same
     * adapter instance only needs notifyDataSetChanged.
     */
    private List<SparePartBean> sparepartsList = new ArrayList<>();

    private String modelCode;

    /**
     * Only the list request is kept here, so onDestroyView can stop its callbacks from reaching
     * the adapter and views after they are gone.
     */
    private Subscription sparepartsSubscription;

    @Override
    public void onDestroyView() {
        if (sparepartsSubscription != null) {
            sparepartsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spartscan, container, false);
        // Bound fields are null until this call, so the adapter and the listener must be set up
        // after it.
        ButterKnife.bind(this, view);
        sparepartsAdapter = new SparepartsAdapter();
        spartListView.setAdapter(sparepartsAdapter);
        setListener();
        // Returns without a request if setWorkDetailBean has not supplied a work order number and
        // a storage location.
        getSparepartsList();
        return view;
    }

    /**
     * Dereferences the bean straight away, so a null bean throws here. The work order number,
     * order id and storage location are copied out for the requests.
     */
    public void setWorkDetailBean(WorkDetailBean workdetailbean,String modelCode) {
        this.workDetailBean = workdetailbean;
        storagelocation = workDetailBean.getHsicrm_storagelocation();
        workorderNo = workDetailBean.getHsicrm_workorderid();
        workId = workDetailBean.getHsicrm_wo_workorderid();
        this.modelCode = modelCode;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.tv_sparepart_scan)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sparepart_scan:
                doCapture();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to startActivityForResult in doCapture. A result without
        // an Intent is ignored.
        if (requestCode == 188) {// 二维码扫描回调
            if (data == null) {
                return;
            }
            // The scanned text is shown in the field and looked up as is, without the trim and
            // empty check that the Enter path applies.
            String sn = data.getStringExtra("SCAN_RESULT");
            et_sparepart_sn.setText(sn);
            querySnInfomation(sn);
        }
    }

    private void doCapture() {
        // requestEach emits one Permission per requested permission, here only the camera.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                // Posts an event on the event bus just before the scanner opens; its subscribers
                // decide what the code and the empty text mean.
                EventBus.getDefault().post(new KeyBoardMessageEvent(21, ""));
                startActivityForResult(new Intent(getContext(), CustomCaptureActivity.class), 188);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                Toast.makeText(getActivity(), "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the serial number with both work order ids, the storage location, the employee number
     * as location code, an empty department id and the service station id as org id. The returned
     * part is not used directly: on a "true" flag the whole list is reloaded, otherwise the server
     * message is shown.
     */
    public void querySnInfomation(String sn) {
        SnInfoBody snInfoBody = new SnInfoBody();
        snInfoBody.setSnNo(sn);
        snInfoBody.setWorkOrderId(workId);
        snInfoBody.setWoNo(workorderNo);
        snInfoBody.setRouts(storagelocation);
        snInfoBody.setLocationCode(SpUtils.getEnployeeNumber());
        snInfoBody.setDepartmentPid("");
        snInfoBody.setOrgId(SpUtils.getServicestationid());
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        loadingDialog.show();
        // The flatMap with Observable.just passes each result through unchanged. Only the thread
        // switches around it matter.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089).querySnInfomation(snInfoBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<UnilifeTotalResult<SparePartBean>, Observable<UnilifeTotalResult<SparePartBean>>>) result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<SparePartBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast.makeText(getActivity(), "SN查询备件信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<SparePartBean> totalResult) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // The flag is a string. Comparing from the literal side avoids a
                        // NullPointerException when the flag is missing.
                        if ("true".equals(totalResult.getFlag())) {
                            getSparepartsList();
                        } else {
                            Toast.makeText(getActivity(), totalResult.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

    }

    private void getSparepartsList() {
        // Without both values no list request is made and no dialog is shown.
        if (TextUtils.isEmpty(workorderNo) || TextUtils.isEmpty(storagelocation)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        loadingDialog.show();
        sparepartsSubscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getSparepartsList(workorderNo, storagelocation).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<UnilifeTotalResult<List<SparePartBean>>, Observable<UnilifeTotalResult<List<SparePartBean>>>>) result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<SparePartBean>> listUnilifeTotalResult) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // A "true" flag replaces the list contents. An empty result refreshes the
                        // list to empty and toasts without changing visibility, while a non-empty
                        // one also makes the ListView visible.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            sparepartsList.clear();
                            sparepartsList.addAll(listUnilifeTotalResult.getValues());
                            if (sparepartsList == null || sparepartsList.size() == 0) {
                                sparepartsAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            sparepartsAdapter.notifyDataSetChanged();
                            spartListView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 备件状态提交
     */
    private void sparepartStateSubmit(SparePartBody sparePartBody, SparepartsAdapter.Holder holder, SparePartBean bean) {
        // Called from gogogo's confirmation dialogs and from submitVcCode after the VC code has
        // been saved.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        loadingDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).sparepartStateSubmit(sparePartBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<UnilifeTotalResult<Object>, Observable<UnilifeTotalResult<Object>>>) result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast.makeText(getActivity(), "获取备件状态失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> listUnilifeTotalResult) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // The server message is toasted whether or not the flag is "true".
                        Toast.makeText(getActivity(), listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        // On success the row locks: it shows the new status name and hides the
                        // radio group. The bean's status code is updated as well, so a later
                        // redraw of this row falls into the read-only branch of getView. On
                        // failure the radios are shown again.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            holder.status.setText(sparePartBody.getHsicrm_statusname());
                            bean.setHsicrm_statuscode(sparePartBody.getHsicrm_statuscode());
                            holder.status.setVisibility(View.VISIBLE);
                            holder.radioGroup.setVisibility(View.GONE);
                        } else {
                            holder.status.setVisibility(View.GONE);
                            holder.radioGroup.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    private void setListener() {
        et_sparepart_sn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only an Enter key-up with a non-null KeyEvent triggers a lookup; editor actions
                // without a key event do nothing. Returning true consumes every action either way.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String sn = et_sparepart_sn.getText().toString().trim();
                    if(!TextUtils.isEmpty(sn)){
                        querySnInfomation(sn);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Inner class, so it reads the fragment's list, storage location and work detail bean
     * directly.
     */
    class SparepartsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sparepartsList.size();
        }

        @Override
        public SparePartBean getItem(int position) {
            return sparepartsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since the rows carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and fills a new Holder. The lambdas below capture this
            // Holder and the item, so later callbacks update exactly this row's views.
            Holder holder = new Holder();
            View view = View.inflate(getActivity(), R.layout.item_spart, null);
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

            final SparePartBean item = getItem(position);

            holder.name.setText(item.getHsicrm_sparepartname());
            holder.status.setText(item.getHsicrm_sparestatus());

            // "005" still allows choosing a status; the other known codes only show it
            switch (item.getHsicrm_statuscode()) {
                case "005":
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    break;
                // A status code not listed in either group keeps the visibility given by the row
                // layout.
                case "010":
                case "015":
                case "020":
                case "025":
                case "030":
                    holder.radioGroup.setVisibility(View.GONE);
                    holder.status.setVisibility(View.VISIBLE);
                    break;
            }


            // "Unused" and "performance part" only need a product model code, and they pass an
            // empty VC code.
            holder.radio01.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workDetailBean.getHsicrm_productmodelcode(), "");
                } else {
                    Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT).show();
                }
            });

            // The checks for "used" run in order: product model code, then a choice in
            // radioSingle, then either the fixed "VC000000" for the no-VC choice or a typed,
            // trimmed VC code.
            holder.radio02.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productmodelcode())) {
                    if (checkState(holder) == 0) {
                        Toast.makeText(getActivity(), "请选择旧件VC码或旧件无VC码", Toast.LENGTH_SHORT).show();
                    } else if ("旧件无VC码".equals(getCheckTag(holder))) {
                        gogogo(v.getId(), item, holder, workDetailBean.getHsicrm_productmodelcode(), "VC000000");
                    } else if (TextUtils.isEmpty(holder.editVc.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "请录入旧件VC码", Toast.LENGTH_SHORT).show();
                    } else {
                        gogogo(v.getId(), item, holder, workDetailBean.getHsicrm_productmodelcode(), holder.editVc.getText().toString().trim());
                    }
                } else {
                    Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT).show();
                }
            });

            holder.radio03.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workDetailBean.getHsicrm_productmodelcode(), "");
                } else {
                    Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT).show();
                }

            });

            return view;
        }

        /**
         * Counts the checked children of radioSingle and casts every child to RadioButton, so any
         * other child type throws. Inside a RadioGroup at most one button is checked, so the
         * result is 0 or 1.
         */
        public int checkState(Holder holder) {
            int radioButtonCount = holder.radioSingle.getChildCount();
            int count = 0;
            for (int i = 0; i < radioButtonCount; i++) {
                RadioButton r = (RadioButton) holder.radioSingle.getChildAt(i);
                if (r.isChecked()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns the text of the last checked child, or "" when none is checked.
         */
        public String getCheckTag(Holder holder) {
            int radioButtonCount = holder.radioSingle.getChildCount();
            String tag = "";
            for (int i = 0; i < radioButtonCount; i++) {
                RadioButton r = (RadioButton) holder.radioSingle.getChildAt(i);
                if (r.isChecked()) {
                    tag = r.getText().toString();
                }
            }
            return tag;
        }

        /**
         * Builds the status body from the part id, storage location, employee number, org code and
         * model code. radio01 maps to "015", radio02 to "020" and radio03 to "025"; any other id
         * leaves the status unset. radio03 gets a warning dialog, the others a confirmation naming
         * the part and the new status. For radio02 this body only feeds the dialog text, because
         * submitVcCode builds its own.
         */
        public void gogogo(int id, SparePartBean item, Holder holder, String modelCode, String vcCode) {
            SparePartBody sparePartBody = new SparePartBody();
            sparePartBody.setHsicrm_wo_sparepartsid(item.getHsicrm_wo_sparepartsid());
            sparePartBody.setHsicrm_regioncode(storagelocation);
            sparePartBody.setName(SpUtils.getEnployeeNumber());
            sparePartBody.setOrgCode(SpUtils.getOrgCode());
            sparePartBody.setHsicrm_productmodelcode(modelCode);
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
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("库龄超60天不会恢复备件额度，是否确认，登记后将无法修改").setPositiveButton("确定", (dialogInterface, i) -> {
                    sparepartStateSubmit(sparePartBody, holder, item);
                }).setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).create();
                // Touching outside does not dismiss it, so the user must press one of the two
                // buttons.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定将备件 " + item.getHsicrm_sparepartname() + " 状态变更为 " + sparePartBody.getHsicrm_statusname() + "?").setPositiveButton("确定", (dialogInterface, i) -> {
                    if(id == R.id.radio02){
                        // "Used" saves the VC code first and submits the status only when that
                        // save succeeds. The model code is read again from the bean here rather
                        // than taken from the parameter.
                        submitVcCode(vcCode,item,holder,workDetailBean.getHsicrm_productmodelcode());
                    }else{
                        sparepartStateSubmit(sparePartBody, holder, item);
                    }
                }).setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }

        /**
         * Row views captured by the click lambdas and passed to sparepartStateSubmit, which
         * switches status text and radios after a submit.
         */
        public class Holder {
            TextView status;
            TextView name;
            RadioGroup radioGroup;
            RadioButton radio01, radio02, radio03;
            RadioGroup radioSingle;
            RadioButton radioCode, radioNoCode;
            EditText editVc;
        }

        /**
         * Saves the VC code under the part's consuming id and the employee number through a
         * separate service. Unlike the other requests it shows no progress dialog and checks
         * getSuccess rather than getFlag.
         */
        private void submitVcCode(String vcCode, SparePartBean item, Holder holder,String productmodelcode) {
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_VC).saveVc(item.getHsicrm_consumingid(), vcCode, SpUtils.getEnployeeNumber()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).flatMap((Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>) result -> Observable.just(result))
                    .subscribe(new Subscriber<DataTotalResult<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowToast.show("保存VC码失败");
                        }

                        @Override
                        public void onNext(DataTotalResult<String> result) {
                            // On a "true" success string it builds the same "020" body as gogogo
                            // would for radio02 and submits it. Otherwise the error is shown; the
                            // appended "" turns a null error into the text "null".
                            if ("true".equals(result.getSuccess())) {
                                SparePartBody sparePartBody = new SparePartBody();
                                sparePartBody.setHsicrm_wo_sparepartsid(item.getHsicrm_wo_sparepartsid());
                                sparePartBody.setHsicrm_regioncode(storagelocation);
                                sparePartBody.setName(SpUtils.getEnployeeNumber());
                                sparePartBody.setOrgCode(SpUtils.getOrgCode());
                                sparePartBody.setHsicrm_productmodelcode(productmodelcode);
                                sparePartBody.setHsicrm_statusname("已使用");
                                sparePartBody.setHsicrm_statuscode("020");
                                sparepartStateSubmit(sparePartBody, holder, item);
                            } else {
                                ShowToast.show(result.getError()+"");
                            }
                        }
                    });
        }
    }


}
