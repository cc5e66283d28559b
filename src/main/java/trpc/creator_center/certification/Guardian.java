/*
 * A Wire protobuf message that declares no fields of its own. Decoding keeps every tag it reads as
 * an unknown field. Encoding writes those bytes back unchanged, so a decode then encode returns
 * the same bytes. Equality, hash code and encoded size all derive from the unknown-field
 * ByteString alone. redact returns an empty instance.
 */
package trpc.creator_center.certification;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Guardian extends Message<Guardian, Guardian.Builder> {
    public static final ProtoAdapter<Guardian> ADAPTER = new ProtoAdapter_Guardian();

    private static final long serialVersionUID = 0L;

    public Guardian() {
        // No unknown fields, so this instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public Guardian(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder lets build() return an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Guardian)) return false;
        return unknownFields().equals(((Guardian) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, where 0 means not yet
        // computed; if the bytes themselves hash to 0, the hash is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no declared fields, the builder passed in stays empty; the arguments 0 and 2 match
        // the ", " that DispatchRequest puts before each field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Guardian{", '}');
    }

    public static final class Builder extends Message.Builder<Guardian, Builder> {
        public Builder() {
        }

        @Override
        public Guardian build() {
            return new Guardian(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Guardian extends ProtoAdapter<Guardian> {
        ProtoAdapter_Guardian() {
            super(FieldEncoding.LENGTH_DELIMITED, Guardian.class);
        }

        @Override
        public int encodedSize(Guardian value) {
            // The encoded size is the byte length of the kept unknown fields, which is exactly
            // what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Guardian value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Guardian decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage after the loop, so the reader
            // can close this nested message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message, and every tag read here falls to the
            // default branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        // The value is decoded with the raw adapter for its wire type and stored
                        // under its tag, so encode can write it back.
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
        public Guardian redact(Guardian value) {
            // Clearing the unknown fields leaves nothing, so redacting always yields an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
