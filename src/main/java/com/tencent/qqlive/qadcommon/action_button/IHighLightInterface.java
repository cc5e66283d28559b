/*
 * Drives an action button's highlight: the caller reports whether the button is on screen,
 * supplies a listener that recolors views, and clears highlight state on detach or reset.
 */
package com.tencent.qqlive.qadcommon.action_button;

public interface IHighLightInterface {

    /**
     * 设置外链高亮
     */
    void setActionButtonHighLight(boolean isActionButInScreen, boolean needResetOps);

    void initHighLightBtnListener(IQAdHighLightBtnListener onHighLightBtnListener);

    void onDetachFromWindow();

    void checkActBtnHighLight();

    // 曝光回调
    void putHighLightState();

    void removeHighLightState();

    void resetExposureParam();

}
