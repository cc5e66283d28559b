/*
 * Base type for thumbnail sources. Subclasses load single images through getThumbnail, and
 * downloadThumbnails hands a URL list to DownloadImagesImpl with this object as its source.
 */
package com.tencent.qqlivekid.utils.imagecache;

import android.graphics.Bitmap;

import java.util.List;

public abstract class BaseGetThumbnail {
	
	/**
	 * 获取缩略图
	 */
	public abstract Bitmap getThumbnail(String url, ImageCacheRequestListener requestListener);
	
	/**
	 * 下载多张缩略图
	 */
	public void downloadThumbnails(List<String> urls, ThumbnailListDownloadListener downloadListener) 
	{
		// A null or empty list is reported at once as onProgress(-1, 0), and no download starts.
		if (urls == null || urls.size() == 0) {
			if (downloadListener != null) {
				downloadListener.onProgress(-1,0);
			}
			return;
		}
		
		DownloadImagesImpl downloadImages = new DownloadImagesImpl(urls, downloadListener);
		downloadImages.startDownload(this);
	}
	
	
}
