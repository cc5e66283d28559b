package com.tencent.qqlivekid.theme.property;

/** The X and Y that a status change gives one view, gathered before a single refresh. */
public class Position {
    public PositionX mPositionX;
    public PositionY mPositionY;
}
