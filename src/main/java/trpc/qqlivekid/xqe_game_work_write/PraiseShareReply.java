/*
 * Defines an empty protobuf message for the Wire runtime. It declares no fields, so every tag the
 * adapter reads is kept as an unknown field and written back unchanged on encode. The Builder and
 * the nested ProtoAdapter share that unknown-field buffer: newBuilder copies it out, and build
 * wraps it into a new immutable instance.
 */
package trpc.qqlivekid.xqe_game_work_write;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PraiseShareReply extends Message<PraiseShareReply, PraiseShareReply.Builder> {

    /**
     * Shared codec handed to every instance through the constructor; all encoding, decoding and
     * redaction of this type runs through it.
     */
    public static final ProtoAdapter<PraiseShareReply> ADAPTER = new ProtoAdapter_PraiseShareReply();

    private static final long serialVersionUID = 0L;

    /**
     * An instance made here holds no unknown bytes, so it encodes to zero bytes.
     */
    public PraiseShareReply() {
        this(ByteString.EMPTY);
    }

    public PraiseShareReply(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder keeps them in any message later built from
        // it.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PraiseShareReply;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "PraiseShareReply{", '}');
    }

    public static final class Builder extends Message.Builder<PraiseShareReply, Builder> {
        @Override
        public PraiseShareReply build() {
            return new PraiseShareReply(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PraiseShareReply extends ProtoAdapter<PraiseShareReply> {
        ProtoAdapter_PraiseShareReply() {
            // LENGTH_DELIMITED means that, when nested in another message, this message is written
            // as length-prefixed bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PraiseShareReply.class);
        }

        @Override
        public int encodedSize(PraiseShareReply value) {
            int size = 0;
            // The size is only the unknown bytes, which matches encode because encode writes
            // nothing else; a message decoded from a single 3-byte unrecognised field reports 3.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PraiseShareReply value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PraiseShareReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage, and the token
            // must be passed back to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Decoding the raw value by its wire type consumes the field so the loop
                        // advances, and the builder keeps it for re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PraiseShareReply redact(PraiseShareReply value) {
            Builder builder = value.newBuilder();
            // With no declared fields, dropping the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
