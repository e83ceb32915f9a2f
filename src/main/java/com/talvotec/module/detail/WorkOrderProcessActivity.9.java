package com.talvotec.module.detail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.trouble.TroubleCompPopView;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderProcessActivity extends TitleBarActivity implements
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {
    @BindView(R.id.audit_code)
    EditText auditCode;
    @BindView(R.id.complete_address)
    EditText completeAddress;
    @BindView(R.id.delicate_edit)
    EditText delicateEdit;
    @BindView(R.id.delicate_install)
    Switch delicateInstall;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    private String productCategoryName;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogSave;
    private String storagelocation;
    private TroubleCompPopView troubleCompView;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private String workId;
    private String workorderNo;
    private String actualServiceType = "";
    private List<SparePartBean> sparepartsList = new ArrayList<>();
    AttachGetBean currAttachGetBean = null;

    /**
     * This has side effects. It overwrites fields on the shared body and writes the service
     * process to the database on every call. The body, troubleCompView and workHandleEntity must
     * already be set.
     */
    public WorkHandleBody getWorkHandleBody() {
        workHandleBody.setHsicrm_workorderid(workorderNo);
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storagelocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        workHandleBody.setHsicrm_salesdate(prodBuyTime.getText().toString());
        // The two trimmed parts are joined with no separator; "区A" plus "3号" gives "区A3号".
        workHandleBody.setHsicrm_consumeraddr(etAddress.getText().toString().trim() + completeAddress.getText().toString().trim());//地址入参
        workHandleBody.setFailurelogicaltreeids(troubleCompView.getIds());
        workHandleBody.setFailurelogicaltreenames(troubleCompView.getNames());
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        // The other fee is always sent as "0.00".
        workHandleBody.setHsicrm_otherfee("0.00");
        // Blank or whitespace-only input is sent as an empty string.
        if (TextUtils.isEmpty(auditCode.getText().toString().trim())) {
            workHandleBody.setHsicrm_auditcode("");
        } else {
            workHandleBody.setHsicrm_auditcode(auditCode.getText().toString().trim());
        }
        // "1" only when the service type is 安装, the category passes isCasarTe and the switch is
        // on; otherwise "0".
        String hideSendScour = "安装".equals(actualServiceType) && NetUtil.isCasarTe(null, productCategoryName) && delicateInstall.isChecked() ? "1" : "0";//精度安装
        workHandleBody.setHsicrm_attribute10(hideSendScour);
        workHandleBody.setHsicrm_attribute12(delicateEdit.getText().toString().trim());
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        WorkOrderHandleDao.updateData(workHandleEntity);//更新数据库服务过程

        return workHandleBody;
    }

    /**
     * Checks run in a fixed order. The first failure shows its own toast and returns, so nothing
     * is sent and the entity is not saved.
     */
    private void complete() {
        workHandleBody = getWorkHandleBody();
        if (workHandleBody == null) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加工单处理信息", Toast.LENGTH_SHORT).show();
            return;
        } else {
            List<SparePartBean> sparepartsList;
            sparepartsList = this.sparepartsList;
            if (sparepartsList.size() > 0) {//备件状态校验
                for (SparePartBean sparePartBean : sparepartsList) {
                    // A single spare part still in status "005" blocks the whole submission.
                    if ("005".equals(sparePartBean.getHsicrm_statuscode())) {
                        Toast.makeText(WorkOrderProcessActivity.this, "备件状态未完善，请处理", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreeids())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreenames())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }
        //校验图片附件
        if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMincount()) != null) {
            boolean result = false;
            String[] s = workHandleEntity.getFileList().split(",");
            for (int i = 0; i < Integer.valueOf(currAttachGetBean.getMincount()); i++) {
                if (i < s.length) {
                    if (s[i].contains("Attach")) {
                        result = true;
                    }
                }
            }
            // Submission is blocked if any examined entry contains "Attach".
            if (result) {
                Toast.makeText(WorkOrderProcessActivity.this, "请添加照片附件", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The same three-field T39 test appears in checkSerialNumberAdequate; both must change
        // together or orders can pass one check and fail the other.
        if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode())
                && "241".equals(workDetailBean.getHsicrm_sourcecode())
                && "False".equals(workDetailBean.getHsicrm_issettlement())) {//T39 工单类型特殊处理
            // The ids list needs at least four comma-separated entries and the names list at least
            // five, or indexing throws. Example: names "a,b,c,d,整机" gives failure "整机".
            String area = workHandleBody.getFailurelogicaltreeids().split(",")[3];
            String failure = workHandleBody.getFailurelogicaltreenames().split(",")[4];
            if ("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                if (("EE".equals(area) || "整机".equals(failure))) {
                } else {
                    Toast.makeText(WorkOrderProcessActivity.this, "请选择对应的服务措施", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                if (!"100000005".equals(workHandleBody.getHsicrm_actualservicemodecode())
                        && !"UU".equals(area) && !"整机".equals(failure)) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请选择对应的服务措施和服务方式", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!checkSerialNumberAdequate()) {
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_consumeraddr())) {//详细地址校验
            Toast.makeText(WorkOrderProcessActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Newlines are removed first so a line break cannot affect the PushUtil.hasDigit test.
        if (!PushUtil.hasDigit(workHandleBody.getHsicrm_consumeraddr().replaceAll("\n", ""))) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完善详细地址内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())) {
            workHandleBody.setHsicrm_serviceprocess("");//服务过程允许为空值
        }
        //审核码校验
        String failureCode = workHandleBody.getFailurelogicaltreenames().split(",")[4];
        if ("厨电".equals(workHandleEntity.getHsicrm_industryname())) {
            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())

                    &&

                    "整机(以旧换新)".equals(failureCode)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "非厨电的整机(以旧换新,高端设计)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if ("电热".equals(workHandleEntity.getHsicrm_industryname())) {

            // Because && binds tighter than ||, "整机(高端设计)" requires an audit code for any service
            // type, while "整机(以旧换新)" requires one only for 安装.
            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())

                    &&

                    "整机(以旧换新)".equals(failureCode) || "整机(高端设计)".equals(failureCode)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "非电热的整机(以旧换新)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                Toast.makeText(WorkOrderProcessActivity.this, "非电热、厨电的以旧换新不需要添加审核码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A null bound flag does not stop submission. The user is warned, and the order is sent as
        // unbound with an empty reason.
        if (workHandleBody.getHsicrm_isbound() == null) {
            Toast.makeText(WorkOrderProcessActivity.this, "未进行机编绑定校验", Toast.LENGTH_SHORT).show();
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
        }
        // The dialog is shown before the serial check starts and is cancelled by the submit
        // callbacks.
        progressDialog = ProgressDialog.show(this, "", "工单提交...");
        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        // The local record is saved once all checks above have passed, whatever the later request
        // returns.
        WorkOrderHandleDao.saveData(workHandleEntity);
    }

    /**
     * Returns false only after showing a toast, so callers just stop.
     */
    private boolean checkSerialNumberAdequate() {
        String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        String productCategoryName1 = workHandleEntity.getHsicrm_productcategoryname();
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            // A missing serial, model code or model name is allowed only for service types
            // containing 咨询 or 设计, or for the special T39 order.
            if (TextUtils.isEmpty(hsicrm_actualservicetypename) ||
                    !(hsicrm_actualservicetypename.contains("咨询") || hsicrm_actualservicetypename.contains("设计"))) {
                if (!("T39".equals(workDetailBean.getHsicrm_requireservicetypecode())
                        && "241".equals(workDetailBean.getHsicrm_sourcecode())
                        && "False".equals(workDetailBean.getHsicrm_issettlement()))) {
                    Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (NetUtil.isAirConditioner(productCategoryName1)) {
                if ("安装".equals(hsicrm_actualservicetypename)) {
                    // An air-conditioner install needs at least two product codes, and
                    // getProduct_code must not be null here.
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
            // The name uses full-width parentheses and must match exactly. With a serial starting
            // "CEAAJ4002", two product codes are required.
            if ("鉴定（用户）".equals(hsicrm_actualservicetypename)) {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())) {
                    if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")) {
                        if (workHandleBody.getProduct_code().size() < 2) {
                            Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void workOrderInfoSubmit() {
        // The token is sent with a "Bearer " prefix. flatMap(Observable::just) passes each result
        // through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).workOrderInfoSubmit(workHandleBody, "Bearer " + SpUtils.getToken())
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
                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        //登录过期重新登录
                        if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> dataUnilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        //GIO 提交按钮埋点
                        PushUtil.growingIo("doSubmitClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(),
                                workDetailBean.getHsicrm_productcategorycode());
                        // Only the exact string "true" counts as success. Otherwise the server
                        // message is shown and the activity stays open.
                        if ("true".equals(dataUnilifeTotalResult.getFlag())) {
                            // The actual service type name must be non-null here, or contains
                            // throws.
                            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")
                                    || "换机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                                    || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                                    ) {
                                AlertDialog dialog = new AlertDialog.Builder(WorkOrderProcessActivity.this)
                                        .setTitle("提示")
                                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                        .setPositiveButton("确定", (dialog1, which) -> {
                                            WorkOrderProcessActivity.this.finish();
                                        }).show();
                                // The prompt cannot be dismissed by an outside tap, so the
                                // activity finishes only through the button.
                                dialog.setCanceledOnTouchOutside(false);
                            } else {
                                Intent intent = new Intent(WorkOrderProcessActivity.this, QuotationActivity.class);
                                intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
                                intent.putExtra("OrderNo", workorderNo);
                                intent.putExtra("storagelocation", storagelocation);
                                intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
                                EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
                                // With no sign bean, isShow defaults to "显示".
                                if (employeeSignBean != null) {
                                    intent.putExtra("isShow", employeeSignBean.getHsicrm_ifCash());
                                } else {
                                    intent.putExtra("isShow", "显示");
                                }
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, dataUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
