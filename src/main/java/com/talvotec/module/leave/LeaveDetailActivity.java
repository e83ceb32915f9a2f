/*
 * Shows one leave record, chosen by the objectId intent extra. onCreate binds the views and then
 * calls getById, which fetches the record on an IO thread and fills the text views on the main
 * thread. The back view closes the screen.
 */
package com.talvotec.module.leave;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.leave.bean.RecordDetail;
import com.talvotec.utils.L;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaveDetailActivity extends BaseActivity {
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.status)
    TextView status;
    String objectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_detail);
        // Binding must follow setContentView, because it searches the layout that call just set.
        ButterKnife.bind(this);
        objectId=getIntent().getStringExtra("objectId");
        getById();
    }

    private void getById(){
        // Runs the request on the IO scheduler and delivers results on the main thread, so onNext
        // may touch views. The flatMap passes each result on unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).getById(objectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result ->Observable.just(result)).subscribe(new Subscriber<DataTotalResult<RecordDetail>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable throwable) {
                L.e(throwable.getMessage());
            }
            @Override
            public void onNext(DataTotalResult<RecordDetail> result) {
                // Only a null payload is skipped here; there is no success-flag check. Errors are
                // only logged.
                if(result.getData() !=null){
                    type.setText(result.getData().getHsicrmCategory());
                    // Keeps the text before the first 'T', so a date-time such as
                    // yyyy-MM-ddTHH:mm:ss shows only its date part. The end time is cut the same
                    // way.
                    time.setText(result.getData().getHsicrmBegintime().substring(0,result.getData().getHsicrmBegintime().indexOf("T")));
                    timeEnd.setText(result.getData().getHsicrmEndtime().substring(0,result.getData().getHsicrmEndtime().indexOf("T")));
                    shuoming.setText(result.getData().getHsicrmExplain());
                    status.setText(result.getData().getHsicrmApprovedstatus());
                }
            }
        });
    }


    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // The id check keeps the method correct if more views are ever routed to it. Today only
        // left_back is bound.
        if(view.getId() == R.id.left_back){
            finish();
        }
    }
}
