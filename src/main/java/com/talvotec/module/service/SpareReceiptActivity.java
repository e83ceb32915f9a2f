/*
 * Receives spare parts by bill code. The scan button asks for camera permission and opens
 * CustomCaptureActivity, whose scanned code comes back through onActivityResult. quareSpartDeatil
 * looks up that code's box detail and, on success, shows a bottom dialog listing the items; on
 * failure it reopens the scanner. The dialog offers three buttons: full receipt (spartsReceive
 * with isMark true, then queryBolDtl), receipt only (isMark false), or cancel. The dialog field
 * and the data list are shared across these calls. Each network call shows a loading dialog that
 * both onNext and onError dismiss.
 */
package com.talvotec.module.service;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.service.adapter.SpartBoxDetailAdapter;
import com.talvotec.module.service.body.SpartDetailBean;
import com.talvotec.module.service.body.SpartPartsBody;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpareReceiptActivity extends TitleBarActivity {

    @BindView(R.id.btn_sacn)
    Button btnSacn;
    /**
     * Holds the items shown in the box dialog. quareSpartDeatil points this at the server's list
     * before getDialogSn builds the adapter over it.
     */
    private List<SpartDetailBean> data = new ArrayList<>();
    private SpartBoxDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_spare_receipt);
        ButterKnife.bind(this);
        setTitleBarText("备件收货");
    }

    @OnClick({R.id.btn_sacn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sacn:
                // requestEach emits one Permission per requested name, here only CAMERA. The
                // branches below read its granted and rationale flags.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Intent intent = new Intent(SpareReceiptActivity.this, CustomCaptureActivity.class);
                            // Request code 188 is the one onActivityResult checks.
                            // quareSpartDeatil reuses it when it reopens the scanner.
                            startActivityForResult(intent, 188);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast toast = Toast.makeText(SpareReceiptActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                            // After a permanent denial the user is told to enable the permission
                            // in settings, and VdsAgent is also handed the toast. A denial that
                            // can still be asked again does nothing.
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
                break;

        }
    }

    /**
     * 收货确认，isMark 为 true 时接着做入库确认
     */
    private void spartsReceive(String sn, boolean isMark) {
        // Every path through the subscriber below dismisses this loading dialog, on error and on
        // each response.
        DialogUtil.showNetDialog(this, "正在加载", false);
        SpartPartsBody spartPartsBody = new SpartPartsBody();
        spartPartsBody.setAccountNo(SpUtils.getEnployeeNumber());
        spartPartsBody.setBolCode(sn);
        spartPartsBody.setReceiveWay("APP");
        spartPartsBody.setUserName(SpUtils.getEnployeeName());
        // The receive time is taken on the device when the request is built, not when the server
        // handles it.
        spartPartsBody.setReceiveTime(DateUtils.longDataToString(System.currentTimeMillis()));
        // The flatMap wraps each result in Observable.just, so results pass through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_SPARTS_RECEIVE).getSpartsReceive(spartPartsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> stringDataTotalResult) {
                        return Observable.just(stringDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        ShowToast.show(getResources().getString(R.string.connection_fail));
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        // Success is a string comparison, so a null success value counts as
                        // failure.
                        if (("true").equals(stringDataTotalResult.getSuccess())) {
                            // With isMark true the box dialog stays open until queryBolDtl
                            // succeeds and closes it. With false it closes here.
                            if (isMark) {
                                queryBolDtl(sn);
                            } else {
                                ShowToast.show("收货确认成功");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            if (isMark) {
                                // The null check must come first, because comparing the boxed
                                // status code with 10 unboxes it and would throw on null.
                                if (stringDataTotalResult.getStatecode() != null) {
                                    // For full receipt, status code 10 is handled like success and
                                    // the storage confirmation still runs. Any other code, or
                                    // none, shows the server's error text.
                                    if (stringDataTotalResult.getStatecode() == 10) {
                                        queryBolDtl(sn);
                                    } else {
                                        ShowToast.show(stringDataTotalResult.getError());
                                    }
                                } else {
                                    ShowToast.show(stringDataTotalResult.getError());
                                }
                            } else {
                                ShowToast.show(stringDataTotalResult.getError());
                            }
                        }
                    }
                });
    }

    /**
     * Holds the last dialog built by getDialogSn. The receive and storage callbacks dismiss it
     * through this field, so they always act on the most recent dialog.
     */
    private Dialog dialog;

    /**
     * 构建备件箱明细对话框
     */
    public Dialog getDialogSn(Context context, String sn) {
        // Each call builds a new dialog and overwrites the field.
        dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_spart_box_list, null);
        //初始化视图
        ListView listview = (ListView) contentView.findViewById(R.id.listview);
        //全部收货
        TextView tv_all_receive = (TextView) contentView.findViewById(R.id.tv_all_receive);
        //只收货
        TextView tv_only_receive = (TextView) contentView.findViewById(R.id.tv_only_receive);
        //取消
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_box_code = (TextView)contentView.findViewById(R.id.tv_box_code);
        // The scanned code is also captured by the button listeners below, which pass it unchanged
        // to spartsReceive.
        tv_box_code.setText(sn);
        // The HTML gives the receipt-only button two lines of white text, the second in a smaller
        // size.
        tv_only_receive.setText(Html.fromHtml("<font color=\"#ffffff\">仅收货</font><br><font color=\"#ffffff\"><small><small>(pc端入库或处理差异)</small></small></font>"));
        tv_all_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spartsReceive(sn,true);
            }
        });

        tv_only_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spartsReceive(sn,false);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancel only closes the dialog; no request is sent.
                dialog.dismiss();
            }
        });

        // The adapter wraps whatever list data references at this moment, so quareSpartDeatil must
        // assign data before calling this method.
        adapter = new SpartBoxDetailAdapter(this, data);
        listview.setAdapter(adapter);
        // Touching outside the dialog closes it, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);//可外部取消
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置对话框布局
        dialog.setContentView(contentView, layoutParams);
        return dialog;
    }

    /**
     * Storage confirmation for a bill code. It is reached from spartsReceive after a full receipt
     * succeeds or returns status code 10. It sends the same fields as spartsReceive except the
     * receive time.
     */
    private void queryBolDtl(String sn) {
        DialogUtil.showNetDialog(this, "正在加载", true);
        SpartPartsBody spartPartsBody = new SpartPartsBody();
        spartPartsBody.setAccountNo(SpUtils.getEnployeeNumber());
        spartPartsBody.setBolCode(sn);
        spartPartsBody.setReceiveWay("APP");
        spartPartsBody.setUserName(SpUtils.getEnployeeName());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_SPARTS_RECEIVE).queryUpBolDtl(spartPartsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> stringDataTotalResult) {
                        return Observable.just(stringDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        ShowToast.show(getResources().getString(R.string.connection_fail));
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        // On success the box dialog closes. On failure it stays open and shows the
                        // server error, so the user can retry from its buttons.
                        if (("true").equals(stringDataTotalResult.getSuccess())) {
                            ShowToast.show("入库确认成功");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            ShowToast.show(stringDataTotalResult.getError());
                        }
                    }
                });

    }

    /**
     * Looks up the items in the box with the scanned code. Only the bill code is sent.
     */
    private void quareSpartDeatil(String sn) {
        DialogUtil.showNetDialog(this, "正在加载", true);
        SpartPartsBody spartPartsBody = new SpartPartsBody();
        spartPartsBody.setBolCode(sn);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_SPARTS_RECEIVE).queryByBolCode(spartPartsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<List<SpartDetailBean>>, Observable<DataTotalResult<List<SpartDetailBean>>>>() {
                    @Override
                    public Observable<DataTotalResult<List<SpartDetailBean>>> call(DataTotalResult<List<SpartDetailBean>> listDataTotalResult) {
                        return Observable.just(listDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<List<SpartDetailBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        ShowToast.show(getResources().getString(R.string.connection_fail));
                    }

                    @Override
                    public void onNext(DataTotalResult<List<SpartDetailBean>> listDataTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(listDataTotalResult.getSuccess())){
                            data.clear();
                            // clear empties the previous list object, then the reference switches
                            // to the server's list. The dialog built next shows that new list.
                            data =listDataTotalResult.getData();
                            Dialog dialog = getDialogSn(SpareReceiptActivity.this, sn);
                            dialog.show();
                            VdsAgent.showDialog(dialog);
                        }else {
                            // When the lookup fails, the scanner opens again without a message, so
                            // the user can scan another code straight away.
                            Intent intent = new Intent(SpareReceiptActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, 188);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 188 that carries data is handled, whatever the result code. sn is
        // null if the scanner did not set SCAN_RESULT.
        if (requestCode == 188 && data != null) {
            String sn = data.getStringExtra("SCAN_RESULT");
            quareSpartDeatil(sn);
        }
    }
}
