package com.talvotec.module.detail;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.ServCategoryBeanDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceCategoryBean;
import com.talvotec.module.detail.body.ServiceModelBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.utils.ShowToast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work-order handling screen. The loaders share the nullable progressDialog and progressDialog2
 * fields, and each callback closes its own dialog before acting on the result.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,VideoItemAdapter.OnClickListener {

    @BindView(R.id.tv_sparepart)
    TextView sparepart;

    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;

    private AttachmentAdapter attachmentAdapter;
    AttachmentEntityDao attachmentEntityDao;
    private String productCategoryCode;
    private String productCategoryName;
    private ProgressDialog progressDialog;
    private String storagelocation;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private ArrayList<String> attachmentList = new ArrayList<>();

    private WorkDetailBean workDetailBean;
    private String workorderNo;
    private List<ServiceModelBean> serviceModelList = new ArrayList<>();
    private List<SparePartBean> sparepartsList = new ArrayList<>();
    private ProgressDialog progressDialog2;

    /**
     * 服务类型get接口
     * @param ishow
     */
    private void getServiceCategoryType(final boolean ishow) {
        // The dialog is created once and shared by every loader that uses this field. show() is
        // called again because an earlier callback may have cancelled it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        String hsicrm_productmodelcode = workHandleBody.getHsicrm_productmodelcode();
        // An empty model code in the handling body falls back to the one from the order detail.
        if (StringUtil.isEmpty(hsicrm_productmodelcode)) {
            hsicrm_productmodelcode = workDetailBean.getHsicrm_productmodelcode();
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getOrderServiceType(workDetailBean.getHsicrm_industrycode(), "", productCategoryCode, hsicrm_productmodelcode, "", workDetailBean.getHsicrm_requireservicetypecode(), workorderNo, workDetailBean.getHsicrm_regioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<ServiceCategoryBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<List<ServiceCategoryBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        // Only this loader compares the success flag case-insensitively, so "TRUE"
                        // also counts as success.
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            List<ServCategoryBean> list = new ArrayList<>();
                            // Converted to ServCategoryBean so that handleSerCategoryDate receives
                            // the same type here as from getAllServicecategory.
                            for (ServiceCategoryBean temp : result.getData()) {
                                ServCategoryBean newBean = new ServCategoryBean();
                                newBean.setHsicrm_servicecategorycode(temp.getHsicrmServicetypecode());
                                newBean.setHsicrm_servicecategoryname(temp.getHsicrmServicetypename());
                                list.add(newBean);
                            }
                            handleSerCategoryDate(ishow, list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 检查是否绑定U家用户
     * @param serialNumber
     */
    private void checkUHomeBind(String serialNumber) {
        // An empty serial number sends no request, so the binding layout and the bound flag keep
        // their current values.
        if (TextUtils.isEmpty(serialNumber)) return;
        //创建MediaType
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //创建OkHttpClient
        OkHttpClient client = new OkHttpClient();
        //转义后放入JSON字符串
        String escapedSerialNumber = serialNumber.replace("\\", "\\\\").replace("\"", "\\\"");
        //创建RequestBody
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + escapedSerialNumber + "\"}");
        //创建Request
        Request request = new Request.Builder()
                .url(HttpConstant.BASE_URL+"v1/settle/CheckUHomeBind")
                .post(body)
                .build();
        //通过client发起请求
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //主线程处理UI更新
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A network failure is treated as not bound, and the binding layout is shown.
                    layout_binding.setVisibility(View.VISIBLE);
                    workHandleBody.setHsicrm_isbound(false);
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's callback thread. Only the resulting string is
                // posted to the main thread, where the views may be touched.
                final String responseData = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // This is a raw substring test, not JSON parsing. Both markers must appear
                    // exactly as written, and any other reply counts as not bound.
                    if (responseData.contains("isSuccess:1")
                            && responseData.contains("message:\'Y\'")) {
                        layout_binding.setVisibility(View.GONE);
                        workHandleBody.setHsicrm_isbound(true);
                        // Once bound, any unbound reason chosen earlier is cleared so it is not
                        // submitted.
                        workHandleBody.setHsicrm_unboundreasonname("");
                    } else {
                        layout_binding.setVisibility(View.VISIBLE);
                        workHandleBody.setHsicrm_isbound(false);
                    }
                });
            }
        });
    }

    //删除文件
    private void deleteAuthFile(AttachmentEntity attachmentEntity, int isAdd) {
        // Local cleanup runs on any response, whatever its success field says. An error leaves the
        // database, the lists and the adapter unchanged.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .deleteAuthFile(attachmentEntity.getPhoneId(), attachmentEntity.getWorkId(), attachmentEntity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        // Sources "0" and "2" delete the row. Source "1" keeps the row but resets
                        // workNo and status to "0". Any other source leaves the database row as it
                        // is.
                        if ("0".equals(attachmentEntity.getSource()) || "2".equals(attachmentEntity.getSource())) {
                            attachmentEntityDao.delete(attachmentEntity);
                        } else if ("1".equals(attachmentEntity.getSource())) {
                            attachmentEntity.setWorkNo("0");
                            attachmentEntity.setStatus("0");
                            attachmentEntityDao.update(attachmentEntity);
                        }
                        if (attachmentList.contains(attachmentEntity.getFileStr())){
                            // The slot is overwritten with the placeholder "Attach" rather than
                            // removed, so the positions of the other files do not shift. Only the
                            // first matching entry is replaced.
                            attachmentList.set(attachmentList.indexOf(attachmentEntity.getFileStr()),"Attach");
                        }
                        // The join strips the trailing comma, so [a, Attach, c] is stored as
                        // "a,Attach,c". An empty list stores "".
                        String fileStrs = "";
                        for (String s : attachmentList) {
                            fileStrs += s + ",";
                        }
                        if (fileStrs.length() > 0) {
                            fileStrs = fileStrs.substring(0, fileStrs.length() - 1);
                        }
                        workHandleEntity.setFileList(fileStrs);
                        WorkOrderHandleDao.updateData(workHandleEntity);
                        // With isAdd == 1, the adapter keeps the slot as "Attach". Otherwise the
                        // entry is removed from the adapter list. The adapter holds its own copy,
                        // so both lists are edited separately.
                        if (isAdd == 1) {
                            if (attachmentAdapter.getStringArrayList().contains(attachmentEntity.getFileStr())) {
                                attachmentAdapter.getStringArrayList().set(attachmentAdapter.getStringArrayList().indexOf(attachmentEntity.getFileStr()),"Attach");
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }else {
                            if (attachmentAdapter.getStringArrayList().contains(attachmentEntity.getFileStr())){
                                attachmentAdapter.getStringArrayList().remove(attachmentEntity.getFileStr());
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    //获取所有实际服务方式
    private void getAllRequireServiceModes() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        //把本地数据显示
                        List<ServiceWayBean> list = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                        if (list.size() > 0) {
                            handleSerModeDate(list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, "实际服务方式数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getFlag())) {
                            // The fresh list is shown first. The cache is then replaced wholesale,
                            // deleting before inserting so the table holds only the latest list.
                            handleSerModeDate(result.getValues());
                            //存入本地数据库
                            DBManager.getDaoSession().getServiceWayBeanDao().deleteAll();
                            DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(result.getValues());
                        } else {
                            // A reply with flag not "true" also falls back to the cache, and the
                            // server message is shown only when the cache is empty.
                            List<ServiceWayBean> list = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                            if (list.size() > 0) {
                                handleSerModeDate(list);
                            } else {
                                Toast.makeText(WorkOrderProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    //跟产品编号变换产品类型  8060
    private void changeProductCategory(ChangeProductBody body, ProductInfoBean bean, String serialnumber) {
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(this, null, "数据加载...");
        }
        progressDialog2.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .appChangeProduct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) progressDialog2.cancel();
                        // Any failure clears the serial number.
                        setNullSerialnumber();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<Object> dataTotalResult) {
                        if (progressDialog2 != null) progressDialog2.cancel();
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            // The category code and name change only after the server accepts the
                            // change.
                            productCategoryName = bean.getHsicrm_productcategoryname();
                            productCategoryCode = bean.getHsicrm_productcategorycode();
                            handleSerialnumber(bean, serialnumber);
                            //绑定服务类型变了要清空
                            serviceModelList.clear();
                        } else {
                            setNullSerialnumber();
                            ShowToast.show(dataTotalResult.getError() + "");
                        }
                    }
                });
    }

    /**
     * 服务类型列表get接口
     */
    private void getAllServicecategory(final boolean ishow) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getServicecategoryBySortCode(workDetailBean.getHsicrm_industrycode(),
                        workHandleEntity.getHsicrm_productcategorycode(), workDetailBean.getHsicrm_regioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        List<ServCategoryBean> list = DBManager.getDaoSession()
                                .getServCategoryBeanDao()
                                .queryBuilder()
                                .where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq(workDetailBean.getHsicrm_industrycode()))
                                .list();
                        if (list.size() > 0) {
                            handleSerCategoryDate(ishow, list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getFlag())) {
                            // Each row is stamped with the current industry code before caching,
                            // so the onError fallback can filter the cache by industry.
                            List<ServCategoryBean> list = new ArrayList<>(result.getValues());
                            for (ServCategoryBean temp : list) {
                                temp.setHsicrm_industrycode(workDetailBean.getHsicrm_industrycode());
                            }
                            handleSerCategoryDate(ishow, list);
                            //先清空数据库中此行业下的服务类型列表，再存入数据库
                            List<ServCategoryBean> list2 = DBManager.getDaoSession()
                                    .getServCategoryBeanDao()
                                    .queryBuilder()
                                    .where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq(workDetailBean.getHsicrm_industrycode()))
                                    .list();
                            // Only this industry's cached rows are replaced, and other industries'
                            // rows stay. The new list is displayed before the cache is rewritten.
                            DBManager.getDaoSession().getServCategoryBeanDao().deleteInTx(list2);
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(list);
                        } else {
                            // This fallback reads the whole table with no industry filter, unlike
                            // the onError path.
                            List<ServCategoryBean> list = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                            if (list.size() > 0) {
                                handleSerCategoryDate(ishow, list);
                            } else {
                                Toast.makeText(WorkOrderProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 按服务类型获取实际服务方式
     */
    private void getRequireServiceModesByType(String serviceCategoryCode) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .getRequireservicemodesbytype(workDetailBean.getHsicrm_industrycode(), serviceCategoryCode,
                        productCategoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<ServiceModelBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        Toast.makeText(WorkOrderProcessActivity.this, "实际服务方式数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<List<ServiceModelBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getSuccess())) {
                            // The list is replaced with the server's list. A reply that is not
                            // successful closes the dialog and changes nothing else.
                            serviceModelList = result.getData();
                            //处理数据
                            showServmodeGridViewWithType();
                        }
                    }
                });
    }

    /*
     * 获取耗材列表接口
     */
    private void getSparepartsList() {
        // Both the order number and the storage location are required. Otherwise no request is
        // sent and the text view keeps its content.
        if (!TextUtils.isEmpty(workorderNo) && !TextUtils.isEmpty(storagelocation)) {
            RetrofitFactory.getInstance()
                    .getCustomHaierAPi(HttpConstant.URL_DEV1)
                    .getSparepartsList(workorderNo, storagelocation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(Observable::just)
                    .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                        @Override
                        public void onError(Throwable e) {
                            // Only progressDialog2 is closed here, the same dialog that
                            // changeProductCategory uses.
                            if (progressDialog2 != null) progressDialog2.cancel();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(final UnilifeTotalResult<List<SparePartBean>> result) {
                            if (progressDialog2 != null) progressDialog2.cancel();
                            if ("true".equals(result.getFlag())) {
                                // The list is cleared before refilling so earlier results do not
                                // accumulate.
                                sparepartsList.clear();
                                sparepartsList.addAll(result.getValues());
                                if (sparepartsList != null && sparepartsList.size() > 0) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (SparePartBean temp : sparepartsList) {
                                        stringBuilder.append(temp.getHsicrm_sparepartname());
                                        stringBuilder.append(",");
                                    }
                                    String sss = stringBuilder.toString();
                                    // The last character is the trailing comma, so [A, B] is shown
                                    // as "A,B". An empty result leaves the previous text
                                    // unchanged.
                                    sparepart.setText(sss.substring(0, sss.length() - 1));
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * Adapter over file names, with one extra empty entry at the end, so getCount() is the number
     * of files plus one.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = -1;

        public AttachmentAdapter(ArrayList<String> list) {
            // The elements are copied into a new list, so later edits to the adapter's list do not
            // reach the list passed in, and edits to that list do not reach the adapter.
            stringArrayList.addAll(list);
            //末尾留一个空项
            stringArrayList.add("");
        }

        public ArrayList<String> getStringArrayList() {
            return stringArrayList;
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return stringArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView. Otherwise a new one is
            // created.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            textView.setText(stringArrayList.get(position));
            return textView;
        }
    }

}
