// Stand-in for the mobile ads SDK's AdListener (no ad network here): told when an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
