/*
 * Translates numbered audio-capture notifications into calls on the owning recorder. Codes 1 to 3
 * and 5 to 8 report a lifecycle step, with its success flag in args[0]. Code 4 carries captured
 * data in args[1] to args[4]: a byte array, two ints and a long timestamp.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKObserver;

class TVKMediaRecord$InternalAudioObserver implements TVKObserver {
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$InternalAudioObserver(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public void notify(Object source, int what, Object... args) {
        // Arguments are cast without checks, so a missing or wrongly typed entry throws here, and
        // a null Boolean throws when it is unboxed; unknown codes are ignored.
        switch (what) {
            case 1:
                this.mediaRecord.handleAudioRecordCreate(((Boolean) args[0]).booleanValue());
                return;
            case 2:
                this.mediaRecord.handleAudioRecordOpen(((Boolean) args[0]).booleanValue());
                return;
            case 3:
                this.mediaRecord.handleAudioRecordStart(((Boolean) args[0]).booleanValue());
                return;
            case 4:
                this.mediaRecord.onCaptureRecordData((byte[]) args[1], ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Long) args[4]).longValue());
                return;
            case 5:
                this.mediaRecord.handleAudioRecordPause(((Boolean) args[0]).booleanValue());
                return;
            case 6:
                this.mediaRecord.handleAudioRecordResume(((Boolean) args[0]).booleanValue());
                return;
            case 7:
                this.mediaRecord.handleAudioRecordStop(((Boolean) args[0]).booleanValue());
                return;
            case 8:
                this.mediaRecord.handleAudioRecordClose(((Boolean) args[0]).booleanValue());
                return;
            default:
                return;
        }
    }
}
