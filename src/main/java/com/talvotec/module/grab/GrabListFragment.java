/*
 * Shows the orders offered for grabbing, keeps them in the local database through GrabDao, and
 * prunes entries pushed more than ten minutes ago. A GrabMessageEvent from EventBus stores its
 * push time in hashMap and asks the presenter for the order's details. updataListOrderInfo then
 * stamps that time on the order and adds it to the list through dataChange. When auto-grab is on,
 * the new order is posted back on EventBus and this fragment's GrabOrderBean handler sends the
 * grab request. A successful grab reaches viewGrabSingle, which marks the order as grabbed. Every
 * list change goes through dataChange, which first waits for the RecyclerView to stop scrolling
 * and laying out, then runs under a lock.
 */
package com.talvotec.module.grab;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talvotec.R;
import com.talvotec.data.database.GrabDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.grab.adapter.RvGrabListAdapter;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.module.grab.presenter.GrabPresenterImpl;
import com.talvotec.module.grab.view.GrabView;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.ProcessDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrabListFragment extends RxAppCompatDialogFragment implements GrabView {

    private CheckBox cbAutoGrab, cbVoice;
    private GrabPresenterImpl grabPresenter;
    private RvGrabListAdapter adapter;

    private List<GrabOrderBean> datas;
    private ProcessDialog dialog;
    private RecyclerView rvGrabMain;
    /**
     * Holds push times as decimal strings, keyed by upper-cased work-order id. The
     * GrabMessageEvent handler writes it and updataListOrderInfo reads it.
     */
    private Map<String, String> hashMap = new HashMap<>();

    /**
     * Built once but cold, so each subscribe in dataChange runs isOk again on an io thread and
     * delivers its result on the main thread, where adapter calls are allowed.
     */
    Observable<Boolean> observable = Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> subscriber.onNext(isOk()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grabPresenter = new GrabPresenterImpl(getActivity(), this);
        grabPresenter.attachView(this);
        // Pairs with the unregister in onDestroy. Both incoming push events and the orders this
        // fragment posts for auto-grab arrive through this registration.
        EventBus.getDefault().register(this);
        SoundPlayUtils.init(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_grab_main, container, false);
        initView(view);
        return view;
    }


    /**
     * Called on every resume and rebuilds the list and adapter from the database, so it depends on
     * rvGrabMain having been set by initView first.
     */
    private void initData() {
        L.d("" + SpUtils.getAutoGrab());
        dialog = new ProcessDialog(getActivity());
        datas = new ArrayList<>();
        for (GrabOrderBean grabOrderBean : GrabDao.queryAll()) {
            //存储数据大于10分钟
            if (grabOrderBean.getHsicrm_pushtime() != null && !"".equals(grabOrderBean.getHsicrm_pushtime()) && !"null".equals(grabOrderBean.getHsicrm_pushtime())) {
                // 10 * 60 * 1000 = 600000 ms. An order whose push time is 1000000 is deleted once
                // the current time exceeds 1600000.
                if (System.currentTimeMillis() - Long.parseLong(grabOrderBean.getHsicrm_pushtime()) > 10 * 60 * 1000 ) {
                    GrabDao.deleteOne(grabOrderBean);
                }
            }
        }
        List<GrabOrderBean> grabs = GrabDao.queryAll();
        datas.addAll(grabs);
        adapter = new RvGrabListAdapter(getActivity(), datas);
        rvGrabMain.setAdapter(adapter);
        // Manual grab: the button click sends the order's work-order id and the employee number,
        // with a progress dialog that onFailure or viewGrabSingle dismisses.
        adapter.setmOnGrabClickListener((view, position, btnOnLongBtn, layout) -> {
            GrabBody body = new GrabBody();
            body.setCrmId(datas.get(position).getHsicrm_wo_workorderid());
            body.setUserId(SpUtils.getEnployeeNumber());
            body.setServiceProviderId(SpUtils.getUserInfo().getHsicrm_ss_servicestationid());
            if (dialog != null) {
                dialog.setTitle("抢单");
                dialog.showDialog(true);
            }
            grabPresenter.grabSingle(HttpConstant.URL_QIANG, body, datas.get(position));
        });
        adapter.setTimeEndListenner(position -> {
            // A finished item timer triggers a full expiry sweep (type 1) over the database rather
            // than removing only that position.
            dataChange(1, position, null);
        });

        grabPresenter = new GrabPresenterImpl(getActivity(), this);
        grabPresenter.attachView(this);
    }

    private void initView(View view) {
        rvGrabMain = view.findViewById(R.id.rv_grab_main);
        rvGrabMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGrabMain.addItemDecoration(new SpaceItemDecoration(5, 0, 0, 0));
        cbAutoGrab = view.findViewById(R.id.cb_auto_grab);
        cbVoice = view.findViewById(R.id.cb_voice);
        cbAutoGrab.setChecked(SpUtils.getAutoGrab());
        cbVoice.setChecked(SpUtils.getAutoVoice());
        cbAutoGrab.setText(cbAutoGrab.isChecked() ? "自动抢单已开启" : "自动抢单已关闭");
        cbVoice.setText(cbVoice.isChecked() ? "语音播报已开启" : "语音播报已关闭");
        cbAutoGrab.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbAutoGrab.setText(isChecked ? "自动抢单已开启" : "自动抢单已关闭");
            SoundPlayUtils.play(isChecked ? 1 : 2);
            SpUtils.setAutoGrab(isChecked);
        });
        cbVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbVoice.setText(isChecked ? "语音播报已开启" : "语音播报已关闭");
            SoundPlayUtils.play(isChecked ? 3 : 4);
            SpUtils.setAutoVoice(isChecked);
        });
    }

    public static GrabListFragment newInstance() {
        Bundle args = new Bundle();
        GrabListFragment fragment = new GrabListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // The dialog is null only before the first initData, and in that case the error shows no
        // toast either.
        if (dialog != null) {
            dialog.dismiss();
            ShowToast.show(e.getMessage());
        }
    }

    @Override
    public void viewGrabSingle(GrabOrderBean result) {
        if (dialog != null) {
            ShowToast.show("请求成功");
            dialog.dismiss();
            // Type 3 marks the order the presenter handed back as grabbed and saves it.
            dataChange(3, 0, result);
        }
    }

    @Override
    public void updataListOrderInfo(List<GrabOrderBean> data) {
        // Only the first order of a response is used. A null or empty response changes nothing.
        if (null != data && data.size() != 0) {
            // The lookup upper-cases the id, matching the upper-cased key the push time was
            // stored under.
            data.get(0).setHsicrm_pushtime(hashMap.get(data.get(0).getHsicrm_wo_workorderid().toUpperCase()));
            data.get(0).setIsGrab(false);
            dataChange(2, 0, data.get(0));
        }
    }

    private ReentrantLock lock = new ReentrantLock();

    // Blocks until the list is neither scrolling nor computing its layout
    private boolean isOk(){
        boolean isOK = true;
        while (isOK){
            // Checks every 200 ms and always sleeps at least once. Scroll state 0 is idle. The
            // loop exits only when the check is false, so the value returned is always false, and
            // onNext does not read it.
            SystemClock.sleep(2 * 100);
            isOK = rvGrabMain.getScrollState() != 0 || rvGrabMain.isComputingLayout();
        }
        return isOK;
    }

    private void dataChange(final int type, final int position, final GrabOrderBean result) {
        observable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Holding the lock makes each database write and the matching list update happen
                // as one unit.
                lock.lock();
                try {
                    if (type == 1) {
                        List<GrabOrderBean> needDeleteGrabs = new ArrayList<>();
                        for (GrabOrderBean grabOrderBean : GrabDao.queryAll()) {
                            if (grabOrderBean.getHsicrm_pushtime() != null  && !"".equals(grabOrderBean.getHsicrm_pushtime()) && !"null".equals(grabOrderBean.getHsicrm_pushtime())) {
                                if (System.currentTimeMillis() - Long.parseLong(grabOrderBean.getHsicrm_pushtime()) > 600000) {
                                    needDeleteGrabs.add(grabOrderBean);
                                    GrabDao.deleteOne(grabOrderBean);
                                }
                            }
                        }
                        // Removes the deleted orders from the shown list by equality with the
                        // instances queryAll returned.
                        datas.removeAll(needDeleteGrabs);
                        adapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        GrabDao.insertData(result);
                        datas.add(0,result);
                        adapter.notifyDataSetChanged();
                        // With auto-grab on, the new order is posted to this same fragment's
                        // GrabOrderBean handler, which grabs it immediately.
                        if (SpUtils.getAutoGrab()) {
                            EventBus.getDefault().post(result);
                        }
                    } else if (type == 3) {
                        result.setIsGrab(true);
                        GrabDao.updateOne(result);
                        adapter.notifyDataSetChanged();
                    }
                }finally {
                    lock.unlock();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(GrabMessageEvent event) {
        GrabGetOneBody body = new GrabGetOneBody();
        body.setDistrictcdoe(event.getD());
        body.setHsicrm_wo_workorderid(event.getWId());
        grabPresenter.getWorkOrderInfoQpd(HttpConstant.URL_DEV1, body);
        // The key is upper-cased to match the lookup in updataListOrderInfo. The value is the push
        // time in milliseconds, later compared with System.currentTimeMillis.
        hashMap.put(event.getWId().toUpperCase(), "" + event.getSt());
        L.d("onEventMainThread收到了消息：");
    }

    @Subscribe
    public void onEventMainThread(GrabOrderBean event) {
        // The auto-grab request differs from the manual click: it sends the order's business id
        // and the source id instead of the work-order id and the employee number.
        GrabBody body = new GrabBody();
        body.setCrmBusinessId(event.getHsicrm_workorderid());
        body.setUserId(SpUtils.getSourceId());
        body.setServiceProviderId(SpUtils.getUserInfo().getHsicrm_ss_servicestationid());
        grabPresenter.grabSingle(HttpConstant.URL_QIANG, body, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up database changes made while the fragment was paused,
        // such as expiry deletions or orders inserted elsewhere.
        initData();
    }
}
