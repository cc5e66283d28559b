package com.tencent.omgid.model;

/**
 * A successful answer of the id server; the ids themselves are stored while it is parsed.
 */
public class OmgIdEntity {
    public String ad = "";
}
