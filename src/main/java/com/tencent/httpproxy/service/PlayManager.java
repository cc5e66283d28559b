/*
 * Exposes the play manager API in this process by forwarding each call to a remote
 * IPlayManagerAIDL that is fixed at construction. Every forwarding method has the same shape. If
 * the remote reference is null, it logs an error and returns a default. Otherwise it makes the
 * call inside a try block and, on any Throwable, prints the stack trace and returns the same
 * default (null, 0 or false). Only startAdvPlay and startOnlineOrOfflinePlay turn a failure into a
 * RemoteException for the caller. The listener setters wrap local listeners in stubs that the
 * remote side can call back. getTimecostReport works the other way round, wrapping the returned
 * remote report in a local TimecostReportWrapper.
 */
package com.tencent.httpproxy.service;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.httpproxy.aidl.IPlayManagerAIDL;
import com.tencent.httpproxy.aidl.ITimecostReportAIDL;
import com.tencent.httpproxy.apiinner.IAdvDownloadListener;
import com.tencent.httpproxy.apiinner.IPlayListener;
import com.tencent.httpproxy.apiinner.IPlayManager;
import com.tencent.httpproxy.apiinner.IPrepareListener;
import com.tencent.httpproxy.apiinner.ITimecostReport;
import com.tencent.httpproxy.utils.Utils;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayManager
  implements IPlayManager
{
  private static final String FILE_NAME = "PlayManager.java";
  private static final String TAG = "downloadProxy";
  /**
   * Set once by the constructor and never reassigned. While it is null, every method only logs and
   * returns its default, so a manager built with null does nothing for its whole life.
   */
  private IPlayManagerAIDL mPlayManagerAIDL = null;
  
  public PlayManager(IPlayManagerAIDL playManagerAIDL)
  {
    this.mPlayManagerAIDL = playManagerAIDL;
    // Returning early skips the device-level lookup and report; setUserData would only log a
    // second error here.
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "playManagerAIDL is null");
      return;
    }
    // Example: a configured level of 3 is sent as "3" under play_capacity_level, while a
    // configured 0 or negative value is first replaced by NetworkUtils.getDeviceLevel().
    int deviceLevel = MediaPlayerConfig.PlayerConfig.vod_device_level;
    // fall back to the detected device level when no level is configured
    if (deviceLevel <= 0) {
      deviceLevel = NetworkUtils.getDeviceLevel();
    }
    HashMap<String, Object> userData = new HashMap<String, Object>();
    // The level goes in as a String, not an Integer, even though the map accepts any Object value.
    userData.put("play_capacity_level", Integer.toString(deviceLevel));
    // mPlayManagerAIDL must already be assigned at this point, because setUserData checks it and
    // would otherwise only log.
    setUserData(userData);
  }
  
  @Override
  public void appToBack()
  {
    // A missing remote reference is logged under the downloadProxy tag and the call is skipped;
    // since the method is void, the caller gets no sign of this.
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Throwable is caught rather than just RemoteException, so runtime errors from the remote
        // call are also swallowed; the same holds in the methods below.
        this.mPlayManagerAIDL.appToBack();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void appToFront()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // No foreground or background state is kept locally, so each call is forwarded, even when
        // it repeats.
        this.mPlayManagerAIDL.appToFront();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public String buildCaptureImageURLMP4(int paramInt, boolean paramBoolean)
  {
    String result = null;
    // Stays null when the remote reference is missing or the call fails, so callers must treat
    // null as no URL.
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Both arguments are forwarded unchanged; paramInt is not checked locally.
        result = this.mPlayManagerAIDL.buildCaptureImageURLMP4(paramInt, paramBoolean);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public String[] buildPlayURLMP4Back(int playId)
  {
    String[] urls = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The array comes straight from the remote call, so a null result cannot be told apart
        // from a failure.
        urls = this.mPlayManagerAIDL.buildPlayURLMP4Back(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return urls;
  }
  
  @Override
  public String buildPlayURLMP4(int paramInt, boolean paramBoolean)
  {
    String result = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Same pattern as buildCaptureImageURLMP4, with null as the failure value.
        result = this.mPlayManagerAIDL.buildPlayURLMP4(paramInt, paramBoolean);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public void deinit()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The remote reference is kept after deinit, so later calls on this manager are still
        // forwarded.
        this.mPlayManagerAIDL.deinit();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public long getCurrentDuration(int playId)
  {
    // Returns 0 for any playId without asking the remote side.
    return 0L;
  }
  
  @Override
  public long getCurrentOffset(int playId)
  {
    // 0 is also the failure value, so a real offset of 0 looks the same as a failed call.
    long result = 0L;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        result = this.mPlayManagerAIDL.getCurrentOffset(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public String getCurrentPlayURL()
  {
    String result = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Takes no playId, unlike the offset getters.
        result = this.mPlayManagerAIDL.getCurrentPlayURL();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public String getCurrentVersion()
  {
    String result = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // null when the version could not be fetched.
        result = this.mPlayManagerAIDL.getCurrentVersion();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public int getDWType()
  {
    // A constant 0; the remote side is not asked.
    return 0;
  }
  
  @Override
  public int getDlnaUrl(int paramInt1, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2, String paramString4, Map paramMap)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // All eight arguments are passed through unchanged, in the same order.
        result = this.mPlayManagerAIDL.getDlnaUrl(paramInt1, paramString1, paramString2, paramString3, paramBoolean1, paramBoolean2, paramString4, paramMap);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public int getErrorCode(int playId)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        result = this.mPlayManagerAIDL.getErrorCode(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public int getRecordDuration(String vid, String format)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // A failed call and a recorded duration of 0 both give 0.
        result = this.mPlayManagerAIDL.getRecordDuration(vid, format);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public ITimecostReport getTimecostReport(int playId)
  {
    TimecostReportWrapper report = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // A null remote report is logged and returned as null rather than wrapped, so
        // TimecostReportWrapper is only ever built around a non-null reference.
        ITimecostReportAIDL reportAIDL = this.mPlayManagerAIDL.getTimecostReport(playId);
        if (reportAIDL == null) {
          Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "getTimeCostReport is null");
        } else {
          // The wrapper keeps this manager and the remote report, and its getters repeat the
          // catch-and-default pattern.
          report = new TimecostReportWrapper(this, reportAIDL);
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return report;
  }
  
  @Override
  public long getTotalOffset(int playId)
  {
    long result = 0L;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Pairs with getCurrentOffset; both default to 0, so dividing one by the other needs a
        // zero check.
        result = this.mPlayManagerAIDL.getTotalOffset(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public boolean isExistP2P()
  {
    // false covers both a missing remote reference and a failed call.
    boolean result = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        result = this.mPlayManagerAIDL.isExistP2P();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public boolean isLocalVideo(int playId)
  {
    boolean result = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // false is returned both when the remote answer is false and when no answer could be
        // obtained.
        result = this.mPlayManagerAIDL.isLocalVideo(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public boolean isOfflineRecord(String vid, String format)
  {
    boolean result = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // vid and format are passed through unchecked, so null values reach the remote call as
        // they are.
        result = this.mPlayManagerAIDL.isOfflineRecord(vid, format);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public boolean isPermitForceOnline(int playId)
  {
    boolean result = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        result = this.mPlayManagerAIDL.isPermitForceOnline(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public void pauseDownloadOn3G()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.pauseDownloadOn3G();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void pushEvent(int event)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // event is an integer code passed through unchanged; nothing here interprets it.
        this.mPlayManagerAIDL.pushEvent(event);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void prepareMP4(int playId)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.prepareMP4(playId);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void resumeDownloadOn3G()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // No local flag tracks the paused state, so pause and resume calls are forwarded
        // independently of each other.
        this.mPlayManagerAIDL.resumeDownloadOn3G();
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setAdvDownloadListener(IAdvDownloadListener listener)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // A new stub is created on every call. The local listener is wrapped even when it is null,
        // and the stub then ignores the callback.
        AdvDownloadListenerStub stub = new AdvDownloadListenerStub(this, listener);
        this.mPlayManagerAIDL.setAdvDownloadListener(stub);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setConfig(String config)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The config string is forwarded without any local parsing.
        this.mPlayManagerAIDL.setConfig(config);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setCookie(String cookie)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setCookie(cookie);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public int setErrorCode(int paramInt1, int paramInt2)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Returns the remote answer, or 0 when no call could be made or the call failed.
        result = this.mPlayManagerAIDL.setErrorCode(paramInt1, paramInt2);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public void setIsVip(boolean paramBoolean)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setIsVip(paramBoolean);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public int setLiveLibraryPath(String libraryPath)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        result = this.mPlayManagerAIDL.setLiveLibraryPath(libraryPath);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public void setMaxUseMemory(int maxUseMemory)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The value is passed through with no range check, so zero or negative values reach the
        // remote side unchanged.
        this.mPlayManagerAIDL.setMaxUseMemory(maxUseMemory);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public int setNextVid(Context paramContext, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, long paramLong1, long paramLong2)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // paramContext is not forwarded; only the other six arguments go to the remote call.
        result = this.mPlayManagerAIDL.setNextVid(paramString1, paramString2, paramBoolean1, paramBoolean2, paramLong1, paramLong2);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public void setOpenApi(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setOpenApi(paramString1, paramString2, paramString3, paramString4);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setPlayCapacity(int capacity)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Sets the capacity directly, separately from the play_capacity_level user-data entry the
        // constructor sends.
        this.mPlayManagerAIDL.setPlayCapacity(capacity);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setPlayListener(IPlayListener listener)
  {
    if (this.mPlayManagerAIDL == null) {
      // Only the remote reference is checked here. A null listener is still wrapped, and the
      // resulting stub answers queries with 0 and drops events.
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL || listener is null");
    } else {
      try
      {
        PlayListenerStub stub = new PlayListenerStub(this, listener);
        this.mPlayManagerAIDL.setPlayListener(stub);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setPrepareListener(IPrepareListener listener)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      // A null listener is logged but not rejected: registration goes ahead, and the stub it gets
      // ignores both prepare callbacks.
      if (listener == null) {
        Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "prepareListener is null");
      }
      try
      {
        PrepareListenerStub stub = new PrepareListenerStub(this, listener);
        this.mPlayManagerAIDL.setPrepareListener(stub);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setServerConfig(String config)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setServerConfig(config);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setUpc(String upc)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setUpc(upc);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setUserData(Map<String, Object> userData)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Called from the constructor with the play_capacity_level entry, so it may run before
        // construction finishes; it only reads mPlayManagerAIDL, which is already set by then.
        this.mPlayManagerAIDL.setUserData(userData);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setModuleUpdateP2PVersion(String version)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setModuleUpdateP2PVersion(version);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int setNextVidByUrl(int eType, int nClipIndex, String strVid, String strTVKey, int Context, boolean bIsVip, String strPlayFrom, String strNextPlay)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // result takes the remote value only after the call returns, so a throw leaves it at 0.
        int remoteResult = this.mPlayManagerAIDL.setNextVidByUrl(eType, nClipIndex, strVid, strTVKey, Context, bIsVip, strPlayFrom, strNextPlay);
        result = remoteResult;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public String startAdvPlay(String paramString)
    throws RemoteException
  {
    String result = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Unlike most methods here, a failure is rethrown as a new RemoteException; the original
        // Throwable is only printed and is not attached as the cause.
        result = this.mPlayManagerAIDL.startAdvPlay(paramString);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        throw new RemoteException();
      }
    }
    return result;
  }
  
  @Override
  public int StartPlayByUrl(int eVideoType, int nPlayType, int nClipIndex, String strKey, String strVid, int protoType, boolean bIsVip, String url, int time, int bLocalProxy, String playerTag)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The remote call's return value is discarded; this method returns 0 in every case.
        this.mPlayManagerAIDL.StartPlayByUrl(eVideoType, nPlayType, nClipIndex, strKey, strVid, protoType, bIsVip, url, time, bLocalProxy, playerTag);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return 0;
  }
  
  @Override
  public int startLivePlay(String playUrl, String playUrl2, String guid, int httpProt, String errMsg)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Failures here are swallowed and reported as 0, unlike startAdvPlay and
        // startOnlineOrOfflinePlay, which rethrow.
        result = this.mPlayManagerAIDL.startLivePlay(playUrl, playUrl2, guid, httpProt, errMsg);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public int startOnlineOrOfflinePlay(Context paramContext, int paramInt1, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2, int paramInt2, Map<String, String> paramMap)
    throws RemoteException
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // paramContext is dropped; the eight other arguments go to the remote call.
        int remoteResult = this.mPlayManagerAIDL.startOnlineOrOfflinePlay(paramInt1, paramString1, paramString2, paramString3, paramBoolean1, paramBoolean2, paramInt2, paramMap);
        result = remoteResult;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        // The failure reaches the caller as a RemoteException with no message or cause, so the
        // stack trace printed just above is the only record of what went wrong.
        throw new RemoteException();
      }
    }
    return result;
  }
  
  @Override
  public void stopLivePlay(int index)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // index is forwarded as given; there is no local record of started live plays to check it
        // against.
        this.mPlayManagerAIDL.stopLivePlay(index);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void stopPlay(int errorCode)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.stopPlay(errorCode);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public int GetDownloadSpeed(int nPlayType, int nClipIndex)
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // A speed of 0 is also the failure value.
        result = this.mPlayManagerAIDL.GetDownloadSpeed(nPlayType, nClipIndex);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
  @Override
  public int getCkeyVer()
  {
    int result = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // Same two-step assignment as setNextVidByUrl: result changes only once the remote call
        // has returned.
        int remoteResult = this.mPlayManagerAIDL.getCkeyVer();
        result = remoteResult;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

}
