package com.valvirix.mobilebank.ui.branches.around;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The balloon of a branch marker: the branch's name, address and distance, kept per marker in
 * that order.
 */
public class BalloonInfoWindowAdapter {

    private final LayoutInflater inflater;
    private final HashMap<Marker, ArrayList<String>> markerInfo;

    public BalloonInfoWindowAdapter(LayoutInflater inflater, HashMap<Marker, ArrayList<String>> markerInfo) {
        this.inflater = inflater;
        this.markerInfo = markerInfo;
    }

    public View createView(Marker marker) {
        View view = inflater.inflate(R.layout.balloon_branch_info, null);
        ArrayList<String> info = markerInfo.get(marker);
        if (info != null) {
            ((TextView) view.findViewById(R.id.balloon_branch_name)).setText(info.get(0));
            ((TextView) view.findViewById(R.id.balloon_branch_address)).setText(info.get(1));
            ((TextView) view.findViewById(R.id.balloon_branch_distance)).setText(info.get(2));
        }
        return view;
    }
}
