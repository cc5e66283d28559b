/*
 * Holds the settings for one bonus-page video: an optional AdEasterEggInfo, a local video URL and
 * a flag for acting when the video ends. Getters read the info object on each call and fall back
 * to fixed defaults when it is null or a text field is empty, so callers need no null checks of
 * their own. Because the class is Serializable, easterEggInfo must itself be serializable for a
 * write of this object to succeed.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdEasterEggInfo;

import java.io.Serializable;

public class QAdBonusPageParams implements Serializable {

    /**
     * These are the defaults for the three button getters, used when easterEggInfo is null or its
     * matching field is empty. The colors are "#RRGGBB" hex strings.
     */
    private static final String DEFAULT_ACTION_BUTTON_TEXT = "点击了解详情";
    private static final String DEFAULT_ACTION_BUTTON_TEXT_COLOR = "#FFFFFF";
    private static final String DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR = "#FF6022";

    /**
     * Source of every server-driven value below. It may be null, and then each getter returns its
     * default.
     */
    private AdEasterEggInfo easterEggInfo;
    private String localVideoUrl;

    /**
     * Set only by the caller through the setter, never derived from easterEggInfo.
     */
    private boolean isDoActionWhenVideoEnd;

    public String getActionButtonBackgroundColor() {
        // TextUtils.isEmpty treats null and "" alike, so either one yields the default color.
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonBackgroundColor)) {
            return easterEggInfo.actionButtonBackgroundColor;
        } else {
            return DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR;
        }
    }

    public String getActionButtonColor() {
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonColor)) {
            return easterEggInfo.actionButtonColor;
        } else {
            return DEFAULT_ACTION_BUTTON_TEXT_COLOR;
        }
    }

    public String getActionButtonText() {
        if (easterEggInfo != null && !TextUtils.isEmpty(easterEggInfo.actionButtonText)) {
            return easterEggInfo.actionButtonText;
        } else {
            return DEFAULT_ACTION_BUTTON_TEXT;
        }
    }

    public AdEasterEggInfo getEasterEggInfo() {
        return easterEggInfo;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    /**
     * Returns null when no info is set, so callers must check the vid before using it.
     */
    public String getVid() {
        if (easterEggInfo == null) {
            return null;
        }
        return easterEggInfo.vid;
    }

    /**
     * Clamps the 0..100 volume and scales it to 0..1. For example, 40 gives 0.4, 150 is clamped to
     * 100 and gives 1.0, and -5 becomes 0 and gives 0.0. Missing info means full volume.
     */
    public float getVolumeRatio() {
        if (easterEggInfo == null) {
            return 1.0f;
        }
        int volume = easterEggInfo.volumn;
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }
        return volume / 100.0f;
    }

    public boolean isDoActionWhenVideoEnd() {
        return isDoActionWhenVideoEnd;
    }

    /**
     * Without info the video plays muted, the opposite of the full-volume default above.
     */
    public boolean isMutePlay() {
        if (easterEggInfo == null) {
            return true;
        }
        return easterEggInfo.muted;
    }

    /**
     * Without info no action button is shown.
     */
    public boolean isShowActionButton() {
        if (easterEggInfo == null) {
            return false;
        }
        return easterEggInfo.showActionButton;
    }

    public void setDoActionWhenVideoEnd(boolean doActionWhenVideoEnd) {
        isDoActionWhenVideoEnd = doActionWhenVideoEnd;
    }

    public void setEasterEggInfo(AdEasterEggInfo easterEggInfo) {
        this.easterEggInfo = easterEggInfo;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    /**
     * Lists only the info fields, leaving out localVideoUrl and the end-action flag. Returns an
     * empty string when info is null.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        if (easterEggInfo != null) {
            result.append("easterEggInfo(vid:");
            result.append(easterEggInfo.vid);
            result.append(", enableEasterEggPage:");
            result.append(easterEggInfo.enableEasterEggPage);
            result.append(", showActionButton:");
            result.append(easterEggInfo.showActionButton);
            result.append(", actionButtonText:");
            result.append(easterEggInfo.actionButtonText);
            result.append(", actionButtonColor:");
            result.append(easterEggInfo.actionButtonColor);
            result.append(", actionButtonBackgroundColor:");
            result.append(easterEggInfo.actionButtonBackgroundColor);
            result.append(", volumn:");
            result.append(easterEggInfo.volumn);
            result.append(", muted:");
            result.append(easterEggInfo.muted);
            result.append(")");
        }
        return result.toString();
    }
}
