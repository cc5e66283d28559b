/*
 * Builds an AdResponse from a parsed VideoInfo and the owning AdRequest, copying identifiers and
 * ad items onto both, then rejecting or completing the response by request state. create checks
 * that an ad id or original ad id exists (unless offline CPD), enforces the minimum video duration
 * for types 1, 3 and 4, and for those types attaches an AdVideoItem to items that have a vid. When
 * an HLS url or merged flag is present, or the request is offline CPM, sources come from the local
 * cache, the HLS url or each item's own url list. Otherwise getvMind resolves uncached vids
 * through one VidInfo lookup. Selector images and linkage images load on background threads.
 */
package com.tencent.ads.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.CacheHit;
import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.data.VidInfo;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.offline.OfflineResponse;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class AdResponseCreator {

	/**
	 * Request this creator fills in; create writes the response, aid, request id, vid and tpid
	 * back onto it, and the selector runnable reads its monitor.
	 */
	private AdRequest adRequest;

	public AdResponseCreator(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	/**
	 * Loads each item's selector image on a background pool thread; as an inner class it reaches
	 * adRequest's monitor, whose oid2img value is -1 while the loop runs and then the elapsed
	 * milliseconds.
	 */
	private class AdSelectorRunnable implements Runnable {

		AdItem[] adItems;

		public AdSelectorRunnable(AdItem[] adItems) {
			this.adItems = adItems;
		}

		@Override
		public void run() {
			// If adItems is null, just return.
			if (adItems == null) return;
			// Do not download the selector images if AdSelector is disabled by config.
			if (!AdConfig.getInstance().isAdSelectorEnabled() || AppConfigController.getInstance().isAdSelectorDisabled()) return;
			final AdMonitor adMonitor = adRequest.getAdMonitor();
			long start = System.currentTimeMillis();
			adMonitor.setOid2img(-1);
			for (int i = 0; i < adItems.length; i++) {
				AdItem currentItem = adItems[i];
				long oid = currentItem.getOid();
				// An oid of 1 marks an empty order.
				if (oid == 1) {
					SLog.w("ADSELECTOR", "empty order in AdSelector Ad items");
					continue;
				}
				String imgUrl = currentItem.getAdSelectorImgUrl();
				if (imgUrl == null) {
					SLog.w("ADSELECTOR", LogStringUtil.newBuilderWithString("AdSelector order without image url for oid: ").append(oid).toString());
					// No image url, just skip it.
					continue;
				}
				// A null result leaves the item without a selector image and is only logged, so
				// one failed image does not stop the rest.
				Bitmap bitmap = FileCache.loadImage(imgUrl, null);
				if(bitmap != null) {
					currentItem.setAdSelectorImage(bitmap);
				} else {
					SLog.w("ADSELECTOR", LogStringUtil.newBuilderWithString("Failed loading AdSelector image for oid: ").append(oid).toString());
				}
			}
			long end = System.currentTimeMillis();
			adMonitor.setOid2img(end - start);
		}
	}

	/**
	 * Fills and returns the response, or throws AdException with code 605 (video shorter than the
	 * minimum), 502 (ad type not handled), 202 (null ad items), 200 (vip user) or 201 (no aid and
	 * no oaid). For types 1, 3 and 4 with no HLS, merge or offline CPM, and not offline CPD, the
	 * result comes from getvMind instead.
	 */
	public AdResponse create(LivesRequest livesRequest, VideoInfo videoInfo) {

		AdResponse adResponse;
		if (FeatureUtils.isSupportOfflineAd() && adRequest.isOfflineCPD()) {
			// An offline CPD request gets an OfflineResponse carrying the R90 value and offline ad
			// index from videoInfo, but only when offline ad support is also enabled.
			adResponse = new OfflineResponse(adRequest, null, null, adRequest.getAdType());
			((OfflineResponse) adResponse).setR90(videoInfo.getR90());
			((OfflineResponse) adResponse).setOfflineAdIndex(videoInfo.getOfflineIndexList());
		} else {
			adResponse = new AdResponse(adRequest, null, null, adRequest.getAdType());
		}

		// The response is registered on the request before any check below can throw, so the
		// request keeps it even when create fails.
		adRequest.setAdResponse(adResponse);

		// 设置广告请求的AID
		adRequest.setAid(videoInfo.getAid());
		// 设置广告请求号到广告请求
		adRequest.setRequestId(livesRequest.requestId());
		// A vid already on the request wins; the one from videoInfo is only a fallback when the
		// request has none.
		if (TextUtils.isEmpty(adRequest.getVid()) && !TextUtils.isEmpty(videoInfo.getVid())) {
			adRequest.setVid(videoInfo.getVid());
		}
		String tpid = videoInfo.getTpid();
		// A tpid from the video info is also recorded in the request info map; otherwise the
		// response takes whatever tpid that map already holds.
		if (!TextUtils.isEmpty(tpid)) {
			adRequest.addRequestInfoMap("tpid", tpid);
			adResponse.setTpid(tpid);
		} else {
			adResponse.setTpid(adRequest.getSingleRequestInfo("tpid"));
		}
		
		String aid = videoInfo.getAid(); 		// 广告ID
		String oaid = videoInfo.getOaid(); 		// 原始广告ID

		// 填充广告响应的Aid和Oaid
		adResponse.setAid(aid);
		adResponse.setOaid(oaid);

		int videoDuration = videoInfo.getVideoDuration();
		// A value of -99 turns the minimum duration check off.
		int MinVideoDurationForAd = AppAdConfig.getInstance().getMinVideoDurationForAd();
		adResponse.setVideoDuration(videoDuration);
		
		AdItem[] aditems = videoInfo.getAdItem();

		adResponse.setAdItemArray(aditems);
		adResponse.setAdSelector(videoInfo.isAdSlector());
		adResponse.setAnchorRuleItems(videoInfo.getAnchorRuleItems());
		adResponse.setAnchorBindingItems(videoInfo.getAnchorBindingItems());
		adResponse.setIsVip(videoInfo.isVip());
		adResponse.setAdFlag(videoInfo.getAdFlag());
		adResponse.setVideoDuration(videoDuration);

		// Monitor fields are set only when a monitor exists; the soid comes from the report url of
		// the first anchor binding of the first ad item.
		if (adRequest.getAdMonitor() != null) {
			adRequest.getAdMonitor().setAdQualityArray(adResponse.getMediaItemStats());
			if (videoInfo.getAdItem() != null && videoInfo.getAdItem().length > 0) {
				AnchorBindingItem[] anchorBindingItem = videoInfo.getAdItem()[0].getAnchorBindingItems();
				if (anchorBindingItem != null && anchorBindingItem.length > 0) {
					adRequest.getAdMonitor().setSoid(Utils.getValueFromLink(anchorBindingItem[0].getReportUrl(), "soid"));
				}
			}
		}
		// A request is invalid only when both aid and oaid are empty; an offline CPD request skips
		// this check.
		boolean isInvalidRequest = TextUtils.isEmpty(aid) && TextUtils.isEmpty(oaid);
		
		if (  adRequest.isOfflineCPD() || !isInvalidRequest) {

			// Example: with a minimum of 15 and a duration of 10, a type 1 request fails with 605;
			// a duration of 0 or less skips the check.
			if ((adRequest.getAdType() == 1 || adRequest.getAdType() == 3 || adRequest.getAdType() == 4)
					&& MinVideoDurationForAd != -99 && videoDuration > 0 && videoDuration < MinVideoDurationForAd) {
				throw new AdException(new ErrorCode(605, "The duration of current video is shorter than the MinVideoDurationForAd."));
			}

			if (aditems != null) {

				// These types keep the items as set above without any video address work.
				if (adRequest.getAdType() == 2 || adRequest.getAdType() == 6 || adRequest.getAdType() == 5
						|| adRequest.getAdType() == 8 || adRequest.getAdType() == 7
						|| adRequest.getAdType() == 15 || adRequest.getAdType() == 9
						|| adRequest.getAdType() == 17 || adRequest.getAdType() == 18) {
					// 这些广告类型无需请求视频地址,直接返回
				} else if (adRequest.getAdType() == 1 || adRequest.getAdType() == 3
						|| adRequest.getAdType() == 4) {
					// 触发预加载联动广告图片
					if (adRequest.getAdType() == 1 && Utils.isLinkageInfoInAditems(aditems)) {
						// Only type 1 with linkage info in the items starts the preload thread;
						// create does not wait for it.
						new PreLoadLinkageAdThread(aditems).start();
					}
					boolean isOfflineCPM = adRequest.isOfflineCPM();

					String hslUrl = videoInfo.getHlsUrl();
					// The inline branch runs when an HLS url exists, the video is merged, or the
					// request is offline CPM; otherwise non-offline requests go to getvMind and
					// offline CPD requests return with no video items attached.
					if ((!TextUtils.isEmpty(hslUrl) || (videoInfo.getMerged() == 1)) || isOfflineCPM) {
						List<AdItem> adItems = new ArrayList<AdItem>();
						if (FeatureUtils.isSupportOfflineAd() && adRequest.isOfflineCPD() && adResponse instanceof OfflineResponse) {
							((OfflineResponse) adResponse).setWithVMind(true);
						}
						String format = adRequest.getFmt();
						boolean bEnableCache = AdConfig.getInstance().isEnableVideoCache();
						boolean bIsCached = false;
						int codeformat = videoInfo.getId();
						int coderate = videoInfo.getBr();
						boolean isHls = !TextUtils.isEmpty(hslUrl);
						List<String> hlsUrlList = new ArrayList<String>();
						// One single-element list holds the HLS url and is shared by every
						// streaming item; it is used only when isHls is true.
						hlsUrlList.add(hslUrl);
						int count = aditems.length;
						for (int i = 0; i < count; i++) {
							AdItem currentAdItem = aditems[i];
							if (currentAdItem == null) {
								continue;
							}
							String vid = currentAdItem.getVid();
							if (!TextUtils.isEmpty(vid)) {
								String localPath = AdVideoCache.getCacheFileName(vid, format, false);
								bIsCached = false;
								List<String> localPathList = null;
								AdVideoItem adVideoItem = new AdVideoItem(vid, format);

								adVideoItem.setDuration(currentAdItem.getDuration());
								// A cache hit is used only for non-HLS playback with caching
								// enabled and a cache file name found; with HLS an item always
								// streams.
								if (!isHls && bEnableCache && localPath != null) {
									bIsCached = true;
									localPathList = new ArrayList<String>();
									localPathList.add(localPath);
									adVideoItem.setSavePath(localPath);
									adVideoItem.setUrlList(localPathList);
									adVideoItem.setIsCache(bIsCached);
									// 离线CPM广告只保留已缓存的广告
									if (isOfflineCPM) {
										// Only cached items are collected, so an offline CPM
										// response drops every item that is null, has no vid or
										// has no cached file.
										adItems.add(currentAdItem);
									}
								} else {
									// Uncached items get the video file name as save path, either
									// the shared HLS list or the item's own url list, and format
									// and rate from videoInfo.
									localPath = AdVideoCache.getVideoFileName(vid, format, false);
									adVideoItem.setFileSize(currentAdItem.getFileSize());
									adVideoItem.setSavePath(localPath);
									if (isHls) {
										adVideoItem.setUrlList(hlsUrlList);
									} else {
										adVideoItem.setUrlList(currentAdItem.getUrlList());
									}
									adVideoItem.setCodeFormat(codeformat);
									adVideoItem.setCodeRate(coderate);
									adVideoItem.setIsCache(bIsCached);
									adVideoItem.setIsStreaming(isHls);
								}
								currentAdItem.setAdVideoItem(adVideoItem);
								CacheHit hit = new CacheHit(vid, format, bIsCached);
								// Offline CPM lookups are left out of the cache statistics.
								if (!isOfflineCPM) {
									adRequest.getAdMonitor().getVideoCacheStat().addCacheHit(hit);
								}
							}
						}
						// 离线CPM广告只返回已缓存的广告
						if (isOfflineCPM) {
							// Example: of three items where only the second is cached, the
							// response holds a one-element array with that item.
							AdItem[] cachedItems = new AdItem[adItems.size()];
							adItems.toArray(cachedItems);
							adResponse.setAdItemArray(cachedItems);
						}
						// 设置了AdSelector时,在后台加载选择器图片
						if (adResponse.isAdSelector()) {
							// The runnable receives the full array, not the filtered offline CPM
							// one.
							WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdSelectorRunnable(aditems));
						}

					} else if (!adRequest.isOfflineCPD() && !isOfflineCPM) {

						return getvMind(adResponse, aditems);

					}
				} else {
					throw new AdException(new ErrorCode(502, "ad request is successful, but no ad was returned due to problems such as xml parsing."));
				}

			} else {
				throw new AdException(new ErrorCode(202, "transform oid from adid failed."));
			}
		} else {
			if (adRequest.isVip()) {
				throw new AdException(new ErrorCode(200, "User is vip."));
			} else {
				throw new AdException(new ErrorCode(201, "transform adid from video vid failed."));
			}
		}
		return adResponse;
	}

	/**
	 * Attaches video sources when no HLS or merged source exists: cached vids get a local path,
	 * the rest are joined with '|' into one VidInfo lookup, and each returned url item is matched
	 * back to ad items by vid. Throws 203 only when the lookup yields no urls and no item was
	 * cached; items whose vid is absent from the result keep no video item.
	 */
	private AdResponse getvMind(AdResponse adResponse, AdItem[] aditems) {
		/**
		 * 没有拿到HLS，需要走Vmind逻辑：
		 * 已在本地缓存的广告直接使用缓存，其余广告通过vid请求视频地址
		 */
		boolean isCached = false;
		// Records whether any item was served from cache, which decides whether an empty lookup is
		// fatal.
		boolean hasCached = false;
		AdMonitor adMonitor = adRequest.getAdMonitor();
		int adNumber = aditems.length;
		List<String> vidList = new ArrayList<String>();
		String format = adRequest.getFmt();
		boolean bEnableCache = AdConfig.getInstance().isEnableVideoCache();
		for (int i = 0; i < adNumber; i++) {
			AdItem currentAdItem = aditems[i];
			String vid = currentAdItem.getVid();
			if (!TextUtils.isEmpty(vid)) {
				String cacherPath = AdVideoCache.getCacheFileName(vid, format, false);
				List<String> localPathList = null;
				AdVideoItem adVideoItem = null;
				if (bEnableCache && cacherPath != null) {
					isCached = true;
					adVideoItem = new AdVideoItem(vid, format);
					adVideoItem.setDuration(currentAdItem.getDuration());
					adVideoItem.setSavePath(cacherPath);
					localPathList = new ArrayList<String>();
					localPathList.add(cacherPath);
					adVideoItem.setUrlList(localPathList);
					adVideoItem.setIsCache(isCached);
					currentAdItem.setAdVideoItem(adVideoItem);
					hasCached = true;
				} else {
					isCached = false;
					vidList.add(vid);
				}
				CacheHit hit = new CacheHit(vid, format, isCached);
				adMonitor.getVideoCacheStat().addCacheHit(hit);
			}
		}
		if (vidList.size() > 0) {
			adMonitor.setOid2url(-1);
			long start = System.currentTimeMillis();
			// Example: uncached vids a and b become the query string a|b.
			String vids = TextUtils.join("|", vidList);
			// The time around building VidInfo is stored as oid2url only when urls come back;
			// otherwise the value stays -1.
			VidInfo vidInfo = new VidInfo(adRequest, vids);
			long end = System.currentTimeMillis();
			List<VidInfo.UrlItem> urlList = vidInfo.getUrlItemList();
			if (urlList == null || urlList.size() == 0) {
				if (!hasCached) {
					throw new AdException(new ErrorCode(203, "transform ad video vid from oid failed."));
				}
			} else {
				adMonitor.setOid2url(end - start);
				String codeFormat = vidInfo.getCodeFormat();
				String rate = vidInfo.getCodeRate();
				int intFormat = 0;
				int intRate = 0;
				// Non-numeric format or rate strings leave 0 in place rather than throwing.
				if (Utils.isNumeric(codeFormat)) {
					intFormat = Integer.parseInt(codeFormat);
				}
				if (Utils.isNumeric(rate)) {
					intRate = Integer.parseInt(rate);
				}

				for (int i = 0; i < adNumber; i++) {
					AdItem currentAdItem = aditems[i];
					String vid = currentAdItem.getVid();
					// The first url item with a matching vid wins; later ones with the same vid
					// are ignored.
					for (VidInfo.UrlItem urlItem : urlList) {
						if (urlItem.getVid().equals(vid)) {
							AdVideoItem adVideoItem = new AdVideoItem(vid, format);
							adVideoItem.setFileSize(urlItem.getFileSize());
							adVideoItem.setSavePath(AdVideoCache.getVideoFileName(vid, format, false));
							adVideoItem.setUrlList(urlItem.getUrlList());
							adVideoItem.setCodeFormat(intFormat);
							adVideoItem.setCodeRate(intRate);
							adVideoItem.setDuration(currentAdItem.getDuration());
							adVideoItem.setIsCache(false);
							currentAdItem.setAdVideoItem(adVideoItem);
							break;
						}
					}
				}
			}
		} 
		// 设置adItems到adResponse
		adResponse.setAdItemArray(aditems);
		// 设置了AdSelector时,在后台加载选择器图片
		if (adResponse.isAdSelector()) {
			WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdSelectorRunnable(aditems));
		}
		return adResponse;
	}

	/**
	 * Fetches each item's linkage image synchronously on its own thread so it is cached ahead of
	 * use; items without linkage info are skipped.
	 */
	private static class PreLoadLinkageAdThread extends Thread {
		private AdItem[] adList = null;

		public PreLoadLinkageAdThread(AdItem[] adList) {
			this.adList = adList;
		}

		public void run() {
			if (adList == null || adList.length < 1) {
				return;
			}
			for (AdItem ad : adList) {
				// 预加载联动广告图片
				LinkageInfo linkageInfo = ad.getLinkageInfo();
				if (linkageInfo != null) {
					FileCache.fetchImageSynchronizedByImgUrl(linkageInfo.getImageUrl(), linkageInfo.getImageMd5());
				}
			}
		}
	}
}
