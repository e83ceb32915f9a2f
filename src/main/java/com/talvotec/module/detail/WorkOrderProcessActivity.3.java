package com.talvotec.module.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.ChoiceItemMessageEvent;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.eventmessage.TipOffCloseProcessEvent;
import com.talvotec.module.detail.eventmessage.TroubleMessageEvent;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.talvotec.module.detail.trouble.TroubleCompPopView;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.VersionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {
    private AttachmentAdapter attachmentAdapter;
    private SQLiteDatabase db;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.et_feedback)
    TextView feedback;
    private KeyBoardUtil keyBoardUtil;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    public AMapLocationClient mLocationClient;
    @BindView(R.id.tv_materials)
    TextView materials;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    private int prodNO_ResId;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    private TroubleCompPopView troubleCompView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private String actualServiceType = "";
    private List<String> troubleList = new ArrayList<>();
    private List<SparePartBean> sparepartsList = new ArrayList<>();

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialsMessageEvent messageEvent) {
        // The event is sticky, so it is removed once it is handled. Otherwise it would be
        // delivered again on every later registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        List<MaterialsBean> listRemove = new ArrayList<>();
        String materialsText = "";
        // A null or empty list clears the label, both request lists and the stored materials
        // string, so no earlier selection survives.
        if (messageEvent.materialsList != null && messageEvent.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : messageEvent.materialsList) {
                // Type-1 entries are moved into listRemove and removed from the event's own list.
                // After this, messageEvent.materialsList holds only the surcharge (type-2) items.
                if (materialsBean.getType() == 1) {//普通 物料
                    listRemove.add(materialsBean);
                }
            }
            //移除类型为1的物料
            messageEvent.materialsList.removeAll(listRemove);

            //第一部分 物料
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            double total1 = 0;
            if (listRemove.size() > 0) {
                for (MaterialsBean materialsBean : listRemove) {
                    // A separator goes in only once text exists, so there is no leading ";".
                    // Type-1 records are written first, then type-2 records are appended to the
                    // same string, and the fourth field (1 or 2) tells them apart.
                    if (!TextUtils.isEmpty(materialsText)) {
                        materialsText = materialsText + ";";
                    }
                    //以逗号拼接物料编号、数量、单价、类型及其他属性，多条以分号分隔
                    materialsText = materialsText + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() +
                            "," + materialsBean.getHsicrm_guidingprice() + "," + 1 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    // Each product goes through BigDecimal built from String.valueOf, so the
                    // multiply is exact in decimal: 3 × 0.1 gives 0.3, not 0.30000000000000004.
                    // The running sum itself is still a double.
                    total1 += new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()))).doubleValue();

                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    // Only the exact string "True" sets the flag. Any other value, including null,
                    // gives false.
                    matrialsBody.setHsicrm_isfrequentlyused("True".equals(materialsBean.getHsicrm_isfrequentlyused()) ? true : false);
                    matrialsBody.setHsicrm_materialsname(materialsBean.getHsicrm_materialname());
                    matrialsBody.setHsicrm_price(materialsBean.getHsicrm_guidingprice());
                    matrialsBody.setHsicrm_unit(materialsBean.getHsicrm_unit());
                    matrialsBody.setHsicrm_specification(materialsBean.getHsicrm_specification());
                    matrialsBody.setHsicrm_classify(materialsBean.getHsicrm_classifyname());
                    // Only the exact lowercase "true" sets the flag here.
                    matrialsBody.setHsicrm_consumerself("true".equals(materialsBean.getHsicrm_consumerself()) ? true : false);
                    matrialsBodyList.add(matrialsBody);
                }
                workHandleBody.setMaterials(matrialsBodyList);
            } else {
                workHandleBody.setMaterials(matrialsBodyList);
            }


            //第二部分，附加物料
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            double total2 = 0;
            // This pattern always gives two decimals and at least one integer digit. For example,
            // 12.5 becomes "12.50" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("##0.00");
            if (messageEvent.materialsList != null && messageEvent.materialsList.size() > 0) {
                // 将bean中的值取出至新的物料列表中
                for (MaterialsBean materialsBean : messageEvent.materialsList) {
                    if (!TextUtils.isEmpty(materialsText)) {
                        materialsText = materialsText + ";";
                    }
                    //以逗号拼接物料编号、数量、单价、类型及其他属性，多条以分号分隔
                    materialsText = materialsText + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum()
                            + "," + materialsBean.getHsicrm_guidingprice() + "," + 2 + "," + materialsBean.getHsicrm_usestatus()
                            + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," +
                            materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    total2 += new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()))).doubleValue();

                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
                }
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials(materialsText);

            // The count shown includes type-1 items only when their quantity is above zero, but
            // every surcharge item counts. Example: type-1 quantities 2 and 0 plus one surcharge
            // give "已选择 2件". The total still includes all of them.
            int listRemoveCount = 0;
            for (int i = 0; i < listRemove.size(); i++) {
                if (listRemove.get(i).getNum() > 0) {
                    listRemoveCount++;
                }
            }
            materials.setText("已选择 " + (listRemoveCount + messageEvent.materialsList.size()) + "件，共" + df.format(total1 + total2) + "元");
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else {
            materials.setText("");
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            workHandleBody.setMaterials(matrialsBodyList);
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent messageEvent) {
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipOffCloseProcessEvent messageEvent) {

        // Closing from a tip-off event returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TroubleMessageEvent messageEvent) {
        // troubleCompView is created in addTroubleComp. That must run before a TroubleMessageEvent
        // arrives.
        troubleCompView.troubleItemSelsect(messageEvent.tag, messageEvent.message);
    }

    private void initView() {
        tvInfo.setText(Html.fromHtml("<font color=\"#FF0000\">*</font>从'维修对象'自下而上选择更简单"));
        feedback.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    /**
     * 维修工单中是否使用了 备件
     *
     * @return true 使用了备件  false 没有使用备件
     */
    private boolean isUseSpare() {
        // getPareparts() must not be null. A spare part counts as used only when its status code
        // is "020", whether it is in the work order detail or in the locally added list.
        if (workDetailBean.getPareparts().size() > 0) {
            for (WorkDetailBean.Pareparts sparePart : workDetailBean.getPareparts()) {
                if ("020".equals(sparePart.getHsicrm_statuscode())) {
                    return true;
                }
            }
        }

        // 备件
        if (sparepartsList.size() > 0) {
            for (SparePartBean sparePartBean : sparepartsList) {
                if ("020".equals(sparePartBean.getHsicrm_statuscode())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent messageEvent) {
        // Tags 4, 5 and 6 say which field the serial number belongs to, and prodNO_ResId records
        // it for the check that follows. Tag 7 only hides the custom keyboard.
        if (messageEvent.getTag() == 4) {
            prodNO_ResId = R.id.tv_product_no;
            //机编码须同时包含字母和数字
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {

                //禁用机编码输入并校验
                setEnableSerialnumber(false);
                checkSerialnumber(messageEvent.getMessage());
                //如果是安装类型 检查umh绑定
                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }

            } else {
                // A rejected value resets the target field to 0, so no pending check writes into
                // it.
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 5) {
            prodNO_ResId = R.id.tv_no_wai;
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                checkSerialnumber(messageEvent.getMessage());
                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }
            } else {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 6) {
            prodNO_ResId = R.id.tv_no_nei;
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                // The internal-unit serial is never checked for a U+ binding, even for
                // installation orders.
                checkSerialnumber(messageEvent.getMessage());
            } else {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 7) {
            if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                keyBoardUtil.hideKeyboard();
                keyboardParent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChoiceItemMessageEvent messageEvent) {
        onOptionsSelect(messageEvent.getItemBean());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity unregisters here, so events posted after destruction no longer reach it.
        EventBus.getDefault().unregister(this);
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    private void addTypeCode(String id, String name) {
        //更新  实际服务类型 UI
        serviceType.setText(name);
        //更新workHandleEntity
        workHandleEntity.setHsicrm_actualservicetypecode(id);
        workHandleEntity.setHsicrm_actualservicetypename(name);
        //更新数据
        WorkOrderHandleDao.updateData(workHandleEntity);
        // actualServiceType must be updated before setSriCodeListener, and before later serial
        // checks, because they compare it with "安装".
        actualServiceType = name;
        setSriCodeListener(name);
    }

    /**
     * 添加故障部件 按钮
     */
    private void addTroubleComp() {

        //重新添加数据源
        if (troubleList == null) {
            troubleList = new ArrayList<>();
        }
        String servCode = TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()) ? "" : workHandleBody
                .getHsicrm_actualservicetypecode();

        // The view gets the service code once, at creation, with null or empty turned into "". The
        // callbacks below read the entity's current values on each call.
        troubleCompView = new TroubleCompPopView(this, db, servCode);
        troubleCompView.setOnClick(new TroubleCompPopView.OnTroubleClick() {
            @Override
            public String getServCode() {
                return workHandleEntity.getHsicrm_actualservicetypecode();
            }

            @Override
            public String getProdCode() {
                return workHandleEntity.getHsicrm_productcategorycode();
            }
        });
        layoutTroubleComp.addView(troubleCompView);
    }

    private void checkSerialnumberUrlByService(String url) {

        //通过获取 二维码中的 机编码
        if (url.contains("ewm=")) {

            // This passes on the text after the first "ewm=", up to any later "ewm=".
            HaierQRCodeService.qrCode(url.split("ewm=")[1], new ICodeService() {
                @Override
                public void onSuccess(String serialNumber) {
                    checkSerialnumber(serialNumber);
                    //如果是安装类型 检查umh绑定
                    if ((prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai) && "安装".equals(actualServiceType)) {
                        checkUHomeBind(serialNumber);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    //获取机编码 失败
                    prodNO_ResId = 0;
                    Toast toast = Toast.makeText(WorkOrderProcessActivity.this, msg, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            });
        } else {
            prodNO_ResId = 0;
            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);

        }
    }

    private void doCapture() {
        //申请拍照 权限
        RxPermissions permissions = new RxPermissions(WorkOrderProcessActivity.this);
        permissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
                }
                // The scan result returns with request code 188.
                startActivityForResult(new Intent(WorkOrderProcessActivity.this, CustomCaptureActivity.class), 188);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，并且选中『不再询问』
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast
                        .LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }


    /**
     * 获取故障的数据库
     */
    public void getFailuredb() {
        try {
            // The failure database is opened read-write from the app's private data path.
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException e) {
            e.printStackTrace();
            // If opening fails, the database is copied from assets and the current app version
            // name is stored. The second open is not caught, so a repeated failure propagates.
            AssetsDatabaseManager.initManager(getApplication());
            AssetsDatabaseManager.getManager().getDatabase("failuredb.sqlite");
            SpUtils.setAppVersion(VersionUtil.getLocalVersionName(getApplication()));
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

    }

    //解绑条码，删除条码
    private void spartNoDelete() {
        // Ink cartridges on a "鉴定（用户）" order also carry an internal serial. It is unbound and
        // cleared as well, and its layouts are hidden.
        if ("鉴定（用户）".equals(actualServiceType) && NetUtil.isInkCartridge(et_product_no.getText().toString().trim
                ())) {
            if (!TextUtils.isEmpty(et_no_nei.getText().toString().trim
                    ())) {
                layout_product_nox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);

                delSerialNumberWorkHandleBody(et_no_nei.getText().toString().trim());
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }
            // The internal layout is hidden even when no internal serial was entered.
            layoutProductNei.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);
        }
        // This must run before the field is cleared, because it reads the serial still shown.
        delSerialNumberWorkHandleBody(et_product_no.getText().toString().trim());
        workHandleEntity.setHsicrm_serialnumber("");
        workHandleEntity.setHsicrm_productmodelcode("");
        workHandleEntity.setHsicrm_productmodelname("");
        // The cleared serial and model are persisted before the request body and the UI are reset.
        WorkOrderHandleDao.updateData(workHandleEntity);

        workHandleBody.setHsicrm_serialnumber("");
        workHandleBody.setHsicrm_productmodelcode("");
        workHandleBody.setHsicrm_productmodelname("");

        et_product_no.setText("");
        prodModel.setText("");
        setEnableSerialnumber(true);
    }
}
