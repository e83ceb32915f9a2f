package com.talvotec.data.net.constant;

/**
 * @名称：接口地址常量 ~_~
 * @描述：Every base URL of the back end is built from the one server setting, the system property
 * {@code talvotec.server.port} (default 18080), on this machine (127.0.0.1). Each base gets its
 * own first path segment, so the server can tell them apart. The keys and the OCR licence get no
 * working value. ~_~
 */
public class HttpConstant {

    /** The one server setting: the port of the back end on this machine. */
    public static final int SERVER_PORT = Integer.getInteger("talvotec.server.port", 18080);
    public static final String SERVER = "http://127.0.0.1:" + SERVER_PORT + "/";

    public static final String BASE_URL = SERVER + "base/";
    public static final String BASE_LOGIN_URL = SERVER + "login/";
    public static final String URL_DEV1 = SERVER + "dev1/";
    public static final String URL_DEV_WORK = SERVER + "devwork/";
    public static final String URL_8060 = SERVER + "8060/";
    public static final String URL_8089 = SERVER + "8089/";
    public static final String URL_MASTER = SERVER + "master/";
    public static final String URL_FILE = SERVER + "file/";
    public static final String URL_MODULE = SERVER + "module/";
    public static final String URL_PRODUCT = SERVER + "product/";
    public static final String URL_FACE = SERVER + "face/";
    public static final String URL_PAY_BASE = SERVER + "pay/";
    public static final String URL_PAY_SOLIDER = SERVER + "paysolider/";
    public static final String URL_KJT = SERVER + "kjt/";
    public static final String URL_WEIZHAN = SERVER + "weizhan/";
    public static final String URL_WEIZHAN_COMPLETE = SERVER + "weizhancomplete/";
    public static final String URL_WEIXIN = SERVER + "weixin/";
    public static final String URL_SPARTS_RECEIVE = SERVER + "spartsreceive/";
    public static final String URL_VC = SERVER + "vc/";
    public static final String URL_TRACK = SERVER + "track/";
    public static final String URL_HOME = SERVER + "home/";
    public static final String URL_UPDATE = SERVER + "update/";
    public static final String URL_QIANG = SERVER + "qiang/";
    public static final String GRAB_GET_HISTORY_BASE = SERVER + "grabhistory/";
    public static final String URL_OFFICER = SERVER + "officer/";
    public static final String URL_MATERIAL = SERVER + "material/";
    public static final String URL_APP = SERVER + "app/";
    public static final String URL_ZJ_QRCODE = SERVER + "zjqrcode/";
    public static final String URL_GET_MESSAGE = SERVER + "message/";
    public static final String URL_CORNER = SERVER + "corner/";
    /** Web pages (the complaint parallel list is a route under it). */
    public static final String URL_LINK = SERVER + "link/";
    /** Images: a stored file name is appended. */
    public static final String URL_HEAD_SCULPTURE = SERVER + "img/";
    public static final String IMG_BASE = SERVER + "img/";

    /** Keys of outside services: no working value is shipped. */
    public static final String SECRET = "";
    public static final String KE = "";
    public static final String AK = "";
    public static final String SK = "";
    /** Licence of the ID-card OCR SDK: none. */
    public static final String licence = "";
}
