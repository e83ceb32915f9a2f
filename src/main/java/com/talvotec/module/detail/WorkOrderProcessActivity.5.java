package com.talvotec.module.detail;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.VideoEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.VideoInfo;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.video.VideoRecordActivity;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    @BindView(R.id.tv_product_no)
    TextView prodNO;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;

    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private VideoEntityDao videoEntityDao;
    private String actualServiceType = "";//实际维修服务类别
    private String productCategoryCode;
    private String productCategoryName;
    private String storagelocation;
    private String workorderNo;
    private String workId;
    private MonTouchListener mOnTouchListener;

    private int currVideoIndex;
    private int prodNO_ResId;


    /**
     * For an air-conditioner install, the form is split into outer and inner unit fields. Valid
     * serials from the work order are prefilled and locked, copied into workHandleBody and
     * workHandleEntity, and the entity is saved. For any other case, orderIdentifyWork runs and
     * the main and inner fields get the touch listener.
     */
    private void setSriCodeListener(final String serviceTypeName) {
        boolean isAirCondiner = NetUtil.isAirConditioner(productCategoryName);
        if (isAirCondiner && "安装".equals(serviceTypeName)) {
            layout_product_nox.setVisibility(View.VISIBLE);
            layout_product_nop.setVisibility(View.GONE);
            layoutProductExternal.setVisibility(View.VISIBLE);
            layoutProductNei.setVisibility(View.VISIBLE);
            tvNeiCode.setText("内机编码");
            tvNeiModel.setText("内机型号");

            String externalNo = workDetailBean.getHsicrm_serialnumber();
            // The pattern accepts only strings of letters and digits that contain at least one of
            // each. For example, "AB12" passes, while "1234", "ABCD" and "AB-12" fail. The same
            // pattern gates every serial number below.
            if (!TextUtils.isEmpty(externalNo) && externalNo.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                setEnableSerialnumberWai(false);

                workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());

                // The list is emptied before the outer unit is added, so the outer entry comes
                // first and the inner entries from the loop below follow it.
                workHandleBody.getProduct_code().clear();
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("外机");
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname()))
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                workHandleBody.getProduct_code().add(productCode);
                // This tests the actualServiceType field, not the serviceTypeName argument used by
                // the branch above.
                if ("安装".equals(actualServiceType))
                    checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
            } else {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
            }
            List<WorkDetailBean.NJserialnumber> hsicrm_njserialnumber = workDetailBean.getHsicrm_NJserialnumber();
            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                // Only the first inner unit is shown in the single inner field, but the loop below
                // adds every valid inner unit to product_code.
                String internalNo = hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber();
                if (!TextUtils.isEmpty(internalNo) && hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_nei.setText(hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber());
                    prodModelNei.setText(hsicrm_njserialnumber.get(0).getHsicrm_NJproductmodelname());
                    setEnableSerialnumberNei(false);
                }
            } else {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
            }

            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                for (WorkDetailBean.NJserialnumber njserialnumber : hsicrm_njserialnumber) {
                    String innerNo = njserialnumber.getHsicrm_NJserialnumber();
                    if (!TextUtils.isEmpty(innerNo) && njserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                        productCode.setHsicrm_serialnumber(njserialnumber.getHsicrm_NJserialnumber());
                        productCode.setHsicrm_productmodelcode(njserialnumber.getHsicrm_NJproductmodelcode());
                        productCode.setHsicrm_productmodelname(njserialnumber.getHsicrm_NJproductmodelname());
                        productCode.setSerialNumberDescription("内机");
                        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname()))
                            productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                        workHandleBody.getProduct_code().add(productCode);
                    }
                }
            }

            // The outer unit goes to the *01 fields. The comma-joined inner units go to the *02
            // fields.
            if (!TextUtils.isEmpty(externalNo) && externalNo.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
            }
            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                String serialNum = "";
                String modelCode = "";
                String modelName = "";
                for (WorkDetailBean.NJserialnumber njserialnumber : hsicrm_njserialnumber) {
                    String innerNo = njserialnumber.getHsicrm_NJserialnumber();
                    if (!TextUtils.isEmpty(innerNo) && njserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        serialNum = serialNum + njserialnumber.getHsicrm_NJserialnumber() + ",";
                        modelCode = modelCode + njserialnumber.getHsicrm_NJproductmodelcode() + ",";
                        modelName = modelName + njserialnumber.getHsicrm_NJproductmodelname() + ",";
                    }
                }
                // Each accepted inner serial adds its text plus a trailing comma, so a length
                // above one means at least one was accepted. The substrings drop the last comma,
                // turning "A1,B2," into "A1,B2".
                if (serialNum.length() > 1) {
                    workHandleEntity.setHsicrm_serialnumber02(serialNum.substring(0, serialNum.length() - 1));
                    workHandleEntity.setHsicrm_productmodelcode02(modelCode.substring(0, modelCode.length() - 1));
                    workHandleEntity.setHsicrm_productmodelname02(modelName.substring(0, modelName.length() - 1));
                }
            }
            WorkOrderHandleDao.updateData(workHandleEntity);


            et_no_nei.setOnTouchListener(mOnTouchListener);
            et_no_wai.setOnTouchListener(mOnTouchListener);

        } else {
            orderIdentifyWork();
            et_product_no.setOnTouchListener(mOnTouchListener);
            et_no_nei.setOnTouchListener(mOnTouchListener);
        }
        //卡萨帝特殊处理
        if ("安装".equals(actualServiceType) && NetUtil.isCasarTe(null, productCategoryName)) {
            lineDelicate.setVisibility(View.VISIBLE);
        } else {
            lineDelicate.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onDelClick(VideoInfo videoInfo, int index) {
        // The index is kept in every adapter callback so later handling knows which slot was acted
        // on.
        currVideoIndex = index;
        if (videoEntityDao == null)
            videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();

        // Files and the database row are removed only when a stored video matches this path, and
        // only the first match is deleted. The method returns true either way.
        List<VideoEntity> list = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoInfo.getVideoPath())
        ).list();
        if (null != list && list.size() > 0) {
            "1".equals(list.get(0).getStatus());
            File file = new File(videoInfo.getVideoPath());

            // A failed file delete is not logged and does not stop the row removal below.
            if (file.exists() && file.delete())
                Log.i("workProcess", "delete video");
            file = new File(videoInfo.getVideoImagePath());
            if (file.exists() && file.delete())
                Log.i("workProcess", "delete video image");
            videoEntityDao.delete(list.get(0));
        }

        return true;
    }

    @Override
    public void onReUpload(VideoInfo videoInfo, int index) {
        currVideoIndex = index;
    }

    @Override
    public boolean onRecord(VideoInfo videoInfo, int index) {
        currVideoIndex = index;
        Intent go2Record = new Intent(WorkOrderProcessActivity.this, VideoRecordActivity.class);
        // The slot index is stored before the recorder starts so it is still available when the
        // result with request code 109 comes back.
        startActivityForResult(go2Record, 109);
        return true;
    }

    /**
     * 设置产品机编是否可编辑
     */
    private void setEnableSerialnumber(boolean enable) {
        // Exactly one of prodNO and tv_no_dell is visible, matching whether the field can be
        // edited.
        et_product_no.setEnabled(enable);
        if (enable) {
            prodNO.setVisibility(View.VISIBLE);
            tv_no_dell.setVisibility(View.GONE);
        } else {
            prodNO.setVisibility(View.GONE);
            tv_no_dell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置产品内机机编是否可编辑
     */
    private void setEnableSerialnumberNei(boolean enable) {
        // This is the inner-unit version of setEnableSerialnumber, using tv_no_nei and
        // tv_no_del_nei.
        et_no_nei.setEnabled(enable);
        if (enable) {
            tv_no_nei.setVisibility(View.VISIBLE);
            tv_no_del_nei.setVisibility(View.GONE);
        } else {
            tv_no_nei.setVisibility(View.GONE);
            tv_no_del_nei.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置产品外机机编是否可编辑
     */
    private void setEnableSerialnumberWai(boolean enable) {
        // This is the outer-unit version, using tv_no_wai and tv_no_del.
        et_no_wai.setEnabled(enable);
        if (enable) {
            tv_no_wai.setVisibility(View.VISIBLE);
            tv_no_del.setVisibility(View.GONE);
        } else {
            tv_no_wai.setVisibility(View.GONE);
            tv_no_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 机编校验
     */
    private void checkSerialnumber(final String serialnumber) {
        // The mode is chosen from the service type stored on workHandleEntity, not from
        // actualServiceType. In two-unit mode, a duplicate is any serial already in product_code
        // or equal to the top-level serial.
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            boolean isContain = false;
            for (WorkHandleBody.ProductCode productCode : workHandleBody.getProduct_code()) {
                if (serialnumber.equals(productCode.getHsicrm_serialnumber())) {
                    isContain = true;
                    break;
                }
            }
            if (isContain || serialnumber.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                // Any field id other than tv_no_wai is treated as the inner field. The id is reset
                // to 0 only on this path.
                if (prodNO_ResId == R.id.tv_no_wai) {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                    setEnableSerialnumberWai(true);
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }
                prodNO_ResId = 0;
                return;
            }
        } else {
            if (serialnumber.equals(workHandleBody.getHsicrm_serialnumber())) {

                // For "鉴定（用户）" when the main number starts with that prefix, only the inner field
                // is cleared, and only if it was the one tapped. Otherwise nothing is cleared but
                // the toast still shows.
                if ("鉴定（用户）".equals(actualServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
                    if (prodNO_ResId == R.id.tv_no_nei) {
                        et_no_nei.setText(null);
                        prodModelNei.setText(null);
                        setEnableSerialnumberNei(true);
                    }
                } else {
                    et_product_no.setText(null);
                    prodModel.setText(null);
                    setEnableSerialnumber(true);
                }


                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        // The remote check runs only after the local duplicate checks pass. Results are delivered
        // on the main thread because the handlers touch views.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // A failed request clears the entered serial number so the field can be
                        // filled again.
                        setNullSerialnumber();

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> productInfoBeanUnilifeTotalResult) {

                        // The flag is compared as the string "true". Any other value clears the
                        // number and shows the server message.
                        if ("true".equals(productInfoBeanUnilifeTotalResult.getFlag())) {
                            final ProductInfoBean value = productInfoBeanUnilifeTotalResult.getValues();
                            if ("存在".equals(value.getIs_exist())) {
                                // With no category code on the work order, the industry and
                                // category checks are skipped and the number is accepted as is.
                                if (TextUtils.isEmpty(productCategoryCode)) {
                                    handleSerialnumber(value, serialnumber);
                                } else {
                                    String hsicrm_code = value.getHsicrm_code();
                                    // The industry code returned for the serial must equal the
                                    // work order's industry code. Otherwise the number is rejected
                                    // and the change has to be requested on the PC side.
                                    if (!TextUtils.isEmpty(hsicrm_code) && hsicrm_code.equals(workDetailBean.getHsicrm_industrycode())) {
                                        //大类错误处理
                                        String hsicrm_productcategorycode = value.getHsicrm_productcategorycode();
                                        // A matching category is accepted directly. An empty
                                        // category is rejected. A different category asks the user
                                        // before requesting a change.
                                        if (!TextUtils.isEmpty(hsicrm_productcategorycode) && hsicrm_productcategorycode.equals(productCategoryCode)) {
                                            handleSerialnumber(value, serialnumber);
                                        } else if (TextUtils.isEmpty(hsicrm_productcategorycode)) {
                                            setNullSerialnumber();
                                            ShowToast.show("获取产品大类为空");
                                        } else {
                                            // Confirming sends a category change request with the
                                            // old and new category. Cancelling clears the entered
                                            // serial number.
                                            Dialog changeDialog = DialogHelper.getDialogWithInfo(
                                                    WorkOrderProcessActivity.this,
                                                    true, "提示", "确定", "取消",
                                                    "是否将产品大类" + productCategoryName + "修改为" + value.getHsicrm_productcategoryname() + "，请谨慎操作！",
                                                    true, 3,
                                                    view -> {
                                                        ChangeProductBody changeProductBody = new ChangeProductBody();
                                                        changeProductBody.setHsicrmErrortypecode("CHG_PCAT");
                                                        changeProductBody.setHsicrmPreviousproductcategorycode(productCategoryCode);
                                                        changeProductBody.setHsicrmPreviousproductcategoryname(productCategoryName);
                                                        changeProductBody.setHsicrmProductcategorycode(value.getHsicrm_productcategorycode());
                                                        changeProductBody.setHsicrmProductcategoryname(value.getHsicrm_productcategoryname());
                                                        changeProductBody.setHsicrmStoragelocation(storagelocation);
                                                        changeProductBody.setHsicrmWorkorderid(workorderNo);
                                                        // The work order id is sent upper-cased.
                                                        changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase());
                                                        changeProductBody.setServiceId(SpUtils.getServicestationid());
                                                        changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                        changeProductBody.setHsicrmErrortypename("产品大类");
                                                        changeProductBody.setHsicrmIndustrycode(value.getHsicrm_code());
                                                        changeProductBody.setHsicrmIndustryname(value.getHsicrm_name());
                                                        changeProductBody.setHsicrmChangeproductcategory(true);
                                                        changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                        changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                        changeProductCategory(changeProductBody, value, serialnumber);
                                                    },
                                                    view -> setNullSerialnumber());
                                            changeDialog.show();
                                        }
                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                // When the serial is not found, the is_exist text itself is shown
                                // as the message.
                                setNullSerialnumber();
                                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, value.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, productInfoBeanUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        }
                    }
                });
    }

}
