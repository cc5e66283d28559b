/*
 * Plain holder for a contest's id and title, both public strings.
 */
package org.cocos2dx.javascript;

public class ContestInfo {
    public String contest_id;
    public String contest_title;
}
