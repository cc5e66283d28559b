/*
 * Writes one header row and then rows of values to a file it reports by path.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

public interface IResultWriter {
    void writeFirstLine(String[] headers);

    void writeLine(Object... values);

    void closeFinally();

    String getFilePath();
}
