/*
 * Shows a single photo slot in a grid for one work-order step. When the view is created,
 * ButterKnife binds the grid. Then initView turns each row of arr6s into a caption-only
 * AttachmentInfo and hands the list to an AttachmentAdapter. The binding is released in
 * onDestroyView, and lifecycle and visibility callbacks are forwarded to the GrowingIO agent.
 */
package com.talvotec.module.workorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class Engineering6sFragment extends Fragment {

    @BindView(R.id.gridview_6s)
    GridViewForScrollView gridview6s;
    private Unbinder unbinder;
    /**
     * Each row is a code and a display label. Only the label at index 1 is copied into a grid
     * item, so this one row gives the grid exactly one item.
     */
    private String[][] arr6s = {{"6s-clear","现场清理"}};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_6s, null);
        // Binding must happen before initView, which reads gridview6s. The returned Unbinder is
        // kept so onDestroyView can clear the field again.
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
        List<AttachmentInfo> arr = new ArrayList<>();
        for (int i = 0; i < arr6s.length; i++) {
            AttachmentInfo info = new AttachmentInfo();
            // Every item starts with no resource attached, an empty resource type and the new flag
            // off, so it carries only its caption.
            info.setContainsResource(false);
            info.setResourceType("");
            info.setInfo(arr6s[i][1]);
            info.setNew(false);
            arr.add(info);
        }
        AttachmentAdapter adapter = new AttachmentAdapter(arr, getActivity());
        gridview6s.setAdapter(adapter);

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
