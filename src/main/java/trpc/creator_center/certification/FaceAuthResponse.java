/*
 * Defines an immutable protobuf message with four optional fields: an int32 result code and string
 * message at tags 1 and 2, and an int32 error code and string error message at tags 3 and 4.
 * Instances come from the constructors or from Builder.build, and newBuilder copies the fields
 * back into a Builder so a changed copy can be built. The nested adapter behind ADAPTER sizes,
 * writes and reads the wire form. It skips null fields and keeps tags it does not know as unknown
 * fields, so they survive a decode followed by an encode.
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

public final class FaceAuthResponse extends Message<FaceAuthResponse, FaceAuthResponse.Builder> {
    public static final ProtoAdapter<FaceAuthResponse> ADAPTER = new ProtoAdapter_FaceAuthResponse();
    public static final Integer DEFAULT_AUTH_RESULT = 0;
    public static final String DEFAULT_AUTH_MSG = "";
    /**
     * Reuses the boxed zero of DEFAULT_AUTH_RESULT, so both numeric defaults are 0.
     */
    public static final Integer DEFAULT_ERR_CODE = DEFAULT_AUTH_RESULT;
    public static final String DEFAULT_ERR_MSG = "";
    private static final long serialVersionUID = 0;
    /**
     * A null value means the field is absent: encode and encodedSize skip it, and decode leaves it
     * null when tag 1 never appears in the input.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer auth_result;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String auth_msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer err_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String err_msg;

    /**
     * Convenience form for new messages that carry no unrecognised bytes.
     */
    public FaceAuthResponse(Integer auth_result, String auth_msg, Integer err_code, String err_msg) {
        this(auth_result, auth_msg, err_code, err_msg, ByteString.EMPTY);
    }

    public FaceAuthResponse(Integer auth_result, String auth_msg, Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.auth_result = auth_result;
        this.auth_msg = auth_msg;
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.auth_result = auth_result;
        builder.auth_msg = auth_msg;
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        // Unknown fields are carried over so that build() re-creates them; redact relies on this
        // and then clears them on the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FaceAuthResponse)) return false;
        FaceAuthResponse o = (FaceAuthResponse) other;
        // Unknown fields take part in equality, so two responses with the same four values but
        // different unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(auth_result, o.auth_result)
                && Internal.equals(auth_msg, o.auth_msg)
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field; a computed value
        // of 0 is indistinguishable from "not yet computed" and is recomputed on each call.
        // Example with unknown-field hash U, auth_result 1 and the rest null:
        // ((U*37+1)*37+0)*37+0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (auth_result != null ? auth_result.hashCode() : 0);
            result = result * 37 + (auth_msg != null ? auth_msg.hashCode() : 0);
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading comma and space, and null fields are left
        // out; the text is then passed to LogStringUtil with the class-name prefix and closing
        // brace.
        if (auth_result != null) builder.append(", auth_result=").append(auth_result);
        if (auth_msg != null) builder.append(", auth_msg=").append(auth_msg);
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FaceAuthResponse{", '}');
    }

    private static final class ProtoAdapter_FaceAuthResponse extends ProtoAdapter<FaceAuthResponse> {
        ProtoAdapter_FaceAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, FaceAuthResponse.class);
        }

        @Override
        public int encodedSize(FaceAuthResponse value) {
            // Each present field costs one tag byte plus its value. Example: auth_result 1 and
            // auth_msg "ok" give (1+1) + (1+1+2) = 6 bytes with no unknown fields; a negative
            // auth_result takes a ten-byte varint, so it costs 11 bytes.
            return (value.auth_result != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.auth_result) : 0)
                    + (value.auth_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.auth_msg) : 0)
                    + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FaceAuthResponse value) throws IOException {
            if (value.auth_result != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.auth_result);
            if (value.auth_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.auth_msg);
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
            // Unknown bytes are written after the known fields, so the output always has tags 1 to
            // 4 first, whatever order they arrived in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FaceAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this nested message ends; endMessage must be given the same
            // token once nextTag returns -1.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag occurs more than once, each setter call overwrites the previous
                    // one, so the last value read wins.
                    case 1: builder.auth_result(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.auth_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // Any other tag is read raw using its wire type and kept on the builder,
                        // so fields this class does not declare are preserved rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FaceAuthResponse redact(FaceAuthResponse value) {
            // Known fields are kept as they are, and only the unknown fields are removed from the
            // copy.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart with public fields and chaining setters; none of the fields is required,
     * and building with all of them null gives a message in which every field is absent.
     */
    public static final class Builder extends Message.Builder<FaceAuthResponse, Builder> {
        public Integer auth_result;
        public String auth_msg;
        public Integer err_code;
        public String err_msg;

        public Builder auth_result(Integer auth_result) {
            this.auth_result = auth_result;
            return this;
        }

        public Builder auth_msg(String auth_msg) {
            this.auth_msg = auth_msg;
            return this;
        }

        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public FaceAuthResponse build() {
            return new FaceAuthResponse(auth_result, auth_msg, err_code, err_msg, super.buildUnknownFields());
        }
    }
}
