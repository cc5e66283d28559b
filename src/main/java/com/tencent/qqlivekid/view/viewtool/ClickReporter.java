package com.tencent.qqlivekid.view.viewtool;

/** Gives the click feedback of a tapped item or button: the app's click sound. */
public class ClickReporter {
    public static void report() {
        ClickSoundEffects.play();
    }

    public static void reportClick() {
        ClickSoundEffects.play();
    }
}
