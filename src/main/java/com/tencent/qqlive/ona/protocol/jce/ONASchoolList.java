/*
 * Encodes a list of ActionBarInfo entries, an integer type and an optional report key and report
 * parameters with JCE tags 0 to 3. The list and the type are always written and read as required.
 * The two strings are written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASchoolList extends JceStruct
{

    public ONASchoolList()
    {
        schoolList = null;
        type = 0;
        reportKey = "";
        reportParams = "";
    }

    public ONASchoolList(ArrayList<ActionBarInfo> schools, int schoolType, String key, String params)
    {
        schoolList = null;
        type = 0;
        reportKey = "";
        reportParams = "";
        schoolList = schools;
        type = schoolType;
        reportKey = key;
        reportParams = params;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(schoolList, 0);
        outputStream.write(type, 1);
        if(reportKey != null)
            outputStream.write(reportKey, 2);
        if(reportParams != null)
            outputStream.write(reportParams, 3);
    }

    public void readFrom(JceInputStream inputStream)
    {
        schoolList = (ArrayList)inputStream.read(cache_schoolList, 0, true);
        // Tag 1 is required, so input that lacks it is rejected here instead of keeping the
        // current value that is passed in.
        type = inputStream.read(type, 1, true);
        reportKey = inputStream.readString(2, false);
        reportParams = inputStream.readString(3, false);
    }

    static ArrayList<ActionBarInfo> cache_schoolList = new ArrayList<ActionBarInfo>();
    public ArrayList<ActionBarInfo> schoolList;
    public int type;
    public String reportKey;
    public String reportParams;

    /**
     * Seeds the list prototype with one ActionBarInfo as the element type.
     */
    static 
    {
        cache_schoolList.add(new ActionBarInfo());
    }
}
