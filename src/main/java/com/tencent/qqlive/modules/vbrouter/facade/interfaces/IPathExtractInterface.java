package com.tencent.qqlive.modules.vbrouter.facade.interfaces;

/**
 * Splits a route string into its path and group.
 */
public interface IPathExtractInterface {
    String extractPath(String route);

    String extractGroup(String route);
}
