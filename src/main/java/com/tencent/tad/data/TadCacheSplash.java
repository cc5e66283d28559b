/*
 * Process-wide splash ad cache, loaded from disk on first use and saved through TadCache.
 * splashAdMap maps each splash scene to a TadLocItem listing order ids, and orderMap holds the
 * TadOrder objects. update replaces both maps with those of a fresh result. removeExpiredOrder
 * removes orders that no scene lists. getCachedOrder turns a scene's order ids into the list used
 * for display selection, putting the literal "55" in place of entries that cannot be shown.
 */
package com.tencent.tad.data;

import android.text.TextUtils;

import com.tencent.tad.cache.TadCache;
import com.tencent.tad.fodder.TadH5Manager;
import com.tencent.tad.fodder.TadImageManager;
import com.tencent.tad.fodder.TadVideoManager;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 该数据会缓存到本地
 */
public class TadCacheSplash implements Serializable {

	/**
	 * Must stay fixed so that splash cache files written earlier still deserialize.
	 */
	private static final long serialVersionUID = -7891271544087833221L;
	
	private static TadCacheSplash sINSTANCE;
	
	/**
	 * Synchronized lazy load. If the disk read fails or finds nothing, a new instance with null
	 * maps is used and kept for the rest of the process.
	 */
	public static synchronized TadCacheSplash get() {
		if (sINSTANCE == null) {
			sINSTANCE = TadCache.readSplashCache();
			if (sINSTANCE == null) {
				sINSTANCE = new TadCacheSplash();
			}// end if
		}// end if
		return sINSTANCE;
	}
	
	/**
	 * Shares the two map references of latestSplash instead of copying them. A null argument
	 * throws NullPointerException.
	 */
	public synchronized void update(TadCacheSplash latestSplash) {
		splashAdMap = latestSplash.getSplashAdMap();
		orderMap = latestSplash.getOrderMap();
	}
	
	/**
	 * orderId列表
	 */
	private HashMap<String, TadOrder> orderMap;
	
	/**
	 * 开屏广告，key为splash场景来源
	 */
	private HashMap<String, TadLocItem> splashAdMap;
	
	public HashMap<String, TadOrder> getOrderMap() {
		return orderMap;
	}

	public void setOrderMap(HashMap<String, TadOrder> orderMap) {
		this.orderMap = orderMap;
	}

	public HashMap<String, TadLocItem> getSplashAdMap() {
		return splashAdMap;
	}

	public void setSplashIndex(HashMap<String, TadLocItem> splashAdMap) {
		this.splashAdMap = splashAdMap;
	}

	/**
	 * Keeps only non-null orders whose oid appears in some scene's order array. The check uses
	 * order.oid, not the map key.
	 */
	public void removeExpiredOrder() {
		if (TadUtil.isEmpty(orderMap) == false) {
			Iterator<Map.Entry<String, TadOrder>> it = orderMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry<String, TadOrder> entry = it.next();
				TadOrder order = entry.getValue();
				if (order == null) {
					it.remove();
				} else {
					if (isValidOrder(order.oid) == false) {
						it.remove();
					}// end if
				}// end if
			}// end while
		}// end if
	}
	
	/**
	 * Scans every scene's order array and returns true at the first exact match.
	 */
	private boolean isValidOrder(String oid) {
		boolean valid = false;
		if (TadUtil.isEmpty(splashAdMap) == false) {
			for (Map.Entry<String, TadLocItem> entry : splashAdMap.entrySet()) {
				if (entry != null) {
					TadLocItem locItem = entry.getValue();
					String[] oids = locItem.getOrderArray();
					if (TadUtil.isEmpty(oids) == false) {
						for(String o : oids) {
							if (o != null && o.equals(oid)) {
								valid = true;
								return valid;
							}// end if
						}// end for
					}// end if
				}// end if
			}//end for
		}// end if
		return valid;
	}

	public ArrayList<String> getCachedOrder(String scene) {
		TLog.d("getCachedOrder:" + scene);
		// Returns null when either map is empty, the scene is empty, the scene has no loc item, or
		// its order array is empty.
		if (TadUtil.isEmpty(splashAdMap) || TadUtil.isEmpty(orderMap)) {
			return null;
		} else {
			if (TextUtils.isEmpty(scene)) {
				return null;
			} else {
				TadLocItem locItem = splashAdMap.get(scene);
				TLog.d("getCachedOrder: " + locItem);
				if (locItem == null || TadUtil.isEmpty(locItem.getOrderArray())) {
					return null;
				} else {
					String[] oids = locItem.getOrderArray();
					ArrayList<String> notCachedIds = new ArrayList<String>();
					// The output keeps the loc item's order and skips null ids. Example: ids [a,
					// b], where a has no TadOrder and b's image file is valid, give [a, b]. If b
					// is over its limit, the result is [a, "55"].
					for(String oid : oids) {
						if (oid != null) {
							TadOrder order = orderMap.get(oid);
							if (order == null) {
								notCachedIds.add(oid);
								continue;
							} else {
								// Sets loid to 0 on the shared cached order object itself.
								order.loid = 0;
								if (TadManager.hasOrderReachLimit(order)) {
									notCachedIds.add("55");
								} else if (TadImageManager.get().validateFile(order.resourceUrl0)) {
									notCachedIds.add(oid);
								} else if (order.subType == 2 && TadH5Manager.get().canPlayH5() && TadH5Manager.get().validateFile(TadUtil.toMd5(order.resourceUrl1))) {
									notCachedIds.add(oid);
								} else if (order.subType == 1 && TadVideoManager.get().canPlayVideo() && TadVideoManager.get().validateFile(order.playVid)) {
									notCachedIds.add(oid);
								} else {
									notCachedIds.add("55");
								}
							}
						}
					}
					return notCachedIds;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("SplashCache:");
		ret.append("index[").append(splashAdMap).append("]");
		ret.append("order[").append(orderMap).append("]");
		return ret.toString();
	}

}
