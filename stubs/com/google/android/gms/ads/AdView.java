// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner view that
// shows no ad. A tap on it stands for the user leaving the app through the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Unlike the real AdView, clicks fire this.
        if (listener != null) listener.onAdLeftApplication();
        return true;
    }
}
