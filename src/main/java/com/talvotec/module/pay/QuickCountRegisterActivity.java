/*
 * Runs a two-tab screen that links a payment account to the current service engineer. The register
 * tab sends the name and ID number from the launching intent, plus a typed phone number, to the
 * presenter. The bind tab loads an authorization page in a WebView and reads the result from the
 * redirect URL. Both paths end in the presenter's updateEnginnerCount call. Its success callback,
 * loadFinish, saves the token and phone fields set by the earlier steps, opens MainActivity and
 * closes this screen.
 */
package com.talvotec.module.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.retrofit.CustomRetrofit;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.UpdateCountBody;
import com.talvotec.module.pay.presnseter.QuickRegisterPresenterImpl;
import com.talvotec.module.pay.view.QuickRegisterView;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class QuickCountRegisterActivity extends BaseActivity implements QuickRegisterView {


    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.text_register)
    TextView textRegister;
    @BindView(R.id.text_bind)
    TextView textBind;
    @BindView(R.id.line_iv)
    ImageView lineIv;
    /**
     * Window width in pixels, set by initTabLineWidth; it sizes the tab indicator and sets its
     * left margin.
     */
    private int screenWidth;
    @BindView(R.id.quick_name)
    TextView quickName;
    @BindView(R.id.quick_card)
    TextView quickCard;
    @BindView(R.id.quick_phone)
    EditText quickPhone;
    @BindView(R.id.quick_register)
    Button quickRegister;
    @BindView(R.id.line_register)
    LinearLayout lineRegister;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.line_view)
    LinearLayout lineView;
    private String name;
    private String card;
    private String phone;
    private QuickRegisterPresenterImpl quickRegisterPresenter;
    WebSettings webSettings;
    private String url = "https://c1mgs.kjtpay.com/mgs/common/page.htm?page=authorizeMain&partner_id=YOUR_TEST_PARTNER_ID&return_url=http://172.21.61.12:4000/kjt/auth/binding";
    private String token;
    private String mockIdCard;
    private String mockUserName;
    /**
     * Extra HTTP headers sent with every WebView page load; the single "hcc-ak" entry is filled in
     * onCreate.
     */
    private Map<String, String> map = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quickconut_register);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, because it reads the layout params of the bound
        // lineIv.
        initTabLineWidth();
        // The intent must carry a "name" extra, otherwise trim() is called on null and throws.
        name = getIntent().getStringExtra("name").trim();
        card = getIntent().getStringExtra("card");
        quickName.setText(name);
        quickCard.setText(card);
        // The presenter is attached to this activity as its view here and detached in onDestroy,
        // so its callbacks below only arrive while the screen exists.
        quickRegisterPresenter = new QuickRegisterPresenterImpl(this, this);
        quickRegisterPresenter.attachView(this);
        map.put("hcc-ak", CustomRetrofit.HCC_AK);
    }

    /**
     * Pieces of the authorization redirect URL, split in shouldOverrideUrlLoading: the text after
     * '?' and then its '&'-separated parameters.
     */
    private String[] successArray;
    private String[] tokenArray;

    @OnClick({R.id.left_back, R.id.text_register, R.id.text_bind, R.id.quick_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                break;
            case R.id.text_register:
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineIv.getLayoutParams();
                // A margin of 0 puts the indicator under the first tab; the bind tab uses half the
                // width, e.g. 540 on a 1080-pixel screen.
                layoutParams.leftMargin = screenWidth / 2 * 0;
                lineIv.setLayoutParams(layoutParams);
                resetTextView();
                textRegister.setTextColor(getResources().getColor(R.color.colorPrimary));
                lineRegister.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                break;
            case R.id.text_bind:
                LinearLayout.LayoutParams paramsBound = (LinearLayout.LayoutParams) lineIv.getLayoutParams();
                paramsBound.leftMargin = screenWidth / 2 * 1;
                lineIv.setLayoutParams(paramsBound);
                resetTextView();
                textBind.setTextColor(getResources().getColor(R.color.colorPrimary));
                lineRegister.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                // Each tap on the bind tab reruns initWebview, which reloads the authorization
                // page and installs a new client.
                initWebview();
                break;
            case R.id.quick_register:
                // Overwrites any phone taken earlier from the web redirect, so loadFinish saves
                // whichever was set last.
                phone = quickPhone.getText().toString().trim();
                // The empty check comes first so an empty field gets its own message instead of
                // the format error.
                if (TextUtils.isEmpty(phone)) {
                    ShowToast.show("手机号不能为空");
                    return;
                }
                boolean validatePhoneNumber = PushUtil.validatePhoneNumber(phone);
                if (validatePhoneNumber) {
                    showLoading("正在加载");
                    QuickRegisterBody quickRegisterBody = new QuickRegisterBody();
                    quickRegisterBody.setName(name);
                    quickRegisterBody.setIdCard(card);
                    quickRegisterBody.setMobile(phone);
                    // The result arrives through registerSuccess on success or loadFaile on
                    // failure.
                    quickRegisterPresenter.quickCountRegister(HttpConstant.URL_KJT, quickRegisterBody);
                } else {
                    ShowToast.show("手机号格式不正确");
                }
                break;
        }
    }

    /**
     * 初始化 授权登录数据
     */
    private void initWebview() {
        // JavaScript and DOM storage are switched on for the authorization page, and network
        // images are allowed.
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webview.loadUrl("https://mgs.kjtpay.com/mgs/common/page.htm?page=authorizeMain&partner_id=YOUR_PARTNER_ID&return_url=https://api.vendor.example:442/apigw/v1/account/kjt/auth/binding", map);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only a redirect carrying success=true is parsed; other URLs fall through to the
                // checks below.
                if (url.contains("success=true")) {
                    Uri returnUri = Uri.parse(url);
                    // Redirects whose scheme is not https or whose host differs from the expected
                    // API host go to default WebView handling and are not parsed.
                    if (!"https".equals(returnUri.getScheme()) || !"api.vendor.example".equals(returnUri.getHost())) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // Parameters are taken by position, not by name. Index 1 loses a 10-character
                    // prefix to give the phone. Index 2 loses 6 characters to give the token, and
                    // index 3 loses 11 to give the ID number. For example, a parameter
                    // "abcdef1234" at index 2 yields the token "1234".
                    successArray = url.split("\\?");
                    tokenArray = successArray[1].split("&");
                    phone = tokenArray[1]
                            .substring(10, tokenArray[1].length());
                    token = tokenArray[2]
                            .substring(6, tokenArray[2].length());
                    mockIdCard = tokenArray[3]
                            .substring(11, tokenArray[3].length());
                    mockUserName = tokenArray[4];
                    // The name parameter is URL-decoded before use, and only its last character is
                    // kept on the next line.
                    mockUserName = URLDecoder.decode(mockUserName);
                    mockUserName = mockUserName.substring(mockUserName.length() - 1, mockUserName.length());
                    System.out.println("one3=" + mockUserName);
                    // The identity check compares only the first and last characters of the ID
                    // number, and the last character of the name. The ID number is checked against
                    // the stored user info, and the name against the trimmed employee name. For
                    // example, IDs "1…X" and "1…X" match whatever lies between.
                    if (mockIdCard.substring(0, 1).equals(SpUtils.getUserInfo().getHsicrm_idnumber().substring(0, 1)) &&
                            mockIdCard.substring(mockIdCard.length() - 1).equals(SpUtils.getUserInfo().getHsicrm_idnumber().substring(SpUtils.getUserInfo().getHsicrm_idnumber().length() - 1)) &&
                            mockUserName.equals(SpUtils.getEnployeeName().trim().substring(SpUtils.getEnployeeName().trim().length() - 1))) {
                        showLoading("正在授权");
                        UpdateCountBody updateCountBody = new UpdateCountBody();
                        updateCountBody.setHsicrm_quickpayaccount(phone);
                        updateCountBody.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
                        // The outcome comes back through loadFinish, which saves the phone and
                        // token parsed above.
                        quickRegisterPresenter.updateEnginnerCount(HttpConstant.URL_MASTER, updateCountBody);
                    } else {
                        Toast.makeText(QuickCountRegisterActivity.this, "绑定的快捷通与当前服务兵身份信息不一致", Toast.LENGTH_LONG).show();
                    }
                    // Returning true keeps the WebView from loading the redirect target itself.
                    return true;
                }
                // A failed authorization reloads the start page, sending the same headers again.
                if (url.contains("success=false")) {
                    webview.loadUrl("https://mgs.kjtpay.com/mgs/common/page.htm?page=authorizeMain&partner_id=YOUR_PARTNER_ID&return_url=https://api.vendor.example:442/apigw/v1/account/kjt/auth/binding", map);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Makes the tab indicator half the screen width, e.g. 540 pixels on a 1080-pixel screen,
     * matching the two tab positions used in onViewClicked.
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) lineIv.getLayoutParams();
        lineParams.width = screenWidth / 2;
        lineIv.setLayoutParams(lineParams);
    }


    /**
     * Sets both tabs back to the default color, so the caller then highlights only the selected
     * one.
     */
    private void resetTextView() {
        textRegister.setTextColor(getResources().getColor(R.color.font_color));
        textBind.setTextColor(getResources().getColor(R.color.font_color));
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * Called after the account update succeeds, whether it was started by the register tab or the
     * web flow.
     */
    @Override
    public void loadFinish() {
        dismissLoading();
        SpUtils.setKjtToken(token);
        SpUtils.setKjtAccount(phone);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * After registration, the account update is chained with the same phone, so success ends in
     * loadFinish.
     */
    @Override
    public void registerSuccess() {
        dismissLoading();
        UpdateCountBody updateCountBody = new UpdateCountBody();
        updateCountBody.setHsicrm_quickpayaccount(phone);
        updateCountBody.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        quickRegisterPresenter.updateEnginnerCount(HttpConstant.URL_MASTER, updateCountBody);
    }

    /**
     * On failure the spinner is hidden and the user stays on this screen to retry.
     */
    @Override
    public void loadFaile() {
        dismissLoading();
    }


    /**
     * The back key first steps back through WebView history, and leaves the activity only when
     * there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so no callback reaches a destroyed
        // activity.
        quickRegisterPresenter.detachView();
        super.onDestroy();
    }
}
