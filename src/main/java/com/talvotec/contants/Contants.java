package com.talvotec.contants;

/**
 * TALVOTEC_ADUIO holds the extension with its leading dot, so append it directly to a base file name.
 */
public class Contants {

    public final static int REQUEST_CAMERA = 102;
    public final static int REQUEST_ALBUM = 103;
    public final static int REQUEST_SPART = 105;
    public final static int REQUEST_APPLY = 107;

    public final static String ATTACH_INFO ="attach.json";
    public final static String TALVOTEC_PHOTO="hs/TalvotecPhoto";
    public final static String TALVOTEC_ADUIO=".amr"; //录音文件格式

    /**
     * Each code below pairs with the name on the next line for the same default, so change them
     * together.
     */
    public final static String TALVOTEC_ServModeCode ="100000015";  //服务模式编码,默认上门
    public final static String TALVOTEC_ServModeName ="上门";    //服务模式名称,默认上门
    public final static String TALVOTEC_ServTypeCode ="T02";   //服务类型编码,默认安装
    public final static String TALVOTEC_ServTypeName ="安装";   //服务类型名称,默认安装

    public final static String TALVOTEC_sourcecode="WOZJ";                      //默认入口来源
    public final static String CONFIG_URL = "https://download.example/app/hotfix/android/config.json";

}
