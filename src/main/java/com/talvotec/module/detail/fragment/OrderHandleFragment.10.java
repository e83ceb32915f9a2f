package com.talvotec.module.detail.fragment;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单业务处理
 */
@Instrumented
public class OrderHandleFragment extends Fragment
{

    /**
     * getFileList() holds the attached paths joined by commas.
     */
    WorkHandleEntity workHandleEntity;

    private ProgressDialog progressDialog;

    private PopupWindow mPopWindow;

    private String workId;

    private String storagelocation;//地点编码

    private String workorderNo;//订单

    //消费者文件路径
    private String mCameraFilePath;

    //用来临时存储照相文件路径
    private String filePathX;

    /**
     * Paths in the order they were added. It is used to rebuild the file list when
     * arrayPhotoDescribe is set.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    //0:拍照 1：水印页面选择照片 2：相册
    private int markFlag = 0;

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Bitmap bitmapSrc;//水印处理的图片

    private EmployeeSignBean employeeSignBean;//权限

    public void addFile(String flag, AMapLocation mlocationClient, float distance,String address){
        attachmentAdapter.repData(mCameraFilePath);
        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            }
            else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        }
        else {
            // When arrayPhotoDescribe is non-null, the file list is rebuilt from attachmentList as
            // it stands, and mCameraFilePath is not added to attachmentList here. For example,
            // ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", because the trailing comma is cut off. An
            // empty list gives "".
            String files = "";
            for (String path : attachmentList) {
                files = files + path + ",";
            }
            if (files.length() > 0) {
                files = files.substring(0, files.length() - 1);
            }
            workHandleEntity.setFileList(files);
        }
        // The updated file list is saved before the attachment row is inserted.
        WorkOrderHandleDao.updateData(workHandleEntity);
        saveAttach(mCameraFilePath, flag, mlocationClient, distance,address);
    }

    AttachmentEntityDao attachmentEntityDao;

    private void saveAttach(String fileStr, String pz, AMapLocation mlocationClient, float distance,String address) {
        // Empty paths and the literal "Attach" are skipped.
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        // Rows are unique per fileStr. A second call for the same path inserts nothing, and the
        // existing row keeps its old location, time and order fields.
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (count > 0) {
            return;
        }
        AttachmentEntity entity = new AttachmentEntity();
        entity.setRegioncode(storagelocation);//地点编码
        entity.setUser(SpUtils.getEnployeeNumber());
        entity.setWorkId(workId);//订单号
        entity.setWorkNo(workorderNo);//订单
        entity.setFileStr(fileStr);
        entity.setStatus("0");
        entity.setPhotodistance(distance + "");
        // mlocationClient must be non-null. It is dereferenced without a check after the duplicate
        // test.
        entity.setPhotolatitude(mlocationClient.getLatitude() + "");
        entity.setPhotolongitude(mlocationClient.getLongitude() + "");
        entity.setPhototime(format.format(new Date()));
        if (TextUtils.isEmpty(address)){
            // An empty address stores this fixed text, including for photos.
            entity.setAddress("录音无法获取地址");
        }else{
            entity.setAddress(address+"");
        }
        entity.setPhotoaddr(pz);
        attachmentEntityDao.insert(entity);
    }

    //录音水印数据添加
    private void saveAttachRecord(String fileStr, String pz, AMapLocation mlocationClient) {
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (count > 0) {
            return;
        }
        AttachmentEntity entity = new AttachmentEntity();
        entity.setRegioncode(storagelocation);//地点编码
        entity.setUser(SpUtils.getEnployeeNumber());
        entity.setWorkId(workId);//订单号
        entity.setWorkNo(workorderNo);//订单
        entity.setFileStr(fileStr);
        entity.setStatus("0");
        entity.setPhotolatitude(mlocationClient.getLatitude() + "");
        entity.setPhotolongitude(mlocationClient.getLongitude() + "");
        // Recordings always store a distance of "20" and never set photoaddr. pz is used as the
        // address instead.
        entity.setPhotodistance("20");
        entity.setPhototime(format.format(new Date()));
        if (TextUtils.isEmpty(pz)){
            entity.setAddress("录音无法获取地址");
        }else{
            entity.setAddress(pz);
        }
        attachmentEntityDao.insert(entity);
    }

    private void delAttach(String fileStr) {
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        //0:拍照 1：水印页面选择照片 2：相册
        if (markFlag == 0 || markFlag == 2) {
            List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (list != null && list.size() > 0) {
                // The server-side delete is requested only for rows whose status is "1". New rows
                // are inserted with status "0", so those are only removed locally. Only the first
                // matching row is handled.
                if ("1".equals(list.get(0).getStatus())) {
                    deleteAuthFile(list.get(0));
                }
                attachmentEntityDao.delete(list.get(0));
            }
        } else if (markFlag == 1) {//选择加水印的照片
            List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (list != null && list.size() > 0) {
                // A picture chosen from the watermark gallery is not deleted. Its row is kept and
                // only its workNo is set to "0". Any other markFlag value, such as 4 for
                // recordings, leaves the row untouched.
                list.get(0).setWorkNo("0");
                attachmentEntityDao.update(list.get(0));
            }
        }
    }

    private void deleteAuthFile(AttachmentEntity entity) {
        // Fire-and-forget: the result and any error are ignored, and the flatMap passes the result
        // through unchanged. The local row is deleted right after this call without waiting for
        // the server.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .deleteAuthFile(entity.getPhoneId(), entity.getWorkId(), entity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> result) {
                        return Observable.just(result);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DataTotalResult<String> result) {

            }
        });
    }

    public void openAlbum() {
        //打开本地图库
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Only API 24 and later get the Uri grant flags.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Request code 103 is the album result.
        startActivityForResult(intent, 103);
    }

    /**
     * 打开系统的照相机，拍摄照片
     */
    private void openCamera() {
        //检测sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //保存到哪里
            File dirFile = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            //filename
            File file = new File(dirFile, "photo" + System.currentTimeMillis() + ".jpg");
            // The target path is recorded before the camera starts, because the camera returns no
            // path when EXTRA_OUTPUT is set. The name is unique per millisecond.
            mCameraFilePath = file.getAbsolutePath();
            //将file转化为uri
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT > 23) {
                //设置7.0中共享文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity().getApplication(), "com.talvotec.fileprovider", file);
            }
            else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 102 is the camera result.
            startActivityForResult(intent, 102);
        }
        else {
            Toast toast = Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    View root = null;

    //voiceFlag =-1表示没有录音
    private void showPopupWindow(int voiceFlag) {
        //加载布局视图
        if (mPopWindow == null) {
            // The layout and click listeners are created only on the first call. The button
            // visibility below is set again on every show.
            root = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            //拍照
            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA).subscribe(granted ->
                {
                    if (granted) {
                        // markFlag is set before launching, so the later watermark and delete
                        // steps know the source: 0 camera, 2 album, 1 watermark gallery, 4
                        // recording.
                        markFlag = 0;
                        openCamera();
                        mPopWindow.dismiss();
                    }
                });
            });
            //从相册中选择
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                    {
                        if (granted) {
                            markFlag = 2;
                            openAlbum();
                            mPopWindow.dismiss();
                        }
                    });
            });
            //从话单中选择
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                {
                    if (granted) {
                        markFlag = 1;
                        Intent intent = new Intent(getContext(), GalleryActivity.class);
                        intent.putExtra("index", 1);
                        // Request code 107 is the watermark gallery result.
                        startActivityForResult(intent, 107);
                        mPopWindow.dismiss();
                    }
                });
            });
            //录音
            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    new RxPermissions(getActivity()).request(permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                    {
                        if (granted) {
                            markFlag = 4;
                            // Request code 111 is the recording result.
                            startActivityForResult(new Intent(getActivity(), SoundRecoderActivity.class), 111);
                            mPopWindow.dismiss();
                        }
                    });
            });
            //取消
            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPopWindow.dismiss();
            });
        }
        if (root != null) {
            //相册权限
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    View albumView = root.findViewById(R.id.btn_album);
                    albumView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(albumView, View.GONE);
                }
                else {
                    View albumView = root.findViewById(R.id.btn_album);
                    albumView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(albumView, View.VISIBLE);
                }
            }
            else {
                View albumView = root.findViewById(R.id.btn_album);
                albumView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(albumView, View.GONE);
            }
            if (voiceFlag == -1) {
                //没有录音时隐藏录音按钮
                View voiceView = root.findViewById(R.id.btn_voice);
                voiceView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(voiceView, View.GONE);
            }
            else {
                View voiceView = root.findViewById(R.id.btn_voice);
                voiceView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(voiceView, View.VISIBLE);
            }
        }
        //进入动画
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        View view = getActivity().findViewById(android.R.id.content);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, view, Gravity.BOTTOM, 0, 0);
        // The dismiss listener restores full opacity after the 0.4 dim applied below. It is set
        // again on every show.
        mPopWindow.setOnDismissListener(() ->
        {
            SystemUtil.setBackgroundAlpha(getActivity(), 1.0f);
        });
        SystemUtil.setBackgroundAlpha(getActivity(), 0.4f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("image_path", mCameraFilePath);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            // The path saved under "image_path" comes back into filePathX, not mCameraFilePath.
            // The camera and album branches of createMarkBitmap refuse to run while filePathX is
            // empty, and they write the watermarked image to that path.
            filePathX = savedInstanceState.getString("image_path");
        }
    }

    /**
     * top.zibin.luban 第三方图片压缩
     */
    public void lubanImage(String photoPath) {
        Luban.with(getActivity().getApplicationContext())
                .load(new File(photoPath))//传入要压缩的图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //新建压缩后的文件路径 file.getAbsolutePath()
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The watermark is not drawn here. This only keeps the decoded bitmap in
                        // bitmapSrc and starts location on the host activity, so bitmapSrc must
                        // survive until createMarkBitmap runs. The cast requires the fragment to
                        // be hosted by WorkOrderDetailActivity, or it throws ClassCastException.
                        if (bitmapSrc != null) {
                            ((WorkOrderDetailActivity) getActivity()).isDoMark=true;
                            ((WorkOrderDetailActivity) getActivity()).mlocationClient.startLocation();
                        } else {
                            // If decoding fails, the progress dialog is closed and the temporary
                            // adapter entry is removed, the same as on a compression error.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            //异常显示默认图片
                            attachmentAdapter.delTemp();
                            Toast toast = Toast.makeText(getContext(), "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        attachmentAdapter.delTemp();
                        Toast toast = Toast.makeText(getContext(), "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();    //启动压缩
    }

    //动态水印
    public void createMarkBitmap(String text, AMapLocation mlocationClient, float mdistance,String address) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        if (markFlag == 0) {
            // Camera and album images both need the decoded bitmap and a restored target path.
            // Otherwise the user is told and nothing is saved.
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(getContext(), "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String place = text + "（拍照）";
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
            Canvas cvs = new Canvas(bmp);
            Paint paint = new Paint();
            Typeface bold = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GREEN);
            paint.setTypeface(bold);
            // The text size is 8dp scaled by bitmap width over screen width, so the text keeps the
            // same share of the image. For example, 24px on a 1080-wide screen with a 3000-wide
            // bitmap gives about 66px.
            paint.setTextSize(DisplayUtil.dp2px(getContext(), 8) * width / screenWidth);
            cvs.drawBitmap(bitmapSrc, 0, 0, paint);// 在 0，0坐标开始画入src
            // The watermark has three lines: employee number, current time, and the place text
            // with its source suffix.
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + place);
            // The watermarked copy replaces the file at filePathX. mCameraFilePath is pointed at
            // it before addFile, which reads that field.
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, mlocationClient, mdistance,address);
            // Recycled only after saving and addFile, since both still need the pixels.
            if (bmp != null) {
                bmp.recycle();
            }
        }
        else if (markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(getContext(), "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String place = text + "（相册）";
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
            Canvas cvs = new Canvas(bmp);
            Paint paint = new Paint();
            Typeface bold = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GREEN);
            paint.setTypeface(bold);
            paint.setTextSize(DisplayUtil.dp2px(getContext(), 8) * width / screenWidth);
            cvs.drawBitmap(bitmapSrc, 0, 0, paint);// 在 0，0坐标开始画入src
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + place);
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, mlocationClient, mdistance,address);
            if (bmp != null) {
                bmp.recycle();
            }
        }
        else if (markFlag == 1) {
            // For markFlag 1 no watermark is drawn. If a row for this path already exists,
            // saveAttach returns early, so createNoMark then moves that row to the current order's
            // regioncode, workId and workNo.
            addFile(text, mlocationClient, mdistance,address);
            createNoMark(mCameraFilePath);

        }
        else {
            // This branch covers recordings (markFlag 4): the path is appended without drawing,
            // and the row gets a fixed distance and the fallback address.
            attachmentAdapter.addData(mCameraFilePath);
            attachmentList.add(mCameraFilePath);
            //存入定位信息等
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            }
            else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            saveAttachRecord(mCameraFilePath, null, mlocationClient);
        }
    }

    private void createNoMark(String fileStr) {
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
        if (list != null && list.size() > 0) {
            AttachmentEntity entity = list.get(0);
            entity.setRegioncode(storagelocation);//地点编码
            entity.setWorkId(workId);//订单号
            entity.setWorkNo(workorderNo);//订单
            attachmentEntityDao.update(entity);
        }
    }

    //获取关联

    List<String> arrayPhotoDescribe = null;

    /**
     * True only when arrayPhotoDescribe is non-null and has at least one entry.
     */
    public boolean getPhotoDescribe(){
        if(arrayPhotoDescribe==null){
            return false;
        }else{
            if(arrayPhotoDescribe.size()>0){
                return true;
            }else{
                return false;
            }
        }
    }

}
