/*
 * Holds one match-schedule record as a JCE struct: an int status under the required tag 0, and
 * seven optional fields under tags 1 to 7 (four strings, a VideoAttentItem, an Action and an
 * ActionBarInfo list). Fields are matched on the wire by tag number, not by position, so readFrom
 * and writeTo must give each field the same tag. writeTo leaves out any reference field that is
 * null, and readFrom accepts every tag after 0 as missing. The static cache_ objects tell the
 * input stream which struct or element type to build for tags 4 to 6. display and displaySimple
 * print the same fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAMatchSchedule extends JceStruct implements Cloneable
{

    /**
     * Strings start empty and objects start null. A record built this way and then written carries
     * tags 0, 1, 2, 3 and 7, and leaves out tags 4, 5 and 6, because writeTo skips only null
     * references and an empty string is not null.
     */
    public ONAMatchSchedule()
    {
        status = 0;
        matchIcon = "";
        firstText = "";
        secondText = "";
        attentItem = null;
        action = null;
        actionBars = null;
        infoTitle = "";
    }

    /**
     * Stores each argument as given, with no null checks. Passing null for any field other than
     * status only means writeTo leaves that tag out.
     */
    public ONAMatchSchedule(int status, String matchIcon, String firstText, String secondText, VideoAttentItem attentItem, Action action, 
            ArrayList<ActionBarInfo> actionBars, String infoTitle)
    {
        this.status = 0;
        this.matchIcon = "";
        this.firstText = "";
        this.secondText = "";
        this.attentItem = null;
        this.action = null;
        this.actionBars = null;
        this.infoTitle = "";
        this.status = status;
        this.matchIcon = matchIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.attentItem = attentItem;
        this.action = action;
        this.actionBars = actionBars;
        this.infoTitle = infoTitle;
    }

    /**
     * Each of the eight fields is compared with JceUtil.equals, and the first field that differs
     * stops the chain with false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            ONAMatchSchedule schedule = (ONAMatchSchedule)o;
            return JceUtil.equals(status, schedule.status) && JceUtil.equals(matchIcon, schedule.matchIcon) && JceUtil.equals(firstText, schedule.firstText) && JceUtil.equals(secondText, schedule.secondText) && JceUtil.equals(attentItem, schedule.attentItem) && JceUtil.equals(action, schedule.action) && JceUtil.equals(actionBars, schedule.actionBars) && JceUtil.equals(infoTitle, schedule.infoTitle);
        }
    }

    public String className()
    {
        return "jce.ONAMatchSchedule";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ONAMatchSchedule";
    }

    public Action getAction()
    {
        return action;
    }

    public ArrayList<ActionBarInfo> getActionBars()
    {
        return actionBars;
    }

    public VideoAttentItem getAttentItem()
    {
        return attentItem;
    }

    public String getFirstText()
    {
        return firstText;
    }

    public String getInfoTitle()
    {
        return infoTitle;
    }

    public String getMatchIcon()
    {
        return matchIcon;
    }

    public String getSecondText()
    {
        return secondText;
    }

    public int getStatus()
    {
        return status;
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
     * Only status is read as required, so the stream raises an error if tag 0 is missing; every
     * other tag may be absent. For tags 4 to 6 the cache_ objects are passed in as templates for
     * the struct and list element types, and the decoded results are assigned to the fields.
     */
    public void readFrom(JceInputStream stream)
    {
        status = stream.read(status, 0, true);
        matchIcon = stream.readString(1, false);
        firstText = stream.readString(2, false);
        secondText = stream.readString(3, false);
        attentItem = (VideoAttentItem)stream.read(cache_attentItem, 4, false);
        action = (Action)stream.read(cache_action, 5, false);
        actionBars = (ArrayList)stream.read(cache_actionBars, 6, false);
        infoTitle = stream.readString(7, false);
    }

    public void setAction(Action action)
    {
        this.action = action;
    }

    public void setActionBars(ArrayList<ActionBarInfo> actionBars)
    {
        this.actionBars = actionBars;
    }

    public void setAttentItem(VideoAttentItem attentItem)
    {
        this.attentItem = attentItem;
    }

    public void setFirstText(String firstText)
    {
        this.firstText = firstText;
    }

    public void setInfoTitle(String infoTitle)
    {
        this.infoTitle = infoTitle;
    }

    public void setMatchIcon(String matchIcon)
    {
        this.matchIcon = matchIcon;
    }

    public void setSecondText(String secondText)
    {
        this.secondText = secondText;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * status is a primitive and is always written. Each other field is written only when non-null,
     * so a reader finds that tag absent, which readFrom allows because those reads are optional.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(status, 0);
        if(matchIcon != null)
            stream.write(matchIcon, 1);
        if(firstText != null)
            stream.write(firstText, 2);
        if(secondText != null)
            stream.write(secondText, 3);
        if(attentItem != null)
            stream.write(attentItem, 4);
        if(action != null)
            stream.write(action, 5);
        if(actionBars != null)
            stream.write(actionBars, 6);
        if(infoTitle != null)
            stream.write(infoTitle, 7);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(status, "status");
        displayer.display(matchIcon, "matchIcon");
        displayer.display(firstText, "firstText");
        displayer.display(secondText, "secondText");
        displayer.display(attentItem, "attentItem");
        displayer.display(action, "action");
        displayer.display(actionBars, "actionBars");
        displayer.display(infoTitle, "infoTitle");
    }

    /**
     * Prints values only, in tag order. The flag is true for every field except infoTitle, so no
     * separator follows the last value.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(status, true);
        displayer.displaySimple(matchIcon, true);
        displayer.displaySimple(firstText, true);
        displayer.displaySimple(secondText, true);
        displayer.displaySimple(attentItem, true);
        displayer.displaySimple(action, true);
        displayer.displaySimple(actionBars, true);
        displayer.displaySimple(infoTitle, false);
    }

    /**
     * Templates for the stream at tags 4 and 5. They are static, so every instance shares them.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static Action cache_action = new Action();
    static ArrayList<ActionBarInfo> cache_actionBars;
    public int status;
    public String matchIcon;
    public String firstText;
    public String secondText;
    public VideoAttentItem attentItem;
    public Action action;
    public ArrayList<ActionBarInfo> actionBars;
    public String infoTitle;

    /**
     * Gives the list template one ActionBarInfo element. readFrom hands this list to the stream so
     * that it decodes each entry of tag 6 as that type.
     */
    static 
    {
        cache_actionBars = new ArrayList<ActionBarInfo>();
        com.tencent.qqlivekid.protocol.jce.ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_actionBars.add(actionBarInfo);
    }
}
