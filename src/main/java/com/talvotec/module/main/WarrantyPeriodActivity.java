/*
 * Looks up the warranty of a product from a serial code that is either typed on an in-app keyboard
 * or scanned with the camera. Both entry paths check the code and then call checkSerialnumber.
 * Scans that contain a URL are first resolved to a barcode through the QR-code service.
 * checkSerialnumber fills the product and warranty labels and starts checkProductNo, which fills
 * the region and customer labels. The keyBoardUtil field is created on the first touch of the
 * input and is then shared with the root view's touch handler, which hides the keyboard.
 */
package com.talvotec.module.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.libproject.util.StringUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.module.main.bean.WarrantyPeriodBean;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.talvotec.widget.KeyboardView;
import com.talvotec.widget.WaterMarkView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarrantyPeriodActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null until that
     * call has run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.tv_serial)
    TextView tvSerial;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_warranty)
    TextView tvWarranty;
    @BindView(R.id.ky_keyboard)
    KeyboardView kyKeyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout kyKeyboardParent;
    @BindView(R.id.rel_root)
    RelativeLayout relRoot;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    /**
     * Created lazily on the first touch of editSerial; stays null until then, which is why the
     * root touch handler checks it before hiding the keyboard.
     */
    private KeyBoardUtil keyBoardUtil;

    /**
     * Accepts only letters and digits, and the two lookaheads reject strings made only of digits
     * or only of letters; for example "AB12CD" matches, while "123456" and "ABCDEF" fail.
     */
    private static final String SERIAL_NUMBER_CHECK = "^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$"; // - 数字和字母混合组

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_period);
        ButterKnife.bind(this);
        // Listeners are attached after bind because they use the injected editSerial, relRoot and
        // keyboard views.
        initListener();
        // The watermark background is applied only above API level 19; it shows the stored
        // employee number and name separated by a space.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            relRoot.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
        }
    }

    /**
     * Replaces the system soft keyboard with the custom KeyboardView for serial entry, and lets a
     * touch anywhere on the root dismiss it.
     */
    private void initListener() {

        // - 软键盘
        editSerial.setOnTouchListener((v, event) -> {
            try {
                // Calls setShowSoftInputOnFocus(false) through reflection so focusing the field no
                // longer raises the system keyboard; any failure is only printed, and the custom
                // keyboard is still shown.
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editSerial, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forwards the touch to the EditText so focus and cursor placement still happen while
            // the system keyboard stays suppressed.
            editSerial.onTouchEvent(event);

            if (SoftInputUtil.isKeybordActive()) {
                SoftInputUtil.closeKeybord(editSerial);
            }

            kyKeyboardParent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(kyKeyboardParent, View.VISIBLE);
            // The KeyBoardUtil and its submit callback are built once and reused on later touches,
            // so the validation rules below are fixed at first touch.
            if (keyBoardUtil == null) {

                keyBoardUtil = new KeyBoardUtil(kyKeyboardParent, kyKeyboard, editSerial, (view, pass) -> {

                    // An empty submission is ignored silently; other input must pass the
                    // mixed-alphanumeric check and then the length check before any network call
                    // is made.
                    if (!TextUtils.isEmpty(pass)) {
                        if (!pass.matches(SERIAL_NUMBER_CHECK)) {
                            Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }

                        // Only codes of exactly 20 or 22 characters go on to the warranty query.
                        if (pass.length() != 22 && pass.length() != 20) { // - 弹键盘判断长度
                            Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                        checkSerialnumber(pass); // - 校验机编码
                    }
                });
            }

            keyBoardUtil.showKeyboard();
            // Returning false leaves the touch to the view's normal handling as well.
            return false;
        });

        relRoot.setOnTouchListener((v, event) -> {
            if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                keyBoardUtil.hideKeyboard();
                kyKeyboardParent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(kyKeyboardParent, View.GONE);
            }
            // Returning true consumes every touch on the root view, whether or not the keyboard
            // was visible.
            return true;
        });
    }

    /**
     * Asks for the camera permission and, once it is granted, opens the capture screen; the scan
     * result comes back through onActivityResult.
     */
    private void doCapture() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) { // - 开启权限
                        Intent intent = new Intent(WarrantyPeriodActivity.this, CustomCaptureActivity.class);
                        // Request code 188 must match the check in onActivityResult, or the scan
                        // result is ignored.
                        startActivityForResult(intent, 188);

                    } else if (!permission.shouldShowRequestPermissionRationale) { // - 不再提示
                        Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });
    }

    private void checkSerialnumberUrl(String url) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userName", "example_user");
        requestParams.put("pwd", "YOUR_PASSWORD_HERE");
        requestParams.put("oidContent", url);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://product-info.example/OIDProductInfoNew.asmx/GetProductInfo", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                ProductInfoXMLBean productInfoXMLBean = NetUtil.xmlP(new String(responseBody).replaceAll("&lt;", "\\<").replaceAll("&gt;", "\\>"));
                if (TextUtils.isEmpty(productInfoXMLBean.productInfo.BarCode)) {
                    Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    if (NetUtil.isZzAir(productInfoXMLBean.productInfo.BarCode)) {
                        Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "请扫描条形码", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    checkSerialnumber(productInfoXMLBean.productInfo.BarCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ShowToast.show("机编码校验失败");

            }
        });
    }

    /**
     * Resolves a URL-style QR code by sending the text after "ewm=" to the qrCode service and
     * passing the barcode it returns to checkSerialnumber.
     */
    private void checkSerialnumberUrlByService(String url) {

        // Rejects input with no "ewm=" or with nothing after it; that guarantees index 1 of the
        // split below exists.
        if (!url.contains("ewm=") || url.endsWith("ewm=")) {
            Toast toast = Toast.makeText(this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        String mac = url.split("ewm=")[1];
        HaierQRCodeService.qrCode(mac, new ICodeService() {

            @Override
            public void onSuccess(String barcode) {
                // - 二维码数据，上传机编码
                checkSerialnumber(barcode);
            }

            @Override
            public void onFailure(String msg) {
                Toast toast = Toast.makeText(WarrantyPeriodActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }


    /**
     * Handles both clickable views registered by the binding class: back closes the screen and the
     * serial label starts a camera scan.
     */
    @OnClick({R.id.iv_back, R.id.tv_serial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_serial:
                doCapture();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            // A cancelled capture can return no Intent, so the method stops here without any
            // message.
            if (data == null) return;
            String result = data.getStringExtra("SCAN_RESULT");

            // - 判断是网址形式的二维码
            if (result.contains("http://")) {
                checkSerialnumberUrlByService(result);

            } else {
                if (!result.matches(SERIAL_NUMBER_CHECK)) {
                    Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }

                // Same 20-or-22 length rule as keyboard entry, so scanned and typed codes are held
                // to identical constraints.
                if (result.length() != 22 && result.length() != 20) { // - 判断长度
                    Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "请检查机编码位数", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                checkSerialnumber(result); // - 校验机编码
            }
        }
    }

    /**
     * Queries the warranty for a serial code and the stored region code, then renders the result
     * on the main thread; a loading indicator is shown here and dismissed in both onError and
     * onNext.
     */
    private void checkSerialnumber(String serialNumber) {
        showLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_HOME)
                .queryWarrantyPeriod(serialNumber, SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<WarrantyPeriodBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show("网络连接失败,请重试");
                    }

                    @Override
                    public void onNext(DataTotalResult<WarrantyPeriodBean> dataTotalResult) {
                        dismissLoading();
                        // The success flag arrives as a string, so only the exact text "true"
                        // counts as success; otherwise the server's error text is shown.
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            // The follow-up delivery query uses the serial number returned by the
                            // server, not the code that was typed or scanned.
                            checkProductNo(dataTotalResult.getData().getSerialNumber());
                            tvNumber.setText("产品机编 :   " + dataTotalResult.getData().getSerialNumber());
                            tvProduct.setText("产品大类 :   " + dataTotalResult.getData().getProductcategoryName());
                            tvModel.setText("产品型号 :   " + dataTotalResult.getData().getProductmodelName());
                            if (!TextUtils.isEmpty(dataTotalResult.getData().getBuyDate())) {
                                // Only the first ten characters of the buy date are shown, and the
                                // same ten characters feed the computed warranty date below.
                                tvSale.setText("购买日期 :   " + dataTotalResult.getData().getBuyDate().substring(0,10));
                                // With no extended insurance date, the warranty date comes from
                                // TimeUtils.subMonth using the buy date and the due date; any
                                // exception there is swallowed and the warranty label keeps its
                                // earlier text.
                                if (TextUtils.isEmpty(dataTotalResult.getData().getExtendedInsuranceDate())) {
                                    try {
                                        tvWarranty.setText("保修日期 :   " + TimeUtils.subMonth(dataTotalResult.getData().getBuyDate().substring(0, 10), dataTotalResult.getData().getDueDate()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    tvWarranty.setText("保修日期 :   " + dataTotalResult.getData().getExtendedInsuranceDate().substring(0, 10));
                                }
                            } else {
                                // Without a buy date no warranty can be derived, so both date
                                // labels are reset to their bare captions to avoid showing data
                                // from a previous lookup.
                                Toast toast = Toast.makeText(WarrantyPeriodActivity.this, "系统未查询到购买日期，无法计算保内外", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                tvSale.setText("购买日期 :   ");
                                tvWarranty.setText("保修日期 :   ");
                            }

                        } else {
                            ShowToast.show(dataTotalResult.getError());
                        }
                    }
                });
    }

    /**
     * 查询机编码的发货工贸和送达客户
     */
    private void checkProductNo(String number) {
        // Clears the delivery labels first so values from an earlier lookup do not stay on screen
        // if this query fails or the code is rejected.
        tvRegion.setText("");
        tvCustomer.setText("");

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT).
                checkProductNo(System.currentTimeMillis() + "", number, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("调用校验机遍接口失败");
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> dataTotalResults) {
                        try {

                            // Labels are filled only when the code is "200", data is present and a
                            // production date exists; any other reply shows the server message.
                            if ( "200".equals(dataTotalResults.getCode()) && dataTotalResults.getData() != null &&
                                    dataTotalResults.getData().getProductionDate() != null ) {
                                ProductDataBody data = dataTotalResults.getData();
                                // A barcode type of "0" means the code is treated as nonexistent,
                                // and the cleared labels are left empty.
                                if (!TextUtils.isEmpty(data.getBarcodeType()) && "0".equals(data.getBarcodeType())) {
                                    ShowToast.show("机编不存在");
                                    return;
                                }
                                // A missing delivery party or address is shown as an empty value
                                // after the caption rather than as "null".
                                tvRegion.setText("发货工贸 :   " + (StringUtil.isEmpty(data.getDeliveryParty()) ? "" : data.getDeliveryParty()));
                                tvCustomer.setText("送达客户 :   " + (StringUtil.isEmpty(data.getDeliveryAddress()) ? "" : data.getDeliveryAddress()));
                            } else {
                                ShowToast.show("调用校验机遍接口失败:" + dataTotalResults.getMsg());
                            }
                        } catch (Exception e) {
                            ShowToast.show("调用校验机遍接口失败");
                        }
                    }
                });

    }

}
