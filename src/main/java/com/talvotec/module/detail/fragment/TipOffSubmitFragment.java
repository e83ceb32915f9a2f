/*
 * Runs a dialog for filing a report on a machine, in which the user photographs the machine, its
 * barcode and optionally an invoice, then submits. Each photo slot is a TipOffAttachItem with its
 * own AttachmentAdapter. Tapping a slot records its level2 key in currLevel2 and opens a bottom
 * popup that launches the camera. onActivityResult then compresses the photo with Luban, saves it
 * through SystemUtil, shows it in that slot and uploads it. Each upload response stores a picture
 * id in the field matching level2. The submit button needs the machine and barcode ids, and
 * tipOffApply then posts every id together with the order data given earlier through setDate.
 */
package com.talvotec.module.detail.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.location.AMapLocationClient;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.TipOffSubmitActivity;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.adapter.TipOffAttachAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.module.detail.body.TipOffAttachItem;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.workorder.body.TipOffApplyBody;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements AttachmentAdapter.OnClickListener, so all three slot adapters call back into this one
 * object; the callbacks tell slots apart only by the level2 value they carry.
 */
public class TipOffSubmitFragment extends RxAppCompatDialogFragment implements AttachmentAdapter.OnClickListener {
    @BindView(R.id.tv_tip_off_type)
    TextView tvTipOffType;
    @BindView(R.id.tv_blower)
    TextView tvBlower;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.photo_recycleView)
    RecyclerView photoRecycleView;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Built on the first showPopupWindow call and reused afterwards, so its button listeners are
     * attached only once.
     */
    private PopupWindow mPopWindow;
    public AMapLocationClient mLocationClient;
    /**
     * Records which popup source started the last pick: 0 camera, 1 gallery activity, 2 system
     * album, 4 voice recorder; createMarkBitmap branches on it.
     */
    private int markFlag = 0;
    /**
     * Holds the three slots in the order machine, barcode, invoice; showFile and
     * updateLocalAttachState find a slot by comparing its level2 key.
     */
    private List<TipOffAttachItem> listTipOffAttachItem = new ArrayList<>(3);
    /**
     * First the path the camera writes to, set in openCamera before launch; after compression it
     * is replaced by the path SystemUtil.saveCompressAttach returns, which is the file shown and
     * uploaded.
     */
    private String mCameraFilePath;
    /**
     * Decoded from Luban's output in onSuccess and consumed by createMarkBitmap.
     */
    private Bitmap bitmapSrc;
    private String filePathX;
    /**
     * Key of the slot being filled, set by onCamera or onReUpload and read later when the
     * asynchronous result arrives, so one pick at a time keeps results in the right slot.
     */
    private String currLevel2;
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Created on the first camera result and reshown on later ones; dismissed on compression
     * failure or in createMarkBitmap.
     */
    private ProgressDialog progressDialog;

    /**
     * Filled by setDate; serialNumber, model and category are displayed by setViewData, while
     * orderNo and storageLocation are only sent in tipOffApply.
     */
    private String serialNumber;
    private String model;
    private String category;
    private String orderNo;
    private String storageLocation;
    /**
     * Picture ids returned by the file upload; the machine and barcode ids stay null until their
     * uploads succeed, which blocks submission. invoicePictureId starts empty because the invoice
     * is optional, so the request carries an empty string when none was uploaded.
     */
    private String productPictureId;
    private String serialNumberPictureId;
    private String invoicePictureId="";

    /**
     * Becomes true only when tipOffApply's response is treated as success; read by the host
     * through isTipOffSuccess.
     */
    private boolean isTipOffSuccess = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView because initView uses photoRecycleView.
        View view = inflater.inflate(R.layout.fragment_tipoff_submit, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume instead of at creation, so values passed through setDate after the
        // view exists are still displayed.
        setViewData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public boolean isTipOffSuccess() {
        return isTipOffSuccess;
    }

    @OnClick({R.id.btn_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast assumes the fragment is hosted by TipOffSubmitActivity, which closes the
            // dialog.
            case R.id.btn_close:
                ((TipOffSubmitActivity) getActivity()).closeSelf();
                break;
            case R.id.btn_submit:
                // Machine photo is checked first, then barcode; the invoice is not required.
                // Example: the machine upload succeeded but the barcode upload failed, so
                // serialNumberPictureId is still null, the barcode toast shows and no request is
                // sent.
                if(StringUtil.isEmpty(productPictureId)){
                    Toast.makeText(getActivity(),"请上传机器照片",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtil.isEmpty(serialNumberPictureId)){
                    Toast.makeText(getActivity(),"请上传条码照片",Toast.LENGTH_SHORT).show();
                    return;
                }
                tipOffApply();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results are handled here; the captured image is at mCameraFilePath because
        // openCamera set it before launching. ProgressDialog.show creates and shows the dialog,
        // and the following show() reopens a reused one.
        if (requestCode == Contants.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩中...");
                }
                progressDialog.show();
                lubanImage(mCameraFilePath);
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }

    }

    /**
     * Only stores values; call it before the fragment resumes so setViewData shows them, and
     * before submitting so tipOffApply sends them.
     */
    public void setDate(String serialNumber, String model, String category, String orderNo, String storageLocation) {
        this.serialNumber = serialNumber;
        this.model = model;
        this.category = category;
        this.orderNo = orderNo;
        this.storageLocation = storageLocation;
    }

    private void initView() {
        // Builds three slots that differ only in level2 key, title, hint and the boolean flag;
        // each starts with one placeholder AttachmentInfo that has no resource and an empty URL,
        // level1 tipOff and level3 "1".
        List<AttachmentInfo> listAttachmentInfo = new ArrayList<>();
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        attachmentInfo.setContainsResource(false);
        attachmentInfo.setResourceUrl("");
        attachmentInfo.setInfo("");
        attachmentInfo.setNew(false);
        attachmentInfo.setLevel1("tipOff");
        attachmentInfo.setLevel2("machine");
        attachmentInfo.setLevel3("1");
        listAttachmentInfo.add(attachmentInfo);
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(listAttachmentInfo, getActivity());
        attachmentAdapter.setShowInfo(false);
        attachmentAdapter.setOnClickListener(this);
        // The boolean argument is true for machine and barcode and false for invoice, the same two
        // slots the submit check requires.
        listTipOffAttachItem.add(new TipOffAttachItem("机器", "拍照要求：请拍摄1张违规机器的整体照", true,"machine", attachmentAdapter));

        List<AttachmentInfo> listAttachmentInfo1 = new ArrayList<>();
        AttachmentInfo attachmentInfo1 = new AttachmentInfo();
        attachmentInfo1.setContainsResource(false);
        attachmentInfo1.setResourceUrl("");
        attachmentInfo1.setInfo("");
        attachmentInfo1.setNew(false);
        attachmentInfo1.setLevel1("tipOff");
        attachmentInfo1.setLevel2("barcode");
        attachmentInfo1.setLevel3("1");
        listAttachmentInfo1.add(attachmentInfo1);
        AttachmentAdapter attachmentAdapter1 = new AttachmentAdapter(listAttachmentInfo1, getActivity());
        attachmentAdapter1.setShowInfo(false);
        attachmentAdapter1.setOnClickListener(this);
        listTipOffAttachItem.add(new TipOffAttachItem("机器条码", "拍照要求：请拍摄1张违规机器的整体照", true,"barcode", attachmentAdapter1));

        List<AttachmentInfo> listAttachmentInfo2 = new ArrayList<>();
        AttachmentInfo attachmentInfo2 = new AttachmentInfo();
        attachmentInfo2.setContainsResource(false);
        attachmentInfo2.setResourceUrl("");
        attachmentInfo2.setInfo("");
        attachmentInfo2.setNew(false);
        attachmentInfo2.setLevel1("tipOff");
        attachmentInfo2.setLevel2("invoice");
        attachmentInfo2.setLevel3("1");
        listAttachmentInfo2.add(attachmentInfo2);
        AttachmentAdapter attachmentAdapter2 = new AttachmentAdapter(listAttachmentInfo2, getActivity());
        attachmentAdapter2.setShowInfo(false);
        attachmentAdapter2.setOnClickListener(this);
        listTipOffAttachItem.add(new TipOffAttachItem("发票数据", "拍照要求：有发票必须上传,没有课不传", false,"invoice", attachmentAdapter2));

        // One row per slot is rendered from listTipOffAttachItem, the same list that showFile and
        // updateLocalAttachState search.
        TipOffAttachAdapter tipOffAttachAdapter = new TipOffAttachAdapter(getActivity(), listTipOffAttachItem);

        photoRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        photoRecycleView.setAdapter(tipOffAttachAdapter);
    }

    private void setViewData() {
        tvTipOffType.setText("窜货");
        // The reporter is shown as employee number and name from SpUtils, separated by a space.
        String employeeNumberName = SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName();
        tvBlower.setText(employeeNumberName);
        tvBarcode.setText(serialNumber);
        tvModel.setText(model);
        tvCategory.setText(category);
    }

    /**
     * Delete taps do nothing here, so an already stored picture id stays in its field.
     */
    @Override
    public void onDelClick(AttachmentInfo attachmentInfo) {

    }

    /**
     * Sends the attachment's stored path again under its own level2, and sets currLevel2 so later
     * steps target that slot.
     */
    @Override
    public void onReUpload(AttachmentInfo attachmentInfo) {
        String path = attachmentInfo.getResourceUrl();
        currLevel2 = attachmentInfo.getLevel2();
        upload(new File(path), currLevel2);
    }

    @Override
    public void onCamera(String level1, String level2, String level3, int position) {
        currLevel2 = level2;
        showPopupWindow();
    }

    private void showPopupWindow() {
        // Stays null unless the popup is built during this call, which decides whether the buttons
        // below are hidden.
        View contentView = null;

        if (mPopWindow == null) {
            contentView = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            // The last argument makes the popup focusable, so it can be dismissed by back or an
            // outside tap.
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(contentView);

            // 拍照
            contentView.findViewById(R.id.btn_takephoto).setOnClickListener(v-> new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                                // RxPermissions emits true only if every requested permission is
                                // granted; otherwise nothing runs and the popup stays open.
                                if (granted) {
                                    // markFlag is set before openCamera so that createMarkBitmap
                                    // takes the compress-and-save branch for this photo.
                                    markFlag = 0;
                                    openCamera();
                                    mPopWindow.dismiss();
                                }
                            }
                    ));

            contentView.findViewById(R.id.btn_application).setOnClickListener(v-> new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                if (granted) {
                                    // Marks the gallery-activity source; the index extra 1 and
                                    // REQUEST_APPLY tell that activity and this fragment which
                                    // flow the result belongs to.
                                    markFlag = 1;
                                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                                    intent.putExtra("index", 1);
                                    startActivityForResult(intent, Contants.REQUEST_APPLY);
                                    mPopWindow.dismiss();
                                }
                            }
                    ));

            contentView.findViewById(R.id.btn_album).setOnClickListener(v-> new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                if (granted) {
                                    markFlag = 2;
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    // On API levels above 23 the picker intent also carries URI
                                    // read and write grant flags.
                                    if (Build.VERSION.SDK_INT > 23) {
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    }
                                    startActivityForResult(intent, Contants.REQUEST_ALBUM);
                                    mPopWindow.dismiss();
                                }
                            }
                    ));
            // 录音
            contentView.findViewById(R.id.btn_voice).setOnClickListener(v-> new RxPermissions(getActivity())
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                if (granted) {
                                    // Marks the recorder source; the recorder is started with the
                                    // literal request code 111.
                                    markFlag = 4;
                                    Intent mIt = new Intent(getActivity(), SoundRecoderActivity.class);
                                    startActivityForResult(mIt, 111);
                                    mPopWindow.dismiss();
                                }
                            }
                    ));

            contentView.findViewById(R.id.btn_cancel).setOnClickListener(v->{
                // Cancel only dismisses; the dismiss listener set below restores the background.
                mPopWindow.dismiss();
            });
        }

        // Hiding happens only on the call that builds the popup, but the reused content view keeps
        // it, so take-photo and cancel are the only buttons shown.
        if (contentView != null) {
            contentView.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_application).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_album).setVisibility(View.GONE);
        }

        // The popup is shown at the bottom of the activity's content view; the background is
        // dimmed to 0.4 alpha, and the dismiss listener restores it to 1.
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        mPopWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> {
            SystemUtil.setBackgroundAlpha(getActivity(), 1f);
        });
        SystemUtil.setBackgroundAlpha(getActivity(), 0.4f);
    }

    /**
     * @Description 打开相机
     */
    private void openCamera() {
        String sdState = Environment.getExternalStorageState();
        // A photo is taken only when external storage is mounted; otherwise a toast reports that
        // no SD card is present.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!file.exists()) {    //如果文件夹不存在新建它
                file.mkdirs();
            }
            // The current time in milliseconds keeps each photo's file name distinct inside the
            // hs/TalvotecPhoto folder, which mkdirs creates on first use.
            String fileName = "photo" + System.currentTimeMillis() + ".jpg";
            File photo = new File(file, fileName);
            mCameraFilePath = photo.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri;
            if (Build.VERSION.SDK_INT > 23) {
                //设置File读权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(getActivity().getApplication(), "com.talvotec.fileprovider", photo);
            } else {
                imageUri = Uri.fromFile(photo);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        } else {
            Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Luban compresses asynchronously and reports through the listener; a compressed file that
     * cannot be decoded into a bitmap is handled like a compression error, dismissing the dialog
     * and showing the retry toast.
     */
    public void lubanImage(String pathOld) {
        Luban.with(getActivity().getApplicationContext())
                .load(new File(pathOld))                     //传人要压缩的图片路径
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            // createMarkBitmap continues with bitmapSrc and dismisses the progress
                            // dialog itself.
                            createMarkBitmap();
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getActivity(), "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();//启动压缩
    }

    public void createMarkBitmap() {
        // filePathX keeps the original camera path, which saveCompressAttach receives along with
        // the bitmap.
        filePathX = mCameraFilePath;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // For camera or album picks (0 or 2) the bitmap is written by saveCompressAttach and its
        // returned path replaces mCameraFilePath; a gallery pick (1) is shown using the path as it
        // is.
        if (markFlag == 0 || markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast.makeText(getActivity(), "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }
            mCameraFilePath = SystemUtil.saveCompressAttach(getActivity(), bitmapSrc, filePathX);
            showFile();
        } else if (markFlag == 1) {
            showFile();
        }
        // The upload runs after the branch for any markFlag value, including values that skipped
        // showFile.
        upload(new File(mCameraFilePath), currLevel2);
    }

    public void showFile() {
        // Adds the current path to every slot whose level2 equals currLevel2, which is at most one
        // of the three keys built in initView.
        for (TipOffAttachItem tipOffAttachItem : listTipOffAttachItem) {
            if (tipOffAttachItem.getLevel2().equals(currLevel2)) {
                tipOffAttachItem.getAttachmentAdapter().addItem("1", mCameraFilePath, 0, 0);
            }
        }
    }

    /**
     * Sets the state on each attachment in the matching slot whose resourceUrl exactly equals
     * path, then hands the list back for redisplay. Uploads use "1" for success and "3" for a
     * network error; the id argument is not read.
     */
    private void updateLocalAttachState(String level2, String path, String state, String id) {
        for (TipOffAttachItem tipOffAttachItem : listTipOffAttachItem) {
            if (tipOffAttachItem.getLevel2().equals(level2)) {
                List<AttachmentInfo> mListAttachmentInfo = tipOffAttachItem.getAttachmentAdapter().getListAttachmentInfo();
                for (int i = 0; i < mListAttachmentInfo.size(); i++) {
                    // Matching depends on the path string from showFile equalling the absolute
                    // path used in upload; both come from mCameraFilePath.
                    if (path.equals(mListAttachmentInfo.get(i).getResourceUrl())) {
                        mListAttachmentInfo.get(i).setUploadState(state);
                    }
                }
                tipOffAttachItem.getAttachmentAdapter().handleAttachment(mListAttachmentInfo);
            }
        }
    }

    private void upload(File file, String level2) {
        // The file is sent as an octet-stream multipart part named "file", keeping its own file
        // name; the request runs on the io scheduler and the result is delivered on the main
        // thread.
        RequestBody
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part
                part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> Observable.just(data))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure marks the attachment in that slot with state "3".
                        updateLocalAttachState(level2, file.getAbsolutePath(), "3", "");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        // Success requires the exact string "true". A non-empty data value becomes
                        // the picture id for the slot's key; unknown keys store nothing. Example:
                        // a barcode upload returning "A1" sets serialNumberPictureId to "A1",
                        // which lets the submit check pass.
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            if(!TextUtils.isEmpty(dataTotalResult.getData())){
                                switch (level2){
                                    case "machine":
                                        productPictureId =dataTotalResult.getData();
                                        break;
                                    case "barcode":
                                        serialNumberPictureId =dataTotalResult.getData();
                                        break;
                                    case "invoice":
                                        invoicePictureId =dataTotalResult.getData();
                                        break;
                                }
                            }
                            // The attachment is marked "1" even when data was empty and no id was
                            // stored.
                            updateLocalAttachState(level2, file.getAbsolutePath(), "1", "");
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the request from the setDate fields, the stored employee number, the three picture
     * ids and the trimmed remark text.
     */
    private void tipOffApply(){
        TipOffApplyBody tipOffApplyBody = new TipOffApplyBody();
        tipOffApplyBody.setHsicrmWorkorderid(orderNo);
        tipOffApplyBody.setHsicrmSerialnumber(serialNumber);
        tipOffApplyBody.setHsicrmStoragelocation(storageLocation);
        tipOffApplyBody.setHsicrmEmployeenumber(SpUtils.getEnployeeNumber());
        tipOffApplyBody.setHsicrmProductpicture(productPictureId);
        tipOffApplyBody.setHsicrmSerialnumberpicture(serialNumberPictureId);
        tipOffApplyBody.setHsicrmInvoicepicture(invoicePictureId);
        tipOffApplyBody.setHsicrmRemark(etRemark.getText().toString().trim());

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .tipOffApply(tipOffApplyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> Observable.just(data))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results arriving after the fragment has detached are ignored, since
                        // there is no activity to show a toast.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "举报失败!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Unlike upload, success here is matched case-insensitively. An error
                        // containing the phrase 已发起 is also treated as success, and it sets
                        // isTipOffSuccess; anything else shows the failure toast with the server
                        // error.
                        if(dataTotalResult!=null && "true".equalsIgnoreCase(dataTotalResult.getSuccess())){
                            Toast.makeText(getActivity(), "举报成功!", Toast.LENGTH_SHORT).show();
                            isTipOffSuccess = true;
                        }else if(dataTotalResult!=null && !StringUtil.isEmpty(dataTotalResult.getError())&&dataTotalResult.getError().contains("已发起")){
                            Toast.makeText(getActivity(), "举报成功:"+dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                            isTipOffSuccess = true;
                        } else {
                            Toast.makeText(getActivity(), "举报失败:" + dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
