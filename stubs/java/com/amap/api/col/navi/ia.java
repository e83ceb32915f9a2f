/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the navigation page's map view (chosen when the page plans online). Not the vendor's code. */
package com.amap.api.col.navi;

import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.view.AbstractNaviView;

public class ia extends AbstractNaviView {

    public ia(AmapRouteActivity activity) {
        super(activity);
    }
}
