package com.talvotec.module.detail.fragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.trouble.TroubleCompView;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class OrderHandleFragment extends Fragment {
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_service_way)
    TextView serviceWay;
    @BindView(R.id.tv_serv_type)
    TextView servTypeTv;
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;

    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    WorkHandleEntity workHandleEntity;
    WorkHandleBody workHandleBody;

    private TroubleCompView troubleCompView;
    private String acturalServiceType = "";
    private String productcategoryName;


    /**
     * Shows either the two-unit layout (outdoor 01 plus indoor 02 serials) or the single-serial
     * layout. The two-unit layout is used only when the category contains "空调" and the service
     * type is exactly "安装". A serial that is already filled is shown read-only.
     */
    public void setViewDataLocal(WorkHandleEntity workHandleEntity) {
        if(!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调")&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())&& "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())){
            layout_product_nop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_product_nop, View.GONE);
            layout_product_nox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())) {
                et_no_wai.setText(workHandleEntity.getHsicrm_serialnumber01());
                prodModelWai.setText(workHandleEntity.getHsicrm_productmodelname01());
                setEnableSerialnumberWai(false);
            }
            String sn02 = workHandleEntity.getHsicrm_serialnumber02();
            if (!TextUtils.isEmpty(sn02)) {
                prodModelNei.setText(workHandleEntity.getHsicrm_productmodelname02());
                // serialnumber02 holds several serials joined by commas. The first fills et_no_nei
                // and the rest each get a row via addScan. For example, "A,B,C" puts A in the
                // field and adds rows B and C.
                String[] array = sn02.split(",");
                if (array != null && array.length > 0) {
                    et_no_nei.setText(array[0]);
                    setEnableSerialnumberNei(false);
                }
                if (array.length > 1) {
                    // Cleared first so that calling this again does not duplicate the extra rows.
                    prodNOLyaout.removeAllViews();
                    for (int i = 1; i < array.length; i++) {
                        addScan(array[i]);

                    }
                }
            }
        }else{
            layout_product_nop.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
            layout_product_nox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);

            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber())) {
                et_product_no.setText(workHandleEntity.getHsicrm_serialnumber());
                prodModel.setText(workHandleEntity.getHsicrm_productmodelname());
                setEnableSerialnumber(false);
            }
        }
        prodKinds.setText(workHandleEntity.getHsicrm_productcategoryname());
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_salesdate())) {
            // Shows only the first 10 characters. A sales date shorter than 10 characters throws
            // StringIndexOutOfBoundsException. A known date is locked; an empty one is left
            // editable so it can be picked.
            prodBuyTime.setText(workHandleEntity.getHsicrm_salesdate().substring(0, 10));
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
        } else {
            prodBuyTime.setClickable(true);
            prodBuyTime.setEnabled(true);
        }
        //保内保外
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualwarrantytyoename())) {
            servTypeTv.setText(workHandleEntity.getHsicrm_actualwarrantytyoename());
            // Also stores the name on the fragment's own entity field, which the parameter shadows
            // here.
            this.workHandleEntity.setHsicrm_actualwarrantytyoename(workHandleEntity.getHsicrm_actualwarrantytyoename());
        }
        serviceType.setText(workHandleEntity.getHsicrm_actualservicetypename());
        serviceWay.setText(workHandleEntity.getHsicrm_actualservicemodename());
        feedback.setText(workHandleEntity.getHsicrm_serviceprocess());
        // Runs before setIds, so preset ids are applied to the freshly added view.
        addTroubleComp();
        if (!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreeids())&&!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreenames())){
            String[] failurelogicaltreeidsArray =workHandleEntity.getFailurelogicaltreeids().split(",");
            String[]   failurelogicaltreenamesArray = workHandleEntity.getFailurelogicaltreenames().split(",");
            // Preset ids and names are applied only when both lists have exactly 5 entries.
            // Otherwise the view keeps its defaults.
            if (failurelogicaltreeidsArray.length==5&&failurelogicaltreenamesArray.length==5){
                troubleCompView.setIds(failurelogicaltreeidsArray,failurelogicaltreenamesArray);
            }
        }
        // Runs last, so the request body reflects the same entity just shown.
        setValuesWorkHandleBody(workHandleEntity);
    }

    /**
     * Copies the entity into the request body and rebuilds product_code from scratch on every
     * call. productcategoryName must be non-null here, because contains is called on it without a
     * check.
     */
    public void setValuesWorkHandleBody(WorkHandleEntity workHandleEntity) {
        workHandleBody.setHsicrm_workorderid(workHandleEntity.getHsicrm_workorderid());
        workHandleBody.setHsicrm_wo_workorderid(workHandleEntity.getHsicrm_wo_workorderid());
        workHandleBody.setHsicrm_regioncode(workHandleEntity.getHsicrm_regioncode());
        workHandleBody.setHsicrm_salesdate(workHandleEntity.getHsicrm_salesdate());
        workHandleBody.setHsicrm_actualservicetypecode(workHandleEntity.getHsicrm_actualservicetypecode());
        workHandleBody.setHsicrm_actualservicemodecode(workHandleEntity.getHsicrm_actualservicemodecode());
        workHandleBody.setHsicrm_serviceprocess(workHandleEntity.getHsicrm_serviceprocess());
        // An empty name keeps the previous value, so the install check below can use an earlier
        // service type.
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()))
            acturalServiceType = workHandleEntity.getHsicrm_actualservicetypename();
        // An empty fee leaves any fee already on the body unchanged.
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_otherfee()))
            workHandleBody.setHsicrm_otherfee(workHandleEntity.getHsicrm_otherfee());
        workHandleBody.setFailurelogicaltreeids(workHandleEntity.getFailurelogicaltreeids());
        List<WorkHandleBody.ProductCode> productCode = new ArrayList<>();
        if(productcategoryName.contains("空调") && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())){
            if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode01())){
                WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                code.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber01());
                code.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode01());
                code.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname01());
                productCode.add(code);
                // In the two-unit case, the top-level serial and model fields carry the outdoor
                // (01) unit.
                workHandleBody.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber01());
                workHandleBody.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode01());
                workHandleBody.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname01());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(workHandleEntity.getHsicrm_serialnumber01());
                }
            }

            if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber02()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode02())){
                // Serials and model codes are paired by index, and only the first entry gets the
                // 02 model name. For example, serials "S1,S2,S3" with codes "M1,M2" give
                // (S1,M1,name), (S2,M2,""), (S3,"",""). split drops trailing empty parts, so "M1,"
                // yields one code.
                String[] productcodeArray = workHandleEntity.getHsicrm_serialnumber02().split(",");
                String[] prodmodelArray = workHandleEntity.getHsicrm_productmodelcode02().split(",");
                String prodmodelFirst = workHandleEntity.getHsicrm_productmodelname02();
                for(int i = 0;i < productcodeArray.length;i++){
                    WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                    code.setHsicrm_serialnumber(productcodeArray[i]);
                    if(i < prodmodelArray.length && !TextUtils.isEmpty(prodmodelArray[i])){
                        code.setHsicrm_productmodelcode(prodmodelArray[i]);
                        if(i==0){
                            code.setHsicrm_productmodelname(prodmodelFirst);//只取第一位
                        }else{
                            code.setHsicrm_productmodelname("");
                        }
                    }else{
                        code.setHsicrm_productmodelcode("");
                        code.setHsicrm_productmodelname("");
                    }
                    productCode.add(code);
                }
            }
        }else{
            // Top-level fields are set even when empty. A list entry is added below only when both
            // the serial and the model code are present.
            workHandleBody.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname());
            if (!"".equals(acturalServiceType) && acturalServiceType != null) {
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(workHandleEntity.getHsicrm_serialnumber());
                }
            }
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode())) {
                WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                code.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber());
                code.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode());
                code.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname());
                productCode.add(code);
            }
        }
        // The list may be empty when no serial and model-code pair was found.
        workHandleBody.setProduct_code(productCode);
    }
}
