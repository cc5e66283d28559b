/*
 * Contract for a pluggable VoIP module: Context-based initialisation and a product id.
 */
package com.lanvenex.tvagent.ability.voip;

import android.content.Context;

public interface IVoipAbility {

    /**
     * 初始化
     */
    void init(Context context);

    int getProductId();
}
