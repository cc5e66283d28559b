/*
 * Factory given to the ad framework: each call returns a new AdMediaPlayer bound to the supplied
 * context and ad player view.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.content.Context;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayerCreator;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.tvkplayer.ad.player.AdMediaPlayer;

public class AdMediaPlayerCreator implements IQAdMediaPlayerCreator {

    @Override
    public IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView adPlayerview) {
        return new AdMediaPlayer(context, adPlayerview);
    }

}
