/*
 * Forwards each MediaPlayer info event to WelcomeActivity.onPlaybackInfo and always returns true,
 * ignoring the value the activity returns.
 */
package com.tencent.qqlivekid.activity;

import android.media.MediaPlayer;

public final class WelcomeInfoListener implements MediaPlayer.OnInfoListener {
   public final WelcomeActivity activity;

   public WelcomeInfoListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onInfo(MediaPlayer player, int what, int extra) {
      this.activity.onPlaybackInfo(player, what, extra);
      return true;
   }
}
