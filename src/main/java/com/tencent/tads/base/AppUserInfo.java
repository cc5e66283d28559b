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

  public void updateQQ(String uin, String openid)
  {
    // A null uin is compared and stored as "".
    if (uin == null)
      uin = "";
    boolean sameUin = uin.equalsIgnoreCase(AdCoreStore.getInstance().getUin());
    boolean changed = false;
    if (!sameUin)
    {
      AdCoreStore.getInstance().setUin(uin);
      changed = true;
    }
    // the stored openid is compared against "" when none is given, but the given value is stored as is
    if (!(openid != null ? openid : "").equalsIgnoreCase(AdCoreStore.getInstance().getQqOpenid()))
    {
      AdCoreStore.getInstance().setQqOpenid(openid);
      changed = true;
    }
    // changed is true when the uin or the openid changed. It asks TadConfig to update immediately.
    if (isInit)
    {
      this.isInit = false;
      return;
    }
    try
    {
      SLog.d("AppUserInfo", "try to updateSilverLight: updateImmediately: " + changed);
      TadConfig.getInstance().update(changed);
    }
    catch (Throwable e)
    {
      SLog.d("AppUserInfo", LogStringUtil.newBuilderWithString("updateQQ failed: ").append(Log.getStackTraceString(e)).toString());
    }
  }
}
