/*
 * Shared ids for the dialog family: image slots use -4 to -7, clear of the -1 to -3 used by
 * DialogInterface buttons, plus button layout orientations.
 */
package com.tencent.qqlivekid.view.dialog;

import android.content.DialogInterface;

public interface CommonDialogInterface extends DialogInterface {
    public static final int TOP_IMAGE = -4;
    
    public static final int LEFT_IMAGE = -5;
    
    public static final int RIGHT_IMAGE = -6;
    
    public static final int BOTTOM_IMAGE = -7;
    
    public static final int BUTTON_HORIONTAL = 1;
    
    public static final int BUTTON_VERTICAL = 2;
    
    interface OnViewPreparedListener{
        void onViewPrepared(CommonDialog dialog);
    }
}
