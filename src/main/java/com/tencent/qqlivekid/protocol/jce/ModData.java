/*
 * Groups a titled list of items with an id, an action and a second title, and moves the group to
 * and from the JCE binary format. Its nested structs (ModId, a list of ModDataItem and Action) are
 * read through static prototype objects that tell the stream which type to build for each tag.
 * Only the id is required on read; the title, item list, action and second title are optional and
 * are written only when non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ModData extends JceStruct implements Cloneable {

    /**
     * Shared prototypes handed to the stream's read calls; they are used by every instance and
     * every read, so nothing may add to or change them.
     */
    static ModId cache_id = new ModId();
    static ArrayList<ModDataItem> cache_dataItemList = new ArrayList<ModDataItem>();
    static Action cache_action;

    static {
        // The list prototype holds one ModDataItem so the reader knows which element type to
        // decode for tag 2.
        ModDataItem item = new ModDataItem();
        cache_dataItemList.add(item);
        cache_action = new Action();
    }

    /**
     * The struct fields start null, not empty, so callers must check id, dataItemList and action
     * before using them.
     */
    public ModId id = null;
    public String title = "";
    public ArrayList<ModDataItem> dataItemList = null;
    public Action action = null;
    public String moreTitle = "";

    public ModData() {
    }

    public ModData(ModId id, String title, ArrayList<ModDataItem> dataItemList, Action action, String moreTitle) {
        this.id = id;
        this.title = title;
        this.dataItemList = dataItemList;
        this.action = action;
        this.moreTitle = moreTitle;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(title, "title");
        _ds.display(dataItemList, "dataItemList");
        _ds.display(action, "action");
        _ds.display(moreTitle, "moreTitle");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(id, true);
        _ds.displaySimple(title, true);
        _ds.displaySimple(dataItemList, true);
        _ds.displaySimple(action, true);
        _ds.displaySimple(moreTitle, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ModData t = (ModData) o;
        return (JceUtil.equals(this.id, t.id))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.dataItemList, t.dataItemList))
                && (JceUtil.equals(this.action, t.action))
                && (JceUtil.equals(this.moreTitle, t.moreTitle));
    }

    public Action getAction() {
        return action;
    }

    public ArrayList<ModDataItem> getDataItemList() {
        return dataItemList;
    }

    public ModId getId() {
        return id;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, and the result is cast back to ModId from the generic read.
        this.id = (ModId) _is.read(cache_id, 0, true);
        this.title = _is.readString(1, false);
        // The unchecked cast relies on the prototype list having ModDataItem elements; changing
        // the prototype's element type breaks this line.
        this.dataItemList = (ArrayList<ModDataItem>) _is.read(cache_dataItemList, 2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        this.moreTitle = _is.readString(4, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setDataItemList(ArrayList<ModDataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public void setId(ModId id) {
        this.id = id;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // id is written with no null check, in line with it being the one required tag on read.
        _os.write(this.id, 0);
        if (null != this.title) {
            _os.write(this.title, 1);
        }
        if (null != this.dataItemList) {
            _os.write(this.dataItemList, 2);
        }
        if (null != this.action) {
            _os.write(this.action, 3);
        }
        if (null != this.moreTitle) {
            _os.write(this.moreTitle, 4);
        }
    }

    public String className() {
        return "jce.ModData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ModData";
    }

    @Override
    public Object clone() {
        // Shallow copy: the clone shares its id, item list and action with the original, so
        // changing the list through one is seen by the other.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
}
