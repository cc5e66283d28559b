/*
 * Protobuf reply type on the Wire runtime that carries no declared fields, only the unrecognised
 * bytes it was decoded from. The nested adapter collects every tagged value into the Builder's
 * unknown fields and writes them back unchanged. newBuilder and build move those bytes between
 * message and builder.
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

/**
 * trpc.qqlivekid.xqe_history_write.HistoryWriteServ的XQEKnowledgeCardHistoryAdd接口
 */
public final class XQEKnowledgeCardHistoryAddReply extends Message<XQEKnowledgeCardHistoryAddReply, XQEKnowledgeCardHistoryAddReply.Builder> {
    /**
     * A single shared adapter is created at class load, and each instance registers it through the
     * Message constructor.
     */
    public static final ProtoAdapter<XQEKnowledgeCardHistoryAddReply> ADAPTER = new ProtoAdapter_XQEKnowledgeCardHistoryAddReply();
    private static final long serialVersionUID = 0L;

    public XQEKnowledgeCardHistoryAddReply() {
        // Passing the empty ByteString gives a reply with no content, whose encoded size is zero.
        this(ByteString.EMPTY);
    }

    public XQEKnowledgeCardHistoryAddReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof XQEKnowledgeCardHistoryAddReply)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the unknown bytes, since the reply has no other state.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "XQEKnowledgeCardHistoryAddReply{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, a reply rebuilt from its builder would lose the fields it was decoded
        // with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<XQEKnowledgeCardHistoryAddReply, Builder> {
        @Override
        public XQEKnowledgeCardHistoryAddReply build() {
            // super.buildUnknownFields() supplies the bytes gathered by addUnknownField, or an
            // empty string if none were added.
            return new XQEKnowledgeCardHistoryAddReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEKnowledgeCardHistoryAddReply extends ProtoAdapter<XQEKnowledgeCardHistoryAddReply> {
        ProtoAdapter_XQEKnowledgeCardHistoryAddReply() {
            // LENGTH_DELIMITED makes an enclosing message write this reply with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, XQEKnowledgeCardHistoryAddReply.class);
        }

        @Override
        public int encodedSize(XQEKnowledgeCardHistoryAddReply value) {
            // The size equals the unknown byte count, because encode emits nothing else.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEKnowledgeCardHistoryAddReply value) throws IOException {
            // The bytes already contain their own tags, so the fields are reproduced in the order
            // they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEKnowledgeCardHistoryAddReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs below to restore the enclosing
            // read limit.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 from nextTag signals that this message's bytes are exhausted.
                if (tag == -1) {
                    break;
                }
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                // Each field is read by its wire type through the raw adapter and stored, so no
                // unfamiliar field is lost.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public XQEKnowledgeCardHistoryAddReply redact(XQEKnowledgeCardHistoryAddReply value) {
            Builder builder = value.newBuilder();
            // Redaction keeps no unknown data, so the result is always an empty reply.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
