package com.lanvenex.aiagent.base.http.dto;

/**
 * The result part of a server answer: ret 0 is success, otherwise msg tells the error.
 */
public class ResultDTO {
    public int ret;
    public String msg;
}
