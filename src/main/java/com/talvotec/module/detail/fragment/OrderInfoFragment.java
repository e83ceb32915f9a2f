/*
 * Fills the order-information tab of a work-order detail screen: customer, VIP level, appointment
 * and requested service times, product, assigned staff, attached photos and videos, and spare-part
 * logistics. The host calls setWorkOrderBean to store the order ids, then viewDataLocal with a
 * locally stored WorkHandleEntity or viewDetailNet with a fetched WorkDetailBean to fill the bound
 * views. Both fill methods request spare-part logistics; viewDetailNet also loads attachments and
 * picks which departure controls to show. Taps go through onViewClicked, which acts only while the
 * host's index is below 2. Departure runs saveTemplate and then setOut, which marks the shared
 * entity as departed and saves it through WorkOrderHandleDao.
 */
package com.talvotec.module.detail.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.VideoActivity;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.detail.body.EmployeeNumber;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detail.body.OrderStatusDateBean;
import com.talvotec.module.detail.body.OrderStatusDateBean2;
import com.talvotec.module.detail.body.OrderStatusDateBody2;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.AddressMessageEvent;
import com.talvotec.module.detailhandle.UserAssociatedWorkActivity;
import com.talvotec.module.detailhandle.adapter.OrderFileAdapter;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.my.ElectronicCardActivity;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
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
 * description:
 * 工单详情中的工单信息页面
 */
