/*
 * Maps pipeline load types and schedule request levels onto the values that the other side of the
 * schedule layer expects.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.imagelib.inject.base.schedule.LoadType;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

public class DraweeScheduleUtils {


	/**
	 * Only two load types have a counterpart. Every other load type, LOAD_FULL_IMAGE_DIRECTLY
	 * included, becomes IGNORE.
	 */
	public static LoadType convertLoadTypeToExternal(com.facebook.pipeline_context.LoadType loadType){
		switch (loadType) {
			case LOAD_FIRST_FRAME_ONLY:
				return LoadType.LOAD_FIRST_FRAME;
			case LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY:
				return LoadType.LOAD_FULL_IMG;
		}
		return LoadType.IGNORE;
	}

	/**
	 * MEMORY, DISK and NETWORK map to the bitmap-cache, disk-cache and full-fetch levels. Any
	 * other value falls back to FULL_FETCH.
	 */
	public static ImageRequest.RequestLevel convertRequestLevelToExternal(RequestLevel requestLevel){
		switch (requestLevel){
			case MEMORY:
				return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE;
			case DISK:
				return ImageRequest.RequestLevel.DISK_CACHE;
			case NETWORK:
				return ImageRequest.RequestLevel.FULL_FETCH;
		}
		return ImageRequest.RequestLevel.FULL_FETCH;
	}

}
