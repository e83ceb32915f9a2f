/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): the pager of a frame group, one web view per frame. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.common.util.TextUtil;
import com.uzmap.pkg.common.widget.PagerView;
import com.uzmap.pkg.uzcore.uzmodule.params.FrameGroupParams;
import com.uzmap.pkg.uzcore.uzmodule.params.FrameParams;
import com.uzmap.pkg.uzcore.window.PageWindow;

public class FrameGroupPager extends PagerView {

    private final PageWindow window;
    private FrameGroupParams params;

    public FrameGroupPager(Context context, PageWindow window) {
        super(context);
        this.window = window;
    }

    /** The group is known by the name it registers with its window; the pager keeps none. */
    public void setName(String name) {
    }

    public void applyParams(FrameGroupParams params) {
        this.params = params;
    }

    /** Shows the frames of the applied parameters, unless frames are already shown. */
    protected void initPages() {
        if (params != null && getPageCount() == 0 && !params.frames.isEmpty()) {
            showFrames(params);
        }
    }

    public void showFrames(FrameGroupParams params) {
        this.params = params;
        removeAllPages();
        boolean https = window.getConfig().httpsEnable;
        for (FrameParams frame : params.frames) {
            EngineWebView view = ViewFactory.createWebView(getContext(), window, 2, frame.frameName,
                    frame.getHttpsEnable(https));
            view.prepare();
            view.setPageParam(frame.pageParam);
            if (TextUtil.isEmpty(frame.url)) {
                view.loadPage(frame.name, frame.headers);
            } else {
                view.loadContent(frame.name, frame.url);
            }
            addPage(view);
        }
        selectPage(params.index, false, false);
    }

    public void selectPage(int index, boolean scroll, boolean fromCache) {
        setCurrentPage(index);
    }

    public FrameParams getFrameParams(int index) {
        return params.frames.get(index);
    }
}
