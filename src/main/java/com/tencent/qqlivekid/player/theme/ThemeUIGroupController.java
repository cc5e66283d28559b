/*
 * Composite controller that keeps child UI controllers in the order they were added and passes
 * each UI event and release call on to all of them. Subclasses decide what happens when a child is
 * added.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;

import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ThemeUIGroupController extends ThemeUIController {

    /**
     * A controller added twice is stored twice and so receives every event twice.
     */
    protected final List<ThemeUIController> mChildrenControllers = new ArrayList<ThemeUIController>();

    public ThemeUIGroupController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
                                  ThemeFrameLayout rootView, boolean isInit, ThemeController themeController) {
        super(context, playerInfo, eventProxy, rootView, isInit, themeController);
    }

    public final void addChildController(ThemeUIController controller) {
        mChildrenControllers.add(controller);
        // The hook runs after the add, so the child is already in the list when the subclass sees
        // it.
        onChildControllerAdded(controller);
    }

    public abstract void onChildControllerAdded(ThemeUIController controller);

    @Override
    public void onUIEvent(Event event) {
        for (ThemeUIController controller : mChildrenControllers) {
            // Calls onUIEvent directly, skipping the children's onEvent; children run in the order
            // they were added.
            controller.onUIEvent(event);
        }
    }
    @Override
    public void release(){
        for (ThemeUIController controller : mChildrenControllers) {
            // Children are released but stay in the list, so later events still reach them.
            controller.release();
        }
    }
}
