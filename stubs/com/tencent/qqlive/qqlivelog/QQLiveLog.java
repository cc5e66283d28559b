// Stand-in for the video platform's log SDK (com.tencent.qqlive.qqlivelog), which can't be had: the
// same logger as com.tencent.qqlive.log.QQLiveLog (lines go to the file logger).
package com.tencent.qqlive.qqlivelog;

/**
 * The app's log under the name the older screens use.
 */
public class QQLiveLog extends com.tencent.qqlive.log.QQLiveLog {
}
