package com.tencent.qqlive.dlna;

/**
 * Told when the user's or kid's info was edited, so that casting hands the current user info to
 * the TV from then on.
 */
public class InfoChangeNotifier {

    private static final InfoChangeNotifier INSTANCE = new InfoChangeNotifier();

    public static InfoChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        DlnaController.getInstance().updateDlnaUserinfo();
    }
}
