package com.talvotec.module.detail.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.detail.body.BindingBean;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.main.bean.PhotoDescribe;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This fragment handles a work order: photo hint text, unbinding reasons, and spare-part status
 * changes.
 */
@Instrumented
public class OrderHandleFragment extends Fragment {
    @BindView(R.id.heating_furnace)
    TextView heatingFurnace;
    @BindView(R.id.binding_grid)
    GridView binding_grid;

    @BindView(R.id.tv_binding)
    TextView tv_binding;

    private String productcategoryName;
    private String storagelocation;

    List<PhotoDescribe.Value> valuesPhotoDescribe = null;
    List<PhotoDescribe.Producvalues> valueProductDescribe = null;
    private Bitmap bitmapSrc;
    private EmployeeSignBean employeeSignBean;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    WorkHandleBody workHandleBody;
    private List<SparePartBean> sparepartsList = new ArrayList<>();

    WorkHandleEntity workHandleEntity;

    /**
     * @param queryProducttype 产业名称
     * @param mBusinesstype    业务类型
     * @return 附件描述文字
     */
    public List<String> getAttachmentText(String queryProducttype, String mBusinesstype) {
        // An empty industry name stops the lookup with a toast and returns null.
        if (TextUtils.isEmpty(queryProducttype)) {
            Toast toast = Toast.makeText(getActivity(), "没有产业信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return null;
        }
        // The photo descriptions are loaded and matched only on the first call and then cached.
        // Later calls with a different queryProducttype reuse the industry matched first. The
        // match is by containment, first hit wins, so entry order in photo_describe.json decides
        // ties.
        if (valuesPhotoDescribe == null) {

            String photoDescribeJson = JsonUtils.getJson(getContext(), "photo_describe.json");

            List<PhotoDescribe> listOfPhotoDescribe = new Gson().fromJson(photoDescribeJson, new TypeToken<List<PhotoDescribe>>() {
            }.getType());
            for (PhotoDescribe photoDescribe : listOfPhotoDescribe) {
                if (queryProducttype.contains(photoDescribe.getName())) {
                    valuesPhotoDescribe = photoDescribe.getValue();
                    break;
                }
            }
        }
        // The hint is only updated when both the descriptions and the product category are
        // present. Otherwise heatingFurnace keeps whatever visibility it already had.
        if (valuesPhotoDescribe != null && productcategoryName != null) {
            if ("制冷".equals(queryProducttype) || "洗涤".equals(queryProducttype) || queryProducttype.contains("空调")) {
                if ("咨询".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }

            } else if ("厨电".equals(queryProducttype)) {
                if ("咨询".equals(mBusinesstype) || "设计".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }
            } else if ("电热".equals(queryProducttype)) {

                if ("咨询".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else if ("安装".equals(mBusinesstype)) {
                    // Only heating furnace installs get the underfloor and radiator photo hint.
                    // Other electric-heating installs hide it.
                    if (productcategoryName.contains("采暖炉")) {
                        heatingFurnace.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                        heatingFurnace.setText("采暖末端请按需求上传：\n地暖：分集水器、管间距、打压\n暖气片：安装位置、温控阀、打压");
                    } else {
                        heatingFurnace.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                    }

                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }
            }

            // The product entry is matched by containment and the first hit wins. An entry whose
            // product name is empty matches every category, because any string contains "". If
            // such an entry comes before the specific ones, it shadows them.
            for (PhotoDescribe.Value obj : valuesPhotoDescribe) {
                String productTypeName = obj.getProductname();
                if (productcategoryName.contains(productTypeName)) {
                    valueProductDescribe = obj.getProducvalues();
                    break;
                }
            }
        }
        // valueProductDescribe is never reset, so once set it is reused on every later call,
        // whatever productcategoryName is then.
        if (valueProductDescribe != null) {
            if (!TextUtils.isEmpty(mBusinesstype)) {
                for (PhotoDescribe.Producvalues producvalues : valueProductDescribe) {
                    // The business type only has to contain the entry name. For example, "上门安装"
                    // matches an entry named "安装". The first matching entry's list is returned.
                    if (mBusinesstype.contains(producvalues.getName())) {
                        return producvalues.getValue();
                    }
                }
            }

        } else {
            // With no product-specific match, this falls back to the industry entry whose product
            // name is empty, which acts as the default for that industry.
            if (!TextUtils.isEmpty(mBusinesstype)) {
                if (valuesPhotoDescribe != null) {
                    for (PhotoDescribe.Value obj : valuesPhotoDescribe) {
                        String productTypeName = obj.getProductname();
                        if ("".equals(productTypeName)) {
                            valueProductDescribe = obj.getProducvalues();
                            break;
                        }
                    }
                    for (PhotoDescribe.Producvalues producvalues : valueProductDescribe) {
                        if (mBusinesstype.contains(producvalues.getName())) {
                            return producvalues.getValue();
                        }
                    }
                }

            }

        }
        // Returns null when nothing matches, and also, after the toast, when the industry is
        // empty.
        return null;
    }

    @Override
    public void onDestroy() {
        // The fragment is unregistered from EventBus before super.onDestroy so that no events
        // reach it while it is being torn down.
        EventBus.getDefault().unregister(this);
        // The bitmap is recycled here, so nothing may draw bitmapSrc after the fragment is
        // destroyed.
        if (bitmapSrc != null) bitmapSrc.recycle();
        super.onDestroy();
    }

    /**
     * Stores the sign bean. If the order is not yet signed and isGo is "1", this triggers sign-in
     * on the host. The host activity must be a WorkOrderDetailActivity, or the cast fails.
     */
    public void setting(EmployeeSignBean employeeSignBean) {
        this.employeeSignBean = employeeSignBean;

        if (workHandleEntity != null) {
            if (!workHandleEntity.getIsSign()) {

                if (!TextUtils.isEmpty(workHandleEntity.getIsGo())) {
                    if ("1".equals(workHandleEntity.getIsGo())) {
                        ((WorkOrderDetailActivity) getActivity()).signIn(false, 0);
                    }
                }
            }
        }
    }

    /**
     * The grid of unbinding reasons is read from bind_cause.json when the adapter is created.
     */
    class BindGridAdapter extends BaseAdapter {
        List<BindingBean> list;
        public BindGridAdapter() {

            String bindingCausesJson = JsonUtils.getJson(getActivity(), "bind_cause.json");
            list = new Gson().fromJson(bindingCausesJson, new TypeToken<List<BindingBean>>() {
            }.getType());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BindingBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored. Listeners are
            // therefore rebound to the current item each time.
            view = View.inflate(getActivity(), R.layout.item_gridview_binging, null);
            TextView content = view.findViewById(R.id.content);
            BindingBean bean=getItem(i);
            content.setText(bean.getValue());
            content.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                handleBindingBean(bean);
            });

            return view;
        }

        /**
         * The chosen reason's key and text go into workHandleBody, which must already be set. The
         * choice is shown in tv_binding and the grid is then hidden.
         */
        private void handleBindingBean(BindingBean bean) {
            workHandleBody.setHsicrm_unboundreasoncode(bean.getKey());
            workHandleBody.setHsicrm_unboundreasonname(bean.getValue());
            tv_binding.setText(bean.getValue());
            binding_grid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
        }

    }

