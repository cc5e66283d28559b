package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A local HTTP proxy through which media files are streamed.
 */
public class ContentProxy
{
    /**
     * Value used as an argument to start() if the application is willing
     * the content proxy to select the port.
     */
    static public final int DEFAULT_PORT = 0;

    /**
     * Single shared instance, created on first getInstance() call under the class lock.
     */
    private static ContentProxy theProxy;

    /**
     * Set only from the native result of setDataSource(); 0 until then, and put into every URL
     * built.
     */
    private int authToken;
    /**
     * The port the native proxy reports it is listening on, which may differ from the one
     * requested; DEFAULT_PORT until start() succeeds.
     */
    private int port;

    private ContentProxy() {
        authToken = 0;
        port = DEFAULT_PORT;
    }

    synchronized static public ContentProxy getInstance() {
        if (theProxy == null) {
            theProxy = new ContentProxy();
        }

        return theProxy;
    }

    /**
     * Starts the proxy. It will start listening for incoming connections;
     * the media to stream is chosen by {@link #setDataSource}.
     * @param port - the port number on which the proxy will listen for
     * incoming connections. If the value is DEFAULT_PORT, the proxy will
     * select the port itself.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public void start(int port) throws ErrorCodeException {
        // One-element array used as an out parameter that the native call fills in.
        int[] nativePort = new int[1];
        int r = com.quasaza.wasabi.media.jni.ContentProxy.start(port, nativePort);
        // Checked before reading nativePort, so a failed start leaves the stored port unchanged.
        ErrorCodeException.checkResult(r);
        this.port = nativePort[0];
    }

    /**
     * Starts the proxy on a port selected by the proxy.
     * It will start listening for incoming connections;
     * the media to stream is chosen by {@link #setDataSource}.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public void start() throws ErrorCodeException {
        start(DEFAULT_PORT);
    }

    synchronized private String urlForFile(String filePath) {
        String encoded;
        try {
            encoded = URLEncoder.encode(filePath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected; it yields a
            // null URL.
            encoded = null;
        }

        if (encoded == null)
            return null;

        // Loopback host, so the URL only works on the same device.
        String url = "http://127.0.0.1:" + port + "/mm" + encoded + "?authToken="
                + authToken;
        return url;
    }

    /**
     * Emulates streaming of a specified file over HTTP.
     * See {@link FileParsingParameters#setAudioTrack(int, boolean)} and
     * {@link FileParsingParameters#FileParsingParameters(boolean)}
     * for the parsing parameters.
     * @param filename - the name of the file emulate streaming for.
     * @param allowAudioOnly - if set to true, streaming files with no
     * streamable video tracks is allowed.
     * @return full HTTP URL at which the file can be accessed.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public String setDataSource(String filename, boolean allowAudioOnly)
        throws ErrorCodeException {
        if (filename == null)
            throw new NullPointerException("filename parameter cannot be null");

        return setDataSource(filename, new FileParsingParameters(allowAudioOnly));
    }

    /**
     * Emulates streaming of a specified file over HTTP.
     * See {@link FileParsingParameters#setAudioTrack(int, boolean)} and
     * {@link FileParsingParameters#FileParsingParameters(boolean)}
     * for the parsing parameters.
     * @param filename - the name of the file emulate streaming for.
     * @param parameters - additional streaming configuration.
     * Pass <code>null</code> to use parameters that do not allow audio-only files.
     * @return full HTTP URL at which the file can be accessed.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public String setDataSource(String filename,
                    FileParsingParameters parameters) throws ErrorCodeException {
        if (filename == null)
            throw new NullPointerException("filename parameter cannot be null");

        // A null value means audio-only files are rejected.
        if (parameters == null) {
            parameters = new FileParsingParameters(false);
        }

        int[] nativeAuth = new int[1];
        String[] fileName = new String[1];
        int r = com.quasaza.wasabi.media.jni.ContentProxy.setCurrentMedia(filename, parameters, nativeAuth, fileName);
        // On error no URL is returned and the previous authToken is kept.
        ErrorCodeException.checkResult(r);
        // Must be stored before urlForFile() reads it. The URL uses the name returned by the
        // native side, not the filename argument.
        authToken = nativeAuth[0];
        return urlForFile(fileName[0]);
    }

    /**
     * Checks liveness of the proxy.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public void ping() throws ErrorCodeException {
        int r = com.quasaza.wasabi.media.jni.ContentProxy.ping();
        ErrorCodeException.checkResult(r);
    }

    /**
     * Stops the content proxy.
     * @throws ErrorCodeException if the native call reports an error.
     */
    synchronized public void stop() throws ErrorCodeException {
        // Does not reset port or authToken; start() and setDataSource() set them again.
        int r = com.quasaza.wasabi.media.jni.ContentProxy.stop();
        ErrorCodeException.checkResult(r);
    }

/**
 * Contains configuration of the content proxy that is passed to
 * {@link ContentProxy#setDataSource}.
 */
public static class FileParsingParameters {
    /**
     * Creates a new instance of FileParsingParameters, filling in these
     * parameters.
     * @param allowAudioOnly - if set to true, streaming files with no
     * streamable video tracks is allowed.
     */
    public FileParsingParameters(boolean allowAudioOnly) {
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
}
