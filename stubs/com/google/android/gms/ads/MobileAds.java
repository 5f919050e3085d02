// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: its entry point, with
// only the members that WordCardJP calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {
    private static final Map<Context, RewardedVideoAd> rewardedVideoAds = new WeakHashMap<>();

    /**
     * Empty, unlike the real SDK initialization.
     */
    public static void initialize(Context context) {
    }

    /** One rewarded video a context, as each call with the same context gets the same one. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd ad = rewardedVideoAds.get(context);
        if (ad == null) {
            ad = new RewardedVideoAd();
            rewardedVideoAds.put(context, ad);
        }
        return ad;
    }
}
