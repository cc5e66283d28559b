/*
 * Turns encoder events into state changes on the owning manager. A prepared event moves the
 * manager from preparing to prepared and wakes the thread blocked in its prepare call. An error is
 * handed to the manager's listener, and then the manager is torn down. Completion is only logged.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;

class TVKMediaEncoderCallBack implements ITVKMediaEncoder.IEncoderCallBack {

	final TVKMediaEncoderMgr encoderMgr;

	TVKMediaEncoderCallBack(TVKMediaEncoderMgr encoderMgr) {
		this.encoderMgr = encoderMgr;
	}

	@Override
	public void onPrepared() {
		synchronized (encoderMgr.mApiSync) {
			// 1: preparing, 2: prepared
			if (encoderMgr.mState == 1) {
				TVKLogUtil.i(TVKMediaEncoderMgr.TAG,
						"encoder prepared , current preparing , change state , notify");
				this.encoderMgr.changeStatus(2);
			} else {
				TVKLogUtil
						.w(TVKMediaEncoderMgr.TAG,
								"encoder prepared , current not preparing , note change state , notify");
			}
			// Notifies even when the state was not preparing, so a waiting prepare checks the
			// state again instead of sleeping on.
			encoderMgr.mApiSync.notifyAll();
		}
	}

    @Override
    public void onError(int errorCode)
    {
        TVKLogUtil.e(TVKMediaEncoderMgr.TAG, "encoder error , error code :"
                + ITVKMediaRecordError.error(errorCode));

        encoderMgr.callOnError(errorCode);

        encoderMgr.reset();
    }

    @Override
    public void onComplete()
    {
        TVKLogUtil.i(TVKMediaEncoderMgr.TAG, "encoder complete");
    }

}
