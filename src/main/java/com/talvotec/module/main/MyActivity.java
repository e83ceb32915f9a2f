/*
 * Shows the signed-in engineer's profile page: name, photo, job number, quick-pay account,
 * station, star grade, last sign-in time and the count of local attachment records with status
 * "0", plus menu rows that open other screens or web pages. Sign-in runs as a chain: the sign row
 * checks GPS and starts a one-shot AMap fix, onLocationChanged stores the fix and calls sign(),
 * which enforces a one-hour gap and, for one certification value, routes through a liveness
 * capture and a remote face comparison before requestToSign posts the location and face outcome.
 * The fields isFace, hsicrmResult, description and amapLocations carry state between those steps,
 * so requestToSign must only run after a fix has been stored. Logout and quick-pay token checks go
 * through presenters whose outcomes come back through the view callbacks.
 */
package com.talvotec.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.leave.LeaveActivity;
import com.talvotec.module.leave.LeaveOfficeActivity;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.presenter.LoginPresenterImpl;
import com.talvotec.module.login.view.LoginView;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.my.ElectronicCardActivity;
import com.talvotec.module.my.OnlinePayBillActivity;
import com.talvotec.module.my.StarShowActivity;
import com.talvotec.module.my.TipOffRecordActivity;
import com.talvotec.module.my.UserInfoActivity;
import com.talvotec.module.my.UserMoneyActivity;
import com.talvotec.module.my.UserPhoneEditActivity;
import com.talvotec.module.my.UserPushEditActivity;
import com.talvotec.module.my.VideoListActivity;
import com.talvotec.module.my.body.StartInfoBean;
import com.talvotec.module.my.body.StartInfoBody;
import com.talvotec.module.pay.QuickCountActivity;
import com.talvotec.module.pay.presnseter.QuickRegisterPresenterImpl;
import com.talvotec.module.pay.view.QuickRegisterView;
import com.talvotec.service.location.LocationService;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.talvotec.utils.VersionUtil;
import com.talvotec.widget.AutoAlertDialog;
import com.talvotec.widget.StarView;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for both presenters and as the location listener, so presenter results and
 * location fixes all arrive as calls on this activity.
 */
