package com.tencent.qqlive.route;

import com.tencent.qqlive.protocol.pb.UserStatusInfo;

/**
 * Told of the user status that a protocol buffer response head carries.
 */
public interface IPbUserStatusInfoListener {
    void onUserStatusInfoObserved(UserStatusInfo userStatusInfo);
}
