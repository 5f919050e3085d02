/*
 * Gives the Robolectric tests a running MainActivity and ways to act on it. start() builds the
 * activity through setup; cards are the views toggleButton0 to toggleButton19, while higher slots
 * serve the tests as mode and menu buttons. words() turns the flat list arrays into triples, so
 * tests can predict cards without knowing the deal. face() and meaning() build the two texts a
 * card shows, isPair() links them, and pairs() finds visible matching cards. click() drains the
 * main looper so the click's posted work is done before the next assertion.
 */
package com.elsalin.wordcardjp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts MainActivity as Android does and works its buttons, cards and dialogs as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainActivityTestBase {
    /**
     * Word book file in the app's files dir, one kana@written@meaning line per word.
     */
    static final String BOOK = "單字本.txt";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity start() {
        // setup() runs create, start and resume and makes the activity visible. Calling start()
        // again replaces controller and activity with a fresh instance that reads saved files
        // anew.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    ToggleButton button(int n) {
        // Looked up by resource name "toggleButton"+n; getIdentifier gives 0 when no such id
        // exists.
        return activity.findViewById(activity.getResources().getIdentifier("toggleButton" + n, "id", activity.getPackageName()));
    }

    List<ToggleButton> visibleCards() {
        List<ToggleButton> cards = new ArrayList<>();
        // Only slots 0 to 19 are cards, and cards taken off the table are INVISIBLE.
        for (int i = 0; i < 20; i++) {
            if (button(i).getVisibility() == View.VISIBLE) cards.add(button(i));
        }
        return cards;
    }

    static String text(ToggleButton card) {
        return card.getText().toString();
    }

    static void click(View view) {
        view.performClick();
        // idle() runs everything posted to the main looper, so handlers and dialogs started by the
        // click finish first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the texts into the latest dialog's fields, in order, and presses its button which. */
    static void answer(int which, String... texts) {
        AlertDialog dialog = dialog();
        View view = shadowOf(dialog).getView();
        for (int i = 0; i < texts.length; i++) {
            // A dialog with several fields has a ViewGroup view whose child i takes texts[i]. For
            // example, "ねこ","猫","貓" fill three children, while a lone EditText takes the only
            // text.
            View field = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(i) : view;
            ((EditText) field).setText(texts[i]);
        }
        click(dialog.getButton(which));
    }

    /** Every word of the five lists in the order the slices count them: kana, written form, meaning. */
    static List<String[]> words() {
        List<String[]> words = new ArrayList<>();
        for (WordList list : new WordList[]{new WordList1(), new WordList2(), new WordList3(), new WordList4(), new WordList5()}) {
            // Arrays are flat triples, so i steps by 3. Slice n is then words n*100 to n*100+99 in
            // WordList1 to WordList5 order.
            for (int i = 0; i < list.array.length; i += 3) words.add(Arrays.copyOfRange(list.array, i, i + 3));
        }
        return words;
    }

    static String face(String[] word) {
        // A word card's text, such as "\nねこ\n\n猫"; an empty written form leaves it ending in
        // "\n\n".
        return "\n" + word[0] + "\n\n" + word[1];
    }

    static String meaning(String[] word) {
        // A meaning card's text, such as "\n貓\n".
        return "\n" + word[2] + "\n";
    }

    static boolean isPair(String face, String meaning, List<String[]> words) {
        for (String[] word : words) {
            if (face(word).equals(face) && meaning(word).equals(meaning)) return true;
        }
        return false;
    }

    /** Slots of a visible word card and a visible meaning card that belong together, in slot order. */
    List<int[]> pairs(List<String[]> words) {
        // All 400 ordered slot pairs are tried, so the result is sorted by word slot and then
        // meaning slot, and get(0) has the lowest word slot.
        List<int[]> pairs = new ArrayList<>();
        for (int word = 0; word < 20; word++) {
            for (int meaning = 0; meaning < 20; meaning++) {
                if (button(word).getVisibility() == View.VISIBLE && button(meaning).getVisibility() == View.VISIBLE
                        && isPair(text(button(word)), text(button(meaning)), words)) pairs.add(new int[]{word, meaning});
            }
        }
        return pairs;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static void write(String name, String text) throws IOException {
        // Written and read as UTF-8 so kana and kanji survive the round trip.
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }
}
