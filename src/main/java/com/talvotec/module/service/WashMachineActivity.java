/*
 * Screen with a single scan button. A click asks for the camera permission through RxPermissions
 * and, once it is granted, opens CustomCaptureActivity with the int extra "in" set to 1. If the
 * user has refused and the system will no longer show a rationale, a toast points them to the
 * settings.
 */
package com.talvotec.module.service;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WashMachineActivity extends TitleBarActivity {

    @BindView(R.id.btn_sacn)
    Button btnSacn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wash_machine);
        ButterKnife.bind(this);
        setTitleBarText("洗衣机主板");

    }

    @OnClick(R.id.btn_sacn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sacn:
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEach emits one Permission per requested name, here only CAMERA, so accept
                // runs once per click.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    Intent intent = new Intent(WashMachineActivity.this, CustomCaptureActivity.class);
                                    intent.putExtra("in", 1);
                                    startActivity(intent);
                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    Toast toast = Toast.makeText(WashMachineActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }
}
