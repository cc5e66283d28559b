/*
 * Common base for the detail theme dialogs. Creating one sets Theme3GDialog.interrupt to true.
 * Dismissing one first calls Theme3GDialog.checkIfNeedShow3GDialog and then does the normal
 * dismiss.
 */
package com.tencent.qqlivekid.player.theme.menu;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;

public class ThemeDetailBaseDialog extends ThemeBaseDialog {
    public ThemeDetailBaseDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        Theme3GDialog.checkIfNeedShow3GDialog();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme3GDialog.interrupt = true;
    }
}
