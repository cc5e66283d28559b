package com.tencent.qqlive.qadcommon.gesture;

import android.content.Context;

import java.util.Map;

/**
 * Callbacks for events raised by the bonus page, fanned out by
 * QAdDrawGestureManager.dispatchBonusPageEvent; extras maps and the boolean flags are passed
 * through exactly as that dispatcher received or chose them.
 */
public interface QAdDrawGestureBonusPageListener {

    /**
     * è§†é¢‘æ’­æ”¾å¼€å§‹
     * @param isEnd true-æ˜¯å¥–åŠ±é¡µæ’­æ”¾ç»“æŸåä¼šè‡ªåŠ¨è§¦å‘çš„
     */
    void onBonusPageVideoPlayStart(boolean isEnd);

    /**
     * è§†é¢‘æ’­æ”¾å®Œæˆ
     * @param isEnd true-æ˜¯å¥–åŠ±é¡µæ’­æ”¾ç»“æŸåä¼šè‡ªåŠ¨è§¦å‘çš„
     */
    void onBonusPageVideoPlayFinish(boolean isEnd);

    /**
     * è§†é¢‘æ’­æ”¾å®Œæˆ
     * @param cause æœªæ’­æ”¾å®Œæˆçš„åŸå› 
     */
    void onBonusPageVideoPlayNotFinish(@QAdDrawGestureManager.PlayNotFinishCause int cause);

    /**
     * æ’­æ”¾é¡µæ“ä½œæŒ‰é’®ç‚¹å‡»
     * @param context
     * @param clickFromEnd true-æ˜¯å¥–åŠ±é¡µæ’­æ”¾ç»“æŸåä¼šè‡ªåŠ¨è§¦å‘çš„
     * @param extras
     */
    void onBonusPagePlayingActionButtonClick(Context context, boolean clickFromEnd, Map<String, String> extras);

    /**
     * ç»“å°¾é¡µæ“ä½œæŒ‰é’®ç‚¹å‡»
     * @param context
     * @param clickFromEnd true-æ˜¯å¥–åŠ±é¡µæ’­æ”¾ç»“æŸåä¼šè‡ªåŠ¨è§¦å‘çš„
     * @param extras
     */
    void onBonusPageEndActionButtonClick(Context context, boolean clickFromEnd, Map<String, String> extras);

    /**
     * é¡µé¢é™éŸ³æŒ‰é’®ç‚¹å‡»
     * @param isMute é™éŸ³/æ¢å¤
     */
    void onBonusPageMuteButtonClick(boolean isMute);

    /**
     * é‡æ’­æŒ‰é’®ç‚¹å‡»
     */
    void onBonusPageReplayButtonClick();

    /**
     * è·³è¿‡æŒ‰é’®ç‚¹å‡»
     */
    void onBonusPageSkipButtonClick();
}
