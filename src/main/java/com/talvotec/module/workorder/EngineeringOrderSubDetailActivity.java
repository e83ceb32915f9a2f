/*
 * Shows the details of one engineering sub-order and loads its photos from a remote service into a
 * read-only grid. onCreate reads the sub-order bean from the intent extra "bean" and shows a toast
 * and closes if it is missing. Otherwise initView sets up an empty attachment list and adapter,
 * and setData fills the text views and starts the photo request. The request runs on an IO thread
 * and delivers on the main thread, where it hides the progress dialog and appends one attachment
 * entry per returned picture to the shared list. onDestroy cancels the request and dismisses the
 * dialog.
 */
package com.talvotec.module.workorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.module.workorder.body.EngineerOrderSubBean;
import com.talvotec.module.workorder.body.SubOrderPictureGetBean;
import com.talvotec.module.workorder.body.SubOrderPictureGetBody;
import com.talvotec.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringOrderSubDetailActivity extends TitleBarActivity {


    @BindView(R.id.tv_engineer_work_no)
    TextView tvEngineerWorkNo;
    @BindView(R.id.tv_engineer_work_sub_no)
    TextView tvEngineerWorkSubNo;
    @BindView(R.id.tv_product_serial)
    TextView tvProductSerial;
    @BindView(R.id.tv_machine_model_work)
    TextView tvMachineModelWork;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.gridview_photo)
    GridViewForScrollView gridviewPhoto;

    private EngineerOrderSubBean engineerOrderSubBean;
    /**
     * Created on the first request and reused afterwards; both callbacks and onDestroy dismiss it
     * only if it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Handle of the running photo request, kept so onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * 工单附件列表
     */
    List<AttachmentInfo> listAttachmentInfo;

    /**
     * Holds the same list object as listAttachmentInfo, so entries added to that list are what the
     * grid displays after handleAttachment.
     */
    AttachmentAdapter attachmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_sub_order_detail);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.engineer_work_sub_detail));


        engineerOrderSubBean = (EngineerOrderSubBean) getIntent().getSerializableExtra("bean");
        // The return after finish stops initView and setData from running with a null bean.
        if(engineerOrderSubBean==null){
            Toast toast = Toast.makeText(this,"子单信息错误",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            return;
        }
        // initView must come before setData, since the photo callback appends to
        // listAttachmentInfo and calls the adapter that initView creates.
        initView();
        setData();
    }


    private void initView(){
        listAttachmentInfo = new ArrayList<>();
        attachmentAdapter = new AttachmentAdapter(listAttachmentInfo, this);

        // All per-item controls are turned off, which makes the grid view-only.
        attachmentAdapter.setShowInfo(false);
        attachmentAdapter.setShowUpload(false);
        attachmentAdapter.setShowDel(false);
        gridviewPhoto.setAdapter(attachmentAdapter);
    }

    /**
     * 设置本地数据
     */
    private void setData(){
        tvEngineerWorkNo.setText(engineerOrderSubBean.getHsicrmWorkorderid());
        tvEngineerWorkSubNo.setText(engineerOrderSubBean.getHsicrmWorkorderidSub());
        tvProductSerial.setText(engineerOrderSubBean.getHsicrmSerialnumber());
        tvServiceType.setText(engineerOrderSubBean.getHsicrmProductcategoryname());
        tvMachineModelWork.setText(engineerOrderSubBean.getHsicrmProductmodelname());
        //获取子单照片
        getSubOrderPicture(engineerOrderSubBean);
    }

    private void getSubOrderPicture(EngineerOrderSubBean subBean) {
        // ProgressDialog.show creates the dialog and already shows it; the later show call reopens
        // the reused dialog on repeat requests.
        if(progressDialog == null){
            progressDialog = ProgressDialog.show(this,null,"正在查询数据...");
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
        // The request body identifies the sub-order by storage location, parent work-order id and
        // the sub-order's own id.
        SubOrderPictureGetBody body = new SubOrderPictureGetBody();
        body.setHsicrmStoragelocation(subBean.getHsicrmStoragelocation());
        body.setHsicrmWorkorderid(subBean.getHsicrmWorkorderid());
        body.setId(subBean.getId());
        // subscribeOn runs the network call on an IO thread and observeOn moves the callbacks to
        // the main thread, where the dialog, list and adapter may be touched.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).getSubOrderPicture(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result->{return Observable.just(result);})
                .subscribe(new Subscriber<DataTotalResult<List<SubOrderPictureGetBean>>>(){

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does nothing, so the dialog has to be dismissed here on
                        // failure and in onNext on a response.
                        if(progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        Toast toast = Toast.makeText(EngineeringOrderSubDetailActivity.this,"获取子单图片失败:"+e.getMessage(),Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<List<SubOrderPictureGetBean>> responseBody) {
                        if(progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Success is a string flag compared case-insensitively, so "TRUE" also
                        // counts; any other value, null included, shows the server's error text
                        // instead.
                        if("true".equalsIgnoreCase(responseBody.getSuccess())){
                            for(SubOrderPictureGetBean getBean:responseBody.getData()){
                                // Each picture becomes an existing, not new, attachment pointing
                                // at its stored URL, with empty info text and resource type "1".
                                AttachmentInfo info = new AttachmentInfo();
                                info.setResourceUrl(getBean.getOssUrl());
                                info.setContainsResource(true);
                                info.setNew(false);
                                info.setInfo("");
                                info.setResourceType("1");
                                listAttachmentInfo.add(info);
                            }
                            // The adapter is handed the whole list once after the loop rather than
                            // once per entry.
                            attachmentAdapter.handleAttachment(listAttachmentInfo);
                        }else{
                            Toast toast = Toast.makeText(EngineeringOrderSubDetailActivity.this,"获取子单图片失败:"+responseBody.getError(),Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from touching the views and the dialog after the
        // activity is gone.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        // A dialog still showing at destroy would leak its window, so it is closed before
        // super.onDestroy.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
