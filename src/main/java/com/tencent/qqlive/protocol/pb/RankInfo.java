/*
 * Carries a rank label and its color as two optional strings in an immutable Wire protobuf
 * message. The private adapter decodes tags 1 and 2 into the Builder and builds the message, and
 * it encodes the message back in tag order followed by retained unknown fields. The Builder is the
 * only mutable path: newBuilder copies a message into it and build() produces a fresh instance. A
 * null field stands for an absent field and is skipped when encoding, hashing (it adds 0) and
 * printing.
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

public final class RankInfo extends Message<RankInfo, RankInfo.Builder> {
    /**
     * The codec shared by every instance. Each constructor passes it to Message, and all wire I/O
     * for this type goes through it.
     */
    public static final ProtoAdapter<RankInfo> ADAPTER = new ProtoAdapter_RankInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_RANK_TEXT = "";

    public static final String DEFAULT_RANK_TEXT_COLOR = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_text;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_text_color;

    /**
     * Arguments are rank_text then rank_text_color, matching tags 1 and 2. Both are Strings, so
     * reversed arguments compile without error.
     */
    public RankInfo(String rank_text, String rank_text_color) {
        this(rank_text, rank_text_color, ByteString.EMPTY);
    }

    public RankInfo(String rank_text, String rank_text_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rank_text = rank_text;
        this.rank_text_color = rank_text_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rank_text = rank_text;
        builder.rank_text_color = rank_text_color;
        // Carrying unknown fields into the builder keeps tags this class does not model when a
        // copy is edited and rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankInfo)) return false;
        RankInfo o = (RankInfo) other;
        // Retained unknown bytes are compared as well, so two messages with the same text and
        // color can still be unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(rank_text, o.rank_text)
                && Internal.equals(rank_text_color, o.rank_text_color);
    }

    @Override
    public int hashCode() {
        // Cached in the hashCode field inherited from Message, where 0 means not yet computed.
        // Example with both fields null: the result is unknownFields().hashCode() * 37 * 37. A
        // hash that comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (rank_text != null ? rank_text.hashCode() : 0);
            result = result * 37 + (rank_text_color != null ? rank_text_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part begins with ", ". Positions 0 and 2 passed below cover the first part's
        // separator, together with the class prefix and the closing brace.
        if (rank_text != null) builder.append(", rank_text=").append(rank_text);
        if (rank_text_color != null) builder.append(", rank_text_color=").append(rank_text_color);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RankInfo{", '}');
    }

    public static final class Builder extends Message.Builder<RankInfo, Builder> {
        public String rank_text;

        public String rank_text_color;

        public Builder() {
        }

        public Builder rank_text(String rank_text) {
            this.rank_text = rank_text;
            return this;
        }

        public Builder rank_text_color(String rank_text_color) {
            this.rank_text_color = rank_text_color;
            return this;
        }

        @Override
        public RankInfo build() {
            // Unset fields remain null instead of the DEFAULT_ strings, so they are left out of
            // the encoded bytes.
            return new RankInfo(rank_text, rank_text_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RankInfo extends ProtoAdapter<RankInfo> {
        ProtoAdapter_RankInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RankInfo.class);
        }

        @Override
        public int encodedSize(RankInfo value) {
            // Must match encode exactly: the same null checks plus the unknown-field length.
            // Example: rank_text "No.1" costs 1 key byte, 1 length byte and 4 content bytes, which
            // is 6. With the color null and no unknown fields, the total is 6.
            return (value.rank_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_text) : 0)
                    + (value.rank_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.rank_text_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankInfo value) throws IOException {
            if (value.rank_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_text);
            if (value.rank_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rank_text_color);
            // Unknown bytes are written after both known fields, whatever their original order in
            // the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message's bounds. A tag
            // seen twice keeps its last value because the setter simply overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.rank_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.rank_text_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are consumed with the raw adapter for their wire
                        // encoding and stored, so encode can emit them again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage; the reader uses the token to leave this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RankInfo redact(RankInfo value) {
            // Only unknown fields are cleared. Both strings are kept, because neither is marked
            // redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
