/*
 * Loads a sample set from a JSON or tab-separated txt description file. Then fills in the fields
 * the file does not carry: a normalized parent path, the file's modification time and a set name
 * taken from its parent directory. parseSampleSet picks the parser by extension. Both parsers end
 * in parseSampleSetOtherInfo, which returns null when parsing produced nothing.
 * SampleSetComparator orders loaded sets newest first.
 */
package com.lanvenex.tvagent.voice.debug.autotest.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 评测文本集
 */
public class SampleSet {

    private static final String TAG = "SampleSet";

    /**
     * Any occurrence in the description path, directories included, marks a txt set as far-field.
     */
    private static final String FILE_CHAR_OF_FAR = "far";

    public static final int SAMPLE_TYPE_NEAR = 0;
    public static final int SAMPLE_TYPE_FAR = 1;

    public String descFile;

    public String name;

    public long fileTime;

    /**
     * Only the txt parser derives this from the path; for JSON it is whatever the file holds,
     * defaulting to 0 (near) when absent.
     */
    public int type;

    @SerializedName("parentPath")
    public String parentPath;

    @SerializedName("list")
    public List<Sample> list;

    /**
     * An explicit .json or .txt extension is used as given. A bare path such as "samples/set"
     * tries "samples/set.json" first, then "samples/set.txt", and returns null if neither exists.
     */
    public static SampleSet parseSampleSet(String descFile) {
        if (descFile.endsWith(".json")) {
            return parseSampleSetFromJson(descFile);
        } else if (descFile.endsWith(".txt")) {
            return parseSampleSetFromTxt(descFile);
        } else if (FileIO.isFileExist(descFile + ".json")) {
            return parseSampleSetFromJson(descFile + ".json");
        } else if (FileIO.isFileExist(descFile + ".txt")) {
            return parseSampleSetFromTxt(descFile + ".txt");
        }
        ALog.i(TAG, "cannot find desc file for: " + descFile);
        return null;
    }

    private static SampleSet parseSampleSetFromJson(String descFile) {
        String contents = FileIO.readString(descFile);
        ALog.d(TAG, "parseSampleSetFromJson, descFile=" + descFile + " content:\n" + contents);
        SampleSet sampleSet = null;
        if (!TextUtils.isEmpty(contents)) {
            try {
                // A Gson failure leaves sampleSet null, so the whole parse returns null.
                sampleSet = JSON.GSON().fromJson(contents, SampleSet.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parseSampleSetOtherInfo(descFile, sampleSet);
    }

    private static SampleSet parseSampleSetFromTxt(String descFile) {
        String contents = FileIO.readString(descFile);
        ALog.d(TAG, "parseSampleSetFromTxt, descFile=" + descFile + " content:\n" + contents);
        SampleSet sampleSet = new SampleSet();
        if (descFile.contains(FILE_CHAR_OF_FAR)) {
            sampleSet.type = SAMPLE_TYPE_FAR;
        } else {
            sampleSet.type = SAMPLE_TYPE_NEAR;
        }
        // Rows are split on newline only; trimming each column removes a trailing carriage return.
        // Rows with fewer than three tab columns are skipped.
        String[] lines = contents.split("\\n");
        List<Sample> samples = new ArrayList<>();
        String currentAudioName = "";
        String currentFileName = "";
        for (String line : lines) {
            String[] columns = line.split("\\t");
            if (columns.length >= 3) {
                Sample sample = new Sample();
                sample.scenePage = columns[0].trim();
                currentAudioName = columns[1].trim();
                // Far-field: a non-blank name different from the last one starts a new audio and
                // sets changeAudio. Otherwise the row reuses the last name. Example: rows "a", "",
                // "a", "b" get names a, a, a, b, with changeAudio true on the first and fourth
                // rows only.
                if (sampleSet.type == SAMPLE_TYPE_FAR) {
                    if (!TextUtils.isEmpty(currentAudioName) && !currentAudioName.equals(currentFileName)) {
                        sample.changeAudio = true;
                        currentFileName = currentAudioName;
                    } else {
                        currentAudioName = currentFileName;
                    }
                } else {
                    // Near-field: the swap and the assignment after add() put the previous value
                    // back into currentFileName, which therefore stays empty. The row's name is
                    // always its own second column, even if blank, and changeAudio stays false.
                    String temp = currentAudioName;
                    currentAudioName = currentFileName;
                    currentFileName = temp;
                }
                sample.name = currentFileName;
                sample.text = columns[2].trim();
                // Expected service and operation are read only when both columns 4 and 5 are
                // present.
                if (columns.length >= 5) {
                    sample.rightService = columns[3].trim();
                    sample.rightOperation = columns[4].trim();
                }
                samples.add(sample);
                currentFileName = currentAudioName;
            }
        }
        sampleSet.list = samples;
        return parseSampleSetOtherInfo(descFile, sampleSet);
    }

    /**
     * A parentPath given in the JSON wins; otherwise the description file's directory is used.
     * Either way a trailing "/" is added, so "dir" becomes "dir/", and a missing parent becomes
     * "/".
     */
    private static SampleSet parseSampleSetOtherInfo(String descFile, SampleSet sampleSet) {
        if (sampleSet == null) {
            return null;
        }
        String parentPath;
        if (!TextUtils.isEmpty(sampleSet.parentPath)) {
            parentPath = sampleSet.parentPath;
        } else {
            parentPath = new File(descFile).getParent();
        }
        if (parentPath == null) {
            parentPath = "";
        }
        if (!parentPath.endsWith("/")) {
            parentPath = parentPath + "/";
        }
        sampleSet.parentPath = parentPath;
        File file = new File(descFile);
        sampleSet.descFile = descFile;
        // File.lastModified gives 0 when the file cannot be read, which sorts such a set last.
        sampleSet.fileTime = file.lastModified();
        // The set's name is the name of the directory holding the description file.
        sampleSet.name = file.getParentFile().getName();
        return sampleSet;
    }

    public String toDetailString() {
        return JSON.GSON().toJson(this);
    }

    @Override
    public String toString() {
        return new StringBuilder("name=").append(name)
                .append(" descFile=").append(descFile)
                .append(" fileTime=").append(fileTime)
                .append(" type=").append(type)
                .append(" parentPath=").append(parentPath)
                .append(" sample.count=").append(list != null ? list.size() : 0).toString();
    }

    /**
     * The parameters are swapped, so the larger fileTime sorts first. Example: fileTimes 200 and
     * 100 give Long.compare(100, 200) = -1, placing the 200 set ahead.
     */
    public static class SampleSetComparator implements Comparator<SampleSet> {
        @Override
        public int compare(SampleSet o2, SampleSet o1) {
            // 时间越大排在越前
            return Long.compare(o1.fileTime, o2.fileTime);
        }
    }
}
