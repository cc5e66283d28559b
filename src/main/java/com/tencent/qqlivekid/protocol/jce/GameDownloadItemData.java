/*
 * Carries one game download entry: a Poster, an AppInfo, an Action and an int source id,
 * serialised at tags 0 to 3. poster and apkInfo are written with no null check and read as
 * required, so both must be set before writeTo. action is written only when non-null and read as
 * optional, and sourceId is always written. The static cache_ fields are created inline where they
 * are declared and serve as type templates for the struct reads in readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 游戏下载数据
 */
public final class GameDownloadItemData extends JceStruct implements Cloneable{


    static Poster cache_poster = new Poster();
            /**
             * Tag 0; null on a fresh instance, even though writeTo writes it unconditionally.
             */
            public  Poster poster = null;

    static AppInfo cache_apkInfo = new AppInfo();
            public  AppInfo apkInfo = null;

    static Action cache_action = new Action();
            public  Action action = null;

    /**
     * Tag 3; optional on read, with the current value passed as the default.
     */
    public  int sourceId = 0;

	public GameDownloadItemData() {
    }

    public GameDownloadItemData(Poster poster, AppInfo apkInfo, Action action, int sourceId) {
        this.poster = poster;
        this.apkInfo = apkInfo;
        this.action = action;
        this.sourceId = sourceId;
    }



    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }




    public AppInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(AppInfo apkInfo) {
        this.apkInfo = apkInfo;
    }



    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }



    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }



	/**
	 * Null yields false; otherwise the four fields are compared in tag order through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		GameDownloadItemData t = (GameDownloadItemData) o;
		return (JceUtil.equals(this.poster, t.poster))
				&& (JceUtil.equals(this.apkInfo, t.apkInfo))
                && (JceUtil.equals(this.action, t.action))
                && (JceUtil.equals(this.sourceId, t.sourceId));

	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}


	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

    /**
     * With poster and apkInfo set, action null and sourceId 0, this writes tags 0, 1 and 3.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.poster, 0);

        _os.write(this.apkInfo, 1);

        if(this.action != null){
                _os.write(this.action, 2);
        }

        _os.write(this.sourceId, 3);

    }

    /**
     * The required flag is true for tags 0 and 1 and false for tags 2 and 3; each struct read
     * receives its own cache_ template and is cast back.
     */
    public void readFrom(JceInputStream _is) {
        this.poster = (Poster) _is.read(cache_poster, 0, true);

        this.apkInfo = (AppInfo) _is.read(cache_apkInfo, 1, true);

        this.action = (Action) _is.read(cache_action, 2, false);

        this.sourceId = _is.read(this.sourceId, 3, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.poster, "poster");
        _ds.display(this.apkInfo, "apkInfo");
        _ds.display(this.action, "action");
        _ds.display(this.sourceId, "sourceId");
    }

    /**
     * sourceId, the last field, passes false; the others pass true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.apkInfo, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.sourceId, false);
    }

    public String className() {
        return "jce.GameDownloadItemData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GameDownloadItemData";
    }


}
