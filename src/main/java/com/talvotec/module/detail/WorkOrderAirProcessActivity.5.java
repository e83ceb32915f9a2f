package com.talvotec.module.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.detailhandle.body.PayBeanModel;
import com.talvotec.module.detailhandle.body.PayBody;
import com.talvotec.module.detailhandle.body.PayValueBean;
import com.talvotec.module.detailhandle.body.SettlementBody;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private WorkDetailBean workDetailBean;
    private String workId;
    private String storageLocation;
    private String workOrderNo;
    private WorkHandleEntity workHandleEntity;
    private WorkHandleBody workHandleBody;
    /**
     * Starts as true, so a successful submit goes to settlement unless this flag is cleared.
     */
    public boolean isCharge = true;
    public AMapLocationClient mLocationClient;
    AttachmentEntityDao attachmentEntityDao;//获取数据库操作的对象

    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;//购买时间

    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogSave;

    private void workOrderInfoSubmit() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workOrderInfoSubmit(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        // Both dialogs are cancelled here because an error can come from either
                        // the save path or the submit path.
                        if (progressDialogSave != null) {
                            if (progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                        // Session expiry is detected by "400" or "401" appearing anywhere in the
                        // error message text. A match clears the task and opens login.
                        if (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        // Only progressDialog is cancelled on a response. progressDialogSave stays
                        // as it is on this path.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        growingIo("doSubmitClck");
                        if ("true".equals(result.getFlag())) {
                            // Routing after a successful submit. A service type name containing
                            // "鉴定" and a name exactly equal to "换机" or "退机" both end on the
                            // PC-side notice. The rest go to settlement when isCharge is set, and
                            // to QuotationActivity otherwise.
                            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(WorkOrderAirProcessActivity.this)
                                        .setTitle("提示")
                                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            VdsAgent.lambdaOnDialogClick(dialog, which);
                                            finish();
                                        });
                                AlertDialog dlg = builder.show();
                                VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder, dlg);
                                // Touching outside does not dismiss the notice, so the confirm
                                // button, which finishes the screen, is the expected way out.
                                dlg.setCanceledOnTouchOutside(false);
                            } else {
                                if ("换机".equals(workHandleEntity.getHsicrm_actualservicetypename()) || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(WorkOrderAirProcessActivity.this)
                                            .setTitle("提示")
                                            .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                            .setPositiveButton("确定", (dialog, which) -> {
                                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                                finish();
                                            });
                                    AlertDialog dlg = builder.show();
                                    VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder, dlg);
                                    dlg.setCanceledOnTouchOutside(false);
                                } else {
                                    if (isCharge) {
                                        //提交成功,调用结算接口
                                        settlement();
                                    } else {
                                        Intent intent = new Intent(WorkOrderAirProcessActivity.this, QuotationActivity.class);
                                        intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
                                        intent.putExtra("OrderNo", workOrderNo);
                                        intent.putExtra("storagelocation", storageLocation);
                                        intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
                                        EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                                        if (signBean != null){
                                            // The quotation screen receives the sign bean's cash
                                            // flag. It falls back to "显示" when the order has no
                                            // sign bean.
                                            intent.putExtra("isShow", signBean.getHsicrm_ifCash());
                                        }else {
                                            intent.putExtra("isShow", "显示");
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast((Toast) toast);
                        }
                    }
                });
    }

    /**
     * 结算
     */
    private void settlement() {
        // Settlement uses the pay base URL, not the submit URL. Region and employee number are
        // read from SpUtils at call time.
        SettlementBody body = new SettlementBody();
        body.setOrderNo(workOrderNo);
        body.setRegionNo(SpUtils.getRegionCode());
        body.setStoragelocation(storageLocation);
        body.setPersonNo(SpUtils.getEnployeeNumber());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .settlement(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<PayBeanModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "获取服务报价信息失败,请检查网络", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast((Toast) toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayBeanModel> result) {
                        // A successful settlement always leads to the zero-charge confirmation.
                        // The returned PayBeanModel is not read here, and confirming pays with
                        // method 3 and an amount of 0.
                        if ("true".equals(result.getFlag())) {
                            //金额为0的提示
                            Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "本条工单收费为零,确定要继续?", "确定", "取消", "", true, 3,
                                    v -> {
                                        VdsAgent.lambdaOnClick(v);
                                        pay(3, 0f);
                                    }, v -> {
                                        VdsAgent.lambdaOnClick(v);
                                    });
                            dialog.show();
                            VdsAgent.showDialog((Dialog) dialog);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast((Toast) toast);
                            // This message means there is nothing left to settle. The app returns
                            // to MainActivity with CLEAR_TOP, which removes the order screens
                            // above it.
                            if ("工单已支付".equals(result.getMsg())) {
                                Intent intent = new Intent(WorkOrderAirProcessActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 支付
     * 支付请求
     */
    private void pay(int type, float amt) {
        PayBody payBody = new PayBody();
        payBody.setPayMethod(type);
        payBody.setStoragelocation(storageLocation);
        payBody.setPersonNo(SpUtils.getEnployeeNumber());
        PayBody.PayBodyBean bodyBean = new PayBody.PayBodyBean();
        bodyBean.setOrderNo(workOrderNo);
        bodyBean.setRegionNo(SpUtils.getRegionCode());
        bodyBean.setReceived(amt);
        // A single order entry is added, carrying the received amount passed in.
        payBody.getOrderList().add(bodyBean);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .pay(payBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<PayValueBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast((Toast) toast);
                        if (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayValueBean> result) {
                        if ("true".equals(result.getFlag())) {
                            // Only method 3 gets a success dialog. Any other method shows nothing
                            // on success, and its failure toast comes from the else branch.
                            if (type == 3) {
                                Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, false, "收款成功", "知道了", "", "您可以在工作台>已完成中查看\n已结单列表", true, 3,
                                        v -> {
                                            VdsAgent.lambdaOnClick(v);
                                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }, v -> {
                                            VdsAgent.lambdaOnClick(v);
                                        });
                                dialog.show();
                                VdsAgent.showDialog((Dialog) dialog);
                            }
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast((Toast) toast);
                        }
                    }
                });
    }

    /**
     * The response is ignored, and errors are swallowed.
     */
    private void sendChuangKe() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workOrderNo, SpUtils.getRegionCode(),storageLocation,SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<String> result) {
                    }
                });
    }

    /**
     * 再次登录
     */
    private void turnToLogin() {
        Intent intent1 = new Intent(WorkOrderAirProcessActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the whole task, so pressing back from login
        // cannot return to the order screens.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent1);
        finish();
    }

    /**
     * 购买时间选择
     */
    private void setListener() {
        prodBuyTime.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            TimePickerView pvTime = new TimePickerView.Builder(this, (date, v1) -> {
                // Future dates are rejected by comparing against the current moment. The picked
                // date is then not stored anywhere.
                if (date.getTime() > new Date().getTime()){
                    Toast toast = Toast.makeText(this, "请选择正确的购买日期", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast((Toast) toast);
                    return;
                }
                // Produces a four-digit year, a two-digit month and a two-digit day joined by
                // hyphens. The same string goes to the body, the entity and the local database.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String buyTime = format.format(date);
                prodBuyTime.setText(buyTime);
                workHandleBody.setHsicrm_salesdate(buyTime);
                workHandleEntity.setHsicrm_salesdate(buyTime);
                // Persists immediately, so the chosen date survives leaving the screen before
                // saving.
                WorkOrderHandleDao.updateData(workHandleEntity);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setSubmitColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(0xEEFFFFFF)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
            // The picker always opens on today rather than on a previously chosen date.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        });
    }

    /**
     * 上传文件
     * @param attachmentEntity 图片信息
     */
    private void uploadFile(AttachmentEntity attachmentEntity) {
        // The path comes from the attachment record. The file is sent as the multipart field
        // "file" under its own name.
        File file = new File(attachmentEntity.getFileStr());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(">>>", e.getMessage());
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // Only a successful result with a non-empty id moves on to attaching. A
                        // success with empty data ends silently.
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                isUploadAddress(result.getData(),attachmentEntity);
                            }
                        } else {
                            // The application context is used for this toast, so it can still show
                            // if the activity has gone by the time the response arrives.
                            Toast toast = Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast((Toast) toast);
                        }
                    }
                });
    }

    private boolean isZeroMark = false;
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    /**
     * Parks the upload result when the photo has no position. Only both coordinates being exactly
     * the string "0.0" counts; a single zero coordinate goes straight to attachFileCreate. The id
     * and entity are kept in fields because startLocation delivers its fix asynchronously through
     * the AMapLocationListener this class implements.
     */
    private void isUploadAddress(String id, AttachmentEntity entity){
        if ("0.0".equals(entity.getPhotolatitude()) && "0.0".equals(entity.getPhotolongitude())){
            isZeroMark = true;
            idSupple = id;
            entitySupple = entity;
            mLocationClient.startLocation();
        }else {
            attachFileCreate(id,entity);
        }
    }

    /**
     * Marks the attachment with status "1" and the current time, writes it back, and posts
     * PhotoMessageEvent(1) so subscribers can refresh.
     */
    private void handleAttachmentEntity(AttachmentEntity entity) {
        entity.setStatus("1");
        entity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(entity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    /**
     * GrowingIO
     */
    public void growingIoFile(String name ,String listId){
        try{
            JSONObject gio = new JSONObject();
            gio.put("listID",listId);
            GrowingIO.getInstance().track(name,gio);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Any failure here, including a null workDetailBean or a JSON error, is only printed, so
     * tracking never interrupts the submit flow.
     */
    public void growingIo(String name){
        try{
            JSONObject gio = new JSONObject();
            gio.put("listID",workOrderNo);
            gio.put("serviceTypeClck",workDetailBean.getHsicrm_requireservicetypename());
            gio.put("productID",workDetailBean.getHsicrm_productcategorycode());
            Log.d("==",name+"="+workOrderNo+","+workDetailBean.getHsicrm_requireservicetypename()+","+workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(name,gio);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     */
    private void saveWorkOrder() {
        workHandleBody = getWorkHandleBody();
        // The serial number, model code and model name may be left empty only when the service
        // type name contains "咨询" or "设计". An empty service type name is rejected as well.
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())
                || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String serviceTypeName = workHandleEntity.getHsicrm_actualservicetypename();
            if (TextUtils.isEmpty(serviceTypeName) || (!serviceTypeName.contains("咨询") && !serviceTypeName.contains("设计"))){
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast((Toast) toast);
                return;
            }
        }else {
            String serviceTypeName = workHandleEntity.getHsicrm_actualservicetypename();
            // The exact name "鉴定（用户）" (with full-width parentheses) combined with this serial
            // prefix needs at least two product codes before saving.
            if (!TextUtils.isEmpty(serviceTypeName) && "鉴定（用户）".equals(serviceTypeName)){
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")){
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast((Toast) toast);
                        return;
                    }
                }
            }
        }

        // Identity fields are filled only after the product checks pass, so a rejected save leaves
        // them unset on the body.
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_workorderid(workOrderNo);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storageLocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
            return;
        }
        // The entity is saved locally before the product number check starts. The check starts at
        // index 0 with the serial number from the body.
        progressDialogSave = ProgressDialog.show(this, "", "正在保存...");
        WorkOrderHandleDao.saveData(workHandleEntity);
        checkProductNo(0,workHandleBody.getHsicrm_serialnumber());
    }
}
