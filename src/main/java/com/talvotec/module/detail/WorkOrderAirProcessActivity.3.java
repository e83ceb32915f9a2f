package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SpUtils;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLayout;
    private EditText et_no_nei_x;
    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;
    @BindView(R.id.charge)
    TextView charge;
    private int prodNO_ResId;
    private WorkDetailBean workDetailBean;
    private WorkHandleEntity workHandleEntity;
    private WorkHandleBody workHandleBody;
    private String workOrderNo;
    private String workId;
    private String storageLocation;
    private ProgressDialog progressDialog;
    AttachGetBean currAttachGetBean = null;

    //EventBus.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MaterialsMessageEvent event) {
        // Removed first so the same selection is not delivered again when the subscriber
        // re-registers.
        EventBus.getDefault().removeStickyEvent(event);
        List<MaterialsBean> surchargeList = new ArrayList<>();
        String materialsStr = "";
        double materialsAllPrice = 0;
        double surchargesAllPrice = 0;
        if (event.materialsList != null && event.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : event.materialsList) {
                if (materialsBean.getType() == 1) {
                    surchargeList.add(materialsBean);
                }
            }
            // This mutates the event's own list. From here on event.materialsList holds only the
            // non-type-1 entries, which are handled as surcharges below.
            event.materialsList.removeAll(surchargeList);
            //配件
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            if (surchargeList.size() > 0) {

                for (MaterialsBean materialsBean : surchargeList) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    // Each entry has eleven comma-separated fields: id, num, price, tag,
                    // usestatus, isfrequentlyused, classify, unit, specification, name,
                    // consumerself. Entries are joined by ";". Tag 1 marks type-1 items and tag 2
                    // marks the rest. Commas inside a field are not escaped.
                    materialsStr = materialsStr + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + "," + 1 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," + materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    //计算总价
                    BigDecimal materialsBigDecimalTotal = new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice())));
                    materialsAllPrice += materialsBigDecimalTotal.doubleValue();

                    //提交数据
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    // Only the exact string "True" counts as true here; "true" gives false.
                    if ("True".equals(materialsBean.getHsicrm_isfrequentlyused())) {
                        matrialsBody.setHsicrm_isfrequentlyused(true);
                    } else {
                        matrialsBody.setHsicrm_isfrequentlyused(false);
                    }
                    matrialsBody.setHsicrm_materialsname(materialsBean.getHsicrm_materialname());
                    matrialsBody.setHsicrm_price(materialsBean.getHsicrm_guidingprice());
                    matrialsBody.setHsicrm_unit(materialsBean.getHsicrm_unit());
                    matrialsBody.setHsicrm_specification(materialsBean.getHsicrm_specification());
                    matrialsBody.setHsicrm_classify(materialsBean.getHsicrm_classifyname());
                    // Only lowercase "true" counts here, unlike the "True" check above.
                    if (!TextUtils.isEmpty(materialsBean.getHsicrm_consumerself()) && "true".equals(materialsBean.getHsicrm_consumerself())) {
                        matrialsBody.setHsicrm_consumerself(true);
                    } else {
                        matrialsBody.setHsicrm_consumerself(false);
                    }
                    materialsBodies.add(matrialsBody);
                }
                workHandleBody.setMaterials(materialsBodies);
            } else {
                workHandleBody.setMaterials(materialsBodies);
            }

            //收费项
            if (event.materialsList != null && event.materialsList.size() > 0) {

                List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();

                for (MaterialsBean materialsBean : event.materialsList) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    materialsStr = materialsStr + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + "," + 2 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," + materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    //计算总价
                    BigDecimal surchargesBigDecimalTotal = new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice())));
                    surchargesAllPrice += surchargesBigDecimalTotal.doubleValue();

                    //提交数据
                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    surchargesBodies.add(hsicrmMaterialsBean);
                }
                workHandleBody.setSurcharges(surchargesBodies);
                double allPrice = materialsAllPrice + surchargesAllPrice;
                // "##0.00" always shows two decimals and at least one integer digit: 12.5 becomes
                // "12.50" and 0 becomes "0.00". The amount is rendered red through Html.fromHtml.
                String textStr = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(allPrice) + "</font>元";
                charge.setText(Html.fromHtml(textStr));

                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            } else {
                List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();
                workHandleBody.setSurcharges(surchargesBodies);

                double allPrice = materialsAllPrice + 0;
                String textStr = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(allPrice) + "</font>元";
                charge.setText(Html.fromHtml(textStr));

                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        } else {
            // A null or empty list shows the bare label with no amount. It clears both submitted
            // lists and stores an empty materials string.
            charge.setText("收费");
            //配件
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            workHandleBody.setMaterials(materialsBodies);
            //收费
            List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();
            workHandleBody.setSurcharges(surchargesBodies);

            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }


    /**
     * Returns false after showing a toast. When serial number, model code and model name are all
     * present, air-conditioner installs need at least two product_code entries. So do "鉴定（用户）"
     * orders whose serial starts with "CEAAJ4002". When any of the three is missing, the check
     * passes only for service type names containing "咨询" or "设计", or for the T39/241/False order
     * combination.
     */
    private boolean checkSerialNumberAdequate() {
        String actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        //产品类别
        String hsicrm_productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            if (NetUtil.isAirConditioner(hsicrm_productcategoryname) && "安装".equals(actualservicetypename)) {
                if (workHandleBody.getProduct_code().size() < 2) {
                    Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return false;
                }
            }
            if ("鉴定（用户）".equals(actualservicetypename)) {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")) {
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return false;
                    }
                }
            }
        } else {
            boolean isCoreItem = false;
            if (!TextUtils.isEmpty(actualservicetypename)) {
                isCoreItem = actualservicetypename.contains("咨询") || actualservicetypename.contains("设计");
            }
            // This is the same requireservicetype/source/settlement combination that complete()
            // validates separately.
            if (!isCoreItem && !("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement()))) {
                Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops submission. They cover
     * handling info, purchase date, attachments, actual service type, serial number, and audit
     * code.
     */
    private void complete() {
        workHandleBody = getWorkHandleBody();
        if (workHandleBody == null) {
            Toast toast= Toast.makeText(this, "请添加工单处理信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        //购买时间
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast= Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        if (currAttachGetBean != null) {
            if (Integer.valueOf(currAttachGetBean.getMincount()) != null) {
                //必填项
                String[] selectImgArr = workHandleEntity.getFileList().split(",");
                boolean hasImg = false;
                for (int i = 0; i < Integer.valueOf(currAttachGetBean.getMincount()); i++) {
                    //遍历选中图片, 判断是否大于等于必填项的个数
                    if (i < selectImgArr.length) {
                        if (selectImgArr[i].contains("Attach")) {
                            hasImg = true;
                        }
                    }
                }
                if (hasImg) {
                    Toast toast= Toast.makeText(this, "请添加照片附件", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        }

        //校验实际服务类型
        if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement())) {
            //失效逻辑树
            String failurelogicaltreeids = workHandleBody.getFailurelogicaltreeids();
            // Assumes the ids string has at least four comma-separated parts and the names string
            // at least five; fewer throws ArrayIndexOutOfBoundsException. Element 3 is the code
            // and element 4 is the name compared below.
            String failurelogicaltreecodes = failurelogicaltreeids.split(",")[3];
            //失效逻辑树名称
            String failurelogicaltreenames = workHandleBody.getFailurelogicaltreenames();
            String failurelogicaltreename = failurelogicaltreenames.split(",")[4];

            // For that combination the actual service type must be T39 or T13. T39 passes if
            // either the code is "EE" or the name is "整机". T13 passes if the service mode is
            // "100000005", or the code is "UU", or the name is "整机".
            if ("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                List<String> failurelogicaltreecodeList = Arrays.asList("EE");
                List<String> failurelogicaltreenameList = Arrays.asList("整机");
                if (!failurelogicaltreecodeList.contains(failurelogicaltreecodes) && !failurelogicaltreenameList.contains(failurelogicaltreename)) {
                    Toast toast= Toast.makeText(this, "请选择对应的服务措施", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else if ("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                List<String> failurelogicaltreecodeList = Arrays.asList("UU");
                List<String> failurelogicaltreenameList_1 = Arrays.asList("整机");
                //咨询分两种(软件/非软件)
                if (!("100000005".equals(workHandleBody.getHsicrm_actualservicemodecode()) || failurelogicaltreecodeList.contains(failurelogicaltreecodes) || failurelogicaltreenameList_1.contains(failurelogicaltreename))) {
                    Toast toast= Toast.makeText(this, "请选择对应的服务措施和服务方式", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                Toast toast= Toast.makeText(this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        //校验机编码是否为空
        if (!checkSerialNumberAdequate()) {
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())) {
            workHandleBody.setHsicrm_serviceprocess("");
        }
        //失效逻辑树
        String failurelogicaltreenames = workHandleBody.getFailurelogicaltreenames();
        // This runs for every order, not only T39/241. getFailurelogicaltreenames() must be
        // non-null with at least five comma-separated parts, otherwise this throws before any
        // audit-code check.
        String failurelogicaltreename = failurelogicaltreenames.split(",")[4];
        //行业(厨电,电热)
        String industryname = workHandleEntity.getHsicrm_industryname();
        String servicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        //是否添加过审核码
        if ("厨电".equals(industryname)) {
            if ("安装".equals(servicetypename) && "整机(以旧换新)".equals(failurelogicaltreename)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "非厨电的整机(以旧换新,高端设计)不需要添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        } else if ("电热".equals(industryname)) {
            if (("安装".equals(servicetypename) && "整机(以旧换新)".equals(failurelogicaltreename)) ||
                    ("整机(高端设计)".equals(failurelogicaltreename))) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "非电热的整机(以旧换新)不需要添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        } else {
            if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                Toast toast= Toast.makeText(this, "非电热、厨电的以旧换新不需要添加审核码", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        //self setting.
        workHandleBody.setHsicrm_workorderid(workOrderNo);
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storageLocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        // A missing binding check does not block submission. After the toast it is submitted as
        // unbound with empty reason name and code.
        if (workHandleBody.getHsicrm_isbound() == null) {
            Toast toast= Toast.makeText(this, "未进行机编绑定校验", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasoncode("");
        }
        // The dialog is shown before checkProductNo(1, ...) is called. The entity is saved locally
        // after that call returns.
        progressDialog = ProgressDialog.show(this, "", "工单提交...");
        //开始提交数据
        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        WorkOrderHandleDao.saveData(workHandleEntity);

    }

    private void addScan(String result) {
        // With no scan result, a new row is added only if there is no current row or the current
        // row already has text. This keeps empty rows from stacking.
        if (TextUtils.isEmpty(result)) {
            if (et_no_nei_x != null) {
                if (TextUtils.isEmpty(et_no_nei_x.getText().toString().trim())) {
                    return;
                }
            }
        }
        final View itemNeiView = View.inflate(this, R.layout.item_nei_no, null);
        final EditText et_no = itemNeiView.findViewById(R.id.et_no);
        final TextView tv_no = itemNeiView.findViewById(R.id.tv_no);
        final TextView tv_no_del = itemNeiView.findViewById(R.id.tv_no_del);

        tv_no.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // scan
            prodNO_ResId = R.id.tv_no_nei_add;
            doCapture();
        });
        et_no.setOnEditorActionListener((v, actionId, event) -> {
            // Only an ENTER key-up is handled. Editor actions with a null event, and other keys,
            // are consumed with no effect.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String sn = et_no.getText().toString().trim();//获取扫描框的序列号
                if (TextUtils.isEmpty(sn)) {//判断序列号
                    return true;
                } else {
                    prodNO_ResId = R.id.tv_no_nei_add;
                    //校验机编码格式
                    if (sn.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        checkSerialnumber(sn);
                    } else {
                        // A rejected input resets the target id so no row is marked as the target.
                        prodNO_ResId = 0;
                        Toast toast= Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }
            return true;
        });
        tv_no_del.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Deleting any row clears the current-row references, even if it was not the newest.
            // The next empty addScan then always adds a row. tv_no_nei_x_del is left as it was.
            et_no_nei_x = null;
            tv_no_nei_x = null;
            prodNOLayout.removeView(itemNeiView);
            String deletenumber = et_no.getText().toString().trim();
            // A row with empty text is only removed from the layout; the body and the stored
            // entity are untouched.
            if (!TextUtils.isEmpty(deletenumber)) {
                delSerialnuberWorkHandleBody(deletenumber);
                updataSerialnumberNei();
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        });
        // The newest row becomes the current row that later scans and the empty-row check refer
        // to.
        et_no_nei_x = et_no;
        tv_no_nei_x = tv_no;
        tv_no_nei_x_del = tv_no_del;

        if (!TextUtils.isEmpty(result)) {
            et_no.setText(result);
            setEnableSerialnumberNeiX(false);
        }
        prodNOLayout.addView(itemNeiView);
    }

}
