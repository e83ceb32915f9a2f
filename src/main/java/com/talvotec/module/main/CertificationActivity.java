/*
 * Runs a three-step identity check for a service worker: phone verification code plus password
 * login, then reading both sides of an ID card with an OCR camera, then a liveness photo that is
 * compared with the card holder. Three panels (content_info, content_identity, content_face) are
 * shown one at a time, and radio01–radio03 highlight the current step. Image uploads run in a
 * fixed chain: the int flag says which image the next upload result belongs to, and mHandler
 * starts the next step. The uploaded file IDs, the OCR fields and the phone number are kept in
 * fields and sent together by certification.
 */
package com.talvotec.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.libproject.OcrCameraActivity;

import com.alibaba.fastjson.JSONObject;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;
import com.talvotec.module.main.bean.CertificationBean;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.main.bean.ImgBody;
import com.talvotec.module.main.bean.PhoneVerificationCode;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.talvotec.widget.CountDownButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.Header;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:实名认证页面
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.identity_card_font)
    ImageView identityCardFont;
    @BindView(R.id.identity_card_reverse)
    ImageView identityCardReverse;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_sex)
    TextView cardSex;
    @BindView(R.id.card_nation)
    TextView cardNation;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.card_birthday)
    TextView cardBirthday;
    @BindView(R.id.card_address)
    TextView cardAddress;
    @BindView(R.id.art_authentication)
    Button artAuthentication;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.card_authority)
    TextView cardAuthority;
    @BindView(R.id.card_validity)
    TextView cardValidity;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.face_image)
    ImageView faceImage;
    @BindView(R.id.content_info)
    LinearLayout contentInfo;
    @BindView(R.id.content_identity)
    ScrollView contentIdentity;
    @BindView(R.id.content_face)
    LinearLayout contentFace;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.artificial_authentication)
    Button artificialAuthentication;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.loading_layout_barLinear)
    LinearLayout loadingLayoutBarLinear;
    @BindView(R.id.loading_layout_WarrantyText)
    TextView loadingLayoutWarrantyText;
    @BindView(R.id.loading_layout_WarrantyBar)
    ProgressBar loadingLayoutWarrantyBar;
    @BindView(R.id.loading_layout_isVerticalBtn)
    Button loadingLayoutIsVerticalBtn;
    @BindView(R.id.loading_layout_againWarrantyBtn)
    Button loadingLayoutAgainWarrantyBtn;
    @BindView(R.id.loading_layout_btnLinear)
    LinearLayout loadingLayoutBtnLinear;
    @BindView(R.id.loading_layout_contentRel)
    RelativeLayout loadingLayoutContentRel;

    @BindView(R.id.loading_layout_barLinear_face)
    LinearLayout loadingLayoutBarLinearFace;
    @BindView(R.id.loading_layout_WarrantyText_face)
    TextView loadingLayoutWarrantyTextFace;
    @BindView(R.id.loading_layout_WarrantyBar_face)
    ProgressBar loadingLayoutWarrantyBarFace;
    @BindView(R.id.loading_layout_againWarrantyBtn_face)
    Button loadingLayoutAgainWarrantyBtnFace;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.countdown_button)
    CountDownButton countdownButton;
    @BindView(R.id.radio01)
    TextView radio01;
    @BindView(R.id.radio02)
    TextView radio02;
    @BindView(R.id.radio03)
    TextView radio03;
    /**
     * Request code for the liveness activity; 2 and 4 (REQ_CAMERA1/REQ_CAMERA2) are used for the
     * two OCR camera launches, so the three results can be told apart in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_FRONT = 2;
    private static final int REQUEST_CODE_SCAN_BACK = 3;
    private static final int REQUEST_CODE_FACCE = 6;

    private static final int SCAN_TYPE_SINGLE_FRONT = 0;
    private static final int SCAN_TYPE_SINGLE_BACK = 1;
    /**
     * 姓名
     */
    private String name;
    /**
     * 民族
     */
    private String race;
    /**
     * 性别
     */
    private String gender;
    /**
     * 身份证号
     */
    private String id_card_number;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 地址
     */
    private String address;
    /**
     * 签发机关
     */
    private String authority;
    /**
     * 身份证有效期
     */
    private String validity;
    /**
     * 手机号码
     */
    private String phone = "";
    /**
     * 服务商验证码
     */
    private String code = "";
    /**
     * 验证码所发往的手机号码
     */
    private String codePhone = "";
    /**
     * 密码
     */
    private String pass;
    private ProgressDialog progressDialog;
    /**
     * Raw JPEG bytes of the card front, card back and cropped face. front and reverse are only set
     * after a 200 OCR reply, so the btn_next check requires both sides to be read successfully.
     */
    private byte[] front;
    private byte[] reverse;
    private byte[] face;
    private byte[] bestImg;
    /**
     * File IDs returned by upFile for front, back and face photo, in that order; certification
     * sends them all, so a value stays null if its upload never succeeded.
     */
    private String frontID;
    private String reverseID;
    private String signpicturesID;
    /**
     * Selects which ID field an upload result goes to: 1 = front, 2 = back, 3 = face. It must be
     * set before each upFile call, because onNext reads it only when the reply arrives.
     */
    private int flag = 1;
    /**
     * Read from the launching Intent in onCreate; when it is 1 the back arrow is hidden and
     * dispatchKeyEvent swallows the back key, so the user cannot leave before finishing.
     */
    private int sign = 0;
    /**
     * REQ_CAMERA1 has the same value as REQUEST_CODE_SCAN_FRONT (2); appIdCard relies on this when
     * it compares the type it gets with REQ_CAMERA1.
     */
    private static final int REQ_CAMERA1 = 2;
    private static final int REQ_CAMERA2 = 4;
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    /**
     * Obtained in onCreate and used only to hide the keyboard before login.
     */
    InputMethodManager inputMethodManager;


    /**
     * 上传后的handler处理
     */
    Handler mHandler = new Handler() {
        // Runs on the main thread (the Handler is created with the activity) and moves the upload
        // chain forward; what arrives here is set by upFile's onNext.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The front upload is done; flag is switched to 2 before the back image is written
                // to a JPEG file and uploaded, so that reply is saved as reverseID. The loading
                // dialog stays up across both uploads.
                case 1:
                    flag = 2;
                    File file = new File(GenerateSign.saveJPGFile(CertificationActivity.this, reverse, ""));
                    upFile(file);
                    break;
                // Both card images are uploaded: flag goes back to 1, the face panel is shown and
                // the button text is set to "开始检测". onViewClicked checks that exact text to decide
                // whether a click starts liveness or submits.
                case 2:
                    dismissLoading();
                    flag = 1;
                    content_info.setVisibility(View.GONE);
                    content_identity.setVisibility(View.GONE);
                    content_face.setVisibility(View.VISIBLE);
                    radio01.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.font_color));
                    radio02.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.font_color));
                    radio03.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.themeBlue));
                    btnSubmit.setText("开始检测");
                    break;
                // The face photo is uploaded, so all three IDs are present and the record is sent
                // with cer 1, which finishes the activity on success.
                case 3:
                    dismissLoading();
                    certification(1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_certification);
        //必须加ButterKnife.bind();否则使用ButterKnife注解会报空指针异常
        ButterKnife.bind(this);
        // The three panels are looked up by hand into plain View fields declared below, because
        // the handler and showInfo switch them through these references.
        content_info = findViewById(R.id.content_info);
        content_identity = findViewById(R.id.content_identity);
        content_face = findViewById(R.id.content_face);
        content_info.setVisibility(View.VISIBLE);
        content_identity.setVisibility(View.GONE);
        content_face.setVisibility(View.GONE);
        radio01.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.themeBlue));
        /**
         * 获取输入法
         */
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Defaults to 0 when the extra is missing, which leaves the back arrow and the back key
        // working.
        sign = getIntent().getIntExtra("sign", 0);
        if (sign == 1) {
            ivBack.setVisibility(View.GONE);
        }
        // Kept non-cancelable; it is created here but this class shows progress through
        // showLoading/dismissLoading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    View content_info, content_identity, content_face;

    /**
     * One click handler for every bound button, dispatched on the view id; the btn_submit branch
     * has two roles chosen by its current text.
     */
    @OnClick({R.id.btn_next, R.id.iv_back, R.id.identity_card_font, R.id.identity_card_reverse,
            R.id.artificial_authentication, R.id.btn_submit, R.id.face_image, R.id.art_authentication,
            R.id.btn_one, R.id.countdown_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next: // 点击检测按钮
                // Both card sides must have been recognised first; front and reverse stay null
                // until appIdCard gets a 200 reply for that side.
                if (front == null || reverse == null) {
                    ShowToast.show("请点击图片识别身份证正反面");
                } else {
                    // The OCR number must match the ID number saved for the logged-in user,
                    // ignoring case, so a final "x" read by OCR still matches a stored "X". A null
                    // OCR number falls through to the mismatch toast.
                    if (id_card_number != null && id_card_number.equalsIgnoreCase(SpUtils.getUserInfo().getHsicrm_idnumber())) {
                        showLoading("正在上传");
                        flag = 1;
                        // flag 1 marks this upload as the front; when it succeeds, handler message
                        // 1 uploads the back, so the two never run at the same time.
                        File frontFile = new File(GenerateSign.saveJPGFile(CertificationActivity.this, front, ""));
                        upFile(frontFile);
                    } else {
                        if (TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_idnumber())) {
                            ShowToast.show("与当前识别身份证不相符");
                        } else {
                            ShowToast.show(SpUtils.getUserInfo().getHsicrm_idnumber() + "与当前识别身份证不相符");
                        }
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.identity_card_font: // 点击身份证正面
                startAlertDialog(REQ_CAMERA1);
                break;
            case R.id.identity_card_reverse://点击身份证反面
                startAlertDialog(REQ_CAMERA2);
                break;
            case R.id.artificial_authentication:
            case R.id.art_authentication: // 点击人工审核
                startActivity(new Intent(this, ArtificialAuthenticationActivity.class));
                break;
            case R.id.btn_one://点击提交登录
                // Login step: the phone must not be empty, a code must have been received, and the
                // typed code must equal the one the server returned for this same phone number.
                phone = this.etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ShowToast.show("手机号不能为空");
                } else {
                    if (TextUtils.isEmpty(verifyCode.getText().toString().trim())) {
                        ShowToast.show("验证码不能为空");
                    } else {
                        // code stays "" until requestToGetCode gets a successful send, so before
                        // that the click does nothing and shows no message.
                        if (!"".equals(code)) {
                            // Both checks are needed: if a code was sent to phone A and the user
                            // then types phone B, the code matches but codePhone is still A, so
                            // "验证码不正确" is shown.
                            if (code.equals(verifyCode.getText().toString().trim()) && phone.equals(codePhone)) {
                                pass = editPass.getText().toString().trim();
                                if (TextUtils.isEmpty(pass)) {
                                    ShowToast.show("登录密码不能为空");
                                } else {
                                    // Hides the keyboard with the clicked view's window token
                                    // before the login request starts.
                                    if (inputMethodManager.isActive()) {
                                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                                    }
                                    login(pass);
                                }
                            } else {
                                ShowToast.show("验证码不正确");
                            }
                        }
                    }
                }
                break;
            case R.id.btn_submit:
                // Before face verification passes, the text is "开始检测" and the click opens the
                // liveness camera; after appFaceVerify accepts a score, the text becomes "确认提交"
                // and the click uploads the face.
                if ("开始检测".equals(btnSubmit.getText().toString())) {
                    // The runtime camera permission is only checked on API 23 and later; if it is
                    // missing, the request result goes to onRequestPermissionsResult, which opens
                    // the liveness screen only when the permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean ppermission = ContextCompat.checkSelfPermission(CertificationActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        if (!ppermission) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                        } else {
                            enterNextPage();
                        }
                    } else {
                        enterNextPage();
                    }
                } else {
                    // These checks run before any upload, so a missing ID number, employee number
                    // or service-station ID stops the step with a toast and nothing is sent.
                    if (TextUtils.isEmpty(id_card_number)) {
                        Toast.makeText(CertificationActivity.this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(SpUtils.getEnployeeNumber())) {
                        Toast.makeText(CertificationActivity.this, "服务兵工号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(SpUtils.getServicestationid())) {
                        Toast.makeText(CertificationActivity.this, "服务商信息不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // flag 3 routes the upload reply to signpicturesID and handler message 3,
                    // which submits the certification.
                    flag = 3;
                    showLoading("正在上传");
                    File faceFile = new File(GenerateSign.saveJPGFile(this, face, ""));
                    upFile(faceFile);
                }
                break;
            case R.id.countdown_button:
                requestToGetCode();
                break;
            default:
                break;
        }
    }

    /**
     * 开启拍照活动
     *
     * @param requestCode
     */
    public void startAlertDialog(int requestCode) {
        // Opens the OCR camera with the licence and app id extras; the result comes back to
        // onActivityResult under the requestCode passed in.
        Intent intent = new Intent(this, OcrCameraActivity.class);
        // 设置LICENCE
        intent.putExtra("LICENCE", HttpConstant.licence);
        // 设置appId
        intent.putExtra("FACEAPPID", "user");

        // REQ_CAMERA2 (card back) sends ocr_flag 0, and any other request code sends 1.
        if (requestCode == REQ_CAMERA2) {
            intent.putExtra("ocr_flag", 0);
        } else {
            intent.putExtra("ocr_flag", 1);
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * 发送手机验证码
     */
    private void requestToGetCode() {
        // The phone is read again from the field, so an empty field stops the request before the
        // network call.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ShowToast.show("手机号码为空,请重新输入");
            return;
        }
        // The number is captured in a final local, so codePhone records the number the code was
        // sent to, even if the field is edited while the request is in flight.
        final String requestedPhone = phone;
        // Runs on the IO scheduler and delivers the result on the main thread, so the toasts and
        // the countdown button can be touched in the callbacks.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).
                getMobilePhoneVerificationCode(phone, SpUtils.getEnployeeNumber()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                flatMap(result -> Observable.just(result)).
                subscribe(new Subscriber<UnilifeTotalResult<PhoneVerificationCode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("验证码发送失败");
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PhoneVerificationCode> result) {

                        // A successful send stores the server's code and starts the countdown in
                        // both branches; on failure, registered numbers show the server's info
                        // text and unregistered ones a generic message.
                        if (result.getValues() != null) {
                            if (result.getValues().isRegister()) {
                                if (result.getValues().isSendStatus()) {
                                    ShowToast.show("验证码发送成功");
                                    countdownButton.countDown();
                                    code = result.getValues().getVerificationCode();
                                    codePhone = requestedPhone;
                                } else {
                                    ShowToast.show(result.getValues().getInfo());
                                }

                            } else {
                                if (result.getValues().isSendStatus()) {
                                    ShowToast.show("验证码发送成功");
                                    countdownButton.countDown();
                                    code = result.getValues().getVerificationCode();
                                    codePhone = requestedPhone;
                                } else {
                                    ShowToast.show("验证码发送失败");
                                }
                            }
                        } else {
                            // A null values object means the request did not give a usable result,
                            // so only the server message is shown and code stays unchanged.
                            ShowToast.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 进入静默活体检测页面
     */
    private void enterNextPage() {
        // The liveness result comes back with REQUEST_CODE_FACCE and is handled in
        // onActivityResult.
        Intent intent = new Intent(this, SilentLivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FACCE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first grant result for the camera request code; a denial does nothing,
        // and the user can press the button again to be asked again.
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enterNextPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode first: RESULT_OK is split by requestCode, RESULT_CANCELED shows a
        // cancel toast, and the numbered codes from the camera activities each show a matching
        // string resource.
        switch (resultCode) {
            // 成功扫描调取此回调函数，并返回扫描后的图片路径
            case Activity.RESULT_OK:
                // For either card side, a result without a file path is ignored; otherwise the
                // image is sent to OCR with the scan type for that side.
                if (requestCode == REQ_CAMERA1) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        appIdCard(data.getStringExtra(OcrCameraActivity.FILEPATH_KEY), REQUEST_CODE_SCAN_FRONT);
                    }
                } else if (requestCode == REQ_CAMERA2) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        appIdCard(data.getStringExtra(OcrCameraActivity.FILEPATH_KEY), REQUEST_CODE_SCAN_BACK);
                    }
                } else if (requestCode == REQUEST_CODE_FACCE) {
                    // The liveness activity writes its frame to a fixed file path; if that file is
                    // missing, nothing happens.
                    File file = new File(SilentLivenessActivity.FILE_IMAGE);
                    if (file.exists()) {
                        face = CameraBitmapUtil.FileToByte(SilentLivenessActivity.FILE_IMAGE);
                        //视频帧数据
                        Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                        //人脸框位置信息
                        Rect rect = (Rect) data.
                                getParcelableExtra("result_face_rect");
                        // Without a face rectangle the frame is not cropped or verified, although
                        // face already holds the full frame bytes.
                        if (rect == null) return;
                        //获取人脸框位置信息
                        int rectLeft = rect.left >= 0 ? rect.left : 0;
                        // The rectangle is clamped to the bitmap; for example, left -5 becomes 0
                        // and right 700 on a 640-pixel-wide frame becomes 640, so createBitmap
                        // stays inside the source.
                        int rectTop = rect.top >= 0 ? rect.top : 0;
                        int rectRight = rect.right <= bitmap.getWidth() ? rect.right : bitmap.getWidth();
                        int rectBottom = rect.bottom <= bitmap.getHeight() ? rect.bottom : bitmap.getHeight();
                        //从原图中扣出人脸
                        Bitmap faceBitmap;
                        // When the face is not at the top edge, the crop is extended 30 pixels
                        // upward but not above 0: top 100 gives y 70 and height bottom−70, while
                        // top 20 gives y 0.
                        if (rectTop != 0) {
                            faceBitmap = Bitmap.createBitmap(bitmap, rectLeft, Math.max(rectTop - 30, 0), rectRight - rectLeft, rectBottom - Math.max(rectTop - 30, 0));
                            //将人脸图像显示，可以根据需求增加其他的处理
                        } else {
                            faceBitmap = Bitmap.createBitmap(bitmap, rectLeft, rectTop, rectRight - rectLeft, rectBottom - rectTop);
                        }
                        // The cropped face is shown and its bytes go to appFaceVerify; the
                        // uncropped frame in face is what gets uploaded later.
                        faceImage.setImageBitmap(faceBitmap);
                        //调用faceVerify接口进行比对
                        appFaceVerify(GenerateSign.getByte(faceBitmap));
                    }
                }
                break;
            // 取消
            case Activity.RESULT_CANCELED:
                Toast.makeText(this, R.string.canceled, Toast.LENGTH_LONG).show();
                break;
            // Result codes 2 and 3 share the camera error message; the other numbers map
            // one-to-one to string resources, and unknown codes are ignored.
            case 2:
            case 3:
                Toast.makeText(this, R.string.error_camera, Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(this, R.string.license_file_not_found, Toast.LENGTH_LONG).show();
                break;
            case 5:
                Toast.makeText(this, R.string.error_wrong_state, Toast.LENGTH_LONG).show();
                break;
            case 20:
                Toast.makeText(this, R.string.network_timeout, Toast.LENGTH_LONG).show();
                break;
            case 21:
                Toast.makeText(this, R.string.invalid_arguments, Toast.LENGTH_LONG).show();
                break;
            case 7:
                Toast.makeText(this, R.string.error_package_name, Toast.LENGTH_LONG).show();
                break;
            case 8:
                Toast.makeText(this, R.string.license_invalid, Toast.LENGTH_LONG).show();
                break;
            case 9:
                Toast.makeText(this, R.string.time_out, Toast.LENGTH_LONG).show();
                break;
            case 10:
                Toast.makeText(this, R.string.model_fail, Toast.LENGTH_LONG).show();
                break;
            case 11:
                Toast.makeText(this, R.string.model_not_found, Toast.LENGTH_LONG).show();
                break;
            case 12:
                Toast.makeText(this, R.string.error_api_key_secret, Toast.LENGTH_LONG).show();
                break;
            case 13:
                Toast.makeText(this, R.string.model_expire, Toast.LENGTH_LONG).show();
                break;
            case 14:
                Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
                break;
            case 15:
                Toast.makeText(this, R.string.STID_E_DETECT_FAIL, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }


    }

    /**
     * 上传服务器 换取身份证各个信息
     *
     * @param path
     * @param type 请求类型 正面反面
     */
    private void appIdCard(String path, final int type) {
        // Reads the image file, sends it as Base64 to the OCR service, and fills the card fields
        // and images for one side based on type.
        showLoading();
        byte[] idCardFace = CameraBitmapUtil.FileToByte(path);
        // The request signature is the MD5 of the secret followed by today's date as yyyy-MM-dd,
        // so it changes each calendar day.
        String md55_aes = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");

        ImgBody body = new ImgBody();
        body.setImg(Base64.encodeToString(idCardFace, Base64.DEFAULT));
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE)
                .getOcrCrd(body, GenerateSign.md5(md55_aes), HttpConstant.KE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show("身份证识别失败,请重试");
                    }

                    @Override
                    public void onNext(DataTotalResults<Object> results) {
                        dismissLoading();
                        // Only a "200" code fills fields and stores the image bytes; any other
                        // code shows the server message and leaves the previous values for that
                        // side.
                        if ("200".equals(results.getCode())) {
                            // For the front, appIdCard is called with REQUEST_CODE_SCAN_FRONT (2),
                            // which equals REQ_CAMERA1; the back passes 3, which takes the else
                            // branch.
                            if (type == REQ_CAMERA1) {
                                // The data object is turned into a JSON string with fastjson and
                                // parsed again with org.json, so optString gives "" for any
                                // missing key instead of throwing.
                                String jsonData = JSONObject.toJSONString(results.getData());
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                                    //姓名
                                    name = jsonObject.optString("name");
                                    cardName.setText(name);
                                    //民族
                                    race = jsonObject.optString("folk");
                                    // The "族" suffix is added here for display and again in
                                    // certification, so race itself holds only the value from OCR.
                                    cardNation.setText(race + "族");
                                    //性别
                                    gender = jsonObject.optString("sex");
                                    cardSex.setText(gender);
                                    //身份证号
                                    id_card_number = jsonObject.optString("cardno");
                                    cardNumber.setText(id_card_number);
                                    //出生日期
                                    birthday = DateUtils.getReplaceTime(jsonObject.optString("birthday"));
                                    cardBirthday.setText(birthday);
                                    //地址
                                    address = jsonObject.optString("address");
                                    cardAddress.setText(address);

                                    // The OCR name and number are also saved to shared
                                    // preferences, and the number is what btn_next compares with
                                    // the logged-in user's ID number.
                                    SpUtils.setSFName(name);
                                    SpUtils.setSFNumber(id_card_number);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // 获取身份证正面图片
                                front = CameraBitmapUtil.FileToByte(path);
                                //取出拍照扫描得图片文件并展示
                                Bitmap rawResult = BitmapFactory.decodeFile(path);
                                identityCardFont.setImageBitmap(rawResult);
                            } else {
                                String jsonData = JSONObject.toJSONString(results.getData());
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                                    //签发机关
                                    authority = jsonObject.optString("authority");
                                    cardAuthority.setText(authority);
                                    //取出身份证有效期
                                    String startTime = DateUtils.getValidTime(jsonObject
                                            .optString("validdate1"));
                                    String endTime = DateUtils.getValidTime(jsonObject
                                            .optString("validdate2"));
                                    validity = startTime + "-" + endTime;
                                    cardValidity.setText(validity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 获取身份证反面图片
                                reverse = CameraBitmapUtil.FileToByte(path);
                                //取出拍照扫描得图片文件并展示
                                Bitmap rawResult = BitmapFactory.decodeFile(path);
                                identityCardReverse.setImageBitmap(rawResult);
                            }
                        } else {
                            // Shown with the application context, so the toast does not depend on
                            // this activity still running.
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 人脸比对
     *
     * @param bytes
     */
    private void appFaceVerify(byte[] bytes) {
        // Sends the cropped face, plus the name and ID number read from the card front, to the
        // comparison service with the same daily MD5 signature as appIdCard.
        final String md55_aes = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody body = new FaceVerifyBody();
        body.setAvatar(Base64.encodeToString(bytes, Base64.DEFAULT));
        body.setIdNumber(id_card_number);
        body.setName(name);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(body, GenerateSign.md5(md55_aes), HttpConstant.KE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure sends the record with cer 2 (a failed certification),
                        // so the attempt is still recorded.
                        certification(2);
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        if ("200".equals(results.getCode())) {
                            // The data string is parsed as a similarity score: for example, "0.85"
                            // passes and enables submission, while "0.79" shows a mismatch toast
                            // and submits with cer 2.
                            if (Double.parseDouble(results.getData()) >= 0.8) {
                                btnSubmit.setText("确认提交");
                            } else {
                                ShowToast.show("不是同一个人");
                                certification(2);
                            }
                        } else {
                            // A non-200 reply only shows the message; the button keeps "开始检测", so
                            // the user can run liveness again.
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 使用工号和密码登录
     *
     * @param password
     */

    public void login(String password) {
        // Logs in with the employee number stored in shared preferences (not the phone number),
        // the typed password, and the device ID from PushUtil.getMac.
        String longin_name = SpUtils.getEnployeeNumber();
        String pass_word = password;
        LoginBody body = new LoginBody();
        body.setLoginName(longin_name);
        body.setPassword(pass_word);
        body.setPhoneId(PushUtil.getMac(this));
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.BASE_LOGIN_URL)
                .login(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<LoginBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(DataTotalResult<LoginBean> result) {

                        // success is compared as a string: "true" with data moves to the card step
                        // through showInfo, "false" shows the error, and any other value is
                        // ignored. Network errors are only logged.
                        if ("true".equals(result.getSuccess())) {
                            if (result.getData() != null) {
                                showInfo(result.getData());
                            }

                        } else if ("false".equals(result.getSuccess())) {
                            ShowToast.show("" + result.getError());
                        }
                    }
                });
    }


    /**
     * 上传图片
     *
     * @param file
     */
    private void upFile(File file) {
        // Sends the file as a multipart part named "file"; the reply's data is the stored file ID,
        // which the current flag value assigns to a field.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                file.getName(), requestBody);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).upFile(part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("上传照片失败,请重试");
                        dismissLoading();
                        L.e(e.toString());
                    }

                    @Override
                    public void onNext(UpFileBean bean) {
                        // Only a success reply moves the handler chain forward; failures dismiss
                        // the loading dialog and leave flag as it is, so a retry of btn_next sets
                        // it back to 1.
                        if (bean.isSuccess()) {
                            if (flag == 1) {
                                frontID = bean.getData();
                                mHandler.sendEmptyMessage(1);
                            } else if (flag == 2) {
                                reverseID = bean.getData();
                                mHandler.sendEmptyMessage(2);
                            } else if (flag == 3) {
                                signpicturesID = bean.getData();
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            dismissLoading();
                            ShowToast.show("上传照片失败,请重试");
                        }
                    }
                });
    }

    /**
     * 实名认证
     */
    public void certification(int cer) {
        // Builds the full certification record from the OCR fields, the phone, the stored
        // service-station and employee numbers, and the three uploaded file IDs.
        CertificationBean bean = new CertificationBean();
        bean.setHsicrm_name(name);
        bean.setHsicrm_dateofbirth(birthday);
        // Gender maps to one code only for exactly "男"; every other value, including null or "",
        // gets the other code.
        if ("男".equals(gender)) {
            bean.setHsicrm_gender("100000000");
        } else {
            bean.setHsicrm_gender("100000001");
        }
        // cer 1 (face matched and uploaded) and any other value (mismatch or error) are sent with
        // different certification codes.
        if (cer == 1) {
            bean.setHsicrm_certification("100000000");
        } else {
            bean.setHsicrm_certification("100000002");
        }
        bean.setHsicrm_idnumber(id_card_number);
        bean.setHsicrm_mobilephone(phone);
        bean.setHsicrm_ss_servicestationid(SpUtils.getServicestationid());
        bean.setHsicrm_cfg_ethnicgroupsid(race + "族");
        bean.setHsicrm_issuingauthority(authority);
        bean.setHsicrm_identitycardfront(frontID);
        bean.setHsicrm_identitycardreverse(reverseID);
        bean.setHsicrm_photo(signpicturesID);
        bean.setHsicrm_idcardaddress(address);
        bean.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .serviceEngineerUpdate(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("实名认证提交失败,请重试");
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        // Only a successful cer 1 submission shows the success toast and closes
                        // the screen; a successful cer 2 submission shows nothing and the user
                        // stays on the face step.
                        if ("true".equals(result.getFlag())) {
                            if (cer == 1) {
                                ShowToast.show("实名认证已通过");
                                finish();
                            }
                        } else {
                            ShowToast.show("" + result.getMsg());
                        }
                    }
                });
    }

    /**
     * Saves each non-null login field to shared preferences, clears the password box, and moves to
     * the card step. getSysUser() is expected to be non-null.
     */
    public void showInfo(LoginBean bean) {
        if (bean.getSysUser().getSourceId() != null) {
            SpUtils.setSourceId(bean.getSysUser().getSourceId().toString());
        }
        if (bean.getSysUser().getUserCode() != null) {
            SpUtils.setEnployeeNumber(bean.getSysUser().getUserCode());
        }
        if (bean.getSysUser().getId() != null) {
            SpUtils.setId(bean.getSysUser().getId());
        }
        if (bean.getToken() != null) {
            SpUtils.setToken(bean.getToken());
        }
        if (bean.getSysUser().getLoginName() != null) {
            SpUtils.setLoginName(bean.getSysUser().getLoginName());
        }
        editPass.setText("");
        content_info.setVisibility(View.GONE);
        content_identity.setVisibility(View.VISIBLE);
        content_face.setVisibility(View.GONE);
        radio01.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.font_color));
        radio02.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.themeBlue));
        radio03.setTextColor(ContextCompat.getColor(CertificationActivity.this, R.color.font_color));
    }

    public void imageVerify(Map<String, byte[]> bytesMap, String delta) {
        // Builds a multipart form with the card name and number, delta, API credentials and each
        // image in bytesMap as a stream under its map key, then posts it asynchronously.
        RequestParams params = new RequestParams();
        //必须参数
        /*  idcard_name        来自于用户输入/ ocr
            idcard_number        来自于用户输入/ ocr
            comparison_type      比对类型 0证件照vs自拍照 1证件照vs生活照
            face_image_type     可选：meglive，idcard，远程活体、动作活体为meglive；身份证APP采集为idcard
        */
        params.put("idcard_name", name);
        params.put("idcard_number", id_card_number);
        params.put("delta", delta);
        params.put("api_key", HttpConstant.AK);
        params.put("api_secret", HttpConstant.SK);
        //0证件照vs自拍照、1证件照vs生活照
        params.put("comparison_type", "1");

        //可选：meglive，idcard，远程活体、动作活体为meglive；身份证APP采集为idcard
        params.put("face_image_type", "meglive");

        //设置图片以及图片相关参数
        for (Map.Entry<String, byte[]> entry : bytesMap.entrySet()) {
            params.put(entry.getKey(), new ByteArrayInputStream(entry.getValue()));
        }

        //调用API
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // A success reply is only logged and parsed; a failure reply is parsed for error_message,
        // shown to the user, and then the record is sent with cer 2.
        asyncHttpClient.post("https://api.megvii.com/faceid/v2/verify", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Log.i("result", "verify成功：" + result);

                try {
                    new org.json.JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                String result = null;
                Log.i("result", "verify失败");
                // If the failure body is null or not JSON, the exception is caught before
                // certification(2), so no record is sent in that case.
                dismissLoading();
                try {
                    result = new String(responseBody);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    ShowToast.show("信息匹配失败,失败类型:" + jsonObject.getString("error_message") + ",请联系工程师处理");
                    certification(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks again for portrait when the new configuration is portrait, keeping the lock set in
        // onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With sign 1, every back key event, both down and up, is consumed, so the only way out is
        // finish() after a successful cer 1 submission.
        if (sign == 1) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // 禁止返回
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
