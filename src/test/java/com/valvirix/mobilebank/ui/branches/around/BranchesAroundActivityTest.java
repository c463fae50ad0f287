package com.valvirix.mobilebank.ui.branches.around;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Nearby branches of the shipped list: Vanak Square, 1.5 km away, is found within 2 km of the phone, not within the first 1 km; on the map, the camera turns with the phone. */
@RunWith(RobolectricTestRunner.class)
public class BranchesAroundActivityTest {

    @Test
    public void aBranchIsListedOnceTheChosenDistanceReachesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(compass);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        BranchesAroundActivity around = Robolectric.buildActivity(BranchesAroundActivity.class).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7440);
        here.setLongitude(51.4101);
        shadowOf(locations).simulateLocation(here);
        Accounts.idle();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{0, 0, 0}).build());
        Accounts.idle();
        assertEquals(around.getString(R.string.branch_finder_branch_not_found_in_distance_error_message), ShadowToast.getTextOfLatestToast());

        ((EditText) around.findViewById(R.id.distance)).setText("2000");
        around.findViewById(R.id.search_btn).performClick();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{0, 0, 0}).build());
        assertEquals("Vanak Square", Accounts.text(around.findViewById(R.id.branch_name_txt)).trim());

        around.findViewById(R.id.mapToggleButton).performClick();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0, 0, -0.3826834f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0, 0, -0.7071068f}).build());
        Accounts.idle();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) around.getSupportFragmentManager().findFragmentById(R.id.back_map)).getMapAsync(m -> map[0] = m);
        float declination = new GeomagneticField(35.7440f, 51.4101f, 0, System.currentTimeMillis()).getDeclination();
        assertEquals(90 + declination, map[0].getCameraPosition().bearing, 0.01);
    }
}
