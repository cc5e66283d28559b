/*
 * Runs a raw audio file through the VadFunction singleton in 512-byte reads and writes the
 * processed output to a second file. The calls go in a fixed order: getInstance, getVersion, init,
 * one process call per read, then exit, and only after that are both streams closed. Output is
 * kept only for frames whose vadType is nonzero. The time spent inside process is added up and
 * logged at the end.
 */
package com.tencent.ai.speech.frontend;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VadTest {
    public static String TAG = "VadTest";

    public static void unitTest(String inputFilePath, String outputFilePath) throws IOException {

        File inputFile = new File(inputFilePath);
        InputStream inputIs = new FileInputStream(inputFile);
        File OutputFile = new File(outputFilePath);
        OutputStream outputOs = new FileOutputStream(OutputFile);

        // Each read hands process up to a 512-byte frame, and dataInLength is set to the number
        // of bytes actually read.
        int inputBufLen = 512;
        byte[] inputBuf = new byte[inputBufLen];

        // 16000 * 16 / 8 * 1 = 32000 bytes. This is the output capacity offered to every process
        // call.
        int outputBufLen = 16000 * 16 / 8 * 1;
        byte[] outBuf = new byte[outputBufLen];

        VadFunction vadFunction = VadFunction.getInstance();
        String vpVersion = vadFunction.getVersion();
        Log.e(TAG, vpVersion);

        // The init result is only logged. Processing continues even when it is nonzero.
        int result = vadFunction.init("/sdcard/nearVad_model/");
        Log.e(TAG, "init ret = " + result);

        VadProcessParam vadProcessParam = new VadProcessParam();
        long processSpendTime = 0;

        int readLen;
        while ((readLen = inputIs.read(inputBuf)) != -1) {

            // All four fields are set again on every pass, so each frame starts with the full
            // 32000-byte capacity even if the previous call lowered dataOutLength.
            vadProcessParam.dataIn = inputBuf;
            vadProcessParam.dataInLength = readLen;
            vadProcessParam.dataOut = outBuf;
            vadProcessParam.dataOutLength = outputBufLen;

            long time_process_start = System.currentTimeMillis();
            result = vadFunction.process(vadProcessParam);
            long time_process_end = System.currentTimeMillis();
            Log.e(TAG, "Vp process one frame spend time: "
                    + (time_process_end - time_process_start) + " mills.");
            processSpendTime += (time_process_end - time_process_start);
            // After process, dataOutLength is taken as the number of valid bytes in outBuf. Frames
            // with vadType 0 add nothing to the output file.
            if (vadProcessParam.vadType != 0) {
                outputOs.write(outBuf, 0, vadProcessParam.dataOutLength);
            }
            Log.e(TAG, "Out len " + vadProcessParam.dataOutLength + "  " + result + " " + vadProcessParam.vadType);

        }
        Log.e(TAG, "Vad process spend time: " + processSpendTime + " mills.");
        // exit releases the engine before the streams are closed. If an IOException is thrown
        // inside the loop, neither exit nor close runs.
        vadFunction.exit();
        inputIs.close();
        outputOs.close();
    }
}
