/*
 * Describes one camera feed of a live broadcast: stream id, position, picture, title, a VIP flag,
 * actions, mark labels, channel id, a video flag byte and a file size. writeTo and readFrom share
 * tags 0 to 11. Tags 0 to 3 are always written and required on read; the rest are optional. Static
 * templates for the two action structs and the label list, set up in the static block, tell
 * readFrom which types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveCameraInfo extends JceStruct {
    static Action cache_realAction;
    static SpecialAction cache_specialAction;
    /**
     * Created here and given one MarkLabel in the static block below. Static initialisers run in
     * textual order, so the list holds its sample element before any readFrom can use it.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList();
    public String action;
    public String chid;
    public int index;
    public boolean isVip;
    public ArrayList<MarkLabel> markLabelList;
    public String picUrl;
    public Action realAction;
    public SpecialAction specialAction;
    public String streamId;
    public String title;
    public byte videoFlag;
    public long videoFileSize;

    public LiveCameraInfo() {
        this.streamId = "";
        this.index = 0;
        this.picUrl = "";
        this.title = "";
        // isVip starts true, not false. An object built this way and then read from a stream
        // without tag 4 therefore keeps true.
        this.isVip = true;
        this.action = "";
        this.specialAction = null;
        this.markLabelList = null;
        this.chid = "";
        this.realAction = null;
        this.videoFlag = (byte) 0;
        this.videoFileSize = 0;
    }

    public LiveCameraInfo(String streamId, int index, String picUrl, String title, boolean isVip, String action, SpecialAction specialAction, ArrayList<MarkLabel> markLabelList, String chid, Action realAction, byte videoFlag, long videoFileSize) {
        this.streamId = "";
        this.index = 0;
        this.picUrl = "";
        this.title = "";
        this.isVip = true;
        this.action = "";
        this.specialAction = null;
        this.markLabelList = null;
        this.chid = "";
        this.realAction = null;
        this.videoFlag = (byte) 0;
        this.videoFileSize = 0;
        this.streamId = streamId;
        this.index = index;
        this.picUrl = picUrl;
        this.title = title;
        this.isVip = isVip;
        this.action = action;
        this.specialAction = specialAction;
        this.markLabelList = markLabelList;
        this.chid = chid;
        this.realAction = realAction;
        this.videoFlag = videoFlag;
        this.videoFileSize = videoFileSize;
    }

    /**
     * Tags 0 to 4, 10 and 11 go out on every call. The string and object fields at tags 5 to 9 are
     * left out when null, which readFrom accepts because those tags are optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.streamId, 0);
        _os.write(this.index, 1);
        _os.write(this.picUrl, 2);
        _os.write(this.title, 3);
        _os.write(this.isVip, 4);
        if (this.action != null) {
            _os.write(this.action, 5);
        }
        if (this.specialAction != null) {
            _os.write(this.specialAction, 6);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 7);
        }
        if (this.chid != null) {
            _os.write(this.chid, 8);
        }
        if (this.realAction != null) {
            _os.write(this.realAction, 9);
        }
        _os.write(this.videoFlag, 10);
        _os.write(this.videoFileSize, 11);
    }

    /**
     * A missing tag among 0 to 3 makes the read fail. The primitive reads pass the current value
     * as the fallback, so isVip, videoFlag and videoFileSize keep their prior values when their
     * tags are absent. videoFileSize is read as a long, so values beyond the int range come
     * through intact.
     */
    public void readFrom(JceInputStream _is) {
        this.streamId = _is.readString(0, true);
        this.index = _is.read(this.index, 1, true);
        this.picUrl = _is.readString(2, true);
        this.title = _is.readString(3, true);
        this.isVip = _is.read(this.isVip, 4, false);
        this.action = _is.readString(5, false);
        this.specialAction = (SpecialAction) _is.read(cache_specialAction, 6, false);
        this.markLabelList = (ArrayList) _is.read((Object) cache_markLabelList, 7, false);
        this.chid = _is.readString(8, false);
        this.realAction = (Action) _is.read(cache_realAction, 9, false);
        this.videoFlag = _is.read(this.videoFlag, 10, false);
        this.videoFileSize = _is.read(this.videoFileSize, 11, false);
    }

    static {
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
        cache_specialAction = new SpecialAction();
        cache_realAction = new Action();
    }
}
