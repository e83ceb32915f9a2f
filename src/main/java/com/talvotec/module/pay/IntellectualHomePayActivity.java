/*
 * Shows a payment screen for one order and lets the user check whether it has been paid. The
 * "flag" extra picks the layout: 0 and 1 draw the "url" extra as a QR code under different titles,
 * and any other value shows the payInfo text instead. Pressing query_status calls queryPayStatus,
 * which fetches the order's status through Retrofit and answers on the main thread with a success
 * dialog, an offline-payment exit or a toast. A PayMessageEvent received from EventBus shows the
 * same completion dialog, but only while isFront is set, which onResume and onPause toggle.
 */
package com.talvotec.module.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detailhandle.body.PayTypeBean;
import com.talvotec.module.main.MainActivity;
import com.talvotec.receiver.PayMessageEvent;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.king.zxing.util.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntellectualHomePayActivity extends TitleBarActivity {


    /**
     * Picks the layout in onCreate: 0 and 1 show the QR code, anything else shows payInfo; it is 0
     * when the extra is absent.
     */
    private int flag = 0;
    /**
     * Text encoded into the QR code; it is only used when flag is 0 or 1.
     */
    private String url;

    @BindView(R.id.pay_code)
    ImageView payCode;
    @BindView(R.id.pay_info)
    TextView payInfo;
    @BindView(R.id.query_status)
    TextView queryStatus;

    /**
     * Taken from the "OrderNo" extra and sent unchanged to queryPay on every query click.
     */
    private String orderNo;
    /**
     * True only between onResume and onPause, so onMessageEvent shows its dialog only while this
     * screen is visible.
     */
    private boolean isFront=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so events are delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_intellectual_home_pay);
        // Must follow setContentView, because binding looks up payCode, payInfo and queryStatus in
        // the inflated layout, and the branches below use them.
        ButterKnife.bind(this);
        flag = this.getIntent().getIntExtra("flag", 0);
        orderNo = this.getIntent().getStringExtra("OrderNo");
        url = this.getIntent().getStringExtra("url");
        if (flag == 0) {
            setTitleBarText(getResources().getString(R.string.weixin_pay));
            payCode.setVisibility(View.VISIBLE);
            payInfo.setVisibility(View.GONE);
            payCode.setImageBitmap(createQRcode(url));
        } else if (flag == 1) {
            setTitleBarText(getResources().getString(R.string.ali_pay));
            payCode.setVisibility(View.VISIBLE);
            payInfo.setVisibility(View.GONE);
            payCode.setImageBitmap(createQRcode(url));
        } else {
            setTitleBarText(getResources().getString(R.string.intellectual_home_pay));
            payCode.setVisibility(View.GONE);
            payInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes the text into a 400-pixel QR bitmap, which onCreate sets directly on payCode.
     */
    public Bitmap createQRcode(String textContent) {
        return CodeUtils.createQRCode(textContent, 400);
    }

    private void queryPayStatus(String orderNo) {
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // onNext can show toasts and dialogs.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .queryPay(orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result)).subscribe(new Subscriber<UnilifeTotalResult<PayTypeBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UnilifeTotalResult<PayTypeBean> result) {
                // The flag is a string compared with "true"; any other value, null included, falls
                // through to showing the server's message.
                if ("true".equals(result.getFlag())) {
                    // A true status means the order is paid: a toast appears, then a completion
                    // dialog whose confirm button leaves this screen.
                    if (result.getValues().isStatus()) {
                        Toast.makeText(IntellectualHomePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(IntellectualHomePayActivity.this, false,
                                "结单成功", "知道了", "", "您可以在工作台>已完成中查看\n已结单列表",
                                true, 3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // CLEAR_TOP removes any activities above an existing
                                        // MainActivity in the task, and finish then closes this
                                        // screen.
                                        Intent intent = new Intent(IntellectualHomePayActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        dialogWithInfo.show();
                    } else {
                        // Type "4" means the user chose offline payment, so the screen closes; any
                        // other type means unpaid, and the screen stays open so the user can query
                        // again.
                        if (!TextUtils.isEmpty(result.getValues().getType()) && "4".equals(result.getValues().getType())) {
                            Toast.makeText(IntellectualHomePayActivity.this, "用户选择线下支付", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(IntellectualHomePayActivity.this, "该工单未支付成功(请在用户支付成功后重新查询)", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(IntellectualHomePayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @OnClick({R.id.query_status})
    public void onViewClicked(View view) {
        // Only the query_status view is bound to this handler.
        switch (view.getId()) {
            case R.id.query_status:
                queryPayStatus(orderNo);
                break;
        }
    }


    // 支付成功 回调通知

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayMessageEvent event) {
        // Events that arrive while the screen is paused are dropped, not kept, so the user must
        // then press the query button.
        if(isFront){
            // The sound plays only when the saved voice setting is on; the dialog appears either
            // way.
            boolean isVoice = SpUtils.getVoice();
            if(isVoice){
                SoundPlayUtils.play(8);
            }
            Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(IntellectualHomePayActivity.this, false,
                    "结单成功", "知道了", "", "您可以在工作台>已完成中查看\n已结单列表",
                    true, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IntellectualHomePayActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            dialogWithInfo.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy mirrors the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
