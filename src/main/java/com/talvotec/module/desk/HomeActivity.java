package com.talvotec.module.desk;

import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.main.WebActivity;
import com.talvotec.utils.SpUtils;

/**
 * The web pages of the home page's query grid, picked by the "index" extra: 0 收费标准 (fee
 * standards), 1 备件查询 (spare-part query), 2 服务政策 (service policy), 7 用户隐私协议 (user
 * privacy agreement, also shown before logging in). The pages lie under HttpConstant.URL_LINK; the
 * engineer's pages carry the employee number and region code.
 */
public class HomeActivity extends WebActivity {

    @Override
    protected String[] page() {
        String engineer = "?loginId=" + SpUtils.getEnployeeNumber() + "&regionCode=" + SpUtils.getRegionCode();
        switch (getIntent().getIntExtra("index", 0)) {
            case 0:
                return new String[]{"收费标准", HttpConstant.URL_LINK + "chargeStandard" + engineer};
            case 1:
                return new String[]{"备件查询", HttpConstant.URL_LINK + "sparePartQuery" + engineer};
            case 2:
                return new String[]{"服务政策", HttpConstant.URL_LINK + "servicePolicy" + engineer};
            case 7:
                return new String[]{"用户隐私协议", HttpConstant.URL_LINK + "privacyAgreement"};
            default:
                return null;
        }
    }
}
