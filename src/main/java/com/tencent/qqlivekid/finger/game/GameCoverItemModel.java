/*
 * Data holder for one game entry on a cover page, holding its ids, display text and flags;
 * category starts as "3" and the other fields start as null, 0 or false.
 */
package com.tencent.qqlivekid.finger.game;

public class GameCoverItemModel {
    public String title;
    public String cover;
    public String app_name;
    public String cid;
    public String vid;
    public String xCid;
    public String xVid;
    public String xitem_id ;
    public String category="3";
    public int pay_status ;

    public String login_required;
    public String login_mode;
    public String completion;
    public String run_method;
    public String contest_id;
    public String contest_title;
    public boolean fullscreen_mode;
    public String status;
    public String wx_follow_required;
}
