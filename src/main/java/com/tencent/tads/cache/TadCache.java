/*
 * Persists the splash-ad cache object in two forms and reads either back. cacheSplashAd writes
 * Java serialization to tadSplashData under getCacheDir. It then calls encodeSelf and hands a
 * Parcel marshalling to SplashHighSpeedFileUtils, filing a SplashReporter entry only when both
 * writes fail. readSplashCacheWithParcelable and readSplashSerializableCache each read one form
 * and return null when nothing usable is found. The directory path is built once from the
 * application context and kept in the static dirStr.
 */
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

public class TadCache
{
  /**
   * Read buffer for the serialized file, 64 KiB.
   */
  private static final int BUFFERED_SIZE = 65536;
  /**
   * Built lazily by getCacheDir and never reset; unsynchronized, so concurrent first calls may
   * each build the same string.
   */
  private static String dirStr = null;
  private static final String PATH_DIV = File.separator;
  private static final String TAG = "TadCache";
  private static final String TAD_SPLASH_FILE = "tadSplashData";

  /**
   * Serializes fully into memory before opening the file, so a serialization failure never creates
   * or truncates the file. The empty path that getAdCacheFile returns without a context makes
   * FileOutputStream throw, so the method returns false.
   */
  protected static boolean cacheData(String path, Object data)
  {
    boolean success = false;
    ByteArrayOutputStream byteArrayOutputStream = null;
    ObjectOutputStream objectOutputStream = null;
    FileOutputStream fileOutputStream = null;
    try
    {
      SLog.d("cacheData:" + data);
      byteArrayOutputStream = new ByteArrayOutputStream(4096);
      objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      objectOutputStream.writeObject(data);
      objectOutputStream.flush();
      objectOutputStream.close();
      fileOutputStream = new FileOutputStream(path);
      byteArrayOutputStream.writeTo(fileOutputStream);
      byteArrayOutputStream.flush();
      byteArrayOutputStream.close();
      fileOutputStream.close();
      // Set only after every write and close succeeded; the finally closes then repeat harmlessly,
      // and on failure they release whatever was opened.
      success = true;
    }
    catch (FileNotFoundException e)
    {
      SLog.e("readAd FileNotFoundException", e);
    }
    catch (IOException e)
    {
      SLog.e("readAd IOException", e);
    }
    catch (Throwable e)
    {
      SLog.e("readAd Throwable", e);
    }
    finally
    {
      if (objectOutputStream != null)
      {
        try
        {
          objectOutputStream.close();
        }
        catch (IOException e)
        {
        }
      }
      if (byteArrayOutputStream != null)
      {
        try
        {
          byteArrayOutputStream.close();
        }
        catch (IOException e)
        {
        }
      }
      if (fileOutputStream != null)
      {
        try
        {
          fileOutputStream.close();
        }
        catch (IOException e)
        {
        }
      }
    }
    return success;
  }

  private static boolean cacheDataWithParcelable(Parcelable parcelable)
  {
    SLog.d("TadCache", "cacheDataWithParcelable");
    boolean success = false;
    if (parcelable != null)
    {
      // Null or empty bytes count as failure; success means only that marshalling produced bytes
      // that were handed to the writer.
      byte[] bytes = ParcelableUtil.marshall(parcelable);
      if ((bytes != null) && (bytes.length > 0))
      {
        SplashHighSpeedFileUtils.writeTadCacheSplash(bytes);
        success = true;
      }
    }
    return success;
  }

  public static void cacheSplashAd(TadCacheSplash cacheSplash)
  {
    if (cacheSplash != null)
    {
      // The serialized copy is taken before encodeSelf is called and the Parcel copy after it, so
      // the two files hold the object at different points.
      boolean serCacheRet = cacheData(getAdCacheFile(TAD_SPLASH_FILE), cacheSplash);
      cacheSplash.encodeSelf();
      boolean parCacheRet = cacheDataWithParcelable(cacheSplash);
      SLog.d("TadCache", "cacheSplashAd, serCacheRet: " + serCacheRet + ", parCacheRet: " + parCacheRet);
      // One successful form is enough to skip the report.
      if ((!serCacheRet) && (!parCacheRet))
        SplashReporter.getInstance().fill(1052);
    }
  }

