/*
 * Values move from the Builder's fields into the private constructor's final fields. Across
 * processes they go through writeToParcel and the Parcel constructor, which must handle the twelve
 * values in the same order, with each boolean carried as an int of 1 or 0. The Builder copy
 * constructor lets a caller change a few settings of an existing config. Values with no Builder
 * setter (the far-field source and channel, onlyAsr, vadEndWaitDuration and videoMode) come only
 * from the defaults or from the copied config.
 */
package com.lanvenex.aiagent.core;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a voice recognizer: which recognizer (0 near field, 1 far field, 2 combined), where
 * its audio comes from (record mode 0 records itself, 1 takes written data), the audio source and
 * channel config of the near and far microphones, and the voice activity detection. Immutable;
 * made with {@link Builder}, and passed between processes as a Parcelable.
 */
public class RecognizerConfig implements Parcelable {

    private final int recognizer;
    private final int recordMode;
    private final int typeOfCombined;
    private final int audioSource;
    private final int audioChannel;
    private final int audioSourceOfFar;
    private final int audioChannelOfFar;
    private final boolean onlyAsr;
    private final boolean usingVad;
    private final int vadTimeout;
    private final int vadEndWaitDuration;
    private final int videoMode;

    private RecognizerConfig(Builder builder) {
        recognizer = builder.recognizer;
        recordMode = builder.recordMode;
        typeOfCombined = builder.typeOfCombined;
        audioSource = builder.audioSource;
        audioChannel = builder.audioChannel;
        audioSourceOfFar = builder.audioSourceOfFar;
        audioChannelOfFar = builder.audioChannelOfFar;
        onlyAsr = builder.onlyAsr;
        usingVad = builder.usingVad;
        vadTimeout = builder.vadTimeout;
        vadEndWaitDuration = builder.vadEndWaitDuration;
        videoMode = builder.videoMode;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field means changing
     * both places; otherwise every later value lands in the wrong field.
     */
    protected RecognizerConfig(Parcel in) {
        recognizer = in.readInt();
        recordMode = in.readInt();
        typeOfCombined = in.readInt();
        audioSource = in.readInt();
        audioChannel = in.readInt();
        audioSourceOfFar = in.readInt();
        audioChannelOfFar = in.readInt();
        // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes for
        // booleans.
        onlyAsr = in.readInt() != 0;
        usingVad = in.readInt() != 0;
        vadTimeout = in.readInt();
        vadEndWaitDuration = in.readInt();
        videoMode = in.readInt();
    }

    /**
     * Parcelable requires this static field: the framework uses it to rebuild a config from a
     * parcel and to make typed arrays.
     */
    public static final Creator<RecognizerConfig> CREATOR = new Creator<RecognizerConfig>() {
        @Override
        public RecognizerConfig createFromParcel(Parcel in) {
            return new RecognizerConfig(in);
        }

        @Override
        public RecognizerConfig[] newArray(int size) {
            return new RecognizerConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the Parcel constructor reads back.
        dest.writeInt(recognizer);
        dest.writeInt(recordMode);
        dest.writeInt(typeOfCombined);
        dest.writeInt(audioSource);
        dest.writeInt(audioChannel);
        dest.writeInt(audioSourceOfFar);
        dest.writeInt(audioChannelOfFar);
        dest.writeInt(onlyAsr ? 1 : 0);
        dest.writeInt(usingVad ? 1 : 0);
        dest.writeInt(vadTimeout);
        dest.writeInt(vadEndWaitDuration);
        dest.writeInt(videoMode);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }

    public int getRecognizer() {
        return recognizer;
    }

    public int getRecordMode() {
        return recordMode;
    }

    /** For the combined recognizer: 1 when started by the keyword, 0 by the remote key. */
    public int getTypeOfCombined() {
        return typeOfCombined;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioSourceOfFar() {
        return audioSourceOfFar;
    }

    public int getAudioChannelOfFar() {
        return audioChannelOfFar;
    }

    public boolean isOnlyAsr() {
        return onlyAsr;
    }

    public boolean isUsingVad() {
        return usingVad;
    }

    /** Milliseconds of silence after which VAD ends the speech. */
    public int getVadTimeout() {
        return vadTimeout;
    }

    /** Milliseconds to wait after the end of speech; 0 or less for the engine's default. */
    public int getVadEndWaitDuration() {
        return vadEndWaitDuration;
    }

    public int getVideoMode() {
        return videoMode;
    }

    @Override
    public String toString() {
        return "RecognizerConfig{recognizer=" + recognizer + ", recordMode=" + recordMode
                + ", typeOfCombined=" + typeOfCombined + ", audioSource=" + audioSource
                + ", audioChannel=" + audioChannel + ", audioSourceOfFar=" + audioSourceOfFar
                + ", audioChannelOfFar=" + audioChannelOfFar + ", onlyAsr=" + onlyAsr
                + ", usingVad=" + usingVad + ", vadTimeout=" + vadTimeout
                + ", vadEndWaitDuration=" + vadEndWaitDuration + ", videoMode=" + videoMode + "}";
    }

    public static class Builder {
        /**
         * Defaults give recognizer 0 and record mode 0, the microphone source with a mono channel
         * for both near and far, VAD on with a 5000 ms silence timeout, and an end wait of 0,
         * which means the engine's default.
         */
        private int recognizer = 0;
        private int recordMode = 0;
        private int typeOfCombined = 0;
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int audioChannel = AudioFormat.CHANNEL_IN_MONO;
        private int audioSourceOfFar = MediaRecorder.AudioSource.MIC;
        private int audioChannelOfFar = AudioFormat.CHANNEL_IN_MONO;
        private boolean onlyAsr = false;
        private boolean usingVad = true;
        private int vadTimeout = 5000;
        private int vadEndWaitDuration = 0;
        private int videoMode = 0;

        public Builder() {
        }

        /** Starts from the values of config. */
        public Builder(RecognizerConfig config) {
            // A null config keeps every default, so new Builder(null) builds the same config as
            // new Builder().
            if (config != null) {
                recognizer = config.recognizer;
                recordMode = config.recordMode;
                typeOfCombined = config.typeOfCombined;
                audioSource = config.audioSource;
                audioChannel = config.audioChannel;
                audioSourceOfFar = config.audioSourceOfFar;
                audioChannelOfFar = config.audioChannelOfFar;
                onlyAsr = config.onlyAsr;
                usingVad = config.usingVad;
                vadTimeout = config.vadTimeout;
                vadEndWaitDuration = config.vadEndWaitDuration;
                videoMode = config.videoMode;
            }
        }

        /**
         * Each setter returns the builder so calls can chain. For example, new
         * Builder().recognizer(1).usingVad(false).create() gives recognizer 1 with VAD off and
         * every other value at its default.
         */
        public Builder recognizer(int recognizer) {
            this.recognizer = recognizer;
            return this;
        }

        public Builder recordMode(int recordMode) {
            this.recordMode = recordMode;
            return this;
        }

        public Builder typeOfCombined(int typeOfCombined) {
            this.typeOfCombined = typeOfCombined;
            return this;
        }

        public Builder audioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder audioChannel(int audioChannel) {
            this.audioChannel = audioChannel;
            return this;
        }

        public Builder usingVad(boolean usingVad) {
            this.usingVad = usingVad;
            return this;
        }

        /**
         * The value is stored as given, with no range check. usingVad(false) does not change it;
         * it is kept and still written to the parcel.
         */
        public Builder vadTimeout(int vadTimeout) {
            this.vadTimeout = vadTimeout;
            return this;
        }

        /**
         * Copies the builder's current values into a new immutable config. The builder can then be
         * changed and reused without affecting configs already created.
         */
        public RecognizerConfig create() {
            return new RecognizerConfig(this);
        }
    }
}
