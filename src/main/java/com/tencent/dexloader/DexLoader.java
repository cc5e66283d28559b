/*
 * Copies a named dex or jar from the app's assets into the cache directory and builds a class
 * loader over it, so code shipped in assets can be loaded at run time. getDexLoader must run
 * first, because every other method, static ones included, reads the Application it stores.
 * getDexVersion and loadDex restore the file from assets when it is absent, and resetDex always
 * recopies it. getDexVersion reads the first line of VERSION.TXT inside the archive, and every
 * path goes through getTargetFile so copying, checking and loading agree on one location.
 */
package com.tencent.dexloader;

import android.app.Application;
import android.util.Log;

import com.tencent.qqlivekid.base.QQLiveKidApplication;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 *  动态加载dex
 */
public class DexLoader {
	private static final String TAG = "DexLoader";
	private static DexLoader loader;
	
	/**
	 * Set only by the first getDexLoader call; until then the static methods fail on a null
	 * reference.
	 */
	private static Application app;
	
	private DexLoader(){};
	
	public synchronized static DexLoader getDexLoader(Application application){
		// The Application is recorded only when the instance is first created; later calls ignore
		// their argument.
		if(null == loader){
			loader = new DexLoader();
			app = application;
		}
		return loader; 
	}
	public static final String DEX_OPTIMIZ_PATH = "dex";
	
	public static final String VERSION_FILE_NAME = "VERSION.TXT";
	public static String getDexVersion(String fileName){
		
		File targetFile = new File(getTargetFile(fileName));
		// A missing file gets one restore attempt from assets; if that copy fails too, the version
		// is the empty string.
		if(!targetFile.exists()){
			recoverDexFromAssets(fileName);
			if(!targetFile.exists())
			return "";
		}
		
		String version = "";
		JarFile jarFile = null;
		
		InputStream inputStream = null;
		InputStreamReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			jarFile = new JarFile(targetFile);
			JarEntry entry = jarFile.getJarEntry(VERSION_FILE_NAME);
			// An archive without VERSION.TXT yields the empty string, while an empty VERSION.TXT
			// makes readLine return null, so callers can receive null.
			if(null == entry ) return version;
			inputStream = jarFile.getInputStream(entry);
			reader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(reader);
			version = bufferedReader.readLine();
		} catch (Exception e) {
			Log.e(TAG, "get version occur io-exception." + e);
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(TAG, "close input-stream error." + e);
				}
			}
			if(null != jarFile){
				try {
					jarFile.close();
				} catch (Exception e) {
				}
			}
			if(null != reader){
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			if(null != bufferedReader){
				try {
					bufferedReader.close();
				} catch (Exception e) {
				}
			}
		}
		return version;
	}
	
	/**
	 * Prefers the app cache directory; if that is null, falls back to a "cache" path under the
	 * files directory, which recoverDexFromAssets creates on demand.
	 */
	private static String getTargetDir(){
		
		File cacheFileDir = app.getCacheDir();
		if(null != cacheFileDir){
			return cacheFileDir.getAbsolutePath();
		}
		
		cacheFileDir = QQLiveKidApplication.getAppContext().getFilesDir();
		return cacheFileDir.getPath() + "/cache";
	}
	
	private static String getTargetFile(String fileName){
		return getTargetDir() + File.separator + fileName;
	}
	
	public static void recoverDexFromAssets(String fileName){
		
		File cacheFileDir = new File(getTargetDir());
		if(!cacheFileDir.exists()) cacheFileDir.mkdirs();
		
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		
		try {
			// The asset is opened before the output file is created, so a missing asset only logs
			// an error and writes no file.
			inputStream = app.getResources().getAssets().open(fileName);
			byte[] bs = new byte[1024];
			int len;
			fileOutputStream = new FileOutputStream(getTargetFile(fileName));
			while((len = inputStream.read(bs)) > 0){
				fileOutputStream.write(bs, 0, len);
			}
			
		} catch (IOException e) {
			Log.e(TAG, "recover from assets occur io-exception. " + e);
		} finally {
			if(null != inputStream){
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(TAG, "close input-stream error. " + e);
				}
			}
			if(null != fileOutputStream){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					Log.e(TAG, "close file-output-stream error. " + e);
				}
			}
		}
		
	}
	
	public boolean checkDex(String fileName){
		File file = new File(getTargetDir() + File.separator + fileName);
		return file.exists();
	}

	/**
	 * 加载dex，不存在时先从Assets恢复；优先使用LexClassLoader
	 */
	public ClassLoader loadDex(String fileName){
		
		ClassLoader classLoader = null;
		String targetFile = getTargetFile(fileName);
		File file = new File(targetFile);
		if(!file.exists()) recoverDexFromAssets(fileName);
		
		// Still missing after the restore means the asset could not be copied, and null is
		// returned.
		if(file.exists()){
			String optimizedDir = app.getDir(DEX_OPTIMIZ_PATH, 0).getAbsolutePath();
			classLoader = new DexClassLoader(targetFile, optimizedDir, null, app.getClassLoader());
			
			try {
				// If no class by this name with this four-argument constructor exists, the
				// exception is swallowed and the DexClassLoader built above is returned.
				Constructor<?> constructor = Class.forName("dalvik.system.LexClassLoader")
						.getConstructor(String.class, String.class, String.class, ClassLoader.class);
				
				//包含了加载的包的名称
				String dexName = new File(targetFile).getName().replaceAll("\\.[a-zA-Z0-9]+", ".lex");
				targetFile = optimizedDir + File.separator + dexName;
				classLoader  = (ClassLoader) constructor.newInstance(targetFile, optimizedDir, getTargetFile(fileName), app.getClassLoader());
			} catch (Exception e) {
			}
		}
		return classLoader;
	}
	
	/**
	 * 从Assets中覆盖dex
	 */
	public void resetDex(String fileName){
		File file = new File(getTargetFile(fileName));
		// The old copy is removed first, so if the asset cannot be opened no stale file remains.
		if(file.exists()) file.delete();
		recoverDexFromAssets(fileName);
	}
	
}
