package com.talvotec.module.detail;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.BindingBean;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceModelBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.trouble.ItemBean;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.NetUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for entering product and service details of one work order. Edits go to workHandleBody
 * and are mirrored into workHandleEntity, which is saved through WorkOrderHandleDao.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener{

    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;

    @BindView(R.id.tv_product_model)
    EditText prodModel;

    @BindView(R.id.tv_service_type)
    TextView serviceType;

    @BindView(R.id.tv_service_way)
    TextView serviceWay;

    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;

    private String workId;

    private WorkDetailBean workDetailBean;

    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;

    private List<ServCategoryBean> servCategoryList = new ArrayList<>();
    private List<ServiceModelBean> serviceModelList = new ArrayList<>();

    /**
     * Name of the chosen service type, compared against literal names such as "安装".
     */
    private String actualServiceType = "";

    /**
     * View id of the serial field the current lookup fills (outer, inner or main). 0 means no
     * target; it is reset after each fill or clear.
     */
    private int prodNO_ResId;

    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;

    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;

    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;

    private String productCategoryName;


    /**
     * Fills the main serial from the body when it passes the format rule, and opens the inner
     * cartridge panel for user identification of an ink cartridge.
     */
    private void orderIdentifyWork() {
        // Each visibility change is reported to VdsAgent right after it is made; keep each pair
        // together.
        layout_product_nop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);

        // serial numbers must mix digits and letters
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            // Binding is checked only for installation orders.
            if ("安装".equals(actualServiceType)){
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }


            // The valid serial is saved to the local record before the layout is chosen.
            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);
            if (NetUtil.isInkCartridge(workHandleBody.getHsicrm_serialnumber())
                    && "鉴定（用户）".equals(actualServiceType)){
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");
                List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                if (product_code != null && product_code.size() > 1) {
                    // Walks backward so removing an index does not shift entries not yet visited.
                    // This mutates the body's own list.
                    for(int i = product_code.size() - 1; i >= 0; --i) {
                        if (product_code.get(i).getHsicrm_serialnumber().equals(workHandleBody.getHsicrm_serialnumber())) {
                            product_code.remove(i);
                        }
                    }
                    // Uses the same rule as the main serial: only letters and digits, not all
                    // digits and not all letters, e.g. "AB12" passes, "1234" and "ABCD" fail.
                    if (!TextUtils.isEmpty(product_code.get(0).getHsicrm_serialnumber())
                            && product_code.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(product_code.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(product_code.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    // Fewer than two stored entries means no separate inner serial, so the inner
                    // fields are cleared.
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }
            }else{
                layout_product_nox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);
            }


        } else {
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }

    /**
     * Clears whichever serial field the target points at. For an air conditioner install the
     * target must be the outer or inner field, otherwise nothing is cleared.
     */
    private void setNullSerialnumber(){
        if (NetUtil.isAirConditioner(productCategoryName)
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
                setEnableSerialnumberWai(true);
            } else if (prodNO_ResId == R.id.tv_no_nei) {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }
        }else if ("鉴定（用户）".equals(workHandleBody.getHsicrm_actualservicetypecode())
                && NetUtil.isInkCartridge(et_product_no.getText().toString().trim()) ){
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
     * Removes every entry whose serial equals the given one. Does nothing for an empty serial or a
     * null or empty list.
     */
    private void delSerialNumberWorkHandleBody(String serialnumber){
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        if (!StringUtil.isEmpty(serialnumber) && product_code != null
                && product_code.size() > 0) {
            for (int i = product_code.size() - 1; i >= 0; i--) {
                String hsicrm_serialnumber = product_code.get(i).getHsicrm_serialnumber();
                if (serialnumber.equals(hsicrm_serialnumber)) {
                    product_code.remove(i);
                }
            }
        }

    }


    /**
     * Stores every serial except the outer unit as comma-joined serial02 and model code lists.
     */
    private void updataSerialnumberNei(){
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        String hsicrm_serialnumber01 = workHandleEntity.getHsicrm_serialnumber01();
        if (!TextUtils.isEmpty(hsicrm_serialnumber01)){
            // Works on a copy so that dropping the outer unit here does not remove it from the
            // body's list.
            product_code = new ArrayList<>(workHandleBody.getProduct_code());
            for (int i=product_code.size()-1; i>=0; i--){
                if (hsicrm_serialnumber01.equals(product_code.get(i).getHsicrm_serialnumber())){
                    product_code.remove(i);
                }
            }
        }

        String serialnumber = "";
        String modelcode = "";

        if (product_code.size() > 0){
            for (WorkHandleBody.ProductCode productCode : product_code){
                serialnumber = serialnumber + productCode.getHsicrm_serialnumber() + ",";
                modelcode = modelcode + productCode.getHsicrm_productmodelcode() + ",";
            }
            // Strips the trailing comma; entries "A1","B2" give "A1,B2". An empty list leaves both
            // values as "".
            serialnumber = serialnumber.substring(0, serialnumber.length()-1);
            modelcode = modelcode.substring(0, modelcode.length()-1);
        }

        workHandleEntity.setHsicrm_serialnumber02(serialnumber);
        workHandleEntity.setHsicrm_productmodelcode02(modelcode);

    }



    /**
     * Applies a product lookup result to one of three layouts: air conditioner install (outer or
     * inner unit), user identification of an ink cartridge (main or inner), or a single main
     * product.
     */
    private void handleSerialnumber(ProductInfoBean result, String serialnumber){
        if (NetUtil.isAirConditioner(productCategoryName)
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                prodModelWai.setText(result.getHsicrm_productmodelname());
                et_no_wai.setText(serialnumber);
                setEnableSerialnumberWai(false);

                // Runs before serial01 is overwritten below, so it still receives the previous
                // outer serial.
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialnumber, result);

                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

                workHandleEntity.setHsicrm_serialnumber01(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode01(result.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(result.getHsicrm_productmodelname());

                setBuyTime(result.getHsicrm_salesdate());

            } else {

                prodModelNei.setText(result.getHsicrm_productmodelname());
                et_no_nei.setText(serialnumber);
                setEnableSerialnumberNei(false);
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialnumber, result);
                // Must follow the add above; it rebuilds serial02 from the whole list minus the
                // outer unit (serial01).
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(result.getHsicrm_productmodelname());

            }
        }else if (NetUtil.isInkCartridge(serialnumber) && "鉴定（用户）".equals(actualServiceType)){
            // The main cartridge field reveals the inner panel and unlocks it for the next scan.
            if (prodNO_ResId == R.id.tv_product_no){
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                setEnableSerialnumberNei(true);

                et_product_no.setText(serialnumber);
                prodModel.setText(result.getHsicrm_productmodelname());
                setEnableSerialnumber(false);

                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("");

                // Category is set only when the order has one; otherwise it stays unset.
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                }
                // For the main product the list is reset to this single entry, dropping any
                // earlier serials.
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                setBuyTime(result.getHsicrm_salesdate());
            }else{
                prodModelNei.setText(result.getHsicrm_productmodelname());
                et_no_nei.setText(serialnumber);
                setEnableSerialnumberNei(false);

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("");
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                }
                // Inner cartridge serials are appended without clearing, so the main entry stays
                // first.
                workHandleBody.getProduct_code().add(productCode);
            }
        }else{
            et_product_no.setText(serialnumber);
            prodModel.setText(result.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(serialnumber);
            workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(serialnumber);
            productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
            productCode.setSerialNumberDescription("");

            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().clear();
            workHandleBody.getProduct_code().add(productCode);

            workHandleEntity.setHsicrm_serialnumber(serialnumber);
            workHandleEntity.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
            setBuyTime(result.getHsicrm_salesdate());
        }
        prodKinds.setText(result.getHsicrm_productcategoryname());

        // 更新附件要求
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(),
                result.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategorycode(result.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(result.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        // Resets the target so a later lookup is not routed to this field again.
        prodNO_ResId = 0;
    }

    private void setBuyTime(String hsicrm_salesdate){
        if (!TextUtils.isEmpty(hsicrm_salesdate)){
            // Keeps the first 10 characters, so a value shaped "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". A non-empty value shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            hsicrm_salesdate = hsicrm_salesdate.substring(0, 10);
            prodBuyTime.setText(hsicrm_salesdate);
            // Once a sales date comes back with the product, the buy time field is locked. An
            // empty date leaves the field and the entity unchanged.
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleEntity.setHsicrm_salesdate(hsicrm_salesdate);
        }
    }


    /**
     * The first argument is only a flag: when a previous serial is recorded, entries equal to the
     * new serial are removed, so the add below does not duplicate it. Entries holding the previous
     * serial are left in the list.
     */
    private void setSerialnumbeWorkHandleBody(String serialnumber, String serialnumberNew, ProductInfoBean productInfoBean){
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();

        if (!TextUtils.isEmpty(serialnumber)){
            delSerialNumberWorkHandleBody(serialnumberNew);
        }

        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
        productCode.setHsicrm_serialnumber(serialnumberNew);
        productCode.setHsicrm_productmodelcode(productInfoBean.getHsicrm_productmodelcode());
        productCode.setHsicrm_productmodelname(productInfoBean.getHsicrm_productmodelname());
        product_code.add(productCode);
    }




    /**
     * With isClick the fetched list is only shown. Otherwise the body's stored type code is
     * matched against it to restore the label and save the type.
     */
    private void handleSerCategoryDate(boolean isClick, List<ServCategoryBean> result){
        servCategoryList = result;
        if (isClick) {
            showServCategoryGridView();
        } else {
            String hsicrm_actualservicetypecode = workHandleBody.getHsicrm_actualservicetypecode();
            if (!TextUtils.isEmpty(hsicrm_actualservicetypecode) && servCategoryList != null && servCategoryList.size() > 0) {
                boolean isContain = false;
                for (ServCategoryBean bean : servCategoryList) {
                    if (hsicrm_actualservicetypecode.equals(bean.getHsicrm_servicecategorycode())) {
                        isContain = true;
                        break;
                    }
                }
                if (isContain){
                    // No break here: if the code appears more than once, the last match wins and
                    // each match is saved.
                    for (ServCategoryBean bean : servCategoryList) {
                        if (hsicrm_actualservicetypecode.equals(bean.getHsicrm_servicecategorycode())) {
                            serviceType.setText(bean.getHsicrm_servicecategoryname());
                            workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                            workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                            WorkOrderHandleDao.updateData(workHandleEntity);
                            actualServiceType = bean.getHsicrm_servicecategoryname();
                            setSriCodeListener(bean.getHsicrm_servicecategoryname());
                        }
                    }
                }else{
                    // Fallback for three codes missing from the fetched list: their names are
                    // supplied here and added as an extra category. Any other unknown code leaves
                    // the type unset.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("T04", "退机");
                    map.put("T05", "换机");
                    map.put("T09", "维修（中转库）");
                    if (map.containsKey(hsicrm_actualservicetypecode)){
                        addTypeCode(hsicrm_actualservicetypecode, map.get(hsicrm_actualservicetypecode));
                    }
                }
            }
        }
    }

    /**
     * An empty or null list shows a toast instead of the popup. The current label is passed along
     * as the preselected value.
     */
    private void showServCategoryGridView() {
        if (servCategoryList == null || servCategoryList.size() == 0) {
            Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        List<ItemBean> itemList = new ArrayList<>();
        for (ServCategoryBean item : servCategoryList) {
            ItemBean itemBean = new ItemBean();
            itemBean.code = item.getHsicrm_servicecategorycode();
            itemBean.name = item.getHsicrm_servicecategoryname();
            itemList.add(itemBean);
        }
        showPopupWindowSpecial(itemList, String.valueOf(serviceType.getText().toString().trim()));

    }


    /**
     * Builds the bind cause picker from a bundled JSON list of key/value pairs.
     */
    private void showBindCause(){

        String json = JsonUtils.getJson(this,"bind_cause.json");
        Gson gson = new Gson();
        List<BindingBean> serviceType = gson.fromJson(json,new TypeToken<List<BindingBean>>(){}.getType());

        List<ItemBean> itemList = new ArrayList<>();
        for (BindingBean type : serviceType){
            ItemBean itemBean = new ItemBean();
            itemBean.code = type.getKey();
            itemBean.name = type.getValue();
            itemList.add(itemBean);
        }
        showPicker(itemList);
    }


    private void handleSerModeDate(List<ServiceWayBean> result){
        String hsicrm_actualservicemodecode = workHandleBody.getHsicrm_actualservicemodecode();
        if (!TextUtils.isEmpty(hsicrm_actualservicemodecode) && result != null && result.size() > 0) {
            // No break: the last matching mode sets the label. Only the label changes; the entity
            // is not updated here.
            for (ServiceWayBean bean : result) {
                if (hsicrm_actualservicemodecode.equals(bean.getHsicrm_requireservicemodecode())) {
                    serviceWay.setText(bean.getHsicrm_requireservicemodename());
                }
            }
        }

    }


    /**
     * Same empty-list guard as the service category popup; codes and names come from
     * serviceModelList.
     */
    private void showServmodeGridViewWithType() {
        if (serviceModelList == null || serviceModelList.size() == 0) {
            Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        List<ItemBean> itemList = new ArrayList<>();
        for (ServiceModelBean item : serviceModelList) {
            ItemBean itemBean = new ItemBean();
            itemBean.code = item.getHsicrmServicemodecode();
            itemBean.name = item.getHsicrmServicemodename();
            itemList.add(itemBean);
        }
        showPopupWindowSpecial(itemList, String.valueOf(serviceWay.getText().toString().trim()));

    }



    /**
     * Loads lazily: the first stored record for workId, or a new unsaved entity when none exists.
     * The result is cached for later calls.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> workHandleData = WorkOrderHandleDao.queryByWID(workId);
            if (workHandleData != null && workHandleData.size() > 0) {
                workHandleEntity = workHandleData.get(0);
            }else{
                workHandleEntity = new WorkHandleEntity();
            }
        }

        return workHandleEntity;
    }



    private void showPicker(List<ItemBean> list) {

        // 添加到 ArrayList 中
        List<String> modelName = new ArrayList<String>();

        // 遍历集合
        for(ItemBean element : list) {
            modelName.add(element.name);
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(WorkOrderProcessActivity.this,new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes back into list because modelName was built from it in the same
                // order.
                WorkOrderProcessActivity.this.onOptionsSelect(list.get(options1));
            }
        })
                .setCancelText("取消")  //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .build();

        optionsPickerView.setPicker(modelName);
        //弹出选择器
        optionsPickerView.show();
    }

}
