package com.talvotec.module.detail.fragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.utils.SoftInputUtil;
import java.lang.reflect.Method;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Order-handling screen: chooses which product layouts and serial-number
 * fields to show, and fills them from the work order data.
 */
public class OrderHandleFragment extends Fragment {
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;
    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;
    private String acturalServiceType = "";
    private String productcategoryName;
    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;
    WorkDetailBean workDetailBean;


    private void setSriCodeListener(String soType) {
        //获取产品品类
        if (!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调") && "安装".equals(soType)) {
            layout_product_nox.setVisibility(View.VISIBLE);
            layout_product_nop.setVisibility(View.GONE);
            //判断外机
            layoutProductExternal.setVisibility(View.VISIBLE);
            //判断内机
            layoutProductNei.setVisibility(View.VISIBLE);
            tvNeiCode.setText("内机编码");
            tvNeiModel.setText("内机型号");
            //判断外机
            String hsicrm_serialnumber = workDetailBean.getHsicrm_serialnumber();
            // The pattern accepts only ASCII letters and digits with at least one of each, so
            // "AB12" passes while "1234", "ABCD" and "AB-12" do not. The same test is applied to
            // every serial number in this class.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                setEnableSerialnumberWai(false);
                workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                // The list is cleared first so the outer unit is always entry 0. The inner units
                // are appended after it below.
                workHandleBody.getProduct_code().clear();
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                workHandleBody.getProduct_code().add(productCode);
                // This check reads acturalServiceType, not soType, so both must be 安装 before the
                // bind check runs.
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
                }
            } else {
                // Invalid or empty serials clear the fields so no earlier value stays on screen.
                et_no_wai.setText(null);
                prodModelWai.setText(null);
            }
            //判断内机
            List<WorkDetailBean.NJserialnumber> NJserialnumber = workDetailBean.getHsicrm_NJserialnumber();
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                // An invalid first inner serial leaves et_no_nei unchanged and still editable.
                if (!TextUtils.isEmpty(NJserialnumber.get(0).getHsicrm_NJserialnumber()) && NJserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_nei.setText(NJserialnumber.get(0).getHsicrm_NJserialnumber());
                    prodModelNei.setText(NJserialnumber.get(0).getHsicrm_NJproductmodelname());
                    setEnableSerialnumberNei(false);
                }
                // Inner unit 0 goes into et_no_nei, and units 1 and up get added rows. The rows
                // are removed first so calling this again does not duplicate them.
                if (NJserialnumber.size() > 1) {
                    prodNOLyaout.removeAllViews();
                    for (int i = 1; i < NJserialnumber.size(); i++) {
                        if (!TextUtils.isEmpty(NJserialnumber.get(i).getHsicrm_NJserialnumber()) && NJserialnumber.get(i).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$"))
                            addScan(NJserialnumber.get(i).getHsicrm_NJserialnumber());
                    }
                }
            } else {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
            }
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                for (WorkDetailBean.NJserialnumber jserialnumber : NJserialnumber) {
                    if (!TextUtils.isEmpty(jserialnumber.getHsicrm_NJserialnumber()) && jserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                        productCode.setHsicrm_serialnumber(jserialnumber.getHsicrm_NJserialnumber());
                        productCode.setHsicrm_productmodelcode(jserialnumber.getHsicrm_NJproductmodelcode());
                        productCode.setHsicrm_productmodelname(jserialnumber.getHsicrm_NJproductmodelname());
                        workHandleBody.getProduct_code().add(productCode);
                    }
                }
            }
            // The 01 fields are only written for a valid outer serial. Otherwise they keep
            // whatever the entity already held.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
            }

            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                String no = "";
                String code = "";
                String name = "";
                for (WorkDetailBean.NJserialnumber jserialnumber : NJserialnumber) {
                    if (!TextUtils.isEmpty(jserialnumber.getHsicrm_NJserialnumber()) && jserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        no += jserialnumber.getHsicrm_NJserialnumber() + ",";
                        code += jserialnumber.getHsicrm_NJproductmodelcode() + ",";
                        name += jserialnumber.getHsicrm_NJproductmodelname() + ",";
                    }
                }
                // Each accepted serial leaves a trailing comma, so a length above 1 means at least
                // one was kept. "A1,B2," is stored as "A1,B2", and the code and name lists keep
                // the same order.
                if (no.length() > 1) {
                    workHandleEntity.setHsicrm_serialnumber02(no.substring(0, no.length() - 1));
                    workHandleEntity.setHsicrm_productmodelcode02(code.substring(0, code.length() - 1));
                    workHandleEntity.setHsicrm_productmodelname02(name.substring(0, name.length() - 1));
                }
            }
            // The entity is saved once, after both the outer fields and the inner fields have been
            // set.
            WorkOrderHandleDao.updateData(workHandleEntity);


            // Reflection turns off the system keyboard for this field. The event is still passed
            // to the field so focus and cursor keep working, and the in-app keyboard is requested
            // through EventBus.
            et_no_nei.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_nei, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_nei.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                // The number tells subscribers which field is being filled. In this class 1 is the
                // product number, 2 the outer unit and 3 the inner unit.
                EventBus.getDefault().post(new KeyBoardMessageEvent(3, et_no_nei));
                return false;
            });
            et_no_wai.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_wai, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_wai.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_wai);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(2, et_no_wai));
                return false;
            });
        } else {
            orderIdentifyWork();
            //产品编码输入
            et_product_no.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_product_no, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_product_no.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_product_no);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(1, et_product_no));
                return false;
            });
            //内机编码输入
            et_no_nei.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_nei, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_nei.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(3, et_no_nei));
                return false;
            });
        }
        // Runs for both branches. The row is shown only for 安装 orders whose category contains
        // CASARTE.
        if ("安装".equals(acturalServiceType) && !TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("CASARTE")) {
            lineDelicate.setVisibility(View.VISIBLE);
        } else {
            lineDelicate.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the single product-number layout from the serial already held in workHandleBody, not
     * from workDetailBean.
     */
    private void orderIdentifyWork() {
        layout_product_nop.setVisibility(View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            workHandleBody.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            if ("安装".equals(acturalServiceType)) {
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }
            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);

            // For this serial prefix on "鉴定（用户）" orders, the inner-unit row is reused with
            // different labels and the outer row stays hidden.
            if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                layout_product_nox.setVisibility(View.VISIBLE);
                //判断外机
                layoutProductExternal.setVisibility(View.GONE);
                //判断内机
                layoutProductNei.setVisibility(View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");

                List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
                // Size above 1 guarantees that another entry remains after the main serial's entry
                // is removed, so get(0) below is not out of range. If several entries match, only
                // the last one is removed.
                if (null != productCodeList && productCodeList.size() > 1) {
                    WorkHandleBody.ProductCode productCode = null;
                    for (WorkHandleBody.ProductCode code : productCodeList) {
                        if (workHandleBody.getHsicrm_serialnumber().equals(code.getHsicrm_serialnumber())) {
                            productCode = code;
                        }
                    }
                    if (null != productCode) {
                        productCodeList.remove(productCode);
                    }
                    //判断外机
                    layoutProductExternal.setVisibility(View.GONE);
                    //判断内机
                    layoutProductNei.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(productCodeList.get(0).getHsicrm_serialnumber()) && productCodeList.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(productCodeList.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(productCodeList.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }
            } else {
                // Any other serial or service type hides the whole split layout.
                layout_product_nox.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                layoutProductNei.setVisibility(View.GONE);
            }


        } else {
            // On an invalid serial the entity is neither updated nor saved.
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }
    
}
