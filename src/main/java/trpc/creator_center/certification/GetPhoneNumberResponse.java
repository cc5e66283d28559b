/*
 * Immutable protobuf message with four optional fields (a 64-bit time value, a phone number
 * string, an integer error code and an error message) plus any unrecognised tags kept as raw
 * bytes. To change a value, call newBuilder, set fields on the Builder, and call build, which
 * makes a new instance. The nested adapter converts instances to and from the protobuf wire
 * format. encodedSize and encode skip null fields and append the kept unknown bytes, decode fills
 * a Builder tag by tag, and redact drops only the unknown bytes. equals and hashCode cover every
 * field and the unknown bytes.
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

public final class GetPhoneNumberResponse extends Message<GetPhoneNumberResponse, GetPhoneNumberResponse.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GetPhoneNumberResponse> ADAPTER = new ProtoAdapter_GetPhoneNumberResponse();

    /**
     * None of the DEFAULT_ constants is applied by the constructors, the Builder or the decoder,
     * so an absent field stays null and a reader wanting the protobuf default must fall back to
     * these itself.
     */
    public static final Long DEFAULT_CURRENT_TIME = 0L;

    public static final String DEFAULT_PHONE_NUMBER = "";

    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Tag numbers on these annotations must match the cases used in the adapter's encodedSize,
     * encode and decode, or a field would be written under one tag and read back as unknown.
     */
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

    public GetPhoneNumberResponse(Long current_time, String phone_number, Integer err_code, String err_msg) {
        // Delegates with empty unknown bytes, so a message made here encodes only its known,
        // non-null fields.
        this(current_time, phone_number, err_code, err_msg, ByteString.EMPTY);
    }

    public GetPhoneNumberResponse(Long current_time, String phone_number, Integer err_code, String err_msg, ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags this class does not recognise; the base class
        // keeps them together with the adapter.
        super(ADAPTER, unknownFields);
        this.current_time = current_time;
        this.phone_number = phone_number;
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.current_time = current_time;
        builder.phone_number = phone_number;
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        // Copying the unknown bytes lets fields with unrecognised tags survive a newBuilder then
        // build round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneNumberResponse)) return false;
        GetPhoneNumberResponse o = (GetPhoneNumberResponse) other;
        // Unknown bytes take part, so two messages with equal known fields but different
        // unrecognised tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(current_time, o.current_time)
                && Internal.equals(phone_number, o.phone_number)
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computed value of 0 cannot
        // be told apart from not yet computed, so such a message recomputes on each call. Example:
        // with unknown bytes hashing to h and only current_time = 5 set, the result is
        // (h*37+5)*37*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (current_time != null ? current_time.hashCode() : 0);
            result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every appended part starts with a comma and space, and the span 0 to 2 passed to
        // LogStringUtil covers those two leading characters of the first part, together with the
        // class-name prefix and closing brace.
        if (current_time != null) builder.append(", current_time=").append(current_time);
        if (phone_number != null) builder.append(", phone_number=").append(phone_number);
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPhoneNumberResponse{", '}');
    }

    /**
     * The setters return this for chaining, accept null to leave a field absent, and check
     * nothing.
     */
    public static final class Builder extends Message.Builder<GetPhoneNumberResponse, Builder> {
        public Long current_time;

        public String phone_number;

        public Integer err_code;

        public String err_msg;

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

        @Override
        public GetPhoneNumberResponse build() {
            // buildUnknownFields turns what addUnknownField or addUnknownFields collected into the
            // bytes kept by the new message.
            return new GetPhoneNumberResponse(current_time, phone_number, err_code, err_msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetPhoneNumberResponse extends ProtoAdapter<GetPhoneNumberResponse> {
        ProtoAdapter_GetPhoneNumberResponse() {
            // LENGTH_DELIMITED means that, when nested in another message, this type is written as
            // a length prefix followed by its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberResponse.class);
        }

        @Override
        public int encodedSize(GetPhoneNumberResponse value) {
            // Must agree byte for byte with encode, since the result is used as the length prefix.
            // Example: current_time = 5 costs 2 bytes (key 0x08, varint 5), phone_number "123"
            // costs 5 (key, length 3, three bytes), and a negative err_code costs 11, because
            // INT32 sign-extends to a ten-byte varint.
            return (value.current_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.current_time) : 0)
                    + (value.phone_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_number) : 0)
                    + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneNumberResponse value) throws IOException {
            if (value.current_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.current_time);
            if (value.phone_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_number);
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
            // Unknown bytes are written after all known tags, so re-encoding a decoded message
            // keeps their contents but may change their position relative to the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneNumberResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop; nextTag returns -1 at the end of this
            // message, so a nested message is read only up to its own length.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a known tag appears more than once, each decode overwrites the Builder
                    // field and the last value wins.
                    case 1: builder.current_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.phone_number(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags other than 1 to 4 are decoded by their wire type and kept as unknown
                    // fields rather than dropped, so they are written out again by encode.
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
        public GetPhoneNumberResponse redact(GetPhoneNumberResponse value) {
            // No known field is marked for redaction, so all four values pass through unchanged
            // and only the unknown bytes are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
