// Stand-in for the interactive video SDK's view (its native engine, libctrlpipe with OpenCV, can't be had):
// an empty overlay that keeps the player's listener, reports its state as loading and draws nothing.
package com.renvatro.ivsdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class IVView extends FrameLayout {

    private IVViewListener mListener;

    public IVView(Context context) {
        super(context);
    }

    public void initIVView(String abpId, Object extra, IVViewListener listener, Activity activity, boolean debug) {
        mListener = listener;
        if (listener != null) {
            listener.onIVViewStateChanged(ViewState.STATE_LOADING, null);
        }
    }

    public void performAction(String action) {
    }

    public void onPlayerSeek(long positionMs) {
    }

    public void recognResultSend(String text) {
    }
}
