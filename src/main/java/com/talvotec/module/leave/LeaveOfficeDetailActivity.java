/*
 * Shows one resignation-style record, fetched by the objectId intent extra when the activity is
 * created. The request runs on an IO thread, and its result fills text fields on the main thread.
 * It builds a list of material labels by matching selected values against the available sources,
 * and adds one thumbnail per attached file. A revocation reason block is shown only for one status
 * value. The subscription is kept so onDestroy can cancel a request still in flight.
 */
package com.talvotec.module.leave;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.leave.bean.RecordOfficeDetail;
import com.talvotec.utils.L;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaveOfficeDetailActivity extends BaseActivity {

    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.cailiao)
    TextView cailiao;
    @BindView(R.id.line_view)
    LinearLayout lineView;
    String objectId;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.view_cancel_reason)
    View viewCancelReason;
    @BindView(R.id.lyt_cancel_reason)
    LinearLayout lytCancelReason;
    /**
     * Set by getById and read in onDestroy. It stays null if the request chain was never started.
     */
    private Subscription detailSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_office_detail);
        ButterKnife.bind(this);
        objectId = getIntent().getStringExtra("objectId");
        getById();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late response from writing into the views
        // of a destroyed activity.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getById() {
        // Work runs on the IO scheduler and callbacks on the main thread. The flatMap re-emits
        // each result unchanged.
        detailSubscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE).getQuidById(objectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result)).subscribe(new Subscriber<DataTotalResult<RecordOfficeDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                L.e(throwable.getMessage());
            }

            @Override
            public void onNext(DataTotalResult<RecordOfficeDetail> result) {
                // A success flag other than the exact string "true", including null, takes the
                // toast branch. A successful result with null data changes nothing.
                if ("true".equals(result.getSuccess())) {
                    if (result.getData() != null) {
                        // Prefixing "" turns each value into a String, so a null getter result
                        // shows as the text null.
                        type.setText("" + result.getData().getHsicrmReason());
                        // Keeps the first ten characters, which is the date part of a
                        // yyyy-MM-ddTHH:mm:ss value.
                        time.setText("" + result.getData().getHsicrmSeparationtime().substring(0, 10));
                        shuoming.setText("" + result.getData().getHsicrmExplain());
                        status.setText("" + result.getData().getHsicrmApprovedstatus());

                        //如果是已撤销状态，显示撤销原因
                        if ("已撤销".equals(result.getData().getHsicrmApprovedstatus())) {
                            // Each visibility change is followed by a matching VdsAgent call, and
                            // the pair is made for both the container and the divider.
                            lytCancelReason.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(lytCancelReason, View.VISIBLE);
                            viewCancelReason.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(viewCancelReason, View.VISIBLE);
                            tvCancelReason.setText(result.getData().getHsicrmRevokereason());
                        }
                        // The selected values are codes; the attachment sources map each value to
                        // a display label.
                        List<String> hsicrmAttachmentsourceSelect =
                                result.getData().getHsicrmAttachmentsourceSelect();
                        List<RecordOfficeDetail.Attachmentsour> attachmentsourcesList =
                                result.getData().getAttachmentsources();
                        String subStrLoss = "";
                        // For each selected value in order, every source with an equal value adds
                        // its label and a full-width semicolon. For example, selections [a, b]
                        // with sources a→X, b→Y give "X；Y；", trailing separator included. No
                        // selection leaves the text empty.
                        if (null != hsicrmAttachmentsourceSelect &&
                                hsicrmAttachmentsourceSelect.size() > 0 &&
                                attachmentsourcesList.size() > 0) {
                            for (String s : hsicrmAttachmentsourceSelect) {
                                for (RecordOfficeDetail.Attachmentsour att : attachmentsourcesList) {
                                    if (s.equals(att.getValue())) {
                                        subStrLoss = subStrLoss + att.getLabel() + "；";
                                    }
                                }
                            }
                        }
                        cailiao.setText(subStrLoss);
                        //图片信息
                        if (result.getData().getFileList() != null && result.getData().getFileList().size() > 0) {
                            // One 300×300 pixel params object, with 4 pixel margins, is shared by
                            // every thumbnail built below.
                            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(300, 300);
                            imageParams.setMargins(4, 4, 4, 4);
                            // One bordered ImageView is made per file and appended to lineView in
                            // list order. getById runs once per activity, so the thumbnails are
                            // not duplicated.
                            for (RecordOfficeDetail.Attachment attachment : result.getData().getFileList()) {
                                ImageView imageView = new ImageView(LeaveOfficeDetailActivity.this);
                                imageView.setBackgroundResource(R.drawable.bg_shape_border_grey);
                                imageView.setPadding(4, 4, 4, 4);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                imageView.setLayoutParams(imageParams);
                                // The image URL is HttpConstant.URL_HEAD_SCULPTURE followed by the
                                // attachment's stored path. Glide scales the image with fitCenter
                                // to fit the view.
                                Glide.with(LeaveOfficeDetailActivity.this).
                                        load(HttpConstant.URL_HEAD_SCULPTURE + attachment.getHsicrmAttachmenturl()).fitCenter().into(imageView);
                                lineView.addView(imageView);
                            }
                        }
                    }
                } else {
                    // Shows the server's error text. VdsAgent is notified after the toast is
                    // shown.
                    Toast toast = Toast.makeText(LeaveOfficeDetailActivity.this, result.getError(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        });
    }


    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, and it simply closes the screen.
        if (view.getId() == R.id.left_back) {
            finish();
        }
    }
}
