// Stand-in for Google Play services' ConnectionResult (only passed around).
package com.google.android.gms.common;

public class ConnectionResult {
}
