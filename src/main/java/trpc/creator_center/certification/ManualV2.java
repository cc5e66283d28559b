/*
 * A Wire protobuf message with no fields of its own, used only as a container that survives a
 * round trip. Each field read by decode is kept as an unknown field with its tag and wire type.
 * encode writes that ByteString back unchanged, and encodedSize, equals and hashCode derive from
 * it alone. redact clears it, so the result equals a freshly built empty message.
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

public final class ManualV2 extends Message<ManualV2, ManualV2.Builder> {
    public static final ProtoAdapter<ManualV2> ADAPTER = new ProtoAdapter_ManualV2();

    private static final long serialVersionUID = 0L;

    public ManualV2() {
        // Uses ByteString.EMPTY, giving a message with no content that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public ManualV2(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder receives the unknown fields so a rebuild from it stays equal to this
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ManualV2)) return false;
        // Only the unknown-field bytes decide equality.
        return unknownFields().equals(((ManualV2) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, and 0 marks it as not computed;
        // a real hash of 0 is recomputed each time.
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
        // The builder stays empty, since no field writes a ", name=value" part; 0 and 2 match that
        // two-character separator.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ManualV2{", '}');
    }

    public static final class Builder extends Message.Builder<ManualV2, Builder> {
        public Builder() {
        }

        @Override
        public ManualV2 build() {
            return new ManualV2(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ManualV2 extends ProtoAdapter<ManualV2> {
        ProtoAdapter_ManualV2() {
            super(FieldEncoding.LENGTH_DELIMITED, ManualV2.class);
        }

        @Override
        public int encodedSize(ManualV2 value) {
            // Returns the byte count of the unknown fields, matching what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ManualV2 value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ManualV2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token is passed to endMessage after the loop to close this nested message.
            long token = reader.beginMessage();
            // -1 from nextTag marks the end of the message; every tag falls through to the default
            // branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        // The value is read with the raw adapter for its peeked wire type and
                        // stored under its tag, so it survives re-encoding.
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
        public ManualV2 redact(ManualV2 value) {
            Builder builder = value.newBuilder();
            // The unknown fields are the only content, so redact always gives an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
