/*
 * Shows a worker's electronic business card. On creation it reads routing values from the
 * launching Intent, requests the profile for the stored employee number, and separately requests a
 * QR code from one of two services. The profile reply fills the avatar, text views and star
 * rating, and the QR reply becomes a bitmap in imageCode. Which QR request runs is chosen once, by
 * whether the casateFlag extra is non-empty. All network work is subscribed on the io scheduler
 * and delivered on the main thread, so the subscribers touch views directly.
 */
package com.talvotec.module.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cloudwalk.libproject.util.StringUtil;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.DataZJResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.QRCodeBean;
import com.talvotec.module.detail.body.QRCodeZjBean;
import com.talvotec.module.my.body.ElectronicCardBean;
import com.talvotec.utils.ImageBase64Utils;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.StarView;
import com.king.zxing.util.CodeUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电子名片
 */

public class ElectronicCardActivity extends TitleBarActivity {

    @BindView(R.id.user_image)
    ImageView userImage;   //头像
    @BindView(R.id.star_view)
    StarView starView;     //星星
    @BindView(R.id.tv_name)
    TextView tvName;       //姓名
    @BindView(R.id.tv_number)
    TextView tvNumber;     //工号
    @BindView(R.id.tv_phone)
    TextView tvPhone;      //手机号
    @BindView(R.id.tv_station)
    TextView tvStation;    //服务站
    @BindView(R.id.tv_industry)
    TextView tvIndustry;   //专业
    @BindView(R.id.image_code)
    ImageView imageCode;   //二维码

    /**
     * Routing extras read once in onCreate. casateFlag picks the QR path, and getQrCodeFromZJ
     * joins all four, turning null or empty values into empty segments.
     */
    private String storagelocation; //库位编号
    private String workorderNo;     //工单号
    private String phone;           //手机号
    private String casateFlag;
    private String employeeNo;      //工号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_electronic_card);
        ButterKnife.bind(this);

        setTitleBarText(getResources().getString(R.string.electronic_post));

        // Starts with zero stars so the rating stays blank until the profile reply arrives and
        // setData sets the real level.
        starView.setLevel(0);

