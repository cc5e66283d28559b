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

/**
 * Client-side facade that forwards each IPlayManager call to mPlayManagerAIDL. Any Throwable from
 * the remote side is caught and printed, and the call returns null, 0, 0L or false instead. The
 * exceptions are startAdvPlay and startOnlineOrOfflinePlay, which rethrow as RemoteException.
 */
public class PlayManager
  implements IPlayManager
{
  private static final String FILE_NAME = "PlayManager.java";
  private static final String TAG = "downloadProxy";
  /**
   * Set once in the constructor and never reassigned, so a null proxy makes every call log an
   * error and return its default.
   */
  private IPlayManagerAIDL mPlayManagerAIDL = null;
  
  /**
   * The proxy may be null. In that case the error is logged and the initial user data is not sent.
   */
  public PlayManager(IPlayManagerAIDL paramIPlayManagerAIDL)
  {
    this.mPlayManagerAIDL = paramIPlayManagerAIDL;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "playManagerAIDL is null");
      return;
    }
    // The capacity level is pushed through setUserData as soon as the proxy is known, so the
    // remote side has it before any play call.
    int i = MediaPlayerConfig.PlayerConfig.vod_device_level;
    // fall back to the detected device level when no level is configured
    if (i <= 0) {
      i = NetworkUtils.getDeviceLevel();
    }
    HashMap<String, Object> localHashMap = new HashMap<String, Object>();
    // Sent as a decimal string, not an Integer, for example a level of 3 becomes "3".
    localHashMap.put("play_capacity_level", Integer.toString(i));
    setUserData(localHashMap);
  }
  
  @Override
  public void appToBack()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.appToBack();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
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
        this.mPlayManagerAIDL.appToFront();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * Returns null when the proxy is null or the remote call fails.
   */
  @Override
  public String buildCaptureImageURLMP4(int paramInt, boolean paramBoolean)
  {
    String str = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        String str2 = this.mPlayManagerAIDL.buildCaptureImageURLMP4(paramInt, paramBoolean);
        str = str2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return str;
  }
  
  /**
   * Returns null, not an empty array, when the proxy is null or the remote call fails.
   */
  @Override
  public String[] buildPlayURLMP4Back(int paramInt)
  {
    String[] arrayOfString = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        arrayOfString = this.mPlayManagerAIDL.buildPlayURLMP4Back(paramInt);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return arrayOfString;
  }
  
  @Override
  public String buildPlayURLMP4(int paramInt, boolean paramBoolean)
  {
    String str = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        String str2 = this.mPlayManagerAIDL.buildPlayURLMP4(paramInt, paramBoolean);
        str = str2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return str;
  }
  
  /**
   * Remote failures are printed and swallowed, so deinit never throws to the caller.
   */
  @Override
  public void deinit()
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.deinit();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public long getCurrentDuration(int paramInt)
  {
    return 0L;
  }
  
  /**
   * A result of 0 cannot be told apart from a failed or skipped remote call.
   */
  @Override
  public long getCurrentOffset(int paramInt)
  {
    long l = 0L;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        long l2 = this.mPlayManagerAIDL.getCurrentOffset(paramInt);
        l = l2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return l;
  }
  
  @Override
  public String getCurrentPlayURL()
  {
    String str = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        String str2 = this.mPlayManagerAIDL.getCurrentPlayURL();
        str = str2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return str;
  }
  
  @Override
  public String getCurrentVersion()
  {
    String str = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        String str2 = this.mPlayManagerAIDL.getCurrentVersion();
        str = str2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return str;
  }
  
  @Override
  public int getDWType()
  {
    return 0;
  }
  
  /**
   * Returns 0 when the proxy is null or the call fails. paramMap crosses the binder, so its values
   * must be types a Parcel can write.
   */
  @Override
  public int getDlnaUrl(int paramInt1, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2, String paramString4, Map paramMap)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.getDlnaUrl(paramInt1, paramString1, paramString2, paramString3, paramBoolean1, paramBoolean2, paramString4, paramMap);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  /**
   * A failed call also yields 0, so 0 here means either a remote 0 or no answer.
   */
  @Override
  public int getErrorCode(int paramInt)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.getErrorCode(paramInt);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  @Override
  public int getRecordDuration(String paramString1, String paramString2)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.getRecordDuration(paramString1, paramString2);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  /**
   * Returns null when the proxy is null, when the remote side returns no report, or when the call
   * fails. A non-null result always wraps a non-null proxy.
   */
  @Override
  public ITimecostReport getTimecostReport(int paramInt)
  {
    TimecostReportWrapper localObject = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        ITimecostReportAIDL localITimecostReportAIDL = this.mPlayManagerAIDL.getTimecostReport(paramInt);
        if (localITimecostReportAIDL == null) {
          Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "getTimeCostReport is null");
        } else {
          // The wrapper keeps the remote proxy, and each later getter is a separate remote call.
          localObject = new TimecostReportWrapper(this, localITimecostReportAIDL);
        }
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return localObject;
  }
  
  @Override
  public long getTotalOffset(int paramInt)
  {
    long l = 0L;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        long l2 = this.mPlayManagerAIDL.getTotalOffset(paramInt);
        l = l2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return l;
  }
  
  /**
   * false is the fallback for a null proxy or a failed call, as well as a real false.
   */
  @Override
  public boolean isExistP2P()
  {
    boolean bool = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        boolean bool1 = this.mPlayManagerAIDL.isExistP2P();
        bool = bool1;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return bool;
  }
  
  @Override
  public boolean isLocalVideo(int paramInt)
  {
    boolean bool = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        boolean bool1 = this.mPlayManagerAIDL.isLocalVideo(paramInt);
        bool = bool1;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return bool;
  }
  
  /**
   * false is returned both for "not offline" and for any failure to ask.
   */
  @Override
  public boolean isOfflineRecord(String paramString1, String paramString2)
  {
    boolean bool = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        boolean bool1 = this.mPlayManagerAIDL.isOfflineRecord(paramString1, paramString2);
        bool = bool1;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return bool;
  }
  
  /**
   * A failed call reads as "not permitted".
   */
  @Override
  public boolean isPermitForceOnline(int paramInt)
  {
    boolean bool = false;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        boolean bool1 = this.mPlayManagerAIDL.isPermitForceOnline(paramInt);
        bool = bool1;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return bool;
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void pushEvent(int paramInt)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.pushEvent(paramInt);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void prepareMP4(int paramInt)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.prepareMP4(paramInt);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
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
        this.mPlayManagerAIDL.resumeDownloadOn3G();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * A new stub is created on every call, and a null listener is accepted, in which case the stub
   * drops the callback.
   */
  @Override
  public void setAdvDownloadListener(IAdvDownloadListener paramIAdvDownloadListener)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        // The stub is what the remote side calls back into. These callbacks may arrive on a binder
        // thread rather than the caller's thread.
        AdvDownloadListenerStub localAdvDownloadListenerStub = new AdvDownloadListenerStub(this, paramIAdvDownloadListener);
        this.mPlayManagerAIDL.setAdvDownloadListener(localAdvDownloadListenerStub);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setConfig(String paramString)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setConfig(paramString);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setCookie(String paramString)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setCookie(paramString);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * Returns the remote result, or 0 when the proxy is null or the call fails.
   */
  @Override
  public int setErrorCode(int paramInt1, int paramInt2)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.setErrorCode(paramInt1, paramInt2);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public int setLiveLibraryPath(String paramString)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.setLiveLibraryPath(paramString);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  @Override
  public void setMaxUseMemory(int paramInt)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setMaxUseMemory(paramInt);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * paramContext is not sent across the binder, and only the remaining arguments are forwarded.
   */
  @Override
  public int setNextVid(Context paramContext, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, long paramLong1, long paramLong2)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.setNextVid(paramString1, paramString2, paramBoolean1, paramBoolean2, paramLong1, paramLong2);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setPlayCapacity(int paramInt)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setPlayCapacity(paramInt);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * A null listener is accepted here too. The stub then ignores all callbacks, and its getters
   * report 0.
   */
  @Override
  public void setPlayListener(IPlayListener paramIPlayListener)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL || listener is null");
    } else {
      try
      {
        PlayListenerStub localPlayListenerStub = new PlayListenerStub(this, paramIPlayListener);
        this.mPlayManagerAIDL.setPlayListener(localPlayListenerStub);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setPrepareListener(IPrepareListener paramIPrepareListener)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      // A null listener is only logged, and a stub is still registered so the remote side has a
      // callback to call.
      if (paramIPrepareListener == null) {
        Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "prepareListener is null");
      }
      try
      {
        PrepareListenerStub localPrepareListenerStub = new PrepareListenerStub(this, paramIPrepareListener);
        this.mPlayManagerAIDL.setPrepareListener(localPrepareListenerStub);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setServerConfig(String paramString)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setServerConfig(paramString);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setUpc(String paramString)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setUpc(paramString);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * The map crosses the binder, so its values must be types a Parcel can write. The constructor
   * uses this to send the capacity level.
   */
  @Override
  public void setUserData(Map<String, Object> paramMap)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setUserData(paramMap);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  @Override
  public void setModuleUpdateP2PVersion(String paramString)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.setModuleUpdateP2PVersion(paramString);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }

  /**
   * Returns 0 when the proxy is null or the call fails, so 0 does not prove the next vid was
   * accepted.
   */
  @Override
  public int setNextVidByUrl(int eType, int nClipIndex, String strVid, String strTVKey, int Context, boolean bIsVip, String strPlayFrom, String strNextPlay)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.setNextVidByUrl(eType, nClipIndex, strVid, strTVKey, Context, bIsVip, strPlayFrom, strNextPlay);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  /**
   * Unlike most methods here, a remote failure is rethrown as a plain RemoteException after
   * printing. A null proxy still returns null without throwing.
   */
  @Override
  public String startAdvPlay(String paramString)
    throws RemoteException
  {
    String str = null;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        String str2 = this.mPlayManagerAIDL.startAdvPlay(paramString);
        str = str2;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        // The original Throwable is not attached, so only the printed stack trace shows the cause.
        throw new RemoteException();
      }
    }
    return str;
  }
  
  @Override
  public int StartPlayByUrl(int eVideoType, int nPlayType, int nClipIndex, String strKey, String strVid, int protoType, boolean bIsVip, String url, int time, int bLocalProxy, String playerTag)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.StartPlayByUrl(eVideoType, nPlayType, nClipIndex, strKey, strVid, protoType, bIsVip, url, time, bLocalProxy, playerTag);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return 0;
  }
  
  @Override
  public int startLivePlay(String playUrl, String playUrl2, String guid, int httpProt, String errMsg)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.startLivePlay(playUrl, playUrl2, guid, httpProt, errMsg);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  /**
   * Any remote failure is rethrown as RemoteException, while a null proxy returns 0. paramContext
   * is not forwarded, and paramMap must hold values a Parcel can write.
   */
  @Override
  public int startOnlineOrOfflinePlay(Context paramContext, int paramInt1, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2, int paramInt2, Map<String, String> paramMap)
    throws RemoteException
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.startOnlineOrOfflinePlay(paramInt1, paramString1, paramString2, paramString3, paramBoolean1, paramBoolean2, paramInt2, paramMap);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        // The original cause is dropped from the thrown exception and survives only in the printed
        // trace.
        throw new RemoteException();
      }
    }
    return i;
  }
  
  @Override
  public void stopLivePlay(int index)
  {
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        this.mPlayManagerAIDL.stopLivePlay(index);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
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
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
  }
  
  /**
   * 0 is returned both for a real zero speed and for a null proxy or failed call.
   */
  @Override
  public int GetDownloadSpeed(int nPlayType, int nClipIndex)
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.GetDownloadSpeed(nPlayType, nClipIndex);
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }
  
  /**
   * Returns 0 when the proxy is null or the call fails.
   */
  @Override
  public int getCkeyVer()
  {
    int i = 0;
    if (this.mPlayManagerAIDL == null) {
      Utils.printTag("PlayManager.java", 0, 6, "downloadProxy", "mPlayManagerAIDL is null");
    } else {
      try
      {
        int j = this.mPlayManagerAIDL.getCkeyVer();
        i = j;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return i;
  }

}
