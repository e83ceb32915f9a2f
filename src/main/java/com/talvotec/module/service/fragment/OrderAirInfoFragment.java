/*
 * Shows one work order's customer, product, appointment and staff details inside
 * WorkAirDetailActivity, and lets the technician call the customer, open navigation and mark
 * departure. The host first passes identifiers through setWorkOrderBean. It then fills the views
 * from a locally stored WorkHandleEntity through viewDataLocal, or from a server WorkDetailBean
 * through viewDetailNet, and either path then requests spare-part logistics rows for the same
 * order number. viewDetailNet also keeps the bean in workDetail and loads the local record into
 * entity. Those two fields drive the departure flow: saveTemplate posts a request, then setOut
 * shows the arrival row and saves the record. Clicks do nothing unless the host reports an index
 * below 2, and several actions call back into the host's signIn or amendTreaty.
 */
package com.talvotec.module.service.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.body.EmployeeNumber;
import com.talvotec.module.detail.body.OrderStatusDateBean;
import com.talvotec.module.detail.body.OrderStatusDateBean2;
import com.talvotec.module.detail.body.OrderStatusDateBody2;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.AddressMessageEvent;
import com.talvotec.module.detailhandle.OrderFileActivity;
import com.talvotec.module.detailhandle.UserAssociatedWorkActivity;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.my.ElectronicCardActivity;
import com.talvotec.module.service.WorkAirDetailActivity;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.WaterMarkView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host must be WorkAirDetailActivity, because the click handler, the navigation callbacks and
 * setOut cast getActivity() to that class.
 */
