/*
 * Adds nothing to VipPresenter, so learn pages load and show data exactly as it does.
 */
package com.tencent.qqlivekid.channel.learn;

import com.tencent.qqlivekid.vip.VipPresenter;

public class LearnPresenter extends VipPresenter {

}
