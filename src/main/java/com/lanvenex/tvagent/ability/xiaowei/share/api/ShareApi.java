/*
 * Contract for a share service whose only operation is initialization with a Context.
 */
package com.lanvenex.tvagent.ability.xiaowei.share.api;

import android.content.Context;

public interface ShareApi {

    void init(Context context);
}
