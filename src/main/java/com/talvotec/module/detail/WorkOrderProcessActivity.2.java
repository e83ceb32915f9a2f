package com.talvotec.module.detail;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EnumOrderChoiceType;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceModelBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.detailhandle.MaterialsNewActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SystemUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen handles one work order: serial numbers, service type and way, materials, spare
 * parts, save, submit and tip-off.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    private String actualServiceType = "";
    private List<ServCategoryBean> servCategoryList = new ArrayList<>();
    private List<ServiceModelBean> serviceModelList = new ArrayList<>();
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    private int prodNO_ResId;
    private String productCategoryCode;
    private String storagelocation;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private String workId;
    private String workorderNo;
    /**
     * This is set to "tipOff" or "saveOrder" by the click that starts a save.
     */
    private String currSaveFlag = "";


    /**
     * This records which picker was opened last: binding, service type or service way.
     */
    private EnumOrderChoiceType currChoiceType;

    /**
     * One handler serves every listed view. Most cases exit early on a fast click, no network, or
     * an order under review or approved.
     */
    @OnClick({R.id.tv_service_way, R.id.tv_service_type, R.id.btn_tip_off, R.id.btn_save, R.id.btn_submit, R.id.documentary, R.id.layout_binding, R.id.parallel_button, R.id.tv_materials, R.id.tv_no_nei, R.id.tv_no_wai, R.id.tv_no_dell, R.id.tv_product_no, R.id.main_soldier,R.id.tv_no_del,R.id.tv_no_del_nei,R.id.tv_sparepart})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_tip_off:
                if (PushUtil.isFastClick()) {
                    return;
                }
                if (checkSerialNumberAdequate()) {
                    currSaveFlag = "tipOff";
                    // Only an order already under review or approved goes to the delivery info
                    // screen with its barcodes. Any other order is saved and sent as a tip-off.
                    if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                        List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
                        if (productCodeList == null || productCodeList.size() <= 0) {
                            // This break leaves the switch, so with no product codes the tip-off
                            // click neither opens the delivery screen nor saves.
                            break;
                        }

                        String[] barcodeList = new String[productCodeList.size()];
                        for (int i = 0; i < productCodeList.size(); i++) {

                            // Each entry joins six fields with commas: serial, model name,
                            // category, description, order id, storage location, e.g.
                            // "SN1,M1,C1,D1,W1,L1". A comma inside any field shifts every later
                            // field, and a null field is written as the text "null".
                            barcodeList[i] = productCodeList.get(i).getHsicrm_serialnumber() + "," + productCodeList.get(i).getHsicrm_productmodelname() + "," + productCodeList.get(i).getCategory() + "," + productCodeList.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                        }
                        Intent orderProcess = new Intent(this, TipOffDeliveryInfoActivity.class);
                        orderProcess.putExtra("barcodeList", barcodeList);
                        startActivity(orderProcess);
                    } else {
                        // The body is rebuilt from the screen before the entity is stored and the
                        // request is sent, so both carry the current input.
                        workHandleBody = getWorkHandleBody();
                        WorkOrderHandleDao.saveData(workHandleEntity);
                        saveWorkOrderReq();
                    }

                }
                break;

            case R.id.btn_save:
                // The flag is set before the network and fast-click checks, so it keeps
                // "saveOrder" even when the click stops early.
                currSaveFlag = "saveOrder";
                // 埋点 上传保存点击
                PushUtil.growingIo("doSaveClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(), workDetailBean.getHsicrm_productcategorycode());
                if (!NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    return;
                }
                if (PushUtil.isFastClick()) {
                    // fileUp runs only after both the network check and the fast-click check pass.
                    return;
                } else {
                    SystemUtil.fileUp(this, workorderNo);
                }
                // Service type T13 with service mode 100000005 saves without any sign-in or
                // departure check.
                if("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())&&"100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())){
                    saveWorkOrder();
                }else {
                    EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                    // With no sign rule, save goes straight through. If sign-in is neither "是" nor
                    // "人脸", the click does nothing.
                    if (signBean != null) {
                        if ("是".equals(signBean.getHsicrm_signin()) || "人脸".equals(signBean.getHsicrm_signin())) {
                            // When departure is required and isGo is not "1", the user is asked to
                            // depart, and also to sign in if not yet signed.
                            if ("是".equals(signBean.getHsicrm_setout())&&!"1".equals(workHandleEntity.getIsGo())) {

                                if (workHandleEntity.getIsSign()) {
                                    ShowToast.show("请点击出发");

                                } else {
                                    ShowToast.show("请点击立即出发以及签到");

                                }
                            } else {
                                if (workHandleEntity.getIsSign()) {
                                    saveWorkOrder();
                                } else {
                                    ShowToast.show("请点击签到");

                                }

                            }
                        }
                    } else {

                        saveWorkOrder();

                    }
                }


                break;

            case R.id.btn_submit:
                if (!NetUtil.isNetWork(TalvotecApplication.getContext())) {

                    return;
                }

                if (PushUtil.isFastClick()) {
                    return;
                } else {
                    SystemUtil.fileUp(this, workorderNo);
                }
                // An accident order is refused only after fileUp has already run for this click.
                if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                    ShowToast.show("事故工单不允许提交");

                    return;

                }
                if("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())&&"100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())){
                    complete();
                }else {
                    EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                    if (signBean != null) {
                        if ("是".equals(signBean.getHsicrm_signin()) || "人脸".equals(signBean.getHsicrm_signin())) {
                            if ("是".equals(signBean.getHsicrm_setout())&&!"1".equals(workHandleEntity.getIsGo())) {

                                if (workHandleEntity.getIsSign()) {
                                    ShowToast.show("请点击出发");

                                } else {
                                    ShowToast.show("请点击出发以及签到");

                                }
                            } else {
                                if (workHandleEntity.getIsSign()) {
                                    complete();
                                } else {
                                    ShowToast.show("请点击签到");

                                }

                            }
                        }
                    } else {
                        if (workHandleEntity.getIsSign()) {
                            complete();
                        } else {
                            ShowToast.show("请点击签到");
                        }
                    }
                }



                break;

            case R.id.documentary:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    // The follow-up tracking event is sent only when a network is available.
                    PushUtil.growingIo("doFollowClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(), workDetailBean.getHsicrm_productcategorycode());
                    Intent documentary = new Intent(this, DocumentaryActivity.class);
                    documentary.putExtra("storagelocation", storagelocation);
                    documentary.putExtra("workno", workorderNo);
                    documentary.putExtra("workId", workId);
                    // For an air-conditioner install, or a WOZJ-sourced order, the follow-up
                    // screen gets the 01 serial and model. Other orders send the plain fields.
                    if(NetUtil.isAirConditioner(workHandleEntity.getHsicrm_productcategoryname())&&"安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    }else if("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    }else {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                    startActivity(documentary);
                }
                break;

            case R.id.layout_binding:
                currChoiceType = EnumOrderChoiceType.BINGING;
                showBindCause();
                break;

            case R.id.parallel_button:
                // The parallel screen needs an industry name. Without a detail bean or name the
                // click is ignored.
                if (workDetailBean == null || TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())) {
                    return;
                }
                Intent parallel1 = new Intent(this, ParallelActivity.class);
                parallel1.putExtra("storagelocation", storagelocation);
                parallel1.putExtra("workno", workorderNo);
                parallel1.putExtra("industryName", workDetailBean.getHsicrm_industryname());
                parallel1.putExtra("industryCode", workDetailBean.getHsicrm_industrycode());
                parallel1.putExtra("productcategoryname", workDetailBean.getHsicrm_productcategoryname());
                parallel1.putExtra("productcategorycode", workDetailBean.getHsicrm_productcategorycode());
                startActivity(parallel1);
                break;

            case R.id.tv_materials:
                // Materials cannot be chosen without a product category code.
                if (!TextUtils.isEmpty(productCategoryCode)) {
                    Intent intent = new Intent(this, MaterialsNewActivity.class);
                    intent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    intent.putExtra("productcategorycode", productCategoryCode);
                    //实体编码
                    intent.putExtra("workId", workId);

                    //添加一个工业类的code
                    String industryCode = !TextUtils.isEmpty(workDetailBean.getHsicrm_industrycode()) ? workDetailBean.getHsicrm_industrycode() : "";
                    // The industry code falls back to "", so this extra is never null.
                    intent.putExtra("industrycode", industryCode);

                    startActivity(intent);
                } else {
                    Toast.makeText(this, "产品大类信息缺失", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_no_del:
                // Under review or approved, the serial number cannot be changed.
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                // A serial whose spare parts are already used cannot be deleted.
                if (isUseSpare()) {
                    ShowToast.show("该机编的备件已使用,机编不能被删除");
                    return;
                }

                // The text is read here, before the field is cleared below, so the matching entry
                // is removed from the body.
                delSerialNumberWorkHandleBody(et_no_wai.getText().toString().trim());

                workHandleEntity.setHsicrm_serialnumber01("");
                workHandleEntity.setHsicrm_productmodelcode01("");
                workHandleEntity.setHsicrm_productmodelname01("");

                // The cleared 01 fields are written to the database so a reload does not bring
                // back the deleted serial.
                WorkOrderHandleDao.updateData(workHandleEntity);

                workHandleBody.setHsicrm_serialnumber("");
                workHandleBody.setHsicrm_productmodelcode("");
                workHandleBody.setHsicrm_productmodelname("");

                et_no_wai.setText(null);
                prodModelWai.setText(null);

                // The input is enabled again so a new serial can be entered or scanned.
                setEnableSerialnumberWai(true);

                break;
            case R.id.tv_no_del_nei:
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                // The inner update is skipped only when the actual service type is "鉴定（用户）" and
                // the product number is an ink cartridge. Any other case runs it.
                if (!"鉴定（用户）".equals(actualServiceType) || !NetUtil.isInkCartridge(et_product_no.getText().toString().trim())) {
                    updataSerialnumberNei();
                }
                // The text is read before the field is cleared.
                delSerialNumberWorkHandleBody(et_no_nei.getText().toString().trim());

                et_no_nei.setText(null);
                prodModelNei.setText(null);

                setEnableSerialnumberNei(true);
                break;
            case R.id.tv_no_dell:
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                if (isUseSpare()) {
                    ShowToast.show("该机编的备件已使用,机编不能被删除");
                    return;
                }
                spartNoDelete();
                break;
            case R.id.tv_no_nei:
                // This remembers which of the three views started doCapture. Each tap overwrites
                // it.
                prodNO_ResId = R.id.tv_no_nei;
                doCapture();
                break;

            case R.id.tv_no_wai:
                prodNO_ResId = R.id.tv_no_wai;
                doCapture();
                break;

            case R.id.tv_product_no:
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;

            case R.id.main_soldier:
                if (workDetailBean != null) {
                    Intent mIntent = new Intent(this, MainDeputySoldierActivity.class);
                    mIntent.putExtra("bean", workDetailBean);
                    startActivity(mIntent);
                }
                break;

            case R.id.tv_service_type:
                currChoiceType = EnumOrderChoiceType.SERVICE_TYPE;
                // WOZJ-sourced orders may change the service type only once they are under review
                // or approved.
                if (workDetailBean != null && "WOZJ".equals(workDetailBean.getHsicrm_sourcecode()) && !"审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) && !"审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("自接工单不允许修改服务类型");
                    return;
                }
                if (NetUtil.isCanChangeServiceCategory(workDetailBean.getHsicrm_workorderid())) {
                    // A loaded category list is reused. Otherwise the list is fetched, passing
                    // true.
                    if (null != servCategoryList && servCategoryList.size() > 0) {
                        showServCategoryGridView();
                    } else {
                        getServiceCategoryType(true);
                    }
                } else {
                    ShowToast.show("不允许更改实际服务类型");
                }

                break;

            case R.id.tv_service_way:
                // A service way can only be picked after a service type is set on the body.
                if (StringUtil.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
                    Toast.makeText(this, "请先选择服务类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                currChoiceType = EnumOrderChoiceType.SERVICE_WAY;
                // A loaded mode list is reused. Otherwise the modes are fetched for the current
                // service type.
                if (null != serviceModelList && serviceModelList.size() > 0) {
                    showServmodeGridViewWithType();
                } else {
                    getRequireServiceModesByType(workHandleBody.getHsicrm_actualservicetypecode());
                }
                break;
            case R.id.tv_sparepart://备件使用
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    Toast.makeText(this, "工单已经发起窜货,不能使用备件", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(this, SpartUseActivity.class);
                intent.putExtra("bean",workDetailBean);
                intent.putExtra("serialnumber", workHandleBody.getHsicrm_serialnumber());
                intent.putExtra("modelName", workHandleBody.getHsicrm_productmodelname());
                intent.putExtra("modelCode", workHandleBody.getHsicrm_productmodelcode());
                // The spare-part screen returns its result under request code 2000.
                startActivityForResult(intent, 2000);
                break;
        }
    }

}
