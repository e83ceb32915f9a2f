/*
 * Shows the current date and a grid of three installation photo slots for one work-order step.
 * After ButterKnife binds the date text view and the grid, initView writes the date. It then fills
 * the grid from arrModel with caption-only AttachmentInfo items through an AttachmentAdapter. The
 * binding is released in onDestroyView, and lifecycle and visibility changes are passed to the
 * GrowingIO agent.
 */
package com.talvotec.module.workorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.widget.GridViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Instrumented
public class EngineeringProcessFragment extends Fragment {

    @BindView(R.id.gridview_process)
    GridViewForScrollView gridviewProcess;
    /**
     * Holds the same three code-and-label rows as EngineeringModelFragment's table. Only the
     * labels reach the grid, giving three items.
     */
    private String[][] arrModel = {{"model-install", "产品安装"}, {"model-piple", "管路连接"}, {"model-name", "产品铭牌"}};
    @BindView(R.id.tv_time)
    TextView tvTime;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_process, null);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // The date uses the device's default locale and time zone. It is read once, when the view
        // is created, so it does not change while the view stays open across midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());
        tvTime.setText(format);

        List<AttachmentInfo> arr = new ArrayList<>();
        for (int i = 0; i < arrModel.length; i++) {
            AttachmentInfo info = new AttachmentInfo();
            // As in the other fragments, each item starts without a resource, with an empty type
            // and the new flag off.
            info.setContainsResource(false);
            info.setResourceType("");
            info.setInfo(arrModel[i][1]);
            info.setNew(false);
            arr.add(info);
        }
        AttachmentAdapter adapter = new AttachmentAdapter(arr, getActivity());
        gridviewProcess.setAdapter(adapter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
}
