/*
 * Holds the settings of a live show room and converts them to and from the tagged JCE binary form.
 * writeTo emits tags 0 to 8 in order: the flag at tag 0 every time, and each string or nested
 * struct only when it is non-null. readFrom reads the same tags back and requires only tag 0. The
 * two nested structs are decoded through the static prototype instances, which tell the input
 * stream which type to build for tags 1 and 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveShowRoomInfo extends JceStruct {
    /**
     * Shared across all instances and never set as a field value by the constructors; it only
     * serves as the type template handed to the stream when readFrom decodes tag 1.
     */
    static LiveShowRoomEntranceInfo cache_entranceInfo = new LiveShowRoomEntranceInfo();
    static LiveShowRoomTheme cache_liveShowRoomTheme = new LiveShowRoomTheme();
    public LiveShowRoomEntranceInfo entranceInfo;
    public boolean hasShowRoom;
    public String backgroundImageUrl;
    public String dollsH5Url;
    public String playIntroductionH5Url;
    public String storeRedDotPollKey;
    public String storeH5Url;
    public String rankTitle;
    public LiveShowRoomTheme liveShowRoomTheme;

    /**
     * Strings start empty rather than null, so writeTo emits them. The two nested structs start
     * null and are left out of the output until they are set.
     */
    public LiveShowRoomInfo() {
        this.hasShowRoom = false;
        this.entranceInfo = null;
        this.backgroundImageUrl = "";
        this.dollsH5Url = "";
        this.playIntroductionH5Url = "";
        this.storeRedDotPollKey = "";
        this.storeH5Url = "";
        this.rankTitle = "";
        this.liveShowRoomTheme = null;
    }

    public LiveShowRoomInfo(boolean hasShowRoom, LiveShowRoomEntranceInfo entranceInfo, String backgroundImageUrl, String dollsH5Url, String playIntroductionH5Url, String storeRedDotPollKey, String storeH5Url, String rankTitle, LiveShowRoomTheme liveShowRoomTheme) {
        this.hasShowRoom = hasShowRoom;
        this.entranceInfo = entranceInfo;
        this.backgroundImageUrl = backgroundImageUrl;
        this.dollsH5Url = dollsH5Url;
        this.playIntroductionH5Url = playIntroductionH5Url;
        this.storeRedDotPollKey = storeRedDotPollKey;
        this.storeH5Url = storeH5Url;
        this.rankTitle = rankTitle;
        this.liveShowRoomTheme = liveShowRoomTheme;
    }

    /**
     * Tag numbers here must match readFrom and the peer's schema; changing one side alone breaks
     * decoding.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.hasShowRoom, 0);
        if (this.entranceInfo != null) {
            _os.write(this.entranceInfo, 1);
        }
        if (this.backgroundImageUrl != null) {
            _os.write(this.backgroundImageUrl, 2);
        }
        if (this.dollsH5Url != null) {
            _os.write(this.dollsH5Url, 3);
        }
        if (this.playIntroductionH5Url != null) {
            _os.write(this.playIntroductionH5Url, 4);
        }
        if (this.storeRedDotPollKey != null) {
            _os.write(this.storeRedDotPollKey, 5);
        }
        if (this.storeH5Url != null) {
            _os.write(this.storeH5Url, 6);
        }
        if (this.rankTitle != null) {
            _os.write(this.rankTitle, 7);
        }
        if (this.liveShowRoomTheme != null) {
            _os.write(this.liveShowRoomTheme, 8);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is read as required, so a stream lacking the flag cannot be decoded, while
        // any other missing tag is simply treated as absent.
        this.hasShowRoom = _is.read(this.hasShowRoom, 0, true);
        this.entranceInfo = (LiveShowRoomEntranceInfo) _is.read(cache_entranceInfo, 1, false);
        this.backgroundImageUrl = _is.readString(2, false);
        this.dollsH5Url = _is.readString(3, false);
        this.playIntroductionH5Url = _is.readString(4, false);
        this.storeRedDotPollKey = _is.readString(5, false);
        this.storeH5Url = _is.readString(6, false);
        this.rankTitle = _is.readString(7, false);
        this.liveShowRoomTheme = (LiveShowRoomTheme) _is.read(cache_liveShowRoomTheme, 8, false);
    }
}
