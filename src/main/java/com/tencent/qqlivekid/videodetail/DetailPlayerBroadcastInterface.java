/*
 * Declares the playback commands a detail player exposes, such as pause, resume, millisecond
 * seeking, interrupt and recover, and next and previous, plus its PlayControlBroadCastReceiver.
 */
package com.tencent.qqlivekid.videodetail;

public interface DetailPlayerBroadcastInterface {

    void pausePlayer();

    void resumePlayer();

    void pausePlayerFromUser();

    void fastForward(int ms);

    void rewindPlay(int ms);

    void interruptPlayer();

    void recoverPlayer();

    void stopPlayfromRobot();

    boolean playNext();

    boolean playPrevious();

    PlayControlBroadCastReceiver getReceiver();
}
