/*
 * Shows one work order to a field employee and drives its on-site steps: setting out,
 * location-based sign-in with optional face comparison, rescheduling and contacting the customer.
 * onCreate reads the order from the intent; getDetail fetches full details, saves them into a
 * local WorkHandleEntity and builds the tab pages, and appSetting then loads the sign-in rules and
 * may start an automatic sign-in. signIn records locationType and naviType before a one-shot fix,
 * and onLocationChanged branches on them to navigation, getSignInfo or markImage. Sign-ins end in
 * signTime, either directly or after the liveness screen returns through onActivityResult and
 * appFaceVerify.
 */
package com.talvotec.module.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.track.SignInfoBody;
import com.talvotec.module.detail.fragment.AssociatedWorkFragment;
import com.talvotec.module.detail.fragment.HistoryInformationFragment;
import com.talvotec.module.detail.fragment.OrderInfoFragment;
import com.talvotec.module.detail.fragment.RoutePlannerFragment;
import com.talvotec.module.detail.fragment.ServiceInfoFragment;
import com.talvotec.module.detail.fragment.SupplementaryDocumentFragment;
import com.talvotec.module.detail.fragment.WorkInfoFragment;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.my.ElectronicCardActivity;
import com.talvotec.module.officer.fragment.FeedBackFragment;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.TimeConflictUtil;
import com.talvotec.utils.TimeUtils;
import com.talvotec.widget.WaterMarkView;
import com.talvotec.widget.popupwindow.DialogOrderTimeChose;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is also the location listener and the reverse-geocode listener, so both kinds of
 * asynchronous result come back to methods of this class rather than to separate objects.
 */
