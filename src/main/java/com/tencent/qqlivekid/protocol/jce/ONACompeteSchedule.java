/*
 * Holds a status, paired top and bottom icon, title and score values, two text lines, a
 * VideoAttentItem, an Action, a list of ActionBarInfo and an info title, and maps them to JCE tags
 * 0 to 12. writeTo and readFrom walk the fields in the same tag order. The static cache_ templates
 * tell the reader which types to build for tags 9 to 11. Status and the four top and bottom
 * strings are required on read; everything else is optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONACompeteSchedule extends JceStruct implements Cloneable {
    /**
     * Static type templates shared by all instances; only readFrom uses them, as type hints for
     * the stream.
     */
    static VideoAttentItem cache_attentItem;
    static Action cache_action;
    /**
     * Given one ActionBarInfo in the static block so the decoder knows the element type for tag
     * 11.
     */
    static ArrayList<ActionBarInfo> cache_actionBars = new ArrayList<>();
    public int status = 0;
    public String topIcon = "";
    public String topTitle = "";
    public String btmIcon = "";
    public String btmTitle = "";
    public String firstLine = "";
    public String secondLine = "";
    /**
     * Both scores are always written but read as optional. When their tag is absent, readFrom
     * keeps the value already in the field: 0 for a fresh instance, or for example 3 if topScore
     * was set to 3 before the read.
     */
    public int topScore = 0;
    public int btmScore = 0;
    public VideoAttentItem attentItem = null;
    public Action action = null;
    public ArrayList<ActionBarInfo> actionBars = null;
    public String infoTitle = "";


    static {
        // Builds the templates once at class load; the single list element exists only to carry
        // the element type.
        cache_attentItem = new VideoAttentItem();
        cache_action = new Action();
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_actionBars.add(actionBarInfo);
    }

    public ONACompeteSchedule() {
    }

    /**
     * Parameters follow tag order 0 to 12, and the actionBars list is stored by reference, not
     * copied.
     */
    public ONACompeteSchedule(int status, String topIcon, String topTitle, String btmIcon, String btmTitle, String firstLine, String secondLine, int topScore, int btmScore, VideoAttentItem attentItem, Action action, ArrayList<ActionBarInfo> actionBars, String infoTitle) {
        this.status = status;
        this.topIcon = topIcon;
        this.topTitle = topTitle;
        this.btmIcon = btmIcon;
        this.btmTitle = btmTitle;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.topScore = topScore;
        this.btmScore = btmScore;
        this.attentItem = attentItem;
        this.action = action;
        this.actionBars = actionBars;
        this.infoTitle = infoTitle;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTopIcon() {
        return this.topIcon;
    }

    public void setTopIcon(String topIcon) {
        this.topIcon = topIcon;
    }

    public String getTopTitle() {
        return this.topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getBtmIcon() {
        return this.btmIcon;
    }

    public void setBtmIcon(String btmIcon) {
        this.btmIcon = btmIcon;
    }

    public String getBtmTitle() {
        return this.btmTitle;
    }

    public void setBtmTitle(String btmTitle) {
        this.btmTitle = btmTitle;
    }

    public String getFirstLine() {
        return this.firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return this.secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public int getTopScore() {
        return this.topScore;
    }

    public void setTopScore(int topScore) {
        this.topScore = topScore;
    }

    public int getBtmScore() {
        return this.btmScore;
    }

    public void setBtmScore(int btmScore) {
        this.btmScore = btmScore;
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public ArrayList<ActionBarInfo> getActionBars() {
        return this.actionBars;
    }

    public void setActionBars(ArrayList<ActionBarInfo> actionBars) {
        this.actionBars = actionBars;
    }

    public String getInfoTitle() {
        return this.infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * Compares all thirteen fields with JceUtil.equals and returns true only when every pair
     * matches.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONACompeteSchedule other = (ONACompeteSchedule) o;
        if (JceUtil.equals(this.status, other.status) && 
			JceUtil.equals(this.topIcon, other.topIcon) && 
			JceUtil.equals(this.topTitle, other.topTitle) && 
			JceUtil.equals(this.btmIcon, other.btmIcon) && 
			JceUtil.equals(this.btmTitle, other.btmTitle) && 
			JceUtil.equals(this.firstLine, other.firstLine) && 
			JceUtil.equals(this.secondLine, other.secondLine) && 
			JceUtil.equals(this.topScore, other.topScore) && 
			JceUtil.equals(this.btmScore, other.btmScore) && 
			JceUtil.equals(this.attentItem, other.attentItem) && 
			JceUtil.equals(this.action, other.action) && 
			JceUtil.equals(this.actionBars, other.actionBars) && 
			JceUtil.equals(this.infoTitle, other.infoTitle)){
            return true;
        }
        return false;
    }

    /**
     * Every instance hashes to 0, which stays consistent with equals; the caught exception only
     * prints a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone gives a shallow copy that shares attentItem, action and the actionBars list.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    /**
     * Tags 0 to 4, 7 and 8 are written unconditionally. The strings at tags 1 to 4 have no null
     * check, matching their required reads, while tags 5, 6 and 9 to 12 are skipped when null.
     */
    @Override
	public void writeTo(JceOutputStream _os) {
        _os.write(this.status, 0);
        _os.write(this.topIcon, 1);
        _os.write(this.topTitle, 2);
        _os.write(this.btmIcon, 3);
        _os.write(this.btmTitle, 4);
        if (this.firstLine != null) {
            _os.write(this.firstLine, 5);
        }
        if (this.secondLine != null) {
            _os.write(this.secondLine, 6);
        }
        // An int cannot be null, so both scores always go out even though the reader accepts their
        // absence.
        _os.write(this.topScore, 7);
        _os.write(this.btmScore, 8);
        if (this.attentItem != null) {
            _os.write(this.attentItem, 9);
        }
        if (this.action != null) {
            _os.write(this.action, 10);
        }
        if (this.actionBars != null) {
            _os.write(this.actionBars, 11);
        }
        if (this.infoTitle != null) {
            _os.write(this.infoTitle, 12);
        }
    }

    /**
     * The read fails if any of tags 0 to 4 is missing. Tags 5, 6 and 12 yield null strings when
     * absent. The int reads pass the current field value as the fallback.
     */
    @Override
	public void readFrom(JceInputStream _is) {
        this.status = _is.read(this.status, 0, true);
        this.topIcon = _is.readString(1, true);
        this.topTitle = _is.readString(2, true);
        this.btmIcon = _is.readString(3, true);
        this.btmTitle = _is.readString(4, true);
        this.firstLine = _is.readString(5, false);
        this.secondLine = _is.readString(6, false);
        this.topScore = _is.read(this.topScore, 7, false);
        this.btmScore = _is.read(this.btmScore, 8, false);
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 9, false);
        this.action = (Action) _is.read(cache_action, 10, false);
        // The raw ArrayList cast is unchecked; the ActionBarInfo in the template decides the
        // decoded element type.
        this.actionBars = (ArrayList) _is.read(cache_actionBars, 11, false);
        this.infoTitle = _is.readString(12, false);
    }

    /**
     * Appends every field with its name, in tag order, at the given indent level.
     */
    @Override
	public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.status, "status");
		_ds.display(this.topIcon, "topIcon");
		_ds.display(this.topTitle, "topTitle");
		_ds.display(this.btmIcon, "btmIcon");
		_ds.display(this.btmTitle, "btmTitle");
		_ds.display(this.firstLine, "firstLine");
		_ds.display(this.secondLine, "secondLine");
		_ds.display(this.topScore, "topScore");
		_ds.display(this.btmScore, "btmScore");
		_ds.display(this.attentItem, "attentItem");
		_ds.display(this.action, "action");
		_ds.display(this.actionBars, "actionBars");
		_ds.display(this.infoTitle, "infoTitle");
	}

    @Override
	public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.status, true);
		_ds.displaySimple(this.topIcon, true);
		_ds.displaySimple(this.topTitle, true);
		_ds.displaySimple(this.btmIcon, true);
		_ds.displaySimple(this.btmTitle, true);
		_ds.displaySimple(this.firstLine, true);
		_ds.displaySimple(this.secondLine, true);
		_ds.displaySimple(this.topScore, true);
		_ds.displaySimple(this.btmScore, true);
		_ds.displaySimple(this.attentItem, true);
		_ds.displaySimple(this.action, true);
		_ds.displaySimple(this.actionBars, true);
		_ds.displaySimple(this.infoTitle, false);
	}

    /**
     * Short jce-prefixed name; fullClassName returns the package-qualified one.
     */
    public String className() {
        return "jce.ONACompeteSchedule";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONACompeteSchedule";
    }
}
