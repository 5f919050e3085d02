/*
 * Drives MainActivity's card modes through its buttons and checks each by the cards' text. It
 * covers memo cards that flip between word and meaning, match rounds where a word card and its
 * meaning card vanish together, spell cards answered with kana in a dialog, and the dialog that
 * follows a cleared round. Each test calls start(), clicks as a user would, and then compares card
 * texts with face() and meaning() built from words(). The dealt order is never assumed, so pairs()
 * is looked up again after every click.
 */
package com.elsalin.wordcardjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class CardModesTest extends MainActivityTestBase {
    /**
     * The first 100 words in the counted order of words(), which is slice 0, the slice a first run
     * deals; it is built anew for each test instance.
     */
    final List<String[]> slice0 = words().subList(0, 100);

    /** Deals match rounds until one has a pair whose meaning card lies before or after its word card. */
    int[] dealMatchUntilPair(boolean meaningFirst) {
        // Each press of slot 101 deals a new match round, and the loop presses again for every
        // round that lacks a pair in the wanted order; it has no cap on rounds.
        while (true) {
            click(button(101));
            for (int[] pair : pairs(slice0)) {
                // The test is a slot-order test. A pair {3, 7} has its meaning after its word, so
                // it is returned for meaningFirst false; {7, 3} is returned for true.
                if (pair[1] < pair[0] == meaningFirst) return pair;
            }
        }
    }

    void solve(List<String[]> words) {
        // Pairs are recomputed after each match because a match hides both cards. The loop ends
        // when no visible card pair of the given words is left, so words must cover every dealt
        // card or cards stay behind.
        for (List<int[]> pairs = pairs(words); !pairs.isEmpty(); pairs = pairs(words)) {
            click(button(pairs.get(0)[0]));
            click(button(pairs.get(0)[1]));
        }
    }

    @Test
    public void memoCardShowsItsMeaningThenItsWordAgain() {
        start();
        ToggleButton card = button(0);
        String word = text(card);
        click(card);
        // After one click the card shows the meaning that pairs with its first text; a second
        // click brings the face back.
        assertTrue(isPair(word, text(card), slice0));
        click(card);
        assertEquals(word, text(card));
    }

    @Test
    public void matchHidesAPairAndUnchecksOnlyAWrongLastCard() {
        start();
        int[] pair = dealMatchUntilPair(false);
        assertEquals(20, visibleCards().size());
        // Twenty cards make ten pairs: the pair list counts exactly ten distinct word slots.
        assertEquals(10, pairs(slice0).stream().mapToInt(p -> p[0]).distinct().count());
        ToggleButton word = button(pair[0]);
        // Any visible card other than word that is not its meaning, so choosing it second must be
        // rejected.
        ToggleButton other = visibleCards().stream()
                .filter(card -> card != word && !isPair(text(word), text(card), slice0)).findFirst().get();

        click(word);
        click(other);
        // A wrong second card gives the wrong toast, leaves the first card checked and unchecks
        // only the second, so the user can go on from the same word.
        assertEquals(activity.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(word.isChecked());
        assertFalse(other.isChecked());
        assertEquals(20, visibleCards().size());

        click(button(pair[1]));
        // Matched cards become INVISIBLE rather than GONE, so the other slots keep their places
        // and the visible count drops from 20 to 18.
        assertEquals(View.INVISIBLE, word.getVisibility());
        assertEquals(View.INVISIBLE, button(pair[1]).getVisibility());
        assertEquals(18, visibleCards().size());
    }

    @Test
    public void meaningCardBeforeItsWordCardMatchesToo() {
        start();
        int[] pair = dealMatchUntilPair(true);
        click(button(pair[1]));
        click(button(pair[0]));
        assertEquals(18, visibleCards().size());
    }

    @Test
    public void wordsEqualButForTheirWrittenFormAreOneInAHashSet() {
        // Word equality ignores the written form: these two differ only in "猫" against "", and the
        // set keeps one.
        assertEquals(1, new HashSet<>(Arrays.asList(new Word("ねこ", "猫", "貓"), new Word("ねこ", "", "貓"))).size());
    }

    @Test
    public void spellHidesACardOnlyForItsRightKana() {
        start();
        click(button(102));
        ToggleButton card = button(0);
        String shown = text(card);
        // The spell card shows a face with some characters as "?". Each "?" becomes "." and each
        // newline its escape, so "\nね?\n\n猫" would match "\nねこ\n\n猫". The word must also have the
        // card's checked text as its meaning.
        String[] word = slice0.stream().filter(w -> meaning(w).equals(card.getTextOn().toString())
                && face(w).matches(shown.replace("?", ".").replace("\n", "\\n"))).findFirst().get();
        assertTrue(shown.contains("?"));

        click(card);
        // The kana with an extra "あ" is refused and the card stays visible; only the exact kana
        // hides it.
        answer(AlertDialog.BUTTON_POSITIVE, word[0] + "あ");
        assertEquals(activity.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.getVisibility());

        click(card);
        answer(AlertDialog.BUTTON_POSITIVE, word[0]);
        assertEquals(View.INVISIBLE, card.getVisibility());
    }

    @Test
    public void clearedRoundOffersANewRoundOrMemo() {
        start();
        click(button(101));
        solve(slice0);
        // Clearing every card opens the play_again dialog. Positive deals a new match round with
        // slot 101 still checked; negative switches to memo, slot 100, with 20 cards.
        assertEquals(activity.getString(R.string.play_again), shadowOf(dialog()).getTitle());
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(20, visibleCards().size());
        assertTrue(button(101).isChecked());

        solve(slice0);
        assertTrue(dialog().isShowing());
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(button(100).isChecked());
        assertEquals(20, visibleCards().size());
        // In memo mode a card's textOn is its meaning, so its face and textOn form a pair.
        assertTrue(isPair(text(button(0)), button(0).getTextOn().toString(), slice0));
    }

    @Test
    public void matchDealsAFewWordsWithoutWrittenFormAndClearsThem() throws Exception {
        // Book lines are kana@written@meaning, and "@@" leaves the written form empty. Three words
        // deal 6 match cards, and solving them, katakana words included, leaves none and opens the
        // cleared dialog.
        write(BOOK, "アイディア@@主意\nエアコン@@空調\nたべる@食べる@吃\n");
        List<String[]> book = Arrays.asList(new String[]{"アイディア", "", "主意"},
                new String[]{"エアコン", "", "空調"}, new String[]{"たべる", "食べる", "吃"});
        start();
        click(button(101));
        assertEquals(6, visibleCards().size());
        solve(book);
        assertEquals(0, visibleCards().size());
        assertTrue(dialog().isShowing());
    }
}
