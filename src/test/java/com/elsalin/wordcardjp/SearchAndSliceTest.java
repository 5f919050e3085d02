/*
 * Checks the search dialog, the slice dialog, the read-me dialog, and that mode and slice survive
 * recreation. Expected cards come from words(), where slice n is words n*100 to n*100+99.
 * message() reads the latest dialog's message, whose ending tells whether a slice or a search is
 * dealt.
 */
package com.elsalin.wordcardjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchAndSliceTest extends MainActivityTestBase {
    String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    @Test
    public void searchDealsTheMatchingWordsOfAllListsAndCountsThem() {
        start();
        // Slot 104 opens the search dialog.
        click(button(104));
        answer(AlertDialog.BUTTON_POSITIVE, "い");
        // The expected count covers every word of all five lists whose kana contains the query.
        // The toast is result1, the count, result2, the query and result3.
        long n = words().stream().filter(word -> word[0].contains("い")).count();
        assertEquals(activity.getString(R.string.result1) + n + activity.getString(R.string.result2) + "い"
                + activity.getString(R.string.result3), ShadowToast.getTextOfLatestToast());
        assertEquals(20, visibleCards().size());
        // Only 20 cards are dealt even when more words match. Since a face starts with a newline,
        // split("\n")[1] is its kana line.
        for (ToggleButton card : visibleCards()) assertTrue(text(card).split("\n")[1].contains("い"));

        click(button(107));
        // After a search, the slice dialog's message ends with now2 instead of now1 and a slice
        // number.
        assertTrue(message().endsWith(activity.getString(R.string.now2)));
    }

    @Test
    public void searchFindsWordsByTheirRightReadingAndWrittenForm() {
        start();
        for (String[] word : new String[][]{{"しょくどう", "食堂"}, {"ふつう", "普通"}, {"わかれる", "別れる"}, {"われる", ""},
                {"やはり", "矢張り"}, {"パートタイム", ""}, {"あう", "合う"}}) {
            click(button(104));
            answer(AlertDialog.BUTTON_POSITIVE, word[0]);
            assertTrue(word[0], visibleCards().stream().anyMatch(card -> text(card).equals(face(word))));
        }
    }

    @Test
    public void sliceDialogTellsTheSliceAndDealsTheChosenOne() {
        start();
        click(button(107));
        // A first run reports slice 0.
        assertTrue(message().endsWith(activity.getString(R.string.now1) + 0));
        answer(AlertDialog.BUTTON_POSITIVE, "6");
        assertEquals(activity.getString(R.string.select) + 6, ShadowToast.getTextOfLatestToast());
        // Slice 6 is words 600 to 699.
        List<String[]> slice6 = words().subList(600, 700);
        assertEquals(20, visibleCards().size());
        for (ToggleButton card : visibleCards()) {
            assertTrue(slice6.stream().anyMatch(word -> face(word).equals(text(card))));
        }

        String first = text(button(0));
        click(button(107));
        assertTrue(message().endsWith(activity.getString(R.string.now1) + 6));
        // "66" is refused with the limit toast. An empty answer shows no toast, and button 0's
        // text proves the cards were not dealt again.
        answer(AlertDialog.BUTTON_POSITIVE, "66");
        assertEquals(activity.getString(R.string.limit), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        click(button(107));
        answer(AlertDialog.BUTTON_POSITIVE, "");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(first, text(button(0)));
    }

    @Test
    public void digitsTooLongForAnIntGetTheLimitToast() {
        start();
        click(button(107));
        // Eleven digits exceed the int range of 2147483647 and still give the limit toast.
        answer(AlertDialog.BUTTON_POSITIVE, "99999999999");
        assertEquals(activity.getString(R.string.limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readMeShowsTheManualAndTheLetterWithClickableLinks() {
        start();
        click(button(106));
        TextView message = dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(activity.getString(R.string.manual)));
        assertTrue(message.getText().toString().endsWith(activity.getString(R.string.letter)));
        // LinkMovementMethod makes the links in the message clickable.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void recreatedActivityDealsTheSavedModeAndSlice() {
        start();
        click(button(101));
        click(button(107));
        answer(AlertDialog.BUTTON_POSITIVE, "3");
        // recreate() rebuilds the activity as a configuration change does, so activity must be
        // fetched again. The new instance deals match mode in slice 3, words 300 to 399, with ten
        // pairs.
        controller.recreate();
        activity = controller.get();
        assertTrue(button(101).isChecked());
        assertEquals(20, visibleCards().size());
        List<int[]> pairs = pairs(words().subList(300, 400));
        assertEquals(10, pairs.stream().mapToInt(pair -> pair[0]).distinct().count());
        click(button(pairs.get(0)[0]));
        click(button(pairs.get(0)[1]));
        assertEquals(18, visibleCards().size());
    }
}
