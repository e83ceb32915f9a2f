/*
 * Lays out a pager of frames from attributes gathered by setter calls, building everything when
 * the view is first attached to a window. Setters store values in a shared ParamsBuilder.
 * createContent turns them into FrameGroupParams, sized against the owning PageWindow's config,
 * then applies name, scrolling, rect and params, registers the group under its name and
 * initializes pages. loadFrames adds a "frames" array to the same builder, rebuilds the params
 * from everything stored so far, and shows the frames. Selection changes are passed on to the
 * PageListener.
 */
package com.uzmap.pkg.frame;

import android.content.Context;

import com.apicloud.deepengine.apiadapt.APIParams;
import com.apicloud.deepengine.apiadapt.FrameGroup;
import com.apicloud.deepengine.apiadapt.PageListener;
import com.uzmap.pkg.common.layout.LayoutHelper;
import com.uzmap.pkg.common.widget.PagerView;
import com.uzmap.pkg.uzcore.FrameGroupPager;
import com.uzmap.pkg.uzcore.config.WindowConfig;
import com.uzmap.pkg.uzcore.external.ParamsBuilder;
import com.uzmap.pkg.uzcore.uzmodule.params.FrameGroupParams;
import com.uzmap.pkg.uzcore.window.PageWindow;

import java.util.List;

import org.json.JSONArray;

public class FrameGroupView extends FrameGroupPager implements FrameGroup {
    
    /**
     * Keeps createContent to one run, so a detach and re-attach does not register the group or
     * initialize pages a second time.
     */
    private boolean initialized = false;
    
    private PageWindow owner;
    
    /**
     * Shared store read by both createContent and loadFrames, so attributes set earlier also shape
     * the frames shown later.
     */
    private ParamsBuilder attrs;
    
    private PageListener pageListener;
    
    public FrameGroupView(Context context, PageWindow parent) {
        super(context, parent);
        owner = parent;
        attrs = new ParamsBuilder();
    }
    
    // Applies the collected group attributes; runs only once.
    private void createContent() {
        if (initialized) {
            return;
        }
        initialized = true;

        WindowConfig config = owner.getConfig();

        FrameGroupParams layout = new FrameGroupParams(attrs.build());
        layout.setBaseUrl(owner.getBaseUrl());
        // Metrics plus the window's width and height let sizes and the rect resolve against the
        // owner window.
        layout.applyMetrics(config.metrics, config.getWidth(), config.getHeight());

        setName(layout.name);
        setScrollEnabled(layout.scrollEnabled);

        // With no rect given, the view keeps whatever layout params its parent assigned.
        if(layout.hasRect()){
            LayoutHelper.applyRect(this,layout.getRect(config));
        }
        
        applyParams(layout);

        owner.register(layout.name, this);

        initPages();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createContent();
    }

    @Override
    public PageListener getPageListener() {
        return pageListener;
    }
    
    @Override
    public void loadFrames(List<APIParams> frames) {
        // A null or empty list returns at once and leaves attrs and the page-change listener as
        // they were.
        if (frames == null || frames.size() == 0) {
            return;
        }
        JSONArray ary = new JSONArray();
        for (APIParams params: frames) {
            ary.put(params.asJSONObject());
        }
        attrs.put("frames", ary);
        
        WindowConfig config = owner.getConfig();

        FrameGroupParams layout = new FrameGroupParams(attrs.build());
        layout.setBaseUrl(owner.getBaseUrl());
        layout.applyMetrics(config.metrics, config.getWidth(), config.getHeight());
        
        // The listener reads pageListener when a selection happens, not when it is installed, so
        // setPageListener still takes effect if called after loadFrames.
        setOnPageChangeListener(new PagerView.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    // The frame name is looked up by the selected position, so position 2 reports
                    // the frameName of the third frame's params.
                    pageListener.onPageSelected(position, getFrameParams(position).frameName);
                }
            }
            
        });
        
        showFrames(layout);
    }
    
    @Override
    public void setDefaultIndex(int index) {
        // Only recorded here and read on the next build; setIndex is the call that changes the
        // page at once.
        attrs.put("index", index);
    }

    @Override
    public void setGroupName(String name) {
        attrs.put("name", name);
    }

    @Override
    public void setIndex(int index, boolean scroll, boolean fromCache) {
        selectPage(index, scroll, fromCache);
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setPreload(int count) {
        attrs.put("preload", count);
    }
    
    @Override
    public void setScrollEnabled(boolean enabled) {
        // Applies to the pager now and is also recorded, so a later build from attrs keeps the
        // same value.
        super.setScrollEnabled(enabled);
        attrs.put("scrollEnabled", enabled);
    }

}
