/*
 * Translates audio capture notifications into MediaRecord calls on the notifying thread. Lifecycle
 * codes 1 to 3 and 5 to 8 pass a single Boolean in param[0] to the matching handleAudioRecord*
 * method. Code 4 carries captured audio, and other codes are ignored.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.common.Observer;

class MediaRecord$InternalAudioObserver implements Observer {

    final MediaRecord mRecord;

    MediaRecord$InternalAudioObserver(MediaRecord record) {
        mRecord = record;
    }

    @Override
    public void notify(Object sub, int msg, Object... param) {
        // For lifecycle codes, param[0] must be a Boolean, or the cast throws.
        switch (msg) {
            case 1:
                mRecord.handleAudioRecordCreate((Boolean) param[0]);
                break;
            case 2:
                mRecord.handleAudioRecordOpen((Boolean) param[0]);
                break;
            case 3:
                mRecord.handleAudioRecordStart((Boolean) param[0]);
                break;
            case 5:
                mRecord.handleAudioRecordPause((Boolean) param[0]);
                break;
            case 6:
                mRecord.handleAudioRecordResume((Boolean) param[0]);
                break;
            case 7:
                mRecord.handleAudioRecordStop((Boolean) param[0]);
                break;
            case 8:
                mRecord.handleAudioRecordClose((Boolean) param[0]);
                break;
            // Code 4 reads param[1] to param[4] and skips param[0]; missing entries throw
            // ArrayIndexOutOfBoundsException.
            case 4:
                // captured audio data: data, size, samples, pts
                mRecord.onCaptureRecordData((byte[]) param[1], (Integer) param[2], (Integer) param[3], (Long) param[4]);
                break;

            default:
                break;
        }
    }
}
