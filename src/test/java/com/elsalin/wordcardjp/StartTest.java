/*
 * Checks what a start shows: memo cards from slice 0, a banner that stays hidden after a tap until
 * the date kept in dates.txt, and a video button that plays the rewarded video the activity
 * loaded. Several tests call start() more than once so a new activity reads the saved file.
 */
package com.elsalin.wordcardjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ToggleButton;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class StartTest extends MainActivityTestBase {
    @Test
    public void firstRunFallsBackToSliceZeroInMemoMode() {
        // With no saved state, the deal is slice 0 in memo mode, with slot 100 checked and slot
        // 101 not.
        start();
        List<ToggleButton> cards = visibleCards();
        assertEquals(20, cards.size());
        List<String[]> slice = words().subList(0, 100);
        for (ToggleButton card : cards) {
            assertTrue(text(card), slice.stream().anyMatch(word -> face(word).equals(text(card))));
        }
        assertTrue(button(100).isChecked());
        assertFalse(button(101).isChecked());
    }

    @Test
    public void tappedBannerStaysHiddenUntilTomorrow() throws Exception {
        View banner = start().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The tap reaches onAdLeftApplication. The banner is hidden, tomorrow's date in yyyy_MM_dd
        // form goes to dates.txt, and the next start keeps the banner hidden.
        click(banner);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy_MM_dd").format(tomorrow.getTime()), read("dates.txt"));
        assertEquals(View.INVISIBLE, start().findViewById(R.id.adView).getVisibility());

        // A date in the past makes the next start show the banner again.
        write("dates.txt", "2000_01_01");
        assertEquals(View.VISIBLE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void videoButtonShowsTheLoadedRewardedVideo() {
        // One rewarded video per context, so this is the activity's own ad. It is loaded after
        // start, and showing it through slot 103 clears isLoaded.
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(start());
        assertTrue(video.isLoaded());
        click(button(103));
        assertFalse(video.isLoaded());
    }
}
