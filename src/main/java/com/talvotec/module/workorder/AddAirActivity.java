/*
 * Builds one self-received work order from a form. Product codes arrive from the in-app keyboard
 * or a scan. Each one is matched against a pattern and against the other codes on the form, then
 * checked by the server; confirmed answers are kept in checkedCodes, keyed by code. Location comes
 * from a one-shot AMap fix or from MapActivity's result, and both fill the region text and the
 * coordinates. submit validates the fields in a fixed order, then createWorkCode fetches an order
 * number and, only if that succeeds, chains into addAir with a body built from the form and
 * checkedCodes.
 */
package com.talvotec.module.workorder;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.TimePickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.workorder.body.AddAirBean;
import com.talvotec.module.workorder.body.AddAirBody;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.L;
import com.talvotec.utils.PhoneUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.AutoAlertDialog;
import com.talvotec.widget.ExpandLinearLayout;
import com.talvotec.widget.KeyboardView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Self-received order (自接) of one industry. index 1 (the AC list and the "空调" entry) takes the
 * outdoor unit and one or more indoor units, index 2 one machine code. Each code is checked on the
 * server, which fills model, category and purchase date. Submitting asks for a new work order
 * number (createWorkCode) and creates the order with it (addAir).
 */
public class AddAirActivity extends TitleBarActivity implements AMapLocationListener {
    /**
     * Which scan result comes back with request code 188: FLAG_CHILD (set by ExpandLinearLayout)
     * for an added indoor row, FLAG_OUT for the outdoor code.
     */
    public static int flag;
    /**
     * Values for flag. onActivityResult treats FLAG_CHILD as an added indoor row and any other
     * value as the outdoor code.
     */
    public static final int FLAG_OUT = 1;
    public static final int FLAG_CHILD = 9;
    /**
     * REQUEST_SCAN and ExpandLinearLayout.REQUESTCODE_ELL both open CustomCaptureActivity, and
     * REQUEST_MAP opens MapActivity. onActivityResult tests REQUESTCODE_ELL before it looks at
     * flag.
     */
    private static final int REQUEST_SCAN = 188;
    private static final int REQUEST_MAP = 2;
    /**
     * Sent both when asking for an order number and as the order's own source code, so the two
     * agree.
     */
    private static final String SOURCE_CODE = "WOZJ";
    /**
     * Letters and digits only, with at least one of each enforced by the two lookaheads. For
     * example, "AB12" passes, "1234" and "ABCD" fail a lookahead, "AB-12" fails on the hyphen, and
     * an empty text fails because of the final +.
     */
    private static final String SN_PATTERN = "^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$";
    /**
     * These constants name the field a code belongs to and travel as "which" through checkCode,
     * isRepeat, showCode and clearCode. Only CODE_CHILD uses a row position; the other two pass
     * pos -1.
     */
    private static final int CODE_OUT = 0;
    private static final int CODE_INNER = 1;
    private static final int CODE_CHILD = 2;

