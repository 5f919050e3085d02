// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: the reward that a
// watched video grants. WordCardJP reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
