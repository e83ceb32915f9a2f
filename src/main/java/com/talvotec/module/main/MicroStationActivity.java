package com.talvotec.module.main;

import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.utils.SpUtils;

/**
 * 管家交互: the butler messages page of the logged-in engineer (to_user is the employee number).
 * Reading the page marks the messages read, so the home page dot goes out on return.
 */
public class MicroStationActivity extends WebActivity {

    @Override
    protected String[] page() {
        return new String[]{"管家交互", HttpConstant.URL_LINK + "butler?to_user=" + SpUtils.getEnployeeNumber()};
    }
}
