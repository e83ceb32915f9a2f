/*
 * Shows one work order's details in a dialog fragment. newInstance stores a WorkDetailBean and a
 * status index as arguments, and onCreateView binds the views, reads both back, builds a
 * three-column attachment grid and fills the texts through initData. initData chooses the status
 * label from the index, fills each field, stores the order number and calls getFileOrVideo, which
 * fetches the order's attachments into beanList, the list the grid adapter reads. A tapped
 * attachment opens either a picture viewer with every image URL or a video player. Taps on the
 * update-contract label go to the host activity's amendTreaty.
 */
package com.talvotec.module.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.VideoActivity;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detailhandle.adapter.OrderFileAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.officer.OfficerWorkDetailActivity;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工单详情-工单信息
 */
public class WorkInfoFragment extends RxAppCompatDialogFragment{
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R.id.tv_work_no)
    TextView tvWorkNo;
    @BindView(R.id.tv_require_type)
    TextView tvRequireType;
    @BindView(R.id.tv_demand_time)
    TextView tvDemandTime;
    @BindView(R.id.tv_degree_important)
    TextView tvDegreeImportant;
    @BindView(R.id.tv_order_source)
    TextView tvOrderSource;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_update_contract)
    TextView tvUpdateContract;
    @BindView(R.id.tv_product_categorys)
    TextView tvProductCategorys;
    @BindView(R.id.tv_product_types)
    TextView tvProductTypes;
    @BindView(R.id.tv_send_descriptions)
    TextView tvSendDescriptions;
    @BindView(R.id.tv_user_feedbacks)
    TextView tvUserFeedbacks;
    @BindView(R.id.recycleview_file)
    RecyclerView recycleviewFile;
    @BindView(R.id.work_image_line)
    LinearLayout workImageLine;
    @BindView(R.id.line_time)
    LinearLayout lineTime;

    /**
     * Starts as the bean from the arguments and is replaced when getDetail gets a successful
     * reply.
     */
    private WorkDetailBean workDetailBean;
    /**
     * Status selector read by initData: 0 shows the pending-appointment status, 1 shows normal,
     * any other value shows completed.
     */
    private int index;
    /**
     * Shared with orderFileAdapter as the same instance, so it is edited in place and the adapter
     * is then notified, never reassigned.
     */
    private List<OrderFileBean> beanList = new ArrayList<>();
    private OrderFileAdapter orderFileAdapter;
    private WorkOrderBean workOrderBean;
    /**
     * Set by initData just before getFileOrVideo reads it as the order id of the request.
     */
    private String workorderNo;
    private String workId;
    private String storagelocation;
    /**
     * Image URLs rebuilt on each image tap and passed to the picture viewer.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Passing the values as arguments keeps them when the system recreates the fragment;
     * onCreateView reads the same "bean" and "index" keys.
     */
    public static WorkInfoFragment newInstance(WorkDetailBean bean, int index) {
        Bundle args = new Bundle();
        WorkInfoFragment fragment = new WorkInfoFragment();
        args.putSerializable("bean", bean);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which attaches it.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_info, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Expects creation through newInstance: the arguments and the bean must be present, or the
        // reads below fail.
        Bundle arguments = getArguments();
        workDetailBean = (WorkDetailBean) arguments.getSerializable("bean");
        index = arguments.getInt("index");
        workId = workDetailBean.getHsicrm_wo_workorderid();
        storagelocation = workDetailBean.getHsicrm_storagelocation();
        // initView must come first, because the getFileOrVideo call made by initData later
        // notifies orderFileAdapter, which initView creates.
        initView();
        initData(workDetailBean);
        return inflate;
    }



    private void initView() {

        recycleviewFile.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));
        // Adds spacing around each grid cell.
        recycleviewFile.addItemDecoration(new SpaceItemDecoration(30,10,10,10));

        // The adapter reads beanList directly, which starts empty until getFileOrVideo fills it.
        orderFileAdapter = new OrderFileAdapter(getContext(), beanList);
        orderFileAdapter.setOnClickListener((view, position) -> {
            // Type 1 marks an image; any other type is handled as a video.
            if(beanList.get(position).getType()==1){//图片
                // The list is rebuilt from every image entry on each tap, e.g. entries [image A,
                // video V, image B] with B tapped give piclist [A, B] and indexItem B.
                arrayList.clear();
                for(OrderFileBean bean:beanList){
                    if(bean.getType()==1){//图片
                        arrayList.add(bean.getUrl());
                    }
                }

                Intent intent = new Intent(getContext(), PicViewActivity.class);
                intent.putExtra("indexItem", beanList.get(position).getUrl());
                intent.putStringArrayListExtra("piclist", arrayList);
                intent.putExtra("flag",2);
                startActivity(intent);
            }else{//视频
                Intent intent = new Intent(getContext(), VideoActivity.class);
                String playurl = beanList.get(position).getUrl();
                intent.putExtra("url",playurl);
                startActivity(intent);
            }

        });
        recycleviewFile.setAdapter(orderFileAdapter);
    }

    /**
     * Loads the order by workId and storagelocation; only a reply whose flag is the string "true"
     * replaces workDetailBean and redraws through initData, and errors are ignored.
     */
    private void getDetail() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDetail(workId,storagelocation)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .flatMap(result -> {
                    return Observable.just(result);
                })
                .subscribe(new rx.Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> result) {

                        if("true".equals(result.getFlag())){
                            workDetailBean = result.getValues();
                            initData(workDetailBean);
                        }

                    }
                });
    }



    /**
     * Fills every text view from the bean and then starts a new attachment request, so each call
     * costs one network call.
     */
    public void initData(WorkDetailBean bean) {
        if(index==0){
            tvWorkStatus.setText("待预约");
            tvWorkStatus.setTextColor(getResources().getColor(R.color.orderOrange));
            lineTime.setVisibility(View.VISIBLE);
            // Reports the visibility change to the GrowingIO SDK so its view tracking follows the
            // layout.
            VdsAgent.onSetViewVisibility(lineTime, View.VISIBLE);
        }else if(index==1){
            tvWorkStatus.setText("正常");
            tvWorkStatus.setTextColor(getResources().getColor(R.color.orderGreen));
            lineTime.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lineTime, View.VISIBLE);
        }else{
            tvWorkStatus.setText("已完成");
            tvWorkStatus.setTextColor(getResources().getColor(R.color.gray));
            lineTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lineTime, View.GONE);
        }
        tvWorkNo.setText(bean.getHsicrm_workorderid());
        tvRequireType.setText(bean.getHsicrm_requireservicetypename());

        tvDemandTime.setText(bean.getHsicrm_requireservicetime());
        tvDegreeImportant.setText(bean.getHsicrm_vipgradename());
        tvOrderSource.setText(bean.getHsicrm_sourcename());
        // TextUtils.isEmpty covers both null and "", so with no service time the required service
        // time is shown instead.
        tvWorkTime.setText(TextUtils.isEmpty(bean.getHsicrm_servicetime())?
                bean.getHsicrm_requireservicetime():bean.getHsicrm_servicetime());
        tvProductCategorys.setText(bean.getHsicrm_productcategoryname());
        tvProductTypes.setText(bean.getHsicrm_productmodelname());
        tvSendDescriptions.setText(bean.getHsicrm_dispatchresultsdesc());
        tvUserFeedbacks.setText(bean.getHsicrm_consumerdesc());
        workorderNo = bean.getHsicrm_workorderid();
        getFileOrVideo();
    }

    /**
     * 时间改格式
     */
    public String handleTime(String time) {
        // Writes the raw input into tvWorkTime before any conversion takes place.
        tvWorkTime.setText(time);
        // Parses the Chinese year-month-day form and writes it out in dashed form with seconds;
        // because the input has no seconds they always come out as ":00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays null and is returned as null when the input does not match the pattern.
        String str = null;
        try {
            Date parse = sdf.parse(time);
            str = sf.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取附件及视频
     */
    private void getFileOrVideo() {
        // The request sends the employee code and token from SpUtils together with the order
        // number that initData stored.
        OrderFileBody orderFileBody = new OrderFileBody();
        orderFileBody.setEmployee_code(SpUtils.getEnployeeNumber());
        orderFileBody.setUserToken(SpUtils.getToken());
        orderFileBody.setOrder_id(workorderNo);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                .getFileByOrder(orderFileBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .flatMap(results -> {
                    return Observable.just(results);
                })
                .subscribe(new rx.Subscriber<DataTotalResults<List<OrderFileBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request or the stream only shows a toast, and
                        // beanList keeps its entries.
                        ShowToast.show("获取工单图片和视频失败");
                    }

                    @Override
                    public void onNext(DataTotalResults<List<OrderFileBean>> results) {
                        // beanList changes only when the status is "200" and the list is
                        // non-empty. New entries replace what is already there.
                        if ("200".equals(results.getStatus())) {
                            if(results.getData()!=null && results.getData().size()>0){
                                beanList.clear();
                                beanList.addAll(results.getData());
                                // Needed because the adapter holds the same list, and it only
                                // redraws when notified.
                                orderFileAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * The only view bound to this handler is tv_update_contract; the switch ignores any other id.
     */
    @OnClick(R.id.tv_update_contract)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_contract:
                FragmentActivity activity = getActivity();
                // Only these two host activities are handled; under any other host the tap does
                // nothing.
                if(activity instanceof WorkDetailActivity){
                    ((WorkDetailActivity) getActivity()).amendTreaty();
                }else if(activity instanceof OfficerWorkDetailActivity){
                    ((OfficerWorkDetailActivity) getActivity()).amendTreaty();
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and detaches the click listener set by the binding class.
        unbinder.unbind();

    }

    /**
     * 改约成功
     */
    public void amendTreatySuccess() {
        // Only the label text changes; the view stays clickable, so further taps still reach
        // onViewClicked.
        tvUpdateContract.setText("已改约");
    }
}
