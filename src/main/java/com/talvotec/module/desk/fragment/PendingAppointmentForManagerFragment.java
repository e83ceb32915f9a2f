/*
 * Shows a list of work orders for one tab in a pull-to-refresh list, with the tab picked by an
 * "index" argument. getInstance stores the index in the fragment's argument bundle. onCreateView
 * inflates the layout, binds the views through ButterKnife, sets up the RecyclerView and reads the
 * index back. Each onResume re-installs the refresh and load-more listeners. searchList turns both
 * gestures off and attaches a new RecycleAdapter over the shared lists field, with this fragment
 * as the item-click listener.
 */
package com.talvotec.module.desk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.desk.RecycleAdapter;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.utils.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PendingAppointmentForManagerFragment extends Fragment implements RecycleAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleView;
    /**
     * Holds the ButterKnife binding made in onCreateView and is released in onDestroyView; it
     * stays null until a view has been created.
     */
    private Unbinder binder=null;
    private RecycleAdapter recycleAdapter;
    /**
     * The same list instance is handed to every RecycleAdapter that searchList builds, so the
     * adapter shows whatever this list holds at the time.
     */
    private List<WorkOrderBean> lists=new ArrayList<>();
    /**
     * Reset to 1 by the pull-to-refresh listener installed in refresh.
     */
    private int page=1;
    private int pageSize=10;
    private int index;
    /**
     * Set to true by searchList; nothing in this class sets it back to false.
     */
    public boolean isSearch=false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes of the layout's root are not
        // applied against the container.
        View view=inflater.inflate(R.layout.view_content_formanager,null);
        // Binding has to happen before initView, because initView dereferences recycleView.
        binder= ButterKnife.bind(this,view);
        initView();
        // This relies on arguments set by getInstance; if the fragment is created any other way,
        // getArguments() returns null and this line throws.
        index=getArguments().getInt("index");
        return view;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Runs on every resume, so the listeners below are replaced each time the fragment comes
        // back to the foreground.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Puts the index into the argument bundle so that it survives the framework recreating the
     * fragment, and onCreateView reads it from there.
     */
    public static  PendingAppointmentForManagerFragment getInstance(int index){
        PendingAppointmentForManagerFragment managerFragment=new PendingAppointmentForManagerFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        managerFragment.setArguments(bundle);
        return managerFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        // Draws a divider between rows in the back_color colour.
        recycleView.addItemDecoration(new DividerItemDecoration(getContext(), 1,20,getResources().getColor(R.color.back_color)));


    }
    public void refresh(){
        // Load-more is only triggered by the user's gesture, never automatically when the list
        // reaches its end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            // Returns the page counter to the first page, then closes the refresh indicator after
            // a 1000 ms delay.
            refreshLayout.finishRefresh(1000);
        });
        // Closes the load-more indicator after 1000 ms without changing page.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
        });
    }
    /**
     * Turns off both gestures so that a pull does not run the non-search refresh while a search
     * result is shown.
     */
    public void searchList(String str,int search){
        //查询列表
        isSearch=true;
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        // A new adapter is built on each call, using the current index and the shared lists.
        recycleAdapter=new RecycleAdapter(getContext(),lists,index);
        recycleView.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }
}
