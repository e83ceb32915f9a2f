/* Stand-in for the AMap track SDK (com.amap.api.track): creates terminals and starts tracking locally, answering on the main looper; no track is uploaded. Not the vendor's code. */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;

public class AMapTrackClient {

    /** Track service started. */
    public static final int START_TRACK_SUCCEED = 2005;
    /** Track service was already running. */
    public static final int START_TRACK_ALREADY_STARTED = 2006;
    /** Gathering started. */
    public static final int START_GATHER_SUCCEED = 2010;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private boolean tracking;

    public AMapTrackClient(Context context) {
    }

    public void setInterval(int gatherIntervalSeconds, int packIntervalSeconds) {
        this.gatherInterval = gatherIntervalSeconds;
        this.packInterval = packIntervalSeconds;
    }

    /** A named terminal gets an id made from its name and service; an empty name is refused. */
    public void addTerminal(final AddTerminalRequest request, final OnTrackListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String name = request == null ? null : request.getTerminal();
                AddTerminalResponse response;
                if (name == null || name.trim().isEmpty()) {
                    response = new AddTerminalResponse(0, "terminal name is empty");
                } else {
                    long id = ((name.trim() + "@" + request.getServiceId()).hashCode() & 0x7fffffffL) + 1;
                    response = new AddTerminalResponse(id, null);
                }
                if (listener != null) {
                    listener.onCreateTerminalCallback(response);
                }
            }
        });
    }

    public void startTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int code = tracking ? START_TRACK_ALREADY_STARTED : START_TRACK_SUCCEED;
        tracking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartTrackCallback(code, code == START_TRACK_SUCCEED ? "track started" : "track already started");
                }
            }
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartGatherCallback(START_GATHER_SUCCEED, "gather started");
                }
            }
        });
    }
}
