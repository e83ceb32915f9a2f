/*
 * Runs a face liveness check and then a real-name certification for the identity data that the
 * launching Intent supplies. The submit button's text marks the step. While it reads "开始检测", a
 * press asks for camera permission if needed and then starts SilentLivenessActivity.
 * onActivityResult keeps the whole image in face and sends a cropped copy to appFaceVerify; a
 * score of 0.7 or more switches the button to "确认提交". The next press uploads face through upFile,
 * which stores the returned id in signpicturesID and posts message 3. mHandler answers that
 * message with certification(1), which finishes the activity once the server accepts it.
 */
package com.talvotec.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.main.bean.CertificationBean;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.TimeUtils;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ButterKnife.bind in onCreate fills the four annotated view fields and routes clicks on
 * btn_submit and left_back to onViewClicked.
 */
public class FaceIdentificationActivity extends BaseActivity {
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.face_image)
    ImageView faceImage;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.art_authentication)
    Button artAuthentication;

    /**
     * Request code for SilentLivenessActivity; onActivityResult only reads the liveness image when
     * the result carries this code.
     */
    private static final int REQUEST_CODE_FACCE = 6;
    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult before
     * detection starts.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;

    /**
     * Bytes of the full, uncropped liveness image, set in onActivityResult; it stays null until a
     * liveness run returns RESULT_OK and its image file exists.
     */
    private byte[] face;

    /**
     * This field and the other identity strings below are copied from Intent extras in onCreate,
     * and any missing extra leaves its field null; certification copies them into the request
     * body.
     */
    private String name;
    private String id_card_number; //身份证号
    private String race; //民族
    private String birthday;
    private String gender;
    private String address;
    private String authority;
    private String front;
    private String reverse;
    /**
     * Id that the file server returns for the uploaded face image; upFile sets it and
     * certification sends it as the photo, so it is null when certification(2) runs after a failed
     * match.
     */
    private String signpicturesID;

    private String hsicrmMobile;
    private String hsicrmServiceStationId;

    private String employeeNumber;

    /**
     * Created along with the activity on the main thread, so handleMessage runs there; only what
     * == 3 (posted by upFile) does anything, and it submits certification with catfication 1.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==3){
                certification(1);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceidentification);
        ButterKnife.bind(this);
        // The manual-certification button is hidden here, and this activity never shows it again.
        artAuthentication.setVisibility(View.GONE);
        name=getIntent().getStringExtra("name");
        race=getIntent().getStringExtra("race");
        gender=getIntent().getStringExtra("gender");
        id_card_number=getIntent().getStringExtra("id_card_number");
        birthday=getIntent().getStringExtra("birthday");
        address=getIntent().getStringExtra("address");
        authority=getIntent().getStringExtra("authority");

        hsicrmMobile=getIntent().getStringExtra("mobile");
        hsicrmServiceStationId=getIntent().getStringExtra("station");

        employeeNumber=getIntent().getStringExtra("employeeNumber");

        front=getIntent().getStringExtra("front");
        reverse=getIntent().getStringExtra("reverse");

    }

    @OnClick({R.id.btn_submit, R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The button text is the only step marker: the initial text starts detection, and
                // any other text (appFaceVerify sets "确认提交" after a match) uploads the saved face.
                if ("开始检测".equals(btnSubmit.getText().toString())){
                    // Before Android M, permissions are granted at install time, so detection
                    // starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Detection is not started here; onRequestPermissionsResult launches
                            // it once the user grants the camera.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CAMERA},
                                    EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                        }else {
                            startActivityForResult(new Intent(this, SilentLivenessActivity.class), REQUEST_CODE_FACCE);
                        }
                    }else {
                        startActivityForResult(new Intent(this, SilentLivenessActivity.class), REQUEST_CODE_FACCE);
                    }
                }else {
                    showLoading("正在上传");
                    // Writes the full liveness image bytes to a JPG file and uploads that file;
                    // the loading dialog is dismissed in upFile's callbacks.
                    upFile(new File(GenerateSign.saveJPGFile(this,face,"")));//保存图片
                }
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }


    /**
     * Sends the cropped face as Base64 with the ID number and name. The sign is the MD5 of the
     * secret joined to today's date as yyyy-MM-dd, so its value changes each day.
     */
    private void appFaceVerify(byte[] bytes) {
        String sign = GenerateSign.md5(HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd"));
        FaceVerifyBody body=new FaceVerifyBody();
        body.setAvatar(Base64.encodeToString(bytes,Base64.DEFAULT));
        body.setIdNumber(id_card_number);
        body.setName(name);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(body, sign,HttpConstant.KE)        //自定义接口请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<DataTotalResults<String>>>() {
                    @Override
                    public Observable<DataTotalResults<String>> call(DataTotalResults<String> results) {
                        return Observable.just(results);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        if ("200".equals(results.getCode())){
                            // The server returns a similarity score as a string; for example,
                            // "0.82" passes and "0.65" fails the 0.7 threshold.
                            if (Double.parseDouble(results.getData())>=0.7){
                                btnSubmit.setText("确认提交");
                            }else {
                                ShowToast.show("不是同一个人");
                                // A mismatch still reports to the server, with catfication 2,
                                // which sends the other certification code.
                                certification(2);
                            }
                        }else {
                            // A non-200 code leaves the button text unchanged, so the next press
                            // runs detection again.
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("人脸验证失败,请重试");
                    }
                });
    }


    private void upFile(File file) {

        // The image goes as raw octet-stream in a multipart form field named "file", with the
        // file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .upFile(body)        //自定义接口请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("上传照片失败,请重试");
                        // The loading dialog opened in onViewClicked is dismissed on both failure
                        // and success, in onNext.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UpFileBean upFileBean) {
                        dismissLoading();
                        if (upFileBean.isSuccess()) {
                            signpicturesID=upFileBean.getData();
                            // certification(1) is reached through mHandler message 3; it sends
                            // signpicturesID, which is assigned just above.
                            mHandler.sendEmptyMessage(3);
                        }else {
                            ShowToast.show("上传照片失败,请重试");
                        }
                    }
                });
    }


    /**
     * Builds the engineer record and posts it. catfication 1 sends one certification code and any
     * other value sends a second code; gender "男" maps to one code, and anything else, null
     * included, maps to the other.
     */
    public void certification(final int catfication){
        CertificationBean bean=new CertificationBean();
        bean.setHsicrm_name(name);
        bean.setHsicrm_dateofbirth(birthday);
        if ("男".equals(gender)){
            bean.setHsicrm_gender("100000000");
        }else {
            bean.setHsicrm_gender("100000001");
        }
        if (catfication==1){
            bean.setHsicrm_certification("100000000");//是否实名认证
        }else {
            bean.setHsicrm_certification("100000002");//是否实名认证
        }
        bean.setHsicrm_idnumber(id_card_number);
        bean.setHsicrm_mobilephone(hsicrmMobile);
        bean.setHsicrm_ss_servicestationid(hsicrmServiceStationId);
        // The Intent race value is suffixed with "族", so "汉" is sent as "汉族".
        bean.setHsicrm_cfg_ethnicgroupsid(race+"族");
        bean.setHsicrm_issuingauthority(authority);
        bean.setHsicrm_identitycardfront(front);
        bean.setHsicrm_identitycardreverse(reverse);
        bean.setHsicrm_photo(signpicturesID);
        bean.setHsicrm_idcardaddress(address);
        bean.setHsicrm_employeenumber(employeeNumber);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .serviceEngineerUpdate(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
            @Override
            public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                return Observable.just(stringUnilifeTotalResult);
            }
        }).subscribe(new Subscriber<UnilifeTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowToast.show("实名认证提交失败,请重试");
            }

            @Override
            public void onNext(UnilifeTotalResult<String> result) {
                // A flag of "true" closes the screen only for catfication 1; a successful
                // catfication 2 submission shows nothing and stays on the screen.
                if ("true".equals(result.getFlag())){
                    if (catfication==1){
                        ShowToast.show("实名认证已通过");
                        finish();
                    }
                }else {
                    ShowToast.show(result.getMsg()+"");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Detection starts only when the first result is a grant; a denial or an empty result does
        // nothing, so the user must press again.
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, SilentLivenessActivity.class), REQUEST_CODE_FACCE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode before requestCode, so the cancel and timeout toasts appear
        // for any request that ends that way.
        switch (resultCode) {            //判断返回码
            case RESULT_OK:            //数据成功返回
                if (requestCode == REQUEST_CODE_FACCE) {
                    //人脸检测的结果文件路径
                    final File image = new File(SilentLivenessActivity.FILE_IMAGE);
                    if (image.exists()) {
                        // face keeps the whole image for the later upload, while only the crop
                        // below goes to face verification.
                        face = CameraBitmapUtil.FileToByte(SilentLivenessActivity.FILE_IMAGE);//人脸图片的字节数组，传给后台
                        Bitmap bmp = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                        //矩形人脸框区域信息
                        Rect faceRect = data.getParcelableExtra("result_face_rect");
                        // With no face rectangle, face has already been set but nothing is shown
                        // or verified, and the button text stays unchanged.
                        if (faceRect == null) {
                            return;
                        }
                        int left = faceRect.left;
                        //提供的 faceRect 坐标可能超过图片的边界
                        int x = left < 0 ? 0 : left;
                        int y = faceRect.top < 0 ? 0 : faceRect.top;
                        int right = faceRect.right > bmp.getWidth() ? bmp.getWidth() : faceRect.right;
                        int bottom = faceRect.bottom > bmp.getHeight() ? bmp.getHeight() : faceRect.bottom;
                        Bitmap cropped = Bitmap.createBitmap(bmp, x, y, right - x, bottom - y);
                        faceImage.setImageBitmap(cropped);
                        appFaceVerify(GenerateSign.getByte(cropped));
                    }
                }
                break;
            case RESULT_CANCELED:
                Toast.makeText(this, R.string.canceled, Toast.LENGTH_LONG).show();
                break;
            // A result code of 9 is treated as a detection timeout.
            case 9:            //检测超时
                Toast.makeText(this, R.string.time_out, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
