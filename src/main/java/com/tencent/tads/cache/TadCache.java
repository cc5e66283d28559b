package com.tencent.tads.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadCacheSplash;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.ParcelableUtil;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The splash cache is kept twice: as a Java-serialized file under the files dir, and as Parcel
 * bytes through SplashHighSpeedFileUtils.
 */
public class TadCache
{
  private static final int BUFFERED_SIZE = 65536;
  /**
   * This is built once, when a context is first available. Until then getCacheDir returns null on
   * every call.
   */
  private static String dirStr = null;
  private static final String PATH_DIV = File.separator;
  private static final String TAG = "TadCache";
  private static final String TAD_SPLASH_FILE = "tadSplashData";

  /**
   * Returns true only when every step succeeds. Failures are logged and give false.
   */
  protected static boolean cacheData(String paramString, Object paramObject)
  {
    boolean bool1 = false;
    ByteArrayOutputStream localByteArrayOutputStream = null;
    ObjectOutputStream localObjectOutputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      SLog.d("cacheData:" + paramObject);
      // The object is serialized in memory first, so a failing writeObject never opens or
      // truncates the target file.
      localByteArrayOutputStream = new ByteArrayOutputStream(4096);
      localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
      localObjectOutputStream.writeObject(paramObject);
      localObjectOutputStream.flush();
      localObjectOutputStream.close();
      // An empty path from getAdCacheFile makes this throw FileNotFoundException, so the result is
      // false.
      localFileOutputStream = new FileOutputStream(paramString);
      localByteArrayOutputStream.writeTo(localFileOutputStream);
      localByteArrayOutputStream.flush();
      localByteArrayOutputStream.close();
      localFileOutputStream.close();
      bool1 = true;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      SLog.e("readAd FileNotFoundException", localFileNotFoundException);
    }
    catch (IOException localIOException1)
    {
      SLog.e("readAd IOException", localIOException1);
    }
    catch (Throwable localThrowable)
    {
      SLog.e("readAd Throwable", localThrowable);
    }
    finally
    {
      if (localObjectOutputStream != null)
      {
        try
        {
          localObjectOutputStream.close();
        }
        catch (IOException localIOException2)
        {
        }
      }
      if (localByteArrayOutputStream != null)
      {
        try
        {
          localByteArrayOutputStream.close();
        }
        catch (IOException localIOException3)
        {
        }
      }
      if (localFileOutputStream != null)
      {
        try
        {
          localFileOutputStream.close();
        }
        catch (IOException localIOException4)
        {
        }
      }
    }
    return bool1;
  }

  private static boolean cacheDataWithParcelable(Parcelable paramParcelable)
  {
    SLog.d("TadCache", "cacheDataWithParcelable");
    boolean bool = false;
    if (paramParcelable != null)
    {
      byte[] arrayOfByte = ParcelableUtil.marshall(paramParcelable);
      // A null or empty marshal result counts as failure. true means the bytes were handed to
      // writeTadCacheSplash.
      if ((arrayOfByte != null) && (arrayOfByte.length > 0))
      {
        SplashHighSpeedFileUtils.writeTadCacheSplash(arrayOfByte);
        bool = true;
      }
    }
    return bool;
  }

  public static void cacheSplashAd(TadCacheSplash paramTadCacheSplash)
  {
    if (paramTadCacheSplash != null)
    {
      boolean bool1 = cacheData(getAdCacheFile(TAD_SPLASH_FILE), paramTadCacheSplash);
      // The serialized copy is written before encodeSelf, so it holds the object as passed. The
      // parcel copy is taken after encodeSelf.
      paramTadCacheSplash.encodeSelf();
      boolean bool2 = cacheDataWithParcelable(paramTadCacheSplash);
      SLog.d("TadCache", "cacheSplashAd, serCacheRet: " + bool1 + ", parCacheRet: " + bool2);
      // 1052 is reported only when both copies failed. One success is enough.
      if ((!bool1) && (!bool2))
        SplashReporter.getInstance().fill(1052);
    }
  }

  protected static String getAdCacheFile(String paramString)
  {
    String str = getCacheDir();
    // With no context or files dir, "" is returned. cacheData then fails and
    // readAdSerializableCache returns null.
    if (str == null)
      return "";
    File localFile = new File(str);
    if (!localFile.exists())
      localFile.mkdirs();
    // dirStr ends with a separator, so this gives <filesDir>/tad_cache/splash_cache/tadSplashData.
    return LogStringUtil.concatStrings(str, paramString);
  }

  public static String getCacheDir()
  {
    if (dirStr == null)
    {
      Context localContext = AdCoreUtils.CONTEXT;
      if (localContext == null)
        return null;
      File localFile = localContext.getFilesDir();
      if (localFile == null)
        return null;
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(localFile.getAbsolutePath());
      localStringBuilder.append(PATH_DIV);
      localStringBuilder.append("tad_cache");
      localStringBuilder.append(PATH_DIV);
      localStringBuilder.append("splash_cache");
      localStringBuilder.append(PATH_DIV);
      dirStr = localStringBuilder.toString();
    }
    return dirStr;
  }

  private static Object readAdSerializableCache(String paramString)
  {
    Object localObject1 = null;
    // An empty path, a missing file or a directory returns null without reporting.
    if (TextUtils.isEmpty(paramString))
      return localObject1;
    File localFile = new File(paramString);
    if ((!localFile.exists()) || (!localFile.isFile()))
      return localObject1;
    BufferedInputStream localBufferedInputStream = null;
    ObjectInputStream localObjectInputStream1 = null;
    try
    {
      localBufferedInputStream = new BufferedInputStream(new FileInputStream(paramString), 65536);
      localObjectInputStream1 = new ObjectInputStream(localBufferedInputStream);
      localObject1 = localObjectInputStream1.readObject();
    }
    catch (Throwable localThrowable)
    {
      // Any open, read or class error is reported with code 42 and yields null.
      SLog.e("TadCache", "readAdSerializableCache error.", localThrowable);
      SplashReporter.getInstance().fillCustom(42, "cache order with Parcelable error and Seializable error.");
    }
    finally
    {
      if (localBufferedInputStream != null)
      {
        try
        {
          localBufferedInputStream.close();
        }
        catch (IOException localIOException1)
        {
        }
      }
      if (localObjectInputStream1 != null)
      {
        try
        {
          localObjectInputStream1.close();
        }
        catch (IOException localIOException2)
        {
        }
      }
    }
    return localObject1;
  }

  public static TadCacheSplash readSplashCacheWithParcelable()
  {
    long l = CostAnalysis.currentTimeMillis();
    byte[] arrayOfByte = SplashHighSpeedFileUtils.readTadCacheSplashByte();
    TadCacheSplash localTadCacheSplash = null;
    // No bytes gives null. Errors from unmarshall or createFromParcel are not caught here.
    if ((arrayOfByte != null) && (arrayOfByte.length > 0))
    {
      CostAnalysis.printPerformance("[readSplashCacheWithParcelable] readFile", CostAnalysis.currentTimeMillis() - l);
      long l2 = System.currentTimeMillis();
      Parcel localParcel = ParcelableUtil.unmarshall(arrayOfByte);
      localTadCacheSplash = TadCacheSplash.CREATOR.createFromParcel(localParcel);
      CostAnalysis.printPerformance("[readSplashCacheWithParcelable] createFromParcel", CostAnalysis.currentTimeMillis() - l2);
    }
    return localTadCacheSplash;
  }

  public static TadCacheSplash readSplashSerializableCache()
  {
    Object localObject = readAdSerializableCache(getAdCacheFile(TAD_SPLASH_FILE));
    SLog.d("readSplashCache:" + localObject);
    // instanceof also filters out null and objects of other types.
    if ((localObject instanceof TadCacheSplash))
      return (TadCacheSplash)localObject;
    return null;
  }
}
