// Stand-in for Google Play services' FusedLocationProviderClient: the last known fix, updates and
// their removal come from Android's own LocationManager, each answered with a real Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any provider holds, or null when there is none. */
    public Task<Location> getLastLocation() {
        Location last = null;
        // Only enabled providers' last fixes count here, with the newest by fix time winning,
        // unlike Play services, which answers from its own fused provider.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime()))
                last = l;
        }
        return Tasks.forResult(last);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        callback.listener = location -> callback.onLocationResult(new LocationResult(location));
        manager.requestLocationUpdates(request.provider(), request.interval, 0, callback.listener, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        if (callback.listener != null)
            manager.removeUpdates(callback.listener);
        return Tasks.forResult(null);
    }
}