    @BindView(R.id.sroll_root)
    RelativeLayout scrollRoot;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.ky_keyboard)
    KeyboardView kyKeyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout kyKeyboardParent;
    @BindView(R.id.air_root)
    RelativeLayout airRoot;
    @BindView(R.id.text_code_wai)
    TextView textCodeWai;
    @BindView(R.id.text_type_wai)
    TextView textTypeWai;
    @BindView(R.id.et_out_code)
    EditText etOutCode;
    @BindView(R.id.iv_out_scan)
    ImageView ivOutScan;
    @BindView(R.id.ell_inner)
    ExpandLinearLayout ellInner;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    @BindView(R.id.tv_inner_category)
    TextView tvCategory;
    @BindView(R.id.tv_out_buy_time)
    TextView tvOutBuyTime;
    @BindView(R.id.ll_buy_time)
    LinearLayout llBuyTime;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone_number)
    EditText etUserPhoneNumber;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    EditText tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_out_model)
    EditText etOutModel;
    @BindView(R.id.et_inner_model)
    public EditText etInnerModel;
    @BindView(R.id.ll_inner_model)
    LinearLayout llIneerLocation;

    /**
     * Read from the intent with a default of 1. The value 1 means the layout with indoor units,
     * and it also picks the toast wording and whether indoor codes are collected in submit.
     */
    private int index;
    /**
     * Replaced on each touch-up of an enabled code field, so hideKeyboard acts on the most recent
     * one. It stays null until the first such touch.
     */
    private KeyBoardUtil keyBoardUtil;
    private AMapLocationClient locationClient;
    /**
     * Both stay 0 until a location fix or a map result arrives. buildBody sends them through
     * String.valueOf, so an order with no location carries "0.0".
     */
    private double latitude;
    private double longitude;
    /**
     * Codes the server has confirmed, with what it answered for them.
     */
    private final Map<String, ProductInfoBean> checkedCodes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_air);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 1);
        CharSequence industry = getIntent().getCharSequenceExtra("industry");
        // TextUtils.isEmpty covers both a missing and an empty extra, and either one falls back to
        // the fixed title.
        setTitleBarText(TextUtils.isEmpty(industry) ? "空调自接" : industry.toString());
        // Only index 1 shows airRoot, the indoor section. The labels switch between outdoor-unit
        // and single-machine wording.
        if (index == 1) {
            textCodeWai.setText("外机编码");
            textTypeWai.setText("外机型号");
            airRoot.setVisibility(View.VISIBLE);
        } else {
            textCodeWai.setText("机编码");
            textTypeWai.setText("产品型号");
            airRoot.setVisibility(View.GONE);
        }
        // The outdoor field and the first indoor field use the in-app keyboard. Added indoor rows
        // reach checkCode through clickEt instead.
        bindKeyboard(etOutCode, CODE_OUT);
        bindKeyboard(ellInner.getEditView(), CODE_INNER);
        ellInner.setMainListener();
        ellInner.setClickImgListener(new ExpandLinearLayout.ClickImgListener() {
            @Override
            public void clickScan() {
                // A scan started from the indoor section returns with REQUESTCODE_ELL and is
                // handled as the first indoor field (CODE_INNER).
                startActivityForResult(new Intent(AddAirActivity.this, CustomCaptureActivity.class), ExpandLinearLayout.REQUESTCODE_ELL);
            }

            @Override
            public void clickAdd() {
                ellInner.addInnerView();
            }

            @Override
            public void clickEt(int pos, String code) {
                // The row position comes with the code, so isRepeat can skip that row and
                // clearCode or showCode can target it.
                checkCode(code, CODE_CHILD, pos);
            }
        });
        scrollRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll root hides the in-app keyboard. Returning false lets the
                // scroll view still handle the gesture.
                hideKeyboard();
                return false;
            }
        });
        initLocation();
    }

    @OnClick({R.id.phone_text, R.id.iv_out_scan, R.id.tv_no_dell, R.id.ll_buy_time, R.id.ll_location, R.id.iv_location, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_text:
                String phone = etUserPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ShowToast.show("请输入用户电话");
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            case R.id.iv_out_scan:
                // Set before the scanner starts, so the REQUEST_SCAN result is routed to the
                // outdoor field.
                flag = FLAG_OUT;
                startActivityForResult(new Intent(this, CustomCaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.tv_no_dell:
                // tv_no_dell is visible only while the outdoor code is locked after confirmation.
                // The entry is removed before the text is cleared, because the key is read from
                // that text; entering the same code again then needs a new server check.
                checkedCodes.remove(etOutCode.getText().toString().trim());
                setOutEnabled(true);
                etOutCode.setText(null);
                etOutModel.setText(null);
                break;
            case R.id.ll_buy_time:
                hideKeyboard();
                chooseBuyTime();
                break;
            case R.id.ll_location:
                startActivityForResult(new Intent(this, MapActivity.class), REQUEST_MAP);
                break;
            case R.id.iv_location:
                // The client is configured for a single fix, so each tap yields one
                // onLocationChanged call, and that call dismisses this loading.
                showCancelableLoading("正在定位");
                locationClient.startLocation();
                break;
            case R.id.btn_submit:
                hideKeyboard();
                submit();
                break;
        }
    }

    /**
     * The code fields take the in-app keyboard; its done key checks the code.
     */
    private void bindKeyboard(final EditText editText, final int which) {
        // Calls setShowSoftInputOnFocus(false) through reflection so that focusing the field does
        // not raise the system keyboard. A failure is only printed, and binding the touch listener
        // still goes on.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up and only while the field is enabled, so a confirmed
                // (locked) field opens no keyboard. Returning false lets the EditText still take
                // focus and place its cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && editText.isEnabled()) {
                    keyBoardUtil = new KeyBoardUtil(kyKeyboardParent, kyKeyboard, editText, new KeyBoardUtil.OnKeyBoardClick() {
                        @Override
                        public void onKeyClick(View view, String str) {
                            // An empty entry is ignored. pos is -1 because this path serves only
                            // the outdoor field and the first indoor field.
                            if (!TextUtils.isEmpty(str)) {
                                checkCode(str, which, -1);
                            }
                        }
                    });
                    keyBoardUtil.showKeyboard();
                }
                return false;
            }
        });
    }

    private void hideKeyboard() {
        // Does nothing before the first touch or when the keyboard is already hidden.
        if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
            keyBoardUtil.hideKeyboard();
        }
    }

    /**
     * The locked state hides the scan icon and shows tv_no_dell; the unlocked state does the
     * reverse.
     */
    private void setOutEnabled(boolean enabled) {
        etOutCode.setEnabled(enabled);
        ivOutScan.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tv_no_dell.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * A code may stand only once on the order: outdoor, first indoor and added indoor rows are
     * compared, the row being filled (which, pos) left out.
     */
    private boolean isRepeat(String code, int which, int pos) {
        // Example: with outdoor "AB12", checking "AB12" for the first indoor field (CODE_INNER)
        // returns true here. Checking "AB12" again for the outdoor field skips this test, so
        // re-entering a field's own code is not a repeat.
        if (which != CODE_OUT && code.equals(etOutCode.getText().toString().trim())) {
            return true;
        }
        if (which != CODE_INNER && code.equals(ellInner.getText().trim())) {
            return true;
        }
        // Added rows are compared too. A row skips itself only when which is CODE_CHILD; for
        // instance, row 1 checking "CD34" ignores row 1 but still matches "CD34" in row 0.
        for (int i = 0; i < ellInner.textViews.size(); i++) {
            if ((which != CODE_CHILD || i != pos) && code.equals(ellInner.textViews.get(i).getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    private void checkCode(final String code, final int which, final int pos) {
        // Both local rejections empty the target field through clearCode before any request is
        // made.
        if (!code.matches(SN_PATTERN)) {
            ShowToast.show("机编码由字母和数字组成");
            clearCode(which, pos);
            return;
        }
        if (isRepeat(code, which, pos)) {
            ShowToast.show("该机编已添加");
            clearCode(which, pos);
            return;
        }
        // The loading is dismissed in onError or onNext; onCompleted does nothing.
        showCancelableLoading("正在校验机编");
        // The request runs on an io thread, and the results are observed on the main thread so the
        // callbacks can update views.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.toString());
                        ShowToast.show("校验失败");
                        clearCode(which, pos);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> result) {
                        dismissLoading();
                        // There are three outcomes. A false flag or no values shows the server
                        // message. An is_exist text other than the expected one is itself shown as
                        // the message. Anything else is stored and displayed.
                        if (!"true".equals(result.getFlag()) || result.getValues() == null) {
                            ShowToast.show(result.getMsg());
                            clearCode(which, pos);
                        } else if (!"存在".equals(result.getValues().getIs_exist())) {
                            ShowToast.show(result.getValues().getIs_exist());
                            clearCode(which, pos);
                        } else {
                            // Stored before it is displayed. submit accepts only codes present in
                            // this map, so only codes that reach this line can be submitted.
                            checkedCodes.put(code, result.getValues());
                            showCode(code, result.getValues(), which, pos);
                        }
                    }
                });
    }

    private void showCode(String code, ProductInfoBean info, int which, int pos) {
        // The outdoor field is locked and filled with model and category.
        if (which == CODE_OUT) {
            etOutCode.setText(code);
            setOutEnabled(false);
            etOutModel.setText(info.getHsicrm_productmodelname());
            tvCategory.setText(info.getHsicrm_productcategoryname());
            String salesDate = info.getHsicrm_salesdate();
            // Takes the first ten characters, the same length as the yyyy-MM-dd text that
            // chooseBuyTime writes. A shorter or empty sales date leaves the previous purchase
            // date in place.
            if (!TextUtils.isEmpty(salesDate) && salesDate.length() >= 10) {
                tvOutBuyTime.setText(salesDate.substring(0, 10));
            }
        } else if (which == CODE_INNER) {
            // The first indoor field is locked, and its model is shown in etInnerModel, which
            // buildBody may later use for the first indoor serial.
            ellInner.setEditTextParent(code);
            ellInner.setEnableParent(false);
            etInnerModel.setText(info.getHsicrm_productmodelname());
        } else {
            ellInner.setEditTextInfo(code, pos);
        }
    }

    /**
     * Nothing is removed from checkedCodes here; only the field state is reset.
     */
    private void clearCode(int which, int pos) {
        if (which == CODE_OUT) {
            setOutEnabled(true);
            etOutCode.setText(null);
            etOutModel.setText(null);
        } else if (which == CODE_INNER) {
            // For the first indoor field, only re-enabling and emptying the model happen here; its
            // code text is not cleared in this method.
            ellInner.setEnableParent(true);
            etInnerModel.setText(null);
        } else if (pos >= 0 && pos < ellInner.textViews.size()) {
            ellInner.setEditTextInfo("", pos);
        }
    }

    private void chooseBuyTime() {
        TimePickerView picker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A future date is rejected, and the field keeps its previous value.
                if (date.getTime() > System.currentTimeMillis()) {
                    ShowToast.show("请选择正确的购买日期");
                    return;
                }
                tvOutBuyTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
        // The picker opens on today's date; only year, month and day columns are shown.
        picker.setDate(Calendar.getInstance());
        picker.show();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single, uncached fix with an address is requested, because onLocationChanged needs
        // province, city, district and street text.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        dismissLoading();
        // An error code of 0 marks a successful AMap fix; anything else, or a null location, only
        // shows a toast.
        if (location != null && location.getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            String province = location.getProvince() == null ? "" : location.getProvince();
            String city = location.getCity() == null ? "" : location.getCity();
            String district = location.getDistrict() == null ? "" : location.getDistrict();
            // Stored as "province-city-district", the form that buildBody splits on "-".
            tvUserAddress.setText(province + "-" + city + "-" + district);
            String address = location.getAddress() == null ? "" : location.getAddress();
            // The province is dropped from the prefix when it equals the city. Example: province
            // "P", city "C", district "D" and address "PCD Road 5" give the prefix "PCD", so the
            // detail field shows " Road 5". If the address does not start with the prefix, it is
            // kept whole.
            String region = (province.equals(city) ? "" : province) + city + district;
            tvLocation.setText(address.startsWith(region) ? address.substring(region.length()) : address);
        } else {
            ShowToast.show("定位失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map result leaves the earlier address and coordinates in place. The return
        // keeps map results out of the scan handling below.
        if (requestCode == REQUEST_MAP) {
            if (resultCode == RESULT_OK && data != null) {
                tvUserAddress.setText(data.getStringExtra("all_address"));
                tvLocation.setText(data.getStringExtra("address"));
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
            }
            return;
        }
        // Results without data and results with unknown request codes are ignored.
        if (data == null || (requestCode != REQUEST_SCAN && requestCode != ExpandLinearLayout.REQUESTCODE_ELL)) {
            return;
        }
        String code = data.getStringExtra("SCAN_RESULT");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Trimmed so it compares equal to the trimmed texts that isRepeat and submit read.
        code = code.trim();
        // The code is shown in its field before the check, and a failed check clears it again
        // through clearCode.
        if (requestCode == ExpandLinearLayout.REQUESTCODE_ELL) {
            ellInner.setEditTextParent(code);
            checkCode(code, CODE_INNER, -1);
        } else if (flag == FLAG_CHILD) {
            // A row position outside the current rows drops the result without a check.
            int pos = ellInner.getPos();
            if (pos >= 0 && pos < ellInner.textViews.size()) {
                ellInner.textViews.get(pos).setText(code);
                checkCode(code, CODE_CHILD, pos);
            }
        } else {
            etOutCode.setText(code);
            checkCode(code, CODE_OUT, -1);
        }
    }

    private void submit() {
        String outCode = etOutCode.getText().toString().trim();
        // When index is not 1, the indoor list is empty, so the indoor checks below pass without
        // looking at any code.
        List<String> innerCodes = index == 1 ? ellInner.getCodes() : new ArrayList<String>();
        // The outdoor code must be non-empty and confirmed by the server, meaning it is present in
        // checkedCodes.
        if (TextUtils.isEmpty(outCode) || !checkedCodes.containsKey(outCode)) {
            ShowToast.show(index == 1 ? "请扫描或输入外机编码" : "请扫描或输入机编码");
            return;
        }
        if (index == 1 && innerCodes.isEmpty()) {
            ShowToast.show("请扫描或输入内机编码");
            return;
        }
        // Each indoor code must also be confirmed, and the first unconfirmed one is named in the
        // toast.
        for (String code : innerCodes) {
            if (!checkedCodes.containsKey(code)) {
                ShowToast.show("内机编码" + code + "未校验");
                return;
            }
        }
        // The remaining fields are checked in this order, and the first failure shows its toast
        // and stops. Only when every check passes is an order number requested.
        if (TextUtils.isEmpty(etOutModel.getText().toString().trim())) {
            ShowToast.show("请输入产品型号");
        } else if (TextUtils.isEmpty(tvOutBuyTime.getText())) {
            ShowToast.show("请选择购买日期");
        } else if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            ShowToast.show("请输入用户姓名");
        } else if (!PhoneUtil.validatePhoneNumber(etUserPhoneNumber.getText().toString().trim())) {
            ShowToast.show("手机号不合法");
        } else if (TextUtils.isEmpty(tvUserAddress.getText())) {
            ShowToast.show("请选择用户地址");
        } else if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
            ShowToast.show("请输入详细地址");
        } else {
            createWorkCode(outCode, innerCodes);
        }
    }

    private void createWorkCode(final String outCode, final List<String> innerCodes) {
        showCancelableLoading("正在提交");
        // The loading stays up across both requests: it is dismissed here only on failure and
        // otherwise in addAir.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .createWorkCode(SOURCE_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.toString());
                        ShowToast.show("连接服务器失败,请检查网络！");
                    }

                    @Override
                    public void onNext(UnilifeTotalResults<String> result) {
                        // The order number must be a non-empty string before the body is built.
                        if ("true".equals(result.getFlag()) && !TextUtils.isEmpty(result.getValues())) {
                            addAir(buildBody(result.getValues(), outCode, innerCodes));
                        } else {
                            dismissLoading();
                            // Falls back to a fixed message when the server sends none.
                            ShowToast.show(TextUtils.isEmpty(result.getMsg()) ? "获取工单号失败" : result.getMsg());
                        }
                    }
                });
    }

    private AddAirBody buildBody(String workCode, String outCode, List<String> innerCodes) {
        // Looked up by the code that submit already found in checkedCodes. Model code and category
        // come from the server's answer, while the model name comes from the editable field.
        ProductInfoBean out = checkedCodes.get(outCode);
        AddAirBody.WorkorderBean order = new AddAirBody.WorkorderBean();
        order.setHsicrm_workorderid(workCode);
        order.setHsicrm_sourcecode(SOURCE_CODE);
        order.setHsicrm_employeename(SpUtils.getEnployeeName());
        order.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
        order.setHsicrm_serialnumber(outCode);
        order.setHsicrm_productmodelname(etOutModel.getText().toString().trim());
        order.setHsicrm_productmodelcode(out.getHsicrm_productmodelcode());
        order.setHsicrm_productcategoryname(out.getHsicrm_productcategoryname());
        order.setHsicrm_productcategorycode(out.getHsicrm_productcategorycode());
        order.setHsicrm_salesdate(tvOutBuyTime.getText().toString());
        order.setHsicrm_consumername(etUserName.getText().toString().trim());
        order.setHsicrm_mobilenumber(etUserPhoneNumber.getText().toString().trim());
        order.setHsicrm_consumeraddr(tvLocation.getText().toString().trim());
        String region = tvUserAddress.getText().toString();
        // "P-C-D" yields three parts. Missing parts become "", so a text with no "-" puts
        // everything in the province field; the full text is still sent as poiregion.
        String[] parts = region.split("-");
        order.setHsicrm_provincename(parts.length > 0 ? parts[0] : "");
        order.setHsicrm_cityname(parts.length > 1 ? parts[1] : "");
        order.setHsicrm_districtname(parts.length > 2 ? parts[2] : "");
        order.setHsicrm_poiregion(region);
        order.setHsicrm_longitude(String.valueOf(longitude));
        order.setHsicrm_latitude(String.valueOf(latitude));
        // The service time is the device's current local time at the moment the body is built.
        order.setHsicrm_servicetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // The outdoor serial goes first, followed by the indoor serials in the order getCodes
        // returns them.
        List<AddAirBody.WorkorderserialBean> serials = new ArrayList<>();
        serials.add(serial(outCode, etOutModel.getText().toString().trim(), out));
        for (int i = 0; i < innerCodes.size(); i++) {
            ProductInfoBean inner = checkedCodes.get(innerCodes.get(i));
            // Only the first indoor serial can take its model from etInnerModel, and only when
            // that field is non-empty; the other serials use the server's model name.
            String model = i == 0 && !TextUtils.isEmpty(etInnerModel.getText().toString().trim())
                    ? etInnerModel.getText().toString().trim() : inner.getHsicrm_productmodelname();
            serials.add(serial(innerCodes.get(i), model, inner));
        }

        AddAirBody body = new AddAirBody();
        // The region and service station come from stored preferences, not from the form.
        body.setHsicrm_regioncode(SpUtils.getRegionCode());
        body.setHsicrm_ss_servicestationid(SpUtils.getServicestationid());
        body.setWorkorder(order);
        body.setWorkorderserial(serials);
        return body;
    }

    /**
     * Pairs a code with a display model and the server's model code for that code.
     */
    private AddAirBody.WorkorderserialBean serial(String code, String model, ProductInfoBean info) {
        AddAirBody.WorkorderserialBean bean = new AddAirBody.WorkorderserialBean();
        bean.setHsicrm_serialnumber(code);
        bean.setHsicrm_productmodelname(model);
        bean.setHsicrm_productmodelcode(info.getHsicrm_productmodelcode());
        return bean;
    }

    private void addAir(AddAirBody body) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .addAir(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddAirBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.toString());
                        ShowToast.show("连接服务器失败,请检查网络！");
                    }

                    @Override
                    public void onNext(AddAirBean result) {
                        dismissLoading();
                        // On success the result dialog closes the screen. On failure the form
                        // stays filled so the user can submit again, which requests a new order
                        // number.
                        if ("true".equals(result.getFlag())) {
                            showDone(TextUtils.isEmpty(result.getMsg()) ? "工单创建成功" : result.getMsg());
                        } else {
                            ShowToast.show(result.getMsg());
                        }
                    }
                });
    }

    private void showDone(String msg) {
        // Either button dismisses the dialog and finishes the activity.
        DialogUtil.showAlertDialog(mContext, "结果", msg, false, new AutoAlertDialog.OnAutoClickListener() {
            @Override
            public void clickCancel() {
                DialogUtil.dissmissAlertDialog();
                finish();
            }

            @Override
            public void clickOk() {
                DialogUtil.dissmissAlertDialog();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
