package com.talvotec.module.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderAirProcessActivity extends TitleBarActivity
        implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_product_no)
    TextView prodNO;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    private EditText et_no_nei_x;
    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    private String actualServiceType = "";
    List<String> arrayPhotoDescribe = null;


    private WorkHandleBody workHandleBody;
    private WorkDetailBean workDetailBean;
    private WorkHandleEntity workHandleEntity;

    private AMapLocation currAMap;
    private double currLatitude;
    private double currLongitude;


    private void handleSerCategoryDate(List<ServCategoryBean> dataList) {
        //显示实际服务单类型（补充）
        String actualServiceCode = workHandleBody.getHsicrm_actualservicetypecode();
        if (!TextUtils.isEmpty(actualServiceCode)) {
            if (dataList != null && dataList.size() > 0) {

                // T04, T05 and T09 get fixed names and do not need to appear in dataList. Even so,
                // they are only applied when dataList is non-empty.
                switch (actualServiceCode) {
                    case "T04":
                        addTypeCode(actualServiceCode, "退机");
                        break;

                    case "T05":
                        addTypeCode(actualServiceCode, "换机");
                        break;

                    case "T09":
                        addTypeCode(actualServiceCode, "维修（中转库）");
                        break;

                    default:
                        // Other codes must match a category in dataList, or nothing is set. If
                        // several categories share the code, each one is applied and the last
                        // wins.
                        for (ServCategoryBean bean : dataList) {
                            if (actualServiceCode.equals(bean.getHsicrm_servicecategorycode())) {
                                workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                                workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                                WorkOrderHandleDao.updateData(workHandleEntity);

                                filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                                setTalvotecPhoto();
                                actualServiceType = bean.getHsicrm_servicecategoryname();
                                setSriCodeListener(bean.getHsicrm_servicecategoryname());
                            }
                        }
                        break;
                }

            }
        }


    }

    private void addTypeCode(String code, String name) {
        workHandleEntity.setHsicrm_actualservicetypecode(code);
        workHandleEntity.setHsicrm_actualservicetypename(name);
        WorkOrderHandleDao.updateData(workHandleEntity);

        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
        setTalvotecPhoto();
        actualServiceType = name;
        setSriCodeListener(name);

    }

    private void handleSermodeDate(List<ServiceWayBean> dataList) {
        //显示实际服务方式（补充）
        String actualServiceMode = workHandleBody.getHsicrm_actualservicemodecode();

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String current;
        // Code 1000 uses the geocoder's formatted address. Any other code falls back to the raw
        // longitude and latitude text.
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            current = regeocodeAddress.getFormatAddress();
        } else {
            current = "位置（经：" + currLongitude + "，纬：" + currLatitude + ")";
        }

        // Straight-line distance from the current fix to the customer's stored coordinates. Both
        // stored strings must parse as numbers, or parseDouble throws before the mark is drawn.
        // LatLng takes latitude first.
        float distance = AMapUtils.calculateLineDistance(new LatLng(currLatitude, currLongitude),
                new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()),
                        Double.parseDouble(workDetailBean.getHsicrm_longitude())));

        createMarkBitmap(current, currAMap, distance, workDetailBean.getHsicrm_consumeraddr());

    }


    /***************************************************************************
     *************************************照相机*******************************
     ****************************************************************************/
    private String mCameraFilePath;

    AttachmentEntityDao attachmentEntityDao;
    private int markFlag = 0;
    private ArrayList<String> attachmentList = new ArrayList<>();//附件列表
    private AttachmentAdapter attachmentAdapter;
    /**
     * An empty description falls back to the "photo" prefix in openCamera.
     */
    private String currAttachText;//当前附件描述，用作照片文件名前缀


    //删除附件记录
    private void delAttach(String photoPath) {
        // "Attach" is the empty-slot placeholder from setTalvotecPhoto and has no database record, so
        // it is skipped.
        if (!TextUtils.isEmpty(photoPath) && !"Attach".equals(photoPath)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }

            // markFlag 0 or 2 removes the local record. Only the first record with this path is
            // handled. Status "1" also asks the server to delete the file, and the local delete
            // then runs without waiting for that request.
            if (markFlag == 0||markFlag==2) {
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(
                        AttachmentEntityDao.Properties.FileStr.eq(photoPath)).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    if ("1".equals(attachmentEntityList.get(0).getStatus())) {
                        deleteAuthFile(attachmentEntityList.get(0));
                    }
                    attachmentEntityDao.delete(attachmentEntityList.get(0));

                }
            } else if (markFlag == 1) {
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(
                        AttachmentEntityDao.Properties.FileStr.eq(photoPath)).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    attachmentEntityList.get(0).setWorkNo("0");
                    attachmentEntityList.get(0).setStatus("0");
                    attachmentEntityDao.update(attachmentEntityList.get(0));

                }
            }
        }

    }

    private void deleteAuthFile(AttachmentEntity entity) {
        // Fire-and-forget request. Results and errors are ignored, so a failed server delete
        // leaves no trace here.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).deleteAuthFile(entity.getPhoneId(), entity.getWorkId(), entity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(integerD -> Observable.just(integerD))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                    }
                });
    }

    //重置照相文字和图片
    private synchronized void setTalvotecPhoto() {
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            // Pads attachmentList with "Attach" placeholders until there is one slot per photo
            // description. For example, 3 descriptions and 1 stored path add 2 placeholders, and
            // fileList becomes "path,Attach,Attach". The list is never shortened here.
            if (arrayPhotoDescribe.size() > attachmentList.size()) {
                int i = Math.max(attachmentList.size(), 0);
                for (; i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }

                StringBuilder stringBuilder = new StringBuilder();
                for (String s : attachmentList) {
                    stringBuilder.append(s).append(",");
                }
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);

                attachmentAdapter.handleAttachmentText(attachmentList);
            }

        } else {
            // With no descriptions, the placeholders are stripped and only real paths are
            // persisted and shown.
            if (attachmentList.size() > 0) {
                List<String> sublist = new ArrayList<>();
                for (String s : attachmentList) {
                    if ("Attach".equals(s)) {
                        sublist.add(s);
                    }
                }
                if (sublist.size() > 0) {
                    attachmentList.removeAll(sublist);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : attachmentList) {
                    stringBuilder.append(s).append(",");
                }
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);

                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        }
    }


    //开启相机
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileStr = "photo";
            if (!StringUtil.isEmpty(currAttachText)) {
                fileStr = currAttachText;
            }
            // The name is the current attachment description (or "photo") plus a millisecond
            // timestamp, so repeated shots for the same slot do not overwrite each other.
            File file = new File(dir, fileStr + "-" + System.currentTimeMillis() + ".jpg");
            // Kept so the result for request 102 can find the file, because the camera returns no
            // path when EXTRA_OUTPUT is set.
            mCameraFilePath = file.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //Android 7.0 及以上通过 FileProvider 提供 Uri
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This authority must match the FileProvider declared for the app, or
                // getUriForFile throws.
                uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request codes 102 (camera) and 103 (album) must stay in step with the result
            // handler.
            startActivityForResult(intent, 102);
        } else {
            Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    //开启相册
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, 103);
    }

    private void orderIdentifyWork() {
        // Each setVisibility is repeated to VdsAgent so the tracking SDK records the change. Keep
        // the two calls paired.
        layout_product_nop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
        // The serial number must be letters and digits only and must mix both. For example, "AB12"
        // passes, while "1234", "ABCD" and "AB-12" fail. Only a passing number is shown and
        // locked; anything else clears both fields.
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            // Only the "安装" service type checks the binding for this serial.
            if ("安装".equals(actualServiceType)) {
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }

            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);

            // Only this serial prefix combined with the "鉴定（用户）" type shows the secondary serial
            // rows, relabelled for the ink cartridge. Every other combination hides all three
            // secondary layouts.
            if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && "鉴定（用户）".equals(actualServiceType)) {
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                //显示主次序列号
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");


                List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                // The main serial is removed from this list in place, and that change stays in
                // workHandleBody. Requiring more than one entry means at least one remains after
                // the removal, so get(0) below has an element.
                if (product_code != null && product_code.size() > 1) {
                    WorkHandleBody.ProductCode delCode = null;
                    for (WorkHandleBody.ProductCode productCode : product_code) {
                        if (productCode.getHsicrm_serialnumber().equals(workHandleBody.getHsicrm_serialnumber())) {
                            delCode = productCode;
                        }
                    }
                    if (delCode != null) {
                        product_code.remove(delCode);
                    }

                    layoutProductExternal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                    layoutProductNei.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                    if (!TextUtils.isEmpty(product_code.get(0).getHsicrm_serialnumber())
                            && product_code.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(product_code.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(product_code.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }

            } else {
                layout_product_nox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);
            }

        } else {
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }

    /**
     * Locking the serial field swaps prodNO for tv_no_dell, so exactly one of the two is visible.
     */
    private void setEnableSerialnumber(boolean enabled) {
        et_product_no.setEnabled(enabled);
        if (enabled) {
            prodNO.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(prodNO, View.VISIBLE);
            tv_no_dell.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_dell, View.GONE);
        } else {
            prodNO.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(prodNO, View.GONE);
            tv_no_dell.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_dell, View.VISIBLE);
        }
    }

    /**
     * Same swap for the secondary serial, which also locks the secondary model field.
     */
    private void setEnableSerialnumberNeiX(boolean enabled) {
        et_no_nei_x.setEnabled(enabled);
        prodModelNei.setEnabled(enabled);
        if (enabled) {
            tv_no_nei_x.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.VISIBLE);
            tv_no_nei_x_del.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.GONE);
        } else {
            tv_no_nei_x.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.GONE);
            tv_no_nei_x_del.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.VISIBLE);
        }
    }


    private void delSerialnuberWorkHandleBody(String serialnumber) {
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        // Only the last entry with a matching serial is picked for removal. getProduct_code() must
        // not be null here.
        WorkHandleBody.ProductCode delCode = null;
        for (WorkHandleBody.ProductCode productCode : product_code) {
            if (productCode.getHsicrm_serialnumber().equals(serialnumber)) {
                delCode = productCode;
            }
        }
        if (delCode != null) {
            product_code.remove(delCode);
        }

    }

    private void updataSerialnumberNei() {
        List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
        String serialnumberNei = workHandleEntity.getHsicrm_serialnumber01();
        if (!TextUtils.isEmpty(serialnumberNei)) {
            //复制一份列表，避免改动原列表
            productCodeList = new ArrayList<>(workHandleBody.getProduct_code());
            WorkHandleBody.ProductCode delCode = null;
            for (WorkHandleBody.ProductCode productCode : productCodeList) {
                if (productCode.getHsicrm_serialnumber().equals(serialnumberNei)) {
                    delCode = productCode;
                }
            }
            if (delCode != null) {
                productCodeList.remove(delCode);
            }
        }

        // Joins the remaining serials and model codes in the same order, comma-separated. For
        // example, serials A1,B2,C3 with serial01 B2 give "A1,C3". An empty list gives "" for
        // both. The fields are set on workHandleEntity but not saved here.
        String snStr = "";
        String psnStr = "";
        if (productCodeList.size() > 0) {
            String sn = "";
            String psn = "";
            for (WorkHandleBody.ProductCode productCode : productCodeList) {
                sn = sn + productCode.getHsicrm_serialnumber() + ",";
                psn = psn + productCode.getHsicrm_productmodelcode() + ",";
            }
            snStr = sn.substring(0, sn.length() - 1);
            psnStr = psn.substring(0, psn.length() - 1);

        }

        workHandleEntity.setHsicrm_serialnumber02(snStr);
        workHandleEntity.setHsicrm_productmodelcode02(psnStr);
    }

}
