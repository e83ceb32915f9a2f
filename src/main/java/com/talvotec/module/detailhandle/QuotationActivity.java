/*
 * Builds the quote and payment screen for one work order, or for every order of a completed suit,
 * and then starts payment. onCreate reads the order extras and either fetches the suit's order ids
 * through GetWorkorderBy or goes straight to settlement. settlement requests each order's fee
 * lines one after another, getExceptionPay reads any existing appeal to set flag and the button
 * states, and viewListItem draws one fee card per order while adding its lines into the shared
 * total and the totalFee subject text. The payment buttons check the amount typed into totalEt
 * against total before calling pay, sendBillToHome or the appeal dialogs, and queryPayStatus or an
 * EventBus message confirms that the order is closed.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.body.CompletedBean;
import com.talvotec.module.detailhandle.body.HomeBillBody;
import com.talvotec.module.detailhandle.body.PayBeanModel;
import com.talvotec.module.detailhandle.body.PayBody;
import com.talvotec.module.detailhandle.body.PayExceptionBean;
import com.talvotec.module.detailhandle.body.PayExceptionBody;
import com.talvotec.module.detailhandle.body.PayTypeBean;
import com.talvotec.module.detailhandle.body.PayValueBean;
import com.talvotec.module.detailhandle.body.SettlementBody;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.pay.IntellectualHomePayActivity;
import com.talvotec.receiver.PayMessageEvent;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.L;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.AutoAlertDialog;
import com.king.zxing.util.CodeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 报价单
 */
