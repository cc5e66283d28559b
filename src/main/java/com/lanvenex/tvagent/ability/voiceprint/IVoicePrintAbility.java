package com.lanvenex.tvagent.ability.voiceprint;

/**
 * Registered through VoicePrintAbility.setImpl, which supplies default results when no
 * implementation is set.
 */
public interface IVoicePrintAbility {

    String getKeyWord();

    boolean isInUnLockMode();

    /**
     * 设备语音唤醒，通知声纹识账号映射
     */
    void notifyOnShortPress();

    /**
     * 无人声时返回
     */
    void notifyOnNoSpeeking();

    /**
     * 按返回键通知声纹识别页关闭
     */
    void notifyOnBackKeyPressed();

    /**
     * 通知声纹识别反变更Logo Resource Id
     * @param resId logo资源id
     */
    void notifyOnLogoChanged(int resId);
}
