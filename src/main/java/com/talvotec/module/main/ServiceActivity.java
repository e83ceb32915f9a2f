package com.talvotec.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.HomeActivity;
import com.talvotec.module.desk.ScanActivity;
import com.talvotec.module.detailhandle.ParallelConnectActivity;
import com.talvotec.module.service.ServiceStationActivity;
import com.talvotec.module.service.SpareReceiptActivity;
import com.talvotec.module.service.StockCheckActivity;
import com.talvotec.module.service.WashMachineActivity;
import com.talvotec.module.service.WorkAirActivity;
import com.talvotec.module.workorder.EngineeringObjectListActivity;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The tool menus of the home page. The "title" extra picks the menu: 常用工具 (common tools),
 * 备件管理 (spare parts), or none for 更多 (every tool and query of the home page, the AC
 * order list, the dispatch-count list, the tester's board fault report and the engineer's parallel relations). Each tile opens the same screen as on the home page; 管家交互 carries a dot while
 * there are unread messages.
 */
public class ServiceActivity extends TitleBarActivity {

    private static final String TITLE_TOOL = "常用工具";
    private static final String TITLE_SPART = "备件管理";

    private GridLayout grid;
    private ImageView butlerPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_menu);
        grid = (GridLayout) findViewById(R.id.service_grid);
        String title = getIntent().getStringExtra("title");
        if (TITLE_TOOL.equals(title)) {
            setTitleBarText(title);
            addTile("主板调速", R.mipmap.wshing_machine, () -> startActivity(new Intent(this, WashMachineActivity.class)));
            addButlerTile();
            addTile("离线拍照", R.mipmap.icon_photo, () -> startActivity(new Intent(this, GalleryActivity.class)));
            addTile("伞下工单", R.mipmap.icon_service, () -> startActivity(new Intent(this, ServiceStationActivity.class)));
            addTesterTile();
            addHomeTile("收费标准", R.mipmap.icon_charge_standard, 0);
            addHomeTile("服务政策", R.mipmap.icon_service_policy, 2);
        } else if (TITLE_SPART.equals(title)) {
            setTitleBarText(title);
            addTile("备件收货", R.mipmap.icon_spart_goods, () -> startActivity(new Intent(this, SpareReceiptActivity.class)));
            addTile("我的备件", R.mipmap.stock_icon, () -> startActivity(new Intent(this, StockCheckActivity.class)));
            addHomeTile("备件查询", R.mipmap.spart_query, 1);
        } else {
            setTitleBarText("更多工具");
            addTile("产品溯源", R.mipmap.icon_warrtany, () -> startActivity(new Intent(this, WarrantyPeriodActivity.class)));
            addHomeTile("备件查询", R.mipmap.spart_query, 1);
            addHomeTile("收费标准", R.mipmap.icon_charge_standard, 0);
            addHomeTile("服务政策", R.mipmap.icon_service_policy, 2);
            addTile("主板调速", R.mipmap.wshing_machine, () -> startActivity(new Intent(this, WashMachineActivity.class)));
            addTesterTile();
            addTile("备件收货", R.mipmap.icon_spart_goods, () -> startActivity(new Intent(this, SpareReceiptActivity.class)));
            addTile("备件管理", R.mipmap.stock_icon, () -> startActivity(new Intent(this, StockCheckActivity.class)));
            addButlerTile();
            addTile("离线拍照", R.mipmap.icon_photo, () -> startActivity(new Intent(this, GalleryActivity.class)));
            addTile("伞下工单", R.mipmap.icon_service, () -> startActivity(new Intent(this, ServiceStationActivity.class)));
            addTile("意见反馈", R.mipmap.icon_feedback, () -> startActivity(new Intent(this, FeedbackActivity.class)));
            addTile("工程工单", R.mipmap.engineer, () -> startActivity(new Intent(this, EngineeringObjectListActivity.class)));
            addTile("抢单信息", R.mipmap.icon_service, () -> startActivity(new Intent(this, GrabSheetActivity.class)));
            addTile("空调工单", R.mipmap.icon_order, () -> startActivity(new Intent(this, WorkAirActivity.class)));
            if (NetUtil.isNetManager(SpUtils.getEmployeePosition())) {
                addTile("投诉并联", R.mipmap.icon_feedback, () -> {
                    Intent intent = new Intent(this, IServiceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("name", "投诉并联");
                    intent.putExtra("url", HttpConstant.URL_LINK + "#/complaintParallelList");
                    startActivity(intent);
                });
            }
            addTile("发起并联", R.mipmap.icon_feedback, () -> startActivity(new Intent(this, ParallelConnectActivity.class)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (butlerPoint != null) {
            getUnreadMsgCount();
        }
    }

    private void addButlerTile() {
        View tile = addTile("管家交互", R.mipmap.icon_weizhan, () -> {
            PushUtil.setTrack("weZhanClck");
            startActivity(new Intent(this, MicroStationActivity.class));
        });
        butlerPoint = (ImageView) tile.findViewById(R.id.little_point);
        butlerPoint.setImageResource(R.drawable.bg_shape_red);
    }

    private void addTesterTile() {
        addTile("智能测试仪", R.mipmap.icon_smart_electronic, () -> startActivity(new Intent(this, HtmlActivity.class)
                .putExtra("startUrl", "file:///android_asset/widget/html/ble/main.html")));
        // The tester's board fault report: scan the board, then read its faults over BLE.
        addTile("故障信息上报", R.mipmap.icon_smart_electronic, () -> startActivity(new Intent(this, ScanActivity.class).putExtra("in", 2)));
    }

    private void addHomeTile(String name, int icon, int index) {
        addTile(name, icon, () -> startActivity(new Intent(this, HomeActivity.class).putExtra("index", index)));
    }

    private View addTile(String name, int icon, Runnable open) {
        View tile = getLayoutInflater().inflate(R.layout.item_nine, grid, false);
        ((TextView) tile.findViewById(R.id.tv_name)).setText(name);
        ((ImageView) tile.findViewById(R.id.iv_img)).setImageResource(icon);
        tile.findViewById(R.id.little_point).setVisibility(View.GONE);
        tile.setOnClickListener(v -> open.run());
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        grid.addView(tile, params);
        return tile;
    }

    /**
     * 未读消息数：大于0时管家交互显示红点
     */
    private void getUnreadMsgCount() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_GET_MESSAGE)
                .getUnreadMsgCount(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResults<Integer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResults<Integer> results) {
                        boolean unread = "200".equals(results.getStatus()) && results.getData() != null && results.getData() > 0;
                        butlerPoint.setVisibility(unread ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
