/*
 * Shows delivery details for one product barcode: the product header fields and a list of factory
 * and distribution-center stock movements. The caller sets the barcode with setSerialNumber, and
 * every onResume then starts a fresh request through getDeliveryInfo. A successful response is
 * stored in deliveryInfoBean and rendered by setView, which refills the list it shares with the
 * adapter. Only one request is live at a time: a new load cancels the previous subscription, and
 * onDestroyView cancels it before the bound views are cleared.
 */
package com.talvotec.module.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.adapter.TipOffInoutAdapter;
import com.talvotec.module.detail.body.TipOffInoutInfo;
import com.talvotec.module.workorder.body.TipOffDeliveryInfoBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TipOffDeliveryInfoFragment extends RxAppCompatDialogFragment  {
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_product_model)
    TextView tvProductModel;
    @BindView(R.id.tv_product_category)
    TextView tvProductCategory;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_offline_time)
    TextView tvOfflineTime;
    @BindView(R.id.inout_list)
    RecyclerView inoutList;
    @BindView(R.id.scroll_info)
    ScrollView scrollInfo;
    private TipOffDeliveryInfoBean deliveryInfoBean;
    /**
     * Row source for the RecyclerView; it is handed to the adapter when the view is created and
     * again after each refill in setView.
     */
    private LinkedList<TipOffInoutInfo> listInoutInfo = new LinkedList<>();
    private TipOffInoutAdapter tipOffInoutAdapter;
    /**
     * Barcode sent with each request; it must be set before the fragment resumes, because onResume
     * passes it as it stands, null included.
     */
    private String serialNumber;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private Unbinder unbind;

    /**
     * The in-flight request, kept so that a new load or the view's teardown can cancel it.
     */
    private Subscription deliverySubscription;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_tipoff_delivery_info, container, false);
        unbind = ButterKnife.bind(this, view);
        // Views are bound first so that inoutList is already assigned when the adapter is
        // attached.
        tipOffInoutAdapter = new TipOffInoutAdapter(getActivity(), listInoutInfo);
        inoutList.setAdapter(tipOffInoutAdapter);
        inoutList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen sends a new request, which
        // replaces any one still running.
        getDeliveryInfo(serialNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding stops a late response from reaching setView after the bound
        // views have been set to null.
        if(deliverySubscription != null){
            deliverySubscription.unsubscribe();
        }
        if(unbind != null){
            unbind.unbind();
        }
    }

    /**
     * Runs on the main thread from onNext and does nothing while no successful response has
     * arrived.
     */
    private void setView(){
        if(deliveryInfoBean != null){
            // the data is reloaded on every resume, so drop the rows of the previous load
            listInoutInfo.clear();
            // Header texts come only from the barcode-type section; if that section is missing,
            // the text views keep whatever they showed before.
            if(deliveryInfoBean.getBrcodeType() != null && deliveryInfoBean.getBrcodeType().getData() != null) {
                tvSerialNumber.setText(deliveryInfoBean.getBrcodeType().getData().getBarcode());
                tvProductModel.setText(deliveryInfoBean.getBrcodeType().getData().getModelDes());
                tvProductCategory.setText(deliveryInfoBean.getBrcodeType().getData().getProductLine());
                // Times from the manufacture section take precedence; without it, the online time
                // falls back to the barcode data's sxDate and the offline time is blanked.
                if(deliveryInfoBean.getManufacture() != null && deliveryInfoBean.getManufacture().getData() != null){
                    tvOnlineTime.setText(deliveryInfoBean.getManufacture().getData().getUptime());
                    tvOfflineTime.setText(deliveryInfoBean.getManufacture().getData().getOffLineTime());
                }else{
                    tvOnlineTime.setText(deliveryInfoBean.getBrcodeType().getData().getSxDate());
                    tvOfflineTime.setText("");
                }
            }
            // At most one factory row is added, and it always comes before any center rows.
            if(deliveryInfoBean.getFactoryStock() != null && deliveryInfoBean.getFactoryStock().getData() != null){
                TipOffInoutInfo inoutInfo = new TipOffInoutInfo();
                inoutInfo.setInfoType("factory");
                inoutInfo.setCustNo(deliveryInfoBean.getFactoryStock().getData().getCustNo());
                inoutInfo.setRkTime(deliveryInfoBean.getFactoryStock().getData().getRkTime());
                inoutInfo.setOrderNo(deliveryInfoBean.getFactoryStock().getData().getOrderNo());
                inoutInfo.setCarNo(deliveryInfoBean.getFactoryStock().getData().getCarNo());
                inoutInfo.setCustType(deliveryInfoBean.getFactoryStock().getData().getCustType());
                inoutInfo.setCustAddress(deliveryInfoBean.getFactoryStock().getData().getCustAddress());
                inoutInfo.setCustName(deliveryInfoBean.getFactoryStock().getData().getCustName());
                inoutInfo.setTransportCompany(deliveryInfoBean.getFactoryStock().getData().getTransportCompany());
                inoutInfo.setDirectAddr(deliveryInfoBean.getFactoryStock().getData().getDirectAddr());
                listInoutInfo.add(inoutInfo);
            }

            // One center row is added per entry, in response order; for example, factory data plus
            // two center entries gives three rows, with the factory row at index 0.
            if(deliveryInfoBean.getCenterStockDetails() != null && deliveryInfoBean.getCenterStockDetails().getData() != null && deliveryInfoBean.getCenterStockDetails().getData().size() > 0){
                for(TipOffDeliveryInfoBean.CenterStockDetailsBean.DataBeanXX dataBeanXX : deliveryInfoBean.getCenterStockDetails().getData()){
                    TipOffInoutInfo inoutInfo = new TipOffInoutInfo();
                    inoutInfo.setInfoType("center");
                    inoutInfo.setBatchCode(dataBeanXX.getBatchCode());
                    inoutInfo.setBatchNo(dataBeanXX.getBatchNo());
                    inoutInfo.setOutAddr(dataBeanXX.getOutAddr());
                    inoutInfo.setOutAddrDesc(dataBeanXX.getOutAddrDesc());
                    inoutInfo.setStras(dataBeanXX.getStras());
                    inoutInfo.setCenterIsIn(dataBeanXX.getCenterIsIn());
                    inoutInfo.setCenterDesc(dataBeanXX.getCenterDesc());
                    inoutInfo.setNums(dataBeanXX.getNums());
                    inoutInfo.setOutTime(dataBeanXX.getOutTime());
                    inoutInfo.setCenterName(dataBeanXX.getCenterName());
                    listInoutInfo.add(inoutInfo);
                }
            }
            // The adapter is refreshed even when both sections are absent, so an empty response
            // clears the rows from the previous load.
            tipOffInoutAdapter.setListInfo(listInoutInfo);
            tipOffInoutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels the previous subscription first, so only the latest response updates the view.
     */
    public void getDeliveryInfo(String barcode) {
        if(deliverySubscription != null){
            deliverySubscription.unsubscribe();
        }
        // The request runs on the IO scheduler and results are delivered on the main thread,
        // because setView touches views.
        deliverySubscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getTipOffDeliveryInfo(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<TipOffDeliveryInfoBean>, Observable<DataTotalResult<TipOffDeliveryInfoBean>>>() {
                    @Override
                    public Observable<DataTotalResult<TipOffDeliveryInfoBean>> call(DataTotalResult<TipOffDeliveryInfoBean> dataTotalResult) {
                        return Observable.just(dataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<TipOffDeliveryInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A network or parsing failure only shows the toast; deliveryInfoBean and the
                    // views keep the previous load.
                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(getActivity(), "获取物流信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<TipOffDeliveryInfoBean> result) {
                        // The success flag is a string compared case-insensitively, so "TRUE" also
                        // passes; any other value, null included, leads to the failure toast.
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            // If the data is null, setView leaves the screen unchanged.
                            deliveryInfoBean =result.getData();
                            setView();
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "获取物流信息失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });

    }
}
