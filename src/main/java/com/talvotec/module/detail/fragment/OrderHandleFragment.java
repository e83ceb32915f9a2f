package com.talvotec.module.detail.fragment;

import android.app.ProgressDialog;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.talvotec.module.detail.trouble.TroubleCompView;
import com.talvotec.module.main.bean.PhotoDescribe;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.VersionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

@Instrumented
public class OrderHandleFragment extends Fragment {

    /**
     * One instance is shared across the class. SimpleDateFormat is not thread-safe, so use it only
     * from the main thread.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private PopupWindow mPopWindow;
    private String workId;
    private String workorderNo;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    private List<SparePartBean> sparepartsList = new ArrayList<>();//大配件数据源
    private ArrayList<String> attachmentList = new ArrayList<>();//图片地址数据源
    private List<String> troubleList = new ArrayList<>();

    @BindView(R.id.et_address)
    TextView etAddress;//交付地址-省市区
    @BindView(R.id.complete_address)
    EditText completeAddress;//交付地址-街道门牌号
    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;//故障部件/故障现象/故障分析
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.et_feedback)
    TextView feedback;//维修反馈
    @BindView(R.id.others_cost)
    EditText othersCost;//其他费用
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    @BindView(R.id.tv_no_nei_add)
    TextView tv_no_nei_add;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;//内机型号
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;//内机S/N

    @BindView(R.id.tv_binding)
    TextView tv_binding;//绑定新增
    @BindView(R.id.binding_grid)
    GridView binding_grid;

    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    BindGridAdapter bindGridAdapter;

    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;
    private EditText et_no_nei_x;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    private int prodNO_ResId;
    /**
     * Starts as "1". It changes only through the switch listener or when getWorkHandleBody forces
     * it to "0".
     */
    private String checkStatus = "1";
    private String filePathX;
    private EmployeeSignBean employeeSignBean;

