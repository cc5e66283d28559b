/*
 * Protobuf message type on the Wire runtime with no declared fields. An instance holds only the
 * raw bytes of fields it did not recognise. The nested adapter reads those bytes into a Builder,
 * writes them back as they were, measures them and clears them on redaction.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQEHistoryMigrateReply extends Message<XQEHistoryMigrateReply, XQEHistoryMigrateReply.Builder> {
    /**
     * One stateless codec is created at class load and handed to every instance through the
     * Message constructor.
     */
    public static final ProtoAdapter<XQEHistoryMigrateReply> ADAPTER = new ProtoAdapter_XQEHistoryMigrateReply();
    private static final long serialVersionUID = 0L;

    public XQEHistoryMigrateReply() {
        this(ByteString.EMPTY);
    }

    public XQEHistoryMigrateReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof XQEHistoryMigrateReply)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The unknown-field bytes are the only content, so the hash comes from them alone.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "XQEHistoryMigrateReply{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder lets a rebuilt reply re-encode the same
        // bytes it was decoded from.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<XQEHistoryMigrateReply, Builder> {
        @Override
        public XQEHistoryMigrateReply build() {
            return new XQEHistoryMigrateReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEHistoryMigrateReply extends ProtoAdapter<XQEHistoryMigrateReply> {
        ProtoAdapter_XQEHistoryMigrateReply() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEHistoryMigrateReply.class);
        }

        @Override
        public int encodedSize(XQEHistoryMigrateReply value) {
            // Nothing but the kept unknown bytes is written, so an empty reply has an encoded size
            // of zero.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEHistoryMigrateReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEHistoryMigrateReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes of this message are used up, which ends the
                // loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // Every tag is unknown here, so each value is read with the raw adapter for its
                // wire type and kept, not skipped.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // This must run after the loop, with the token from beginMessage, so the reader
            // returns to the bounds of the enclosing data.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public XQEHistoryMigrateReply redact(XQEHistoryMigrateReply value) {
            Builder builder = value.newBuilder();
            // With its unknown bytes dropped, every redacted reply is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
