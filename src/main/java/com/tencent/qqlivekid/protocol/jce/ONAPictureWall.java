/*
 * Describes a wall of images as a JCE struct: a required VideoImage list under tag 0, and the
 * optional strings reportKey and reportParams under tags 1 and 2. writeTo always writes the list
 * and writes each string only when it is non-null. readFrom reads the same tags back and requires
 * only tag 0. A static one-element template list tells the stream the element type of the images.
 * display and displaySimple print the three fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAPictureWall extends JceStruct implements Cloneable
{

    /**
     * images starts null, while the two strings start empty. writeTo writes tag 0 without a null
     * check, so images needs a value before serializing.
     */
    public ONAPictureWall()
    {
        images = null;
        reportKey = "";
        reportParams = "";
    }

    public ONAPictureWall(ArrayList<VideoImage> images, String reportKey, String reportParams)
    {
        this.images = null;
        this.reportKey = "";
        this.reportParams = "";
        this.images = images;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONAPictureWall wall = (ONAPictureWall)o;
            return JceUtil.equals(images, wall.images) && JceUtil.equals(reportKey, wall.reportKey) && JceUtil.equals(reportParams, wall.reportParams);
        }
    }

    public String className()
    {
        return "jce.ONAPictureWall";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONAPictureWall";
    }

    public ArrayList<VideoImage> getImages()
    {
        return images;
    }

    public String getReportKey()
    {
        return reportKey;
    }

    public String getReportParams()
    {
        return reportParams;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
        }
        return copy;
    }

    /**
     * If tag 0 is missing, the stream raises an error. The two strings may be absent. cache_images
     * serves as the template for the element type of the list.
     */
    public void readFrom(JceInputStream stream)
    {
        images = (ArrayList)stream.read(cache_images, 0, true);
        reportKey = stream.readString(1, false);
        reportParams = stream.readString(2, false);
    }

    public void setImages(ArrayList<VideoImage> images)
    {
        this.images = images;
    }

    public void setReportKey(String reportKey)
    {
        this.reportKey = reportKey;
    }

    public void setReportParams(String reportParams)
    {
        this.reportParams = reportParams;
    }

    /**
     * The list is written unconditionally because tag 0 is required on read. Leaving reportKey or
     * reportParams null makes tag 1 or tag 2 absent on the wire.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(images, 0);
        if(reportKey != null)
            stream.write(reportKey, 1);
        if(reportParams != null)
            stream.write(reportParams, 2);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(images, "images");
        displayer.display(reportKey, "reportKey");
        displayer.display(reportParams, "reportParams");
    }

    /**
     * The flag is true for images and reportKey and false for reportParams, so the last value has
     * no separator after it.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(images, true);
        displayer.displaySimple(reportKey, true);
        displayer.displaySimple(reportParams, false);
    }

    /**
     * A static list template shared by all instances. The static block fills it with a single
     * VideoImage.
     */
    static ArrayList<VideoImage> cache_images = new ArrayList<VideoImage>();
    public ArrayList<VideoImage> images;
    public String reportKey;
    public String reportParams;

    /**
     * That single element is what the stream uses as the type for decoding each entry of tag 0 in
     * readFrom.
     */
    static 
    {
        com.tencent.qqlivekid.protocol.jce.VideoImage videoImage = new VideoImage();
        cache_images.add(videoImage);
    }
}
