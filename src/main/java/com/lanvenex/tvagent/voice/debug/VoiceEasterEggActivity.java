/*
 * Debug screen that lays out one button per test entry in a vertical column. Each button hands its
 * click to a DebugEntryBarrier method, which decides how that entry is opened.
 */
package com.lanvenex.tvagent.voice.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The voice agent's easter-egg screen: entries to its test and debug screens.
 */
public class VoiceEasterEggActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code, so the order of the addEntry calls below is the order of
        // the buttons on screen.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addEntry(layout, "Test config", new Runnable() {
            @Override
            public void run() {
                DebugEntryBarrier.enterTestConfig();
            }
        });
        addEntry(layout, "Auto test", new Runnable() {
            @Override
            public void run() {
                DebugEntryBarrier.enterAutoTest();
            }
        });
        addEntry(layout, "Daily auto test", new Runnable() {
            @Override
            public void run() {
                DebugEntryBarrier.enterDailyAutoTest();
            }
        });
        // Set only after all entries have been added, so the screen opens complete.
        setContentView(layout);
    }

    /**
     * Wraps the action in a click listener, so the action runs on the main thread when the button
     * is clicked.
     */
    private void addEntry(LinearLayout layout, String title, final Runnable action) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        layout.addView(button);
    }
}
