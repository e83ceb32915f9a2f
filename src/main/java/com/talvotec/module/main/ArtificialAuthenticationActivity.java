/*
 * Lets the user fill four photo slots and submit them for manual certification, or view the state
 * of an earlier submission. Tapping a slot's image records the slot number in position and opens a
 * chooser offering camera, gallery or documents. Camera shots return through onActivityResult and
 * the other picks through takeSuccess; both compress the image and store its path in map under
 * that slot number. Submitting needs all four slots: uploadFile sends the files one after another,
 * collects the returned ids in idList, and then submit sends them with the employee number. The
 * list tab calls queryCertificationInfo to show the stored record and its photos.
 */
package com.talvotec.module.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.main.bean.ArtificialAuthenticationBean;
import com.talvotec.module.main.bean.ArtificialAuthenticationBody;
import com.talvotec.module.service.TakePhotoBaseActivity;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.popupwindow.DialogPhotoChose;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImageUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 人工认证
 *
 */
public class ArtificialAuthenticationActivity extends TakePhotoBaseActivity {

    /**
     * The four image views are tap targets for slots 1 to 4, and each del view clears the slot
     * with the same number; a del view is shown once its slot receives a picture and hidden again
     * when the slot is cleared.
     */
    @BindView(R.id.del1)
    ImageView del1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.del2)
    ImageView del2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.del3)
    ImageView del3;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.del4)
    ImageView del4;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    /**
     * lineFile holds the upload panel and lineQuery the status panel; the radio buttons switch
     * which of the two is visible.
     */
    @BindView(R.id.line_file)
    LinearLayout lineFile;
    @BindView(R.id.employee_number)
    TextView employeeNumber;
    @BindView(R.id.approve_status)
    TextView approveStatus;
    @BindView(R.id.approve_opinion)
    TextView approveOpinion;
    /**
     * Refilled with one image view per photo each time the status is queried.
     */
    @BindView(R.id.line_view)
    LinearLayout lineView;
    @BindView(R.id.line_query)
    LinearLayout lineQuery;
    @BindView(R.id.authen_btn)
    Button authenBtn;
    @BindView(R.id.radio_file)
    RadioButton radioFile;
    @BindView(R.id.radio_list)
    RadioButton radioList;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private TakePhoto takePhoto;
    private CompressImageUtil compressImageUtil;
    private CompressConfig config;
    private DialogPhotoChose dialogPhotoChose;
    /**
     * Absolute path of the file the camera is told to write into; take() sets it and
     * onActivityResult reads it, because the capture result carries no path.
     */
    private String filePath;
    /**
     * Created on the first submission and reused afterwards; each way out of the upload and submit
     * chain cancels it.
     */
    ProgressDialog progressDialog;
    /**
     * Snapshot of the map's paths taken when submitting; uploadFile walks it by index.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Slot, 1 to 4, that the next compressed picture is stored into; set when an image view is
     * tapped and read when compression reports back.
     */
    private int position = 1;
    /**
     * Maps slot number to compressed file path; a slot counts as filled when its key is present,
     * and submitting requires all four keys.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Ids the server returns for each uploaded file, in upload order; these are what submit sends.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Index in imageList of the next file to upload; reset to 0 when the chain finishes or fails.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_artificial_authentication);
        ButterKnife.bind(this);
        // Start with the file tab styled as selected: xworkx marks the active button and xwork the
        // inactive one, matching the radio_file branch of the click handler.
        radioFile.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xworkx));
        radioList.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xwork));
        initTakePhoto();
    }

    /**
     * 初始化拍照控件
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        // The default CompressConfig is used, and the same CompressImageUtil serves camera and
        // picked images.
        config = new CompressConfig.Builder().create();
        compressImageUtil = new CompressImageUtil(mContext, config);
        dialogPhotoChose = new DialogPhotoChose(ArtificialAuthenticationActivity.this, new DialogPhotoChose.OnPhotoChoseClickListener() {
            // 拍照
            @Override
            public void clickCapture() {
                // Camera capture bypasses TakePhoto and goes through take(), so its result arrives
                // in onActivityResult rather than takeSuccess.
                dialogPhotoChose.dismiss();
                take();
            }

            // 从相册中选取
            @Override
            public void clickGallery() {
                // Gallery and document picks go through TakePhoto and come back in takeSuccess.
                dialogPhotoChose.dismiss();
                takePhoto.onPickFromGallery();
            }

            @Override
            public void clickDocuments() {
                dialogPhotoChose.dismiss();
                takePhoto.onPickFromDocuments();
            }


        });
    }

    @OnClick({R.id.left_back, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.del1, R.id.del2, R.id.del3, R.id.del4, R.id.radio_file,R.id.radio_list, R.id.authen_btn})
    public void onViewClicked(View view) {
        // One handler covers going back, tab switching, slot selection, slot deletion and
        // submission, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.radio_file:
                // The chosen button takes the xworkx background and the other xwork, the matching
                // panel is shown, and each visibility change is also reported to VdsAgent.
                radioFile.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xworkx));
                radioList.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xwork));
                lineFile.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineFile, View.VISIBLE);
                lineQuery.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineQuery, View.GONE);
                break;
            case R.id.radio_list:
                radioFile.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xwork));
                radioList.setBackgroundDrawable(ContextCompat.getDrawable(ArtificialAuthenticationActivity.this, R.drawable.bg_btn_xworkx));
                lineFile.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineFile, View.GONE);
                lineQuery.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lineQuery, View.VISIBLE);
                // The record is reloaded every time this tab is selected.
                queryCertificationInfo();
                break;
            case R.id.image1:
                // The slot is recorded before the chooser opens, because the picture arrives later
                // through a callback that reads position.
                position = 1;
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
            case R.id.image2:
                position = 2;
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
            case R.id.image3:
                position = 3;
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
            case R.id.image4:
                position = 4;
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
            case R.id.del1:
                // Dropping the slot's key brings map.size() below 4, so submission is refused
                // until the slot is filled again.
                map.remove(1);
                del1.setVisibility(View.GONE);
                image1.setImageResource(R.drawable.add_att);
                break;
            case R.id.del2:
                map.remove(2);
                del2.setVisibility(View.GONE);
                image2.setImageResource(R.drawable.add_att);
                break;
            case R.id.del3:
                map.remove(3);
                del3.setVisibility(View.GONE);
                image3.setImageResource(R.drawable.add_att);
                break;
            case R.id.del4:
                map.remove(4);
                del4.setVisibility(View.GONE);
                image4.setImageResource(R.drawable.add_att);
                break;
            case R.id.authen_btn:
                // All four slots must hold a picture; otherwise the user is asked to add images.
                if (map.size() == 4) {
                    if (progressDialog == null) {
                        // ProgressDialog.show both creates and shows the dialog; later submissions
                        // reuse it and only call show().
                        progressDialog = ProgressDialog.show(this, null, "正在提交");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    // Both lists are rebuilt, so ids from an earlier attempt, for example one that
                    // failed after two uploads, are not sent again.
                    imageList.clear();
                    idList.clear();
                    // imageList follows the map's iteration order, not the order in which slots
                    // were filled.
                    for (String val : map.values()) {
                        imageList.add(val);
                    }
                    // Only the first file is started here; uploadFile chains the rest from its own
                    // success callback.
                    uploadFile(imageList.get(0));
                } else {
                    Toast toast = Toast.makeText(ArtificialAuthenticationActivity.this, "请添加图片", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
        }
    }

    private void take() {
        // A capture starts only when external storage is mounted; otherwise a toast says there is
        // no memory card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Each shot gets a new timestamped file in TalvotecPhoto on external storage, so
            // earlier photos are not overwritten.
            File dir = new File(Environment.getExternalStorageDirectory(),
                    "TalvotecPhoto");
            if (!dir.exists()) {
                dir.mkdirs(); // 创建文件夹
            }
            File temp = new File(dir,
                    "temp" + System.currentTimeMillis() + ".jpg"); // 用来保存拍照的图片
            filePath = temp.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // Above API level M the file is shared as a FileProvider content URI under the
            // com.talvotec.fileprovider authority, with the read permission flag set; older
            // versions pass a plain file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", temp);
            } else {
                uri = Uri.fromFile(temp);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 指定照片要保存到的位置
            // Request code 111 is the value onActivityResult checks to recognise this capture.
            startActivityForResult(intent, 111);
        } else {
            ShowToast.show("没有内存卡");
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Results typed CAMERA are skipped, since this screen's camera shots are handled in
        // onActivityResult; only gallery and document picks are compressed here.
        if (!result.getImage().getFromType().equals(TImage.FromType.CAMERA)) {
            compressImageUtil.compress(result.getImage()
                    .getOriginalPath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String path) {
                    L.d("拍照压缩成功" + path);
                    // The slot is read when compression finishes, so the picture lands in
                    // whichever slot position names then; with position 3, map gets key 3, del3 is
                    // shown and image3 loads the file.
                    if (position == 1) {
                        map.put(1, path);
                        del1.setVisibility(View.VISIBLE);
                        Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image1);
                    }
                    if (position == 2) {
                        map.put(2, path);
                        del2.setVisibility(View.VISIBLE);
                        Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image2);
                    }
                    if (position == 3) {
                        map.put(3, path);
                        del3.setVisibility(View.VISIBLE);
                        Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image3);
                    }
                    if (position == 4) {
                        map.put(4, path);
                        del4.setVisibility(View.VISIBLE);
                        Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image4);
                    }
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {
                    // On failure the slot is left unchanged and only a toast is shown.
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 111 is handled here: the file at filePath is
        // compressed and stored in the current slot, the same way takeSuccess does it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                compressImageUtil.compress(filePath, new CompressImageUtil.CompressListener() {
                    @Override
                    public void onCompressSuccess(String path) {
                        L.d("拍照压缩成功" + path);
                        if (position == 1) {
                            map.put(1, path);
                            del1.setVisibility(View.VISIBLE);
                            Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image1);
                        }
                        if (position == 2) {
                            map.put(2, path);
                            del2.setVisibility(View.VISIBLE);
                            Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image2);
                        }
                        if (position == 3) {
                            map.put(3, path);
                            del3.setVisibility(View.VISIBLE);
                            Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image3);
                        }
                        if (position == 4) {
                            map.put(4, path);
                            del4.setVisibility(View.VISIBLE);
                            Glide.with(ArtificialAuthenticationActivity.this).load(new File(path)).fitCenter().into(image4);
                        }
                    }

                    @Override
                    public void onCompressFailed(String imgPath, String msg) {
                        L.d("拍照压缩失败");
                        ShowToast.show("拍照压缩失败");
                    }
                });
            }
        }
        // super is called for every result, after the capture branch, including results this
        // method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFile(String path) {
        // Sends one file as a multipart part named file, carrying the file's own name and a
        // generic binary type; the request runs on the io scheduler, callbacks run on the main
        // thread, and the flatMap passes the result through unchanged.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()
                )
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error ends the chain: the dialog closes, the index resets
                        // and the collected ids are dropped, so the next submission starts from
                        // the first file.
                        Log.e(">>>", String.valueOf(e.getMessage()));
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        flag = 0;
                        idList.clear();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // Only the string "true" counts as success, and the returned data is taken
                        // as the stored file's id.
                        if ("true".equals(result.getSuccess())) {
                            // Advance to the next file; with four images flag goes 1, 2, 3, 4, and
                            // after the fourth success 4 is not below imageList.size(), so flag
                            // resets and submit runs with four ids.
                            flag += 1;
                            idList.add(result.getData());
                            if (flag < imageList.size()) {
                                uploadFile(imageList.get(flag));
                            } else {
                                flag = 0;
                                submit();
                            }
                        } else {
                            // A rejected upload also ends the chain and shows the server's error;
                            // idList keeps its ids until the next submission clears it.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            flag = 0;
                            Toast toast = Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 提交
     */
    private void submit() {
        // Sends the stored employee number with the ids gathered by uploadFile; it is called only
        // after every file in imageList has uploaded.
        ArtificialAuthenticationBody body = new ArtificialAuthenticationBody();
        body.setHsicrmEmployeeNumber(SpUtils.getEnployeeNumber());
        body.setPhotos(idList);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).submitCertificationInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()
                )
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; the slots stay filled so the user can
                        // submit again.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // On success every slot is emptied through clearData; on rejection the
                        // slots stay filled and the server's error is shown.
                        if ("true".equals(result.getSuccess())) {
                            clearData();
                            Toast toast = Toast.makeText(ArtificialAuthenticationActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            Toast toast = Toast.makeText(ArtificialAuthenticationActivity.this, result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 查询认证信息
     */
    private void queryCertificationInfo() {
        // Looks up the record for the stored employee number; errors are ignored and leave the
        // panel as it was.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).queryCertificationInfo(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()
                )
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<ArtificialAuthenticationBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResult<ArtificialAuthenticationBean> result) {
                        if ("true".equals(result.getSuccess())) {
                            employeeNumber.setText(result.getData().getHsicrmEmployeeNumber());
                            approveStatus.setText(result.getData().getHiscrmApprovestate());
                            approveOpinion.setText(result.getData().getHsicrmApproveSuggest());
                            // Old thumbnails are removed first, so repeated tab switches do not
                            // stack duplicates.
                            lineView.removeAllViews();
                            if (result.getData().getPhotos() != null && result.getData().getPhotos().size() > 0) {
                                // One shared layout params object gives each thumbnail a 300 by
                                // 300 pixel box with 4 pixel margins.
                                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(300, 300);
                                vp.setMargins(4, 4, 4, 4);
                                for (String url : result.getData().getPhotos()) {
                                    ImageView img = new ImageView(ArtificialAuthenticationActivity.this);
                                    img.setBackgroundResource(R.drawable.bg_shape_border_grey);
                                    img.setPadding(4, 4, 4, 4);
                                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    img.setLayoutParams(vp);
                                    // Each photo entry is appended to
                                    // HttpConstant.URL_HEAD_SCULPTURE to form the address Glide
                                    // loads.
                                    Glide.with(ArtificialAuthenticationActivity.this).load(HttpConstant.URL_HEAD_SCULPTURE + url).fitCenter().into(img);
                                    lineView.addView(img);
                                }
                            }

                        } else {
                            Toast toast = Toast.makeText(ArtificialAuthenticationActivity.this, result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // Returns every slot to its empty placeholder and empties map and both lists; position
        // keeps its last value.
        del1.setVisibility(View.GONE);
        image1.setImageResource(R.drawable.add_att);
        del2.setVisibility(View.GONE);
        image2.setImageResource(R.drawable.add_att);
        del3.setVisibility(View.GONE);
        image3.setImageResource(R.drawable.add_att);
        del4.setVisibility(View.GONE);
        image4.setImageResource(R.drawable.add_att);
        map.clear();
        imageList.clear();
        idList.clear();
    }
}
