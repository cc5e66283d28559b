package com.lanvenex.aiagent.base.http.dto;

/**
 * Base of the server answers parsed from JSON: the result part, and the JSON text it was parsed
 * from.
 */
public class BaseDTO {
    public ResultDTO result;

    /** The JSON text of the answer; filled in after parsing, not part of the JSON. */
    public transient String jsonString;
}
