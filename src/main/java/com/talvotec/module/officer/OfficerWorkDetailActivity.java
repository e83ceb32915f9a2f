/*
 * Shows one service work order to an officer. It reads a serialized order record and a
 * tab-selector index from the launching Intent and fills a header with the customer's name, masked
 * phone, address and membership grade. It then fetches the full detail from the server and builds
 * the pager tabs from it: four tabs when the index is 0 or 1, three otherwise, and getPageTitle
 * mirrors the same split so titles line up with fragments. Header clicks lead to a phone call, an
 * SMS popup, the electronic card screen or the deployment screen. amendTreaty changes the service
 * time after a TimeConflictUtil check and pushes the accepted time into the first tab.
 */
package com.talvotec.module.officer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.fragment.AssociatedWorkFragment;
import com.talvotec.module.detail.fragment.RoutePlannerFragment;
import com.talvotec.module.detail.fragment.ServiceInfoFragment;
import com.talvotec.module.detail.fragment.WorkInfoFragment;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.my.ElectronicCardActivity;
import com.talvotec.module.officer.body.OfficeWorkOrderBean;
import com.talvotec.module.officer.fragment.FeedBackFragment;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.TimeConflictUtil;
import com.talvotec.widget.WaterMarkView;
import com.talvotec.widget.popupwindow.DialogOrderTimeChose;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state comes from two sources: workOrderBean, which is present from onCreate on, and
 * workDetailBean, which is present only after getDetail succeeds. Anything that needs the full
 * detail or the fragments list must wait for that load.
 */
