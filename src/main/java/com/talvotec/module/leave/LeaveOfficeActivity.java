/*
 * Collects a separation request and lets the user look back at earlier ones. The form takes a
 * date, a reason picked from a server list, free text, at least one switched-on attachment source
 * and any number of compressed photos. On submit, the photos are uploaded one after another. Each
 * upload adds a metadata map to a shared list, and apply() runs after the last upload or at once
 * when there are no photos. The second tab loads past requests into a ListView. Rows whose status
 * is "2" offer a popup that sends a revoke request and then reloads the list.
 */
package com.talvotec.module.leave;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.leave.bean.LogicalBean;
import com.talvotec.module.leave.bean.QuitOfficeBean;
import com.talvotec.module.leave.bean.RecordsOfficeBean;
import com.talvotec.module.leave.body.ApplyQuitBody;
import com.talvotec.module.leave.body.QuitRevokeBody;
import com.talvotec.module.service.TakePhotoBaseActivity;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.widget.popupwindow.DialogPhotoChose;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImageUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 离职申请
 */
public class LeaveOfficeActivity extends TakePhotoBaseActivity {

    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.leave_time)
    TextView leaveTime;
    @BindView(R.id.leave_type)
    TextView leaveType;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    /**
     * Container that attachmentsource() fills with one Switch per attachment source returned by
     * the server.
     */
    @BindView(R.id.layout_m)
    LinearLayout layoutM;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    @BindView(R.id.nodata)
    TextView nodata;

    /**
     * Rows shown by ListAdapter. getPage() clears this list and refills it on every successful
     * load.
     */
    private List<QuitOfficeBean> listDetail = new ArrayList<QuitOfficeBean>();

    /**
     * Local paths of the compressed photos, in the order they were added. AttachmentAdapter holds
     * this same list, so a photo deleted in the strip is no longer uploaded. upFile() walks this
     * list by the index in flag.
     */
    private List<String> imageList;
    private AttachmentAdapter attachmentAdapter;
    private CompressConfig config;
    private TakePhoto takePhoto;
    private CompressImageUtil compressImageUtil;
    private DialogPhotoChose dialogPhotoChose;
    private String filePath;
    /**
     * Attachment sources whose switch is on, in the order they were turned on. checkEmpty() and
     * apply() join their IDs with commas.
     */
    private List<LogicalBean> clResult = new ArrayList<LogicalBean>();
    /**
     * Metadata maps with keys "name", "size" and "id", one per uploaded photo, sent with the
     * request as attachments. Every failed upload or submit clears it, so the next attempt starts
     * from an empty list.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    /**
     * One request body reused across attempts. The date picker fills the separation time and the
     * reason picker fills the reason ID; apply() sets the rest just before sending.
     */
    private ApplyQuitBody applyQuitBody = new ApplyQuitBody();
    private ListAdapter listAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Index into imageList of the photo being uploaded. It goes back to 0 when the chain ends,
     * whether it succeeds or fails.
     */
    private int flag = 0;
    /**
     * Both dialogs are created on first use and reused after that. Whichever callback ends a
     * request cancels them.
     */
    ProgressDialog progressDialog, loadingDialog;

    /**
     * ButterKnife must bind before the views are configured. imageList must exist before
     * AttachmentAdapter is built, because the adapter keeps a reference to that same list.
     * attachmentsource() starts the request that adds the switches.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_office);
        ButterKnife.bind(this);
        imageList = new ArrayList<String>();
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayout);
        listAdapter = new ListAdapter();
        listview.setAdapter(listAdapter);
        attachmentAdapter = new AttachmentAdapter(this, imageList);
        recycleview.setAdapter(attachmentAdapter);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        attachmentsource();

        initTakePhoto();


    }

    /**
     * Sets up the three-way photo chooser. The camera choice goes through take() and a plain
     * capture intent, whose result comes back in onActivityResult. The gallery and document
     * choices go through TakePhoto, whose results arrive in takeSuccess().
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        config = new CompressConfig.Builder().create();
        compressImageUtil = new CompressImageUtil(mContext, config);
        dialogPhotoChose = new DialogPhotoChose(this, new DialogPhotoChose.OnPhotoChoseClickListener() {
            @Override
            public void clickCapture() {
                dialogPhotoChose.dismiss();
                take();

            }

            @Override
            public void clickGallery() {
                dialogPhotoChose.dismiss();
                takePhoto.onPickFromGallery();
            }

            @Override
            public void clickDocuments() {
                dialogPhotoChose.dismiss();
                takePhoto.onPickFromDocuments();
            }
        });
    }

    /**
     * Captures to a new file under the TalvotecPhoto folder on external storage. Without mounted
     * storage, only a toast is shown.
     */
    private void take() {

        String storageState = Environment.getExternalStorageState();//获取内存卡状态
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {  //判断是否可用
            //1.创建文件夹
            File parentDir = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto"); //获取内存卡目录
            if (!parentDir.exists()) parentDir.mkdirs();
            //2.创建文件
            File file = new File(parentDir, "temp" + System.currentTimeMillis() + ".jpg");
            filePath = file.getAbsolutePath();
            //3.打开相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 111 is the one onActivityResult() checks for. The camera writes to the
            // file behind the URI and returns no path, which is why filePath keeps it.
            startActivityForResult(intent, 111);

        } else {
            ShowToast.show("没有内存卡");
        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Camera images are skipped here because captures go through take() and are compressed in
     * onActivityResult(). Gallery and document picks are compressed, and the compressed path is
     * added to the strip.
     */
    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);

        if (!result.getImage().getFromType().equals(TImage.FromType.CAMERA)) {//拍照不用再压缩
            compressImageUtil.compress(result.getImage().getOriginalPath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    L.d("拍照压缩成功" + imgPath);
                    imageList.add(imgPath);
                    attachmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });

        }
    }

    /**
     * Only a successful capture with code 111 is compressed here. Every result is still passed to
     * super, so TakePhoto can handle its own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 111) {
            compressImageUtil.compress(filePath, new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    L.d("拍照压缩成功" + imgPath);
                    imageList.add(imgPath);
                    attachmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.left_back, R.id.image, R.id.leave_time, R.id.leave_type, R.id.submit, R.id.radio01, R.id.radio02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.image://点击图片，弹出拍照的对话框
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
            case R.id.leave_time:
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                showTimePicker();

                break;
            case R.id.leave_type:
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                getTypes();
                break;
            // Submitting needs network, no rapid repeat click and a passing checkEmpty(). If any
            // of these fails, nothing is sent, and the network and repeat-click cases show no
            // message here. With no photos the request goes out at once; otherwise upFile() starts
            // at index 0 and ends by calling apply().
            case R.id.submit:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if (!PushUtil.isFastClick()) {
                        if (checkEmpty()) {
                            // The dialog is created once, then shown again on later submits. It
                            // stays up until an upload or submit callback cancels it.
                            if (progressDialog == null) {
                                progressDialog = ProgressDialog.show(this, null, "正在提交");
                            }
                            progressDialog.show();
                            VdsAgent.showDialog(progressDialog);
                            if (imageList.size() == 0) {
                                apply();
                            } else {
                                upFile(new File(imageList.get(0)));
                            }
                        }
                    }
                }
                break;
            case R.id.radio01:
                layoutContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutContent, View.VISIBLE);
                layoutList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutList, View.GONE);

                break;

            // Choosing the history tab reloads the list from the server every time, so it reflects
            // any change made elsewhere.
            case R.id.radio02:

                getPage();

                layoutContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutContent, View.GONE);
                layoutList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutList, View.VISIBLE);

                break;
        }
    }


    //选择离职时间
    private void showTimePicker() {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2099, 11, 31);
        final TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = format.format(date);
            leaveTime.setText(time);

            applyQuitBody.setHsicrmSeparationtime(time);

        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setRangDate(Calendar.getInstance(), endCalendar)//起始终止年月日设定

                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * nameList keeps the same order as cartType, so the picker's first index maps straight back to
     * the chosen bean. Its name is shown, and its ID goes into the request.
     */
    private void showPicker(final List<LogicalBean> cartType) {
        //条件选择器初始化
        final List<String> nameList = new ArrayList<>();
        for (LogicalBean bean : cartType) {
            nameList.add(bean.getLogicalName());
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {//返回的分别是三个级别的选中位置
            LogicalBean logicalBean = cartType.get(options1);
            leaveType.setText(logicalBean.getLogicalName() + "");
            applyQuitBody.setHsicrmReason(logicalBean.getId());
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build();
        pvCustomOptions.setPicker(nameList);
        pvCustomOptions.show();
    }

    /**
     * Loads the reason list each time the field is tapped. The loading dialog closes whether the
     * request succeeds or fails, and an empty or null list opens no picker.
     * flatMap(Observable::just) passes the list through unchanged.
     */
    private void getTypes() {
        DialogHelper.show(this, "正在加载...");
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getQuitDict()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<List<LogicalBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.close();
                    }

                    @Override
                    public void onNext(List<LogicalBean> string) {
                        DialogHelper.close();
                        if (string != null && string.size() > 0) {
                            showPicker(string);
                        }
                    }
                });
    }

    /**
     * Called once from onCreate(). It adds one Switch per source to layoutM and clears clResult
     * first. Each switch adds its own bean to clResult when turned on and removes that same
     * instance when turned off, so clResult mirrors the switches.
     */
    private void attachmentsource() {

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getQuitDictttachmentsource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<List<LogicalBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        ShowToast.show("网络连接失败,请重试");
                    }

                    @Override
                    public void onNext(List<LogicalBean> dataTotalResult) {
                        if (dataTotalResult != null && dataTotalResult.size() > 0) {
                            clResult.clear();
                            for (final LogicalBean productCategoryBean : dataTotalResult) {
                                Switch checkBox = new Switch(LeaveOfficeActivity.this);
                                checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                checkBox.setText(productCategoryBean.getLogicalName());
                                checkBox.setPadding(12, 12, 12, 12);
                                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                    VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
                                    if (isChecked) {
                                        clResult.add(productCategoryBean);
                                    } else {
                                        clResult.remove(productCategoryBean);
                                    }


                                });
                                layoutM.addView(checkBox);
                            }
                        }
                    }
                });

    }

    /**
     * Needs non-empty trimmed date, reason and explanation text, and at least one source switched
     * on. The builder is empty only when clResult is empty, because every ID adds a comma. For
     * example, one source with ID "5" gives "5,". Every failing case shows the same toast and
     * returns false.
     */
    private boolean checkEmpty() {
        if (!TextUtils.isEmpty(leaveTime.getText().toString().trim()) && !TextUtils.isEmpty(leaveType.getText().toString().trim()) && !TextUtils.isEmpty(editText.getText().toString().trim())) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < clResult.size(); i++) {
                builder.append(clResult.get(i).getId());
                builder.append(",");
            }
            if (TextUtils.isEmpty(builder.toString())) {
                Toast toast = Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return false;
            }
            return true;
        } else {
            Toast toast = Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return false;
        }
    }

    /**
     * Joins the chosen source IDs and drops the trailing comma: IDs "3" and "7" build "3,7," and
     * are sent as "3,7". The confirm time is copied from the separation time, and the upload
     * metadata in list is attached.
     */
    private void apply() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < clResult.size(); i++) {
            builder.append(clResult.get(i).getId());
            builder.append(",");
        }
        applyQuitBody.setHsicrmAttachmentsource(builder.substring(0, builder.length() - 1));
        applyQuitBody.setHsicrmConfirmtime(applyQuitBody.getHsicrmSeparationtime());

        applyQuitBody.setHsicrmExplain(editText.getText().toString());
        applyQuitBody.setHsicrmSeServiceengineerid(SpUtils.getSourceId());
        applyQuitBody.setHsicrmAttachment(list);
        // The single | does not short-circuit, so all three fields are checked; any empty one
        // shows the toast.
        if (TextUtils.isEmpty(applyQuitBody.getHsicrmReason())
                | TextUtils.isEmpty(applyQuitBody.getHsicrmSeparationtime())
                | TextUtils.isEmpty(applyQuitBody.getHsicrmExplain())
        ) {
            Toast toast = Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .applyQuit(applyQuitBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }

                        Toast toast = Toast.makeText(LeaveOfficeActivity.this, "网络连接失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // The metadata is cleared so a retry uploads the photos again without
                        // adding to old entries.
                        list.clear();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> string) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // Success is a case-sensitive match on the string "true". quitRevoke()
                        // compares the same field without regard to case.
                        if ("true".equals(string.getSuccess())) {
                            Toast toast = Toast.makeText(LeaveOfficeActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finish();
                        } else {
                            Toast toast = Toast.makeText(LeaveOfficeActivity.this, string.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            list.clear();
                        }

                    }
                });
    }

    /**
     * Loads the user's past requests by source ID. A response with null data shows the no-data
     * label instead of the list, and an error only closes the dialog and logs.
     */
    private void getPage() {

        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, null, "数据加载");
        }
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getQuitPage(SpUtils.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<RecordsOfficeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(DataTotalResult<RecordsOfficeBean> dataTotalResult) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        if (dataTotalResult.getData() != null) {
                            nodata.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(nodata, View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(listview, View.VISIBLE);
                            listDetail.clear();

                            listDetail.addAll(dataTotalResult.getData().getRecords());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(nodata, View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(listview, View.GONE);
                        }
                    }
                });

    }

    /**
     * Inflates a new row on every call and does not reuse convertView. Tapping a row opens the
     * detail screen with the request's separation ID. The status code sets the status colour and
     * decides whether the revoke button appears.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listDetail.size();
        }

        @Override
        public Object getItem(int position) {
            return listDetail.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(LeaveOfficeActivity.this, R.layout.item_leave_office_detail, null);

            final QuitOfficeBean bean = listDetail.get(position);
            TextView type = view.findViewById(R.id.type);
            type.setText(bean.getHsicrmReasonName());
            final TextView status = view.findViewById(R.id.status);
            status.setText(bean.getHsicrmApprovedstatusName());

            TextView tvRequestTime = view.findViewById(R.id.tv_request_time);

            tvRequestTime.setText(DateUtils.longDataToString(bean.getHsicrmSeparationtime()));
            view.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                Intent intent = new Intent(LeaveOfficeActivity.this, LeaveOfficeDetailActivity.class);
                intent.putExtra("objectId", bean.getHsicrmSeSeparationid());
                startActivity(intent);
            });

            // The button starts hidden, and only the "2" case below makes it visible.
            final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
            cancelBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancelBtn, View.GONE);


            String respStatusCode = bean.getHsicrmApprovedstatus();
            // "99" and "9" show red, "1" yellow, "3" green, and "2" blue with the revoke button.
            // Any other code keeps the layout's default colour.
            switch (respStatusCode) {
                case "99":
                case "9":
                    status.setTextColor(getResources().getColor(R.color.appRed));
                    break;
                case "1":
                    status.setTextColor(getResources().getColor(R.color.appYellow));
                    break;
                case "2":
                    cancelBtn.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(cancelBtn, View.VISIBLE);
                    status.setTextColor(getResources().getColor(R.color.appBlue));
                    cancelBtn.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        //弹出取消原因填写框
                        showLeaveReasonPopupWindow(bean.getHsicrmSeServiceengineerid(),
                                bean.getHsicrmSeSeparationid());
                    });
                    break;
                case "3":
                    status.setTextColor(getResources().getColor(R.color.appGreen));
                    break;
                default:
                    break;

            }
            return view;
        }
    }

    /**
     * 选择原因填写
     *
     * @param hsicrmSeServiceengineerid 工程师ID
     * @param hsicrmSeSeparationid      离职申请ID
     */
    private void showLeaveReasonPopupWindow(final String hsicrmSeServiceengineerid,
                                            final String hsicrmSeSeparationid) {
        final View view = View.inflate(this, R.layout.activity_leave_reason, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(view);
        final EditText etLeaveReason = view.findViewById(R.id.et_reason);

        View btnCancel = view.findViewById(R.id.btn_cancel);
        // Dismisses on any touch. Returning false lets the touch event go on to the view.
        btnCancel.setOnTouchListener((v, event) -> {
            popupWindow.dismiss();
            return false;
        });

        View btnSubmit = view.findViewById(R.id.btn_submit);
        // The revoke request is sent from the click listener with whatever reason text is present,
        // even if it is empty.
        btnSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String hsicrmRevokereason = etLeaveReason.getText().toString().trim();
            quitRevoke(hsicrmSeServiceengineerid, hsicrmSeSeparationid, hsicrmRevokereason);
            popupWindow.dismiss();
        });

        popupWindow.setAnimationStyle(R.style.BottomDialog);
        View parent = findViewById(android.R.id.content);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(popupWindow, parent, Gravity.CENTER, 0, 0);
        // Set after showing, but it still runs on every dismiss, from either button or an outside
        // tap.
        popupWindow.setOnDismissListener(() -> {
            //当popupwindow取消时，让activity的背景还原成不透明的
            SystemUtil.setBackgroundAlpha(LeaveOfficeActivity.this, 1.0f);
        });
        //让activity的背景变成半透明
        SystemUtil.setBackgroundAlpha(LeaveOfficeActivity.this, 0.5f);
    }

    /**
     * 请求取消离职
     *
     * @param hsicrmSeServiceengineerid 工程师ID
     * @param hsicrmSeSeparationid      离职申请ID
     * @param hsicrmRevokereason        取消原因
     */
    private void quitRevoke(String hsicrmSeServiceengineerid, String hsicrmSeSeparationid,
                            String hsicrmRevokereason) {
        QuitRevokeBody body = new QuitRevokeBody();
        body.setHsicrmSeServiceengineerid(hsicrmSeServiceengineerid);
        body.setHsicrmSeSeparationId(hsicrmSeSeparationid);
        body.setHsicrmRevokereason(hsicrmRevokereason);

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .quitRevoke(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<RecordsOfficeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(LeaveOfficeActivity.this, "离职撤销失败:" + e.getMessage(),
                                Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<RecordsOfficeBean> dataTotalResult) {
                        String success = dataTotalResult.getSuccess();
                        if ("true".equalsIgnoreCase(success)) {//请求成功
                            //重新获取离职申请单据列表
                            getPage();
                        } else {
                            String error = dataTotalResult.getError();
                            Toast toast = Toast.makeText(LeaveOfficeActivity.this, "离职撤销失败:" + error, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }


    /**
     * Horizontal strip of photo thumbnails backed by the activity's imageList. Deleting a photo
     * removes its path from that shared list, so the photo is no longer uploaded on submit.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {

        private List<String> list;
        private Context context;
        private OnClickListener mOnClickListener;

        public AttachmentAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_gridview_photo, parent, false);
            return new MyViewHolder(itemView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Glide.with(LeaveOfficeActivity.this)
                    .load(new File(list.get(position))).
                    fitCenter().into(holder.imageView);
            holder.progress_bar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.progress_bar, View.GONE);
            // The label uses the zero-based position, so the first photo reads 图0.
            holder.text.setText("图" + position);
            //点击事件
            holder.del.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // After removing the path, a full refresh rebinds every item, so the remaining
                // photos are renumbered from zero.
                list.remove(position);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView del;
            TextView text;
            ProgressBar progress_bar;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image_view);
                del = (ImageView) itemView.findViewById(R.id.del);
                text = (TextView) itemView.findViewById(R.id.text);
                progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            }
        }

    }

    /**
     * Sends one file as the multipart field "file" with an octet-stream body. On success it
     * records the metadata and moves flag forward, then calls itself for the next photo or calls
     * apply() after the last one. With three photos the calls go upFile(0), flag 1 → upFile(1),
     * flag 2 → upFile(2), flag 3 → reset to 0 and apply().
     */
    private void upFile(final File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建MultipartBody.Part  file_key要和服务器端一致
        final MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).loadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error ends the chain and resets the index and metadata, so
                        // the next submit starts again from the first photo.
                        L.e(e.toString());
                        flag = 0;
                        list.clear();
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(UpFileBean upFileBean) {
                        if (upFileBean.isSuccess()) {
                            // A failure while building the metadata skips this file's map and is
                            // only printed. flag still moves on, so the chain continues.
                            try {

                                Map<String, Object> map = new HashMap<>();
                                map.put("name", file.getName());
                                map.put("size", getFileSize(file));
                                map.put("id", upFileBean.getData());
                                list.add(map);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            flag++;
                            if (flag < imageList.size()) {
                                upFile(new File(imageList.get(flag)));
                            } else {
                                flag = 0;
                                apply();
                            }
                        } else {
                            // When the server rejects an upload, the chain stops, the index is
                            // reset and metadata already in list is dropped.
                            ShowToast.show("失败");
                            flag = 0;
                            list.clear();
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }

                    }
                });
    }


    /**
     * Returns 0 for a null file. Otherwise it returns what available() reports on a newly opened
     * stream, and the finally block closes the stream even if available() throws. Errors on
     * opening the file propagate to the caller.
     */
    public static long getFileSize(File file) throws Exception {
        if (file == null) {
            return 0;
        }
        FileInputStream fis = new FileInputStream(file);
        try {
            return fis.available();
        } finally {
            fis.close();
        }
    }

    /**
     * Callback type with the clicked view and its position, accepted by
     * AttachmentAdapter.setOnClickListener().
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
