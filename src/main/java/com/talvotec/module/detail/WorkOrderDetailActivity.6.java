package com.talvotec.module.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.adapter.WorkAttachFileAdapter;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.fragment.OrderInfoFragment;
import com.talvotec.module.detail.presenter.WorkDetailPresenterImpl;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.detailhandle.adapter.OrderFileAdapter;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.popupwindow.DialogOrderTimeChose;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Work order detail screen: shows the order from the network when it loads, and falls back to
 * locally stored data when loading fails. It also books or changes the appointment time.
 */
public class WorkOrderDetailActivity  extends FragmentActivity
        implements WorkDetailView, AMapLocationListener {

    @BindView(R.id.amend_treaty_an)  Button amendTreatyAn;

    @BindView(R.id.amend_treaty) Button amendTreaty;

    @BindView(R.id.ll_normal) LinearLayout llNormal;

    @BindView(R.id.ll_unnormal) LinearLayout llUnnormal;

    @BindView(R.id.recycleview) RecyclerView recycleview;

    @BindView(R.id.rel_unnormal) RelativeLayout relUnnormal;

    private AttachmentEntityDao attachmentEntityDao;
    private List<AttachmentEntity> attachmentList;
    private OrderInfoFragment orderInfoFragment;
    private String storagelocation;
    private WorkAttachFileAdapter workAttachFileAdapter;
    private String workId;
    private WorkHandleEntity workOffEntity;
    private String workorderNo;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> stringArrayList = new ArrayList<>();

    private WorkDetailPresenterImpl workDetailPresenter;

    private OrderTimeBody orderTimeBody = new OrderTimeBody();
    private WorkDetailBean workDetailBean;
    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();

    private boolean isNew = false;
    private int index;
    private OrderFileAdapter orderFileAdapter;
    private List<OrderFileBean> beanList = new ArrayList<>();

    private OrderHandleFragment orderHandleFragment;

    /**
     * 修改预约时间
     */
    public void amendTreaty() {
        // The dialog reports the chosen date, time and duration. The booking is sent only after
        // isOk accepts the slot.
        DialogOrderTimeChose dialogOrderTimeChose = new DialogOrderTimeChose(this, null, new DialogOrderTimeChose.OnClickConfirmListener() {
            @Override
            public void click(int hsicrm_timeduration, String hsicrm_servicetime, String chooseTime) {
                // Date and time are joined with one space. This combined string is what the info
                // fragment shows and what the request sends.
                String viewDate = hsicrm_servicetime + " " + chooseTime;
                ((OrderInfoFragment) fragmentList.get(0)).handleTimeDil(viewDate);
                orderTimeBody.setHsicrm_servicetime(viewDate);
                orderTimeBody.setHsicrm_timeduration(hsicrm_timeduration + "");
                if (TextUtils.isEmpty(orderTimeBody.getHsicrm_servicetime()) ||
                        TextUtils.isEmpty(orderTimeBody.getHsicrm_timeduration())) {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this, "请选择预约时间和服务时段",
                            Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    if (isOk(viewDate, hsicrm_timeduration, workId)) {
                        orderTimeBody.setHsicrm_workorderid(workorderNo);
                        orderTimeBody.setHsicrm_storagelocation(storagelocation);
                        orderTimeBody.setHsicrm_wo_workorderid(workId);
                        orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
                        orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
                        orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
                        orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());

                        // The button reads "预约" only after setServicetimeBtn(true), meaning the
                        // order had no service time yet. So this picks the first-booking event
                        // over the modify event.
                        if ("预约".equals(amendTreaty.getText().toString())) {
                            growingIo("beAppointmentClck");
                        } else {
                            growingIo("doModifyClck");
                        }

                        workDetailPresenter.getOrderTime(HttpConstant.URL_DEV1, orderTimeBody);

                    }
                }
            }
        });
        dialogOrderTimeChose.show();
    }


    // 按要求服务时间预约，时段为60分钟
    private void amendTreatyAn() {
        // A fresh body is built on every call, so nothing left over from an earlier dialog booking
        // is sent.
        orderTimeBody = new OrderTimeBody();
        orderTimeBody.setHsicrm_timeduration("60");
        String servicetime = workDetailBean.getHsicrm_requireservicetime();
        if (!TextUtils.isEmpty(servicetime)) {
            // The required time arrives with a "T" between date and time. It is swapped for a
            // space so df2 can parse it and df1 can reformat it.
            String viewDate = servicetime.replace("T", " ");

            try {
                viewDate = OrderInfoFragment.df1.format(OrderInfoFragment.df2.parse(viewDate));
            } catch (ParseException e) {
                // If parsing fails, the space-separated string is used as it is.
                e.printStackTrace();
            }

            // When the order has no required service time, nothing is sent and no message is
            // shown.
            if (isOk(viewDate, 60, workId)) {


                orderTimeBody.setHsicrm_servicetime(viewDate);
                orderTimeBody.setHsicrm_workorderid(workorderNo);
                orderTimeBody.setHsicrm_storagelocation(storagelocation);
                orderTimeBody.setHsicrm_wo_workorderid(workId);
                orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
                orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
                orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
                orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());

                growingIo("beDataClck");

                workDetailPresenter.getOrderTime(HttpConstant.URL_DEV1, orderTimeBody);
            }
        }
    }


    private WorkHandleEntity workHandleEntity;

    @Override
    public void viewDetail(WorkDetailBean resultTotal) {
        // Only index 0 and 1 show the normal action bar. Every other index hides all three bars.
        if (index == 0 || index == 1) {
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        } else {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        }

        workDetailBean = resultTotal;
        // An empty service time means the order was never booked, so the button is styled for a
        // first booking.
        if (TextUtils.isEmpty(workDetailBean.getHsicrm_servicetime())) {
            setServicetimeBtn(true);
        } else {
            setServicetimeBtn(false);
        }

        //基本信息视图赋值
        orderInfoFragment.viewDetailNet(workDetailBean, index);

        if(index ==1){
           appSetting(workDetailBean);
        }

        // Index 1 fills the handle fragment. Indexes 2 to 9 load the incentive amount. Index 0
        // does neither.
        switch (index) {
            case 1:
                //处理
                orderHandleFragment.setViewDataNet(workDetailBean);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                //激励金额
                getEncourageMount(resultTotal);
                break;
        }


        if (workHandleEntity == null) {
            getLocalDataWorkHandleEntity();
        }
        workHandleEntity.setWorkDetailBean(resultTotal);
        // A new row is inserted only for a new order outside index 1. Every other case updates the
        // existing row.
        if (index != 1 && isNew) {
            WorkOrderHandleDao.insertData(workHandleEntity);
        } else {
            WorkOrderHandleDao.updateData(workHandleEntity);
        }

    }

    private void getFileOrVideo() {
        OrderFileBody fileBody = new OrderFileBody();
        fileBody.setEmployee_code(SpUtils.getEnployeeNumber());
        fileBody.setUserToken(SpUtils.getToken());
        fileBody.setOrder_id(workorderNo);
            // The flatMap passes each result through unchanged.
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                    .getFileByOrder(fileBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<DataTotalResults<List<OrderFileBean>>, Observable<DataTotalResults<List<OrderFileBean>>>>() {
                        @Override
                        public Observable<DataTotalResults<List<OrderFileBean>>> call(DataTotalResults<List<OrderFileBean>> resultTotal) {
                            return Observable.just(resultTotal);
                        }
                    }).subscribe(new Subscriber<DataTotalResults<List<OrderFileBean>>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(DataTotalResults<List<OrderFileBean>> resultTotal) {
                    // The status is compared as the string "200". Any other status shows the
                    // server message instead.
                    if ("200".equals(resultTotal.getStatus())) {
                        if (resultTotal.getData() != null && resultTotal.getData().size() > 0) {
                            // Results are appended without clearing, so each call adds to what
                            // earlier calls loaded.
                            beanList.addAll(resultTotal.getData());
                            orderFileAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ShowToast.show(resultTotal.getMsg());
                    }

                }
            });

    }

    @Override
    public void onFailure(Throwable e) {
        // A new order that failed to load switches to the offline layout and lists the attachments
        // stored locally for this order number.
        if (isNew) {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.VISIBLE);
            relUnnormal.setVisibility(View.VISIBLE);

            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }

            attachmentList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.WorkNo.eq(workorderNo)).list();

            if (attachmentList == null) {
                attachmentList = new ArrayList<>();
            }

            workAttachFileAdapter = new WorkAttachFileAdapter(this, attachmentList);
            recycleview.setAdapter(workAttachFileAdapter);


            // This listener deletes the attachment. It removes the first DB row with the same file
            // string, then the entry in the entity's comma-separated file list, then the item in
            // the adapter.
            workAttachFileAdapter.setOnItemClickListener((view, position) -> {

                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(attachmentList.get(position).getFileStr())).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    attachmentEntityDao.delete(attachmentEntityList.get(0));
                }

                // A list without a comma is treated as holding a single file, so it is cleared
                // entirely.
                if (workOffEntity.getFileList().contains(",")) {
                    String[] strings = workOffEntity.getFileList().split(",");
                    List<String> list = Arrays.asList(strings);
                    // Arrays.asList returns a fixed-size list, and remove would throw on it. The
                    // copy into an ArrayList makes removal possible.
                    List<String> arrayList = new ArrayList<>(list);
                    try {
                        // remove(Object) drops only the first match. For example, removing "b"
                        // from "a,b,c" leaves "a,c".
                        arrayList.remove(attachmentList.get(position).getFileStr());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String deleteFileData = "";

                    for (String string : arrayList) {
                        deleteFileData = deleteFileData + string + ",";
                    }
                    // Trims the trailing comma added by the loop. An empty result stays "".
                    if (deleteFileData.length() > 0) {
                        deleteFileData = deleteFileData.substring(0, deleteFileData.length() - 1);
                    }
                    workOffEntity.setFileList(deleteFileData);


                } else {
                    workOffEntity.setFileList("");
                }

                WorkOrderHandleDao.updateData(workOffEntity);

                // The adapter item is removed only after the DB and the file list are updated, so
                // position still points at the same attachment in both.
                attachmentList.remove(position);
                workAttachFileAdapter.notifyDataSetChanged();
            });

            workAttachFileAdapter.setOnDelListener((view, position) -> {
                // The path list is rebuilt from the current attachments on every tap, so earlier
                // deletions never appear in the viewer.
                stringArrayList.clear();
                for (AttachmentEntity attachmentEntity : attachmentList) {

                    stringArrayList.add(attachmentEntity.getFileStr());
                }

                Intent intent = new Intent(WorkOrderDetailActivity.this, PicViewActivity.class);
                intent.putExtra("indexItem", attachmentList.get(position).getFileStr());
                intent.putStringArrayListExtra("piclist", stringArrayList);
                intent.putExtra("flag", 1);
                startActivity(intent);
            });


        } else {
            // An existing order that failed to load is shown from the locally stored entity.
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
            orderInfoFragment.viewDataLocal(workHandleEntity);

            switch (index) {
                case 1:
                    //处理
                    orderHandleFragment.setViewDataLocal(workHandleEntity);

                    break;
                case 2:
                    // Index 2 hides all action bars in offline mode.
                    llNormal.setVisibility(View.GONE);
                    llUnnormal.setVisibility(View.GONE);
                    relUnnormal.setVisibility(View.GONE);
                    break;
            }

        }



    }

    /**
     * 设置预约按钮的样式
     *
     * @param isOk true：按钮文字为"预约"；false：蓝色背景、文字和图标
     */
    public void setServicetimeBtn(boolean isOk) {

        // true only sets the text, and false only changes the style. Neither branch undoes the
        // other.
        if (isOk) {
            amendTreaty.setText("预约");

        } else {
            amendTreaty.setBackgroundResource(R.drawable.bg_work);
            amendTreaty.setTextColor(ContextCompat.getColor(this, R.color.blue1));

            Drawable drawable = getResources().getDrawable(R.drawable.icon_right_blue);
            // setCompoundDrawables draws using the bounds already set on the drawable. The icon is
            // scaled to two thirds, so a 48x48 icon becomes 32x32.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3, drawable.getMinimumHeight() * 2 / 3);
            amendTreaty.setCompoundDrawables(drawable, null, null, null);

        }

    }


}
