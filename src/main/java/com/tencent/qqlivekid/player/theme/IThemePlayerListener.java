/*
 * Callbacks a themed player sends to its host: decorator views shown or hidden, back clicks,
 * full-screen changes, completion and next-video play, definition changes, page refreshes and DLNA
 * state changes.
 */
package com.tencent.qqlivekid.player.theme;

import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.player.VideoInfo;

public interface IThemePlayerListener {
    void onPlayerHideDecoratorView();

    void onPlayerShowDecoratorView();

    void onBackClick(ThemePlayer player);

    void onScreenPatternChanged(boolean fullScreen);

    void onPlayComplete(ThemePlayer player, VideoInfo nextVideo);

    void onNextVideoPlay(ThemePlayer player, VideoInfo nextVideo);

    void onDefinitionChanged(ThemePlayer player, Definition newDefinition);

    void onPageRefresh(ThemePlayer player, VideoInfo nextVideo);

    void onDlnaStateChange(int value);

    /**
     * Five int codes from 0 to 4. onDlnaStateChange takes a plain int, so nothing checks that a
     * value lies in this set.
     */
    public interface DlnaStateCode {
        int QUIT = 0;
        int IN = 1;
        int CAST = 2;
        int SUC = 3;
        int FAIL = 4;
    }
}
