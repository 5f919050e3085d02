// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: the banner's listener,
// with only the members that WordCardJP calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when a tap on the banner takes the user out of the app. */
    public void onAdLeftApplication() {
    }
}
