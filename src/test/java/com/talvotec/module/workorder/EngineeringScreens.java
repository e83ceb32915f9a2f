package com.talvotec.module.workorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;
import com.talvotec.module.workorder.adapter.EngineerLogAttachItemAdapter;
import com.talvotec.module.workorder.body.LogAttachmentBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Helpers of the engineering tests: the way from the main screen to a contract's orders, the rows
 * of the lists and pulling them up, the photo groups of a log or attachment page and the photo menu
 * they open.
 */
public abstract class EngineeringScreens extends MainScreens {

    /** The phone grants the camera, storage and location. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Logs in as the engineer and opens the contract named, from the home tab's 工程工单 tile. */
    static EngineeringObjectDetailActivity openContract(String name) {
        MainActivity main = openMain("HR10001", "talvo123");
        EngineeringObjectListActivity contracts = tapTile(main, R.id.recycleview_tool, "工程工单", EngineeringObjectListActivity.class);
        row(contracts.findViewById(R.id.engineer_recycleView), name).performClick();
        EngineeringObjectDetailActivity detail = open(contracts, EngineeringObjectDetailActivity.class);
        await("the contract's orders", () -> ((RecyclerView) detail.findViewById(R.id.engineer_order_list)).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The row of a list (laid out as on the phone) that shows the text. */
    static View row(RecyclerView list, String text) {
        await("a row with " + text, () -> shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Pulls the list of a refresh layout up past its last row, as the user does for the next page. */
    static void pullUp(View refresh) {
        layOutTall(refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The photo group of a log or attachment page with this title, once the page has loaded it. */
    static LogAttachmentBean group(RecyclerView groups, String title) {
        await("the photo group " + title, () -> groups.getAdapter().getItemCount() > 0);
        for (LogAttachmentBean bean : ((EngineerLogAttachItemAdapter) groups.getAdapter()).getList()) {
            if (title.equals(bean.getInfo())) {
                return bean;
            }
        }
        throw new AssertionError("no photo group " + title);
    }

    /** The slot of a photo grid as the grid shows it. */
    static View slot(LogAttachmentBean group, int position) {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        return group.getAttachmentAdapter().getView(position, null, grid);
    }

    /** Taps a button of the photo menu (拍照, 相册...) the screen opened last. */
    static void photoMenu(Object screen, int buttonId) {
        PopupWindow menu = ReflectionHelpers.getField(screen, "mPopWindow");
        tap(menu.getContentView().findViewById(buttonId));
    }
}
