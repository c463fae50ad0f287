/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), which no registry
 * here serves: a plain stand-in that lets the branch screens run. It keeps what is put on the
 * map and draws nothing; only the members the app calls are here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where the camera goes: a position, or the bounds to show. */
public final class CameraUpdate {
    final CameraPosition position;
    final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, LatLngBounds bounds) {
        this.position = position;
        this.bounds = bounds;
    }
}
