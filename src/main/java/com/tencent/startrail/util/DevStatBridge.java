/*
 * Gets an int handle through reflective static calls on DevStat$Info, caches it in mHandler, reads
 * bytes for it and releases it. initX fetches the handle once; getInfo picks the File overload
 * when the path names an existing file and the String overload otherwise. getInfoBytes reads only
 * while the static boolean setting of com.tencent.startrail.T is true. Zero means no handle, and
 * every failure is printed and becomes 0, null or false.
 */
package com.tencent.startrail.util;

import com.tencent.mobileqq.xps.DevStat;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.io.File;
import java.lang.reflect.Field;

public class DevStatBridge
{
  /**
   * Cached handle, 0 meaning none. initX writes it under the class lock, but getmHandler and
   * releaseHandler touch it without that lock.
   */
  public static int mHandler;

  private static int getInfoFromFile(String paramString)
  {
    int i = 0;
    try
    {
        // Static method, so the receiver is null. A null or non-Integer result fails the unboxing
        // cast, lands in the catch and leaves 0.
        i = (int) ReflectMonitor.invoke(Class.forName("com.tencent.mobileqq.xps.DevStat$Info").getDeclaredMethod("aa", new Class[] { File.class }), null, new Object[] { new File(paramString) });
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return i;
  }

  public static int getInfo(String paramString)
  {
    int i = 0;
    try
    {
      File localFile = new File(paramString);
      if (localFile.exists())
        return getInfoFromFile(paramString);
        i = (int) ReflectMonitor.invoke(Class.forName("com.tencent.mobileqq.xps.DevStat$Info").getDeclaredMethod("ab", new Class[] { String.class }), null, new Object[] { paramString });
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return i;
  }

  public static void releaseHandler(int paramInt)
  {
    if (paramInt == 0)
      return;
    try
    {
      DevStat.Info.ac(paramInt);
      // Zeroed whichever handle was passed in, so the next initX asks for a new one; skipped if ac
      // throws.
      mHandler = 0;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  public static byte[] getInfoBytes(int paramInt1, int paramInt2)
  {
    byte[] arrayOfByte = null;
    try
    {
      // A false or unreadable setting gives null even for a valid handle.
      if (!getSetting())
        return null;
      if (paramInt1 == 0)
        return null;
      arrayOfByte = DevStat.Info.ad(paramInt1, paramInt2);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return arrayOfByte;
  }

  public static boolean getSetting()
  {
    try
    {
      Class localClass = Class.forName("com.tencent.startrail.T");
      Field localField = localClass.getDeclaredField("setting");
      localField.setAccessible(true);
      // The field is static, so the Class receiver is ignored. A missing field or non-Boolean
      // value ends in the catch and gives false.
      boolean bool = ((Boolean)localField.get(localClass)).booleanValue();
      return bool;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return false;
  }

  public static int getmHandler()
  {
    return mHandler;
  }

  public static int initX(String paramString)
  {
    // Concurrent first calls share one handle. Once it is nonzero, later paths are ignored; a 0
    // result lets the next call try again.
    synchronized (DevStatBridge.class)
    {
      if (mHandler == 0)
        mHandler = getInfo(paramString);
    }
    return mHandler;
  }
}
