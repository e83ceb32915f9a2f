/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): a group of frames a page opens, shown one at a time. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

import java.util.List;

public interface FrameGroup {

    PageListener getPageListener();

    void loadFrames(List<APIParams> frames);

    void setDefaultIndex(int index);

    void setGroupName(String name);

    void setIndex(int index, boolean scroll, boolean fromCache);

    void setPageListener(PageListener listener);

    void setPreload(int count);

    void setScrollEnabled(boolean enabled);
}
