/*
 * Gates an ad load through nine overridable rules and turns a refused play mode into its error
 * code. Only checkScreenDirection receives the Context, and checkAppCrash receives nothing at all,
 * so those two rules can judge only global or display state while the other seven read the request
 * info.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.EAdPlayMode;

/**
 * Whether an ad may be requested or shown: check() runs each rule in turn and answers the first
 * rule's error, or null when all pass. Every rule passes here; the checkers of each ad kind replace
 * the rules that apply to it.
 */
public class QAdBaseLoadChecker {

    /**
     * The null tests chain the rules so the first error wins: when checkIsVip answers an error,
     * checkIsLive through checkScreenDirection are never run and the VIP error is returned.
     * Reordering these steps changes which code a request reports when several rules would fail at
     * once.
     */
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        ErrorCode errorCode = checkAppCrash();
        if (errorCode == null) {
            errorCode = checkIsVip(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkIsLive(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkAudio(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkPlayMode(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkPlayStyle(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkCacheNetState(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkPlayRepeat(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkScreenDirection(context);
        }
        return errorCode;
    }

    /**
     * Default pass; here, as in every rule below, null means the rule allows the load.
     */
    protected ErrorCode checkAppCrash() {
        return null;
    }

    protected ErrorCode checkIsVip(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkIsLive(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkAudio(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkPlayStyle(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkPlayRepeat(QAdRequestInfo requestInfo) {
        return null;
    }

    protected ErrorCode checkScreenDirection(Context context) {
        return null;
    }

    /**
     * The error of a play mode (EAdPlayMode) that allows no ad.
     */
    protected ErrorCode getErrorCodeByPlayMode(int playMode) {
        // Any mode not named here falls to EC116, so the method never returns null and yields an
        // error for every input, including modes that would otherwise allow ads.
        switch (playMode) {
            case EAdPlayMode._EAdPlayModeOffline:
                return new ErrorCode(ErrorCode.EC115, ErrorCode.EC115_MSG);
            case EAdPlayMode._EAdPlayModeDLNA:
                return new ErrorCode(ErrorCode.EC102, ErrorCode.EC102_MSG);
            // The three hotspot modes share one code, as do the two WhyMe modes below.
            case EAdPlayMode._EAdPlayModeHotspot:
            case EAdPlayMode._EAdPlayModeHotSpotNormal:
            case EAdPlayMode._EAdPlayModeHotSpotLive:
                return new ErrorCode(ErrorCode.EC119, ErrorCode.EC119_MSG);
            case EAdPlayMode._EAdPlayModeWhyMeDetail:
            case EAdPlayMode._EAdPlayModeWhyMeTab:
                return new ErrorCode(ErrorCode.EC122, ErrorCode.EC122_MSG);
            case EAdPlayMode._EAdPlayModeMultiCameraVideo:
                return new ErrorCode(ErrorCode.EC129, ErrorCode.EC129_MSG);
            case EAdPlayMode._EAdPlayModeVerticalVideo:
                return new ErrorCode(ErrorCode.EC125, ErrorCode.EC125_MSG);
            default:
                return new ErrorCode(ErrorCode.EC116, ErrorCode.EC116_MSG);
        }
    }
}
