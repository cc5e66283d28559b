/*
 * Names XWAccountStatusListener in this package without adding any methods.
 */
package com.lanvenex.tvagent.ability.iot.api;

import com.lanvenex.tvagent.ability.xiaowei.XWAccountStatusListener;

public interface IotAccountStatusListener extends XWAccountStatusListener {
}
