/*
 * Holds rich display data for an H5 entry: icon, title, description, an optional Action, an image
 * UI type and a list of mark labels, serialised with Jce tags 0 to 5. Only imageUiType is written
 * unconditionally, and every tag is optional on read. Static templates for Action and the label
 * list give readFrom the types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveH5RichInfo extends JceStruct {
    static Action cache_action;
    /**
     * Initialised here and given its one MarkLabel in the static block below. That block runs
     * afterwards during class initialisation, so the list is ready before any read.
     */
    static ArrayList<MarkLabel> cache_markLable = new ArrayList();
    public Action action;
    public String desc;
    public int imageUiType;
    public String icon;
    public ArrayList<MarkLabel> markLable;
    public String title;

    public LiveH5RichInfo() {
        this.icon = "";
        this.title = "";
        this.desc = "";
        this.action = null;
        this.imageUiType = 0;
        this.markLable = null;
    }

    public LiveH5RichInfo(String icon, String title, String desc, Action action, int imageUiType, ArrayList<MarkLabel> markLable) {
        this.icon = "";
        this.title = "";
        this.desc = "";
        this.action = null;
        this.imageUiType = 0;
        this.markLable = null;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.action = action;
        this.imageUiType = imageUiType;
        this.markLable = markLable;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.icon != null) {
            _os.write(this.icon, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.desc != null) {
            _os.write(this.desc, 2);
        }
        if (this.action != null) {
            _os.write(this.action, 3);
        }
        _os.write(this.imageUiType, 4);
        if (this.markLable != null) {
            _os.write(this.markLable, 5);
        }
    }

    /**
     * No tag is required, so a stream containing none of them still decodes. imageUiType then
     * keeps its current value, and the other fields take what the reader returns for absent tags.
     */
    public void readFrom(JceInputStream _is) {
        this.icon = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.desc = _is.readString(2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        this.imageUiType = _is.read(this.imageUiType, 4, false);
        this.markLable = (ArrayList) _is.read((Object) cache_markLable, 5, false);
    }

    static {
        MarkLabel label = new MarkLabel();
        cache_markLable.add(label);
        cache_action = new Action();
    }
}
