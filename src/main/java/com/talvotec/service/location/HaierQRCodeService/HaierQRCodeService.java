package com.talvotec.service.location.HaierQRCodeService;

import android.text.TextUtils;

import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.utils.NetUtil;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns the content of a product's QR code (the text after "ewm=" in the scanned link) into the
 * product's serial number through the product information service (checkSerialnumberUrl). The
 * answer is read as a JSON object or as the XML text of the product information; its BarCode goes
 * to onSuccess (possibly empty), a refusal or a failed request to onFailure. Callbacks run on the
 * main thread.
 */
public class HaierQRCodeService {

    /** Account of the product information service, as the order screen sends it. */
    private static final String USER_NAME = "YOUR_USER_NAME";
    private static final String PASSWORD = "YOUR_PASSWORD";

    private HaierQRCodeService() {
    }

    public static void qrCode(String oidContent, ICodeService callback) {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkSerialnumberUrl(USER_NAME, PASSWORD, oidContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("机编码校验失败");
                    }

                    @Override
                    public void onNext(Object answer) {
                        String code;
                        String message;
                        String barcode;
                        if (answer instanceof Map) {
                            Map<?, ?> map = (Map<?, ?>) answer;
                            code = text(map.get("MsgCode"));
                            message = text(map.get("MsgContent"));
                            barcode = text(map.get("BarCode"));
                        } else {
                            ProductInfoXMLBean bean = NetUtil.xmlP(text(answer).replaceAll("&lt;", "<").replaceAll("&gt;", ">"));
                            code = bean.resultMessage.MsgCode;
                            message = bean.resultMessage.MsgContent;
                            barcode = bean.productInfo.BarCode;
                        }
                        if (!TextUtils.isEmpty(code) && !"0".equals(code)) {
                            callback.onFailure(TextUtils.isEmpty(message) ? "机编码校验失败" : message);
                        } else {
                            callback.onSuccess(barcode == null ? "" : barcode);
                        }
                    }
                });
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