public class QuotationActivity extends Activity {
    private LinearLayout list_item, lvPayNotice;
    private TextView totalTv, weiImage, zhiImage, cash, intellectHome, payStatus, payException;
    private EditText totalEt;
    /**
     * Order ids of a completed suit, filled by GetWorkorderBy. While it stays empty, settlement
     * falls back to the single OrderNo.
     */
    private List<CompletedBean.ID> ids = new ArrayList<>();
    /**
     * Receivable amount summed over every card that viewListItem draws. It starts at 0 and is
     * never reset, so each further suit order raises it. Every payment button compares the typed
     * amount against it.
     */
    private double total;
    private String warranty = "", OrderNo, tradeNo, isShow;
    /**
     * Appeal state chosen in getExceptionPay. The default 4 means no appeal was recorded, and it
     * also stays in force when the lookup fails. Values 1, 2 and 3 follow the server's appeal
     * status code and decide which buttons the amount watcher shows.
     */
    private int flag = 4;
    /**
     * serviceCategory, addService and materialDetail each hold one fee group as comma-joined text.
     * They keep growing across all cards and are merged into totalFee.
     */
    private String serviceCategory = "";
    private String addService = "";
    private String materialDetail = "";
    /**
     * Subject text sent with pay. It stays empty until the first card is drawn.
     */
    private String totalFee = "";
    private Dialog mCameraDialog;
    /**
     * Pattern "##0.00" always prints two decimals and has no grouping, so 59.7 prints as "59.70",
     * 0 as "0.00" and 1234.5 as "1234.50".
     */
    private DecimalFormat fnum;
    /**
     * Set false by any failed or rejected settlement call and never set back. After that, the
     * weixin and zhifubao buttons only show an error toast.
     */
    private boolean isSuccess = true;
    private String storagelocation, servicetype;
    /**
     * Position in ids of the next order that settlement will request. It advances once per
     * request.
     */
    int index = 0;
    /**
     * True only between onResume and onPause, so a payment event shows the closing dialog only
     * while this screen is visible.
     */
    private boolean isFront = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before any PayMessageEvent can reach onMessageEvent.
        // onDestroy pairs it with unregister, without which the bus would keep holding the
        // finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_quotation);
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotationActivity.this.finish();
            }
        });
        list_item = (LinearLayout) findViewById(R.id.list_item);
        lvPayNotice = (LinearLayout) findViewById(R.id.lv_pay_notice);
        totalTv = (TextView) findViewById(R.id.textView);
        totalEt = (EditText) findViewById(R.id.et_total);
        weiImage = (TextView) findViewById(R.id.weixin);
        zhiImage = (TextView) findViewById(R.id.zhifubao);
        cash = (TextView) findViewById(R.id.maonypay);
        intellectHome = (TextView) findViewById(R.id.intellect_home);
        payStatus = (TextView) findViewById(R.id.pay_status);
        payException = (TextView) findViewById(R.id.pay_exception);
        // Any of these extras may be absent. OrderNo is the order that is shown and paid for,
        // storagelocation goes into each request body, and servicetype and isShow only change
        // which notice and buttons appear.
        OrderNo = getIntent().getStringExtra("OrderNo");
        storagelocation = getIntent().getStringExtra("storagelocation");
        String Hsicrm_workordersuitno = getIntent().getStringExtra("Hsicrm_workordersuitno");
        servicetype = getIntent().getStringExtra("servicetype");
        isShow = getIntent().getStringExtra("isShow");
        // Created before either branch below, because every drawn card formats its totals with it.
        fnum = new DecimalFormat("##0.00");
        // A non-empty suit number routes through GetWorkorderBy, which calls settlement itself
        // once the suit has been read. Otherwise the suit close button is hidden and the single
        // order is settled at once.
        if (!TextUtils.isEmpty(Hsicrm_workordersuitno)) {//判断是否是套工单
            GetWorkorderBy(Hsicrm_workordersuitno, SpUtils.getEnployeeNumber());
        } else {
            findViewById(R.id.andpay).setVisibility(View.GONE);
            settlement();
        }
        // Sounds are loaded here so that onMessageEvent can play one later.
        SoundPlayUtils.init(this);
        initListener();
    }

    /**
     * Wires each payment control once. The three direct-pay buttons share one flow: the typed
     * amount must parse, an amount that differs from total needs confirmation, a larger amount is
     * refused by showDia, and only an equal or smaller amount reaches pay. The codes are 3 for
     * cash, 1 for weixin and 2 for zhifubao.
     */
    private void initListener() {
        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is checked here. Double.parseDouble ignores surrounding
                // whitespace, so " 80 " passes and is trimmed on the next line.
                if (!isAmount(totalEt.getText().toString())) {
                    Toast.makeText(QuotationActivity.this, "请填写实收金额", Toast.LENGTH_SHORT).show();
                } else {
                    final String ss = totalEt.getText().toString().trim();
                    // Exact double comparison. With total 150.0, typing "150" skips the dialog and
                    // pays. Typing "120" asks for confirmation and then pays 120, because 120 is
                    // not above 150. Typing "200" also asks, and then ends in showDia.
                    if (total != Double.parseDouble(ss)) {
                        DialogUtil.showAlertDialog(QuotationActivity.this, "实收与应收不等,是否继续收费", null, false, new AutoAlertDialog.OnAutoClickListener() {
                            @Override
                            public void clickCancel() {
                                DialogUtil.dissmissAlertDialog();
                            }

                            @Override
                            public void clickOk() {
                                DialogUtil.dissmissAlertDialog();
                                if (Double.parseDouble(ss) > total) {
                                    // Float.parseFloat converts the amount to float for the
                                    // request body, so an entry like "99.99" is stored as the
                                    // nearest float value.
                                    showDia(3, Float.parseFloat(ss));
                                } else {
                                    pay(3, Float.parseFloat(ss));
                                }
                            }
                        });
                    } else {
                        if (Double.parseDouble(ss) > total) {
                            showDia(3, Float.parseFloat(ss));
                        } else {
                            pay(3, Float.parseFloat(ss));
                        }
                    }
                }
            }
        });
        // Same flow as cash with code 1, except that it is blocked once isSuccess is false.
        weiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAmount(totalEt.getText().toString())) {
                    Toast.makeText(QuotationActivity.this, "请填写实收金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike cash, online payment is refused after any settlement failure, because
                    // isSuccess never returns to true.
                    if (isSuccess) {
                        final String ss = totalEt.getText().toString().trim();
                        if (total != Double.parseDouble(ss)) {
                            DialogUtil.showAlertDialog(QuotationActivity.this, "实收与应收不等,是否继续收费", null, false, new AutoAlertDialog.OnAutoClickListener() {
                                @Override
                                public void clickCancel() {
                                    DialogUtil.dissmissAlertDialog();
                                }

                                @Override
                                public void clickOk() {
                                    DialogUtil.dissmissAlertDialog();
                                    if (Double.parseDouble(ss) > total) {
                                        showDia(1, Float.parseFloat(ss));
                                    } else {
                                        pay(1, Float.parseFloat(ss));
                                    }
                                }
                            });
                        } else {
                            if (Double.parseDouble(ss) > total) {
                                showDia(1, Float.parseFloat(ss));
                            } else {
                                pay(1, Float.parseFloat(ss));
                            }
                        }
                    } else {
                        Toast.makeText(QuotationActivity.this, "获取服务报价失败,请重新提交工单", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Same flow as the weixin button, using code 2.
        zhiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAmount(totalEt.getText().toString())) {
                    Toast.makeText(QuotationActivity.this, "请填写实收金额", Toast.LENGTH_SHORT).show();
                } else {
                    if (isSuccess) {
                        final String ss = totalEt.getText().toString().trim();
                        if (total != Double.parseDouble(ss)) {
                            DialogUtil.showAlertDialog(QuotationActivity.this, "实收与应收不等,是否继续收费", null, false, new AutoAlertDialog.OnAutoClickListener() {
                                @Override
                                public void clickCancel() {
                                    DialogUtil.dissmissAlertDialog();
                                }

                                @Override
                                public void clickOk() {
                                    DialogUtil.dissmissAlertDialog();
                                    if (Double.parseDouble(ss) > total) {
                                        showDia(2, Float.parseFloat(ss));
                                    } else {
                                        pay(2, Float.parseFloat(ss));
                                    }
                                }
                            });
                        } else {
                            if (Double.parseDouble(ss) > total) {
                                showDia(2, Float.parseFloat(ss));
                            } else {
                                pay(2, Float.parseFloat(ss));
                            }
                        }
                    } else {
                        Toast.makeText(QuotationActivity.this, "获取服务报价失败,请重新提交工单", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // This link becomes visible only when flag is 4 and isShow equals the hide value, through
        // appealstauscode or the amount watcher.
        payException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShow();
            }
        });
        // The intellect_home button goes through payStatus with way 0, the only way that method
        // handles.
        intellectHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStatus(0);
            }
        });
        // Asks the server whether OrderNo has been paid.
        payStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPayStatus();
            }
        });
    }

    /**
     * Accepts whatever Double.parseDouble parses, so "1e3" counts as 1000. Only a
     * NumberFormatException makes it return false.
     */
    private boolean isAmount(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The arguments do not affect the outcome: every call only shows the toast refusing an amount
     * above total, and no request is made.
     */
    private void showDia(int flag, float ss) {
        Toast.makeText(this, "实收金额不能大于应收金额，请修改实收金额", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only payWay 0 does anything. It runs the same parse, compare and confirm steps as the direct
     * buttons, and an accepted amount goes to sendBillToHome. Because payWay is 0 throughout, the
     * inner checks always choose sendBillToHome over pay.
     */
    private void payStatus(final int payWay) {
        if (payWay == 0) {
            if (!isAmount(totalEt.getText().toString())) {
                Toast.makeText(QuotationActivity.this, "请填写实收金额", Toast.LENGTH_SHORT).show();
            } else {
                final String ss = totalEt.getText().toString().trim();
                if (total != Double.parseDouble(ss)) {
                    DialogUtil.showAlertDialog(QuotationActivity.this, "实收与应收不等,是否继续收费", null, false, new AutoAlertDialog.OnAutoClickListener() {
                        @Override
                        public void clickCancel() {
                            DialogUtil.dissmissAlertDialog();
                        }

                        @Override
                        public void clickOk() {
                            DialogUtil.dissmissAlertDialog();
                            if (Double.parseDouble(ss) > total) {
                                showDia(payWay, Float.parseFloat(ss));
                            } else {
                                if (payWay == 0) {
                                    sendBillToHome(Float.parseFloat(ss));
                                } else {
                                    pay(payWay, Float.parseFloat(ss));
                                }
                            }
                        }
                    });
                } else {
                    if (Double.parseDouble(ss) > total) {
                        showDia(payWay, Float.parseFloat(ss));
                    } else {
                        if (payWay == 0) {
                            sendBillToHome(Float.parseFloat(ss));
                        } else {
                            pay(payWay, Float.parseFloat(ss));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the suit's orders for this employee. Only a "true" flag continues to settlement; an
     * error or any other flag shows a toast and leaves the quote list empty.
     */
    private void GetWorkorderBy(String suitno, String EmployeeNumber) {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getWorkorderBy(suitno, EmployeeNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<CompletedBean>, Observable<UnilifeTotalResult<CompletedBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<CompletedBean>> call(UnilifeTotalResult<CompletedBean> result) {
                        // Passes each result through unchanged. The subscriber receives it on the
                        // main thread because of observeOn.
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<CompletedBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        Toast.makeText(QuotationActivity.this, "获取成套工单信息失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<CompletedBean> result) {
                        if ("true".equals(result.getFlag())) {
                            // A completed suit shows the close button and loads all its order ids,
                            // so settlement then walks through each one. An incomplete suit leaves
                            // ids empty, and only OrderNo is settled.
                            if (result.getValues().isCompleted()) {
                                findViewById(R.id.andpay).setVisibility(View.VISIBLE);
                                findViewById(R.id.andpay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                // Clearing first limits ids to the entries of this response.
                                ids.clear();
                                ids.addAll(result.getValues().getWorkorderids());
                            } else {
                                findViewById(R.id.andpay).setVisibility(View.GONE);
                            }
                            // Runs only after ids has been filled, so settlement's first call sees
                            // the full list.
                            settlement();
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests the fee lines for one order and chains itself: after each reply, whether success or
     * failure, it calls itself again while index is still inside ids. Requests therefore run one
     * at a time. With empty ids, exactly one request is made, for OrderNo.
     */
    private void settlement() {
        SettlementBody body = new SettlementBody();
        String workorderid;
        if (ids.size() == 0) {
            workorderid = OrderNo;
        } else {
            // Post-increment: the current entry is used and index then points at the next one.
            // With three ids the calls use ids[0], ids[1] and ids[2]; at index 3 the check
            // 3 < 3 fails and the chain stops after the last entry.
            workorderid = ids.get(index++).getHsicrm_workorderid();
        }
        // Region and employee numbers come from stored preferences, and the token is sent as a
        // Bearer header.
        body.setOrderNo(workorderid);
        body.setRegionNo(SpUtils.getRegionCode());
        body.setStoragelocation(storagelocation);
        body.setPersonNo(SpUtils.getEnployeeNumber());
        // Captured in a final local so that the callback draws the card for the order this request
        // was made for, even though index has already moved on.
        final String no = workorderid;
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .settlement(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<PayBeanModel>, Observable<UnilifeTotalResult<PayBeanModel>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<PayBeanModel>> call(UnilifeTotalResult<PayBeanModel> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<PayBeanModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marking the failure blocks online payment later, but the chain still
                        // moves on to the next suit order.
                        isSuccess = false;
                        Toast.makeText(QuotationActivity.this, "获取服务报价信息失败,请检查网络", Toast.LENGTH_SHORT).show();
                        L.e(e.getMessage());
                        if (ids.size() != 0 && index < ids.size()) {
                            settlement();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayBeanModel> result) {
                        // A "true" flag hands the fee data to getExceptionPay, which draws the
                        // card. Any other flag only shows a toast, and nothing is drawn for this
                        // order.
                        if ("true".equals(result.getFlag())) {
                            getExceptionPay(no, result.getValues());
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            isSuccess = false;
                            // For one exact server message, the screen returns to MainActivity
                            // with the activities above it cleared, and then closes.
                            if ("工单已支付".equals(result.getMsg())) {
                                Intent intent = new Intent(QuotationActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                        // This check runs even after finish has been called above, so the chain
                        // continues either way.
                        if (ids.size() != 0 && index < ids.size()) {
                            settlement();
                        }
                    }
                });
    }

    /**
     * Inflates one fee card for order no and appends it to list_item. Each of the three fee groups
     * is shown only when it is non-empty, and each of its lines adds quantity times price to total
     * through mul and add. The group texts are merged into totalFee, and another TextWatcher is
     * attached to totalEt each time a card is drawn.
     */
    private void viewListItem(String no, PayBeanModel result) {
        View layout = View.inflate(this, R.layout.layout_payconut, null);
        TextView orderNo = (TextView) layout.findViewById(R.id.orderno);
        orderNo.setText("工单：" + no);
        // Overwritten by each card, so the notice check below uses the latest card's value.
        warranty = result.getWarranty();
        if (!TextUtils.isEmpty(warranty)) {
            TextView neiwai = (TextView) layout.findViewById(R.id.neiwai);
            neiwai.setVisibility(View.VISIBLE);
            neiwai.setText(warranty);
        }
        ListView listview01 = (ListView) layout.findViewById(R.id.listview01);
        ListView listview02 = (ListView) layout.findViewById(R.id.listview02);
        ListView listview03 = (ListView) layout.findViewById(R.id.listview03);
        List<PayBeanModel.PayBean> basefee = result.getBasefee();
        if (null != basefee && basefee.size() > 0) {
            listview01.setAdapter(new MyAdapter(basefee));
            layout.findViewById(R.id.text01).setVisibility(View.VISIBLE);
            listview01.setVisibility(View.VISIBLE);
        } else {
            listview01.setVisibility(View.GONE);
            layout.findViewById(R.id.text01).setVisibility(View.GONE);
        }
        // A null group is skipped. An empty list adds nothing, and its heading stays hidden.
        if (null != basefee) {
            for (PayBeanModel.PayBean item : basefee) {
                // Example: quantity 3 at price 19.9 gives mul = 59.7, and with total at 40.0
                // before this line, add yields 99.7.
                total = add(total, mul(item.quantity, item.price));
                // The first entry has no leading comma: items A at 50.0 and B at 30.0 give
                // "A50.0元,B30.0元". Material entries additionally append "*" and the quantity.
                if (TextUtils.isEmpty(serviceCategory)) {
                    serviceCategory = serviceCategory + (item.name + item.price + "元");
                } else {
                    serviceCategory = serviceCategory + ("," + item.name + item.price + "元");
                }
            }
        }
        List<PayBeanModel.PayBean> materialfee = result.getMaterialfee();
        if (null != materialfee && materialfee.size() > 0) {
            listview02.setAdapter(new MyAdapter(materialfee));
            layout.findViewById(R.id.text02).setVisibility(View.VISIBLE);
            listview02.setVisibility(View.VISIBLE);
        } else {
            listview02.setVisibility(View.GONE);
            layout.findViewById(R.id.text02).setVisibility(View.GONE);
        }
        if (null != materialfee) {
            for (PayBeanModel.PayBean item : materialfee) {
                total = add(total, mul(item.quantity, item.price));
                if (TextUtils.isEmpty(materialDetail)) {
                    materialDetail = materialDetail + (item.name + item.price + "元*" + item.quantity);
                } else {
                    materialDetail = materialDetail + ("," + item.name + item.price + "元*" + item.quantity);
                }
            }
        }
        List<PayBeanModel.PayBean> addedfee = result.getAddedfee();

        if (null != addedfee && addedfee.size() > 0) {
            listview03.setAdapter(new MyAdapter(addedfee));
            layout.findViewById(R.id.text03).setVisibility(View.VISIBLE);
            listview03.setVisibility(View.VISIBLE);
        } else {
            listview03.setVisibility(View.GONE);
            layout.findViewById(R.id.text03).setVisibility(View.GONE);
        }
        if (null != addedfee) {
            for (PayBeanModel.PayBean item : addedfee) {
                total = add(total, mul(item.quantity, item.price));
                if (TextUtils.isEmpty(addService)) {
                    addService = addService + (item.name + item.price + "元");
                } else {
                    addService = addService + ("," + item.name + item.price + "元");
                }
            }
        }
        // Joins the non-empty summaries with commas in the order service, added, material.
        // Example: service "A50.0元" and material "B10.0元*2", with no added fee, give
        // "A50.0元,B10.0元*2". When all three are empty, totalFee keeps its previous value.
        if (TextUtils.isEmpty(serviceCategory)) {
            if (TextUtils.isEmpty(addService)) {
                if (!TextUtils.isEmpty(materialDetail)) {
                    totalFee = materialDetail;
                }
            } else {
                if (TextUtils.isEmpty(materialDetail)) {
                    totalFee = addService;
                } else {
                    totalFee = addService + "," + materialDetail;
                }
            }
        } else {
            if (TextUtils.isEmpty(addService)) {
                if (TextUtils.isEmpty(materialDetail)) {
                    totalFee = serviceCategory;
                } else {
                    totalFee = serviceCategory + "," + materialDetail;
                }
            } else {
                if (TextUtils.isEmpty(materialDetail)) {
                    totalFee = serviceCategory + "," + addService;
                } else {
                    totalFee = serviceCategory + "," + addService + "," + materialDetail;
                }
            }
        }
        // The notice appears only for service types other than the three named ones, and only when
        // warranty equals the fixed in-warranty text. Once shown, it is never hidden again here.
        if (!"安装".equals(servicetype) && !"咨询".equals(servicetype) && !"设计".equals(servicetype)) {
            if ("保内".equals(warranty)) {
                lvPayNotice.setVisibility(View.VISIBLE);
            }
        }
        // Cards are appended in the order their replies arrive, below any already drawn.
        list_item.addView(layout);
        // Shows the running total of all cards so far, for example 99.7 as "99.70元".
        totalTv.setText(fnum.format(total) + "元");
        // Moves the cursor to the end of whatever has already been typed.
        totalEt.setSelection(totalEt.getText().length());
        totalEt.addTextChangedListener(new TextWatcher() {//监听手动输入金额
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "0" after trimming switches to the settle-only layout with
                // the cash button relabelled. "0.00" or "00" fall into the else branch and bring
                // the online buttons back.
                if ("0".equals(totalEt.getText().toString().trim())) {
                    payException.setVisibility(View.GONE);
                    intellectHome.setVisibility(View.INVISIBLE);
                    weiImage.setVisibility(View.GONE);
                    zhiImage.setVisibility(View.GONE);
                    cash.setVisibility(View.VISIBLE);
                    cash.setText("结算");
                } else {
                    weiImage.setVisibility(View.VISIBLE);
                    zhiImage.setVisibility(View.VISIBLE);
                    intellectHome.setVisibility(View.VISIBLE);
                    // Mirrors appealstauscode for each flag, so typing a non-zero amount restores
                    // the layout chosen from the appeal lookup.
                    if (flag == 1) {
                        cash.setVisibility(View.VISIBLE);
                        cash.setText("现金支付");
                        payException.setVisibility(View.GONE);
                    } else if (flag == 2) {
                        cash.setVisibility(View.GONE);
                        payException.setVisibility(View.GONE);
                    } else if (flag == 3) {
                        cash.setVisibility(View.GONE);
                        payException.setVisibility(View.GONE);
                    } else {
                        if ("不显示".equals(isShow)) {
                            cash.setVisibility(View.GONE);
                            payException.setVisibility(View.VISIBLE);
                        } else {
                            cash.setVisibility(View.VISIBLE);
                            cash.setText("现金支付");
                            payException.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one payment request for OrderNo with payMethod 1, 2 or 3. A cash success shows a
     * closing dialog that returns to MainActivity. An online success opens
     * IntellectualHomePayActivity with the server's url. A flag other than "true" only shows a
     * toast.
     */
    private void pay(int payMethod, float received) {
        // A zero amount is accepted only for cash, which matches the watcher showing just the
        // settle button when the text is "0".
        if (received == 0 && payMethod != 3) {
            Toast.makeText(this, "金额为零，请选择现金支付！", Toast.LENGTH_SHORT).show();
            return;
        }
        PayBody mbody = new PayBody();
        mbody.setPayMethod(payMethod);
        mbody.setStoragelocation(storagelocation);
        mbody.setPersonNo(SpUtils.getEnployeeNumber());
        // Carries the summaries built by viewListItem. It is empty if no card has been drawn.
        mbody.setSubject(totalFee);
        PayBody.PayBodyBean ob = new PayBody.PayBodyBean();
        ob.setOrderNo(OrderNo);
        ob.setRegionNo(SpUtils.getRegionCode());
        ob.setReceived(received);
        // The order list receives exactly one entry, for OrderNo.
        mbody.getOrderList().add(ob);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .pay(mbody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<PayValueBean>, Observable<UnilifeTotalResult<PayValueBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<PayValueBean>> call(UnilifeTotalResult<PayValueBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<PayValueBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(QuotationActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                        // An error message containing "400" sends the user to login. Any other
                        // error only shows the toast.
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayValueBean> result) {
                        if ("true".equals(result.getFlag())) {
                            // payMethod can be read inside the callback because it is never
                            // reassigned, which makes it effectively final.
                            if (payMethod == 3) {
                                growingPay("cashClck", total, String.valueOf(received));
                                Dialog dialog = DialogHelper.getDialogWithInfo(QuotationActivity.this, false, "收款成功", "知道了"
                                        , "", "您可以在工作台>已完成中查看\n已结单列表", true, 3, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(QuotationActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                dialog.show();
                            } else {
                                Intent intent = new Intent(QuotationActivity.this, IntellectualHomePayActivity.class);
                                // The flag extra is 0 for method 1 and 1 for method 2.
                                // sendBillToHome uses 2 for the same activity.
                                if (payMethod == 1) {
                                    growingPay("weChatClck", total, String.valueOf(received));
                                    intent.putExtra("flag", 0);
                                } else if (payMethod == 2) {
                                    growingPay("aliPayClck", total, String.valueOf(received));
                                    intent.putExtra("flag", 1);
                                }
                                // The payment url comes from the server reply and is passed
                                // through to the next screen unchanged.
                                String url = result.getValues().getUrl();
                                tradeNo = result.getValues().getTradeno();
                                intent.putExtra("url", url);
                                intent.putExtra("OrderNo", OrderNo);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts login in a fresh task and removes every activity of
     * the old one, this screen included.
     */
    private void turnToLogin() {
        Intent intent = new Intent(QuotationActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Lists the lines of one fee group. It keeps a reference to the caller's list.
     */
    class MyAdapter extends BaseAdapter {
        List<PayBeanModel.PayBean> list;

        public MyAdapter(List<PayBeanModel.PayBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public PayBeanModel.PayBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call; convertView is not reused.
            View view = View.inflate(QuotationActivity.this, R.layout.item_list_quotation, null);
            TextView item = (TextView) view.findViewById(R.id.item);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView total = (TextView) view.findViewById(R.id.total);
            PayBeanModel.PayBean bean = getItem(position);
            item.setText(bean.name);
            content.setText(bean.price + " x " + bean.quantity);
            // Building from String.valueOf goes through the decimal text, so price 19.9 and
            // quantity 3 print "59.70" rather than a float product with trailing digits.
            BigDecimal b1 = new BigDecimal(String.valueOf(bean.quantity));
            BigDecimal b2 = new BigDecimal(String.valueOf(bean.price));
            double mul = b1.multiply(b2).doubleValue();
            total.setText(fnum.format(mul));
            return view;
        }
    }

    /**
     * Looks up any existing payment-exception appeal before the quote card is drawn. Every path
     * ends in viewListItem.
     */
    private void getExceptionPay(final String no, final PayBeanModel beanModel) {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getExceptionPay(OrderNo, storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<PayExceptionBean>, Observable<DataTotalResult<PayExceptionBean>>>() {
                    @Override
                    public Observable<DataTotalResult<PayExceptionBean>> call(DataTotalResult<PayExceptionBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<PayExceptionBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The card is still drawn with flag unchanged, so the default no-appeal
                        // layout applies.
                        viewListItem(no, beanModel);
                    }

                    @Override
                    public void onNext(DataTotalResult<PayExceptionBean> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (result.getData() != null) {
                                // An empty status means no appeal. "100000004" maps to flag 1,
                                // "100000003" to flag 2, and any other code to flag 3. Both the
                                // field and the button states are set before the card is drawn, so
                                // the watcher attached there starts from the same flag.
                                if (TextUtils.isEmpty(result.getData().getAppealstauscode())) {
                                    flag = 4;
                                    appealstauscode(4);
                                } else if ("100000004".equals(result.getData().getAppealstauscode())) {
                                    flag = 1;
                                    appealstauscode(1);

                                } else if ("100000003".equals(result.getData().getAppealstauscode())) {
                                    flag = 2;
                                    appealstauscode(2);
                                } else {
                                    flag = 3;
                                    appealstauscode(3);
                                }
                            }
                            // A "true" reply without data leaves flag as it was.
                            viewListItem(no, beanModel);
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                            viewListItem(no, beanModel);
                        }
                    }
                });
    }

    /**
     * Files a payment-exception appeal for OrderNo. The actual fee is always sent as 0.0 and total
     * as the total fee. Errors show a short message.
     */
    private void payExceptionAppeal(String appealtypename, String appealtypecode, String exceptiondesc) {
        PayExceptionBody body = new PayExceptionBody();
        body.setActualtotalfee(0.0);
        body.setEmployeenumber(SpUtils.getEnployeeNumber());
        body.setStoragelocation(storagelocation);
        body.setWorkorderid(OrderNo);
        body.setAppealtypename(appealtypename);
        body.setAppealtypecode(appealtypecode);
        body.setExceptiondesc(exceptiondesc);
        // At this moment, total includes every card drawn so far.
        body.setTotalfee(total);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .payExceptionAppeal(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> result) {
                        return Observable.just(result);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(QuotationActivity.this, "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DataTotalResult<String> result) {
                if ("true".equals(result.getSuccess())) {
                    Toast.makeText(QuotationActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // After a successful appeal, the weixin and zhifubao buttons stop reacting to
                    // clicks. This holds because setClickable(false) runs after initListener's
                    // setOnClickListener, which would otherwise have made them clickable again.
                    banOnlinePay(2);
                } else {
                    Toast.makeText(QuotationActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the accepted amount as the bill for OrderNo. On success it opens
     * IntellectualHomePayActivity with flag 2 and no url. The progress dialog is dismissed on both
     * success and error.
     */
    private void sendBillToHome(float fee) {
        DialogUtil.showNetDialog(this, "提交中...", true);
        HomeBillBody body = new HomeBillBody();
        body.setReceivedFee(fee);
        body.setPersonNo(SpUtils.getEnployeeNumber());
        body.setLocation(storagelocation);
        body.setOrderNo(OrderNo);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .sendBill(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        Toast.makeText(QuotationActivity.this, "发送账单失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(result.getFlag())) {
                            Intent intent = new Intent(QuotationActivity.this, IntellectualHomePayActivity.class);
                            intent.putExtra("OrderNo", OrderNo);
                            intent.putExtra("flag", 2);
                            startActivity(intent);
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Queries the payment state of OrderNo. A paid order shows the closing dialog, whose button
     * returns to MainActivity. An unpaid one shows one of two toasts, depending on the reported
     * type.
     */
    private void queryPayStatus() {
        DialogUtil.showNetDialog(this, "查询中...", true);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .queryPay(OrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<PayTypeBean>, Observable<UnilifeTotalResult<PayTypeBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<PayTypeBean>> call(UnilifeTotalResult<PayTypeBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<PayTypeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        Toast.makeText(QuotationActivity.this, "查询失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayTypeBean> result) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(result.getFlag())) {
                            if (result.getValues().isStatus()) {
                                Toast.makeText(QuotationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Dialog dialog = DialogHelper.getDialogWithInfo(QuotationActivity.this, false, "结单成功", "知道了"
                                        , "", "您可以在工作台>已完成中查看\n已结单列表", true, 3, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(QuotationActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                dialog.show();
                            } else {
                                // Type "4" gets its own message. An empty type or any other value
                                // gets the generic not-paid message.
                                if (!TextUtils.isEmpty(result.getValues().getType()) && "4".equals(result.getValues().getType())) {
                                    Toast.makeText(QuotationActivity.this, "用户选择线下支付", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(QuotationActivity.this, "该工单未支付成功(请在用户支付成功后重新查询)", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(QuotationActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A value of 1 makes the two online buttons clickable, and any other value disables them. The
     * views are looked up by id again; they are the same views held in weiImage and zhiImage.
     */
    private void banOnlinePay(int flag) {
        if (flag == 1) {
            findViewById(R.id.zhifubao).setClickable(true);
            findViewById(R.id.weixin).setClickable(true);
        } else {
            findViewById(R.id.zhifubao).setClickable(false);
            findViewById(R.id.weixin).setClickable(false);
        }
    }

    /**
     * Applies the button layout for an appeal flag. 1 disables online pay and shows cash, 2
     * enables online pay and hides cash, 3 disables online pay and hides cash, and anything else
     * is treated as no appeal.
     */
    private void appealstauscode(int flag) {
        if (flag == 1) {
            banOnlinePay(2);
            cash.setVisibility(View.VISIBLE);
            payException.setVisibility(View.GONE);
        } else if (flag == 2) {
            banOnlinePay(1);
            cash.setVisibility(View.GONE);
            payException.setVisibility(View.GONE);
        } else if (flag == 3) {
            banOnlinePay(2);
            cash.setVisibility(View.GONE);
            payException.setVisibility(View.GONE);
        } else {//没有申请
            // With no appeal, an isShow equal to the hide value replaces the cash button with the
            // appeal link.
            if ("不显示".equals(isShow)) {
                cash.setVisibility(View.GONE);
                payException.setVisibility(View.VISIBLE);
            } else {
                cash.setVisibility(View.VISIBLE);
                cash.setText("现金支付");
                payException.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows bitmap in a bottom dialog that ignores outside touches. Its query button runs
     * queryPayStatus, and the close icon dismisses it.
     */
    private void popupBottom(Bitmap bitmap) {
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.bottom_dialog, null);
        ImageView image = (ImageView) root.findViewById(R.id.image);
        ImageView image_close = (ImageView) root.findViewById(R.id.image_close);
        Button query_button = (Button) root.findViewById(R.id.query_button);
        // 设置图片
        image.setImageBitmap(bitmap);
        mCameraDialog.setContentView(root);
        mCameraDialog.setCanceledOnTouchOutside(false);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        query_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPayStatus();
            }
        });
        // The same style serves as the dialog theme and as the window animation.
        mCameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog); // 添加动画
        mCameraDialog.show();
    }

    /**
     * First asks for confirmation and then opens the appeal form. The reason picked in the form is
     * read from DialogHelper.flag when the form is confirmed.
     */
    private void popShow() {
        Dialog dialog = DialogHelper.getDialogWithInfo(QuotationActivity.this, true, "发起在线支付异常申请?"
                , "确定", "取消", "", true, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog1 = DialogHelper.getDialogPayApply(QuotationActivity.this, "在线支付异常申请",
                                "确定", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Options 1 to 3 send a fixed reason text and code with an
                                        // empty description. Option 4 sends the clicked view's tag
                                        // as the description. Any other flag value sends nothing.
                                        if (DialogHelper.flag == 1) {
                                            payExceptionAppeal("已推荐在线支付，用户无手机", "100000001", "");
                                        } else if (DialogHelper.flag == 2) {
                                            payExceptionAppeal("已推荐在线支付，用户无微信、支付宝", "100000002", "");
                                        } else if (DialogHelper.flag == 3) {
                                            payExceptionAppeal("已推荐在线支付，用户要求现金", "100000003", "");
                                        } else if (DialogHelper.flag == 4) {
                                            payExceptionAppeal("其他", "100000004", v.getTag() + "");
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        dialog1.show();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    /**
     * Encodes url as a QR code bitmap with size 400 through CodeUtils.
     */
    public Bitmap createQRcode(String url) {
        return CodeUtils.createQRCode(url, 400);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayMessageEvent message) {
        // Events that arrive while the screen is paused are dropped, so the dialog appears only on
        // a visible screen.
        if (isFront) {
            // The sound plays only when the stored voice setting is on. It uses entry 8 of the
            // sounds loaded by SoundPlayUtils.init.
            if (SpUtils.getVoice()) {
                SoundPlayUtils.play(8);
            }
            Dialog dialog = DialogHelper.getDialogWithInfo(QuotationActivity.this, false, "结单成功", "知道了"
                    , "", "您可以在工作台>已完成中查看\n已结单列表", true, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(QuotationActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Multiplies through Float.toString, so each float keeps its short decimal form: mul(3f,
     * 19.9f) is 3.0 times 19.9, which is exactly 59.7.
     */
    public static double mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) returns 0.3 instead of
     * 0.30000000000000004.
     */
    private static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Sends an analytics event with the order number, the received amount as text and total as a
     * number. Any exception while building or sending it is printed and otherwise ignored.
     */
    public void growingPay(String event, double total, String received) {
        try {
            JSONObject o = new JSONObject();
            o.put("listID", OrderNo);
            o.put("shiPrice", received);
            o.put("yingPrice", total);
            Log.d("==", event + "=" + OrderNo + "," + total + "," + received);
            GrowingIO.getInstance().track(event, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so payment events are shown from this point on.
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so events that arrive while another screen is on top are ignored.
        isFront = false;
    }
}
