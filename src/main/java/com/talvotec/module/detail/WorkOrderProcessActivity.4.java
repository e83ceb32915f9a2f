package com.talvotec.module.detail;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bigkoo.pickerview.TimePickerView;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.trouble.TroubleCompPopView;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for processing a work order: it fills the form from workDetailBean and keeps a local
 * WorkHandleEntity row in sync through WorkOrderHandleDao. It also receives AMap location and
 * geocode callbacks and video item clicks.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {
    @BindView(R.id.tv_materials)
    TextView materials;
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.complete_address)
    EditText completeAddress;
    @BindView(R.id.audit_code)
    EditText auditCode;
    @BindView(R.id.gridview_photo)
    GridView photoGridView;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;// 用户购买时间
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds; // 产品大类名称
    @BindView(R.id.delicate_install)
    Switch delicateInstall; // 是否精细安装的开关
    @BindView(R.id.lyt_delicate_remark)
    LinearLayout lytDelicateRemark;
    @BindView(R.id.line_info)
    LinearLayout lytLineInfo; // 线长的布局
    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;
    @BindView(R.id.lyt_video)
    LinearLayout lytVideo;
    private String productCategoryCode;
    private String workId;
    private String workorderNo;
    private WorkDetailBean workDetailBean;
    private String productCategoryName;
    private TroubleCompPopView troubleCompView;
    private String storagelocation;
    private WorkHandleEntity workHandleEntity;
    private String actualServiceType = "";
    private AttachmentAdapter attachmentAdapter;
    private WorkHandleBody workHandleBody;
    private ArrayList<String> attachmentList = new ArrayList<>();

    private void setListener() {
        prodBuyTime.setOnClickListener(v -> {
            TimePickerView pvTime = new TimePickerView.Builder(this, (date, v1) -> {//选中事件回调
                // A future date is rejected; the field and the saved row keep their previous
                // value.
                if (date.getTime() > System.currentTimeMillis()) {
                    Toast.makeText(this, "请选择正确的购买日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String substring = format.format(date);
                prodBuyTime.setText(substring);
                workHandleEntity.setHsicrm_salesdate(substring);
                // The chosen date is saved at once so it survives leaving the screen.
                WorkOrderHandleDao.updateData(workHandleEntity);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setSubmitColor(0xFF000000)//确定按钮文字颜色
                    .setCancelColor(0xFF000000)//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false) //是否显示为对话框样式
                    .build();
            // Each opening starts from the current date, not the previous choice.
            pvTime.setDate(Calendar.getInstance());// 弹出时重新设置为当前时间
            pvTime.show();
        });
        completeAddress.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            // Returning false lets the touch reach the view, so focus and the keyboard still work
            // after the event is posted.
            return false;
        });
        auditCode.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
        lytLineInfo.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
        delicateInstall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 打开精细安装时隐藏备注
            if (isChecked) {
                lytDelicateRemark.setVisibility(View.GONE);
            } else {
                lytDelicateRemark.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 设置界面数据
     */
    public void setViewData() {
        // workDetailBean must be set before this is called; every step below reads it.
        workId = workDetailBean.getHsicrm_wo_workorderid();
        workorderNo = workDetailBean.getHsicrm_workorderid();
        storagelocation = workDetailBean.getHsicrm_storagelocation();
        productCategoryCode = workDetailBean.getHsicrm_productcategorycode();
        productCategoryName = workDetailBean.getHsicrm_productcategoryname();

        workHandleBody = new WorkHandleBody();
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        ArrayList<WorkHandleBody.ProductCode> strings = new ArrayList<>();
        // The product list starts empty. The "外机" entry is added first, then one "内机" entry for
        // each indoor serial that is not empty.
        workHandleBody.setProduct_code(strings);
        workHandleEntity = getLocalDataWorkHandleEntity();
        // An empty work order id means no local row exists yet, so one is inserted for this order.
        // Otherwise the comma-separated attachment paths saved earlier are restored.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
        } else {
            String fileList = workHandleEntity.getFileList();
            if (!TextUtils.isEmpty(fileList)) {
                String[] split = fileList.split(",");
                attachmentList.addAll(Arrays.asList(split));
            }
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            productCode.setSerialNumberDescription("外机");
            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().add(productCode);
        }

        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            for (WorkDetailBean.NJserialnumber njSerial : workDetailBean.getHsicrm_NJserialnumber()) {
                if (!TextUtils.isEmpty(njSerial.getHsicrm_NJserialnumber())) {
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(njSerial.getHsicrm_NJserialnumber());
                    productCode.setHsicrm_productmodelcode(njSerial.getHsicrm_NJproductmodelcode());
                    productCode.setHsicrm_productmodelname(njSerial.getHsicrm_NJproductmodelname());
                    productCode.setSerialNumberDescription("内机");
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                    }
                    workHandleBody.getProduct_code().add(productCode);
                }
            }
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            actualServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // Keeps the first 10 characters, the yyyy-MM-dd part. A value shorter than 10
            // characters would throw here.
            String substring = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(substring);
            workHandleEntity.setHsicrm_salesdate(substring);
            // A purchase date from the server locks the field, so the picker cannot replace it.
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }
        // 实际保修类型
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            feedback.setText("上门安装");
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypecode())) {
            workHandleBody.setHsicrm_actualservicetypecode(workDetailBean.getHsicrm_actualservicetypecode());
            getServiceCategoryType(false);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            // 默认是安装类
            workHandleBody.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypename("安装");
            getServiceCategoryType(false);
        } else {
            setSriCodeListener("");
        }

        // The adapter is created after attachmentList is restored so the grid shows the saved
        // files.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridView.setAdapter(attachmentAdapter);

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {
            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireServiceModes();
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            // 默认上门
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireServiceModes();
        }

        // This runs before the fault ids are applied below, which call troubleCompView.
        addTroubleComp();
        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] failurelogicaltreeids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] failurelogicaltreenames = workDetailBean.getFailurelogicaltreenames().split(",");
            // Ids and names are applied and saved only as two lists of exactly five. Any other
            // shape is ignored, and the saved values stay unchanged.
            if (failurelogicaltreeids.length == 5 && failurelogicaltreenames.length == 5) {
                troubleCompView.setIds(failurelogicaltreeids, failurelogicaltreenames);
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_consumeraddr())) {
            etAddress.setText(workDetailBean.getHsicrm_consumeraddr());
        }
        // This is set even when the address is empty or null, unlike the text view above.
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        boolean hasNotBarCodeMat = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials mat : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(mat.getHsicrm_materialprivatenumber())) {
                    hasNotBarCodeMat = true;
                    break;
                }
            }
        }
        // Goods are shown only if every material has a private number; any surcharge also shows
        // them. For example, two materials where one lacks a number, and no surcharges, gives
        // false.
        boolean showGoodsAndService = (workDetailBean.getMaterials().size() > 0 && !hasNotBarCodeMat) || workDetailBean.getSurcharges().size() > 0;
        String materialsStr = "";
        // Server materials are used only when nothing is saved locally. Otherwise the saved string
        // below takes precedence.
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0 && TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            List<WorkDetailBean.Materials> temps = new ArrayList<>();
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(material.getHsicrm_materialprivatenumber())) {
                    temps.add(material);
                }
            }
            // This removes entries from workDetailBean's own list, so later getMaterials() calls
            // see only materials that have a private number. showGoodsAndService was computed from
            // the full list before this removal.
            workDetailBean.getMaterials().removeAll(temps);
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (!TextUtils.isEmpty(materialsStr)) {
                    materialsStr += ";";
                }
                // Builds one kind "1" record in the 11-field layout read back below. Records are
                // joined with ";", so a field containing "," or ";" would shift or split the
                // record on reload.
                materialsStr += materials.getHsicrm_materialprivatenumber() + "," + materials.getHsicrm_count() + "," +
                        materials.getHsicrm_price() + "," + "1" + "," + materials.getHsicrm_usestatus() + "," +
                        materials.isHsicrm_isfrequentlyused() + "," + materials.getHsicrm_classify() + "," +
                        materials.getHsicrm_unit() + "," + materials.getHsicrm_specification() + "," +
                        materials.getHsicrm_materialsname() + "," + materials.isHsicrm_consumerself();
                WorkHandleBody.MatrialsBody temp = new WorkHandleBody.MatrialsBody();
                {
                    temp.setHsicrm_materialprivatenumber(materials.getHsicrm_materialprivatenumber());
                    temp.setHsicrm_count(materials.getHsicrm_count());
                    temp.setHsicrm_isfrequentlyused(materials.isHsicrm_isfrequentlyused());
                    temp.setHsicrm_materialsname(materials.getHsicrm_materialsname());
                    temp.setHsicrm_price(materials.getHsicrm_price());
                    temp.setHsicrm_unit(materials.getHsicrm_unit());
                    temp.setHsicrm_specification(materials.getHsicrm_specification());
                    temp.setHsicrm_classify(materials.getHsicrm_classify());
                    temp.setHsicrm_consumerself(materials.isHsicrm_consumerself());
                }
                matrialsBodyList.add(temp);
            }
            workHandleBody.setMaterials(matrialsBodyList);
        } else if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            String[] mats = workHandleEntity.getHsicrm_materials().split(";");
            for (String mat : mats) {
                String[] split = mat.split(",");
                // 下面是提交的material
                WorkHandleBody.MatrialsBody body = new WorkHandleBody.MatrialsBody();
                // Saved records have 11 comma-separated fields: private number, count, price, kind
                // ("1" material, "2" surcharge), use status, frequently used, classify, unit,
                // specification, name, consumer-self. Only records of kind "1" are rebuilt as
                // materials here, and they are also copied into materialsStr.
                if (split.length != 2 && split.length != 3 && "1".equals(split[3])) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    materialsStr += mat;
                    body.setHsicrm_materialprivatenumber(split[0]);
                    body.setHsicrm_count(Double.parseDouble(split[1]));
                    body.setHsicrm_price(Double.parseDouble(split[2]));
                    if ("True".equals(split[5])) {
                        body.setHsicrm_isfrequentlyused(true);
                    } else {
                        body.setHsicrm_isfrequentlyused(false);
                    }
                    body.setHsicrm_classify(split[6]);
                    body.setHsicrm_unit(split[7]);
                    body.setHsicrm_specification(split[8] + "");
                    body.setHsicrm_materialsname(split[9]);
                    matrialsBodyList.add(body);
                }
            }
            workHandleBody.setMaterials(matrialsBodyList);
        }
        // Server surcharges are appended as kind "2" records after the materials, and the combined
        // string overwrites the saved one.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            for (MaterialsBean materials : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(materialsStr)) {
                    materialsStr += ";";
                }
                materialsStr += materials.getHsicrm_cfg_materialsid() + "," + materials.getNum() + "," +
                        materials.getHsicrm_guidingprice() + "," + "2" + "," + materials.getHsicrm_usestatus() + "," +
                        materials.getHsicrm_isfrequentlyused() + "," + materials.getHsicrm_classify() + "," +
                        materials.getHsicrm_unit() + "," + materials.getHsicrm_specification() + "," +
                        materials.getHsicrm_materialname() + "," + false;
                // The product is built from decimal strings so it is exact. For example, 3 × 0.1
                // gives 0.3 here, while double multiplication gives 0.30000000000000004.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(materials.getNum()));
                BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(materials.getHsicrm_guidingprice()));
                BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                double heji = multiply.doubleValue();
                WorkHandleBody.HsicrmMaterialsBean temp = new WorkHandleBody.HsicrmMaterialsBean();
                {
                    temp.setHsicrm_cfg_materialsid(materials.getHsicrm_cfg_materialsid());
                    temp.setHsicrm_count(materials.getNum());
                }
                hsicrmMaterialsBeanList.add(temp);
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials(materialsStr);
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else {
            // Without server surcharges, saved kind "2" records are restored only when goods are
            // not shown.
            if (!showGoodsAndService) {
                // 筛选本地保存的附加费
                if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                    List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
                    String[] mats = workHandleEntity.getHsicrm_materials().split(";");
                    for (String mat : mats) {
                        String[] split = mat.split(",");
                        if (split.length != 2 && split.length != 3 && "2".equals(split[3])) {
                            WorkHandleBody.HsicrmMaterialsBean temp = new WorkHandleBody.HsicrmMaterialsBean();
                            temp.setHsicrm_cfg_materialsid(split[0]);
                            temp.setHsicrm_count(Double.parseDouble(split[1]));
                            hsicrmMaterialsBeanList.add(temp);
                            BigDecimal bigDecimal = new BigDecimal(split[1]);
                            BigDecimal bigDecimal1 = new BigDecimal(split[2]);
                            BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                            double heji = multiply.doubleValue();
                        }
                    }
                    workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
                }
            } else {
                // materialsStr holds only kind "1" records at this point, so any saved surcharge
                // records are dropped from the stored string.
                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        }
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            String[] mats = workHandleEntity.getHsicrm_materials().split(";");
            double heji = 0.0;
            for (String mat : mats) {
                String[] split = mat.split(",");
                // Records that split into 2 or 3 fields are left out of the total, but they still
                // count in mats.length below.
                if (split.length != 2 && split.length != 3) {
                    BigDecimal bigDecimal = new BigDecimal(split[1]);
                    BigDecimal bigDecimal1 = new BigDecimal(split[2]);
                    BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                    heji = heji + multiply.doubleValue();
                }
            }

            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            // For example, records with count 2 and price 15.5 and count 1 and price 3 show "已选择
            // 2件，共34.00元". "##0.00" always prints two decimals and at least one integer digit.
            materials.setText("已选择 " + mats.length + "件，共" + decimalFormat.format(heji) + "元");
        }

        getSparepartsList();
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), workDetailBean.getHsicrm_productcategorycode());
        if (workDetailBean.isShowTipOff()) {
            lytTipOff.setVisibility(View.VISIBLE);
        } else {
            lytTipOff.setVisibility(View.GONE);
        }

        // The video section is hidden here whatever service type code is passed.
        showVideoComponent(workHandleBody.getHsicrm_actualservicetypecode());
    }

    private void showVideoComponent(String servicetypeCode) {
        lytVideo.setVisibility(View.GONE);
    }
}
