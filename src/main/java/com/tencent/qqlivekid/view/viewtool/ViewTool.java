package com.tencent.qqlivekid.view.viewtool;

import com.tencent.qqlivekid.view.dialog.CommonPriorityDialog;

import java.util.ArrayList;

/** The dialogs that the app's pages keep open over them. */
public class ViewTool {
    /**
     * Dismisses every priority dialog still showing. A copy of the list is walked, because each
     * dismiss removes its dialog from the list.
     */
    public static void dismissAll() {
        for (CommonPriorityDialog dialog : new ArrayList<>(CommonPriorityDialog.COMMON_PRIORITY_DIALOGS)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
