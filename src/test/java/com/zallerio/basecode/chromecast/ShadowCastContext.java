package com.zallerio.basecode.chromecast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Test stand-in for Play services' Cast: the simulated device has no Play services, so the real
 * CastContext.getSharedInstance throws (no Cast module to load). This one gives a CastContext with
 * no Cast device connected. Use with
 * {@code @Config(shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")}.
 */
@Implements(CastContext.class)
public class ShadowCastContext {

    /**
     * Every call makes a new shadowed instance, so two calls never return the same object.
     */
    @Implementation
    public static CastContext getSharedInstance(Context context) {
        return Shadow.newInstanceOf(CastContext.class);
    }

    /**
     * Always NOT_CONNECTED, so code under test sees no Cast device.
     */
    @Implementation
    protected int getCastState() {
        return CastState.NOT_CONNECTED;
    }

    /**
     * Listeners are dropped, so no cast state change ever reaches them.
     */
    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
    }

    /** Read by CastButtonFactory when it sets up a MediaRouteButton. */
    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        // EMPTY has no route categories, so it matches no route.
        return MediaRouteSelector.EMPTY;
    }
}
