/*
 * An order-entry screen collects customer, product and extension details, checks that they are
 * complete, and posts them as one AddOrderBody. Two option lists (types and projects) are
 * prefetched silently in onCreate and fetched again on demand if still empty. Serial entry or a
 * scan triggers a verification lookup that fills category and model. The extension number triggers
 * a price lookup, and a one-shot AMap fix fills the address. Editing either number clears the
 * fields derived from it, so a stale lookup result cannot be submitted.
 */
package com.talvotec.module.workorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.workorder.body.AddOrderBody;
import com.talvotec.module.workorder.body.AddPriceBean;
import com.talvotec.module.workorder.body.ExtensionProjectBean;
import com.talvotec.module.workorder.body.ExtensionTypeBean;
import com.talvotec.module.workorder.body.OrderVerifyBean;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.L;
import com.talvotec.utils.PhoneUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.AutoAlertDialog;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddOrderActivity extends TitleBarActivity implements AMapLocationListener{
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_user_address)
    EditText etUserAddress;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.et_user_phone_number)
    EditText etUserPhoneNumber;
    @BindView(R.id.et_product_serial_number)
    EditText etProductSerialNumber;
    @BindView(R.id.tv_date_purchase)
    TextView tvDatePurchase;
    @BindView(R.id.fl_date_of_purchase_machine)
    FrameLayout flDateOfPurchaseMachine;
    @BindView(R.id.et_extension_number)
    EditText etExtensionNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_extension_type)
    TextView tvExtensionType;
    @BindView(R.id.tv_extension_date_purchase)
    TextView tvExtensionDatePurchase;
    @BindView(R.id.fl_date_of_purchase_extension)
    FrameLayout flDateOfPurchaseExtension;
    @BindView(R.id.tv_extension_project)
    TextView tvExtensionProject;
    @BindView(R.id.et_extension_price)
    EditText etExtensionPrice;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_invoice_number)
    EditText etInvoiceNumber;
    @BindView(R.id.tv_product_category)
    TextView tvProductCategory;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tv_product_mode_number)
    EditText tvProductModeNumber;
    /**
     * One picker serves both date rows: the TextView passed to show() comes back as v in
     * onTimeSelect and receives the formatted date.
     */
    private TimePickerView pvTime;
    /**
     * One options picker serves both the type and project lists; setNPicker reloads its items
     * before each show, and the id of the shown TextView decides which index is stored.
     */
    private OptionsPickerView pvOption;
    public static final int REQUEST_CODE = 110;
    /**
     * typeBeans and typeStrings are parallel lists: typeStrings[i] is the display name of
     * typeBeans[i], so a picker index addresses both.
     */
    private List<ExtensionTypeBean> typeBeans = new ArrayList<>();
    private List<String> typeStrings = new ArrayList<>();

    private List<ExtensionProjectBean> projectBeans = new ArrayList<>();
    private List<String> projectStrings = new ArrayList<>();
    /**
     * Index into typeBeans set by the picker and read by submit. checkData requires
     * tvExtensionType to be non-empty, and only the picker callback writes that text, so a
     * selection has set this before submit runs.
     */
    private int posType;//选中的序号
    /**
     * Index into projectBeans, kept the same way as posType through tvExtensionProject.
     */
    private int posProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        setTitleBarText("延保工单录入");
        // Must follow setContentView and precede initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        // Prefetch with false shows no dialog or toast, so a failure here passes silently and
        // choseType/choseProject fetch again on first click.
        getExtensionType(false);
        getExtensionProject(false);
    }

    private void initData() {
        initPicker();

        // Pressing Done on the serial field starts the verification lookup. Returning true for
        // every action id means this listener claims all editor actions of the field.
        etProductSerialNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!TextUtils.isEmpty(etProductSerialNumber.getText())) {
                        requestToGetOrderVerifyInfo(etProductSerialNumber.getText().toString());
                    }else {
                        ShowToast.show("请输入或扫码添加序列号");
                    }
                }
                return true;
            }
        });


        // Done on the extension number starts the price lookup, which fills the price and, when
        // the server has one, the extension purchase date.
        etExtensionNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!TextUtils.isEmpty(etExtensionNumber.getText())) {
                        requestToGetPrice(etExtensionNumber.getText().toString());
                    }else {
                        ShowToast.show("请输入或扫码添加序列号");
                    }
                }
                return true;
            }
        });

        // Any edit to the serial empties category and model, so checkData fails until a new
        // verification fills them for the current serial.
        RxTextView.textChanges(etProductSerialNumber).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                tvProductCategory.setText("");
                tvProductModeNumber.setText("");
            }
        });

        // Any edit to the extension number empties the price, forcing a fresh price lookup before
        // submit can pass checkData.
        RxTextView.textChanges(etExtensionNumber).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                etExtensionPrice.setText("");
            }
        });
        // Runs in onCreate, so mlocationClient exists before the iv_location button can be
        // clicked.
        initLocation();
    }

    private void initPicker() {
        Calendar selectDate = Calendar.getInstance();
        // Calendar months are zero-based, so set(2010, 1, 1) gives 1 February 2010 as the earliest
        // date. The range ends five years after today.
        selectDate.set(2010, 1, 1);// 可选起始时间
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 5);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // v is whichever TextView was passed to pvTime.show, so the same callback writes
            // either purchase date.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(DateUtils.dateToString(date));
            }
        }).setRangDate(selectDate, endDate)//起始终止年月日设定
                .setDate(Calendar.getInstance())

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentSize(17)
                .setDecorView(null)
                .build();

        //条件选择器
        pvOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: with the type list loaded and the third row chosen, options1 is 2, the
                // text becomes typeBeans.get(2)'s type name and posType becomes 2. Any other view
                // id is treated as the project row.
                TextView tvShow = (TextView) v;
                tvShow.setText(tvShow.getId() == R.id.tv_extension_type ?  typeBeans.get(options1).getHsicrm_typename() : projectBeans.get(options1).getHsicrm_projectname());
                if( tvShow.getId() == R.id.tv_extension_type){
                    posType = options1;
                }else {
                    posProject = options1;
                }
            }
        })
                .build();
    }

    /**
     * Codes come from the bean lists at the stored picker indexes and names from the visible
     * fields. The employee number from SpUtils fills both the consumer-number and employee-number
     * fields.
     */
    private void submit() {
        showCancelableLoading("创建延保单");
        AddOrderBody addOrderBody = new AddOrderBody();
        addOrderBody.setHsicrm_consumerno(SpUtils.getEnployeeNumber());
        addOrderBody.setHsicrm_productcategorycode(typeBeans.get(posType).getHsicrm_typecode());
        addOrderBody.setHsicrm_extendedinsuranceprojectcode(projectBeans.get(posProject).getHsicrm_projectcode());
        addOrderBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
        addOrderBody.setHsicrm_consumername(etUserName.getText().toString());
        addOrderBody.setHsicrm_consumeraddr(etUserAddress.getText().toString());
        addOrderBody.setHsicrm_mobilenumber(etUserPhoneNumber.getText().toString());
        addOrderBody.setHsicrm_serialnumber(etProductSerialNumber.getText().toString());
        addOrderBody.setHsicrm_productcategoryname(tvProductCategory.getText().toString());
        addOrderBody.setHsicrm_productmodelname(tvProductModeNumber.getText().toString());
        addOrderBody.setHsicrm_invoiceno(etInvoiceNumber.getText().toString());
        addOrderBody.setHsicrm_invoicedate(tvDatePurchase.getText().toString());
        addOrderBody.setHsicrm_extendedinsuranceno(etExtensionNumber.getText().toString());
        addOrderBody.setHsicrm_typename(tvExtensionType.getText().toString());
        addOrderBody.setHsicrm_buytime(tvExtensionDatePurchase.getText().toString());
        addOrderBody.setHsicrm_extendedinsuranceprojectname(tvExtensionProject.getText().toString());
        addOrderBody.setHsicrm_price(etExtensionPrice.getText().toString());
        requestToCreateExtention(addOrderBody);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used when starting CustomCaptureActivity below. A result
        // containing "http" is not copied into the field, so verification then runs on whatever
        // serial the field already holds.
        if( requestCode == 188){
            if(data!=null&&data.getExtras()!=null){
                Bundle bundle = data.getExtras();
                String urlOrId;
                urlOrId = data.getStringExtra("SCAN_RESULT");
                if (!urlOrId.contains("http")) {
                    etProductSerialNumber.setText(urlOrId);
                }
                requestToGetOrderVerifyInfo(etProductSerialNumber.getText().toString());
            }

        }
    }
    @OnClick({R.id.fl_date_of_purchase_machine, R.id.tv_submit, R.id.fl_date_of_purchase_extension, R.id.ll_type, R.id.ll_project,R.id.iv_location, R.id.iv_scan})
    public void onViewClicked(View view) {
        // Dispatches every click bound in the annotation. For the two date rows, setDate after
        // show resets the picker's wheels to today each time it opens.
        switch (view.getId()) {
            case R.id.fl_date_of_purchase_machine:
                pvTime.show(tvDatePurchase);
                pvTime.setDate(Calendar.getInstance());
                break;
            case R.id.fl_date_of_purchase_extension:
                pvTime.show(tvExtensionDatePurchase);
                pvTime.setDate(Calendar.getInstance());
                break;
            case R.id.tv_submit:
                // Submission needs every checked field non-empty and a phone number accepted by
                // PhoneUtil; otherwise only a toast appears.
                if(checkData()){
                    if(PhoneUtil.validatePhoneNumber(etUserPhoneNumber.getText().toString())) {
                        submit();
                    }else {
                        ShowToast.show("手机号不合法");
                    }
                }else {
                    ShowToast.show("信息不完善");
                }
                break;
            case R.id.ll_type:
                choseType();
                break;
            case R.id.ll_project:
                choseProject();
                break;
            case R.id.iv_scan:
                startActivityForResult(new Intent(this, CustomCaptureActivity.class), 188);
                break;
            case R.id.iv_location:
                // The loading dialog stays up until onLocationChanged dismisses it. With
                // setOnceLocation(true) each start delivers one result.
                showCancelableLoading("正在定位");
                mlocationClient.startLocation();

                break;
        }
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Configures a high-accuracy, single-shot client with this activity as listener. Nothing is
     * started here; startLocation is called only from the iv_location click.
     */
    private void initLocation(){
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);

        // Cache disabled so each button press asks for a fresh fix instead of a cached position.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * With an empty cache, fetches with isShowDialog true, and the fetch callback opens the picker
     * once data arrives. Otherwise it reuses the cached names.
     */
    private void choseType() {
        if (typeBeans.size() == 0) {
            getExtensionType(true);
        } else {
            pvOption.setNPicker(typeStrings, null, null);
            pvOption.show(tvExtensionType);
        }
    }
    private void choseProject() {
        if (projectBeans.size() == 0) {
            getExtensionProject(true);
        } else {
            pvOption.setNPicker(projectStrings, null, null);
            pvOption.show(tvExtensionProject);
        }
    }

    /**
     * Only emptiness is checked, in order. The invoice number and extension number are not among
     * the checked fields, so they can be submitted empty.
     */
    private boolean checkData() {

        return !TextUtils.isEmpty(etUserName.getText()) &&
                !TextUtils.isEmpty(etUserAddress.getText()) &&
                !TextUtils.isEmpty(etUserPhoneNumber.getText()) &&
                !TextUtils.isEmpty(etProductSerialNumber.getText()) &&
                !TextUtils.isEmpty(tvProductCategory.getText()) &&
                !TextUtils.isEmpty(tvProductModeNumber.getText()) &&
                !TextUtils.isEmpty(tvDatePurchase.getText()) &&
                !TextUtils.isEmpty(tvExtensionType.getText()) &&
                !TextUtils.isEmpty(tvExtensionDatePurchase.getText()) &&
                !TextUtils.isEmpty(tvExtensionProject.getText()) &&
                !TextUtils.isEmpty(etExtensionPrice.getText());
    }


    /**
     * With isShowDialog true, a loading dialog brackets the request and a successful result opens
     * the picker or toasts that the list is empty. With false, results are stored silently and
     * errors are only logged. Types are fetched from HttpConstant.URL_DEV1, projects from
     * HttpConstant.URL_MASTER.
     */
    private void getExtensionType(boolean isShowDialog) {
        if (isShowDialog) {
            showCancelableLoading("获取中");
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getExtensionType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UnilifeTotalResult<List<ExtensionTypeBean>>>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        if (isShowDialog) {
                            dismissLoading();
                        }
                        L.e(e.toString());
                    }

                    public void onNext(UnilifeTotalResult<List<ExtensionTypeBean>> total) {
                        if (isShowDialog) {
                            dismissLoading();
                        }
                        // The flag is compared as the string "true". Any other value, null
                        // included, takes the else branch.
                        if ("true".equals(total.getFlag())) {
                            // Each result replaces both lists and the names are rebuilt from the
                            // whole list. Only the list contents are used, and the picker index matches
                            // typeBeans only while typeStrings gains exactly one name per bean.
                            typeBeans.clear();
                            typeStrings.clear();
                            typeBeans.addAll(total.getValues());
                            for (ExtensionTypeBean bean : typeBeans) {
                                typeStrings.add(bean.getHsicrm_typename());
                            }
                            // The picker opens only for a user-triggered fetch, never after the
                            // silent prefetch.
                            if (isShowDialog) {
                                if(typeStrings.size()>0){
                                    pvOption.setNPicker(typeStrings, null, null);
                                    pvOption.show(tvExtensionType);
                                }else {
                                    ShowToast.show("无延保类型");
                                }
                            }
                        }else {
                            if (isShowDialog) {
                                ShowToast.show("获取失败");
                            }
                        }


                    }
                });

    }
    /**
     * Same flow as getExtensionType, for the project list and its index posProject.
     */
    private void getExtensionProject(boolean isShowDialog) {
        if (isShowDialog) {
            showCancelableLoading("获取中");
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getExtensionProject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UnilifeTotalResult<List<ExtensionProjectBean>>>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        if (isShowDialog) {
                            dismissLoading();
                        }
                        L.e(e.toString());
                    }

                    public void onNext(UnilifeTotalResult<List<ExtensionProjectBean>> total) {
                        if (isShowDialog) {
                            dismissLoading();
                        }
                        if ("true".equals(total.getFlag())) {
                            // Same as the type list: each result replaces both lists, so
                            // projectStrings and projectBeans stay index-aligned for posProject
                            // to pick the right code.
                            projectBeans.clear();
                            projectStrings.clear();
                            projectBeans.addAll(total.getValues());
                            for (ExtensionProjectBean bean : projectBeans) {
                                projectStrings.add(bean.getHsicrm_projectname());
                            }
                            if (isShowDialog) {
                                if(projectStrings.size()>0){
                                    pvOption.setNPicker(projectStrings, null, null);
                                    pvOption.show(tvExtensionProject);
                                }else {
                                    ShowToast.show("没有延保项目");
                                }
                            }
                        }else {
                            if (isShowDialog) {
                                ShowToast.show("获取失败");
                            }
                        }


                    }
                });

    }

    /**
     * Shows a loading dialog, posts the body, and on any response shows the server message in a
     * dialog. Network errors only dismiss the loading dialog and log.
     */
    private void    requestToCreateExtention(AddOrderBody addOrderBody) {
        showCancelableLoading("请求中");
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .createWorkOrder(addOrderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UnilifeTotalResult<String>>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.toString());
                    }

                    public void onNext(UnilifeTotalResult<String> total) {
                        dismissLoading();
                        // Both branches show total.getMsg(), so success and failure differ only in
                        // the server's text.
                        if ("true".equals(total.getFlag())) {
                            showDialog(total.getMsg());
                        }else {
                            showDialog(total.getMsg());
                        }


                    }
                });
    }

    /**
     * A result dialog whose cancel and OK buttons both simply dismiss it. Nothing else happens
     * afterwards.
     */
    private void showDialog(String msg) {
        DialogUtil.showAlertDialog(mContext, "结果", msg, true, new AutoAlertDialog.OnAutoClickListener() {
            @Override
            public void clickCancel() {
                DialogUtil.dissmissAlertDialog();
            }

            @Override
            public void clickOk() {
                DialogUtil.dissmissAlertDialog();
            }
        });
    }

    /**
     * Runs without a loading dialog. On success it fills the category and model fields, meeting
     * two of checkData's conditions. Otherwise the server message is toasted and errors are only
     * logged.
     */
    private void requestToGetOrderVerifyInfo(String serialNo) {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getOrderVerifyInfo(serialNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UnilifeTotalResult<OrderVerifyBean>>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        L.e(e.toString());
                    }

                    public void onNext(UnilifeTotalResult<OrderVerifyBean> total) {
                        if ("true".equals(total.getFlag())) {
                            tvProductCategory.setText(total.getValues().getHsicrm_productcategoryname());
                            tvProductModeNumber.setText(total.getValues().getHsicrm_productcategorycode());
                        }else {
                            ShowToast.show(total.getMsg());
                        }


                    }
                });
    }

    /**
     * Sends the extension number together with the region code from the stored user info.
     */
    private void requestToGetPrice(String serialNo) {
        L.d(serialNo);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAddPrice(serialNo, SpUtils.getUserInfo().getHsicrm_regioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UnilifeTotalResult<AddPriceBean>>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        L.e(e.toString());
                    }

                    public void onNext(UnilifeTotalResult<AddPriceBean> total) {
                        if ("true".equals(total.getFlag())) {
                            // Concatenating with "" turns the returned price into text whatever
                            // its type.
                            etExtensionPrice.setText(""+total.getValues().getHsicrm_price());
                            // The purchase date is overwritten only when the server returns one.
                            // The date is parsed and reformatted so it matches what the date
                            // picker writes.
                            if(total.getValues().getHsicrm_buytime()!=null){
                                L.d(SpUtils.getUserInfo().getHsicrm_regioncode());
                                L.d(total.getValues().toString());
                                tvExtensionDatePurchase.setText(DateUtils.dateToString(DateUtils.stringToDate(total.getValues().getHsicrm_buytime())));
                            }
                        }else {
                            ShowToast.show(total.getMsg());
                        }
                    }
                });
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation location) {
        // Dismisses the dialog from the iv_location click first, so it closes even when location
        // is null. Error code 0 is success and fills the address. Any other code toasts failure,
        // and a null location shows nothing.
        VdsAgent.onLocationChanged(this, location);
        dismissLoading();
        if (null != location) {
            if(location.getErrorCode() == 0) {
                ShowToast.show("定位成功");
                String locationAddress = location.getAddress();
                etUserAddress.setText(locationAddress);
                L.d(location.toStr());
                L.d(location.getLongitude()+"");
                L.d(location.getAltitude()+"");
            }
            else {
                ShowToast.show("定位失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the location client before super.onDestroy, and nulls it so the check
        // skips a second teardown.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
