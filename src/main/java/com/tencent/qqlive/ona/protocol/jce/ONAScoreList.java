/*
 * Carries a UI type, a required list of ScoreListItem entries, a left image link, a click Action
 * and a report key and report parameters, encoded under JCE tags 0 to 5. The type and the list are
 * written unconditionally and read as required. Each of the other four fields is written only when
 * non-null and read as optional, so writeTo and readFrom agree on which tags may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAScoreList extends JceStruct
{

    public ONAScoreList()
    {
        uiType = 0;
        scoreList = null;
        leftImgUrl = "";
        action = null;
        reportKey = "";
        reportParams = "";
    }

    public ONAScoreList(int type, ArrayList<ScoreListItem> scores, String imgUrl, Action clickAction, String key, String params)
    {
        uiType = 0;
        scoreList = null;
        leftImgUrl = "";
        action = null;
        reportKey = "";
        reportParams = "";
        uiType = type;
        scoreList = scores;
        leftImgUrl = imgUrl;
        action = clickAction;
        reportKey = key;
        reportParams = params;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(uiType, 0);
        outputStream.write(scoreList, 1);
        if(leftImgUrl != null)
            outputStream.write(leftImgUrl, 2);
        if(action != null)
            outputStream.write(action, 3);
        if(reportKey != null)
            outputStream.write(reportKey, 4);
        if(reportParams != null)
            outputStream.write(reportParams, 5);
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The int type sits at tag 0, ahead of the list, and the reads here follow the same order
        // as the writes in writeTo.
        uiType = inputStream.read(uiType, 0, true);
        scoreList = (ArrayList)inputStream.read(cache_scoreList, 1, true);
        leftImgUrl = inputStream.readString(2, false);
        action = (Action)inputStream.read(cache_action, 3, false);
        reportKey = inputStream.readString(4, false);
        reportParams = inputStream.readString(5, false);
    }

    static ArrayList<ScoreListItem> cache_scoreList = new ArrayList<ScoreListItem>();
    static Action cache_action;
    public int uiType;
    public ArrayList<ScoreListItem> scoreList;
    public String leftImgUrl;
    public Action action;
    public String reportKey;
    public String reportParams;

    /**
     * Builds the prototypes: the list gets one ScoreListItem as its element type, and the action
     * prototype is a fresh Action.
     */
    static 
    {
        cache_scoreList.add(new ScoreListItem());
        cache_action = new Action();
    }
}
