/*
 * Passes the VoIP enable switch of IXWService straight into VoipAbility's supported flag.
 */
package com.lanvenex.aiagent;

import com.lanvenex.aiagent.core.IXWService;
import com.lanvenex.tvagent.ability.xiaowei.voip.VoipAbility;

public class XWServiceImpl implements IXWService {

    @Override
    public void setVoipEnable(boolean enable) {
        VoipAbility.setVoipSupported(enable);
    }
}
