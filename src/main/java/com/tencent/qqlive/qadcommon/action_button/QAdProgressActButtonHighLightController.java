/*
 * Keeps a button UI state code and reports whether the progress action button may be highlighted.
 */
package com.tencent.qqlive.qadcommon.action_button;

public class QAdProgressActButtonHighLightController {

    private int mBtnUiState = 12;

    /**
     * Starts at 12; a move from 11 straight to 19 is ignored, so the state stays 11.
     */
    public void updateBtnUiState(int uiState) {
        // 当前状态为11且目标状态为19时不更新
        if (mBtnUiState == 11 &&
                uiState == 19) {
            return;
        }
        mBtnUiState = uiState;
    }

    /**
     * 是否能去显示按钮高亮
     *
     * @return true是；false否
     */
    public boolean canShowProgressActButtonHighLight() {
        // 以下状态不显示高亮
        if (mBtnUiState == 13
                || mBtnUiState == 14
                || mBtnUiState == 16
                || mBtnUiState == 18
                || mBtnUiState == 19) {
            return false;
        }
        return true;
    }
}
