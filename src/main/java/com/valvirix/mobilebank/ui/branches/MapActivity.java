package com.valvirix.mobilebank.ui.branches;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.ClientProfile;
import app.ui2.ToolbarActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valvirix.tosenew.R;

/**
 * One branch ("branch_class") on the map, with its name and address.
 */
public class MapActivity extends ToolbarActivity implements OnMapReadyCallback {

    private ClientProfile branch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_branch_map, (ViewGroup) findViewById(R.id.master_fragment_placeholder));
        branch = (ClientProfile) getIntent().getSerializableExtra("branch_class");
        ((TextView) findViewById(R.id.map_branch_name)).setText(branch.getLastName());
        ((TextView) findViewById(R.id.map_branch_address)).setText(branch.getBirthDate());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.branch_map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        LatLng position = new LatLng(Double.parseDouble(branch.getLatitude()), Double.parseDouble(branch.getLongitude()));
        map.addMarker(new MarkerOptions().position(position).title(branch.getLastName()));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
    }

    @Override
    protected boolean isSessionActive() {
        return false;
    }
}
