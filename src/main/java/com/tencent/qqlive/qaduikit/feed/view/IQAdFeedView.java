package com.tencent.qqlive.qaduikit.feed.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.UIConfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * <p> Feed（信息流）相关View接口类 </p>
 *
 * */
interface IQAdFeedView {

    /**
     * 获取锚点View
     */
    View getAnchorView();
    /**
     * 获取底部View
     */
    View getBottomView();
    /**
     * 获取当前图片
     */
    Bitmap getPosterBitmap();

    /**
     * 初始化View
     */
    void initView(IFeedLayoutConfig uiStyle);

    /**
     * 设置皮肤样式
     */
    void setSkinType(FeedViewSkinType viewSkinType);
    /**
     * 初始化数据
     */
    void initData(QAdFeedDataInfo feedDataInfo, IFeedLayoutConfig uiStyle);
    /**
     * 设置控件数据
     */
    void bindData(QAdFeedDataInfo feedDataInfo);

    /**
     * 设置底部标题颜色
     * @param color 颜色值
     */
    void updateBottomTitleColor(int color);

    /**
     * 设置底部次要标题颜色
     * @param color 颜色值
     */
    void updateBottomSubTitleColor(int color);

    /**
     *  设置底部背景颜色
     * @param color 颜色值
     */
    void updateBottomBackGroundColor(int color);

    /**
     *  设置广告标示旁ICON的颜色
     * @param color 颜色值
     */
    void updateFeedBackIconColor(int color);

    /**
     * 设置按钮颜色
     * @param colorText 颜色值
     */
    void updateActBtnColor(String colorText);

    /**
     * 设置按钮背景色
     *
     * @param color 背景色
     */
    void updateActBtnBgColor(@ColorInt int color);

    /**
     * 设置按钮文案
     * @param btnText 按钮文案
     */
    void updateActBtnText(String btnText);

    /**
     * 设置按钮图标
     */
    void updateActBtnIcon(String btnIconUrl, int defaultImg);

    /**
     * 显示再营销动画
     */
    void showRemarktingAnimation(long delayMills);

    /**
     *  设置暂停时，中间的播放（按钮）图标显示与隐藏
     */
    void setPlayIconShow(boolean isShow, boolean isOnAnchor);

    /**
     * 初始化点击事件
     */
    void initFeedClickListener(OnFeedClickListener feedClickListener);

    /**
     * 设置再营销按钮是否显示
     */
    void setRemarktingViewVisible(int visibility);

    /**
     * 是否显示末帧View
     */
    boolean isMaskEndViewVisible();

    /**
     * 设置末帧按钮是否显示
     */
    void setMaskEndVisibity(int visibility);
    /**
     * 设置末帧控件显示数据
     */
    void setMaskEndData(QAdMaskEndItem maskEndData);

    /**
     * 设置末帧的行为按钮文案
     */
    void updateMaskActBtnText(String text);

    /**
     * 注册监听
     */
    void registerQAdFeedViewListener(IQAdFeedViewListener listener);

    /**
     * 去除滤镜
     */
    void clearColorFilter();

}
