/*
 * Keeps the current video and the last ErrorInfo, and fills the first error of each playback with
 * the common error text and button labels. mErrorState gates this. Events 2 and 101 clear it, and
 * showing an error sets it, so a further event 12 before either of those leaves the new ErrorInfo
 * untouched. Events 10201 and 10203 send the stored error to MTAReport and show a toast. onEvent
 * always returns false.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.view.toast.CommonToast;

public class ErrorController extends BaseController{

    private VideoInfo mVideoInfo;
    private ErrorInfo mErrorInfo;
    /**
     * Starts true, so an event 12 that arrives before any event 2 or 101 is not filled in.
     */
    private boolean mErrorState = true;

    /** Instantiates a new error controller.  */
    ErrorController(Context context, PlayerInfo pi, IEventProxy eventProxy){
        super(context, pi, eventProxy);
    }

    /**
     * Sends the position, model and what fields of the given error. The toast is shown even when
     * errorInfo is null and nothing is reported.
     */
    private void reportError(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            MTAReport.reportUserEvent("video_jce_video_error_report",
                    "error_extra",
                    "" + errorInfo.getPosition(),
                    "error_model", "" + errorInfo.getModel(),
                    "error_what", "" + errorInfo.getWhat());
        }
        CommonToast.showToastShort(getContext().getResources().getString(R.string.report_error_result_tip));
    }

    /**
     * Reports cid and vid along with the error fields, but only when both the video and the error
     * are held. The success toast is shown either way.
     */
    private void reportIPForbi() {
        if (mVideoInfo != null && mErrorInfo != null) {
            MTAReport.reportUserEvent("video_jce_video_error_report",
                    "error_cid", "" + mVideoInfo.getCid(),
                    "error_vid", "" + mVideoInfo.getVid(),
                    "error_extra", "" + mErrorInfo.getPosition(),
                    "error_model", "" + mErrorInfo.getModel(),
                    "error_what", "" + mErrorInfo.getWhat());
        }
        CommonToast.showToastShort(getContext().getResources().getString(R.string.ip_submitted_success));
    }

    /**
     * Overwrites the message with the generic unknown-error string and sets the report and retry
     * button labels, whatever the error was.
     */
    private void setCommonError(ErrorInfo errorInfo) {
        errorInfo.setErrorState(ErrorInfo.State.Error);
        errorInfo.setError(getContext().getResources().getString(R.string.unknown_error));
        errorInfo.setErrorButton(getContext().getString(R.string.report_error));
        errorInfo.setErrorRetryButton(getContext().getString(R.string.error_retry_btn));
    }

    private void showError(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // An ErrorInfo already marked for display is left as it is.
        if (errorInfo.isForDisplay()) {
            return;
        }
        if (mErrorState) {
            return;
        }
        mErrorState = true;
        setCommonError(errorInfo);
    }

    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()) {
            case 2:
                mVideoInfo = (VideoInfo) event.getMessage();
                mErrorState = false;
                break;
            case 12:
                // Stored even when showError skips it, so the report events use the latest error.
                mErrorInfo = (ErrorInfo) event.getMessage();
                showError(mErrorInfo);
                break;
            case 101:
                mErrorState = false;
                break;
            case 10201:
                reportError(mErrorInfo);
                break;
            case 10203:
                reportIPForbi();
                PlayerReport.reportUiLoadDetailPlayerStartAbroad(ErrorController.this);
                break;
        }
        return false;
    }
}
