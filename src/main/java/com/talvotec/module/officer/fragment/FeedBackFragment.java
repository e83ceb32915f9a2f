/*
 * Dialog fragment that shows one work order's service-process text and offers a button that opens
 * DocumentaryActivity for that order. newInstance stores the WorkDetailBean in the arguments under
 * "bean", and onCreateView reads it back before binding views and filling the text in initView.
 * The bound button routes to onViewClicked, which needs a network connection and then sends a
 * GrowingIO event before starting the activity. The bean field is shared by initView, the click
 * handler and growingIo, so all of them run only after onCreateView has set it.
 */
package com.talvotec.module.officer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cloudwalk.libproject.util.StringUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.utils.NetUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import org.json.JSONObject;

public class FeedBackFragment extends RxAppCompatDialogFragment {

    @BindView(R.id.et_feedback)
    TextView etFeedback;
    @BindView(R.id.documentary)
    Button documentary;
    private Unbinder unbind;
    /**
     * Set from the arguments in onCreateView and never changed afterwards.
     */
    private WorkDetailBean workDetailBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        workDetailBean = (WorkDetailBean) args.getSerializable("bean");
        // When the bean is missing, a short toast is shown and null is returned, so no layout is
        // inflated and no views are bound.
        if (workDetailBean == null) {
            Toast toast = Toast.makeText(getActivity(), "工单信息错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feedback, container, false);
        // Binding must come before initView, which writes into etFeedback; the returned Unbinder
        // is released in onDestroyView.
        unbind = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, which nulls the view fields and removes the
        // button's click listener.
        unbind.unbind();
    }

    @OnClick(R.id.documentary)
    public void onViewClicked(View view) {
        // Without a network connection a click does nothing: no event is tracked and no message is
        // shown.
        switch (view.getId()) {
            case R.id.documentary:
                //判断是否有网络，能否请求接口
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    // Tracking comes first, but growingIo catches its own exceptions, so a
                    // tracking failure never stops the launch.
                    growingIo("doFollowClck");
                    // Five fields of the work order are passed as extras under fixed keys for
                    // DocumentaryActivity to read.
                    Intent intent = new Intent(getActivity(), DocumentaryActivity.class);
                    intent.putExtra("storagelocation", workDetailBean.getHsicrm_storagelocation());
                    intent.putExtra("workno", workDetailBean.getHsicrm_workorderid());
                    intent.putExtra("workId", workDetailBean.getHsicrm_wo_workorderid());
                    intent.putExtra("serialnumber", workDetailBean.getHsicrm_serialnumber());
                    intent.putExtra("modelname", workDetailBean.getHsicrm_productmodelname());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public so the framework can recreate the fragment; callers use newInstance so the "bean" argument is present.
     */
    @SuppressLint("ValidFragment")
    public FeedBackFragment() {

    }

    /**
     * Putting the bean in the arguments Bundle rather than a field lets it survive recreation
     * through the no-argument constructor.
     */
    public static FeedBackFragment newInstance(WorkDetailBean bean) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the order id, service type name and product category code as a GrowingIO custom event,
     * and logs the same values. Any exception, including from JSONObject.put, is printed and
     * swallowed.
     */
    private void growingIo(String event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("listID", workDetailBean.getHsicrm_workorderid());
            jsonObject.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            jsonObject.put("productID", workDetailBean.getHsicrm_productcategorycode());
            Log.d("==", event + '=' + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_requireservicetypename() + "," + workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(event, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Orders whose source code is "WOZJ" get a fixed label. Any other order shows its
     * service-process text trimmed, or an empty string when StringUtil reports it empty.
     */
    private void initView() {
        /**
         * WOZJ 工单不显示服务流程
         */
        if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            etFeedback.setText("上门安装");
        } else {
            etFeedback.setText(StringUtil.isEmpty(workDetailBean.getHsicrm_serviceprocess()) ? "" : workDetailBean.getHsicrm_serviceprocess().trim());

        }


    }


}
