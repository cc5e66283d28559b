/*
 * Shared integer ids used by the app and the script side. The 20xxx ids are notifications sent to
 * the script, and the 10xxx ids are commands the script sends to the app. The middle two digits
 * group ids by feature: 01 voice recording, 02 share and save, 03 upload and contest, 04 play and
 * background music, 05 leaving the game, 06 leaving the activity or switching games.
 */
package org.cocos2dx.lua;

/**
 * Java与lua之间交互的事件常量类
 */

public class JavaLuaEvent {
    // 发送给lua的notify id
    public static final int Xqeapp_ShareSuccessEvt = 20201;
    public static final int Xqeapp_UploadWorksSuccessEvt = 20301;
    public static final int Xqeapp_CombineSharePictureEvt = 20203;
    public static final int Xqeapp_GetSavePathEvt = 20202;
    public static final int Xqeapp_GoToPlayEvt = 20401;
    public static final int Xqeapp_StartVoiceRecordSuccessEvt = 20101;
    public static final int Xqeapp_StartVoiceRecordFailEvt = 20102;
    public static final int Xqeapp_EndVoiceRecordEvt = 20103;
    public static final int Xqeapp_PlayVoiceStartEvt = 20104;
    public static final int Xqeapp_PlayVoiceEndEvt = 20105;
    public static final int Xqeapp_PlayVoiceFailEvt = 20106;

    public static final int Xqeapp_LeaveGameEvt = 20501;
    public static final int Xqeapp_ExitFingerActivityEvt = 20601;

    // lua发给app的cmd id
    public static final int Xqeapp_StartVoiceRecordCMD = 10101;
    public static final int Xqeapp_EndVoiceRecordCMD = 10102;
    public static final int Xqeapp_PlayVoiceRecordCMD = 10103;
    public static final int Xqeapp_StopPlayVoiceRecordCMD = 10104;

    /**
     * Ids in a group need not be declared in numeric order: 10204 comes before 10201 here.
     */
    public static final int Xqeapp_GetSavePathCMD = 10204;
    public static final int Xqeapp_ShareClickedCMD = 10202;
    public static final int Xqeapp_PictureSaveSuccessCMD = 10201;

    public static final int Xqeapp_ContestClickCMD = 10301;

    public static final int Xqeapp_LeaveGameCMD = 10501;
    public static final int Xqeapp_MenuLeaveGameCMD = 10503;
    public static final int Xqeapp_ReeditPicCMD = 10502;

    public static final int Xqeapp_PlayOtherGameCMD = 10601;

    /**
     * Shares the 04 play group with Xqeapp_GoToPlayEvt (20401).
     */
    public static final int Xqeapp_SendBGMPathCMD = 10401;

}
