/*
 * Collects a work-order form (project name and type, client name, phone, detailed address and
 * area) and submits it through WorkOrderPresenterImpl. The area comes either from a city-picker
 * dialog, which sets province, city and area, or from MapActivity, whose result fills the address
 * views. On submit, the fields are checked in a fixed order and the first empty one stops
 * submission with a toast. Otherwise submit() builds a SecondOrderBody and hands it to the
 * presenter. The presenter answers through secondWorkOrderSuccess or secondWorkOrderFail, and both
 * clear the form; the presenter is attached in onCreate and detached in onDestroy.
 */
package com.talvotec.module.workorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBean;
import com.talvotec.module.workorder.body.SecondOrderBody;
import com.talvotec.module.workorder.presenter.WorkOrderPresenterImpl;
import com.talvotec.module.workorder.view.WorkOrderView;
import com.talvotec.utils.ChooseCity.ChooseCityInterface;
import com.talvotec.utils.ChooseCity.ChooseCityUtil;

public class JoinUpOrderSecondActivity extends Activity implements WorkOrderView {
    EditText client_name_et;
    EditText contact_phone_et;
    EditText detail_address_et;
    TextView map_tv;
    TextView return_tv;
    Button submit_btn;
    ImageView scan_iv;
    TextView scan_tv;
    TextView area_select_tv;
    TextView address_tv;
    EditText project_type_et;
    EditText project_name_et;
    /**
     * Request codes let onActivityResult tell a return from CustomCaptureActivity apart from one
     * from MapActivity.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private static final int GET_ADDRESS_CODE = 2;
    WorkOrderPresenterImpl workOrderPresenter;
    /**
     * Holds the message from the most recent secondWorkOrderFail call.
     */
    String result;
    Context context;
    /**
     * province, city and area are set only when the area dialog is confirmed, so an address taken
     * from MapActivity leaves them as they were, which is null if the dialog was never confirmed.
     */
    String province;
    String city;
    String area;
    String address;
    String all_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_join_up_order_second);
        // context must be assigned before setListeners and the presenter are created, because the
        // click handlers and the presenter constructor both use it.
        context=this;
        initviews();
        setListeners();
        // The activity is passed as the view both to the constructor and to attachView, and it
        // receives the work-order callbacks below.
        workOrderPresenter=new WorkOrderPresenterImpl(context,this);
        workOrderPresenter.attachView(this);
    }
    @Override
    protected void onDestroy() {
        workOrderPresenter.detachView();
        super.onDestroy();
    }
    private void setListeners() {
        return_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CustomCaptureActivity.class);
                // With CLEAR_TOP, if a CustomCaptureActivity is already in the task, the
                // activities above it are closed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });
        area_select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any keyboard left open by the form's EditTexts before the picker dialog
                // is shown.
                hideSoftInput();
                chooseCityDialog(v);
            }
        });
        map_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context,MapActivity.class),GET_ADDRESS_CODE);
            }
        });
        /**
         * 提交
         * */
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // address is re-read from the EditText on every click, so a manual edit replaces
                // whatever MapActivity put there; submit() sends this field.
                address=detail_address_et.getText().toString().trim();
                // Checks run top to bottom and only the first empty field is reported; for
                // example, with the name filled and the type blank, only the type toast appears
                // and nothing is sent.
                if("".equals(project_name_et.getText().toString().trim())){
                    Toast.makeText(context, "工程名不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(project_type_et.getText().toString().trim())){
                    Toast.makeText(context, "工程类型不能为空", Toast.LENGTH_SHORT).show();
                } else if("".equals(project_type_et.getText().toString().trim())){
                    Toast.makeText(context, "工程类型不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(client_name_et.getText().toString().trim())){
                    Toast.makeText(context, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if("".equals(contact_phone_et.getText().toString().trim())){
                    Toast.makeText(context, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                }  else if("".equals(address)){
                    Toast.makeText(context, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(address_tv.getText().toString().trim())){
                    Toast.makeText(context, "请选择或获取地址", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }
        });
    }
    private void initviews() {
        return_tv=(TextView)findViewById(R.id.head_return);
        submit_btn=(Button)findViewById(R.id.second_submit_btn);
        scan_iv=(ImageView) findViewById(R.id. scan_other_type_iv);
        area_select_tv=(TextView)findViewById(R.id.second_area_select);
        map_tv=(TextView)findViewById(R.id.second_address_map_tv);
        project_name_et=(EditText) findViewById(R.id.second_project_name_et);
        project_type_et=(EditText)findViewById(R.id.second_project_type_et);
        client_name_et=(EditText)findViewById(R.id. second_client_name_et);
        contact_phone_et=(EditText) findViewById(R.id. second_contact_phone_et);
        detail_address_et=(EditText)findViewById(R.id.second_detail_address_et);
        scan_tv=(TextView)findViewById(R.id.scan_other_type_tv);
        address_tv=(TextView)findViewById(R.id.second_select_address_tv);
    }
    private void submit() {
        SecondOrderBody secondOrderBody=new SecondOrderBody();
        secondOrderBody.setProject(false);
        // The project type text is sent as the order type, and the project name as the product
        // category name.
        secondOrderBody.setHsicrm_ordertype(project_type_et.getText().toString().trim());
        secondOrderBody.setHsicrm_productcategoryname(project_name_et.getText().toString().trim());
        secondOrderBody.setHsicrm_consumername(client_name_et.getText().toString().trim());
        secondOrderBody.setHsicrm_mobilenumber(contact_phone_et.getText().toString().trim());
        secondOrderBody.setHsicrm_consumeraddr(address);
        // These may be null when the area came only from MapActivity, because only the dialog
        // assigns them.
        secondOrderBody.setHsicrm_provincename(province);
        secondOrderBody.setHsicrm_cityname(city);
        secondOrderBody.setHsicrm_districtname(area);
        workOrderPresenter.SecondWorkOrder(HttpConstant.URL_DEV1,secondOrderBody);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        View view =getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and a view without a window token
        // cannot be used to hide the keyboard, so both cases are skipped.
        if (view !=null &&view.getWindowToken() !=null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    public void chooseCityDialog(View v) {
        ChooseCityUtil cityUtil = new ChooseCityUtil();
        // 北京-北京-昌平
        String allAreaName = "北京-北京-昌平";
        // Splitting on "-" gives the three-element array {"北京","北京","昌平"}, which is passed to the
        // dialog with the callback.
        String[] areaNames = allAreaName.split("-");
        cityUtil.createDialog(this, areaNames, new ChooseCityInterface() {
            @Override
            public void sure(String[] names) {
                // The callback reads indexes 0 to 2, so it relies on the dialog returning at least
                // three names. The label then shows them joined by "-", for example 北京-北京-昌平.
                province = names[0];
                city = names[1];
                area = names[2];
                address_tv.setText(province + "-" + city + "-" + area);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                }
                break;
            case GET_ADDRESS_CODE:
                if (resultCode == RESULT_OK) {
                    // MapActivity returns two strings: "all_address" goes to the area label and
                    // "address" to the detail field. The address field is updated too, though the
                    // submit click re-reads it from the EditText.
                    address = data.getStringExtra("address");
                    all_address = data.getStringExtra("all_address");
                    address_tv.setText(all_address);
                    detail_address_et.setText(address);
                }
                break;
        }
    }
    @Override
    public void firstWorkOrderSuccess(FirstOrderBean firstOrderBean) {

    }

    @Override
    public void firstWorkOrderFail(String result) {

    }

    @Override
    public void secondWorkOrderSuccess(String bean) {
        Toast.makeText(context, "提交成功!", Toast.LENGTH_SHORT).show();
        // Clearing the views does not reset province, city or area, so a later submit reuses the
        // last dialog choice unless the dialog is used again.
        project_name_et.setText("");
        project_type_et.setText("");
        client_name_et.setText("");
        contact_phone_et.setText("");
        detail_address_et.setText("");
        address_tv.setText("");
    }

    @Override
    public void secondWorkOrderFail(String result) {
        // On failure the server message is kept and shown, and the form is cleared the same way as
        // on success.
        this.result=result;
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        project_name_et.setText("");
        project_type_et.setText("");
        client_name_et.setText("");
        contact_phone_et.setText("");
        detail_address_et.setText("");
        address_tv.setText("");
    }

    @Override
    public void addWorkOrderSuccess(AddOrderBean bean) {

    }

    @Override
    public void addWorkOrderFail(String result) {

    }

    @Override
    public void onFailure(Throwable t) {

    }
}
