package com.talvotec.module.detail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.SignExceptionBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {


    private OrderHandleFragment orderHandleFragment;

    private AMapLocation amapLocation;//最近一次定位结果
    /**
     * Last computed straight-line distance, in metres, from the order address; also reused by
     * faceSign and appealSign.
     */
    private float d;//与工单地址的距离（米）
    private String storagelocation;
    private String workId;
    private String workorderNo;

    private boolean isNavi=false;//默认false
    private ProgressDialog amapProgressDialog;

    private WorkDetailBean workDetailBean;//工单详情
    private WorkHandleEntity workHandleEntity;
    private EmployeeSignBean employeeSignBean;

    private boolean isSigned = false;//签到：默认false
    private boolean isMark=false;//打水印：默认false
    /**
     * Set before a location request to have the next fix used for a watermark.
     */
    public boolean isDoMark;
    private int naviType=0;
    private boolean isZeroMark=false;//打水印传参：默认false
    /**
     * Used together with entitySupple only while isZeroMark is set.
     */
    private String idSupple ="";//附件id：默认""
    private AttachmentEntity entitySupple=null;//附件全部信息：默认null

    /**
     * 数据回调
     * @param location 获取的位置定位信息
     * */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Closed on every callback, including failures and a null location, so the progress dialog
        // never stays open.
        if (amapProgressDialog!=null){
            amapProgressDialog.cancel();
        }
        if(location != null) {
            amapLocation = location;
            if (amapLocation.getErrorCode() == 0){//定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude=amapLocation.getLatitude();//获取纬度
                double longitude=amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // The callback serves a pending watermark request instead of signing or
                // navigating; both flags are cleared afterwards, so the next fix signs or
                // navigates again.
                if (isDoMark){
                    if (workDetailBean!=null){
                        float distance= AMapUtils.calculateLineDistance(new LatLng(latitude,longitude),new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                        String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")"
                                :location.getAddress();
                        // Supplementary upload: appends this fix's address and coordinates to the
                        // attachment's existing photo address, then uploads it instead of drawing
                        // a watermark.
                        if (isZeroMark){
                            String address = location.getAddress() + " 经度:" + location.getLongitude() + ",纬度:" + location.getLatitude();
                            String address2 = entitySupple.getPhotoaddr();
                            entitySupple.setPhotoaddr(address2 + address);
                            isZeroMark = false;
                            isDoMark = false;
                            attachFileCreate(idSupple, entitySupple);
                           // Returning here skips both resetting isMark and setting isSigned.
                           return;
                        }
                        if (isMark){
                            // A reissued watermark prefixes "补发" to the address; without an
                            // address, it shows the raw coordinates instead.
                            createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),distance);
                        }else {
                            orderHandleFragment.createMarkBitmap(addrname,location,distance,workDetailBean.getHsicrm_consumeraddr());
                        }
                    }else {
                        float distance= AMapUtils.calculateLineDistance(new LatLng(latitude,longitude),new LatLng(Double.parseDouble(workHandleEntity.getHsicrm_latitude()), Double.parseDouble(workHandleEntity.getHsicrm_longitude())));
                        String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":location.getAddress();
                        if (isMark){
                            createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),distance);
                        }else {
                            if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                                orderHandleFragment.createMarkBitmap(addrname,location,distance,"");

                            }else {
                                orderHandleFragment.createMarkBitmap(addrname,location,distance,workHandleEntity.getHsicrm_consumeraddr());
                            }
                        }
                    }
                    isDoMark=false;
                    isMark=false;
                }else {
                    //接下来是计算与计算GPS的距离位置,并进行后续工作->isSigned(false与true的状态结果)
                    if (isNavi){
                        // 0 opens the in-app navigation screen with both endpoints; 1 to 3 hand
                        // the destination to an external map app through its URI scheme.
                        if (naviType==0){
                            Intent intent = new Intent(WorkOrderDetailActivity.this,GPSNaviActivity.class);
                            intent.putExtra("latitude01", latitude);
                            intent.putExtra("longitude01", longitude);
                            intent.putExtra("latitude",workDetailBean.getHsicrm_latitude());
                            intent.putExtra("longitude",workDetailBean.getHsicrm_longitude());
                            intent.putExtra("storagelocation",storagelocation);
                            intent.putExtra("workId",workId);
                            startActivity(intent);
                        }else if (naviType==1){
                            // Start coordinates are left empty, so the external app uses its own
                            // current position.
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="+workDetailBean.getHsicrm_latitude()+"&dlon="+workDetailBean.getHsicrm_longitude()+"&dname=目的地&dev=0&t=2"))
                            );
                        }else if (naviType==2){
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("baidumap://map/geocoder?location="+workDetailBean.getHsicrm_latitude()+","+workDetailBean.getHsicrm_longitude()))
                            );
                        }else if (naviType==3){
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="+workDetailBean.getHsicrm_latitude()+","+workDetailBean.getHsicrm_longitude()+"&policy=0&referer=appName"))
                            );
                        }
                    }else {
                        // Stored in the field because faceSign and appealSign sign later with this
                        // distance.
                        d= AMapUtils.calculateLineDistance(new LatLng(latitude,longitude),new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                        if ((employeeSignBean != null) && "是".equals(employeeSignBean.getHsicrm_signin())) {
                            // JJWX orders in the 彩电 industry skip the range check and sign as type
                            // 1 at any distance.
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX") &&
                                    (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                signTime(amapLocation,true,d,1);
                            }else {
                                //1、2判断是否存在isSigned。已经考勤，进行后续工作
                                 if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                                    //判断距离是否在考勤范围内
                                    if (d < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                                        // Only reached inside the configured range, so with range
                                        // "300" a fix at 400 m goes to the out-of-range branch
                                        // even though it is under 500.
                                        if (d < 500) {//如果距离小于500米
                                            signTime(amapLocation, true, d, 1);
                                        } else {
                                            if (isSigned) {
                                                //进入签到
                                                signTime(amapLocation, true, d, 2);
                                            }
                                        }
                                    } else {
                                        if (isSigned) {
                                            //进入签退：增加签到异常申请
                                            signTime(amapLocation, false, d, 2);
                                        }
                                    }
                                }
                            }
                        } else if ((employeeSignBean != null) && "人脸".equals(employeeSignBean.getHsicrm_signin())){
                            //3、4、5判断是否存在isSigned。已经考勤，进行后续工作
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX") &&
                                    (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                // 人脸 mode uses the same distance rules as "是", but routes every
                                // sign through the face-check decision, with attribute3 as the
                                // ratio.
                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,d);
                            }else {
                                if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                                    if (d < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                                        if (d < 500) {//如果距离小于500米
                                            isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,d);
                                        } else {
                                            if (isSigned) {
                                                //判断是否有签需要人脸识别
                                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,d);
                                            }
                                        }
                                    } else {
                                        if (isSigned) {
                                            //判断签退需要人脸识别 进入签退：增加签到异常申请
                                            isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,d);
                                        }
                                    }
                                }
                            }
                        }else {
                            //6.判断是否存在isSigned。已经考勤，进行后续工作
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX")
                                    && (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                signTime(amapLocation,true,d,1);
                            } else {
                                if (d < 500) {
                                    //进入签到
                                    signTime(amapLocation, true, d, 1);
                                } else {
                                    if (isSigned) {
                                        //进入签退：增加签到异常申请
                                        signTime(amapLocation, true, d, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                Toast.makeText(this,"定位失败",Toast.LENGTH_SHORT).show();
                if (workDetailBean!=null){
                   // The error branch still measures from whatever coordinates the failed result
                   // carries.
                   d= AMapUtils.calculateLineDistance(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()),new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }else {
                    d = 0;
                }
                if (isDoMark){
                    String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":location.getAddress();
                    if (isZeroMark){
                        String address2 = entitySupple.getPhotoaddr();
                        // The attachment is still uploaded after a failed fix, with a marker text
                        // in place of the address.
                        entitySupple.setPhotoaddr(address2+"获取不到结果");
                        isZeroMark = false;
                        isDoMark = false;
                        attachFileCreate(idSupple, entitySupple);
                       return;
                    }
                    if (isMark){
                        createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),d);
                    }else {
                        // The failure path takes the consumer address from workHandleEntity even
                        // when workDetailBean is set.
                        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                            orderHandleFragment.createMarkBitmap(addrname,location,d,"");
                        }else {
                            orderHandleFragment.createMarkBitmap(addrname,location,d,workHandleEntity.getHsicrm_consumeraddr());
                        }
                    }
                    isDoMark=false;
                    isMark=false;
                }
                //定位失败，输出错误码与错误信息
                L.e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }else {
            if (isDoMark){
                if (isMark){
                    // With no location at all, the own watermark gets distance 0, while the
                    // fragment gets the previous fix and distance.
                    createMarkBitmap("网络解析失败（未获得位置信息）",0);
                }else {
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                        orderHandleFragment.createMarkBitmap("网络解析失败（未获得位置信息）",amapLocation,d,"");
                    }else {
                        orderHandleFragment.createMarkBitmap("网络解析失败（未获得位置信息）",amapLocation,d,workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
                isDoMark=false;
                isMark=false;
            }
        }
        // Set after every callback except the early returns, so on the first callback only the
        // under-500-metre and JJWX/彩电 branches can sign; a fix beyond 500 metres signs only from
        // the second callback on. For example, with range "1000", a first fix at 800 m does
        // nothing and a second fix at 800 m calls signTime(..., 2).
        isSigned = true;
    }

    /**
     * 按配置的比例与随机数比较，决定是否使用人脸签到签退
     * @param date, location, distance
     */
    private void isFaceRecognition(String date,AMapLocation location,float distance){
        //与生成的随机数比较，判断是否需要人脸识别
        if(TextUtils.isEmpty(date)){
            // An empty ratio still asks for a face comparison, but does not mark the order.
            isFaceCheckInfo(2);
        }else if(Integer.valueOf(date) > DateUtils.random()){
            // If the alarm for the current half-day is already set, the face step is skipped and
            // the sign goes straight through as type 2.
            if(DateUtils.getDate() ==0){//0：上午1:下午
                if (!SpUtils.getAmAlarm()){
                    isFaceCheckInfo(1);
                }else {
                    signTime(location, true, distance, 2);
                }
            }else {
                if (!SpUtils.getPmAlarm()){
                    isFaceCheckInfo(1);
                }else {
                    signTime(location, true, distance, 2);
                }
            }
        }else {
            // Below the ratio, a face check happens only if the order was already marked with
            // isFace "1".
            if(DateUtils.getDate() ==0){//0：上午1:下午
                if (!SpUtils.getAmAlarm()){
                    faceSign();
                }else {
                    signTime(location, true, distance, 2);
                }
            }else {
                if (!SpUtils.getPmAlarm()){
                    faceSign();
                }else {
                    signTime(location, true, distance, 2);
                }
            }

        }
    }

    /**
     * @param type 1：先将工单标记为需人脸识别；2：仅进行人脸对比
     */
    private void isFaceCheckInfo(int type) {
        Dialog dialog = DialogHelper.getDialogShow(this, "是否确认进行人脸对比", "确定", "取消", v -> {
            if(type==1){
                // Marking the order here makes later faceSign calls ask for a face comparison
                // again.
                workHandleEntity.setIsFace("1");
            }
            Intent it = new Intent(this, SilentLivenessActivity.class);
            // The liveness check starts for a result with request code 0.
            startActivityForResult(it, 0);
        }, v -> {
        });
        dialog.show();
    }
    /**
     * isFace "1" asks for a face comparison; empty or any other value signs directly as type 2.
     */
    private void faceSign(){
        if(TextUtils.isEmpty(workHandleEntity.getIsFace())){
            signTime(amapLocation, true, d, 2);
        }else if("1".equals(workHandleEntity.getIsFace())){
            isFaceCheckInfo(2);
        }else {
            signTime(amapLocation, true, d, 2);
        }
    }

    /**
     * Sends a sign-exception appeal for this order, with the employee taken from stored
     * preferences.
     */
    private void appealSign(String address, String range, String signdesc, String signintypecode, String xcoordinate, String ycoordinate){
        SignExceptionBody param = new SignExceptionBody();
        param.setHiscrmAddress(address);
        param.setHsicrmApplyby(SpUtils.getEnployeeName());
        param.setHsicrmEmployeenumber(SpUtils.getEnployeeNumber());
        param.setHsicrmRange(range);
        param.setHsicrmSignindesc(signdesc);
        param.setHsicrmSignintypecode(signintypecode);
        param.setHsicrmStoragelocation(storagelocation);
        param.setHsicrmWorkorderid(workorderNo);
        param.setHsicrmXcoordinate(xcoordinate);
        param.setHsicrmYcoordinate(ycoordinate);
        param.setHsicrmUseraddress(workDetailBean.getHsicrm_consumeraddr());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .signExceptionAppeal(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((t) -> Observable.just(t))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                    }
                    @Override
                    public void onNext(final DataTotalResult<String> result) {
                        // Both outcomes sign out as type 2 with the stored fix and distance; only
                        // a network error leaves the sign undone.
                        if ("true".equals(result.getSuccess())){
                            ShowToast.show("申请成功！");
                            signTime(amapLocation, false, d, 2);
                        }else {
                            ShowToast.show(result.getError());
                            signTime(amapLocation, false, d, 2);
                        }
                    }
                });

    }

}
