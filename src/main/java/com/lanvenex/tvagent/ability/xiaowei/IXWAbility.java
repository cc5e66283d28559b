/*
 * Contract for a XiaoWei-backed ability that is initialized with a Context and reports a product
 * ID.
 */
package com.lanvenex.tvagent.ability.xiaowei;

import android.content.Context;

public interface IXWAbility {

    void init(Context context);

    int getProductId();
}
