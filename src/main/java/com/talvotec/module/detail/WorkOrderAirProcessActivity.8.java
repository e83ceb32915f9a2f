package com.talvotec.module.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Processing screen for one work order. It merges the server's WorkDetailBean with the locally
 * cached WorkHandleEntity and fills workHandleBody, the body that is submitted.
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;

    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;
    private WorkHandleEntity workHandleEntity;

    @BindView(R.id.gridview_photo)
    GridView photoGridView;
    private AttachmentAdapter attachmentAdapter;

    private String actualServiceType = "";
    private ArrayList<String> attachmentList = new ArrayList<>();
    private String workId, workOrderNo, productCategoryCode, productCategoryName, storageLocation;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;

    /**
     * workDetailBean and the bound views must be set before this runs. Its getMaterials() and
     * getSurcharges() lists must be non-null, because size() is called on them directly further
     * down.
     */
    public void setViewData() {
        workId = workDetailBean.getHsicrm_wo_workorderid();//工单单据ID
        workOrderNo = workDetailBean.getHsicrm_workorderid();//工单编号
        storageLocation = workDetailBean.getHsicrm_storagelocation();//储存地点
        productCategoryCode = workDetailBean.getHsicrm_productcategorycode();//产品类别编码
        productCategoryName = workDetailBean.getHsicrm_productcategoryname();

        //工单编辑提交的body
        workHandleBody = new WorkHandleBody();
        // The product list starts empty because the outer and inner units below add to it through
        // getProduct_code().
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        workHandleBody.setProduct_code(new ArrayList<WorkHandleBody.ProductCode>());

        workHandleEntity = getLocalDataWorkHandleEntity();//获得本地数据

        // An empty work order id means there is no local record yet, so one is created under
        // workId. Otherwise the saved attachment paths are reloaded from the existing record.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
            workHandleBody.setHsicrm_wo_workorderid(workId);
        } else {
            setViewDataLoc(workHandleEntity);//本地数据
        }

        //外机产品
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());//外机序列号
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());//外机KitType编码
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());//外机KitType名称
            WorkHandleBody.ProductCode prodcutCode = new WorkHandleBody.ProductCode();
            prodcutCode.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            prodcutCode.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            prodcutCode.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            prodcutCode.setSerialNumberDescription("外机");
            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                prodcutCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().add(prodcutCode);
        }

        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            for (WorkDetailBean.NJserialnumber njserialnumber : workDetailBean.getHsicrm_NJserialnumber()) {
                if (!TextUtils.isEmpty(njserialnumber.getHsicrm_NJserialnumber())) {
                    WorkHandleBody.ProductCode prodcutCode = new WorkHandleBody.ProductCode();
                    prodcutCode.setHsicrm_serialnumber(njserialnumber.getHsicrm_NJserialnumber());//内机序列号
                    prodcutCode.setHsicrm_productmodelcode(njserialnumber.getHsicrm_NJproductmodelcode());//内机KitType编码
                    prodcutCode.setHsicrm_productmodelname(njserialnumber.getHsicrm_NJproductmodelname());//内机KitType名称
                    prodcutCode.setSerialNumberDescription("内机");
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        prodcutCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                    }
                    workHandleBody.getProduct_code().add(prodcutCode);
                }
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            actualServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }

        //购机日期
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // Keeps the first ten characters, for example the "yyyy-MM-dd" part of a longer
            // timestamp. A shorter string throws StringIndexOutOfBoundsException.
            String getTime = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(getTime);
            workHandleBody.setHsicrm_salesdate(getTime);
            workHandleEntity.setHsicrm_salesdate(getTime);
            // A buy date from the server is locked. Without one, the field stays editable.
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }

        //服务过程
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            feedback.setText("上门安装");
        }

        //产品类别
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }

        // The service type and mode codes are set on both the body and the cached entity, so the
        // two agree unless the branch below changes the body.
        workHandleBody.setHsicrm_actualservicetypecode("T02");
        workHandleBody.setHsicrm_actualservicemodecode("100000015");
        workHandleEntity.setHsicrm_actualservicetypecode("T02");
        workHandleEntity.setHsicrm_actualservicetypename("安装");
        workHandleEntity.setHsicrm_actualservicemodecode("100000015");
        workHandleEntity.setHsicrm_actualservicemodename("上门");


        //获取服务类别
        getAllServicecategory();
        //附件
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        // The adapter is created only after setViewDataLoc may have filled attachmentList, so
        // cached photos show at once.
        photoGridView.setAdapter(attachmentAdapter);

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {
            // A mode sent by the server replaces the fixed mode on the body only. The entity keeps
            // the mode set above.
            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireservicemodes();
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireservicemodes();
        }

        // The failure tree is copied only when both ids and names split into exactly five parts.
        // String.split drops trailing empty parts, so "a,b,c,d," counts as four and is ignored.
        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] ids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] names = workDetailBean.getFailurelogicaltreenames().split(",");
            if (ids.length == 5 && names.length == 5) {
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());

        //是否有没有专属编号的材料
        boolean isSurchagesNoHave = false;
        boolean isHaveUnregistMaterial = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(materials.getHsicrm_materialprivatenumber())) {
                    isHaveUnregistMaterial = true;
                    break;
                }
            }
        }
        // && binds tighter than ||. The flag is true when every material has a private number, or
        // when there is any surcharge. In both cases the server data wins and the local cache is
        // not reloaded.
        if (workDetailBean.getMaterials().size() > 0 && !isHaveUnregistMaterial || workDetailBean.getSurcharges().size() > 0) {
            isSurchagesNoHave = true;
        }

        //材料和附加物共用的本地保存串
        String material = "";
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {
            //移除没有专属编号的物料
            List<WorkDetailBean.Materials> materialmodify = new ArrayList<>();
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(materials.getHsicrm_materialprivatenumber())) {
                    materialmodify.add(materials);
                }
            }
            // This filters the bean's own list in place, so the later size() checks and the loop
            // at the end see only numbered materials.
            workDetailBean.getMaterials().removeAll(materialmodify);

            List<WorkHandleBody.MatrialsBody> materials = new ArrayList<>();
            for (WorkDetailBean.Materials materialstype : workDetailBean.getMaterials()) {
                // Records are joined by ";" and fields by ",". Field 3 is the record type: "1" for
                // a material, "2" for a surcharge. Reloading from the cache depends on this
                // layout.
                if (!TextUtils.isEmpty(material)) {
                    material += ";";
                }
                //专属编号,数量,价格,类型(1:材料),使用状态,是否常用,分类,单位,规格,名称,是否消费者自购
                material += materialstype.getHsicrm_materialprivatenumber() + "," + materialstype.getHsicrm_count() + "," + materialstype.getHsicrm_price() + "," + "1" + "," + materialstype.getHsicrm_usestatus() + "," + materialstype.isHsicrm_isfrequentlyused() +
                        "," + materialstype.getHsicrm_classify() + "," + materialstype.getHsicrm_unit() + ","
                        + materialstype.getHsicrm_specification() + "," + materialstype.getHsicrm_materialsname() + "," + materialstype.isHsicrm_consumerself();
                // BigDecimal is built from the decimal strings to avoid binary rounding. For
                // example, count 3.0 and price 0.1 give 0.30, where plain doubles give
                // 0.30000000000000004.
                BigDecimal materialPrice = new BigDecimal(String.valueOf(materialstype.getHsicrm_count())).multiply(new BigDecimal(String.valueOf(materialstype.getHsicrm_price())));
                double subMaterialPrice = materialPrice.doubleValue();
                WorkHandleBody.MatrialsBody matrialsbody = new WorkHandleBody.MatrialsBody();
                matrialsbody.setHsicrm_materialprivatenumber(materialstype.getHsicrm_materialprivatenumber());
                matrialsbody.setHsicrm_count(materialstype.getHsicrm_count());
                matrialsbody.setHsicrm_isfrequentlyused(materialstype.isHsicrm_isfrequentlyused());
                matrialsbody.setHsicrm_materialsname(materialstype.getHsicrm_materialsname());
                matrialsbody.setHsicrm_price(materialstype.getHsicrm_price());
                matrialsbody.setHsicrm_unit(materialstype.getHsicrm_unit());
                matrialsbody.setHsicrm_specification(materialstype.getHsicrm_specification());
                matrialsbody.setHsicrm_classify(materialstype.getHsicrm_classify());
                matrialsbody.setHsicrm_consumerself(materialstype.isHsicrm_consumerself());
                materials.add(matrialsbody);
            }
            workHandleBody.setMaterials(materials);

        } else if (isSurchagesNoHave) {

        } else {//把保存在本地的材料reload；加入到提交到包中
            //需要判断是否有材料的id
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> materialsBeans = new ArrayList<>();
                // The cached string may hold both record types. Only type "1" records become
                // materials here. Records with two or three fields are skipped, and any other
                // record is read up to field 9.
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    WorkHandleBody.MatrialsBody matrialsBeanBody = new WorkHandleBody.MatrialsBody();
                    if (type.length != 2 && type.length != 3) {
                        if ("1".equals(type[3])) {
                            matrialsBeanBody.setHsicrm_materialprivatenumber(type[0]);
                            matrialsBeanBody.setHsicrm_count(Double.parseDouble(type[1]));
                            matrialsBeanBody.setHsicrm_price(Double.parseDouble(type[2]));
                            if ("True".equals(type[5])) {
                                matrialsBeanBody.setHsicrm_isfrequentlyused(true);
                            } else {
                                matrialsBeanBody.setHsicrm_isfrequentlyused(false);
                            }
                            matrialsBeanBody.setHsicrm_classify(type[6]);
                            matrialsBeanBody.setHsicrm_unit(type[7]);
                            matrialsBeanBody.setHsicrm_specification(type[8] + "");
                            matrialsBeanBody.setHsicrm_materialsname(type[9]);

                            materialsBeans.add(matrialsBeanBody);
                            BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                            double subMaterialPrice = materialPrice.doubleValue();
                        }
                    }
                }
                workHandleBody.setMaterials(materialsBeans);
            }

        }

        // The surcharge records are appended to the material string built above, so the cache
        // stores both types in one string before it is saved.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> materials2 = new ArrayList<>();
            for (MaterialsBean materialstype : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(material)) {
                    material += ";";
                }
                // Surcharges are written with the same eleven-field layout as materials. Their
                // consumer-self field is always "false".
                material += materialstype.getHsicrm_cfg_materialsid() + "," + materialstype.getNum() + "," + materialstype.getHsicrm_guidingprice() + "," + "2" + "," + materialstype.getHsicrm_usestatus() + "," + materialstype.getHsicrm_isfrequentlyused() +
                        "," + materialstype.getHsicrm_classify() + "," + materialstype.getHsicrm_unit() + ","
                        + materialstype.getHsicrm_specification() + "," + materialstype.getHsicrm_materialname() + "," + "false";
                BigDecimal materialPrice = new BigDecimal(String.valueOf(materialstype.getNum())).multiply(new BigDecimal(String.valueOf(materialstype.getHsicrm_guidingprice())));
                double subMaterialPrice = materialPrice.doubleValue();

                WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBeanBody = new WorkHandleBody.HsicrmMaterialsBean();
                hsicrmMaterialsBeanBody.setHsicrm_cfg_materialsid(materialstype.getHsicrm_cfg_materialsid());
                hsicrmMaterialsBeanBody.setHsicrm_count(materialstype.getNum());
                materials2.add(hsicrmMaterialsBeanBody);
            }
            workHandleBody.setSurcharges(materials2);

            workHandleEntity.setHsicrm_materials(material);
            WorkOrderHandleDao.updateData(workHandleEntity);

        } else if (!isSurchagesNoHave) {

            // This runs only when the server sent no surcharges and the flag is false. Only type
            // "2" records are read back, and field 1 is taken as the count.
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> materialsBeans2 = new ArrayList<>();
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    if (type.length != 2 && type.length != 3) {
                        if ("2".equals(type[3])) {
                            WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBeanBody = new WorkHandleBody.HsicrmMaterialsBean();
                            hsicrmMaterialsBeanBody.setHsicrm_cfg_materialsid(type[0]);
                            hsicrmMaterialsBeanBody.setHsicrm_count(Double.parseDouble(type[1]));
                            materialsBeans2.add(hsicrmMaterialsBeanBody);
                            BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                            double materialPriceDouble = materialPrice.doubleValue();
                        }
                    }
                }
                workHandleBody.setSurcharges(materialsBeans2);
            }

        } else {
            // Here the server sent numbered materials but no surcharges. The material string is
            // therefore non-empty and replaces the cached one.
            workHandleEntity.setHsicrm_materials(material);
            WorkOrderHandleDao.updateData(workHandleEntity);
        }


        //获取总价和单品
        if (workDetailBean.getMaterials().size() <= 0 && workDetailBean.getSurcharges().size() <= 0) {
            //需要判断是否有材料的id
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                double materialPriceTotal = 0.00;
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    if (type.length != 2 && type.length != 3) {
                        BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                        materialPriceTotal = materialPriceTotal + materialPrice.doubleValue();
                    }
                }
            }
        } else {
            for (int i = 0; i < workDetailBean.getMaterials().size(); i++) {
                double count = workDetailBean.getMaterials().get(i).getHsicrm_count();
            }
        }

        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), workDetailBean.getHsicrm_productcategorycode());

        dealMaterial();

        // The GrowingIO SDK is told about each visibility change so that its view tracking stays
        // in step with the layout.
        if (workDetailBean.isShowTipOff()) {
            lytTipOff.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lytTipOff, View.VISIBLE);
        } else {
            lytTipOff.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lytTipOff, View.GONE);
        }
    }

    /**
     * fileList holds comma-separated photo paths. They are appended to attachmentList, not written
     * over it.
     */
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        //先获取图片路径集合
        String strings = workHandleEntity.getFileList();
        if (!TextUtils.isEmpty(strings)) {
            String[] photos = strings.split(",");
            attachmentList.addAll(Arrays.asList(photos));
        }
    }
}
