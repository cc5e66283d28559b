/*
 * Groups preload entries under a dateKey string as a JCE struct: a list of
 * SplashAdPreloadAdProperty at tag 1, and two single SplashAdPreloadAdProperty fields at tags 2
 * and 3. All four tags are optional and every field is a reference. An instance with every field
 * null therefore encodes to no tags at all. SplashAdPreloadRequest carries a list of these
 * indexes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadIndex extends JceStruct {
    /**
     * Templates for tags 1 to 3; the static block fills them at class load.
     */
    static ArrayList<SplashAdPreloadAdProperty> cache_splashProperties;
    static SplashAdPreloadAdProperty cache_firstPlayOrder;
    static SplashAdPreloadAdProperty cache_hotLaunchFirstPlayOrder;
    public String dateKey = "";
    public ArrayList<SplashAdPreloadAdProperty> splashProperties = null;
    public SplashAdPreloadAdProperty firstPlayOrder = null;
    public SplashAdPreloadAdProperty hotLaunchFirstPlayOrder = null;

    static {
        ArrayList<SplashAdPreloadAdProperty> propertyList = new ArrayList<>();
        cache_splashProperties = propertyList;
        propertyList.add(new SplashAdPreloadAdProperty());
        cache_firstPlayOrder = new SplashAdPreloadAdProperty();
        cache_hotLaunchFirstPlayOrder = new SplashAdPreloadAdProperty();
    }

    /**
     * Reads tags 0 to 3 in order. The list is cast unchecked to an ArrayList of
     * SplashAdPreloadAdProperty, matching the sample in the template.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.dateKey = jceInputStream.readString(0, false);
        this.splashProperties = (ArrayList) jceInputStream.read(cache_splashProperties, 1, false);
        this.firstPlayOrder = (SplashAdPreloadAdProperty) jceInputStream.read(cache_firstPlayOrder, 2, false);
        this.hotLaunchFirstPlayOrder = (SplashAdPreloadAdProperty) jceInputStream.read(cache_hotLaunchFirstPlayOrder, 3, false);
    }

    /**
     * Writes each field only when it is non-null. An empty list is not null, so it is still
     * written under tag 1.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        String dateKey = this.dateKey;
        if (dateKey != null) {
            jceOutputStream.write(dateKey, 0);
        }
        ArrayList<SplashAdPreloadAdProperty> splashProperties = this.splashProperties;
        if (splashProperties != null) {
            jceOutputStream.write(splashProperties, 1);
        }
        SplashAdPreloadAdProperty firstPlayOrder = this.firstPlayOrder;
        if (firstPlayOrder != null) {
            jceOutputStream.write(firstPlayOrder, 2);
        }
        SplashAdPreloadAdProperty hotLaunchFirstPlayOrder = this.hotLaunchFirstPlayOrder;
        if (hotLaunchFirstPlayOrder != null) {
            jceOutputStream.write(hotLaunchFirstPlayOrder, 3);
        }
    }

    /**
     * Stores the given references, including the list itself, without copying them.
     */
    public SplashAdPreloadIndex(String dateKey, ArrayList<SplashAdPreloadAdProperty> splashProperties, SplashAdPreloadAdProperty firstPlayOrder, SplashAdPreloadAdProperty hotLaunchFirstPlayOrder) {
        this.dateKey = dateKey;
        this.splashProperties = splashProperties;
        this.firstPlayOrder = firstPlayOrder;
        this.hotLaunchFirstPlayOrder = hotLaunchFirstPlayOrder;
    }

    public SplashAdPreloadIndex() {
    }
}
