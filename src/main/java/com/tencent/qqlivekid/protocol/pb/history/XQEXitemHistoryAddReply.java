/*
 * Defines an empty reply to an item-history add call. It has no fields of its own, so anything on
 * the wire is kept only as unknown fields. The adapter reads every tag into that unknown set and
 * writes it back unchanged, and redact empties it.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQEXitemHistoryAddReply extends Message<XQEXitemHistoryAddReply, XQEXitemHistoryAddReply.Builder> {
    public static final ProtoAdapter<XQEXitemHistoryAddReply> ADAPTER = new ProtoAdapter_XQEXitemHistoryAddReply();
    private static final long serialVersionUID = 0;

    public XQEXitemHistoryAddReply() {
        // There are no fields to set, so a reply built this way starts with no unknown bytes.
        this(ByteString.EMPTY);
    }

    public XQEXitemHistoryAddReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object other) {
        return other instanceof XQEXitemHistoryAddReply;
    }

    public int hashCode() {
        // The hash is not cached and depends only on the unknown bytes.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace only inserts the name, and the result is
        // always XQEXitemHistoryAddReply{}.
        StringBuilder replace = builder.replace(0, 2, "XQEXitemHistoryAddReply{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEXitemHistoryAddReply, Builder> {
        public XQEXitemHistoryAddReply build() {
            return new XQEXitemHistoryAddReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEXitemHistoryAddReply extends ProtoAdapter<XQEXitemHistoryAddReply> {
        ProtoAdapter_XQEXitemHistoryAddReply() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEXitemHistoryAddReply.class);
        }

        public int encodedSize(XQEXitemHistoryAddReply value) {
            // The size is just the unknown byte count, so an instance built with no bytes encodes
            // to 0 bytes.
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEXitemHistoryAddReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public XQEXitemHistoryAddReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Every tag is unknown to this message, so each one is read with its own wire
                // encoding and kept.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public XQEXitemHistoryAddReply redact(XQEXitemHistoryAddReply value) {
            Builder builder = value.newBuilder();
            // Once the unknown bytes are cleared, a redacted reply carries no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