  /**
   * mkdirs is called when the directory is missing, but its result is ignored. With no cache dir
   * this returns an empty string, so a later open fails instead of meeting a null.
   */
  protected static String getAdCacheFile(String fileName)
  {
    String dir = getCacheDir();
    if (dir == null)
      return "";
    File dirFile = new File(dir);
    if (!dirFile.exists())
      dirFile.mkdirs();
    return LogStringUtil.concatStrings(dir, fileName);
  }

  /**
   * With a files dir F this yields F/tad_cache/splash_cache/ with a trailing separator, so a file
   * name can be appended directly. A missing context or files dir returns null without caching, so
   * later calls retry.
   */
  public static String getCacheDir()
  {
    if (dirStr == null)
    {
      Context context = AdCoreUtils.CONTEXT;
      if (context == null)
        return null;
      File filesDir = context.getFilesDir();
      if (filesDir == null)
        return null;
      StringBuilder builder = new StringBuilder();
      builder.append(filesDir.getAbsolutePath());
      builder.append(PATH_DIV);
      builder.append("tad_cache");
      builder.append(PATH_DIV);
      builder.append("splash_cache");
      builder.append(PATH_DIV);
      dirStr = builder.toString();
    }
    return dirStr;
  }

  private static Object readAdSerializableCache(String path)
  {
    Object result = null;
    if (TextUtils.isEmpty(path))
      return result;
    File file = new File(path);
    // A missing path or a directory returns null silently; only an open or deserialize error files
    // custom report 42.
    if ((!file.exists()) || (!file.isFile()))
      return result;
    BufferedInputStream bufferedInputStream = null;
    ObjectInputStream objectInputStream = null;
    try
    {
      bufferedInputStream = new BufferedInputStream(new FileInputStream(path), BUFFERED_SIZE);
      objectInputStream = new ObjectInputStream(bufferedInputStream);
      result = objectInputStream.readObject();
    }
    catch (Throwable e)
    {
      SLog.e("TadCache", "readAdSerializableCache error.", e);
      SplashReporter.getInstance().fillCustom(42, "cache order with Parcelable error and Seializable error.");
    }
    finally
    {
      // Closing the buffered stream also closes the underlying file stream; the later close of the
      // object stream then meets an already closed stream.
      if (bufferedInputStream != null)
      {
        try
        {
          bufferedInputStream.close();
        }
        catch (IOException e)
        {
        }
      }
      if (objectInputStream != null)
      {
        try
        {
          objectInputStream.close();
        }
        catch (IOException e)
        {
        }
      }
    }
    return result;
  }

  public static TadCacheSplash readSplashCacheWithParcelable()
  {
    long startTime = CostAnalysis.currentTimeMillis();
    byte[] bytes = SplashHighSpeedFileUtils.readTadCacheSplashByte();
    TadCacheSplash cacheSplash = null;
    // Null or empty bytes give null; exceptions from unmarshall or createFromParcel are not caught
    // here and reach the caller.
    if ((bytes != null) && (bytes.length > 0))
    {
      CostAnalysis.printPerformance("[readSplashCacheWithParcelable] readFile", CostAnalysis.currentTimeMillis() - startTime);
      long parseStartTime = System.currentTimeMillis();
      Parcel parcel = ParcelableUtil.unmarshall(bytes);
      cacheSplash = TadCacheSplash.CREATOR.createFromParcel(parcel);
      CostAnalysis.printPerformance("[readSplashCacheWithParcelable] createFromParcel", CostAnalysis.currentTimeMillis() - parseStartTime);
    }
    return cacheSplash;
  }

  public static TadCacheSplash readSplashSerializableCache()
  {
    Object cached = readAdSerializableCache(getAdCacheFile(TAD_SPLASH_FILE));
    SLog.d("readSplashCache:" + cached);
    // instanceof also rejects null, so a missing file, a read error or an object of another type
    // all give null.
    if ((cached instanceof TadCacheSplash))
      return (TadCacheSplash)cached;
    return null;
  }
}
