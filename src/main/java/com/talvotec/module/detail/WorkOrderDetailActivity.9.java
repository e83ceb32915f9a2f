package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.adapter.WorkAttachFileAdapter;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.fragment.OrderInfoFragment;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Shows a work order and handles up to three watermarked photos. It listens for location fixes so
 * each photo can carry an address and coordinates.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {
    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();
    private String workId;
    private String workorderNo;
    @BindView(R.id.image_view1)
    ImageView imageViewOne;
    @BindView(R.id.image_view2)
    ImageView imageViewTwo;
    @BindView(R.id.image_view3)
    ImageView imageViewThree;
    @BindView(R.id.del1)
    ImageView delOne;
    @BindView(R.id.del2)
    ImageView delTwo;
    @BindView(R.id.del3)
    ImageView delThree;
    ProgressDialog progressDialog;
    private Bitmap bitmapSrc;
    private String mCameraFilePath;
    private int position = 1;
    private boolean isMark = false;
    public boolean isDoMark;
    private Map<Integer, String> map = new HashMap<>();
    private String storagelocation;
    private List<String> imageList = new ArrayList<>();
    private String locationAddrOne = "";
    private String locationAddrTwo = "";
    private String locationAddrThree = "";
    private String phoneTimeOne = "";
    private String phoneTimeTwo = "";
    private String phoneTimeThree = "";
    private float photoDistanceOne;
    private float photoDistanceTwo;
    private float photoDistanceThree;
    private float photoLatitudeOne;
    private float photoLatitudeTwo;
    private float photoLatitudeThree;
    private float photoLongitudeOne;
    private float photoLongitudeTwo;
    private float photoLongitudeThree;
    private int flag;
    public AMapLocationClient mlocationClient;
    private AMapLocation amapLocation;
    private WorkHandleEntity workOffEntity;
    private WorkAttachFileAdapter workAttachFileAdapter;
    private AttachmentEntityDao attachmentEntityDao;
    private List<AttachmentEntity> attachmentList;
    private String filePathX;
    private OrderHandleFragment orderHandleFragment;
    private WorkDetailBean workDetailBean;
    private EmployeeSignBean employeeSignBean;

    /**
     * Compresses the camera photo, keeps the decoded result in bitmapSrc and starts a location
     * request. mlocationClient must already exist. On either failure only a toast is shown and no
     * location request starts.
     */
    public void lubanImage(String imagePath) {

        Luban.with(this).load(new File(imagePath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmapSrc != null) {
                    // Both mark flags are raised only after a decoded bitmap exists.
                    isDoMark = true;
                    isMark = true;
                    mlocationClient.startLocation();
                } else {
                    Toast.makeText(WorkOrderDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(WorkOrderDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();

            }
        }).launch();


    }

    /**
     * Needs bitmapSrc and filePathX to be set; otherwise it shows a toast and stops. amapLocation
     * must be non-null because every branch below reads it. Position 0 stores the photo locally as
     * offline, and positions 1 to 3 fill the matching on-screen slot.
     */
    public void createMarkBitmap(String drawText, float photoDistance) {


        if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
            Toast.makeText(WorkOrderDetailActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int w = bitmapSrc.getWidth();
        int h = bitmapSrc.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 产生一个同样大小的画布
        Canvas canvas = new Canvas(bitmap);
        // 首先绘制原始图片
        Paint paint = new Paint();
        Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
        //颜色
        paint.setColor(Color.GREEN);
        //设置字体
        paint.setTypeface(typeface);
        //字体大小
        paint.setTextSize(26);
        canvas.drawBitmap(bitmapSrc, 0, 0, paint);
        // Text baselines sit 120, 80 and 40 pixels above the bottom, 40 apart for 26-pixel text.
        // On a 1080-high image they land at 960, 1000 and 1040. They are drawn after the photo, so
        // the text stays on top.
        canvas.drawText(SpUtils.getEnployeeNumber(), 10, h - 120, paint);
        canvas.drawText(OrderInfoFragment.df2.format(new Date()), 10, h - 80, paint);
        if (position == 0) {
            canvas.drawText(drawText + "（离线）", 10, h - 40, paint);
        } else {
            canvas.drawText(drawText, 10, h - 40, paint);
        }

        canvas.save();
        canvas.restore();
        mCameraFilePath = CameraBitmapUtil.saveFile(bitmap, filePathX).getAbsolutePath();

        // Offline photos are recorded with status "0" both in the list shown by the adapter and in
        // the local attachment table, so the two stay in step.
        if (position == 0 && workAttachFileAdapter != null) {
            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntity.setFileStr(mCameraFilePath);
            attachmentEntity.setStatus("0");
            attachmentEntity.setPhotodistance(photoDistance + "");
            attachmentEntity.setPhotolatitude(amapLocation.getLatitude() + "");
            attachmentEntity.setPhotolongitude(amapLocation.getLongitude() + "");
            attachmentEntity.setPhototime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
            attachmentEntity.setPhotoaddr("");
            attachmentEntity.setAddress("");
            attachmentList.add(attachmentEntity);
            attachmentEntityDao.insert(attachmentEntity);
            workAttachFileAdapter.notifyDataSetChanged();


            //将文件和工单进行绑定
            List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
            if (workHandleEntities != null && workHandleEntities.size() > 0) {
                workOffEntity = workHandleEntities.get(0);
                // fileList is a comma-separated path list. An empty value becomes "a.jpg", and a
                // later photo gives "a.jpg,b.jpg". Only the first work handle row for this workId
                // is updated.
                if (TextUtils.isEmpty(workOffEntity.getFileList())) {

                    workOffEntity.setFileList(mCameraFilePath);
                } else {
                    workOffEntity.setFileList(workOffEntity.getFileList() + "," + mCameraFilePath);
                }
                WorkOrderHandleDao.updateData(workOffEntity);
            } else {
                // With no row for this workId, a new one is inserted that holds just this path.
                workOffEntity = new WorkHandleEntity();
                workOffEntity.setHsicrm_workorderid(workorderNo);
                workOffEntity.setHsicrm_wo_workorderid(workId);
                workOffEntity.setFileList(mCameraFilePath);
                WorkOrderHandleDao.insertData(workOffEntity);
            }

        }
        if (position == 1) {
            map.put(1, mCameraFilePath);
            delOne.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewOne);
            // The suffix is appended to whatever address the last location fix reported, in every
            // slot.
            locationAddrOne = amapLocation.getAddress() + "(补传)";
            phoneTimeOne = OrderInfoFragment.df2.format(new Date());
            photoDistanceOne = photoDistance;

            // Narrowing to float keeps about seven significant digits, so a longitude like
            // 120.123456 is stored near 120.12346.
            photoLatitudeOne = (float) amapLocation.getLatitude();
            photoLongitudeOne = (float) amapLocation.getLongitude();
        }
        if (position == 2) {
            map.put(2, mCameraFilePath);
            delTwo.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewTwo);
            locationAddrTwo = amapLocation.getAddress() + "(补传)";
            phoneTimeTwo = OrderInfoFragment.df2.format(new Date());
            photoDistanceTwo = photoDistance;
            photoLatitudeTwo = (float) amapLocation.getLatitude();
            photoLongitudeTwo = (float) amapLocation.getLongitude();
        }
        if (position == 3) {
            map.put(3, mCameraFilePath);
            delThree.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewThree);
            locationAddrThree = amapLocation.getAddress() + "(补传)";
            phoneTimeThree = OrderInfoFragment.df2.format(new Date());
            photoDistanceThree = photoDistance;
            photoLatitudeThree = (float) amapLocation.getLatitude();
            photoLongitudeThree = (float) amapLocation.getLongitude();
        }

        // Glide loads the saved file rather than this bitmap, so the bitmap can be recycled once
        // written. bitmapSrc itself is kept.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


    /**
     * 上传图片固定接口
     */
    private void uploadFile(String filePath) {

        File file = new File(filePath);
        final RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> seviceRecordBeanDTR) {
                        return Observable.just(seviceRecordBeanDTR);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", e.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> mDataTotalResult) {
                // success is compared as the string "true", so a missing value counts as failure.
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    attachFileCreate(mDataTotalResult.getData());
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    Toast.makeText(getApplicationContext(), mDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * 文件和工单关联创建文件
     */
    private void attachFileCreate(String imgID) {

        // Links the uploaded file id to the work order, using the metadata captured for the slot
        // chosen by flag. Upload time is the moment of this call. workDetailBean must be loaded
        // first.
        AttachFileBody attachFileBody = new AttachFileBody();
        attachFileBody.setHsicrm_wo_workorderid(workId);
        attachFileBody.setHsicrm_regioncode(storagelocation);
        attachFileBody.setHsicrm_workorderid(workorderNo);
        attachFileBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        attachFileBody.setId(imgID);

        // flag is both the index into imageList and the selector for the slot One, Two or Three
        // metadata. imageList must therefore list the photos in slot order. Any value above 1
        // reads slot Three.
        if (flag == 0) {
            attachFileBody.setPhotoaddr(locationAddrOne);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeOne);
            attachFileBody.setPhotolongitude(photoLongitudeOne + "");
            attachFileBody.setPhotodistance(photoDistanceOne + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeOne + "");
        } else if (flag == 1) {
            attachFileBody.setPhotoaddr(locationAddrTwo);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeTwo);
            attachFileBody.setPhotolongitude(photoLongitudeTwo + "");
            attachFileBody.setPhotodistance(photoDistanceTwo + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeTwo + "");
        } else {
            attachFileBody.setPhotoaddr(locationAddrThree);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeThree);
            attachFileBody.setPhotolongitude(photoLongitudeThree + "");
            attachFileBody.setPhotodistance(photoDistanceThree + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeThree + "");
        }
        // The create call sends the saved token as a Bearer header.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(attachFileBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> xList) {
                        return Observable.just(xList);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", e.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> mDataTotalResult) {
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    // Raising flag before the size check chains the next upload. With three images
                    // the calls run at flag 0, 1 and 2, and the reset below happens once flag
                    // reaches 3. A failure stops the chain and leaves flag at the failing index.
                    flag++;
                    if (flag < imageList.size()) {
                        uploadFile(imageList.get(flag));
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        // After the last file, the slots return to their placeholders and the path
                        // map is emptied.
                        map.clear();
                        delOne.setVisibility(View.GONE);
                        delTwo.setVisibility(View.GONE);
                        delThree.setVisibility(View.GONE);
                        imageViewOne.setImageResource(R.drawable.add_att);
                        imageViewTwo.setImageResource(R.drawable.add_att);
                        imageViewThree.setImageResource(R.drawable.add_att);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), mDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }

        });


    }

    @Override
    public void signFailed(String result) {
        // This is a substring check: any result text containing "400" sends the user back to
        // login. Null or empty text is ignored.
        if (!TextUtils.isEmpty(result) && result.contains("400")) {
            turnToLogin();
        }
    }

    /**
     * 签到，查询配置
     */
    private void appSetting(WorkDetailBean workDetailBean) {
        EmployeeSignBody employeeSignBody = new EmployeeSignBody();
        employeeSignBody.setHsicrmCfgIndustryCode(workDetailBean.getHsicrm_industrycode());
        employeeSignBody.setHsicrmCfgRegionid(SpUtils.getUserInfo().getHsicrm_cfg_regionid());
        employeeSignBody.setHsicrmSiteid(SpUtils.getServicestationid());
        // The manager code is "100000000" only when the flag equals "True" exactly, case included.
        // Anything else, including null, gives "100000001".
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer()) && "True".equals(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())) {
            employeeSignBody.setHsicrmIsmanager("100000000");
        } else {
            employeeSignBody.setHsicrmIsmanager("100000001");
        }

        employeeSignBody.setHsicrmMarkinglevel(SpUtils.getUserInfo().getHsicrm_marketlevel());
        employeeSignBody.setHsicrmProductcategorycode(workDetailBean.getHsicrm_productcategorycode());

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .appSetting(employeeSignBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<EmployeeSignBean>, Observable<DataTotalResult<EmployeeSignBean>>>() {
                    @Override
                    public Observable<DataTotalResult<EmployeeSignBean>> call(DataTotalResult<EmployeeSignBean> stringDataTotalResult) {
                        return Observable.just(stringDataTotalResult);
                    }
                }).subscribe(new Subscriber<DataTotalResult<EmployeeSignBean>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are dropped, so the fragment receives no setting.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DataTotalResult<EmployeeSignBean> mDataTotalResult) {
                // Outcome by error text: null takes the returned data. Non-empty text without
                // "未检索到配置项" takes the data and calls setting twice with it. That phrase or an
                // empty string keeps the previous employeeSignBean, possibly null, and passes it
                // on. A success value other than "true" does nothing.
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    if (!TextUtils.isEmpty(mDataTotalResult.getError()) && !mDataTotalResult.getError().contains("未检索到配置项")) {
                        employeeSignBean = mDataTotalResult.getData();
                        orderHandleFragment.setting(employeeSignBean);
                    }

                    if (mDataTotalResult.getError() == null) {
                        employeeSignBean = mDataTotalResult.getData();
                        orderHandleFragment.setting(employeeSignBean);
                    } else {
                        orderHandleFragment.setting(employeeSignBean);
                    }
                }
            }
        });

    }

}
