/*
 * Process-wide store of ad settings, reached through a lazily created singleton. Identity and
 * login values pass straight through to AdCoreStore's singleton, while device, pu, the offline
 * video list and one preloaded ad are kept here. The offline list can be replaced wholesale or
 * merged without duplicate vid and cid pairs, and the preloaded ad is returned only while it
 * passes isValidAd for the given request.
 */
package com.tencent.ads.service;

import android.content.Context;

import com.tencent.adcore.service.AdCoreStore;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdStore {

	private List<OfflineVideoInfo> offlineVideoList;//离线视频

	/**
	 * Static, so the value is shared by the class rather than held per instance; defaults to 1.
	 */
	private static int device = 1;

	/**
	 * Stays -1 until setPu is called.
	 */
	private int pu = -1;

	private static AdStore mAdStore;
	
	/**
	 * Synchronized so concurrent first calls create a single instance.
	 */
	public static synchronized AdStore getInstance() {
		if (mAdStore == null) {
			mAdStore = new AdStore();
		}
		return mAdStore;
	}

	/**
	 * Single preloaded ad slot; each setPreLoadAd replaces it, and null empties it.
	 */
	private LoadAdItem loadAdItem = null;//预加载需求单独添加loadAdItem直接获取

	public boolean isWhiteList() {
		return AdCoreStore.getInstance().isWhiteList();
	}

	public void setDataGetter(AdCoreStore.AsyncDataGetter dataGetter) {
		AdCoreStore.getInstance().setDataGetter(dataGetter);
	}

	/*----------------------------setter------------------------------*/
	public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
		AdCoreStore.getInstance().setInterceptList(interceptList, isWhiteList);
	}

	public void setGuid(String guid) {
		AdCoreStore.getInstance().setGuid(guid);
	}

	public void setMid(String mid) {
		AdCoreStore.getInstance().setMid(mid);
	}

	public void setOS(boolean OS) {
		AdCoreStore.getInstance().setOS(OS);
	}

	public void setUin(String newUin) {
		AdCoreStore.getInstance().setUin(newUin);
	}

	public void setLoginCookie(String newMptk) {
		AdCoreStore.getInstance().setLoginCookie(newMptk);
	}

	public void setDevice(int newDevice) {
		device = newDevice;
	}

	public void setPreLoadAd(LoadAdItem item) {
		loadAdItem = item;
	}

	public void setPu(int newPu) {
		pu = newPu;
	}

	/**
	 * Parameter setup runs on the calling thread and the crash-time update on a new thread; the
	 * catch covers only work done on the calling thread, so the caller never sees those
	 * throwables.
	 */
	public void setCrashTime(final Context context) {
		try {
			// 初始化参数
			Utils.initParams(context);
			// 在后台线程设置Crash Time
			new Thread(new Runnable() {
				@Override
				public void run() {
					AdPlayController.getInstance().setCrashTime();
				}
			}).start();
		} catch (Throwable t) {
			// 忽略异常，不向宿主抛出
		}
	}

	/**
	 * Null or empty input changes nothing. Each new entry is compared with the stored list, which
	 * already includes entries added earlier in this call, so repeats inside the new list are
	 * dropped as well.
	 */
	public void addOfflineVideoList(List<OfflineVideoInfo> newOffLineVideoList){
		if (newOffLineVideoList == null || newOffLineVideoList.size() == 0) {
			return;
		}
		if (offlineVideoList == null) {
			offlineVideoList = new ArrayList<OfflineVideoInfo>();
		}
		// 过滤重复添加的数据
		for (OfflineVideoInfo info : newOffLineVideoList) {
			boolean add = true;
			for (OfflineVideoInfo storedInfo : offlineVideoList) {
				if (storedInfo.getVid().equals(info.getVid()) && storedInfo.getCid().equals(info.getCid())) {
					add = false;
					break;
				}
			}
			if (add) {
				offlineVideoList.add(info);
			}
		}
	}

	/**
	 * Stores the given reference as the list; passing null clears it, and the next merge then
	 * starts a fresh list.
	 */
	public void setOfflineVideoList(List<OfflineVideoInfo> newOffLineVideoList) {
		offlineVideoList = newOffLineVideoList;
	}

	public List<OfflineVideoInfo> getOfflineVideoList(){
		return offlineVideoList;
	}
	/*---------------------getter-----------------------*/

	public String getGuid() {
		return AdCoreStore.getInstance().getGuid();
	}

	public String getMid() {
		return AdCoreStore.getInstance().getMid();
	}

	public boolean isOS() {
		return AdCoreStore.getInstance().isOS();
	}

	public String getUin() {
		return AdCoreStore.getInstance().getUin();
	}

	public String getLoginCookie() {
		return AdCoreStore.getInstance().getLoginCookie();
	}

	public List<String> getInterceptList() {
		return AdCoreStore.getInstance().getInterceptList();
	}

	public int getDevice() {
		return device;
	}

	public int getPu() {
		return pu;
	}

	public String getOmgid() {
		return AdCoreStore.getInstance().getOmgid();
	}

	public boolean hasPreLoadAd(AdRequest adRequest){
		return getPreLoadAd(adRequest) != null;
	}

	/**
	 * Returns the stored ad only while isValidAd accepts this request; a rejected ad stays stored
	 * and can still match a later request.
	 */
	public LoadAdItem getPreLoadAd(AdRequest adRequest) {
		if (loadAdItem!= null && loadAdItem.isValidAd(adRequest)) {
			return loadAdItem;
		}else {
			return null;
		}
	}
	
}
