/*
 * Drives a three-step sign-up for a service engineer: identity-card capture and OCR, then phone
 * and service-station details, then a liveness face check. Only one of the content_identity,
 * content_info and content_face views is visible at a time, and that view marks the current step.
 * Card photos come back from OcrCameraActivity into onActivityResult, and appIdCard sends them to
 * an OCR endpoint; the parsed fields are kept in fields that the register request bodies read
 * later. upFile is a chained uploader whose next action depends on the flag field: the front card,
 * then the back card (which reveals the info step), or the portrait (which submits a new
 * registration). A server check on the ID number sets identityAuthentication, which decides
 * whether the info step ends in serviceOldEngineerRegister or continues to the face step. Every
 * network call runs on Schedulers.io, delivers on the main thread and shares one ProgressDialog.
 */
package com.talvotec.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.libproject.OcrCameraActivity;
import cn.cloudwalk.libproject.util.StringUtil;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.HomeActivity;
import com.talvotec.module.liveness.util.ConUtil;
import com.talvotec.module.liveness.util.SharedUtil;
import com.talvotec.module.main.bean.FaceLogBody;
import com.talvotec.module.main.bean.FaceNewBody;
import com.talvotec.module.main.bean.FaceOldBody;
import com.talvotec.module.main.bean.FaceRegBean;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.main.bean.ImgBody;
import com.talvotec.module.main.bean.PhoneVerificationCode;
import com.talvotec.module.main.bean.ServiceStationInfo;
import com.talvotec.module.my.body.UserInfoNormalBean;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.presnseter.QuickRegisterPresenterImpl;
import com.talvotec.module.pay.view.QuickRegisterView;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* 新兵注册模块
*/
public class FaceRegisterActivity extends AppCompatActivity implements QuickRegisterView, CompoundButton.OnCheckedChangeListener {
    /**
     * One progress dialog is reused by every request in this screen. It is created by
     * ProgressDialog.show on first use, shown again with show() after that, and cancelled in the
     * callbacks. Overlapping requests therefore share one indicator, and the first callback to
     * cancel it hides it for all of them.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.phone_value)
    EditText phone_value;
    @BindView(R.id.btn_PhoneVerificationCode)
    Button btnVerificationCode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.btn_ServiceStationInfo)
    Button btnStationInfo;
    EditText netCode;
    @BindView(R.id.net_name)
    TextView netName;
    /**
     * Trimmed phone text, refreshed by getMobilePhoneVerificationCode and again by nextOne. The
     * value nextOne reads is the one both register bodies send.
     */
    String phoneValue;
    private QuickRegisterPresenterImpl quickRegisterPresenter;
    /**
     * Last successful SMS-code response. nextOne checks the code on the device by comparing the
     * typed text with its getValidCode(); it stays null until a request succeeds, and nextOne
     * treats that as "code not requested yet".
     */
    PhoneVerificationCode phoneVerificationCode;
    /**
     * Phone number the current code was requested for, captured when the request was sent. nextOne
     * rejects the code if the phone field was edited afterwards, so a code fetched for one number
     * cannot register another.
     */
    String codePhone;
    /**
     * Station found for the typed network code. nextOne returns silently while it is null, and
     * both register methods read getServiceStationId() from it without a null check, so they rely
     * on nextOne having passed.
     */
    ServiceStationInfo serviceStationInfo;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_reg_next_one)
    Button btn_reg_next_one;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Step labels, each tinted themeBlue when its step is reached (radio01 in onCreate, radio02
     * after the back-card upload, radio03 in nextOne). Nothing resets the colour, so steps already
     * reached stay highlighted.
     */
    @BindView(R.id.radio01)
    Button radio01;
    @BindView(R.id.radio02)
    Button radio02;
    @BindView(R.id.radio03)
    Button radio03;
    private static final int REQUEST_CODE_SCAN_FRONT = 2;
    private static final int REQUEST_CODE_SCAN_BACK = 3;
    private static final int REQUEST_CODE_FACCE = 6;
    private static final int PAGE_INTO_LIVENESS = 101;
    private static final int INTO_IDCARDSCAN_PAGE = 100;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.card_address)
    TextView cardAddress;
    @BindView(R.id.card_authority)
    TextView cardAuthority;
    @BindView(R.id.card_validity)
    TextView cardValidity;
    @BindView(R.id.card_sex)
    TextView cardSex;
    @BindView(R.id.card_nation)
    TextView cardNation;
    @BindView(R.id.card_birthday)
    TextView cardBirthday;
    ImageView mIDCardImageView;
    ImageView mIDCardImageView_02;
    /**
     * Request codes for the front and back card captures. onActivityResult matches them before
     * REQUEST_CODE_FACCE to choose the front or back OCR parse.
     */
    private static final int REQ_CAMERA1 = 2;
    private static final int REQ_CAMERA2 = 4;
    /**
     * Raw bytes of the front and back card images, set only after OCR of that side returns code
     * 200. btn_next refuses to continue until both are non-null, and upFile later uploads them in
     * front-then-back order.
     */
    private byte[] idcardImgData;
    private byte[] idcardImgData_02;
    private String id_card_number;
    private String idNumber;
    private String name;
    private String gender;
    private String birthday;
    private String address;
    private String authority;
    private String validity;
    /**
     * Upload step read by upFile's success callback: 1 = front card, 2 = back card, 3 = portrait.
     * Callers set it before calling upFile: the identityAuthentication callbacks set 1, and
     * nextOne sets 3 for new registrants.
     */
    private int flag = 1;
    /**
     * Result of the ID-number check: 0 when the server reports a new registrant, 2 when it reports
     * a returning one. It stays 0 until the check succeeds. nextOne uses the value 2 to send the
     * returning-registrant body instead of moving on to the face step.
     */
    int identityAuthentication;
    /**
     * Values returned in UpFileBean.getData() for the front, back and portrait uploads. They are
     * passed unchanged into the register request bodies.
     */
    private String hsicrm_identitycardfront;
    private String hsicrm_identitycardreverse;
    private String hsicrm_signpictures;
    private byte[] bestImg;
    /**
     * Set once appFaceVerify scores the portrait at 0.8 or more. Until then btn_submit launches
     * the liveness capture; afterwards the same button uploads the portrait and registers.
     */
    private boolean isImageVerify = false;
    private boolean isFaceCheck = false;
    @BindView(R.id.face_image)
    ImageView faceImage;
    private Button selectBtn;
    private RelativeLayout contentRel;
    private LinearLayout barLinear,barLinearFace;
    private TextView WarrantyText,WarrantyTextFace;
    private ProgressBar WarrantyBar,WarrantyBarFace;
    private Button againWarrantyBtn,againWarrantyBtnFace;
    private boolean isVertical;
    private String uuid;
    private SharedUtil mSharedUtil;
    /**
     * Containers for the three steps. Every place that changes them shows exactly one and hides
     * the other two.
     */
    private View content_info, content_identity, content_face;

    //本地人脸识别和活体检测返回的图片
    private byte[] portraitImgData;
    //获取民族等信息
    private String race;
    private CheckBox faceCheck;
    @BindView(R.id.art_authentication)
    Button artAuthentication;
    InputMethodManager inputMethodManager;
    private boolean agreement = true;
    @BindView(R.id.radioAgreement)
    CheckBox radioAgreement;
    /**
     * Id of the chosen work-wear size, not its label. It stays empty until the picker callback
     * sets it, and btn_next blocks on that.
     */
    private String clothSize = "";

    @BindView(R.id.tv_work_wear_size)
    TextView tvWorkWearSize;
    // 获取工作服尺寸
    private List<UserInfoNormalBean> clothSizeBeans = new ArrayList<>();
    /**
     * Labels shown in the picker, built from clothSizeBeans in the same order, so one picker index
     * selects the matching entry in both lists.
     */
    private List<String> sizeStrings = new ArrayList<>();

    /**
     * Built once in initPicker. Its options are supplied with setNPicker right before each show.
     */
    private OptionsPickerView pvOption;

    /**
     * Its checked state is read at submit time and sent as setSynQuickPassRegister in both the new
     * and the returning register bodies.
     */
    @BindView(R.id.is_sync_engineer_count)
    Switch isSyncEngineerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_register);
        ButterKnife.bind(FaceRegisterActivity.this);
        netCode = findViewById(R.id.net_code);
        // Focus starts on the network code, so moving to any other field fires the focus-loss
        // listener below and looks up the station.
        netCode.requestFocus();
        selectBtn = findViewById(R.id.loading_layout_isVerticalBtn);
        contentRel = findViewById(R.id.loading_layout_contentRel);
        barLinear = findViewById(R.id.loading_layout_barLinear);
        barLinearFace = findViewById(R.id.loading_layout_barLinear_face);
        WarrantyText = findViewById(R.id.loading_layout_WarrantyText);
        WarrantyTextFace = findViewById(R.id.loading_layout_WarrantyText_face);
        WarrantyBar = findViewById(R.id.loading_layout_WarrantyBar);
        WarrantyBarFace = findViewById(R.id.loading_layout_WarrantyBar_face);
        againWarrantyBtn = findViewById(R.id.loading_layout_againWarrantyBtn);
        againWarrantyBtnFace = findViewById(R.id.loading_layout_againWarrantyBtn_face);

        //本地身份信息识别
        mIDCardImageView = findViewById(R.id.identity_card_font);
        mIDCardImageView_02 = findViewById(R.id.identity_card_reverse);

        faceCheck = findViewById(R.id.face_check);
        faceCheck.setOnCheckedChangeListener(this);

        content_info = findViewById(R.id.content_info);
        content_identity = findViewById(R.id.content_identity);
        content_face = findViewById(R.id.content_face);

        radio01.setTextColor(ContextCompat.getColor(this, R.color.themeBlue));
        content_info.setVisibility(View.GONE);
        content_identity.setVisibility(View.VISIBLE);
        content_face.setVisibility(View.GONE);

        artAuthentication.setVisibility(View.GONE);
        mSharedUtil = new SharedUtil(this);
        // The presenter gets this activity as both its context and its view. attachView here pairs
        // with detachView in onDestroy.
        quickRegisterPresenter = new QuickRegisterPresenterImpl(FaceRegisterActivity.this, this);
        quickRegisterPresenter.attachView(this);

        //失去焦点的监听
        netCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup also runs when the field is empty; getServiceStationInfo then only
                // shows a prompt toast and sends no request.
                if (!hasFocus) {//失去焦点事件处理
                    getServiceStationInfo();
                }
            }
        });
        this.clothSize = "";
        initPicker();
    }

    /**
     * Single click handler for all the bound controls. Each case either validates input and starts
     * a request, or opens another screen.
     */
    @OnClick({R.id.btn_PhoneVerificationCode,
            R.id.btn_ServiceStationInfo,
            R.id.btn_next,
            R.id.btn_reg_next_one,
            R.id.btn_submit,
            R.id.identity_card_font,
            R.id.identity_card_reverse,
            R.id.tvAgreement,
            R.id.iv_back,
            R.id.ll_work_clothes_size})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_PhoneVerificationCode:
                // second is the remaining countdown. A non-zero value means a code was requested
                // within the last 60 s, or a request is still pending, so taps are ignored until
                // it reaches 0 or a failure resets it.
                if (second == 0) {
                    getMobilePhoneVerificationCode();
                }
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure: front image, back image,
                // OCR'd ID number, then work-wear size. Only when all four pass is the age checked
                // and the server asked about the ID number.
                if (idcardImgData == null) {
                    Toast.makeText(FaceRegisterActivity.this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();
                } else if (idcardImgData_02 == null) {
                    Toast.makeText(FaceRegisterActivity.this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(id_card_number)) {
                    Toast.makeText(getApplicationContext(), "身份证信息为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(clothSize)) {
                    Toast.makeText(getApplicationContext(), "请选择工作服尺寸", Toast.LENGTH_SHORT).show();
                } else {
                    String time = DateUtils.dateToString(new Date());
                    String timeBirth = birthday;
                    try {
                        // Age in whole years. Both date strings are reduced to digits, and if each
                        // begins with year, month and day, the first 8 digits form yyyyMMdd
                        // integers. The month-day part is always below 10000, so dividing the
                        // difference by 10000 counts full years: a difference of 179999 gives 17
                        // (one day short), while 180000 gives 18.
                        String nowDigits = time.replaceAll("\\D", "");
                        String birthDigits = timeBirth.replaceAll("\\D", "");
                        int age = (Integer.valueOf(nowDigits.substring(0, 8)) - Integer.valueOf(birthDigits.substring(0, 8))) / 10000;
                        if (age < 18) {
                            Toast.makeText(getApplicationContext(), "该人员未满18周岁，禁止注册", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception uu) {
                        Toast.makeText(getApplicationContext(), "身份证有效期识别错误,请重新上传身份证(反面)", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the ID number goes to the server at this point. Its answer chooses
                    // between the new and returning paths and starts the card uploads.
                    identityAuthentication(id_card_number);
                }
                break;
            case R.id.btn_reg_next_one:
                nextOne();
                break;
            case R.id.btn_submit:
                // Two-phase button. Before the face matches, it requests the camera permission and
                // opens the liveness capture. After appFaceVerify sets isImageVerify, it requires
                // the agreement box and uploads the portrait; that upload's callback (flag 3, set
                // in nextOne) submits the new-registrant body.
                if (!isImageVerify) {
                    requestCameraPerm();
                } else {
                    if (!radioAgreement.isChecked()) {
                        Toast.makeText(FaceRegisterActivity.this, "请先阅读并同意用户隐私协议", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(FaceRegisterActivity.this, "", "请稍后...");
                    } else {
                        progressDialog.show();
                    }
                    // Uploads portraitImgData, the full image from the liveness screen, not the
                    // cropped face shown in faceImage.
                    upFile(new File(GenerateSign.saveJPGFile(FaceRegisterActivity.this, portraitImgData, "")));
                }
                break;
            case R.id.identity_card_font://正面图片
                // REQ_CAMERA1 and REQ_CAMERA2 come back to onActivityResult as request codes,
                // which then choose the front or back OCR parse.
                startAlertDialog(REQ_CAMERA1);
                break;
            case R.id.identity_card_reverse://背面照片
                startAlertDialog(REQ_CAMERA2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_work_clothes_size:
                // Sizes are fetched only once. Later taps reuse the cached lists; the first tap
                // fetches them and opens the picker from the request callback.
                if (clothSizeBeans.size() > 0) {
                    pvOption.setNPicker(sizeStrings, null, null);
                    pvOption.show(tvWorkWearSize);
                } else {
                    requestToGetClothSizes();
                }
                break;
            case R.id.tvAgreement:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("index", 7);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 身份证扫描
     */
    public void startAlertDialog(int requestCode) {
        // Opens the card camera with the licence extra. Request code 4 (REQ_CAMERA2, the back
        // side) sends ocr_flag 0, and every other code sends 1. The result arrives in
        // onActivityResult under the same request code.
        Intent intent = new Intent(this, OcrCameraActivity.class);
        intent.putExtra("LICENCE", HttpConstant.licence);// 授权key
        intent.putExtra("FACEAPPID", "user");
        if (requestCode == 4) {
            intent.putExtra("ocr_flag", 0);
        } else {
            intent.putExtra("ocr_flag", 1);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化自定义样式Picker
     */
    private void initPicker() {//条件选择器初始化，自定义布局
        // The callback receives the view that was passed to show(). Only tv_work_wear_size is
        // handled: it sets the label from sizeStrings and stores the id from clothSizeBeans at the
        // same index.
        pvOption = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            TextView tv = (TextView) v;
            if (tv.getId() == R.id.tv_work_wear_size) {//服装尺寸
                tv.setText(sizeStrings.get(options1));//设置选中的值
                clothSize = clothSizeBeans.get(options1).getId();
            }
        })
                .build();
    }

    /**
     * Validates the info step, then either submits a returning registrant or moves a new one to
     * the face step. Checks in order: station known, code entered, phone entered and valid, a code
     * fetched, and the typed code matching for the same phone it was sent to.
     */
    private void nextOne() {
        phoneValue = phone_value.getText().toString().trim();
        // No toast here: a null station only means the lookup has not succeeded yet, and the
        // button does nothing.
        if (serviceStationInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString().trim())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneValue)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PushUtil.validatePhoneNumber(phoneValue)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (phoneVerificationCode != null && !StringUtil.isEmpty(phoneVerificationCode.getValidCode())) {
            // The typed code is compared without trimming, while the emptiness check above trims,
            // so surrounding spaces make the codes differ. The phone must also equal codePhone,
            // the number the code was requested for.
            if (!code.getText().toString().equals(phoneVerificationCode.getValidCode()) || !phoneValue.equals(codePhone)) {
                Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Returning registrants skip the face step. Their card images were already uploaded, so
        // the returning-registrant body can be sent right away.
        if (identityAuthentication == 2) {
            serviceOldEngineerRegister();
        } else {
            // New registrants move to step 3. Setting flag to 3 makes the later portrait upload
            // call serviceEngineerRegister.
            flag = 3;
            content_info.setVisibility(View.GONE);
            content_identity.setVisibility(View.GONE);
            content_face.setVisibility(View.VISIBLE);
            radio03.setTextColor(ContextCompat.getColor(this, R.color.themeBlue));
        }
    }

    /**
     * 获取手机验证码
     */
    private void getMobilePhoneVerificationCode() {
        // Requests an SMS code for the typed phone and starts the 60-second button countdown at
        // once, before the response arrives.
        phoneValue = phone_value.getText().toString().trim();
        if (TextUtils.isEmpty(phoneValue)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PushUtil.validatePhoneNumber(phoneValue)) {
            Toast.makeText(this, "请检查手机号是否有误", Toast.LENGTH_SHORT).show();
            return;
        }
        //发送验证码
        second = 60;
        mHandler.sendEmptyMessageDelayed(10, 0);
        // Captured now so the callback records the number actually requested, even if the field
        // changes before the response arrives.
        final String requestedPhone = phoneValue;
        //网络请求，获取验证码
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getMessageSend(phoneValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<PhoneVerificationCode>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(getApplicationContext(), "获取手机号验证码失败", Toast.LENGTH_SHORT).show();
                        // On failure the countdown is cut to 0 and one message is posted, so the
                        // button returns to its normal label and can be tapped again. A tick
                        // already queued from the running countdown also sees 0 and stops posting
                        // itself.
                        second = 0;
                        mHandler.sendEmptyMessage(10);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<PhoneVerificationCode> result) {
                        // success is compared as the string "true". On success the countdown keeps
                        // running, so the button stays blocked for the full 60 s.
                        if ("true".equals(result.getSuccess())) {
                            phoneVerificationCode = result.getData();
                            codePhone = requestedPhone;
                        } else {
                            Toast.makeText(getApplicationContext(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                            second = 0;
                            mHandler.sendEmptyMessage(10);
                        }
                    }
                });
    }

    /**
     * 获服务商信息
     */
    private void getServiceStationInfo() {
        // Looks up the service station for the typed network code. It shows the station name in
        // netName and keeps the station in serviceStationInfo for nextOne and both register
        // bodies.
        String netCodeValue = netCode.getText().toString().trim();
        if (TextUtils.isEmpty(netCodeValue)) {
            Toast.makeText(this, "请输网点编码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(FaceRegisterActivity.this, "", "请稍后...");
        } else {
            progressDialog.show();
        }
        //网络请求，获取服务商信息
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getStationInfo(netCodeValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<ServiceStationInfo>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "获取服务商名称失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<ServiceStationInfo> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        if ("true".equals(result.getSuccess())) {
                            // Replaced on each successful lookup. A failed lookup leaves any
                            // earlier station in place, along with its name in netName.
                            serviceStationInfo = result.getData();
                            netName.setText(serviceStationInfo.getStationName());
                        } else {
                            Toast.makeText(getApplicationContext(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 校验身份证是否需要重新注册
     */
    private void identityAuthentication(String hsicrm_idnumber) {
        // Asks the server how this ID number may register. servicemanFlag "0" starts the card
        // uploads as a new registrant. "1" asks the user to confirm joining the station and
        // uploads only on confirm. "2" refuses registration because the person is currently
        // employed.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(FaceRegisterActivity.this, "", "请稍后...");
        } else {
            progressDialog.show();
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getServiceAccess(hsicrm_idnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<FaceRegBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<FaceRegBean> result) {
                        // A success flag other than "true", or a null data payload, cancels the
                        // dialog and shows the server's error text.
                        if ("true".equals(result.getSuccess())) {
                            FaceRegBean bean = result.getData();
                            if (bean != null) {
                                if ("0".equals(bean.getServicemanFlag())) {//0：新兵注册
                                    ConUtil.isGoneKeyBoard(FaceRegisterActivity.this);
                                    flag = 1;
                                    identityAuthentication = 0;
                                    // flag = 1 must be set before upFile so the callback stores
                                    // the front result and chains the back upload. The progress
                                    // dialog stays open through both uploads and is cancelled
                                    // after the back upload.
                                    upFile(new File(GenerateSign.saveJPGFile(FaceRegisterActivity.this, idcardImgData, "")));
                                } else if ("1".equals(bean.getServicemanFlag())) {//1：老兵重新注册
                                    if (progressDialog != null) {
                                        progressDialog.cancel();
                                    }
                                    // Set before the dialog appears, so the value is 2 whether the
                                    // user confirms or cancels. The uploads start only from the
                                    // confirm button.
                                    identityAuthentication = 2;
                                    AlertDialog alert = new AlertDialog.Builder(FaceRegisterActivity.this).setTitle("提示")
                                            .setMessage("身份信息已存在，是否加入网点？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                // Confirm enters the same upload chain as a new
                                                // registrant. Because identityAuthentication is
                                                // already 2, nextOne later sends the
                                                // returning-registrant body.
                                                public void onClick(DialogInterface dialog, int whichButton) {//点击确定
                                                    dialog.dismiss();
                                                    ConUtil.isGoneKeyBoard(FaceRegisterActivity.this);
                                                    flag = 1;
                                                    upFile(new File(GenerateSign.saveJPGFile(FaceRegisterActivity.this, idcardImgData, "")));
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {  //点击 取消
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                }
                                            }).create();
                                    alert.setCanceledOnTouchOutside(false);
                                    alert.show();
                                } else if ("2".equals(bean.getServicemanFlag())) {//2:不允许重新注册，当前状态是在职
                                    if (progressDialog != null) {
                                        progressDialog.cancel();
                                    }
                                    Toast.makeText(getApplicationContext(), "您的当前状态是在职，不允许重新注册", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            Toast.makeText(getApplicationContext(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the new-registrant body from the OCR fields, upload results, phone, station and size,
     * then posts it. It is called only from upFile after the portrait (flag 3) upload succeeds, so
     * all three image fields are filled by then.
     */
    private void serviceEngineerRegister() {
        FaceNewBody serviceEngineerBody = new FaceNewBody();
        serviceEngineerBody.setHsicrmName(name);
        serviceEngineerBody.setHsicrmDateofbirth(birthday);
        // Only the exact label 男 maps to the first code. Any other value, including null or empty,
        // maps to the second.
        if ("男".equals(gender)) {
            serviceEngineerBody.setHsicrmGender("100000000");
        } else {
            serviceEngineerBody.setHsicrmGender("100000001");
        }
        serviceEngineerBody.setHsicrmIdnumber(id_card_number);
        serviceEngineerBody.setHsicrmMobilephone(phoneValue);
        serviceEngineerBody.setHsicrmSsServicestationid(serviceStationInfo.getServiceStationId());
        // race holds the OCR folk value without the 族 suffix, so the suffix is added here, in
        // serviceOldEngineerRegister, and in the card view.
        serviceEngineerBody.setHsicrmCfgEthnicgroupsid(race + "族");
        serviceEngineerBody.setHsicrmIssuingauthority(authority);
        serviceEngineerBody.setHsicrmIdentitycardfront(hsicrm_identitycardfront);
        serviceEngineerBody.setHsicrmIdentitycardreverse(hsicrm_identitycardreverse);
        serviceEngineerBody.setHsicrmPhoto(hsicrm_signpictures);
        serviceEngineerBody.setHsicrmIdcardaddress(address);

        // appIdCard stores validity as start + "-" + end. For a YYYY.MM.DD-YYYY.MM.DD value (21
        // characters), the first 10 and last 10 characters are the two dates, and their dots then
        // become dashes. A null value or one shorter than 10 characters sends two empty strings.
        String startDate = "";
        String endDate = "";
        if (!StringUtil.isEmpty(validity)) {
            if (validity.length() >= 10) {
                endDate = validity.substring(validity.length() - 10);
                startDate = validity.substring(0, 10);
            }
        }

        if (endDate.contains(".")) {
            endDate = endDate.replace(".", "-");
        }

        if (startDate.contains(".")) {
            startDate = startDate.replace(".", "-");
        }
        serviceEngineerBody.setIdCardBegin(startDate);
        serviceEngineerBody.setIdcardValidity(endDate);

        serviceEngineerBody.setHsicrmWorkwearsize(clothSize);
        serviceEngineerBody.setSynQuickPassRegister(this.isSyncEngineerCount.isChecked());

        //网络请求，新兵注册
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getNewEmployeeRegister(serviceEngineerBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "新兵注册失败:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // After a successful registration the only way out of the dialog is the
                        // confirm button, which closes the activity; touching outside does not
                        // dismiss it.
                        if ("true".equals(result.getSuccess())) {
                            AlertDialog alert = new AlertDialog.Builder(FaceRegisterActivity.this).setTitle("提示")
                                    .setMessage("已注册成功!待服务商审核通过才可发放账号").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {//点击确定
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).create();
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Returning-registrant submit. It sends the ID number, card uploads, station, phone, ethnic
     * group, address, validity, size and the sync switch, but no portrait, name or gender, so it
     * can run straight from nextOne without the face step. It shows the progress dialog itself
     * because the back-card upload had already cancelled it.
     */
    private void serviceOldEngineerRegister() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(FaceRegisterActivity.this, "", "请稍后...");
        } else {
            progressDialog.show();
        }
        FaceOldBody serviceEngineerBody = new FaceOldBody();
        serviceEngineerBody.setHsicrmIdnumber(id_card_number);
        serviceEngineerBody.setHsicrmIdentitycardfront(hsicrm_identitycardfront);
        serviceEngineerBody.setHsicrmIdentitycardreverse(hsicrm_identitycardreverse);

        serviceEngineerBody.setHsicrmSsServicestationid(this.serviceStationInfo.getServiceStationId());
        serviceEngineerBody.setHsicrmMobilephone(phoneValue);
        serviceEngineerBody.setHsicrmCfgEthnicgroupsid(this.race + "族");
        serviceEngineerBody.setHsicrmIdcardaddress(this.address);

        String startDate = "";
        String endDate = "";
        // Same validity split as serviceEngineerRegister: the first and last 10 characters, dots
        // replaced by dashes, and empty strings when the value is shorter than 10.
        if (!StringUtil.isEmpty(this.validity)) {
            if (this.validity.length() >= 10) {
                endDate = this.validity.substring(this.validity.length() - 10);
                startDate = this.validity.substring(0, 10);
            }
        }
        if (endDate.contains(".")) {
            endDate = endDate.replace(".", "-");
        }
        if (startDate.contains(".")) {
            startDate = startDate.replace(".", "-");
        }
        serviceEngineerBody.setIdCardBegin(startDate);
        serviceEngineerBody.setIdcardValidity(endDate);
        serviceEngineerBody.setHsicrmWorkwearsize(clothSize);
        serviceEngineerBody.setSynQuickPassRegister(this.isSyncEngineerCount.isChecked());


        //网络请求，老兵重新注册
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getOldEmployeeRegister(serviceEngineerBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "网络请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        if ("true".equals(result.getSuccess())) {
                            AlertDialog alert = new AlertDialog.Builder(FaceRegisterActivity.this).setTitle("提示").setMessage("已注册成功!待服务商审核通过").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {//点击确定
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create();
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            Toast.makeText(getApplicationContext(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void quickCountRegister() {
        QuickRegisterBody body = new QuickRegisterBody();
        body.setName(name);
        body.setIdCard(id_card_number);
        body.setMobile(phoneValue);
        quickRegisterPresenter.quickCountRegister(HttpConstant.URL_KJT, body);
    }


    /**
     * Uploads one file as the multipart field "file" and, on success, branches on flag. 1 stores
     * the front value, sets flag to 2 and uploads the back. 2 stores the back value, hides the
     * dialog and shows the info step. 3 stores the portrait value and submits the new
     * registration. A failure cancels the dialog, stops the chain and leaves flag unchanged.
     */
    private void upFile(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).upFile(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UpFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                L.e(e.toString());
                Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UpFileBean results) {
                if (results.isSuccess()) {
                    if (flag == 1) {//身份证正面
                        hsicrm_identitycardfront = results.getData();
                        // flag is advanced before the nested call so that the nested callback
                        // takes the back-card branch.
                        flag = 2;
                        upFile(new File(GenerateSign.saveJPGFile(FaceRegisterActivity.this, idcardImgData_02, "")));
                    } else if (flag == 2) {//身份证反面
                        hsicrm_identitycardreverse = results.getData();
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        if (identityAuthentication == 2) {
                            content_info.setVisibility(View.VISIBLE);
                            content_identity.setVisibility(View.GONE);
                            content_face.setVisibility(View.GONE);
                            radio02.setTextColor(ContextCompat.getColor(FaceRegisterActivity.this, R.color.themeBlue));
                        } else {
                            content_info.setVisibility(View.VISIBLE);
                            content_identity.setVisibility(View.GONE);
                            content_face.setVisibility(View.GONE);
                            radio02.setTextColor(ContextCompat.getColor(FaceRegisterActivity.this, R.color.themeBlue));
                        }
                    } else if (flag == 3) {//人像照片
                        hsicrm_signpictures = results.getData();
                        serviceEngineerRegister();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取工作服尺寸
     */
    private void requestToGetClothSizes() {
        // Fetches the work-wear sizes, appends them to clothSizeBeans and sizeStrings, and opens
        // the picker if any came back. It runs only while clothSizeBeans is empty, so after a
        // non-empty response the lists are not fetched again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "请稍后...");
        } else {
            progressDialog.show();
        }

        String url = HttpConstant.URL_MASTER;
        RetrofitFactory.getInstance().getCustomHaierAPi(url)
                .getUserClothSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<UserInfoNormalBean>>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<UserInfoNormalBean>> results) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        if ("true".equals(results.getFlag())) {
                            // sizeStrings gets one name per entry of clothSizeBeans, in the same
                            // order, which keeps the two lists aligned index for index.
                            clothSizeBeans.addAll(results.getValues());
                            for (UserInfoNormalBean bean : clothSizeBeans) {
                                sizeStrings.add(bean.getName());
                            }
                            if (sizeStrings.size() > 0) {
                                pvOption.setNPicker(sizeStrings, null, null);
                                pvOption.show(tvWorkWearSize);
                            } else {
                                ShowToast.show(getResources().getString(R.string.my_no_data));
                            }
                        } else {
                            ShowToast.show(results.getMsg());
                        }
                    }
                });
    }

    /**
     * Applies the saved language again when it differs from the current locale's language. It also
     * installs the Enter-key listener on the network code each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String language = mSharedUtil.getStringValueByKey("language");
        // This local flag holds a language code and hides the upload-step field of the same name
        // inside this method.
        String flag = getResources().getConfiguration().locale.getLanguage();
        if (!flag.equals(language)) {
            showLanguage(flag);
        }
        netCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Editor actions can arrive with a null KeyEvent; only an Enter key-down event
                // triggers the lookup. Returning true consumes every editor action, including
                // those without an event.
                if (keyEvent != null) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        getServiceStationInfo();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Sets the resources' locale to Simplified Chinese for "zh" and to English for anything else,
     * then saves the given code under "language" so the two values match on the next onResume.
     */
    protected void showLanguage(String flag) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if ("zh".equals(flag)) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            configuration.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(configuration, dm);
        mSharedUtil.saveStringValue("language", flag);
    }

    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;

    /**
     * 请求相机权限
     */
    private void requestCameraPerm() {
        // Below Android 6.0 the camera permission is granted at install time, so the liveness
        // screen opens directly. From 6.0 on, a missing permission is requested at runtime and
        // onRequestPermissionsResult continues from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            } else {
                enterNextPage();
            }
        } else {
            enterNextPage();
        }
    }

    /**
     * 启动检测界面
     */
    private void enterNextPage() {
        // Opens the liveness capture. Its image file and face rectangle come back in
        // onActivityResult under REQUEST_CODE_FACCE.
        Intent intent = new Intent(this, SilentLivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FACCE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted camera request continues. A denial does nothing, and the user has to tap
        // submit again.
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enterNextPage();
        }
    }

    /**
     * 请求页面回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode first, for every request, so a cancel or error from either the
        // card camera or the liveness screen shows the same toast. -1 is RESULT_OK and 0 is
        // RESULT_CANCELED; each other code listed maps to a string resource.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case -1:
                // The second argument of appIdCard selects the parse: 2 for the front, 3 for the
                // back.
                if (requestCode == REQ_CAMERA1) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        appIdCard(data.getStringExtra(OcrCameraActivity.FILEPATH_KEY), 2);
                    }
                } else if (requestCode == REQ_CAMERA2) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        appIdCard(data.getStringExtra(OcrCameraActivity.FILEPATH_KEY), 3);
                    }
                } else if (requestCode == REQUEST_CODE_FACCE) {
                    // The certification attempt is logged before the image file is checked, so it
                    // runs even when no file exists.
                    appFaceLog();
                    if (new File(SilentLivenessActivity.FILE_IMAGE).exists()) {
                        // portraitImgData keeps the whole liveness image, and btn_submit uploads
                        // it later.
                        portraitImgData = CameraBitmapUtil.FileToByte(SilentLivenessActivity.FILE_IMAGE);
                        final Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                        final Rect rect = data.getParcelableExtra("result_face_rect");
                        // Without a face rectangle the image bytes are kept, but nothing is shown
                        // or verified, so isImageVerify stays false.
                        if (rect == null) {
                            return;
                        }
                        // Clamps the face rectangle to the bitmap bounds. For example, rect (-5,
                        // 40, 300, 400) on a 280×500 image gives left 0, top 40, right 280, bottom
                        // 400.
                        final int left = rect.left < 0 ? 0 : rect.left;
                        final int top = rect.top < 0 ? 0 : rect.top;
                        final int right = rect.right > bitmap.getWidth() ? bitmap.getWidth() : rect.right;
                        final int bottom = rect.bottom > bitmap.getHeight() ? bitmap.getHeight() : rect.bottom;
                        Bitmap bm = null;
                        if (top != 0) {
                            // 向上多截取最多30像素，不超出图片顶部
                            final int marginTop = Math.min(top, 30);
                            bm = Bitmap.createBitmap(bitmap, left, top - marginTop, right - left, bottom - top + marginTop);
                        } else {
                            bm = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                        }
                        faceImage.setImageBitmap(bm);
                        // Only the cropped face is sent, and it is compared against the ID number
                        // and name read from the card.
                        appFaceVerify(GenerateSign.getByte(bm));
                    }
                }
                break;
            case 0:
                Toast.makeText(this, R.string.canceled, Toast.LENGTH_LONG).show();
                break;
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
            case 20:
                Toast.makeText(this, R.string.network_timeout, Toast.LENGTH_LONG).show();
                break;
            case 21:
                Toast.makeText(this, R.string.invalid_arguments, Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Sends one card image, Base64-encoded, to the OCR endpoint with the signature md5(SECRET +
     * today's date in yyyy-MM-dd), so the signature changes each day. flag 2 parses front-side
     * fields; any other value parses the back. Image bytes and previews are stored on code 200
     * even if JSON parsing throws, so btn_next's null checks show only that OCR answered 200 for
     * both sides.
     */
    private void appIdCard(String filepath, int flag) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(FaceRegisterActivity.this, "", "请稍后...");
        } else {
            progressDialog.show();
        }
        byte[] idcardImg = CameraBitmapUtil.FileToByte(filepath);
        String sign = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        ImgBody img_body = new ImgBody();
        img_body.setImg(Base64.encodeToString(idcardImg, Base64.DEFAULT));
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FACE)
                .getOcrCrd(img_body, GenerateSign.md5(sign), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "身份证识别失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResults<Object> results) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // code is compared as the string "200". On any other code the earlier
                        // image and fields for that side stay as they were.
                        if ("200".equals(results.getCode())) {
                            if (flag == 2) {//身份证正面
                                // The data payload is converted to JSON text with fastjson and
                                // read with org.json, whose optString returns an empty string for
                                // missing keys rather than null.
                                String json = JSONObject.toJSONString(results.getData());
                                try {
                                    org.json.JSONObject data = new org.json.JSONObject(json);
                                    name = data.optString("name");
                                    cardName.setText(name);
                                    race = data.optString("folk");
                                    cardNation.setText(race + "族");
                                    gender = data.optString("sex");
                                    cardSex.setText(gender);
                                    id_card_number = data.optString("cardno");
                                    cardNumber.setText(id_card_number);
                                    // birthday feeds the age check in btn_next, which reads its
                                    // first 8 digits.
                                    birthday = DateUtils.getReplaceTime(data.optString("birthday"));
                                    cardBirthday.setText(birthday);
                                    address = data.optString("address");
                                    cardAddress.setText(address);
                                    SpUtils.setSFName(name);
                                    SpUtils.setSFNumber(id_card_number);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                idcardImgData = CameraBitmapUtil.FileToByte(filepath);
                                final Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                                mIDCardImageView.setImageBitmap(bitmap);
                            } else {//身份证反面
                                String json = JSONObject.toJSONString(results.getData());
                                try {
                                    org.json.JSONObject data = new org.json.JSONObject(json);
                                    authority = data.optString("authority");
                                    cardAuthority.setText(authority);
                                    String validitya = DateUtils.getValidTime(data.optString("validdate1"));
                                    String validityb = DateUtils.getValidTime(data.optString("validdate2"));
                                    // Stored as start + "-" + end. The register methods split it
                                    // back apart by taking the first and last 10 characters.
                                    validity = validitya + "-" + validityb;
                                    cardValidity.setText(validity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                idcardImgData_02 = CameraBitmapUtil.FileToByte(filepath);
                                final Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                                mIDCardImageView_02.setImageBitmap(bitmap);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Compares the cropped face with the OCR'd ID number and name, signed the same daily way as
     * appIdCard. A score of 0.8 or more switches submit into upload mode and relabels it. A lower
     * score only shows a toast, so the user can repeat the liveness capture from submit.
     */
    private void appFaceVerify(byte[] imgBytes) {
        String sign = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody body = new FaceVerifyBody();
        body.setAvatar(Base64.encodeToString(imgBytes, Base64.DEFAULT));
        body.setIdNumber(id_card_number);
        body.setName(name);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(body, GenerateSign.md5(sign), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        System.out.println("测=" + e.toString());
                        Toast.makeText(getApplicationContext(), "人脸比对失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        if ("200".equals(results.getCode())) {
                            // The score arrives as a string and is parsed here. Exactly 0.8 counts
                            // as a match.
                            if (Double.parseDouble(results.getData()) >= 0.8) {
                                isImageVerify = true;
                                btnSubmit.setText("确认提交");
                            } else {
                                ShowToast.show("不是同一个人");
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Records a certification attempt with the name, ID number and current time; the employee
     * number and engineer id are sent empty. Network errors are ignored, and only a flag other
     * than "true" shows the server message.
     */
    private void appFaceLog() {
        FaceLogBody body = new FaceLogBody();
        body.setHsicrm_name(name);
        body.setHsicrm_idnumber(id_card_number);
        body.setHsicrm_employeenumber("");
        body.setHsicrm_createddate(TimeUtils.getNowTime());
        body.setHsicrm_se_serviceengineerid("");
        body.setHsicrm_certification("100000001");
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MASTER)
                .appFaceLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        if (!"true".equals(result.getFlag())) {
                            Toast.makeText(getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static final int SHOW_SMS = 2;
    /**
     * Seconds left on the verification-code button countdown. 0 means idle and lets
     * btn_PhoneVerificationCode request a code again.
     */
    int second;

    /**
     * Created on the main thread during construction, so it handles messages there and may update
     * views. Message 10 is the countdown, and removeCallbacksAndMessages in onDestroy stops it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btnSubmit.setVisibility(View.VISIBLE);
                    barLinearFace.setVisibility(View.GONE);
                    break;
                case SHOW_SMS:
                    againWarrantyBtnFace.setVisibility(View.VISIBLE);
                    WarrantyTextFace.setText(R.string.meglive_auth_failed);
                    WarrantyBarFace.setVisibility(View.GONE);
                    break;
                case 10:
                    if (second > 0) {
                        // Post-decrement: the label shows the current value, then second drops by
                        // one before the next tick.
                        btnVerificationCode.setText("(" + second-- + "s)重获验证码");
                        btnVerificationCode.setBackgroundResource(R.drawable.bg_shape_btn_trus);
                        mHandler.sendEmptyMessageDelayed(10, 1000);
                    } else {
                        btnVerificationCode.setText("获取验证码");
                        btnVerificationCode.setBackgroundResource(R.drawable.bg_shape_btn_blue);
                    }
                    break;
            }
        }
    };

    @Override
    public void loadFaile() {

    }

    @Override
    public void loadFinish() {

    }

    /**
     * Presenter callback for a completed registration; it closes the screen.
     */
    @Override
    public void registerSuccess() {
        finish();
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isFaceCheck = isChecked;
    }

    /**
     * Pending countdown messages are removed first so no later tick updates the button of a
     * destroyed activity. The presenter is then detached, pairing with attachView in onCreate.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        quickRegisterPresenter.detachView();
        super.onDestroy();
    }
}
