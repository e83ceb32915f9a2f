/*
 * Shows a four-column grid of extra photos for one work order, where the user can add a photo by
 * camera or gallery, preview one, delete one or start a re-upload. Photo paths are held in two
 * places that the code keeps in step by hand: the comma-joined fileList on the WorkHandleEntity
 * taken from WorkDetailActivity, and dataList, which feeds the adapter and ends with an empty add
 * tile. A new photo passes through onActivityResult, lubanImage, a location request on the
 * activity, createMarkBitmap and addFile, which queues it for AttachmentIntentService. The host
 * must be a WorkDetailActivity, because several methods cast to it.
 */
package com.talvotec.module.detail.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.module.detail.adapter.SuppleyDocumentAdapter;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.OnClickListener;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.UriToPathUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SuppressLint("ValidFragment")
public class SupplementaryDocumentFragment extends RxAppCompatDialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so photoRecycleView is usable only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.photoRecycleView)
    RecyclerView photoRecycleView;
    private View root = null;

    private String storagelocation;
    private String workorderNo;//工单号
    private String workId;
    /**
     * Adapter data: the stored photo paths followed by one empty string for the add tile, which
     * puts the add position at the last index that the click handler tests for.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Set just before a picker opens and read back in createMarkBitmap to choose the label text;
     * any other value makes createMarkBitmap draw and save nothing.
     */
    private int markFlag = 0;//0拍照，1相册
    /**
     * Output file for the stamped image, set in onActivityResult; createMarkBitmap refuses to run
     * while it is empty.
     */
    private String filePathX;
    private AttachmentEntityDao attachmentEntityDao;
    private WorkHandleEntity workHandleEntity;
    private PopupWindow mPopWindow;
    private SuppleyDocumentAdapter adapter;
    /**
     * Decoded compressed image, set by lubanImage's success callback and drawn as the base layer
     * in createMarkBitmap.
     */
    private Bitmap bitmapSrc;
    /**
     * Holds the camera target from openCamera or the picked image's path from onActivityResult,
     * and is then replaced in createMarkBitmap by the path of the saved stamped file, which
     * addFile records.
     */
    private String mCameraFilePath;//拍照&相册后得到的文件路径
    private int index;
    /**
     * Read from the arguments in onCreateView; supplies the work order ids and storage location
     * that addFile copies onto each attachment row.
     */
    private WorkDetailBean workDetailBean;

    public SupplementaryDocumentFragment() {
    }

    /**
     * workDetailBean and index also go into the arguments Bundle, so a fragment re-created through
     * the no-argument constructor keeps them; onCreateView reads them back. It reads
     * workDetailBean straight away, so it must not be null.
     */
    @SuppressLint("ValidFragment")
    public SupplementaryDocumentFragment(WorkDetailBean workDetailBean,int index) {
        this.workDetailBean = workDetailBean;
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putSerializable("workDetailBean", workDetailBean);
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_supplementary_document, container, false);
        unbinder = ButterKnife.bind(SupplementaryDocumentFragment.this, rootView);
        workDetailBean = (WorkDetailBean) getArguments().getSerializable("workDetailBean");
        index = getArguments().getInt("index");
        // The isRegistered check matters because onCreateView can run again on the same instance
        // after its view is destroyed, while unregister happens only in onDestroy; EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast requires a WorkDetailActivity host; this entity's fileList is the stored photo
        // list that the fragment reads here and rewrites on add and delete.
        workHandleEntity = ((WorkDetailActivity) getActivity()).getLocalDataWorkHandleEntity();

        // These three values are later copied onto every new AttachmentEntity in addFile.
        workorderNo = workDetailBean.getHsicrm_workorderid();
        workId = workDetailBean.getHsicrm_wo_workorderid();
        storagelocation = workDetailBean.getHsicrm_storagelocation();

        initView();

        return rootView;
    }

    /**
     * Builds dataList from the stored fileList and binds the grid; the adapter passes an action
     * string to one click handler, which covers delete, re-upload, add and preview.
     */
    private void initView() {
        if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
            dataList.clear();
            dataList.add("");//占位的+号
        } else {
            // String.split drops trailing empty strings, so a stored "a.jpg,b.jpg," gives two
            // paths, not three, before the add tile is appended.
            String[] splits = workHandleEntity.getFileList().split(",");
            dataList.clear();
            for (String strs : splits) {
                dataList.add(strs);
            }
            dataList.add("");//占位的+号
        }
        photoRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4, 1, false));//四列网格布局
        photoRecycleView.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));//适配器分隔线
        adapter = new SuppleyDocumentAdapter(getContext(), dataList);
        photoRecycleView.setAdapter(adapter);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view, int position, String obj) {
                // The adapter names the tapped control in obj; any other value means the tile
                // itself was tapped.
                if ("删除".equals(obj)) {
                    //删除
                    Dialog isDeleteDialog = DialogHelper.getDialogWithInfo(getActivity(), true, "确定要删除该照片?", "确定", "取消", "", true, 1, v -> {
                        VdsAgent.lambdaOnClick(v);
                        // The record and server copy are removed first, while
                        // dataList.get(position) still names the tapped path.
                        deleteFile(dataList.get(position));//删除数据库记录及服务器照片
                        // remove(Object) takes out the first entry equal to that path, which is
                        // the tapped one unless the same path also sits at an earlier index.
                        dataList.remove(dataList.get(position));
                        adapter.notifyDataSetChanged();
                        // Rebuilds fileList from dataList including the empty add tile, so the
                        // result keeps a trailing comma: ["a.jpg", "b.jpg", ""] gives
                        // "a.jpg,b.jpg,," and then, after the substring, "a.jpg,b.jpg,"; with only
                        // the tile left it becomes "". addFile's endsWith check handles that
                        // trailing comma.
                        String fileList = "";
                        for (String str : dataList) {
                            fileList += str + ",";
                        }
                        if (fileList.length() > 0) {
                            workHandleEntity.setFileList(fileList.substring(0, fileList.length() - 1));
                        }
                        WorkOrderHandleDao.updateData(workHandleEntity);
                    }, view1 -> VdsAgent.lambdaOnClick(view1));
                    isDeleteDialog.show();
                    VdsAgent.showDialog(isDeleteDialog);
                } else if ("重传".equals(obj)) {
                    //重传
                    SystemUtil.fileUp(getActivity(),workorderNo);
                } else {
                    // The last position is the empty add tile, so tapping it opens the camera and
                    // gallery menu; any other position opens the viewer.
                    if (dataList.size() - 1 == position) {
                        //拍照
                        showPopupWindow();
                    } else {
                        //预览
                        Intent intent = new Intent(getActivity(), PicViewActivity.class);
                        // The viewer receives the whole list, including the empty add tile, plus
                        // the tapped path as the item to start from.
                        intent.putExtra("indexItem", dataList.get(position));
                        intent.putStringArrayListExtra("piclist", dataList);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 删除服务器中的附件
     *
     * @param attachmentEntity
     */
    private void deleteAuthFile(AttachmentEntity attachmentEntity) {
        // Sends the record's phone id, work id and region code to the file service on an io
        // thread; the subscriber ignores both result and error, and deleteFile removes the local
        // row without waiting for the reply.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).deleteAuthFile(attachmentEntity.getPhoneId(), attachmentEntity.getWorkId(), attachmentEntity.getRegioncode()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> workOrderInfoTotalResult) {

                    }
                });
    }

    /**
     * Looks up attachment rows by path and handles only the first match; status "1" marks an
     * uploaded file, so only then is the server copy deleted as well, and a path with no row
     * changes nothing.
     */
    private void deleteFile(String filePath) {
        //删除数据库记录
        AttachmentEntityDao attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        List<AttachmentEntity> deletList = attachmentEntityDao.queryBuilder().where((AttachmentEntityDao.Properties.FileStr.eq(filePath))).list();
        if (deletList != null && deletList.size() > 0) {
            if ("1".equals(deletList.get(0).getStatus())) {//1.成功上传   删除服务器中图片
                deleteAuthFile(deletList.get(0));
            }
            //删除数据库
            attachmentEntityDao.delete(deletList.get(0));
        }
    }

    /**
     * Derives the three work order values from the given bean in the same way onCreateView does.
     */
    private void setData(WorkDetailBean workDetailBean,int index) {
        this.workDetailBean = workDetailBean;
        workorderNo = this.workDetailBean.getHsicrm_workorderid();
        workId = this.workDetailBean.getHsicrm_wo_workorderid();
        storagelocation = this.workDetailBean.getHsicrm_storagelocation();
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Above API 23 the intent also carries read and write grants for the picked content URI.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The pick comes back to onActivityResult under REQUEST_ALBUM.
        startActivityForResult(intent, Contants.REQUEST_ALBUM);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Without mounted external storage no output file can be made, so only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File baseDir = Environment.getExternalStorageDirectory();//sd
            //存放照片的文件夹
            File filePath = new File(baseDir, "hs/TalvotecPhoto");
            if (!filePath.exists()) {
                //若文件夹不存在，创建存照片的文件夹
                filePath.mkdirs();
            }
            //照片名称
            File file = new File(filePath, "补传-" + System.currentTimeMillis() + ".jpg");
            //照片保存路径(路径+名)
            mCameraFilePath = file.getAbsolutePath();
            //执行拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT > 23) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity().getApplication(), "com.talvotec.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        } else {
            Toast toast=Toast.makeText(getActivity(),"无SD卡", Toast.LENGTH_SHORT);toast.show();VdsAgent.showToast(toast);
        }
    }

    /**
     * The menu view is built once and then reused; the show, dismiss-listener and dimming steps
     * below run on every call.
     */
    private void showPopupWindow() {
        if (mPopWindow == null) {
            root = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            // 拍照
            View btn_takephoto = root.findViewById(R.id.btn_takephoto);
            btn_takephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // All listed permissions are requested together; the camera opens and the menu
                    // closes only if every one is granted, otherwise the menu stays open.
                    RxPermissions rxPermission = new RxPermissions(getActivity());
                    rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(b -> {
                                if (b) {
                                    // Set before leaving the screen so createMarkBitmap later
                                    // picks the camera label.
                                    markFlag = 0;
                                    openCamera();
                                    mPopWindow.dismiss();
                                }
                            });
                }
            });
            // 相册图片
            View btn_album = root.findViewById(R.id.btn_album);
            btn_album.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    RxPermissions rxPermission = new RxPermissions(getActivity());
                    // The gallery route asks for storage and location but not the camera.
                    rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(b -> {
                                if (b) {
                                    markFlag = 1;
                                    openAlbum();
                                    mPopWindow.dismiss();
                                }
                            });
                }
            });
            // 应用
            View btn_application = root.findViewById(R.id.btn_application);
            // The shared bottom menu layout also has app and voice entries, which this screen
            // hides.
            btn_application.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btn_application, View.GONE);
            // 语音
            View btn_voice = root.findViewById(R.id.btn_voice);
            btn_voice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btn_voice, View.GONE);
            // 取消
            View btn_cancel = root.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mPopWindow.dismiss();
                }
            });
        }
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        View parent = getActivity().findViewById(android.R.id.content);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, parent, Gravity.BOTTOM, 0, 0);
        // Restores full window opacity whenever the menu closes, whether a button or an outside
        // tap closed it.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Fades the window to 0.4 alpha while the menu is shown.
        setBackgroundAlpha(0.4f);
    }

    /**
     * 添加或取消背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Only an alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value sets it, so the 0.4
        // from showPopupWindow both fades and dims the window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Compresses the image with Luban, decodes the compressed copy into bitmapSrc and, when that
     * succeeds, asks WorkDetailActivity for a location fix with locationType 2; createMarkBitmap
     * then checks that bitmapSrc was set.
     */
    public void lubanImage(String imagePath) {
        Luban.with(getActivity().getApplicationContext())
                .load(new File(imagePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File listFiles) {
                        bitmapSrc = BitmapFactory.decodeFile(listFiles.getAbsolutePath());
                        // A null decode means the compressed file could not be read; then no
                        // location request is made and the photo goes no further, with no message.
                        if (bitmapSrc != null) {
                            ((WorkDetailActivity) getActivity()).locationType = 2;
                            ((WorkDetailActivity) getActivity()).mLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast=Toast.makeText(getContext(),"图片压缩失败,请重试", Toast.LENGTH_SHORT);toast.show();VdsAgent.showToast(toast);
                    }
                }).launch();
    }

    /**
     * Stamps bitmapSrc with the employee number, the current time and the address plus a camera or
     * album label, saves the result to filePathX and passes the saved path on to addFile; it stops
     * with a toast if bitmapSrc or filePathX is missing.
     */
    public void createMarkBitmap(String address, AMapLocation location, float distance, String strLocation) {
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
            Toast toast=Toast.makeText(getContext(),"图片处理失败", Toast.LENGTH_SHORT);toast.show();VdsAgent.showToast(toast);
            return;
        }
        Bitmap dest;
        int w = bitmapSrc.getWidth(), h = bitmapSrc.getHeight();
        // A new mutable ARGB_8888 bitmap of the same size is needed because a bitmap from
        // BitmapFactory is immutable by default and cannot back a Canvas.
        dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        Typeface font = Typeface.create("宋体", Typeface.BOLD);//粗体
        paint.setColor(Color.GREEN);//字体颜色
        paint.setTypeface(font);//设置字体
        // Scales the text to look 8 dp tall against the screen width: for a 3000 px wide photo on
        // a 1080 px screen where 8 dp is 24 px, the size is 3000*24/1080, about 66 px.
        paint.setTextSize(w * DisplayUtil.dp2px(getContext(), 8) / screenWidth);//8为设计图计量尺寸

        // The source image is drawn first, so the text drawn after it lies on top.
        canvas.drawBitmap(bitmapSrc, 0, 0, paint);
        // The two branches differ only in the label added to the address.
        if (markFlag == 0) {
            String str = address + " (拍照)(补传) ";
            JsonUtils.getPaint(getContext(), w, screenWidth, canvas, h, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + str);
            // Overwrites filePathX. For the camera this is the captured file itself. For the
            // gallery it is a new photo<time>.jpg under hs/TalvotecPhoto, so the picked original is
            // not changed.
            File file = CameraBitmapUtil.saveFile(dest, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(str, location, distance, strLocation);
            if (null != dest) {
                // Only dest is recycled here; bitmapSrc stays referenced by its field.
                dest.recycle();
            }
        } else if (markFlag == 1) {
            String str = address + " (相册)(补传) ";
            JsonUtils.getPaint(getContext(), w, screenWidth, canvas, h, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + str);
            File file = CameraBitmapUtil.saveFile(dest, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(str, location, distance, strLocation);
            if (null != dest) {
                dest.recycle();
            }
        }

    }

    /**
     * Appends mCameraFilePath to fileList and saves it, inserts an attachment row with status "0"
     * (not yet uploaded, see deleteFile) unless a row already has this path, starts the upload
     * service and shows the photo first in the grid.
     */
    public void addFile(String str, AMapLocation location, float distance, String strLocation) {
        //拍照&相册 上传
        if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
            workHandleEntity.setFileList(mCameraFilePath);
        } else {
            // Avoids a double comma when the delete handler left a trailing one: "a.jpg," plus
            // "c.jpg" gives "a.jpg,c.jpg".
            if (workHandleEntity.getFileList().endsWith(",")) {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        }
        WorkOrderHandleDao.updateData(workHandleEntity);

        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        // The count check keeps a repeat call with the same path from inserting a second row.
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(mCameraFilePath)).count();
        if (count <= 0) {
            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntity.setFileStr(mCameraFilePath);//添加必填
            attachmentEntity.setStatus("0");
            attachmentEntity.setPhotodistance("" + distance);
            attachmentEntity.setPhotolatitude("" + location.getLatitude());
            attachmentEntity.setPhotolongitude("" + location.getLongitude());
            // Records the time of this call in local time, formatted as yyyy-MM-dd HH:mm:ss.
            attachmentEntity.setPhototime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            attachmentEntity.setAddress("" + strLocation);
            attachmentEntity.setPhotoaddr(str);
            attachmentEntityDao.insert(attachmentEntity);
        }
        // isRun is checked so a running service is not started again; from Android O a service
        // started while the app may be in the background must use startForegroundService.
        if (!AttachmentIntentService.isRun) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().startForegroundService(new Intent(getContext(), AttachmentIntentService.class));
            } else {
                getContext().startService(new Intent(getContext(), AttachmentIntentService.class));
            }
        }
        // Inserted at index 0 so the empty add tile stays last.
        dataList.add(0, mCameraFilePath);
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the grid on every PhotoMessageEvent; the checks skip this when the fragment is
     * detached or initView has not yet made the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent messageEvent) {
        if (getActivity() != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen returns here and changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Contants.REQUEST_ALBUM && data.getData() != null) {
            Uri selectedImage = data.getData();
            mCameraFilePath = UriToPathUtil.getRealFilePath(getActivity(), selectedImage);//返回相册中本实体路径
            //获取sd卡存放路径
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File baseDir = Environment.getExternalStorageDirectory();//sd
                //存放照片的文件夹
                File filePath = new File(baseDir, "hs/TalvotecPhoto");
                if (!filePath.exists()) {
                    //若文件夹不存在，创建存照片的文件夹
                    filePath.mkdirs();
                }
                //照片名称
                File file = new File(filePath, "photo" + System.currentTimeMillis() + ".jpg");
                //照片保存路径(路径+名)
                filePathX = file.getAbsolutePath();
                // Compression reads the picked file; filePathX is only the destination that
                // createMarkBitmap uses later.
                lubanImage(mCameraFilePath);
            }
        }
        if (requestCode == Contants.REQUEST_CAMERA) {
            //相机返回结果
            filePathX = mCameraFilePath;
            lubanImage(filePathX);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound grid view; the EventBus registration lasts until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
