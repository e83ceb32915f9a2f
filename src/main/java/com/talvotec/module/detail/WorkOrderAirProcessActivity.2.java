package com.talvotec.module.detail;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.eventmessage.TipOffCloseProcessEvent;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.service.MaterialsAirActivity;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Processing screen for a work order with a main product code and separate outer-unit and
 * inner-unit codes. Codes arrive by scan or by keyboard events, and the screen handles save,
 * submit, report and follow-up actions.
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {



    @BindView(R.id.tv_product_model)
    EditText prodModel;

    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.no_charge)
    TextView noCharge;


    /**
     * Starts true, which matches the no_charge state. Note the reversed mapping in onViewClick.
     */
    public boolean isCharge = true;


    /**
     * Holds the view id of the code field being captured: tv_product_no, tv_no_wai or tv_no_nei.
     * It is 0 after a rejected entry.
     */
    private int prodNO_ResId ;


    private WorkDetailBean workDetailBean;
    private AttachmentAdapter attachmentAdapter;
    private WorkHandleEntity workHandleEntity;
    private WorkHandleBody workHandleBody;//工单信息提交的时候用
    private String productCategoryCode;
    /**
     * Starts as "" so the 安装 comparison is false until a value is set.
     */
    private String actualServiceType = "";
    private List<SparePartBean> sparePartsList = new ArrayList<>();
    private String storageLocation;
    private String workOrderNo;
    private String workId;
    /**
     * Set to "saveOrder" on save and "tipOff" on report. It stays "" until one of those taps
     * happens.
     */
    private String currSaveFlag = "";


    @OnClick({R.id.documentary, R.id.tv_product_no, R.id.btn_tip_off, R.id.main_soldier, R.id.tv_no_del, R.id.btn_save, R.id.btn_submit,R.id.tv_no_del_nei, R.id.tv_no_dell, R.id.tv_no_wai, R.id.tv_no_nei, R.id.charge, R.id.no_charge})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_product_no:
                // This records which of the three code fields the capture is for. It is set before
                // doCapture starts.
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;

            case R.id.tv_no_wai: //拍摄外机条码
                // A fast repeat tap is ignored for the outer and inner scans, but not for the
                // main-code scan above.
                if(!PushUtil.isFastClick()) {
                    prodNO_ResId = R.id.tv_no_wai;
                    doCapture();
                }

                 break;
            case R.id.tv_no_nei: //拍摄内机条码
                if(!PushUtil.isFastClick()) {
                    prodNO_ResId = R.id.tv_no_nei;
                    doCapture();
                }
                break;
            case R.id.charge: //是否收费
                // The mapping is reversed from the names: tapping charge sets isCharge to false,
                // and tapping no_charge sets it to true. Anything that reads isCharge must follow
                // this mapping. The flag and highlight change even when the materials screen is
                // not opened below.
                isCharge = false;
                noCharge.setBackgroundColor(getResources().getColor(R.color.white));
                charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // The materials screen opens only when a product category code is present. A null
                // industry code is sent as "" instead.
                if (!TextUtils.isEmpty(productCategoryCode)) {
                    Intent intent = new Intent(this, MaterialsAirActivity.class);
                    intent.putExtra("productcategorycode", productCategoryCode);
                    intent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    if (TextUtils.isEmpty(workDetailBean.getHsicrm_industrycode())) {
                        intent.putExtra("industrycode", "");
                    } else {
                        intent.putExtra("industrycode", workDetailBean.getHsicrm_industrycode());
                    }

                    intent.putExtra("storagelocation", storageLocation);
                    intent.putExtra("workorderNo", workOrderNo);

                    intent.putExtra("bean", workHandleBody);

                    intent.putExtra("workHandleEntity", workHandleEntity);
                    intent.putExtra("workDetailBean", workDetailBean);
                    intent.putExtra("workId", workId);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(this, "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.no_charge://是否收费
                isCharge = true;
                noCharge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                charge.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_save: {

                // The flag and the analytics event are set before the network check, so both
                // happen even when offline. When offline, nothing else happens and no message is
                // shown.
                currSaveFlag = "saveOrder";
                growingIo("doSaveClck");
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if(PushUtil.isFastClick())
                        return;
                    // Files upload before the gating below, so they are sent even when the save is
                    // then refused for missing departure or sign-in.
                    SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);

                    // Service type T13 with mode 100000005 skips every departure and sign-in rule
                    // and saves at once. Any other pair goes through the gating based on
                    // EmployeeSignBean.
                    if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                        if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            saveWorkOrder();
                        } else {


                            EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();
                            if (bean != null) {
                                // Gating rules: if setout is 是 and signin is 是 or 人脸, saving needs
                                // isGo equal to "1" and isSign true. If setout is not 是 and signin
                                // is required, only isSign is needed. If signin is anything else,
                                // nothing is saved and no message is shown. A null bean saves
                                // without any check.
                                if("是".equals( bean.getHsicrm_setout())){

                                    if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                        if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                            if(workHandleEntity.getIsSign()){
                                                ShowToast.show("请点击出发");
                                            }else {
                                                ShowToast.show("请点击立即出发以及签到");
                                            }

                                        }else {
                                            if (workHandleEntity.getIsSign() ){
                                                saveWorkOrder();
                                            }else {
                                                ShowToast.show("请点击签到");
                                            }
                                        }


                                    }

                                }else {
                                    if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                        if (workHandleEntity.getIsSign()) {
                                            saveWorkOrder();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }

                                }

                            }else {
                                saveWorkOrder();
                            }

                        }
                    } else {

                        // This is the same gating as above. It applies when either the actual
                        // service type code or the mode code is empty, so the T13 exemption cannot
                        // apply.
                        EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();
                        if (bean != null) {
                            if("是".equals( bean.getHsicrm_setout())){

                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                        if(workHandleEntity.getIsSign()){
                                            ShowToast.show("请点击出发");
                                        }else {
                                            ShowToast.show("请点击立即出发以及签到");
                                        }

                                    }else {
                                        if (workHandleEntity.getIsSign() ){
                                            saveWorkOrder();
                                        }else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }


                                }

                            }else {
                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if (workHandleEntity.getIsSign()) {
                                        saveWorkOrder();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }

                            }

                        }else {
                            saveWorkOrder();
                        }




                    }



                }
                break;
            }
            case R.id.btn_submit:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if(PushUtil.isFastClick())
                        return;
                    // Files upload before the TC02 and sign-in checks, so they are sent even when
                    // submit is refused.
                    SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_trippingtypecode())) {
                        // Tripping type TC02 blocks submit outright, before any service-type or
                        // sign-in rule is checked.
                        if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                            ShowToast.show("事故工单不允许提交");

                        } else {
                            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                        && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                    complete();
                                } else {
                                    EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                                    if (bean != null) {
                                        if("是".equals( bean.getHsicrm_setout())){

                                            if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                                if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                                    if(workHandleEntity.getIsSign()){
                                                        ShowToast.show("请点击出发");
                                                    }else {
                                                        ShowToast.show("请点击出发以及签到");
                                                    }

                                                }else {
                                                    if (workHandleEntity.getIsSign() ){
                                                        complete();
                                                    }else {
                                                        ShowToast.show("请点击签到");
                                                    }
                                                }


                                            }

                                        }else {
                                            if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                                if (workHandleEntity.getIsSign()) {
                                                    complete();
                                                } else {
                                                    ShowToast.show("请点击签到");
                                                }
                                            }

                                        }


                                    }else {

                                        if (!workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击签到");
                                        } else {

                                            complete();
                                        }
                                    }

                                }
                            } else {
                                EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                                if (bean != null) {
                                    if("是".equals( bean.getHsicrm_setout())){

                                        if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                            if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                                if(workHandleEntity.getIsSign()){
                                                    ShowToast.show("请点击出发");
                                                }else {
                                                    ShowToast.show("请点击出发以及签到");
                                                }

                                            }else {
                                                if (workHandleEntity.getIsSign() ){
                                                    complete();
                                                }else {
                                                    ShowToast.show("请点击签到");
                                                }
                                            }


                                        }

                                    }else {
                                        if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                            if (workHandleEntity.getIsSign()) {
                                                complete();
                                            } else {
                                                ShowToast.show("请点击签到");
                                            }
                                        }

                                    }


                                }else {

                                    if (!workHandleEntity.getIsSign()) {
                                        ShowToast.show("请点击签到");
                                    } else {

                                        complete();
                                    }
                                }



                            }
                        }
                    }else {
                        // This branch runs when the tripping type is empty. The T13/100000005
                        // exemption is tested in one condition, and the break leaves the switch so
                        // the gating below is skipped.
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())
                                && "T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            complete();
                            break;
                        }
                        EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                        if (bean != null) {
                            if("是".equals( bean.getHsicrm_setout())){

                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                        if(workHandleEntity.getIsSign()){
                                            ShowToast.show("请点击出发");
                                        }else {
                                            ShowToast.show("请点击出发以及签到");
                                        }

                                    }else {
                                        if (workHandleEntity.getIsSign() ){
                                            complete();
                                        }else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }


                                }

                            }else {
                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if (workHandleEntity.getIsSign()) {
                                        complete();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }

                            }


                        }else {
                            if (!workHandleEntity.getIsSign()) {
                                ShowToast.show("请点击签到");
                            } else {

                                complete();
                            }
                        }
                    }

                }


                break;
            case R.id.btn_tip_off:
                // A report needs a non-fast tap and a passing checkSerialNumberAdequate().
                // currSaveFlag becomes "tipOff" only after both pass.
                if (!PushUtil.isFastClick() && checkSerialNumberAdequate()) {
                    currSaveFlag = "tipOff";
                    // 审核中 and 审核通过 mean a report already exists. In that case no new report is
                    // sent; the existing product codes are passed on for display instead. With no
                    // product codes, nothing happens.
                    if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                        List<WorkHandleBody.ProductCode> body = workHandleBody.getProduct_code();
                        if (body != null&&body.size()>0) {
                            String[] barcodeList = new String[body.size()];
                            for (int i = 0; i < body.size(); i++) {
                                // Each entry joins six values with commas: serial number, model
                                // name, category, serial-number description, work order id and
                                // storage location, e.g. "SN1,M1,C1,desc,WO1,LOC1". A null value
                                // becomes the text "null" through string concatenation.
                                barcodeList[i] =  body.get(i).getHsicrm_serialnumber() + "," + body.get(i).getHsicrm_productmodelname() + "," + body.get(i).getCategory() + "," + body.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                            }
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, TipOffDeliveryInfoActivity.class);
                            intent.putExtra("barcodeList", barcodeList);
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else {
                        // The body is rebuilt and filled with ids and the current user's details
                        // before validation. A missing sales date stops here with a toast, and
                        // nothing is saved or sent.
                        workHandleBody = getWorkHandleBody();
                        workHandleBody.setHsicrm_wo_workorderid(workId);
                        workHandleBody.setHsicrm_workorderid(workOrderNo);
                        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
                        workHandleBody.setHsicrm_storagelocation(this.storageLocation);
                        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
                        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
                        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
                            Toast toast = Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }

                        //本地先保存数据
                        WorkOrderHandleDao.saveData(workHandleEntity);
                        //提交工单数据
                        saveWorkOrderReq();
                    }
                }
                break;
            case R.id.main_soldier:
                // This is the only branch that checks workDetailBean for null. The other branches
                // dereference it directly.
                if (null != workDetailBean) {
                    Intent soldierIntent = new Intent(this, MainDeputySoldierActivity.class);
                    soldierIntent.putExtra("bean", workDetailBean);
                    startActivity(soldierIntent);
                }
                break;
            case R.id.tv_no_del:
                //如果一个备件已被使用了  这个机编不能删除
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("该工单已经举报窜货,机编不允许修改");
                    return;
                }
                // getPareparts() must be non-null here because size() is called on it directly.
                // Deletion is blocked if any part in either list has status "020". canDel and
                // canDelss being true means deletion is NOT allowed.
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean canDel = false;
                    for (WorkDetailBean.Pareparts partblis : workDetailBean.getPareparts()) {
                        if ("020".equals(partblis.getHsicrm_statuscode())) {
                            canDel = true;
                            break;
                        }
                    }
                    if (canDel) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        return;
                    } else {
                        if (sparePartsList.size() > 0) {
                            boolean canDelss = false;
                            for (SparePartBean partBean : sparePartsList) {

                                if ("020".equals(partBean.getHsicrm_statuscode())) {
                                    canDelss = true;
                                    break;
                                }
                            }
                            if (canDelss) {
                                ShowToast.show("该机编的备件已使用,机编不能被删除");
                                return;
                            } else {
                                deleteExternalCode();
                            }
                        } else {
                            deleteExternalCode();
                        }
                    }
                } else {
                    if (sparePartsList.size() > 0) {
                        boolean canDelss = false;
                        for (SparePartBean partBean : sparePartsList) {

                            if ("020".equals(partBean.getHsicrm_statuscode())) {
                                canDelss = true;
                                break;
                            }
                        }
                        if (canDelss) {
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            return;
                        } else {
                            deleteExternalCode();
                        }
                    } else {
                        deleteExternalCode();
                    }
                }
                break;

            case R.id.tv_no_del_nei:
                //工单已举报窜货时  这个机编不能修改
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("该工单已经举报窜货,机编不运行修改");
                    return;
                }

                // The trimmed code is read from the field before the field is cleared, so this
                // call must stay before setText(null).
                delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                updataSerialnumberNei();
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
                break;
            // The main-code delete has no report-status or spare-part check. It clears the main
            // code on the entity, persists the entity, then clears the same fields on the body.
            case R.id.tv_no_dell:

                delSerialnuberWorkHandleBody(et_product_no.getText().toString().trim());
                workHandleEntity.setHsicrm_serialnumber("");
                workHandleEntity.setHsicrm_productmodelcode("");
                workHandleEntity.setHsicrm_productmodelname("");
                WorkOrderHandleDao.updateData(workHandleEntity);
                workHandleBody.setHsicrm_serialnumber("");
                workHandleBody.setHsicrm_productmodelcode("");
                workHandleBody.setHsicrm_productmodelname("");
                et_product_no.setText(null);
                prodModel.setText(null);
                setEnableSerialnumber(true);
                break;


            case R.id.documentary:   //跟进


                // Follow-up opens only with a network connection. Otherwise the tap does nothing.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    growingIo("doFollowClck");
                    Intent intent = new Intent(WorkOrderAirProcessActivity.this, DocumentaryActivity.class);
                    intent.putExtra("storagelocation", storageLocation);
                    intent.putExtra("workno", workOrderNo);
                    intent.putExtra("workId", workId);
                    // Air conditioners with service type 安装, and work orders from source WOZJ,
                    // pass the "01" (outer-unit) serial and model. All others pass the main ones.
                    if (NetUtil.isAirConditioner(workHandleEntity.getHsicrm_productcategoryname()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                    startActivity(intent);
                }


                break;
        }
    }
    /**删除外机码**/
    private void deleteExternalCode() {
        // This reads the field text before it is cleared, so it must run first.
        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
        // On the entity only the "01" fields are cleared. On the body, the unsuffixed fields are
        // cleared, the same ones the main-code delete clears.
        workHandleEntity.setHsicrm_serialnumber01("");
        workHandleEntity.setHsicrm_productmodelcode01("");
        workHandleEntity.setHsicrm_productmodelname01("");
        WorkOrderHandleDao.updateData(workHandleEntity);
        workHandleBody.setHsicrm_serialnumber("");
        workHandleBody.setHsicrm_productmodelcode("");
        workHandleBody.setHsicrm_productmodelname("");
        et_no_wai.setText(null);
        prodModelWai.setText(null);
        setEnableSerialnumberWai(true);
    }

    /**
     * 照片变化后刷新附件列表
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent messageEvent) {
        // The adapter may not exist yet when a photo event arrives, so the refresh is skipped in
        // that case.
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭页面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipOffCloseProcessEvent messageEvent) {
        // Closing on this event returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();

    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent messageEvent) {
        if (messageEvent.getTag() == 4) {

            prodNO_ResId = R.id.tv_product_no;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                // Only the main-code entry disables its field before the check runs. The outer and
                // inner branches leave their fields editable.
                setEnableSerialnumber(false);
                checkSerialnumber(messageEvent.getMessage());

                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }
            }

        } else if (messageEvent.getTag() == 5) {

            prodNO_ResId = R.id.tv_no_wai;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {

                checkSerialnumber(messageEvent.getMessage());

                if ("安装".equals(actualServiceType)) {
                    // The binding check runs only for tags 4 and 5, and only when the actual
                    // service type is 安装. Tag 6 only calls checkSerialnumber.
                    checkUHomeBind(messageEvent.getMessage());
                }
            }



        } else if (messageEvent.getTag() == 6) {

            prodNO_ResId = R.id.tv_no_nei;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {

                checkSerialnumber(messageEvent.getMessage());

            }



        }
    }


}
