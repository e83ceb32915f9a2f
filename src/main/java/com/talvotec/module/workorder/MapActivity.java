/*
 * Keeps one chosen point and its address in fields, shows the point as a single marker, and
 * returns both when confirm is pressed. A single location fix moves the marker and starts an
 * asynchronous reverse geocode, whose answer reaches setAddress through onRegeocodeSearched. A
 * search result instead moves the marker and sets the address from the tip's own text, with no
 * geocode. setAddress alone fills address and allAddress, and while address is empty confirm only
 * shows a toast.
 */
package com.talvotec.module.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talvotec.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks an address on the map: it starts at the current location, a search (POISearchActivity)
 * moves the point, and the point is turned into an address by reverse geocoding. Confirming
 * returns "address" (street and number), "all_address" (province-city-district) and the point as
 * "lat" and "lon".
 */
public class MapActivity extends Activity implements View.OnClickListener, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener {
    private static final int SEARCH_CODE = 1;
    /**
     * Each group is optional and lazy: group 1 runs to the first 省 or 自治区, group 2 from there to
     * the next 市, and group 3 from there to the next 区 or 县; a group whose character is absent
     * stays null.
     */
    private static final Pattern REGION = Pattern.compile("^(.*?(?:省|自治区))?(.*?市)?(.*?[区县])?");

    TextureMapView mapView;
    TextView return_tv;
    TextView search_tv;
    TextView address_tv;
    Button sure_btn;
    private AMap aMap;
    private Marker marker;
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * Set from the location fix and passed to the search as "city"; it stays null if locating
     * failed.
     */
    private String city;
    private String key;
    private String address;
    private String allAddress;
    /**
     * Written only by moveTo, so confirm returns the marker's position.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        return_tv = (TextView) findViewById(R.id.head_return);
        search_tv = (TextView) findViewById(R.id.map_search);
        address_tv = (TextView) findViewById(R.id.map_address);
        sure_btn = (Button) findViewById(R.id.map_sure);
        return_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // The map view needs onCreate with the saved state before getMap; the later lifecycle
        // methods forward the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only one fix is requested, so afterwards the marker moves only through search results.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_return:
                finish();
                break;
            case R.id.map_search:
                Intent intent = new Intent(this, POISearchActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("key", key);
                startActivityForResult(intent, SEARCH_CODE);
                break;
            case R.id.map_sure:
                // address is filled only by setAddress, so confirming before any result just shows
                // the toast.
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("address", address);
                data.putExtra("all_address", allAddress);
                data.putExtra("lat", latitude);
                data.putExtra("lon", longitude);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or a non-zero error code shows a toast and leaves marker, city and
        // address as they were.
        if (location != null && location.getErrorCode() == 0) {
            city = location.getCity();
            moveTo(location.getLatitude(), location.getLongitude());
            // The marker moves now; the address arrives later from the asynchronous reverse
            // geocode.
            regeocode(location.getLatitude(), location.getLongitude());
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 with a non-empty formatted address is used; otherwise the previous
        // address stays.
        if (code == 1000 && result != null && result.getRegeocodeAddress() != null
                && !TextUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress())) {
            setAddress(result.getRegeocodeAddress().getFormatAddress());
        } else {
            Toast.makeText(this, "地址解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_CODE && resultCode == RESULT_OK && data != null) {
            key = data.getStringExtra("key");
            String text = data.getStringExtra("address");
            String district = data.getStringExtra("district");
            // An empty address text falls back to the keyword; with both empty nothing changes,
            // not even the marker.
            if (TextUtils.isEmpty(text)) {
                text = key;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // For example, district "西湖区" with text "文三路100号" gives "西湖区文三路100号", which still has
            // no province or city, so setAddress keeps it whole in both fields.
            if (!hasRegion(text) && !TextUtils.isEmpty(district)) {
                text = district + text;
            }
            // Missing lat or lon extras read as 0.
            moveTo(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
            setAddress(text);
        }
    }

    /**
     * The first call adds the only marker and later calls move it; the camera recentres without
     * changing zoom.
     */
    private void moveTo(double lat, double lon) {
        latitude = lat;
        longitude = lon;
        LatLng latLng = new LatLng(lat, lon);
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(latLng).title("选择的位置"));
        } else {
            marker.setPosition(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Asks for the address within a radius of 200 around a point in AMap coordinates; the call
     * returns at once and the answer comes to onRegeocodeSearched.
     */
    private void regeocode(double lat, double lon) {
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lon), 200, GeocodeSearch.AMAP));
    }

    /** Whether the text starts with a province or a city (a district alone, e.g. "文三小区", is no region). */
    private static boolean hasRegion(String text) {
        Matcher m = REGION.matcher(text);
        // find() always succeeds, since every group may match nothing at the start, so the result
        // rests only on group 1 or 2 being non-null.
        return m.find() && (m.group(1) != null || m.group(2) != null);
    }

    /**
     * Splits a full address into its province-city-district part and the rest, e.g.
     * "浙江省杭州市西湖区文三路100号" gives "浙江省-杭州市-西湖区" and "文三路100号". A city without a
     * province stands for both; an address without a region part is kept whole in both.
     */
    private void setAddress(String text) {
        Matcher m = REGION.matcher(text);
        // hasRegion uses its own matcher, so m still needs its own find() before its groups can be
        // read.
        if (hasRegion(text) && m.find()) {
            String province = m.group(1) == null ? "" : m.group(1);
            String cityName = m.group(2) == null ? "" : m.group(2);
            String district = m.group(3) == null ? "" : m.group(3);
            // For "杭州市西湖区文三路100号" group 1 is null, so allAddress becomes "杭州市-杭州市-西湖区" and address
            // "文三路100号".
            if (province.isEmpty()) {
                province = cityName;
            }
            allAddress = province + "-" + cityName + "-" + district;
            // m.end() marks the end of the region part; for "杭州市" alone the rest is empty, so
            // address is the whole text and allAddress is "杭州市-杭州市-".
            address = text.substring(m.end());
            if (address.isEmpty()) {
                address = text;
            }
        } else {
            allAddress = text;
            address = text;
        }
        address_tv.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view relies on each of these forwarded lifecycle calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
        mapView.onDestroy();
    }
}
