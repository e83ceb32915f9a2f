package com.talvotec.module.detail;
import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SystemUtil;
import com.talvotec.widget.KeyboardView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Order handling screen that captures outdoor and indoor unit serials and attaches photos or
 * recordings to a work order.
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    //产品编码
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    //添加内机编码
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLayout;

    //序列号---外机
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    //序列号---外机
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    //序列号---外机
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;


    //序列号---内机
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    //序列号---内机
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    //序列号---内机
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;
    //型号---内机
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;

    //型号---内机
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    //型号---外机
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    //根据产品类型显示序列号布局
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    //内机编码
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;

    //键盘
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;

    /**
     * Replaced on each touch of a serial or product-number field, so it always refers to the field
     * touched last.
     */
    private KeyBoardUtil keyBoardUtil;
    private String productCategoryName;
    /**
     * Starts empty, so the binding check in setSriCodeListener stays off until this is set.
     */
    private String actualServiceType = "";
    private int markFlag = 0;
    private WorkDetailBean workDetailBean;
    private WorkHandleEntity workHandleEntity;
    private WorkHandleBody workHandleBody;
    private PopupWindow mPopWindow;
    /**
     * Content view of mPopWindow. It is non-null once the popup has been built.
     */
    View root = null;

    /**
     * Chooses which serial rows to show from the product category and service type. For
     * air-conditioner installs it also prefills valid serials into the form, the request body and
     * the stored row.
     */
    private void setSriCodeListener(String serviceType) {
        if (NetUtil.isAirConditioner(productCategoryName)) {//是空调
            if ("安装".equals(serviceType)) {//是安装
                layout_product_nox.setVisibility(View.VISIBLE);
                layout_product_nop.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.VISIBLE);
                layoutProductNei.setVisibility(View.VISIBLE);
                tvNeiCode.setText("内机编码");
                tvNeiModel.setText("内机型号");

                String serialnumber = workDetailBean.getHsicrm_serialnumber();
                // Accepts only strings made of ASCII letters and digits that contain at least one
                // of each. "AB12" passes, while "1234", "ABCD" and "AB-12" do not. Every serial
                // below goes through the same pattern, so a serial is prefilled, added to the body
                // and saved only when it passes.
                if (!TextUtils.isEmpty(serialnumber) && serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                    prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                    setEnableSerialnumberWai(false);

                    workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                    workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                    workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());

                    // The product code list is cleared only here. When the outdoor serial fails
                    // the pattern, the indoor entries below are appended to whatever the list
                    // already holds. When it passes, the outdoor entry is always first.
                    workHandleBody.getProduct_code().clear();
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                    productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                    productCode.setSerialNumberDescription("外机");//遍码描述
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());//产品大类
                    }
                    workHandleBody.getProduct_code().add(productCode);

                    // This tests the field actualServiceType, not the serviceType argument. The
                    // field starts as "", so the binding check runs only after it has been set to
                    // "安装".
                    if ("安装".equals(actualServiceType)){
                        checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
                    }
                } else {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                }

                List<WorkDetailBean.NJserialnumber> njserialnumber = workDetailBean.getHsicrm_NJserialnumber();
                if (njserialnumber != null && njserialnumber.size() > 0) {
                    if (!TextUtils.isEmpty(njserialnumber.get(0).getHsicrm_NJserialnumber()) && njserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(njserialnumber.get(0).getHsicrm_NJserialnumber());
                        prodModelNei.setText(njserialnumber.get(0).getHsicrm_NJproductmodelname());

                        setEnableSerialnumberNei(false);
                    }

                    // Entry 0 fills et_no_nei and entries from index 1 on go through addScan. The
                    // container is emptied only when there are extra entries, so with a single
                    // indoor serial any rows already in it are kept.
                    if (njserialnumber.size() > 1) {
                        prodNOLayout.removeAllViews();

                        for (int i = 1; i < njserialnumber.size(); i++) {
                            if (TextUtils.isEmpty(njserialnumber.get(i).getHsicrm_NJserialnumber())
                                    || !njserialnumber.get(i).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                                continue;
                            }
                            addScan(njserialnumber.get(i).getHsicrm_NJserialnumber());
                        }
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }

                if (njserialnumber != null && njserialnumber.size() > 0) {
                    for (WorkDetailBean.NJserialnumber bean : njserialnumber) {
                        if (TextUtils.isEmpty(bean.getHsicrm_NJserialnumber())) continue;
                        if (bean.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//内机序列号
                            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                            productCode.setHsicrm_serialnumber(bean.getHsicrm_NJserialnumber());
                            productCode.setHsicrm_productmodelcode(bean.getHsicrm_NJproductmodelcode());
                            productCode.setHsicrm_productmodelname(bean.getHsicrm_NJproductmodelname());
                            productCode.setSerialNumberDescription("内机");//遍码描述
                            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());//产品大类
                            }
                            workHandleBody.getProduct_code().add(productCode);
                        }
                    }
                }

                if (!TextUtils.isEmpty(serialnumber) && serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//外机序列号
                    workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                    workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                    workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
                }

                if (njserialnumber != null && njserialnumber.size() > 0) {
                    String s1 = "";
                    String s2 = "";
                    String s3 = "";

                    for (WorkDetailBean.NJserialnumber bean : njserialnumber) {
                        if (TextUtils.isEmpty(bean.getHsicrm_NJserialnumber())) continue;
                        if (bean.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//内机序列号
                            // Example: accepted indoor serials "A1" and "B2" build "A1,B2,", and
                            // the trailing comma is cut to save "A1,B2". s2 and s3 get one comma
                            // per accepted serial as well, so the three lists stay aligned by
                            // position. Testing only s1 is enough, because any accepted serial has
                            // at least two characters.
                            s1 += bean.getHsicrm_NJserialnumber() + ",";
                            s2 += bean.getHsicrm_NJproductmodelcode() + ",";
                            s3 += bean.getHsicrm_NJproductmodelname() + ",";
                        }
                    }
                    if (s1.length() > 1) {
                        workHandleEntity.setHsicrm_serialnumber02(s1.substring(0, s1.length() - 1));
                        workHandleEntity.setHsicrm_productmodelcode02(s2.substring(0, s2.length() - 1));
                        workHandleEntity.setHsicrm_productmodelname02(s3.substring(0, s3.length() - 1));
                    }
                }
                //更新数据库
                WorkOrderHandleDao.updateData(workHandleEntity);

                et_no_nei.setOnTouchListener((v, event) -> {
                    try {
                        // Turns off the system input method for this field so only the custom
                        // keyboard appears. If the reflective call fails, the error is only
                        // printed, and closing an active system keyboard below is what remains.
                        Method method2 = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method2.setAccessible(true);
                        method2.invoke(et_no_nei, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_nei);
                    }
                    // A new KeyBoardUtil is built on every touch and replaces the previous one.
                    // Nonempty text is posted with code 6. Code 6 is posted only from the indoor
                    // serial field, 5 only from the outdoor serial and 4 only from the product
                    // number, so the code is what tells the fields apart in the event.
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();

                    return false;
                });

                et_no_wai.setOnTouchListener((v, event) -> {
                    try {
                        Method method2 = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method2.setAccessible(true);
                        method2.invoke(et_no_wai, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_wai.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_wai);
                    }

                    // Outdoor serial input is posted with code 5; empty text is not posted.
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_wai, (v1, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(5, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();
                    return false;
                });
            } else {
                // Other air-conditioner service types get no layout changes here. They bind the
                // product-number and indoor-serial fields the same way as the non-air-conditioner
                // branch.
                orderIdentifyWork();
                et_product_no.setOnTouchListener((v, event) -> {
                    try {
                        Method method2 = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method2.setAccessible(true);
                        method2.invoke(et_product_no, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_product_no.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_product_no);
                    }

                    keyboardParent.setVisibility(View.VISIBLE);

                    // Product number input is posted with code 4; empty text is not posted.
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_product_no, (v1, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(4, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();
                    return false;
                });

                et_no_nei.setOnTouchListener((v, event) -> {
                    try {
                        Method method2 = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method2.setAccessible(true);
                        method2.invoke(et_no_nei, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_nei);
                    }
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();

                    return false;
                });
            }
        } else {//不是空调
            // Non-air-conditioner orders leave layouts, prefilled values and the database row
            // untouched here.
            orderIdentifyWork();
            et_product_no.setOnTouchListener((v, event) -> {
                try {
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                    method.setAccessible(true);
                    method.invoke(et_product_no, new Object[]{false});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                et_product_no.onTouchEvent(event);//调用EditText本身的onTouch事件

                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_product_no);
                }

                keyboardParent.setVisibility(View.VISIBLE);

                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_product_no, (v1, s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(4, s));
                    }
                });
                keyBoardUtil.showKeyboard();
                return false;
            });

            et_no_nei.setOnTouchListener((v, event) -> {
                try {
                    Method method2 = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                    method2.setAccessible(true);
                    method2.invoke(et_no_nei, new Object[]{false});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                    }
                });
                keyBoardUtil.showKeyboard();

                return false;
            });
        }
    }

    /**
     * 验证是否绑定U家
     */
    private void checkUHomeBind(String serialnumber) {
        // An empty serial sends no request and leaves the bound flag unchanged.
        if (TextUtils.isEmpty(serialnumber)) {
            return;
        }
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + serialnumber + "\"}");
        Request request = new Request.Builder()
                .url(HttpConstant.BASE_URL + "v1/settle/CheckUHomeBind")
                .post(body)
                .build();
        // enqueue delivers both callbacks off the main thread. Each result is posted to the main
        // looper before it touches workHandleBody, so the body is only written on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    workHandleBody.setHsicrm_isbound(false);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                new Handler(Looper.getMainLooper()).post(()->{
                    // The order counts as bound only when the raw body contains both "isSuccess:1"
                    // and "message:'Y'" as plain text. Any other body, and any network failure,
                    // sets it to false. Only a bound result clears the unbound reason.
                    if (json.contains("isSuccess:1")) {
                        if (json.contains("message:'Y'")) {
                            workHandleBody.setHsicrm_isbound(true);
                            workHandleBody.setHsicrm_unboundreasonname("");
                        } else {
                            workHandleBody.setHsicrm_isbound(false);
                        }
                    } else {
                        workHandleBody.setHsicrm_isbound(false);
                    }

                });
            }
        });
    }

    /**
     * 显示底部弹窗
     */
    private void showPopupWindow(final int id) {
        // The popup and its click listeners are built once. Later calls only adjust button
        // visibility and show it again.
        if (mPopWindow == null) {
            //设置contentView
            root = View.inflate(WorkOrderAirProcessActivity.this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);

            View btn_add_photo_from_camera = root.findViewById(R.id.btn_takephoto);
            View btn_add_photo_from_local = root.findViewById(R.id.btn_album);
            View btn_add_application = root.findViewById(R.id.btn_application);
            View btn_record = root.findViewById(R.id.btn_voice);
            View btn_cancel = root.findViewById(R.id.btn_cancel);
            btn_add_application.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // markFlag records which action was chosen: 1 gallery (request
                                // 107), 0 camera, 2 album, 4 recording (request 111). It is set,
                                // and the popup dismissed, only when every requested permission is
                                // granted. On denial both stay as they were.
                                markFlag = 1;
                                Intent intent = new Intent(WorkOrderAirProcessActivity.this, GalleryActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, 107);
                                mPopWindow.dismiss();
                            }
                        });
            });

            btn_add_photo_from_camera.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 0;
                                openCamera();
                                mPopWindow.dismiss();
                            }
                        });

            });
            btn_add_photo_from_local.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 2;
                                openAlbum();
                                mPopWindow.dismiss();
                            }
                        });
            });
            btn_record.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 4;
                                startActivityForResult(new Intent(WorkOrderAirProcessActivity.this, SoundRecoderActivity.class), 111);
                                mPopWindow.dismiss();
                            }
                        });
            });
            btn_cancel.setOnClickListener(v -> mPopWindow.dismiss());
        }

        if (root != null) {
            EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();

            // The album button is shown only when hsicrm_albums is present and is not "是". A
            // missing bean or value hides it.
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    root.findViewById(R.id.btn_album).setVisibility(View.GONE);
                } else {
                    root.findViewById(R.id.btn_album).setVisibility(View.VISIBLE);
                }
            } else {
                root.findViewById(R.id.btn_album).setVisibility(View.GONE);
            }

            // An id of -1 hides the voice button; any other id shows it.
            if (id == -1) {
                root.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            } else {
                root.findViewById(R.id.btn_voice).setVisibility(View.VISIBLE);
            }
        }


        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // The window behind is dimmed to 0.4 while the popup shows, and dismissal restores 1.0.
        // The dismiss listener is set again on each call and replaces the previous one.
        mPopWindow.setOnDismissListener(() -> {
            SystemUtil.setBackgroundAlpha(WorkOrderAirProcessActivity.this, 1.0f);
        });
        SystemUtil.setBackgroundAlpha(this, 0.4f);

    }

    /**
     * 设置内机序列号
     */
    private void setEnableSerialnumberNei(boolean isEnable) {
        // Disabled means the serial came prefilled from the order. Exactly one of tv_no_nei and
        // tv_no_del_nei is visible at a time.
        et_no_nei.setEnabled(isEnable);
        if (isEnable) {
            tv_no_nei.setVisibility(View.VISIBLE);
            tv_no_del_nei.setVisibility(View.GONE);
        } else {
            tv_no_nei.setVisibility(View.GONE);
            tv_no_del_nei.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置外机序列号
     */
    private void setEnableSerialnumberWai(boolean isEnable) {
        // Disabled means the serial came prefilled from the order. Exactly one of tv_no_wai and
        // tv_no_del is visible at a time.
        et_no_wai.setEnabled(isEnable);
        if (isEnable) {
            tv_no_wai.setVisibility(View.VISIBLE);
            tv_no_del.setVisibility(View.GONE);
        } else {
            tv_no_wai.setVisibility(View.GONE);
            tv_no_del.setVisibility(View.VISIBLE);
        }
    }
}
