/*
 * Holds a block made of a comment key, a boolean write flag, a tip, a filter key, a title and an
 * Action, and maps it to and from JCE tags 0 to 5. writeTo and readFrom must use the same tag for
 * each field; commentKey and isCanWrite are required on read, and the rest are optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONACommentWrite extends JceStruct implements Cloneable {
    /**
     * Template only: readFrom hands it to the stream so that tag 5 decodes as an Action.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String commentKey = "";
    public String commentTip = "";
    public String filterKey = "";
    /**
     * Defaults to true, unlike the other fields, which start as empty strings or null.
     */
    public boolean isCanWrite = true;
    public String title = "";


    public ONACommentWrite() {
    }

    /**
     * Parameters follow tag order 0 to 5 rather than field declaration order, and are stored
     * without copying.
     */
    public ONACommentWrite(String commentKey, boolean isCanWrite, String commentTip, String filterKey, String title, Action action) {
        this.commentKey = commentKey;
        this.isCanWrite = isCanWrite;
        this.commentTip = commentTip;
        this.filterKey = filterKey;
        this.title = title;
        this.action = action;
    }

    public String getCommentKey() {
        return this.commentKey;
    }

    public void setCommentKey(String commentKey) {
        this.commentKey = commentKey;
    }

    public boolean getIsCanWrite() {
        return this.isCanWrite;
    }

    public void setIsCanWrite(boolean isCanWrite) {
        this.isCanWrite = isCanWrite;
    }

    public String getCommentTip() {
        return this.commentTip;
    }

    public void setCommentTip(String commentTip) {
        this.commentTip = commentTip;
    }

    public String getFilterKey() {
        return this.filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Compares all six fields with JceUtil.equals, the boolean included, and succeeds only if
     * every pair matches.
     */
    @Override
	public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONACommentWrite other = (ONACommentWrite) o;
        if (JceUtil.equals(this.commentKey, other.commentKey) && 
			JceUtil.equals(this.isCanWrite, other.isCanWrite) && 
			JceUtil.equals(this.commentTip, other.commentTip) && 
			JceUtil.equals(this.filterKey, other.filterKey) && 
			JceUtil.equals(this.title, other.title) && 
			JceUtil.equals(this.action, other.action)){
            return true;
        }
        return false;
    }

    @Override
	public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy through Object.clone, so the clone shares the same Action instance.
     */
    @Override
	public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    /**
     * commentKey and isCanWrite are written with no null check, matching their required reads;
     * tags 2 to 5 are left out when null.
     */
    @Override
	public void writeTo(JceOutputStream _os) {
        _os.write(this.commentKey, 0);
        _os.write(this.isCanWrite, 1);
        if (this.commentTip != null) {
            _os.write(this.commentTip, 2);
        }
        if (this.filterKey != null) {
            _os.write(this.filterKey, 3);
        }
        if (this.title != null) {
            _os.write(this.title, 4);
        }
        if (this.action != null) {
            _os.write(this.action, 5);
        }
    }

    /**
     * A stream lacking tag 0 or tag 1 makes the read fail. A missing tag 2, 3 or 4 sets that
     * string to null rather than keeping its empty default, and writeTo would then omit it.
     */
    @Override
	public void readFrom(JceInputStream _is) {
        this.commentKey = _is.readString(0, true);
        this.isCanWrite = _is.read(this.isCanWrite, 1, true);
        this.commentTip = _is.readString(2, false);
        this.filterKey = _is.readString(3, false);
        this.title = _is.readString(4, false);
        this.action = (Action) _is.read(cache_action, 5, false);
    }

    @Override
	public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.commentKey, "commentKey");
		_ds.display(this.isCanWrite, "isCanWrite");
		_ds.display(this.commentTip, "commentTip");
		_ds.display(this.filterKey, "filterKey");
		_ds.display(this.title, "title");
		_ds.display(this.action, "action");
	}

    @Override
	public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.commentKey, true);
		_ds.displaySimple(this.isCanWrite, true);
		_ds.displaySimple(this.commentTip, true);
		_ds.displaySimple(this.filterKey, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.action, false);
	}

    public String className() {
        return "jce.ONACommentWrite";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONACommentWrite";
    }
}
