/*
 * A UI controller that owns an ordered list of child controllers and forwards each UI event to
 * them. addChildController appends a child and then calls the subclass hook
 * onChildControllerAdded. onUIEvent passes the event to each child's onUIEvent in the order the
 * children were added, calling it directly rather than through their onEvent.
 */
package com.tencent.qqlivekid.player;

import android.content.Context;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class UIGroupController extends UIController {
    protected final List<UIController> mChildrenControllers;
    protected final int mLayoutId;

    public UIGroupController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ViewGroup rootView, int layoutId) {
        super(context, playerInfo, eventProxy, rootView);
        mLayoutId = layoutId;
        mChildrenControllers = new ArrayList<>();
    }

    public final void addChildController(UIController controller) {
        mChildrenControllers.add(controller);
        onChildControllerAdded(controller);

        LogStringUtil.logServiceAppended(new StringBuilder().append(this), ":addChildController", UIController.TAG);
    }

    public abstract void onChildControllerAdded(UIController ctrl);

    /**
     * Subclasses that override this must call super, or the children stop receiving events.
     */
    @Override
    public void onUIEvent(Event mEvent) {
        for (UIController controller : mChildrenControllers) {
            controller.onUIEvent(mEvent);
        }
    }

}
