package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;

/**
 * Takes the report of each finished protocol buffer request.
 */
public interface IVBPBReport {
    void report(VBPBReportInfo reportInfo);
}
