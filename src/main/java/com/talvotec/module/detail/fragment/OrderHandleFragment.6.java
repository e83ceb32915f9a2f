package com.talvotec.module.detail.fragment;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles serial-number entry for a work order, keeping workHandleBody (the request) and
 * workHandleEntity (the local record) in step as rows are added, checked or removed.
 */
@Instrumented
public class OrderHandleFragment extends Fragment {

    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;


    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_product_model)
    EditText prodModel;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;


    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    @BindView(R.id.binding_grid)
    GridView binding_grid;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.tv_no_nei_add)
    TextView tv_no_nei_add;

    //双层网内
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    private EditText et_no_nei_x;

    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;


    private String storagelocation;
    private String industrycode;
    private String productcategoryName;
    private String productcategoryCode;
    private String workorderNo;
    private String workId;
    private int prodNO_ResId;
    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;
    private ProgressDialog progressDialog2;
    private String acturalServiceType = "";

    /**
     * True makes the current extra row and the inner model editable, shows its scan button and
     * hides its delete button. False locks them and shows delete instead.
     */
    private void setEnableSerialnumberNeiX(boolean enableSerialnumberNeiX) {
        et_no_nei_x.setEnabled(enableSerialnumberNeiX);
        prodModelNei.setEnabled(enableSerialnumberNeiX);
        if (enableSerialnumberNeiX) {
            tv_no_nei_x.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.VISIBLE);
            tv_no_nei_x_del.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.GONE);
        } else {
            tv_no_nei_x.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.GONE);
            tv_no_nei_x_del.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.VISIBLE);
        }
    }

    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;

    private void addScan(String serialnum) {
        // Skips adding a blank row while the newest extra row is still empty. A row carrying a
        // serial, or the first row when none exists yet, is always added.
        if (TextUtils.isEmpty(serialnum) && et_no_nei_x != null && TextUtils.isEmpty(et_no_nei_x.getText().toString().trim()))
            return;
        View inflate = View.inflate(getActivity(), R.layout.item_nei_no, null);

        final EditText editText = (EditText) inflate.findViewById(R.id.et_no);
        final TextView tv_scan = (TextView) inflate.findViewById(R.id.tv_no);
        final TextView tv_del = (TextView) inflate.findViewById(R.id.tv_no_del);

        tv_scan.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            prodNO_ResId = R.id.tv_no_nei_add;
            doCapture();
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on the Enter key-up, so one key press triggers one check. Actions with
                // a null event are ignored. True is returned in every case, so the action is
                // always consumed.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String trim = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        prodNO_ResId = R.id.tv_no_nei_add;
                        // Needs both letters and digits and nothing else. "AB12" passes; "1234",
                        // "ABCD" and "AB-12" are rejected.
                        if (!trim.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                            // Resets the target id so a later check is not routed to this row.
                            prodNO_ResId = 0;
                            Toast mToast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                            mToast.show();
                            VdsAgent.showToast(mToast);
                            return true;
                        }
                        checkSerialnumber(trim);
                    }
                }
                return true;
            }
        });

        tv_del.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Only et_no_nei_x and tv_no_nei_x are cleared here. Later duplicate resets then skip
            // the extra-row branch through its null check.
            et_no_nei_x = null;
            tv_no_nei_x = null;
            prodNOLyaout.removeView(inflate);

            String trim = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                // Order matters: drop the serial from the body, rebuild the 02 fields from what is
                // left, then persist the entity.
                delSerialnuberWorkHandleBody(trim);
                updataSerialnumberNei();
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        });

        // The newest row becomes the current extra row. setEnableSerialnumberNeiX and the
        // duplicate reset in checkSerialnumber act only on it, not on older rows.
        et_no_nei_x = editText;
        tv_no_nei_x = tv_scan;
        tv_no_nei_x_del = tv_del;

        if (!TextUtils.isEmpty(serialnum)) {
            editText.setText(serialnum);
            setEnableSerialnumberNeiX(false);
        }

        prodNOLyaout.addView(inflate);
    }


    private void delSerialnuberWorkHandleBody(String trim) {

        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        WorkHandleBody.ProductCode prodCodeTemp = null;
        // Keeps the last match and removes it after the loop, so the list is not changed while it
        // is being iterated.
        for (WorkHandleBody.ProductCode s : product_code) {
            if (s.getHsicrm_serialnumber().equals(trim)) {
                prodCodeTemp = s;
            }
        }
        if (prodCodeTemp != null) {
            product_code.remove(prodCodeTemp);
        }
    }

    //将网内机编同步到本地数据02字段
    private void updataSerialnumberNei() {
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        //本地数据01中的机编不计入02
        String hsicrm_serialnumber01 = workHandleEntity.getHsicrm_serialnumber01();

        if (!TextUtils.isEmpty(hsicrm_serialnumber01)) {
            // Works on a copy so that leaving out the 01 serial does not change the body's own
            // list.
            product_code = new ArrayList<>();
            product_code.addAll(workHandleBody.getProduct_code());
            WorkHandleBody.ProductCode prodCodeTemp = null;
            for (WorkHandleBody.ProductCode s : product_code) {
                if (s.getHsicrm_serialnumber().equals(hsicrm_serialnumber01)) {
                    prodCodeTemp = s;
                }
            }
            if (prodCodeTemp != null) {
                product_code.remove(prodCodeTemp);
            }
        }

        String serialnumber = "";
        String productmodelcode = "";

        // Builds comma-joined lists and trims the trailing comma. Serials "A1","B2" give "A1,B2".
        // An empty list leaves both 02 fields as "".
        if (product_code.size() > 0) {
            for (WorkHandleBody.ProductCode s : product_code) {
                serialnumber = serialnumber + s.getHsicrm_serialnumber() + ",";
                productmodelcode = productmodelcode + s.getHsicrm_productmodelcode() + ",";
            }
            serialnumber = serialnumber.substring(0, serialnumber.length() - 1);
            productmodelcode = productmodelcode.substring(0, productmodelcode.length() - 1);
        }


        workHandleEntity.setHsicrm_serialnumber02(serialnumber);
        workHandleEntity.setHsicrm_productmodelcode02(productmodelcode);
    }

    private void doCapture() {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions
                .requestEach(Manifest.permission.CAMERA)

                .subscribe(permission -> {
                    if (permission.granted) {// 用户已经同意该权限
                        // Posts KeyBoardMessageEvent code 21 before the scanner opens. The scan
                        // result comes back to this fragment with request code 188.
                        EventBus.getDefault().post(new KeyBoardMessageEvent(21, ""));
                        startActivityForResult(new Intent(getContext(), CustomCaptureActivity.class), 188);
                    } else if (!permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，并且选中『不再询问』
                        Toast mToast = Toast.makeText(getActivity(), "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                    }
                });

    }

    private void checkUHomeBind(String sn) {
        if (TextUtils.isEmpty(sn))
            return;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + sn + "\"}");
        String url = HttpConstant.BASE_URL + "v1/settle/CheckUHomeBind";
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp callbacks run off the main thread, so view and body updates are posted to
                // the main looper. A network failure counts as not bound and shows the binding
                // layout.
                new Handler(Looper.getMainLooper()).post(() -> {
                    layout_binding.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                    workHandleBody.setHsicrm_isbound(false);
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread before posting, because string() blocks
                // and the body can be read only once.
                final String string = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Checked by raw substring. Only a reply containing both "isSuccess:1" and
                    // "message:'Y'" counts as bound; anything else shows the binding layout and
                    // marks it unbound.
                    if (string.contains("isSuccess:1")) {
                        if (string.contains("message:'Y'")) {
                            layout_binding.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layout_binding, View.GONE);
                            binding_grid.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
                            workHandleBody.setHsicrm_isbound(true);
                            workHandleBody.setHsicrm_unboundreasonname("");
                            workHandleBody.setHsicrm_unboundreasonname("");
                        } else {
                            layout_binding.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                            workHandleBody.setHsicrm_isbound(false);
                        }
                    } else {
                        layout_binding.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                        workHandleBody.setHsicrm_isbound(false);
                    }
                });
            }
        });
    }

    private void checkSerialnumber(final String SList) {
        //这里需要在校验机编的时候拦截
        boolean contains = productcategoryName.contains("空调");
        if (contains && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            List<WorkHandleBody.ProductCode> productCodes = workHandleBody.getProduct_code();
            boolean isExist = false;
            for (WorkHandleBody.ProductCode t : productCodes) {
                if (SList.equals(t.getHsicrm_serialnumber())) {
                    isExist = true;
                    break;
                }
            }
            if (isExist||SList.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast mToast = Toast.makeText(getActivity(), "该机编已添加", Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
                // Clears the field that started the check. tv_no_wai clears the outer field; any
                // other id clears the inner field and the current extra row.
                switch (prodNO_ResId) {
                    case R.id.tv_no_wai:
                        et_no_wai.setText(null);
                        prodModelWai.setText(null);
                        setEnableSerialnumberWai(true);
                        break;
                    default:
                        et_no_nei.setText(null);
                        prodModelNei.setText(null);
                        setEnableSerialnumberNei(true);
                        //双层网内
                        if (et_no_nei_x != null) {
                            et_no_nei_x.setText(null);
                            setEnableSerialnumberNeiX(true);
                        }
                        break;
                }
                prodNO_ResId = 0;
                return;
            }
        } else if (SList.equals(workHandleBody.getHsicrm_serialnumber())) {
            // For 鉴定（用户） orders whose main serial starts with CEAAJ4002, the main serial is kept.
            // The inner field is cleared only when the check came from tv_no_nei. The duplicate
            // toast shows on both paths.
            if ("鉴定（用户）".equals(acturalServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim())
                    && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
                if (prodNO_ResId == R.id.tv_no_nei) {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }
            } else {
                et_product_no.setText(null);
                prodModel.setText(null);
                setEnableSerialnumber(true);
            }
            Toast mToast = Toast.makeText(getActivity(), "该机编已添加", Toast.LENGTH_SHORT);
            mToast.show();
            VdsAgent.showToast(mToast);
            return;
        }
        //服务端校验机编
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(SList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast mToast = Toast.makeText(getActivity(), "校验失败", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> result) {
                        // Acceptance chain: flag "true", is_exist "存在", then either no category on
                        // the order, or the same industry code and the same category code. A
                        // differing category asks the user before changing it.
                        if ("true".equals(result.getFlag())) {
                            ProductInfoBean bean = result.getValues();
                            if ("存在".equals(bean.getIs_exist())) {
                                // With no category code on the order, the serial is accepted
                                // without comparing industry or category.
                                if (TextUtils.isEmpty(productcategoryCode)) {
                                    handleSerialnumber(bean, SList);
                                } else {
                                    String hsicrm_code = bean.getHsicrm_code();
                                    if (!TextUtils.isEmpty(hsicrm_code) && hsicrm_code.equals(industrycode)) {
                                        String productcategorycode = bean.getHsicrm_productcategorycode();
                                        if (!TextUtils.isEmpty(productcategorycode) && productcategorycode.equals(productcategoryCode)) {
                                            handleSerialnumber(bean, SList);
                                        } else if (TextUtils.isEmpty(productcategorycode)) {
                                            setNullSerialnumber();
                                            ShowToast.show("获取产品大类为空");
                                        } else {
                                            // Confirm sends a category-change request. Cancel
                                            // clears the serial.
                                            Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(getContext(), true, "提示", "确定", "取消",
                                                    "是否将产品大类" + productcategoryName + "修改为" + bean.getHsicrm_productcategoryname() + "，请谨慎操作！", true,
                                                    3, v -> {
                                                        VdsAgent.lambdaOnClick(v);
                                                        ChangeProductBody changeProductBody = new ChangeProductBody();
                                                        changeProductBody.setHsicrmErrortypecode("CHG_PCAT");
                                                        changeProductBody.setHsicrmPreviousproductcategorycode(productcategoryCode);
                                                        changeProductBody.setHsicrmPreviousproductcategoryname(productcategoryName);
                                                        changeProductBody.setHsicrmProductcategorycode(bean.getHsicrm_productcategorycode());
                                                        changeProductBody.setHsicrmProductcategoryname(bean.getHsicrm_productcategoryname());
                                                        changeProductBody.setHsicrmStoragelocation(storagelocation);
                                                        changeProductBody.setHsicrmWorkorderid(workorderNo);
                                                        changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase());
                                                        changeProductBody.setServiceId(SpUtils.getServicestationid());
                                                        changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                        changeProductBody.setHsicrmErrortypename("产品大类");
                                                        changeProductBody.setHsicrmIndustrycode(bean.getHsicrm_code());
                                                        changeProductBody.setHsicrmIndustryname(bean.getHsicrm_name());
                                                        changeProductBody.setHsicrmChangeproductcategory(true);
                                                        changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                        changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                        changeProductCategory(changeProductBody, bean, SList);
                                                    }, v -> {
                                                        VdsAgent.lambdaOnClick(v);
                                                        setNullSerialnumber();
                                                    });
                                            dialogWithInfo.show();
                                            VdsAgent.showDialog(dialogWithInfo);
                                        }

                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                setNullSerialnumber();
                                Toast mToast = Toast.makeText(getActivity(), bean.getIs_exist(), Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast mToast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            mToast.show();
                            VdsAgent.showToast(mToast);
                        }


                    }
                });
    }

    private void changeProductCategory(ChangeProductBody changeProductBody, ProductInfoBean bean, final String SList) {
        // One progress dialog is created once and reused for later calls.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载...");
        }
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .appChangeProduct(changeProductBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is cancelled on both error and reply, so it never stays up
                        // after the request ends.
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        if ("true".equals(result.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            // The order's category fields are replaced only after the server
                            // confirms. Later checks then compare against the new category before
                            // the serial is applied.
                            productcategoryName = bean.getHsicrm_productcategoryname();
                            productcategoryCode = bean.getHsicrm_productcategorycode();
                            handleSerialnumber(bean, SList);
                        } else {
                            setNullSerialnumber();
                            ShowToast.show("" + result.getError());
                        }
                    }
                });
    }
}
