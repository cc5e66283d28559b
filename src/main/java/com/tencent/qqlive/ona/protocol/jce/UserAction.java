/*
 * Describes an action as a JCE struct at tags 0 to 6: an action type, an active state and two
 * button variants, plus an optional attention item, jump action and type string. writeTo encodes
 * the fields in tag order and readFrom decodes them in the same order. Tags 0 through 3 are
 * required on read, and tags 4 to 6 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserAction extends JceStruct {
    /**
     * The four static instances are prototypes the decoder uses to learn which nested struct type
     * each tag holds.
     */
    static ONAActiveButton cache_activeButton = new ONAActiveButton();
    static Action cache_jumpAction = new Action();
    static ONAActiveButton cache_inActiveButton = new ONAActiveButton();
    static VideoAttentItem cache_videoAttentItem = new VideoAttentItem();
    public ONAActiveButton activeButton;
    public int actionType;
    public boolean isActive;
    public Action jumpAction;
    public ONAActiveButton inActiveButton;
    public VideoAttentItem videoAttentItem;
    public String type;

    public UserAction() {
        this.actionType = 0;
        // isActive starts true while every nested struct starts null, so a default instance needs
        // both buttons set before writeTo is called.
        this.isActive = true;
        this.activeButton = null;
        this.inActiveButton = null;
        this.videoAttentItem = null;
        this.jumpAction = null;
        this.type = "";
    }

    public UserAction(int actionType, boolean isActive, ONAActiveButton activeButton, ONAActiveButton inActiveButton, VideoAttentItem videoAttentItem, Action jumpAction, String type) {
        this.actionType = 0;
        this.isActive = true;
        this.activeButton = null;
        this.inActiveButton = null;
        this.videoAttentItem = null;
        this.jumpAction = null;
        this.type = "";
        this.actionType = actionType;
        this.isActive = isActive;
        this.activeButton = activeButton;
        this.inActiveButton = inActiveButton;
        this.videoAttentItem = videoAttentItem;
        this.jumpAction = jumpAction;
        this.type = type;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.actionType, 0);
        _os.write(this.isActive, 1);
        // Both buttons are written without null checks and are required by readFrom, so they must
        // be non-null when encoding.
        _os.write(this.activeButton, 2);
        _os.write(this.inActiveButton, 3);
        // The last three fields are omitted when null, which matches their optional reads.
        if (this.videoAttentItem != null) {
            _os.write(this.videoAttentItem, 4);
        }
        if (this.jumpAction != null) {
            _os.write(this.jumpAction, 5);
        }
        if (this.type != null) {
            _os.write(this.type, 6);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.actionType = _is.read(this.actionType, 0, true);
        this.isActive = _is.read(this.isActive, 1, true);
        this.activeButton = (ONAActiveButton) _is.read(cache_activeButton, 2, true);
        this.inActiveButton = (ONAActiveButton) _is.read(cache_inActiveButton, 3, true);
        this.videoAttentItem = (VideoAttentItem) _is.read(cache_videoAttentItem, 4, false);
        this.jumpAction = (Action) _is.read(cache_jumpAction, 5, false);
        this.type = _is.readString(6, false);
    }
}
