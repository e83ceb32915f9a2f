/*
 * Shows a work order's five quality-check photo slots in a grid, together with a coloured
 * explanation label. ButterKnife binds both views. Then initView sets the label from an HTML
 * snippet and builds one caption-only AttachmentInfo per row of arrQuality for an
 * AttachmentAdapter. The binding is released in onDestroyView, and lifecycle and visibility
 * changes are reported to the GrowingIO agent.
 */
package com.talvotec.module.workorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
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

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class EngineeringQualityFragment extends Fragment {

    @BindView(R.id.gridview_quality)
    GridViewForScrollView gridviewQuality;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    private Unbinder unbinder;
    /**
     * Five rows give five grid items, in the order listed. Only the label at index 1 of each row
     * is shown.
     */
    private String[][] arrQuality = {{"quality-install", "系统抽真空"}, {"quality-refrigeration", "制冷机添加"}, {"quality-air", "气密性实验"}, {"quality-location", "室外机位置"}, {"quality-piple", "管道施工"}};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_quality, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Html.fromHtml turns the font tag into a colour span, so the colour comes from the markup
        // rather than from the TextView's own text colour.
        tvExplain.setText(Html.fromHtml("<font color=\"#FF0000\">*标准说明</font>"));

        List<AttachmentInfo> arr = new ArrayList<>();
        for (int i = 0; i < arrQuality.length; i++) {
            AttachmentInfo info = new AttachmentInfo();
            // Items carry no resource, an empty type and the new flag off, so each slot starts
            // with only its caption.
            info.setContainsResource(false);
            info.setResourceType("");
            info.setInfo(arrQuality[i][1]);
            info.setNew(false);
            arr.add(info);
        }
        AttachmentAdapter adapter = new AttachmentAdapter(arr, getActivity());
        gridviewQuality.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the fragment holds no references to views after its view is
        // destroyed.
        unbinder.unbind();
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
