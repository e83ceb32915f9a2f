/* Stand-in for the Bugly upgrade and hot-patch SDK (com.tencent.bugly.beta): settings only; no patch or upgrade is ever fetched. Not the vendor's code. */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static BetaPatchListener betaPatchListener;
    public static UpgradeStateListener upgradeStateListener;
    public static String strNotificationDownloading = "正在下载";

    public static void installTinker() {
    }
}
