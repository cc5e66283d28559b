package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKObserver;

/**
 * Translates audio capture events into recorder calls. Events 1–3 and 5–8 expect a Boolean in
 * args[0]. Event 4 expects a byte[], two Integers and a Long in args[1] to args[4] and ignores
 * args[0]. A differently shaped args array throws. Unknown codes are ignored.
 */
class TVKMediaRecord$InternalAudioObserver implements TVKObserver {
    final TVKMediaRecord this$0;

    TVKMediaRecord$InternalAudioObserver(TVKMediaRecord tVKMediaRecord) {
        this.this$0 = tVKMediaRecord;
    }

    @Override
    public void notify(Object source, int what, Object... args) {
        switch (what) {
            case 1:
                this.this$0.handleAudioRecordCreate(((Boolean) args[0]).booleanValue());
                return;
            case 2:
                this.this$0.handleAudioRecordOpen(((Boolean) args[0]).booleanValue());
                return;
            case 3:
                this.this$0.handleAudioRecordStart(((Boolean) args[0]).booleanValue());
                return;
            case 4:
                this.this$0.onCaptureRecordData((byte[]) args[1], ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Long) args[4]).longValue());
                return;
            case 5:
                this.this$0.handleAudioRecordPause(((Boolean) args[0]).booleanValue());
                return;
            case 6:
                this.this$0.handleAudioRecordResume(((Boolean) args[0]).booleanValue());
                return;
            case 7:
                this.this$0.handleAudioRecordStop(((Boolean) args[0]).booleanValue());
                return;
            case 8:
                this.this$0.handleAudioRecordClose(((Boolean) args[0]).booleanValue());
                return;
            default:
                return;
        }
    }
}
