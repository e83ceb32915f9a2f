/*
 * Declares the three calls of the quick-register flow. Each call takes the base url to send to and
 * returns an rx Observable that wraps a UnilifeTotalResult.
 */
package com.talvotec.module.pay.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.pay.body.QuickCountBean;
import com.talvotec.module.pay.body.QuickRegisterBody;
import com.talvotec.module.pay.body.QuickTokenBean;
import com.talvotec.module.pay.body.UpdateCountBody;

import rx.Observable;

public interface QuickRegisterModel {
    /**
     * The url chooses the server. The body is not sent whole; the implementation reads only some
     * of its fields.
     */
    Observable<UnilifeTotalResult<QuickCountBean>> quickCountRegister(String url,QuickRegisterBody quickRegisterBody);
    Observable<UnilifeTotalResult<String>> updateEnginnerCount(String url,UpdateCountBody updateCountBody);
    Observable<UnilifeTotalResult<QuickTokenBean>> checkQuickToken(String url,String token);
}
