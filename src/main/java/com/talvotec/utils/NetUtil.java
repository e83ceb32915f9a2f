package com.talvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Xml;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ProductInfoXMLBean;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Network and location state, plus the order and product rules that several screens share.
 */
public class NetUtil {

    /**
     * Order number prefixes whose actual service type is fixed (换机, 退机, market returns ...).
     */
    private static final String[] FIXED_SERVICE_PREFIXES = {"YHHJ", "YHTJ", "SCFPJ", "SCFPT", "SCFPW", "ZPTJ"};

    /**
     * Order number prefix of the market-return (欠佳) orders, which are received on the defective
     * order screen.
     */
    private static final String DEFECTIVE_PREFIX = "SCFP";

    /**
     * Serial number prefix of the ink cartridge products.
     */
    private static final String INK_CARTRIDGE_PREFIX = "CEAAJ4002";

    /**
     * File holding a locally configured upload address (one line), on external storage.
     */
    private static final String LOCAL_CONFIG_FILE = "hs/config.txt";

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when some network is connected.
     */
    public static boolean isNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isLocationOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system location settings.
     */
    public static void openGPSSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * A station office worker (内勤): the position names 内勤. These users get the order dispatch
     * tab instead of grabbing orders.
     */
    public static boolean isNetOfficer(String position) {
        return position != null && position.contains("内勤");
    }

    /**
     * A station manager (经理): the position names 经理. Managers also see the complaint tool.
     */
    public static boolean isNetManager(String position) {
        return position != null && position.contains("经理");
    }

    /**
     * An air conditioner category: the category name names 空调.
     */
    public static boolean isAirConditioner(String productCategoryName) {
        return productCategoryName != null && productCategoryName.contains("空调");
    }

    /**
     * A Casarte order: the category name contains "CASARTE". When the engineer's sign settings are
     * given, their iscasarte flag "否" switches the Casarte handling off.
     */
    public static boolean isCasarTe(EmployeeSignBean employeeSignBean, String productCategoryName) {
        if (productCategoryName == null || !productCategoryName.contains("CASARTE")) {
            return false;
        }
        return employeeSignBean == null || !"否".equals(employeeSignBean.getIscasarte());
    }

    /**
     * An ink cartridge serial number (prefix CEAAJ4002).
     */
    public static boolean isInkCartridge(String serialNumber) {
        return serialNumber != null && serialNumber.startsWith(INK_CARTRIDGE_PREFIX);
    }

    /**
     * Straight-line distance in metres from a fix to an order's stored coordinates, or 0 when the
     * order has none.
     */
    public static float distanceToOrder(double latitude, double longitude, String orderLatitude, String orderLongitude) {
        if (TextUtils.isEmpty(orderLatitude) || TextUtils.isEmpty(orderLongitude)) {
            return 0;
        }
        return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                new LatLng(Double.parseDouble(orderLatitude), Double.parseDouble(orderLongitude)));
    }

    /**
     * A market-return (欠佳) order, by its order number prefix SCFP.
     */
    public static boolean isDefective(String workOrderId) {
        return workOrderId != null && workOrderId.startsWith(DEFECTIVE_PREFIX);
    }

    /**
     * False for the orders whose actual service type is fixed by their number prefix.
     */
    public static boolean isCanChangeServiceCategory(String workOrderId) {
        if (workOrderId == null) {
            return true;
        }
        for (String prefix : FIXED_SERVICE_PREFIXES) {
            if (workOrderId.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for a code read from a complete air-conditioner set's QR code (it starts with "ZZ"). It
     * names the set, not a unit, so the unit's own barcode has to be scanned instead.
     */
    public static boolean isZzAir(String barCode) {
        return barCode != null && barCode.trim().toUpperCase().startsWith("ZZ");
    }

    /**
     * The upload address configured in the first line of hs/config.txt on external storage, or ""
     * when there is no such file.
     */
    public static String getLocalConfigFileStr() {
        File file = new File(Environment.getExternalStorageDirectory(), LOCAL_CONFIG_FILE);
        if (!file.isFile()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the product information answer of the QR code service into a ProductInfoXMLBean.
     * Unknown elements are skipped; on a parse error the fields read so far are kept.
     */
    public static ProductInfoXMLBean xmlP(String xml) {
        ProductInfoXMLBean bean = new ProductInfoXMLBean();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("MsgCode".equals(name)) {
                        bean.resultMessage.MsgCode = parser.nextText();
                    } else if ("MsgContent".equals(name)) {
                        bean.resultMessage.MsgContent = parser.nextText();
                    } else if ("MsgTime".equals(name)) {
                        bean.resultMessage.MsgTime = parser.nextText();
                    } else if ("BrandCode".equals(name)) {
                        bean.productInfo.BrandCode = parser.nextText();
                    } else if ("BrandName".equals(name)) {
                        bean.productInfo.BrandName = parser.nextText();
                    } else if ("Department".equals(name)) {
                        bean.productInfo.Department = parser.nextText();
                    } else if ("DepartmentName".equals(name)) {
                        bean.productInfo.DepartmentName = parser.nextText();
                    } else if ("ClassCode".equals(name)) {
                        bean.productInfo.ClassCode = parser.nextText();
                    } else if ("ClassName".equals(name)) {
                        bean.productInfo.ClassName = parser.nextText();
                    } else if ("Material_Code".equals(name)) {
                        bean.productInfo.Material_Code = parser.nextText();
                    } else if ("Material_Descrition".equals(name)) {
                        bean.productInfo.Material_Descrition = parser.nextText();
                    } else if ("TypeCode".equals(name)) {
                        bean.productInfo.TypeCode = parser.nextText();
                    } else if ("TypeName".equals(name)) {
                        bean.productInfo.TypeName = parser.nextText();
                    } else if ("BarCode".equals(name)) {
                        bean.productInfo.BarCode = parser.nextText();
                    } else if ("ServerName".equals(name)) {
                        bean.productInfo.ServerName = parser.nextText();
                    } else if ("CreateDate".equals(name)) {
                        bean.productInfo.CreateDate = parser.nextText();
                    }
                }
                event = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
