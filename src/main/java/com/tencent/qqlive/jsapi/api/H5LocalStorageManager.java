/*
 * Keeps string key/value pairs in one in-memory JSON object and persists it as JSON text in a
 * fixed file under the device data partition. readCacheFromFile replaces the in-memory object with
 * the file's contents. find and set work only on memory. writeCacheToFile writes memory to a temp
 * file and renames that over the real file. A write stores only what is in memory, so calling
 * readCacheFromFile first keeps keys saved earlier, and getInstance hands out one shared instance.
 */
package com.tencent.qqlive.jsapi.api;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class H5LocalStorageManager {
	private static final String TAG = "H5LocalStorageManager";
	/**
	 * Null until a read finds data or set is first called; null means no values are held.
	 */
	private JSONObject caChe;

    private static final String GUID_PHONE_PATH = Environment.getDataDirectory() + "/data/com.tencent.qqlive/files/";

	private static final String LOCAL_STORAGE_DIR_PATH =  GUID_PHONE_PATH + "game_h5_cache/";
	private static final String LOCAL_STORAGE_FILE_PATH =  LOCAL_STORAGE_DIR_PATH + "localstorage.txt";
	private static final String LOCAL_STORAGE_TEMP_PATH = LOCAL_STORAGE_DIR_PATH + "localstoragetemp.txt";
	/** target file example
	 * {"0001" : "111", "0002" : "222", "0003" : "333"}
	 */
	private static H5LocalStorageManager instance = null;
	
	public static synchronized H5LocalStorageManager getInstance() {
		if(instance == null) {
			instance = new H5LocalStorageManager();
		}
		return instance;
	}
	
	/**
	 * Creates the directory and an empty target file when they are absent; returns false if either
	 * cannot be created.
	 */
	public boolean checkFile(){
		File file_dir = new File(LOCAL_STORAGE_DIR_PATH);
		if (!file_dir.exists()){
			if (!file_dir.mkdirs()){
				LogHelper.debug("H5LocalStorageManager", "");
				return false;
			}
		}
		File file = new File(LOCAL_STORAGE_FILE_PATH);
		if (!file.exists()){
			try {
				return file.createNewFile();
			} catch (IOException e) {
				LogHelper.debug("H5LocalStorageManager", "目标文件创建失败");
			}
			return false;
		}
		return true;
	}
	/**
	 * 根据传入的字段，从本地存储读取数据
	 */
	public String find(String key){

		// Returns null both when nothing is loaded and when the key is absent.
		if (caChe != null){
			return caChe.optString(key, null);
		}
		return null;

	}

	/**
	 * 将文件从本地缓存加载到内存
	 */
	public boolean readCacheFromFile(){
		boolean hasCreated = checkFile();
		if (hasCreated) {
			FileInputStream inputStream = null;
			try {
				File file = new File(LOCAL_STORAGE_FILE_PATH);
				inputStream = new FileInputStream(file);
				// Reads the file in one call into a buffer sized by available().
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				String cacheText = EncodingUtils.getString(buffer, "UTF-8");
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// An empty file is a valid empty store: memory is cleared and the read counts as
				// success.
				if (TextUtils.isEmpty(cacheText)){
					caChe = null;
					return true;
				}
				try {
					caChe = new JSONObject(cacheText);
					return true;
				} catch (JSONException e) {
					// Unparseable text clears memory and the read reports failure.
					LogHelper.warn("H5LocalStorageManager", "");
					caChe = null;
					return false;
				}
			} catch (Exception e) {
				LogHelper.warn("H5LocalStorageManager", "读取文件失败");
					caChe = null;
			} finally {
				if(inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			caChe = null;
			return false;
		}
		return false;
	}
	
	/**
	 * 传入内容
	 */
	public void set(String key, String value) throws JSONException {
		// Creates the object on first use, so set works without a prior read; a repeated key
		// replaces its value.
		if (caChe == null) {
			caChe = new JSONObject();
		}
		caChe.put(key, value);
	}
	
	/*
	 * 把缓存中的所有数据写入到文件中（存储流程为内存->中转文件->目标文件）
	 * 写完中转文件后 将中转文件重命名为目标文件名
	 */
	public synchronized boolean writeCacheToFile(){
		boolean hasCreated = checkFile();
		if (hasCreated) {
			try {
				// With nothing in memory there is nothing to write; the file is left as it is, and
				// this counts as success.
				if (caChe == null) {
					return true;
				}
				File tempFile = new File(LOCAL_STORAGE_TEMP_PATH);
				if (!tempFile.exists()) {
					try {
						if (!tempFile.createNewFile()) {
							LogHelper.debug("H5LocalStorageManager", "中转文件创建失败");
							return false;
						}
					} catch (IOException e) {
						LogHelper.debug("H5LocalStorageManager", "中转文件创建失败");
						return false;
					}
				}
				// false opens the temp file for overwrite, so anything left from an earlier
				// attempt is replaced.
				FileOutputStream fos = new FileOutputStream(tempFile, false);
				byte[] dataStream = caChe.toString().getBytes();
				try {
					fos.write(dataStream);
				} catch (IOException e) {
					LogHelper.debug("H5LocalStorageManager", "中转文件写失败");
					fos.close();
					return false;
				}
				fos.close();
				File destFile = new File(LOCAL_STORAGE_FILE_PATH);
				// Writing to a separate file first keeps the target intact if the write fails; the
				// rename then puts the new content in place, and a failed rename deletes the temp
				// file.
				if (!tempFile.renameTo(destFile)) {
					deleteTempFile();
					return false;
				}
				return true;
			} catch (Exception e) {
				LogHelper.warn("H5LocalStorageManager", "");
				deleteTempFile();
				return false;
			}
		}
		return false;
	}
	
	private void deleteTempFile() {
		File tempFile = new File(LOCAL_STORAGE_TEMP_PATH);
		if (tempFile.exists()) {
			tempFile.delete();
		}
	}
}
