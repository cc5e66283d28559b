/*
 * Runs a two-stage image load for one view: a first-frame request, then the full image when asked
 * for. Every request goes through one lazily created network pipeline context, which is given a
 * load type and re-initialised with the URL before each loadImgInternal call. Loads start from
 * binding, through loadFirstFrameImg and loadFullImg, or from attach, where onAttachInternal
 * reloads the remembered first-frame URL only if no bind-time load has run since the last detach.
 * The context's callbacks go to the schedule manager held in mImageTaskScheduleMgr, which also
 * serves as the controller delegate. onFetchSuccess records the fetched URL, and
 * onInterruptRequestIfNeed reads it to decide whether to force-cancel an animated fetch.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.pipeline_context.INetPipelineReporter;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineContextHelper;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfigParams;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleUtils;
import com.tencent.qqlive.imagelib.inject.base.image_delegate.BaseFirstFrameImageDelegate;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

public class DraweeFirstFrameImageDelegate extends BaseFirstFrameImageDelegate<DraweeFirstFrameTaskScheduleMgr, DraweeImageView>
        implements DraweeDelegate
{

	private static final String REQUEST_FF_FROM_BIND_VIEW = "requestFFOnBindView";
	private static final String REQUEST_FF_FROM_ON_ATTACH = "requestFFOnAttach";
	private static final String REQUEST_FULL_FROM_BIND_VIEW = "requestFullOnBindView";
	private static final String REQUEST_FULL_FROM_CALL_FULL = "requestFullOnCallback";
	/**
	 * Set by loadFirstFrameImg and cleared on detach; while it is true, onAttachInternal starts no
	 * second first-frame load.
	 */
	private boolean         hasCallLoadMethod = false;
	private NetworkPipelineContext mNetworkPipelineContext;
	/**
	 * One reporter shared by all instances; the constructor attaches it to each instance's
	 * context.
	 */
	private static NetContextReporter sNetReporter = new NetContextReporter();

	/**
	 * Created on first use and reused for every later request, so its load type, status and
	 * request id always describe the latest request.
	 */
	private NetworkPipelineContext getNetworkPipelineContext(){
		if(mNetworkPipelineContext == null){
			mNetworkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(null);
		}
		return mNetworkPipelineContext;
	}


	public DraweeFirstFrameImageDelegate(){
		getNetworkPipelineContext().setReporter(sNetReporter);
	}

	/**
	 * With check level MEMORY only the bitmap memory cache is queried. Otherwise a memory hit or a
	 * disk hit counts, and the disk lookup is synchronous, so its duration in milliseconds is
	 * logged.
	 */
	private boolean isFirstFrameInCache(){
		if(TextUtils.isEmpty(mCurFirstFrameImgUrl)){
			log("url is empty when on isFirstFrameInCache");
			return false;
		}

		if(ImageScheduleConfig.getCheckFirstFrameCacheLevel() == RequestLevel.MEMORY){
			ImageRequest memoryCheckRequest = mImageRequestView.getImageRequest(mCurFirstFrameImgUrl, ImageRequest.RequestLevel.DISK_CACHE);
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			return imagePipeline.isInBitmapMemoryCache(memoryCheckRequest);
		}else{
			ImageRequest memoryCheckRequest = mImageRequestView.getImageRequest(mCurFirstFrameImgUrl, ImageRequest.RequestLevel.DISK_CACHE);
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			boolean fromMem = imagePipeline.isInBitmapMemoryCache(memoryCheckRequest);
			long startTime = System.currentTimeMillis();
			boolean fromDisk = imagePipeline.isInDiskCacheSync(Uri.parse(mCurFirstFrameImgUrl), ImageRequest.CacheChoice.DEFAULT);
			ImageScheduleConfig.getLogger().log("image_perform", LogStringUtil.newBuilderWithString("isInDiskCache cost: ").append(System.currentTimeMillis() - startTime).toString());
			return fromMem || fromDisk;
		}
	}

	private void loadFirstFrameImgByAttach(String firstFrameUrl, String tag) {
		loadFirstFrameImgInner(firstFrameUrl, tag, REQUEST_FF_FROM_ON_ATTACH);
	}

	@Override
	public void loadFirstFrameImg(String firstFrameUrl, String tag) {
		hasCallLoadMethod = true;
		loadFirstFrameImgInner(firstFrameUrl, tag, REQUEST_FF_FROM_BIND_VIEW);
	}

	/**
	 * The source depends on the cache. If the suffixed first-frame URL is cached, that URL is
	 * loaded at DISK level; otherwise the caller's original URL is fetched at NETWORK level. A
	 * null URL is sent as an empty string and leaves mCurFirstFrameImgUrl unchanged.
	 */
	private void loadFirstFrameImgInner(String firstFrameUrl, String tag, final String callByWhere) {
		// Keeps the caller's unsuffixed URL, which getRequestUrl returns.
		mRequestImgUrl = firstFrameUrl;
		final NetworkPipelineContext pipelineContext = getNetworkPipelineContext();
		pipelineContext.setLoadType(LoadType.LOAD_FIRST_FRAME_ONLY);
		this.tag   = tag;
		if(firstFrameUrl == null){
			pipelineContext.init("", tag);
			loadImgInternal("", pipelineContext, callByWhere, RequestLevel.NETWORK, true);
		}else {
			//加上后缀
			mCurFirstFrameImgUrl = ImageScheduleUtils.appendFirstFrameSuffix(firstFrameUrl);
			if (isFirstFrameInCache()) {
				pipelineContext.init(mCurFirstFrameImgUrl, tag);
				loadImgInternal(mCurFirstFrameImgUrl, pipelineContext, callByWhere, RequestLevel.DISK, true);
			} else {
				pipelineContext.init(firstFrameUrl, tag);
				loadImgInternal(firstFrameUrl, pipelineContext, callByWhere, RequestLevel.NETWORK, true);
			}
		}
	}

	/**
	 * Skips the first-frame stage. Status is reset to IDLE before init so the reused context drops
	 * the state of an earlier request, and a null URL is logged and sent as an empty string.
	 */
	@Override
	public void loadFullImg(String full, String tag) {
		final NetworkPipelineContext pipelineContext = getNetworkPipelineContext();
		pipelineContext.setLoadType(LoadType.LOAD_FULL_IMAGE_DIRECTLY);
		pipelineContext.setPipelineStatus(NetworkPipelineStatus.IDLE);
		this.tag = tag;
		if(full == null){
			log("url is empty when on loadFullImg");
			full = "";
		}
		pipelineContext.init(full, tag);
		loadImgInternal(full, pipelineContext, REQUEST_FULL_FROM_BIND_VIEW, RequestLevel.NETWORK, true);
	}
	@Override
	public boolean onAttachInternal() {
		// Starts a load only when the schedule type is LOAD_FIRST_FRAME_FIRST, a first-frame URL
		// is remembered, the config asks for attach loading and no bind-time load has run. It
		// returns true only in that case.
		boolean shouldLoadFirstFrame = DraweeImageScheduleConfig.getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FIRST_FRAME_FIRST;
		if(!shouldLoadFirstFrame){
			return false;
		}
		if(TextUtils.isEmpty(mCurFirstFrameImgUrl)){
			log("url is empty when on attach");
			return false;
		}

		if(!ImageScheduleConfig.needLoadFirstFrameOnAttach()){
			return false;
		}

		if(!hasCallLoadMethod){
			// The holder is attached before the request is issued.
			mImageRequestView.ensureHolderAttached();
			// The remembered suffixed URL is passed through getRealUrlString, and
			// loadFirstFrameImgInner appends the suffix again.
			loadFirstFrameImgByAttach(ImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag);
			return true;
		}
		return false;
	}

	@Override
	public boolean onDetachInternal() {
		// Clearing both fields lets the next attach reload, and stops onInterruptRequestIfNeed
		// from matching a fetch made before detach.
		mFetchedImgUrl = "";
		hasCallLoadMethod = false;
		return false;
	}

	@Override
	public void onFetchSuccess(String requestId, String fetchedImgUrl) {
		NetworkPipelineContext networkPipelineContext = getNetworkPipelineContext();
		// A result is kept only if its request id matches the id that onSubmit stored in the
		// shared context, so results of older requests are dropped.
		if (!TextUtils.isEmpty(networkPipelineContext.getRequestId()) && networkPipelineContext.getRequestId().equals(requestId)) {
			mFetchedImgUrl = fetchedImgUrl;
		}
	}


	@Override
	public void onInterruptRequestIfNeed(String attachedUrl, String requestId) {
		// Cancels only when the real form of the last fetched URL equals requestId and the context
		// reports an animated-image fetch in progress.
		if(ImageScheduleUtils.getRealUrlString(mFetchedImgUrl).equals(requestId)){
			NetworkPipelineContext networkPipelineContext = getNetworkPipelineContext();
			if(NetworkPipelineContextHelper.isFetchingAnimatedImg(networkPipelineContext)){
				log(LogStringUtil.newBuilderWithString("onInterruptRequestIfNeed, url : ").append(mCurFirstFrameImgUrl).toString());
				networkPipelineContext.forceCancel(attachedUrl);
			}
		}
	}
	@Override
	public void onCallLoadFullImg() {
		// Does nothing while the view is detached; otherwise the remembered first-frame URL is
		// converted and loaded with skipCache false.
		if(mImageRequestView.isAttached()) {
			loadFullInner(ImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag, false);
		}
	}

	private void loadFullInner(String full, String tag, boolean skipCache){
		NetworkPipelineContext pipelineContext = getNetworkPipelineContext();
		// This load type maps to LOAD_FULL_IMG in DraweeScheduleUtils, whereas loadFullImg's
		// LOAD_FULL_IMAGE_DIRECTLY is reported as IGNORE.
		pipelineContext.setLoadType(LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY);
		pipelineContext.setPipelineStatus(NetworkPipelineStatus.IDLE);
		this.tag = tag;
		if(full == null){
			log("url is empty when on loadFullInner");
			full = "";
		}
		pipelineContext.init(full, tag);
		loadImgInternal(full, pipelineContext, REQUEST_FULL_FROM_CALL_FULL, RequestLevel.NETWORK, skipCache);
	}

	@Override
	public void bindImageSchedule(DraweeFirstFrameTaskScheduleMgr mangerInstance) {
		super.bindImageSchedule(mangerInstance);
		// The same mImageTaskScheduleMgr receives pipeline callbacks and is returned by
		// getControllerDelegate.
		getNetworkPipelineContext().setPipelineCallback(mImageTaskScheduleMgr);
	}

	@Override
	public ControllerListenerDelegate getControllerDelegate() {
		return mImageTaskScheduleMgr;
	}

	@Override
	public String getRequestUrl() {
		return mRequestImgUrl;
	}
	static class NetContextReporter implements INetPipelineReporter{

		@Override
		public void onReport(int requestType, String from, String sceneTag, String logPrefix,
				String logName, String eventName, String eventString, String requestId,
				String stringArg0, String stringArg1, int intArg0, String intArg0Name,
				String intArg1, String intArg1Name,
				String intArg2, String intArg2Name, Throwable throwable) {
			// Every report from any instance ends in the recorder that DraweeImageScheduleConfig
			// supplies.
			DraweeImageScheduleConfig.getRecorder().onReport(requestType, from, sceneTag, logPrefix, logName, eventName, eventString, requestId, stringArg0, stringArg1, intArg0Name, intArg1, intArg1Name, intArg2, intArg2Name);
		}
	}
}
