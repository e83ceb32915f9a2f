/* Stand-in for the AMap map SDK (com.amap.api.maps): the map model: markers, lines, camera, traffic layer and settings; nothing is drawn. Not the vendor's code. */
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private float zoom = 10f;
    private boolean trafficEnabled;
    private MyTrafficStyle trafficStyle;
    private OnCameraChangeListener cameraChangeListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A zoom step, or a move that fits the given bounds (the largest zoom whose view spans them). */
    public void animateCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double span = Math.max(update.bounds.latitudeSpan(), update.bounds.longitudeSpan());
            // At zoom z the map shows about 360 / 2^z degrees.
            zoom = span <= 0 ? MAX_ZOOM : (float) Math.floor(Math.log(360 / span) / Math.log(2));
        } else {
            zoom += update.zoomDelta;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(zoom));
        }
    }

    /** The same change as animateCamera, at once; nothing is drawn, so the two differ in nothing here. */
    public void moveCamera(CameraUpdate update) {
        animateCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyTrafficStyle(MyTrafficStyle style) {
        this.trafficStyle = style;
    }
}
