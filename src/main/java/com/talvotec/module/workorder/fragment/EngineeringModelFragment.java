/*
 * Shows three photo slots for a work order's product installation in one grid. Unlike its sibling
 * fragments, it finds the grid with findViewById instead of ButterKnife, so it keeps no Unbinder
 * and has nothing to release in onDestroyView. initView builds one caption-only AttachmentInfo per
 * row of arrModel and passes the list to an AttachmentAdapter. Lifecycle and visibility changes
 * are reported to the GrowingIO agent.
 */
package com.talvotec.module.workorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class EngineeringModelFragment extends Fragment {
    GridViewForScrollView gridviewModel;

    /**
     * Three rows give three grid items. Only the second element of each row, the label, reaches
     * the adapter.
     */
    private String[][] arrModel = {{"model-install", "产品安装"}, {"model-piple", "管路连接"}, {"model-name", "产品铭牌"}};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_model, null);
        // The cast assumes gridview_model in this layout is a GridViewForScrollView, or a
        // ClassCastException is thrown. A missing id leaves the field null, and initView then
        // fails when it sets the adapter.
        gridviewModel = (GridViewForScrollView) view.findViewById(R.id.gridview_model);
        initView();
        return view;
    }

    private void initView() {
        List<AttachmentInfo> arr = new ArrayList<>();
        for (int i = 0; i < arrModel.length; i++) {
            AttachmentInfo info = new AttachmentInfo();
            info.setContainsResource(false);
            info.setResourceType("");
            info.setInfo(arrModel[i][1]);
            info.setNew(false);
            arr.add(info);
        }
        AttachmentAdapter adapter = new AttachmentAdapter(arr, getActivity());
        gridviewModel.setAdapter(adapter);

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
