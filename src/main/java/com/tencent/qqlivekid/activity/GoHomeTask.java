/*
 * Runnable that leaves the welcome screen: it opens the home screen if none is open, refreshes the
 * launcher shortcut, then finishes the welcome activity.
 */
package com.tencent.qqlivekid.activity;

import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.AppInitHelp;
import com.tencent.qqlivekid.home.HomeActivity;

public final class GoHomeTask implements Runnable {
   public final WelcomeActivity activity;

   public GoHomeTask(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      BaseActivity welcomeActivity = this.activity;
      // The activity list is checked first so a home screen that is already open is not launched a
      // second time.
      if (ActivityListManager.getActivityForClassName(HomeActivity.class.getName()) == null) {
         HomeActivity.show(welcomeActivity);
      }

      AppInitHelp.updateShortCut(welcomeActivity);
      welcomeActivity.finish();
   }
}
