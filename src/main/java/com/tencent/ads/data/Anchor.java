/*
 * Holds one anchor of a long-video ad: an id, a position and size given as doubles with a ratio,
 * and begin, end and interval times. It is built either from given values or from an XML node, and
 * the node constructor keeps 0 for any value that is missing or fails the numeric check. playTime
 * is left to the caller through setPlayTime.
 */
package com.tencent.ads.data;

import com.tencent.adcore.utility.XmlParser;
import com.tencent.ads.utility.Utils;

import java.io.Serializable;

import org.w3c.dom.Node;

/**
 * 长视频广告锚点
 * 
 *
 */
public class Anchor implements Serializable {
    private String id;
    private double posX;
    private double posY;
    private double posW;
    private double posH;
    private double ratio;
    private long begin;
    private long end;
    private long interval;
    /**
     * Set by neither constructor, so it is 0 until setPlayTime is called.
     */
    private long playTime;

    public Anchor(String id, double posX, double posY, double posW,
            double posH, double ratio, long begin, long end, long interval) {
        super();
        this.id = id;
        this.posX = posX;
        this.posY = posY;
        this.posW = posW;
        this.posH = posH;
        this.ratio = ratio;
        this.begin = begin;
        this.end = end;
        this.interval = interval;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public long getInterval() {
        return interval;
    }

    public long getPlayTime() {
        return playTime;
    }

    public double getPosH() {
        return posH;
    }

    public double getPosW() {
        return posW;
    }

    public double getPosX() {
        return posX;
    }

    public double getPosY() {
        return posY;
    }

    public double getRatio() {
        return ratio;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public Anchor(Node node) {
        // Each number is read from its child element and stored only when Utils.isDouble or
        // Utils.isNumeric accepts the text; otherwise the field keeps its default, e.g. a missing
        // or non-numeric pos_x leaves posX at 0.0.
        id = XmlParser.getNodeTextValue(node, "anchor/id");
        String valueString = XmlParser.getNodeTextValue(node, "anchor/pos_x");
        if (Utils.isDouble(valueString)) {
            posX = Double.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/pos_y");
        if (Utils.isDouble(valueString)) {
            posY = Double.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/pos_w");
        if (Utils.isDouble(valueString)) {
            posW = Double.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/pos_h");
        if (Utils.isDouble(valueString)) {
            posH = Double.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/ratio");
        if (Utils.isDouble(valueString)) {
            ratio = Double.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/begin");
        // Long.valueOf throws NumberFormatException for text it cannot parse, so this guard
        // decides whether bad text is skipped or thrown; begin, end and interval all rely on it.
        if (Utils.isNumeric(valueString)) {
            begin = Long.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/end");
        if (Utils.isNumeric(valueString)) {
            end = Long.valueOf(valueString);
        }
        valueString = XmlParser.getNodeTextValue(node, "anchor/interval");
        if (Utils.isNumeric(valueString)) {
            interval = Long.valueOf(valueString);
        }
    }
}
