package com.tencent.tads.base;

import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.manager.TadConfig;

public class AppUserInfo
{
  private static AppUserInfo mAppUserInfo;
  /**
   * The first updateQQ call only stores the values. Config updates run from the second call on.
   */
  private boolean isInit = true;

  private AppUserInfo()
  {
  }

  public static synchronized AppUserInfo getInstance()
  {
    if (mAppUserInfo == null)
      mAppUserInfo = new AppUserInfo();
    return mAppUserInfo;
  }

  public void updateQQ(String paramString1, String paramString2)
  {
    // A null uin is compared and stored as "".
    if (paramString1 == null)
      paramString1 = "";
    boolean bool1 = paramString1.equalsIgnoreCase(AdCoreStore.getInstance().getUin());
    boolean bool2 = false;
    if (!bool1)
    {
      AdCoreStore.getInstance().setUin(paramString1);
      bool2 = true;
    }
    // the stored openid is compared against "" when none is given, but the given value is stored as is
    if (!(paramString2 != null ? paramString2 : "").equalsIgnoreCase(AdCoreStore.getInstance().getQqOpenid()))
    {
      AdCoreStore.getInstance().setQqOpenid(paramString2);
      bool2 = true;
    }
    // bool2 is true when the uin or the openid changed. It asks TadConfig to update immediately.
    if (isInit)
    {
      this.isInit = false;
      return;
    }
    try
    {
      SLog.d("AppUserInfo", "try to updateSilverLight: updateImmediately: " + bool2);
      TadConfig.getInstance().update(bool2);
    }
    catch (Throwable localThrowable2)
    {
      SLog.d("AppUserInfo", LogStringUtil.newBuilderWithString("updateQQ failed: ").append(Log.getStackTraceString(localThrowable2)).toString());
    }
  }
}
