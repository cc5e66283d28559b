/*
 * Holds a protobuf message with a string voice_id, an int64 duration and an enum storage_policy;
 * instances are immutable, are assembled through the nested Builder and are read and written by
 * one shared adapter. Decoding fills a Builder tag by tag and builds the message at the end of the
 * input. An enum number the enum adapter cannot map, and any tag other than 1 to 3, are kept as
 * unknown fields rather than dropped. Encoding writes the non-null known fields in tag order, then
 * the kept unknown bytes, so those values survive a decode-then-encode round trip.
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

public final class ApolloVoiceData extends Message<ApolloVoiceData, ApolloVoiceData.Builder> {
    public static final ProtoAdapter<ApolloVoiceData> ADAPTER = new ProtoAdapter_ApolloVoiceData();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_VOICE_ID = "";

    /**
     * These defaults are not applied by the constructors or by build; an unset field stays null
     * and is skipped when encoding, whereas a field set explicitly to 0 or to the UNSPECIFIED
     * constant is still written.
     */
    public static final Long DEFAULT_DURATION = 0L;

    public static final ApolloVoiceDataStoragePolicy DEFAULT_STORAGE_POLICY = ApolloVoiceDataStoragePolicy.APOLLO_VOICE_DATA_STORAGE_POLICY_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String voice_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long duration;

    /**
     * Is null when tag 3 was absent, and also when its number had no matching constant; in that
     * second case the number is kept among the unknown fields.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ApolloVoiceDataStoragePolicy#ADAPTER"
    )
    public final ApolloVoiceDataStoragePolicy storage_policy;

    /**
     * Uses empty unknown fields, as for a message created locally rather than decoded.
     */
    public ApolloVoiceData(String voice_id, Long duration, ApolloVoiceDataStoragePolicy storage_policy) {
        this(voice_id, duration, storage_policy, ByteString.EMPTY);
    }

    public ApolloVoiceData(String voice_id, Long duration, ApolloVoiceDataStoragePolicy storage_policy, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.voice_id = voice_id;
        this.duration = duration;
        this.storage_policy = storage_policy;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.voice_id = voice_id;
        builder.duration = duration;
        builder.storage_policy = storage_policy;
        // Carrying the unknown fields over keeps unmapped enum numbers and unknown tags through an
        // edit-and-rebuild cycle.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApolloVoiceData)) return false;
        ApolloVoiceData o = (ApolloVoiceData) other;
        // Unknown fields count toward equality, so two messages that differ only in an unmapped
        // storage policy number are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(voice_id, o.voice_id)
                && Internal.equals(duration, o.duration)
                && Internal.equals(storage_policy, o.storage_policy);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is computed once and cached in the inherited field; 0 means not yet
            // computed, so a true hash of 0 is recomputed on every call. Each field folds in as
            // result*37 plus its hash, or 0 when null.
            result = unknownFields().hashCode();
            result = result * 37 + (voice_id != null ? voice_id.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (storage_policy != null ? storage_policy.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out of the text entirely.
        if (voice_id != null) builder.append(", voice_id=").append(voice_id);
        if (duration != null) builder.append(", duration=").append(duration);
        if (storage_policy != null) builder.append(", storage_policy=").append(storage_policy);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ApolloVoiceData{", '}');
    }

    public static final class Builder extends Message.Builder<ApolloVoiceData, Builder> {
        public String voice_id;

        public Long duration;

        public ApolloVoiceDataStoragePolicy storage_policy;

        /**
         * 语音ID
         */
        public Builder voice_id(String voice_id) {
            this.voice_id = voice_id;
            return this;
        }

        /**
         * 语音时长
         */
        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 语音存储策略
         */
        public Builder storage_policy(ApolloVoiceDataStoragePolicy storage_policy) {
            this.storage_policy = storage_policy;
            return this;
        }

        @Override
        public ApolloVoiceData build() {
            // Attaches the unknown fields gathered by addUnknownField during decoding or copied in
            // by newBuilder.
            return new ApolloVoiceData(voice_id, duration, storage_policy, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ApolloVoiceData extends ProtoAdapter<ApolloVoiceData> {
        ProtoAdapter_ApolloVoiceData() {
            super(FieldEncoding.LENGTH_DELIMITED, ApolloVoiceData.class);
        }

        @Override
        public int encodedSize(ApolloVoiceData value) {
            // Only non-null fields count; for example, a duration of 300 needs 1 tag byte plus a
            // 2-byte varint, 3 bytes in all. A negative int64 takes the full 10-byte varint.
            return (value.voice_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.voice_id) : 0)
                    + (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.duration) : 0)
                    + (value.storage_policy != null ? ApolloVoiceDataStoragePolicy.ADAPTER.encodedSizeWithTag(3, value.storage_policy) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ApolloVoiceData value) throws IOException {
            if (value.voice_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voice_id);
            if (value.duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration);
            // Unknown fields, including an unmapped enum number, are written after the known
            // fields, not at their original position.
            if (value.storage_policy != null) ApolloVoiceDataStoragePolicy.ADAPTER.encodeWithTag(writer, 3, value.storage_policy);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ApolloVoiceData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A later occurrence of the same tag overwrites the earlier value, because each case
            // simply calls the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.voice_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
                    // The enum adapter throws for a number it has no constant for; catching it
                    // keeps that number as a varint unknown field under tag 3 and leaves
                    // storage_policy as it was, null unless an earlier tag 3 had set it.
                    case 3: {
                        try {
                            builder.storage_policy(ApolloVoiceDataStoragePolicy.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Every other tag is decoded with the raw adapter for its wire type and
                        // stored, so it can be encoded again unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage with the same token, which marks where
            // this message ends in the input.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ApolloVoiceData redact(ApolloVoiceData value) {
            // Only the unknown fields are removed, and with them any unmapped storage policy
            // number; voice_id, duration and storage_policy are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
