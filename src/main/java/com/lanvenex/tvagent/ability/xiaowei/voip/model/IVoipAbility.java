/*
 * An IXWAbility that can also be told whether VoIP is supported.
 */
package com.lanvenex.tvagent.ability.xiaowei.voip.model;

import com.lanvenex.tvagent.ability.xiaowei.IXWAbility;

public interface IVoipAbility extends IXWAbility {
    void setVoipSupported(boolean supported);
}
