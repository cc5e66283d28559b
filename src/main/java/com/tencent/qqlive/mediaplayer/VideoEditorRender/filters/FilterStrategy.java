package com.tencent.qqlive.mediaplayer.VideoEditorRender.filters;

/**
 * Has no members. The filter kinds are listed in FilterStrategy$FilterType.
 */
public class FilterStrategy{

}
