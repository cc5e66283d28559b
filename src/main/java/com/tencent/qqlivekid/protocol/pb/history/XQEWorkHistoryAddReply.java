/*
 * Represents an empty protobuf reply to the work-history add call, with no declared fields.
 * Decoding keeps whatever fields arrive as unknown bytes, encoding writes those bytes back, and
 * redaction discards them.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQEWorkHistoryAddReply extends Message<XQEWorkHistoryAddReply, XQEWorkHistoryAddReply.Builder> {
    public static final ProtoAdapter<XQEWorkHistoryAddReply> ADAPTER = new ProtoAdapter_XQEWorkHistoryAddReply();
    private static final long serialVersionUID = 0;

    public XQEWorkHistoryAddReply() {
        // The no-argument form produces a reply with no content, which encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public XQEWorkHistoryAddReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this reply's unknown bytes, so building it again produces an
        // identical encoding.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override 
    public boolean equals(Object other) {
        return other instanceof XQEWorkHistoryAddReply;
    }

    @Override 
    public int hashCode() {
        // Only the unknown-field bytes feed the hash, because the type declares nothing else.
        return unknownFields().hashCode();
    }

    @Override 
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended before this point, so the output is always
        // "XQEWorkHistoryAddReply{}".
        StringBuilder replace = builder.replace(0, 2, "XQEWorkHistoryAddReply{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<XQEWorkHistoryAddReply, Builder> {
        @Override 
        public XQEWorkHistoryAddReply build() {
            return new XQEWorkHistoryAddReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEWorkHistoryAddReply extends ProtoAdapter<XQEWorkHistoryAddReply> {
        ProtoAdapter_XQEWorkHistoryAddReply() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEWorkHistoryAddReply.class);
        }

        @Override
        public int encodedSize(XQEWorkHistoryAddReply value) {
            // The size equals the number of preserved unknown bytes, since no known field
            // contributes anything.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEWorkHistoryAddReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEWorkHistoryAddReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // Reading ends when the reader reports tag -1; the builder then holds every field
                // it has seen.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // Each incoming field is read with the raw adapter for its wire encoding and kept
                // as an unknown field.
                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public XQEWorkHistoryAddReply redact(XQEWorkHistoryAddReply value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes everything, so a redacted reply is always empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
