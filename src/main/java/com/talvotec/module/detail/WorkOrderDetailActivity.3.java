package com.talvotec.module.detail;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.presenter.WorkDetailPresenterImpl;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Work order detail screen. It handles photo slots, sign-in, saving, completing and follow-up, and
 * receives AMap location callbacks as a listener.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {

    /*
     * 主界面
     * */
    @BindView(R.id.image_view1)
    ImageView imageViewOne;
    @BindView(R.id.image_view2)
    ImageView imageViewTwo;
    @BindView(R.id.image_view3)
    ImageView imageViewThree;
    @BindView(R.id.del1)
    ImageView delOne;
    @BindView(R.id.del2)
    ImageView delTwo;
    @BindView(R.id.del3)
    ImageView delThree;

    ProgressDialog progressDialog;
    @BindView(R.id.amend_treaty_an)
    Button amendTreatyAn;
    @BindView(R.id.amend_treaty)
    Button amendTreaty;

    private WorkDetailPresenterImpl workDetailPresenter;
    private WorkHandleBody workHandleBody;
    private String storagelocation;
    private String workorderNo;
    private String workId;

    private ProgressDialog progressDialogSave;
    private ProgressDialog amapProgressDialog;

    public AMapLocationClient mlocationClient;
    private boolean isNavi = false;
    private boolean isSigned = false;
    /**
     * Target of the next photo: 0 for the camera button, 1 to 3 for the tapped image slot.
     */
    private int position = 1;
    /**
     * Keys are slot numbers 1 to 3 and values are image paths. Deleting a slot removes its key, so
     * the map size is the number of filled slots.
     */
    private Map<Integer, String> map = new HashMap<>();// K、V一一对应
    private List<String> imageList = new ArrayList<>();

    @BindView(R.id.complete)
    Button complete;//完成工单
    @BindView(R.id.sign_in)
    Button signIn;//签到

    /**
     * Starts at 1 and is overwritten by each signTime call.
     */
    private int signType = 1;
    private WorkDetailBean workDetailBean;
    private int naviType = 0;
    private EmployeeSignBean employeeSignBean;

    private WorkHandleEntity workHandleEntity;

    private LocationManager locationManager;

    @OnClick({R.id.amend_treaty, R.id.amend_treaty_an, R.id.image, R.id.image_view1,
            R.id.image_view2, R.id.image_view3, R.id.del1, R.id.del2, R.id.del3, R.id.btn_ref,
            R.id.savework, R.id.complete, R.id.sign_in, R.id.btn_submit, R.id.documentary, R.id.parallel_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The camera can only be opened with GPS on. Otherwise the user is sent to the GPS
                // settings and no photo is taken.
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {//判断定位
                    // Position 0 marks a new photo from the camera button, as opposed to slots 1
                    // to 3.
                    position = 0;
                    // The camera opens only if all four permissions are granted. A denial does
                    // nothing.
                    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) {
                                    openCamera();
                                }
                            });
                } else {
                    NetUtil.openGPSSetting(this);
                }
                break;
            case R.id.image_view1:
                position = 1;
                showPopupWindow();
                break;
            case R.id.image_view2:
                position = 2;
                showPopupWindow();
                break;
            case R.id.image_view3:
                position = 3;
                showPopupWindow();
                break;
            case R.id.del1:
                // The slot shows the add icon again and its delete button is hidden.
                map.remove(1);
                delOne.setVisibility(View.GONE);
                imageViewOne.setImageResource(R.drawable.add_att);
                break;
            case R.id.del2:
                delTwo.setVisibility(View.GONE);
                map.remove(2);
                imageViewTwo.setImageResource(R.drawable.add_att);
                break;
            case R.id.del3:
                delThree.setVisibility(View.GONE);
                map.remove(3);
                imageViewThree.setImageResource(R.drawable.add_att);
                break;
            case R.id.amend_treaty:
                amendTreaty();
                break;
            case R.id.amend_treaty_an:
                amendTreatyAn();
                break;
            case R.id.savework:
                growingIo("doSaveClck");
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    // Repeated taps within the fast-click window are ignored.
                    if (!PushUtil.isFastClick()) {//注意不要一下子没有反应   -------快速点击
                        // fileUp runs before any of the checks below, so it happens even when the
                        // save is then refused.
                        fileUp();
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            // Service type T13 with mode 100000005 skips every departure and
                            // sign-in check and saves at once.
                            if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode()) && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                saveWorkOrder();
                                return;
                            }
                        }
                        if (employeeSignBean != null) {//如果自征获取不到就是可以保存的
                            // When departure is required, saving needs both isGo "1" and a
                            // sign-in. If the sign-in flag is neither "是" nor "人脸", the click ends
                            // with nothing saved and no message.
                            if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                                if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {//签到为是
                                    if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                        if (workHandleEntity.getIsSign()) {
                                            saveWorkOrder();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    } else {
                                        if (workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击出发");
                                        } else {
                                            ShowToast.show("请点击立即出发以及签到");
                                        }
                                    }
                                }
                            } else {
                                if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                                    if (workHandleEntity.getIsSign()) {
                                        saveWorkOrder();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }
                            }
                        } else {
                            saveWorkOrder();
                        }
                    }
                }
                break;
            case R.id.complete:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if (!PushUtil.isFastClick()) {//注意不要一下子没有反应   -------快速点击
                        fileUp();
                        // The TC02 check runs before the T13 bypass, so an accident order can
                        // never be completed, even as T13 / 100000005.
                        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_trippingtypecode())) {
                            if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                                ShowToast.show("事故工单不允许提交");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode()) && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                complete();
                                return;
                            }
                        }
                        if (employeeSignBean != null) {
                            if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                                if (("是".equals(employeeSignBean.getHsicrm_signin())) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {//签到为是
                                    if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                        if (workHandleEntity.getIsSign()) {
                                            complete();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    } else {
                                        if (workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击出发");
                                        } else {
                                            ShowToast.show("请点击出发以及签到");
                                        }
                                    }
                                }
                            } else {
                                if ("是".equals(employeeSignBean.getHsicrm_signin()) || ("人脸".equals(employeeSignBean.getHsicrm_signin()))) {
                                    if (workHandleEntity.getIsSign()) {
                                        complete();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }
                            }
                        } else {
                            // Unlike saving, completing still needs a sign-in when the employee
                            // sign settings are absent.
                            if (workHandleEntity.getIsSign()) {
                                complete();
                            } else {
                                ShowToast.show("请点击签到");
                            }
                        }
                    }
                }
                break;
            case R.id.btn_ref:
                workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);
                break;
            case R.id.btn_submit:
                // At least one image slot must be filled before submitting.
                if (map.size() >= 1) {
                    // The dialog is created once and reused on later submits.
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "正在提交");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    // imageList is rebuilt from the map on every submit, so paths from deleted
                    // slots don't carry over.
                    imageList.clear();
                    // HashMap gives no guaranteed iteration order, so imageList need not follow
                    // slot numbers 1 to 3.
                    for (String key : map.values()) {
                        imageList.add(key);
                    }
                    uploadFile(imageList.get(0));
                } else {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this, "请添加图片", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;

            case R.id.documentary:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    growingIo("doFollowClck");
                    Intent intent = new Intent(this, DocumentaryActivity.class);
                    intent.putExtra("storagelocation", storagelocation);
                    intent.putExtra("workno", workorderNo);
                    intent.putExtra("workId", workId);
                    // Air-conditioner installs and WOZJ-sourced orders pass the "01" serial and
                    // model fields. All other orders pass the plain fields.
                    if ((workHandleEntity.getHsicrm_productcategoryname().contains("空调")) &&

                            !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.parallel_button:
                //间联动设备
                if (workDetailBean != null) {
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())) {
                        Intent intent = new Intent(this, ParallelActivity.class);
                        intent.putExtra("storagelocation", storagelocation);
                        intent.putExtra("workno", workorderNo);
                        intent.putExtra("industryName", workDetailBean.getHsicrm_industryname());
                        intent.putExtra("industryCode", workDetailBean.getHsicrm_industrycode());
                        intent.putExtra("productcategoryname", workDetailBean.getHsicrm_productcategoryname());
                        intent.putExtra("productcategorycode", workDetailBean.getHsicrm_productcategorycode());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.sign_in://签到
                if (workDetailBean != null) {
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_latitude()) &&
                            !TextUtils.isEmpty(workDetailBean.getHsicrm_longitude())) {
                        // A latitude or longitude of exactly 0 counts as missing, the same as an
                        // empty value.
                        if (Double.parseDouble(workDetailBean.getHsicrm_latitude()) != 0 && Double.parseDouble(workDetailBean.getHsicrm_longitude()) != 0) {
                            boolean isOpen = NetUtil.isLocationOpen(this);
                            if (isOpen) {
                                // Marking isSigned makes signIn show the "正在定位" dialog. A plain
                                // sign-in passes isNavi false and naviType 0.
                                isSigned = true;
                                signIn(false, 0);
                            } else {
                                NetUtil.openGPSSetting(this);
                            }
                        } else {
                            Toast toast = Toast.makeText(this, "工单经纬度信息缺失", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        Toast toast = Toast.makeText(this, "工单经纬度信息缺失", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

                break;


        }
    }

    /**
     * Builds the sign-in request from a location fix and sends it through the presenter. The time
     * is device-local wall-clock time as "yyyy-MM-dd HH:mm:ss" on a 24-hour clock, and signType is
     * kept on the activity for later use.
     */
    public void signTime(AMapLocation aMapLocation, boolean isDistance, float distance, int signType) {
        this.signType = signType;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        SigntimeBody signtimeBody = new SigntimeBody();
        signtimeBody.setHsicrm_regioncode(storagelocation);
        signtimeBody.setHsicrm_signintime(date);
        // The cast to float drops precision. Near latitude 36 a float step is about 0.000004
        // degrees, and near longitude 120 about 0.000008.
        signtimeBody.setHsicrm_signlatitude((float) aMapLocation.getLatitude());
        signtimeBody.setHsicrm_signlongitude((float) aMapLocation.getLongitude());
        signtimeBody.setHsicrm_wo_workorderid(workId);
        signtimeBody.setHsicrm_workorderid(workorderNo);
        signtimeBody.setHsicrm_signdistance(distance);
        signtimeBody.setHsicrm_signemployeenumber(SpUtils.getEnployeeNumber());
        // Concatenating with "" turns a null address into the text "null" rather than sending
        // null.
        signtimeBody.setHsicrm_signaddress(aMapLocation.getAddress() + "");
        workDetailPresenter.getSignTime(HttpConstant.URL_DEV1, signtimeBody);
    }

    //签到方法封装
    public void signIn(boolean isNavi, int naviType) {
        // Only coarse location is requested here. If it is denied, nothing happens and no location
        // is started.
        new RxPermissions(this).request( Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                if (amapProgressDialog == null) {
                    // ProgressDialog.show both creates and displays the dialog, so on the first
                    // call it appears even when isSigned is false.
                    amapProgressDialog = ProgressDialog.show(this, null, "正在定位");
                }
                if (isSigned) {
                    amapProgressDialog.show();
                    VdsAgent.showDialog(amapProgressDialog);
                }

                // These are set before startLocation, so they already hold this call's values when
                // a location result reaches this listener.
                this.naviType = naviType;
                this.isNavi = isNavi;
                mlocationClient.startLocation();
            }
        });

    }

    //查询生产日期后提交或保存工单
    private void getOrderAll(int pp, String serialnumber) {
        // Looks up the production date for serialnumber, then submits (pp == 1) or saves (any
        // other pp). Both the success and the error paths continue to submit or save.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll("" + SystemClock.currentThreadTimeMillis(), serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<List<ProductionDataBody>>, Observable<DataTotalResults<List<ProductionDataBody>>>>() {
                    @Override
                    public Observable<DataTotalResults<List<ProductionDataBody>>> call(DataTotalResults<List<ProductionDataBody>> listDataTotalResults) {
                        return Observable.just(listDataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup clears the manufacture date and still goes on. On this
                        // path sendChuangKe is not called before submitting.
                        workHandleBody.setHsicrm_manufacturedate("");
                        if (pp == 1) {
                            workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);

                        } else {
                            saveWorkOrderReq();
                        }

                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> listDataTotalResults) {
                        try {
                            // Only code "200" with a non-empty list sets a date, taken from the
                            // first element. Every other case sends an empty date.
                            if ("200".equals(listDataTotalResults.getCode())) {
                                List<ProductionDataBody> bodyList = listDataTotalResults.getData();
                                if (bodyList == null) {
                                    workHandleBody.setHsicrm_manufacturedate("");
                                } else {
                                    if (bodyList.size() > 0) {
                                        workHandleBody.setHsicrm_manufacturedate(bodyList.get(0).getProduct_date());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate("");
                                    }
                                }
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            if (pp == 1) {
                                // sendChuangKe runs before the submit, and only after a lookup
                                // response arrives.
                                sendChuangKe();
                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);

                            } else {
                                saveWorkOrderReq();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }
                    }


                });


    }

}
