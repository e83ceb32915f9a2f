/*
 * Collects a feedback report, made of a problem category picked from a list, free text and
 * optional photos, and posts it to the server. Photos arrive two ways: from the camera intent
 * started by take() and handled in onActivityResult, or from the gallery and document pickers
 * handled in takeSuccess. Each photo is compressed and its path is appended to imageList, which
 * the attachment adapter shares and displays. On submit, problemFeedback validates the form, then
 * upFile uploads the photos one at a time and collects each returned file id into list; submit
 * posts the report only after the last upload succeeds. The counter flag and list are shared
 * across that chain and are reset whenever it ends, so a retry starts again from the first photo.
 */
package com.talvotec.module.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.main.bean.FeedbackBody;
import com.talvotec.module.service.TakePhotoBaseActivity;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.popupwindow.DialogPhotoChose;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImageUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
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

/**【反馈】
 *
 */
public class FeedbackActivity extends TakePhotoBaseActivity {
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.leave_type)
    TextView leaveType;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Paths of the compressed photos, in the order they were added; upFile uploads them in this
     * same order.
     */
    private List<String> imageList = new ArrayList<>();
    private TakePhoto takePhoto;
    private CompressConfig config;
    private CompressImageUtil compressImageUtil;
    private DialogPhotoChose dialogPhotoChose;
    /**
     * One map per finished upload, of the form {"fileId": id}, sent as the report's attachments;
     * it is cleared before each submit attempt and after any upload failure.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    private FeedbackBody feedbackBody = new FeedbackBody();
    /**
     * Index in imageList of the next photo to upload, which also equals the number of uploads that
     * have succeeded in the current chain.
     */
    private int flag = 0;
    /**
     * Set by take() before the camera starts and read back in onActivityResult, where it names the
     * file the camera wrote.
     */
    private String filePath;
    /**
     * Created on the first submit and reused after that; it is cancelled whenever the upload or
     * submit chain ends, on success or failure.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        // Lays the attached photos out as a horizontal strip of thumbnails.
        layoutManager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(layoutManager0);
        // The adapter receives the same list object as imageList, so a photo deleted in the
        // adapter also drops out of the upload chain.
        attachmentAdapter = new AttachmentAdapter(this, imageList);
        recycleview.setAdapter(attachmentAdapter);
        initTakePhoto();
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        config = new CompressConfig.Builder().create();
        compressImageUtil = new CompressImageUtil(mContext, config);
        // Each choice closes the dialog before opening its source; gallery and document results
        // come back through takeSuccess.
        dialogPhotoChose = new DialogPhotoChose(FeedbackActivity.this, new DialogPhotoChose.OnPhotoChoseClickListener() {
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
     * Saves the capture under TalvotecPhoto on external storage. The timestamped name keeps captures
     * from overwriting each other.
     */
    private void take() {
        // Captures only when external storage is mounted; otherwise the user gets a toast and no
        // intent is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mkdir = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
            if (!mkdir.exists()) {
                mkdir.mkdirs();
            }
            File vFile = new File(mkdir, "temp" + System.currentTimeMillis() + ".jpg");
            filePath = vFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 从文件中创建uri
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", vFile);
            } else {
                uri = Uri.fromFile(vFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 111 must stay equal to the one checked in onActivityResult.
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only gallery and document picks are compressed here; results marked as camera captures
        // are ignored, because this screen captures through take() and onActivityResult.
        if (!result.getImage().getFromType().equals(TImage.FromType.CAMERA)) {
            compressImageUtil.compress(result.getImage().getOriginalPath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    L.d("拍照压缩成功" + imgPath);
                    // Stores the compressed file's path rather than the original, so that is the
                    // file upFile will send.
                    imageList.add(imgPath);
                    attachmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {
                    // On failure the image is not added to the list and the user is told.
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed capture with request code 111 is compressed; a cancelled capture adds
        // nothing to the list.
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
        // Still called for every result, so the base class can handle the results of its own
        // pickers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.left_back, R.id.submit, R.id.leave_type, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.submit:
                problemFeedback();
                break;
            case R.id.leave_type:
                // Hides the keyboard first so it does not cover the picker.
                if (SoftInputUtil.isSoftShowing(this)) {
                    SoftInputUtil.closeKeybord(editText);
                }
                showPicker();
                break;
            case R.id.image:
                dialogPhotoChose.show();
                VdsAgent.showDialog(dialogPhotoChose);
                break;
        }
    }

    private void showPicker() {
        // Splitting on the full-width comma yields eight labels, and the picker's first-column
        // index options1 selects one of them.
        String s1 = "账号与密码，快捷通，工单，空调自接，照片上传，抢单，应用，个人中心";
        final List listStr = Arrays.asList(s1.split("，"));
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                leaveType.setText(listStr.get(options1).toString());
                // The only place the problem type is set; problemFeedback refuses to submit until
                // it has a value.
                feedbackBody.setProblemType(listStr.get(options1).toString());
            }
        });
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(listStr);
        pvOptions.show();
    }

    private void problemFeedback() {
        // The text is trimmed first, so input made only of spaces counts as empty, and a missing
        // problem type blocks submission too.
        if (TextUtils.isEmpty(editText.getText().toString().trim()) || TextUtils.isEmpty(feedbackBody.getProblemType())) {
            Toast toast = Toast.makeText(FeedbackActivity.this, "请完善信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            if (progressDialog == null)
                progressDialog = ProgressDialog.show(FeedbackActivity.this, null, "提交...");
            else
                progressDialog.show();
            // Clears ids left over from an earlier attempt so they are not sent twice.
            list.clear();
            if (imageList.size() > 0) {
                // Starts the upload chain at photo 0; flag is 0 here because every earlier chain
                // reset it when it ended.
                upFile(new File(imageList.get(0)));
            } else {
                submit();
            }
        }

    }

    private void submit() {
        feedbackBody.setProblemType(feedbackBody.getProblemType());
        feedbackBody.setContent(editText.getText().toString().trim());
        feedbackBody.setSoliderNumber(SpUtils.getEnployeeNumber());
        // When no photos are attached, list is empty, so the report goes out with no file ids.
        feedbackBody.setFileId(list);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .problemFeedback(feedbackBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors close the dialog and show a message.
                        L.e(e.toString());
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        ShowToast.show("提交失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // The server reports success as the string "true"; in any other case its
                        // error text is shown and the screen stays open so the user can retry.
                        if ("true".equals(result.getSuccess())) {
                            Toast toast = Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finish();
                        } else {
                            Toast toast = Toast.makeText(FeedbackActivity.this, result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Callback that receives a clicked view and its adapter position; the adapter stores one
     * through setOnClickListener.
     */
    public interface OnClickListener {

        void onClick(View view, int position);
    }

    /**
     * Binds each photo path in the shared list to a thumbnail with a delete button; it reads and
     * changes the same list the activity uploads from.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {

        private Context context;
        private List<String> list;

        public AttachmentAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        private OnClickListener mOnClickListener;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_gridview_photo, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Loads the local file directly from its path and scales it to fit the thumbnail view.
            Glide.with(FeedbackActivity.this).load(new File(list.get(position))).fitCenter().into(holder.imageView);
            holder.progress_bar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.progress_bar, View.GONE);
            // The label uses the 0-based position, so the first thumbnail reads 图0.
            holder.text.setText("图" + position);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Removing the entry from the shared list also removes the photo from
                    // imageList, so it will not be uploaded.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnClickListener(OnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView, del;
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
     * Sends one photo as a multipart form field named "file" with a generic binary type, then
     * either chains to the next photo or calls submit. For example, with 3 photos: 0 succeeds and
     * flag becomes 1, 1 succeeds and flag becomes 2, 2 succeeds and flag becomes 3, which is not
     * less than 3, so flag resets to 0 and submit posts all 3 ids.
     */
    private void upFile(final File file) {
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .loadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.toString());
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // Resets the chain so the next submit starts over from the first photo
                        // with no stale ids.
                        flag = 0;
                        list.clear();
                    }

                    @Override
                    public void onNext(UpFileBean upFileBean) {
                        if (upFileBean.isSuccess()) {
                            try {
                                Map<String, Object> map = new HashMap<>();
                                // The id the server returns in getData becomes one attachment
                                // entry under the key "fileId".
                                map.put("fileId", upFileBean.getData());
                                list.add(map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            flag++;
                            if (flag < imageList.size()) {
                                upFile(new File(imageList.get(flag)));
                            } else {
                                flag = 0;
                                submit();
                            }
                        } else {
                            // Shows the server's error when it gives one, otherwise a generic
                            // upload-failed message, and then ends the chain just as onError does.
                            ShowToast.show(upFileBean.getError() != null ? upFileBean.getError().toString() : "图片上传失败");
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            flag = 0;
                            list.clear();
                        }
                    }

                });
    }

    /**
     * 取得文件大小
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFileSize(File file) throws Exception {
        // A null file returns 0; otherwise the result is the byte count that available() reports
        // on a fresh stream. A missing file makes the FileInputStream constructor throw, and the
        // finally block closes the stream even if available() throws.
        long size = 0;
        if (file == null) {
            return size;
        } else {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }
}
