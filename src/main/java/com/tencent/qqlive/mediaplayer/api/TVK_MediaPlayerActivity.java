/*
 * Runs a player screen. On creation it checks the player registry, builds a video view and a
 * controller from the registered factory, binds the player listeners and opens playback from the
 * intent extras. When the registry check fails, it logs the failure and shows a dialog instead.
 * The controller field is the shared state: the back key and onDestroy both release it.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.mediaplayer.videoview.VideoView2;
import com.tencent.qqlive.mediaplayer.sdkupdate.UpdateUtils;

public class TVK_MediaPlayerActivity extends Activity
{
  private VideoView2 videoView = null;
  /**
   * Stays null when the registry check fails, and releasePlayer resets it to null, so every later
   * release is skipped.
   */
  MediaPlayerApi playerController = null;
  private TVK_PlayerVideoInfo videoInfo = null;
  private TVK_UserInfo userInfo = null;
  private String videoUrl = null;
  private LinearLayout rootLayout = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(1024, 1024);
    getWindow().addFlags(128);
    // The feature request has to come before setContentView below, because window features must be
    // requested before content is set.
    requestWindowFeature(1);
    this.rootLayout = new LinearLayout(this);
    this.rootLayout.setBackgroundColor(-16777216);
    setContentView(this.rootLayout);
    // Both checks must pass; otherwise no view or controller is created.
    if ((PlayerRegistry.isInstalled(getApplicationContext())) && (PlayerRegistry.getFactory() != null))
    {
      PlayerFactory factory = PlayerRegistry.getFactory();
      this.videoView = factory.createVideoView(getApplicationContext());
      // The view is attached to the layout before the controller is built around it.
      this.rootLayout.addView((View) this.videoView);
      this.playerController = factory.createMediaPlayer(getApplicationContext(), this.videoView);
      // A failed attach is only logged; setup still goes on to bind listeners and open playback.
      try
      {
        this.playerController.attachController();
      }
      catch (Exception e)
      {
        UpdateUtils.log(UpdateUtils.LogType.INFORMATION, "", "MediaplayerMgr", "attach controller failed, " + e.toString());
      }
      // Listeners are bound before either open call, so they are in place when playback starts.
      bindPlayerListeners();
      Bundle extras = getIntent().getExtras();
      this.videoInfo = ((TVK_PlayerVideoInfo)extras.getSerializable("tvk_video_info"));
      this.userInfo = ((TVK_UserInfo)extras.getSerializable("tvk_user_info"));
      this.videoUrl = extras.getString("tvk_video_url");
      // Both positions default to 0L when the extra is absent.
      long startPosition = extras.getLong("tvk_video_start_milsec", 0L);
      long skipEndPosition = extras.getLong("tvk_video_skip_end_milsec", 0L);
      String definition = (String)extras.getSerializable("tvk_video_definition");
      if (definition == null)
        definition = "";
      // Video and user info take priority over the URL; when neither the pair nor a URL is
      // present, nothing is opened.
      if ((this.userInfo != null) && (this.videoInfo != null))
      {
        this.playerController.openMediaPlayer(this, this.userInfo, this.videoInfo, definition, startPosition, skipEndPosition);
      }
      else if (this.videoUrl != null)
      {
        this.playerController.openMediaPlayerByUrl(this, this.videoUrl, startPosition, skipEndPosition);
      }
    }
    else
    {
      UpdateUtils.log(UpdateUtils.LogType.ERROR, "MediaPlayerActivtiy", "MediaPlayerActivtiy", "not installed");
      showPluginMissingDialog();
    }
  }

  protected void showPluginMissingDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("插件未安装，请先下载并安装插件");
    builder.setTitle("提示");
    builder.setPositiveButton("确认", new FinishActivityListener(this));
    builder.create().show();
  }

  private void bindPlayerListeners()
  {
    this.playerController.setPrepareListener(new PrepareListener(this));
    this.playerController.setCompletionListener(new CompletionListener(this));
    this.playerController.setErrorListener(new ErrorListener(this));
    this.playerController.setSeekListener(new SeekListener(this));
    this.playerController.setProgressListener(new ProgressListener(this));
    this.playerController.setInfoListener(new InfoListener(this));
    this.playerController.setSizeChangeListener(new SizeChangeListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The player is released before the event is passed on; onDestroy later finds the field null
    // and does nothing.
    if (keyCode == 4)
    {
      releasePlayer();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy()
  {
    // Released before super.onDestroy so the player is stopped while the activity still exists.
    releasePlayer();
    super.onDestroy();
  }

  // Stops and releases the player once: the field is cleared, so a later call does nothing.
  private void releasePlayer()
  {
    if (this.playerController != null)
    {
      this.playerController.stop();
      this.playerController.release();
      this.playerController = null;
    }
  }
}
