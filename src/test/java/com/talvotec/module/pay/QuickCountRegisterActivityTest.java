/*
 * Covers the quick-pay account from the personal centre. The account page shows an expired
 * authorisation and leads to the register screen, prefilled with the engineer's identity. From
 * there the engineer either opens a new account with a phone number or binds one through the
 * provider's page in the web view. The provider's part is played by handing its return URL
 * straight to the web view's client. Each outcome is checked in the saved account and token
 * (SpUtils) and in the server store.
 */
package com.talvotec.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;
import com.talvotec.module.main.MyActivity;
import com.talvotec.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The quick-pay account: open or bind one (the provider's pages play their part), then the account page. */
public class QuickCountRegisterActivityTest extends MainScreens {

    /** The page a binding returns to, with the account the provider's authorisation page gives. */
    private static final String BOUND = "https://api.vendor.example:442/apigw/v1/account/kjt/auth/binding?success=true"
            + "&mobile_no=13800000001&token=kjt-token-HR10001&id_card_no=3***************11&user_name=%E5%BC%A0%E4%BC%9F";

    /** Logs in, opens the personal centre and its quick-pay row. */
    private static QuickCountActivity openAccount() {
        // The personal centre is built directly, after the caller has logged in.
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        tap(my, R.id.ll_my_short_pay);
        return open(my, QuickCountActivity.class);
    }

    private static QuickCountRegisterActivity openRegister() {
        login("HR10001", "talvo123");
        QuickCountActivity account = openAccount();
        // The seeded engineer already has an account, but its authorisation has expired, so the
        // action button leads to registering or binding.
        assertEquals("快捷通账户：13800000001", text(account, R.id.quick_count_account));
        assertEquals("授权已失效,请重新绑定", text(account, R.id.quick_count_state));
        QuickCountRegisterActivity register = tapAndOpen(account, R.id.quick_count_action, QuickCountRegisterActivity.class);
        assertEquals("张伟", text(register, R.id.quick_name));
        // The register screen shows the engineer's identity from the server.
        assertEquals("330106198806010011", text(register, R.id.quick_card));
        return register;
    }

    /** The provider's page in the register screen's web view sends the browser to the address. */
    private static boolean providerSends(QuickCountRegisterActivity register, String url) {
        WebView page = register.findViewById(R.id.webview);
        // Calls the web view client as a page navigation would. By the WebView contract, true
        // means the app handled the URL itself instead of loading it.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    @Test
    public void anEngineerOpensANewAccountWithHisPhone() {
        QuickCountRegisterActivity register = openRegister();
        // A seven-digit number fails the phone format check, and nothing is sent.
        type(register, R.id.quick_phone, "1390000");
        tap(register, R.id.quick_register);
        awaitToast("手机号格式不正确");
        // A valid eleven-digit number opens the account and returns to the main screen.
        type(register, R.id.quick_phone, "13900000099");
        tap(register, R.id.quick_register);
        Intent next = awaitStarted(register);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new account is saved on the phone, in the store's account list and on the engineer's
        // record.
        assertEquals("13900000099", SpUtils.getKjtAccount());
        assertTrue(server.store().find("quickAccounts", "account", "13900000099") != null);
        assertEquals("13900000099", server.store().find("engineers", "hsicrm_employeenumber", "HR10001")
                .get("hsicrm_quickpayaccount").getAsString());
    }

    @Test
    public void aBoundAccountIsAuthorisedOnTheAccountPage() {
        QuickCountRegisterActivity register = openRegister();
        tap(register, R.id.text_bind);
        // Tapping bind loads the provider's authorisation page into the web view.
        assertTrue(shadowOf((WebView) register.findViewById(R.id.webview)).getLastLoadedUrl().contains("page=authorizeMain"));
        // The return URL with success=true must be intercepted by the client, not loaded as a
        // page.
        assertTrue(providerSends(register, BOUND));
        assertEquals(MainActivity.class.getName(), awaitStarted(register).getComponent().getClassName());
        // The token from the return URL is saved.
        assertEquals("kjt-token-HR10001", SpUtils.getKjtToken());

        QuickCountActivity account = openAccount();
        // With a token saved, the account page shows the account as authorised, and its action
        // only confirms that.
        assertEquals("已授权", text(account, R.id.quick_count_state));
        tap(account, R.id.quick_count_action);
        awaitToast("授权有效");
    }

    @Test
    public void anAccountOfSomeoneElseIsNotBound() {
        QuickCountRegisterActivity register = openRegister();
        tap(register, R.id.text_bind);
        // The return URL is the same except for a different user name, so the name no longer
        // matches the engineer's.
        assertTrue(providerSends(register, BOUND.replace("%E5%BC%A0%E4%BC%9F", "%E6%9D%8E%E5%BC%BA")));
        awaitToast("绑定的快捷通与当前服务兵身份信息不一致");
        // The engineer's stored account is unchanged by the refused binding.
        assertEquals("13800000001", server.store().find("engineers", "hsicrm_employeenumber", "HR10001")
                .get("hsicrm_quickpayaccount").getAsString());
        // No token is saved; either null or empty counts as none.
        assertTrue(SpUtils.getKjtToken() == null || SpUtils.getKjtToken().isEmpty());
    }
}
