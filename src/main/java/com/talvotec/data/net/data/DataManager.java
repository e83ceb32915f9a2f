/*
 * Routes work-order, login, grab and quick-register requests through one singleton facade to the
 * matching model singleton, and returns that model's Observable with fixed threading. Each method
 * passes its arguments straight to one model method, subscribes on the RxJava io scheduler,
 * delivers on the Android main thread and re-emits each result unchanged through flatMap. The
 * seven model references are filled once in the private constructor and shared by all callers of
 * getInstance. Login and logout yield DataTotalResult, and the other methods yield
 * UnilifeTotalResult.
 */
package com.talvotec.data.net.data;

import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.desk.model.WorkOrderListModelImpl;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.model.WorkDetailModelImpl;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabHistoryBean;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.module.grab.model.GrabHistoryModelImpl;
import com.talvotec.module.grab.model.GrabModelImpl;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.LoginBean;
import com.talvotec.module.login.body.LoginBody;
import com.talvotec.module.login.model.LoginModelImpl;
import com.talvotec.module.pay.body.QuickCountBean;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.QuickTokenBean;
import com.talvotec.module.pay.body.UpdateCountBody;
import com.talvotec.module.pay.model.QuickRegisterModelImpl;
import com.talvotec.module.workorder.body.AddOrderBean;
import com.talvotec.module.workorder.body.AddOrderBody;
import com.talvotec.module.workorder.body.FirstOrderBean;
import com.talvotec.module.workorder.body.FirstOrderBody;
import com.talvotec.module.workorder.body.SecondOrderBody;
import com.talvotec.module.workorder.model.WorkOrderModelImpl;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataManager {
    private String TAG = DataManager.class.getSimpleName();
    private static DataManager dataManager;
    /**
     * Model references are captured once at construction. They have no access modifier, so they
     * are package-private and classes in this package can read or reassign them directly.
     */
    WorkOrderListModelImpl workOrderListModel;
    LoginModelImpl loginModel;
    WorkOrderModelImpl workOrderModel;
    WorkDetailModelImpl workDetailModel;
    GrabModelImpl grabModel;
    GrabHistoryModelImpl grabHistoryModel;
    QuickRegisterModelImpl quickRegisterModel;

    /**
     * Calls each model's getInstance exactly once, so obtaining all seven model singletons happens
     * on the first DataManager.getInstance call.
     */
    private DataManager() {
        workOrderListModel = WorkOrderListModelImpl.getInstance();
        loginModel = LoginModelImpl.getInstance();
        workOrderModel = WorkOrderModelImpl.getInstance();
        workDetailModel = WorkDetailModelImpl.getInstance();
        grabModel = GrabModelImpl.getInstance();
        grabHistoryModel = GrabHistoryModelImpl.getInstance();
        quickRegisterModel = QuickRegisterModelImpl.getInstance();
    }

    /**
     * A static synchronized method already holds the DataManager.class monitor, so the inner block
     * re-enters the same lock. The null check therefore always runs under that lock, and only one
     * DataManager is ever built.
     */
    public static synchronized DataManager getInstance() {
        synchronized (DataManager.class) {
            if (dataManager == null) {
                dataManager = new DataManager();
            }
        }
        return dataManager;
    }

    /**
     * @方法名： getList
     * @描述：工单列表查询
     * @参数：token,workSheetBody
     */
    public Observable<UnilifeTotalResult<List<WorkOrderBean>>> getList(String token, WorkSheetBody workSheetBody) {
        // The model method is invoked right away, when getList itself is called. subscribeOn only
        // moves the subscription, and any work the model's Observable does on subscribe, onto an
        // io thread. observeOn then hands both results and errors to the main thread.
        return workOrderListModel.getList(token, workSheetBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<WorkOrderBean>>, Observable<UnilifeTotalResult<List<WorkOrderBean>>>>() {
                    // flatMap sits after observeOn, so this runs on the main thread. Wrapping the
                    // value in Observable.just re-emits it unchanged, so subscribers see exactly
                    // what the model produced.
                    @Override
                    public Observable<UnilifeTotalResult<List<WorkOrderBean>>> call(UnilifeTotalResult<List<WorkOrderBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                });
    }

    /**
     * @param : token,orderid,workid
     * @return：就是根据orderid及workid请求工单详情
     */
    public Observable<UnilifeTotalResult<WorkDetailBean>> getWorkDetail(String token, String orderid, String workid) {
        // orderid and workid reach the detail model unchanged. Any error the model emits skips the
        // flatMap and arrives at the subscriber's onError on the main thread.
        return workDetailModel.getDetail(token, orderid, workid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<WorkDetailBean>, Observable<UnilifeTotalResult<WorkDetailBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<WorkDetailBean>> call(UnilifeTotalResult<WorkDetailBean> workDetailBeanUnilifeTotalResult) {
                        return Observable.just(workDetailBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名： login
     * @描述：登录
     * @参数：deviceId,loginBody
     */
    public Observable<DataTotalResult<LoginBean>> login(String deviceId, LoginBody loginBody) {
        // Unlike the token-based calls, login passes a deviceId and returns DataTotalResult rather
        // than UnilifeTotalResult. The lambda in flatMap does the same pass-through as the
        // anonymous Func1 classes in the other methods.
        return loginModel.login(deviceId, loginBody)
                // 指定事件的产生和发射在IO线程中
                .subscribeOn(Schedulers.io())
                // 指定subscriber收到事件的操作发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((ddd) -> Observable.just(ddd));
    }

    /**
     * @方法名：addWorkOrder
     * @参数：token,addOrderBody
     * @描述：新增工单
     */
    public Observable<UnilifeTotalResult<AddOrderBean>> addWorkOrder(String token, AddOrderBody addOrderBody) {
        // This method, firstWorkOrder and secondWorkOrder all go through workOrderModel, so
        // reassigning that field changes all three.
        return workOrderModel.addWorkOrder(token, addOrderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<AddOrderBean>, Observable<UnilifeTotalResult<AddOrderBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<AddOrderBean>> call(UnilifeTotalResult<AddOrderBean> addOrderBeanUnilifeTotalResult) {
                        return Observable.just(addOrderBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：firstWorkOrder
     * @参数：token,firstOrderBody
     * @描述：首次建单
     */
    public Observable<UnilifeTotalResult<FirstOrderBean>> firstWorkOrder(String token, FirstOrderBody firstOrderBody) {
        return workOrderModel.firstWorkOrder(token, firstOrderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<FirstOrderBean>,
                        Observable<UnilifeTotalResult<FirstOrderBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<FirstOrderBean>>
                    call(UnilifeTotalResult<FirstOrderBean> firstOrderBeanUnilifeTotalResult) {
                        // The explicit type witness on just only fixes the element type. The value
                        // itself passes through unchanged.
                        return Observable.<UnilifeTotalResult<FirstOrderBean>>just(firstOrderBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：secondWorkOrder
     * @参数：token,secondOrderBody
     * @描述：二次订单
     */
    public Observable<UnilifeTotalResult<String>> secondWorkOrder(String token, SecondOrderBody secondOrderBody) {
        // The result payload here is a plain String rather than a bean. The submit, visit-time,
        // sign, grab and count-update calls use the same shape.
        return workOrderModel.secondWorkOrder(token, secondOrderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>,
                        Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：workOrderInfoSubmit
     * @参数：token,workHandleBody
     * @描述：提交工单的信息
     */
    public Observable<UnilifeTotalResult<String>> workOrderInfoSubmit(String token, WorkHandleBody workHandleBody) {
        // Shares workDetailModel with getWorkDetail, getOrderTime and getSignTime. Nothing here
        // checks workHandleBody before it reaches the model.
        return workDetailModel.workOrderInfoSubmit(token, workHandleBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>,
                        Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：getOrderTime
     * @参数：token,orderTimeBody
     * @描述：预定上门时间
     */
    public Observable<UnilifeTotalResult<String>> getOrderTime(String token, OrderTimeBody orderTimeBody) {
        // Results are queued onto the main thread. A caller that blocks the main thread while
        // waiting for this result would never receive it.
        return workDetailModel.getOrderTime(token, orderTimeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：getSignTime
     * @参数：token,signBody
     * @描述：签到
     */
    public Observable<UnilifeTotalResult<String>> getSignTime(String token, SigntimeBody signBody) {
        // Sends signBody with the token to workDetailModel and emits its String-typed reply.
        // DataManager keeps no per-call state, so concurrent calls share nothing here beyond the
        // model references.
        return workDetailModel.getSignTime(token, signBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：grabSingle
     * @参数：token,grabBody
     * @描述：抢单
     */
    public Observable<UnilifeTotalResult<String>> grabSingle(String token, GrabBody grabBody) {
        // grabSingle and grabList both go through grabModel, while the grab history comes from a
        // separate model, grabHistoryModel.
        return grabModel.grabSingle(token, grabBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：grabList
     * @参数：token,grabGetOneBody
     * @描述：获取可抢工单列表
     */
    public Observable<UnilifeTotalResult<List<GrabOrderBean>>> grabList(String token, GrabGetOneBody grabGetOneBody) {
        // Each emission carries a whole List inside one UnilifeTotalResult. The orders are not
        // split into separate emissions here.
        return grabModel.grabList(token, grabGetOneBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<GrabOrderBean>>,
                        Observable<UnilifeTotalResult<List<GrabOrderBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<GrabOrderBean>>>
                    call(UnilifeTotalResult<List<GrabOrderBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：getGrabHistoryList
     * @参数：token
     * @描述：获取抢单历史记录
     */
    public Observable<UnilifeTotalResult<List<GrabHistoryBean>>>
    getGrabHistoryList(String token) {
        // Only the token is sent. Unlike the other list queries, there is no request body.
        return grabHistoryModel.getGrabHistoryList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<GrabHistoryBean>>,
                        Observable<UnilifeTotalResult<List<GrabHistoryBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<GrabHistoryBean>>>
                    call(UnilifeTotalResult<List<GrabHistoryBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：getEnginner
     * @参数：token, userId
     * @描述：获取人员信息
     */
    public Observable<UnilifeTotalResult<EnginnerBean>>
    getEnginner(String token, String userId) {
        // Served by loginModel alongside login and logout, but it takes a token and returns
        // UnilifeTotalResult like the work-order calls.
        return loginModel.getEnginner(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<EnginnerBean>, Observable<UnilifeTotalResult<EnginnerBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<EnginnerBean>>
                    call(UnilifeTotalResult<EnginnerBean> enginnerBeanUnilifeTotalResult) {
                        return Observable.just(enginnerBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：quickCountRegister
     * @参数：token, quickRegisterBody
     * @描述：快速在线计次登记
     */
    public Observable<UnilifeTotalResult<QuickCountBean>>
    quickCountRegister(String token, QuickRegisterBody quickRegisterBody) {
        // First of the three quickRegisterModel calls. All three take the session token as their
        // first argument and emit the model's reply on the main thread.
        return quickRegisterModel.quickCountRegister(token, quickRegisterBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<QuickCountBean>, Observable<UnilifeTotalResult<QuickCountBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<QuickCountBean>>
                    call(UnilifeTotalResult<QuickCountBean> quickCountBeanUnilifeTotalResult) {
                        return Observable.just(quickCountBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：updateEnginnerCount
     * @参数：token, updateBody
     * @描述：更新人员计次
     */
    public Observable<UnilifeTotalResult<String>>
    updateEnginnerCount(String token, UpdateCountBody updateBody) {
        // The updateBody reaches the model as given, and the String-typed reply comes back through
        // the usual pass-through.
        return quickRegisterModel.updateEnginnerCount(token, updateBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>>
                    call(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        return Observable.just(stringUnilifeTotalResult);
                    }
                });
    }


    /**
     * @方法名：checkQuickToken
     * @参数：token, quickToken
     * @描述：获取快捷登录用户信息
     */
    public Observable<UnilifeTotalResult<QuickTokenBean>>
    checkQuickToken(String token, String quickToken) {
        // Two tokens are passed to the model in this order: token as in the other calls, and
        // quickToken as the second argument.
        return quickRegisterModel.checkQuickToken(token, quickToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<QuickTokenBean>, Observable<UnilifeTotalResult<QuickTokenBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<QuickTokenBean>>
                    call(UnilifeTotalResult<QuickTokenBean> quickTokenBeanUnilifeTotalResult) {
                        return Observable.just(quickTokenBeanUnilifeTotalResult);
                    }
                });
    }

    /**
     * @方法名：logout
     * @参数：token
     * @描述：退出登录
     */
    public Observable<DataTotalResult<String>>
    logout(String token) {
        // Mirrors login in returning DataTotalResult, but uses an anonymous Func1 instead of a
        // lambda for the same pass-through.
        return loginModel.logout(token)
                // 指定事件的产生和发射在IO线程中
                .subscribeOn(Schedulers.io())
                // 指定subscriber收到事件的操作发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> ddd) {
                        return Observable.just(ddd);
                    }
                });
    }
}
