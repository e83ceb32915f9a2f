package com.talvotec.module.detail;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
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
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Screen for entering product serial numbers on a work order. Air-conditioner install orders carry
 * separate inner and outer serials, while other orders carry one product serial. Each serial is
 * checked locally and then against the server before it is stored in workHandleBody and
 * workHandleEntity.
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    private EditText et_no_nei_x;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei; //内侧
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai; //外侧
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds; //产品大类
    @BindView(R.id.tv_product_model)
    EditText prodModel; //机型
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei; //内机机型描述
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai; //外机机型描述

    @BindView(R.id.et_product_no)
    EditText et_product_no; //产品机号
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime; //购买日期

    /**
     * Holds the view id of the serial button that started the current lookup; every outcome resets
     * it to 0.
     */
    private int prodNO_ResId;//当前产品机编按钮状态

    private ProgressDialog progressDialog2;

    private WorkDetailBean workDetailBean;
    private WorkHandleEntity workHandleEntity;
    private String productCategoryCode;
    private String productCategoryName;
    private WorkHandleBody workHandleBody;
    private String actualServiceType = "";

    private String storageLocation;
    private String workId;
    private String workOrderNo;

    /**
     * Validates a scanned serial number: a local duplicate check first, then a server lookup.
     * serialNumber must be non-null, and workHandleEntity and workHandleBody, with its
     * product_code list, must already be loaded.
     */
    private void checkSerialnumber(final String serialNumber) {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            boolean isRepeat = false;
            for (WorkHandleBody.ProductCode productCode : workHandleBody.getProduct_code()) {
                if (serialNumber.equals(productCode.getHsicrm_serialnumber())) {
                    isRepeat = true;
                    break;
                }
            }

            // A serial already in product_code, or already used as the main serial, is rejected
            // here before any network call. Only the field that prodNO_ResId points to is cleared:
            // tv_no_wai clears the outer fields, and every other id clears the inner ones.
            if (isRepeat || serialNumber.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                if (prodNO_ResId != R.id.tv_no_wai) {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                    if (et_no_nei_x != null) {
                        this.et_no_nei_x.setText(null);
                        setEnableSerialnumberNeiX(true);
                    }
                } else {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                    setEnableSerialnumberWai(true);
                }

                prodNO_ResId = 0;
                return;
            }
        } else if (serialNumber.equals(workHandleBody.getHsicrm_serialnumber())) {
            if (!TextUtils.isEmpty(actualServiceType) && "鉴定（用户）".equals(actualServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
                // Only a lookup started from tv_no_nei clears the inner fields here; the main
                // serial stays.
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
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The request runs on the io scheduler and results are observed on the main thread,
        // because every callback writes to views.
        Observable<UnilifeTotalResult<ProductInfoBean>> observable = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).checkSerialnumber(serialNumber);
        observable.subscribeOn(Schedulers.io())     //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<ProductInfoBean>, Observable<UnilifeTotalResult<ProductInfoBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<ProductInfoBean>> call(UnilifeTotalResult<ProductInfoBean> addProductResultUnilifeTotalResult) {
                        return Observable.just(addProductResultUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // A network or parse error clears the entry the user was filling, the same
                        // as a rejected serial.
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> productInfoBeanUnilifeTotalResult) {
                        // The flag is compared as the string "true"; any other value, null
                        // included, counts as failure and shows the server message.
                        if ("true".equals(productInfoBeanUnilifeTotalResult.getFlag())) {
                            final ProductInfoBean productInfo = productInfoBeanUnilifeTotalResult.getValues();
                            if ("存在".equals(productInfo.getIs_exist())) {
                                // With no category on the order, any existing serial is accepted.
                                // Otherwise the industry code must match the order's. A different
                                // category is accepted only after the user confirms and the server
                                // applies the change.
                                if (TextUtils.isEmpty(productCategoryCode)) {
                                    handleSerialnumber(productInfo, serialNumber);
                                } else {
                                    String industryCode = productInfo.getHsicrm_code(); //行业标志
                                    if (!TextUtils.isEmpty(industryCode) && industryCode.equals(workDetailBean.getHsicrm_industrycode())) {
                                        String productcategorycode = productInfo.getHsicrm_productcategorycode(); //产品大类id
                                        if (!TextUtils.isEmpty(productcategorycode) && productcategorycode.equals(productCategoryCode)) {
                                            handleSerialnumber(productInfo, serialNumber);
                                        } else {
                                            if (TextUtils.isEmpty(productcategorycode)) {
                                                setNullSerialnumber();
                                                ShowToast.show("获取产品大类为空");
                                            } else {
                                                // Confirming sends a category change built from the
                                                // old and new category, the order and the logged-in
                                                // employee. Cancelling clears the entry.
                                                Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "提示", "确定", "取消", "是否将产品大类" + productCategoryName + "修改为" + productInfo.getHsicrm_productcategoryname() + "，请谨慎操作！", true, 3,
                                                        view -> {
                                                            VdsAgent.lambdaOnClick(view);
                                                            ChangeProductBody changeProductBody = new ChangeProductBody();
                                                            changeProductBody.setHsicrmErrortypecode("CHG_PCAT"); //修改类型代码
                                                            changeProductBody.setHsicrmPreviousproductcategorycode(productCategoryCode); //修改前产品大类代码
                                                            changeProductBody.setHsicrmPreviousproductcategoryname(productCategoryName); //修改前产品大类
                                                            changeProductBody.setHsicrmProductcategorycode(productInfo.getHsicrm_productcategorycode()); //修改后产品大类代码
                                                            changeProductBody.setHsicrmProductcategoryname(productInfo.getHsicrm_productcategoryname()); //修改后产品大类
                                                            changeProductBody.setHsicrmStoragelocation(storageLocation);
                                                            changeProductBody.setHsicrmWorkorderid(workOrderNo); //工单单号
                                                            // workId must already be set when the user confirms;
                                                            // a null value makes toUpperCase throw inside this
                                                            // click handler.
                                                            changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase()); //工单id
                                                            changeProductBody.setServiceId(SpUtils.getServicestationid()); //服务网点
                                                            changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                            changeProductBody.setHsicrmErrortypename("产品大类"); //修改类型：产品大类
                                                            changeProductBody.setHsicrmIndustrycode(productInfo.getHsicrm_code());
                                                            changeProductBody.setHsicrmIndustryname(productInfo.getHsicrm_name());
                                                            changeProductBody.setHsicrmChangeproductcategory(true); //是否更改产品大类
                                                            changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                            changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                            changeProductCategory(changeProductBody, productInfo, serialNumber);
                                                        },
                                                        view -> {
                                                            VdsAgent.lambdaOnClick(view);
                                                            setNullSerialnumber();
                                                        });
                                                dialog.show();
                                                VdsAgent.showDialog(dialog);
                                            }
                                        }
                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                setNullSerialnumber();
                                // When the serial is not "存在", the server's is_exist text itself
                                // is shown as the message.
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, productInfo.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, productInfoBeanUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Clears and re-enables the entry field the lookup came from, chosen by prodNO_ResId and the
     * order kind, then resets prodNO_ResId to 0.
     */
    private void setNullSerialnumber() {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
                setEnableSerialnumberWai(true);
            } else if (prodNO_ResId == R.id.tv_no_nei) {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            } else {
                // Any other button id, including 0, falls through to et_no_nei_x, which must exist
                // on this path.
                et_no_nei_x.setText(null);
                setEnableSerialnumberNeiX(true);
            }
        } else if ("鉴定（用户）".equals(workHandleBody.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
            et_no_nei.setText(null);
            prodModelNei.setText(null);
            setEnableSerialnumberNei(true);
        } else {
            et_product_no.setText(null);
            prodModel.setText(null);
            setEnableSerialnumber(true);
        }
        prodNO_ResId = 0;
    }

    /**
     * Applies a serial the server has confirmed. Air-conditioner installs fill the outer or inner
     * slot chosen by prodNO_ResId. "鉴定（用户）" orders with the prefixed serial fill the main or inner
     * slot. All other orders fill the single product serial.
     */
    private void handleSerialnumber(ProductInfoBean productInfo, String serialNumber) {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                prodModelWai.setText(productInfo.getHsicrm_productmodelname());
                et_no_wai.setText(serialNumber);
                setEnableSerialnumberWai(false);
                // The outer serial becomes the body's main serial and fills the entity's 01
                // fields; inner serials use the 02 fields.
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialNumber, productInfo, "外机");
                workHandleBody.setHsicrm_serialnumber(serialNumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                workHandleEntity.setHsicrm_serialnumber01(serialNumber);
                workHandleEntity.setHsicrm_productmodelcode01(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                // When the extra inner field exists, it receives the serial instead of et_no_nei.
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialNumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialNumber);
                    setEnableSerialnumberNei(false);
                }

                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialNumber, productInfo, "内机");
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(productInfo.getHsicrm_productmodelname());
            }
        } else if (serialNumber.startsWith("CEAAJ4002") && "鉴定（用户）".equals(actualServiceType)) {
            if (prodNO_ResId == R.id.tv_product_no) {
                // For a serial with this prefix on a "鉴定（用户）" order, the outer block is hidden and
                // the inner block is shown and enabled, so an inner serial can be entered next.
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                setEnableSerialnumberNei(true);
                et_product_no.setText(serialNumber);
                prodModel.setText(productInfo.getHsicrm_productmodelname());
                setEnableSerialnumber(false);

                workHandleBody.setHsicrm_serialnumber(serialNumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialNumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                productCode.setCategory(productInfo.getHsicrm_productcategoryname());
                productCode.setSerialNumberDescription(""); //空
                // Replacing the whole list keeps product_code at exactly one entry, the main
                // serial.
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialNumber);
                workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialNumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialNumber);
                    setEnableSerialnumberNei(false);
                }
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialNumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                productCode.setCategory(productInfo.getHsicrm_productcategoryname());
                productCode.setSerialNumberDescription(""); //空
                // This path adds to the list without clearing it, so product_code can hold the
                // main entry plus several inner entries.
                workHandleBody.getProduct_code().add(productCode);
            }
        } else {
            //处理非空调安装单
            et_product_no.setText(serialNumber);
            prodModel.setText(productInfo.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(serialNumber);
            workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(serialNumber);
            productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
            productCode.setCategory(productInfo.getHsicrm_productcategoryname());
            productCode.setSerialNumberDescription(""); //空
            // As in the prefix branch, product_code is reduced to the single entry for this
            // serial.
            workHandleBody.getProduct_code().clear();
            workHandleBody.getProduct_code().add(productCode);

            workHandleEntity.setHsicrm_serialnumber(serialNumber);
            workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
            setBuyTime(productInfo.getHsicrm_salesdate());
        }
        // All three branches end here. The category from the lookup overwrites the order's
        // category on screen and in the entity, and the entity is then saved through
        // WorkOrderHandleDao.
        prodKinds.setText(productInfo.getHsicrm_productcategoryname());
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), productInfo.getHsicrm_productcategorycode());

        workHandleEntity.setHsicrm_productcategorycode(productInfo.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(productInfo.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        // Resetting to 0 means no button id is carried into the next lookup.
        prodNO_ResId = 0;
    }

    private void setBuyTime(final String buyTime) {
        if (!TextUtils.isEmpty(buyTime)) {
            // Only the first 10 characters of the sales date are kept. A non-empty value shorter
            // than 10 characters throws StringIndexOutOfBoundsException. Once the date is set, the
            // view is locked against editing.
            String prodbuytime = buyTime.substring(0, 10);
            prodBuyTime.setText(prodbuytime);
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleBody.setHsicrm_salesdate(prodbuytime);
            workHandleEntity.setHsicrm_salesdate(prodbuytime);
        }
    }

    /**
     * 添加一条机编信息，描述为内机或外机；已有旧机编时先删除
     */
    private void setSerialnumbeWorkHandleBody(String workHandleEntity01, String serialNumber, ProductInfoBean productInfo, String serialNumberDescription) {
        List<WorkHandleBody.ProductCode> productCodes = workHandleBody.getProduct_code();
        // The earlier entry for this slot is removed only when the entity already stores a serial
        // for it. That call is passed the new serial number.
        if (!TextUtils.isEmpty(workHandleEntity01)) {
            delSerialnuberWorkHandleBody(serialNumber);
        }
        WorkHandleBody.ProductCode productCode01 = new WorkHandleBody.ProductCode();
        productCode01.setHsicrm_serialnumber(serialNumber);
        productCode01.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
        productCode01.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
        productCode01.setCategory(productInfo.getHsicrm_productcategoryname());
        productCode01.setSerialNumberDescription(serialNumberDescription);
        productCodes.add(productCode01);
    }

    /**
     * Sends the category change. On success the serial is applied under the new category; on any
     * failure the entry is cleared.
     */
    private void changeProductCategory(final ChangeProductBody changeProductBody, final ProductInfoBean productInfo, final String serialNumber) {
        // The dialog is created once and reused for later category changes.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(WorkOrderAirProcessActivity.this, null, "数据加载...");
        }
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);
        Observable<DataTotalResult<Object>> observable = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).appChangeProduct(changeProductBody);
        observable.subscribeOn(Schedulers.io())     //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<Object>, Observable<DataTotalResult<Object>>>() {
                    @Override
                    public Observable<DataTotalResult<Object>> call(DataTotalResult<Object> objectDataTotalResult) {
                        return Observable.just(objectDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> objectDataTotalResult) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        if ("true".equals(objectDataTotalResult.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            // The category fields are updated before handleSerialnumber runs,
                            // because that method branches on productCategoryName; the accepted
                            // serial is then filed under the new category.
                            productCategoryName = productInfo.getHsicrm_productcategoryname();
                            productCategoryCode = productInfo.getHsicrm_productcategorycode();
                            handleSerialnumber(productInfo, serialNumber);

                        } else {
                            setNullSerialnumber();
                            // Prefixing with "" turns a null error into the text "null" instead of
                            // passing null to ShowToast.
                            ShowToast.show("" + objectDataTotalResult.getError());
                        }
                    }
                });
    }
}
