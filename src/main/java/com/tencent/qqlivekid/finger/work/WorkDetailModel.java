/*
 * Plain holder of a work's details, all strings left null until assigned, including flag and count
 * values such as has_audio and work_win_num.
 */
package com.tencent.qqlivekid.finger.work;

public class WorkDetailModel {
    public String image;
    public String workID;
    public String date;
    public String has_audio;
    public String has_contest;
    public String title;
    public String position_status;
    public String work_win_num;
    public String name;
    public String is_competing;
    public String work_type;
    public String empty;
}
