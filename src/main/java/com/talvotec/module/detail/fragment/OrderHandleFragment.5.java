package com.talvotec.module.detail.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.trouble.TroubleCompView;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.NetUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the handling details of one work order and keeps two copies of them: workHandleBody for
 * the request and workHandleEntity for the local table. Both must be set before setViewDataNet
 * runs.
 */
@Instrumented
public class OrderHandleFragment extends Fragment {

    public static SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.et_address)
    TextView etAddress;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    @BindView(R.id.et_product_no)
    EditText et_product_no;


    @BindView(R.id.et_feedback)
    TextView feedback;

    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;

    @BindView(R.id.tv_materials)
    TextView materials;


    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;

    @BindView(R.id.tv_product_no)
    TextView prodNO;

    @BindView(R.id.tv_serv_type)
    TextView servTypeTv;

    @BindView(R.id.tv_no_del)
    TextView tv_no_del;

    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;

    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;

    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;

    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;

    WorkHandleBody workHandleBody;

    WorkHandleEntity workHandleEntity;

    WorkDetailBean workDetailBean;


    private SQLiteDatabase db;

    private List<String> troubleList = new ArrayList<>();

    private TroubleCompView troubleCompView;

    private String productcategoryCode;

    private String productcategoryName;

    private String industrycode;//行业

    private String industryname;//行业

    private String requireservicetypename;//服务类型

    private String acturalServiceType = "";

    /**
     * Fills the form and both copies from a detail fetched over the network. Each call appends to
     * the product code list and adds another trouble view, so one call per detail is expected.
     */
    public void setViewDataNet(WorkDetailBean workDetailBean) {

        industrycode = workDetailBean.getHsicrm_industrycode();
        productcategoryCode = workDetailBean.getHsicrm_productcategorycode();
        productcategoryName = workDetailBean.getHsicrm_productcategoryname();
        requireservicetypename = workDetailBean.getHsicrm_requireservicetypename();
        this.workDetailBean = workDetailBean;
        // The main serial number goes into the product code list first, ahead of the NJ serial
        // numbers.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            WorkHandleBody.ProductCode prodCode = new WorkHandleBody.ProductCode();
            prodCode.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            prodCode.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            prodCode.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            workHandleBody.getProduct_code().add(prodCode);
        }

        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {

            for (WorkDetailBean.NJserialnumber item : workDetailBean.getHsicrm_NJserialnumber()) {
                // NJ entries with an empty serial number are dropped and never reach the product
                // code list.
                if (TextUtils.isEmpty(item.getHsicrm_NJserialnumber())) continue;
                WorkHandleBody.ProductCode prodCode = new WorkHandleBody.ProductCode();
                prodCode.setHsicrm_serialnumber(item.getHsicrm_NJserialnumber());
                prodCode.setHsicrm_productmodelcode(item.getHsicrm_NJproductmodelcode());
                prodCode.setHsicrm_productmodelname(item.getHsicrm_NJproductmodelname());
                workHandleBody.getProduct_code().add(prodCode);
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            acturalServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }


        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // Keeps the first 10 characters, the yyyy-MM-dd date part. A value shorter than 10
            // characters throws here.
            String buyTime = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(buyTime);
            workHandleBody.setHsicrm_salesdate(buyTime);
            workHandleEntity.setHsicrm_salesdate(buyTime);
            // A known sales date locks the field. Only an empty one leaves it editable.
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {

            servTypeTv.setText(workDetailBean.getHsicrm_actualwarrantytyoename());
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }

        // The stored service process text wins. Otherwise a WOZJ source shows a fixed text, and
        // any other source hides the field.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
            feedback.setVisibility(View.VISIBLE);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
            feedback.setText("上门安装");
            feedback.setVisibility(View.VISIBLE);
        }else {
            feedback.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }


        // The service type code must be set on workHandleBody before addTroubleComp, which reads
        // it to build the trouble view.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypecode())) {
            workHandleBody.setHsicrm_actualservicetypecode(workDetailBean.getHsicrm_actualservicetypecode());
            getAllServicecategory(false);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {//来源为WOZJ时,设置服务类型为安装
            workHandleBody.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypename("安装");
            getAllServicecategory(false);
        } else {
            setSriCodeListener("");
        }
        // This must stay above the fault tree block, because troubleCompView is created here and
        // setIds needs it.
        addTroubleComp();

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {

            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireservicemodes(false);
        } else if("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireservicemodes(false);
        }

        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] ids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] names = workDetailBean.getFailurelogicaltreenames().split(",");
            // Both lists must hold exactly five comma-separated parts. Any other shape leaves the
            // trouble view and the entity unchanged.
            if (ids.length == 5 && names.length == 5){
                troubleCompView.setIds(ids, names);
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_consumeraddr())) {
            etAddress.setText(workDetailBean.getHsicrm_consumeraddr());
        }
        // Copied even when empty, so a missing address clears the request value.
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        industryname = workDetailBean.getHsicrm_industryname();

        // isNet: some material has no private number
        boolean isNet = false;
        // True when every material has a private number, or when there is any surcharge. In that
        // case the material string rebuilt from the network replaces the locally saved one.
        boolean isNeedDel = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(material.getHsicrm_materialprivatenumber())) {
                    isNet = true;
                    break;
                }
            }
        }

        if ((workDetailBean.getMaterials().size() > 0 && !isNet) || workDetailBean.getSurcharges().size() > 0)
            isNeedDel = true;

        double feeMM = 0d, feeJJ = 0d;
        String ret = "";
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {

            List<WorkDetailBean.Materials> data1 = new ArrayList<>();
            for (WorkDetailBean.Materials item : workDetailBean.getMaterials()) {

                if (TextUtils.isEmpty(item.getHsicrm_materialprivatenumber())) {
                    data1.add(item);
                }
            }
            // Materials without a private number are removed from the detail bean itself. Later
            // counts and the summary line see only the remaining ones.
            workDetailBean.getMaterials().removeAll(data1);

            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {

                if (!TextUtils.isEmpty(ret))
                    ret += ";";

                // Record layout shared with the local parser below. Fields are separated by ","
                // and records by ";". Index 0 is the id, 1 the count, 2 the price, 3 the kind ("1"
                // for materials, "2" for surcharges), 5 the frequently-used flag, 6 the classify,
                // 7 the unit, 8 the specification and 9 the name.
                ret += material.getHsicrm_materialprivatenumber() + "," + material.getHsicrm_count() + "," + material.getHsicrm_price() + ","
                        + "1," + material.getHsicrm_usestatus() + "," + material.isHsicrm_isfrequentlyused()
                        + "," + material.getHsicrm_classify() + "," + material.getHsicrm_unit() + ","
                        + material.getHsicrm_specification() + "," + material.getHsicrm_materialsname() + "," + material.isHsicrm_consumerself();
                // The doubles pass through their string form into BigDecimal so count times price
                // is exact before it is summed as a double. For example, 3 × 0.1 gives 0.3, not
                // 0.30000000000000004.
                BigDecimal tmp1 = new BigDecimal(String.valueOf(material.getHsicrm_count()));
                BigDecimal tmp2 = new BigDecimal(String.valueOf(material.getHsicrm_price()));
                feeMM += tmp1.multiply(tmp2).doubleValue();
                WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();

                matrialsBody.setHsicrm_materialprivatenumber(material.getHsicrm_materialprivatenumber());
                matrialsBody.setHsicrm_count(material.getHsicrm_count());
                matrialsBody.setHsicrm_isfrequentlyused(material.isHsicrm_isfrequentlyused());
                matrialsBody.setHsicrm_materialsname(material.getHsicrm_materialsname());

                matrialsBody.setHsicrm_price(material.getHsicrm_price());
                matrialsBody.setHsicrm_unit(material.getHsicrm_unit());
                matrialsBody.setHsicrm_specification(material.getHsicrm_specification());
                matrialsBody.setHsicrm_classify(material.getHsicrm_classify());
                matrialsBody.setHsicrm_consumerself(material.isHsicrm_consumerself());
                matrialsBodyList.add(matrialsBody);
            }
            workHandleBody.setMaterials(matrialsBodyList);
        } else {

            // With no network materials, material records (kind "1") are rebuilt from the locally
            // saved string. Records of 2 or 3 fields are skipped.
            if (!isNeedDel && !TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
                String[] res = workHandleEntity.getHsicrm_materials().split(";");
                for (int i = 0; i < res.length; i++) {
                    String[] tmpM = res[i].split(",");
                    WorkHandleBody.MatrialsBody body = new WorkHandleBody.MatrialsBody();
                    // Records of any other length below 10 fields would fail on the index reads
                    // below.
                    if (tmpM.length == 2 || tmpM.length == 3) continue;
                    if ("1".equals(tmpM[3])) {
                        body.setHsicrm_materialprivatenumber(tmpM[0]);
                        body.setHsicrm_count(Double.parseDouble(tmpM[1]));
                        body.setHsicrm_price(Double.parseDouble(tmpM[2]));
                        if ("True".equals(tmpM[5]))
                            body.setHsicrm_isfrequentlyused(true);
                        else
                            body.setHsicrm_isfrequentlyused(false);
                        body.setHsicrm_classify(tmpM[6]);
                        body.setHsicrm_unit(tmpM[7]);
                        body.setHsicrm_specification(tmpM[8] + "");
                        body.setHsicrm_materialsname(tmpM[9]);
                        matrialsBodyList.add(body);
                        BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                        BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                        feeMM += tmp1.multiply(tmp2).doubleValue();

                    }
                }
                workHandleBody.setMaterials(matrialsBodyList);
            }

        }

        // Surcharges are appended to ret after the materials, using kind "2" and a fixed false in
        // the last field.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {

            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            for (MaterialsBean surcharge : workDetailBean.getSurcharges()) {

                if (TextUtils.isEmpty(ret)) {
                    ret += surcharge.getHsicrm_cfg_materialsid() + "," + surcharge.getNum() + "," + surcharge.getHsicrm_guidingprice() + ","
                            + "2" + "," + surcharge.getHsicrm_usestatus() + "," + surcharge.getHsicrm_isfrequentlyused()
                            + "," + surcharge.getHsicrm_classify() + "," + surcharge.getHsicrm_unit() + ","
                            + surcharge.getHsicrm_specification() + "," + surcharge.getHsicrm_materialname() + "," + "false";
                } else {
                    ret += ";" + surcharge.getHsicrm_cfg_materialsid() + "," + surcharge.getNum() + "," + surcharge.getHsicrm_guidingprice() + ","
                            + "2" + "," + surcharge.getHsicrm_usestatus() + "," + surcharge.getHsicrm_isfrequentlyused()
                            + "," + surcharge.getHsicrm_classify() + "," + surcharge.getHsicrm_unit() + ","
                            + surcharge.getHsicrm_specification() + "," + surcharge.getHsicrm_materialname() + "," + "false";
                }

                BigDecimal tmp1 = new BigDecimal(String.valueOf(surcharge.getNum()));
                BigDecimal tmp2 = new BigDecimal(String.valueOf(surcharge.getHsicrm_guidingprice()));
                feeJJ += tmp1.multiply(tmp2).doubleValue();
                WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                hsicrmMaterialsBean.setHsicrm_cfg_materialsid(surcharge.getHsicrm_cfg_materialsid());
                hsicrmMaterialsBean.setHsicrm_count(surcharge.getNum());

                hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            // The merged material and surcharge string overwrites the local row whenever the
            // network returns surcharges.
            workHandleEntity.setHsicrm_materials(ret);
            WorkOrderHandleDao.updateData(workHandleEntity);

            //获取到的是网络上次添加的耗材,保存在本地表中
        } else {
            // With no network surcharges, surcharge records (kind "2") come from the locally saved
            // string, as long as nothing needs replacing.
            if (!isNeedDel && !TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
                String[] res = workHandleEntity.getHsicrm_materials().split(";");
                for (int i = 0; i < res.length; i++) {
                    String[] tmpM = res[i].split(",");
                    if (tmpM.length == 2 || tmpM.length == 3) continue;
                    if ("2".equals(tmpM[3])) {
                        WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                        hsicrmMaterialsBean.setHsicrm_cfg_materialsid(tmpM[0]);
                        hsicrmMaterialsBean.setHsicrm_count(Double.parseDouble(tmpM[1]));
                        hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
                        BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                        BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                        feeJJ += tmp1.multiply(tmp2).doubleValue();
                    }
                }
                workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            } else if (isNeedDel) {
                workHandleEntity.setHsicrm_materials(ret);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }

        }

        // Counts the filtered materials with a count above zero, plus every surcharge. For
        // example, 2 such materials and 1 surcharge at a total of 12.5 show "已选择 3件，共12.50元".
        if (workDetailBean.getMaterials().size() > 0 || workDetailBean.getSurcharges().size() > 0) {
            DecimalFormat p = new DecimalFormat("##0.00");
            int tCount = 0;
            for (int j = 0; j < workDetailBean.getMaterials().size(); j++) {
                if (workDetailBean.getMaterials().get(j).getHsicrm_count() > 0) {
                    tCount++;
                }

            }
            materials.setText("已选择 " + (tCount + workDetailBean.getSurcharges().size()) + "件，" + "共" + p.format(feeMM + feeJJ) + "元");
        } else if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {

            // Falls back to the local string when the network gave neither list. Here the item
            // count is the number of records, including the short ones skipped in the sum.
            String[] parts = workHandleEntity.getHsicrm_materials().split(";");
            double num = 0d;
            for (int i = 0; i < parts.length; i++) {
                String[] tmpM = parts[i].split(",");
                if (tmpM.length == 2 || tmpM.length == 3) continue;

                BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                num += tmp1.multiply(tmp2).doubleValue();
            }
            DecimalFormat p = new DecimalFormat("##0.00");
            materials.setText("已选择 " + parts.length + "件，共" + p.format(num) + "元");
        }
    }

    /**
     * The service type code comes from workHandleBody when online and from workHandleEntity when
     * offline. An empty code is passed as "".
     */
    private void addTroubleComp() {
        if (troubleList == null)
            troubleList = new ArrayList<>();
        if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()))
                troubleCompView = new TroubleCompView(getActivity(), db, "");
            else
                troubleCompView = new TroubleCompView(getActivity(), db, workHandleBody.getHsicrm_actualservicetypecode());
        } else {
            if (TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()))
                troubleCompView = new TroubleCompView(getActivity(), db, "");
            else
                troubleCompView = new TroubleCompView(getActivity(), db, workHandleEntity.getHsicrm_actualservicetypecode());
        }
        // These callbacks read workHandleEntity at click time, so they return the codes current at
        // that moment, not the ones present at creation.
        troubleCompView.setOnClick(new TroubleCompView.OnTroubleClick() {
            @Override
            public String getServCode() {
                return workHandleEntity.getHsicrm_actualservicetypecode();
            }

            @Override
            public String getProdCode() {
                return workHandleEntity.getHsicrm_productcategorycode();
            }
        });
        // Each call adds another view to the container.
        layoutTroubleComp.addView(troubleCompView);
    }

    /**
     * Enables or disables the serial number field and shows exactly one of its two labels. The Wai
     * and Nei variants below follow the same pattern.
     */
    private void setEnableSerialnumber(boolean enable) {
        et_product_no.setEnabled(enable);

        if (enable) {
            prodNO.setVisibility(View.VISIBLE);
            tv_no_dell.setVisibility(View.GONE);

        } else {
            prodNO.setVisibility(View.GONE);
            tv_no_dell.setVisibility(View.VISIBLE);
        }
    }

    private void setEnableSerialnumberWai(boolean enable) {
        et_no_wai.setEnabled(enable);

        if (enable) {
            tv_no_wai.setVisibility(View.VISIBLE);
            tv_no_del.setVisibility(View.GONE);

        } else {
            tv_no_wai.setVisibility(View.GONE);
            tv_no_del.setVisibility(View.VISIBLE);
        }
    }

    private void setEnableSerialnumberNei(boolean enable) {
        et_no_nei.setEnabled(enable);

        if (enable) {
            tv_no_nei.setVisibility(View.VISIBLE);
            tv_no_del_nei.setVisibility(View.GONE);

        } else {
            tv_no_nei.setVisibility(View.GONE);
            tv_no_del_nei.setVisibility(View.VISIBLE);
        }
    }

}
