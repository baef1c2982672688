// Stand-in for Google Play services, which this phone doesn't have.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context)
            throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        // Always throws; the real client returns the advertising ID info.
        throw new GooglePlayServicesNotAvailableException(1);
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
