/*
 * Loads a list of service records for the logged-in user's engineer id, shows one record in a
 * header and the rest as rows, and lets a photo be uploaded as an attachment of that header
 * record's station. onCreate binds the views and then runs initView, initData and initPicker. The
 * order matters because initData sets the adapter on the RecyclerView that initView looks up. When
 * the list loads, it picks out mainBean and roleBean; later they drive the history button, the
 * upload area's visibility, the extras passed to the work screen, and the attachment record. A
 * chosen or captured photo is compressed and uploaded as a file, and the returned URL is then
 * posted in a second request.
 */
package com.talvotec.module.service;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.ServiceWorkActivity;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.service.adapter.ServiceSoldierAdapter;
import com.talvotec.module.service.body.ServiceSoldierBean;
import com.talvotec.module.service.body.ServiceSoldierBody;
import com.talvotec.module.service.body.UpFileBean;
import com.talvotec.module.service.body.UpFileIdBody;
import com.talvotec.utils.DateUtils;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//服务兵
public class ServiceStationActivity extends TakePhotoBaseActivity {
  @BindView(R.id.tv_main_name)
  TextView tvMainName;
  @BindView(R.id.tv_start)
  TextView tvStart;
  @BindView(R.id.tv_end)
  TextView tvEnd;
  /**
   * One picker serves both date fields. show(view) records the clicked TextView, and onTimeSelect
   * receives that view as v.
   */
  private TimePickerView pvTime;
  private TakePhoto takePhoto;
  /**
   * The list the adapter displays. getSoldierList only appends to it and never clears it.
   */
  private List<ServiceSoldierBean> soldierBeans = new ArrayList<>();
  /**
   * The last record whose role is "100000000" or "100000001". It stays null until the list loads,
   * or if no record matches.
   */
  private ServiceSoldierBean mainBean;
  private RecyclerView rvServiceSoldier;
  @BindView(R.id.tv_main_id)
  TextView tvMainId;
  @BindView(R.id.ll_upload)
  LinearLayout llUpload;
  private ServiceSoldierAdapter adapter;
  CompressConfig config;
  CompressImageUtil compressImageUtil;
  private DialogPhotoChose dialogPhotoChose;
  private List<String> names;
  /**
   * Path of the camera's output file. take sets it, and onActivityResult reads it when request 111
   * returns.
   */
  private String filePath;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_history)
  TextView tvHistory;
  /**
   * The last record whose role is exactly "100000001". Its employee number is passed to the work
   * screen as "master".
   */
  private ServiceSoldierBean roleBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_station);
    ButterKnife.bind(this);
    // initView must run before initData, because initData uses the RecyclerView that initView
    // finds.
    initView();
    initData();
    initPicker();
  }

  private void initData() {
    takePhoto = getTakePhoto();
    config = new CompressConfig.Builder().create();
    compressImageUtil = new CompressImageUtil(mContext, config);
    // Each choice dismisses the dialog first. Capture goes through take, which stores the file
    // path. Gallery and documents go through TakePhoto and return in takeSuccess.
    dialogPhotoChose = new DialogPhotoChose(this, new DialogPhotoChose.OnPhotoChoseClickListener() {
      @Override public void clickCapture() {
        dialogPhotoChose.dismiss();
        take();
      }

      @Override public void clickGallery() {
        dialogPhotoChose.dismiss();
        takePhoto.onPickFromGallery();
      }

      @Override public void clickDocuments() {
        dialogPhotoChose.dismiss();
        takePhoto.onPickFromDocuments();
      }
    });
    names = new ArrayList<>();
    for (int i = 0; i < 9; i++) {
      names.add(i + "");
    }
    adapter = new ServiceSoldierAdapter(this, soldierBeans);
    rvServiceSoldier.setAdapter(adapter);
    adapter.setOnClickListener(new ServiceSoldierAdapter.OnClickListener() {
      // Only rows whose star level is "100000006" open the work screen; taps on other rows do
      // nothing. The current text of both date fields is passed as the range.
      @Override public void onClick(View v, int position) {
        if ("100000006".equals(soldierBeans.get(position).getHsicrm_svstarlevel())) {
          Intent intent = new Intent(ServiceStationActivity.this, ServiceWorkActivity.class);
          intent.putExtra("no", soldierBeans.get(position).getHsicrm_servicestationcode());
          intent.putExtra("employeenumber", soldierBeans.get(position).getHsicrm_employeenumber());
          intent.putExtra("start", tvStart.getText().toString());
          intent.putExtra("end", tvEnd.getText().toString());
          intent.putExtra("name", soldierBeans.get(position).getHsicrm_name());
          if (roleBean != null) {
            intent.putExtra("master", roleBean.getHsicrm_employeenumber());
          }
          startActivity(intent);
        }
      }
    });
    getSoldierList();
  }

  private void initView() {
    rvServiceSoldier = (RecyclerView) findViewById(R.id.rv_service_soldier);
    // A span count of 1 with vertical orientation lays the rows out as a plain vertical list.
    rvServiceSoldier.setLayoutManager(new GridLayoutManager(this, 1, 1, false));
    rvServiceSoldier.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 0));
    // The default range runs from seven days ago through today.
    tvStart.setText(getPastDate(7));
    tvEnd.setText(DateUtils.dateToString(new Date()));
  }

  //取 past 天前的日期
  public static String getPastDate(int past) {
    Calendar calendar = Calendar.getInstance();
    // Subtracts from the day of the year. Calendar is lenient by default, so a result below 1
    // rolls into the previous year. For example, day 3 minus 7 gives day -4, which resolves to one
    // of the last days of the prior year.
    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
    Date pastDate = calendar.getTime();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(pastDate);
  }

  private void getSoldierList() {
    // The loading indicator is dismissed in onNext or onError; onCompleted does nothing.
    showCancelableLoading();
    ServiceSoldierBody body = new ServiceSoldierBody();
    body.setHsicrm_se_serviceengineerid(SpUtils.getUserInfo().getHsicrm_se_serviceengineerid());
    RetrofitFactory.getInstance()
        .getCustomHaierAPi(HttpConstant.URL_MASTER)
        .getServiceSoldierList(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceSoldierBean>>>() {

          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            dismissLoading();
            L.e(e.toString());
          }

          @Override public void onNext(UnilifeTotalResult<List<ServiceSoldierBean>> data) {
            dismissLoading();
            if ("true".equals(data.getFlag())) {
              //  hsicrm_servicemanrole 100000000 100000001
              for (ServiceSoldierBean bean : data.getValues()) {
                if ("100000000".equals(bean.getHsicrm_servicemanrole()) || "100000001".equals(
                    bean.getHsicrm_servicemanrole())) {
                  mainBean = bean;
                }
              }
              for (ServiceSoldierBean bean : data.getValues()) {
                if ("100000001".equals(bean.getHsicrm_servicemanrole())) {
                  roleBean = bean;
                }
              }
              if (mainBean != null) {
                // The header record is removed from the response before the rows are added, so it
                // appears only in the header views and not as a row.
                data.getValues().remove(mainBean);
                tvMainName.setText(mainBean.getHsicrm_name());
                tvMainId.setText(mainBean.getHsicrm_servicevehiclecode());
                // The upload area is visible only when the header record's employee number equals
                // the stored one. INVISIBLE, unlike GONE, keeps its space in the layout.
                if (mainBean.getHsicrm_employeenumber().equals(SpUtils.getEnployeeNumber())) {
                  llUpload.setVisibility(View.VISIBLE);
                  VdsAgent.onSetViewVisibility(llUpload, View.VISIBLE);
                } else {
                  llUpload.setVisibility(View.INVISIBLE);
                  VdsAgent.onSetViewVisibility(llUpload, View.INVISIBLE);
                }
              }
              soldierBeans.addAll(data.getValues());
              adapter.notifyDataSetChanged();
            } else {
              ShowToast.show(data.getMsg());
            }
          }
        });
  }

  @OnClick({
      R.id.iv_back, R.id.tv_history, R.id.tv_start, R.id.tv_end, R.id.spart_reply3,
      R.id.spart_reply33, R.id.spart_reply333, R.id.ll_upload
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_history:
        // Opening the history needs a header record that has a station id; otherwise a toast is
        // shown and nothing opens.
        if (mainBean==null||mainBean.getHsicrm_ss_servicestationid()==null){
          ShowToast.show("没有主服务兵");
          return;
        }
        Intent intent = new Intent(mContext,ServiceUpLoadHistoryActivity.class);
        intent.putExtra("id",mainBean.getHsicrm_ss_servicestationid());
        startActivity(intent);

        break;
      case R.id.tv_start:
        // show(tvStart) marks which TextView receives the selection. setDate resets the wheels to
        // the current date on every open.
        pvTime.show(tvStart);
        pvTime.setDate(Calendar.getInstance());
        break;
      case R.id.tv_end:
        pvTime.show(tvEnd);
        pvTime.setDate(Calendar.getInstance());
        break;
      case R.id.spart_reply3:
        break;
      case R.id.spart_reply33:
        break;
      case R.id.spart_reply333:
        break;
      case R.id.ll_upload:
        dialogPhotoChose.show();
        VdsAgent.showDialog(dialogPhotoChose);
        break;
    }
  }

  @Override public void takeCancel() {
    super.takeCancel();
  }

  @Override public void takeFail(TResult result, String msg) {
    super.takeFail(result, msg);
  }

  @Override public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    // Only non-camera images are compressed and uploaded here. Photos from take come back through
    // onActivityResult with request 111 instead.
    if (!result.getImage().getFromType().equals(TImage.FromType.CAMERA)){
      compressImageUtil.compress(result.getImage().getOriginalPath(),
          new CompressImageUtil.CompressListener() {
            @Override public void onCompressSuccess(String imgPath) {
              L.d("拍照压缩成功" + imgPath);
              File file = new File(imgPath);
              upFile(file);
            }

            @Override public void onCompressFailed(String imgPath, String msg) {
              L.d("拍照压缩失败");
              ShowToast.show("拍照压缩失败");
            }
          });
    }

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result for request 111, the code used by take, is handled here. super runs
    // afterward in every case, so the base class still gets its own results.
    if (resultCode == RESULT_OK) {
      if (requestCode == 111) {
        compressImageUtil.compress(filePath, new CompressImageUtil.CompressListener() {
          @Override public void onCompressSuccess(String imgPath) {
            L.d("拍照压缩成功" + imgPath);
            File file = new File(imgPath);
            upFile(file);
          }

          @Override public void onCompressFailed(String imgPath, String msg) {
            L.d("拍照压缩失败");
            ShowToast.show("拍照压缩失败");
          }
        });
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void take() {
    // The photo is saved in a folder on external storage, so the storage must be mounted.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      final File path = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
      if (!path.exists()) {
        path.mkdirs();
      }
      // The timestamp in the name gives each shot its own file.
      final File file = new File(path, "temp" + System.currentTimeMillis() + ".jpg");
      filePath = file.getAbsolutePath();//获取相片的保存路径
      Uri imageUri;
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      if (Build.VERSION.SDK_INT > 23) {//如果大于7.0使用共享文件，
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageUri =
            FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", file);
      } else {
        imageUri = Uri.fromFile(file);
      }
      intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

      // 111 is the request code that onActivityResult checks for.
      this.startActivityForResult(intent, 111);
    } else {
      ShowToast.show("没有内存卡");
    }
  }

  private void upFile(File file) {
    // The loading indicator spans both requests. This request's onNext does not dismiss it;
    // upFileId's callbacks or this request's onError do.
    showCancelableLoading("正在上传");
    // The file is sent as raw bytes in a multipart part named "file", carrying the file's own
    // name.
    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/octet-stream"), file);
    MultipartBody.Part body =
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    RetrofitFactory.getInstance()
        .getCustomHaierAPi(HttpConstant.URL_FILE)
        .upFile(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UpFileBean>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            dismissLoading();
            L.e(e.toString());
            ShowToast.show("上传失败");
          }

          @Override public void onNext(UpFileBean upFileBean) {
            if (upFileBean.isSuccess()) {
              // The returned data string is used as the attachment URL in the second request.
              upFileId(upFileBean.getData());
            } else {
              ShowToast.show("失败");
            }
          }
        });
  }

  /**
   * Posts an attachment record that ties the uploaded URL to the header record's station id. The
   * header record's name is used as the creator, and the current time as the creation time.
   */
  private void upFileId(String attachmentUrl) {
    UpFileIdBody body = new UpFileIdBody();
    body.setHsicrm_objectid(mainBean.getHsicrm_ss_servicestationid());
    body.setHsicrm_objectname("hsicrm_se_serviceengineer");
    body.setHsicrm_createdby(mainBean.getHsicrm_name());
    body.setHsicrm_attachmenturl(attachmentUrl);
    body.setHsicrm_createdon(DateUtils.longDataToString(System.currentTimeMillis()));
    RetrofitFactory.getInstance()
        .getCustomHaierAPi(HttpConstant.URL_MASTER)
        .upFileId(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            dismissLoading();
            L.e(e.toString());
            ShowToast.show("上传失败");
          }

          @Override public void onNext(UnilifeTotalResult<String> data) {
            dismissLoading();
            if ("true".equals(data.getFlag())) {
              ShowToast.show("上传成功");
            } else {
              ShowToast.show("上传失败");
            }
          }
        });
  }

  private void initPicker() {
    Calendar startDate = Calendar.getInstance();
    // Calendar months start at 0, so month 1 here is the second month of the year.
    startDate.set(2010, 1, 1);
    //结束时间
    Calendar endDate = Calendar.getInstance();

    pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调
        // v is the view passed to show, so the chosen date lands in whichever field opened the
        // picker.
        TextView tv = (TextView) v;
        tv.setText(DateUtils.dateToString(date));
      }
    })
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setDate(Calendar.getInstance())
        .setType(new boolean[] { true, true, true, false, false, false })
        .setLabel("年", "月", "日", "", "", "")
        .isCenterLabel(false)
        .setDividerColor(Color.DKGRAY)
        .setContentSize(17)
        .setDecorView(null)
        .build();
  }
}
