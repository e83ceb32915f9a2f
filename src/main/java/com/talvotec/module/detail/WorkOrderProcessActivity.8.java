package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.VideoEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.service.location.uimgsdkservice.UimgSdkService;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {
    /**
     * One entry per attachment slot. "Attach" marks an empty slot, and the list is saved
     * comma-joined in workHandleEntity.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    public static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    AttachmentEntityDao attachmentEntityDao;
    private VideoEntityDao videoEntityDao;
    private AttachmentAdapter attachmentAdapter;
    private Bitmap bitmapSrc;
    private String currAttachText;
    private String filePathX;
    private String mCameraFilePath;
    public AMapLocationClient mLocationClient;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogSave;
    private String storagelocation;
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    private String workId;
    private String workorderNo;
    /**
     * 0 is camera and 2 is album, as the watermark suffix shows. 1 skips the watermark. Any other
     * value appends a new slot.
     */
    private int markFlag = 0;
    List<String> arrayPhotoDescribe = null;
    AttachGetBean currAttachGetBean = null;
    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();


    /**
     * Clears one attachment slot by file path. "Attach" is the empty-slot marker, so it is never
     * looked up. Rows with status "1" are already uploaded and take a separate path.
     */
    private void delAttach(final String modleName, final int type) {
        if (!TextUtils.isEmpty(modleName) && !"Attach".equals(modleName)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            List<AttachmentEntity> entity = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(modleName)).list();
            if (entity != null && entity.size() > 0) {
                if ("1".equals(entity.get(0).getStatus())) {
                    deleteAuthFile(entity.get(0), type);

                } else {

                    // Sources "0" and "2" are the camera and album markFlag values saved by
                    // saveAttach, so those rows are deleted. Source "1" rows are kept but moved to
                    // work number "0".
                    if ("0".equals(entity.get(0).getSource()) ||
                            "2".equals(entity.get(0).getSource())) {
                        attachmentEntityDao.delete(entity.get(0));
                    } else if ("1".equals(entity.get(0).getSource())) {
                        entity.get(0).setWorkNo("0");
                        attachmentEntityDao.update(entity.get(0));
                    }
                    // Only the first slot holding this path is cleared. The local list always
                    // keeps the slot as a placeholder.
                    if (attachmentList.contains(modleName)) {
                        int postion = attachmentList.indexOf(modleName);
                        attachmentList.set(postion, "Attach");
                    }
                    // The file list is stored comma-joined, e.g. ["a.jpg","Attach"] becomes
                    // "a.jpg,Attach".
                    String strSave = "";
                    for (String str : attachmentList) {
                        strSave += str + ",";
                    }
                    if (strSave.length() > 0) {
                        strSave = strSave.substring(0, strSave.length() - 1);
                    }
                    workHandleEntity.setFileList(strSave);
                    WorkOrderHandleDao.updateData(workHandleEntity);

                    // With type 1 the slot stays visible as empty. Any other type removes it from
                    // the adapter entirely.
                    if (type == 1) {
                        if (attachmentAdapter.getStringArrayList().contains(modleName)) {
                            attachmentAdapter.getStringArrayList().set(attachmentAdapter.getStringArrayList().indexOf(modleName), "Attach");
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (attachmentAdapter.getStringArrayList().contains(modleName)) {
                            attachmentAdapter.getStringArrayList().remove(modleName);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the description set for the given category and mode. An exact mode match wins, and a
     * later match overrides an earlier one. A bean with an empty mode code is a fallback, taken
     * only while no match has given a non-empty list. Every bean must have non-null category and
     * mode codes, or equals throws.
     */
    private void filterAttachment(String Servicecategorycode, String Servicemodecode) {
        List<AttachGetBean> sameCategorycode = new ArrayList<>();
        for (AttachGetBean attachGetBean : listAttachGetBean) {
            if (attachGetBean.getServicecategorycode().equals(Servicecategorycode)) {
                sameCategorycode.add(attachGetBean);
            }
        }
        //相同服务类型下的相同方式
        arrayPhotoDescribe = new ArrayList<>();
        currAttachGetBean = null;
        for (AttachGetBean attachGetBean : sameCategorycode) {
            if (attachGetBean.getServicemodecode().equals(Servicemodecode)) {
                arrayPhotoDescribe = attachGetBean.getAttachments();
                currAttachGetBean = attachGetBean;
            }
            if (arrayPhotoDescribe.size() <= 0 && StringUtil.isEmpty(attachGetBean.getServicemodecode())) {
                arrayPhotoDescribe = attachGetBean.getAttachments();
                currAttachGetBean = attachGetBean;
            }
        }
        // Cleared so the serial-number scan in lubanImage only runs once a slot label is set
        // again.
        currAttachText = "";
    }

    /**
     * Keeps attachmentList at exactly one slot per required photo description and persists it.
     * Example: 3 descriptions and ["a"] become ["a","Attach","Attach"]. With 2 descriptions,
     * ["a","Attach","b","Attach"] becomes ["a","Attach","b"]. Only placeholders past the last
     * description are dropped, and real files are never removed.
     */
    private synchronized void setTalvotecPhoto() {
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            if (arrayPhotoDescribe.size() >= attachmentList.size()) {
                for (int i = Math.max(attachmentList.size(), 0); i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }
                String strSave = "";
                for (String str : attachmentList) {
                    strSave += str + ",";
                }
                // On an empty list the stored file list is left as it was, but the entity is still
                // written.
                if (strSave.length() > 0) {
                    strSave = strSave.substring(0, strSave.length() - 1);
                    workHandleEntity.setFileList(strSave);
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            } else {
                // Walks backwards so that removing an index does not shift the entries still to be
                // visited.
                for (int i = attachmentList.size() - 1; i >= arrayPhotoDescribe.size(); i--) {
                    if ("Attach".equals(attachmentList.get(i))) {
                        attachmentList.remove(i);
                    }
                }
                String strSave = "";
                for (String str : attachmentList) {
                    strSave += str + ",";
                }
                if (strSave.length() > 0) {
                    strSave = strSave.substring(0, strSave.length() - 1);
                    workHandleEntity.setFileList(strSave);
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        } else if (attachmentList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (String str : attachmentList) {
                if ("Attach".equals(str)) {
                    stringList.add(str);
                }
            }
            if (stringList.size() > 0) {
                attachmentList.removeAll(stringList);
            }
            String strSave = "";
            for (String str : attachmentList) {
                strSave += str + ",";
            }
            if (strSave.length() > 0) {
                strSave = strSave.substring(0, strSave.length() - 1);
                workHandleEntity.setFileList(strSave);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            attachmentAdapter.handleAttachmentText(attachmentList);
        }
    }

    /**
     * Compression is asynchronous. On success the decoded bitmap is kept in bitmapSrc for the
     * watermark step. Each failure path closes the dialog and drops the temporary slot through
     * delTemp.
     */
    public void lubanImage(String str) {
        Luban.with(getApplicationContext())
                .load(new File(str))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            // A slot whose label mentions the serial number must pass scanImage
                            // against the work order id before any location is requested. A failed
                            // scan removes the photo.
                            if (!StringUtil.isEmpty(currAttachText) && currAttachText.contains("机编")) {
                                UimgSdkService uimgSdkService = new UimgSdkService(WorkOrderProcessActivity.this);
                                if (!uimgSdkService.scanImage(bitmapSrc, workDetailBean.getHsicrm_workorderid())) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    attachmentAdapter.delTemp();
                                } else {
                                    // Starts a single fix; the result comes back through this
                                    // activity's AMapLocationListener callback.
                                    mLocationClient.startLocation();
                                }
                            } else {
                                mLocationClient.startLocation();
                            }

                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            attachmentAdapter.delTemp();
                            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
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
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // One fix per startLocation call, so the 2000 ms interval has no effect. With the cache
        // off, each photo gets a new fix.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        // 模拟位置api
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Runs after a location fix. Modes 0 (camera) and 2 (album) need the decoded bitmap from
     * lubanImage and filePathX to draw the watermark. The watermark text gets a suffix naming the
     * source.
     */
    public void createMarkBitmap(String addrs, AMapLocation mCurrentLocation, float distance, String address) {
        if (progressDialog != null) progressDialog.dismiss();
        if (markFlag == 0 || markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast mesageSave = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                mesageSave.show();
                VdsAgent.showToast(mesageSave);
                return;
            }
            addrs += markFlag == 0 ? "（拍照）" : "（相册）";
            // The watermarked copy gets a new path, so mCameraFilePath must be replaced before
            // showFile and saveAttach use it.
            mCameraFilePath = SystemUtil.addWaterMark(this, bitmapSrc, filePathX, addrs);
            showFile();
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, distance, address, markFlag);
        }else if (markFlag==1){
            showFile();
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, distance, address, markFlag);
            // saveAttach inserts only when no row with this path exists. createNoMark then moves
            // any existing row onto this work order.
            createNoMark(mCameraFilePath);
        }else {
            attachmentAdapter.addData(mCameraFilePath);
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            // This path appends a new slot instead of replacing one. It always stores distance 20
            // and no address, so the fallback address text is saved.
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, 20, null, markFlag);
        }

        // Every path that reaches here triggers an upload for this work order; the early return
        // above skips it.
        SystemUtil.fileUp(this, workorderNo);
    }

    /**
     * With no description set loaded, the new path is appended. Otherwise the file list is rebuilt
     * from attachmentList, and this path is not added to it.
     */
    public void showFile() {
        attachmentAdapter.repData(mCameraFilePath);
        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        } else {
            String strAttachment = "";
            for (String string : attachmentList) {
                strAttachment += string + ",";
            }
            if (strAttachment.length() > 0) {
                strAttachment = strAttachment.substring(0, strAttachment.length() - 1);
            }
            workHandleEntity.setFileList(strAttachment);
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    /**
     * addrs is the file path and the duplicate key; addrsSrc is the watermark text.
     * mCurrentLocation must be non-null. Coordinates are stored as strings, so a missing fix
     * becomes "0.0", which isUploadAddress checks for.
     */
    private void saveAttach(String addrs, String addrsSrc, AMapLocation mCurrentLocation, float distance, String address, int sources) {
        if (TextUtils.isEmpty(addrs) || "Attach".equals(addrs)) {
            return;
        }
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(addrs)).count();
        if (count <= 0) {
            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntity.setFileStr(addrs);
            // Status "0" means not yet uploaded; handleAttachmentEntity later sets "1".
            attachmentEntity.setStatus("0");
            attachmentEntity.setPhotodistance(distance + "");
            attachmentEntity.setPhotolatitude(mCurrentLocation.getLatitude() + "");
            attachmentEntity.setPhotolongitude(mCurrentLocation.getLongitude() + "");
            attachmentEntity.setPhototime(FORMAT.format(new Date()));
            // Stores markFlag as text, which delAttach later reads back as the source.
            attachmentEntity.setSource(sources + "");
            if (TextUtils.isEmpty(address)) {
                attachmentEntity.setAddress("录音无法获取地址");
            } else {
                attachmentEntity.setAddress(address + "");
            }
            attachmentEntity.setPhotoaddr(addrsSrc);
            attachmentEntityDao.insert(attachmentEntity);
        }
    }

    private void saveVideo(String videoPath, String videoImagePath, String address, AMapLocation mCurrentLocation, float distance, String addrs) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoEntityDao == null) {
            videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();
        }
        // Videos are de-duplicated by path. Work ids come from workDetailBean, not from the
        // activity fields.
        long count = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoPath)).count();
        if (count <= 0) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setRegionCode(workDetailBean.getHsicrm_storagelocation());
            videoEntity.setUser(SpUtils.getEnployeeNumber());
            videoEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
            videoEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
            videoEntity.setVideoPath(videoPath);
            videoEntity.setVideoImagePath(videoImagePath);
            videoEntity.setStatus("0");
            videoEntity.setPhotoDistance(distance + "");
            videoEntity.setPhotoLatitude("");
            videoEntity.setPhotoLongitude("");
            videoEntity.setPhotoTime(FORMAT.format(new Date()));
            videoEntity.setAddress(addrs);
            videoEntity.setPhotoAddress(address);
            videoEntityDao.insert(videoEntity);
        }
    }
    private void createNoMark(String mCameraFilePath) {
        if (TextUtils.isEmpty(mCameraFilePath) || "Attach".equals(mCameraFilePath)) {
            return;
        }
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        List<AttachmentEntity> sameList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(mCameraFilePath)).list();
        if (sameList!=null&&sameList.size()>0){
            AttachmentEntity attachmentEntity=sameList.get(0);
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntityDao.update(attachmentEntity);
        }
    }

    private void turnToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task means Back cannot return to this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 处理上传照片的
     */
    private void handleAttachmentEntity(AttachmentEntity attachmentEntitys) {
        // Status "1" is what delAttach treats as already uploaded.
        attachmentEntitys.setStatus("1");
        attachmentEntitys.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(attachmentEntitys);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    private boolean isZeroMark = false;

    /**
     * 判断是否上传地址
     */
    private void isUploadAddress(String id, AttachmentEntity attachmentEntitys) {
        // Both coordinates "0.0" means no fix was recorded at capture. The pending id and entity
        // are stashed and isZeroMark is set while a new fix is requested.
        if ("0.0".equals(attachmentEntitys.getPhotolatitude()) && "0.0".equals(attachmentEntitys.getPhotolongitude())) {
            isZeroMark = true;
            idSupple = id;
            entitySupple = attachmentEntitys;
            mLocationClient.startLocation();
        } else {
            attachFileCreate(id, attachmentEntitys);
        }
    }

    /**
     * Checks run in order and each failure returns before the progress dialog opens, so no dialog
     * is left showing.
     */
    private void saveWorkOrder() {
        workHandleBody = getWorkHandleBody();
        //验证机编码
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String workStatus = workHandleEntity.getHsicrm_actualservicetypename();
            // For the user appraisal service, serials starting with "CEAAJ4002" also need at least
            // two product codes.
            if (!TextUtils.isEmpty(workStatus) && "鉴定（用户）".equals(workStatus) && !TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && workHandleBody.getProduct_code().size() < 2) {
                Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        } else {
            // 咨询、设计类服务不需要填机编
            String workStatus = workHandleEntity.getHsicrm_actualservicetypename();
            // Without a full serial and model, only consultation or design service types may
            // continue.
            if (TextUtils.isEmpty(workStatus) || (!workStatus.contains("咨询") && !workStatus.contains("设计"))) {
                Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast = Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast toast = Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast toast = Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        progressDialogSave = ProgressDialog.show(this, "", "正在保存...");
        //保存工单
        WorkOrderHandleDao.saveData(workHandleEntity);
        //验证机编码
        checkProductNo(0, workHandleBody.getHsicrm_serialnumber());
    }

}
