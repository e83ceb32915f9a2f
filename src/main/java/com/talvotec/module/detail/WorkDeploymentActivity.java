/*
 * Shows a title-less screen with an employee ListView and a quit TextView, both bound through
 * WorkDeploymentActivity_ViewBinding.
 */
package com.talvotec.module.detail;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;

public class WorkDeploymentActivity extends TitleBarActivity {

    @BindView(R.id.list_employee)
    ListView listEmployee;
    @BindView(R.id.quit)
    TextView quit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        setContentView(R.layout.activity_work_deployment);
        // The layout must already be set so that the lookups for list_employee and quit find their
        // views.
        ButterKnife.bind(this);
    }

    private void initView() {

    }

    @OnClick(R.id.quit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quit:
                break;
        }
    }


}
