package com.quasaza.wasabi.media;

/**
 * Contains configuration of the content proxy that is passed to
 * {@link ContentProxy#setDataSource}.
 */
public class ContentProxy$FileParsingParameters {
    /**
     * Creates a new instance of FileParsingParameters, filling in these
     * parameters.
     * @param allowAudioOnly - if set to true, streaming files with no
     * streamable video tracks is allowed.
     */
    public ContentProxy$FileParsingParameters(boolean allowAudioOnly) {
        // Track ids stay 0 and the strict and set flags stay false until a setter is called. Check
        // isAudioTrackSet() or isVideoTrackSet() first, because an id of 0 does not show whether
        // it was set.
        this.allowAudioOnly = allowAudioOnly;
    }

    /**
     * Fills in the Audio track that should be selected for streaming and
     * marks the audio track as set.
     * @param trackId - the id of the track that should be selected for
     * audio streaming.
     * @param isStrict - whether only this exact track should be selected
     * for streaming.
     */
    public void setAudioTrack(int trackId, boolean isStrict)
    {
        // A later call overwrites the id and strictness. Once set, the flag cannot be cleared.
        this.audioTrackId = trackId;
        this.audioTrackIsStrict = isStrict;
        this.audioTrackSet = true;
    }

    /**
     * Fills in the Video track that should be selected for streaming and
     * marks the video track as set.
     * @param trackId - the id of the track that should be selected for
     * video streaming.
     * @param isStrict - whether only this exact track should be selected
     * for streaming.
     */
    public void setVideoTrack(int trackId, boolean isStrict)
    {
        // Same rules as setAudioTrack(): a later call overwrites, and the flag stays true.
        this.videoTrackId = trackId;
        this.videoTrackIsStrict = isStrict;
        this.videoTrackSet = true;
    }

    /**
     * @return audio track id that should be selected for streaming.
     */
    public int getAudioTrackId() {
        return this.audioTrackId;
    }

    /**
     * @return indicator of audio track strictness.
     */
    public boolean isAudioTrackStrict() {
        return this.audioTrackIsStrict;
    }

    /**
     * @return indicator of whether the audio track id has been specified
     * (see <code>setAudioTrack</code>)
     */
    public boolean isAudioTrackSet() {
        return this.audioTrackSet;
    }

    /**
     * @return video track id that should be selected for streaming.
     */
    public int getVideoTrackId() {
        return this.videoTrackId;
    }

    /**
     * @return indicator of video track strictness.
     */
    public boolean isVideoTrackStrict() {
        return this.videoTrackIsStrict;
    }

    /**
     * @return indicator of whether the video track id has been specified
     * (see <code>setVideoTrack</code>)
     */
    public boolean isVideoTrackSet() {
        return this.videoTrackSet;
    }

    /**
     * @return <code>true</code> if streaming file with no video
     * tracks is allowed; otherwise, <code>false</code>.
     */
    public boolean doesAllowAudioOnly() {
        return this.allowAudioOnly;
    }

    private int audioTrackId;
    private int videoTrackId;
    private boolean audioTrackIsStrict;
    private boolean videoTrackIsStrict;
    private boolean audioTrackSet;
    private boolean videoTrackSet;
    private boolean allowAudioOnly;
}
