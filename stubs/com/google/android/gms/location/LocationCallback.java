// Stand-in for Google Play services' LocationCallback: the app's subclass gets each fix.
package com.google.android.gms.location;

import android.location.LocationListener;

public abstract class LocationCallback {
    /**
     * Not in the Play services class; the stub client keeps each callback's listener here so
     * removal can find it.
     */
    LocationListener listener;

    public void onLocationResult(LocationResult result) {
    }
}
