/* Stand-in for the AMap track SDK (com.amap.api.track): callbacks of track queries (terminal creation). Not the vendor's code. */
package com.amap.api.track;

import com.amap.api.track.query.model.AddTerminalResponse;

public interface OnTrackListener {
    void onCreateTerminalCallback(AddTerminalResponse response);
}
