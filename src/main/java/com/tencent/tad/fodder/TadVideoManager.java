/*
 * Prefetches splash ad videos into an app-private cache directory and later checks cached copies
 * before use. loadResource collects the distinct play vids of the given orders and drops any
 * already finished on disk. It queries video info for all of them in one pipe-joined request,
 * matches each returned item against its stored record, and queues a TadFodderFetcher per item on
 * the shared TadHttpService pool. validateFile confirms a finished download by comparing the
 * file's MD5 with the record. The single instance holds the path, suffix, size and expiry values
 * set in the private constructor.
 */
package com.tencent.tad.fodder;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.ads.view.VideoInfoRequest;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;
import com.tencent.tads.fodder.TadFodderItem;
import com.tencent.tads.fodder.TadVidInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class TadVideoManager extends TadFodderManager {

	private static final String TAG = "TadVideoManager";
	
	/**
	 * Created eagerly when the class loads, so TadUtil.CONTEXT must already be set; otherwise path
	 * stays null, getFileName returns null and loadResource does nothing.
	 */
	private static final TadVideoManager MGR = new TadVideoManager();
	
	private TadVideoManager(){
		suffix = ".mp4";
		// 50 MiB.
		maxSize = 1024 * 1024 * 50;
		
		// The config value is in days and is turned into milliseconds, e.g. 3 days gives
		// 259,200,000 ms; zero or negative falls back to 7 days.
		expiredTime = TadConfig.getInstance().getCacheExpiredTime();
		expiredTime = expiredTime * 24 * 60 * 60 * 1000;
		if(expiredTime <= 0){
			expiredTime = 7 * 24 * 60 * 60 * 1000;
		}
		
		Context context = TadUtil.CONTEXT;
		if(context != null){
			File file = context.getFilesDir();
			if(file != null){
				path = file.getAbsolutePath() + PATH_DIV + "tad_cache" + PATH_DIV + "splash_video" + PATH_DIV;
			}
		}
		
		checkPath = Environment.getDataDirectory();
		TLog.d(TAG, "TadVideoManager: " + path);
	}
	
	public static TadVideoManager get(){
		return MGR;
	}
	
	/**
	 * The vid may be several vids joined by "|"; the request carries the configured definition,
	 * and the returned list may be empty, which callers check with isEmpty.
	 */
	private ArrayList<TadFodderItem> getvMind(String vid){
		TLog.d(TAG, "getvMind: " + vid);
		
		VideoInfoRequest request = new VideoInfoRequest(vid, null, 0);
		request.setDefn(TadConfig.getInstance().getDefn());
		TadVidInfo vInfo = new TadVidInfo(request, vid);
		ArrayList<TadFodderItem> items = vInfo.getVideos();

		TLog.d(TAG, "items: " + items);
		return items;
	}
	
	@Override
	public synchronized void loadResource(ArrayList<TadOrder> list) {
		// Works only when the device player level is high enough, the list is non-empty, the
		// network is wifi and a cache path exists.
		if(!canPlayVideo())
			return;
		
		if(TadUtil.isEmpty(list))
			return;
		
		if(!TadUtil.isWifi())
			return;
		
		if(path == null)
			return;
		
		ArrayList<String> vids = new ArrayList<String>();
		for(TadOrder order : list){
			if(!TextUtils.isEmpty(order.playVid)){
				if(!vids.contains(order.playVid)){
					vids.add(order.playVid);
				}
			}
		}
		
		if(TadUtil.isEmpty(vids))
			return;
		
		File file = new File(path);
		// Aborts when the directory neither exists nor can be created.
		if(!file.exists() && !file.mkdirs()){
			return;
		}
		
		//some may download complete, so need to filter
		HashSet<String> vidSet = new HashSet<String>();
		vidSet.addAll(vids);	//clear the duplicate;
		vids.clear();
		vids.addAll(vidSet);
		
		// Removes, in place, each vid whose record is finished and whose file is on disk, so only
		// missing or partial videos remain.
		filterDownloadedItem(vids);
		if(TadUtil.isEmpty(vids))
			return;
		
		// vidSet still holds the vids filtered out above, so the query can return cached videos
		// too; the loop below drops any item whose vid is not in the filtered list.
		String vid = TextUtils.join("|", vidSet);
		ArrayList<TadFodderItem> items = getvMind(vid);
		
		if(!TadUtil.isEmpty(items)){
			Iterator<TadFodderItem> iter = items.iterator();
			while(iter.hasNext()){
				TadFodderItem item = iter.next();
				if(!vids.contains(item.vid)){
					iter.remove();
				}
			}
		}
		
		if(!TadUtil.isEmpty(items)){
			for(TadFodderItem item : items){
				// A stored record with progress but no file, or with a different MD5, is
				// overwritten by the new item; when only the URL changed, the record keeps its
				// state and takes the new URL; otherwise the record itself is fetched. A vid with
				// no record is inserted first.
				TadFodderItem record = TadFodderItem.getRecord(item.vid);
				String cacheFile = getFileName(item.vid);
				if(record != null){
					if(cacheFile != null && record.progress > 0 && !new File(cacheFile).exists()){
						item.update();
					}
					else if(!TadUtil.isSameIgnoreCase(record.md5, item.md5)){
						item.update();
					}
					else if(!TadUtil.isSameIgnoreCase(record.url, item.url)){
						record.url = item.url;
						record.updateUrl();
						item = record;
					}
					else{
						item = record;
					}
				}
				else{
					item.insert();
				}
				
				TadFodderFetcher fetcher = new TadFodderFetcher(item, cacheFile, 1);
				TadHttpService.getInstance().addRunnableTask(fetcher);
			}
		}
	}
	
	/**
	 * Finished records whose file is gone stay in the list so they are fetched again.
	 */
	private void filterDownloadedItem(ArrayList<String> vids){
		if(!TadUtil.isEmpty(vids)){
			Iterator<String> iterator = vids.iterator();
			while(iterator.hasNext()){
				String vid = iterator.next();
				TadFodderItem record = TadFodderItem.getRecord(vid);
				if(record != null && record.isFinished(true)){
					String cacheFile = getFileName(record.vid);
					if(cacheFile != null){
						File file = new File(cacheFile);
						if(file.exists()){
							iterator.remove();
						}
					}
				}
			}
		}
	}
	
	@Override
	public String getFileName(String vid) {
		return path == null ? null : path + vid + suffix;
	}
	
	@Override
	public boolean validateFile(String vid) {
		boolean valid = false;
		
		TadFodderItem record = TadFodderItem.getRecord(vid);
		if(record != null && record.isFinished(true)){
			String cacheFile = getFileName(vid);
			if(cacheFile != null){
				File file = new File(cacheFile);
				if(file.exists()){
					String md5 = TadUtil.toMd5(file);
					if(TadUtil.isSameIgnoreCase(md5, record.md5)){
						valid = true;
						file.setLastModified(System.currentTimeMillis());
					}
					else{
						file.delete();
					}
				}
			}
		}
		
		return valid;
	}
	
	public boolean canPlayVideo(){
		return QADVcSystemInfo.getPlayerLevel() >= TadConfig.getInstance().getDeviceLevel();
	}
}
