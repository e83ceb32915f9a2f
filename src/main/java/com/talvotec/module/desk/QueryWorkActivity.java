/*
 * Shows a paged, pull-to-refresh list of work orders with state "10" for the stored employee and
 * region on a chosen day, plus a local text filter over the rows already loaded. queryWork builds
 * each request from the shared page, pageSize and date fields and hands it to the presenter, which
 * reports back through viewFinish or onFailure. viewFinish merges the rows into lists, recomputes
 * totalPage and advances page. Refresh, load-more, date selection and the clear button all lead
 * back to queryWork, while a search swaps lists for a filtered copy and turns paging off until the
 * clear button restores it.
 */
package com.talvotec.module.desk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.desk.presenter.WorkOrderListPresenterImpl;
import com.talvotec.module.desk.view.WorkOrderListView;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**  已办事项查询
 */

public class QueryWorkActivity extends BaseActivity implements WorkOrderListView {
    @BindView(R.id.edit_no)
    EditText editNo;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.query_time)
    TextView queryTime;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Wraps the current lists object; viewFinish and searchResult each replace it with a new
     * adapter, so the item click listener has to be registered again after every replacement.
     */
    private RecycleAdapter recycleAdapter;
    private List<WorkOrderBean> lists = new ArrayList<>();

    private WorkOrderListPresenterImpl workOrderListPresenter;
    /**
     * Page number of the next request, starting at 1; viewFinish advances it after each response,
     * and each reload from the top sets it back to 1 before querying.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until one arrives, so load-more sends nothing
     * before the first result.
     */
    private int totalPage = 0;
    private int pageSize = 10;
    private boolean isSearch  = false;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_query_work );
        ButterKnife.bind( this );
        workOrderListPresenter = new WorkOrderListPresenterImpl( this, this );
        workOrderListPresenter.attachView( this );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        recycleview.setLayoutManager( linearLayoutManager );
        recycleview.addItemDecoration( new DividerItemDecoration( this, 1, 20, getResources().getColor( R.color.back_color )) );

        // This request runs before the line below fills queryTime, so it sends whatever text the
        // time view already holds from the layout.
        queryWork();
        refresh();
        queryTime.setText( TimeUtils.getNowTime( "yyyy-MM-dd" ) );
        editNo.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {
                // The clear button is visible only while the box holds something other than
                // whitespace.
                if (TextUtils.isEmpty( s.toString().trim() )){
                    tvDelete.setVisibility( View.GONE );
                }else{
                    tvDelete.setVisibility( View.VISIBLE );
                }
            }
        } );
    }


    private void queryWork() {
        WorkSheetBody workSheetBody = new WorkSheetBody();
        workSheetBody.setEmployeenumber( SpUtils.getEnployeeNumber() );
        workSheetBody.setWorkorderstate( "10" );
        workSheetBody.setPageSize( pageSize+"" );
        workSheetBody.setPageNumber( page+"" );
        workSheetBody.setRegioncode( SpUtils.getRegionCode() );
        workSheetBody.setStime( queryTime.getText().toString() );
        //查询工单列表
        workOrderListPresenter.getList( HttpConstant.URL_DEV1, workSheetBody );
    }
    /**
     * Pull-down reloads from page 1, and pull-up asks for the next page only while page has not
     * passed totalPage. Both close their indicator after a fixed delay, whenever the response
     * actually arrives.
     */
    public void refresh(){
        refreshLayout.setEnableAutoLoadmore( false );
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout ) {
                page = 1;
                queryWork();
                refreshLayout.finishRefresh( 1000 );

            }
        } );
        refreshLayout.setOnLoadmoreListener( new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshLayout ) {
                // page already points at the next page not yet requested, so with totalPage 3 the
                // call is made for pages 2 and 3 and skipped once page reaches 4.
                if (page <= totalPage)
                    queryWork();
                refreshLayout.finishLoadmore( 1000 );
            }
        } );

    }

    private void initListener() {
        // Opens the detail screen for the tapped row, passing the row at the same position in
        // lists together with index 2.
        recycleAdapter.setOnItemClickListener( new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position ) {
                PushUtil.setTrack( "doneListClck" );
                Intent detail = new Intent( QueryWorkActivity.this, WorkOrderDetailActivity.class );
                detail.putExtra( "WorkOrderBean", (Serializable) lists.get( position ) );
                detail.putExtra( "index", 2 );
                startActivity( detail );
            }

            @Override
            public void onItemLongClick( View view, int position ) {

            }
        } );
    }

    /**
     * Filters only the rows already loaded, keeping those whose order id, consumer name, address,
     * mobile number or product category name contains the text; with nothing loaded it does
     * nothing. The filtered list becomes lists with a fresh adapter, and both pull gestures are
     * disabled so no server page is merged into the filtered view.
     */
    private void searchResult( String filed ) {
        List<WorkOrderBean> searchList = new ArrayList<>();
        if (lists != null && lists.size()>0){
            for (WorkOrderBean wb:lists){
                if (wb.getHsicrm_workorderid().contains( filed )||wb.getHsicrm_consumername().contains( filed )||
                        wb.getHsicrm_consumeraddr().contains( filed ) || wb.getHsicrm_mobilenumber().contains( filed ) || wb.getHsicrm_productcategoryname().contains( filed )){
                    searchList.add( wb );
                }
            }
            lists.clear();
            lists = searchList;
            recycleAdapter = new RecycleAdapter(QueryWorkActivity.this, lists,10);
            recycleview.setAdapter(recycleAdapter);
            isSearch = true;
            refreshLayout.setEnableLoadmore( false );
            refreshLayout.setEnableRefresh( false );
            initListener();
        }
    }

    @OnClick({R.id.tv_search, R.id.query_time, R.id.iv_back, R.id.tv_delete})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.query_time:
                if (SoftInputUtil.isKeybordActive()){
                    SoftInputUtil.closeKeybord( editNo );
                }
                initPicker();
                break;
            case R.id.tv_search:
                // The text is not trimmed here, so a box holding only spaces still filters by
                // those spaces.
                if (!TextUtils.isEmpty( editNo.getText().toString() )){ //不等于空
                    searchResult( editNo.getText().toString() );
                }
                break;
            case R.id.tv_delete:
                //清空数据内容，刷新查询
                editNo.setText("");
                // Turns back on the gestures a search disabled and reloads page 1 for today, which
                // replaces the filtered list with server rows.
                refreshLayout.setEnableLoadmore( true );
                refreshLayout.setEnableRefresh( true );
                page = 1;
                queryTime.setText( TimeUtils.getNowTime( "yyyy-MM-dd" ) );
                queryWork();
                break;

        }
    }


    /**
     * A failed request leaves lists, page and totalPage unchanged, so the next pull-up asks for
     * the same page again.
     */
    @Override
    public void onFailure( Throwable e ) {

    }

    @Override
    public void viewFinish( List<WorkOrderBean> lists, int total ) {

        // The first page replaces the contents, and a null or empty first page clears the list;
        // later pages are appended.
        if (page == 1) {
            if (lists != null && lists.size()>0) {
                this.lists.clear();
                this.lists.addAll( lists );
            }else{
                this.lists.clear();
            }
        }else{
            this.lists.addAll( lists );
        }
        // For example, 23 results at 10 per page give ceil(2.3) = 3 pages; after page 3 loads,
        // page becomes 4 and stops advancing, so load-more stops sending requests.
        totalPage = (int) Math.ceil( total / (double)pageSize );
        if (page <= totalPage)
        page++;
        //分页设置
        //创建适配器，设置适配器
        if ( page != 1 && page != 2) {
            //notifyDataSetChanged, 目的是刷新显示列表，刷新之前需要加载数据
            recycleAdapter.notifyDataSetChanged();
        }else{
            // Reached when page is 2 right after the first page loads, or still 1 when totalPage
            // is 0; later pages only notify the existing adapter, which already holds this.lists.
            recycleAdapter = new RecycleAdapter( this, this.lists, 10 );
            recycleview.setAdapter( recycleAdapter );

        }
        // Registered on every response because the adapter may just have been replaced.
        initListener();

    }

    private TimePickerView pvTime;
    /**
     * Builds a year-month-day picker that runs from a fixed start date up to today and is preset
     * to today. Confirming a date writes it into the view the picker was shown for, queryTime
     * here, and reloads from page 1.
     */
    private void initPicker(){

        Calendar startDate = Calendar.getInstance();
        startDate.set( 2010,1,1 );
        Calendar endDate = Calendar.getInstance();


        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView)v).setText( DateUtils.dateToString(date));
                page = 1;
                queryWork();
            }
        }).setRangDate( startDate,endDate ).setDate( Calendar.getInstance() )
                .setType( new boolean[]{true, true, true, false, false, false} )
                .setLabel( "年", "月", "日", "", "", "" )
                .isCenterLabel( false )
                .setDividerColor( Color.DKGRAY )
                .setContentSize( 17 )
                .setDecorView( null )
                .setCancelText( "取消" )
                .setSubmitText( "确定" )
                .build();
        pvTime.show( queryTime );
        pvTime.setDate( Calendar.getInstance() );

    }

}
