/*
 * Holds one loading-screen configuration (an image URL, two colour strings, a start and end time,
 * an id and a show count) and moves it to and from the JCE binary format. readFrom and writeTo use
 * the same tag numbers, 0 to 6 in field order, so an object written by one is read back field for
 * field by the other. Every field is optional on read, and the display methods print the same
 * fields in the same order for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LoadingConfig extends JceStruct implements Cloneable {

    public String imageUrl = "";
    public String bgColor = "";
    public String speedTextColor = "";
    /**
     * The two times are raw longs; no unit or time zone is applied anywhere in this class.
     */
    public long startTime = 0;
    public long endTime = 0;
    public String configId = "";
    public int showTimes = 0;

    public LoadingConfig() {
    }

    /**
     * Stores each argument as given, with no null checks; a null string set here is later skipped
     * by writeTo rather than written.
     */
    public LoadingConfig(String imageUrl, String bgColor, String speedTextColor, long startTime, long endTime, String configId, int showTimes) {
        this.imageUrl = imageUrl;
        this.bgColor = bgColor;
        this.speedTextColor = speedTextColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.configId = configId;
        this.showTimes = showTimes;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(imageUrl, "imageUrl");
        _ds.display(bgColor, "bgColor");
        _ds.display(speedTextColor, "speedTextColor");
        _ds.display(startTime, "startTime");
        _ds.display(endTime, "endTime");
        _ds.display(configId, "configId");
        _ds.display(showTimes, "showTimes");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field but the last passes true, which adds a separator after it; showTimes passes
        // false so the line does not end in a trailing separator.
        _ds.displaySimple(imageUrl, true);
        _ds.displaySimple(bgColor, true);
        _ds.displaySimple(speedTextColor, true);
        _ds.displaySimple(startTime, true);
        _ds.displaySimple(endTime, true);
        _ds.displaySimple(configId, true);
        _ds.displaySimple(showTimes, false);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false; otherwise the argument is cast and all seven fields are
        // compared in turn, stopping at the first one that differs.
        if (o == null) {
            return false;
        }
        LoadingConfig t = (LoadingConfig) o;
        return (JceUtil.equals(this.imageUrl, t.imageUrl))
                && (JceUtil.equals(this.bgColor, t.bgColor))
                && (JceUtil.equals(this.speedTextColor, t.speedTextColor))
                && (JceUtil.equals(this.startTime, t.startTime))
                && (JceUtil.equals(this.endTime, t.endTime))
                && (JceUtil.equals(this.configId, t.configId))
                && (JceUtil.equals(this.showTimes, t.showTimes));
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getConfigId() {
        return configId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public String getSpeedTextColor() {
        return speedTextColor;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which stays consistent with equals because any two equal
        // objects share that value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All reads pass false for required, so a stream missing any tag still decodes and the
        // other fields are filled in.
        this.imageUrl = _is.readString(0, false);
        this.bgColor = _is.readString(1, false);
        this.speedTextColor = _is.readString(2, false);
        // For primitive fields the current value is passed as the default, so an absent tag 3
        // leaves startTime at its existing value, 0 on a new object.
        this.startTime = _is.read(startTime, 3, false);
        this.endTime = _is.read(endTime, 4, false);
        this.configId = _is.readString(5, false);
        this.showTimes = _is.read(showTimes, 6, false);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setSpeedTextColor(String speedTextColor) {
        this.speedTextColor = speedTextColor;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings are left out of the stream, while the three numeric fields are always
        // written, 0 included.
        if (null != this.imageUrl) {
            _os.write(this.imageUrl, 0);
        }
        if (null != this.bgColor) {
            _os.write(this.bgColor, 1);
        }
        if (null != this.speedTextColor) {
            _os.write(this.speedTextColor, 2);
        }
        _os.write(this.startTime, 3);
        _os.write(this.endTime, 4);
        if (null != this.configId) {
            _os.write(this.configId, 5);
        }
        _os.write(this.showTimes, 6);
    }

    public String className() {
        return "jce.LoadingConfig";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LoadingConfig";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
}
