package com.talvotec.module.detail.fragment;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Instrumented
public class OrderHandleFragment extends Fragment {

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    private EditText et_no_nei_x;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.service_type_grid)
    GridView service_type_grid;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    //附件列表
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds real attachment entries plus "Attach" placeholders. Its comma-joined form is saved as
     * the entity's file list.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    //服务类型列表
    private List<ServCategoryBean> servCategoryList;
    private ServTypeGridAdapter servTypeGridAdapter;
    /**
     * Holds the server categories left after the hideData filter.
     */
    private List<ServCategoryBean> tempList = new ArrayList<>();
    //序列号
    private int prodNO_ResId;
    //实际服务类型名称
    private String acturalServiceType = "";

    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;

    private ProgressDialog progressDialog2;
    private String productcategoryName;
    private String industryname;
    private String requireservicetypename;

    /**
     * One entry per required photo. It drives how many placeholders setTalvotecPhoto adds.
     */
    List<String> arrayPhotoDescribe = null;


    /**
     * Routes a scanned serial number to one input field, using prodNO_ResId to pick it. The paired
     * layout applies only when the category name contains "空调" and the actual service type is
     * "安装". productcategoryName must be non-null before this runs, or contains() throws.
     */
    private void handleSerialnumber(ProductInfoBean productInfo, String serialnumber) {

        if (productcategoryName.contains("空调")
                && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {

            if (prodNO_ResId == R.id.tv_no_wai) {
                //外机序列号
                prodModelWai.setText(productInfo.getHsicrm_productmodelname());
                et_no_wai.setText(serialnumber);
                setEnableSerialnumberWai(false);
                // Appends a ProductCode for the wai unit. Removal only runs when an earlier wai
                // serial was already stored.
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialnumber, productInfo);
                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                workHandleEntity.setHsicrm_serialnumber01(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode01(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(productInfo.getHsicrm_productmodelname());

                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                // When et_no_nei_x is present it takes the indoor serial instead of et_no_nei.
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialnumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialnumber);
                    setEnableSerialnumberNei(false);
                }
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialnumber, productInfo);
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(productInfo.getHsicrm_productmodelname());
            }
        } else {
            // A serial starting with "CEAAJ4002" under the "鉴定（用户）" type takes a second serial.
            // The first scan fills tv_product_no and reveals the nei layout, and the next scan
            // goes to the nei fields.
            if (serialnumber.startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                if (prodNO_ResId == R.id.tv_product_no) {
                    layout_product_nox.setVisibility(View.VISIBLE);
                    layoutProductExternal.setVisibility(View.GONE);
                    layoutProductNei.setVisibility(View.VISIBLE);
                    setEnableSerialnumberNei(true);
                    et_product_no.setText(serialnumber);
                    prodModel.setText(productInfo.getHsicrm_productmodelname());
                    setEnableSerialnumber(false);
                    workHandleBody.setHsicrm_serialnumber(serialnumber);
                    workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(serialnumber);
                    productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    // Clearing first keeps exactly one ProductCode when the first of the two
                    // serials is rescanned.
                    workHandleBody.getProduct_code().clear();
                    workHandleBody.getProduct_code().add(productCode);

                    workHandleEntity.setHsicrm_serialnumber(serialnumber);
                    workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    setBuyTime(productInfo.getHsicrm_salesdate());

                } else {
                    prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                    if (et_no_nei_x != null) {
                        et_no_nei_x.setText(serialnumber);
                        setEnableSerialnumberNeiX(false);
                    } else {
                        et_no_nei.setText(serialnumber);
                        setEnableSerialnumberNei(false);
                    }
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(serialnumber);
                    productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    // No clear() here, unlike the tv_product_no path, so product_code ends up
                    // holding both the first scanned unit and this one.
                    workHandleBody.getProduct_code().add(productCode);
                }

            } else {
                et_product_no.setText(serialnumber);
                prodModel.setText(productInfo.getHsicrm_productmodelname());
                setEnableSerialnumber(false);
                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                // Clear then add: in the single-product case product_code always holds just this
                // one entry.
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            }
        }
        // Runs on every branch, so the category always follows the last scanned product and is
        // persisted with the rest of the entity.
        prodKinds.setText(productInfo.getHsicrm_productcategoryname());
        workHandleEntity.setHsicrm_productcategorycode(productInfo.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(productInfo.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        // Reset so that a later scan is not routed to the same field again unless prodNO_ResId is
        // set anew.
        prodNO_ResId = 0;
    }

    private void setBuyTime(String hsicrm_salesdate) {
        if (!TextUtils.isEmpty(hsicrm_salesdate)) {
            // Keeps only the first 10 characters, so the server string must be at least 10 long or
            // substring throws. The field is then locked so the user cannot overwrite a
            // server-supplied date.
            String salesdate = hsicrm_salesdate.substring(0, 10);
            prodBuyTime.setText(salesdate);
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleBody.setHsicrm_salesdate(salesdate);
            workHandleEntity.setHsicrm_salesdate(salesdate);

        }
    }

    /**
     * 处理序列记录body
     *
     * @param productInfo
     */
    private void setSerialnumbeWorkHandleBody(String hsicrm_serialnumberold, String serialnumberNew, ProductInfoBean productInfo) {
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        if (!TextUtils.isEmpty(hsicrm_serialnumberold)) {
            delSerialnuberWorkHandleBody(serialnumberNew);
        }
        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
        productCode.setHsicrm_serialnumber(serialnumberNew);
        productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
        productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
        product_code.add(productCode);

    }

    /**
     * Clears the field that prodNO_ResId points to and unlocks it for rescanning, using the same
     * conditions as handleSerialnumber.
     */
    private void setNullSerialnumber() {
        if (productcategoryName.contains("空调")
                && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
                setEnableSerialnumberWai(true);
            } else if (prodNO_ResId == R.id.tv_no_nei) {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            } else {
                et_no_nei_x.setText(null);
                setEnableSerialnumberNeiX(true);
            }
        } else if (!TextUtils.isEmpty(acturalServiceType)
                && "鉴定（用户）".equals(acturalServiceType)
                && !TextUtils.isEmpty(et_product_no.getText().toString().trim())
                && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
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
     * 获取所有的服务类型分类
     */
    private void getAllServicecategory(final boolean isShow) {

        // tempList is reused across calls, so it is emptied first or repeated loads would
        // duplicate entries.
        tempList.clear();
        // A single dialog is created once and shown again on later calls.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        progressDialog2.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllServicecategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<ServCategoryBean>>, Observable<UnilifeTotalResult<List<ServCategoryBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<ServCategoryBean>>> call(UnilifeTotalResult<List<ServCategoryBean>> totalResult) {
                        // Passes the result on unchanged.
                        return Observable.just(totalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        // A network error shows the failure toast only when the local cache is
                        // also empty.
                        List<ServCategoryBean> servCategoryBeanList = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                        if (servCategoryBeanList.size() > 0) {
                            handleSerCategoryDate(isShow, servCategoryBeanList);
                        } else {
                            Toast.makeText(getActivity(), "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }

                        boolean flag = "true".equals(result.getFlag());
                        if (flag) {
                            for (int i = 0; i < result.getValues().size(); i++) {
                                // Categories whose name is in hideData are left out of both the UI
                                // list and the cache.
                                if (!Arrays.asList(hideData).contains(result.getValues().get(i).getHsicrm_servicecategoryname())) {
                                    tempList.add(result.getValues().get(i));
                                }
                            }
                            handleSerCategoryDate(isShow, tempList);
                            // The filtered list is cached only after a successful response, which
                            // is what the error paths read back.
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(tempList);
                        } else {
                            List<ServCategoryBean> servCategoryBeanList = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                            if (servCategoryBeanList.size() > 0) {
                                handleSerCategoryDate(isShow, servCategoryBeanList);
                            } else {
                                Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 处理返回的服务类型
     *
     * @param isShow
     */
    private void handleSerCategoryDate(boolean isShow, List<ServCategoryBean> sreCategoryBeanList) {
        servCategoryList = sreCategoryBeanList;
        if (isShow) {
            showServCategoryGridView();
        } else {
            String actualServiceTypeCode = workHandleBody.getHsicrm_actualservicetypecode();
            if (!TextUtils.isEmpty(actualServiceTypeCode)) {
                if (servCategoryList != null && servCategoryList.size() > 0) {
                    // T04, T05 and T09 get fixed names instead of a lookup, but they still need a
                    // non-empty category list to reach this point.
                    if ("T04".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "退机");
                    } else if ("T05".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "换机");
                    } else if ("T09".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "维修（中转库）");
                    } else {
                        // There is no break, so if several beans share the code, the last one wins
                        // and each match writes to the database.
                        for (ServCategoryBean bean : servCategoryList) {
                            if (actualServiceTypeCode.equals(bean.getHsicrm_servicecategorycode())) {
                                serviceType.setText(bean.getHsicrm_servicecategoryname());
                                workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                                workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                                WorkOrderHandleDao.updateData(workHandleEntity);
                                arrayPhotoDescribe = getAttachmentText(industryname, bean.getHsicrm_servicecategoryname());
                                setTalvotecPhoto();
                                acturalServiceType = bean.getHsicrm_servicecategoryname();
                                setSriCodeListener(bean.getHsicrm_servicecategoryname());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Does the same work as the lookup loop in handleSerCategoryDate for codes whose name is
     * fixed, so keep the two in step.
     */
    private void addTypeCode(String code, String industryName, String typeName) {
        serviceType.setText(typeName);
        workHandleEntity.setHsicrm_actualservicetypecode(code);
        workHandleEntity.setHsicrm_actualservicetypename(typeName);
        WorkOrderHandleDao.updateData(workHandleEntity);
        arrayPhotoDescribe = getAttachmentText(industryName, typeName);
        setTalvotecPhoto();
        acturalServiceType = typeName;
        setSriCodeListener(typeName);

    }


    /**
     * 设置照片数量
     */

    private void setTalvotecPhoto() {
        if (null != arrayPhotoDescribe && arrayPhotoDescribe.size() > 0) {
            String attachtext = "";
            if (arrayPhotoDescribe.size() > attachmentList.size()) {
                int index = 0;
                if (attachmentList.size() > 0) {
                    index = attachmentList.size();
                }
                // Starting at the current size keeps existing entries, real or placeholder, in
                // place.
                for (int i = index; i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }
                // Stored as one comma-joined string, with the trailing comma cut off below.
                for (String s : attachmentList) {
                    attachtext = attachtext + s + ",";
                }
                if (attachtext.length() > 0) {
                    workHandleEntity.setFileList(attachtext.substring(0, attachtext.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else {
            // With no descriptions, only the "Attach" placeholders are dropped and any other
            // entries stay.
            if (attachmentList.size() > 0) {
                List<String> deltag = new ArrayList<>();
                for (String s : attachmentList) {
                    if ("Attach".equals(s)) {
                        deltag.add(s);
                    }
                }
                if (deltag.size() > 0) {
                    attachmentList.removeAll(deltag);
                }
                String attachtext = "";
                for (String s : attachmentList) {
                    attachtext = attachtext + s + ",";
                }
                if (attachtext.length() > 0) {
                    workHandleEntity.setFileList(attachtext.substring(0, attachtext.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 服务类型生效
     */
    private void showServCategoryGridView() {
        // An empty or not-yet-loaded list shows a toast and leaves the grid hidden.
        if (servCategoryList == null || servCategoryList.size() == 0) {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter is built once. Each call resets its data and highlights against
        // requireservicetypename.
        if (servTypeGridAdapter == null) {
            servTypeGridAdapter = new ServTypeGridAdapter();
        }
        servTypeGridAdapter.setData(servCategoryList, requireservicetypename);
        service_type_grid.setAdapter(servTypeGridAdapter);
        service_type_grid.setVisibility(View.VISIBLE);
    }

}
