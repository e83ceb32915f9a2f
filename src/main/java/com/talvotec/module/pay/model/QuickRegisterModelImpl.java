/*
 * Implements QuickRegisterModel by getting an api object for the given url from RetrofitFactory on
 * each call and returning that api's Observable as is. No schedulers are set here, so threading is
 * left to whoever subscribes.
 */
package com.talvotec.module.pay.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.pay.body.QuickCountBean;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.QuickTokenBean;
import com.talvotec.module.pay.body.UpdateCountBody;

import rx.Observable;

public class QuickRegisterModelImpl implements QuickRegisterModel {
    public static QuickRegisterModelImpl instance;

    /**
     * Creates the shared instance on the first call that finds it null, then returns that same
     * object on later calls.
     */
    public static QuickRegisterModelImpl getInstance() {
        if (instance == null) {
            synchronized (QuickRegisterModelImpl.class) {
                instance = new QuickRegisterModelImpl();
            }
        }
        return instance;
    }

    @Override
    public Observable<UnilifeTotalResult<QuickCountBean>> quickCountRegister(String url,QuickRegisterBody quickRegisterBody) {
        // Only the name, id card and mobile are read from the body and passed as three separate
        // arguments. Other fields the body may hold are not sent.
        return RetrofitFactory.getInstance().getCustomHaierAPi(url)
                .quickCountRegister(quickRegisterBody.getName(), quickRegisterBody.getIdCard(), quickRegisterBody.getMobile());
    }

    @Override
    public Observable<UnilifeTotalResult<String>> updateEnginnerCount(String url,UpdateCountBody updateCountBody) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url)
                .updateEngineerCount(updateCountBody);
    }

    @Override
    public Observable<UnilifeTotalResult<QuickTokenBean>> checkQuickToken(String url,String quickToken) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(url)
                .checkQucikToken(quickToken);
    }
}
