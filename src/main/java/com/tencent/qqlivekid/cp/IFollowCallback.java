/*
 * Notified when a follow or unfollow succeeds for the given account id.
 */
package com.tencent.qqlivekid.cp;

public interface IFollowCallback {
    void onFollowChanged(boolean isFollowed, String mVCUid);
}
