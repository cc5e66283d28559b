/*
 * The states a protocol buffer task can be in.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

enum VBPBTaskState {
    Running,
    Done,
    Canceled
}
