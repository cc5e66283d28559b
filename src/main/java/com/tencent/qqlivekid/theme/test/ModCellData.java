/*
 * Turns a group of works into per-work cell entries for a dynamic list. getCellDataList builds the
 * list on its first call through parseData(ThemeDynamicView, ArrayList), which converts each
 * WorksModel into Requires key/value data, asks the dynamic view which sub-template matches that
 * data, and records that template's view and type. The result is cached in mCellDataList, so later
 * calls return the same list even if mWorksList has changed since.
 */
package com.tencent.qqlivekid.theme.test;

import android.text.TextUtils;

import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.Requires;
import com.tencent.qqlivekid.theme.viewdata.RequiresItem;
import com.tencent.qqlivekid.utils.StringFormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Mod的单个data实体
 */

public class ModCellData {

    public int mType;
    public Requires mData;
    public ThemeView mView;
    public ArrayList<WorksModel> mWorksList;
    public ArrayList<DynamicCellData> mCellDataList;
    // 下标对应 Calendar.DAY_OF_WEEK (1 = 周日)
    private String[] WEEK_DAY = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

    /**
     * When mWorksList is null the result stays null, so the build is tried again on each later
     * call.
     */
    public ArrayList<DynamicCellData> getCellDataList(ThemeDynamicView dynamic) {
        if (mCellDataList == null) {
            mCellDataList = parseData(dynamic, mWorksList);
        }
        return mCellDataList;
    }

    private ArrayList<DynamicCellData> parseData(ThemeDynamicView dynamic, ArrayList<WorksModel> worksList) {
        if (worksList == null)
            return null;

        ArrayList<DynamicCellData> list = new ArrayList<>();
        for (int i = 0; i < worksList.size(); i++) {
            WorksModel worksModel = worksList.get(i);

            Requires data = parseData(worksModel);
            // The sub-ID is chosen from the data just built, so the template depends on the work's
            // fields; the same ID then yields both the view and its type.
            String cellId = dynamic.getSubID(data);
            ThemeView themeview = dynamic.getCellView(cellId);
            int cellType = dynamic.getCellType(cellId);
            DynamicCellData cellData = new DynamicCellData();
            cellData.mType = cellType;
            cellData.mData = data;
            cellData.mView = themeview;
            cellData.mWorkModel = worksModel;
            list.add(cellData);
        }
        return list;
    }

    /**
     * Builds two data groups: "work", holding flags and dates, and "modDataItem", holding the
     * cover path and title. Boolean flags are written as the strings "1" or "0".
     */
    protected Requires parseData(WorksModel model) {
        String date = "";
        // A zero or negative save time leaves the date empty.
        if (model.savaTime > 0) {
            date = StringFormatUtils.long2DateString(model.savaTime);
        }
        File file = new File(model.getWorkAudioPath());
        String winNumber = model.work_win_num;
        // A missing win count is shown as "0".
        if (TextUtils.isEmpty(winNumber)) {
            winNumber = "0";
        }

        Requires requires = new Requires();

        RequiresItem todayRequires = new RequiresItem();
        todayRequires.setData("has_contest", model.hasContest() ? "1" : "0");
        todayRequires.setData("is_competing", model.isCompteting() ? "1" : "0");
        todayRequires.setData("has_audio", file.exists() ? "1" : "0");
        todayRequires.setData("win_number", winNumber);
        todayRequires.setData("date", date);
        todayRequires.setData("work_type", model.work_type);
        // Starts out of edit mode; DynamicAdapter overwrites this key on every bind.
        todayRequires.setData("edit_mode", "0");

        long savaTime = model.savaTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(savaTime);
        // DAY_OF_WEEK runs from 1 to 7, so it indexes WEEK_DAY directly; for example, a Monday
        // gives 2 and the label 一.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        todayRequires.setData("week_day", WEEK_DAY[weekDay]);
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayRequires.setData("month_day", "" + monthDay);

        requires.addData("work", todayRequires);

        RequiresItem picRequires = new RequiresItem();
        picRequires.setData("cover_hor_img", model.getWorksImageSavePath());
        picRequires.setData("title", model.title);
        requires.addData("modDataItem", picRequires);

        return requires;
    }

}
