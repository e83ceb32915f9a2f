/*
 * Shows a work order's preparation-stage photo categories as four grids. ButterKnife binds all
 * four grids in onCreateView. Then initView fills each grid from its own label table with the same
 * steps: build caption-only AttachmentInfo items, wrap them in a new AttachmentAdapter and set it
 * on the matching grid. Each grid gets its own list and adapter, so editing one table changes only
 * its grid. The binding is released in onDestroyView, and lifecycle and visibility changes go to
 * the GrowingIO agent.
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
public class EngineeringPreFragment extends Fragment {

    @BindView(R.id.gridview_programme)
    GridViewForScrollView gridviewProgramme;
    @BindView(R.id.gridview_discharge)
    GridViewForScrollView gridviewDischarge;
    @BindView(R.id.gridview_commencement)
    GridViewForScrollView gridviewCommencement;
    @BindView(R.id.gridview_material)
    GridViewForScrollView gridviewMaterial;
    /**
     * Assigned in onCreateView and used in onDestroyView, so it is valid only between those two
     * calls.
     */
    private Unbinder unbinder;
    /**
     * Each table row is a code and a label, and each grid shows one item per row. So arrMaterial's
     * two rows make two items in gridviewMaterial, and the other three tables give one item each.
     */
    private String[][] arrProgramme = {{"programme-programme", "施工方案"}};
    private String[][] arrDischarge = {{"discharge-discharge", "设备卸货搬运"}};
    private String[][] arrCommencement = {{"commencement-commencement", "开工仪式"}};
    private String[][] arrMaterial = {{"material-arrange", "材料整理"}, {"material-name", "材料铭牌"}};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_pre, null);
        // Must run before initView, because all four grid fields stay null until ButterKnife
        // assigns them.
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
        List<AttachmentInfo> arrp = new ArrayList<>();
        for (int i = 0; i < arrProgramme.length; i++) {
            AttachmentInfo infop = new AttachmentInfo();
            // Items have no resource attached, an empty resource type and the new flag off, so
            // each slot starts with only its caption.
            infop.setContainsResource(false);
            infop.setResourceType("");
            infop.setInfo(arrProgramme[i][1]);
            infop.setNew(false);
            arrp.add(infop);
        }
        AttachmentAdapter adapterp = new AttachmentAdapter(arrp, getActivity());
        gridviewProgramme.setAdapter(adapterp);

        // The remaining three blocks repeat the same construction for the discharge, commencement
        // and material grids, each with its own list and adapter.
        List<AttachmentInfo> arrd = new ArrayList<>();
        for (int i = 0; i < arrDischarge.length; i++) {
            AttachmentInfo infod = new AttachmentInfo();
            infod.setContainsResource(false);
            infod.setResourceType("");
            infod.setInfo(arrDischarge[i][1]);
            infod.setNew(false);
            arrd.add(infod);
        }
        AttachmentAdapter adapterd = new AttachmentAdapter(arrd, getActivity());
        gridviewDischarge.setAdapter(adapterd);

        List<AttachmentInfo> arrc = new ArrayList<>();
        for (int i = 0; i < arrCommencement.length; i++) {
            AttachmentInfo infoc = new AttachmentInfo();
            infoc.setContainsResource(false);
            infoc.setResourceType("");
            infoc.setInfo(arrCommencement[i][1]);
            infoc.setNew(false);
            arrc.add(infoc);
        }
        AttachmentAdapter adapterc = new AttachmentAdapter(arrc, getActivity());
        gridviewCommencement.setAdapter(adapterc);

        List<AttachmentInfo> arrm = new ArrayList<>();
        for (int i = 0; i < arrMaterial.length; i++) {
            AttachmentInfo infom = new AttachmentInfo();
            infom.setContainsResource(false);
            infom.setResourceType("");
            infom.setInfo(arrMaterial[i][1]);
            infom.setNew(false);
            arrm.add(infom);
        }
        AttachmentAdapter adapterm = new AttachmentAdapter(arrm, getActivity());
        gridviewMaterial.setAdapter(adapterm);

    }

    /**
     * Forwards the hidden state to the GrowingIO agent after the framework has handled it. The
     * other three overrides do the same for pause, resume and the visibility hint.
     */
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