    class SparepartsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sparepartsList.size();
        }

        @Override
        public SparePartBean getItem(int i) {
            return sparepartsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The Holder is not stored on the view. It only groups this row's widgets for the
            // click handlers below.
            Holder holder = new Holder();
            view = View.inflate(getActivity(), R.layout.item_spart, null);
            holder.status = view.findViewById(R.id.switch_spart);
            holder.name = view.findViewById(R.id.name);
            holder.radioGroup = view.findViewById(R.id.radioGroup);
            holder.radio01 = view.findViewById(R.id.radio01);
            holder.radio02 = view.findViewById(R.id.radio02);
            holder.radio03 = view.findViewById(R.id.radio03);
            holder.radioSingle = view.findViewById(R.id.radio_single);
            holder.radioCode = view.findViewById(R.id.radio_code);
            holder.radioNoCode = view.findViewById(R.id.radio_no_code);
            holder.editVc = view.findViewById(R.id.edit_code);


            final SparePartBean item = getItem(i);
            holder.name.setText(item.getHsicrm_sparepartname());
            holder.status.setText(item.getHsicrm_sparestatus());


            String statuscode =item.getHsicrm_statuscode();
            int stateIndex=-1;
            // Maps the server status code to a display state. Only "005" leaves the part editable
            // through the radio group. The other known codes show the status text instead. An
            // unknown code leaves stateIndex at -1, and both views keep their layout visibility.
            switch (statuscode){
                case "005":
                    stateIndex=0;
                    break;
                case "015":
                    stateIndex=1;
                    break;
                case "020":
                    stateIndex=2;
                    break;
                case "025":
                    stateIndex=3;
                    break;
                case "010":
                    stateIndex=4;
                    break;
                case "030":
                    stateIndex=5;
                    break;
            }


            switch (stateIndex) {
                case 0:
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.radioGroup, View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.status, View.GONE);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    holder.radioGroup.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.radioGroup, View.GONE);
                    holder.status.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
                    break;


            }
            holder.radio01.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });

            holder.radio02.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);

                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    if (checkState(holder) == 0) {
                        Toast toast = Toast.makeText(getActivity(), "请选择旧件VC码或旧件无VC码", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {

                        // This compares against the button's visible text, so the layout label
                        // must read exactly "旧件无VC码". In that case the fixed code "VC000000" is
                        // sent instead of a typed one.
                        if ("旧件无VC码".equals(getCheckTag(holder))) {

                            gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "VC000000");
                        } else {
                            if (TextUtils.isEmpty(holder.editVc.getText().toString().trim())) {
                                Toast toast = Toast.makeText(getActivity(), "请录入旧件VC码", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);

                            } else {
                                gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), holder.editVc.getText().toString().trim());
                            }
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });

            holder.radio03.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });


            return view;
        }

        /**
         * Counts checked buttons in radioSingle. A result of 0 means neither the VC-code option
         * nor the no-code option was chosen.
         */
        public int checkState(Holder holder) {
            int checked = 0;
            for (int j = 0; j < holder.radioSingle.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(j);
                if (radioButton.isChecked()) {
                    checked++;
                }

            }
            return checked;
        }

        /**
         * Returns the text of the last checked button in radioSingle, or "" when none is checked.
         */
        public String getCheckTag(Holder holder) {
            String tag = "";
            for (int j = 0; j < holder.radioSingle.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(j);

                if (radioButton.isChecked()) {
                    tag = radioButton.getText().toString();

                }
            }
            return tag;
        }

        /**
         * Builds the status-change body from the clicked button: radio01 gives "015", radio02
         * gives "020" and radio03 gives "025". It then asks for confirmation before submitting.
         */
        public void gogogo(int viewId, final SparePartBean sparePartBean, Holder holder, String mHsicrm_productmodelcode, String mVcCode) {
            final SparePartBody sparePartBody = new SparePartBody();
            sparePartBody.setHsicrm_wo_sparepartsid(sparePartBean.getHsicrm_wo_sparepartsid());
            sparePartBody.setHsicrm_regioncode(storagelocation);
            sparePartBody.setName(SpUtils.getEnployeeNumber());
            sparePartBody.setOrgCode(SpUtils.getOrgCode());
            sparePartBody.setHsicrm_productmodelcode(mHsicrm_productmodelcode);

            switch (viewId) {
                case R.id.radio01:
                    sparePartBody.setHsicrm_statusname("未使用");
                    sparePartBody.setHsicrm_statuscode("015");
                    break;
                case R.id.radio02:
                    sparePartBody.setHsicrm_statusname("已使用");
                    sparePartBody.setHsicrm_statuscode("020");

                    break;
                case R.id.radio03:
                    sparePartBody.setHsicrm_statusname("性能件");
                    sparePartBody.setHsicrm_statuscode("025");
                    break;
            }
            // A performance part gets its own warning, because the registration can't be changed
            // afterwards and parts older than 60 days do not restore the quota.
            if (R.id.radio03 == viewId) {
                AlertDialog dlg = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("库龄超60天不会恢复备件额度，是否确认，登记后将无法修改")
                        .setPositiveButton("确定", (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            sparepartStateSubmit(sparePartBody, holder, sparePartBean);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            dialog.cancel();
                        }).create();
                // The dialog is not dismissed by touching outside, so the user must pick confirm
                // or cancel explicitly.
                dlg.setCanceledOnTouchOutside(false); //点击外部不消失
                dlg.show();
                VdsAgent.showDialog(dlg);
            } else {
                AlertDialog dlg = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确定将备件 " + sparePartBean.getHsicrm_sparepartname() + " 状态变更为 " + sparePartBody.getHsicrm_statusname() + "?")
                        .setPositiveButton("确定", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    // For "已使用", the VC code is saved first. The status change is only submitted
                    // from submitVcCode once that save reports success, and the body built above
                    // is not used on this path.
                    if (R.id.radio02 == viewId) {
                        submitVcCode(mVcCode, sparePartBean, holder, workHandleBody.getHsicrm_productmodelcode());
                    } else {
                        sparepartStateSubmit(sparePartBody, holder, sparePartBean);

                    }
                }).setNegativeButton("取消", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    dialog.cancel();
                }).create();
                dlg.setCanceledOnTouchOutside(false); //点击外部不消失
                dlg.show();
                VdsAgent.showDialog(dlg);
            }
        }

        private void submitVcCode(String vcCode, SparePartBean sparePartBean, Holder holder, String productmodelcode) {

            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_VC)
                    .saveVc(sparePartBean.getHsicrm_consumingid(), vcCode, SpUtils.getEnployeeNumber()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(stringDataTotalResult -> Observable.just(stringDataTotalResult))
                    .subscribe(new Subscriber<DataTotalResult<String>>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(DataTotalResult<String> stringDataTotalResult) {
                            // The success flag is compared as the string "true". Any other value,
                            // including null, is treated as failure.
                            if ("true".equals(stringDataTotalResult.getSuccess())) {
                                // This rebuilds the same "已使用" body as gogogo, using
                                // storagelocation as it is when the response arrives.
                                final SparePartBody sparePartBody = new SparePartBody();
                                sparePartBody.setHsicrm_wo_sparepartsid(sparePartBean.getHsicrm_wo_sparepartsid());
                                sparePartBody.setHsicrm_regioncode(storagelocation);
                                sparePartBody.setName(SpUtils.getEnployeeNumber());
                                sparePartBody.setOrgCode(SpUtils.getOrgCode());
                                sparePartBody.setHsicrm_productmodelcode(productmodelcode);
                                sparePartBody.setHsicrm_statusname("已使用");
                                sparePartBody.setHsicrm_statuscode("020");

                                sparepartStateSubmit(sparePartBody, holder, sparePartBean);
                            } else {
                                // Prefixing "" turns the error into a string, so a null error is
                                // shown as "null".
                                ShowToast.show("" + stringDataTotalResult.getError());
                            }
                        }
                    });
        }

        public class Holder {
            TextView name;
            TextView status;
            RadioGroup radioGroup;
            RadioButton radio01;
            RadioButton radio02;
            RadioButton radio03;
            RadioGroup radioSingle;
            RadioButton radioCode;
            RadioButton radioNoCode;
            EditText editVc;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle hook calls super first and then notifies the GrowingIO agent of the same
        // state change.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
