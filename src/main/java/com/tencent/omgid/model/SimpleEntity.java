/*
 * Mutable holder for a single string value.
 */
package com.tencent.omgid.model;

public class SimpleEntity {
    public String value;
}
