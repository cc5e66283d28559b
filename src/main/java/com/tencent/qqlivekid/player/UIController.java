/*
 * Base for player UI controllers: it keeps the root view given at construction and routes every
 * event received through onEvent to the subclass's onUIEvent, always returning false from onEvent.
 */
package com.tencent.qqlivekid.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;

public abstract class UIController extends BaseController {
    public static final String TAG = "UIController";

    public UIController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ViewGroup rootView) {
        super(context, playerInfo, eventProxy);
        mRootView = rootView;

        LogService.i(TAG, this + ":init");
    }

    protected View mRootView;

    /**
     * Final so subclasses handle events only through onUIEvent.
     */
    @Override
    public final boolean onEvent(Event event) {
        onUIEvent(event);
        return false;
    }

    public abstract void onUIEvent(Event mEvent);

}