public class MyActivity extends BaseActivity implements QuickRegisterView, LoginView, AMapLocationListener {

    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.ll_my_certification)
    LinearLayout llMyCertification;
    @BindView(R.id.ll_my_pwd)
    LinearLayout llMyPwd;
    @BindView(R.id.ll_my_phone)
    LinearLayout llMyPhone;
    @BindView(R.id.ll_my_push_set)
    LinearLayout llMyPushSet;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.tv_qucik)
    TextView tvQucik;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.ll_my_account)
    LinearLayout llMyAccount;
    @BindView(R.id.ll_my_short_pay)
    LinearLayout llMyShortPay;
    @BindView(R.id.ll_my_sign)
    LinearLayout llMySign;
    @BindView(R.id.btn_my_logout)
    Button btnMyLogout;
    @BindView(R.id.ll_my_self_entry)
    LinearLayout llMySelfEntry;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image_card)
    ImageView imageCard;
    /**
     * Both presenters are created and attached in onCreate and detached in onDestroy.
     */
    private QuickRegisterPresenterImpl quickRegisterPresenter;
    private LoginPresenterImpl loginPresenter;
    /**
     * Created and configured in initLocation but not started there; the sign row starts it, and
     * onDestroy releases it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last successful location fix; requestToSign reads it directly, so it stays null until
     * onLocationChanged has succeeded once.
     */
    private AMapLocation amapLocations;
    /**
     * Request code for the system location-settings screen; onActivityResult sends every other
     * request code, including the liveness request 0, to its default branch.
     */
    private static final int GPS_CODE = 200;
    /**
     * Local time of the latest sign request; the sign time that is saved comes from the server
     * reply instead.
     */
    private long signTime;

    private boolean isFace = false;//是否进行过人脸识别
    private boolean hsicrmResult = false;//人脸识别结果--true or false
    private String description = "未刷脸";//描述信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        // Has to come before initData, which queries this DAO for the pending count.
        attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        initData();
        quickRegisterPresenter = new QuickRegisterPresenterImpl(this, this);
        quickRegisterPresenter.attachView(this);
        loginPresenter = new LoginPresenterImpl(this, this);
        loginPresenter.attachView(this);
        initLocation();
        initView();
    }

    /**
     * Hides the tool, promote, tip-off, leave and resignation rows when NetUtil.isNetOfficer is
     * true for the stored employee position; otherwise layout visibility is left as inflated.
     */
    private void initView() {
        if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
            lytTool.setVisibility(View.GONE);
            lytPromote.setVisibility(View.GONE);
            lytMyTipOff.setVisibility(View.GONE);
            llMyLeave.setVisibility(View.GONE);
            llMyResignation.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Sent before the null check, so the star request goes out even with no stored user info.
        // Its reply is delivered on the main thread only after onCreate returns, so the
        // setLevel(0) below is just a placeholder until then.
        requestToGetStarInfo();
        EnginnerBean info = SpUtils.getUserInfo();
        // Without stored user info every label keeps its layout default and the pending count is
        // not queried.
        if (info == null) {
            return;
        }
        tvMyName.setText(info.getHsicrm_name());
        if (!TextUtils.isEmpty(info.getHsicrm_photo())) {
            Glide.with(mContext).load(HttpConstant.URL_HEAD_SCULPTURE + info.getHsicrm_photo()).error(R.mipmap.my_head).into(ivMyHead);
        } else {
            Glide.with(mContext).load(R.mipmap.my_head).into(ivMyHead);
        }
        starView.setLevel(0);
        // Fixed Chinese locale so the label format does not change with the device locale.
        String versionName = String.format(Locale.CHINA, "安卓版本: V%s", VersionUtil.getLocalVersionName(mContext));
        tvVersion.setText(versionName);
        // A stored sign time of 0 shows an empty label; any other value is formatted as a date
        // string.
        if (SpUtils.getSignTime() == 0l) {
            tvTime.setText("");
        } else {
            tvTime.setText(DateUtils.longTimeToString(SpUtils.getSignTime()));
        }
        tvEmployee.setText("工号:" + info.getHsicrm_employeenumber());
        tvQucik.setText("快捷通:" + info.getHsicrm_quickpayaccount());
        tvStation.setText(info.getHsicrm_servicestationame());
        // If formatting the current time throws, the stack trace is printed and the refresh label
        // keeps its previous text.
        try {
            refreshTime.setText("数据更新于:" + DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounded corners of 10 dp with no corner excluded; skipping the memory cache makes each
        // load decode the background again.
        CornerTransform transformation = new CornerTransform(mContext, DisplayUtil.dp2px(10));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(R.mipmap.person_bg).asBitmap().skipMemoryCache(true).transform(transformation).into(imageCard);
        // Counts attachment records owned by the current employee number whose status is "0"; the
        // same query is repeated by the refresh row.
        list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()),
                AttachmentEntityDao.Properties.Status.eq("0")).list();
        if (list != null && list.size() > 0) {
            tvNum.setText(list.size() + "");
        } else {
            tvNum.setText("0");
        }
    }

    /**
     * Configures a single high-accuracy fix with address lookup, no cache and no mock locations;
     * nothing is requested until startLocation is called from the sign row, and each fix is
     * delivered to onLocationChanged.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    private AttachmentEntityDao attachmentEntityDao;
    /**
     * Holds the last query result; only its size is used.
     */
    private List<AttachmentEntity> list;
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    @BindView(R.id.ll_my_train)
    LinearLayout llMyTrain;
    @BindView(R.id.ll_my_evaluate)
    LinearLayout llMyEvaluate;
    @BindView(R.id.ll_test_center)
    LinearLayout llTestCenter;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.star_view)
    StarView starView;
    @BindView(R.id.rl_my_head)
    RelativeLayout rlMyHead;
    @BindView(R.id.ll_my_leave)
    LinearLayout llMyLeave;
    @BindView(R.id.ll_my_resignation)
    LinearLayout llMyResignation;
    @BindView(R.id.lyt_tool)
    LinearLayout lytTool;
    @BindView(R.id.lyt_promote)
    LinearLayout lytPromote;
    @BindView(R.id.ll_my_tip_off)
    LinearLayout lytMyTipOff;
    @BindView(R.id.refresh_data)
    TextView refreshData;
    @BindView(R.id.refresh_time)
    TextView refreshTime;
    @BindView(R.id.ll_my_electronic)
    LinearLayout llMyElectronic;
    @BindView(R.id.img_electronic)
    ImageView imgElectronic;

    /**
     * Single click handler for all listed ids; tv_version, iv_my_head and rl_my_head have no case,
     * so clicking them does nothing.
     */
    @OnClick({R.id.tv_version, R.id.iv_my_head, R.id.ll_my_info, R.id.ll_my_certification,
            R.id.ll_my_pwd, R.id.ll_my_phone, R.id.ll_my_push_set, R.id.star_view, R.id.rl_my_head,
            R.id.ll_my_order, R.id.ll_my_account, R.id.ll_my_short_pay, R.id.ll_my_sign, R.id.ll_my_train,
            R.id.ll_my_evaluate, R.id.ll_my_video_list, R.id.ll_my_self_entry, R.id.ll_my_course, R.id.ll_my_photo_list,
            R.id.btn_my_logout, R.id.ll_my_feeback, R.id.ll_test_center, R.id.ll_my_leave, R.id.ll_my_resignation,
            R.id.ll_my_electronic, R.id.img_electronic, R.id.ll_my_tip_off, R.id.refresh_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.star_view:
                startActivity(new Intent(this, StarShowActivity.class));
                break;
            case R.id.ll_my_info:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.ll_my_certification:
                startActivity(new Intent(this, CertificationActivity.class));
                break;
            case R.id.ll_my_pwd:
                // The password change page is a local asset loaded into HtmlActivity through the
                // startUrl extra.
                Intent ii = new Intent(this, HtmlActivity.class);
                ii.putExtra("startUrl", "file:///android_asset/widget/html/changePassword.html");
                startActivity(ii);
                break;
            case R.id.ll_my_phone:
                startActivity(new Intent(mContext, UserPhoneEditActivity.class));
                break;
            case R.id.ll_my_push_set:
                startActivity(new Intent(mContext, UserPushEditActivity.class));
                break;
            case R.id.ll_my_account:
                startActivity(new Intent(this, UserMoneyActivity.class));
                break;
            case R.id.ll_my_order:
                startActivity(new Intent(this, OnlinePayBillActivity.class));
                break;
            case R.id.ll_my_sign:
                // With GPS off, a dialog offers the settings screen and no fix is requested; its
                // cancel button does nothing.
                boolean locationOpen = NetUtil.isLocationOpen(MyActivity.this);
                if (!locationOpen) {
                    Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "GPS未开启", "设置", "取消",
                            "GPS未开启将无法签到、抢单;\n是否马上设置", true, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opened for a result so onActivityResult can re-check GPS when the
                            // user returns.
                            startActivityForResult(intent, GPS_CODE);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                } else {
                    // Requests one fix; the sign flow continues in onLocationChanged, not here.
                    mlocationClient.startLocation();
                }
                break;
            case R.id.ll_my_short_pay:
                PushUtil.setTrack("myQuickClck");
                // With no stored token the quick-pay screen opens with type 1; otherwise the token
                // is checked first and the screen opens from loadFinish or loadFaile.
                if (TextUtils.isEmpty(SpUtils.getKjtToken())) {
                    Intent intent = new Intent(mContext, QuickCountActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    quickRegisterPresenter.quickCheckToken(HttpConstant.URL_KJT, SpUtils.getKjtToken());
                }
                break;
            case R.id.ll_my_evaluate:
                PushUtil.setTrack("myQuestClck");
                startActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.ll_my_video_list:
                startActivity(new Intent(this, VideoListActivity.class));
                break;
            case R.id.ll_my_photo_list:
                PushUtil.setTrack("myPicListClck");
                startActivity(new Intent(this, AttachmentActivity.class));
                break;
            case R.id.btn_my_logout:
                logoutApp();
                break;
            case R.id.ll_my_self_entry:
                // Each learning-site page gets the employee number appended as loginId and is
                // opened through setWebData.
                setWebData("成熟人才", "http://learning.example/mlms/matureStaff/index.html#/matureList?loginId=" + SpUtils.getEnployeeNumber());
                break;
            case R.id.ll_my_course:
                setWebData("我的课程", "http://learning.example/mlms/myCourse/index.html#/myCourse?loginId=" + SpUtils.getEnployeeNumber());
                break;
            case R.id.ll_my_train:
                setWebData("我的培训", "http://learning.example/mlms/myTrain/index.html#/myTrain?loginId=" + SpUtils.getEnployeeNumber());
                break;
            case R.id.ll_my_feeback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ll_test_center:
                setWebData("我的考试", "http://learning.example/mlms/myExam/index.html#/myExam?loginId=" + SpUtils.getEnployeeNumber());
                break;
            case R.id.ll_my_leave:
                PushUtil.setTrack("leaveClck");
                startActivity(new Intent(this, LeaveActivity.class));
                break;
            case R.id.ll_my_resignation:
                PushUtil.setTrack("quitClck");
                startActivity(new Intent(this, LeaveOfficeActivity.class));
                break;
            case R.id.img_electronic:
            case R.id.ll_my_electronic:
                // Opens the card for the current employee with empty storage location and work
                // order and the flag "1".
                Intent intent = new Intent(this, ElectronicCardActivity.class);
                intent.putExtra("storagelocation", "");
                intent.putExtra("workorderNo", "");
                intent.putExtra("casateFlag", "1");
                intent.putExtra("employeeNo", SpUtils.getEnployeeNumber());
                startActivity(intent);
                break;
            case R.id.ll_my_tip_off://违背举报
                startActivity(new Intent(this, TipOffRecordActivity.class));
                break;
            case R.id.refresh_data://更新待上传件数
                // Re-runs the pending-count query from initData so the count and update time
                // reflect records saved since the page opened.
                list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()),
                        AttachmentEntityDao.Properties.Status.eq("0")).list();
                if (list != null && list.size() > 0) {
                    tvNum.setText(list.size() + "");
                } else {
                    tvNum.setText("0");
                }

                try {
                    refreshTime.setText("数据更新于:" + DateUtils.getCurrent(new Date()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens IServiceActivity with the page title and address as the name and url extras.
     */
    private void setWebData(String name, String url) {
        Intent intent = new Intent(this, IServiceActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Decides whether the sign request may go out and whether a face check comes first; it runs
     * only after a successful fix has been stored.
     */
    private void sign() {
        // A stored sign time of -1 is treated as no previous sign, so no interval check applies.
        if (SpUtils.getSignTime() == -1) {
            // Only a certification value of exactly "100000000" goes through the face check; any
            // other value resets isFace so face results from an earlier attempt are not sent.
            if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_certification()) && "100000000".equals(SpUtils.getUserInfo().getHsicrm_certification())) {
                isFaceCheckInfo();
            } else {
                isFace = false;
                requestToSign();
            }
        } else {
            long sinceLastSign = System.currentTimeMillis() - SpUtils.getSignTime();
            // The gap is one hour, 3,600,000 ms, measured from the server time saved after the
            // last successful sign.
            if (sinceLastSign > (1000 * 60 * 60)) {//两次签到间隔1小时
                if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_certification()) && "100000000".equals(SpUtils.getUserInfo().getHsicrm_certification())) {
                    isFaceCheckInfo();
                } else {
                    isFace = false;
                    requestToSign();
                }
            } else {
                // Remaining minutes use integer division, so a partial minute is dropped; e.g. 20
                // minutes after the last sign, (3,600,000 − 1,200,000) / 60,000 = 40, shown as 40
                // minutes.
                ShowToast.show("两次签到必须间隔1小时，可再次签到剩余" + (int) (((1000 * 60 * 60 - sinceLastSign) / (1000 * 60)) % 60) + "分钟");
            }
        }
    }

    /**
     * Confirming sets isFace before the liveness screen opens, so later steps know a face result
     * belongs to this sign; cancelling drops the sign attempt entirely.
     */
    private void isFaceCheckInfo() {
        Dialog dialog = DialogHelper.getDialogShow(this, "是否确认进行人脸对比", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFace = true;
                Intent intent = new Intent(MyActivity.this, SilentLivenessActivity.class);
                // Request code 0 is not GPS_CODE, so its result is handled by the default branch
                // of onActivityResult.
                startActivityForResult(intent, 0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * OK dismisses the dialog and asks the presenter to log out; local cleanup happens only when
     * logoutSuccess is called back.
     */
    private void logoutApp() {
        DialogUtil.showAlertDialog(this, "确定要注销吗？", null, false, new AutoAlertDialog.OnAutoClickListener() {
            @Override
            public void clickCancel() {
                DialogUtil.dissmissAlertDialog();
            }

            @Override
            public void clickOk() {
                DialogUtil.dissmissAlertDialog();
                loginPresenter.logout(HttpConstant.BASE_LOGIN_URL);
            }
        });
    }

    //快捷通token校验回调
    @Override
    public void loadFinish() {
        Intent intent = new Intent(mContext, QuickCountActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Token check failed: opens the quick-pay screen with type 1, the same type used when no token
     * is stored.
     */
    @Override
    public void loadFaile() {
        Intent intent = new Intent(mContext, QuickCountActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void logoutSuccess() {
        // Clears the stored login info, token, employee number and quick-pay account and the
        // analytics user id, then stops background location and push before returning to login.
        PushUtil.setTrack("myCancelClck");
        //清除登录信息
        SpUtils.setLoginInfo("");
        //清空token
        SpUtils.setToken("");
        SpUtils.setEnployeeNumber("");
        SpUtils.setKjtAccount("");
        GrowingIO.getInstance().clearUserId();

        stopService(new Intent(this, LocationService.class));
        PushUtil.unBindTag();
        PushUtil.turnOffPush();
        // finish only schedules the close, so the next line still runs and the login screen
        // replaces this one.
        finish();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Left empty: registration success and presenter failures trigger nothing on this screen.
     */
    @Override
    public void registerSuccess() {

    }

    @Override
    public void onFailure(Throwable e) {

    }

    /**
     * Posts the sign with the stored fix and the face outcome; a loading indicator stays up until
     * either callback dismisses it.
     */
    private void requestToSign() {
        showCancelableLoading();
        UserSignBody body = new UserSignBody();
        signTime = System.currentTimeMillis();
        body.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        body.setHsicrm_activationtime(DateUtils.longTimeToString(signTime));
        //根据是否刷脸设置识别结果
        if (isFace) {
            body.setHsicrm_result(hsicrmResult);
            body.setHsicrm_description(description);
            body.setHsicrm_identify(isFace);
        } else {
            body.setHsicrm_result(false);
            body.setHsicrm_description("未刷脸");
            body.setHsicrm_identify(false);
        }
        // Reads amapLocations without a null check, so this must follow a successful
        // onLocationChanged.
        body.setHsicrm_province(amapLocations.getProvince());
        body.setHsicrm_city(amapLocations.getCity());
        body.setHsicrm_district(amapLocations.getDistrict());
        body.setHsicrm_latitude(amapLocations.getLatitude() + "");
        body.setHsicrm_longitude(amapLocations.getLongitude() + "");
        body.setHsicrm_address(amapLocations.getAddress());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .userInfoSign(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        // Tracked on every reply, whether or not the server accepted the sign.
                        PushUtil.setTrack("mySignClck");
                        dismissLoading();
                        if ("true".equals(result.getFlag())) {
                            //两种状态
                            if (isFace) {
                                if (hsicrmResult) {
                                    // The saved time is parsed from the server's returned time
                                    // string, so the next one-hour check uses server time rather
                                    // than the local signTime.
                                    SpUtils.setSignTime(DateUtils.stringDataToLong(result.getValues()));
                                    tvTime.setText("" + result.getValues());
                                    ShowToast.show(result.getMsg());
                                }
                            } else {
                                SpUtils.setSignTime(DateUtils.stringDataToLong(result.getValues()));
                                tvTime.setText(result.getValues() + "");
                                ShowToast.show(result.getMsg());
                            }
                        } else {
                            ShowToast.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks for evaluations of type "2" for this engineer and shows the star grade of the first
     * returned entry.
     */
    private void requestToGetStarInfo() {
        StartInfoBody body = new StartInfoBody();
        body.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        body.setHsicrm_evaluationtype("2");
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getAllInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<StartInfoBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<StartInfoBean>> result) {
                        if ("true".equals(result.getFlag())) {
                            String level = result.getValues().get(0).getHsicrm_stargrade();
                            if (level != null && !"".equals(level)) {
                                // The grade is reduced modulo 10 and shifted up by one; e.g. "3"
                                // gives level 4 and "12" gives 2 + 1 = 3. An empty or null grade
                                // shows level 0.
                                starView.setLevel(Integer.parseInt(level) % 10 + 1);
                            } else {
                                starView.setLevel(0);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the cropped face with the stored ID number and employee name for comparison, records
     * the outcome in hsicrmResult and description, then always continues to requestToSign.
     */
    private void appFaceVerify(byte[] bytes) {
        // The signature is an MD5 of the secret followed by today's date in yyyy-MM-dd form, so it
        // changes each day.
        String s = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody body = new FaceVerifyBody();
        // Base64.DEFAULT inserts line breaks into the encoded image.
        body.setAvatar(Base64.encodeToString(bytes, Base64.DEFAULT));
        body.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber().trim());
        body.setName(SpUtils.getEnployeeName().trim());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE).faceVerify(body, GenerateSign.md5(s), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<DataTotalResults<String>>>() {
                    @Override
                    public Observable<DataTotalResults<String>> call(DataTotalResults<String> results) {
                        return Observable.just(results);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request counts as a failed face check; the sign is still sent,
                        // marked with this description.
                        dismissLoading();
                        L.e(e.getMessage());
                        hsicrmResult = false;
                        description = "人脸识别请求失败";
                        Toast.makeText(getApplicationContext(), "人脸识别请求失败", Toast.LENGTH_SHORT).show();
                        requestToSign();
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        dismissLoading();
                        // Only code "200" carries a score; any other code stores the server
                        // message as the description and counts as a failed match.
                        if ("200".equals(results.getCode())) {
                            // The score is parsed from the data string and 0.8 is the pass mark;
                            // e.g. "0.8" passes and "0.79" fails.
                            if (Double.parseDouble(results.getData()) >= 0.8) {
                                hsicrmResult = true;
                                description = "刷脸成功";
                            } else {
                                hsicrmResult = false;
                                description = "不是同一个人";
                                Toast.makeText(getApplicationContext(), "不是同一个人", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hsicrmResult = false;
                            description = results.getMsg();
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Sent whatever the outcome; requestToSign then decides from hsicrmResult
                        // whether to save the sign time.
                        requestToSign();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GPS_CODE:
                //重新检测GPS是否打开
                boolean locationOpen = NetUtil.isLocationOpen(MyActivity.this);
                // If GPS is still off the same dialog appears again, and can repeat each time the
                // user returns; if it is on, nothing more happens and the user has to tap the sign
                // row again.
                if (!locationOpen) {
                    Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "GPS未开启", "设置", "取消",
                            "GPS未开启将无法签到、抢单;\n是否马上设置", true, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_CODE);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                }
                break;
            // Any request code other than GPS_CODE is treated as the liveness result, keyed on its
            // result code.
            default:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The liveness screen leaves its captured image at FILE_IMAGE; if that
                        // file is missing, nothing further happens and no sign is sent.
                        if (new File(SilentLivenessActivity.FILE_IMAGE).exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                            Rect rect = data.getParcelableExtra("result_face_rect");
                            // Without a face rectangle the flow stops here, so no face check and
                            // no sign request happen.
                            if (rect == null) {
                                return;
                            }
                            // Clamps the rectangle to the bitmap so createBitmap stays in bounds:
                            // left and top to at least 0, right and bottom to at most the width
                            // and height.
                            int left = rect.left < 0 ? 0 : rect.left;
                            int top = rect.top < 0 ? 0 : rect.top;
                            int right = rect.right > bitmap.getWidth() ? bitmap.getWidth() : rect.right;
                            int bottom = rect.bottom > bitmap.getHeight() ? bitmap.getHeight() : rect.bottom;
                            Bitmap bitmap1;
                            //上方留出30像素，空间不足时不扩展
                            if (top >= 30) {
                                // E.g. a face rect of (10, 50, 210, 300) on a 200-pixel-wide image
                                // crops x = 10, y = 20, width 190, height 280.
                                bitmap1 = Bitmap.createBitmap(bitmap, left, top - 30, right - left, bottom - top + 30);
                            } else {
                                bitmap1 = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                            }
                            // Shown here and dismissed in the appFaceVerify callbacks, before
                            // requestToSign shows its own.
                            showCancelableLoading();
                            appFaceVerify(GenerateSign.getByte(bitmap1));
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        ShowToast.show("检测已取消");
                        break;
                    // Every other listed result code shows a long toast with its own string
                    // resource; codes not listed show nothing.
                    case 9:
                        Toast.makeText(this, R.string.time_out, Toast.LENGTH_LONG).show();
                        break;
                    case 8:
                        Toast.makeText(this, R.string.license_invalid, Toast.LENGTH_LONG).show();
                        break;
                    case 13:
                        Toast.makeText(this, R.string.model_expire, Toast.LENGTH_LONG).show();
                        break;
                    case 11:
                        Toast.makeText(this, R.string.model_not_found, Toast.LENGTH_LONG).show();
                        break;
                    case 4:
                        Toast.makeText(this, R.string.license_file_not_found, Toast.LENGTH_LONG).show();
                        break;
                    case 21:
                        Toast.makeText(this, R.string.invalid_arguments, Toast.LENGTH_LONG).show();
                        break;
                    case 10:
                        Toast.makeText(this, R.string.model_fail, Toast.LENGTH_LONG).show();
                        break;
                    case 7:
                        Toast.makeText(this, R.string.error_package_name, Toast.LENGTH_LONG).show();
                        break;
                    case 12:
                        Toast.makeText(this, R.string.error_api_key_secret, Toast.LENGTH_LONG).show();
                        break;
                    case 15:
                        Toast.makeText(this, R.string.STID_E_DETECT_FAIL, Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        Toast.makeText(this, R.string.error_wrong_state, Toast.LENGTH_LONG).show();
                        break;
                    case 14:
                        Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    case 20:
                        Toast.makeText(this, R.string.network_timeout, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is ignored silently; an error code of 0 means the fix succeeded, and only
        // that case stores it and continues to sign().
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                amapLocations = aMapLocation;
                sign();
            } else {
                Toast.makeText(this, "定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Left empty: this screen uses the login presenter only for logout.
     */
    @Override
    public void getEnginnerInfo(EnginnerBean bean) {

    }

    @Override
    public void loginFail(String fail) {

    }

    @Override
    public void loginSuccess(LoginBean bean) {

    }

    /**
     * Releases the location client and detaches both presenters attached in onCreate before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        quickRegisterPresenter.detachView();
        loginPresenter.detachView();
        super.onDestroy();
    }
}
