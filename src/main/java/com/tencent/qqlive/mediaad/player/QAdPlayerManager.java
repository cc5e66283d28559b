/*
 * Attaches its player view to the given container at construction, and on size-change events
 * forwards the new dimensions before the normal event handling.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.view.ViewGroup;

public class QAdPlayerManager extends QAdBasePlayerManager {

    public QAdPlayerManager(Context context, ViewGroup playerContainer, boolean needCover) {
        super(context, needCover);

        doUpdatePlayerView(playerContainer);
    }

    @Override
    public void onEvent(int eventId, int arg1, int arg2, Object obj) {
        switch (eventId) {
            // 更新大小
            case 5:
                setVideoWidthAndHeight(arg1, arg2);
                break;
            default:
                break;
        }
        // Every event, including size changes, still reaches the base handling after the local
        // step.
        super.onEvent(eventId, arg1, arg2, obj);
    }
}
