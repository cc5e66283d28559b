/*
 * Codes for the steps of uploading, sharing, joining a contest, and saving or deleting works, each
 * reported with a success flag.
 */
package com.tencent.qqlivekid.finger.work;

public interface IWorkProgressListener {

    int PROGRESS_UPLOAD = 1;
    int PROGRESS_SHARE = 2;
    int PROGRESS_FILL_DATA = 3;
    int PROGRESS_JOIN = 4;                      // 加入比赛
    int PROGRESS_DONE = 5;
    int PROGRESS_DONE_POST = 6;
    int GAME_WORK_ADD = 7;                 // 保存作品
    int GAME_WORK_DELETE = 8;               //删除作品

    void onWorkProgress(int progress, boolean isSuccess);
}