public class WorkDetailActivity extends FragmentActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request code used for the processing screens; a RESULT_OK reply under this code makes
     * onActivityResult reload the order details.
     */
    private final static int OPEN_PROCESS = 17;
    /**
     * Tab pages in display order. setFragment rebuilds the list, and SectionsPagerAdapter and
     * amendTreaty read it, so for each index its order must match what getPageTitle returns.
     */
    List<Fragment> fragments;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.pageback)
    ImageView pageBack;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_set_out)
    TextView tvSetOut;
    @BindView(R.id.tv_handle_order)
    TextView tvHandleOrder;
    /**
     * Full details from getDetail. The field stays null until the first successful response, which
     * is why the click handlers and the location callbacks check it before use.
     */
    private WorkDetailBean workDetailBean;
    @BindView(R.id.micro_line)
    LinearLayout microLine;
    @BindView(R.id.line_top)
    LinearLayout lineTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_order_fail)
    ImageView imgOrderFail;
    @BindView(R.id.user_phone)
    LinearLayout userPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.user_mobile)
    LinearLayout userMobile;
    @BindView(R.id.line_middle)
    LinearLayout lineMiddle;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_degree)
    TextView tvUserDegree;
    @BindView(R.id.line_info)
    LinearLayout lineInfo;
    @BindView(R.id.tv_order_fail)
    TextView tvOrderFail;
    @BindView(R.id.rel_appointment)
    RelativeLayout relAppointment;
    /**
     * Both values are copied from the intent's WorkOrderBean in onCreate. workId keys the local
     * record, the detail request and the sign, reschedule and feedback bodies; workOrderNo goes
     * out as the order-number field of those bodies.
     */
    private String workId;
    private String workOrderNo;
    private String storageLocation;
    /**
     * Destination coordinates taken from the intent bean. Only RoutePlannerFragment receives them;
     * sign-in and external navigation use workDetailBean's coordinates instead.
     */
    private String hsicrm_latitude;
    private String hsicrm_longitude;
    /**
     * Last fix delivered to onLocationChanged. It is kept so that appFaceVerify's callbacks can
     * still submit the sign-in after the liveness screen round trip.
     */
    private AMapLocation amapLocation;
    /**
     * Distance from the last fix to the order. getSignInfo or the failed-fix branch sets it, and
     * appFaceVerify reuses it when it submits the face result.
     */
    private float distance;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.lyt_outer_deployment)
    RelativeLayout lytOuterDeployment;
    @BindView(R.id.lyt_deployment)
    LinearLayout lytDeployment;
    /**
     * Which list the order came from (intent extra "index", default 0). It picks the buttons in
     * initView, the pages in setFragment and the tab titles in the adapter.
     */
    int index;
    /**
     * Sign-in configuration from appSetting. It stays null until that call succeeds with usable
     * data, and getSignInfo then falls through to its final branch, which submits without distance
     * rules.
     */
    private EmployeeSignBean employeeSignBean;
    private SupplementaryDocumentFragment supplementaryDocumentFragment;
    /**
     * Map chooser popup, built once by showChooseMap and reused on later calls.
     */
    private PopupWindow mPopupWindow;

    //定位
    public AMapLocationClient mLocationClient;
    /**
     * Together with currLongitude and currLatitude, holds the fix that markImage sent for reverse
     * geocoding, so onRegeocodeSearched can finish the watermark from it.
     */
    private AMapLocation currAMap;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * naviType and locationType are written together by signIn just before a fix is requested and
     * read back in onLocationChanged; locationType 0 signs in, 1 navigates and 2 watermarks a
     * photo.
     */
    private int naviType = 0;
    public int locationType = 0;
    private boolean isNew = false; // 本地是否不存在该条数据
    @BindView(R.id.img_according_contract)
    ImageView imgAccordingContract;
    @BindView(R.id.tv_according_contract)
    TextView tvAccordingContract;
    @BindView(R.id.lyt_according_contract)
    LinearLayout lytAccordingContract;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    /**
     * Locally persisted state for this order: cached details plus the set-out, signed and face
     * flags. getLocalDataWorkHandleEntity loads it lazily.
     */
    private WorkHandleEntity workHandleEntity;
    private WorkOrderBean workOrderBean;
    private boolean isSigned = false; // 是否手动点击过签到
    //逆地址
    private GeocodeSearch geocoderSearch;
    private double currLongitude;
    private double currLatitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        workOrderBean = (WorkOrderBean) getIntent().getSerializableExtra("WorkOrderBean");
        // Nothing else can work without the order bean, so the activity closes before any view,
        // location or network setup.
        if (workOrderBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // workId, workOrderNo and storageLocation are read once here and reused by every request
        // the screen sends.
        workId = workOrderBean.getHsicrm_wo_workorderid();
        workOrderNo = workOrderBean.getHsicrm_workorderid();
        storageLocation = workOrderBean.getHsicrm_storagelocation();

        hsicrm_longitude = workOrderBean.getHsicrm_longitude();
        hsicrm_latitude = workOrderBean.getHsicrm_latitude();
        // The sound pool must be ready before signSuccess plays its cue.
        SoundPlayUtils.init(this);
        // initView reads workOrderBean, and initLocation must create mLocationClient before any
        // signIn call can start it.
        initView();
        initLocation();
        // getDetail is asynchronous; the pages and the appSetting chain only appear when it
        // answers.
        getDetail();
        // Resets and reloads the schedule that isOk consults, before any reschedule can be
        // checked.
        TimeConflictUtil.getInstance().clear();
        TimeConflictUtil.getInstance().init();
        // Draws the employee's number and name as a watermark behind the header block.
        lineInfo.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when onCreate returned early because the order bean was missing.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the liveness screen opened from isFaceCheckInfo; it leaves its
        // captured photo at the shared file path.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            File check = new File(SilentLivenessActivity.FILE_IMAGE);
            if (check.exists()) {
                //获得bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                //活体检测成功会返回该值，获得人脸区域
                Rect rect = data.getParcelableExtra("result_face_rect");
                // Without a face rectangle there is nothing to compare, so no sign-in is submitted
                // on this path.
                if (rect == null) return;
                //以下代码的作用主要是防止人脸区域越界，如果越界bitmap剪切会抛异常
                int startX = Math.max(rect.left, 0);
                int startY = Math.max(rect.top, 0);
                int width = Math.min(rect.right, bitmap.getWidth()) - startX;
                int height = Math.min(rect.bottom, bitmap.getHeight()) - startY;
                //剪切
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, startX, startY, width, height);
                //转为字节后进行人脸比对
                byte[] bytes = GenerateSign.getByte(resizeBitmap);
                // The cropped face goes to appFaceVerify, whose callbacks submit a sign-in record
                // whatever the outcome.
                appFaceVerify(bytes);
            }
        } else if (requestCode == OPEN_PROCESS && resultCode == RESULT_OK) {
            // Processing may have changed the order, so the details, pages and sign-in settings
            // are fetched again.
            getDetail();
        }
    }

    /**
     * Sends the face crop, Base64-encoded, with the employee's stored ID number and name, then
     * submits the sign-in through signTime with haveFace true; success is true only for a match.
     */
    private void appFaceVerify(byte[] bytes) {
        // The request signature is the MD5 of the shared secret followed by today's date, so its
        // value changes each day.
        String requestTime = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody faceVerifyBody = new FaceVerifyBody();
        faceVerifyBody.setAvatar(Base64.encodeToString(bytes, Base64.DEFAULT));
        faceVerifyBody.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber());
        faceVerifyBody.setName(SpUtils.getEnployeeName());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE).faceVerify(faceVerifyBody, GenerateSign.md5(requestTime), HttpConstant.KE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure still submits the sign-in, recorded as a failed face
                        // check with a fixed reason text.
                        signTime(amapLocation, distance, true, false, "网络错误");
                    }

                    @Override
                    public void onNext(DataTotalResults<String> dataAllEntity) {
                        if ("200".equals(dataAllEntity.getCode())) {
                            // Score example: data "0.85" parses to 0.85, which is at least 0.8 and
                            // counts as a match; "0.79" is recorded as a different person.
                            if (Double.parseDouble(dataAllEntity.getData()) >= 0.8) {
                                growingPay("workFaceSign", "成功");
                                signTime(amapLocation, distance, true, true, "");
                            } else {
                                ShowToast.show("不是同一个人");
                                growingPay("workFaceSign", "不是同一个人");
                                signTime(amapLocation, distance, true, false, "不是同一个人");
                            }
                        } else {
                            // Any response code other than "200" records the server's message as
                            // the failure reason and shows it.
                            growingPay("workFaceSign", dataAllEntity.getMsg());
                            Toast.makeText(getApplicationContext(), dataAllEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            signTime(amapLocation, distance, true, false, dataAllEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a GrowingIO event named by variable with the face-sign outcome under "faceSignCause";
     * any exception is printed and swallowed, so tracking cannot interrupt the sign-in flow.
     */
    public void growingPay(String variable, String value) {
        // Generate a Growing io track.
        try {
            JSONObject properties = new JSONObject();
            properties.put("faceSignCause", value);//描述
            GrowingIO.getInstance().track(variable, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // For index 0 and 1 only the action buttons and the keep-appointment control are switched;
        // imgOrderFail and relAppointment keep their layout defaults there.
        switch (index) {
            case 0: //预约详情
                tvSetOut.setVisibility(View.GONE);
                tvSignIn.setVisibility(View.GONE);
                tvHandleOrder.setVisibility(View.GONE);
                lytAccordingContract.setVisibility(View.VISIBLE);
                break;
            case 1: // 处理详情
                tvSetOut.setVisibility(View.VISIBLE);
                tvSignIn.setVisibility(View.VISIBLE);
                tvHandleOrder.setVisibility(View.VISIBLE);
                lytAccordingContract.setVisibility(View.GONE);
                break;
            case 4: // 待评价
                imgOrderFail.setVisibility(View.VISIBLE);
                relAppointment.setVisibility(View.GONE);
                break;
            default:
                imgOrderFail.setVisibility(View.GONE);
                relAppointment.setVisibility(View.GONE);
                break;
        }
        tvName.setText(workOrderBean.getHsicrm_consumername());
        // The first number prefers turnovermachineserialno2 and falls back to the customer phone;
        // it is shown unmasked, and the raw value is kept in the tag for the click handler.
        String phone = workOrderBean.getHsicrm_turnovermachineserialno2();
        if (StringUtil.isEmpty(phone)) {
            phone = workOrderBean.getHsicrm_customerphone();
        }

        //联系方式
        if (!TextUtils.isEmpty(phone)) {
            userMobile.setVisibility(View.VISIBLE);
            tvUserMobile.setText(phone);
            tvUserMobile.setTag(phone);
        } else {
            userMobile.setVisibility(View.GONE);
        }
        // The second number prefers attribute5 and falls back to the mobile number.
        String mobile = workOrderBean.getHsicrm_attribute5();
        if (StringUtil.isEmpty(mobile)) {
            mobile = workOrderBean.getHsicrm_mobilenumber();
        }
        if (!StringUtil.isEmpty(mobile)) {
            userPhone.setVisibility(View.VISIBLE);
            // The tag keeps the unmasked number, which the user_phone click dials or texts.
            tvUserPhone.setTag(mobile);
            // Masks the middle four digits of an 11-digit run, so "12345678901" becomes
            // "123****8901"; a string with no such run is shown unchanged.
            String mobiles = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvUserPhone.setText(mobiles);
        } else {
            userPhone.setVisibility(View.GONE);
        }
        tvUserAddress.setText(workOrderBean.getHsicrm_consumeraddr());
        // An empty grade shows the default member label; otherwise the grade is shown with an
        // "LV." prefix.
        if (TextUtils.isEmpty(workOrderBean.getHsicrm_vipgradename()))
            tvUserDegree.setText("普通会员");
        else
            tvUserDegree.setText("LV." + workOrderBean.getHsicrm_vipgradename());
        // Stays empty until setFragment fills it after the detail request answers.
        fragments = new ArrayList<>();
        lytOuterDeployment.setVisibility(View.GONE);
    }

    // 定位
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000); //定位间隔（毫秒）
        mLocationOption.setOnceLocation(true); //只是单次定位
        mLocationOption.setLocationCacheEnable(false); // 不需要缓存
        mLocationOption.setNeedAddress(true);
        // Each fix also carries an address, network lookups wait up to 20000 ms, and mock
        // locations are not allowed.
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Loads full details, persists them and builds the pages. Only a "true" flag counts as
     * success; any other flag just closes the loading dialog, and a failure also shows a network
     * hint.
     */
    private void getDetail() {
        DialogUtil.showNetDialog(this, "正在加载", true);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getDetail(workId, storageLocation).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        Toast.makeText(WorkDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> unilifeTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(unilifeTotalResult.getFlag())) {
                            workDetailBean = unilifeTotalResult.getValues();
                            // The local record is loaded on the first response; later refreshes
                            // reuse the same object.
                            if (workHandleEntity == null) {
                                getLocalDataWorkHandleEntity();
                            }
                            workHandleEntity.setWorkDetailBean(workDetailBean);
                            // A record created in memory is inserted once, and isNew is cleared so
                            // refreshes after OPEN_PROCESS update it instead of inserting it
                            // again.
                            if (isNew) {
                                WorkOrderHandleDao.insertData(workHandleEntity);
                                isNew = false;
                            } else {
                                WorkOrderHandleDao.updateData(workHandleEntity);
                            }
                            // setFragment runs only after the entity is ready, because it reads
                            // the entity's sign and set-out flags.
                            setFragment();
                            // Separate lookup whose reply may set the tip-off flag on
                            // workDetailBean after the pages are built.
                            getTipOffSetting(workDetailBean.getHsicrm_regioncode(), workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_requireservicetypecode());
                        }
                    }
                });
    }

    private void getTipOffSetting(String hsicrm_regioncode, String hsicrm_industrycode, String hsicrm_requireservicetypecode) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).getTipOffSetting(hsicrm_regioncode, hsicrm_industrycode, hsicrm_requireservicetypecode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<DataTotalResult<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<Boolean> booleanDataTotalResult) {
                        // The flag is set only when success reads "true" in any letter case and
                        // the data is true; failures and errors leave it unchanged.
                        if ("true".equalsIgnoreCase(booleanDataTotalResult.getSuccess())) {
                            if (booleanDataTotalResult.getData() && workDetailBean != null) {
                                workDetailBean.setShowTipOff(true);
                            }
                        }
                    }
                });
    }

    private void setFragment() {
        // Created for every index, but added as a page only for index 4; markImage,
        // onRegeocodeSearched and the failed-fix branch still call into it.
        supplementaryDocumentFragment = new SupplementaryDocumentFragment(workDetailBean, index);
        // Clearing first keeps each refresh from stacking duplicate pages.
        fragments.clear();
        ServiceInfoFragment serviceInfoFragment = new ServiceInfoFragment();
        HistoryInformationFragment historyInformationFragment = new HistoryInformationFragment();
        //预约详情主要包含预约和待评价页面
        switch (index) {
            case 0:
            case 1:
                fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
                fragments.add(RoutePlannerFragment.newInstance(hsicrm_longitude, hsicrm_latitude, workDetailBean.getHsicrm_storagelocation(), workId));
                fragments.add(AssociatedWorkFragment.newInstance(workOrderNo, storageLocation));
                break;
            case 4:
                fragments.add(supplementaryDocumentFragment);
                fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
                fragments.add(ServiceInfoFragment.newInstance(workDetailBean, index));
                fragments.add(AssociatedWorkFragment.newInstance(workOrderNo, storageLocation));
                break;
            case 5:
                fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
                fragments.add(RoutePlannerFragment.newInstance(hsicrm_longitude, hsicrm_latitude, workDetailBean.getHsicrm_storagelocation(), workId));
                fragments.add(AssociatedWorkFragment.newInstance(workOrderNo, storageLocation));
                fragments.add(FeedBackFragment.newInstance(workDetailBean));
                break;
            default:
                new HistoryInformationFragment();
                fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
                fragments.add(ServiceInfoFragment.newInstance(workDetailBean, index));
                fragments.add(AssociatedWorkFragment.newInstance(workOrderNo, storageLocation));
                break;
        }
        // A new adapter is set on each refresh; because getItemPosition returns POSITION_NONE, old
        // pages are recreated rather than reused.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mSectionsPagerAdapter);
        tablayout.setupWithViewPager(viewPager);
        // 恢复状态：设置按钮是否签到 是否手动出发
        if (workHandleEntity.getIsSign()) {
            tvSignIn.setText("已签到");
            tvSignIn.setBackground(getResources().getDrawable(R.drawable.bg_boder_lightblue_white_radius));
            tvSignIn.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
            tvSetOut.setText("已出发");
            tvSetOut.setBackground(getResources().getDrawable(R.drawable.bg_boder_lightblue_white_radius));
            tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // The sign-in rules are fetched only after the pages and flags are in place, since setting
        // may start an automatic sign-in.
        appSetting(workDetailBean);
    }

    /**
     * Returns the cached record, or loads the first row stored for workId; with no row it creates
     * a blank entity and sets isNew so getDetail inserts it rather than updating it. Later calls
     * return the same instance.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
            if (workHandleEntities != null && workHandleEntities.size() > 0) {
                workHandleEntity = workHandleEntities.get(0);
            } else {
                workHandleEntity = new WorkHandleEntity();
                isNew = true;
            }
        }
        return workHandleEntity;
    }


    @OnClick({R.id.tv_set_out, R.id.tv_sign_in, R.id.tv_handle_order, R.id.user_phone,
            R.id.user_mobile, R.id.pageback, R.id.lyt_address, R.id.micro_line, R.id.lyt_according_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pageback:  // 返回
                finish();
                break;
            case R.id.tv_set_out: // 出发
                saveTemplate();
                break;
            case R.id.tv_sign_in: // 签到
                // Sign-in requires a prior set-out, but the rule applies only once the local
                // record exists; while workHandleEntity is still null the check is skipped.
                if (workHandleEntity != null && !"1".equals(workHandleEntity.getIsGo())) {
                    Toast.makeText(this, "请先点击出发", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (workDetailBean != null) {
                    // 欠佳工单位置信息不存在弹框，若能进行正常的签到则进入正常签到流程
                    // 签到之前：签到判断是否开始定位
                    boolean flags = NetUtil.isDefective(workOrderBean.getHsicrm_workorderid());
                    // Unless the order is defective, missing or zero coordinates block sign-in,
                    // because getSignInfo measures the distance to them.
                    if (!flags && (TextUtils.isEmpty(workDetailBean.getHsicrm_latitude()) || TextUtils.isEmpty(workDetailBean.getHsicrm_longitude())
                            || Double.parseDouble(workDetailBean.getHsicrm_latitude()) == 0 || Double.parseDouble(workDetailBean.getHsicrm_longitude()) == 0)) {
                        Toast.makeText(WorkDetailActivity.this, "工单经纬度信息缺失", Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetUtil.isLocationOpen(this)) {
                            // Marks this sign-in as manual, which lets getSignInfo accept
                            // distances that an automatic sign-in started from setting would not.
                            isSigned = true;
                            signIn(0, 0);
                            // Reports status "1" to the tracking service at once, whether or not
                            // the location-based sign-in later succeeds.
                            sendFwbSignInfo(SpUtils.getEnployeeNumber(), workDetailBean.getHsicrm_workorderid(),
                                    workDetailBean.getHsicrm_storagelocation(), "1", workDetailBean.getHsicrm_mobilenumber());
                        } else {
                            // With location turned off, only the settings screen opens; the user
                            // has to tap again afterwards.
                            NetUtil.openGPSSetting(this);
                        }
                    }
                }
                break;
            case R.id.tv_handle_order: // 处理工单
                // Ignores rapid repeat taps so that only one processing screen opens.
                if (!PushUtil.isFastClick()) {
                    if (workDetailBean != null) {
                        boolean isDefective = NetUtil.isDefective(workDetailBean.getHsicrm_workorderid());
                        if (isDefective) {  // 进入欠佳工单的收件页面
                            Intent intent = new Intent(this, DefectiveWorkOrderActivity.class);
                            intent.putExtra("bean", workDetailBean);
                            startActivity(intent);
                        } else {  // 进入工单处理页面  空调安装工单
                            // Only air-conditioner installs whose system check is neither pending
                            // nor approved go to the air process screen; every other order uses
                            // the general one, and both return under OPEN_PROCESS so a successful
                            // result reloads the details.
                            if ("安装".equals(workDetailBean.getHsicrm_requireservicetypename()) && NetUtil.isAirConditioner(workDetailBean.getHsicrm_productcategoryname())) {
                                if (!"审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) && !"审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                                    Intent intent = new Intent(this, WorkOrderAirProcessActivity.class);
                                    intent.putExtra("bean", workDetailBean);
                                    startActivityForResult(intent, OPEN_PROCESS);
                                } else {
                                    Intent intent = new Intent(this, WorkOrderProcessActivity.class);
                                    intent.putExtra("bean", workDetailBean);
                                    startActivityForResult(intent, OPEN_PROCESS);
                                }
                            } else {  // 进入工单处理页面  非空调安装工单
                                Intent intent = new Intent(this, WorkOrderProcessActivity.class);
                                intent.putExtra("bean", workDetailBean);
                                startActivityForResult(intent, OPEN_PROCESS);
                            }

                        }
                    } else {
                        Toast.makeText(this, "工单信息不完整，请稍侯再试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.user_phone:  // 电话联系用户
                // The tag holds the unmasked number set in initView.
                String phone = (String) tvUserPhone.getTag();
                //补充工单，拨打电话默认回复短信
                if (StringUtil.isEmpty(workOrderBean.getHsicrm_cancellationtime())) {
                    if (PushUtil.validatePhoneNumber(phone)){
                        showSendSMSPopupWindow(phone);
                    } else {
                        SystemUtil.setCallPhone(this, phone);
                        abnormalFeedbackCreate();
                    }
                } else {
                    SystemUtil.setCallPhone(this, phone);
                    abnormalFeedbackCreate();
                }
                break;
            case R.id.user_mobile:
                // Same flow as user_phone, applied to the first number shown.
                String mobile = (String) tvUserMobile.getTag();
                //补充工单，拨打电话默认回复短信
                if (StringUtil.isEmpty(workOrderBean.getHsicrm_cancellationtime())) {
                    if (PushUtil.validatePhoneNumber(mobile)){
                        showSendSMSPopupWindow(mobile);
                    } else {
                        SystemUtil.setCallPhone(this, mobile);
                        abnormalFeedbackCreate();
                    }
                } else {
                    SystemUtil.setCallPhone(this, mobile);
                    abnormalFeedbackCreate();
                }

                break;
            case R.id.lyt_address:// 点击地址直接跳转到路线规划
                // Page 1 is the route page only for index 0, 1 and 5; for other indexes this opens
                // whichever page sits second.
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.micro_line:// 电子证
                Intent intent = new Intent(this, ElectronicCardActivity.class);
                intent.putExtra("storagelocation", workOrderBean.getHsicrm_storagelocation());
                intent.putExtra("workorderNo", workOrderBean.getHsicrm_workorderid());
                intent.putExtra("phone", "");
                // The flag is "2" when isCasarTe accepts the current sign config and product
                // category, otherwise "1"; employeeSignBean can still be null here if appSetting
                // has not answered.
                String developArea = "1";
                if (NetUtil.isCasarTe(employeeSignBean, workOrderBean.getHsicrm_productcategoryname())) {
                    developArea = "2";
                }
                intent.putExtra("casateFlag", developArea);
                intent.putExtra("employeeNo", "");
                startActivity(intent);
                break;
            case R.id.lyt_according_contract: //按约
                // Skips the request once the label already shows the confirmed text.
                if (!"已按约".equals(tvAccordingContract.getText())) {
                    amendTreatyAn();
                }
                break;
        }
    }

    /**
     * 定位成功后调用的方法
     *
     * @param type  1 导航   2 现场拍照   0 签到
     * @param naviT 导航类型   1高德   2百度  3 腾讯
     */
    public void signIn(int type, int naviT) {
        // The permission prompt comes first; on grant both modes are stored before startLocation,
        // so onLocationChanged reads the right ones. On denial nothing happens and no message is
        // shown.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)//这里申请定位的权限
                .subscribe(granted -> {
                    if (granted) {
                        naviType = naviT;
                        locationType = type;
                        mLocationClient.startLocation();
                    }

                });
    }

    /**
     * 按约
     */
    private void amendTreatyAn() {
        // Confirms the order's existing appointment time as a fixed 60-minute slot, after checking
        // it against other scheduled orders.
        if (workDetailBean == null) {
            Toast.makeText(this, "工单信息不完整，请稍侯再试", Toast.LENGTH_SHORT).show();
            return;
        }
        OrderTimeBody orderTimeBody = new OrderTimeBody();
        orderTimeBody.setHsicrm_timeduration("60");
        String orderTime = workDetailBean.getHsicrm_requireservicetime();
        // With no appointment time stored, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(orderTime)) {
            // The server time uses a "T" separator. After it is replaced, the two formats from
            // OrderInfoFragment re-render the string; on a parse failure the string without "T" is
            // kept.
            orderTime = orderTime.replace("T", " ");
            try {
                orderTime = OrderInfoFragment.df1.format(OrderInfoFragment.df2.parse(orderTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 按约工单处理数据冲突
            if (!isOk(orderTime, 60, workId)) {
                return;
            }
            orderTimeBody.setHsicrm_servicetime(orderTime);
            orderTimeBody.setHsicrm_workorderid(workOrderNo);
            orderTimeBody.setHsicrm_storagelocation(storageLocation);
            orderTimeBody.setHsicrm_wo_workorderid(workId);
            orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
            orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
            orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
            orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());

            DialogUtil.showNetDialog(this, "加载中", true);
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getOrderTime(orderTimeBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(o -> Observable.just(o))
                    .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogUtil.dissmissNetDialog();
                        }

                        @Override
                        public void onNext(UnilifeTotalResult<String> unilifeTotalResult) {
                            DialogUtil.dissmissNetDialog();
                            // Only a "true" flag sends the tracking event and switches the control
                            // to its confirmed look; errors only close the dialog.
                            if ("true".equals(unilifeTotalResult.getFlag())) {
                                //GrowingIo埋点
                                growingIo("beDataClck");

                                ShowToast.show(unilifeTotalResult.getMsg());
                                //成功后按钮变色
                                lytAccordingContract.setBackground(getResources().getDrawable(R.drawable.bg_boder_lightblue_white_radius));
                                imgAccordingContract.setVisibility(View.VISIBLE);
                                tvAccordingContract.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tvAccordingContract.setText("已按约");
                            }
                        }
                    });
        }
    }

    /**
     * Lets the user pick a new date, start time and duration, checks them with isOk, then submits
     * them; all of this work happens inside the chooser's callback.
     */
    public void amendTreaty() {
        //改期
        DialogOrderTimeChose chose1 = new DialogOrderTimeChose(this, null, (time, date, time1) -> {
            // The request time is the chosen date and start time joined by a space; time is the
            // duration in minutes, which isOk also uses.
            String service_time = date + " " + time1;

            OrderTimeBody orderTimeBody = new OrderTimeBody();
            orderTimeBody.setHsicrm_servicetime(service_time);
            orderTimeBody.setHsicrm_timeduration(time + "");
            if (TextUtils.isEmpty(orderTimeBody.getHsicrm_servicetime())
                    || TextUtils.isEmpty(orderTimeBody.getHsicrm_timeduration())) {
                Toast.makeText(this, "请选择预约时间和服务时段", Toast.LENGTH_SHORT).show();
                return;
            }
            // 按约工单处理数据冲突
            if (!isOk(service_time, time, workId)) {
                return;
            }
            orderTimeBody.setHsicrm_workorderid(workOrderNo);
            orderTimeBody.setHsicrm_storagelocation(storageLocation);
            orderTimeBody.setHsicrm_wo_workorderid(workId);
            orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
            orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
            orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
            orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());

            DialogUtil.showNetDialog(this, "加载中", true);
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getOrderTime(orderTimeBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(o -> Observable.just(o))
                    .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogUtil.dissmissNetDialog();
                            ShowToast.show("预约时间修改失败，请稍后重试");
                        }

                        @Override
                        public void onNext(UnilifeTotalResult<String> unilifeTotalResult) {
                            DialogUtil.dissmissNetDialog();
                            if ("true".equals(unilifeTotalResult.getFlag())) {
                                ShowToast.show(unilifeTotalResult.getMsg());
                                ((WorkInfoFragment) fragments.get(0)).handleTime(service_time);
                                // amendTreatySuccess runs only for index 0 and 1.
                                if (index == 0 || index == 1) {
                                    ((WorkInfoFragment) fragments.get(0)).amendTreatySuccess();
                                }
                            }
                        }
                    });
        });
        chose1.show();
    }

    /**
     * Builds the map-app chooser on the first call and reuses it afterwards, so packageNames is
     * read only on that first call.
     */
    public void showChooseMap(List<String> packageNames) {
        if (mPopupWindow == null) {
            //view根据layout文件获得
            View view = View.inflate(this, R.layout.layout_pop_navi, null);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setContentView(view);

            View cancelBt = mPopupWindow.getContentView().findViewById(R.id.map_toast_cancelbt);
            View gaodeBt = mPopupWindow.getContentView().findViewById(R.id.map_toast_gaodebt);
            View baiduBt = mPopupWindow.getContentView().findViewById(R.id.map_toast_baidubt);
            View tencentBt = mPopupWindow.getContentView().findViewById(R.id.map_toast_tencentbt);

            View in = mPopupWindow.getContentView().findViewById(R.id.map_toast_in);
            View navi_view_one = mPopupWindow.getContentView().findViewById(R.id.navi_view_one);
            View navi_view_two = mPopupWindow.getContentView().findViewById(R.id.navi_view_two);
            View navi_view_three = mPopupWindow.getContentView().findViewById(R.id.navi_view_three);

            // Each package name in the list makes its matching button and divider visible; entries
            // with no match keep their layout state.
            for (int j = 0; j < packageNames.size(); j++) {
                if (packageNames.get(j).contains("com.autonavi.minimap")) {
                    gaodeBt.setVisibility(View.VISIBLE);
                    navi_view_one.setVisibility(View.VISIBLE);
                } else if (packageNames.get(j).contains("com.baidu.BaiduMap")) {
                    baiduBt.setVisibility(View.VISIBLE);
                    navi_view_two.setVisibility(View.VISIBLE);
                } else if (packageNames.get(j).contains("com.tencent.map")) {
                    tencentBt.setVisibility(View.VISIBLE);
                    navi_view_three.setVisibility(View.VISIBLE);
                }
            }
            cancelBt.setOnClickListener(v -> {
                mPopupWindow.dismiss();
            });
            //高德导航
            gaodeBt.setOnClickListener(v -> {
                // Each choice requests a fix in navigation mode (type 1), with naviType 1 to 3 as
                // listed in signIn's Javadoc; the "in" entry uses 0 for the built-in
                // GPSNaviActivity.
                signIn(1, 1);
                mPopupWindow.dismiss();
            });
            //百度导航
            baiduBt.setOnClickListener(v -> {
                signIn(1, 2);
                mPopupWindow.dismiss();
            });
            //腾讯导航
            tencentBt.setOnClickListener(v -> {
                signIn(1, 3);
                mPopupWindow.dismiss();
            });
            //内嵌地图
            in.setOnClickListener(v -> {
                signIn(1, 0);
                mPopupWindow.dismiss();
            });
        }
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        // Shown at the bottom of the content view; the window dims to 0.4 while the chooser is
        // open and returns to 1.0 when it is dismissed.
        mPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        setBackgroundAlpha(0.4f);
    }

    /**
     * Only a value of exactly 1 clears the dim flag; any other value, such as 0.4, sets the flag
     * along with the alpha.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Marks the order as set out: reports status "0" to the tracking service, updates the button
     * and saves isGo "1". The button and record change at once, before the tracking call answers,
     * and sendFwbSignInfo's callbacks close the loading dialog shown here.
     */
    private void saveTemplate() {
        if (workDetailBean != null) {
            DialogUtil.showNetDialog(this, "正在加载", true);
            sendFwbSignInfo(SpUtils.getEnployeeNumber(), workDetailBean.getHsicrm_workorderid(),
                    workDetailBean.getHsicrm_storagelocation(), "0", workDetailBean.getHsicrm_mobilenumber());
            Toast.makeText(WorkDetailActivity.this, "出发成功", Toast.LENGTH_SHORT).show();
            tvSetOut.setText("已出发");
            tvSetOut.setBackground(getResources().getDrawable(R.drawable.bg_boder_lightblue_white_radius));
            tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
            // isGo "1" is what the sign-in click and setting check for; getDetail sets
            // workDetailBean only after it has filled workHandleEntity, so the entity is present
            // here.
            workHandleEntity.setIsGo("1");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    /**
     * Serves pages directly from the activity's fragments list, so setFragment controls both the
     * count and the order.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles mirror setFragment's page order for each index; a position past the last
            // title returns null.
            if (index == 0 || index == 1) {
                if (position == 0)
                    return "工单信息";
                else if (position == 1)
                    return "路线规划";
                else if (position == 2)
                    return "关联工单";
            } else if (index == 4) {
                if (position == 0)
                    return "补传照片";
                else if (position == 1)
                    return "工单信息";
                else if (position == 2)
                    return "服务信息";
                else if (position == 3)
                    return "关联工单";
            } else if (index == 5) {
                if (position == 0)
                    return "工单信息";
                else if (position == 1)
                    return "路线规划";
                else if (position == 2)
                    return "关联工单";
                else if (position == 3)
                    return "中间结果";
            } else {
                if (position == 0)
                    return "工单信息";
                else if (position == 1)
                    return "服务信息";
                else if (position == 2)
                    return "关联工单";
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on a data change, so the pager recreates all
            // of them.
            return POSITION_NONE;
        }
    }

    /**
     * Requests the sign-in configuration matching the order's industry and product category plus
     * the user's region, site, market level and engineer status; a usable reply is stored on the
     * activity and on workDetailBean, then passed to setting.
     */
    private void appSetting(WorkDetailBean workDetailBean) {
        EmployeeSignBody employeeSignBody = new EmployeeSignBody();
        employeeSignBody.setHsicrmCfgIndustryCode(workDetailBean.getHsicrm_industrycode());
        employeeSignBody.setHsicrmCfgRegionid(SpUtils.getUserInfo().getHsicrm_cfg_regionid());
        employeeSignBody.setHsicrmSiteid(SpUtils.getServicestationid());
        //判断登陆人员是不是工程师
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())
                && "True".equals(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())) {
            employeeSignBody.setHsicrmIsmanager("100000000");
        } else {
            employeeSignBody.setHsicrmIsmanager("100000001");
        }
        employeeSignBody.setHsicrmMarkinglevel(SpUtils.getUserInfo().getHsicrm_marketlevel());
        employeeSignBody.setHsicrmProductcategorycode(workDetailBean.getHsicrm_productcategorycode());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).appSetting(employeeSignBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<DataTotalResult<EmployeeSignBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<EmployeeSignBean> employeeSignBeanDataTotalResult) {
                        if ("true".equals(employeeSignBeanDataTotalResult.getSuccess())) {
                            // Data is taken when the error field is null, or non-empty and without
                            // the "未检索到配置项" phrase; an empty error string or that phrase leaves
                            // employeeSignBean unchanged. In every success case setting runs next.
                            if (!TextUtils.isEmpty(employeeSignBeanDataTotalResult.getError()) && !employeeSignBeanDataTotalResult.getError().contains("未检索到配置项")) {
                                employeeSignBean = employeeSignBeanDataTotalResult.getData();
                                workDetailBean.setEmployeeSignBean(employeeSignBean);
                            }
                            if (employeeSignBeanDataTotalResult.getError() == null) {
                                employeeSignBean = employeeSignBeanDataTotalResult.getData();
                                workDetailBean.setEmployeeSignBean(employeeSignBean);
                            }
                            setting(employeeSignBean);
                        }
                    }
                });
    }

    // 判断是否进行签到 欠佳工单自动签到  其他工单查询
    public void setting(EmployeeSignBean employeeSignBean) {
        this.employeeSignBean = employeeSignBean;
        // 只能签到一次
        if (workHandleEntity != null && !workHandleEntity.getIsSign() && (!TextUtils.isEmpty(workHandleEntity.getIsGo())
                && "1".equals(workHandleEntity.getIsGo()))) {
            signIn(0, 0);
        }
    }

    /**
     * 判断时间是否冲突
     *
     * @param servertime
     * @param duration
     * @param workid
     */
    private boolean isOk(String servertime, int duration, String workid) {
        // Builds the start and end of the proposed slot and hands both, with the order id, to
        // TimeConflictUtil for the conflict check.
        L.d(servertime + "  " + duration);

        // The 年, 月 and 日 markers become "-", "-" and nothing, and ":00" adds the seconds before
        // parsing.
        Calendar st = DateUtils.stringToCalender(((servertime.replace("年", "-")).replace("月", "-")).replace("日", "") + ":00");

        // Cloned so that moving the end time leaves the start unchanged.
        Calendar et = (Calendar) st.clone();
        // Duration is in minutes: 90 adds 1 hour and 30 minutes, and 60 adds exactly 1 hour.
        et.add(Calendar.HOUR_OF_DAY, duration / 60);
        et.add(Calendar.MINUTE, duration % 60);
        return TimeConflictUtil.getInstance().isNotConflict(st, et, workid);
    }

    /**
     * Records a "联系用户" feedback entry of a fixed type for this order whenever the customer is
     * called; the response and any error are ignored.
     */
    private void abnormalFeedbackCreate() {
        AbnormalFeedbackBody abnormalFeedbackBody = new AbnormalFeedbackBody();
        abnormalFeedbackBody.setHsicrm_wo_workorderid(workId);
        abnormalFeedbackBody.setHsicrm_regioncode(storageLocation);
        abnormalFeedbackBody.setHsicrm_documentarytype("100000035");
        abnormalFeedbackBody.setHsicrm_desc("联系用户");
        abnormalFeedbackBody.setHsicrm_workorderid(workOrderNo);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).abnormalFeedbackCreate(abnormalFeedbackBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> unilifeTotalResult) {
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix only shows a network hint; no mode-specific handling runs.
        if (aMapLocation != null) {
            // Stored before the error code is checked, so appFaceVerify and the failed-fix branch
            // see even a fix that reports an error.
            amapLocation = aMapLocation;
            if (aMapLocation.getErrorCode() == 0) {
                //获取纬度  latitude
                double latitude = aMapLocation.getLatitude();
                //获取经度 longitude
                double longitude = aMapLocation.getLongitude();
                //导航
                if (locationType == 1) {
                    // naviType 0 opens in-app navigation with the current position as doubles and
                    // the order's coordinates as strings.
                    if (naviType == 0) {
                        Intent mIntent = new Intent(this, GPSNaviActivity.class);
                        mIntent.putExtra("latitude01", latitude);
                        mIntent.putExtra("longitude01", longitude);
                        mIntent.putExtra("latitude", workDetailBean.getHsicrm_latitude());
                        mIntent.putExtra("longitude", workDetailBean.getHsicrm_longitude());
                        mIntent.putExtra("storagelocation", storageLocation);
                        mIntent.putExtra("workId", workId);
                        startActivity(mIntent);
                    } else if (naviType == 1) {
                        // Route URI for the external app; the start coordinates are left empty,
                        // and the destination is the order's coordinates.
                        StringBuffer stringBuffer = new StringBuffer().append("androidamap://route?sourceApplication=")
                                .append("appName")
                                .append("&slat=")
                                .append("").append("&slon=").append("")
                                .append("&sname=").append("我的位置")
                                .append("&dlat=").append(workDetailBean.getHsicrm_latitude())
                                .append("&dlon=").append(workDetailBean.getHsicrm_longitude())
                                .append("&dname=").append("目的地")
                                .append("&dev=").append(0)
                                .append("&t=").append(2);
                        startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString())));
                    } else if (naviType == 2) {
                        // This URI passes only the destination as "lat,lng" to the geocoder path.
                        StringBuffer stringBuffer = new StringBuffer()
                                .append("baidumap://map/geocoder?")
                                .append("location=")
                                .append(workDetailBean.getHsicrm_latitude())
                                .append(",")
                                .append(workDetailBean.getHsicrm_longitude());
                        startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString())));
                    } else if (naviType == 3) {
                        // Driving route request ending at the order's coordinates, with the start
                        // fields left empty.
                        StringBuffer stringBuffer = new StringBuffer()
                                .append("qqmap://map/routeplan?")
                                .append("type=drive")
                                .append("&from=")
                                .append("")
                                .append("&fromcoord=")
                                .append("")
                                .append("&to=")
                                .append("目的地")
                                .append("&tocoord=")
                                .append(workDetailBean.getHsicrm_latitude())
                                .append(",")
                                .append(workDetailBean.getHsicrm_longitude())
                                .append("&policy=0&referer=appName");
                        startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString())));
                    }
                    //签到定位
                } else if (locationType == 0) {
                    // Sign-in mode; getSignInfo decides whether to submit, ask for a face check,
                    // or do nothing.
                    getSignInfo(aMapLocation);
                } else if (locationType == 2) {
                    markImage(aMapLocation);
                }
            } else {
                // After a failed fix only photo mode goes on, watermarking with whatever
                // coordinates the fix carries and a coordinate text when no address is present;
                // sign-in and navigation stop without a message.
                if (locationType == 2) {
                    if (workDetailBean != null) {
                        distance = NetUtil.distanceToOrder(amapLocation.getLatitude(), amapLocation.getLongitude(),
                                workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                    } else {
                        distance = 0;
                    }
                    String address = "";
                    if (TextUtils.isEmpty(amapLocation.getAddress())) {
                        address = "位置（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                    } else {
                        address = amapLocation.getAddress();
                    }
                    // An empty consumer address in the local record is passed on as "".
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                        supplementaryDocumentFragment.createMarkBitmap(address, amapLocation, distance, "");
                    } else {
                        supplementaryDocumentFragment.createMarkBitmap(address, amapLocation, distance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
            }
        } else {
            Toast.makeText(this, "未定位当前位置,请检测网络是否畅通", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Produces the watermark data for a site photo. When the fix lacks an address but has
     * coordinates, the address is looked up asynchronously and onRegeocodeSearched finishes the
     * job; otherwise the watermark is made at once.
     */
    private void markImage(AMapLocation aMapLocation) {
        if (TextUtils.isEmpty(aMapLocation.getAddress()) && aMapLocation.getLongitude() != 0
                && aMapLocation.getLatitude() != 0) {
            currLongitude = aMapLocation.getLongitude();
            currLatitude = aMapLocation.getLatitude();
            currAMap = aMapLocation;
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            // Reverse lookup within a 200 radius around the fix, using the map library's own
            // coordinate system.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(currLatitude, currLongitude), 200F, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } else {
            // Destination and customer address come from workDetailBean when it is loaded,
            // otherwise from the local record; with neither, no watermark is created.
            if (workDetailBean != null) {
                float distance = NetUtil.distanceToOrder(aMapLocation.getLatitude(), aMapLocation.getLongitude(), workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                String address = "";
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    // Reached when the address is empty and one of the coordinates is 0.
                    address = "网络解析失败，地理位置为（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                } else {
                    address = aMapLocation.getAddress();
                }
                supplementaryDocumentFragment.createMarkBitmap(address, aMapLocation, distance, workDetailBean.getHsicrm_consumeraddr());
            } else if (workHandleEntity != null) {
                float distance = NetUtil.distanceToOrder(aMapLocation.getLatitude(), aMapLocation.getLongitude(), workHandleEntity.getHsicrm_latitude(), workHandleEntity.getHsicrm_longitude());
                String address = "";
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    address = "网络解析失败，地理位置为（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                } else {
                    address = aMapLocation.getAddress();
                }
                supplementaryDocumentFragment.createMarkBitmap(address, aMapLocation, distance, workHandleEntity.getHsicrm_consumeraddr());
            }
        }
    }


    /**
     * Runs after a sign-in fix and picks the outcome: submit directly, offer face comparison, or
     * submit nothing.
     */
    private void getSignInfo(AMapLocation location) {
        boolean flag = NetUtil.isDefective(workOrderBean.getHsicrm_workorderid());
        // A normal order missing coordinates stops here; a defective order without coordinates
        // goes on with distance 0.
        if (!flag && (StringUtil.isEmpty(workDetailBean.getHsicrm_latitude()) || StringUtil.isEmpty(workDetailBean.getHsicrm_longitude()))) {
            return;
        }
        if (!(flag && (StringUtil.isEmpty(workDetailBean.getHsicrm_latitude()) || StringUtil.isEmpty(workDetailBean.getHsicrm_longitude())))) {
            // Straight-line distance from the fix to the order, kept in the field so appFaceVerify
            // can reuse it.
            distance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
        } else {
            distance = 0;
        }
        // 根据工单项目名判断是否显示人脸识别
        if (NetUtil.isCasarTe(employeeSignBean, workOrderBean.getHsicrm_productcategoryname())) {
            isFaceCheckInfo();
        } else {
            // A "是" config signs in without a face check, subject to the distance rules below.
            if (employeeSignBean != null && "是".equals(employeeSignBean.getHsicrm_signin())) {
                // Orders numbered with the "JJWX" prefix in the "彩电" industry skip the distance
                // rules.
                if (workDetailBean != null && workDetailBean.getHsicrm_workorderid() != null
                        && workDetailBean.getHsicrm_workorderid().startsWith("JJWX")
                        && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                    signTime(location, distance, false, false, "");
                } else {
                    // With an empty range nothing is submitted. Example with range "1000":
                    // distance 300 signs at once, while 700 or 1200 signs only after a manual tap
                    // (isSigned), never from the automatic start.
                    if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                        if (distance < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                            if (distance < 500)
                                signTime(location, distance, false, false, "");
                            else {
                                if (isSigned) {
                                    signTime(location, distance, false, false, "");
                                }
                            }
                        } else {
                            if (isSigned)
                                signTime(location, distance, false, false, "");
                        }
                    }
                }
            } else if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                // A "人脸" config uses the same distance rules, but passing them leads to
                // isFaceRecognition instead of a direct submit.
                if (workDetailBean != null && workDetailBean.getHsicrm_workorderid() != null && workDetailBean.getHsicrm_workorderid().startsWith("JJWX")
                        && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                    isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), location, distance);
                } else {
                    if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                        if (distance < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                            if (distance < 500)
                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), location, distance);
                            else {
                                if (isSigned)
                                    isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), location, distance);
                            }
                        } else {
                            if (isSigned)
                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), location, distance);
                        }
                    }
                }
            } else {
                // Any other config, including null, submits whatever the distance, since both
                // sides of the 500 check call signTime.
                if (workDetailBean != null && workDetailBean.getHsicrm_workorderid().startsWith("JJWX")
                        && !TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())
                        && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                    signTime(location, distance, false, false, "");
                } else {
                    if (distance < 500)
                        signTime(location, distance, false, false, "");
                    else {
                        signTime(location, distance, false, false, "");
                    }
                }
            }
        }
    }

    /**
     * Submits the sign-in with the current local time, the fix's coordinates as floats, the
     * distance and the face-check outcome; a "true" flag runs signSuccess, other flags show the
     * server message, and errors only close the dialog.
     */
    public void signTime(AMapLocation location, float distance, boolean haveFace, boolean success, String detail) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String signTime = formatter.format(curDate);
        SigntimeBody signtimeBody = new SigntimeBody();
        signtimeBody.setHsicrm_regioncode(storageLocation);
        signtimeBody.setHsicrm_signintime(signTime);
        signtimeBody.setHsicrm_signlatitude((float) location.getLatitude());
        signtimeBody.setHsicrm_signlongitude((float) location.getLongitude());
        signtimeBody.setHsicrm_wo_workorderid(workId);
        signtimeBody.setHsicrm_workorderid(workOrderNo);
        signtimeBody.setHsicrm_signdistance(distance);
        signtimeBody.setHsicrm_signemployeenumber(SpUtils.getEnployeeNumber());
        // Appending "" turns a null address into the text "null" instead of passing null.
        signtimeBody.setHsicrm_signaddress(location.getAddress() + "");
        signtimeBody.setHsicrm_faceidentify(haveFace);//人脸识别
        signtimeBody.setHsicrm_faceresult(success);//人脸识别结果
        signtimeBody.setHsicrm_facedescription(detail);//描述
        DialogUtil.showNetDialog(this, "正在加载", true);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getSignTime(signtimeBody, "Bearer " + SpUtils.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> unilifeTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(unilifeTotalResult.getFlag())) {
                            signSuccess();
                        } else {
                            ShowToast.show(unilifeTotalResult.getMsg());
                        }
                    }
                });
    }

    private void signSuccess() {
        // Plays sound 7 only when voice prompts are enabled.
        if (SpUtils.getVoice()) {
            SoundPlayUtils.play(7);
        }
        //将签到任务到点闹钟提醒信息保存
        if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin())
                && !TextUtils.isEmpty(employeeSignBean.getHsicrm_attribute3())) {
            // A face flag of "1" is reset to "0" after a face-mode sign-in.
            if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {
                workHandleEntity.setIsFace("0");
            }
            // For face-mode configs with a value in attribute3, and outside isCasarTe, sets the Am
            // flag when DateUtils.getDate() returns 0 and the Pm flag otherwise; isFaceRecognition
            // reads the same flags.
            if (!NetUtil.isCasarTe(employeeSignBean, workOrderBean.getHsicrm_productcategoryname())) {
                if (DateUtils.getDate() == 0) {
                    SpUtils.setAmAlarm(true);
                } else {
                    SpUtils.setPmAlarm(true);
                }
            }
        }

        tvSignIn.setText("已签到");
        tvSignIn.setBackground(getResources().getDrawable(R.drawable.bg_boder_lightblue_white_radius));
        tvSignIn.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Persisting isSign stops setting from starting another automatic sign-in when the order
        // is reopened.
        workHandleEntity.setIsSign(true);
        WorkOrderHandleDao.updateData(workHandleEntity);
        Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "签到成功", "知道了", "", "",
                false, 3, v -> {
                }, v -> {
                });
        dialog.show();
    }

    /**
     * counts is attribute3 and must parse as an integer. An empty value always asks for face
     * comparison. Example with counts "30": if DateUtils.random() returns 10, a face check is
     * asked unless the current Am/Pm flag is already set, in which case it signs directly; if
     * random returns 50, it signs only when the flag is set and otherwise submits nothing.
     */
    private void isFaceRecognition(String counts, AMapLocation location, float distance) {
        if (TextUtils.isEmpty(counts)) {
            isFaceCheckInfo();
        } else {
            if (Integer.valueOf(counts) > DateUtils.random()) {
                if (DateUtils.getDate() == 0) {
                    if (!SpUtils.getAmAlarm()) {
                        isFaceCheckInfo();
                    } else {
                        signTime(location, distance, false, false, "");
                    }
                } else {
                    if (!SpUtils.getPmAlarm()) {
                        isFaceCheckInfo();
                    } else {
                        signTime(location, distance, false, false, "");
                    }
                }
            } else {
                if (DateUtils.getDate() == 0) {
                    if (SpUtils.getAmAlarm()) {
                        signTime(location, distance, false, false, "");
                    }
                } else {
                    if (SpUtils.getPmAlarm()) {
                        signTime(location, distance, false, false, "");
                    }
                }
            }
        }

    }

    // 如果签到比例不通过，询问是否进入人脸识别，如果通过则直接签到
    private void isFaceCheckInfo() {
        // Confirming opens the liveness screen with request code 0, handled in onActivityResult;
        // cancelling submits nothing.
        Dialog dialog = DialogHelper.getDialogShow(this, "是否确认进行人脸对比", "确定", "取消",
                v -> startActivityForResult(new Intent(this, SilentLivenessActivity.class), 0), v -> {

                });
        dialog.show();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        String address = "";
        // Only code 1000 is treated as success; any other code falls back to a coordinate text
        // built from the stored fix.
        if (code == 1000) {
            address = result.getRegeocodeAddress().getFormatAddress();
        } else {
            address = "位置（经：" + currLongitude + "，纬：" + currLatitude + ")";
        }
        if (workDetailBean != null) {
            // Distance is recomputed from the coordinates markImage stored, not taken from the
            // distance field.
            float distance = NetUtil.distanceToOrder(currLatitude, currLongitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
            supplementaryDocumentFragment.createMarkBitmap(address, currAMap, distance, workDetailBean.getHsicrm_consumeraddr());
        } else if (workHandleEntity != null) {
            float distance = NetUtil.distanceToOrder(currLatitude, currLongitude, workHandleEntity.getHsicrm_latitude(), workHandleEntity.getHsicrm_longitude());
            supplementaryDocumentFragment.createMarkBitmap(address, currAMap, distance, workHandleEntity.getHsicrm_consumeraddr());
        }
    }

    /**
     * Only reverse lookups are started here (from markImage), so this forward-geocode callback has
     * nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * GrowingIo埋点
     *
     * @param variable 唯一标识
     */
    public void growingIo(String variable) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("listID", workOrderNo);//工单号
            properties.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());//服务类型
            properties.put("productID", workDetailBean.getHsicrm_productcategorycode());//产品品类code
            GrowingIO.getInstance().track(variable, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on every call (the local mPopupWindow hides the field), offering to call
     * the number or send a prefilled SMS.
     */
    private void showSendSMSPopupWindow(String phone) {
        //view根据layout文件获得
        View view = View.inflate(WorkDetailActivity.this, R.layout.activity_message, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(view);
        TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        LinearLayout lyt_context = (LinearLayout) view.findViewById(R.id.lyt_context);
        RelativeLayout lyt_outer_send_message = (RelativeLayout) view.findViewById(R.id.lyt_outer_send_message);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        // Only the display is masked; the call and SMS use the raw phone value.
        tv_user_phone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tv_user_name.setText(workOrderBean.getHsicrm_consumername());
        // The message preview and send row stay hidden until tv_prompt is tapped.
        lyt_context.setVisibility(View.GONE);
        lyt_outer_send_message.setVisibility(View.GONE);
        // The template is filled with the customer name, order number, product category, service
        // type, employee name and the employee's own mobile, in that order.
        String format = String.format("亲爱的【%s】，您申请的服务单【%s】【%s】【%s】，服务人员%s（电话%s）刚刚致电给您，您的电话无法拨通，电话联系您未成功，请您保持手机畅通，待服务人员再次与您联系~如需加急，您也可以主动联系我们服务人员，我们将会尽快为您服务，祝您生活愉快~",
                workOrderBean.getHsicrm_consumername(), workOrderBean.getHsicrm_workorderid(), workOrderBean.getHsicrm_productcategoryname(), workOrderBean.getHsicrm_requireservicetypename(), SpUtils.getEnployeeName(), SpUtils.getUserInfo().getHsicrm_mobilephone());
        tv_message.setText(format);
        view.findViewById(R.id.tv_prompt).setOnClickListener(v -> {
            lyt_context.setVisibility(View.VISIBLE);
            lyt_outer_send_message.setVisibility(View.VISIBLE);
        });

        // Calling from the popup also records the contact feedback entry, as a direct call does.
        view.findViewById(R.id.user_phone).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(phone)) {
                SystemUtil.setCallPhone(WorkDetailActivity.this, phone);
                abnormalFeedbackCreate();
                mPopupWindow.dismiss();
            }
        });

        view.findViewById(R.id.lyt_send_message).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(phone)) {
                SystemUtil.sendSMS(WorkDetailActivity.this, phone, format);
                mPopupWindow.dismiss();
            }
        });

        // Any touch on lyt_main dismisses the popup; returning false lets the touch continue to
        // other handlers.
        view.findViewById(R.id.lyt_main).setOnTouchListener((v, event) -> {
            mPopupWindow.dismiss();
            return false;
        });

        // Returning true consumes touches that land on lyt_info.
        view.findViewById(R.id.lyt_info).setOnTouchListener((v, event) -> true);

        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        mPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // Both alpha calls use 1.0, so this popup leaves the window undimmed.
        mPopupWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(WorkDetailActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(WorkDetailActivity.this, 1.0f);
    }

    /**
     * Reports a progress status to the tracking service: "0" from saveTemplate when setting out,
     * "1" from the sign-in click. Its only visible effect is closing the loading dialog on success
     * or failure, which saveTemplate relies on.
     */
    private void sendFwbSignInfo(String fwbcode, String orderId, String storage, String status, String phone) {
        SignInfoBody signInfoBody = new SignInfoBody();
        signInfoBody.setFwbcode(fwbcode);
        signInfoBody.setOrderid(orderId);
        signInfoBody.setStatus(status);
        signInfoBody.setPhone(phone);
        signInfoBody.setStorageLocation(storage);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_TRACK).sendFwbSignInfo(signInfoBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Observable.just(o))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        DialogUtil.dissmissNetDialog();
                        "0".equals(status);
                    }
                });
    }
}
