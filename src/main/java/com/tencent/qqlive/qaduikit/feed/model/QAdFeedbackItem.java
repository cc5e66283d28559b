/*
 * Holds whether an ad can be complained about and the URL for doing so, compares items by these
 * two values, and offers two shared instances.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class QAdFeedbackItem implements IQAdItem {
    public boolean canComplain;
    public String complainUrl;

    public QAdFeedbackItem(boolean canCompain, String complainUrl) {
        this.canComplain = canCompain;
        this.complainUrl = complainUrl;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test also returns false for a null argument, before the identity shortcut
        // is reached.
        if(!(obj instanceof QAdFeedbackItem)){
            return false;
        }
       if(this == obj){
           return true;
       }
        QAdFeedbackItem other = (QAdFeedbackItem) obj;
       // TextUtils.equals treats two null URLs as equal, so two items with the same flag and null
       // URLs compare equal.
       return this.canComplain == other.canComplain && TextUtils.equals(this.complainUrl, other.complainUrl);
    }

    /**
     * Shared instance with complaining off and an empty URL; equals matches it with any item that
     * has those same two values.
     */
    public static final QAdFeedbackItem EMTPY = new QAdFeedbackItem(false, "");

    public static final QAdFeedbackItem TEST = new QAdFeedbackItem(true, "http://feedback-test.example/ams_ad_audit/h5/feedback?viewid=VIEW_ID_PLACEHOLDER&acttype=5009&s=28&rsApiUrl=https%3A%2F%2Freport.example%2Fgdt_report.fcg");

}
