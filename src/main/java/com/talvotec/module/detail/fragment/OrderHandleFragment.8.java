package com.talvotec.module.detail.fragment;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SnInfoBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.ServTypeMessageEvent;
import com.talvotec.module.detail.eventmessage.ServWayMessageEvent;
import com.talvotec.module.detail.eventmessage.TroubleMessageEvent;
import com.talvotec.module.detail.trouble.TroubleCompView;
import com.talvotec.utils.SpUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class OrderHandleFragment extends Fragment {

    private AttachmentAdapter attachmentAdapter;

    @BindView(R.id.binding_grid)
    GridView binding_grid;

    private String industryname;

    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;
    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;

    private ProgressDialog progressDialog2;

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_service_way)
    TextView serviceWay;

    @BindView(R.id.service_type_grid)
    GridView service_type_grid;

    @BindView(R.id.service_way_grid)
    GridView service_way_grid;

    @BindView(R.id.listview_spart)
    ListView spartListView;

    private TroubleCompView troubleCompView;
    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;

    private String workorderNo;
    private String storagelocation, workId;
    private List<SparePartBean> sparepartsList = new ArrayList<>();
    private SparepartsAdapter sparepartsAdapter;
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<ServiceWayBean> serviceWayList;
    private ServWayGridAdapter servWayGridAdapter;

    private List<ServiceWayBean> tempServiceWay = new ArrayList<>();
    private List<ServiceWayBean> allServiceWay = new ArrayList<>();
    private String[] hideService = {"上门", "单程拉送"};
    private String acturalServiceType = "";
    List<String> arrayPhotoDescribe = null;

    /**
     * Applies a chosen service category. The branches below compare the new category with
     * acturalServiceType, which still holds the previous one at this point. The selection is
     * written to workHandleBody and to workHandleEntity, and the entity is saved through
     * WorkOrderHandleDao. Trouble components and attachment placeholders are then rebuilt for the
     * new category.
     */
    private void handleSerCategorySelected(ServCategoryBean bean) {
        serviceType.setText(bean.getHsicrm_servicecategoryname() + "");

        // This handles leaving "安装" for another category. If the product kind text contains "空调",
        // the serial number, the model code and name, and the product codes are all cleared.
        if("安装".equals(acturalServiceType)){
            if(!"安装".equals(bean.getHsicrm_servicecategoryname())) {
                if (!TextUtils.isEmpty(prodKinds.getText().toString().trim())) {
                    if (prodKinds.getText().toString().trim().contains("空调")) {// 当商品类型为空调时
                        workHandleBody.setHsicrm_serialnumber("");
                        workHandleBody.setHsicrm_productmodelcode("");
                        workHandleBody.setHsicrm_productmodelname("");
                        workHandleBody.getProduct_code().clear();
                    }
                }
            }

        }else {
            // This handles switching into "安装" from another category. The same "空调" product fields
            // are cleared as when leaving it.
            if("安装".equals(bean.getHsicrm_servicecategoryname())){// 选择安装
                if (!TextUtils.isEmpty(prodKinds.getText().toString().trim())) {
                    if (prodKinds.getText().toString().trim().contains("空调")) {// 当商品类型为空调时
                        workHandleBody.setHsicrm_serialnumber("");
                        workHandleBody.setHsicrm_productmodelcode("");
                        workHandleBody.setHsicrm_productmodelname("");
                        workHandleBody.getProduct_code().clear();
                    }
                }
                if (!TextUtils.isEmpty(serviceWay.getText().toString())) {
                    if (!"上门".equals(serviceWay.getText().toString())||!"单程拉送".equals(serviceWay.getText().toString())) {
                        serviceWay.setText("");
                    }

                    // When a service way was displayed, the stored service-mode code and name are
                    // wiped from body and entity and saved. A mode picked before switching to "安装"
                    // is therefore not kept.
                    workHandleBody.setHsicrm_actualservicemodecode("");
                    workHandleEntity.setHsicrm_actualservicemodecode("");
                    workHandleEntity.setHsicrm_actualservicemodename("");
                    WorkOrderHandleDao.updateData(workHandleEntity);

                }
            }

        }
        // The new category is recorded only after the comparisons above, because they need the
        // previous value.
        acturalServiceType = bean.getHsicrm_servicecategoryname();
        // Any category other than "安装" hides the binding section and marks the order as bound with
        // an empty unbound reason.
        if (!"安装".equals(acturalServiceType)) {
            layout_binding.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_binding, View.GONE);
            binding_grid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
            workHandleBody.setHsicrm_isbound(true);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasonname("");
        }
        service_type_grid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(service_type_grid, View.GONE);
        // The body keeps only the code. The entity keeps both code and name and is saved at once,
        // so the selection is stored locally.
        workHandleBody.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
        workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
        workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);

        setSriCodeListener(bean.getHsicrm_servicecategoryname());

        // Trouble components depend on the category, so they are reset and re-added on every
        // selection.
        troubleCompView.reset();
        layoutTroubleComp.removeAllViews();
        addTroubleComp();


        // When the number of photo descriptions differs from the current list size, the list is
        // cleared and refilled with one "Attach" per description. For example, 3 descriptions and
        // 2 entries give ["Attach","Attach","Attach"]. Equal sizes leave the list as it is and
        // only refresh the adapter.
        arrayPhotoDescribe = getAttachmentText(industryname,bean.getHsicrm_servicecategoryname());
        if(arrayPhotoDescribe!=null&&arrayPhotoDescribe.size()>0){
            if(arrayPhotoDescribe.size()!=attachmentList.size()){
                attachmentList.clear();
                int i=0;
                if(attachmentList.size()>0){
                    i=attachmentList.size();
                }

                for (;i<arrayPhotoDescribe.size();i++){
                    attachmentList.add("Attach");
                }
                // The file list is stored comma-joined with the trailing comma removed, e.g.
                // "Attach,Attach". An empty list leaves the entity's earlier fileList unchanged.
                String str = "";
                for (String s : attachmentList) {
                    str += s + ",";
                }
                if(str.length() > 0){
                    workHandleEntity.setFileList(str.substring(0, str.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        }else{
            // With no descriptions, only "Attach" placeholders are removed and other entries stay.
            // If every entry was a placeholder, the joined string is empty and fileList keeps its
            // earlier value.
            if (attachmentList.size() > 0) {// 无附件说明时移除 "Attach" 占位项
                List<String> tempList = new ArrayList<>();
                for (String item : attachmentList) {
                    if("Attach".equals(item)) {
                        tempList.add(item);
                    }
                }
                if (tempList.size() > 0) {
                    attachmentList.removeAll(tempList);
                }
                String str = "";
                for (String s : attachmentList) {
                    str += s + ",";
                }
                if(str.length() > 0){
                    workHandleEntity.setFileList(str.substring(0, str.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
                attachmentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Loads the service modes. When ishow is true the grid is shown; when false, the saved mode
     * code is only mapped to its display name. On a network error or a flag other than "true", the
     * rows cached in the local ServiceWayBean table are used instead. A toast appears only when
     * that cache is empty.
     */
    private void getAllRequireservicemodes(boolean ishow) {
        // progressDialog2 is shared by every request in this fragment and is created once.
        // ProgressDialog.show already displays it, and later calls re-show the same instance.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        progressDialog2.show();
        VdsAgent.showDialog((Dialog) progressDialog2);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        List<ServiceWayBean> tempService = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                        if (tempService.size() > 0) {
                            handleSermodeDate(ishow, tempService);
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "实际服务方式数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        // The flag is compared as the string "true".
                        if ("true".equals(result.getFlag())) {
                            // allServiceWay always keeps the full list, even when the filtered
                            // list is the one offered.
                            allServiceWay = result.getValues();

                            dealServiceMode(result.getValues());
                            // For "安装", only the modes kept by dealServiceMode are offered.
                            // Otherwise all modes are offered, and only in that branch is the
                            // result written to the local cache.
                            if (!TextUtils.isEmpty(acturalServiceType) && "安装".equals(acturalServiceType)) {
                                handleSermodeDate(ishow, tempServiceWay);
                            } else {
                                handleSermodeDate(ishow, allServiceWay);
                                DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(result.getValues());
                            }

                        } else {
                            List<ServiceWayBean> tempService = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                            if (tempService.size() > 0) {
                                handleSermodeDate(ishow, tempService);
                            } else {
                                Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    }
                });
    }

    /**
     * Fills tempServiceWay with the modes whose name appears in hideService and drops all others.
     * The list is cleared first so repeated loads do not pile up.
     */
    private void dealServiceMode(List<ServiceWayBean> data) {
        tempServiceWay.clear();
        for (int i = 0; i < data.size(); i++) {
            if (Arrays.asList(hideService).contains(data.get(i).getHsicrm_requireservicemodename())) {
                tempServiceWay.add(data.get(i));
            }
        }
    }

    /**
     * The list is stored even when ishow is false, so a later grid display uses it. If several
     * items share the saved code, the last match sets the text. No match leaves the text as it
     * was.
     */
    private void handleSermodeDate(boolean ishow, List<ServiceWayBean> data) {
        this.serviceWayList = data;
        if (ishow) {
            showServmodeGridView();
        } else {
            String servicemodecode = workHandleBody.getHsicrm_actualservicemodecode();
            if (!TextUtils.isEmpty(servicemodecode)) {
                if (serviceWayList != null && serviceWayList.size() > 0) {
                    for (ServiceWayBean item : serviceWayList) {
                        if (servicemodecode.equals(item.getHsicrm_requireservicemodecode())) {
                            serviceWay.setText(item.getHsicrm_requireservicemodename());
                        }
                    }
                }
            }
        }
    }


    /**
     * An empty or missing list only shows a toast and leaves the grid as it was. The adapter is
     * created once and reused.
     */
    private void showServmodeGridView() {
        if (serviceWayList == null || serviceWayList.size() == 0) {
            Toast toast = Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (servWayGridAdapter == null) {
            servWayGridAdapter = new ServWayGridAdapter();
        }
        servWayGridAdapter.setData(serviceWayList);
        service_way_grid.setAdapter(servWayGridAdapter);
        service_way_grid.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(service_way_grid, View.VISIBLE);
    }

    /**
     * The body gets the code only. The entity gets code and name and is saved locally.
     */
    private void handleSerWaySelected(ServiceWayBean bean) {
        serviceWay.setText(bean.getHsicrm_requireservicemodename() + "");
        service_way_grid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(service_way_grid, View.GONE);
        workHandleBody.setHsicrm_actualservicemodecode(bean.getHsicrm_requireservicemodecode());
        workHandleEntity.setHsicrm_actualservicemodecode(bean.getHsicrm_requireservicemodecode());
        workHandleEntity.setHsicrm_actualservicemodename(bean.getHsicrm_requireservicemodename());
        WorkOrderHandleDao.updateData(workHandleEntity);
    }


    /**
     * The dialog is shown before the guard and cancelled again when the work order number or
     * storage location is empty. In that case no request is sent.
     */
    private void getSparepartsList() {
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        progressDialog2.show();
        VdsAgent.showDialog((Dialog) progressDialog2);
        if (TextUtils.isEmpty(workorderNo) || TextUtils.isEmpty(storagelocation)) {
            progressDialog2.cancel();
            return;
        }
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getSparepartsList(workorderNo, storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<SparePartBean>> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        // The list is cleared before it is refilled. An empty result shows a toast
                        // and returns before the adapter is notified or the list is made visible.
                        if ("true".equals(result.getFlag())) {
                            sparepartsList.clear();
                            sparepartsList.addAll(result.getValues());
                            if (sparepartsList == null || sparepartsList.size() == 0) {
                                Toast toast = Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                return;
                            }

                            sparepartsAdapter.notifyDataSetChanged();
                            spartListView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(spartListView, View.VISIBLE);
                        } else {
                            Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });

    }

    /**
     * Submits a spare-part state. The server message is toasted whatever the flag. On success, the
     * row shows the new status name, the bean takes the new status code, and the radio group is
     * hidden. On failure, the status is hidden and the radio group is shown again. A network error
     * leaves the row untouched.
     */
    private void sparepartStateSubmit(SparePartBody body, SparepartsAdapter.Holder holder, SparePartBean bean) {
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        progressDialog2.show();
        VdsAgent.showDialog((Dialog) progressDialog2);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).sparepartStateSubmit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "获取备件状态失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        if ("true".equals(result.getFlag())) {
                            holder.status.setText(body.getHsicrm_statusname());
                            bean.setHsicrm_statuscode(body.getHsicrm_statuscode());
                            holder.status.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
                            RadioGroup radioGroup = holder.radioGroup;
                            radioGroup.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(radioGroup, View.GONE);
                        } else {
                            holder.status.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.status, View.GONE);
                            RadioGroup radioGroup = holder.radioGroup;
                            radioGroup.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(radioGroup, View.VISIBLE);
                        }

                    }
                });
    }


    /**
     * Unlike the other requests, this one goes to URL_8089. The location code is the employee
     * number from SpUtils, and the department pid is always empty.
     */
    private void querySnInfomation(String scanResult) {
        SnInfoBody body = new SnInfoBody();
        body.setSnNo(scanResult);
        body.setWorkOrderId(workId);
        body.setWoNo(workorderNo);
        body.setRouts(storagelocation);

        body.setLocationCode(SpUtils.getEnployeeNumber());
        body.setDepartmentPid("");
        body.setOrgId(SpUtils.getServicestationid());
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        progressDialog2.show();
        VdsAgent.showDialog((Dialog) progressDialog2);


        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089).querySnInfomation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<SparePartBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "SN查询备件信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<SparePartBean> result) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }

                        // On success the returned bean is not used; the whole spare-parts list is
                        // reloaded instead.
                        if ("true".equals(result.getFlag())) {
                            getSparepartsList();

                        } else {
                            Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }


    /**
     * 服务类型选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServTypeMessageEvent event) {
        if (event.message != null) {
            handleSerCategorySelected(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServWayMessageEvent event) {
        if (event.message != null) {
            handleSerWaySelected(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TroubleMessageEvent event) {
        // This event is passed on without a null check on its message.
        troubleCompView.troubleItemSelsect(event.tag, event.message);
    }

}
