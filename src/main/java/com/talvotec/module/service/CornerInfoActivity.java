/*
 * Looks up a machine code and shows its board details. The "info" extra is either a scanned link
 * or the code itself. A link is first posted to a product-info web service, and the BarCode in its
 * XML answer becomes the code. On both paths the code is cut to at most 11 characters, stored in
 * info, and looked up with getProductId at HttpConstant.URL_CORNER. A successful lookup fills five
 * TextViews through setData; failures only show toasts.
 */
package com.talvotec.module.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataRetInfo;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.module.main.bean.CornerTypeBean;
import com.talvotec.module.main.bean.CornerTypeBody;
import com.talvotec.utils.ShowToast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.Header;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CornerInfoActivity extends TitleBarActivity {

    @BindView(R.id.machine_code)
    TextView machineCode;
    @BindView(R.id.panelNumber)
    TextView panelNumber;
    @BindView(R.id.productId)
    TextView productId;
    @BindView(R.id.selDesc)
    TextView selDesc;
    @BindView(R.id.programShow)
    TextView programShow;
    /**
     * The code to look up. The web-service path overwrites it before calling initData, so at that
     * point it must hold the final, shortened code.
     */
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_corner_info);
        ButterKnife.bind(this);
        setTitleBarText("洗衣机主板");
        info = getIntent().getStringExtra("info");
        if (info.contains("http://")) {
            checkSerialnumberUrl(info);
        } else {
            // A code longer than 11 characters keeps only its first 11; for example, a
            // 15-character scan keeps characters 0 to 10. Shorter codes are sent as they are.
            if (info.length() > 11) info = info.substring(0, 11);
            initData();
        }
    }

    private void initData() {
        CornerTypeBody cornerTypeBody = new CornerTypeBody();
        cornerTypeBody.setProductId(info);
        // The request runs on the io scheduler and its result is observed on the main thread,
        // where setData touches views. The flatMap passes each item through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_CORNER)
                .getProductId(cornerTypeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(info -> Observable.just(info))
                .subscribe(new Subscriber<DataRetInfo<CornerTypeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("查询失败");
                    }

                    @Override
                    public void onNext(DataRetInfo<CornerTypeBean> info) {
                        // Only retCode "00000" counts as success. A success with a null cornerType
                        // is dropped without any message.
                        if ("00000".equals(info.getRetCode())) {
                            if (info.getCornerType() != null) {
                                setData(info.getCornerType());
                            }
                        } else {
                            // Appending "" turns a null retInfo into the text "null" rather than
                            // passing null to the toast.
                            ShowToast.show(info.getRetInfo() + "");
                        }
                    }
                });
    }

    /**
     * 单号校验接口
     */
    private void checkSerialnumberUrl(String barCodeStr) {
        String url = "http://oid.example/OIDProductInfoNew.asmx/GetProductInfo";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("userName", "exampleuser");
        params.put("pwd", "YOUR_PASSWORD");
        // The scanned text is sent whole, without the 11-character cut, because here it is the
        // link and not the code.
        params.put("oidContent", barCodeStr);
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String result = new String(responseBody);
                // The answer carries the product XML escaped as text. Turning &lt; and &gt; back
                // into < and > lets the pull parser see the inner tags, so
                // &lt;BarCode&gt;X&lt;/BarCode&gt; becomes <BarCode>X</BarCode>. In a replaceAll
                // replacement, \\< yields a plain <.
                result = result.replaceAll("&lt;", "\\<").replaceAll("&gt;", "\\>");
                ProductInfoXMLBean serialnumberBean = xmlP(result);
                // TextUtils.isEmpty is true for both a null and an empty BarCode. In that case no
                // lookup is made, and the user is asked to scan the bar code instead.
                if (TextUtils.isEmpty(serialnumberBean.productInfo.BarCode)) {
                    Toast toast = Toast.makeText(CornerInfoActivity.this, "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    // Applies the same 11-character cut as onCreate, this time to the code the
                    // service returned.
                    if (serialnumberBean.productInfo.BarCode.length() > 11)
                        info = serialnumberBean.productInfo.BarCode.substring(0, 11);
                    else
                        info = serialnumberBean.productInfo.BarCode;
                    initData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any HTTP failure ends here with a toast, and no lookup follows.
                ShowToast.show("机编码校验失败");
            }
        });
    }

    /**
     * Each value gets its own label and a line break before it. A null getter result shows as the
     * text "null".
     */
    private void setData(CornerTypeBean bean) {
        machineCode.setText("机器型号:\n" + bean.getModel());
        panelNumber.setText("专用号:\n" + bean.getPanelNumber());
        productId.setText("机器编码:\n" + bean.getProductId());
        selDesc.setText("型号设置方法:\n" + bean.getSelDesc());
        programShow.setText("程序选定显示\n" + bean.getProgramShow());
    }

    /**
     * Walks the document once with a pull parser and copies the text of each known element into
     * the bean's resultMessage or productInfo. Unknown elements are skipped, and a repeated
     * element keeps its last value.
     */
    private ProductInfoXMLBean xmlP(String xml) {
        ProductInfoXMLBean serialnumberBean = new ProductInfoXMLBean();
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8"); //为Pull解释器设置要解析的XML数据
            int event = xmlPullParser.getEventType();
            // Only START_TAG events are acted on. nextText moves the parser to the element's
            // END_TAG, so the next() call below continues after that element.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xmlPullParser.getName();
                        if ("MsgCode".equals(nodeName)) {
                            serialnumberBean.resultMessage.MsgCode = xmlPullParser.nextText();
                        } else if ("MsgContent".equals(nodeName)) {
                            serialnumberBean.resultMessage.MsgContent = xmlPullParser.nextText();
                        } else if ("MsgTime".equals(nodeName)) {
                            serialnumberBean.resultMessage.MsgTime = xmlPullParser.nextText();
                        } else if ("BrandCode".equals(nodeName)) {
                            serialnumberBean.productInfo.BrandCode = xmlPullParser.nextText();
                        } else if ("BrandName".equals(nodeName)) {
                            serialnumberBean.productInfo.BrandName = xmlPullParser.nextText();
                        } else if ("Department".equals(nodeName)) {
                            serialnumberBean.productInfo.Department = xmlPullParser.nextText();
                        } else if ("DepartmentName".equals(nodeName)) {
                            serialnumberBean.productInfo.DepartmentName = xmlPullParser.nextText();
                        } else if ("ClassCode".equals(nodeName)) {
                            serialnumberBean.productInfo.ClassCode = xmlPullParser.nextText();
                        } else if ("ClassName".equals(nodeName)) {
                            serialnumberBean.productInfo.ClassName = xmlPullParser.nextText();
                        } else if ("Material_Code".equals(nodeName)) {
                            serialnumberBean.productInfo.Material_Code = xmlPullParser.nextText();
                        } else if ("Material_Descrition".equals(nodeName)) {
                            serialnumberBean.productInfo.Material_Descrition = xmlPullParser.nextText();
                        } else if ("TypeCode".equals(nodeName)) {
                            serialnumberBean.productInfo.TypeCode = xmlPullParser.nextText();
                        } else if ("TypeName".equals(nodeName)) {
                            serialnumberBean.productInfo.TypeName = xmlPullParser.nextText();
                        } else if ("BarCode".equals(nodeName)) {
                            serialnumberBean.productInfo.BarCode = xmlPullParser.nextText();
                        } else if ("ServerName".equals(nodeName)) {
                            serialnumberBean.productInfo.ServerName = xmlPullParser.nextText();
                        } else if ("CreateDate".equals(nodeName)) {
                            serialnumberBean.productInfo.CreateDate = xmlPullParser.nextText();
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return serialnumberBean;
    }
}
