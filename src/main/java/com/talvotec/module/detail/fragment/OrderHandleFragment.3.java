package com.talvotec.module.detail.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.SpartQueryActivity;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.detailhandle.MaterialsNewActivity;
import com.talvotec.utils.ShowToast;
import java.util.ArrayList;
import java.util.List;

/**
 * Work-order handling screen: product serial numbers (main, outer and inner unit), service type
 * and mode, spare parts, materials and photo attachments, kept in step with the local
 * WorkHandleEntity and the WorkHandleBody built for submission.
 */
@Instrumented
public class OrderHandleFragment extends Fragment {

    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_product_model)
    EditText prodModel;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    @BindView(R.id.binding_grid)
    GridView binding_grid;

    @BindView(R.id.service_type_grid)
    GridView service_type_grid;

    @BindView(R.id.service_way_grid)
    GridView service_way_grid;
    @BindView(R.id.sparepart_sn_layout)
    LinearLayout sparepart_sn_layout;

    @BindView(R.id.listview_spart)
    ListView spartListView;
    @BindView(R.id.spart_reply)
    LinearLayout spartReply;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    @BindView(R.id.gridview_photo)
    GridView photoGridview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    BindGridAdapter  bindGridAdapter;

    private SparepartsAdapter sparepartsAdapter;

    private List<SparePartBean> sparepartsList = new ArrayList<>();
    private List<ServCategoryBean> servCategoryList;
    private List<ServiceWayBean> serviceWayList;
    private ArrayList<String> attachmentList = new ArrayList<>();

    /**
     * Service modes shown when the actual service type is "安装"; allServiceWay is used otherwise.
     */
    private List<ServiceWayBean> tempServiceWay = new ArrayList<>();
    private List<ServiceWayBean> allServiceWay = new ArrayList<>();
    /**
     * Starts empty, so the "安装" and "鉴定（用户）" checks fail until a type is chosen.
     */
    private String acturalServiceType="";

    /**
     * Id of the button that started the current scan.
     */
    private int prodNO_ResId;
    private String workId;
    private String productcategoryCode;
    private AttachmentAdapter attachmentAdapter;
    WorkHandleEntity workHandleEntity;
    WorkDetailBean workDetailBean;
    private String storagelocation;
    private String industrycode;
    WorkHandleBody workHandleBody;
    private String workorderNo;
    List<String> arrayPhotoDescribe = null;

    @OnClick({R.id.layout_binding, R.id.tv_service_type, R.id.tv_service_way, R.id.tv_sparepart,
            R.id.tv_product_no, R.id.tv_no_wai, R.id.tv_no_nei,
            R.id.tv_no_nei_add, R.id.tv_sparepart_scan, R.id.tv_sparepart_reload, R.id.tv_no_del,
            R.id.tv_no_del_nei,R.id.tv_no_dell,
            R.id.spart_reply, R.id.tv_materials,R.id.line_main_soldier})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_binding:
                if (binding_grid.getVisibility() == View.GONE) {
                    // The adapter is created once, on the first expand, and reused after that.
                    if (bindGridAdapter == null) {
                        bindGridAdapter = new BindGridAdapter();
                        binding_grid.setAdapter(bindGridAdapter);
                    }
                    binding_grid.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the grid has been laid out as visible.
                    // Scrolling at once would stop at the old content height.
                    new Handler(Looper.getMainLooper()).post(() ->scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                }else {
                    binding_grid.setVisibility(View.GONE);
                }
                break;
                /**主副机考核信息*/
            case R.id.line_main_soldier:
                if(workDetailBean != null){
                    Intent intent = new Intent(getContext(), MainDeputySoldierActivity.class);
                    intent.putExtra("bean",workDetailBean);
                    startActivity(intent);
                }
                break;
            case R.id.spart_reply://备件申请
                Intent intent = new Intent(getActivity(), SpartQueryActivity.class);
                intent.putExtra("workNo", workorderNo);
                intent.putExtra("workId", workId);
                intent.putExtra("storagelocation", storagelocation);

                // The serial and model sent with a spare-part request come from the "01" fields
                // when the category name contains "空调" and the actual service type is "安装", or
                // when the source code is "WOZJ". Otherwise they come from the main-unit fields.
                // The result comes back under request code 105.
                if (workHandleEntity.getHsicrm_productcategoryname().contains("空调") &&  !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                }else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                } else {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                }
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_sparepart_scan:// 备件增加
                // Records which button started the scan so the capture result can be put into the
                // matching field.
                prodNO_ResId = R.id.tv_sparepart_scan;
                doCapture();
                break;
            case R.id.tv_product_no:  // 主机扫描
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;
            case R.id.tv_no_nei_add://内机机编增加
                addScan(null);
                break;
            case R.id.tv_no_nei://内机机编扫描
                prodNO_ResId = R.id.tv_no_nei;
                doCapture();
                break;
            case R.id.tv_no_wai://主机扫描(外)
                prodNO_ResId = R.id.tv_no_wai;
                doCapture();
                break;
            case R.id.tv_no_del:
                // Deleting the outer-unit serial is refused if any spare part, either on
                // workDetailBean or in sparepartsList, has status code "020". Both lists are
                // checked, and an empty detail list still falls through to the sparepartsList
                // check.
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean isRead = false;
                    for (WorkDetailBean.Pareparts pareparts : workDetailBean.getPareparts()) {
                        if ("020".equals(pareparts.getHsicrm_statuscode())) {
                            isRead = true;
                            break;
                        }
                    }
                    if (isRead) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        // This break leaves the whole case, so none of the clearing below runs
                        // after the toast.
                        break;
                    } else if (sparepartsList.size()>0) {
                        boolean isUse=false;
                        for (SparePartBean spare:sparepartsList){
                            if ("020".equals(spare.getHsicrm_statuscode())) {
                                isUse = true;
                                break;
                            }
                        }
                        if(isUse){
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            break;
                        }
                        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
                        // The entity keeps the outer unit in the "01" fields, but the body only
                        // has the unsuffixed fields, so those are the ones cleared here. The
                        // entity is saved before the inputs are emptied, so the stored record
                        // changes even if the UI steps fail.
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

                    } else {                  //没有备件删除机编
                        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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


                } else if (sparepartsList.size()>0) {
                    boolean isUse=false;
                    for (SparePartBean spare:sparepartsList){
                        if ("020".equals(spare.getHsicrm_statuscode())) {
                            isUse = true;
                            break;
                        }
                    }
                    if(isUse){
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        break;
                    }
                    delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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

                } else {
                    //没有备件删除机编
                    delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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

                break;
            case R.id.tv_no_dell:// 删除主机机编
                // The same "020" checks as the outer-unit delete. Here the refusal with no break
                // still reaches the break at the end of the case, so nothing is deleted.
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean isRead = false;
                    for (WorkDetailBean.Pareparts pareparts : workDetailBean.getPareparts()) {
                        if ("020".equals(pareparts.getHsicrm_statuscode())) {
                            isRead = true;
                            break;
                        }
                    }
                    if (isRead) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                    } else if (sparepartsList.size()>0) {
                        boolean isUse=false;
                        for (SparePartBean spare:sparepartsList){
                            if ("020".equals(spare.getHsicrm_statuscode())) {
                                isUse = true;
                                break;
                            }
                        }
                        if(isUse){
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            break;
                        }
                        spartNoDelete();

                    } else {                  //没有备件删除机编
                        spartNoDelete();
                    }


                } else if (sparepartsList.size()>0) {
                    boolean isUse=false;
                    for (SparePartBean spare:sparepartsList){
                        if ("020".equals(spare.getHsicrm_statuscode())) {
                            isUse = true;
                            break;
                        }
                    }
                    if(isUse){
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        break;
                    }
                    spartNoDelete();

                } else {
                    //没有备件删除机编
                    spartNoDelete();
                }

                break;

            case R.id.tv_no_del_nei:// 删除内机机编
                // With service type "鉴定（用户）" and a main serial starting "CEAAJ4002", the inner
                // serial is cleared from the body and the inputs only. updataSerialnumberNei is
                // skipped in that case.
                if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }else {
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    updataSerialnumberNei();
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }

                break;
            case R.id.tv_sparepart_reload://同步备件
                // Syncing only happens while the list is shown.
                if (spartListView.getVisibility() == View.VISIBLE) {
                    getSparepartsList();
                }
                break;
            case R.id.tv_sparepart:// 选择备件
                if (sparepart_sn_layout.getVisibility() == View.GONE) {
                    // Parts are fetched only while the cached list is empty. Otherwise the cached
                    // list is shown again.
                    if (sparepartsList == null || sparepartsList.size() == 0) {
                        getSparepartsList();
                    } else {
                        spartListView.setVisibility(View.VISIBLE);
                    }
                    sparepart_sn_layout.setVisibility(View.VISIBLE);
                    spartReply.setVisibility(View.VISIBLE);
                } else {
                    sparepart_sn_layout.setVisibility(View.GONE);
                    spartListView.setVisibility(View.GONE);
                    spartReply.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_service_type:// 实际服务类型
                    // Orders with source code "WOZJ" ignore this tap without a message.
                    if(workDetailBean != null && "WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                        break;
                    }
                    // These order-number prefixes fix the actual service type. workorderNo must be
                    // set before this tap.
                    if (workorderNo.startsWith("YHHJ") || workorderNo.startsWith("YHTJ") || workorderNo
                            .startsWith("SCFPJ") || workorderNo.startsWith("SCFPT")
                            || workorderNo.startsWith("SCFPW") || workorderNo.startsWith("ZPTJ")) {
                        ShowToast.show("不允许更改实际服务类型");
                        break;
                    }
                if (service_type_grid.getVisibility() == View.VISIBLE) {
                    service_type_grid.setVisibility(View.GONE);
                } else {
                    if (servCategoryList == null || servCategoryList.size() <= 0) {
                        getAllServicecategory(true);
                    } else {
                        showServCategoryGridView();
                    }
                }
                break;
            case R.id.tv_service_way:// 要求服务方式
                if (service_way_grid.getVisibility() == View.VISIBLE) {
                    service_way_grid.setVisibility(View.GONE);
                } else {
                    if (serviceWayList == null || serviceWayList.size() <= 0) {
                        getAllRequireservicemodes(true);
                    } else {
                        // 当实际服务类型是安装的时候使用 tempServiceWay，否则使用所有服务方式
                        if(!TextUtils.isEmpty(acturalServiceType) && "安装".equals(acturalServiceType)){

                            // For "安装" the narrowed list is shown; for any other type, the full
                            // list is shown.
                            serviceWayList = tempServiceWay;
                        }else {
                            serviceWayList = allServiceWay;
                        }

                        showServmodeGridView();
                    }
                }
                break;
            case R.id.tv_materials:// 材料使用情况
                if (!TextUtils.isEmpty(productcategoryCode)) {
                    Intent intent1 = new Intent(getActivity(), MaterialsNewActivity.class);
                    intent1.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    intent1.putExtra("productcategorycode", productcategoryCode);
                    intent1.putExtra("workId", workId);
                    // An empty or null industry code is sent as "", so the extra is always a
                    // string.
                    if(TextUtils.isEmpty(industrycode)){
                        intent1.putExtra("industrycode", "");
                    }else {
                        intent1.putExtra("industrycode", industrycode);
                    }

                    startActivity(intent1);
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Clears the main-unit serial from the body, the saved entity and the inputs, then unlocks the
     * input again. Callers must run the "020" spare-part checks first.
     */
    private void spartNoDelete(){
        // In the "鉴定（用户）" / "CEAAJ4002" case the inner serial goes with the main one, and the
        // product layouts are hidden.
        if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){

            if(!TextUtils.isEmpty(et_no_nei.getText().toString().trim())){
                layout_product_nox.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }

            // Hidden even when no inner serial was entered.
            layoutProductNei.setVisibility(View.GONE);
        }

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
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化工单处理的body
        workHandleBody = new WorkHandleBody();
        // A new body starts as bound, with an empty unbind reason.
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        // The host must be WorkOrderDetailActivity, or this cast throws.
        workHandleEntity = ((WorkOrderDetailActivity) getActivity()).getLocalDataWorkHandleEntity();
        /**获取故障信息数据库*/
        getFailuredb();
        ArrayList<WorkHandleBody.ProductCode> productCodes=new ArrayList<>();
        workHandleBody.setProduct_code(productCodes);

        // An empty order id means no local record exists yet. The id is stamped and the row
        // inserted. Otherwise the saved attachments are reloaded. The body gets the order id only
        // in the insert branch.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
            workHandleBody.setHsicrm_wo_workorderid(workId);
        } else {
            setViewDataLoc(workHandleEntity);
        }

        // Created after setViewDataLoc, so attachments restored from the database are in the list
        // before the grid first draws.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridview.setAdapter(attachmentAdapter);

        sparepartsAdapter = new SparepartsAdapter();
        spartListView.setAdapter(sparepartsAdapter);
        spartListView.setVisibility(View.GONE);
        sparepart_sn_layout.setVisibility(View.GONE);


        // 已签到时更新界面按钮
        if (workHandleEntity.getIsSign()) {
            ((WorkOrderDetailActivity)getActivity()).isSignBtn();
        }
        // 获取附件描述文字
        if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_industryname()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())){
            // Photo descriptions are only built when both the industry name and the actual service
            // type are present; otherwise arrayPhotoDescribe stays null.
            arrayPhotoDescribe = getAttachmentText(workHandleEntity.getHsicrm_industryname(), workHandleEntity.getHsicrm_actualservicetypename());
            setTalvotecPhoto();
        }
    }

    // 本地数据库回显附件
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        String fileList = workHandleEntity.getFileList();

        if (!TextUtils.isEmpty(fileList)) {
            // fileList is comma-separated, so "a.jpg,b.jpg" gives two entries. Trailing empty
            // pieces are dropped by split. Entries are appended to whatever attachmentList already
            // holds.
            String[] str = fileList.split(",");
            for (String s : str) {
                this.attachmentList.add(s);
            }
        }
    }
}
