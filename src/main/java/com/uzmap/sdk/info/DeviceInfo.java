/*
 * Process-wide holder of device, package and screen details, plus localized strings for update
 * dialogs. The static block picks Chinese or English strings once, when the class loads, from the
 * default locale. getInstance(Context, SdkConfig) must run first. It builds the single instance
 * from platform build values and the package's info, label, metadata and display size. Later calls
 * return that same instance and ignore their arguments.
 */
package com.uzmap.sdk.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class DeviceInfo{

	public PackageInfo packageInfo;
	public ApplicationInfo applicationInfo;
	public DisplayMetrics displayMetrics;

	public String deviceModel;
	public String osName;
	public String osVersion;
	public String appName;
	public String appVersion;
	public int appVersionCode;
	public String versionName;
	public String packageName;
	public int screenWidth;
	public int screenHeight;

	public String uzVersion;

	public static String updateAvailableMessage;
	public static String incrementUpdateLabel;
	public static String updateButton;
	public static String installButton;
	public static String rebootButton;
	public static String cancelButton;
	public static String okButton;
	public static String alertTitle;
	public static String newVersionMessage;
	public static String forceUpdateLabel;
	public static String forceExitLabel;
	public static String updateTipTitle;
	public static String latestVersionLabel;
	public static String updateDescriptionLabel;
	public static String releaseTimeLabel;
	public static String downloadPackageLabel;
	public static String downloadIncPackageLabel;
	public static String downloadSuccessMessage;
	public static String downloadFailedMessage;
	public static String forceUpdateMessage;
	public static String incSuccessMessage;
	public static String rebootSuccessMessage;

	static {
		// This is decided once per class load, so a locale change while the process runs leaves
		// the strings unchanged.
		boolean inChinese = Locale.getDefault().getLanguage().toLowerCase()
				.startsWith("zh");
		if (inChinese) {
			updateAvailableMessage = "您有新的更新包";
			incrementUpdateLabel = "增量更新";
			updateButton = "立即更新";
			installButton = "立即安装";
			rebootButton = "立即重启";
			cancelButton = "取消";
			okButton = "确定";
			alertTitle = "提示消息";
			newVersionMessage = "有新版本啦！";
			forceUpdateLabel = "强制更新";
			forceExitLabel = "强制关闭";
			updateTipTitle = "更新提示";
			latestVersionLabel = "最新版本";
			updateDescriptionLabel = "更新描述";
			releaseTimeLabel = "发布时间";
			downloadPackageLabel = "下载安装包";
			downloadIncPackageLabel = "下载更新包";
			downloadSuccessMessage = "下载成功";
			downloadFailedMessage = "下载失败";
			forceUpdateMessage = "强制更新版本，必须安装新的版本才能继续使用";
			incSuccessMessage = "更新包下载成功，将在下次启动应用时起作用";
			rebootSuccessMessage = "更新成功！重启应用生效。";
		} else {
			updateAvailableMessage = "You have a update package";
			incrementUpdateLabel = "Increment package";
			updateButton = "Update";
			installButton = "Install";
			cancelButton = "Cancel";
			okButton = "Ok";
			alertTitle = "alert";
			newVersionMessage = "You got a new version！";
			forceUpdateLabel = "Force Update";
			forceExitLabel = "Force Exit";
			rebootButton = "Reboot";
			updateTipTitle = "Update Info";
			latestVersionLabel = "Latest version";
			updateDescriptionLabel = "Update description";
			releaseTimeLabel = "Release time";
			downloadPackageLabel = "Download package";
			downloadIncPackageLabel = "Download inc package";
			downloadSuccessMessage = "Download success";
			downloadFailedMessage = "Download failed";
			forceUpdateMessage = "Under force update, You must install this new version";
			incSuccessMessage = "Success!It will be work on next time.";
			rebootSuccessMessage = "Success!You must reboot app for work.";
		}
	}

	/**
	 * Read only during init, to replace appVersion for loader builds.
	 */
	private SdkConfig config;
	private static DeviceInfo instance;

	private DeviceInfo(Context context, SdkConfig config) {
		this.config = config;
		init(context);
	}

	public static DeviceInfo getInstance(Context context, SdkConfig config) {
		if (instance == null) {
			instance = new DeviceInfo(context, config);
		}
		return instance;
	}

	public static DeviceInfo getInstance() {
		if (instance == null) {
			// Calling this before the two-argument overload throws rather than returning null.
			throw new IllegalAccessError("DeviceAndAppInfo is not initialize");
		}
		return instance;
	}

	private void init(Context context) {
		osVersion = Build.VERSION.RELEASE;
		osName = "android";
		// When Logger.isEmpty reports Build.DEVICE as empty, "unknown" is stored instead.
		deviceModel = !Logger.isEmpty(Build.DEVICE) ? Build.DEVICE : "unknown";
		displayMetrics = context.getResources().getDisplayMetrics();
		String packageName = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		// A failure in this block is only printed. Fields assigned after the failing step keep
		// their defaults (null or 0), while the OS and display fields above are already set.
		try {
			packageInfo = pm.getPackageInfo(packageName, 22991);
			applicationInfo = pm.getApplicationInfo(packageName, 22991);
			appVersion = packageInfo.versionName;
			appName = applicationInfo.loadLabel(pm).toString();
			appVersionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
			this.packageName = packageInfo.packageName;
			screenHeight = displayMetrics.heightPixels;
			screenWidth = displayMetrics.widthPixels;
			Bundle metaData = applicationInfo.metaData;
			// uzVersion falls back to "1.2.0" only when metadata exists but lacks the key; with no
			// metadata at all it stays null.
			if (metaData != null) {
				uzVersion = metaData.getString("uz_version");
				if (uzVersion == null) {
					uzVersion = "1.2.0";
				}
			}
			// For loader builds, appVersion reports the config's apploader version, while
			// versionName keeps the package's own version name.
			if (config.isLoader()) {
				appVersion = config.getApploaderVersion();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getMetaDataValue(String key) {
		String value;
		try {
			Bundle metaData = applicationInfo.metaData;
			// An empty key selects a default key: the first encoded name, or the second when the
			// metadata lacks the first.
			if (Logger.isEmpty(key)) {
				key = Logger.decode("VERfQ0hBTk5FTF9JRA==");
				if (!metaData.containsKey(key)) {
					key = Logger.decode("QVBJQ0xPVURfQ0hBTk5FTA==");
				}
			}
			value = metaData.getString(key);
		} catch (Exception e) {
			value = null;
		}
		return value;
	}
}
