/*
 * Abstract configuration whose subclasses supply the app id, the app key and two hosts. Endpoint
 * URLs are built by appending fixed service paths to those hosts. The remaining methods give
 * defaults that subclasses can override: report interval, allowed network types, SDK mode and the
 * loader flag.
 */
package com.uzmap.sdk.info;

public abstract class SdkConfig {

	static final String API_START_REPORT = "/AM_Service_API/StartupReport";

	static final String API_CHECK_UPDATE = "/AM_Service_API/CheckUpdate";

	static final String API_LOCATION_REPORT = "/AM_Service_API/GeoDataReport";

	static final String API_INCREMENT_REPORT = "/AM_Service_API/IncpkgUpdateStatusReport";

	static final String API_ANALYSIS = "/AM_Service_API/StatisticAnalysis";

	/**
	 * 60 * 1000 = 60000, returned by getReportStep unless a subclass overrides it.
	 */
	private static final int DEFAULT_RUN_STEP = 60 * 1000;

	public static final int NETWORK_DEFAULT = 0;

	/**
	 * Has the same value as NETWORK_DEFAULT, so the default setting is the same as allowing all
	 * networks.
	 */
	public static final int NETWORK_ALL = 0;

	public static final int NETWORK_WIFI = 1;

	public static final int NETWORK_MOBILE = 2;

	public abstract String getAppId();

	public abstract String getAppKey();

	public abstract String getMamHost();

	public abstract String getCollectHost();

	public String getDescriptor() {
		return "";
	}

	public String getApploaderVersion() {
		return "1.0.0";
	}

	public String getAnalysisUrl() {
		// Plain concatenation with no separator added. A collect host "h" yields
		// "h/AM_Service_API/StatisticAnalysis", so a host ending in "/" produces a doubled slash.
		StringBuilder buffer = new StringBuilder();
		buffer.append(getCollectHost());
		buffer.append(API_ANALYSIS);
		return buffer.toString();
	}

	public String getIncpkgReportUrl() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(getCollectHost());
		buffer.append(API_INCREMENT_REPORT);
		return buffer.toString();
	}

	public String getLocationReportUrl() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(getCollectHost());
		buffer.append(API_LOCATION_REPORT);
		return buffer.toString();
	}

	public String getStartupReportUrl() {
		StringBuilder buffer = new StringBuilder();
		// The startup and update-check URLs use the MAM host; the analysis, incremental-package
		// and location URLs use the collect host.
		buffer.append(getMamHost());
		buffer.append(API_START_REPORT);
		return buffer.toString();
	}

	public String getCheckUpdateUrl() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(getMamHost());
		buffer.append(API_CHECK_UPDATE);
		return buffer.toString();
	}

	public boolean autoActivityTracking() {
		return false;
	}

	public int getReportStep() {
		return DEFAULT_RUN_STEP;
	}

	public int getAllowedNetworkTypes() {
		return NETWORK_DEFAULT;
	}

	public boolean inSdkMode() {
		// With the default empty descriptor this is false; a subclass must return "sdk" from
		// getDescriptor.
		return "sdk".equals(getDescriptor());
	}

	public boolean isPerfect() {
		// All four values must be non-empty; a single empty host or credential makes this false.
		return !Logger.isEmpty(getMamHost())
				&& !Logger.isEmpty(getCollectHost())
				&& !Logger.isEmpty(getAppId()) && !Logger.isEmpty(getAppKey());
	}

	public boolean isLoader() {
		return false;
	}

}
