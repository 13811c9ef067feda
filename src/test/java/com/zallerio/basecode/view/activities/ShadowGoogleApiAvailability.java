package com.zallerio.basecode.view.activities;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for a device that has an up-to-date Play services app: the simulated device has
 * none, so the real GoogleApiAvailability answers SERVICE_MISSING and the splash screen stops at
 * Google's error dialog. Use with
 * {@code @Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")}.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    /**
     * Both overloads answer SUCCESS, so the splash screen goes on whichever one it calls. The
     * shadow only applies when gms.common is among the instrumented packages.
     */
    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
