package com.tencent.qqlive.mediaad.view.anchor.MaskView;

/**
 * Description: 角标基础信息显示实现
 */

public interface IQAdMaskView {
    /**
     * 接受更新标题细节文案
     */
    void updateDetailText(String detailText);

    /**
     * 当前mView无显示作用了，需要清理
     */
    void invalidView();

    /**
     * 接受可支持跳过的剩余时间
     * @param remainDisplayTime 剩余时间
     */
    void setRemainDisplayTime(long remainDisplayTime);

    /**
     *
     * 获得关闭按钮的背景
     * @param cornerAdType 角标广告类型
     * @return 按钮资源
     */
    int getCloseBtnDrawable(int cornerAdType);

}
