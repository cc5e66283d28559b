/*
 * Pairs an ActorInfo with a map from integer keys to Image values as a JCE struct. Its tags start
 * at 1 rather than 0: tag 1 carries the required ActorInfo and tag 2 the optional map, and writeTo
 * and readFrom must keep these numbers matched. The static cache objects are type templates handed
 * to the input stream so it knows which struct and container shapes to build.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class UserCartoonImages extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and filled once in the static block; readFrom passes them to the
     * stream and does not store into them.
     */
    static ActorInfo cache_cartoonId;
    static Map<Integer, Image> cache_imageMap;
    public ActorInfo cartoonId = null;
    public Map<Integer, Image> imageMap = null;

    public UserCartoonImages() {
    }

    public UserCartoonImages(ActorInfo cartoonId, Map<Integer, Image> imageMap) {
        this.cartoonId = cartoonId;
        this.imageMap = imageMap;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cartoonId, "cartoonId");
        _ds.display(this.imageMap, "imageMap");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cartoonId, true);
        _ds.displaySimple(this.imageMap, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserCartoonImages t = (UserCartoonImages) o;
        return (JceUtil.equals(this.cartoonId, t.cartoonId))
                && (JceUtil.equals(this.imageMap, t.imageMap));
    }

    public String className() {
        return "jce.UserCartoonImages";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.UserCartoonImages";
    }

    public ActorInfo getCartoonId() {
        return this.cartoonId;
    }

    public Map<Integer, Image> getImageMap() {
        return this.imageMap;
    }

    @Override
    public int hashCode() {
        int _ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return _ret;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 1 is read as required, so the stream treats its absence as an error instead of
        // leaving cartoonId null; tag 2 may be missing.
        this.cartoonId = (ActorInfo) _is.read(cache_cartoonId, 1, true);
        this.imageMap = (Map) _is.read(cache_imageMap, 2, false);
    }

    public void setCartoonId(ActorInfo cartoonId) {
        this.cartoonId = cartoonId;
    }

    public void setImageMap(Map<Integer, Image> imageMap) {
        this.imageMap = imageMap;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cartoonId, 1);
        // The map is written only when non-null, matching its optional read, while cartoonId is
        // written without a check to match its required read.
        if (this.imageMap != null) {
            _os.write(this.imageMap, 2);
        }
    }

    static {
        cache_cartoonId = new ActorInfo();
        cache_imageMap = new HashMap();
        // One sample entry, key 0 mapped to an empty Image, gives the template its Integer key and
        // Image value types, which the stream cannot learn from an empty generic map.
        cache_imageMap.put(0, new Image());
    }
}
