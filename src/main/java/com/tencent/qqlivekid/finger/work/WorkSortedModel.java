/*
 * One month bucket of works: the key, the month and year shown, and the sorted works.
 */
package com.tencent.qqlivekid.finger.work;

import java.util.ArrayList;

public class WorkSortedModel {
    public int mIndex;
    public String mModTitle;
    public String mYear;
    public ArrayList<WorksModel> mWorksList = new ArrayList<>();
}
