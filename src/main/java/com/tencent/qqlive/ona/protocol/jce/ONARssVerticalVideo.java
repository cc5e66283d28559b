/*
 * Pairs a required ONABulletinBoardV2 under tag 0 with an optional list of MarkLabel entries under
 * tag 1 for JCE encoding. writeTo and readFrom handle the tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARssVerticalVideo extends JceStruct
{

    public ONARssVerticalVideo()
    {
        verticalVideo = null;
        markLabelList = null;
    }

    public ONARssVerticalVideo(ONABulletinBoardV2 board, ArrayList<MarkLabel> labels)
    {
        verticalVideo = null;
        markLabelList = null;
        verticalVideo = board;
        markLabelList = labels;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(verticalVideo, 0);
        // A null label list is left out entirely, so a reader finds tag 1 missing rather than an
        // empty list.
        if(markLabelList != null)
            outputStream.write(markLabelList, 1);
    }

    public void readFrom(JceInputStream inputStream)
    {
        verticalVideo = (ONABulletinBoardV2)inputStream.read(cache_verticalVideo, 0, true);
        markLabelList = (ArrayList)inputStream.read(cache_markLabelList, 1, false);
    }

    static ONABulletinBoardV2 cache_verticalVideo = new ONABulletinBoardV2();
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<MarkLabel>();
    public ONABulletinBoardV2 verticalVideo;
    public ArrayList<MarkLabel> markLabelList;

    /**
     * Gives the label-list prototype one MarkLabel as its element type.
     */
    static 
    {
        cache_markLabelList.add(new MarkLabel());
    }
}