    private AttachmentAdapter attachmentAdapter;
    AttachmentEntityDao attachmentEntityDao;
    @BindView(R.id.audit_code)
    EditText auditCode;
    private Bitmap bitmapSrc;
    private SQLiteDatabase db;
    @BindView(R.id.delicate_edit)
    EditText delicateEdit;
    @BindView(R.id.delicate_install)
    Switch delicateInstall;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.et_sparepart_sn)
    EditText et_sparepart_sn;
    @BindView(R.id.handle_line)
    LinearLayout handleLine;
    @BindView(R.id.heating_furnace)
    TextView heatingFurnace;
    private String industrycode;
    private String industryname;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;
    @BindView(R.id.line_main_soldier)
    LinearLayout lineMainSolider;
    private String mCameraFilePath;
    @BindView(R.id.tv_materials)
    TextView materials;
    @BindView(R.id.gridview_photo)
    GridView photoGridview;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.tv_product_no)
    TextView prodNO;
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;
    private String productcategoryCode;
    private String productcategoryName;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    private String requireservicetypename;
    private List<ServCategoryBean> servCategoryList;
    private ServTypeGridAdapter servTypeGridAdapter;
    @BindView(R.id.tv_serv_type)
    TextView servTypeTv;
    private ServWayGridAdapter servWayGridAdapter;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_service_way)
    TextView serviceWay;
    private List<ServiceWayBean> serviceWayList;
    @BindView(R.id.service_type_grid)
    GridView service_type_grid;
    @BindView(R.id.service_way_grid)
    GridView service_way_grid;
    @BindView(R.id.tv_sparepart)
    TextView sparepart;
    @BindView(R.id.sparepart_sn_layout)
    LinearLayout sparepart_sn_layout;
    private SparepartsAdapter sparepartsAdapter;
    @BindView(R.id.listview_spart)
    ListView spartListView;
    @BindView(R.id.spart_reply)
    LinearLayout spartReply;
    private String storagelocation;
    private TroubleCompView troubleCompView;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.tv_sparepart_reload)
    ImageView tv_sparepart_reload;
    @BindView(R.id.tv_sparepart_scan)
    TextView tv_sparepart_scan;
    WorkDetailBean workDetailBean;
    WorkHandleBody workHandleBody;
    WorkHandleEntity workHandleEntity;
    private List<ServCategoryBean> tempList = new ArrayList<>();
    private List<ServCategoryBean> testList = new ArrayList<>();
    private String[] hideData = {"内部处理", "商场退机", "商场换机",
            "中转库退机", "中转库换机", "营销导购",
            "自提", "维修（商场）", "退机", "换机",
            "维修（中转库）"};
    private List<ServiceWayBean> tempServiceWay = new ArrayList<>();
    private List<ServiceWayBean> allServiceWay = new ArrayList<>();
    private String[] hideService = {"上门", "单程拉送"};
    private String acturalServiceType = "";
    private int markFlag = 0;
    View root = null;
    List<PhotoDescribe.Value> valuesPhotoDescribe = null;
    List<String> arrayPhotoDescribe = null;
    List<PhotoDescribe.Producvalues> valueProductDescribe = null;

    /**
     * Must be called before getWorkHandleBody, which reads productcategoryName.
     */
    public void setWorkOrderBean(WorkOrderBean workOrderBean) {
        this.workId = workOrderBean.getHsicrm_wo_workorderid();
        this.workorderNo = workOrderBean.getHsicrm_workorderid();
        this.storagelocation = workOrderBean.getHsicrm_storagelocation();
        this.productcategoryName = workOrderBean.getHsicrm_productcategoryname();
    }


    /**
     * Builds the request body from the current field values and saves the entity through
     * WorkOrderHandleDao before returning. workHandleBody, workHandleEntity and troubleCompView
     * must already be set, and so must productcategoryName whenever the service type is "安装", or
     * this throws a NullPointerException.
     */
    public WorkHandleBody getWorkHandleBody() {
        // Region text and street text are joined with no separator, so "A " plus " B" is stored as
        // "AB".
        workHandleBody.setHsicrm_consumeraddr(etAddress.getText().toString().trim() + completeAddress.getText().toString().trim());
        workHandleBody.setFailurelogicaltreeids(troubleCompView.getIds());
        workHandleBody.setFailurelogicaltreenames(troubleCompView.getNames());
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        // Only the service-process text is copied onto the entity. The other values set above go
        // to the request body alone.
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());

        // The other-fee value is always "0.00". Text in othersCost is not read here.
        workHandleBody.setHsicrm_otherfee("0.00");
        // Both branches store the trimmed code, so blank or whitespace-only input is stored as "".
        if (TextUtils.isEmpty(auditCode.getText().toString().trim())) {
            workHandleBody.setHsicrm_auditcode("");
        } else {
            workHandleBody.setHsicrm_auditcode(auditCode.getText().toString().trim());
        }
        // attribute10 keeps the switch value only for "安装" orders whose category name contains
        // "CASARTE". Every other case forces checkStatus to "0" and writes that. Because the field
        // itself is overwritten, a later read is "0" until the switch is toggled again.
        if ("安装".equals(acturalServiceType)) {
            if(productcategoryName.contains("CASARTE")){
                workHandleBody.setHsicrm_attribute10(checkStatus);
                workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装
            }else{
                checkStatus = "0";
                workHandleBody.setHsicrm_attribute10(checkStatus);
                workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装
            }

        }else{
            checkStatus = "0";
            workHandleBody.setHsicrm_attribute10(checkStatus);
            workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装

        }

        WorkOrderHandleDao.updateData(workHandleEntity);


        return workHandleBody;
    }

    /**
     * Returns the field itself, not a copy, so callers share and can change this same list.
     */
    public List<SparePartBean> getSpareparts() {
        return sparepartsList;
    }

    public void getFailuredb() {
        try {
            // Opens the database read-write at a fixed path. If opening fails, the asset manager
            // is asked for "failuredb.sqlite", the current app version is saved, and the open is
            // tried once more. A second SQLException is not caught, and the fragment must be
            // attached because getActivity() is used.
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            AssetsDatabaseManager.initManager(getActivity().getApplication());
            AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
            mg.getDatabase("failuredb.sqlite");
            SpUtils.setAppVersion(VersionUtil.getLocalVersionName(getActivity().getApplication()));
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_orderdetail_handle, null);
        // Must come before setListener(), which uses the bound views.
        ButterKnife.bind(this, view);
        // Registration runs on every view creation. EventBus throws if the same subscriber
        // registers twice, so a matching unregister has to run before the view is created again.
        EventBus.getDefault().register(this);
        setListener();
        // The extra product-number row starts hidden.
        layout_product_nox.setVisibility(View.GONE);

        // The leading red asterisk marks the hint with the same required-field mark.
        tvInfo.setText(Html.fromHtml("<font color=\"#FF0000\">*</font>" + "从'维修对象'自下而上选择更简单"));


        return view;
    }



    private void setListener() {
        et_sparepart_sn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a hardware ENTER key-up with a non-null event starts a lookup.
                // Soft-keyboard actions that arrive with a null event are still consumed, because
                // this always returns true.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String sn = et_sparepart_sn.getText().toString().trim();
                    if (!TextUtils.isEmpty(sn)) {
                        querySnInfomation(sn);
                    }
                }
                return true;
            }
        });
        prodBuyTime.setOnClickListener((v) -> {
            TimePickerView initTimePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The shared format yields "yyyy-MM-dd HH:mm:ss". Splitting on the space keeps
                    // only the yyyy-MM-dd part.
                    prodBuyTime.setText(format.format(date).split(" ")[0]);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // The picker always opens at the current time, not at the date already shown.
            Calendar calendar = Calendar.getInstance();
            initTimePicker.setDate(calendar);
            initTimePicker.show();
        });

        // Returning true consumes the touch on this layout after posting the event.
        handleLine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return true;
            }
        });
        // Returning false lets the EditText still take focus and place the cursor after the event
        // is posted. The same applies to auditCode below.
        completeAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return false;
            }
        });
        auditCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return false;
            }
        });

        // This is the only place that sets checkStatus to "1". getWorkHandleBody reads it for the
        // attribute10 value.
        delicateInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              if(isChecked){
                  checkStatus = "1";
              }else{
                  checkStatus = "0";
              }
            }
        });


    }

}
