/*
 * Collects a parallel request for one work order. On start it loads the relation records already
 * filed for the order's storage location and work order code. If that list is empty, or no record
 * has status "0", it loads a two-level category picker: choosing a top-level category fetches its
 * children into a second grid. Up to four compressed photos, from camera, gallery or documents,
 * gather in imageList. Submitting uploads the photos one at a time, each success adding an
 * attachment id, and only after the last upload posts the relation with both categories, the
 * reason text and values read from SpUtils.
 */
package com.talvotec.module.detailhandle;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.adapter.AttachmentAdapter;
import com.talvotec.module.detailhandle.adapter.ParacellChildAdapter;
import com.talvotec.module.detailhandle.adapter.ParacellItemAdapter;
import com.talvotec.module.detailhandle.body.ParacellCreateBody;
import com.talvotec.module.detailhandle.body.ParacellDudyBean;
import com.talvotec.module.detailhandle.body.ParacellDutyBody;
import com.talvotec.module.detailhandle.body.ParallelBean;
import com.talvotec.module.detailhandle.body.ParallelBody;
import com.talvotec.module.main.adapter.ArtficialFileAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.service.TakePhotoBaseActivity;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.popupwindow.DialogPhotoChose;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImageUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 并联界面
 */
public class ParallelActivity extends TakePhotoBaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview_one)
    RecyclerView recycleviewOne;
    @BindView(R.id.recycleview_two)
    RecyclerView recycleviewTwo;
    @BindView(R.id.gendan)
    LinearLayout gendan;
    @BindView(R.id.paracell)
    LinearLayout paracell;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.para_edit)
    EditText paraEdit;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private List<String> list = new ArrayList<>();
    private String storagelocation;
    private String workno;
    private String industryCode;
    private String industryName;
    private String productcategoryname;
    private String productcategorycode;
    private ArtficialFileAdapter adapter;
    /**
     * Top-level categories from the searchType "0" query. initDuty replaces this reference with
     * the server list, and the click listener in setData indexes into it.
     */
    private List<ParacellDudyBean> paracellDudyBeanList = new ArrayList<>();
    /**
     * Child categories of the chosen top-level category. Each parent click reloads it from a
     * searchType "1" query.
     */
    private List<ParacellDudyBean> childDudyBeanList = new ArrayList<>();
    private ParacellItemAdapter paracellItemAdapter;
    private ParacellChildAdapter childItemAdapter;
    /**
     * Set to true in initData when any loaded record has status "0". That hides the category row
     * and skips the category load.
     */
    private boolean isFinish = false;

    @BindView(R.id.line_type)
    LinearLayout lineType;
    private Button sumbit;
    private EditText et_phenomenon;
    private DialogPhotoChose dialogPhotoChose;  //拍照弹出框
    private CompressConfig config;
    private CompressImageUtil compressImageUtil;
    /**
     * Paths of compressed images waiting to be uploaded, in the order they were added. The add
     * button refuses to open the picker once this holds four.
     */
    private List<String> imageList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    private TakePhoto takePhoto;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Camera output file path, written by take() and read back in onActivityResult for request
     * code 111.
     */
    private String filePath; //拍照存储路径
    private String workId;
    /**
     * Current top-level selection. Submit requires it to be non-null, and createRelation reads its
     * id, name and code.
     */
    private ParacellDudyBean paracellDudyBean;
    /**
     * Current child selection. It is reset to null whenever a new parent is clicked, so a child
     * from an older parent can never be submitted.
     */
    private ParacellDudyBean childDudyBean;
    /**
     * Filled by the upload chain in upFile and sent by createRelation. It is cleared before each
     * submit and on any upload failure.
     */
    private List<ParacellCreateBody.AttachmentBody> attachmentBodyList = new ArrayList<>();
    /**
     * Index of the next image to upload, which also counts the uploads that succeeded. It is reset
     * to 0 when the chain ends or fails.
     */
    private int flag= 0;
    /**
     * Intent extras are read after init() but before initData(), because the relation query and
     * the later create call both need storagelocation and workno. The adapters attached here wrap
     * empty lists so the grids and photo strip exist; initDuty later swaps in new adapters that
     * carry click listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInsatance) {
        super.onCreate(savedInsatance);
        setContentView(R.layout.activity_parallel);
        ButterKnife.bind(this);
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_phenomenon = (EditText) findViewById(R.id.et_phenomenon);
       init();
        storagelocation = getIntent().getStringExtra("storagelocation");
        workno = getIntent().getStringExtra("workno");
        industryCode = getIntent().getStringExtra("industryCode");
        industryName = getIntent().getStringExtra("industryName");
        productcategoryname = getIntent().getStringExtra("productcategoryname");
        productcategorycode = getIntent().getStringExtra("productcategorycode");
        paracellDudyBeanList.clear();
        childDudyBeanList.clear();
        paracellItemAdapter = new ParacellItemAdapter(ParallelActivity.this, paracellDudyBeanList);
        recycleviewOne.setAdapter(paracellItemAdapter);

        childItemAdapter = new ParacellChildAdapter(ParallelActivity.this, childDudyBeanList);
        recycleviewTwo.setAdapter(childItemAdapter);
        paraEdit.setText("");
        attachmentAdapter= new AttachmentAdapter(ParallelActivity.this,imageList);
        recycle.setAdapter(attachmentAdapter);
        initData();
        initTakePhoto();
    }

    /**
     * Gives the record list a vertical layout with dividers, both category grids three columns
     * with spacing, and the attachment strip a horizontal layout.
     */
    private void init() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleviewOne.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recycleviewOne.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));
        recycleviewTwo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recycleviewTwo.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds the compressor with a default CompressConfig. Camera capture goes through take() and
     * startActivityForResult. Gallery and document picks go through the base class's TakePhoto,
     * and their results arrive in takeSuccess.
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
                // 从相册中选择照片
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
     * Starts the system camera writing straight to a new file, so onActivityResult can compress
     * that file from filePath.
     */
    private void take() {
        String status = Environment.getExternalStorageState();
        // Without mounted external storage there is nowhere to put the photo, so only a toast is
        // shown.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            File filePath2 = new File(Environment.getExternalStorageDirectory(),
                    "TalvotecPhoto");
            if (!filePath2.exists()) {
                filePath2.mkdirs();// 创建照片的存储目录
            }
            // A millisecond timestamp in the name gives each capture its own file, for example
            // temp1700000000000.jpg.
            File file = new File(filePath2, "temp" + System.currentTimeMillis() + ".jpg");
            filePath = file.getAbsolutePath();// 获取相片的保存路径
            Uri imageUri = null;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // SDK_INT above M means Android 7.0 and later, where a plain file Uri cannot be handed
            // to another app. The file is shared through the FileProvider authority instead, with
            // read permission granted on the intent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //7.0以上要通过FileProvider将File转化为Uri
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this.getApplication(), "com.talvotec.fileprovider", file);
            } else {
                //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Request code 111 is the value onActivityResult checks before compressing filePath.
            startActivityForResult(intent, 111);
        } else {
            ShowToast.show(("没有内存卡"));
        }
    }

    /**
     * Queries existing relation records with a cancelable loading dialog, which is dismissed in
     * both onNext and onError. The result decides whether the category picker is offered.
     */
    private void initData() {
        showCancelableLoading();
        ParallelBody body = new ParallelBody();
        body.setHsitbStorageLocation(storagelocation);
        body.setWoCode(workno);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .queryRelationInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((DataTotalResult<ParallelBean> result) -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<ParallelBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show("加载失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<ParallelBean> parallelBeanDataTotalResult) {
                        dismissLoading();
                        // A response whose success field is not the string "true" shows its error
                        // text. A null data object does nothing at all.
                        if ("true".equals(parallelBeanDataTotalResult.getSuccess())) {
                            if (parallelBeanDataTotalResult.getData() != null) {
                                // With no records at all, the list is hidden and the top-level
                                // categories are loaded, though paracell and lineType keep their
                                // layout visibility.
                                if (parallelBeanDataTotalResult.getData().getRecords() == null || parallelBeanDataTotalResult.getData().getRecords().size() <= 0) {
                                    recycleview.setVisibility(View.GONE);
                                    initDuty(0, "");
                                } else {
                                   List<ParallelBean.RecordsBean> recordsBeanList= parallelBeanDataTotalResult.getData().getRecords();
                                    // Each record with status "0" is expanded and sets isFinish.
                                    // For example, statuses "1","0" expand the second record only
                                    // and hide the category row.
                                    for (ParallelBean.RecordsBean recordsBean:recordsBeanList) {
                                        if("0".equals(recordsBean.getStatus())){
                                            recordsBean.setExpand(true);
                                            isFinish = true;
                                        }else {
                                            recordsBean.setExpand(false);
                                        }
                                    }
                                    adapter = new ArtficialFileAdapter(ParallelActivity.this);
                                    adapter.setData(parallelBeanDataTotalResult.getData().getRecords(), storagelocation);
                                    recycleview.setAdapter(adapter);
                                    if (!isFinish) {
                                        paracell.setVisibility(View.VISIBLE);
                                        lineType.setVisibility(View.VISIBLE);
                                        initDuty(0, "");
                                    } else {
                                        lineType.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            ShowToast.show(parallelBeanDataTotalResult.getError());
                        }
                    }
                });
    }

    /**
     * type 0 fetches top-level categories. Any other type fetches the children of the given id
     * into the second grid.
     */
    private void initDuty(int type, String hsicrmAppDutytypeId) {
        ParacellDutyBody body = new ParacellDutyBody();
        if (type == 0) {
            body.setSearchType("0");
        } else {
            body.setSearchType("1");
            body.setHsicrmAppDutychildrenid(hsicrmAppDutytypeId);
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .queryRelationItem(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((DataTotalResult<List<ParacellDudyBean>> result) -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<List<ParacellDudyBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed load shows a message and leaves the previous grid contents in
                    // place.
                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("加载分类失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<List<ParacellDudyBean>> listDataTotalResult) {
                        if ("true".equals(listDataTotalResult.getSuccess())) {
                            if (listDataTotalResult.getData() != null) {
                                // A new adapter is built over the fresh list and setData is called
                                // after it, because the listener must be attached to the adapter
                                // now in the view. The one made in onCreate never receives a
                                // listener.
                                if (type == 0) {
                                    paracellDudyBeanList = listDataTotalResult.getData();
                                    paracellItemAdapter = new ParacellItemAdapter(ParallelActivity.this, paracellDudyBeanList);
                                    recycleviewOne.setAdapter(paracellItemAdapter);
                                    setData(0);
                                } else {
                                    // The child grid is made visible only once the first child
                                    // list arrives.
                                    recycleviewTwo.setVisibility(View.VISIBLE);
                                    childDudyBeanList = listDataTotalResult.getData();
                                    childItemAdapter = new ParacellChildAdapter(ParallelActivity.this, childDudyBeanList);
                                    childItemAdapter.notifyDataSetChanged();
                                    recycleviewTwo.setAdapter(childItemAdapter);
                                    setData(1);
                                }
                            }
                        } else {
                            ShowToast.show(listDataTotalResult.getError());
                        }
                    }
                });
    }

    /**
     * Wires item clicks on the adapter just built. type 0 handles parent clicks and any other
     * value handles child clicks.
     */
    private void setData(int type) {
        if (type == 0) {
            paracellItemAdapter.setOnItemClickListener(new ParacellItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    paracellDudyBean = paracellDudyBeanList.get(pos);
                    // Clearing the child selection before the child reload forces the user to pick
                    // a child that belongs to this parent.
                    childDudyBean = null;
                    initDuty(1, paracellDudyBeanList.get(pos).getHsicrmAppDutytypeId());
                }
            });
        } else {
            childItemAdapter.setOnClickListener(new ParacellChildAdapter.OnClickListener() {
                @Override
                public void onClick(View v, int pos) {
                    childDudyBean = childDudyBeanList.get(pos);
                }
            });
        }
    }

    /**
     * 上传图片
     */
    private void upFile(File file) {
        // Uploads one image as multipart field "file". The chain is recursive: each success starts
        // the next upload, so files go strictly in order.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part headPhoto = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .loadFile(headPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpFileBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors end the chain with no toast, discarding any attachments
                        // already uploaded, and re-enable submit so the user can try again.
                        L.e(e.toString());
                        flag = 0;
                        attachmentBodyList.clear();
                        submitBtn.setEnabled(true);
                    }

                    @Override
                    public void onNext(UpFileBean upFileBean) {
                        if (upFileBean.isSuccess()) {
                            // If building the attachment throws, that image is left out of the
                            // list but the chain still advances.
                            try {
                                ParacellCreateBody.AttachmentBody attachmentBody =  new ParacellCreateBody.AttachmentBody();
                                attachmentBody.setHsitbAttachmentname(file.getName());
                                attachmentBody.setHsitbObjectid(upFileBean.getData());
                                attachmentBodyList.add(attachmentBody);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            flag ++;
                            // For example, with three images the uploads run at index 0, 1 and 2;
                            // flag then reaches 3, which equals the size, so createRelation runs
                            // once.
                            if (flag<imageList.size()) {
                                upFile(new File(imageList.get(flag)));
                            }else {
                                flag = 0;
                                createRelation();
                            }
                        } else {
                            // A rejected upload stops the chain the same way as a network error,
                            // but with a toast.
                            ShowToast.show("上传失败");
                            flag = 0;
                            attachmentBodyList.clear();
                            submitBtn.setEnabled(true);
                        }
                    }
                });

    }

    /**
     * Expects both paracellDudyBean and childDudyBean to be non-null; onViewClicked checks this
     * before any path reaches here. Attachments are whatever the upload chain collected, or none
     * when there were no images.
     */
    private void createRelation() {
        ParacellCreateBody body = new ParacellCreateBody();
        body.setHsitbStorageLocation(storagelocation);
        body.setWoCode(workno);
        body.setContent(paraEdit.getText().toString().trim());
        body.setDutyParentId(paracellDudyBean.getHsicrmAppDutytypeId());
        body.setDutyParentDesc(paracellDudyBean.getHsicrmName());
        body.setDutyChildrenDesc(childDudyBean.getHsicrmName());
        body.setDutyChildrenId(childDudyBean.getHsicrmAppDutytypeId());
        // The starter's number, name and phone, the region and the service station all come from
        // SpUtils, not from this screen.
        body.setStartCode(SpUtils.getEnployeeNumber());
        body.setStartName(SpUtils.getEnployeeName());
        body.setStartPhone(SpUtils.getUserInfo().getHsicrm_mobilephone());
        body.setGmCode(SpUtils.getRegionCode());
        body.setGmName("");
        body.setIndustryCode(industryCode);
        body.setIndustryName(industryName);
        body.setDutyParentCode(paracellDudyBean.getHsicrmCode());
        body.setDutyChildrenCode(childDudyBean.getHsicrmCode());
        body.setSourceType("APP");
        body.setProductcategoryCode(productcategorycode);
        body.setProductcategoryName(productcategoryname);
        body.setServicestationName(SpUtils.getServicestationName());
        body.setServicestationCode(SpUtils.getOrgCode());
        body.setAttachments(attachmentBodyList);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .createRelation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(ParallelActivity.this, "并联失败:" + e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                        submitBtn.setEnabled(true);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        // On success the screen closes. On a server-side failure submit is
                        // re-enabled so the same form can be sent again.
                        if ("true".equals(stringDataTotalResult.getSuccess())) {
                            Toast.makeText(ParallelActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ParallelActivity.this, stringDataTotalResult.getError(), Toast.LENGTH_SHORT)
                                    .show();
                            submitBtn.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for this window when the activity leaves the foreground.
        InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_phenomenon.getWindowToken(),0);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();//取消
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);//失败
    }

    /**
     * Camera captures from the TakePhoto library are skipped here. Gallery and document picks are
     * compressed, and the result path is added to imageList.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);//成功
        if (!result.getImage().getFromType().equals(TImage.FromType.CAMERA)) { //相机拍照不需要再次压缩
            //图片压缩
            compressImageUtil.compress(result.getImage().getOriginalPath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgs) {
                    L.d("拍照压缩成功" + imgs);
                    //UI处理
                    imageList.add(imgs);
                    attachmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompressFailed(String imgs, String msg) {
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });
        }


    }

    @OnClick({R.id.image,R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The limit is checked only when the picker opens, so four images already added
                // block any fifth.
                if (imageList.size()>=4) {
                    Toast.makeText(ParallelActivity.this, "最多只能添加四张照片", Toast.LENGTH_SHORT).show();
                } else {
                    dialogPhotoChose.show();
                }
                break;
            case R.id.submit_btn:
                // Validation order is reason text, then parent category, then child category. The
                // first one missing stops the submit with a toast.
                if(TextUtils.isEmpty(paraEdit.getText().toString().trim())){
                    Toast.makeText(ParallelActivity.this, "请输入原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(paracellDudyBean==null){
                    Toast.makeText(ParallelActivity.this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(childDudyBean==null){
                    Toast.makeText(ParallelActivity.this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Earlier attachments are dropped so a retry never sends duplicates.
                attachmentBodyList.clear();
                // Submit stays disabled while uploads and the create call run. Each failure path
                // re-enables it, and success closes the screen.
                submitBtn.setEnabled(false);
                if(imageList.size()==0){
                    createRelation();
                }else {
                    // Only the first upload starts here; upFile starts each later one after the
                    // previous succeeds.
                    upFile(new File(imageList.get(0)));
                }

                break;
        }
    }

    /**
     * Handles only the camera intent started by take(). The super call passes other results on to
     * the base class, which serves the gallery and document picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if (resultCode == RESULT_OK && requestCode == 111) {
            compressImageUtil.compress(filePath, new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgs) {
                    L.d("拍照压缩成功" + imgs);
                    //UI处理
                    imageList.add(imgs);
                    attachmentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCompressFailed(String imgs, String msg) {
                    L.d("拍照压缩失败");
                    ShowToast.show("拍照压缩失败");
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
