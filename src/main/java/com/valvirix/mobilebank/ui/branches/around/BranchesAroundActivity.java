/*
 * Finds bank branches within a chosen radius of the device's location and shows them either in a
 * NearbyView or as markers on a Google Map. onCreate wires the radius controls and the map toggle,
 * starts a delayed fallback to the last known location, and registers a rotation-vector sensor and
 * an orientation sensor; onResume starts location updates. Each fix sets userLocation and the
 * magnetic declination. Orientation events then load the branch list once, filter it by distance
 * into nearbyBranches and hand it to updateResults, which draws the active view. In map mode,
 * rotation-vector events turn the camera and redraw a heading wedge. Radius and mode changes only
 * set flags that force the next orientation event to rebuild.
 */
package com.valvirix.mobilebank.ui.branches.around;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.config.AppConfig;
import app.model.ClientProfile;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;


/**
 * Registers itself as the location listener and as the map-ready callback, so fixes arrive in
 * onLocationChanged and the GoogleMap in onMapReady.
 */
public class BranchesAroundActivity extends ToolbarActivity implements LocationListener, OnMapReadyCallback {

    /**
     * Static, so every instance of the activity shares the last assigned SensorManager.
     */
    private static SensorManager sensorManager;
    /**
     * Static cache of all branches: once loaded it is reused by later instances and never reloaded
     * while it is non-null.
     */
    private static List<ClientProfile> branches;
    private Circle searchCircle;
    /**
     * Azimuth in degrees from the orientation sensor, used to turn absolute bearings into angles
     * relative to where the device faces.
     */
    private float bearing;
    private Location userLocation;
    private NearbyView nearbyView;
    private float lastAzimuth;
    private Circle directionCircle;
    private SupportMapFragment mapFragment;
    private boolean mapVisible;
    private GoogleMap map;
    /**
     * When true, the next orientation event or search rebuilds nearbyBranches and the map is
     * redrawn; in this file only showMapResults clears it.
     */
    private boolean needsRefresh = true;
    private LocationManager locationManager;
    private boolean mapMode;
    private ToggleButton mapToggle;
    private ComboSeekBar distanceSeekBar;
    private int markerIconRes;
    private Bitmap markerBitmap;
    private boolean markerIconReady;
    /**
     * Maps each map marker to its popup text in the order name, address, distance; it is rebuilt
     * with every map redraw.
     */
    private HashMap<Marker, ArrayList<String>> markerInfo;
    private FrameLayout rootLayout;
    private RelativeLayout inflatedLayout;
    /**
     * Only slot 4 is used, to hold the heading wedge; a null there means the wedge and its centre
     * circle must be added again.
     */
    private final Polygon[] directionPolygons = new Polygon[5];
    private TextView branchNameView;
    private TextView branchAddressView;
    /**
     * Reset to 0 by every search so the next orientation event rebuilds the results even if the
     * azimuth has not changed.
     */
    private int sensorUpdateCount;
    private final AlertDialog.Builder dialogBuilder = null;
    private final AlertDialog dialog = null;
    private EditText distanceEdit;
    /**
     * Set by each search so that, if no location exists yet, the next orientation event dismisses
     * the progress dialog and shows one "location not available" toast.
     */
    private boolean pendingLocationRequest;
    private Sensor orientationSensor;
    private Sensor rotationSensor;
    private boolean gpsEnabled;
    private boolean networkEnabled;
    /**
     * Magnetic declination at the latest fix, added to the rotation-vector azimuth to turn
     * magnetic north into true north.
     */
    private float declination;
    /**
     * Search radius in metres; the default of 1000 matches seek bar position 1.
     */
    private int searchRadius = 1000;
    /**
     * Allows the "no branch in range" toast only once per search; updateResults clears it after
     * showing the empty result.
     */
    private boolean searchPending = true;
    /**
     * Set by the first fix so that the delayed fallback task does not overwrite the location with
     * a last known one.
     */
    private boolean locationReceived;
    /**
     * Raw list of HashMaps with String values, one per branch inside the radius, built by
     * buildNearbyList.
     */
    private LinkedList nearbyBranches;
    private final LinearLayout headerLayout = null;

