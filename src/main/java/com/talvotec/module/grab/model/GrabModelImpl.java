/*
 * Gives grab operations one shared instance, and each call goes through the RetrofitFactory API
 * for a base address the caller passes in. grabSingle sends a GrabBody and returns a String
 * result. grabList sends a GrabGetOneBody and returns GrabOrderBean records. Both return
 * unsubscribed Observables and leave result handling to the caller.
 */
package com.talvotec.module.grab.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.List;

import rx.Observable;

public class GrabModelImpl implements GrabModel {

    public static GrabModelImpl instance;

    /**
     * Creates the instance on the first call and returns that stored instance on later calls.
     */
    public static GrabModelImpl getInstance() {
        if (instance == null) {
            synchronized (GrabModelImpl.class) {
                instance = new GrabModelImpl();
            }
        }
        return instance;
    }


    @Override
    public Observable<UnilifeTotalResult<String>> grabSingle(String base, GrabBody grabBody) {
        // The base comes from the caller, so the same method can target different endpoints.
        return RetrofitFactory.getInstance().getCustomHaierAPi(base).grabSingle(grabBody);
    }

    @Override
    public Observable<UnilifeTotalResult<List<GrabOrderBean>>> grabList(String base,GrabGetOneBody body) {
        return RetrofitFactory.getInstance().getCustomHaierAPi(base).grabList(body);
    }

}
