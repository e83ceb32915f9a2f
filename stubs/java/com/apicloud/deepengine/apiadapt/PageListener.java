/* Stand-in for the APICloud engine (com.apicloud.deepengine.apiadapt): told which frame of a group is shown. Not the vendor's code. */
package com.apicloud.deepengine.apiadapt;

public interface PageListener {

    void onPageSelected(int index, String frameName);
}
