/*
 * Accepts only .xlog files whose name carries an hour stamp within a start and end range in
 * milliseconds. isMatch checks the suffix, then covertNameToTimeStamp parses the first all-digit
 * underscore-separated piece of the name with yyyyMMddHH in the default time zone.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/** 按日期过滤 */
class LogTimeFilter implements IFileFilter{
    private static final String TAG = "LogTimeFilter";
    private static final String SUFFIX = ".xlog";
    private static final long DEFAULT_TIME_STAMP = -1;

    private static final String DATA_FORMAT_PATTERN = "yyyyMMddHH";

    /**
     * Passing these as bounds leaves that side of the range open.
     */
    public static final long MIN_START_TIME = Long.MIN_VALUE;
    public static final long MAX_END_TIME = Long.MAX_VALUE;

    /**
     * Also matches the empty string, so the empty piece in "a__1.xlog" is chosen first and then
     * fails to parse.
     */
    Pattern mNumberPattern = Pattern.compile("[0-9]*");
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DATA_FORMAT_PATTERN);

    private final long mStartTime;
    private final long mEndTime;

    public LogTimeFilter(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public boolean isMatch(File file) {
        if (file == null) {
            return false;
        }
        String name = file.getName();
        if (name == null || !name.endsWith(SUFFIX)) {
            return false;
        }

        long nameTime = covertNameToTimeStamp(name);
        // Unparsed names yield -1, so they pass whenever mStartTime <= -1 <= mEndTime; with
        // MIN_START_TIME and MAX_END_TIME every .xlog file matches.
        if (nameTime < mStartTime || nameTime > mEndTime) {
            return false;
        }
        return true;
    }

    private boolean isNumeric(String num) {
        return mNumberPattern.matcher(num).matches();
    }

    /**
     * 取文件名（去掉后缀）中第一个以 _ 分隔的纯数字片段，按 yyyyMMddHH 解析为时间戳；
     * 解析失败时返回 DEFAULT_TIME_STAMP
     */
    private long covertNameToTimeStamp(String name) {
        if (TextUtils.isEmpty(name)) {
            return DEFAULT_TIME_STAMP;
        }

        try {
            // Only the text before the first dot is examined.
            String namePrefix = name.split("\\.")[0];
            String[] splits = namePrefix.split("_");
            int i = 0;
            for (; i < splits.length; i++) {
                if (isNumeric(splits[i])) {
                    break;
                }
            }

            if (i >= splits.length) {
                return DEFAULT_TIME_STAMP;
            }

            String date = splits[i];
            return mSimpleDateFormat.parse(date).getTime();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return DEFAULT_TIME_STAMP;
    }

}
