package com.talvotec.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;

public class ComputerBoardActivity extends TitleBarActivity {

    @BindView(R.id.failure)
    TextView failure;
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_info);
        ButterKnife.bind(this);
        setTitleBarText("故障信息上报");
        info = getIntent().getStringExtra("computer");

        Intent intent = new Intent();
        //设置intent的Action属性
        intent.setAction("ServiceBLE.Get_Fault_Information");
        //发送广播
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
