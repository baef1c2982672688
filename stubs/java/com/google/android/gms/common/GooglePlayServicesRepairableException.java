// Stand-in for Google Play services, which this phone doesn't have.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
