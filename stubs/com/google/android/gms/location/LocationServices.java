// Stand-in for Google Play services' LocationServices (the fused location provider), which works
// only through the Play services app on a phone. It hands on to Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
