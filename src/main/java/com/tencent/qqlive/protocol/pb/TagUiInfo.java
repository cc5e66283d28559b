/*
 * Wraps a single optional text string, field tag 1, as an immutable Wire protobuf message, with a
 * Builder for construction and copying and a private adapter that sizes, writes, reads and redacts
 * it. The adapter keeps unrecognised tags as unknown-field bytes so they survive a
 * decode-then-encode round trip.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TagUiInfo extends Message<TagUiInfo, TagUiInfo.Builder> {
    public static final ProtoAdapter<TagUiInfo> ADAPTER = new TagUiInfoAdapter();

    /**
     * Not applied anywhere: a missing tag_text stays null rather than becoming this value.
     */
    public static final String DEFAULT_TAG_TEXT = "";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String tag_text;

    public TagUiInfo(String tag_text) {
        this(tag_text, ByteString.EMPTY);
    }

    /**
     * tag_text may be null, in which case nothing is written for tag 1.
     */
    public TagUiInfo(String tag_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_text = tag_text;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_text = this.tag_text;
        // Carries unknown fields over so that rebuilding the message gives an equal copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<TagUiInfo, Builder> {
        public String tag_text;

        public Builder tag_text(String tag_text) {
            this.tag_text = tag_text;
            return this;
        }

        @Override
        public TagUiInfo build() {
            return new TagUiInfo(this.tag_text, super.buildUnknownFields());
        }
    }

    private static final class TagUiInfoAdapter extends ProtoAdapter<TagUiInfo> {
        TagUiInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TagUiInfo.class);
        }

        public int encodedSize(TagUiInfo value) {
            // Example: tag_text "hi" gives one key byte, one length byte and two payload bytes, 4
            // in total, plus the unknown-field bytes; this must match what encode writes.
            return (value.tag_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_text) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TagUiInfo value) throws IOException {
            if (value.tag_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_text);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1; if tag 1 appears more than once, the last value wins.
         */
        public TagUiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.tag_text(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // The wire type of an unrecognised tag tells how to read its value so
                            // it can be kept as an unknown field.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * tag_text is kept as is; only the unknown fields are removed.
         */
        public TagUiInfo redact(TagUiInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TagUiInfo)) {
            return false;
        }
        TagUiInfo o = (TagUiInfo) other;
        // Unknown bytes take part in equality as well as tag_text.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.tag_text, o.tag_text)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Cached in the inherited hashCode field; a computed value of 0 is not distinguishable
        // from "not yet computed" and is recalculated each time.
        result = (unknownFields().hashCode() * 37) + (this.tag_text != null ? this.tag_text.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.tag_text != null) {
            builder.append(", tag_text=");
            builder.append(this.tag_text);
        }
        // With tag_text null the buffer is empty and the output is "TagUiInfo{}"; otherwise the
        // leading ", " is replaced by the prefix.
        StringBuilder replace = builder.replace(0, 2, "TagUiInfo{");
        replace.append('}');
        return replace.toString();
    }
}
