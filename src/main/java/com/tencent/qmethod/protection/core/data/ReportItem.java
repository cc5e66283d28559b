/*
 * Mutable record shared per stack hash: the first caller's module, API, throwable and stack text,
 * plus timestamps of calls still inside the window.
 */
package com.tencent.qmethod.protection.core.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportItem {
    public int                 count;
    public String              module;
    public Throwable           stack;
    public String              stackString;
    public String              systemApi;
    public List<Long>          timeRecords = new ArrayList();
    public HashMap<String, String> extraParam  = new HashMap(2);
}
