package com.tencent.qqlive.qadexposure;

/**
 * FocusExposureChecker holds this only weakly, so the caller keeps it alive.
 */
public interface IQAdExposureCondition
{
    /**
     * 控制是否上报有效曝光
     * @return true:继续有效曝光检测; false:停止有效曝光计时
     */
    public boolean onValidCondition();

    /**
     * 控制是否上报原生曝光
     */
    public boolean onOriginCondition();
}
