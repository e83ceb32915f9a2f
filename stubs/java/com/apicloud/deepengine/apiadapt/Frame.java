/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): a frame a page opens, set up through its attributes. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

public interface Frame {

    void setAllowEdit(boolean allowEdit);

    void setAvm(boolean enable);

    void setBounces(boolean enabled);

    void setCustomRefreshHeader(String name);

    void setData(String data);

    void setHScrollBarEnabled(boolean scrollBarEnabled);

    void setHeaders(APIParams headers);

    void setHistoryGestureEnabled(boolean enabled);

    void setName(String name);

    void setOverScrollMode(String scrollMode);

    void setPageParam(APIParams params);

    void setProgress(APIParams progress);

    void setReload(boolean reload);

    void setScaleEnabled(boolean enabled);

    void setUrl(String url);

    void setVScrollBarEnabled(boolean scrollBarEnabled);
}
