package com.talvotec.module.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.KeyboardView;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {
    private AMapLocation amapLocation;
    private float distance;
    private String mCameraFilePath;
    private String filePathX;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int index;//进入详情的入口

    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();

    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    private KeyBoardUtil keyBoardUtil;

    /**
     * 人脸调用
     */
    private void appFaceVerify(byte[] imageBase64) {
        String currentPs = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody ruleBody = new FaceVerifyBody();
        ruleBody.setAvatar(android.util.Base64.encodeToString(imageBase64, android.util.Base64.DEFAULT));
        ruleBody.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber());
        ruleBody.setName(SpUtils.getEnployeeName());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(ruleBody, GenerateSign.md5(currentPs), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        signTime(amapLocation, true, distance, 1);
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        if ("200".equals(results.getCode())) {
                            if (Double.parseDouble(results.getData()) >= 0.8) {
                                growingPay("workFaceSign", "成功");
                                signTime(amapLocation, true, distance, 1);
                            } else {
                                ShowToast.show("不是同一个人");
                                growingPay("workFaceSign", "不是同一个人");
                                signTime(amapLocation, true, distance, 1);
                            }
                        } else {
                            growingPay("workFaceSign", results.getMsg());
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                            signTime(amapLocation, true, distance, 1);
                        }
                    }
                });
    }

    /***
     * GrowingIO 人脸签到
     */
    public void growingPay(String eventName, String msg) {
        try {
            JSONObject eventProperty = new JSONObject();
            eventProperty.put("faceSignCause", msg);
            GrowingIO.getInstance().track(eventName, eventProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent event) {
        if (event.getTag() == 1) {//XY
            keyboardParent.setVisibility(View.VISIBLE);
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent editText = new KeyBoardMessageEvent(4, str);
                    EventBus.getDefault().post(editText);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 2) {//HIGH
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent quotation = new KeyBoardMessageEvent(5, str);
                    EventBus.getDefault().post(quotation);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 3) {//WIDTH
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent quotation = new KeyBoardMessageEvent(6, str);
                    EventBus.getDefault().post(quotation);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 7) {
            if (keyBoardUtil != null) {
                if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
            }
        } else if (event.getTag() == 21) {
            if (keyBoardUtil != null) {
                if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {//相机
            if (resultCode == RESULT_OK) {
                filePathX = mCameraFilePath;
                lubanImage(filePathX);
            }
        } else if (requestCode == 103) {//相册
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mCameraFilePath = UriToPathUtil.getRealFilePath(WorkOrderDetailActivity.this, data.getData());
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dirPath = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
                        if (!dirPath.exists())
                            dirPath.mkdirs();
                        String filePath = new File(dirPath, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                        filePathX = filePath;
                        lubanImage(mCameraFilePath);
                    } else {
                        Toast.makeText(WorkOrderDetailActivity.this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == 0) {// 人脸
            if (resultCode == RESULT_OK) {    // 验证成功，获取验证成功后的人脸图片和rect，并实例化Bitmap
                File file = new File(SilentLivenessActivity.FILE_IMAGE);
                if (file.exists()) {
                    Bitmap headImgBitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                    Rect rect = data.getParcelableExtra("result_face_rect");
                    if (rect == null) {
                        return;
                    }
                    int left = Math.max(rect.left, 0);
                    int top = Math.max(rect.top, 0);
                    int right = Math.min(rect.right, headImgBitmap.getWidth());
                    int bottom = Math.min(rect.bottom, headImgBitmap.getHeight());

                    int width = right - left;
                    int height = bottom - top;
                    Bitmap finalBitmap = Bitmap.createBitmap(headImgBitmap, left, top, width, height);
                    byte[] imageBase64 = GenerateSign.getByte(finalBitmap);
                    appFaceVerify(imageBase64);
                }
            }
        } else if (requestCode == 107) {//拍摄方式
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                lubanImage(filePathX);
            }
        }

    }

    class MaterialAdapter extends BaseAdapter {
        private List<WorkDetailBean.Materials> list;

        public MaterialAdapter(List<WorkDetailBean.Materials> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public WorkDetailBean.Materials getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View vi = View.inflate(WorkOrderDetailActivity.this, R.layout.item_list_quotation, null);
            TextView tv_item = (TextView) vi.findViewById(R.id.item);
            TextView tv_content = (TextView) vi.findViewById(R.id.content);
            TextView tv_total = (TextView) vi.findViewById(R.id.total);

            tv_item.setText(list.get(i).getHsicrm_materialsname());
            tv_content.setText(list.get(i).getHsicrm_price() + " x " + list.get(i).getHsicrm_count());
            BigDecimal b1 = new BigDecimal(list.get(i).getHsicrm_price());
            BigDecimal b2 = new BigDecimal(list.get(i).getHsicrm_count());
            tv_total.setText(b1.multiply(b2).doubleValue() + "元");
            return vi;
        }

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (index == 0) {//来自派单
                return "工单信息";
            } else if (index == 1) {//来自工单
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "工单处理";
                }
            } else if (index == 2) {//来自评价
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "评价";
                }
            }
            return null;
        }
    }

    public class AbnormalfeedbackAdapter extends BaseAdapter {
        private List<WorkDetailBean.Abnormalfeedback> list;

        public AbnormalfeedbackAdapter(List<WorkDetailBean.Abnormalfeedback> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public WorkDetailBean.Abnormalfeedback getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View vi = View.inflate(WorkOrderDetailActivity.this, R.layout.item_abnormal_feedback, null);
            TextView tv_abnormalfeedback = (TextView) vi.findViewById(R.id.abnormalfeedback);
            TextView tv_abnormaltime = (TextView) vi.findViewById(R.id.abnormaltime);
            TextView tv_abnormalmark = (TextView) vi.findViewById(R.id.abnormalmark);

            if (i == 0) {
                tv_abnormalfeedback.setVisibility(View.VISIBLE);
            } else {
                tv_abnormalfeedback.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(getItem(i).getHsicrm_createddate())) {
                tv_abnormaltime.setText("");
            } else {
                tv_abnormaltime.setText(DateUtils.dateToString(new Date(getItem(i).getHsicrm_createddate())));
            }

            if (TextUtils.isEmpty(getItem(i).getHsicrm_desc())) {
                tv_abnormalmark.setText("");
            } else {
                tv_abnormalmark.setText(getItem(i).getHsicrm_desc());
            }

            return vi;
        }
    }
}
