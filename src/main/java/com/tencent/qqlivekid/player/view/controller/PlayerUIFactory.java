/*
 * Assembles controller trees for two player kinds, a themed video player and a listen player. Each
 * overload creates a root group controller, adds child controllers that all share the same
 * context, player info and event proxy, and returns the root. Callers get back a single
 * UIController through which the whole tree is driven. The child controllers are added one by one
 * in a fixed order.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.ListenPlayer;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.UIGroupController;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.ThemePlaySoundSeekController;
import com.tencent.qqlivekid.player.theme.ThemePlayerBackGroundController;
import com.tencent.qqlivekid.player.theme.ThemePlayerController;
import com.tencent.qqlivekid.player.theme.ThemePlayerDlnaController;
import com.tencent.qqlivekid.player.theme.ThemePlayerFloatController;
import com.tencent.qqlivekid.player.theme.ThemePlayerGestureController;
import com.tencent.qqlivekid.player.theme.ThemePlayerOperateController;
import com.tencent.qqlivekid.player.theme.ThemePlayerStatusController;
import com.tencent.qqlivekid.player.theme.ThemePlayerStudyController;
import com.tencent.qqlivekid.player.theme.ThemeUIController;
import com.tencent.qqlivekid.player.theme.ThemeUIGroupController;
import com.tencent.qqlivekid.player.theme.menu.ThemePlayerMenuController;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.controller.ListenFloatViewController;
import com.tencent.qqlivekid.videodetail.controller.ListenPlayerOperateController;

/**
 * 视频详情播放器,流程控制类
 */
public class PlayerUIFactory  {

    /**
     * Themed tree: a ThemePlayerController root with nine children added in the order below.
     */
    public static ThemeUIController buildUIController(DetailThemeActivity context, PlayerInfo info, IEventProxy eventListener, ThemeFrameLayout controllerGroup, ThemePlayer player,ThemeController controller) {
        ThemeUIGroupController root = new ThemePlayerController(  context,info,eventListener,controllerGroup,controller);
        // These first seven children all attach to the given controller group.
        root.addChildController(new ThemePlayerGestureController(context,info,eventListener,controllerGroup ,controller));
        root.addChildController(new ThemePlayerBackGroundController(context,info,eventListener,controllerGroup,controller));
        root.addChildController(new ThemePlayerDlnaController(context,info,eventListener,controllerGroup,controller));
        root.addChildController(new ThemePlayerStatusController(context,info,eventListener, controllerGroup,controller));
        root.addChildController(new ThemePlayerOperateController(context,info,eventListener, controllerGroup,true,controller));
        root.addChildController(new ThemePlayerMenuController(context,info,eventListener, controllerGroup,true,controller));
        root.addChildController(new ThemePlayerFloatController(context,info,eventListener,controllerGroup,true,controller));
        // The sound seek and study controllers take the activity's root view instead of
        // controllerGroup, so their views come from the whole activity layout.
        root.addChildController(new ThemePlaySoundSeekController(context,info,eventListener, context.getRootView(),true,controller));
        root.addChildController(new ThemePlayerStudyController(context,info,eventListener, context.getRootView(),true,controller));

        return root;
    }

    /**
     * 构建听播放器的UI控制器
     */
    public static UIController buildUIController(BaseActivity context, PlayerInfo info, IEventProxy eventListener, ListenPlayer player) {
        // Listen tree: a PlayerController built with a null root view and layout id 0, whose two
        // children both use the activity's full_screen_root_view.
        UIGroupController root = new PlayerController(context,info,eventListener,null,0);
        root.addChildController(new ListenPlayerOperateController(context,info,eventListener,(ViewGroup) context.findViewById(R.id.full_screen_root_view)));//底部操作栏界面
        root.addChildController(new ListenFloatViewController(context,info,eventListener,(ViewGroup) context.findViewById(R.id.full_screen_root_view)));//快进快退信息悬浮窗
        return root;
    }

}
