/*
 * Holds a player error as four values fixed at construction, model, what, position and detail,
 * plus mutable display fields such as texts, button labels, click listeners and a State. For model
 * 122 with code 204 a numeric detail can replace what, and isNotPay and isForDisplay read the
 * stored codes.
 */
package com.tencent.qqlivekid.player;

import android.text.TextUtils;
import android.view.View;

public class ErrorInfo {
    public enum State {
        Nothing,
        Loading,
        Error,
        IPForb,
        CopyRight,
        NetWork_Error,
        Upload_Video,
        Out_Error
    }
    /**
     * Fixed at construction; convertWhat may make what differ from the value passed in.
     */
    private final int model;
    private final int what;
    private final int position;
    private final String detailInfo;
    private String copyRight;
    private String error;
    private String errorTipToShow;
    private State errorState;
    private String errorButton;
    private String errorRetryButton;
    private View.OnClickListener errorRetryButtonClickListener;
    private View.OnClickListener errorButtonClickListener;
    /**
     * Retry stays on unless a caller turns it off.
     */
    private boolean needRetry = true;
    private boolean onlyText = false;
    private String tips;
    private String reason;

    /**
     * All codes are zero, which makes isForDisplay true, and the state starts as Error.
     */
    public ErrorInfo() {
        model = 0;
        this.what = 0;
        position = 0;
        detailInfo = "";
        errorState = State.Error;
    }

    /**
     * errorState stays null with this constructor until set.
     */
    public ErrorInfo(int model, int w, int pos, String detail) {
        this.model = model;
        this.position = pos;
        detailInfo = detail;
        what= convertWhat(model, w, detail);
    }

    /**
     * Applies only to model 122 with w 204 and a numeric detail: a detail inside one of two
     * adjacent 256-wide ranges becomes its offset in that range. Example: "57683" gives 83 and
     * "57900" gives 44; a detail outside both ranges keeps w.
     */
    private int convertWhat(int model, int w, String detail) {
        if (model == 122 && w == 204 && !TextUtils.isEmpty(detail))
        {
            try {
                int retCode = Integer.parseInt(detail);
                if (retCode >= 57600 && retCode <= 57855)
                {
                    return retCode - 57600;
                }
                else if (retCode >= 57856 && retCode <= 58111)
                {
                    return retCode - 57856;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return w;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorTipToShow() {
        return errorTipToShow;
    }

    public void setErrorTipToShow(String errorTipToShow) {
        this.errorTipToShow = errorTipToShow;
    }

    public String getErrorButton() {
        return errorButton;
    }

    public void setErrorButton(String errorButton) {
        this.errorButton = errorButton;
    }

    public State getErrorState() {
        return errorState;
    }

    public void setErrorState(State errorState) {
        this.errorState = errorState;
    }

    public String getCopyRight()
    {
        return copyRight;
    }

    public void setCopyRight(String copyRight)
    {
        this.copyRight = copyRight;
    }

    public int getModel() {
        return model;
    }

    public int getWhat() {
        return what;
    }

    public int getPosition() {
        return position;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    /**
     * True for the no-argument constructor, or any error built with model, what and position all
     * zero.
     */
    public boolean isForDisplay() {
        return model == 0
                && what == 0
                && position == 0;
    }


    public View.OnClickListener getErrorRetryButtonClickListener() {
        return errorRetryButtonClickListener;
    }

    public void setErrorRetryButtonClickListener(View.OnClickListener errorRetryButtonClickListener) {
        this.errorRetryButtonClickListener = errorRetryButtonClickListener;
    }

    public View.OnClickListener getErrorButtonClickListener() {
        return errorButtonClickListener;
    }

    public void setErrorButtonClickListener(View.OnClickListener errorButtonClickListener) {
        this.errorButtonClickListener = errorButtonClickListener;
    }

    public String getErrorRetryButton() {
        return errorRetryButton;
    }

    public void setErrorRetryButton(String errorRetryButton) {
        this.errorRetryButton = errorRetryButton;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public void setOnlyText(boolean onlyText) {
        this.onlyText = onlyText;
    }

    public boolean isOnlyText() {
        return onlyText;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Tests the converted what, so model 122 with w 204 and detail "57683" also counts.
     */
    public boolean isNotPay() {
        return model == 122
                && what == 83;
    }
}
