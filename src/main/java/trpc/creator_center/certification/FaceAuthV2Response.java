/*
 * Defines an immutable protobuf response with an optional int32 result at tag 5 and an optional
 * string message at tag 6. Builder and newBuilder move values in and out, and the adapter skips
 * null fields when sizing and writing. Decode keeps any other tag as unknown bytes, which encode
 * writes back after the two known fields.
 */
package trpc.creator_center.certification;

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

public final class FaceAuthV2Response extends Message<FaceAuthV2Response, FaceAuthV2Response.Builder> {
    public static final ProtoAdapter<FaceAuthV2Response> ADAPTER = new ProtoAdapter_FaceAuthV2Response();
    public static final Integer DEFAULT_AUTH_RESULT = 0;
    public static final String DEFAULT_AUTH_MSG = "";
    private static final long serialVersionUID = 0;
    /**
     * These are tags 5 and 6, not the 1 and 2 that FaceAuthResponse uses for fields of the same
     * names. Decoding one message's bytes as the other therefore puts those values into unknown
     * fields instead of the named fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer auth_result;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String auth_msg;

    /**
     * Convenience form for new messages that carry no unrecognised bytes.
     */
    public FaceAuthV2Response(Integer auth_result, String auth_msg) {
        this(auth_result, auth_msg, ByteString.EMPTY);
    }

    public FaceAuthV2Response(Integer auth_result, String auth_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.auth_result = auth_result;
        this.auth_msg = auth_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.auth_result = auth_result;
        builder.auth_msg = auth_msg;
        // Keeps the unknown bytes so that a rebuilt message still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FaceAuthV2Response)) return false;
        FaceAuthV2Response o = (FaceAuthV2Response) other;
        // Unknown fields take part in equality as well as the two named fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(auth_result, o.auth_result)
                && Internal.equals(auth_msg, o.auth_msg);
    }

    @Override
    public int hashCode() {
        // Computed once and cached, with 0 meaning "not cached". Example with unknown-field hash
        // U, auth_result 2 and auth_msg null: (U*37+2)*37+0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (auth_result != null ? auth_result.hashCode() : 0);
            result = result * 37 + (auth_msg != null ? auth_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out of the text; each one that is present gets a leading comma and
        // space.
        if (auth_result != null) builder.append(", auth_result=").append(auth_result);
        if (auth_msg != null) builder.append(", auth_msg=").append(auth_msg);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FaceAuthV2Response{", '}');
    }

    private static final class ProtoAdapter_FaceAuthV2Response extends ProtoAdapter<FaceAuthV2Response> {
        ProtoAdapter_FaceAuthV2Response() {
            super(FieldEncoding.LENGTH_DELIMITED, FaceAuthV2Response.class);
        }

        @Override
        public int encodedSize(FaceAuthV2Response value) {
            // Tags 5 and 6 still fit in a single key byte. Example: auth_result 0 costs 1+1 = 2
            // bytes, "fail" costs 1+1+4 = 6 bytes, and a negative auth_result costs 1+10 = 11
            // bytes.
            return (value.auth_result != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.auth_result) : 0)
                    + (value.auth_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.auth_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FaceAuthV2Response value) throws IOException {
            if (value.auth_result != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.auth_result);
            if (value.auth_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.auth_msg);
            // The unknown bytes always follow tags 5 and 6 in the output.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FaceAuthV2Response decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Bounds this message in the input; the matching endMessage comes after nextTag
            // returns -1.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 5 or 6 repeats, the last value read is the one kept.
                    case 5: builder.auth_result(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.auth_msg(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // Any other tag is read raw by its wire type and kept on the builder as an
                        // unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FaceAuthV2Response redact(FaceAuthV2Response value) {
            // Keeps both named fields and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Neither field is required; building with both null gives a message that encodes to just its
     * unknown bytes.
     */
    public static final class Builder extends Message.Builder<FaceAuthV2Response, Builder> {
        public Integer auth_result;
        public String auth_msg;

        public Builder auth_result(Integer auth_result) {
            this.auth_result = auth_result;
            return this;
        }

        public Builder auth_msg(String auth_msg) {
            this.auth_msg = auth_msg;
            return this;
        }

        @Override
        public FaceAuthV2Response build() {
            return new FaceAuthV2Response(auth_result, auth_msg, super.buildUnknownFields());
        }
    }
}
