/*
 * Collects one machine serial number for a work order passed in the launching Intent, together
 * with photos and the current position, and submits them in one request. The serial comes from a
 * scanner screen (plain text, or an http link resolved through a QR code service) or from a custom
 * on-screen keyboard, and the server must confirm it before it is accepted into the form. Photos
 * from the camera, an in-app gallery or the system album are compressed with Luban, a one-shot
 * AMap fix then supplies text for a watermark, and the result is uploaded at once. The shared
 * field currLocationType tells onLocationChanged whether a fix is for the form's position or for a
 * watermark, while markFlag and currPosition record the source and the grid slot of the pending
 * photo. Submitting needs a confirmed serial whose model code matches the order, a stored position
 * fix, and every attached photo uploaded.
 */
package com.talvotec.module.workorder;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.module.workorder.body.UploadBean;
import com.talvotec.module.workorder.body.UploadSerialnumberBody;
import com.talvotec.module.workorder.myenum.LocationType;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also serves as the attachment grid's click listener and as the AMap location listener, so grid
 * clicks and location fixes both come back into this activity.
 */
public class EngineeringAddSubActivity extends TitleBarActivity implements AttachmentAdapter.OnClickListener, AMapLocationListener {


    /**
     * Root view of the photo-source popup. It stays null until showPopupWindow first inflates it
     * and is reused after that.
     */
    View root = null;
    @BindView(R.id.tv_product_no)
    TextView tvProductNo;
    @BindView(R.id.tv_product_kinds)
    TextView tvProductKinds;
    @BindView(R.id.tv_product_model)
    EditText tvProductModel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_product_no)
    EditText etProductNo;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.tv_no_dell)
    TextView tvNoDell;
    @BindView(R.id.lyt_info)
    LinearLayout lytInfo;
    @BindView(R.id.gridview_photo)
    GridViewForScrollView gridviewPhoto;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    private PopupWindow mPopWindow;
    //拼工单数据
    private EngineerOrderBean engineerOrderBean;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Starts with one empty placeholder marked new. showFile appends another placeholder each time
     * the last placeholder receives a photo.
     */
    private List<AttachmentInfo> listAttachmentInfo;
    /**
     * Path the watermark is written to. For a camera shot it equals the shot's own path, and for
     * an album pick it is a new timestamped file.
     */
    private String filePathX;
    //高德定位相关
    public AMapLocationClient mlocationClient;
    /**
     * A single dialog shared by locating and compression. It is created on first need and reused
     * afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Path of the image in progress: the camera target, the gallery or album pick, and after
     * watermarking the watermarked file. showFile and upload both read it.
     */
    private String mCameraFilePath;
    /**
     * Decoded compressed image, kept until the location fix arrives and the watermark is drawn
     * from it.
     */
    private Bitmap bitmapSrc;
    /**
     * Photo source set by the popup buttons: 0 camera, 1 in-app gallery, 2 album, 4 voice.
     * createMarkBitmap watermarks only for 0 and 2.
     */
    private int markFlag = 0;
    /**
     * Set just before each startLocation call. onLocationChanged reads it to decide where the fix
     * goes.
     */
    private LocationType currLocationType;
    /**
     * Last successful fix for the form. It is null until one arrives, and submit refuses to send
     * while it is null.
     */
    private AMapLocation currMap;
    private KeyBoardUtil keyBoardUtil;
    /**
     * Set only when the server check reports that the serial exists. The clear button resets it,
     * and submit and uploadSerialnumber read it.
     */
    private ProductInfoBean currProductInfoBean;

    /**
     * Grid slot chosen in onCamera. At -1 no slot matches, so showFile changes no slot.
     */
    int currPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_add_sub);
        ButterKnife.bind(this);
        // The work order arrives as the Serializable extra "bean". Without it a toast is shown and
        // finish is called.
        engineerOrderBean = (EngineerOrderBean) getIntent().getSerializableExtra("bean");
        if (engineerOrderBean == null) {
            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "工单信息错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            EngineeringAddSubActivity.this.finish();
        }
        // Registering lets onMessageEvent receive the keyboard events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitleBarText("机编收集");
        initView();
        setListener();
        // initLocation must come before getLocation, because getLocation calls startLocation on
        // the client that initLocation creates.
        initLocation();
        getLocation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the AMap client created in initLocation.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the scanner that doCapture starts with this same request code. A cancelled
        // scan with no data is ignored.
        if (requestCode == 188) {
            if (data == null) {
                return;
            }

            String content = data.getStringExtra("SCAN_RESULT");

            if (content.contains("http://")) {
                checkSerialnumberUrlByService(content);
            } else {
                if(TextUtils.isEmpty(content)) {
                    return;
                }

                // Requires letters and digits only, with at least one of each. "AB12" passes,
                // while "1234", "ABCD" and "AB-12" are refused.
                if(!content.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }

                // Only lengths 20 and 22 go on to the server check, so a 21-character code is
                // refused here.
                if(!(content.length() == 22 || content.length() == 20)) {
                    Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "请检查机编码位数", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }

                checkSerialnumber(content);
            }
        }else if (requestCode == Contants.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩中...");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);

                    filePathX = mCameraFilePath;

                    lubanImage(mCameraFilePath);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }else if (requestCode == Contants.REQUEST_APPLY) {
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                lubanImage(mCameraFilePath);
            }
        }else if (requestCode == Contants.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(this, null, "图片压缩");
                        }
                        progressDialog.show();
                        VdsAgent.showDialog(progressDialog);

                        // filePathX gets a fresh timestamped name under hs/TalvotecPhoto and becomes
                        // the watermark target. mCameraFilePath stays the picked file that is
                        // compressed.
                        mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                        if ("mounted".equals(Environment.getExternalStorageState())) {
                            File storageDirectory = Environment.getExternalStorageDirectory();
                            File path = new File(storageDirectory, "hs/TalvotecPhoto");
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            File mCameraFile = new File(path, "photo" + System.currentTimeMillis() + ".jpg");
                            filePathX = mCameraFile.getAbsolutePath();

                            lubanImage(mCameraFilePath);
                        } else {
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "无SD卡", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    //定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent keyBoardMessageEvent){
        // Tag 4 is posted by the custom keyboard's confirm callback in setListener. Only the
        // letter-and-digit rule is checked here, since the 20/22 length rule applies to scans
        // only.
        if(keyBoardMessageEvent.getTag() == 4) {
            if(!keyBoardMessageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            checkSerialnumber(keyBoardMessageEvent.getMessage());
        } else if(keyBoardMessageEvent.getTag() == 7) {
            if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE){
                keyBoardUtil.hideKeyboard();
                keyboardParent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
            }
        }
    }

    //高德定位相关
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否使用缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置超时时间为20秒
        mLocationOption.setHttpTimeOut(20000);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Starts a one-shot fix for the form's position. The dialog stays up until onLocationChanged
     * dismisses it.
     */
    private void getLocation() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "定位中");
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);

        currLocationType = LocationType.Location;
        mlocationClient.startLocation();
    }

    /**
     * One handler for the scan, clear, submit and relocate buttons, bound through ButterKnife.
     */
    @OnClick({R.id.tv_product_no, R.id.tv_no_dell, R.id.btn_submit, R.id.btn_current_location})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_product_no:
                doCapture();
                break;
            case R.id.tv_no_dell:
                // Clearing drops the confirmed product, empties the three fields and re-enables
                // serial entry, so a new serial must pass the server check again.
                currProductInfoBean = null;
                etProductNo.setText(null);
                tvProductKinds.setText(null);
                tvProductModel.setText(null);
                setEnableSerialnumber(true);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_current_location:
                // The fast-click guard keeps rapid taps from starting overlapping fixes.
                if (!PushUtil.isFastClick()) {
                    getLocation();
                }
                break;
        }
    }

    private void submit() {
        if (currProductInfoBean == null) {
            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "请先扫码机编", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // Prefix match. An order model code "ABC" accepts a scanned code "ABC123" but refuses
        // "XABC".
        if(!currProductInfoBean.getHsicrm_productmodelcode().startsWith(engineerOrderBean.getProductModelCode())) {
            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "扫描机编型号与工程工单不符，请确认机编码是否正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        if (currMap == null) {
            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "没有获得到当前定位，请重新定位获取定位信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // Every slot holding a resource must have upload state "1". For [uploaded "1", pending
        // "2", placeholder] the method stops at the second slot. Empty placeholders are skipped.
        List<AttachmentInfo> list = attachmentAdapter.getListAttachmentInfo();

        List<UploadBean> listUploadBean = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AttachmentInfo bean : list) {
                if (bean.isContainsResource() && !"1".equals(bean.getUploadState())) {
                    Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "还有图片没有上传成功,请等待图片上传成功再进行提交", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                if (bean.isContainsResource()) {
                    listUploadBean.add(bean.getUploadBean());
                }
            }
        }

        // Only the upload results of finished photos are sent, in grid order. An empty list is
        // allowed when no photo was attached.
        uploadSerialnumber(listUploadBean);

    }

    /**
     * The grid starts with a single empty slot. Tapping it reaches onCamera with that slot's
     * position.
     */
    private void initView() {
        listAttachmentInfo = new ArrayList<>();
        AttachmentInfo info = new AttachmentInfo();
        info.setContainsResource(false);
        info.setResourceUrl("");

        info.setInfo("");
        info.setNew(true);
        listAttachmentInfo.add(info);
        attachmentAdapter = new AttachmentAdapter(listAttachmentInfo, this);
        attachmentAdapter.setOnClickListener(this);
        gridviewPhoto.setAdapter(attachmentAdapter);
    }

    /**
     * Compresses the image with Luban on its own worker. On success the compressed file is
     * decoded, and the flow continues in onLocationChanged through a watermark fix.
     */
    public void lubanImage(String path) {
        Luban.with(getApplicationContext())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A null decode counts as a compression failure. The dialog is dismissed
                        // and no location is requested.
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            // The dialog shown by the caller stays up across this fix and is
                            // dismissed in createMarkBitmap.
                            currLocationType = LocationType.ImageWatermark;
                            mlocationClient.startLocation();
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();
    }


    /**
     * Routes touches on the serial field to the custom keyboard and touches on the info area to a
     * hide event.
     */
    private void setListener() {
        etProductNo.setOnTouchListener((v, event) -> {

            try {
                // Keeps the system keyboard from opening on focus. Failures are only printed, and
                // the custom keyboard is still shown.
                SystemUtil.hideSoftInputOnFocus(etProductNo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Forwarding the touch lets the field take focus and place its cursor even though the
            // system keyboard is suppressed.
            etProductNo.onTouchEvent(event);    //调用编辑框的触摸事件方法
            //隐藏软键盘
            if (SoftInputUtil.isKeybordActive())
                SoftInputUtil.closeKeybord(etProductNo);

            keyboardParent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(keyboardParent, View.VISIBLE);
            // A new KeyBoardUtil is built on every touch. Its confirm callback posts a tag-4 event
            // only for non-empty text, so empty input never reaches the server.
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, etProductNo,
                    (view1, content) -> {
                        if (!TextUtils.isEmpty(content)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(4, content));
                        }
                    });
            keyBoardUtil.showKeyboard();
            // Returning false leaves the touch unconsumed, so the view's normal handling also
            // runs.
            return false;
        });

        lytInfo.setOnTouchListener((v, event) -> {
            // Posts tag 7, which onMessageEvent uses to hide the custom keyboard.
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
    }

    /**
     * Asks the server whether the serial exists. The request runs on the IO scheduler and the
     * result is handled on the main thread, where it can fill the form.
     */
    private void checkSerialnumber(String serialnumber) {
        // The flatMap passes each result through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).checkSerialnumber(serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> result) {
                        // A flag other than "true" shows the server's message. A network error
                        // shows the generic check-failure toast.
                        if ("true".equals(result.getFlag())) {
                            ProductInfoBean productInfoBean = result.getValues();

                            // Only the exact existence marker fills the form. Any other value of
                            // getIs_exist is shown as the toast text.
                            if ("存在".equals(productInfoBean.getIs_exist())) {
                                etProductNo.setText(serialnumber);
                                tvProductModel.setText(productInfoBean.getHsicrm_productmodelname());
                                tvProductKinds.setText(productInfoBean.getHsicrm_productcategoryname());
                                currProductInfoBean = productInfoBean;
                                // The serial is stored on the bean because uploadSerialnumber
                                // reads it from there, not from the text field.
                                currProductInfoBean.setHsicrm_serialnumber(serialnumber);
                                // Locks the field and swaps the scan button for the clear button
                                // until the user clears it.
                                setEnableSerialnumber(false);
                            } else {
                                Toast toast=Toast.makeText(EngineeringAddSubActivity.this, productInfoBean.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Resolves a scanned link into a serial through the QR code service, then hands it to the
     * normal server check.
     */
    private void checkSerialnumberUrlByService(String url) {

        // Takes the text after the first "ewm=" and before any second one. A link ending in
        // "ewm=ABC123" yields "ABC123"; a link without it, or with nothing there, is refused.
        String[] parts = url.split("ewm=", -1);
        if (parts.length < 2 || TextUtils.isEmpty(parts[1])) {
            Toast toast=Toast.makeText(this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        String code = parts[1];
        // On success the resolved text goes to checkSerialnumber without the local format and
        // length rules. On failure the service's message is shown.
        HaierQRCodeService.qrCode(code, new ICodeService() {
            @Override
            public void onSuccess(String content) {
                checkSerialnumber(content);
            }

            @Override
            public void onFailure(String msg) {
                Toast toast=Toast.makeText(EngineeringAddSubActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * The scan button and the clear button are never visible together: enabled shows scan,
     * disabled shows clear.
     */
    private void setEnableSerialnumber(boolean enable) {
        etProductNo.setEnabled(enable);

        if(enable) {
            tvProductNo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvProductNo, View.VISIBLE);
            tvNoDell.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNoDell, View.GONE);
        } else {
            tvProductNo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvProductNo, View.GONE);
            tvNoDell.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvNoDell, View.VISIBLE);
        }
    }

    /**
     * Asks for camera permission and opens the scanner only when it is granted.
     */
    private void doCapture() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The custom keyboard is hidden first so it does not stay over the form
                        // when the scanner returns.
                        if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                            keyBoardUtil.hideKeyboard();
                            keyboardParent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
                        }

                        startActivityForResult(new Intent(this, CustomCaptureActivity.class), 188);
                    } else {
                        // A toast pointing to settings appears only when the system will no longer
                        // show the permission prompt. A plain denial stays silent.
                        if (!permission.shouldShowRequestPermissionRationale) {
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 弹出拍照/相册选择popwindow
     */
    private void showPopupWindow() {
        // The popup and its button handlers are built once. Later calls only show it again.
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Each button sets markFlag before starting its source. createMarkBitmap
                        // later uses the flag to pick watermark or no watermark.
                        markFlag = 0;
                        openCamera();
                        mPopWindow.dismiss();
                    }
                });
            });
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 1;
                        Intent intent = new Intent(this, GalleryActivity.class);
                        intent.putExtra("index", 1);
                        // The gallery result comes back under the same request code checked in
                        // onActivityResult.
                        startActivityForResult(intent, Contants.REQUEST_APPLY);
                        mPopWindow.dismiss();
                    }
                });
            });
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 2;
                        // The system album is opened through SystemUtil with its own request code.
                        SystemUtil.openAlbum(EngineeringAddSubActivity.this, 103);
                        mPopWindow.dismiss();
                    }
                });

            });
            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 4;
                        startActivityForResult(new Intent(EngineeringAddSubActivity.this, SoundRecoderActivity.class), 111);
                        mPopWindow.dismiss();
                    }
                });
            });

            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPopWindow.dismiss();
            });
        }

        // The voice button is hidden on every show, so only camera, gallery, album and cancel can
        // be chosen.
        if (root != null) {
            View btn_voice = root.findViewById(R.id.btn_voice);
            btn_voice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btn_voice, View.GONE);
        }

        mPopWindow.setAnimationStyle(R.style.BottomDialog);

        View content = findViewById(android.R.id.content);
        mPopWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, content, Gravity.BOTTOM, 0, 0);

        // The activity is dimmed to 0.4 alpha while the popup is open, and the dismiss listener
        // restores it to 1.0.
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(this, 1.0f));

        SystemUtil.setBackgroundAlpha(this, 0.4f);

    }

    /**
     * Creates a timestamped file under hs/TalvotecPhoto on external storage and asks the camera to
     * write the shot there. With no storage mounted, a toast is shown instead.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDirectory = Environment.getExternalStorageDirectory();
            File path = new File(storageDirectory, "hs/TalvotecPhoto");
            if (!path.exists()) {
                path.mkdirs();
            }
            File mCameraFile = new File(path, "photo" + System.currentTimeMillis() + ".jpg");
            // The path is stored before launching because onActivityResult reads it to find the
            // shot.
            mCameraFilePath = mCameraFile.getAbsolutePath();
            SystemUtil.openCamera(EngineeringAddSubActivity.this, mCameraFile, 102);
        } else {
            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Called from onLocationChanged once a watermark fix, or a failure, arrives. It finishes the
     * photo: watermark if needed, fill the grid slot, then upload.
     */
    public void createMarkBitmap(String locStr, AMapLocation amap, String distance) {
        if (progressDialog != null)
            progressDialog.dismiss();
        DisplayUtil.getScreenWidth(this);

        // Camera (0) and album (2) photos get the location text drawn onto bitmapSrc and saved at
        // filePathX. Gallery (1) photos skip the watermark.
        if (markFlag == 0 || markFlag == 2) {
            if (bitmapSrc != null && !TextUtils.isEmpty(filePathX)) {
                // The location text gets a suffix naming the source, so the watermark shows
                // whether the photo was a camera shot or an album pick.
                locStr += markFlag == 0 ? "（拍照）" : "（相册）";
                SystemUtil.addWaterMark(this, bitmapSrc, filePathX, locStr);
                // After this, mCameraFilePath points at the watermarked file, so both the grid
                // slot and the upload use it.
                mCameraFilePath = filePathX;
                showFile();
            } else {
                Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // Without a bitmap or a target path, nothing is shown and nothing is uploaded.
                return;
            }

        } else {
            showFile();
        }

        upload(new File(mCameraFilePath));

    }

    /**
     * Fills the grid slot chosen in onCamera with the current image, marked upload state "2",
     * before upload changes it to "1" or "3".
     */
    public void showFile() {
        List<AttachmentInfo> listImg = attachmentAdapter.getListAttachmentInfo();
        for (int i = 0; i < listImg.size(); i++) {
            if (i == currPosition) {
                listImg.get(i).setResourceUrl(mCameraFilePath);
                listImg.get(i).setContainsResource(true);
                listImg.get(i).setUploadState("2");
                // Appends a new placeholder only when the filled slot was the trailing
                // placeholder. Grid [photo, placeholder] with currPosition 1 becomes [photo,
                // photo, placeholder]. Replacing an earlier photo adds nothing.
                if (currPosition == listImg.size() - 1 && listImg.get(currPosition).isNew()) {
                    AttachmentInfo info = new AttachmentInfo();
                    info.setResourceUrl("");
                    info.setResourceType("");
                    info.setInfo("");
                    info.setContainsResource(false);
                    info.setNew(true);
                    listImg.add(info);
                }
                break;
            }
        }
        attachmentAdapter.handleAttachment(listImg);
    }

    /**
     * Sends the file as a multipart "file" part. The server reply is matched back to its grid slot
     * by the file's absolute path.
     */
    private void upload(final File file) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(
                "file", file.getName(), requestFile);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).upLoad(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<UploadBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "上传附件失败:" + e.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        List<AttachmentInfo> listRes = attachmentAdapter.getListAttachmentInfo();
                        for (AttachmentInfo item : listRes) {
                            // Matching ignores case and stops at the first slot with this path,
                            // then marks it state "3".
                            if (item.getResourceUrl().equalsIgnoreCase(file.getAbsolutePath())) {
                                item.setUploadState("3");
                                break;
                            }
                        }
                        attachmentAdapter.handleAttachment(listRes);
                    }

                    @Override
                    public void onNext(DataTotalResult<UploadBean> result) {
                        // Success stores the server's UploadBean on the slot and marks it "1",
                        // which submit requires. A reply that is not a success only shows the
                        // error and leaves the slot at "2".
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            List<AttachmentInfo> listRes = attachmentAdapter.getListAttachmentInfo();
                            for (AttachmentInfo item : listRes) {
                                if (item.getResourceUrl().equalsIgnoreCase(file.getAbsolutePath())) {
                                    item.setUploadState("1");
                                    item.setUploadBean(result.getData());
                                    break;
                                }
                            }
                            attachmentAdapter.handleAttachment(listRes);
                        } else {
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "上传附件失败:" + result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Builds the final request from the work order, the stored employee number and name, the
     * confirmed product, the uploaded files, and the coordinates of currMap.
     */
    private void uploadSerialnumber(List<UploadBean> listUploadBean) {
        UploadSerialnumberBody body = new UploadSerialnumberBody();
        body.setHsicrmWorkorderid(engineerOrderBean.getHsicrmWorkorderid());
        body.setHsicrmEmployeenumber(SpUtils.getEnployeeNumber());
        body.setHsicrmEmployeename(SpUtils.getEnployeeName());
        body.setHsicrmStoragelocation(engineerOrderBean.getHsicrmStoragelocation());

        body.setHsicrmProductmodelcode(currProductInfoBean.getHsicrm_productmodelcode());
        body.setHsicrmProductmodelname(currProductInfoBean.getHsicrm_productmodelname());
        body.setHsicrmProductcategorycode(currProductInfoBean.getHsicrm_productcategorycode());
        body.setHsicrmProductcategoryname(currProductInfoBean.getHsicrm_productcategoryname());
        body.setHsicrmSerialnumber(currProductInfoBean.getHsicrm_serialnumber());

        body.setFileList(listUploadBean);
        // submit has already checked currMap and currProductInfoBean for null before this runs.
        body.setLatitude(String.valueOf(currMap.getLatitude()));
        body.setLongitude(String.valueOf(currMap.getLongitude()));

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).uploadSerialnumber(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "提交失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // On success a dialog with one confirm button is shown, and confirming it
                        // closes the activity.
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            Dialog dialog = DialogHelper.getDialogWithInfo(EngineeringAddSubActivity.this, false, "", "确定",
                                    "", "提交成功", false,
                                    3,
                                    view -> {
                                        VdsAgent.lambdaOnClick(view);
                                        EngineeringAddSubActivity.this.finish();
                                    },
                                    view -> VdsAgent.lambdaOnClick(view)
                            );
                            dialog.show();
                            VdsAgent.showDialog(dialog);
                        } else {
                            // A reply that is not a success keeps the user on the form with its
                            // error message, so they can submit again.
                            Toast toast=Toast.makeText(EngineeringAddSubActivity.this, "提交失败:" + result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    @Override
    public void onDelClick(AttachmentInfo attachmentInfo) {

    }

    @Override
    public void onReUpload(AttachmentInfo attachmentInfo) {

    }

    @Override
    public void onCamera(String resourceType, String resourceName, String resourceUrl, int position) {
        // The chosen slot is saved first, because showFile later fills whichever slot currPosition
        // names.
        currPosition = position;
        showPopupWindow();
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix also goes to createMarkBitmap with failure text, even when the fix was
        // requested for the form's position.
        VdsAgent.onLocationChanged(this, aMapLocation);
        if (aMapLocation != null) {
            // A non-zero error code produces no currMap. A watermark request then falls back to
            // the same text as a null fix.
            if (aMapLocation.getErrorCode() == 0) {
                if (currLocationType == LocationType.ImageWatermark) {
                    // When the address is empty, the text is built from longitude and then
                    // latitude. Any photo source reaches createMarkBitmap, and gallery photos
                    // ignore the text.
                    createMarkBitmap(TextUtils.isEmpty(aMapLocation.getAddress()) ? "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")" : aMapLocation.getAddress(), aMapLocation, "");
                } else if (currLocationType == LocationType.Location) {
                    // Only this branch sets currMap, so a watermark fix never changes the position
                    // that gets submitted.
                    tvCurrentLocation.setText(aMapLocation.getAddress());
                    currMap = aMapLocation;

                    if(progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            } else if (currLocationType == LocationType.ImageWatermark) {
                // Failure text is still passed on so the photo is finished and uploaded without a
                // real position.
                createMarkBitmap("网络解析失败（未获得位置信息）", null, "");
            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            createMarkBitmap("网络解析失败（未获得位置信息）", null, "");
        }
    }
}
