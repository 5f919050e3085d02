/*
 * Runs a Japanese vocabulary card game on a grid of 20 toggle-button cards plus eight control
 * buttons, with a banner ad and a rewarded video ad. load_card_list fills the shared list of Word
 * entries from one of three sources: a hundred-word slice of five built-in word lists, a keyword
 * search over those lists, or a private word-book text file. shuffle_card_table then deals that
 * list onto the cards according to mode. The card handlers check matches or spellings against the
 * same list. The control handlers change mode or index and call load_card_list before
 * shuffle_card_table, since dealing only reads the list. mode, index and search survive
 * recreation, and all file access goes through saveFile and loadFile in app-private storage.
 */
package com.elsalin.wordcardjp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Keyword typed in the search dialog; load_card_list uses it only while index is 998, keeping
     * built-in words whose word text contains it.
     */
    String search;
    /**
     * Current deck: filled by load_card_list, reordered by shuffle_card_table, and used by the
     * card handlers as the answer key through list.contains.
     */
    List<Word> list = new ArrayList<Word>();
    HashMap<String, List<Word>> hash = new HashMap<String, List<Word>>();
    /**
     * mode picks the game: 0 flips cards, 1 matches a word to its meaning, 2 spells a masked word.
     * index picks the deck: 0 to 65 for a slice of the built-in lists, 998 for search results, 999
     * for the word book, which is where the app starts.
     */
    int mode = 0, index = 999;

    /**
     * Created and loaded in loadRewardedVideoAd, and shown from the toggleButton103 control.
     */
    private RewardedVideoAd AdMobrewardedVideoAd;

    /**
     * One handler for all 20 cards, switching on mode. Mode 0 needs nothing here because a
     * ToggleButton already swaps between its off text (word) and on text (meaning) when tapped.
     */
    private View.OnClickListener card_handler = new View.OnClickListener() {
        public void onClick(View view) {
            switch (mode) {
                case 0:

                    break;
                case 1:
                    // it1 ends up as the first checked visible card in button order, so it is
                    // always set by the time the second checked card is reached.
                    ToggleButton it1 = null;
                    int count = 0;
                    // Scans the cards in id order rather than relying on the tapped view, so
                    // whichever two visible cards are checked form the pair, in either tap order.
                    for (int i = 0; i < 20; i++) {
                        ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
                        if (bt.getVisibility() == View.INVISIBLE) {
                            continue;
                        }
                        if (bt.isChecked()) {
                            count++;
                        } else {
                            continue;
                        }
                        // Card faces here are "\nword\n\ntype" or "\nmeaning\n", so index 1 of a
                        // newline split is the word or the meaning; for example "\nA\n\nB" splits
                        // to "", "A", "", "B".
                        if (count >= 2) {
                            String[] split1 = bt.getTextOn().toString().split("\n");
                            String[] split2 = it1.getTextOn().toString().split("\n");
                            // Both orders are tried because either card may hold the word; the
                            // type is left empty, so a match depends on how Word compares entries.
                            Word w1 = new Word(split2[1], "", split1[1]);
                            Word w2 = new Word(split1[1], "", split2[1]);
                            if (list.contains(w1) || list.contains(w2)) {
                                // Matched cards are hidden rather than removed, so the scan above
                                // skips them and check_play_again counts them as done.
                                bt.setVisibility(View.INVISIBLE);
                                it1.setVisibility(View.INVISIBLE);
                                check_play_again();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                                // Only the card just tapped is unchecked, so the earlier pick
                                // stays selected and the next tap is compared against it again.
                                ToggleButton bt2 = findViewById(view.getId());
                                bt2.setChecked(false);
                            }
                            break;
                        }
                        it1 = bt;
                    }
                    break;
                case 2:
                    // Spelling mode shows the masked word face as the dialog message and the
                    // meaning as the input hint; the typed answer is checked against the deck.
                    final ToggleButton it = findViewById(view.getId());

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.spell));
                    builder.setMessage(it.getTextOff());

                    final EditText input = new EditText(getApplicationContext());
                    input.setHint(it.getTextOn());
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String q1 = input.getText().toString();
                            // The on face "\nmeaning\n" loses its newlines here, giving the bare
                            // meaning to pair with the typed text.
                            String q2 = it.getTextOn().toString().replace("\n", "");
                            // A spelling counts as correct when list.contains finds an entry equal
                            // to the typed word paired with this meaning, as Word's equality
                            // judges it.
                            Word w = new Word(q1, "", q2);
                            if (list.contains(w)) {
                                it.setVisibility(View.INVISIBLE);
                                check_play_again();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.show();
                    break;
            }
        }

        // Ends a round: OR-ing visibility over all 20 cards shows whether any card remains. When
        // none does, the dialog offers a new deal in the same mode or a new deal in mode 0, both
        // from the current list without reloading it.
        private void check_play_again() {
            boolean b = false;
            for (int i = 0; i < 20; i++) {
                ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
                b = b | (bt.getVisibility() == View.VISIBLE);
            }
            if (b == false) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.play_again));
                builder.setMessage(getResources().getString(R.string.again));

                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shuffle_card_table();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.to_memo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mode = 0;
                        shuffle_card_table();
                    }
                });
                builder.show();
            }
        }
    };

    private View.OnLongClickListener long_card_handler = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            // Long press edits the word book only in mode 0, where the word face holds word and
            // type at split positions 1 and 3 (kept by the -1 limit when the type is empty) and
            // the meaning face holds the meaning at 1.
            if (mode == 0) {
                ToggleButton it = findViewById(view.getId());
                String[] split1 = it.getTextOff().toString().split("\n", -1);
                String word = split1[1];
                String type = split1[3];
                String[] split2 = it.getTextOn().toString().split("\n");
                String mean = split2[1];

                // The word-book file is read whole and rewritten whole; a missing file leaves
                // notes empty, so an add then creates the file holding only this entry.
                String notes = "";
                try {
                    notes = loadFile("單字本.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // In the word book (index 999) a long press removes every occurrence of the line
                // word@type@meaning, then reloads and redeals so the card disappears. In any other
                // deck it appends that line instead and leaves the table as it is.
                if (index == 999) {
                    try {
                        notes = notes.replace(word + "@" + type + "@" + mean + "\n", "");
                        saveFile("單字本.txt", notes);
                        Toast.makeText(getApplicationContext(), word + getResources().getString(R.string.remove_success), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), word + getResources().getString(R.string.remove_fail), Toast.LENGTH_SHORT).show();
                    }
                    load_card_list();
                    shuffle_card_table();
                } else {
                    try {
                        notes += word + "@" + type + "@" + mean + "\n";
                        saveFile("單字本.txt", notes);
                        Toast.makeText(getApplicationContext(), word + getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), word + getResources().getString(R.string.add_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Returning false leaves the long press unconsumed, so the card still gets its normal
            // click when released.
            return false;
        }
    };

    /**
     * Handles the eight control buttons: 100 to 102 choose the mode, 103 shows the rewarded video,
     * 104 searches, 105 adds a word-book entry, 106 shows the help text and 107 picks the deck.
     */
    private View.OnClickListener button_handler = new View.OnClickListener() {
        public void onClick(View view) {
            // Read as a ToggleButton so the dialog buttons below can be unchecked right away
            // instead of staying lit; the three mode buttons get their checked state back from
            // shuffle_card_table.
            ToggleButton it = findViewById(view.getId());
            switch (view.getId()) {
                case R.id.toggleButton100:
                    // A mode change redeals the current list without reloading it.
                    mode = 0;
                    shuffle_card_table();
                    break;
                case R.id.toggleButton101:
                    mode = 1;
                    shuffle_card_table();
                    break;
                case R.id.toggleButton102:
                    mode = 2;
                    shuffle_card_table();
                    break;
                case R.id.toggleButton103:
                    showRewardedVideoAd();
                    break;
                case R.id.toggleButton104:
                    it.setChecked(false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.search));
                    builder.setMessage("\n" + getResources().getString(R.string.keyword));

                    final EditText input = new EditText(getApplicationContext());
                    input.setHint("にほんご");
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            search = input.getText().toString();
                            // Setting index to 998 before load_card_list makes it scan every
                            // built-in word and keep those containing search; n is the number
                            // found, shown in the result toast.
                            index = 998;
                            int n = load_card_list();
                            shuffle_card_table();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.result1) + n + getResources().getString(R.string.result2) + search + getResources().getString(R.string.result3), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.show();
                    break;
                case R.id.toggleButton105:
                    it.setChecked(false);

                    builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.add));
                    builder.setMessage("\n" + getResources().getString(R.string.add_what));

                    LinearLayout ll = new LinearLayout(MainActivity.this);
                    ll.setOrientation(LinearLayout.VERTICAL);

                    final EditText text1 = new EditText(MainActivity.this);
                    text1.setHint("にほんご");
                    text1.setInputType(InputType.TYPE_CLASS_TEXT);
                    final EditText text2 = new EditText(MainActivity.this);
                    text2.setHint("日本語");
                    text2.setInputType(InputType.TYPE_CLASS_TEXT);
                    final EditText text3 = new EditText(MainActivity.this);
                    text3.setHint("日語");
                    text3.setInputType(InputType.TYPE_CLASS_TEXT);

                    ll.addView(text1);
                    ll.addView(text2);
                    ll.addView(text3);

                    builder.setView(ll);

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String q1 = text1.getText().toString();
                            String q2 = text2.getText().toString();
                            String q3 = text3.getText().toString();

                            String notes = "";

                            // All three fields are required. On success one line q1@q2@q3 is
                            // appended, and load_card_list later reads its fields in the same
                            // order as a built-in entry: word, type, meaning.
                            if (q1.equals("") || q2.equals("") || q3.equals("")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.warnning), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    notes = loadFile("單字本.txt");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The entry is appended to the text just read and the file is
                                    // rewritten whole. The current deck is not reloaded, so a new
                                    // entry appears only the next time the word book is loaded.
                                    notes += q1 + "@" + q2 + "@" + q3 + "\n";
                                    saveFile("單字本.txt", notes);
                                    Toast.makeText(getApplicationContext(), q1 + getResources().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), q1 + getResources().getString(R.string.add_fail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    builder.show();
                    break;
                case R.id.toggleButton106:
                    it.setChecked(false);

                    final SpannableString s = new SpannableString("\n" + getResources().getString(R.string.manual) + "\n\n----------------------------------------\n\n" + getResources().getString(R.string.letter));

                    // Linkify.ALL turns web addresses, email addresses and phone numbers in the
                    // help text into link spans.
                    Linkify.addLinks(s, Linkify.ALL);

                    AlertDialog dialog2 = new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getResources().getString(R.string.readme))
                            .setPositiveButton(android.R.string.yes, null)
                            .setMessage(s)
                            .create();
                    // The message TextView exists only once the dialog is shown, so the movement
                    // method that makes the links tappable is set after show.
                    dialog2.show();
                    ((TextView) dialog2.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case R.id.toggleButton107:
                    it.setChecked(false);

                    builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.sel));
                    // The message names the current deck: a list number, the search results or the
                    // word book.
                    if (0 <= index && index <= 65)
                        builder.setMessage("\n" + getResources().getString(R.string.input) + "\n\n" + getResources().getString(R.string.now1) + index);
                    if (index == 998)
                        builder.setMessage("\n" + getResources().getString(R.string.input) + "\n\n" + getResources().getString(R.string.now2));
                    if (index == 999)
                        builder.setMessage("\n" + getResources().getString(R.string.input) + "\n\n" + getResources().getString(R.string.now3));

                    final EditText myedit = new EditText(getApplicationContext());
                    myedit.setHint("0~65");
                    myedit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    builder.setView(myedit);

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String query = myedit.getText().toString();
                            if (query.equals("")) {

                            } else {
                                // TYPE_CLASS_NUMBER keeps out letters and signs; a digit string
                                // too long for an int is out of range like any other.
                                int q;
                                try {
                                    q = Integer.parseInt(query);
                                } catch (NumberFormatException e) {
                                    q = -1;
                                }
                                // Accepts list numbers 0 to 65. With 100 words per number, 5
                                // selects global word positions 500 to 599 in load_card_list.
                                if (0 <= q && q <= 65) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.select) + q, Toast.LENGTH_SHORT).show();
                                    index = q;
                                    load_card_list();
                                    shuffle_card_table();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    // The neutral button switches to the word book without any number input.
                    builder.setNeutralButton(getResources().getString(R.string.customized), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            index = 999;
                            load_card_list();
                            shuffle_card_table();
                        }
                    });
                    builder.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //admob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Sets the banner's layout height to 100 pixels whenever a layout pass
                        // finds it shorter than that.
                        if (mAdView.getHeight() < 100)
                            mAdView.getLayoutParams().height = 100;
                    }
                });
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                // After the user leaves the app through the banner, the banner is hidden and
                // tomorrow's date is written to dates.txt; ad_can_click then keeps it hidden until
                // that date has begun.
                mAdView.setVisibility(View.INVISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
                try {
                    saveFile("dates.txt", sdf.format(calendar.getTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The banner starts hidden while the date stored in dates.txt has not yet passed.
        if (ad_can_click() == false) {
            mAdView.setVisibility(View.INVISIBLE);
        }

        // Cards are found by the resource names toggleButton0 to toggleButton19. They share the
        // card handlers, which read mode at tap time.
        for (int i = 0; i < 20; i++) {
            ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
            bt.setOnClickListener(card_handler);
            bt.setOnLongClickListener(long_card_handler);
        }
        // Control buttons toggleButton100 to toggleButton107 get empty current, on and off labels,
        // so toggling never shows text on them; only the one matching mode starts checked.
        for (int i = 100; i < 108; i++) {
            ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
            bt.setOnClickListener(button_handler);
            bt.setChecked(mode == i - 100);
            bt.setVisibility(View.VISIBLE);
            bt.setText("");
            bt.setTextOn(bt.getText());
            bt.setTextOff(bt.getText());
        }

        // Cards are loaded after all listeners are attached. mode and index still hold their field
        // defaults here; onRestoreInstanceState, which runs only after onCreate, deals again.
        load_card_list();
        shuffle_card_table();

        MobileAds.initialize(this);

        loadRewardedVideoAd();
    }

    /**
     * Returns true when the current moment is after the stored date, which SimpleDateFormat reads
     * as the start of that day in the default time zone. For example, a click one evening stores
     * the next day, so the banner stays hidden until midnight passes. A missing file leaves date2
     * empty, and the parse failure falls through to true.
     */
    public boolean ad_can_click() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        String date2 = "";
        try {
            date2 = loadFile("dates.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Date date3 = sdf.parse(date2);
            return date.after(date3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Each call fetches the shared rewarded-video instance, attaches a listener whose callbacks
     * all do nothing, and starts loading one ad.
     */
    void loadRewardedVideoAd() {
        AdMobrewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        AdMobrewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        AdMobrewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest);
    }

    /**
     * Shows the video only once it has finished loading; a tap before then does nothing.
     */
    public void showRewardedVideoAd() {
        if (AdMobrewardedVideoAd.isLoaded()) {
            AdMobrewardedVideoAd.show();
        }
    }

    /**
     * Deals the list onto the 20 cards in three steps. First every card is reset to visible,
     * unchecked and the sentinel texts "ON" and "OFF". Then the deck is shuffled and written onto
     * cards by mode. Last, any card still holding both sentinels is hidden. With a deck of 7, mode
     * 0 fills cards 0 to 6 and hides cards 7 to 19.
     */
    protected void shuffle_card_table() {
        for (int i = 0; i < 20; i++) {
            ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
            bt.setVisibility(View.VISIBLE);
            bt.setChecked(false);
            bt.setTextOn("ON");
            bt.setTextOff("OFF");
        }

        // Highlights the control button for the current mode in green and clears the others to
        // transparent.
        for (int i = 100; i < 108; i++) {
            ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
            bt.setChecked(false);
            bt.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            if (mode == i - 100) {
                bt.setChecked(true);
                bt.setBackgroundColor(Color.parseColor("#66FF66"));
            }
        }

        // A fresh order on each deal means a deck larger than 20 words shows a different selection
        // each time.
        Collections.shuffle(list);

        switch (mode) {
            case 0:
                // Mode 0 shows the word with its type on the off face and the meaning on the on
                // face, so tapping a card flips it.
                for (int i = 0; i < 20 && i < list.size(); i++) {
                    ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));

                    String word = list.get(i).kana;
                    String mean = list.get(i).chinese;
                    String type = list.get(i).type;
                    SpannableString word2 = new SpannableString("\n" + word + "\n\n" + type);
                    SpannableString mean2 = new SpannableString("\n" + mean + "\n");

                    bt.setText(word2);
                    bt.setTextOff(word2);
                    bt.setTextOn(mean2);
                }
                break;
            case 1:
                // Mode 1 deals up to 10 words as pairs onto 20 shuffled card slots: word i goes to
                // slot list2[2i] and its meaning to list2[2i+1]. Both faces of a card get the same
                // text, so checking a card only marks it as picked. With 7 words, 14 cards are
                // filled and 6 stay hidden.
                List<Integer> list2 = new ArrayList<Integer>();
                for (int i = 0; i < 20; i++) {
                    list2.add(i);
                }
                Collections.shuffle(list2);

                for (int i = 0; i < list.size() && i < 10; i++) {
                    String word = list.get(i % list.size()).kana;
                    String mean = list.get(i % list.size()).chinese;
                    String type = list.get(i % list.size()).type;
                    SpannableString word2 = new SpannableString("\n" + word + "\n\n" + type);
                    SpannableString mean2 = new SpannableString("\n" + mean + "\n");

                    int k;
                    k = list2.get(0 + i * 2);
                    ToggleButton bt1 = findViewById(getResources().getIdentifier("toggleButton" + k, "id", getPackageName()));
                    bt1.setText(word2);
                    bt1.setTextOff(word2);
                    bt1.setTextOn(word2);

                    k = list2.get(1 + i * 2);
                    ToggleButton bt2 = findViewById(getResources().getIdentifier("toggleButton" + k, "id", getPackageName()));
                    bt2.setText(mean2);
                    bt2.setTextOff(mean2);
                    bt2.setTextOn(mean2);
                }
                break;
            case 2:
                // Mode 2 keeps the meaning on the on face and shows a partly masked word with its
                // type on the off face.
                for (int i = 0; i < 20 && i < list.size(); i++) {
                    ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));

                    String word = list.get(i).kana;
                    String mean = list.get(i).chinese;
                    String type = list.get(i).type;

                    Random rand = new Random();
                    int n;
                    // Each character becomes "?" at even odds, and the pass repeats until at least
                    // one character is masked. A two-letter pass that masks neither position runs
                    // again, and a one-letter word always ends as "?".
                    do {
                        for (int j = 0; j < word.length(); j++) {
                            n = rand.nextInt(2);
                            if (n == 0) {
                                // Replacing an existing "?" leaves the word the same, so the loop
                                // condition compares against the original kana and not
                                // against the previous pass.
                                word = word.substring(0, j) + "?" + word.substring(j + 1);
                            }
                        }
                    } while (word.equals(list.get(i).kana));
                    SpannableString word2 = new SpannableString("\n" + word + "\n\n" + type);

                    SpannableString mean2 = new SpannableString("\n" + mean + "\n");
                    bt.setText(word2);
                    bt.setTextOff(word2);
                    bt.setTextOn(mean2);
                }
                break;

        }

        // A card is hidden only when both faces still hold the sentinels, which happens exactly
        // when this deal did not reach it.
        for (int i = 0; i < 20; i++) {
            ToggleButton bt = findViewById(getResources().getIdentifier("toggleButton" + i, "id", getPackageName()));
            if (bt.getTextOn().equals("ON") && bt.getTextOff().equals("OFF")) {
                bt.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rebuilds list for index and returns its size. Index 999 reads the word book, one
     * word@type@meaning per line, and falls back to list 0 if the file cannot be read. Built-in
     * words are then taken from global positions min to max-1 across the five lists.
     */
    protected int load_card_list() {
        list.clear();
        WordList wordList;
        // index 999 = user's word book, 998 = search over all built-in lists
        if (index == 999) {
            try {
                String[] split = loadFile("單字本.txt").split("\n");
                for (int i = 0; i < split.length; i++) {
                    String[] split2 = split[i].split("@");
                    // Blank lines and lines that do not split into exactly three fields are
                    // skipped.
                    if (split2.length == 3)
                        this.list.add(new Word(split2[0], split2[1], split2[2]));
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_found), Toast.LENGTH_SHORT).show();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.select0), Toast.LENGTH_SHORT).show();
                // Falling back to list 0 lets the built-in loop below fill the deck instead of
                // leaving it empty.
                index = 0;
            }
        }

        // For lists 0 to 65, min and max bound one block of 100 global positions, such as 300 to
        // 399 for index 3; search spans 0 to 999999. With index 999 the block starts at 99900, so
        // built-in words join the word book only from position 99900 on.
        int base = 0, min, max;
        if (index == 998) min = 0;
        else min = (0 + index) * 100;
        if (index == 998) max = 1000000;
        else max = (1 + index) * 100;

        // global word position, carried across the five lists
        int j = min;
        // Each WordListN holds flat triples of word, type and meaning in array, and base counts
        // the words in earlier lists, so j - base is the position within the current one. For
        // example, if the first list held 250 words, global position 300 would come from the
        // second list at offset 50, which is array entries 150 to 152.
        for (int i = 1; i < 6; i++) {
            if (i == 1)
                wordList = new WordList1();
            else if (i == 2)
                wordList = new WordList2();
            else if (i == 3)
                wordList = new WordList3();
            else if (i == 4)
                wordList = new WordList4();
            else
                wordList = new WordList5();
            // j is not reset between lists, so a block that starts beyond a list skips it entirely
            // and a block that crosses a list boundary continues in the next list.
            for (; j < wordList.array.length / 3 + base; j++) {
                String word = wordList.array[(j - base) * 3 + 0];
                String type = wordList.array[(j - base) * 3 + 1];
                String mean = wordList.array[(j - base) * 3 + 2];
                if (index == 998) {
                    if (word.contains(search) == false) continue;
                }
                this.list.add(new Word(word, type, mean));
                // Returns once position max-1 has been read, which ends a 100-word block early; in
                // search mode a non-matching word skips this check through continue.
                if (j == max - 1) return this.list.size();
            }
            base += wordList.array.length / 3;
        }
        return this.list.size();
    }

    /**
     * Saves only mode, index and search; the cards on the table are not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("mode", mode);
        outState.putInt("index", index);
        outState.putString("search", search);
        super.onSaveInstanceState(outState);
    }

    /**
     * On recreation the deck is rebuilt and freshly dealt from the restored values, replacing the
     * deal onCreate made with the default values.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mode = savedInstanceState.getInt("mode");
        index = savedInstanceState.getInt("index");
        search = savedInstanceState.getString("search");
        load_card_list();
        shuffle_card_table();
    }

    /**
     * Replaces the whole file in app-private storage with input encoded in the platform default
     * charset, the same one loadFile decodes with, so callers load, change and save the full text.
     * close sits in finally, so the stream is released even when the write fails.
     */
    public void saveFile(String fileName, String input) throws Exception {
        FileOutputStream fout = openFileOutput(fileName, MODE_PRIVATE);
        byte[] bytes = input.getBytes();
        try {
            fout.write(bytes);
        } finally {
            fout.close();
        }
    }

    /**
     * Reads a whole app-private file into a String. A missing file makes openFileInput throw
     * FileNotFoundException, which callers catch as IOException and treat as empty or not found.
     */
    public String loadFile(String fileName) throws IOException {
        FileInputStream fin = openFileInput(fileName);
        // Bytes are gathered first and decoded as a whole with the default charset, so a
        // multi-byte character that spans two reads stays whole.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int length = 0;
        // read returns -1 at end of file, which ends the loop.
        while ((length = fin.read(buffer)) > 0) {
            bytes.write(buffer, 0, length);
        }
        fin.close();
        return bytes.toString();
    }
}
