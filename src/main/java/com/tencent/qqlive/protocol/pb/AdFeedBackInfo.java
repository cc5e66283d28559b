/*
 * Immutable Wire protobuf message with two optional values, a complaint-allowed flag (tag 1) and a
 * complaint URL (tag 2), plus any fields read from the wire that it does not recognize. Instances
 * come from the constructors, from Builder.build or from ADAPTER.decode, and newBuilder copies one
 * back into a mutable Builder. The nested adapter sizes, writes and reads the bytes. Equality,
 * hashing, text and encoding all treat a null field as absent.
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

public final class AdFeedBackInfo extends Message<AdFeedBackInfo, AdFeedBackInfo.Builder> {
    /**
     * Single shared codec, handed to Message by every constructor and used for all encoding and
     * decoding of this type.
     */
    public static final ProtoAdapter<AdFeedBackInfo> ADAPTER = new ProtoAdapter_AdFeedBackInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Published defaults only: the constructors never apply them, so an unset field stays null
     * rather than false or empty, and a reader must fall back to these values itself.
     */
    public static final Boolean DEFAULT_CAN_COMPLAIN = false;

    public static final String DEFAULT_COMPLAIN_URL = "";

    /**
     * 是否 允许投诉
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean can_complain;

    /**
     * 投诉链接
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String complain_url;

    /**
     * Null for either argument means the field is absent and will not be encoded.
     */
    public AdFeedBackInfo(Boolean can_complain, String complain_url) {
        this(can_complain, complain_url, ByteString.EMPTY);
    }

    public AdFeedBackInfo(Boolean can_complain, String complain_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.can_complain = can_complain;
        this.complain_url = complain_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies both values and the preserved unknown fields, so building the copy unchanged
        // gives an equal message.
        Builder builder = new Builder();
        builder.can_complain = can_complain;
        builder.complain_url = complain_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedBackInfo)) return false;
        AdFeedBackInfo o = (AdFeedBackInfo) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(can_complain, o.can_complain)
                && Internal.equals(complain_url, o.complain_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with zero meaning not yet computed, so a
        // message whose real hash is zero recomputes it on every call; each field is folded in
        // after multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (can_complain != null ? can_complain.hashCode() : 0);
            result = result * 37 + (complain_url != null ? complain_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, each present field starts with a separator, and the helper is
        // given the class prefix and closing brace to finish the text.
        if (can_complain != null) builder.append(", can_complain=").append(can_complain);
        if (complain_url != null) builder.append(", complain_url=").append(complain_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedBackInfo{", '}');
    }

    /**
     * Mutable and unsynchronized; fields are public and may be set directly or through the chained
     * setters, and build checks nothing for this type.
     */
    public static final class Builder extends Message.Builder<AdFeedBackInfo, Builder> {
        public Boolean can_complain;

        public String complain_url;

        public Builder() {
        }

        /**
         * 是否 允许投诉
         */
        public Builder can_complain(Boolean can_complain) {
            this.can_complain = can_complain;
            return this;
        }

        /**
         * 投诉链接
         */
        public Builder complain_url(String complain_url) {
            this.complain_url = complain_url;
            return this;
        }

        @Override
        public AdFeedBackInfo build() {
            // Attaches the unknown fields gathered by addUnknownField during decode or copied in
            // by newBuilder.
            return new AdFeedBackInfo(can_complain, complain_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedBackInfo extends ProtoAdapter<AdFeedBackInfo> {
        ProtoAdapter_AdFeedBackInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedBackInfo.class);
        }

        @Override
        public int encodedSize(AdFeedBackInfo value) {
            // Must count exactly what encode writes, or enclosing length prefixes go wrong; e.g.
            // can_complain true is 1 tag byte plus 1 value byte, and complain_url "abc" is 1 tag,
            // 1 length and 3 data bytes, 7 in all plus any unknown bytes.
            return (value.can_complain != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.can_complain) : 0)
                    + (value.complain_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.complain_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedBackInfo value) throws IOException {
            if (value.can_complain != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.can_complain);
            if (value.complain_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.complain_url);
            // Unrecognized fields are written back after the known ones, so a decode then encode
            // round trip keeps data this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedBackInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, whose bounds beginMessage and
            // endMessage track.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.can_complain(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.complain_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and kept
                        // rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedBackInfo redact(AdFeedBackInfo value) {
            // No field here is marked sensitive, so redaction only strips the unknown fields and
            // keeps both values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
