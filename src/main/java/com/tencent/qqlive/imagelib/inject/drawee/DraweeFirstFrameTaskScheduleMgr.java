/*
 * Turns pipeline and controller callbacks into the base manager's request lifecycle events:
 * submit, success, failure, cancel and release. Failure, cancel and release pass only the request
 * id along. onSubmit writes the request id into the submitted context, and the delegate later
 * compares fetch results against that id.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineCallback;
import com.tencent.qqlive.imagelib.inject.base.schedule.BaseImageTaskScheduleMgr;

public class DraweeFirstFrameTaskScheduleMgr extends BaseImageTaskScheduleMgr
		implements ControllerListenerDelegate, PipelineCallback
{

	@Override
	public void onFailure(String requestId, Throwable throwable) {
		onRequestFailed(requestId, throwable);
	}

	@Override
	public void onFinalImageSet(String requestId, Object imageInfo, Animatable animatable){
		boolean isFirstFrame = false;
		// Counts as first frame only for a CloseableImage that is not the full image.
		if(imageInfo instanceof CloseableImage){
			CloseableImage closeableImage = (CloseableImage)imageInfo;
			isFirstFrame = !closeableImage.getQualityInfo().isOfFullQuality();
		}
		// The second argument is true whenever an Animatable was supplied. Image info that is not
		// a CloseableImage is always reported as not a first frame.
		onRequestSuccess(requestId, animatable == null ? false : true, isFirstFrame);
	}

	@Override
	public void onForceCanceled(String requestId, String parseReqIdFromRequest, NetworkPipelineStatus status, LoadType loadType) {
		onRequestCanceled(requestId);
	}

	@Override
	public void onRelease(String requestId) {
		onRequestReleased(requestId);
	}

	@Override
	public void onSubmit(String requestId, Object params) {
		// Parameters that are not a NetworkPipelineContext are ignored, and no submit event is
		// sent for them.
		if(params instanceof NetworkPipelineContext){
			NetworkPipelineContext pipelineContext = (NetworkPipelineContext) params;
			pipelineContext.setRequestId(requestId);

			String imgUrl = pipelineContext.getImgUrl();
			// The load type is converted before reporting; for example, LOAD_FIRST_FRAME_ONLY is
			// reported as LOAD_FIRST_FRAME.
			onRequestSubmit(requestId, DraweeScheduleUtils.convertLoadTypeToExternal(pipelineContext.getLoadType()), imgUrl);
		}
	}
}
