/*
 * Counts, per ad id, how many times an ad was shown and how many times it was pinged, and stores
 * both counts in the private SharedPreferences file "com.tencent.tad.stat". The show count is
 * stored under the oid itself and the ping count under oid + "pinged". The single instance comes
 * from a holder class. init() must be called once TadUtil.CONTEXT is set and before any other
 * method, because every method reads mPreferences.
 */
package com.tencent.tad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

public class TadStat {
	
	private static final String TAG = "TadStat";
	
	private static final String PINGED = "pinged";
	private SharedPreferences mPreferences;
	
	/**
	 * The holder class creates INSTANCE on first access, so every caller gets the same object.
	 */
	public static final synchronized TadStat getInstance() {
		return TatStatInstance.INSTANCE;
	}
	
	TadStat() {
	}
	
	public void init() {
		mPreferences = TadUtil.CONTEXT.getSharedPreferences("com.tencent.tad.stat", Context.MODE_PRIVATE);
	}

	/**
	 * Example: limit 3 with 3 recorded shows gives true, and with 2 shows gives false.
	 */
	public boolean hasReachLimit(String oid, int limit) {
		int alreadyTimes = getAdShowTimes(oid);
		return alreadyTimes >= limit;
	}
	
	public int getAdShowTimes(String oid) {
		// A missing key reads as 0. The contains check gives the same result as getInt's default.
		return mPreferences.contains(oid) ? mPreferences.getInt(oid, 0) : 0;
	}
	
	/**
	 * 获取广告被Pinged的次数
	 */
	private int getAdPingedTimes(String oid) {
		return mPreferences.getInt(oid + PINGED, 0);
	}
	
	/**
	 * 设置广告被Pinged的次数
	 */
	public void setAdPingedTimes(String oid) {
		int oldTimes = getAdPingedTimes(oid);
		// apply() writes in the background. The new value is the stored count plus one.
		mPreferences.edit().putInt(oid + PINGED, oldTimes + 1).apply();
	}
	
	public void setAdShowTimes(String oid) {
		int alreadyTimes = getAdShowTimes(oid) + 1;
		
		TLog.d(TAG, "setAdShowTimes oid: " + oid + " times: " + alreadyTimes);
		
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putInt(oid, alreadyTimes);
		mEditor.apply();
	}
	
	/**
	 * 重置广告被展示的次数，同时减掉被ping的次数
	 */
	public void resetAdShowTimes(String oid) {
		SharedPreferences.Editor mEditor = mPreferences.edit();
		int alreadyTimes = getAdShowTimes(oid);
		int pingedTimes = getAdPingedTimes(oid);
		
		TLog.d(TAG, "resetAdShowTimes oid: " + oid + ( alreadyTimes + "-" + pingedTimes ));
		
		// Example: 5 shows and 2 pings store 3 shows, and the ping count goes back to 0 in the
		// same edit.
		mEditor.putInt(oid, alreadyTimes - pingedTimes);
		// 重置pinged
		mEditor.putInt(oid + PINGED, 0);
		mEditor.apply();
	}
	
	public void clear() {
		SharedPreferences.Editor mEditor = mPreferences.edit();
		// Removes every key in this preferences file, clearing show and ping counts for all ads.
		mEditor.clear();
		mEditor.apply();
	}
	
static class TatStatInstance {
    
    static final TadStat INSTANCE = new TadStat();
    
    
    private TatStatInstance(){}
    
}
}
