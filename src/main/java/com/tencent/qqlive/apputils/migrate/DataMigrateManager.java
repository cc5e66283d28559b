/*
 * Serves reads from an old preference store while a named store is moved into MMKV, and keeps
 * track of which names have been moved. QQLiveSharedPreference.obtain calls onCreatePreference,
 * which on an IO thread puts a migrating mark on the name and asks the adapter to copy the data.
 * The adapter reports back through onMigrateFinish, which sets a persisted finish flag and clears
 * the mark. Until that happens, the getters read through the adapter's old SharedPreferences,
 * which are cached in a static map. With no adapter set, every name counts as finished and every
 * getter returns its default.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.HashMap;
import java.util.Set;

public class DataMigrateManager implements IMigrateFinishCallback {

	private static final String TAG = "DataMigrateManager";
	public static final String INNER_PREFS_PREFIX = "mmkv_inner_prefs_";
	private static final String MIGRATE_FINISH = "migrate_finish";
	private static final String MIGRATING_NAME = "migrating_name";
	private SharedPreferences mMigrateFinishPrefs;
	private SharedPreferences mMigratingPrefs;
	private OldPrefAdapter mOldPreAdapter;
	/**
	 * Caches the adapter's old stores by name, so getOldPref runs only until it first returns
	 * non-null for that name; null results are not cached and are asked for again on later reads.
	 */
	private static final HashMap<String, SharedPreferences> OLD_PREFS_MAP = new HashMap<>();

	/**
	 * Holder idiom: the singleton is built when class loading first reaches getInstance.
	 */
	private static class InstanceHolder {
		private static DataMigrateManager sInstance = new DataMigrateManager();
	}

	public static DataMigrateManager getInstance() {
		return InstanceHolder.sInstance;
	}

	private DataMigrateManager() {

	}

	private SharedPreferences getMigrateFinishPrefs() {
		if (mMigrateFinishPrefs == null) {
			// The finish flags live in an obtainOnly store whose name carries INNER_PREFS_PREFIX,
			// so isMigrateFinish treats it as finished and it is never migrated itself.
			mMigrateFinishPrefs = QQLiveSharedPreference.obtainOnly(INNER_PREFS_PREFIX + MIGRATE_FINISH);
		}
		return mMigrateFinishPrefs;
	}

	private SharedPreferences getMigratingPrefs() {
		if (mMigratingPrefs == null) {
			try {
				// Tries an ashmem-backed multi-process MMKV first; if that throws or yields null,
				// it falls back to the file-backed store with the same name.
				mMigratingPrefs = MMKV.mmkvWithAshmemID(UtilsConfig.getAppContext(), INNER_PREFS_PREFIX + MIGRATING_NAME,
						MMKV.pageSize(), MMKV.MULTI_PROCESS_MODE, null);
			} catch (Throwable e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
			if (mMigratingPrefs == null) {
				mMigratingPrefs = QQLiveSharedPreference.obtainOnly(INNER_PREFS_PREFIX + MIGRATING_NAME);
			}
		}
		return mMigratingPrefs;
	}

	private SharedPreferences getOldSharedPreferences(String name) {
		SharedPreferences prefs = OLD_PREFS_MAP.get(name);
		if (prefs != null) {
			return prefs;
		}
		// Callers check mOldPreAdapter for null before reaching this line.
		prefs = mOldPreAdapter.getOldPref(name);
		if (prefs == null) {
			return null;
		}
		OLD_PREFS_MAP.put(name, prefs);
		return prefs;
	}

	boolean getBoolean(String name, String key, boolean defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValue;
		}
		return prefs.getBoolean(key, defValue);
	}

	byte[] getByteArray(String name, String key, byte[] defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		// Byte arrays go straight to the adapter, whose base implementation returns defValue.
		byte[] ret = mOldPreAdapter.getByteArray(name, key, defValue);
		return ret;
	}

	float getFloat(String name, String key, float defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValue;
		}
		return prefs.getFloat(key, defValue);
	}

	int getInt(String name, String key, int defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValue;
		}
		return prefs.getInt(key, defValue);
	}

	long getLong(String name, String key, long defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValue;
		}
		return prefs.getLong(key, defValue);
	}

	String getString(String name, String key, String defValue) {
		if (mOldPreAdapter == null) {
			return defValue;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValue;
		}
		return prefs.getString(key, defValue);
	}

	Set<String> getStringSet(String name, String key, Set<String> defValues) {
		if (mOldPreAdapter == null) {
			return defValues;
		}
		SharedPreferences prefs = getOldSharedPreferences(name);
		if (prefs == null) {
			return defValues;
		}
		return prefs.getStringSet(key, defValues);
	}

	/**
	 * Returns true when there is no adapter, when the name is empty or null, or when the name is
	 * internal; otherwise it returns the persisted flag, which defaults to false.
	 */
	boolean isMigrateFinish(String name) {
		if (mOldPreAdapter == null) {
			return true;
		}
		if (TextUtils.isEmpty(name) || name.startsWith(INNER_PREFS_PREFIX)) {
			return true;
		}
		return getMigrateFinishPrefs().getBoolean(name, false);
	}

	void onCreatePreference(final String name) {
		if (isMigrateFinish(name)) {
			return;
		}
		ThreadManager.getInstance().execIo(new Runnable() {
			@Override
			public void run() {
				// Checked again on the IO thread, because a task queued earlier may have finished
				// the name after the first check.
				if (isMigrateFinish(name)) {
					return;
				}
				// There is nothing to copy, so the name is marked finished right away.
				if (!mOldPreAdapter.hasOldPrefs(name)) {
					onMigrateFinish(name);
					return;
				}
				// The mark sits in a multi-process store, so a repeated obtain or another process
				// does not start a second copy.
				if (getMigratingPrefs().contains(name)) {
					// 已经成功置标志位迁移正在进行中了
					return;
				}
				getMigratingPrefs().edit().putBoolean(name, true).apply();
				// The adapter must call onMigrateFinish(name) once it is done; until then the
				// getters keep falling back to the old store.
				mOldPreAdapter.startDataMigrate(name, DataMigrateManager.this);
			}
		});
	}

	@Override
	public void onMigrateFinish(String name) {
		// The finish flag is set before the mark is removed, so a concurrent onCreatePreference
		// never sees neither and starts the copy again.
		getMigrateFinishPrefs().edit().putBoolean(name, true).apply();
		getMigratingPrefs().edit().remove(name).apply();
	}

	/**
	 * Until this is set, isMigrateFinish treats every name as finished, so obtain calls made
	 * earlier schedule no migration.
	 */
	public void setOldPreAdapter(OldPrefAdapter oldPreAdapter) {
		this.mOldPreAdapter = oldPreAdapter;
	}
}
