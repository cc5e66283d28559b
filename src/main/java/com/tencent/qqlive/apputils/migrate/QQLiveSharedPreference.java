/*
 * Wraps one MMKV instance as both SharedPreferences and its Editor, so edit() returns the same
 * object and each put writes straight to MMKV. Instances are cached per name in a static map.
 * obtain also schedules migration for names that are not internal, while obtainOnly skips that
 * step. Each getter first asks DataMigrateManager whether the store's migration is finished; if it
 * is not and MMKV lacks the key, the value comes from the old store. init must run before any
 * obtain, so that MMKV has its root directory and native library loader.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QQLiveSharedPreference implements SharedPreferences, SharedPreferences.Editor {

	private static final String TAG = "QQLiveSharedPreference";
	/**
	 * Shared by obtain and obtainOnly, so if obtainOnly opens a name first, a later obtain finds
	 * it cached and schedules no migration.
	 */
	private static HashMap<String, QQLiveSharedPreference> mCacheMap = new HashMap<>();

	private MMKV mMmkv;

	private QQLiveSharedPreference(MMKV mmkv) {
		mMmkv = mmkv;
	}

	public static void init(final Context context) {
		// MMKV's root is "<filesDir>/mmkv"; the native library loads through ReLinker, and a
		// failure is only logged.
		MMKV.initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
			@Override
			public void loadLibrary(String libName) {
				try {
					ReLinker.loadLibrary(context, libName);
				} catch (Exception e) {
					Log.e(TAG, e.getLocalizedMessage(), e);
				}
			}
		});
	}

	/**
	 * The getters pass this id as the migration name, which is the key of the manager's finish
	 * flags.
	 */
	private String mmapID() {
		return mMmkv.mmapID();
	}

	public static QQLiveSharedPreference obtain(String name) {
		QQLiveSharedPreference res = mCacheMap.get(name);
		if(res == null) {
			// Internal names are skipped so the manager's own bookkeeping stores are never
			// migrated.
			if(!TextUtils.isEmpty(name) && !name.startsWith(DataMigrateManager.INNER_PREFS_PREFIX)) {
				DataMigrateManager.getInstance().onCreatePreference(name);
			}
			// Migration runs asynchronously, so this instance may be read before the copy
			// finishes; the getters' fallback covers that gap.
			MMKV mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
			res = new QQLiveSharedPreference(mmkv);
			mCacheMap.put(name, res);
		}
		return res;
	}

	//不检查数据迁移
	public static QQLiveSharedPreference obtainOnly(String name) {
		QQLiveSharedPreference res = mCacheMap.get(name);
		if(res == null) {
			MMKV mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
			res = new QQLiveSharedPreference(mmkv);
			mCacheMap.put(name, res);
		}
		return res;
	}

	public static void setOldPreAdapter(OldPrefAdapter oldPreAdapter) {
		DataMigrateManager.getInstance().setOldPreAdapter(oldPreAdapter);
	}

	// about key
	public String[] allKeys() {
		return mMmkv.allKeys();
	}

	public long count() {
		return mMmkv.count();
	}

	@Override
	public void apply() {
		mMmkv.apply();
	}

	@Override
	public Editor clear() {
		// Like remove, this empties MMKV only; while migration is unfinished, later reads fall
		// back to the old store's values.
		mMmkv.clear();
		return this;
	}

	@Override
	public boolean commit() {
		return mMmkv.commit();
	}

	@Override
	public boolean contains(String key) {
		return mMmkv.contains(key);
	}

	@Override
	public Map<String, ?> getAll() {
		return mMmkv.getAll();
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		// Example: with migration unfinished and "k" absent in MMKV, getBoolean("k", false)
		// returns the old store's value; once "k" is written or copied into MMKV, the MMKV value
		// wins even before the finish flag is set.
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getBoolean(mmapID(), key, defValue);
		}
		return mMmkv.getBoolean(key, defValue);
	}

	public byte[] getByteArray(String key, byte[] defValue) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getByteArray(mmapID(), key, defValue);
		}
		// decodeBytes yields null for a missing key, and that null is mapped to defValue.
		byte[] arr = mMmkv.decodeBytes(key);
		return arr != null ? arr : defValue;
	}

	@Override
	public float getFloat(String key, float defValue) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getFloat(mmapID(), key, defValue);
		}
		return mMmkv.getFloat(key, defValue);
	}

	@Override
	public int getInt(String key, int defValue) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getInt(mmapID(), key, defValue);
		}
		return mMmkv.getInt(key, defValue);
	}

	@Override
	public long getLong(String key, long defValue) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getLong(mmapID(), key, defValue);
		}
		return mMmkv.getLong(key, defValue);
	}

	@Override
	@Nullable
	public String getString(String key, @Nullable String defValue) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getString(mmapID(), key, defValue);
		}
		return mMmkv.getString(key, defValue);
	}

	@Override
	@Nullable
	public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
		if (!DataMigrateManager.getInstance().isMigrateFinish(mmapID()) && !contains(key)) {
			return DataMigrateManager.getInstance().getStringSet(mmapID(), key, defValues);
		}
		return mMmkv.getStringSet(key, defValues);
	}

	public void importFromSharedPreferences(SharedPreferences sharedPreferences) {
		// Copies straight into MMKV and does not set the migration finish flag.
		mMmkv.importFromSharedPreferences(sharedPreferences);
	}

	@Override
	public SharedPreferences.Editor edit() {
		// The editor is this same object, so writes land in MMKV immediately, and apply and commit
		// only delegate to MMKV.
		return this;
	}

	@Override
	public Editor putBoolean(String key, boolean value) {
		try {
			// Any Throwable is swallowed and this is returned either way, so callers cannot tell
			// that a write failed.
			mMmkv.putBoolean(key, value);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	public Editor putByteArray(String key, byte[] byteArray) {
		try {
			mMmkv.encode(key, byteArray);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public Editor putFloat(String key, float value) {
		try {
			mMmkv.putFloat(key, value);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public Editor putInt(String key, int value) {
		try {
			mMmkv.putInt(key, value);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public Editor putLong(String key, long value) {
		try {
			mMmkv.putLong(key, value);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public Editor putString(String key, @Nullable String value) {
		try {
			mMmkv.putString(key, value);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public Editor putStringSet(String key, @Nullable Set<String> values) {
		try {
			mMmkv.putStringSet(key, values);
		} catch (Throwable e) {
			//ignore
		}
		return this;
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		mMmkv.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public Editor remove(String key) {
		// If migration is unfinished, removing a key makes later reads return the old store's
		// value for it again.
		mMmkv.remove(key);
		return this;
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		mMmkv.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
