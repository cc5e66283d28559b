/*
 * Immutable Wire protobuf message carrying ad parameters for a video board: a channel id string, a
 * page string and an integer style. Instances come from the constructors, from Builder.build(), or
 * from the adapter's decode, which fills a Builder tag by tag. encode and encodedSize emit tags 1
 * to 3 in order, skipping nulls, then the preserved unknown bytes. Unknown tags read during decode
 * are carried in unknownFields and take part in equality, hashing and re-encoding.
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

public final class VideoBoardAdConfig extends Message<VideoBoardAdConfig, VideoBoardAdConfig.Builder> {
    /**
     * Codec named by VideoBoard's tag 3 annotation and passed to the Message base class by every
     * constructor.
     */
    public static final ProtoAdapter<VideoBoardAdConfig> ADAPTER = new ProtoAdapter_VideoBoardAdConfig();

    /**
     * Default style is 0; decode doesn't apply it, so a missing tag 3 leaves style null rather
     * than 0.
     */
    public static final Integer DEFAULT_STYLE = 0;

    private static final long serialVersionUID = 0L;

    /**
     * The empty-string defaults are likewise not applied by decode; a missing tag 1 or 2 leaves
     * the field null.
     */
    public static final String DEFAULT_CHANNEL_ID = "";

    public static final String DEFAULT_PAGE = "";

    /**
     * Tag 1, a UTF-8 string on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page;

    /**
     * Tag 3, an int32; by protobuf's int32 rules a negative style is encoded as a ten-byte varint.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer style;

    /**
     * No unknown fields when built directly in code.
     */
    public VideoBoardAdConfig(String channel_id, String page, Integer style) {
        this(channel_id, page, style, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes gathered by decode or Builder.build so that encode writes them
     * out again.
     */
    public VideoBoardAdConfig(String channel_id, String page, Integer style, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
        this.page = page;
        this.style = style;
    }

    @Override
    public Builder newBuilder() {
        // The three fields and the unknown bytes go into a fresh builder, which redact relies on.
        Builder builder = new Builder();
        builder.channel_id = channel_id;
        builder.page = page;
        builder.style = style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoBoardAdConfig)) return false;
        VideoBoardAdConfig o = (VideoBoardAdConfig) other;
        // Unknown fields count toward equality, so identical known fields with different preserved
        // unknown bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(channel_id, o.channel_id)
                && Internal.equals(page, o.page)
                && Internal.equals(style, o.style);
    }

    @Override
    public int hashCode() {
        // Uses the inherited cache field; a computed hash of 0 can't be told apart from "not
        // cached" and is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result*37 plus the field hash (0 for null); e.g. with unknown hash u,
            // null channel_id and page, and style 1, the result is u*37^3 + 1.
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (style != null ? style.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each with a leading ", " separator.
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (page != null) builder.append(", page=").append(page);
        if (style != null) builder.append(", style=").append(style);
        // The 0 and 2 arguments span the leading ", "; the class-name prefix and closing brace are
        // passed to the helper.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoBoardAdConfig{", '}');
    }

    /**
     * Mutable collector filled by decode and newBuilder; fields may remain null and build() does
     * no validation.
     */
    public static final class Builder extends Message.Builder<VideoBoardAdConfig, Builder> {
        public String channel_id;

        public String page;

        public Integer style;

        public Builder() {
        }

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder style(Integer style) {
            this.style = style;
            return this;
        }

        @Override
        public VideoBoardAdConfig build() {
            // Passes along unknown bytes gathered during decode or copied in by newBuilder.
            return new VideoBoardAdConfig(channel_id, page, style, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoBoardAdConfig extends ProtoAdapter<VideoBoardAdConfig> {
        ProtoAdapter_VideoBoardAdConfig() {
            // Written as a length-delimited field when embedded in VideoBoard.
            super(FieldEncoding.LENGTH_DELIMITED, VideoBoardAdConfig.class);
        }

        @Override
        public int encodedSize(VideoBoardAdConfig value) {
            // Must equal the byte count encode produces, using the same tags and null skips plus
            // the raw unknown bytes, or the parent's length prefix will be wrong.
            return (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id) : 0)
                    + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page) : 0)
                    + (value.style != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.style) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBoardAdConfig value) throws IOException {
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
            if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page);
            if (value.style != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.style);
            // Unknown bytes go last, in the raw form captured by decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoBoardAdConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message's span; a repeated
            // tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.style(ProtoAdapter.INT32.decode(reader)); break;
                    // Tags other than 1 to 3 are decoded raw according to their wire encoding and
                    // kept, so they re-encode unchanged.
                    default: {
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
        public VideoBoardAdConfig redact(VideoBoardAdConfig value) {
            // Redaction keeps channel_id, page and style and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
