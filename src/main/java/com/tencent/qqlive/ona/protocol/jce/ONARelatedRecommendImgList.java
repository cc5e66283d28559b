/*
 * Wraps a required list of ONARelatedRecommendImgItem entries under JCE tag 0. Decoding this list
 * in turn decodes each nested item with its own tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedRecommendImgList extends JceStruct
{

    public ONARelatedRecommendImgList()
    {
        imgs = null;
    }

    public ONARelatedRecommendImgList(ArrayList<ONARelatedRecommendImgItem> itemList)
    {
        imgs = null;
        imgs = itemList;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(imgs, 0);
    }

    public void readFrom(JceInputStream inputStream)
    {
        imgs = (ArrayList)inputStream.read(cache_imgs, 0, true);
    }

    static ArrayList<ONARelatedRecommendImgItem> cache_imgs = new ArrayList<ONARelatedRecommendImgItem>();
    public ArrayList<ONARelatedRecommendImgItem> imgs;

    /**
     * One sample item in the static prototype tells the stream which struct type to build for each
     * entry.
     */
    static 
    {
        cache_imgs.add(new ONARelatedRecommendImgItem());
    }
}
