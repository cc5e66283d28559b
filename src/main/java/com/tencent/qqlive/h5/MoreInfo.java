/*
 * Holds optional page extras: refresh and share flags, an image-only share flag, share details and
 * an action. In H5ShareView only shareInfo is read, and the WeChat buttons show whenever a
 * MoreInfo is set.
 */
package com.tencent.qqlive.h5;

public class MoreInfo {
    private boolean hasRefresh = false;
    private boolean hasShare = false;
    /**
     * Defaults to false like the two flags above, as an unset boolean field.
     */
    private boolean isShareImageOnly;
    private ShareInfo shareInfo;
    private ActionInfo actionInfo;

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    public boolean isHasShare() {
        return hasShare;
    }

    public boolean isShareImageOnly() {
        return isShareImageOnly;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    public void setShareImageOnly(boolean shareImageOnly) {
        isShareImageOnly = shareImageOnly;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


}
