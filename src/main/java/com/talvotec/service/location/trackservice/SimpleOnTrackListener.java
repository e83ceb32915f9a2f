package com.talvotec.service.location.trackservice;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.query.model.AddTerminalResponse;

/**
 * An OnTrackListener that ignores every callback; subclasses override the ones they need.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {

    }
}
