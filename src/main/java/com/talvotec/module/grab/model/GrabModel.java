package com.talvotec.module.grab.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.grab.body.GrabBody;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.List;

import rx.Observable;

/**
 * Grabbing orders; base is the base URL of the API.
 */
public interface GrabModel {
    //抢单
    Observable<UnilifeTotalResult<String>> grabSingle(String base, GrabBody grabBody);

    //获取可抢工单列表
    Observable<UnilifeTotalResult<List<GrabOrderBean>>> grabList(String base, GrabGetOneBody body);
}
