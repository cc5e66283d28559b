/*
 * A ContentProvider whose only working entry point is call with GET_GUID; query, insert, update
 * and delete are stubs. getGuid looks in the in-memory mGuid first, then the file in app-internal
 * storage, then the file under the external cache root. A GUID found only in the external file is
 * copied back into internal storage. When no GUID is stored anywhere, it sends one asynchronous
 * network request and returns "" at once. onProtocolRequestFinish writes the server GUID to both
 * files and notifies GUID_URI, which is what GUIDManager's observer waits for.
 */
package com.tencent.qqlivekid.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.StGuidGetRequest;
import com.tencent.qqlivekid.protocol.jce.StGuidGetResponse;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GUIDProvider extends ContentProvider implements IProtocolListener{
	private static final String TAG = "GUIDProvider";
	/**
	 * The authority is the app's package name plus ".qqlivekid_guid"; GUIDManager registers its
	 * observer on this same URI.
	 */
	public static final Uri GUID_URI = Uri.parse(new StringBuilder().append("content://")
			.append(QQLiveKidApplication.getAppContext().getPackageName()).append(".qqlivekid_guid/").toString());
	public static final String GUID = "guid";
	public static final String GET_GUID = "getGuid";
	private static final String GUID_PHONE_PATH = Environment.getDataDirectory() +
			"/data/com.tencent.qqlivekid/files";
	private static final String GUID_FILE = "/guid";
	/**
	 * Computed lazily by getGuidSDCardPath.
	 */
	private static String GUID_SDCARD_PATH = null;

	/**
	 * -1 means no GUID request is in flight; refreshGUIDFromNetWork and the protocol callback use
	 * it as the in-flight flag under this object's lock.
	 */
	private int mRequestId = -1;
	private String mGuid = "";

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public Bundle call(@NonNull String method, String arg, Bundle extras) {
		// A bundle is returned for every method name, but only GET_GUID fills it, so any other
		// method yields an empty bundle.
		Bundle bundle = new Bundle(1);
		if (GET_GUID.equals(method)) {
			bundle.putString(GUID, getGuid());
		}
		return bundle;
	}

	private String getGuid() {
		if (!TextUtils.isEmpty(mGuid)) {
			return mGuid;
		} else {
			mGuid = getGuidFromStorage();
			LogService.i(TAG, "GUID:" + mGuid);
			if (TextUtils.isEmpty(mGuid)) {
				// The request is asynchronous, so this call still returns ""; the caller hears
				// about the result only through the notifyChange in onProtocolRequestFinish.
				refreshGUIDFromNetWork();
			}
		}
		return mGuid;
	}

	private static String getGuidFromExternalStorage() {
		String dir = "";
		try {
			// If resolving the cache path throws anything, the external lookup reports "" instead
			// of failing.
			dir = getGuidSDCardPath();
		} catch (Throwable tr) {
			return "";
		}

		String guid = "";

		try {
			File file = new File(dir);
			if (!file.exists()) {
				// The directory is created even on a read miss, so a later
				// writeGuidToSdcardStorage can create the file inside it.
				file.mkdirs();
			}

			file = new File(dir + GUID_FILE);
			if (file.exists()) {
				guid = readStringFromFile(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guid;
	}

	private static String getGuidFromPhoneStorage() {
		String guid = "";
		try {
			String dir = GUID_PHONE_PATH;
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(dir + GUID_FILE);
			if (file.exists()) {
				guid = readStringFromFile(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guid;
	}

	private static String getGuidFromStorage() {
		String guid = getGuidFromPhoneStorage();
		if (TextUtils.isEmpty(guid)) {
			guid = getGuidFromExternalStorage();
			if (!TextUtils.isEmpty(guid)) {
				// Copying the value back means the next lookup is served from internal storage.
				writeGuidToPhoneStorage(guid);
			}
		}
		return guid;
	}

	/**
	 * Synchronized so concurrent first callers build the path under one lock.
	 */
	private static synchronized String getGuidSDCardPath() {
		if (Utils.isEmpty(GUID_SDCARD_PATH)) {
			GUID_SDCARD_PATH = FileUtil.getCacheRootPath() + "/" + "QQLiveKid";
		}
		return GUID_SDCARD_PATH;
	}

	private static String readStringFromFile(File file) {
		BufferedReader br = null;
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(file);
			br = new BufferedReader(fileReader);
			// The char buffer is sized by an int, so files longer than Integer.MAX_VALUE are
			// treated as empty.
			if (file.length() > Integer.MAX_VALUE) {
				return "";
			}

			char[] data = new char[(int) file.length()];
			br.read(data, 0, (int) file.length());
			return new String(data);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void refreshGUIDFromNetWork() {
		synchronized (this) {
			// Only one request may be in flight; repeat calls while waiting return without sending
			// anything.
			if (mRequestId != -1) {
				return;
			}
			StGuidGetRequest guidRequest = new StGuidGetRequest();
			guidRequest.iMarketid = 2;
			guidRequest.iPlatform = 2;
			// Unix time in seconds, e.g. 1700000000123 ms becomes 1700000000.
			guidRequest.nUnixtime = System.currentTimeMillis() / 1000;
			mRequestId = ProtocolManager.createRequestId();
			ProtocolManager.getInstance().sendRequest(mRequestId, guidRequest, this);
			LogService.i(TAG, "refreshGUIDFromNetWork:id:" + mRequestId);
		}
	}

	private static void writeGuidToPhoneStorage(String guid) {
		writeStringToFile(new StringBuilder().append(GUID_PHONE_PATH).append(GUID_FILE).toString(), guid);
	}

	private static void writeGuidToSdcardStorage(String guid) {
		try {
			writeStringToFile(new StringBuilder().append(getGuidSDCardPath()).append(GUID_FILE).toString(), guid);
		} catch (Throwable tr) {
			LogService.e(TAG, tr);
		}
	}

	private static void writeGuidToStorage(String guid) {
		// Internal storage is written first because getGuidFromStorage reads it first.
		writeGuidToPhoneStorage(guid);
		writeGuidToSdcardStorage(guid);
	}

	private static void writeStringToFile(String path, String value) {
		FileWriter fileWriter = null;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			// false opens the file in overwrite mode, so an old GUID is replaced, not appended to.
			fileWriter = new FileWriter(file, false);
			fileWriter.write(value);
			fileWriter.flush();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onProtocolRequestFinish(int id, int errCode, JceStruct original, JceStruct resp) {
		LogService.i(TAG, "onProtocolRequestFinish,errCode:" + errCode + ",id:" + id);
		synchronized (this) {
			// The flag is cleared whatever the outcome, so after a failure the next empty-cache
			// getGuid can send a new request.
			mRequestId = -1;
			if ((errCode == 0) && (resp != null)) {
				StGuidGetResponse guidResponse = (StGuidGetResponse) resp;
				LogService.i(TAG, "onProtocolRequestFinish,server_guid:" +
						guidResponse.strGuid + ",errCode:" + guidResponse.errCode);
				if ((guidResponse.errCode == 0) && (!TextUtils.isEmpty(guidResponse.strGuid))) {
					mGuid = guidResponse.strGuid;
					writeGuidToStorage(mGuid);
					// This notification makes GUIDManager's observer call getGUID, which now gets
					// the stored mGuid.
					QQLiveKidApplication.getAppContext().getContentResolver().notifyChange(GUID_URI, null);
				}
			}
		}
	}
}
