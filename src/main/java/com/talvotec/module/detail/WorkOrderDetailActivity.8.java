package com.talvotec.module.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.AddressMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.fragment.OrderInfoFragment;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * This is the work order detail screen. It handles sign-in, photo capture and sequential
 * attachment upload, and it receives AMap location updates.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView,AMapLocationListener {

    @BindView(R.id.sign_in)
    Button signIn;


    private List<Fragment> fragmentList = new ArrayList<>();
    private WorkOrderBean workOrderBean;
    private int signType = 1;
    private WorkHandleEntity workHandleEntity;
    private EmployeeSignBean employeeSignBean;
    public boolean isDoMark;

    private boolean isZeroMark = false;
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    public AMapLocationClient mlocationClient;
    /**
     * attachFileList and fileIndex form the upload queue, and fileIndex points at the attachment
     * currently in flight.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;
    ProgressDialog progressDialog;




    private PopupWindow mPopWindow;
    private LocationManager locationManager;
    private AttachmentEntityDao attachmentEntityDao;
    private View root;
    private String workorderNo;

    @Override
    public void workCompleted(String msg) {
        Toast toast = Toast.makeText(this, "连接服务器失败,请检查网络!", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        if (progressDialog!=null)progressDialog.cancel();
        // The toast is the same for every msg. Only a message containing "400" also sends the user
        // to login.
        if (msg.contains("400")) {
            turnToLogin();
        }
    }

    public void fileUp(){
        if (!AttachmentIntentService.isRun){
            System.out.println("ceshi3");
            // From Android O a background app may not start a plain service, so
            // startForegroundService is used. The isRun check keeps a second start from being
            // issued here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, AttachmentIntentService.class));
            } else {
                startService(new Intent(this, AttachmentIntentService.class));
            }
        }
    }


    /**
     * This is the first step of a two-step upload. The raw file is posted as multipart part
     * "file", and the id the server returns is passed with the photo metadata through
     * isUploadAddress.
     */
    private void uploadFile(final AttachmentEntity entity) {
        File file = new File(entity.getFileStr());
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> datatotalresult) {
                        return Observable.just(datatotalresult);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", e.getMessage());
            }

            @Override
            public void onNext(DataTotalResult<String> datatotalresult) {

                // Success is a string flag. Comparing from the literal side also copes with a null
                // value.
                if ("true".equals(datatotalresult.getSuccess()))
                {
                    if (!TextUtils.isEmpty(datatotalresult.getData())) {



                        isUploadAddress(datatotalresult.getData(), entity);




                    }
                } else {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this.getApplicationContext(), datatotalresult.getError(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        });

    }


    private void isUploadAddress(String id, AttachmentEntity entity){
        // Only the exact string "0.0" for both coordinates counts as a photo without a position.
        // In that case the server id and the entity are held in idSupple and entitySupple, a
        // location fix is requested, and attachFileCreate is not called from here.
        if ("0.0".equals(entity.getPhotolatitude()) && "0.0".equals(entity.getPhotolongitude())) {
            isDoMark = true;
            isZeroMark = true;
            idSupple = id;
            entitySupple = entity;
            mlocationClient.startLocation();
        } else {
            attachFileCreate(id, entity);
        }
    }


    private void attachFileCreate(final String id, final AttachmentEntity entity) {

        AttachFileBody attachFileBody = new AttachFileBody();

        attachFileBody.setHsicrm_wo_workorderid(entity.getWorkId());
        attachFileBody.setHsicrm_regioncode(entity.getRegioncode());
        attachFileBody.setHsicrm_workorderid(entity.getWorkNo());
        attachFileBody.setHsicrm_consumeraddr(entity.getAddress());
        attachFileBody.setEmployeenumber(entity.getUser());
        attachFileBody.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        attachFileBody.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        attachFileBody.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());
        String split = entity.getFileStr();
        // This keeps the bare file name, so "/storage/TalvotecPhoto/photo123.jpg" becomes "photo123".
        // The last dot must come after the last slash, or substring throws.
        if (split.contains("/") && split.contains(".")) {
            split = split.substring(split.lastIndexOf("/") + 1, split.lastIndexOf("."));
        }
        attachFileBody.setAttachmentname(split);

        List<WorkHandleEntity> list = WorkOrderHandleDao.queryByWID(entity.getWorkId());

        // With no handle record for the work order, photodistance is left unset in the body.
        if (list!=null&&list.size()>0){
            // This throws if photodistance is null or not numeric. A stored distance of zero means
            // it is computed here, in metres. It runs from the photo position to the first handle
            // record's position, or to latitude 0, longitude 0 when that record has no
            // coordinates.
            if (Double.parseDouble(entity.getPhotodistance())==0) {
                if (!TextUtils.isEmpty(list.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(list.get(0).getHsicrm_latitude())) {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(Double.parseDouble(list.get(0).getHsicrm_latitude()), Double.parseDouble(list.get(0).getHsicrm_longitude()))) + "");
                } else {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(0, 0)) + "");
                }
            }else {
                attachFileBody.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }
        // If the time cannot be formatted, the body goes out without an upload time.
        try {
            attachFileBody.setUploadtime( DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        attachFileBody.setPhotoaddr(entity.getPhotoaddr()==null?"":entity.getPhotoaddr());
        attachFileBody.setId(id);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).fileCreate(attachFileBody,
                "Bearer "+ SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> attachFileResult) {
                        return Observable.just(attachFileResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error whose message contains "400" sends the user to login. Other
                        // errors are dropped silently and stop the upload queue.
                        if (e.getMessage().contains("400")) {
                            turnToLogin();
                        }

                    }

                    @Override
                    public void onNext(DataTotalResult<String> attachFileResult) {
                        // Attachments go up one at a time. The next upload starts only after this
                        // one's metadata is accepted, so a failure, an error or an empty id stops
                        // the queue without advancing fileIndex.
                        if ("true".equals(attachFileResult.getSuccess())) {
                            growingIoFile("myPicDoneClck",entity.getWorkNo());
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);
                            Intent intent = new Intent();
                            // Receivers of this action get the local id of the attachment just
                            // uploaded.
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id",entity.getId());
                            sendBroadcast(intent);
                            // continue with the next queued attachment
                            fileIndex++;
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        }else{
                            Toast toast = Toast.makeText(WorkOrderDetailActivity.this.getApplicationContext(), attachFileResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    public void growingIoFile(String key,String id){
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID", id);
            GrowingIO.getInstance().track(key, json);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void handleAttachmentEntity(AttachmentEntity attachmentEntity) {


        // Status "1" marks the attachment as uploaded in the local table, stamped with the time in
        // milliseconds.
        attachmentEntity.setStatus("1");
        attachmentEntity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(attachmentEntity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));

    }


    @Override
    public void setOrderTime(String time,String orderTime) {
        // The first entry in fragmentList must be an OrderInfoFragment, otherwise the cast throws.
        // Workorderstate 2 is written to the local database together with the new service time.
        String hsicrm_servicetime = ((OrderInfoFragment) fragmentList.get(0)).handleTimeDil(time);
        this.workOrderBean.setHsicrm_servicetime(hsicrm_servicetime);
        this.workOrderBean.setHsicrm_timeduration(orderTime+"");
        this.workOrderBean.setWorkorderstate(2);

        WorkOrderDao.updateData(workOrderBean);
    }


    private String mCameraFilePath;
    private WorkDetailBean workDetailBean;


    @SuppressLint("NewApi")
    @Override
    public void signed() {
        if (SpUtils.getVoice()) SoundPlayUtils.play(7);
        // This is for face sign-in only. A face flag of "1" is reset to "0", and the Am or Pm
        // alarm flag is set depending on whether DateUtils.getDate() is 0.
        if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin()) && !TextUtils.isEmpty(employeeSignBean.getHsicrm_attribute3())) {

            if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {
                workHandleEntity.setIsFace("0");
            }
            if (DateUtils.getDate()==0) {
                SpUtils.setAmAlarm(true);
            }else {
                SpUtils.setPmAlarm(true);
            }
        }
        Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(WorkOrderDetailActivity.this, false, "签到成功", "知道了", "", "", false, 3,
                v -> VdsAgent.lambdaOnClick(v),
                v -> VdsAgent.lambdaOnClick(v));
        dialogWithInfo.show();
        VdsAgent.showDialog(dialogWithInfo);
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID",workorderNo);
            // A null workDetailBean throws inside the try. The event is then only logged, not
            // tracked, while sign-in still completes below.
            json.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            json.put("productID", workDetailBean.getHsicrm_productcategorycode());
            json.put("signType",signType);
            GrowingIO.getInstance().track("doSignClck", json);
        }catch(Exception e){
            e.printStackTrace();
        }
        EventBus.getDefault().post(new AddressMessageEvent(1));
        // The signed state is written to the local handle table before the button is restyled.
        workHandleEntity.setIsSign(true);
        WorkOrderHandleDao.updateData(workHandleEntity);
        isSignBtn();
    }

    @SuppressLint("NewApi")
    public void isSignBtn(){
        signIn.setBackgroundResource(R.drawable.bg_work);
        signIn.setTextColor(ContextCompat.getColor(this,R.color.blue1));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_right_blue);
        // The icon is shrunk to two thirds with integer division, so 48 x 48 becomes 32 x 32.
        drawable.setBounds(0, 0, drawable.getMinimumWidth()*2/3, drawable.getMinimumHeight()*2/3);
        signIn.setCompoundDrawables(drawable, null, null, null);
    }

    public void growingIo(String key){
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID",workorderNo);
            json.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            json.put("productID", workDetailBean.getHsicrm_productcategorycode());
            Log.d("==",key+"="+workorderNo+","+workDetailBean.getHsicrm_requireservicetypename()+","+workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(key, json);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showPopupWindow() {
        // The popup and its listeners are built once and reused on later calls.
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and true makes the popup
            // focusable.
            this.mPopWindow = new PopupWindow(root, -1, -2, true);
            this.mPopWindow.setContentView(root);
            root.findViewById(R.id.btn_takephoto).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The camera needs GPS switched on; otherwise the GPS settings open instead.
                // RxPermissions emits true only when every listed permission is granted, and the
                // popup stays open otherwise.
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
                    new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe((Boolean o) -> {
                        if (o.booleanValue()) {
                            openCamera();
                            this.mPopWindow.dismiss();
                        }
                    });
                }else {
                    NetUtil.openGPSSetting(this);
                }
            });
            root.findViewById(R.id.btn_album).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
                    new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe((Boolean o) -> {
                        if (o.booleanValue()) {
                            openAlbum();
                            this.mPopWindow.dismiss();
                        }
                    });
                }else {
                    NetUtil.openGPSSetting(this);
                }
            });

            root.findViewById(R.id.btn_application).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Boolean o) -> {
                    if (o.booleanValue()) {


                        // The gallery opens with index 1, and its result comes back under request
                        // code 107.
                        Intent intent=new Intent(this, GalleryActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent,107);
                        this.mPopWindow.dismiss();
                    }
                });
            });
            // The application and voice buttons are hidden, and VdsAgent is told of each
            // visibility change.
            View applicationButton = root.findViewById(R.id.btn_application);
            applicationButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(applicationButton, View.GONE);
            View voiceButton = root.findViewById(R.id.btn_voice);
            voiceButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(voiceButton, View.GONE);

            root.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                this.mPopWindow.dismiss();
            });
        }
        this.mPopWindow.setAnimationStyle(R.style.BottomDialog);
        View content = findViewById(android.R.id.content);
        this.mPopWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(this.mPopWindow, content, Gravity.BOTTOM, 0, 0);
        // Dimming is undone whenever the popup is dismissed, by whatever route.
        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        setBackgroundAlpha(0.4f);
    }

    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        // Only exactly 1.0f clears the dim flag; any other value keeps the window behind dimmed.
        if (f == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(attributes);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");


        // Grant flags are added from API 24 on. The picked image comes back under request code
        // 103.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, 103);
    }

    private void openCamera() {
        // The photo is written under TalvotecPhoto on external storage, so without mounted storage
        // only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "photo" + System.currentTimeMillis() + ".jpg");
            // The camera writes to the output URI rather than returning the image, so this path is
            // the only record of where the photo lands.
            this.mCameraFilePath = file.getAbsolutePath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri imageUri;
            if (Build.VERSION.SDK_INT > 23) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this, "com.talvotec.fileprovider", file);

            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra("output", imageUri);
            startActivityForResult(intent, 102);
            return;
        }
        Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

}
