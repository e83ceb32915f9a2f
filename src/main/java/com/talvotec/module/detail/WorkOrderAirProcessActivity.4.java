package com.talvotec.module.detail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work-order processing screen. It uploads attachments in sequence, looks up the product's
 * manufacture date by serial number, and then saves or submits the order.
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private ProgressDialog progressDialog;

    List<AttachmentEntity> attachFileList = new ArrayList<>();

    /**
     * Index into attachFileList of the file currently being uploaded.
     */
    private int fileIndex = 0;

    private WorkDetailBean workDetailBean;

    private WorkHandleBody workHandleBody;//上传数据

    /**
     * Takes "saveOrder" or "tipOff" in the shown code, which selects what saveWorkOrderReq does
     * after the server replies.
     */
    private String currSaveFlag = "";//保存两种状态

    private ProgressDialog progressDialogSave;

    /**
     * Builds the attachment record for an uploaded file under the given file id and posts it. On
     * success it marks the entity, broadcasts the change and moves on to the next file in
     * attachFileList.
     */
    private void attachFileCreate(String id, AttachmentEntity attachmentEntity) {
        AttachFileBody body = new AttachFileBody();
        body.setHsicrm_wo_workorderid(attachmentEntity.getWorkId());
        body.setHsicrm_regioncode(attachmentEntity.getRegioncode());
        body.setHsicrm_workorderid(attachmentEntity.getWorkNo());
        body.setHsicrm_consumeraddr(attachmentEntity.getAddress());
        body.setEmployeenumber(attachmentEntity.getUser());
        body.setPhotolatitude(attachmentEntity.getPhotolatitude() == null ? "" : attachmentEntity.getPhotolatitude());
        body.setPhotolongitude(attachmentEntity.getPhotolongitude() == null ? "" : attachmentEntity.getPhotolongitude());
        body.setPhototime(attachmentEntity.getPhototime() == null ? "" : attachmentEntity.getPhototime());
        String fileStr = attachmentEntity.getFileStr();
        // Keeps only the bare file name. "/sdcard/a/img_01.jpg" becomes "img_01"; a name without
        // both "/" and "." is sent unchanged.
        if (fileStr.contains("/") && fileStr.contains(".")) {
            fileStr = fileStr.substring(fileStr.lastIndexOf("/") + 1, fileStr.lastIndexOf("."));
        }
        body.setAttachmentname(fileStr);//文件名
        List<WorkHandleEntity> all = WorkOrderHandleDao.queryByWID(attachmentEntity.getWorkId());
        if (all != null && all.size() > 0) {
            // photodistance must be a numeric string here, or parseDouble throws. A stored
            // distance of 0 means it is computed again from the photo position. If the work order
            // has no handle record, photodistance is never set.
            if (Double.parseDouble(attachmentEntity.getPhotodistance()) == 0) {
                // With no stored work-order coordinates, the distance is measured from latitude 0,
                // longitude 0.
                if (TextUtils.isEmpty(all.get(0).getHsicrm_longitude()) || TextUtils.isEmpty(all.get(0).getHsicrm_latitude())) {
                    body.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new LatLng(
                            0, 0)) + "");
                } else {
                    // calculateLineDistance gives metres as a float, and appending "" turns it
                    // into text such as "152.3".
                    body.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new LatLng(
                            Double.parseDouble(all.get(0).getHsicrm_latitude()), Double.parseDouble(all.get(0).getHsicrm_longitude()))) + "");
                }
            } else {
                body.setPhotodistance(attachmentEntity.getPhotodistance() == null ? "" : attachmentEntity.getPhotodistance());
            }
        }
        try {
            // If formatting the time fails, the record is still posted without an upload time.
            body.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setPhotoaddr(attachmentEntity.getPhotoaddr() == null ? "" : attachmentEntity.getPhotoaddr());//拍照地址
        body.setId(id);//文件id
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).fileCreate(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only messages containing "400" or "401" send the user back to login; other
                // errors are dropped silently.
                if (e.getMessage().contains("400") || e.getMessage().contains("401")) {
                    turnToLogin();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> stringDataTotalResult) {
                if ("true".equals(stringDataTotalResult.getSuccess())) {
                    growingIoFile("myPicDoneClck", attachmentEntity.getWorkNo());
                    // The server file id is stored on the entity before handleAttachmentEntity
                    // persists it.
                    attachmentEntity.setPhoneId(id);
                    handleAttachmentEntity(attachmentEntity);
                    Intent intent = new Intent();
                    // Listeners find the list entry by the entity's local id, not by the server
                    // file id.
                    intent.setAction("com.talvotec.uploadlist");
                    intent.putExtra("id", attachmentEntity.getId());
                    sendBroadcast(intent);
                    // Uploads are chained one at a time. Only a successful response advances
                    // fileIndex and starts the next file, so an error response or a network error
                    // stops the chain at the current file.
                    fileIndex++;
                    if (fileIndex < attachFileList.size()) {
                        uploadFile(attachFileList.get(fileIndex));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), stringDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Resolves the manufacture date for workHandleBody and then continues the flow. frag 1 (回单)
     * calls sendChuangKe and workOrderInfoSubmit; any other value calls saveWorkOrderReq. An
     * error, a non-"200" code, null data or a missing production date falls back to getOrderAll.
     */
    private void checkProductNo(int frag, String sno) {
        String sign = System.currentTimeMillis() + "";
        String region = "";
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT).checkProductNo(sign, sno, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
            }

            @Override
            public void onNext(DataTotalResults<ProductDataBody> productDataBodyDataTotalResults) {
                try {
                    if ("200".equals(productDataBodyDataTotalResults.getCode())) {
                        ProductDataBody productDataBody = productDataBodyDataTotalResults.getData();
                        if (productDataBody == null) {
                            getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                        } else {
                            // An empty barcode type is treated the same as any type other than
                            // "0".
                            if (TextUtils.isEmpty(productDataBody.getBarcodeType())) {
                                if (productDataBody.getProductionDate() == null) {
                                    getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                } else {
                                    workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                    if (frag == 1) {//回单
                                        sendChuangKe();
                                        workOrderInfoSubmit();
                                    } else {
                                        saveWorkOrderReq();
                                    }
                                }
                            } else {
                                // Barcode type "0" asks the user first. Continuing runs the same
                                // date-and-continue flow as the other branches; cancelling only
                                // closes both progress dialogs, so nothing is saved or submitted.
                                if ("0".equals(productDataBody.getBarcodeType())) {
                                    Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3, v -> {
                                        if (productDataBody.getProductionDate() == null) {
                                            getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                        } else {
                                            workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                            if (frag == 1) {//回单
                                                sendChuangKe();
                                                workOrderInfoSubmit();
                                            } else {
                                                saveWorkOrderReq();
                                            }
                                        }
                                    }, v -> {
                                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                            progressDialogSave.cancel();
                                        }
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    if (productDataBody.getProductionDate() == null) {
                                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                        if (frag == 1) {//回单
                                            sendChuangKe();
                                            workOrderInfoSubmit();
                                        } else {
                                            saveWorkOrderReq();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response closes both dialogs and ends the
                    // flow without saving.
                    e.printStackTrace();
                    if (progressDialogSave != null && progressDialogSave.isShowing()) {
                        progressDialogSave.cancel();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        });
    }

    /**
     * 按机编查询生产日期
     */
    private void getOrderAll(int frag, String sno) {
        // The sign here is SystemClock.currentThreadTimeMillis(), which counts milliseconds the
        // current thread has spent running, not wall-clock time as in checkProductNo.
        String sign = SystemClock.currentThreadTimeMillis() + "";
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT).getOrderAll(sign, sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
            @Override
            public void onCompleted() {
            }

            // A failed date lookup still lets the order go through with an empty manufacture date.
            // On this path frag 1 skips sendChuangKe, unlike onNext.
            @Override
            public void onError(Throwable e) {
                workHandleBody.setHsicrm_manufacturedate("");
                if (frag == 1) {//回单
                    workOrderInfoSubmit();
                } else {
                    saveWorkOrderReq();
                }
            }

            @Override
            public void onNext(DataTotalResults<List<ProductionDataBody>> productionDataBodys) {
                try {
                    if ("200".equals(productionDataBodys.getCode())) {
                        List<ProductionDataBody> productionDataBodyList = productionDataBodys.getData();
                        if (productionDataBodyList == null) {
                            workHandleBody.setHsicrm_manufacturedate("");
                        } else {
                            if (productionDataBodyList.size() > 0) {
                                // When several production records come back, only the first
                                // record's date is used.
                                workHandleBody.setHsicrm_manufacturedate(productionDataBodyList.get(0).getProduct_date());
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                        }
                    } else {
                        workHandleBody.setHsicrm_manufacturedate("");
                    }
                    if (frag == 1) {//回单
                        sendChuangKe();
                        workOrderInfoSubmit();
                    } else {
                        saveWorkOrderReq();
                    }
                } catch (Exception e) {
                    // Only progressDialogSave is closed here; progressDialog stays open if it is
                    // showing.
                    e.printStackTrace();
                    if (progressDialogSave != null && progressDialogSave.isShowing()) {
                        progressDialogSave.cancel();
                    }
                }
            }
        });
    }

    /**
     * Posts workHandleBody. Both progress dialogs close on every outcome, and currSaveFlag then
     * decides the follow-up. Any value other than "saveOrder" or "tipOff" does nothing more.
     */
    private void saveWorkOrderReq() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<UnilifeTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowToast.show("连接服务器失败,请检查网络！");
                if (progressDialogSave != null && progressDialogSave.isShowing()) {
                    progressDialogSave.cancel();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                if (e.getMessage().contains("400") || e.getMessage().contains("401")) {
                    turnToLogin();
                }
            }

            @Override
            public void onNext(UnilifeTotalResult<String> result) {
                if (progressDialogSave != null && progressDialogSave.isShowing()) {
                    progressDialogSave.cancel();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                if ("saveOrder".equals(currSaveFlag)) {
                    if ("true".equals(result.getFlag())) {
                        // The success sound plays only when voice is enabled in settings.
                        if (SpUtils.getVoice()) {
                            SoundPlayUtils.play(9);
                        }
                        ShowToast.show("保存成功！");
                    } else {
                        ShowToast.show(result.getMsg());
                    }
                } else if ("tipOff".equals(currSaveFlag)) {
                    if ("true".equals(result.getFlag())) {
                        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                        // With no product codes the tip-off screen is not opened, even after a
                        // successful save.
                        if (product_code != null && product_code.size() > 0) {
                            String[] s = new String[product_code.size()];
                            for (int i = 0; i < product_code.size(); i++) {
                                // Each entry is
                                // "serial,model,category,description,workorderid,storagelocation",
                                // joined with commas.
                                s[i] =
                                        product_code.get(i).getHsicrm_serialnumber() + "," +
                                                product_code.get(i).getHsicrm_productmodelname() + "," +
                                                product_code.get(i).getCategory() + "," +
                                                product_code.get(i).getSerialNumberDescription() + "," +
                                                workDetailBean.getHsicrm_workorderid() + "," +
                                                workDetailBean.getHsicrm_storagelocation();
                            }
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, TipOffDeliveryInfoActivity.class);
                            intent.putExtra("barcodeList", s);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }
}
