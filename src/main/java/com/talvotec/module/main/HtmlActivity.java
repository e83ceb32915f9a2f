package com.talvotec.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.workorder.body.OrderVerifyBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 承载UZ页面并响应其H5访问请求
 */

public class HtmlActivity extends ExternalActivity implements
        AMapLocationListener {

    /**
     * Replaced on every initLocation call; destroyed and nulled in onDestroy so no fix arrives
     * after the activity is gone.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Reply channel shared by all asynchronous results. It is overwritten by each request, so a
     * late location or scan result is answered through the context of whichever request arrived
     * last.
     */
    public UZModuleContext moduleContext;
    /**
     * Industries of the stored user, sent as the "industry" array of requestEvent replies.
     */
    List<EnginnerBean.HsicrmIndustrynameBean> list;
    /**
     * Address from the most recent successful location fix.
     */
    private String address = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as an empty list so that requestEvent can call size() even when no user info is
        // stored.
        list = new ArrayList<>();
        if (SpUtils.getUserInfo() != null) {
            list = SpUtils.getUserInfo().getHsicrm_industryname();
        }
    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化位置信息
     */

    private void initLocation() {
        // 初始化AMapLocationClient，并绑定监听
        if (mlocationClient != null) {
            // Destroys any client left from an earlier askForSomeData request before creating a
            // new one, so only one listener stays attached.
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();

        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 不使用定位缓存
        mLocationOption.setLocationCacheEnable(false);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(3000);
        // 启动定位
        mlocationClient.startLocation();

    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider p,
                                           UZModuleContext moduleContext) {
        // Saved so that replies produced later by callbacks know where to go.
        this.moduleContext = moduleContext;
        String name = moduleContext.optString("name");
        // requestEvent builds one object with the keys industry, value, name and photo. "industry"
        // is an array of {name, value} pairs, with value taken from each entry's guid. The photo
        // key holds the photo path prefixed with URL_HEAD_SCULPTURE, or "" when the user has no
        // photo.
        if ("requestEvent".equals(name)) {
            JSONArray array = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject user = new JSONObject();
                        user.put("name", list.get(i)
                                .getHsicrm_name());
                        user.put("value", list.get(i)
                                .getGuid());
                        array.put(user);
                    }
                }
                json.put("industry", array);
                json.put("value", SpUtils.getSourceId());
                // Any exception while building is caught, so the reply below still goes out with
                // whatever keys were set before the failure.
                json.put("name", SpUtils.getUserInfo().getHsicrm_name());
                if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_photo())) {
                    json.put(
                            "photo",
                            HttpConstant.URL_HEAD_SCULPTURE
                                    + SpUtils.getUserInfo()
                                    .getHsicrm_photo());
                } else {
                    json.put("photo", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            moduleContext.success(json, true);
            return true;
        } else if ("requestPage".equals(name)) {
            // requestPage replies at once with the employee number, token and mobile number from
            // stored preferences.
            JSONObject json = new JSONObject();
            try {
                json.put("id", SpUtils.getEnployeeNumber());
                json.put("token", SpUtils.getToken());
                json.put("mobile", SpUtils.getUserInfo().getHsicrm_mobilephone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            moduleContext.success(json, true);
            return true;
        } else if ("askForSomeData".equals(name)) {
            // Nothing is returned here. The reply is sent later from onLocationChanged, and only
            // when the fix succeeds.
            initLocation();
            return true;
        } else if ("askForScanner".equals(name)) {
            // The page's boolean "extra" is forwarded to the scanner as "info". The request code
            // 0xBC is the one onActivityResult matches.
            boolean info = moduleContext.optBoolean("extra");
            Intent startScanIntent = new Intent(this, CustomCaptureActivity.class);
            startScanIntent.putExtra("in", 2);
            startScanIntent.putExtra("info", info);
            startActivityForResult(startScanIntent, 0xBC);
            return true;
        }
        // Unrecognised names are also reported as handled, and no reply is sent for them.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scans started by askForScanner are handled. With result code 2 the scanned text is
        // verified before any reply. With any other result code, non-null data is returned
        // unchanged as {"result": text}.
        if (requestCode == 0xBC) {
            if (resultCode == 2) {
                if (data != null) {
                    if (data.getStringExtra("SCAN_RESULT").contains("http://")) {
                        checkSerialnumberUrl(data.getStringExtra("SCAN_RESULT"));
                    } else {
                        checkSer(data.getStringExtra("SCAN_RESULT"));
                    }
                }
            } else {
                if (data != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", data.getStringExtra("SCAN_RESULT"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(json, true);
                }
            }
        }
    }

    /**
     * 高德定位返回结果
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 produces a reply. A failed or null fix leaves the page's request
        // unanswered. Because the client is set for a single fix, this runs at most once per
        // initLocation.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                double latitude = aMapLocation.getLatitude();//纬度
                double Longitude = aMapLocation.getLongitude();//经度
                address = aMapLocation.getAddress();
                JSONObject json = new JSONObject();
                try {
                    // The reply carries employee number, employee name, service station name, the
                    // fix's address and its province.
                    json.put("id", SpUtils.getEnployeeNumber());
                    json.put("name", SpUtils.getEnployeeName());
                    json.put("stationname", SpUtils.getUserInfo()
                            .getHsicrm_servicestationame());
                    json.put("address", address);
                    json.put("province", aMapLocation.getProvince());//省
                } catch (Exception e) {
                    e.printStackTrace();
                }
                moduleContext.success(json, true);
            }
        }

    }

    /**
     * Verifies a serial through getOrderVerifyInfo. The page receives {"result": text} only when
     * the flag is "true" and is_exist equals the existence marker. Other outcomes show a toast and
     * send no reply.
     */
    private void checkSer(final String text) {

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getOrderVerifyInfo(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<OrderVerifyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show( "请求失败");
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<OrderVerifyBean> orderVerifyBeanUnilifeTotalResult) {
                        // The flag is compared as the string "true"; a null or other value shows
                        // the server's message instead.
                        if ("true".equals(orderVerifyBeanUnilifeTotalResult.getFlag())) {
                            if ("存在".equals(orderVerifyBeanUnilifeTotalResult.getValues().getIs_exist())) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("result",text);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(json, true);
                            } else {
                                ShowToast.show( "该机编无效");
                            }
                        } else {
                            ShowToast.show( orderVerifyBeanUnilifeTotalResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts the scanned content and the account parameters as form fields to the product-info
     * service. On success it parses the reply and forwards its BarCode to checkSer; on HTTP
     * failure it only shows a toast.
     */
    private void checkSerialnumberUrl(final String text) {
        RequestParams params = new RequestParams();
        params.put("userName", "YOUR_USERNAME");
        params.put("pwd", "YOUR_PASSWORD");
        params.put("oidContent", text);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://oid.example/OIDProductInfoNew.asmx/GetProductInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset.
                String result = new String(responseBody);
                // The service returns the product XML escaped inside its response. Unescaping the
                // angle brackets turns it into markup the pull parser can read:
                // "&lt;BarCode&gt;123&lt;/BarCode&gt;" becomes "<BarCode>123</BarCode>". The
                // backslash in the replacement is needed because replaceAll treats that argument
                // specially.
                result = result.replaceAll("&lt;", "\\<");
                result = result.replaceAll("&gt;", "\\>");
                ProductInfoXMLBean info = xmlP(result);
                // An empty or missing BarCode means the QR code carried no serial, so the user is
                // asked to scan the bar code instead.
                if (TextUtils.isEmpty(info.productInfo.BarCode)) {
                    Toast.makeText(HtmlActivity.this, "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT).show();
                } else {
                    checkSer(info.productInfo.BarCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ShowToast.show( "机编码校验失败");

            }
        });
    }

    /**
     * Walks the document event by event. At each start tag whose name it knows, it reads the
     * element text into the matching field of either resultMessage or productInfo. Unknown tags
     * are skipped. A repeated tag overwrites the earlier value. Parse and IO errors are caught,
     * and the bean is returned with whatever fields were filled before the error.
     */
    private ProductInfoXMLBean xmlP(String xmlString) {
        ProductInfoXMLBean info = new ProductInfoXMLBean();
        try {
            // The bytes come from the default charset, while the parser is told to read them as
            // UTF-8.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(inputStream, "UTF-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();

                        if ("MsgCode".equals(tag)) {
                            // nextText leaves the parser on the element's end tag, so the next()
                            // at the bottom of the loop moves past it.
                            info.resultMessage.MsgCode = xmlParser.nextText();
                        } else if ("MsgContent".equals(tag)) {
                            info.resultMessage.MsgContent = xmlParser.nextText();
                        } else if ("MsgTime".equals(tag)) {
                            info.resultMessage.MsgTime = xmlParser.nextText();
                        } else if ("BrandCode".equals(tag)) {
                            info.productInfo.BrandCode = xmlParser.nextText();
                        } else if ("BrandName".equals(tag)) {
                            info.productInfo.BrandName = xmlParser.nextText();
                        } else if ("Department".equals(tag)) {
                            info.productInfo.Department = xmlParser.nextText();
                        } else if ("DepartmentName".equals(tag)) {
                            info.productInfo.DepartmentName = xmlParser.nextText();
                        } else if ("ClassCode".equals(tag)) {
                            info.productInfo.ClassCode = xmlParser.nextText();
                        } else if ("ClassName".equals(tag)) {
                            info.productInfo.ClassName = xmlParser.nextText();
                        } else if ("Material_Code".equals(tag)) {
                            info.productInfo.Material_Code = xmlParser.nextText();
                        } else if ("Material_Descrition".equals(tag)) {
                            info.productInfo.Material_Descrition = xmlParser.nextText();
                        } else if ("TypeCode".equals(tag)) {
                            info.productInfo.TypeCode = xmlParser.nextText();
                        } else if ("TypeName".equals(tag)) {
                            info.productInfo.TypeName = xmlParser.nextText();
                        } else if ("BarCode".equals(tag)) {
                            info.productInfo.BarCode = xmlParser.nextText();
                        } else if ("ServerName".equals(tag)) {
                            info.productInfo.ServerName = xmlParser.nextText();
                        } else if ("CreateDate".equals(tag)) {
                            info.productInfo.CreateDate = xmlParser.nextText();
                        }
                        break;
                }
                evtType = xmlParser.next();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return info;
    }
}
