/*
 * Immutable Wire protobuf message with a single optional string, selection_title, under tag 1.
 * ADAPTER.decode reads tags into a Builder and builds. Tag 1 sets the title, and any other tag is
 * stored as an unknown field that encode writes back after the title, so unrecognised data
 * survives a round trip. newBuilder copies the title and unknown fields into a mutable Builder for
 * editing.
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

public final class DetailSectionUIInfo extends Message<DetailSectionUIInfo, DetailSectionUIInfo.Builder> {
    public static final ProtoAdapter<DetailSectionUIInfo> ADAPTER = new ProtoAdapter_DetailSectionUIInfo();

    /**
     * The constructor does not apply this default, so an absent title stays null.
     */
    public static final String DEFAULT_SELECTION_TITLE = "";


    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String selection_title;

    public DetailSectionUIInfo(String selection_title) {
        this(selection_title, ByteString.EMPTY);
    }

    public DetailSectionUIInfo(String selection_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.selection_title = selection_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.selection_title = selection_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionUIInfo)) return false;
        DetailSectionUIInfo o = (DetailSectionUIInfo) other;
        // Unknown fields are compared first, then the title with a null-tolerant check. Two
        // messages with null titles are therefore equal when their unknown bytes match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(selection_title, o.selection_title);
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, with 0 meaning not yet computed. With a null title
        // the result is simply the unknown-field hash times 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (selection_title != null ? selection_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a set title is printed. With a null title the builder stays empty before it is
        // handed to the helper with the class-name prefix and closing brace.
        if (selection_title != null) builder.append(", selection_title=").append(selection_title);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionUIInfo{", '}');
    }

    public static final class Builder extends Message.Builder<DetailSectionUIInfo, Builder> {
        public String selection_title;

        public Builder() {
        }

        public Builder selection_title(String selection_title) {
            this.selection_title = selection_title;
            return this;
        }

        @Override
        public DetailSectionUIInfo build() {
            return new DetailSectionUIInfo(selection_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionUIInfo extends ProtoAdapter<DetailSectionUIInfo> {
        ProtoAdapter_DetailSectionUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionUIInfo.class);
        }

        @Override
        public int encodedSize(DetailSectionUIInfo value) {
            // A null title adds zero bytes here and is skipped by encode too. The two must agree,
            // or the length written ahead of this message when it is nested would be wrong.
            return (value.selection_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.selection_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionUIInfo value) throws IOException {
            if (value.selection_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selection_title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailSectionUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of the bounds opened by
            // beginMessage. A repeated tag 1 leaves the last title read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.selection_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The peeked wire type picks a raw adapter to read an unknown value, which
                        // is kept on the builder and later becomes unknownFields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionUIInfo redact(DetailSectionUIInfo value) {
            // Redaction drops only unknown fields; the title is kept because it is not marked
            // redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
