/*
 * Describes a themed multi-video player: a video list player, background image and color, title
 * color, an optional action and two layout ratios, serialized as a JCE struct under tags 0 to 6.
 * Only the video list player at tag 0 is read as required. Nullable string and action fields are
 * skipped in writeTo when null, and readFrom reads every tag after 0 as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeMultiPlayer extends JceStruct {
    /**
     * Type templates passed to the decoder for tag 0 and tag 4 respectively.
     */
    static ONAVideoListPlayer cache_videoListPlayer = new ONAVideoListPlayer();
    static Action cache_action = new Action();
    public Action action;
    public String bgColor;
    public String bgImageUrl;
    public int heightToWidthRatio;
    public String titleColor;
    public int topMarginRatio;
    public ONAVideoListPlayer videoListPlayer;

    public ONAThemeMultiPlayer() {
        this.videoListPlayer = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        // This default of 100 survives decoding when tag 3 is absent, because the read passes the
        // current value back as the default.
        this.heightToWidthRatio = 100;
        this.action = null;
        this.bgColor = "";
        this.titleColor = "";
    }

    public ONAThemeMultiPlayer(ONAVideoListPlayer videoListPlayer, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, Action action, String bgColor, String titleColor) {
        this.videoListPlayer = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.action = null;
        this.bgColor = "";
        this.titleColor = "";
        this.videoListPlayer = videoListPlayer;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.action = action;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Tag 0 is written without a null check and is the only tag readFrom requires.
        _os.write(this.videoListPlayer, 0);
        if (this.bgImageUrl != null) {
            _os.write(this.bgImageUrl, 1);
        }
        _os.write(this.topMarginRatio, 2);
        _os.write(this.heightToWidthRatio, 3);
        // action defaults to null, so unlike the always-written ratios it is only emitted once it
        // is set.
        if (this.action != null) {
            _os.write(this.action, 4);
        }
        if (this.bgColor != null) {
            _os.write(this.bgColor, 5);
        }
        if (this.titleColor != null) {
            _os.write(this.titleColor, 6);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.videoListPlayer = (ONAVideoListPlayer) _is.read(cache_videoListPlayer, 0, true);
        this.bgImageUrl = _is.readString(1, false);
        this.topMarginRatio = _is.read(this.topMarginRatio, 2, false);
        this.heightToWidthRatio = _is.read(this.heightToWidthRatio, 3, false);
        // Optional read at tag 4; cache_action only tells the decoder to build an Action.
        this.action = (Action) _is.read(cache_action, 4, false);
        this.bgColor = _is.readString(5, false);
        this.titleColor = _is.readString(6, false);
    }
}