        storagelocation = getIntent().getStringExtra("storagelocation");
        workorderNo = getIntent().getStringExtra("workorderNo");
        phone = getIntent().getStringExtra("phone");
        casateFlag = getIntent().getStringExtra("casateFlag");
        employeeNo = getIntent().getStringExtra("employeeNo");
        // The profile request and the QR request start back to back and finish independently, in
        // either order, and each writes only its own views.
        getInfo();
        // A non-empty casateFlag selects the service that takes the composite work-order code;
        // otherwise the QR code is fetched by the stored employee number alone.
        if (!StringUtil.isEmpty(casateFlag)) {
            getQrCodeFromZJ();
        } else {
            getQRCode();
        }


    }

    /**
     * Fetches the profile by the employee number held in SpUtils, not by the employeeNo extra. The
     * loading indicator shown here is dismissed on both reply and error. A reply whose flag is not
     * the string true shows its message as a toast instead of filling the card, and an error shows
     * nothing.
     */
    private void getInfo() {
        showCancelableLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getElectronicCard(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<ElectronicCardBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ElectronicCardBean> result) {
                        dismissLoading();
                        if ("true".equals(result.getFlag())) {
                            setData(result.getValues());
                        } else {
                            Toast toast = Toast.makeText(ElectronicCardActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Fills the card from one profile. An empty photo path shows the bundled default head;
     * otherwise the path is appended to the avatar base URL, and Glide falls back to the same
     * default if loading fails.
     */
    private void setData(ElectronicCardBean electronicCardBean) {
        if (TextUtils.isEmpty(electronicCardBean.getHsicrm_photo())) {
            userImage.setImageResource(R.mipmap.my_head);
        } else {
            Glide.with(this)
                    .load(HttpConstant.URL_HEAD_SCULPTURE + electronicCardBean.getHsicrm_photo())
                    .error(R.mipmap.my_head)
                    .into(userImage);
        }
        tvName.setText(electronicCardBean.getHsicrm_name());
        tvNumber.setText(electronicCardBean.getHsicrm_employeenumber());
        tvPhone.setText(electronicCardBean.getHsicrm_mobilephone());
        tvStation.setText(electronicCardBean.getHsicrm_ss_servicestationidName());
        tvIndustry.setText(electronicCardBean.getIndustryCode());
        // For non-negative levels the string maps to 1 to 10 stars by taking its last digit plus
        // one: "23" gives 23 % 10 + 1 = 4, and "10" gives 1. An empty level gives 0 stars, and a
        // non-empty one must parse as an int.
        if (TextUtils.isEmpty(electronicCardBean.getHsicrm_level())) {
            starView.setLevel(0);
        } else {
            starView.setLevel(Integer.parseInt(electronicCardBean.getHsicrm_level()) % 10 + 1);
        }
    }

    /**
     * 获取个人信息下的二维码
     */
    private void getQRCode() {
        // Asks the first QR service by the stored employee number. A reply counts only when its
        // status is the string 0 and it carries data; its URL is then encoded locally into a QR
        // bitmap. Other statuses change nothing, and exceptions while building the bitmap are
        // printed rather than thrown.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                .getQrcodeByGh(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((results) -> {
                    return Observable.just(results);
                })
                .subscribe(new Subscriber<DataTotalResults<QRCodeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only show a retry toast, and imageCode keeps
                        // whatever it showed before.
                        Toast toast = Toast.makeText(ElectronicCardActivity.this, "获取二维码失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResults<QRCodeBean> qrCodeBeanDataTotalResults) {
                        try {
                            if ("0".equals(qrCodeBeanDataTotalResults.getStatus())) {
                                QRCodeBean qrCodeBean = qrCodeBeanDataTotalResults.getData();
                                if (qrCodeBean != null) {
                                    imageCode.setImageBitmap(createQRcode(qrCodeBean.getUrl()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 生成二维码
     */
    public Bitmap createQRcode(String url) {
        // Encodes the text with CodeUtils into a QR bitmap 400 pixels in size.
        return CodeUtils.createQRCode(url, 400);
    }


    //获取二维码扫面信息
    private void getQrCodeFromZJ() {
        // Joins work order, storage location, casateFlag and employee number with commas, turning
        // null or empty parts into empty segments, so the code always has four fields. For
        // example, "123", null, "1" and "77" give "123,,1,77".
        String qrCode = (StringUtil.isEmpty(workorderNo) ? "" : workorderNo) + ","
                + (StringUtil.isEmpty(storagelocation) ? "" : storagelocation) + ","
                + (StringUtil.isEmpty(casateFlag) ? "" : casateFlag) + ","
                + (!StringUtil.isEmpty(employeeNo) ? employeeNo : "");

        // The composite code and the stored employee number go to the second QR service together.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_ZJ_QRCODE)
                .getQRCodeFromJZ(qrCode, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataZJResult<QRCodeZjBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(ElectronicCardActivity.this, "获取二维码失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataZJResult<QRCodeZjBean> qrCodeZjResult) {
                        try {
                            // On success the data's type decides how to show it, ignoring case.
                            // The type base64 is decoded straight to a bitmap, url is encoded into
                            // a new QR image locally, and any other type leaves the view
                            // unchanged. A false flag shows the service message in a toast.
                            if (qrCodeZjResult.isFlag()) {
                                QRCodeZjBean qrCodeZjBean = qrCodeZjResult.getData();
                                if (qrCodeZjBean != null) {
                                    if ("base64".equalsIgnoreCase(qrCodeZjBean.getType())) {
                                        //base64转图片显示
                                        imageCode.setImageBitmap(ImageBase64Utils.stringToBitmap(qrCodeZjBean.getBase64()));
                                    } else if ("url".equalsIgnoreCase(qrCodeZjBean.getType())) {
                                        imageCode.setImageBitmap(createQRcode(qrCodeZjBean.getUrl()));
                                    }
                                }
                            } else {
                                Toast toast = Toast.makeText(ElectronicCardActivity.this, "获取二维码失败:" + qrCodeZjResult.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
