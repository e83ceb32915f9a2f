package com.talvotec.module.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.ChoiceItemAdapter;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EnumOrderChoiceType;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.detail.trouble.ItemBean;
import com.talvotec.module.detail.trouble.TroubleCompPopView;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SystemUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for handling one work order. The body holds values to submit, and the entity is the local
 * copy saved through WorkOrderHandleDao. Selection handlers update both, and most end by saving
 * the entity.
 */
public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_service_way)
    TextView serviceWay;
    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    @BindView(R.id.tv_binding)
    TextView tv_binding;
    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;

    private PopupWindow mPopWindow;

    private EnumOrderChoiceType currChoiceType;

    //实际服务类型 用于判定编辑项目
    private String actualServiceType = "";

    private double currLongitude;
    private double currLatitude;
    private AMapLocation currAMap;
    private String currAttachText;

    //故障模块
    private TroubleCompPopView troubleCompView;


    private WorkDetailBean workDetailBean;

    private AttachmentAdapter attachmentAdapter;

    private ArrayList<String> attachmentList = new ArrayList<String>();
    private int markFlag = 0;

    List<String> arrayPhotoDescribe = null;

    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;

    private String mCameraFilePath;

    //是否需要补充附件
    private boolean isZeroMark = false;

    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    /**
     * Routes a picked item by the pending choice type: "0" is service type, "1" is service way,
     * "7" is the unbound reason. Any other code, or no pending type, is ignored.
     */
    public void onOptionsSelect(ItemBean bean) {
        if (currChoiceType == null) return;
        switch (currChoiceType.getCode()) {
            case "0":
                handleSerCategorySelected(bean);
                break;
            case "1":
                handleSerWaySelected(bean);
                break;
            case "7":
                handleBindingSlelected(bean);
                break;
        }
        // Clears the pending type so a later pick without a new choice type does nothing.
        currChoiceType = null;
    }

    private void handleSerCategorySelected(ItemBean bean) {
        serviceType.setText(bean.name);

        //清空选择了选择了安装和不是安装做出的改变
        if ("安装".equals(actualServiceType)) {
            //原来是安装类型的
            if (!"安装".equals(bean.name)) {
                //当前选择不是安装
                NetUtil.isAirConditioner(prodKinds.getText().toString().trim());
            }
        } else {
            //原来是不是安装类型的
            if ("安装".equals(bean.name)) {//当前选择了安装
                // Switching from another type to 安装 clears serial number, model code, model name
                // and product codes, but only for air conditioners.
                boolean res = NetUtil.isAirConditioner(prodKinds.getText().toString().trim());
                //是否为空调
                if (res) {
                    //机身码
                    workHandleBody.setHsicrm_serialnumber("");

                    //产品型号定义编号
                    workHandleBody.setHsicrm_productmodelcode("");

                    //设备型号HSICRM_PRODUCTMODELNAME
                    workHandleBody.setHsicrm_productmodelname("");

                    //产品编号
                    workHandleBody.getProduct_code().clear();
                }

                // Only runs when a service way was already chosen. The way code is cleared in both
                // body and entity.
                if (!TextUtils.isEmpty(serviceWay.getText().toString())) {
                    //服务方式
                    if (!"上门".equals(serviceWay.getText().toString()) || !"单程拉送".equals(serviceWay.getText().toString())) {
                        serviceWay.setText("");
                    }
                    //实际服务方式编码
                    workHandleBody.setHsicrm_actualservicemodecode("");
                    workHandleEntity.setHsicrm_actualservicemodecode("");
                    workHandleEntity.setHsicrm_actualservicemodename("");
                }
            }
        }


        // Any type other than 安装 hides the binding row and marks the order as bound with no
        // unbound reason.
        if (!"安装".equals(bean.name)) {
            layout_binding.setVisibility(View.GONE);
            workHandleBody.setHsicrm_isbound(true);
            workHandleBody.setHsicrm_unboundreasonname("");
        }

        // The body gets only the code. The entity also keeps the name for local display.
        workHandleBody.setHsicrm_actualservicetypecode(bean.code);
        workHandleEntity.setHsicrm_actualservicetypecode(bean.code);
        workHandleEntity.setHsicrm_actualservicetypename(bean.name);


        //设置SRI type 和code
        setSriCodeListener(bean.name);

        // Trouble components depend on the service type, so they are rebuilt from scratch.
        troubleCompView.reset();
        layoutTroubleComp.removeAllViews();
        addTroubleComp();

        //结单必须附件 筛选
        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());

        // attachmentList mixes real entries with "Attach" placeholder slots. The placeholders are
        // rebuilt so the list is at least as long as arrayPhotoDescribe. With 3 descriptions and
        // [a, Attach, Attach, b], the placeholders are dropped to give [a, b], then one is added
        // to give [a, b, Attach]. Nothing changes when the two sizes already match.
        String fileList = "";
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            if (arrayPhotoDescribe.size() != attachmentList.size()) {
                List<String> cList = new ArrayList<>();
                for (String p : attachmentList) {
                    if ("Attach".equals(p)) {
                        cList.add(p);
                    }
                }
                if (cList.size() > 0) {
                    attachmentList.removeAll(cList);
                }

                if (arrayPhotoDescribe.size() > attachmentList.size()) {
                    // The size is captured before the loop because add() grows the list. Reading
                    // size() in the loop condition would add too few slots.
                    int step = attachmentList.size();
                    for (int i = 0; i < arrayPhotoDescribe.size() - step; i++) {
                        attachmentList.add("Attach");
                    }
                }
                for (String s : attachmentList) {
                    fileList += s + ",";
                }
                // Drops the trailing comma. An empty list leaves the saved file list unchanged.
                if (fileList.length() > 0) {
                    workHandleEntity.setFileList(fileList.substring(0, fileList.length() - 1));
                }
                attachmentAdapter.handleAttachmentText(attachmentList);
            }

        } else {
            //去除掉所有的Attach
            if (attachmentList.size() > 0) {
                List<String> cList = new ArrayList<>();
                for (String p : attachmentList) {
                    if ("Attach".equals(p)) {
                        cList.add(p);
                    }
                }
                if (cList.size() > 0) {
                    attachmentList.removeAll(cList);
                }

                for (String s : attachmentList) {
                    fileList += s + ",";
                }
                if (fileList.length() > 0) {
                    workHandleEntity.setFileList(fileList.substring(0, fileList.length() - 1));
                }
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        }

        showVideoComponent(bean.code);
        // Saves after all fields and the file list above are set.
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    /**
     * Clears service type and way together, on screen, in the body and in the saved entity.
     */
    private void clearTypeAndWay() {
        serviceType.setText("");
        serviceWay.setText("");

        workHandleBody.setHsicrm_actualservicemodecode("");
        workHandleBody.setHsicrm_actualservicetypecode("");

        //Entity
        workHandleEntity.setHsicrm_actualservicemodecode("");
        workHandleEntity.setHsicrm_actualservicemodename("");
        workHandleEntity.setHsicrm_actualservicetypecode("");
        workHandleEntity.setHsicrm_actualservicetypename("");
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    /**
     * A new way changes which closing attachments are required, so the filter and photo setup run
     * again before saving.
     */
    private void handleSerWaySelected(ItemBean bean) {
        serviceWay.setText(bean.name);
        workHandleBody.setHsicrm_actualservicemodecode(bean.code);

        workHandleEntity.setHsicrm_actualservicemodecode(bean.code);
        workHandleEntity.setHsicrm_actualservicemodename(bean.name);
        //结单必须附件 筛选
        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
        setTalvotecPhoto();
        WorkOrderHandleDao.updateData(workHandleEntity);

    }

    /**
     * The unbound reason goes only to the body and label. The entity is neither updated nor saved
     * here.
     */
    private void handleBindingSlelected(ItemBean bean) {
        workHandleBody.setHsicrm_unboundreasoncode(bean.code);
        workHandleBody.setHsicrm_unboundreasonname(bean.name);
        tv_binding.setText(bean.name);
    }

    /**
     * ***************** 高德地图 设置 ****************
     */
    /**
     * 定位结果回调
     *
     * @param location 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        String Choose_address = "";
        if (null != location) {
            //解析定位结果
            if (location.getErrorCode() == 0) {//定位成功回调处理信息
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // A fix with coordinates but no address starts an async reverse geocode with a 200
                // m radius. onRegeocodeSearched makes the mark from the saved coordinates, so this
                // returns to avoid a second mark.
                if (TextUtils.isEmpty(location.getAddress()) && longitude != 0 && latitude != 0) {
                    currLongitude = longitude;
                    currLatitude = latitude;
                    currAMap = location;
                    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currLatitude, currLongitude), 200, "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                    return;
                }
                String address_txt = "";
                if (TextUtils.isEmpty(location.getAddress())) {
                    address_txt = "位置（经：" + longitude + "，纬：" + latitude + ")";
                } else {
                    address_txt = location.getAddress();
                }
                if (workDetailBean != null) {
                    LatLng pointOne = new LatLng(latitude, longitude);
                    // The order's latitude and longitude must be numeric strings, or parseDouble
                    // throws.
                    LatLng pointTwo = new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude()));

                    // Straight-line distance in metres between the technician and the order
                    // location.
                    float distance = AMapUtils.calculateLineDistance(pointOne, pointTwo);
                    // Supplement mode appends this address and these coordinates to entitySupple's
                    // photo address. It then creates the attachment instead of a marked bitmap and
                    // clears the flag. entitySupple must be set whenever isZeroMark is true.
                    if (isZeroMark) {
                        String location_manish = location.getAddress() + " 经度:" + longitude + ",纬度:" + latitude;
                        String photoaddr = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr + location_manish);
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }

                    createMarkBitmap(address_txt, location, distance, workDetailBean.getHsicrm_consumeraddr());
                } else {
                    LatLng pointOne = new LatLng(latitude, longitude);
                    LatLng pointTwo = new LatLng(Double.parseDouble(workHandleEntity.getHsicrm_latitude()), Double.parseDouble(workHandleEntity.getHsicrm_longitude()));

                    float distance = AMapUtils.calculateLineDistance(pointOne, pointTwo);
                    // Choose_address is still empty here, so an order without a consumer address
                    // gets an empty one.
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                        createMarkBitmap(address_txt, location, distance, Choose_address);
                    } else {
                        createMarkBitmap(address_txt, location, distance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
            } else {
                //定位失败
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
                // On failure the distance stays 0 unless order details exist. The error result's
                // coordinates are still used.
                float distance = 0;
                if (workDetailBean != null) {
                    distance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }

                if (TextUtils.isEmpty(location.getAddress())) {
                    Choose_address = "位置（经：" + location.getLongitude() + "，纬：" + location.getLatitude() + ")";
                } else {
                    Choose_address = location.getAddress();
                }

                // Supplement mode records the failure text in the photo address instead of
                // creating a mark.
                if (isZeroMark) {
                    String photoaddr = entitySupple.getPhotoaddr();
                    entitySupple.setPhotoaddr(photoaddr + "获取不到结果");
                    isZeroMark = false;
                    attachFileCreate(idSupple, entitySupple);
                    return;
                }

                createMarkBitmap(Choose_address, location, distance, TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? "" : workHandleEntity.getHsicrm_consumeraddr());
            }
        } else {
            // No location at all: a null location and a distance of 0 are passed with a
            // placeholder address.
            Choose_address = "网络解析失败（未获得位置信息）";
            createMarkBitmap(Choose_address, null, 0, TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? "" : workHandleEntity.getHsicrm_consumeraddr());
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        String formatAddress = "";
        if (i == 1000) {//搜索成功
            formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        } else {//如果搜索不到地址，就将经纬度显示出来
            formatAddress = "位置（经：" + currLongitude + "，纬：" + currLatitude + ")";
        }
        float distance = 0;
        // The geocode result carries only an address, so the coordinates saved in
        // onLocationChanged are used. workDetailBean must be set on this path.
        LatLng zhuBanPoint = new LatLng(currLatitude, currLongitude);
        LatLng fuwuPoint = new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude()));
        distance = AMapUtils.calculateLineDistance(zhuBanPoint, fuwuPoint);
        createMarkBitmap(formatAddress, currAMap, distance, workDetailBean.getHsicrm_consumeraddr());
    }

    View root = null;

    /*******************
     * 弹出选项框
     ***************************/
    private void showPopupWindow() {
        // Built once and reused. The button listeners are attached only on the first call, while
        // the album and voice visibility are applied again on every show.
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);

            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                //动态申请读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                // Each button first requests its permissions. The popup is dismissed only when
                // they are granted. markFlag records the source before launching: 0 camera, 2
                // album, 1 gallery, 4 voice. The request codes are 102, 103, 107 and 111.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 0;
                                openCamera();
                                mPopWindow.dismiss();
                            }
                        });
            });
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 2;
                                SystemUtil.openAlbum(WorkOrderProcessActivity.this, 103);
                                mPopWindow.dismiss();
                            }
                        });
            });
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                //动态申请读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 1;
                                Intent intent = new Intent(WorkOrderProcessActivity.this, GalleryActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, 107);
                                mPopWindow.dismiss();
                            }
                        });

            });

            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                //动态申请录音和读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 4;
                                Intent intent = new Intent(WorkOrderProcessActivity.this, SoundRecoderActivity.class);
                                startActivityForResult(intent, 111);
                                mPopWindow.dismiss();
                            }
                        });

            });

            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> mPopWindow.dismiss());
        }

        if (root != null) {
            EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                // The album button is hidden when hsicrm_albums is "是" or there is no sign info.
                // The voice button is always hidden.
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    View view = root.findViewById(R.id.btn_album);
                    view.setVisibility(View.GONE);
                } else {
                    View view = root.findViewById(R.id.btn_album);
                    view.setVisibility(View.VISIBLE);
                }

            } else {
                View view = root.findViewById(R.id.btn_album);
                view.setVisibility(View.GONE);
            }
            View view = root.findViewById(R.id.btn_voice);
            view.setVisibility(View.GONE);
        }

        mPopWindow.setAnimationStyle(R.style.BottomDialog); //设置动画
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        // Dismissing restores full opacity, and showing dims the background to 0.4.
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 0.4f); //设置透明度
    }

    private void showPopupWindowSpecial(List<ItemBean> list, String type) {
        List<ItemBean> tempList = null;
        // At most 12 cells are shown. With 20 items, the first 11 are shown plus a "更多" cell with
        // code "00".
        if (list.size() <= 12) {
            tempList = list;
        } else {
            tempList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                tempList.add(list.get(i));
            }
            tempList.add(new ItemBean("00", "更多"));
        }

        View popView = View.inflate(this, R.layout.bottom_dialog_choiceitem, null);
        // A new popup on every call, separate from the mPopWindow field.
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(popView);

        GridView mGvItem = popView.findViewById(R.id.item_grid);
        ChoiceItemAdapter adapter = new ChoiceItemAdapter(this, tempList, type, bean -> {
            // "更多" is matched by name and opens ChoiceMoreActivity with the full list, not the
            // trimmed one.
            if (bean != null && "更多".equals(bean.name)) {//选择更多
                Intent intent = new Intent(this, ChoiceMoreActivity.class);
                intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) list);
                intent.putExtra(SverTypeMoreActivity.tagName, "1");
                startActivity(intent);
            } else {
                onOptionsSelect(bean);
            }
            mPopWindow.dismiss();
        });
        mGvItem.setAdapter(adapter);

        popView.findViewById(R.id.tv_confirm).setOnClickListener(v -> mPopWindow.dismiss());

        popView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mPopWindow.dismiss());

        mPopWindow.setAnimationStyle(R.style.BottomDialog); //设置动画
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f); //设置透明度
    }

    private void openCamera() {
        // Photos are written to external storage, so it must be mounted.
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            File path = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");

            if (!path.exists()) {
                if (path.mkdirs()) {
                    Log.i("workOrder", "openCamera: ");
                }
            }
            // Files are named after the current attachment text or "photo", plus a millisecond
            // timestamp, e.g. photo-<millis>.jpg. The path is kept so the camera result can find
            // the file.
            String name = StringUtil.isEmpty(currAttachText) ? "photo" : currAttachText;
            File file = new File(path, name + "-" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = file.getAbsolutePath();
            SystemUtil.openCamera(WorkOrderProcessActivity.this, file, 102);
        } else {
            Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }
}
