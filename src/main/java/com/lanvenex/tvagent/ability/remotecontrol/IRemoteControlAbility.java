/*
 * Contract a remote-control implementation fulfils; its only operation is initialization with a
 * Context.
 */
package com.lanvenex.tvagent.ability.remotecontrol;

import android.content.Context;

public interface IRemoteControlAbility {

    void init(Context context);
}
