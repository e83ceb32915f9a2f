/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): the built-in texts of the pull-to-refresh header. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

public class UZStrings {

    public static final String REFRESHING = "正在刷新...";
    public static final String PULL_TO_REFRESH = "下拉可以刷新";
    public static final String RELEASE_TO_REFRESH = "松开可以刷新";
    public static final String LAST_UPDATED = "最后更新";
}
