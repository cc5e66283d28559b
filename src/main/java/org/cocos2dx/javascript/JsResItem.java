/*
 * Public-field record for one game resource: names, type, local path, size and version.
 */
package org.cocos2dx.javascript;

public class JsResItem {
    public String title;
    public String name;
    public int type;
    public String localPath;
    public int size;
    public String ver;
}