    /**
     * Picks the marker drawable from the AppConfig flags, and the first matching branch wins; if
     * no flag matches, markerIconRes stays 0.
     */
    public BranchesAroundActivity() {
        if (AppConfig.isBank017()) {
            markerIconRes = R.drawable.ic_marker_bmi;
        } else if (AppConfig.isBank011()) {
            markerIconRes = R.drawable.ic_marker_bim;
        } else if (AppConfig.isBank019()) {
            markerIconRes = R.drawable.ic_marker_bsi;
        } else if (AppConfig.isBank020()) {
            markerIconRes = R.drawable.ic_marker_bst;
        } else if (AppConfig.isDefaultMarkerFlavor()) {
            markerIconRes = R.drawable.ic_marker;
        } else if (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) {
            markerIconRes = R.drawable.bank_logo;
        }
    }

    /**
     * Always reports false to the ToolbarActivity base.
     */
    @Override
    public boolean isSessionActive() {
        return false;
    }

    /**
     * Follows the rotation-vector sensor to keep the map camera and the heading wedge in line with
     * where the device points.
     */
    private SensorEventListener rotationListener = new SensorEventListener() {

        private float[] rotationMatrix;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Events are ignored in list mode, so the map is only turned while it is shown.
            if (!mapMode)
                return;

            float rotationDegrees;

            int sensorType = event.sensor.getType();

            if (sensorType == Sensor.TYPE_ROTATION_VECTOR) {

                // A 16-element array holds the 4x4 form of the rotation matrix, which
                // getOrientation also accepts.
                rotationMatrix = new float[16];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

                float[] anglesInRadian = new float[3];
                SensorManager.getOrientation(rotationMatrix, anglesInRadian);

                // anglesInRadian[0] is the azimuth around the vertical axis; for example 0.5 rad
                // with a declination of 4 gives about 28.6 + 4 = 32.6 degrees.
                rotationDegrees = (float) Math.toDegrees(anglesInRadian[0]) + declination;
                rotateMapCamera(rotationDegrees);
                drawDirectionArea(rotationDegrees);
            }
        }
    };

    /**
     * Drives the search: once a location exists, orientation events refresh the nearby list and
     * results.
     */
    private SensorEventListener orientationListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (userLocation != null) {
                // Runs on the first event after a search reset, or when the azimuth moves by more
                // than 3 degrees; for example, going from 100 to 102 is skipped and going to 104
                // triggers a refresh.
                if (sensorUpdateCount < 1 || Math.abs(lastAzimuth - event.values[0]) > 3) {
                    sensorUpdateCount = 1;

                    // values[0] is the azimuth in degrees; NaN falls back to 0 so that later angle
                    // arithmetic stays finite.
                    bearing = Float.isNaN(event.values[0]) ? 0 : event.values[0];
                    lastAzimuth = event.values[0];

                    // The branch list is loaded lazily here, not in onCreate, so the first load
                    // happens once a location is known.
                    loadBranches();
                    if (needsRefresh) {
                        buildNearbyList();
                    }

                    updateResults();
                }
            } else {
                // Without a location, a pending search is ended with a toast instead of waiting
                // for results.
                if (pendingLocationRequest) {
                    pendingLocationRequest = false;
                    dismissDialog();
                    if (!isDialogShowing()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.branch_finder_location_not_available_now_error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Returns the point reached by moving distance metres from latLng along the compass angle in
     * degrees, using the great-circle destination formula on a spherical Earth.
     */
    private static LatLng offsetLatLng(LatLng latLng, double distance, double angle) {

        // Earth's radius in meters
        double radiusEarth = 6371009;

        // Convert to distance according to angular dimension
        distance /= radiusEarth;

        // Convert Bearing to Radian
        angle = Math.toRadians(angle);

        double lat1 = Math.toRadians(latLng.latitude);
        double lng1 = Math.toRadians(latLng.longitude);

        // With 1000 m north (angle 0), distance becomes about 0.000157 rad, so latitude grows by
        // about 0.009 degrees and longitude stays the same.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distance) + Math.cos(lat1) * Math.sin(distance) * Math.cos(angle));

        double lng2 = lng1 + Math.atan2(Math.sin(angle) * Math.sin(distance) * Math.cos(lat1), Math.cos(distance) - Math.sin(lat1) * Math.sin(lat2));

        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    /**
     * Fetches the branch list from the branch store once; on failure it shows the exception's
     * message and leaves branches null, so the next call tries again.
     */
    private void loadBranches() {

        if (branches == null) {
            try {
                branches = ServiceLocator.getBranchStore().getBranches();
            } catch (ResourceMessageException exception) {
                exception.printStackTrace();
                showMessageRes(exception.getMessageResId());
            }
        }
    }

    /**
     * Adds one map marker for a nearbyBranches entry and records its popup text in markerInfo; it
     * needs markerBitmap and markerInfo to be set up first, which showMapResults does.
     */
    private void addBranchMarker(HashMap data) {

        // Coordinates are stored as strings and are narrowed to float precision before the LatLng
        // is built.
        LatLng point = new LatLng(Double.valueOf((String) data.get("lat")).floatValue(), Double.valueOf((String) data.get("lng")).floatValue());
        String title = String.valueOf(data.get("name"));
        String address = String.valueOf(data.get("address"));
        String tel = String.valueOf(data.get("distance"));
        // The distance string is rounded to whole metres and followed by a fixed suffix; for
        // example, "734.6" becomes 735 plus that suffix.
        tel = Math.round(Double.valueOf(tel)) + "\u0645\u062a\u0631";

        ArrayList<String> info = new ArrayList<>();
        info.add(title);
        info.add(address);
        info.add(tel);

        // Each marker is used as the markerInfo key, so the click handler can look up its text.
        Marker marker = map.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).title(title));
        markerInfo.put(marker, info);
    }

    /**
     * Decodes and scales the marker icon once per activity instance; onCreate clears
     * markerIconReady so that each new instance decodes it again.
     */
    private void loadMarkerIcon() {

        if (markerIconReady)
            return;

        Bitmap originalIcon = BitmapFactory.decodeResource(getResources(), markerIconRes);
        int originalIconSize;

        // Scale the icon relative to the smaller side of the visible view
        if (nearbyView != null) {
            // Uses the shorter side of the measured view, so the icon fits both portrait and
            // landscape.
            originalIconSize = nearbyView.getMeasuredWidth() > nearbyView.getMeasuredHeight() ? nearbyView.getMeasuredHeight() : nearbyView.getMeasuredWidth();
        } else {
            originalIconSize = mapFragment.getView().getMeasuredWidth() > mapFragment.getView().getMeasuredHeight() ? mapFragment.getView().getMeasuredHeight() : mapFragment.getView().getMeasuredWidth();
        }

        // The icon side is 18% of half the shorter side; for example, 1080 px gives 0.18 * 540 =
        // 97 px.
        int scaledIconSize = (int) (0.18 * (originalIconSize / 2.0f));

        // A view that has not been measured yet gives 0, which is replaced by a fixed 70 px.
        scaledIconSize = scaledIconSize == 0 ? 70 : scaledIconSize;

        markerBitmap = Bitmap.createScaledBitmap(originalIcon, scaledIconSize, scaledIconSize, false);
        markerIconReady = true;
    }

    /**
     * Called from every onResume, so location updates are registered again after onStop removed
     * them.
     */
    private void startLocationUpdates() {

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        gpsEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // With both providers off, no updates are requested and only an error message is shown.
        if (!gpsEnabled && !networkEnabled) {
            if (isDialogShowing()) {
                dismissDialog();
            }
            showGpsDisabledError();
        } else {
            if (gpsEnabled) {
                // When GPS is enabled but neither location permission is granted, the method
                // returns here, so the network provider is not registered either.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            }

            // The network provider is registered only while no fix exists yet; minimum time and
            // distance of 0 mean every update is delivered.
            if (networkEnabled && userLocation == null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }
    }

    private void showGpsDisabledError() {
        showMessageRes(R.string.branch_finder_gps_disable_error_message);
    }

    /**
     * Rebuilds nearbyBranches from the cached branches, keeping those within searchRadius of
     * userLocation; both callers only call it when userLocation is non-null.
     */
    private void buildNearbyList() {

        if (branches == null)
            return;

        // A fresh list is built on every call, so branches that drop out of range disappear.
        nearbyBranches = new LinkedList();
        for (int i = 0; i < branches.size(); i++) {

            // Entries whose latitude or longitude cannot be parsed are skipped before any of their
            // fields are copied.
            try {
                Double.parseDouble(branches.get(i).getLatitude());
                Double.parseDouble(branches.get(i).getLongitude());
            } catch (Exception e) {
                System.out.println(0);
                continue;
            }

            double lat = Double.parseDouble(branches.get(i).getLatitude());
            double lng = Double.parseDouble(branches.get(i).getLongitude());

            Location location = new Location("A");
            location.setLatitude(lat);
            location.setLongitude(lng);

            // distanceTo gives the distance in metres, so the comparison uses the same unit as
            // searchRadius.
            if (userLocation.distanceTo(location) <= searchRadius) {
                HashMap nearbyBranch = new HashMap();
                nearbyBranch.put("name", branches.get(i).getLastName());
                nearbyBranch.put("address", branches.get(i).getBirthDate());
                nearbyBranch.put("lat", branches.get(i).getLatitude());
                nearbyBranch.put("lng", branches.get(i).getLongitude());
                nearbyBranch.put("atm", branches.get(i).getEmail());
                nearbyBranch.put("auto", branches.get(i).getAddress());
                nearbyBranch.put("bank_code", branches.get(i).getFirstName());

                // bearingTo returns -180..180, and negatives are moved into 0..360; for example,
                // -90 becomes 270.
                float angle = userLocation.bearingTo(location);

                if (angle < 0)
                    angle = 360 + angle;

                if (bearing < 0)
                    bearing = 360 + bearing;

                // Gives the angle relative to the device heading; for example, bearing 30 and
                // branch angle 270 store -240.
                angle = bearing - angle;

                nearbyBranch.put("angle", "" + angle);
                // Distance as a fraction of the radius; for example, 600 m in a 1000 m search
                // stores 0.6.
                nearbyBranch.put("scale_distance", "" + (userLocation.distanceTo(location) / searchRadius));

                float distance = userLocation.distanceTo(location);

                nearbyBranch.put("distance", "" + distance);

                nearbyBranches.add(nearbyBranch);
            }
        }
    }

    /**
     * Turns the camera to the given true-north bearing, but only between onResume and onPause and
     * after the map is ready.
     */
    private void rotateMapCamera(float degrees) {
        if (mapVisible && map != null) {
            CameraPosition curPlace = CameraPosition.builder(map.getCameraPosition()).bearing(degrees).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(curPlace), null);
        }
    }

    // Draws a wedge pointing in the facing direction, plus a small circle at the user's position
    private void drawDirectionArea(float degrees) {

        // Offsets are in degrees scaled by 1/2775 and are not corrected for latitude; the cosine
        // moves latitude and the sine moves longitude, so 0 degrees points north.
        if (map != null && userLocation != null) {

            double lng = userLocation.getLongitude();
            double lat = userLocation.getLatitude();
            float sweepAngle = 110f;

            ArrayList<LatLng> points;

            // The two side corners lie 2/2775 of a degree (about 0.00072) from the user, 55
            // degrees either side of the heading, because the sweep is 110.
            double latTemp = Math.cos(Math.toRadians(degrees - (sweepAngle / 2))) * 2 / 2775 + lat;
            double lngTemp = Math.sin(Math.toRadians(degrees - (sweepAngle / 2))) * 2 / 2775 + lng;
            double latTemp2 = Math.cos(Math.toRadians(degrees + (sweepAngle / 2))) * 2 / 2775 + lat;
            double lngTemp2 = Math.sin(Math.toRadians(degrees + (sweepAngle / 2))) * 2 / 2775 + lng;

            // The tip lies 4/2775 along the heading and the inner point 2.5/2775; in the order
            // tip, side, inner, side they form an arrow-shaped polygon.
            double reduce = 4;
            double latScale = Math.cos(Math.toRadians(degrees)) * reduce / 2775 + lat;
            double lngScale = Math.sin(Math.toRadians(degrees)) * reduce / 2775 + lng;
            double latScale2 = Math.cos(Math.toRadians(degrees)) * 2.5 / 2775 + lat;
            double lngScale2 = Math.sin(Math.toRadians(degrees)) * 2.5 / 2775 + lng;

            points = new ArrayList<LatLng>();
            points.add(new LatLng(latScale, lngScale));
            points.add(new LatLng(latTemp, lngTemp));
            points.add(new LatLng(latScale2, lngScale2));
            points.add(new LatLng(latTemp2, lngTemp2));

            // If the wedge already exists it is moved instead of re-added, so repeated sensor
            // events do not stack polygons.
            if (this.directionPolygons[4] != null) {

                directionPolygons[4].setPoints(points);
                directionCircle.setCenter(new LatLng(lat, lng));

            } else {

                // On the first draw after a map.clear(), the wedge polygon is created and kept in
                // slot 4.
                Polygon poly = map.addPolygon(new PolygonOptions().addAll(points).fillColor(Color.parseColor("#AA02ACDB")).strokeColor(Color.parseColor("#CC0276DB")).strokeWidth(2));
                this.directionPolygons[4] = poly;

                Location locationb = new Location("B");
                locationb.setLongitude(lngTemp);
                locationb.setLatitude(latTemp);

                // The centre dot's radius is a fifth of the distance from the user to a side
                // corner, so it scales with the wedge.
                CircleOptions options = new CircleOptions().center(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()))
                        .radius(userLocation.distanceTo(locationb) / 5).fillColor(Color.parseColor("#CC0276DB"))
                        .strokeColor(Color.parseColor("#CC0276DB")).strokeWidth(1);
                this.directionCircle = map.addCircle(options);
            }
        }
    }

    /**
     * Redraws the map only while needsRefresh is set: it clears all overlays, draws the search
     * circle, sets up the one-time camera fit and the marker popups, and adds one marker per
     * branch.
     */
    private void showMapResults(LinkedList branches) {

        if (needsRefresh && map != null) {

            // clear() also removes the heading wedge and circle, so slot 4 is nulled next and
            // drawDirectionArea re-creates them.
            map.clear();
            this.directionPolygons[4] = null;

            LatLng latLon = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());

            CircleOptions options = new CircleOptions().center(latLon).radius(searchRadius).fillColor(Color.parseColor("#3002ACDB"))
                    .strokeColor(Color.parseColor("#CC0276DB")).strokeWidth(4);

            this.searchCircle = map.addCircle(options);

            // On the first camera move after a redraw, the camera is fitted to the points
            // searchRadius north, east, south and west of the user.
            map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    LatLng latLon = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(offsetLatLng(latLon, searchRadius, 0))
                            .include(offsetLatLng(latLon, searchRadius, 90))
                            .include(offsetLatLng(latLon, searchRadius, 180))
                            .include(offsetLatLng(latLon, searchRadius, 270))
                            .build();

                    // The listener removes itself before moving the camera, so the fit happens
                    // once and its own move does not trigger it again.
                    map.setOnCameraMoveListener(null);
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                }
            });

            // Each marker click inflates a BalloonInfoWindowAdapter view from markerInfo and shows
            // it in a centred, focusable popup that closes on any touch.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (markerInfo != null) {
                        BalloonInfoWindowAdapter markerAdapter = new BalloonInfoWindowAdapter(getLayoutInflater(), markerInfo);
                        View contentView = markerAdapter.createView(marker);

                        final PopupWindow popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                        popup.showAtLocation(mapFragment.getView(), Gravity.CENTER, 0, 0);

                        contentView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                popup.dismiss();
                                return true;
                            }
                        });
                    }
                    // Returning false lets Google Maps also run its default marker behaviour.
                    return false;
                }
            });

            // The icon must be loaded before the loop, because addBranchMarker builds every marker
            // from markerBitmap.
            if (branches != null) {
                markerInfo = new HashMap<Marker, ArrayList<String>>();
                loadMarkerIcon();
                for (int i = 0; i < branches.size(); i++) {
                    addBranchMarker((HashMap) branches.get(i));
                }
            }

            needsRefresh = false;
        }
    }

    /**
     * Resets all search flags and, when a location exists, rebuilds and shows results at once
     * instead of waiting for the next orientation event.
     */
    private void refreshSearch() {

        needsRefresh = true;
        searchPending = true;
        sensorUpdateCount = 0;
        pendingLocationRequest = true;

        // searchPending was just set, so a progress dialog appears unless one is already showing.
        if (!isDialogShowing() && searchPending)
            showDefaultProgress();

        // Without a location, the flags set above make the orientation listener finish the search
        // later.
        if (userLocation != null) {
            loadBranches();
            if (needsRefresh) {
                buildNearbyList();
            }
            updateResults();
        }
    }

    /**
     * Sends nearbyBranches to the map or the NearbyView according to mapMode, and always ends by
     * dismissing the progress dialog.
     */
    private void updateResults() {

        if (nearbyBranches == null)
            return;

        // Non-empty results are redrawn on every call.
        if (nearbyBranches.size() > 0) {
            if (mapMode)
                showMapResults(nearbyBranches);
            else
                nearbyView.showBranches(bearing, nearbyBranches, branchNameView, branchAddressView, userLocation);
        } else {
            // Empty results are shown and reported only once per search, and only when no dialog
            // is showing.
            if (!isDialogShowing() && searchPending) {
                if (mapMode)
                    showMapResults(nearbyBranches);
                else
                    nearbyView.showBranches(bearing, nearbyBranches, branchNameView, branchAddressView, userLocation);
                searchPending = false;

                Toast.makeText(getApplicationContext(), getString(R.string.branch_finder_branch_not_found_in_distance_error_message), Toast.LENGTH_SHORT).show();
            }
        }

        dismissDialog();
    }

    /**
     * The map arrives asynchronously; until then map is null and every map drawing call is
     * skipped.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
    }

    /**
     * Builds the UI and its listeners, starts the location fallback task, finds the map fragment
     * and NearbyView, and registers both sensors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new FrameLayout(this);
        // The layout is inflated into a FrameLayout created in code, which becomes the content
        // view.
        inflatedLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_branches_nearby, rootLayout, false);
        rootLayout.addView(inflatedLayout, LayoutParams.MATCH_PARENT);
        setContentView(rootLayout);

        distanceSeekBar = findViewById(R.id.combo_seek_bar);
        // These labels match seek bar positions 0 to 7 and the radii set in onItemClick.
        List<String> items = Arrays.asList("500m", "1Km", "2Km", "4Km", "10Km", "25Km", "50Km", "100Km");
        distanceSeekBar.setAdapter(items);

        mapToggle = findViewById(R.id.mapToggleButton);

        mapToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Map mode needs an active network connection; without one the toggle is unchecked
                // and the mode stays unchanged.
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = null;

                if (conMgr != null) {
                    activeNetwork = conMgr.getActiveNetworkInfo();
                }

                if ((activeNetwork == null) || !activeNetwork.isConnected()) {
                    showMessageRes(R.string.branch_finder_no_internet_connection_error_message);
                    mapToggle.setChecked(false);
                    return;
                }

                // Exactly one of the map and the NearbyView is visible, following the toggle
                // state.
                if (mapToggle.isChecked()) {
                    mapMode = true;
                    mapFragment.getView().setVisibility(View.VISIBLE);
                    nearbyView.setVisibility(View.GONE);
                } else {
                    mapMode = false;
                    mapFragment.getView().setVisibility(View.GONE);
                    nearbyView.setVisibility(View.VISIBLE);
                }

                refreshSearch();
            }
        });

        distanceSeekBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 7 map to 500 m up to 100 km, following the label list; any other
                // position returns without starting a search.
                switch (position) {

                    case 0:
                        searchRadius = 500;
                        break;
                    case 1:
                        searchRadius = 1000;
                        break;
                    case 2:
                        searchRadius = 2000;
                        break;
                    case 3:
                        searchRadius = 4000;
                        break;
                    case 4:
                        searchRadius = 10000;
                        break;
                    case 5:
                        searchRadius = 25000;
                        break;
                    case 6:
                        searchRadius = 50000;
                        break;
                    case 7:
                        searchRadius = 100000;
                        break;
                    default:
                        return;
                }

                refreshSearch();
            }
        });

        // Waits the given number of seconds, then falls back to the last known location
        new AsyncTask() {

            final int timeoutSeconds = 4;

            @Override
            protected Object doInBackground(Object... arg0) {
                // The delay comes in as a string argument; for example, "10" sleeps 10 * 1000 ms.
                String second = (String) arg0[0];
                try {
                    Thread.sleep(Integer.valueOf(second) * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                finishLocationWait((Boolean) result);
            }

            @Override
            protected void onPreExecute() {
                showDefaultProgress();
            }

            void finishLocationWait(Boolean result) {
                // The fallback runs only when no fix has arrived and the progress dialog is still
                // up.
                if (!locationReceived && isDialogShowing()) {
                    dismissDialog();

                    if (userLocation == null) {
                        if (gpsEnabled && locationManager != null) {
                            if (ContextCompat.checkSelfPermission(BranchesAroundActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(BranchesAroundActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            // The GPS last known location is read first; a network last known
                            // location read next replaces it, even with null.
                            userLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            Log.e("locas", userLocation + "");
                        }

                        if (networkEnabled && locationManager != null) {
                            userLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }

                        // The toast tells the user either that no location exists or that an
                        // approximate, last known one is in use.
                        if (userLocation == null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.branch_finder_location_not_available_error_message), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.branch_finder_no_exact_location_error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }.execute(String.valueOf(10));

        // Cleared so the marker icon is decoded again for this instance.
        markerIconReady = false;

        // getMapAsync delivers the GoogleMap later through onMapReady.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.back_map);
        mapFragment.getMapAsync(this);
        nearbyView = findViewById(R.id.drawing);

        // mapMode is still false at this point, so the screen opens in list mode.
        if (mapMode) {
            mapFragment.getView().setVisibility(View.VISIBLE);
            nearbyView.setVisibility(View.GONE);
        } else {
            mapFragment.getView().setVisibility(View.GONE);
            nearbyView.setVisibility(View.VISIBLE);
        }

        // The rotation-vector sensor is optional and only its absence is reported; the orientation
        // sensor below drives the search.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null)
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        if (rotationSensor == null) {
            Toast.makeText(this, getString(R.string.branch_finder_rotation_sensor_not_available_error_message), Toast.LENGTH_LONG).show();
        } else {
            sensorManager.registerListener(rotationListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // This call uses sensorManager without the null check made for the rotation sensor.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        if (orientationSensor == null) {
            Log.e("Compass MainActivity", getString(R.string.branch_finder_orientation_sensor_not_available_error_message));
            Toast.makeText(this, "ORIENTATION Sensor not found", Toast.LENGTH_LONG).show();
        } else {
            sensorManager.registerListener(orientationListener, orientationSensor, sensorManager.SENSOR_DELAY_NORMAL);
            Log.i("Compass MainActivity", "Registerered for ORIENTATION Sensor");
        }

        distanceEdit = findViewById(R.id.distance);

        // Tapping the distance field clears it, ready for a new value.
        distanceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceEdit.setText("");
            }
        });

        distanceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Editable value;
                // Only the Done action sets the radius; returning false lets the default editor
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // An empty field falls back to 1000 m and the field is reset to its default
                    // text.
                    if (distanceEdit.getText().length() <= 0) {
                        searchRadius = 1000;
                        distanceEdit.setText("1\u06f0\u06f0\u06f0");
                    } else {
                        value = distanceEdit.getText();
                        // The text must parse as an integer number of metres.
                        searchRadius = Integer.valueOf(value.toString());
                    }

                    // Unlike refreshSearch, these flags only arm the next orientation event to
                    // rebuild the results; nothing is rebuilt here.
                    needsRefresh = true;
                    searchPending = true;
                    sensorUpdateCount = 0;
                    pendingLocationRequest = true;

                    if (!isDialogShowing() && searchPending)
                        showDefaultProgress();
                }
                return false;
            }
        });

        // The field starts with the same default text used for the 1000 m radius.
        distanceEdit.setText("1\u06f0\u06f0\u06f0");

        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable value;
                // Same radius handling as the Done action: an empty field means 1000 m, otherwise
                // the parsed value is used.
                if (distanceEdit.getText().length() <= 0) {
                    searchRadius = 1000;
                    distanceEdit.setText("1\u06f0\u06f0\u06f0");
                } else {
                    value = distanceEdit.getText();
                    searchRadius = Integer.valueOf(value.toString());
                }

                // Arms the next orientation event to rebuild with the new radius, and shows the
                // progress dialog until then.
                needsRefresh = true;
                searchPending = true;
                sensorUpdateCount = 0;
                pendingLocationRequest = true;

                if (!isDialogShowing() && searchPending)
                    showDefaultProgress();
            }
        });

        TextView meterText = findViewById(R.id.meter_txt);
        TextView searchText = findViewById(R.id.search_txt);

        branchNameView = findViewById(R.id.branch_name_txt);
        branchAddressView = findViewById(R.id.branch_address_txt);
    }

    /**
     * Unregisters both sensor listeners and location updates, then closes any open dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (orientationSensor != null) {
            sensorManager.unregisterListener(orientationListener);
        }

        if (rotationSensor != null) {
            sensorManager.unregisterListener(rotationListener);
        }

        if (locationManager != null) {

            // When neither location permission is held, the method returns here, so removeUpdates
            // and the dialog dismissal below are skipped.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            locationManager.removeUpdates(this);
        }

        if (isDialogShowing()) {
            dismissDialog();
        }
    }

    /**
     * The first fix closes the waiting dialog with a success toast; later fixes only update the
     * location.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (isDialogShowing()) {
            dismissDialog();
            Toast.makeText(getApplicationContext(), getString(R.string.branch_finder_access_your_location_successfully), Toast.LENGTH_SHORT).show();
        }

        // Setting locationReceived stops the delayed fallback from replacing this fix with a last
        // known location.
        userLocation = location;
        locationReceived = true;
        // Declination depends on position, altitude and the current time, and is recomputed with
        // every fix.
        declination = new GeomagneticField((float) userLocation.getLatitude(),
                (float) userLocation.getLongitude(), (float) userLocation.getAltitude(),
                System.currentTimeMillis()).getDeclination();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Clearing mapVisible stops rotateMapCamera from moving the camera while the activity is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates restart on every resume, pairing with their removal in onStop.
        startLocationUpdates();
        mapVisible = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Stops location updates when the activity is no longer visible; onResume requests them again.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (locationManager != null) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            locationManager.removeUpdates(this);
        }
    }
}
