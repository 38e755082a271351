// Stands in for the ads service behind AdView (Google Mobile Ads): loadAd loads nothing, so no ad threads, web views or network.
package com.selrivik.stubs.shadows;

import com.google.android.gms.ads.AdRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * AdView's public methods are bridges to its package-private superclass BaseAdView, so the
 * shadow is on BaseAdView. The real loadAd needs the device service (it throws at once when the
 * manifest lacks the com.google.android.gms.version meta-data). Here it does nothing; the view
 * stays empty. resume, pause and destroy stay real (they do nothing without a loaded ad).
 */
@Implements(className = "com.google.android.gms.ads.BaseAdView")
public class ShadowBaseAdView extends ShadowViewGroup {

    /**
     * No AdListener callback ever follows, unlike the real loadAd.
     */
    @Implementation
    protected void loadAd(AdRequest adRequest) {
    }
}
