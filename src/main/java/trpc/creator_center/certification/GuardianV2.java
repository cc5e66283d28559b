/*
 * A Wire protobuf message with no declared fields that carries its whole content as unknown
 * fields. decode stores each tag with its wire type and raw value, and encode writes the kept
 * bytes back as they are. equals, hashCode and encodedSize use only those bytes. redact drops
 * them, so a redacted instance is empty and encodes to zero bytes.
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

public final class GuardianV2 extends Message<GuardianV2, GuardianV2.Builder> {
    public static final ProtoAdapter<GuardianV2> ADAPTER = new ProtoAdapter_GuardianV2();

    private static final long serialVersionUID = 0L;

    public GuardianV2() {
        // Starts with an empty ByteString, so encodedSize returns 0.
        this(ByteString.EMPTY);
    }

    public GuardianV2(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this message's unknown fields, so building it unchanged gives an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GuardianV2)) return false;
        // Two instances are equal only when their unknown-field bytes are equal.
        return unknownFields().equals(((GuardianV2) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value, and 0 means not computed yet; bytes that
        // hash to 0 are hashed again on each call.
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
        // No fields are appended, so the builder passed in holds nothing; 0 and 2 are the same
        // arguments that DispatchRequest uses after writing ", " before each field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GuardianV2{", '}');
    }

    public static final class Builder extends Message.Builder<GuardianV2, Builder> {
        public Builder() {
        }

        @Override
        public GuardianV2 build() {
            return new GuardianV2(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuardianV2 extends ProtoAdapter<GuardianV2> {
        ProtoAdapter_GuardianV2() {
            super(FieldEncoding.LENGTH_DELIMITED, GuardianV2.class);
        }

        @Override
        public int encodedSize(GuardianV2 value) {
            // The size is the length of the unknown-field bytes, the same bytes that encode
            // writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GuardianV2 value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GuardianV2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs after the loop to finish this
            // nested message.
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1; with no known tags, every field goes to the
            // default branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        // The wire type is peeked before the value is decoded, so the raw adapter
                        // for that type can read it and it can be kept under its tag.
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
        public GuardianV2 redact(GuardianV2 value) {
            Builder builder = value.newBuilder();
            // Without the unknown fields nothing remains, so the result is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
