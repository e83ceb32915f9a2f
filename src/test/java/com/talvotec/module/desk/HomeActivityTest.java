/*
 * Checks that HomeActivity, used here as an in-app web page, loads the right address. Each of the
 * home tab's three query tiles opens it with a page name followed by the engineer's login id and
 * region code. The registration screen's agreement link opens the privacy page with no query.
 * pageOf asserts the title first, so a wrong page fails before its URL is compared.
 */
package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.FaceRegisterActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends MainScreens {

    /** The address the page loads, after checking the title it shows. */
    private static String pageOf(HomeActivity page, String title) {
        // findText searches the whole decor view, so the title may sit anywhere in the window.
        assertNotNull("title " + title, findText(page.getWindow().getDecorView(), title));
        // Robolectric's WebView shadow records the last loadUrl and fetches nothing.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Taps a tile of the home tab's query grid and returns the address of the page it opens. */
    private static String queryTile(MainActivity main, String name) {
        // The tile's label is also the title that the opened page must show.
        return pageOf(tapTile(main, R.id.recycleview_query, name, HomeActivity.class), name);
    }

    @Test
    public void theHomeQueryTilesOpenTheFeeSparePartAndPolicyPages() {
        MainActivity main = openMain("HR10001", "talvo123");
        // The query carries the seeded engineer HR10001 and its region R10, as sent after login.
        String engineer = "?loginId=HR10001&regionCode=R10";
        assertEquals(HttpConstant.URL_LINK + "chargeStandard" + engineer, queryTile(main, "收费标准"));
        assertEquals(HttpConstant.URL_LINK + "sparePartQuery" + engineer, queryTile(main, "备件查询"));
        assertEquals(HttpConstant.URL_LINK + "servicePolicy" + engineer, queryTile(main, "服务政策"));
    }

    @Test
    public void theUserAgreementIsShownBeforeRegistering() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FaceRegisterActivity register = tapAndOpen(login, R.id.tv_register, FaceRegisterActivity.class);
        assertTrue(register.findViewById(R.id.tvAgreement).isShown());
        HomeActivity page = tapAndOpen(register, R.id.tvAgreement, HomeActivity.class);
        // No engineer query here, since registration happens before any login.
        assertEquals(HttpConstant.URL_LINK + "privacyAgreement", pageOf(page, "用户隐私协议"));
    }
}
