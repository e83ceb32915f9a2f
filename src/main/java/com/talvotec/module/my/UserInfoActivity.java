/*
 * Shows the signed-in engineer's stored profile and lets the user edit the address and pick car
 * type, work permit and work-wear size from lists fetched from the server, then submits the
 * changes. onCreate binds the views, initData fills them from the stored profile and seeds the
 * shared update body with the current codes, and initPicker builds one picker reused for all three
 * choices. A row click either shows the cached list or fetches it first. A pick writes the name to
 * the row's text view and the item's id into the body. Submit needs a non-empty address, sends the
 * body, and on success posts a change event and closes.
 */
package com.talvotec.module.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.main.UserInfoChangeEvent;
import com.talvotec.module.my.body.UserInfoNormalBean;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 用户信息修改页面
 */

public class UserInfoActivity extends TitleBarActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_identity_id)
    TextView tvUserIdentityId;
    @BindView(R.id.et_user_address)
    EditText etUserAddress;
    @BindView(R.id.tv_user_pay_account)
    TextView tvUserPayAccount;
    @BindView(R.id.tv_join_service_time)
    TextView tvJoinServiceTime;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_sign_years)
    TextView tvSignYears;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_car_type)
    LinearLayout llCarType;
    @BindView(R.id.tv_work_permit)
    TextView tvWorkPermit;
    @BindView(R.id.ll_work_permit)
    LinearLayout llWorkPermit;
    @BindView(R.id.tv_work_wear_size)
    TextView tvWorkWearSize;
    @BindView(R.id.ll_work_clothes_size)
    LinearLayout llWorkClothesSize;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * One picker serves all three choice rows. Each opening first swaps in that row's name list
     * with setNPicker, then passes the row's text view to show, and that view comes back as v in
     * onOptionsSelect.
     */
    private OptionsPickerView pvOption;
    /**
     * Request body built up over the screen's life: initData seeds the three codes, each pick
     * replaces one of them with the chosen bean's id, and the address is copied in only at submit.
     */
    private UserUpdateBody body;
    /**
     * Each bean list runs parallel to the name list declared after it: index i of the names is
     * what the picker shows, and index i of the beans gives the id stored on selection. Both stay
     * empty until the first successful fetch, and an empty bean list is what makes a row click
     * fetch instead of show.
     */
    private List<UserInfoNormalBean> clothSizeBeans = new ArrayList<>();
    private List<String> sizeStrings = new ArrayList<>();
    private List<UserInfoNormalBean> carTypeBeans = new ArrayList<>();
    private List<String> carTypeStrings = new ArrayList<>();
    private List<UserInfoNormalBean> permitBeans = new ArrayList<>();
    private List<String> permitStrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleBarText(getResources().getString(R.string.my_title_userinfo));
        // Binding needs the layout set above and must come before initData, which writes into the
        // bound views; initPicker runs before any click can reach pvOption.
        ButterKnife.bind(this);
        initData();
        initPicker();
    }

    //初始化数据
    private void initData() {
        body = new UserUpdateBody();
        // With no stored profile the method returns early, leaving the views as laid out and the
        // body's three codes unset, so a later submit sends only the address.
        EnginnerBean enginnerBean = SpUtils.getUserInfo();
        if (enginnerBean==null){
            return;
        }
        tvUserName.setText(enginnerBean.getHsicrm_name());
        tvUserIdentityId.setText(enginnerBean.getHsicrm_idnumber());
        etUserAddress.setText(enginnerBean.getHsicrm_presentaddress());
        tvUserPayAccount.setText(enginnerBean.getHsicrm_quickpayaccount());
        L.d("tiem" + enginnerBean.getHsicrm_inservicestationtime() + ".." + enginnerBean.getHsicrm_contractsigningtime());
        // The join time is shown only when it has at least 10 characters. It is parsed and
        // re-formatted with the same "yyyy/MM/dd" pattern, so text after the date part is dropped.
        // A value that does not parse leaves the view unchanged after the stack trace is printed.
        if (enginnerBean.getHsicrm_inservicestationtime() != null && !"".equals(enginnerBean.getHsicrm_inservicestationtime()) && enginnerBean.getHsicrm_inservicestationtime().length() >= 10) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date date = sdf.parse(enginnerBean.getHsicrm_inservicestationtime());
                tvJoinServiceTime.setText(sdf.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The signing time is cut to its first 10 characters without parsing, so a 19-character
        // value keeps only characters 0 to 9; shorter values leave the view unchanged.
        if (enginnerBean.getHsicrm_contractsigningtime() != null && !"".equals(enginnerBean.getHsicrm_contractsigningtime()) && enginnerBean.getHsicrm_contractsigningtime().length() >= 10) {
            tvSignTime.setText(enginnerBean.getHsicrm_contractsigningtime().substring(0, 10));
        }
        tvSignYears.setText(enginnerBean.getHsicrm_contractlife());
        tvCarType.setText(enginnerBean.getHsicrm_carcategory().getHsicrm_name());
        tvWorkPermit.setText(enginnerBean.getHsicrm_workpermit().getHsicrm_name());
        tvWorkWearSize.setText(enginnerBean.getHsicrm_workwearsize().getHsicrm_name());
        tvUserPayAccount.setText(enginnerBean.getHsicrm_quickpayaccount());
        // The body starts from the stored codes, so a submit with no new pick resends the current
        // car type, permit and size.
        body.setHsicrm_workpermit(enginnerBean.getHsicrm_workpermit().getHsicrm_code());
        body.setHsicrm_workwearsize(enginnerBean.getHsicrm_workwearsize().getHsicrm_code());
        body.setHsicrm_carcategory(enginnerBean.getHsicrm_carcategory().getHsicrm_code());
    }


    //初始化选择器
    private void initPicker() {
        pvOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // v is the view handed to show() when the picker was opened, so its id tells which
                // row the pick belongs to. options1 indexes both that row's name list and its bean
                // list.
                TextView textView = (TextView) v;
                switch (v.getId()) {
                    case R.id.tv_car_type:
                        textView.setText(carTypeStrings.get(options1));
                        body.setHsicrm_carcategory(carTypeBeans.get(options1).getId());
                        break;
                    case R.id.tv_work_permit:
                        textView.setText(permitStrings.get(options1));
                        body.setHsicrm_workpermit(permitBeans.get(options1).getId());
                        break;
                    case R.id.tv_work_wear_size:
                        textView.setText(sizeStrings.get(options1));
                        body.setHsicrm_workwearsize(clothSizeBeans.get(options1).getId());
                        break;
                }
            }
        })
                .build();
    }

    @OnClick({R.id.ll_car_type, R.id.ll_work_permit, R.id.ll_work_clothes_size, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each choice row shows its cached list when its bean list is non-empty. Otherwise it
        // fetches the list, and the fetch's success handler opens the picker, so the first click
        // on a row costs one request.
        switch (view.getId()) {
            case R.id.ll_car_type:
                if (carTypeBeans.size() > 0) {
                    pvOption.setNPicker(carTypeStrings, null, null);
                    pvOption.show(tvCarType);
                } else {
                    requestToGetCarType();
                }
                break;
            case R.id.ll_work_permit:
                if (permitBeans.size() > 0) {
                    pvOption.setNPicker(permitStrings, null, null);
                    pvOption.show(tvWorkPermit);
                } else {
                    requestToGetPermit();
                }
                break;
            case R.id.ll_work_clothes_size:
                if (clothSizeBeans.size() > 0) {
                    pvOption.setNPicker(sizeStrings, null, null);
                    pvOption.show(tvWorkWearSize);
                } else {
                    requestToGetClothSizes();
                }
                break;
            case R.id.tv_submit:
                if (isDataComplete()) {
                    requestToUpdateUserInfo();
                }
                break;

        }
    }

    //获取服装号
    private void requestToGetClothSizes() {
        // The loading indicator is dismissed in both onError and onNext; onCompleted does nothing.
        showCancelableLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getUserClothSize().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<UserInfoNormalBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, with no toast, so the bean list stays
                        // empty and the next click on the row tries again.
                        dismissLoading();
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<UserInfoNormalBean>> heWeatherSearchResult_city) {
                        dismissLoading();
                        // Only the flag string "true" counts as success; any other value shows the
                        // server's message and leaves the lists untouched.
                        if ("true".equals(heWeatherSearchResult_city.getFlag())) {
                            // Names are added only for the beans of this reply, so after the
                            // loop both lists hold the same items in the same order.
                            clothSizeBeans.addAll(heWeatherSearchResult_city.getValues());
                            for (UserInfoNormalBean normalBean : heWeatherSearchResult_city.getValues()) {
                                sizeStrings.add(normalBean.getName());
                            }
                            // An empty successful reply shows the no-data toast and leaves both
                            // lists empty, so the next click fetches again.
                            if (sizeStrings.size() > 0) {
                                pvOption.setNPicker(sizeStrings, null, null);
                                pvOption.show(tvWorkWearSize);
                            } else {
                                ShowToast.show(getResources().getString(R.string.my_no_data));
                            }
                        } else {
                            ShowToast.show(heWeatherSearchResult_city.getMsg());
                        }
                    }
                });
    }

    //获取工作证
    private void requestToGetPermit() {
        // Same flow as requestToGetClothSizes, filling permitBeans and permitStrings and opening
        // the picker on tvWorkPermit.
        showCancelableLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getUserPermit().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<UserInfoNormalBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<UserInfoNormalBean>> heWeatherSearchResult_city) {
                        dismissLoading();
                        if ("true".equals(heWeatherSearchResult_city.getFlag())) {
                            permitBeans.addAll(heWeatherSearchResult_city.getValues());
                            for (UserInfoNormalBean normalBean : heWeatherSearchResult_city.getValues()) {
                                permitStrings.add(normalBean.getName());
                            }
                            if (permitStrings.size() > 0) {
                                pvOption.setNPicker(permitStrings, null, null);
                                pvOption.show(tvWorkPermit);
                            } else {
                                ShowToast.show(getResources().getString(R.string.my_no_data));
                            }
                        } else {
                            ShowToast.show(heWeatherSearchResult_city.getMsg());
                        }
                    }
                });
    }

    //获取车型
    private void requestToGetCarType() {
        // Same flow as requestToGetClothSizes, filling carTypeBeans and carTypeStrings and opening
        // the picker on tvCarType.
        showCancelableLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getUserCarType().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<UserInfoNormalBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<UserInfoNormalBean>> heWeatherSearchResult_city) {
                        dismissLoading();
                        if ("true".equals(heWeatherSearchResult_city.getFlag())) {
                            carTypeBeans.addAll(heWeatherSearchResult_city.getValues());
                            for (UserInfoNormalBean normalBean : heWeatherSearchResult_city.getValues()) {
                                carTypeStrings.add(normalBean.getName());
                            }
                            if (carTypeStrings.size() > 0) {
                                pvOption.setNPicker(carTypeStrings, null, null);
                                pvOption.show(tvCarType);
                            } else {
                                ShowToast.show(getResources().getString(R.string.my_no_data));
                            }
                        } else {
                            ShowToast.show(heWeatherSearchResult_city.getMsg());
                        }
                    }
                });
    }

    //提交数据
    private void requestToUpdateUserInfo() {
        // The address is read from the edit box at submit time, so edits made after initData are
        // included. It is the only field copied here, because the other three are already in the
        // body.
        body.setHsicrm_presentaddress(etUserAddress.getText().toString());
        showCancelableLoading();
        // Sends the body together with the stored source id from SpUtils.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).updateUserInfo(SpUtils.getSourceId(), body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(UnilifeTotalResult<String> heWeatherSearchResult_city) {
                        dismissLoading();
                        if ("true".equals(heWeatherSearchResult_city.getFlag())) {
                            // On success, subscribers learn through EventBus that the profile
                            // changed, before the toast and finish. A failure flag shows the
                            // server message and keeps the screen open for another try.
                            EventBus.getDefault().post(new UserInfoChangeEvent());
                            ShowToast.show(getResources().getString(R.string.my_updata_scusses));
                            UserInfoActivity.this.finish();
                        } else {
                            ShowToast.show(heWeatherSearchResult_city.getMsg());
                        }
                    }
                });
    }

    //判断数据是否完整
    private boolean isDataComplete() {
        boolean result = true;
        // Only the address is checked. TextUtils.isEmpty is true just for null or zero length, so
        // an address made only of spaces passes.
        if (TextUtils.isEmpty(etUserAddress.getText())) {
            result = false;
            ShowToast.show(getResources().getString(R.string.my_input_address));
        }
        return result;
    }


}
