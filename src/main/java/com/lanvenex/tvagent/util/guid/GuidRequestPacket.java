/*
 * Plain mutable holder for a request type number and three identifier strings, with no behaviour
 * of its own.
 */
package com.lanvenex.tvagent.util.guid;

public class GuidRequestPacket {
    public int    requestType;
    public String guid;
    public String qimei;
    public String tvDevId;
}
