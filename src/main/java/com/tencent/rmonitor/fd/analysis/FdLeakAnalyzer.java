/*
 * Runs an fd leak analysis for one process and fd. The caller's dump is fed, if it succeeded, to
 * the analyzers registered under key 1. A type 2 dump is then taken and fed to those under key 2,
 * followed by a type 4 dump (only when fd hooking is enabled) and a type 3 dump. Every dump
 * result, successful or not, goes into the list attached to the FdLeakIssueResult, which the
 * listener receives at the end. The analyzer tables are static, built once at class load and
 * shared by every call.
 */
package com.tencent.rmonitor.fd.analysis;

import com.tencent.rmonitor.fd.FdLeakConfigHelper;
import com.tencent.rmonitor.fd.analysis.analyzers.FdAppFileAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdAshmemAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdCursorRefChainAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdDeviceAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdDmaBufAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdEventFdAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdGPUAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdOtherAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdPipeAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdSocketAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdSocketRefChainAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdSystemFileIoAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.FdWindowNameAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.IFdHeapAnalyzer;
import com.tencent.rmonitor.fd.analysis.analyzers.IFdLeakAnalyzer;
import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;
import com.tencent.rmonitor.fd.dump.FdLeakDumpHelper;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fd分析引擎
 */
public class FdLeakAnalyzer {

    private static final String TAG = "RMonitor_FdLeak_Analyzer";

    /**
     * Maps a dump type to the analyzers run on it; only keys 1 and 2 are filled in.
     */
    private static final Map<Integer, IFdLeakAnalyzer[]> ANALYZERS = new HashMap<>();

    static {
        ANALYZERS.put(
                1, new IFdLeakAnalyzer[]{
                        new FdAppFileAnalyzer(), new FdOtherAnalyzer(),
                        new FdSystemFileIoAnalyzer(), new FdGPUAnalyzer(),
                        new FdAshmemAnalyzer(), new FdDeviceAnalyzer(),
                        new FdDmaBufAnalyzer(), new FdSocketAnalyzer(),
                        new FdPipeAnalyzer(),
                });
        ANALYZERS.put(
                2, new IFdLeakAnalyzer[] {
                        new FdEventFdAnalyzer(),
                });
    }

    /**
     * 堆Dump分析器数组
     */
    private final static IFdHeapAnalyzer[] HEAP_ANALYZERS = new IFdHeapAnalyzer[] {
            new FdCursorRefChainAnalyzer(),
            new FdWindowNameAnalyzer(),
            new FdSocketRefChainAnalyzer(),
    };

    /**
     * Returns null for any key other than 1 or 2; runAnalysis only asks for those two, so its
     * loops never get null.
     */
    public static IFdLeakAnalyzer[] getAnalyzers(int dumpType) {
        return ANALYZERS.get(dumpType);
    }

    public static IFdHeapAnalyzer[] getHeapAnalyzers() {
        return HEAP_ANALYZERS;
    }

    private void doAnalysis(IFdLeakAnalyzer analyzer, FdLeakIssueResult issueResult,
                            FdLeakDumpResult dumpResult) {
        // Each analyzer's output is appended, so the array order sets the order of the analysis
        // data.
        issueResult.addAnalyzeData(analyzer.analyze(dumpResult));
    }

    /**
     * threadFdDumpResult must not be null, since isSuccess is called on it without a check;
     * analyzeListener may be null and is also passed to each dump call.
     */
    public void runAnalysis(int pid, int fd, FdLeakDumpResult threadFdDumpResult,
                            IFdAnalyzeListener analyzeListener) {
        if (analyzeListener != null) {
            analyzeListener.onAnalyzeStart();
        }

        List<FdLeakDumpResult> allDumpResultList = new ArrayList<>();
        // The later dumps are added to this same list object after it is set on issueResult.
        allDumpResultList.add(threadFdDumpResult);

        FdLeakIssueResult issueResult = new FdLeakIssueResult(pid, fd);
        issueResult.setFdDumpList(allDumpResultList);

        if (threadFdDumpResult.isSuccess()) {
            IFdLeakAnalyzer[] analyzers = getAnalyzers(1);
            for (IFdLeakAnalyzer analyzer : analyzers) {
                doAnalysis(analyzer, issueResult, threadFdDumpResult);
            }
        }

        FdLeakDumpResult eventFdDumpResult = FdLeakDumpHelper.dump(2,
                analyzeListener);
        allDumpResultList.add(eventFdDumpResult);
        // A failed dump stays in the list but is not analyzed.
        if (eventFdDumpResult.isSuccess()) {
            IFdLeakAnalyzer[] eventFdAnalyzers
                    = getAnalyzers(2);
            for (IFdLeakAnalyzer analyzer : eventFdAnalyzers) {
                doAnalysis(analyzer, issueResult, eventFdDumpResult);
            }
        }

        // Extra dump only when fd hooking is enabled
        if (FdLeakConfigHelper.isFdHookEnabled()) {
            FdLeakDumpResult socketFdDumpResult = FdLeakDumpHelper.dump(
                    4,
                    analyzeListener);
            // This dump is only recorded; no analyzer runs on it here.
            allDumpResultList.add(socketFdDumpResult);
        }

        // The heap dump is only recorded; HEAP_ANALYZERS are not called in this method.
        FdLeakDumpResult heapDumpResult = FdLeakDumpHelper.dump(3, analyzeListener);
        allDumpResultList.add(heapDumpResult);

        if (analyzeListener != null) {
            // Fires only after every dump has finished, closing the bracket opened by
            // onAnalyzeStart.
            analyzeListener.onAnalyzeFinished(issueResult);
        }
    }

}
