/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), which no registry
 * here serves: a plain stand-in that lets the branch screens run. It keeps what is put on the
 * map and draws nothing; only the members the app calls are here.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
