/*
 * Writes test results as tab-separated text lines to one file. writeFirstLine writes the header
 * without the append flag, then each writeLine call appends a row with it. No resources are held,
 * so closeFinally does nothing.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import com.lanvenex.aiagent.base.io.FileIO;

public class AutoTestResultWriter implements IResultWriter {

    private static final String SEP = "\t";

    private String mTargetPath;

    public AutoTestResultWriter(String resultPath) {
        mTargetPath = resultPath;
    }

    @Override
    public String getFilePath() {
        return mTargetPath;
    }

    @Override
    public void writeFirstLine(String[] titles) {
        // Joins the titles with tabs and ends with a newline: titles id and query give id, a tab,
        // query and a newline.
        StringBuilder sb = new StringBuilder();
        for (String line : titles) {
            if (sb.length() > 0) {
                sb.append(SEP);
            }
            sb.append(line);
        }
        sb.append("\n");
        FileIO.writeString(mTargetPath, sb.toString());
    }

    @Override
    public void writeLine(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object line : objects) {
            if (sb.length() > 0) {
                sb.append(SEP);
            }
            // Each object goes through StringBuilder.append, so it is rendered by toString and a
            // null becomes the text null.
            sb.append(line);
        }
        sb.append("\n");
        FileIO.writeString(mTargetPath, sb.toString(), true);
    }

    @Override
    public void closeFinally() {
        // nothing is needed
    }

    public static String getFileExtName() {
        return ".txt";
    }
}
