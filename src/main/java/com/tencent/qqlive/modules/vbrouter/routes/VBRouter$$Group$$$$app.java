/*
 * Fills a caller-supplied map with routes to thirteen screens so that a route key can be turned
 * into the activity class it opens. Each key is the screen's path with "__" appended, and each
 * value is a RoutePageMeta of type ACTIVITY that holds the class, two empty strings and the path
 * without that suffix. The root class below registers this group, and loadClass contributes
 * nothing.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;
import com.tencent.qqlive.modules.vbrouter.model.RoutePageMeta;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.babycenter.activity.BabyInfoActivity;
import com.tencent.qqlivekid.babycenter.activity.DownloadAlbumActivity;
import com.tencent.qqlivekid.babycenter.activity.WorkDetailActivity;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.parentcenter.AboutActivity;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;
import com.tencent.qqlivekid.parentcenter.parentguide.ParentGuideActivity;
import com.tencent.qqlivekid.setting.DebugActivity;
import com.tencent.qqlivekid.setting.privacy.PersonalInfoActivity;
import com.tencent.qqlivekid.setting.privacy.PrivacyConfirmActivity;
import com.tencent.qqlivekid.setting.privacy.PrivacySettingActivity;

import java.util.ArrayList;
import java.util.Map;

public class VBRouter$$Group$$$$app implements IRouteGroup {
  /**
   * Only put is used, so the map must be non-null and writable, and an entry already stored under
   * one of these keys is replaced rather than kept.
   */
  @Override
  public void loadPath(Map<String, RouteBaseMeta> pathAtlas) {
    // For example, the key "/baby/BabyCenterActivity__" maps to metadata whose path is
    // "/baby/BabyCenterActivity", so the key and the stored path differ only by the trailing "__";
    // a new screen needs both values added the same way.
    pathAtlas.put("/baby/BabyCenterActivity__", new RoutePageMeta(RouteType.ACTIVITY, BabyCenterActivity.class, "", "", "/baby/BabyCenterActivity"));
    pathAtlas.put("/baby/BabyInfoActivity__", new RoutePageMeta(RouteType.ACTIVITY, BabyInfoActivity.class, "", "", "/baby/BabyInfoActivity"));
    pathAtlas.put("/baby/DownloadAlbumActivity__", new RoutePageMeta(RouteType.ACTIVITY, DownloadAlbumActivity.class, "", "", "/baby/DownloadAlbumActivity"));
    pathAtlas.put("/baby/WorkDetailActivity__", new RoutePageMeta(RouteType.ACTIVITY, WorkDetailActivity.class, "", "", "/baby/WorkDetailActivity"));
    pathAtlas.put("/game/GameCenterActivity__", new RoutePageMeta(RouteType.ACTIVITY, GameCenterActivity.class, "", "", "/game/GameCenterActivity"));
    pathAtlas.put("/game/GameTagActivity__", new RoutePageMeta(RouteType.ACTIVITY, GameTagActivity.class, "", "", "/game/GameTagActivity"));
    pathAtlas.put("/parent/AboutActivity__", new RoutePageMeta(RouteType.ACTIVITY, AboutActivity.class, "", "", "/parent/AboutActivity"));
    pathAtlas.put("/parent/DebugActivity__", new RoutePageMeta(RouteType.ACTIVITY, DebugActivity.class, "", "", "/parent/DebugActivity"));
    pathAtlas.put("/parent/ParentCenterActivity__", new RoutePageMeta(RouteType.ACTIVITY, ParentCenterActivity.class, "", "", "/parent/ParentCenterActivity"));
    pathAtlas.put("/parent/ParentGuideActivity__", new RoutePageMeta(RouteType.ACTIVITY, ParentGuideActivity.class, "", "", "/parent/ParentGuideActivity"));
    pathAtlas.put("/parent/PersonalInfoActivity__", new RoutePageMeta(RouteType.ACTIVITY, PersonalInfoActivity.class, "", "", "/parent/PersonalInfoActivity"));
    pathAtlas.put("/parent/PrivacyConfirmActivity__", new RoutePageMeta(RouteType.ACTIVITY, PrivacyConfirmActivity.class, "", "", "/parent/PrivacyConfirmActivity"));
    pathAtlas.put("/parent/PrivacySettingActivity__", new RoutePageMeta(RouteType.ACTIVITY, PrivacySettingActivity.class, "", "", "/parent/PrivacySettingActivity"));
  }

  /**
   * The list is left untouched, so this group adds no class-level entries.
   */
  @Override
  public void loadClass(ArrayList<RouteBaseMeta> pathAtlas) {
  }
}