@Instrumented
public class OrderAirInfoFragment extends Fragment {


    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so every method that
     * touches them needs onCreateView to have run first.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_appointmen)
    TextView appoTime;
    @BindView(R.id.tv_source)
    TextView infoSource;
    @BindView(R.id.tv_work_no)
    TextView tv_work_no;
    @BindView(R.id.phone_value)
    TextView userPhone;
    @BindView(R.id.tv_describe)
    TextView describe;
    @BindView(R.id.tv_reflect)
    TextView userReflect;
    @BindView(R.id.list_sparepart)
    ListView lvSparepart;
    @BindView(R.id.tv_sparepart)
    TextView sparepart;
    @BindView(R.id.tv_name)
    TextView userNname;
    @BindView(R.id.tv_vip)
    TextView userVip;
    @BindView(R.id.tv_serveic_type_ask)
    TextView askServType;
    @BindView(R.id.tv_serveic_time_ask)
    TextView askServTime;
    @BindView(R.id.tv_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_model)
    TextView prodModel;
    /**
     * Holds one row per service staff member, each added by addServNO; the network path clears it
     * before refilling, while the local path only appends.
     */
    @BindView(R.id.layout_service_no)
    LinearLayout layoutServNO;
    /**
     * Hidden in onCreateView and made visible only when the logistics request returns at least one
     * row.
     */
    @BindView(R.id.layout_sparepart)
    LinearLayout sparepartLayout;
    @BindView(R.id.address_value)
    TextView userAddress;
    /**
     * Inner container for the logistics rows; the tv_sparepart click toggles it between visible
     * and gone.
     */
    @BindView(R.id.layout_sparepart_content)
    LinearLayout layout_sparepart_content;

    @BindView(R.id.img_vip)
    ImageView img_vip; //会员等级图标
    @BindView(R.id.img_address)
    ImageView imgAddress;  //定位导航按钮
    @BindView(R.id.phone_value_home)
    TextView userHomePhone; //客户电话号码
    @BindView(R.id.navigation_line)
    LinearLayout navigationLine; //导航模块
    @BindView(R.id.start_line)
    LinearLayout startLine; //出发模块
    @BindView(R.id.go_line)
    LinearLayout goLine; //到达模块
    @BindView(R.id.line_info)
    LinearLayout lineInfo;//工单基本信息layout
    @BindView(R.id.line_assoiciated)
    LinearLayout lineAssoiciated;//关联工单
    @BindView(R.id.tv_level)
    TextView importantLevel;//工单重要级别
    @BindView(R.id.micro_line)
    LinearLayout microLine;
    /**
     * Its colour marks arrival: colorPrimary when the local record is signed or an
     * AddressMessageEvent arrives while the arrival row is shown, grey3 otherwise.
     */
    @BindView(R.id.view_reach)
    View viewReach;//到达view
    @BindView(R.id.layout_phone_list)
    LinearLayout layoutPhoneList;//服务人员电话按钮

    /**
     * Set only by viewDetailNet, so on the local path it stays null, and the associated-order
     * click, saveTemplate and growingIoCode then skip their work.
     */
    private WorkDetailBean workDetail;
    private String workorderNo;
    /**
     * regioncode and storagelocation are both read from the same getter in setWorkOrderBean, so
     * they hold the same value.
     */
    private String regioncode;
    private String workId; //工单id
    private String storagelocation;
    /**
     * Local record for this order, cached by viewDetailNet; setOut updates and saves it, or
     * fetches it from the host when it is still null.
     */
    private WorkHandleEntity entity;
    /**
     * Kept so onDestroyView can cancel a logistics request that is still running.
     */
    private Subscription logisticsSubscription;

    /**
     * df1 is the display pattern and df2 the wire pattern; the view code parses with df2 and
     * formats with df1, while handleTimeDil goes the other way.
     */
    public static SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private List<OrderStatusDateBean> list = new ArrayList<>();


    /**
     * Must be called before either view method, because they read workorderNo for the order-number
     * text and the logistics request, and the feedback request uses workId and regioncode.
     */
    public void setWorkOrderBean(WorkOrderBean bean) {
        workId = bean.getHsicrm_wo_workorderid();
        workorderNo = bean.getHsicrm_workorderid();
        regioncode = bean.getHsicrm_storagelocation();
        storagelocation = bean.getHsicrm_storagelocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and ButterKnife binds the annotated fields against this view
        // before any of them are used below.
        View view = View.inflate(getActivity(), R.layout.fragment_orderdetail_info, null);
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, and onMessageEvent is the
        // subscriber method it enables.
        EventBus.getDefault().register(this);
        // The spare-part section starts hidden and is shown only by a non-empty logistics reply.
        sparepartLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(sparepartLayout, View.GONE);
        lvSparepart.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvSparepart, View.GONE);
        // The watermark background is set only above KITKAT and is stamped with the stored
        // employee number and name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            lineInfo.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }


    /*
    * 本地
    * */
    public void viewDataLocal(WorkHandleEntity entityWork) {
        // A null record returns at once, leaving all views as they were and sending no logistics
        // request.
        if (entityWork == null) {
            return;
        }
        // The order number comes from setWorkOrderBean, not from the entity; an empty value clears
        // the text.
        if (!TextUtils.isEmpty(workorderNo)) {
            tv_work_no.setText(workorderNo);
        } else {
            tv_work_no.setText("");
        }
        // Each text field falls back to an empty string, so a missing value overwrites any earlier
        // text instead of keeping it.
        userNname.setText(TextUtils.isEmpty(entityWork.getHsicrm_consumername()) ? "" : entityWork.getHsicrm_consumername());
        setVip(entityWork.getHsicrm_vipgradename());
        userPhone.setText(TextUtils.isEmpty(entityWork.getHsicrm_mobilenumber()) ? "" : entityWork.getHsicrm_mobilenumber());
        userHomePhone.setText(TextUtils.isEmpty(entityWork.getHsicrm_customerphone()) ? "" : entityWork.getHsicrm_customerphone());
        userAddress.setText(TextUtils.isEmpty(entityWork.getHsicrm_consumeraddr()) ? "" : entityWork.getHsicrm_consumeraddr());
        askServType.setText(TextUtils.isEmpty(entityWork.getHsicrm_requireservicetypename()) ? "" : entityWork.getHsicrm_requireservicetypename());
        String hsicrm_requireservicetime = entityWork.getHsicrm_requireservicetime();
        // The stored time separates date and time with "T"; replacing it with a space makes it
        // match df2, and it is then reformatted with df1. On a parse failure only the stack trace
        // is printed and the view keeps its previous text.
        if (!TextUtils.isEmpty(hsicrm_requireservicetime)) {
            hsicrm_requireservicetime = hsicrm_requireservicetime.replace("T", " ");
            try {
                askServTime.setText(df1.format(df2.parse(hsicrm_requireservicetime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String hsicrm_servicetime = entityWork.getHsicrm_servicetime();
        if (!TextUtils.isEmpty(hsicrm_servicetime)) {
            hsicrm_servicetime = hsicrm_servicetime.replace("T", " ");
            try {
                appoTime.setText(df1.format(df2.parse(hsicrm_servicetime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An empty importance name hides the level view on this path; viewDetailNet leaves it
        // untouched in that case.
        if (!TextUtils.isEmpty(entityWork.getHsicrm_importancename())) {
            importantLevel.setText(entityWork.getHsicrm_importancename());
        } else {
            importantLevel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(importantLevel, View.GONE);
        }
        infoSource.setText(TextUtils.isEmpty(entityWork.getHsicrm_sourcecode()) ? "" : entityWork.getHsicrm_sourcecode());
        prodKinds.setText(TextUtils.isEmpty(entityWork.getHsicrm_productcategoryname()) ? "" : entityWork.getHsicrm_productcategoryname());
        prodModel.setText(TextUtils.isEmpty(entityWork.getHsicrm_productmodelname()) ? "" : entityWork.getHsicrm_productmodelname());
        // This path shows the required-service remark, while viewDetailNet shows the dispatch
        // result description in the same view.
        describe.setText(!TextUtils.isEmpty(entityWork.getHsicrm_requireserviceremark()) ? entityWork.getHsicrm_requireserviceremark() : "");
        // The customer description only overwrites the view when present; otherwise the layout's
        // existing text stays.
        if (!TextUtils.isEmpty(entityWork.getHsicrm_consumerdesc())) {
            userReflect.setText(entityWork.getHsicrm_consumerdesc());
        }
        String employeenumber = entityWork.getEmployeenumber();
        if (!TextUtils.isEmpty(employeenumber)) {
            // Entries are separated by ";" and each holds a name and a phone separated by ","; for
            // example "A,111;B,222" adds two rows, A with 111 and B with 222.
            String[] empoly = employeenumber.split(";");
            for (String s : empoly) {
                String[] split = s.split(",");
                EmployeeNumber number = new EmployeeNumber();
                number.setHsicrm_name(split[0]);
                number.setHsicrm_mobilephone(split[1]);
                addServNO(number);
            }
            // The phone list is shown when the string is non-empty and hidden otherwise.
            layoutPhoneList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.VISIBLE);
        } else {
            layoutPhoneList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.GONE);
        }
        // Runs after the views are filled and replaces any logistics rows already shown.
        sparePartsLogisticsInformation(workorderNo);
    }


    /**
     * Fills the views from the server bean, keeps it for later clicks, requests logistics, then
     * uses the local record to decide which departure rows to show.
     */
    public void viewDetailNet(WorkDetailBean bean) {
        // Stored before anything else so later clicks, saveTemplate and growingIoCode can read it.
        workDetail = bean;
        tv_work_no.setText(workorderNo);
        userNname.setText(TextUtils.isEmpty(bean.getHsicrm_consumername()) ? "" : bean.getHsicrm_consumername());
        setVip(bean.getHsicrm_vipgradename());
        userPhone.setText(TextUtils.isEmpty(bean.getHsicrm_mobilenumber()) ? "" : bean.getHsicrm_mobilenumber());
        userHomePhone.setText(TextUtils.isEmpty(bean.getHsicrm_customerphone()) ? "" : bean.getHsicrm_customerphone());
        userAddress.setText(TextUtils.isEmpty(bean.getHsicrm_consumeraddr()) ? "" : bean.getHsicrm_consumeraddr());
        askServType.setText(TextUtils.isEmpty(bean.getHsicrm_requireservicetypename()) ? "" : bean.getHsicrm_requireservicetypename());
        String hsicrm_requireservicetime = bean.getHsicrm_requireservicetime();
        if (!TextUtils.isEmpty(hsicrm_requireservicetime)) {
            hsicrm_requireservicetime = hsicrm_requireservicetime.replace("T", " ");
            try {
                askServTime.setText(df1.format(df2.parse(hsicrm_requireservicetime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String hsicrm_servicetime = bean.getHsicrm_servicetime();
        if (!TextUtils.isEmpty(hsicrm_servicetime)) {
            hsicrm_servicetime = hsicrm_servicetime.replace("T", " ");
            try {
                appoTime.setText(df1.format(df2.parse(hsicrm_servicetime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Unlike the local path, an empty importance name leaves the view's current text and
        // visibility.
        if (!TextUtils.isEmpty(bean.getHsicrm_importancename())) {
            importantLevel.setText(bean.getHsicrm_importancename());
        }
        // This path shows the source name, while viewDataLocal shows the source code.
        infoSource.setText(TextUtils.isEmpty(bean.getHsicrm_sourcename()) ? "" : bean.getHsicrm_sourcename());
        prodKinds.setText(TextUtils.isEmpty(bean.getHsicrm_productcategoryname()) ? "" : bean.getHsicrm_productcategoryname());
        prodModel.setText(TextUtils.isEmpty(bean.getHsicrm_productmodelname()) ? "" : bean.getHsicrm_productmodelname());
        describe.setText(!TextUtils.isEmpty(bean.getHsicrm_dispatchresultsdesc()) ? bean.getHsicrm_dispatchresultsdesc() : "");
        if (!TextUtils.isEmpty(bean.getHsicrm_consumerdesc())) {
            userReflect.setText(bean.getHsicrm_consumerdesc());
        }
        List<EmployeeNumber> employeenumber = bean.getEmployeenumber();
        if (employeenumber != null && employeenumber.size() > 0) {
            // Cleared first so a repeated call replaces the staff rows instead of adding a second
            // copy.
            layoutServNO.removeAllViews();
            for (EmployeeNumber number : employeenumber) {
                addServNO(number);
            }
            layoutPhoneList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.VISIBLE);
        } else {
            layoutPhoneList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.GONE);
        }

        sparePartsLogisticsInformation(workorderNo);
        //从本地获取数据
        List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(bean.getHsicrm_wo_workorderid());
        if (workHandleEntities != null && workHandleEntities.size() > 0) {
            entity = workHandleEntities.get(0);
            // An isGo value of "1" means departure was recorded: the arrival row shows, the start
            // and navigation rows hide, and isSign picks the reach colour. Any other value shows
            // start and navigation. With no local record no row changes and entity keeps its
            // earlier value.
            if (!TextUtils.isEmpty(entity.getIsGo()) && "1".equals(entity.getIsGo())) {
                goLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goLine, View.VISIBLE);
                startLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(startLine, View.GONE);
                navigationLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
                if (entity.getIsSign()) {
                    viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.grey3));
                }
            } else {
                goLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(goLine, View.GONE);
                navigationLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(navigationLine, View.VISIBLE);
                startLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(startLine, View.VISIBLE);
            }
        }
    }

    /**
     * The text reads "LV." plus the level, or the default label when empty; for example "3" gives
     * "LV.3" with icon_level_four.
     */
    private void setVip(String level) {
        userVip.setText(TextUtils.isEmpty(level) ? "普通会员" : "LV." + level);
        if (!TextUtils.isEmpty(level)) {
            // Levels "1" to "4" map to the second through fifth icons; any other non-empty value,
            // and an empty one, get icon_level_one.
            switch (level) {
                case "1":
                    img_vip.setImageResource(R.mipmap.icon_level_two);
                    break;
                case "2":
                    img_vip.setImageResource(R.mipmap.icon_level_three);
                    break;
                case "3":
                    img_vip.setImageResource(R.mipmap.icon_level_four);
                    break;
                case "4":
                    img_vip.setImageResource(R.mipmap.icon_level_five);
                    break;
                default:
                    img_vip.setImageResource(R.mipmap.icon_level_one);
                    break;
            }
        } else {
            img_vip.setImageResource(R.mipmap.icon_level_one);
        }
    }


    /*
    * 配件物流
    * */
    private void sparePartsLogisticsInformation(String workorderNo) {
        // A title row is added whenever MATERIAL_DESC differs from the previous row's. Rows must
        // therefore arrive grouped by part to get one title per part. For example, descriptions A,
        // A, B, A produce the titles A, B, A. Rows replace whatever layout_sparepart_content held.
        OrderStatusDateBody2 body2 = new OrderStatusDateBody2();
        // The request body carries only the order number.
        body2.setOrderNo(workorderNo);
        // The work runs on the IO scheduler and the reply is delivered on the main thread so
        // onNext can build views; the flatMap passes each result through unchanged.
        logisticsSubscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8089)
                .sparePartsLogisticsInformation(body2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<UnilifeTotalResult<List<OrderStatusDateBean2>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the spare-part section stays as it was.
                        L.e(e.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<OrderStatusDateBean2>> listUnilifeTotalResult) {
                        // Rows are built only when the flag is the string "true" and the list is
                        // non-empty; any other reply changes nothing.
                        if ("true".equals(listUnilifeTotalResult.getFlag()) && listUnilifeTotalResult.getValues() != null && listUnilifeTotalResult.getValues().size() > 0) {
                            layout_sparepart_content.removeAllViews();
                            String titleName = "";  //为了方便判断配件名称
                            for (OrderStatusDateBean2 bean : listUnilifeTotalResult.getValues()) {
                                if (!titleName.equals(bean.getMATERIAL_DESC())) {
                                    //记录配件title
                                    TextView textView = new TextView(getActivity());
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    textView.setText(bean.getMATERIAL_DESC());
                                    // Padding values are raw pixels, not dp.
                                    textView.setPadding(18, 10, 10, 10);
                                    textView.setLayoutParams(params);
                                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_color));
                                    layout_sparepart_content.addView(textView);
                                }

                                //记录配件名称
                                titleName = bean.getMATERIAL_DESC();

                                // One status row per result; its time is set only when the date is
                                // non-empty, while the status text is set in every case.
                                View inflate = View.inflate(getActivity(), R.layout.item_sparepart_status, null);
                                ImageView image = (ImageView) inflate.findViewById(R.id.image);
                                TextView time = (TextView) inflate.findViewById(R.id.time);
                                if (!TextUtils.isEmpty(bean.getMATERIAL_DATE())) {
                                    try {
                                        time.setText(bean.getMATERIAL_DATE());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                TextView status = (TextView) inflate.findViewById(R.id.status);
                                status.setText(bean.getMATERIAL_STATUS_CN());
                                layout_sparepart_content.addView(inflate);
                            }
                            // Both the outer section and the inner list are made visible, so the
                            // list starts expanded after each reply.
                            sparepartLayout.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sparepartLayout, View.VISIBLE);
                            layout_sparepart_content.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layout_sparepart_content, View.VISIBLE);
                        }
                    }
                });
    }

    //添加电话
    private void addServNO(final EmployeeNumber number) {
        // Appends one staff row to layoutServNO and makes its number dial when tapped.
        View inflate = View.inflate(getActivity(), R.layout.item_service_no, null);
        final TextView no = (TextView) inflate.findViewById(R.id.tv_no);
        TextView name = (TextView) inflate.findViewById(R.id.name);
        //组长标记
        if ("100000001".equals(number.getHsicrm_isleader())) {
            name.setText(number.getHsicrm_name() + "(组长)");
        } else {
            name.setText(number.getHsicrm_name());
        }
        no.setText(number.getHsicrm_mobilephone());
        // The click reads the number from the row's own text at click time and trims it before
        // dialing.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                setCallPhone(no.getText().toString().trim());
            }
        });
        layoutServNO.addView(inflate);
    }


    /**
     * One handler for every bound click target; each case below matches one of the listed ids.
     */
    @OnClick({R.id.line_assoiciated, R.id.line_work_image, R.id.tv_appointmen, R.id.tv_sparepart, R.id.start_line, R.id.navigation_line, R.id.img_address, R.id.phone_value, R.id.phone_value_home, R.id.micro_line})
    public void onViewClicked(View view) {
        // Every click is ignored unless the host's index is below 2.
        if (((WorkAirDetailActivity) getActivity()).getIndex() < 2) {
            switch (view.getId()) {
                case R.id.line_assoiciated://相关工单
                    // Needs workDetail, so it does nothing until viewDetailNet has run.
                    if (workDetail != null) {
                        Intent intent = new Intent(getContext(), UserAssociatedWorkActivity.class);
                        intent.putExtra("bean", workDetail);
                        startActivity(intent);
                    }
                    break;
                case R.id.line_work_image:
                    // Checks the network with the application context; when offline the click
                    // gives no feedback.
                    if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                        Intent intent = new Intent(getContext(), OrderFileActivity.class);
                        intent.putExtra("workorderNo", workorderNo);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_appointmen:      //变更预约时间
                    ((WorkAirDetailActivity) getActivity()).amendTreaty();
                    break;
                case R.id.img_address:
                    //地址定位
                    showNavi();
                    break;
                case R.id.phone_value:
                    //手机号
                    String phone = userPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        setCallPhone(phone);
                        abnormalFeedbackCreate();
                    }
                    break;
                case R.id.phone_value_home:
                    //家庭座机
                    String phone_home = userHomePhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone_home)) {
                        setCallPhone(phone_home);
                        abnormalFeedbackCreate();
                    }
                    break;
                case R.id.start_line://出发签到
                    // Departure goes through saveTemplate, which ends in setOut; the navigation
                    // row does the same and then opens navigation.
                    saveTemplate();
                    break;
                case R.id.navigation_line:
                    saveTemplate();
                    showNavi();
                    break;
                case R.id.tv_sparepart://展开或收起配件物流
                    // Toggles the logistics list between visible and gone without refetching.
                    if (layout_sparepart_content.getVisibility() == View.VISIBLE) {
                        layout_sparepart_content.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout_sparepart_content, View.GONE);
                    } else {
                        layout_sparepart_content.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_sparepart_content, View.VISIBLE);
                    }
                    break;
                case R.id.micro_line:
                    // Only with network: tracks the event, then opens the card screen with storage
                    // location, order number and phone.
                    if (NetUtil.isNetWork(getContext())) {
                        //进入电子名片
                        growingIoCode("doServiceStation");
                        Intent intent = new Intent(getContext(), ElectronicCardActivity.class);
                        intent.putExtra("storagelocation", storagelocation);
                        intent.putExtra("workorderNo", workorderNo);
                        // The phone extra is an empty string rather than absent when the view has
                        // no number.
                        if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
                            intent.putExtra("phone", "");
                        } else {
                            intent.putExtra("phone", userPhone.getText().toString().trim());
                        }
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    //客户点击拨打电话
    private void setCallPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and the user still presses call,
        // so no call permission is needed; empty input does nothing.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    //工单异常反馈
    private void abnormalFeedbackCreate() {
        // Fields come from setWorkOrderBean, so it must have been called; the document type and
        // description are fixed values.
        AbnormalFeedbackBody abnormalFeedbackBody = new AbnormalFeedbackBody();
        abnormalFeedbackBody.setHsicrm_wo_workorderid(workId);
        abnormalFeedbackBody.setHsicrm_regioncode(regioncode);
        abnormalFeedbackBody.setHsicrm_documentarytype("100000035");
        abnormalFeedbackBody.setHsicrm_desc("联系用户");
        abnormalFeedbackBody.setHsicrm_workorderid(workorderNo);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .abnormalFeedbackCreate(abnormalFeedbackBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> objectUnilifeTotalResult) {

                    }
                });
    }

    //跳转地图
    private void showNavi() {
        // The list from JsonUtils.hasMap decides the flow: empty shows a confirmation dialog,
        // otherwise the map chooser popup.
        List<String> strings = JsonUtils.hasMap(getActivity());
        if (strings.size() == 0) {
            AlertDialog.Builder builderGO = new AlertDialog.Builder(getActivity())
                    .setTitle("确认")
                    .setMessage("是否开启地图导航？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Choosing yes calls the host's signIn with 0, the same code the
                            // popup's in-app button uses.
                            VdsAgent.onClick(this, dialogInterface, i);
                            ((WorkAirDetailActivity) getActivity()).signIn(true, 0);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            dialogInterface.dismiss();
                        }
                    });
            AlertDialog dialog = builderGO.show();
            VdsAgent.showAlertDialogBuilder(builderGO, dialog);
        } else {
            showChooseMap(getActivity(), strings);
        }
    }

    //仿地图选择
    public void showChooseMap(Context context, List<String> strings) {
        //设置contentView
        final PopupWindow mPopupWindow = new PopupWindow(context);
        // Inflated with no root, and the popup gets its size explicitly below instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_navi, null);
        mPopupWindow.setContentView(contentView);

        //设置宽高和背景
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); //视具体情况而定
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);

        View cancelButton = mPopupWindow.getContentView().findViewById(R.id.map_toast_cancelbt);
        View gaodeButton = mPopupWindow.getContentView().findViewById(R.id.map_toast_gaodebt);
        View baiduButton = mPopupWindow.getContentView().findViewById(R.id.map_toast_baidubt);
        View tencentButton = mPopupWindow.getContentView().findViewById(R.id.map_toast_tencentbt);
        View inBt = mPopupWindow.getContentView().findViewById(R.id.map_toast_in);

        //判断地图是否存在，存在显示
        View view1 = mPopupWindow.getContentView().findViewById(R.id.navi_view_one);
        View view2 = mPopupWindow.getContentView().findViewById(R.id.navi_view_two);
        View view3 = mPopupWindow.getContentView().findViewById(R.id.navi_view_three);
        // Each entry is checked against three package names; because of else-if one entry enables
        // at most one button and its divider, and buttons with no match keep their layout
        // visibility.
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).contains("com.autonavi.minimap")) {
                gaodeButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(gaodeButton, View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view1, View.VISIBLE);
            } else if (strings.get(i).contains("com.baidu.BaiduMap")) {
                baiduButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(baiduButton, View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view2, View.VISIBLE);
            } else if (strings.get(i).contains("com.tencent.map")) {
                tencentButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tencentButton, View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view3, View.VISIBLE);
            }
        }
        //取消
        cancelButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mPopupWindow.dismiss();
        });

        //高德地图
        gaodeButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((WorkAirDetailActivity) getActivity()).signIn(true, 1);
            mPopupWindow.dismiss();
        });

        //百度地图
        baiduButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((WorkAirDetailActivity) getActivity()).signIn(true, 2);
            mPopupWindow.dismiss();
        });

        //腾讯地图
        tencentButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((WorkAirDetailActivity) getActivity()).signIn(true, 3);
            mPopupWindow.dismiss();
        });
        inBt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((WorkAirDetailActivity) getActivity()).signIn(true, 0);
                mPopupWindow.dismiss();
            }
        });

        //设置mPopupWindow弹出窗体的动画效果
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);

        // The popup is anchored to the activity content root and slides in from the bottom.
        View rootView = getActivity().findViewById(android.R.id.content);
        //从底部弹出
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, rootView, Gravity.BOTTOM, 0, 0);

        // Registered after showing but still runs on every later dismissal, restoring alpha 1 and
        // clearing the dim flag.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // Dims the window to 0.4 while the popup is open.
        setBackgroundAlpha(0.4f);
    }

    //屏幕背景变暗
    public void setBackgroundAlpha(float alpha) {
        // An alpha of exactly 1f clears FLAG_DIM_BEHIND and any other value adds it; for example
        // 0.4f dims and 1f clears. The attributes are written back with setAttributes so the
        // change takes effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    //保存到模板
    private void saveTemplate() {
        // Without workDetail nothing is sent and setOut is not called, so the departure rows do
        // not change.
        if (workDetail != null) {
            // An empty service type name is sent as an empty string; the two branches differ only
            // in that argument.
            if (TextUtils.isEmpty(workDetail.getHsicrm_requireservicetypename())) {
                RetrofitFactory.getInstance()
                        .getCustomHaierAPi(HttpConstant.URL_WEIXIN)
                        .saveTempalte(workDetail.getHsicrm_workorderid(), "", workDetail.getHsicrm_mobilenumber(), "FWBDH")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(results -> Observable.just(results))
                        .subscribe(new Subscriber<DataTotalResults<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error still calls setOut, so departure is recorded locally
                                // whether or not the request succeeds.
                                setOut();
                            }

                            @Override
                            public void onNext(DataTotalResults<String> results) {
                                // Both branches call setOut, so the status value does not change
                                // the outcome.
                                if ("200".equals(results.getStatus())) {
                                    setOut();
                                } else {
                                    setOut();
                                }
                            }
                        });
            } else {
                RetrofitFactory.getInstance()
                        .getCustomHaierAPi(HttpConstant.URL_WEIXIN)
                        .saveTempalte(workDetail.getHsicrm_workorderid(), workDetail.getHsicrm_requireservicetypename(), workDetail.getHsicrm_mobilenumber(), "FWBDH")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(results -> Observable.just(results))
                        .subscribe(new Subscriber<DataTotalResults<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                setOut();
                            }

                            @Override
                            public void onNext(DataTotalResults<String> results) {
                                if ("200".equals(results.getStatus())) {
                                    setOut();
                                } else {
                                    setOut();
                                }
                            }
                        });
            }
        }

    }

    /**
     * This marks the order as departed and persists it. Both branches show the same rows and
     * differ only in the reach color. It reads entity, which viewDetailNet assigns from the local
     * record, or else the host's record.
     */
    private void setOut() {
        if (entity == null) {
            entity = ((WorkAirDetailActivity) getActivity()).getLocalDataWorkHandleEntity();
        }
        // "1" is the value viewDetailNet checks on the next load to show the arrival row.
        entity.setIsGo("1");
        if (entity.getIsSign()) {
            goLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(goLine, View.VISIBLE);
            startLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(startLine, View.GONE);
            navigationLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
            viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            goLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(goLine, View.VISIBLE);
            viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.grey3));
            startLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(startLine, View.GONE);
            navigationLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
        }
        // Saving the record lets a reopened screen restore the departure state.
        WorkOrderHandleDao.updateData(entity);
    }

    /**
     * Expects the df1 display form; the text is set first, then the df2 form is returned, or null
     * when parsing fails while the text stays set.
     */
    public String handleTimeDil(String time) {
        appoTime.setText(time);
        try {
            return df2.format(df1.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sends a tracking event with the order number, service type and product category code.
     */
    public void growingIoCode(String varName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("listID", workorderNo);
            // If workDetail is still null the exception is caught by the handler below and no
            // event is tracked.
            jsonObject.put("serviceTypeClck", workDetail.getHsicrm_requireservicetypename());
            jsonObject.put("productID", workDetail.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(varName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        // Cancelling stops a late logistics reply from adding rows to a destroyed layout.
        if (logisticsSubscription != null) {
            logisticsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressMessageEvent event) {
        // The event's contents are not read; the reach colour changes only when the arrival row is
        // visible.
        if (goLine.getVisibility() == View.VISIBLE) {
            viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the change to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
