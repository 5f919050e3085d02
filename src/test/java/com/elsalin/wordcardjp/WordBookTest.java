/*
 * Tests the word book file. The add dialog appends kana@written@meaning lines, a long press on a
 * memo card adds that card's word, and a long press while the book is dealt removes the word and
 * deals again. Each test reads BOOK back to check its exact lines.
 */
package com.elsalin.wordcardjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WordBookTest extends MainActivityTestBase {
    @Test
    public void addDialogAppendsAWordAndRefusesAnEmptyField() throws Exception {
        start();
        click(button(105));
        // Fields are kana, written form and meaning, in that order; the success toast is the kana
        // followed by add_success.
        answer(AlertDialog.BUTTON_POSITIVE, "ねこ", "猫", "貓");
        assertEquals("ねこ@猫@貓\n", read(BOOK));
        assertEquals("ねこ" + activity.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());

        click(button(105));
        // An empty field is refused with the warnning toast and nothing is written, though a long
        // press can add a word whose written form is empty.
        answer(AlertDialog.BUTTON_POSITIVE, "いぬ", "", "狗");
        assertEquals(activity.getString(R.string.warnning), ShadowToast.getTextOfLatestToast());
        assertEquals("ねこ@猫@貓\n", read(BOOK));
    }

    @Test
    public void longPressAddsTheCardsWordInMemoModeOnly() throws Exception {
        start();
        ToggleButton card = button(0);
        String[] word = words().stream()
                .filter(w -> face(w).equals(text(card)) && meaning(w).equals(card.getTextOn().toString())).findFirst().get();
        card.performLongClick();
        assertEquals(word[0] + "@" + word[1] + "@" + word[2] + "\n", read(BOOK));

        click(button(101));
        // In match mode a long press adds nothing, so the book keeps one line.
        button(0).performLongClick();
        assertEquals(word[0] + "@" + word[1] + "@" + word[2] + "\n", read(BOOK));
    }

    @Test
    public void longPressInTheWordBookRemovesTheWordAndDealsAgain() throws Exception {
        // If the book exists before the first start, the book is dealt: two words give two cards.
        write(BOOK, "ねこ@猫@貓\nたべる@食べる@吃\n");
        start();
        assertEquals(2, visibleCards().size());
        ToggleButton card = visibleCards().stream().filter(c -> text(c).contains("たべる")).findFirst().get();
        card.performLongClick();
        assertEquals("ねこ@猫@貓\n", read(BOOK));
        assertEquals(1, visibleCards().size());
        assertEquals("\nねこ\n\n猫", text(visibleCards().get(0)));
    }

    @Test
    public void customizedButtonShowsTheWordBook() throws Exception {
        start();
        write(BOOK, "ねこ@猫@貓\n");
        click(button(107));
        // The neutral button of the slice dialog deals the book, read at the click since it was
        // written after start.
        click(dialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(1, visibleCards().size());
        assertEquals("\nねこ\n\n猫", text(visibleCards().get(0)));
    }

    @Test
    public void wordWithoutWrittenFormIsAddedAndRemovedByLongPress() throws Exception {
        start();
        click(button(104));
        // Searching "アパート" deals it first. Its long press writes "@@" for the empty written form,
        // and removing it from the dealt book empties both the file and the table.
        answer(AlertDialog.BUTTON_POSITIVE, "アパート");
        visibleCards().get(0).performLongClick();
        assertEquals("アパート@@公寓\n", read(BOOK));

        click(button(107));
        click(dialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        visibleCards().get(0).performLongClick();
        assertEquals("", read(BOOK));
        assertEquals(0, visibleCards().size());
    }

    @Test
    public void wordBookOverOneKibKeepsEveryCharacter() throws Exception {
        String book = new String(new char[100]).replace("\0", "あいさつ@挨拶@打招呼\n");
        write(BOOK, book);
        start();
        click(button(105));
        answer(AlertDialog.BUTTON_POSITIVE, "ねこ", "猫", "貓");
        assertEquals(book + "ねこ@猫@貓\n", read(BOOK));
        assertFalse(visibleCards().stream().anyMatch(card -> text(card).contains("\uFFFD")));
    }
}
