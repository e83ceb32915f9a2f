package com.talvotec.module.detail;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.ServCategoryBeanDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.AttachGetBody;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.service.location.uimgsdkservice.UimgSdkService;
import com.talvotec.utils.FileUtil;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private AttachmentAdapter attachmentAdapter;
    private int prodNO_ResId;
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    private WorkHandleEntity workHandleEntity;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private String workId;
    private String actualServiceType = "";

    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();

    AttachGetBean currAttachGetBean=null;
    List<String> arrayPhotoDescribe=null;


    //过滤需要拍摄的照片信息
    private void filterAttachment(String servicecategorycode,String servicemodecode){
        List<AttachGetBean> attachGetBeanList = new ArrayList<AttachGetBean>();
        for(AttachGetBean attachGetBean: listAttachGetBean){
            if(attachGetBean.getServicecategorycode().equals(servicecategorycode))
                attachGetBeanList.add(attachGetBean);
        }
        // If no entry applies, arrayPhotoDescribe ends as an empty list, not null, and
        // currAttachGetBean stays null.
        List<String> arrayPhotoDescribeTemp=new ArrayList<String>();
        currAttachGetBean=null;
        for(AttachGetBean attachGetBean: attachGetBeanList){
            if(attachGetBean.getServicemodecode().equals(servicemodecode))
            {
                arrayPhotoDescribeTemp = attachGetBean.getAttachments();
                currAttachGetBean=attachGetBean;
            }
            if (arrayPhotoDescribeTemp.size() <= 0) {
                if (StringUtil.isEmpty(attachGetBean.getServicemodecode())) {
                    arrayPhotoDescribeTemp = attachGetBean.getAttachments();
                    currAttachGetBean=attachGetBean;
                }
            }
        }
        arrayPhotoDescribe=arrayPhotoDescribeTemp;
        // Cleared so that text from the previously selected attachment does not trigger the "机编"
        // scan in lubanImage.
        currAttachText="";
    }



    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> listWorkHandleEntity = WorkOrderHandleDao.queryByWID(workId);
            if (listWorkHandleEntity != null && listWorkHandleEntity.size() > 0)
                workHandleEntity = listWorkHandleEntity.get(0);
            else {
                workHandleEntity = new WorkHandleEntity();
            }
        }
        return workHandleEntity;
    }

    public void getAttachmentTextNet(String industrycode,String regioncode,String productcategorycode){

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            // The cache file holds one JSON object keyed by product category code, each key
            // mapping to that category's list of AttachGetBean. The cached list is applied at once
            // so photo prompts show before the network reply, which then replaces it.
            String filePath = Environment.getExternalStorageDirectory()+ File.separator+"hs/TalvotecPhoto"+File.separator+"attach.json";
            String strJson = FileUtil.getStringFromFile(filePath);
            if(!StringUtil.isEmpty(strJson)) {
                com.alibaba.fastjson.JSONObject attachObject;
                try {
                    attachObject= JSON.parseObject(strJson);
                    if (attachObject != null && attachObject.getJSONArray(productcategorycode)!=null) {
                        List<AttachGetBean> listLocalAttach = JSON.parseArray(attachObject.getJSONArray(productcategorycode).toString(), AttachGetBean.class);
                        if(listLocalAttach!=null && listLocalAttach.size()>0){
                            listAttachGetBean = listLocalAttach;
                            // workHandleBody must already be set before this method is called,
                            // because its actual service type and mode codes pick the entry.
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                        }
                    }
                }catch (Exception exception){
                    // Any parse or conversion failure resets the whole cache to an empty object,
                    // so a bad file is read only once and other categories' entries are lost with
                    // it.
                    FileUtil.writeString2File(filePath,"{}");
                }
            }
        }


        AttachGetBody attachGetBody = new AttachGetBody();
        attachGetBody.setIndustrycode(industrycode);
        attachGetBody.setRegioncode(regioncode);
        attachGetBody.setProductcategorycode(productcategorycode);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getAttach(attachGetBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<AttachGetBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<AttachGetBean>> listUnilifeTotalResult) {

                        if (listUnilifeTotalResult!=null && "true".equals(listUnilifeTotalResult.getFlag())) {
                            listAttachGetBean=listUnilifeTotalResult.getValues();
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                                String filePath = Environment.getExternalStorageDirectory()+ File.separator+"hs/TalvotecPhoto"+File.separator+"attach.json";
                                com.alibaba.fastjson.JSONObject attachObject = JSON.parseObject(FileUtil.getStringFromFile(filePath));
                                if(attachObject==null)
                                    attachObject=new com.alibaba.fastjson.JSONObject();
                                // Only this category's key is replaced; entries cached for other
                                // categories stay in the file.
                                attachObject.put(productcategorycode,listAttachGetBean);
                                FileUtil.writeString2File(filePath,attachObject.toJSONString());
                            }
                        }
                    }
                });
    }

    private void getAllRequireservicemodes() {
        // One ProgressDialog is created lazily and shared by both loaders. Whichever request
        // finishes first cancels it for both.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        // On network error the list cached by the last successful load is used, if
                        // there is one.
                        List<ServiceWayBean> arrayServiceWayBean =
                                DBManager.getDaoSession().getServiceWayBeanDao().
                                        queryBuilder().list();
                        if (arrayServiceWayBean.size() > 0) {
                            handleSermodeDate(arrayServiceWayBean);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this,
                                    "实际服务方式数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> listUnilifeTotalResult) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            // The list is shown before the table is rewritten. deleteAll then
                            // insertInTx makes the table match the server list exactly.
                            handleSermodeDate(listUnilifeTotalResult.getValues());
                            DBManager.getDaoSession().getServiceWayBeanDao().deleteAll();
                            DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(listUnilifeTotalResult.getValues());
                        } else {
                            // A reply whose flag is not "true" is treated like an error: cached
                            // data first, and the server message is shown only if the cache is
                            // empty.
                            List<ServiceWayBean> arrayServiceWayBean =
                                    DBManager.getDaoSession().getServiceWayBeanDao().
                                            queryBuilder().list();
                            if (arrayServiceWayBean.size() > 0) {
                                handleSermodeDate(arrayServiceWayBean);
                            } else {
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }

                        }
                    }
                });
    }

    private String currAttachText;

    private Bitmap bitmapSrc;

    // 使用 luban 实现压缩的
    public void lubanImage(final String path) {
        Luban.with(getApplicationContext()).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmapSrc != null) {
                    boolean startScan = true;
                    // Only attachments whose text contains "机编" are scanned for a code. A false
                    // result from scanImage drops the temporary photo and skips location.
                    // workDetailBean must be non-null on this path.
                    if (!StringUtil.isEmpty(currAttachText) && currAttachText.contains("机编")) {
                        UimgSdkService uimgSdkService = new UimgSdkService(WorkOrderAirProcessActivity.this);
                        startScan = uimgSdkService.scanImage(bitmapSrc, workDetailBean.getHsicrm_workorderid());
                    }

                    if (startScan) {
                        // mLocationClient must already be built by initLocation. The flow carries
                        // on in this activity's location listener callback.
                        mLocationClient.startLocation();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The temporary attachment is removed on every failure path, so a failed
                        // photo leaves no placeholder in the adapter.
                        attachmentAdapter.delTemp();
                    }

                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    attachmentAdapter.delTemp();
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                attachmentAdapter.delTemp();
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }).launch();
    }


    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private void initLocation(){
        mLocationClient = new AMapLocationClient(this);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        // Network part of the location request times out after 20000 ms, that is 20 s.
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    private void checkSerialnumberUrlByService(String serialnumberUrl) {
        // 格式不正确
        if (!serialnumberUrl.contains("ewm=")) {
            // Zero marks that no field is waiting for a scanned serial number.
            prodNO_ResId = 0;
            Toast toast = Toast.makeText(this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The part after the first "ewm=" is sent for lookup. For "x?ewm=ABC" the code sent is
        // "ABC".
        HaierQRCodeService.qrCode(serialnumberUrl.split("ewm=")[1], new ICodeService() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    prodNO_ResId = 0;
                    return;
                }
                // On this branch prodNO_ResId is left as is, so the same field stays selected for
                // the barcode scan the user is asked for.
                if (NetUtil.isZzAir(s)) {
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请扫描条形码", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                checkSerialnumber(s);
                // The bind check runs only for product number fields and only when the actual
                // service type is "安装". It runs after checkSerialnumber has handled the code.
                if ((prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai)
                        && "安装".equals(actualServiceType)) {
                    checkUHomeBind(s);
                }
            }

            @Override
            public void onFailure(String s) {
                // A failed lookup clears the serial number rather than keeping a value that was
                // never checked.
                setNullSerialnumber();
                ShowToast.show("机编码校验失败");

            }
        });
    }

    /**
     * 获取所有服务类型
     */
    private void getAllServicecategory() {
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllServicecategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        List<ServCategoryBean> arrayServCategoryBean =
                                DBManager.getDaoSession().getServCategoryBeanDao().
                                        queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).list();
                        if (arrayServCategoryBean.size() > 0) {
                            handleSerCategoryDate(arrayServCategoryBean);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this,
                                    "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> listUnilifeTotalResult) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            // A copy is tagged with industry code "KT" before caching. The table
                            // can hold other industries' rows, and every query here filters on
                            // "KT".
                            List<ServCategoryBean> listSCategory = new ArrayList<ServCategoryBean>(listUnilifeTotalResult.getValues());
                            for (ServCategoryBean servCategoryBean : listSCategory) {
                                servCategoryBean.setHsicrm_industrycode("KT");
                            }
                            handleSerCategoryDate(listSCategory);
                            // Only rows tagged "KT" are deleted before the insert, so other
                            // industries' categories survive this refresh.
                            List<ServCategoryBean> deleteArrayServCategoryBean =
                                    DBManager.getDaoSession().getServCategoryBeanDao().
                                            queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).
                                            list();
                            DBManager.getDaoSession().getServCategoryBeanDao().deleteInTx(deleteArrayServCategoryBean);
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(listSCategory);
                        } else {
                            List<ServCategoryBean> arrayServCategoryBean =
                                    DBManager.getDaoSession().getServCategoryBeanDao().
                                            queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).
                                            list();
                            if (arrayServCategoryBean.size() > 0) {
                                handleSerCategoryDate(arrayServCategoryBean);
                            } else {
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    }


                });

    }

}
