/* Stand-in for a part of the test host (Robolectric's TabActivity shadow): getTabHost() hands out the
 * TabHost of the activity's own layout, as the phone does, instead of a new empty one. Tabs are kept
 * by Robolectric's TabHost shadow; their activities are opened by the tests. Not Robolectric's code. */
package com.talvotec;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TabActivity.class)
public class LayoutTabActivityShadow extends ShadowTabActivity {

    @RealObject
    private TabActivity activity;

    @Implementation
    @Override
    protected TabHost getTabHost() {
        return reflector(TabActivityReflector.class, activity).getTabHost();
    }

    @ForType(TabActivity.class)
    interface TabActivityReflector {
        @Direct
        TabHost getTabHost();
    }
}
