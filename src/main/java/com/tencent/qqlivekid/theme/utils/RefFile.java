/*
 * Plain holder pairing a node ID and file name with JSON data.
 */
package com.tencent.qqlivekid.theme.utils;

import org.json.JSONObject;

public class RefFile {
    public String nodeID;
    public String fileName;
    public JSONObject data;
}
