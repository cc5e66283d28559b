/*
 * Immutable protobuf message with the same four optional fields as the first response plus a fifth
 * integer, can_face_auth, on tag 5. Unset fields stay null, and unrecognised tags are kept as raw
 * bytes. Changes go through newBuilder, the Builder setters and build, which returns a new
 * instance. The nested adapter sizes, writes and reads the five tags and the kept bytes, and
 * decode assembles its result through the Builder. redact removes only the unknown bytes, and
 * equals and hashCode cover all five fields plus those bytes.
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

public final class GetPhoneNumberV2Response extends Message<GetPhoneNumberV2Response, GetPhoneNumberV2Response.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetPhoneNumberV2Response> ADAPTER = new ProtoAdapter_GetPhoneNumberV2Response();

    public static final Long DEFAULT_CURRENT_TIME = 0L;

    public static final String DEFAULT_PHONE_NUMBER = "";

    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Like the other defaults, nothing substitutes DEFAULT_CAN_FACE_AUTH for a missing tag 5;
     * can_face_auth is null unless the sender wrote it.
     */
    public static final Integer DEFAULT_CAN_FACE_AUTH = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long current_time;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String phone_number;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    /**
     * Tag 5 uses INT32 varint encoding: values 0 to 127 take one byte after the key, and negative
     * values take ten.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer can_face_auth;

    public GetPhoneNumberV2Response(Long current_time, String phone_number, Integer err_code, String err_msg,
                                    Integer can_face_auth) {
        // Delegates with empty unknown bytes, so only the five known fields, where non-null, are
        // ever encoded from such an instance.
        this(current_time, phone_number, err_code, err_msg, can_face_auth, ByteString.EMPTY);
    }

    public GetPhoneNumberV2Response(Long current_time, String phone_number, Integer err_code, String err_msg,
                                    Integer can_face_auth, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.current_time = current_time;
        this.phone_number = phone_number;
        this.err_code = err_code;
        this.err_msg = err_msg;
        this.can_face_auth = can_face_auth;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current_time = current_time;
        builder.phone_number = phone_number;
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        builder.can_face_auth = can_face_auth;
        // Carrying the unknown bytes over keeps unrecognised tags through a newBuilder then build
        // round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneNumberV2Response)) return false;
        GetPhoneNumberV2Response o = (GetPhoneNumberV2Response) other;
        // The unknown bytes are compared first, then each field through Internal.equals, which
        // treats two nulls as equal and otherwise uses equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(current_time, o.current_time)
                && Internal.equals(phone_number, o.phone_number)
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(can_face_auth, o.can_face_auth);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes each time. Example: with unknown bytes hashing
        // to h and only can_face_auth = 1 set, the four empty fields each multiply by 37, giving
        // h*37^5 + 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (current_time != null ? current_time.hashCode() : 0);
            result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (can_face_auth != null ? can_face_auth.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are omitted entirely; each present one adds a comma-and-space lead, whose
        // first two characters are the span 0 to 2 handed to LogStringUtil with the class prefix
        // and closing brace.
        if (current_time != null) builder.append(", current_time=").append(current_time);
        if (phone_number != null) builder.append(", phone_number=").append(phone_number);
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        if (can_face_auth != null) builder.append(", can_face_auth=").append(can_face_auth);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPhoneNumberV2Response{", '}');
    }

    /**
     * The fields are public and the setters chain by returning this; neither checks values, and
     * null leaves a field absent.
     */
    public static final class Builder extends Message.Builder<GetPhoneNumberV2Response, Builder> {
        public Long current_time;

        public String phone_number;

        public Integer err_code;

        public String err_msg;

        public Integer can_face_auth;

        public Builder() {
        }

        public Builder current_time(Long current_time) {
            this.current_time = current_time;
            return this;
        }

        public Builder phone_number(String phone_number) {
            this.phone_number = phone_number;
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

        public Builder can_face_auth(Integer can_face_auth) {
            this.can_face_auth = can_face_auth;
            return this;
        }

        @Override
        public GetPhoneNumberV2Response build() {
            // The unknown bytes collected through addUnknownField or addUnknownFields are finished
            // here and stored in the new message.
            return new GetPhoneNumberV2Response(current_time, phone_number, err_code, err_msg, can_face_auth, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetPhoneNumberV2Response extends ProtoAdapter<GetPhoneNumberV2Response> {
        ProtoAdapter_GetPhoneNumberV2Response() {
            // LENGTH_DELIMITED makes an embedding message write this type as a byte length
            // followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberV2Response.class);
        }

        @Override
        public int encodedSize(GetPhoneNumberV2Response value) {
            // Must match what encode writes exactly, because it supplies length prefixes. Example:
            // can_face_auth = 1 costs 2 bytes (key 0x28, value 1), err_msg "ok" costs 4 (key 0x22,
            // length 2, two bytes), and unknown bytes add their raw count.
            return (value.current_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.current_time) : 0)
                    + (value.phone_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_number) : 0)
                    + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
                    + (value.can_face_auth != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.can_face_auth) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneNumberV2Response value) throws IOException {
            if (value.current_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.current_time);
            if (value.phone_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_number);
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
            if (value.can_face_auth != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.can_face_auth);
            // The kept unknown bytes come after tags 1 to 5, so their relative position in the
            // output can differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneNumberV2Response decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage; nextTag returns -1 when
            // this message's bytes run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice overwrites the Builder field, so the last occurrence wins.
                    case 1: builder.current_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.phone_number(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.can_face_auth(ProtoAdapter.INT32.decode(reader)); break;
                    // Tags outside 1 to 5 are decoded by wire type and stored as unknown fields,
                    // keeping them for re-encoding instead of losing them.
                    default: {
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
        public GetPhoneNumberV2Response redact(GetPhoneNumberV2Response value) {
            // No field is marked for redaction, so the five values stay and only the unknown bytes
            // are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
