/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), which no registry
 * here serves: a plain stand-in that lets the branch screens run. It keeps what is put on the
 * map and draws nothing; only the members the app calls are here.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private List<LatLng> points;

    public Polygon(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
