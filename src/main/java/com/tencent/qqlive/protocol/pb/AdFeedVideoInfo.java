/*
 * Immutable Wire protobuf message holding one optional string, vid, at tag 1, plus any
 * unrecognized fields kept for re-encoding. Changes go through newBuilder(), which copies vid and
 * the unknown bytes into a mutable Builder whose build() makes a new instance. The nested adapter
 * sizes and writes tag 1 only when vid is non-null, reads tag 1 back into the builder, and keeps
 * every other tag as an unknown field.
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

public final class AdFeedVideoInfo extends Message<AdFeedVideoInfo, AdFeedVideoInfo.Builder> {
    public static final ProtoAdapter<AdFeedVideoInfo> ADAPTER = new ProtoAdapter_AdFeedVideoInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor never substitutes this default; a vid absent from the input stays null and
     * is omitted on encode.
     */
    public static final String DEFAULT_VID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    public AdFeedVideoInfo(String vid) {
        this(vid, ByteString.EMPTY);
    }

    public AdFeedVideoInfo(String vid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedVideoInfo)) return false;
        AdFeedVideoInfo o = (AdFeedVideoInfo) other;
        // Internal.equals treats two null values as equal, so two instances without vid compare
        // equal when their unknown bytes match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vid, o.vid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Mixes with multiplier 37; a null vid adds 0, so the hash is then the unknown-field
            // hash times 37.
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; with vid null the builder is empty
        // and only the prefix and brace remain.
        if (vid != null) builder.append(", vid=").append(vid);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedVideoInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AdFeedVideoInfo, Builder> {
        public String vid;

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public AdFeedVideoInfo build() {
            return new AdFeedVideoInfo(vid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedVideoInfo extends ProtoAdapter<AdFeedVideoInfo> {
        ProtoAdapter_AdFeedVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoInfo.class);
        }

        @Override
        public int encodedSize(AdFeedVideoInfo value) {
            // Example: vid "abc" costs one key byte for tag 1, one length byte and three UTF-8
            // bytes, 5 bytes in all, plus the unknown bytes.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoInfo value) throws IOException {
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            // Unknown fields are written after the known one, so re-encoding can reorder them
            // relative to the original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value, so the last vid on the wire
                    // wins.
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage so the reader returns to the
            // enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedVideoInfo redact(AdFeedVideoInfo value) {
            Builder builder = value.newBuilder();
            // Redaction strips only unknown fields; vid is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
