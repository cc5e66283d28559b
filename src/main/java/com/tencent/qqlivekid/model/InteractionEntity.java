package com.tencent.qqlivekid.model;

/**
 * One interaction point of an interactive video, as the interactive view reports them in its
 * "onGetIVInfo" JSON array; the player only counts them, so no field is read.
 */
public class InteractionEntity {
}
