/*
 * Binds VideoListActivity's title, divider view, two lists and two radio buttons from a root view,
 * and sends clicks on both radio buttons and the back view to the activity's onViewClicked. The
 * clickable views are kept in private fields so that unbind can remove their listeners. unbind
 * must be called once after construction and throws if called again.
 */
package com.talvotec.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

@SuppressWarnings("ALL")
public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    private View view191f;
    private View view1921;
    private View view19ab;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        // Searches the window's decor view, so setContentView must already have run;
        // VideoListActivity calls ButterKnife.bind right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
        this.target = target;

        View view;
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // Bound as a plain View with no cast, so a widget of any type with this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.uploadList = Utils.findRequiredViewAsType(source, R.id.upload_list, "field 'uploadList'", ListView.class);
        target.uploadNote = Utils.findRequiredViewAsType(source, R.id.upload_note, "field 'uploadNote'", ListView.class);
        view = Utils.findRequiredView(source, R.id.radio01, "field 'radio01' and method 'onViewClicked'");
        target.radio01 = Utils.castView(view, R.id.radio01, "field 'radio01'", RadioButton.class);
        view191f = view;
        // Radio clicks reach onViewClicked through this listener. It is also what
        // radio01.performClick in onCreate triggers to load the first tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio02, "field 'radio02' and method 'onViewClicked'");
        target.radio02 = Utils.castView(view, R.id.radio02, "field 'radio02'", RadioButton.class);
        view1921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back has no activity field; only its listener is kept, so that unbind can clear it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view19ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;
        target.view = null;
        target.uploadList = null;
        target.uploadNote = null;
        target.radio01 = null;
        target.radio02 = null;

        view191f.setOnClickListener(null);
        view191f = null;
        view1921.setOnClickListener(null);
        view1921 = null;
        view19ab.setOnClickListener(null);
        view19ab = null;
    }
}
