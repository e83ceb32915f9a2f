/*
 * Captures both sides of an identity card with an OCR camera screen and sends each photo to a
 * recognition service. It fills the form from the returned fields and, when the recognized number
 * matches the one passed in, uploads both photos one after another before opening the face
 * identification screen. onViewClicked starts a capture through startAlertDialog, and
 * onActivityResult hands the photo path to appIdCard, which stores the image bytes in front or
 * reverse and sets the text views. The Next button uploads the front first. upFile and mHandler
 * share the flag field to chain the reverse upload after it, then forward the collected fields and
 * both upload ids.
 */
package com.talvotec.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.libproject.OcrCameraActivity;

import com.alibaba.fastjson.JSONObject;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.main.bean.ImgBody;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IdentityCardActivity extends BaseActivity {

    @BindView(R.id.identity_card_font)
    ImageView identityCardFont;
    @BindView(R.id.identity_card_reverse)
    ImageView identityCardReverse;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.card_birthday)
    TextView cardBirthday;
    @BindView(R.id.card_sex)
    TextView cardSex;
    @BindView(R.id.card_nation)
    TextView cardNation;
    @BindView(R.id.card_address)
    TextView cardAddress;
    @BindView(R.id.card_authority)
    TextView cardAuthority;
    @BindView(R.id.card_validity)
    TextView cardValidity;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.left_back)
    LinearLayout leftBack;

    /**
     * 获取身份证Bitmap对象的请求code
     */
    private static final int REQ_CAMERA1 = 2;
    /**
     * Request code for the back capture; onActivityResult uses it together with REQ_CAMERA1 to
     * tell which side a returned photo belongs to.
     */
    private static final int REQ_CAMERA2 = 4;
    private static final int SCAN_TYPE_SINGLE_FRONT = 0;
    private static final int SCAN_TYPE_SINGLE_BACK = 1;
    /**
     * appIdCard compares its scanCodeType against the literal 2, which equals this value; every
     * other value is handled as the back side.
     */
    private static final int REQUEST_CODE_SCAN_FRONT = 2;
    private static final int REQUEST_CODE_SCAN_BACK = 3;

    //上传的照片数据
    private byte[] front; //身份证正面
    /**
     * Each array is set only by a successful recognition of that side, and Next refuses to
     * continue while either is still null.
     */
    private byte[] reverse; //身份证反面
    //上传文件的返回id号
    private String frontID; //身份证正面
    private String reverseID; //身份证反面
    /**
     * Tells upFile which id its response belongs to: 1 for the front, 2 for the reverse. It goes
     * back to 1 after the chain finishes and after any upload failure, so a retry starts with the
     * front.
     */
    private int flag=1;
    private String hsicrmMobile;
    /**
     * Filled from the front side's "cardno" field and compared with idNumber before any upload
     * starts.
     */
    private String id_card_number;
    private String name;
    private String race;
    private String gender;
    private String birthday;
    private String address;
    private String authority;
    private String validity;
    private String hsicrmServiceStationId;
    private String employeeNumber;
    private String idNumber;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identitycard);
        ButterKnife.bind(this);
        // The four extras are read as they are and may be null. Only idNumber is used here, for
        // the comparison; the other three are passed on unchanged to the next screen.
        idNumber = getIntent().getStringExtra("id");
        hsicrmMobile = getIntent().getStringExtra("mobile");
        hsicrmServiceStationId = getIntent().getStringExtra("station");
        employeeNumber = getIntent().getStringExtra("employeeNumber");
    }

    @OnClick({R.id.identity_card_font, R.id.identity_card_reverse, R.id.btn_next, R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both sides must have been recognized first. The recognized text fields are not
                // checked here.
                if(front==null || reverse==null){
                    ShowToast.show("请点击图片识别身份证正反面");
                    break;
                }
                // If idNumber is null, equalsIgnoreCase returns false and the mismatch branch
                // runs. Only the front is written and uploaded here; mHandler starts the reverse
                // upload once the front id arrives.
                if(id_card_number != null && id_card_number.equalsIgnoreCase(idNumber)){
                    showLoading("正在上传");
                    File frontFile = new File(GenerateSign.saveJPGFile(this, front, ""));//生成的file
                    upFile(frontFile);
                }else{
                    // With no expected number there is nothing to prefix, so the message is shown
                    // without one.
                    if(TextUtils.isEmpty(idNumber)){
                        ShowToast.show("与当前识别身份证不相符");
                    }else{
                        ShowToast.show(idNumber+"与当前识别身份证不相符");
                    }
                }
                break;
            case R.id.left_back:
                IdentityCardActivity.this.finish();
                break;
            case R.id.identity_card_font:
                startAlertDialog(REQ_CAMERA1);
                break;
            case R.id.identity_card_reverse:
                startAlertDialog(REQ_CAMERA2);
                break;
        }
    }

    /**
     * Opens the OCR camera with the licence and the request code, which comes back to
     * onActivityResult. The "ocr_flag" extra is 0 for REQ_CAMERA2 and 1 for any other code.
     */
    public void startAlertDialog(int code) {
        Intent intent = new Intent(IdentityCardActivity.this, OcrCameraActivity.class);
        intent.putExtra("LICENCE", HttpConstant.licence);// 传入licence
        intent.putExtra("FACEAPPID", "user");// 传入识别个体
        if (code == REQ_CAMERA2) {
            intent.putExtra("ocr_flag", 0);
        } else {
            intent.putExtra("ocr_flag", 1);
        }
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, and then the request code chooses the side. A
        // successful result without a file path does nothing.
        switch (resultCode) {
            // 识别成功
            case RESULT_OK:
                // Converts the camera request code into a scan type: REQ_CAMERA1 (2) gives
                // REQUEST_CODE_SCAN_FRONT (2), and REQ_CAMERA2 (4) gives REQUEST_CODE_SCAN_BACK
                // (3).
                if (requestCode == REQ_CAMERA1) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        // 获取采集到的照片，传入到身份证识别方法中去
                        appIdCard(
                                data.getStringExtra(OcrCameraActivity.FILEPATH_KEY),
                                REQUEST_CODE_SCAN_FRONT);
                    }
                } else if (requestCode == REQ_CAMERA2) {
                    if (data.getStringExtra(OcrCameraActivity.FILEPATH_KEY) != null) {
                        // 获取采集到的照片，传入到身份证识别方法中去
                        appIdCard(
                                data.getStringExtra(OcrCameraActivity.FILEPATH_KEY),
                                REQUEST_CODE_SCAN_BACK);
                    }
                }
                break;
            // 取消采集
            case RESULT_CANCELED:
                // A cancel shows the same toast whichever side was being captured, and earlier
                // results stay as they were.
                Toast.makeText(this, R.string.canceled, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * 身份证识别方法
     */
    private void appIdCard(String filepath, int scanCodeType) {
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // onNext and onError may update views directly.
        showLoading();
        byte[] image = CameraBitmapUtil.FileToByte(filepath);//file转byte
        // The signature sent with the request is GenerateSign.md5 applied to the secret followed
        // by today's date in yyyy-MM-dd form, so it changes every day.
        String currentSign = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        ImgBody imgBody = new ImgBody();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        imgBody.setImg(Base64.encodeToString(image, Base64.DEFAULT));
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE)
                .getOcrCrd(imgBody,GenerateSign.md5(currentSign),HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<Object>, Observable<DataTotalResults<Object>>>() {
                    @Override
                    public Observable<DataTotalResults<Object>> call(DataTotalResults<Object> dataTotalResults) {
                        return Observable.just(dataTotalResults);
                    }
                }).subscribe(new Subscriber<DataTotalResults<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Recognition errors hide the loading dialog and show a message. Earlier fields
                // and images are kept.
                dismissLoading();
                ShowToast.show("身份证识别失败,请重试");
            }

            @Override
            public void onNext(DataTotalResults<Object> results) {
                dismissLoading();
                // Only the code "200" counts as success. Any other code shows the service's
                // message and leaves all fields and images unchanged.
                if ("200".equals(results.getCode())) {
                    // 2 means the front side; any other scan type is handled as the back.
                    if (scanCodeType == 2) {
                        // The data object is written out with fastjson and read back with org.json
                        // so that optString can be used. optString returns "" for a missing key,
                        // so an absent field shows as empty, and the nation view then shows only
                        // its suffix.
                        String jsonString = JSONObject.toJSONString(results.getData());
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonString);
                            name = jsonObject.optString("name");
                            cardName.setText(name);
                            race = jsonObject.optString("folk");
                            cardNation.setText(race + "族");
                            gender = jsonObject.optString("sex");
                            cardSex.setText(gender);
                            id_card_number = jsonObject.optString("cardno");
                            cardNumber.setText(id_card_number);
                            birthday = DateUtils.getReplaceTime(jsonObject.optString("birthday"));
                            cardBirthday.setText(birthday);
                            address = jsonObject.optString("address");
                            cardAddress.setText(address);
                            // The name and number are also saved through SpUtils, in addition to
                            // being shown.
                            SpUtils.setSFName(name);
                            SpUtils.setSFNumber(id_card_number);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The bytes and the preview are set after the try block, so they change
                        // even when parsing throws. Any field the parse did not reach keeps its
                        // earlier value.
                        front = CameraBitmapUtil.FileToByte(filepath);//file转byte
                        Bitmap frontBitmap = BitmapFactory.decodeFile(filepath);
                        identityCardFont.setImageBitmap(frontBitmap);
                    } else {
                        String jsonString = JSONObject.toJSONString(results.getData());
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonString);
                            authority = jsonObject.optString("authority");
                            cardAuthority.setText(authority);
                            String date1 = DateUtils.getValidTime(jsonObject.optString("validdate1"));
                            String date2 = DateUtils.getValidTime(jsonObject.optString("validdate2"));
                            // The start and end dates are joined with a hyphen, giving
                            // "start-end".
                            validity = date1 + "-" + date2;
                            cardValidity.setText(validity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reverse = CameraBitmapUtil.FileToByte(filepath);//file转byte
                        Bitmap reverseBitmap = BitmapFactory.decodeFile(filepath);
                        identityCardReverse.setImageBitmap(reverseBitmap);
                    }
                } else {
                    Toast.makeText(IdentityCardActivity.this.getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @方法功能 上传照片
     */
    private void upFile(File file) {
        //创建RequestBody
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建MultipartBody.Part，filename为上传文件的名称（文件名）
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        //调用网络请求
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).upFile(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("上传照片失败,请重试");
                        // Resetting flag makes the next Next press upload the front again.
                        flag = 1;
                        dismissLoading();
                        L.e(e.toString());
                    }

                    @Override
                    public void onNext(UpFileBean upFileBean) {
                        // An unsuccessful response hides the dialog without a message and resets
                        // flag to 1.
                        if (upFileBean.isSuccess()) {
                            // With flag 1 the response fills frontID and message 1 starts the
                            // reverse upload. With flag 2 it fills reverseID and message 2 moves
                            // on. Full trace: Next, front upload, frontID, msg 1, flag 2, reverse
                            // upload, reverseID, msg 2, flag 1, face screen.
                            if(flag==1){
                                frontID = upFileBean.getData();
                                mHandler.sendEmptyMessage(1);
                            }else if(flag == 2){
                                reverseID = upFileBean.getData();
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            flag = 1;
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Created without a Looper, so it runs its messages on the thread that builds the activity,
     * after the upload callback has returned.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // flag must become 2 before upFile is called, so that the reverse response is
                    // stored in reverseID rather than frontID.
                    flag = 2;
                    File file = new File(GenerateSign.saveJPGFile(IdentityCardActivity.this, reverse, ""));//生成的file
                    upFile(file);
                    break;
                case 2:
                    dismissLoading();
                    flag = 1;
                    // Forwards the recognized fields, the extras received in onCreate and both
                    // upload ids, then finishes this screen so Back does not return to it.
                    Intent intent = new Intent(IdentityCardActivity.this, FaceIdentificationActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("race", race);
                    intent.putExtra("gender", gender);
                    intent.putExtra("id_card_number", id_card_number);
                    intent.putExtra("birthday", birthday);
                    intent.putExtra("address", address);
                    intent.putExtra("authority", authority);
                    intent.putExtra("mobile", hsicrmMobile);
                    intent.putExtra("station", hsicrmServiceStationId);
                    intent.putExtra("employeeNumber", employeeNumber);
                    intent.putExtra("front", frontID);
                    intent.putExtra("reverse", reverseID);
                    IdentityCardActivity.this.startActivity(intent);
                    IdentityCardActivity.this.finish();
                    break;
            }
        }
    };

}
