/*
 * Runs the quick-register requests for a QuickRegisterView. Each method subscribes to the matching
 * mDataManager call, adds the subscription to mCompositeSubscription, and turns the
 * UnilifeTotalResult into a view callback. A result counts as good only when getFlag() equals the
 * string "true"; any other flag, including null, is a failure. Failures call loadFaile, most with
 * a toast, but a network error during the token check only shows the toast. Success calls
 * registerSuccess for registration and loadFinish for the other two calls.
 */
package com.talvotec.module.pay.presnseter;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.base.BasePresenter;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.pay.body.QuickCountBean;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.QuickTokenBean;
import com.talvotec.module.pay.body.UpdateCountBody;
import com.talvotec.module.pay.view.QuickRegisterView;

import rx.Subscriber;

public class QuickRegisterPresenterImpl extends BasePresenter<QuickRegisterView>
        implements QuickRegisterPresenter {

    /**
     * Used only to build the toasts shown from the callbacks.
     */
    private Context context;
    /**
     * Set once in the constructor; every callback below reports through this field.
     */
    private QuickRegisterView quickRegisterView;
    public QuickRegisterPresenterImpl(Context context,QuickRegisterView quickRegisterView) {
        this.context=context;
        this.quickRegisterView=quickRegisterView;
    }

    /**
     * Left empty: this presenter loads nothing by itself and acts only when one of its three
     * methods is called.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

    }
    @Override
    public void quickCountRegister(String url,QuickRegisterBody quickRegisterBody) {
        // No scheduler is set here, so the callbacks run on whatever thread the Observable from
        // mDataManager delivers on.
        mCompositeSubscription.add(mDataManager.quickCountRegister(url,quickRegisterBody).subscribe(new Subscriber<UnilifeTotalResult<QuickCountBean>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Any error from the Observable ends up here. The toast shows a fixed
                // network-failure text, not the server's message.
                Toast toast = Toast.makeText(context,"网络连接失败,请重试",Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                quickRegisterView.loadFaile();
            }
            @Override
            public void onNext(UnilifeTotalResult<QuickCountBean> quickCountBeanUnilifeTotalResult) {
                // Two outcomes count as registered: flag "true" with no error code, and flag
                // "true" with phone_member_isexist. A number that already has an account therefore
                // still continues as a success.
                if("true".equals(quickCountBeanUnilifeTotalResult.getFlag())){
                   if(quickCountBeanUnilifeTotalResult.getValues().getError_code()==null){
                       quickRegisterView.registerSuccess();
                   }else if("phone_member_isexist".equals(quickCountBeanUnilifeTotalResult.getValues().getError_code())){
                       quickRegisterView.registerSuccess();
                   }else{
                       // Any other error code shows the server's msg with LENGTH_LONG, unlike the
                       // LENGTH_SHORT used elsewhere in this class.
                       Toast toast = Toast.makeText(context,quickCountBeanUnilifeTotalResult.getMsg(),Toast.LENGTH_LONG);
                       toast.show();
                       VdsAgent.showToast(toast);
                       quickRegisterView.loadFaile();
                   }
                }else {
                    Toast toast = Toast.makeText(context,quickCountBeanUnilifeTotalResult.getMsg(),Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    quickRegisterView.loadFaile();
                }
            }

        }));
        
    }

    @Override
    public void updateEnginnerCount(String url,UpdateCountBody updateCountBody) {
        // Only the flag is read; the String payload of the result is never looked at.
        mCompositeSubscription.add(mDataManager.updateEnginnerCount(url,updateCountBody).subscribe(new Subscriber<UnilifeTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast toast = Toast.makeText(context,"网络连接失败,请重试",Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                quickRegisterView.loadFaile();
            }

            @Override
            public void onNext(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                if("true".equals(stringUnilifeTotalResult.getFlag())){
                    quickRegisterView.loadFinish();
                }else {
                    Toast toast = Toast.makeText(context,stringUnilifeTotalResult.getMsg(),Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    quickRegisterView.loadFaile();
                }
            }
        }));
    }

    @Override
    public void quickCheckToken(String url, String token) {
       // Follows the same pattern as the methods above. The QuickTokenBean values are never read;
       // only the flag decides between loadFinish and loadFaile.
       mCompositeSubscription.add(mDataManager.checkQuickToken(url,token).subscribe(new Subscriber<UnilifeTotalResult<QuickTokenBean>>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               // Only a toast here: unlike the other two methods, this error path does not tell
               // the view through loadFaile.
               Toast toast = Toast.makeText(context,"网络连接失败,请重试",Toast.LENGTH_SHORT);
               toast.show();
               VdsAgent.showToast(toast);
           }

           @Override
           public void onNext(UnilifeTotalResult<QuickTokenBean> quickTokenBeanUnilifeTotalResult) {
               if("true".equals(quickTokenBeanUnilifeTotalResult.getFlag())){
                   quickRegisterView.loadFinish();
               }else {
                   // A false flag calls loadFaile without any toast.
                   quickRegisterView.loadFaile();
               }
           }
       }));
    }
}
