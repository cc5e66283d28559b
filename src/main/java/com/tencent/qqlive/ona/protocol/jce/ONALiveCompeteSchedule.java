/*
 * Describes one match between a left and a right competitor, with icons, names, scores, a status
 * and optional extra details, and converts it to and from JCE tags 0 to 11. Tags 0 to 6 are
 * written without null checks and required by readFrom, so status, both icons, both names and both
 * scores must always be present. Tags 7 to 11 are optional in both directions. The static cache
 * fields serve as type templates for decoding the nested action and the string list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALiveCompeteSchedule extends JceStruct
{
    public ONALiveCompeteSchedule()
    {
    }
    /**
     * Stores the given references directly. leftIcon, leftTitle, rightIcon and rightTitle go to
     * tags that writeTo writes without a null check.
     */
    public ONALiveCompeteSchedule(int status, String leftIcon, String leftTitle, int leftScore, String rightIcon, String rightTitle, int rightScore, String info, Action action, ArrayList<String> detailInfos, String reportKey, String reportParams)
    {
        this.status = status;
        this.leftIcon = leftIcon;
        this.leftTitle = leftTitle;
        this.leftScore = leftScore;
        this.rightIcon = rightIcon;
        this.rightTitle = rightTitle;
        this.rightScore = rightScore;
        this.info = info;
        this.action = action;
        this.detailInfos = detailInfos;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public int status = 0;

    /**
     * 左侧选手头像
     */
    public String leftIcon = "";

    /**
     * 左侧选手名字
     */
    public String leftTitle = "";

    /**
     * 左侧选手得分
     */
    public int leftScore = 0;

    /**
     * 右侧选手头像
     */
    public String rightIcon = "";

    /**
     * 右侧选手名字
     */
    public String rightTitle = "";

    /**
     * 右侧选手得分
     */
    public int rightScore = 0;

    /**
     * 赛程进行中的信息
     */
    public String info = "";

    public Action action = null;

    public ArrayList<String> detailInfos = null;

    public String reportKey = "";

    public String reportParams = "";

    /**
     * Required tags come first, with no null checks, followed by optional ones that are skipped
     * when null. The tag numbers here must match readFrom one for one.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(status, 0);
        _os.write(leftIcon, 1);
        _os.write(leftTitle, 2);
        _os.write(leftScore, 3);
        _os.write(rightIcon, 4);
        _os.write(rightTitle, 5);
        _os.write(rightScore, 6);
        if (null != info)
        {
            _os.write(info, 7);
        }
        if (null != action)
        {
            _os.write(action, 8);
        }
        if (null != detailInfos)
        {
            _os.write(detailInfos, 9);
        }
        if (null != reportKey)
        {
            _os.write(reportKey, 10);
        }
        if (null != reportParams)
        {
            _os.write(reportParams, 11);
        }
    }
    
    static Action cache_action = new Action();
    /**
     * Template list with one placeholder element, so the stream knows that tag 9 holds strings.
     */
    static ArrayList<String> cache_detailInfos = new ArrayList<String>();
    static 
    {
        {
            String value = "";
            cache_detailInfos.add(value);
        }
    }
    public void readFrom(JceInputStream _is)
    {
        // If any of tags 0 to 6 is missing, the read fails rather than falling back to the field's
        // default.
        this.status = _is.read(status, 0, true);
        this.leftIcon = _is.readString(1, true);
        this.leftTitle = _is.readString(2, true);
        this.leftScore = _is.read(leftScore, 3, true);
        this.rightIcon = _is.readString(4, true);
        this.rightTitle = _is.readString(5, true);
        this.rightScore = _is.read(rightScore, 6, true);
        this.info = _is.readString(7, false);
        this.action = (Action) _is.read(cache_action, 8, false);
        this.detailInfos = (ArrayList<String>) _is.read(cache_detailInfos, 9, false);
        this.reportKey = _is.readString(10, false);
        this.reportParams = _is.readString(11, false);
    }
}
