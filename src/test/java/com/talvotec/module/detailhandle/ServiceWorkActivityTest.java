package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.main.ServiceWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceWorkActivityTest extends JobTest {

    @Test
    public void theMasterOpensASubEngineersOrderFromTheirList() {
        login("HR10002", "talvo456");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceWorkActivity.class);
        intent.putExtra("no", "ST8801");
        intent.putExtra("employeenumber", "HR10001");
        intent.putExtra("start", day.format(new Date(System.currentTimeMillis() - 7 * 86_400_000L)));
        intent.putExtra("end", day.format(new Date()));
        intent.putExtra("name", "张伟");
        intent.putExtra("master", "HR10002");
        ServiceWorkActivity a = Robolectric.buildActivity(ServiceWorkActivity.class, intent).setup().get();
        await("the orders to book", () -> Views.find(a, "刘女士") != null);

        Views.tap(a, "刘女士");
        ServiceWorkDetailActivity detail = open(a, ServiceWorkDetailActivity.class);
        TextView number = detail.findViewById(R.id.finish_work_no);
        await("the order detail", () -> "WO2406001".equals(number.getText().toString()));
        assertEquals("洗衣机不脱水,有异响", ((TextView) detail.findViewById(R.id.finish_tv_reflect)).getText().toString());
    }
}
