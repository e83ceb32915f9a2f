package com.talvotec.module.detail;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.presenter.WorkDetailPresenterImpl;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Work order detail screen. Before saving, it validates the handling data, records it locally and
 * checks the serial number with the product service, then submits or saves it.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView,AMapLocationListener{


    ProgressDialog progressDialog;
    private List<Fragment> fragmentList = new ArrayList<>();

    private WorkDetailPresenterImpl workDetailPresenter;
    private String workorderNo;

    //客服工单详情
    private WorkHandleBody workHandleBody;
    private String workId;
    private WorkHandleEntity workHandleEntity;
    private ProgressDialog progressDialogSave;
    private String storagelocation;

    /**
     * Looks up the product by serial. With frag 1 it calls sendChuangKe and submits through the
     * presenter. Any other value saves through saveWorkOrderReq. A missing production date, a
     * non-"200" code or a network error falls back to getOrderAll. That fallback passes the body's
     * serial number, not productNo.
     */
    private void checkProductNo(int frag,String productNo) {


        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo(System.currentTimeMillis()+"", productNo,"")
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<ProductDataBody>, Observable<DataTotalResults<ProductDataBody>>>() {
                    @Override
                    public Observable<DataTotalResults<ProductDataBody>> call(DataTotalResults<ProductDataBody> totalResults) {
                        return Observable.just(totalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup does not stop the flow. It continues through getOrderAll
                        // like an unknown serial.
                        getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> productDataBodyDataTotalResults) {


                        try {

                            // The result code is compared as the string "200". Any other code,
                            // including null, takes the not-found branch.
                            if ("200".equals(productDataBodyDataTotalResults.getCode())) {
                                final ProductDataBody data = productDataBodyDataTotalResults.getData();
                                if(data==null){
                                    getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                }else{

                                    // An empty barcode type is handled the same as any type other
                                    // than "0": continue without asking.
                                    if(TextUtils.isEmpty(data.getBarcodeType())){
                                        if(data.getProductionDate()==null){
                                            getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                        }else{
                                            // The manufacture date must be set on workHandleBody
                                            // first, because both the submit and the save send
                                            // that same object.
                                            workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                            if(frag==1){
                                                sendChuangKe();
                                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                            }else{
                                                saveWorkOrderReq();
                                            }
                                        }

                                    }else if("0".equals(data.getBarcodeType())){
                                        Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(WorkOrderDetailActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(data.getProductionDate()==null){
                                                    getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                                }else{
                                                    workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                                    if(frag==1){
                                                        sendChuangKe();
                                                        workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                                    }else{
                                                        saveWorkOrderReq();
                                                    }
                                                }
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if(progressDialogSave!=null&&progressDialogSave.isShowing()){
                                                    progressDialogSave.cancel();
                                                }
                                                if(progressDialog!=null&&progressDialog.isShowing())
                                                {
                                                    progressDialog.cancel();
                                                }

                                            }
                                        });
                                        dialogWithInfo.show();

                                    }else{
                                        if(data.getProductionDate()==null){
                                            getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                        }else{
                                            workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                            if(frag==1){
                                                sendChuangKe();
                                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                            }else{
                                                saveWorkOrderReq();
                                            }
                                        }

                                    }

                                }

                            } else {
                                //未查到机编
                                getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if(progressDialogSave!=null&&progressDialogSave.isShowing()){
                                progressDialogSave.cancel();
                            }
                            if(progressDialog!=null&&progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }
                        }

                    }
                });
    }

    private void saveWorkOrder() {

        // Index 1 of fragmentList must hold an OrderHandleFragment, or this cast throws
        // ClassCastException.
        workHandleBody = ((OrderHandleFragment) fragmentList.get(1)).getWorkHandleBody();
        // A missing serial, model code or model name is accepted only when the actual service type
        // name contains "咨询" or "设计". Otherwise the user sees the toast and nothing is saved.
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())||TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())||TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();

            if(TextUtils.isEmpty(hsicrm_actualservicetypename)){
                Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                return ;
            }else{
                if(!(hsicrm_actualservicetypename.contains("咨询")||hsicrm_actualservicetypename.contains("设计"))){
                    Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                    return ;
                }
            }

        }else{

            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            // The two-code check applies only when the type name equals "鉴定（用户）" exactly.
            if(!TextUtils.isEmpty(hsicrm_actualservicetypename)&& "鉴定（用户）".equals(hsicrm_actualservicetypename)){
                //如果用户鉴定则走以下逻辑
                if(!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())&&workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")){
                    //如果产品类型是二联供,则代表下面必须有两个子项 且必有两个机编码,一个主机 一个附属产品
                    if(workHandleBody.getProduct_code().size()<2){
                        Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                }
            }
        }

        // These fields are stamped before the date and service checks below. An early return still
        // leaves workHandleBody changed.
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_workorderid(workorderNo);

            workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
            workHandleBody.setHsicrm_storagelocation(storagelocation);
            workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
            workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());

            if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
                Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
                Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
                Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
                return;
            }

            // This dialog is closed by the callbacks of the lookup or the save request, not here.
            progressDialogSave = ProgressDialog.show(this, "", "正在保存...");

            // The entity is written locally before the network check. The local copy stays even if
            // the check or the upload later fails.
            WorkOrderHandleDao.saveData(workHandleEntity);

            // 0 selects the saveWorkOrderReq path in checkProductNo.
            checkProductNo(0,workHandleBody.getHsicrm_serialnumber());
        }


    /**
     * Posts workHandleBody with a bearer token. Both progress dialogs are closed on success and on
     * error.
     */
    private void saveWorkOrderReq() {


        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody,"Bearer "+SpUtils.getToken())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> totalResults) {
                        return Observable.just(totalResults);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        if(progressDialogSave.isShowing()){
                            progressDialogSave.cancel();
                        }
                        if(progressDialog!=null&&progressDialog.isShowing())
                        {
                            progressDialog.cancel();
                        }
                        // An error message containing "400" is handled by sending the user back to
                        // the login screen.
                        if(e.getMessage()!=null&&e.getMessage().contains("400")){
                            turnToLogin();
                        }

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> unilifeTotalResults) {

                        if(progressDialogSave.isShowing()){
                            progressDialogSave.cancel();
                        }
                        if(progressDialog!=null&&progressDialog.isShowing())
                        {
                            progressDialog.cancel();
                        }
                        // Success is the string flag "true". For any other flag the server's
                        // message is shown as is.
                        if ("true".equals(unilifeTotalResults.getFlag())) {

                            // The success sound plays only when the voice setting is on.
                            if(SpUtils.getVoice()){
                                SoundPlayUtils.play(9);
                            }
                            ShowToast.show("保存成功！");

                        } else {

                            ShowToast.show(unilifeTotalResults.getMsg());



                        }
                    }
                });
    }

    /**
     * Clearing the task means Back cannot return to this screen after the user is sent to login.
     */
    private void turnToLogin(){
        Intent it = new Intent(this, LoginActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }
}
