package com.talvotec.module.detail;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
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
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.AttachGetBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.FileUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 操作工单页面
 */

public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogSave;

    private WorkHandleBody workHandleBody;
    private WorkDetailBean workDetailBean;
    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();

    private String workorderNo, storagelocation;
    /**
     * This holds "saveOrder" or "tipOff" and is read when the save reply arrives. It must be set
     * before saveWorkOrderReq runs.
     */
    private String currSaveFlag = "";

    /**
     * This sends workHandleBody. How the reply is handled depends on currSaveFlag. "saveOrder"
     * reports the result. "tipOff" opens the delivery screen. Any other value only closes the
     * progress dialogs.
     */
    private void saveWorkOrderReq() {
        progressDialog = ProgressDialog.show(this, "", "数据加载...");
        progressDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Both progress dialogs are closed here because this request may be reached
                    // with either one showing.
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ShowToast.show("连接服务器失败,请检查网络！");
                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // This checks the error text, not a status code. Any message that contains
                        // "400" or "401" anywhere sends the user to login.
                        if (e.getMessage().contains("400") || e.getMessage().contains("401")){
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
                        if ("saveOrder".equals(currSaveFlag)) { //保存信息
                            if ("true".equals(result.getFlag())) {
                                if (SpUtils.getVoice()) {
                                    SoundPlayUtils.play(9);
                                }
                                ShowToast.show("保存成功！");
                                // RESULT_OK is set only when the server flag is "true", so the
                                // caller sees success only then.
                                setResult(RESULT_OK);
                            } else {
                                ShowToast.show(result.getMsg());
                            }
                        } else if ("tipOff".equals(currSaveFlag)) { //配送责任
                            List<WorkHandleBody.ProductCode> tempList = workHandleBody.getProduct_code();
                            // If there are no product codes, the delivery screen does not open and
                            // no message is shown.
                            if (tempList != null && tempList.size() > 0) {
                                String[] barcodeList = new String[tempList.size()];
                                for (int i = 0; i < tempList.size(); i++) {
                                    // Each entry joins six fields with commas in a fixed order:
                                    // serial, model, category, description, work order id, storage
                                    // location, e.g. "S1,M1,C1,D1,W1,L1". The fields are read by
                                    // position, so the order must stay as it is. A null field
                                    // becomes the text "null", and a comma inside a field shifts
                                    // every field after it.
                                    barcodeList[i] = tempList.get(i).getHsicrm_serialnumber() + "," + tempList.get(i).getHsicrm_productmodelname() + "," + tempList.get(i).getCategory() + "," + tempList.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                                }
                                Intent intent = new Intent(WorkOrderProcessActivity.this, TipOffDeliveryInfoActivity.class);
                                intent.putExtra("barcodeList", barcodeList);
                                startActivity(intent);
                            }
                        }


                    }
                });
    }

    /**
     * This is a notification whose result and errors are ignored. It does not hold back the submit
     * that is called right after it.
     */
    private void sendChuangKe() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workorderNo, SpUtils.getRegionCode(),
                        storagelocation, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResults<String> result) {
                    }
                });
    }

    //查询产品
    private void getOrderAll(int frag, String serialNO) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll("" + SystemClock.currentThreadTimeMillis(), serialNO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup still continues with a blank date, so the date never
                        // blocks a save or submit.
                        workHandleBody.setHsicrm_manufacturedate("");
                        if (frag == 1) {
                            workOrderInfoSubmit();
                        } else {
                            saveWorkOrderReq();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> result) {
                        try {
                            // Only the first entry's date is used when several products come back.
                            if ("200".equals(result.getCode()) && result.getData() != null && result.getData().size() > 0) {
                                workHandleBody.setHsicrm_manufacturedate(result.getData().get(0).getProduct_date());
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            if (frag == 1) {
                                sendChuangKe();
                                workOrderInfoSubmit();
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

    //机编校验
    private void checkProductNo(int frag, String serialNO) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo("" + System.currentTimeMillis(), serialNO, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> result) {
                        try {
                            if ("200".equals(result.getCode()) && result.getData() != null && result.getData().getProductionDate() != null) {
                                ProductDataBody body = result.getData();
                                // Barcode type "0" means the serial number was not found. The user
                                // must confirm before the returned date is used. Cancel closes
                                // both progress dialogs and ends the chain without saving.
                                if (!TextUtils.isEmpty(body.getBarcodeType()) && "0".equals(body.getBarcodeType())) {
                                    Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderProcessActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3,
                                            view -> {
                                                if (body.getProductionDate() == null) {
                                                    getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                                } else {
                                                    workHandleBody.setHsicrm_manufacturedate(body.getProductionDate());
                                                    if (frag == 1) {
                                                        sendChuangKe();
                                                        workOrderInfoSubmit();
                                                    } else {
                                                        saveWorkOrderReq();
                                                    }
                                                }
                                            },
                                            view -> {
                                                if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                                    progressDialogSave.cancel();
                                                }
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.cancel();
                                                }

                                            });
                                    dialog.show();
                                } else {
                                    workHandleBody.setHsicrm_manufacturedate(body.getProductionDate());
                                    if (frag == 1) {
                                        sendChuangKe();
                                        workOrderInfoSubmit();
                                    } else {
                                        saveWorkOrderReq();
                                    }
                                }
                            } else {
                                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                            }
                        } catch (Exception e) {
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
     * attachFileList and fileIndex form a sequential upload queue. The next file is uploaded only
     * from the success branch of attachFileCreate, so uploads never run in parallel.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;

    /**
     * This uploads one file as the multipart part "file". The server's returned value goes on to
     * isUploadAddress only when it is non-empty. Network errors are ignored, which also stops the
     * queue.
     */
    private void uploadFile(final AttachmentEntity entity) {
        File file = new File(entity.getFileStr());
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                isUploadAddress(result.getData(), entity);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    private void attachFileCreate(String id, AttachmentEntity entity) {
        AttachFileBody body = new AttachFileBody();
        body.setHsicrm_wo_workorderid(entity.getWorkId());
        body.setHsicrm_regioncode(entity.getRegioncode());
        body.setHsicrm_workorderid(entity.getWorkNo());
        body.setHsicrm_consumeraddr(entity.getAddress());
        body.setEmployeenumber(entity.getUser());
        // Missing photo coordinates and time are sent as empty strings rather than left null.
        body.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        body.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        body.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());

        String fileStr = entity.getFileStr();

        // The attachment name is the file name without its folder and extension, e.g.
        // "/sdcard/hs/IMG_01.jpg" gives "IMG_01". It uses the last "/" and the last ".". If the
        // path lacks either character, the whole path is used.
        body.setAttachmentname((fileStr.contains("/") && fileStr.contains(".")) ? fileStr.substring(fileStr.lastIndexOf("/") + 1, fileStr.lastIndexOf(".")) : fileStr);
        List<WorkHandleEntity> tempList = WorkOrderHandleDao.queryByWID(entity.getWorkId());

        if (tempList != null && tempList.size() > 0) {
            // A photo distance of zero means the distance must be computed here. The getter must
            // return a numeric string, because parseDouble throws on null or other text. When the
            // local work order has coordinates, the straight-line distance from the photo to that
            // location is sent. Without them, the distance to latitude 0, longitude 0 is sent. Any
            // non-zero value is passed through unchanged. With no local record, no distance is set
            // at all.
            if (Double.parseDouble(entity.getPhotodistance()) == 0.0) {
                if (!TextUtils.isEmpty(tempList.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(tempList.get(0).getHsicrm_latitude())) {
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(Double.parseDouble(tempList.get(0).getHsicrm_latitude()), Double.parseDouble(tempList.get(0).getHsicrm_longitude())));
                    body.setPhotodistance(distance + "");
                } else {
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(0, 0));
                    body.setPhotodistance(distance + "");
                }
            } else {
                body.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }

        // If the time cannot be formatted, the error is only logged and the record is sent without
        // an upload time.
        try {
            body.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setPhotoaddr(entity.getPhotoaddr() == null ? "" : entity.getPhotoaddr());
        body.setId(id);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage().contains("400") || e.getMessage().contains("401")){
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            PushUtil.growingIoFile("myPicDoneClck", entity.getWorkNo());

                            // The server id is stored on the entity before it is saved locally.
                            // The broadcast carries the local entity id so listeners can update
                            // their upload lists.
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);

                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id", entity.getId());
                            sendBroadcast(intent);

                            // 上传队列中的下一个文件
                            fileIndex++;
                            // The queue moves on only after the file record is created
                            // successfully. A failed upload, an empty upload reply or a create
                            // error stops the queue at the current file. This method only ever
                            // increases fileIndex, so after the last file it points past the end
                            // of the list.
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 获取上传文件的类型
     */

    public void getAttachmentTextNet(String industryCode, String regionCode, String productCategoryCode) {

        //先读取本地缓存文件内容
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String folderPath = Environment.getExternalStorageDirectory()
                    + File.separator + "hs/TalvotecPhoto";
            String fileName = folderPath + File.separator + "attach.json";
            String attachWorkOrderJs = FileUtil.getStringFromFile(fileName);
            if (!StringUtil.isEmpty(attachWorkOrderJs)) {
                try {

                    JSONObject workorderjo = JSON.parseObject(attachWorkOrderJs);
                    if (workorderjo != null && workorderjo.getJSONArray(productCategoryCode) != null) {
                        List<AttachGetBean> tempList = JSON.parseArray(workorderjo.getJSONArray(productCategoryCode).toString(), AttachGetBean.class);
                        if (tempList != null && tempList.size() > 0) {
                            listAttachGetBean = tempList;
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                        }
                    }
                } catch (Exception e) {
                    // An unreadable cache is reset to an empty object. This way later reads and
                    // the merge after a network reply start from valid JSON.
                    FileUtil.writeString2File(fileName, "{}");
                }
            }
        }

        AttachGetBody body = new AttachGetBody();
        body.setIndustrycode(industryCode);
        body.setRegioncode(regionCode);
        body.setProductcategorycode(productCategoryCode);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getAttach(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<AttachGetBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<AttachGetBean>> results) {
                        if (results != null && "true".equals(results.getFlag())) {
                            listAttachGetBean = results.getValues();
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                            //写入文件
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                String folderPath = Environment.getExternalStorageDirectory()
                                        + File.separator + "hs/TalvotecPhoto";
                                String fileName = folderPath + File.separator + "attach.json";
                                String attachWorkOrderJs = FileUtil.getStringFromFile(fileName);
                                // The cache is read again just before writing, so entries for
                                // other categories are kept and only this category's entry is
                                // replaced.
                                JSONObject workorderjo = JSON.parseObject(attachWorkOrderJs);
                                if (workorderjo == null) {
                                    workorderjo = new JSONObject();
                                }
                                workorderjo.put(productCategoryCode, listAttachGetBean);
                                FileUtil.writeString2File(fileName, workorderjo.toJSONString());
                            }
                        }
                    }
                });
    }
}
