/*
 * Forwards each MediaPlayer error to WelcomeActivity.onPlaybackError and always returns true, so
 * the error counts as handled and the completion listener is not also called.
 */
package com.tencent.qqlivekid.activity;

import android.media.MediaPlayer;

public final class WelcomeErrorListener implements MediaPlayer.OnErrorListener {
   public final WelcomeActivity activity;

   public WelcomeErrorListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      this.activity.onPlaybackError(player, what, extra);
      return true;
   }
}