public class OfficerWorkDetailActivity extends TitleBarActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_phone)
    LinearLayout userPhone;
    @BindView(R.id.img_user_phone)
    ImageView imgUserPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_according_contract)
    TextView tvAccordingContract;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.lyt_address)
    LinearLayout lytAddress;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.line_top)
    LinearLayout lineTop;
    @BindView(R.id.img_user_mobile)
    ImageView imgUserMobile;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_degree)
    TextView tvUserDegree;
    @BindView(R.id.user_mobile)
    LinearLayout userMobile;
    @BindView(R.id.micro_line)
    LinearLayout microLine;
    @BindView(R.id.line_middle)
    LinearLayout lineMiddle;
    @BindView(R.id.line_info)
    LinearLayout lineInfo;
    @BindView(R.id.lyt_deployment)
    LinearLayout lytDeployment;
    @BindView(R.id.rel_lyt_deployment)
    RelativeLayout relativeLayoutDeployment;
    /**
     * Summary record passed in the Intent under "WorkOrderBean"; onCreate finishes the activity
     * before initView if it is missing, so later code dereferences it freely.
     */
    private OfficeWorkOrderBean.RecordsBean workOrderBean;
    /**
     * Full detail from getDetail; stays null until a response with flag "true" arrives, which is
     * why the deployment click checks it.
     */
    private WorkDetailBean workDetailBean;
    /**
     * Tab contents in pager order; created empty in initView, refilled by setFragment, and read by
     * position in both SectionsPagerAdapter and amendTreaty.
     */
    List<Fragment> fragments;
    @BindView(R.id.img_order_fail)
    ImageView imgOrderFail;
    @BindView(R.id.tv_order_fail)
    TextView tvOrderFail;
    /**
     * Taken from the Intent extra "index" with default 0. The value 4 shows the failure image, 2
     * hides the deployment block, and 0 or 1 select the four-tab layout with route planning and
     * intermediate results.
     */
    int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officer_work_detail);
        ButterKnife.bind(this);
        setTitleBarText("工单详情");
        // Both extras are read before the null check so that initView, which dereferences
        // workOrderBean, runs only on valid input.
        index = getIntent().getIntExtra("index", 0);
        workOrderBean = (OfficeWorkOrderBean.RecordsBean) getIntent().getSerializableExtra("WorkOrderBean");
        if (workOrderBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();
        getDetail();
        // Clearing and then re-initialising the shared conflict checker resets it before any isOk
        // call on this screen.
        TimeConflictUtil.getInstance().clear();
        TimeConflictUtil.getInstance().init();
        // The info area is overlaid with a watermark made of the logged-in employee's number and
        // name.
        lineInfo.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
    }

    private void initView() {
        if (index == 4) {
            imgOrderFail.setVisibility(View.VISIBLE);
        } else {
            imgOrderFail.setVisibility(View.GONE);
        }
        if (index == 2) {
            relativeLayoutDeployment.setVisibility(View.GONE);
        } else {
            relativeLayoutDeployment.setVisibility(View.VISIBLE);
        }
        tvName.setText(workOrderBean.getHsicrm_consumername());
        if (!TextUtils.isEmpty(workOrderBean.getHsicrm_mobilenumber())) {
            userPhone.setVisibility(View.VISIBLE);
            // Masks the middle four digits of each 3+4+4 digit run, e.g. "13812345678" becomes
            // "138****5678"; numbers with no such run are shown unchanged.
            String phone = workOrderBean.getHsicrm_mobilenumber().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvUserPhone.setText(phone);
        } else {
            userPhone.setVisibility(View.GONE);
        }
        tvUserAddress.setText(workOrderBean.getHsicrm_consumeraddr());
        // An empty grade name falls back to the plain-member label; otherwise the grade is shown
        // with an "LV." prefix.
        if (TextUtils.isEmpty(workOrderBean.getHsicrm_vipgradename())) {
            tvUserDegree.setText("普通会员");
        } else {
            tvUserDegree.setText("LV." + workOrderBean.getHsicrm_vipgradename());
        }
        fragments = new ArrayList<>();
    }

    @OnClick({R.id.micro_line, R.id.user_phone, R.id.lyt_address, R.id.lyt_deployment, R.id.user_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_mobile:
                // The call and the contact-feedback record happen only when the displayed mobile
                // text is non-empty after trimming.
                String usermobile = tvUserMobile.getText().toString().trim();
                if (!TextUtils.isEmpty(usermobile)) {
                    SystemUtil.setCallPhone(OfficerWorkDetailActivity.this, usermobile);
                    abnormalFeedbackCreate();
                }
                break;
            case R.id.lyt_address:
                // Page 1 is the route planner for index 0 or 1 and the service info tab otherwise,
                // matching the order built in setFragment.
                viewPager.setCurrentItem(1);
                break;
            case R.id.user_phone:
                showSendSMSPopupWindow();
                break;
            case R.id.micro_line:
                Intent intentcard = new Intent(this, ElectronicCardActivity.class);
                intentcard.putExtra("storagelocation", workOrderBean.getHsicrm_storagelocation());
                intentcard.putExtra("workorderNo", workOrderBean.getHsicrm_workorderid());
                intentcard.putExtra("phone", "");
                // casateFlag is "2" when NetUtil.isCasarTe matches the product category name, else
                // "1"; phone and employeeNo are passed as empty strings.
                intentcard.putExtra("casateFlag", NetUtil.isCasarTe(null, workOrderBean.getHsicrm_productcategoryname()) ? "2" : "1");
                intentcard.putExtra("employeeNo", "");
                startActivity(intentcard);
                break;
            case R.id.lyt_deployment:
                // isFastClick drops rapid repeat taps so the deployment screen is not opened
                // twice.
                if (!PushUtil.isFastClick()) {
                    // Deployment needs the full detail bean, so taps made before getDetail
                    // succeeds, or after it fails, only show a toast.
                    if (workDetailBean == null || StringUtil.isEmpty(workDetailBean.getHsicrm_workorderid())) {
                        Toast.makeText(this, "工单信息不完整，请稍后再试", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent(this, OfficerDeploymentActivity.class);
                    intent.putExtra("bean", workDetailBean);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getDetail() {
        // The loading dialog is dismissed in both onError and onNext, so each outcome of the
        // request closes it.
        DialogUtil.showNetDialog(this, "正在加载", true);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDetail(workOrderBean.getHsicrm_wo_workorderid(), workOrderBean.getHsicrm_storagelocation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(UnilifeTotalResult -> Observable.just(UnilifeTotalResult)).subscribe(
                new Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                        ShowToast.show("工单详情加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> workDetailData) {
                        DialogUtil.dissmissNetDialog();
                        // Only a "true" flag stores the detail and builds the tabs; any other flag
                        // closes the dialog and leaves the pager empty with no message.
                        if ("true".equals(workDetailData.getFlag())) {
                            workDetailBean = workDetailData.getValues();
                            setFragment();
                        }
                    }
                });
    }

    /**
     * Posts a "contact user" feedback record after each call to the customer, using ids from the
     * summary record. The response and any error are ignored, so a failed post does not interrupt
     * the call.
     */
    private void abnormalFeedbackCreate() {
        AbnormalFeedbackBody body = new AbnormalFeedbackBody();
        body.setHsicrm_wo_workorderid(workOrderBean.getHsicrm_wo_workorderid());
        body.setHsicrm_regioncode(workOrderBean.getHsicrm_storagelocation());
        body.setHsicrm_documentarytype("100000035");
        body.setHsicrm_desc("联系用户");
        body.setHsicrm_workorderid(workOrderBean.getHsicrm_workorderid());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .abnormalFeedbackCreate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(UnilifeTotalResult -> Observable.just(UnilifeTotalResult))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> Data) {
                    }
                });
    }

    /**
     * Bottom popup offering to call the customer or to text a prepared "could not reach you"
     * message.
     */
    private void showSendSMSPopupWindow() {
        View view = View.inflate(this, R.layout.activity_message, null);
        // The final true makes the popup focusable so it receives touches and key events.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setContentView(view);
        TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        TextView phone = (TextView) view.findViewById(R.id.tv_user_phone);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lyt_context);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lyt_outer_send_message);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        // Uses the same middle-digit mask as the header.
        phone.setText(workOrderBean.getHsicrm_mobilenumber().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvUserName.setText(workOrderBean.getHsicrm_consumername());
        // The contact block and the send-message row stay hidden until the prompt text is tapped.
        linearLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        // The six %s slots are filled in order with the customer name, work order id, product
        // category, requested service type, employee name and employee mobile.
        String str = "亲爱的【%s】，您申请的服务单【%s】【%s】【%s】，服务人员%s（电话%s）刚刚致电给您，您的电话无法拨通，电话联系您未成功，请您保持手机畅通，待服务人员再次与您联系~如需加急，您也可以主动联系我们服务人员，我们将会尽快为您服务，祝您生活愉快~";
        String message = String.format(str, workOrderBean.getHsicrm_consumername(), workOrderBean.getHsicrm_workorderid(), workOrderBean.getHsicrm_productcategoryname(),
                workOrderBean.getHsicrm_requireservicetypename(), SpUtils.getEnployeeName(), SpUtils.getUserInfo().getHsicrm_mobilephone());
        tvMessage.setText(message);
        view.findViewById(R.id.tv_prompt).setOnClickListener(v -> {
            linearLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        });
        // Calling from the popup also records the contact feedback and then closes the window;
        // nothing happens when there is no number.
        view.findViewById(R.id.user_phone).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(workOrderBean.getHsicrm_mobilenumber())) {
                SystemUtil.setCallPhone(OfficerWorkDetailActivity.this, workOrderBean.getHsicrm_mobilenumber());
                abnormalFeedbackCreate();
                window.dismiss();
            }
        });
        view.findViewById(R.id.lyt_send_message).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(workOrderBean.getHsicrm_mobilenumber())) {
                SystemUtil.sendSMS(this, workOrderBean.getHsicrm_mobilenumber(), message);
                window.dismiss();
            }
        });
        // Touching the outer layout dismisses the popup; returning false lets the touch continue
        // to other handlers.
        view.findViewById(R.id.lyt_main).setOnTouchListener((v, motionEvent) -> {
            window.dismiss();
            return false;
        });
        // Returning true consumes touches on the info area so they stop at this view.
        view.findViewById(R.id.lyt_info).setOnTouchListener((v, motionEvent) -> {
            return true;
        });
        window.setAnimationStyle(R.style.BottomDialog);
        View parent = findViewById(android.R.id.content);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Background alpha is set to 1 both on dismiss and right after showing, so the screen
        // behind is never dimmed.
        window.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(OfficerWorkDetailActivity.this, 1f));
        SystemUtil.setBackgroundAlpha(OfficerWorkDetailActivity.this, 1f);
    }

    /**
     * Clearing first keeps repeat calls from stacking duplicate tabs. The first fragment is always
     * a WorkInfoFragment, which amendTreaty relies on when it casts fragments.get(0).
     */
    private void setFragment() {
        fragments.clear();
        if (index == 0 || index == 1) {
            fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
            fragments.add(RoutePlannerFragment.newInstance(workDetailBean.getHsicrm_longitude(), workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_storagelocation(), workDetailBean.getHsicrm_wo_workorderid()));
            fragments.add(AssociatedWorkFragment.newInstance(workDetailBean.getHsicrm_workorderid(), workDetailBean.getHsicrm_storagelocation()));
            fragments.add(FeedBackFragment.newInstance(workDetailBean));
        } else {
            fragments.add(WorkInfoFragment.newInstance(workDetailBean, index));
            fragments.add(ServiceInfoFragment.newInstance(workDetailBean, index));
            fragments.add(AssociatedWorkFragment.newInstance(workDetailBean.getHsicrm_workorderid(), workDetailBean.getHsicrm_storagelocation()));
        }
        // A new adapter is attached on each call and the TabLayout is rebound, so titles come from
        // getPageTitle for the current index.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The dialog callback supplies time, a duration in minutes as used by isOk, plus timeCut and
     * duration, the date text and time-slot text joined into dt. The change is checked locally for
     * conflicts before anything is sent, and the first tab is updated only after the server
     * accepts it.
     */
    public void amendTreaty() {
        DialogOrderTimeChose dialog = new DialogOrderTimeChose(this, null, (time, timeCut, duration) -> {
            // The fragment is given dt only once the server has accepted the change.
            String dt = timeCut + " " + duration;
            OrderTimeBody body = new OrderTimeBody();
            body.setHsicrm_servicetime(dt);
            body.setHsicrm_timeduration(time + "");
            if (TextUtils.isEmpty(body.getHsicrm_servicetime()) || TextUtils.isEmpty(body.getHsicrm_timeduration())) {
                Toast.makeText(this, "请选择预约时间和服务时段", Toast.LENGTH_SHORT).show();
                return;
            }
            // A conflicting slot stops here with no request sent; isOk reads the slot's start from
            // dt and its length from time.
            if (!isOk(dt, time, workOrderBean.getHsicrm_wo_workorderid())) {
                return;
            }
            // Identifiers come from the summary record and employee and station details from
            // SpUtils, so the request does not depend on workDetailBean.
            body.setHsicrm_workorderid(workOrderBean.getHsicrm_workorderid());
            body.setHsicrm_storagelocation(workOrderBean.getHsicrm_storagelocation());
            body.setHsicrm_wo_workorderid(workOrderBean.getHsicrm_wo_workorderid());
            body.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
            body.setHsicrm_employeename(SpUtils.getEnployeeName());
            body.setHsicrm_servicestationcode(SpUtils.getServicestationid());
            body.setHsicrm_servicestationname(SpUtils.getServicestationName());
            DialogUtil.showNetDialog(OfficerWorkDetailActivity.this, "加载中", true);
            RetrofitFactory.getInstance()
                    .getCustomHaierAPi(HttpConstant.URL_DEV1)
                    .getOrderTime(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(UnilifeTotalResult -> Observable.just(UnilifeTotalResult))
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
                            // On success the server message is shown and the new time text is
                            // passed to the first tab; amendTreatySuccess runs only for the
                            // four-tab layouts.
                            if ("true".equals(unilifeTotalResult.getFlag())) {
                                ShowToast.show(unilifeTotalResult.getMsg());
                                ((WorkInfoFragment) fragments.get(0)).handleTime(dt);
                                if (index == 0 || index == 1) {
                                    ((WorkInfoFragment) fragments.get(0)).amendTreatySuccess();
                                }
                            }
                        }
                    });
        });
        dialog.show();
    }

    /**
     * Builds the requested interval and asks TimeConflictUtil whether it overlaps other bookings,
     * excluding the given work order id.
     */
    private boolean isOk(String dt, int time, String WorkOrderBean) {
        L.d(dt + "  " + time);
        // The Chinese year and month markers become "-" and the day marker is removed, then ":00"
        // seconds are appended before parsing.
        dt = dt.replace("年", "-").replace("月", "-").replace("日", "");
        Calendar start = DateUtils.stringToCalender(dt + ":00");
        Calendar end = (Calendar) start.clone();
        // Splits minutes into hours and minutes: a time of 90 adds 1 hour and 30 minutes to the
        // start.
        end.add(Calendar.HOUR_OF_DAY, time / 60);
        end.add(Calendar.MINUTE, time % 60);
        // 判断是否冲突
        return TimeConflictUtil.getInstance().isNotConflict(start, end, WorkOrderBean);
    }

    /**
     * Serves pages straight from the activity's fragments list, so its count and order always
     * follow setFragment.
     */
    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Calling notifyDataSetChanged in the constructor makes the pager take the list size
            // as it is when the adapter is created.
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
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-create every page on a data
            // change instead of keeping stale fragments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same index split as setFragment; a position with no matching tab
            // gets null.
            if (index == 0 || index == 1) {
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "路线规划";
                } else if (position == 2) {
                    return "关联工单";
                } else if (position == 3) {
                    return "中间结果";
                }
            } else {
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "服务信息";
                } else if (position == 2) {
                    return "关联工单";
                }
            }
            return null;
        }
    }
}
