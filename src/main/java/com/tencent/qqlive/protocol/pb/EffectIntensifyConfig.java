/*
 * Defines an immutable protobuf message with two optional fields, a boolean at tag 1 and a float
 * at tag 2, plus a Builder and a Wire ProtoAdapter that convert it to and from the wire format.
 * Decoding walks the tags into a Builder and then calls build(). Encoding and sizing read the
 * message's fields directly and skip null fields. Bytes for unrecognised tags are kept as unknown
 * fields: they are written back on encode and counted in size, equality and hash, and only redact
 * drops them.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class EffectIntensifyConfig extends Message<EffectIntensifyConfig, EffectIntensifyConfig.Builder> {
    public static final ProtoAdapter<EffectIntensifyConfig> ADAPTER;
    /**
     * Defaults for the two fields; decode and the constructors leave absent fields null rather
     * than substituting these values.
     */
    public static final Boolean DEFAULT_ENABLE_INTENSITY;
    public static final Float DEFAULT_INTENSITY_PROGRESS;
    private static final long serialVersionUID = 0;

    /**
     * Tag numbers here must match the ones used in the adapter's encode, decode and size code.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean enable_intensity;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float intensity_progress;

    public static final class Builder extends com.squareup.wire.Message.Builder<EffectIntensifyConfig, Builder> {
        public Boolean enable_intensity;
        public Float intensity_progress;

        public Builder enable_intensity(Boolean enable_intensity) {
            this.enable_intensity = enable_intensity;
            return this;
        }

        public Builder intensity_progress(Float intensity_progress) {
            this.intensity_progress = intensity_progress;
            return this;
        }

        /**
         * Carries over any unknown fields gathered with addUnknownField during decode, so they
         * survive a decode and re-encode round trip.
         */
        public EffectIntensifyConfig build() {
            return new EffectIntensifyConfig(this.enable_intensity, this.intensity_progress, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EffectIntensifyConfig extends ProtoAdapter<EffectIntensifyConfig> {
        ProtoAdapter_EffectIntensifyConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, EffectIntensifyConfig.class);
        }

        public int encodedSize(EffectIntensifyConfig value) {
            int intensityProgressSize = 0;
            // Each non-null field costs its key plus its value: true at tag 1 is 1 key byte and 1
            // varint byte, and a float at tag 2 is 1 key byte and 4 fixed bytes, so both set with
            // no unknown fields gives 7.
            int enableIntensitySize = value.enable_intensity != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_intensity) : 0;
            if (value.intensity_progress != null) {
                intensityProgressSize = ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.intensity_progress);
            }
            return (enableIntensitySize + intensityProgressSize) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, EffectIntensifyConfig value) throws IOException {
            if (value.enable_intensity != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_intensity);
            }
            if (value.intensity_progress != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.intensity_progress);
            }
            // Unknown fields are appended after the known ones as raw bytes, matching the size
            // that encodedSize adds for them.
            writer.writeBytes(value.unknownFields());
        }

        public EffectIntensifyConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 signals the end of this message's bytes; endMessage must receive the
                // token from beginMessage before the built message is returned.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.enable_intensity(ProtoAdapter.BOOL.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.intensity_progress(ProtoAdapter.FLOAT.decode(reader));
                }
            }
        }

        /**
         * Keeps both declared fields and strips only the unknown fields.
         */
        public EffectIntensifyConfig redact(EffectIntensifyConfig value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_EffectIntensifyConfig();
        DEFAULT_ENABLE_INTENSITY = Boolean.valueOf(false);
        DEFAULT_INTENSITY_PROGRESS = Float.valueOf(0.0f);
    }

    public EffectIntensifyConfig(Boolean enable_intensity, Float intensity_progress) {
        this(enable_intensity, intensity_progress, ByteString.EMPTY);
    }

    public EffectIntensifyConfig(Boolean enable_intensity, Float intensity_progress, ByteString byteString) {
        super(ADAPTER, byteString);
        this.enable_intensity = enable_intensity;
        this.intensity_progress = intensity_progress;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_intensity = this.enable_intensity;
        builder.intensity_progress = this.intensity_progress;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EffectIntensifyConfig)) {
            return false;
        }
        EffectIntensifyConfig o = (EffectIntensifyConfig) other;
        // Both sides' unknown bytes and each field must match; Internal.equals treats two nulls as
        // equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.enable_intensity, o.enable_intensity) && Internal.equals(this.intensity_progress, o.intensity_progress)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int intensityProgressHash;
        // Combines as (unknown*37 + enable)*37 + progress, using 0 for null fields; for example,
        // unknown hash 1, enable hash 5 and a null progress give (37+5)*37 = 1554.
        result = ((unknownFields().hashCode() * 37) + (this.enable_intensity != null ? this.enable_intensity.hashCode() : 0)) * 37;
        if (this.intensity_progress != null) {
            intensityProgressHash = this.intensity_progress.hashCode();
        } else {
            intensityProgressHash = 0;
        }
        result += intensityProgressHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed by a comma and a space, and the result
        // is passed to LogStringUtil with offsets 0 and 2, the class-name prefix and the closing
        // brace.
        if (this.enable_intensity != null) {
            builder.append(", enable_intensity=");
            builder.append(this.enable_intensity);
        }
        if (this.intensity_progress != null) {
            builder.append(", intensity_progress=");
            builder.append(this.intensity_progress);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "EffectIntensifyConfig{", '}');
    }
}