@Instrumented
public class OrderInfoFragment extends Fragment {

    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.tv_name)
    TextView userNname;
    @BindView(R.id.tv_vip)
    TextView userVip;
    @BindView(R.id.tv_work_no)
    TextView tv_work_no;
    @BindView(R.id.address_value)
    TextView userAddress;
    @BindView(R.id.phone_value)
    TextView userPhone;
    @BindView(R.id.phone_value_home)
    TextView userHomePhone;
    @BindView(R.id.tv_reflect)
    TextView userReflect;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.tv_serveic_type_ask)
    TextView askServType;
    @BindView(R.id.tv_appointmen)
    TextView appoTime;
    @BindView(R.id.tv_serveic_time_ask)
    TextView askServTime;
    @BindView(R.id.tv_level)
    TextView importantLevel;
    @BindView(R.id.tv_source)
    TextView infoSource;
    @BindView(R.id.tv_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_model)
    TextView prodModel;
    @BindView(R.id.tv_describe)
    TextView describe;
    @BindView(R.id.line_assoiciated)
    LinearLayout lineAssoiciated;
    @BindView(R.id.line_info)
    LinearLayout lineInfo;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.view_reach)
    View viewReach;//已到达

    @BindView(R.id.layout_service_no)
    LinearLayout layoutServNO;
    @BindView(R.id.tv_sparepart)
    TextView sparepart;
    @BindView(R.id.list_sparepart)
    ListView lvSparepart;

    @BindView(R.id.layout_sparepart_content)
    LinearLayout layout_sparepart_content;
    @BindView(R.id.layout_sparepart)
    LinearLayout sparepartLayout;
    @BindView(R.id.recycleview_file)
    RecyclerView recycleviewFile;

    /**
     * df1 is the display pattern and df2 the server pattern; both fill methods convert df2 to df1,
     * and handleTimeDil converts df1 back to df2. They are static, so every instance shares the
     * same two formatter objects.
     */
    public static SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.layout_phone_list)
    LinearLayout layoutPhoneList;
    @BindView(R.id.navigation_line)
    LinearLayout navigationLine;
    @BindView(R.id.micro_line)
    LinearLayout microLine;
    @BindView(R.id.start_line)
    LinearLayout startLine;
    @BindView(R.id.go_line)
    LinearLayout goLine;

    /**
     * Stays null until viewDetailNet runs; the associated-orders tap, saveTemplate and
     * growingIoCode all read it.
     */
    private WorkDetailBean workDetail;

    /**
     * workId, workorderNo, regioncode and storagelocation are filled only by setWorkOrderBean;
     * workorderNo is the order number shown in tv_work_no and sent with the attachment and
     * logistics requests.
     */
    private String workId;
    private String workorderNo;
    private String regioncode;
    private String storagelocation;
    /**
     * Built on the first showChooseMap call and reused by every later call.
     */
    private PopupWindow mPopupWindow;
    private List<OrderStatusDateBean> list = new ArrayList<>();
    /**
     * Handed to OrderFileAdapter as the same list object, so getFileOrVideo changes it in place
     * and the click handler indexes it by adapter position.
     */
    private List<OrderFileBean> beanList = new ArrayList<>();
    /**
     * Cleared and refilled on each image tap with image URLs only, then passed to PicViewActivity.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * The local handling record for this order: viewDetailNet sets it from WorkOrderHandleDao, and
     * setOut falls back to the host's record when it is still null.
     */
    private WorkHandleEntity entity;
    /**
     * Holds the latest logistics request so onDestroyView can cancel it; each call to
     * sparePartsLogisticsInformation overwrites the previous handle.
     */
    private Subscription logisticsSubscription;

    /**
     * Only copies ids into fields and touches no views, so it can run before onCreateView; it must
     * run before either fill method, because they read workorderNo.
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
        View view = View.inflate(getActivity(), R.layout.fragment_orderdetail_info, null);
        // Binding must come before the EventBus registration, because onMessageEvent reads goLine
        // and viewReach.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        // The spare-part section starts hidden and is shown only when a logistics response returns
        // at least one row.
        sparepartLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(sparepartLayout, View.GONE);
        lvSparepart.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvSparepart, View.GONE);
        // Attachments are laid out three per row, scrolling vertically.
        recycleviewFile.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recycleviewFile.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));//设置间距分割线
        // Created here, so viewDetailNet, which sets the adapter's click listener, must not run
        // before onCreateView.
        orderFileAdapter = new OrderFileAdapter(getContext(), beanList);
        recycleviewFile.setAdapter(orderFileAdapter);

        // The watermark with the employee number and name from SpUtils is drawn only when the API
        // level is above 19; older devices keep the layout's background.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            lineInfo.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
        }
        return view;
    }


    /**
     * Fills the views from a local record and returns with nothing changed when entity is null.
     * Unlike viewDetailNet, it hides the importance label when it is empty, shows the source code
     * instead of the source name, and shows the required-service remark as the description. It
     * builds staff rows from a delimited string, adds them to whatever layoutServNO already holds,
     * and sets neither attachments nor departure controls.
     */
    public void viewDataLocal(WorkHandleEntity entity) {
        if (entity == null) {
            return;
        }
        // An empty order number shows blank, so text from an earlier call does not remain.
        if (!TextUtils.isEmpty(workorderNo)) {
            tv_work_no.setText(workorderNo);
        } else {
            tv_work_no.setText("");
        }
        // Each empty or null field is shown as an empty string, so values from an earlier fill are
        // cleared.
        userNname.setText(TextUtils.isEmpty(entity.getHsicrm_consumername()) ? "":entity.getHsicrm_consumername());
        String vip = entity.getHsicrm_vipgradename();
        setVip(vip);
        userPhone.setText(TextUtils.isEmpty(entity.getHsicrm_mobilenumber()) ? "":entity.getHsicrm_mobilenumber());
        userHomePhone.setText(TextUtils.isEmpty(entity.getHsicrm_customerphone()) ? "":entity.getHsicrm_customerphone());
        userAddress.setText(TextUtils.isEmpty(entity.getHsicrm_consumeraddr()) ? "":entity.getHsicrm_consumeraddr());
        askServType.setText(TextUtils.isEmpty(entity.getHsicrm_requireservicetypename()) ? "":entity.getHsicrm_requireservicetypename());
        //需求服务时间
        String dataServ1 = entity.getHsicrm_requireservicetime();
        // The server time separates date and time with "T", so it is replaced with a space to
        // match df2 before parsing. On ParseException the view keeps its earlier text.
        if (!TextUtils.isEmpty(dataServ1)) {
            String s = dataServ1.replace("T", " ");
            try {
                askServTime.setText(df1.format(df2.parse(s)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String dataServ = entity.getHsicrm_servicetime();
        if (!TextUtils.isEmpty(dataServ)) {
            String s = dataServ.replace("T", " ");
            try {
                appoTime.setText(df1.format(df2.parse(s)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Once hidden here, the importance label is not made visible again by either fill method.
        if (TextUtils.isEmpty(entity.getHsicrm_importancename())) {
            importantLevel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(importantLevel, View.GONE);
        } else {
            importantLevel.setText(entity.getHsicrm_importancename());
        }
        infoSource.setText(TextUtils.isEmpty(entity.getHsicrm_sourcecode()) ? "" : entity.getHsicrm_sourcecode());
        prodKinds.setText(TextUtils.isEmpty(entity.getHsicrm_productcategoryname()) ? "" : entity.getHsicrm_productcategoryname());
        prodModel.setText(TextUtils.isEmpty(entity.getHsicrm_productmodelname()) ? "" : entity.getHsicrm_productmodelname());
        describe.setText(!TextUtils.isEmpty(entity.getHsicrm_requireserviceremark()) ?
                entity.getHsicrm_requireserviceremark() : "");
        // The customer description is set only when non-empty; otherwise the earlier text stays.
        if (!TextUtils.isEmpty(entity.getHsicrm_consumerdesc())) {
            userReflect.setText(entity.getHsicrm_consumerdesc());
        }
        //服务人员：姓名,电话;姓名,电话
        String phoneNeumber = entity.getEmployeenumber();
        if (!TextUtils.isEmpty(phoneNeumber)) {
            String[] split = phoneNeumber.split(";");
            for (String phone : split) {
                String[] split1 = phone.split(",");
                EmployeeNumber employeeNumber = new EmployeeNumber();
                employeeNumber.setHsicrm_name(split1[0]);
                employeeNumber.setHsicrm_mobilephone(split1[1]);
                addServNO(employeeNumber);
            }
            // The staff list is shown only when the string is non-empty.
            layoutPhoneList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.VISIBLE);
        } else {
            layoutPhoneList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.GONE);
        }
        //备件
        sparePartsLogisticsInformation(workorderNo);
    }

    /**
     * Sets the label to "普通会员" when vip is empty, and otherwise to "LV." plus the raw value, then
     * picks the icon. Example: "3" gives "LV.3" with icon_level_four, while a value such as "9"
     * gives "LV.9" with the level-one icon from the default branch.
     */
    private void setVip(String vip) {
        userVip.setText(TextUtils.isEmpty(vip) ? "普通会员" : "LV." + vip);

        if (!TextUtils.isEmpty(vip)) {
            switch (vip) {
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

    /**
     * Fills the views from server detail and keeps workDetail for later taps. posTion matters only
     * when no departure is recorded locally: 0 hides the start, navigation and associated-orders
     * rows. Each call also replaces the attachment click listener. The departed-state branch reads
     * getContext(), so it expects the fragment to be attached.
     */
    public void viewDetailNet(WorkDetailBean workDetail, int posTion) {
        this.workDetail = workDetail;
        // Only null is checked here, so an empty order number is still written to the view.
        if (workorderNo != null) {
            tv_work_no.setText(workorderNo);

        }
        userNname.setText(TextUtils.isEmpty(workDetail.getHsicrm_consumername()) ? "" : workDetail.getHsicrm_consumername());
        String vip = workDetail.getHsicrm_vipgradename();
        setVip(vip);

        userPhone.setText(TextUtils.isEmpty(workDetail.getHsicrm_mobilenumber()) ? "" : workDetail.getHsicrm_mobilenumber());
        userHomePhone.setText(TextUtils.isEmpty(workDetail.getHsicrm_customerphone()) ? "" : workDetail.getHsicrm_customerphone());
        userAddress.setText(TextUtils.isEmpty(workDetail.getHsicrm_consumeraddr()) ? "" : workDetail.getHsicrm_consumeraddr());
        askServType.setText(TextUtils.isEmpty(workDetail.getHsicrm_requireservicetypename()) ? "" : workDetail.getHsicrm_requireservicetypename());
        //需求服务时间
        String dataServ1 = workDetail.getHsicrm_requireservicetime();
        if (!TextUtils.isEmpty(dataServ1)) {
            String s = dataServ1.replace("T", " ");
            try {
                askServTime.setText(df1.format(df2.parse(s)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String dataServ = workDetail.getHsicrm_servicetime();
        if (!TextUtils.isEmpty(dataServ)) {
            String s = dataServ.replace("T", " ");
            try {
                appoTime.setText(df1.format(df2.parse(s)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Unlike viewDataLocal, an empty importance neither hides the label nor clears it; its
        // earlier text stays.
        if (!TextUtils.isEmpty(workDetail.getHsicrm_importancename())) {
            importantLevel.setText(workDetail.getHsicrm_importancename());
        }
        infoSource.setText(TextUtils.isEmpty(workDetail.getHsicrm_sourcename()) ? "" : workDetail.getHsicrm_sourcename());
        prodKinds.setText(TextUtils.isEmpty(workDetail.getHsicrm_productcategoryname()) ? "" : workDetail.getHsicrm_productcategoryname());
        prodModel.setText(TextUtils.isEmpty(workDetail.getHsicrm_productmodelname()) ? "" : workDetail.getHsicrm_productmodelname());
        describe.setText(!TextUtils.isEmpty(workDetail.getHsicrm_dispatchresultsdesc()) ? workDetail.getHsicrm_dispatchresultsdesc() : "");
        if (!TextUtils.isEmpty(workDetail.getHsicrm_consumerdesc())) {
            userReflect.setText(workDetail.getHsicrm_consumerdesc());
        }
        //服务人员
        List<EmployeeNumber> list = workDetail.getEmployeenumber();
        // layoutServNO is cleared before rows are added, so repeated calls do not duplicate staff
        // rows; an empty or null list hides the whole phone list.
        if (list != null && list.size() > 0) {
            layoutServNO.removeAllViews();
            for (EmployeeNumber item : list) {
                addServNO(item);
            }
            layoutPhoneList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.VISIBLE);
        } else {
            layoutPhoneList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPhoneList, View.GONE);
        }
        //工单的文件，视频
        getFileOrVideo();
        //备件
        sparePartsLogisticsInformation(workorderNo);
        // The local record decides whether the departed state is shown. entity is assigned here,
        // and setOut reads and saves it (the host's record when there is no local one yet).
        List<WorkHandleEntity> query = WorkOrderHandleDao.queryByWID(workDetail.getHsicrm_wo_workorderid());
        if (query != null && query.size() > 0) {
            entity = query.get(0);
            // isGo "1" means departed: goLine is shown, start and navigation are hidden, and the
            // arrival marker is colorPrimary when signed in and grey otherwise.
            if (!TextUtils.isEmpty(entity.getIsGo()) && "1".equals(entity.getIsGo())) {
                //已经出发
                goLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(goLine, View.VISIBLE);
                startLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(startLine, View.GONE);
                navigationLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
                if (entity.getIsSign()) {
                    viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
                }
            } else {
                // With position 0, start, navigation and associated-orders are hidden and goLine
                // is left as it was; any other position shows those three and hides goLine.
                if (posTion == 0) {
                    startLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(startLine, View.GONE);
                    navigationLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
                    lineAssoiciated.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(lineAssoiciated, View.GONE);
                } else {
                    goLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(goLine, View.GONE);
                    navigationLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(navigationLine, View.VISIBLE);
                    startLine.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(startLine, View.VISIBLE);
                    lineAssoiciated.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(lineAssoiciated, View.VISIBLE);
                }

            }
        } else {
            // With no local record and a non-zero position, no departure control is changed, and
            // entity keeps its earlier value, so setOut may fall back to the host's record.
            if (posTion == 0) {
                startLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(startLine, View.GONE);
                navigationLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(navigationLine, View.GONE);
                lineAssoiciated.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lineAssoiciated, View.GONE);
            }
        }

        /**
         * 点击视频或图片
         */
        orderFileAdapter.setOnClickListener(new OrderFileAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Type 1 means image and any other type is played as video. For images, the viewer
                // gets only image URLs plus the tapped URL. Example: items [image a, video v,
                // image b], tapping position 2 gives piclist [a, b] and indexItem b.
                if (beanList.get(position).getType() == 1) {
                    //图片
                    arrayList.clear();
                    //只放入图片
                    for (OrderFileBean item : beanList) {
                        if (item.getType() == 1) {
                            arrayList.add(item.getUrl());
                        }
                    }
                    Intent intent = new Intent(getContext(), PicViewActivity.class);
                    intent.putExtra("indexItem", beanList.get(position).getUrl());
                    intent.putStringArrayListExtra("piclist", arrayList);
                    // flag 2 is passed with the image list when opening PicViewActivity.
                    intent.putExtra("flag", 2);//查看图片
                    startActivity(intent);
                } else {
                    //播放视频
                    Intent intentVideo = new Intent(getContext(), VideoActivity.class);
                    intentVideo.putExtra("url", beanList.get(position).getUrl());
                    startActivity(intentVideo);
                }
            }
        });
    }

    /**
     * Assigned in onCreateView and shared with viewDetailNet, which sets its click listener.
     */
    private OrderFileAdapter orderFileAdapter;

    /**
     * 获取图片与视频
     */
    private void getFileOrVideo() {
        // The request carries the employee code and token from SpUtils plus the stored order
        // number.
        OrderFileBody fileBody = new OrderFileBody();
        fileBody.setEmployee_code(SpUtils.getEnployeeNumber());
        fileBody.setUserToken(SpUtils.getToken());
        fileBody.setOrder_id(workorderNo);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                .getFileByOrder(fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<List<OrderFileBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure only shows a toast; the grid keeps what it had.
                        ShowToast.show("获取工单图片和视频失败");
                    }

                    @Override
                    public void onNext(DataTotalResults<List<OrderFileBean>> listDataTotalResults) {
                        // Status "200" with a non-empty list replaces the grid contents; an empty
                        // or null list leaves earlier attachments shown. Any other status shows
                        // the server message as a toast.
                        if ("200".equals(listDataTotalResults.getStatus())) {
                            if (listDataTotalResults.getData() != null) {
                                if (listDataTotalResults.getData().size() > 0) {
                                    beanList.clear();
                                    beanList.addAll(listDataTotalResults.getData());
                                    orderFileAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ShowToast.show(listDataTotalResults.getMsg());
                        }
                    }
                });
    }

    /**
     * 备件物流信息
     */
    private void sparePartsLogisticsInformation(String orderNo) {
        // Asks for the logistics rows of one order; success is read from the flag field, not an
        // HTTP status.
        OrderStatusDateBody2 statusDateBody = new OrderStatusDateBody2();
        statusDateBody.setOrderNo(orderNo);
        logisticsSubscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8089)
                .sparePartsLogisticsInformation(statusDateBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<List<OrderStatusDateBean2>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the spare-part section stays as it was,
                        // hidden on first load.
                        L.e(e.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<OrderStatusDateBean2>> result) {
                        // Only flag "true" with at least one row rebuilds the section; anything
                        // else leaves it unchanged.
                        if ("true".equals(result.getFlag())) {
                            if (result.getValues() != null) {
                                if (result.getValues().size() > 0) {
                                    // The container is emptied first so a repeated call rebuilds
                                    // rather than appends.
                                    layout_sparepart_content.removeAllViews();
                                    String sparepartName = "";
                                    // A title row is added whenever MATERIAL_DESC differs from the
                                    // previous row's, so consecutive rows of one part share one
                                    // title. Example: descs A, A, B give title A, row, row, title
                                    // B, row; a later A after B would get a second title.
                                    for (OrderStatusDateBean2 item : result.getValues()) { //备件信息

                                        if (!sparepartName.equals(item.getMATERIAL_DESC())) { //备件名称
                                            TextView title = new TextView(getActivity());
                                            LinearLayout.LayoutParams linearParams =
                                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                            title.setText(item.getMATERIAL_DESC());
                                            // Padding values are raw pixels, not dp.
                                            title.setPadding(18, 10, 10, 10);
                                            title.setLayoutParams(linearParams);
                                            title.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_color));
                                            layout_sparepart_content.addView(title);
                                        }
                                        sparepartName = item.getMATERIAL_DESC();

                                        View view = View.inflate(getActivity(), R.layout.item_sparepart_status, null);
                                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                                        TextView time = (TextView) view.findViewById(R.id.time);

                                        // The time row stays as inflated when MATERIAL_DATE is
                                        // empty.
                                        if(!TextUtils.isEmpty(item.getMATERIAL_DATE())){
                                            try {
                                                time.setText(item.getMATERIAL_DATE());
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        TextView status = (TextView) view.findViewById(R.id.status);
                                        status.setText(item.getMATERIAL_STATUS_CN());
                                        layout_sparepart_content.addView(view);
                                    }
                                    // Both the section and its content are shown so the rows
                                    // appear expanded; tv_sparepart then toggles the content.
                                    sparepartLayout.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(sparepartLayout, View.VISIBLE);
                                    layout_sparepart_content.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(layout_sparepart_content, View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 添加安维工号
     */
    private void addServNO(final EmployeeNumber employeeNumber) {
        // Inflates one staff row, adds the leader suffix "(组长)" when hsicrm_isleader equals the
        // code compared below, and shows the phone number.
        View view = View.inflate(getActivity(), R.layout.item_service_no, null);
        TextView no = (TextView) view.findViewById(R.id.tv_no);
        TextView name = (TextView) view.findViewById(R.id.name);
        if ("100000001".equals(employeeNumber.getHsicrm_isleader())) {
            name.setText(employeeNumber.getHsicrm_name() + "(组长)");
        } else {
            name.setText(employeeNumber.getHsicrm_name());
        }
        no.setText(employeeNumber.getHsicrm_mobilephone());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Dials whatever number the row shows at tap time.
                setCallPhone(no.getText().toString().trim());
            }
        });
        layoutServNO.addView(view);
    }

    @OnClick({R.id.phone_value, R.id.phone_value_home, R.id.img_address, R.id.line_assoiciated, R.id.tv_appointmen, R.id.tv_sparepart
            , R.id.navigation_line, R.id.micro_line, R.id.start_line})
    public void onViewClicked(View view) {
        // Reads the host's index on every tap; at 2 or above no branch runs. The cast requires the
        // host to be WorkOrderDetailActivity.
        int index = ((WorkOrderDetailActivity) getActivity()).getIndex();
        if (index < 2) {
            switch (view.getId()) {
                case R.id.phone_value:
                    // Dialing is followed by a server record that the customer was contacted; both
                    // are skipped when the number is empty.
                    String phone = userPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        setCallPhone(phone);
                        abnormalFeedbackCreate();
                    }
                    break;
                case R.id.phone_value_home:
                    String phone2 = userHomePhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone2)) {
                        setCallPhone(phone2);
                        abnormalFeedbackCreate();
                    }
                    break;
                case R.id.img_address:
                    // The address icon only opens navigation and does not mark departure.
                    showNavi();
                    break;
                case R.id.line_assoiciated:
                    // Before viewDetailNet has run, workDetail is null and the tap does nothing.
                    if (workDetail != null) {
                        Intent intent = new Intent(getContext(), UserAssociatedWorkActivity.class);
                        intent.putExtra("bean", workDetail);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_appointmen:
                    ((WorkOrderDetailActivity) getActivity()).amendTreaty();
                    break;
                case R.id.navigation_line: //导航
                    // saveTemplate starts an asynchronous request and returns at once, so the map
                    // picker opens before setOut marks the departure.
                    saveTemplate();
                    showNavi();
                    break;
                case R.id.start_line: //出发
                    saveTemplate();
                    break;
                case R.id.micro_line: //服务网点
                    // Without a network the tap does nothing. Otherwise it sends an analytics
                    // event and opens ElectronicCardActivity with the storage location, order
                    // number and customer phone, or an empty string when no phone is shown.
                    if (NetUtil.isNetWork(getContext())) {
                        growingIoCode("doServiceStation");
                        Intent intent1 = new Intent(getContext(), ElectronicCardActivity.class);
                        intent1.putExtra("storagelocation", storagelocation);
                        intent1.putExtra("workorderNo", workorderNo);
                        if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
                            intent1.putExtra("phone", "");
                        } else {
                            intent1.putExtra("phone", userPhone.getText().toString().trim());
                        }
                        startActivity(intent1);
                    }
                    break;
                case R.id.tv_sparepart:
                    // Toggles only the content rows; the section header stays visible.
                    if (layout_sparepart_content.getVisibility() == View.VISIBLE) {
                        layout_sparepart_content.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout_sparepart_content, View.GONE);
                    } else {
                        layout_sparepart_content.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_sparepart_content, View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; an empty
     * number does nothing.
     */
    private void setCallPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }

    }

    /**
     * 客户电话联系记录创建反馈
     */
    private void abnormalFeedbackCreate() {
        // Sends a contact record with the stored order ids, region code, a fixed type code and the
        // reason text "联系用户". onNext and onError take no action, so the outcome never reaches the
        // screen.
        AbnormalFeedbackBody feed = new AbnormalFeedbackBody();
        feed.setHsicrm_wo_workorderid(workId);//工单
        feed.setHsicrm_regioncode(regioncode);//区域
        feed.setHsicrm_documentarytype("100000035");//联系用户
        feed.setHsicrm_desc("联系用户");//原因
        feed.setHsicrm_workorderid(workorderNo);//工单编号
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .abnormalFeedbackCreate(feed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> result) {
                        if ("true".equals(result.getFlag())) {
                        }
                    }
                });
    }

    //开启地图导航
    private void showNavi() {
        // JsonUtils.hasMap returns the entries the popup matches against. With none, a yes/no
        // dialog appears and yes calls the host's signIn(true, 0); otherwise the map picker popup
        // opens.
        final List<String> list = JsonUtils.hasMap(getActivity());

        if (list.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("确认").setMessage("是否开启地图导航？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int whichButton) {
                            VdsAgent.onClick(this, dialog, whichButton);
                            ((WorkOrderDetailActivity) getActivity()).signIn(true, 0);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int whichButton) {
                            VdsAgent.onClick(this, dialog, whichButton);
                            dialog.dismiss();
                        }
                    });
            AlertDialog dialog = builder.show();
            // Reports the shown dialog to the analytics agent.
            VdsAgent.showAlertDialogBuilder(builder, dialog);
        } else {
            showChooseMap(getActivity(), list);
        }
    }

    /**
     * 弹窗选择地图
     */
    public void showChooseMap(Context context, final List<String> list) {
        // The popup and its buttons are configured only when first built, so the visible map
        // buttons reflect the list passed on that first call.
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.layout_pop_navi, null);

            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setContentView(view);

            View cancelBt = mPopupWindow.getContentView().
                    findViewById(R.id.map_toast_cancelbt);
            View gaodeBt = mPopupWindow.getContentView().
                    findViewById(R.id.map_toast_gaodebt);
            View baiduBt = mPopupWindow.getContentView().
                    findViewById(R.id.map_toast_baidubt);
            View tencentBt = mPopupWindow.getContentView().
                    findViewById(R.id.map_toast_tencentbt);
            View inView = mPopupWindow.getContentView().
                    findViewById(R.id.map_toast_in);

            //导航样式
            View naviViewOne = mPopupWindow.getContentView().
                    findViewById(R.id.navi_view_one);
            View naviViewTwo = mPopupWindow.getContentView().
                    findViewById(R.id.navi_view_two);
            View naviViewThree = mPopupWindow.getContentView().
                    findViewById(R.id.navi_view_three);

            // Each entry is checked against three package-name fragments in turn; a match shows
            // that button and its matching navi_view separator. The buttons call the host's signIn
            // with codes 1, 2 and 3, while the map_toast_in view and the no-app dialog use 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).contains("com.autonavi.minimap")) {
                    gaodeBt.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(gaodeBt, View.VISIBLE);
                    naviViewOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(naviViewOne, View.VISIBLE);
                } else if (list.get(i).contains("com.baidu.BaiduMap")) {
                    baiduBt.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(baiduBt, View.VISIBLE);
                    naviViewTwo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(naviViewTwo, View.VISIBLE);
                } else if (list.get(i).contains("com.tencent.map")) {
                    tencentBt.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tencentBt, View.VISIBLE);
                    naviViewThree.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(naviViewThree, View.VISIBLE);
                }
            }

            // Cancel only dismisses; the dismiss listener then restores the window alpha.
            cancelBt.setOnClickListener((viewClick) -> {
                VdsAgent.lambdaOnClick(viewClick);
                mPopupWindow.dismiss();
            });

            gaodeBt.setOnClickListener((viewClick) -> {
                VdsAgent.lambdaOnClick(viewClick);
                ((WorkOrderDetailActivity) getActivity()).signIn(true, 1);
                mPopupWindow.dismiss();
            });

            baiduBt.setOnClickListener((viewClick) -> {
                VdsAgent.lambdaOnClick(viewClick);
                ((WorkOrderDetailActivity) getActivity()).signIn(true, 2);
                mPopupWindow.dismiss();
            });

            tencentBt.setOnClickListener((viewClick) -> {
                VdsAgent.lambdaOnClick(viewClick);
                ((WorkOrderDetailActivity) getActivity()).signIn(true, 3);
                mPopupWindow.dismiss();
            });

            inView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    ((WorkOrderDetailActivity) getActivity()).signIn(true, 0);
                    mPopupWindow.dismiss();
                }
            });

        }
        // The animation, position and dismiss listener are set on every call, including reuse of a
        // cached popup.
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        View contentView = getActivity().findViewById(android.R.id.content);
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopupWindow, contentView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // Dims the activity window while the popup is open; dismissing resets alpha to 1.0.
        setBackgroundAlpha(0.4f);
    }

    /**
     * 屏幕背景颜色透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Any value other than exactly 1 adds FLAG_DIM_BEHIND, and 1 clears it; new attributes
        // take effect only after setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 出发-保存模板接口
     */
    private void saveTemplate() {
        // Does nothing until viewDetailNet has stored workDetail. The two branches differ only in
        // the service-type argument, an empty string or the type name. Both pass the fixed code
        // "FWBDH" and call setOut on success, on any other status and on error, so departure is
        // recorded locally whatever the server replies.
        if (workDetail != null) {
            if (TextUtils.isEmpty(workDetail.getHsicrm_requireservicetypename())) {
                RetrofitFactory.getInstance()
                        .getCustomHaierAPi(HttpConstant.URL_WEIXIN)
                        .saveTempalte(workDetail.getHsicrm_workorderid(), "",
                                workDetail.getHsicrm_mobilenumber(), "FWBDH")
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
            } else {
                RetrofitFactory.getInstance()
                        .getCustomHaierAPi(HttpConstant.URL_WEIXIN)
                        .saveTempalte(workDetail.getHsicrm_workorderid(), workDetail.getHsicrm_requireservicetypename(),
                                workDetail.getHsicrm_mobilenumber(), "FWBDH")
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
     * 点出发后：标记已出发，更新显示并保存
     */
    private void setOut() {
        // Marks the order departed: takes the host's record when entity is null, sets isGo "1",
        // shows goLine and hides start and navigation. The arrival marker is colorPrimary when
        // signed in and grey3 otherwise, then the record is written with
        // WorkOrderHandleDao.updateData.
        if (entity == null) {
            entity = ((WorkOrderDetailActivity) getActivity()).getLocalDataWorkHandleEntity();
        }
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
        WorkOrderHandleDao.updateData(entity);
    }

    /**
     * Shows s in the appointment field unchanged and returns it converted from df1 to df2. When s
     * does not match df1 it returns null, but the field still shows s.
     */
    public String handleTimeDil(String s) {
        appoTime.setText(s);
        try {
            return df2.format(df1.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 增加值参数
     */
    public void growingIoCode(String event) {
        // Reads workDetail, so before viewDetailNet runs the resulting exception is caught and
        // printed and no event is sent.
        try {
            JSONObject eventVariable = new JSONObject();
            eventVariable.put("listID", workorderNo);//工单号
            eventVariable.put("serviceTypeClck", workDetail.getHsicrm_requireservicetypename());//服务类别
            eventVariable.put("productID", workDetail.getHsicrm_productcategorycode());//产品ID
            GrowingIO.getInstance().track(event, eventVariable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the logistics request is cancelled here; the attachment, feedback and template
        // requests are not tracked.
        EventBus.getDefault().unregister(this);
        if (logisticsSubscription != null) {
            logisticsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressMessageEvent event) {
        // An arrival event colors the marker only once departure is shown, meaning goLine is
        // visible.
        if (goLine.getVisibility() == View.VISIBLE) {
            viewReach.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each VdsAgent call forwards the lifecycle change to the analytics agent after the
        // framework call.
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

    /**
     * Spreads a fixed total gap evenly across a grid of column columns, giving every item the same
     * combined left and right offset.
     */
    class EvenItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int column;

        public EvenItemDecoration(int rungs, int col) {
            column = col;
            space = rungs;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //获取item的位置
            int childPosition = parent.getChildAdapterPosition(view);

            //根据列数计算每个item的左右边距
            int leftScale = (column + 1) * space / column;
            // Example with column 3 and space 30: leftScale = 4 * 30 / 3 = 40. Columns 0, 1 and 2
            // get (left, right) of (30, 10), (20, 20) and (10, 30), so the outer edges are 30 and
            // each inner gap is 10 + 20 = 30. leftScale uses integer division, so totals not
            // divisible by column round down.
            int right = leftScale * (childPosition % column + 1) - (childPosition % column + 1) * space;
            int left = (space * (childPosition % column + 1)) - (childPosition % column * leftScale);
            outRect.left = left;
            outRect.right = right;
            //第一行以外设置顶部间距
            if (childPosition >= column) {
                outRect.top = space;
            }
        }
    }

}
