/*
 * Protobuf response message that carries an integer code (tag 1), an error message (tag 2) and an
 * action URL (tag 3). The nested adapter decodes by filling a Builder tag by tag and then calling
 * build. encode and encodedSize visit the same non-null fields in tag order and then append any
 * unknown bytes kept from decoding. newBuilder copies every field and the unknown bytes, so
 * rebuilding a decoded response keeps fields this class does not know. Fields missing from the
 * input stay null rather than taking the DEFAULT_ values.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class HomeGrowPopupResponse extends Message<HomeGrowPopupResponse, HomeGrowPopupResponse.Builder> {
    public static final ProtoAdapter<HomeGrowPopupResponse> ADAPTER = new ProtoAdapter_HomeGrowPopupResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor the decoder apply these defaults; callers who want 0 or "" for
     * a missing field must substitute them.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    public static final String DEFAULT_ACTION_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_url;

    public HomeGrowPopupResponse(Integer code, String err_msg, String action_url) {
        this(code, err_msg, action_url, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, including null, and a null field is left out of the encoded
     * bytes.
     */
    public HomeGrowPopupResponse(Integer code, String err_msg, String action_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.err_msg = err_msg;
        this.action_url = action_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.err_msg = err_msg;
        builder.action_url = action_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HomeGrowPopupResponse)) return false;
        HomeGrowPopupResponse o = (HomeGrowPopupResponse) other;
        // Unknown fields count toward equality, and two nulls compare equal through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(action_url, o.action_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 marking it as not yet
        // computed. Each step multiplies by 37 and adds the next field's hash, with 0 for a null
        // field, so field order affects the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each after a ", " separator. The 0 to 2 range given to
        // LogStringUtil covers the separator in front of the first one.
        if (code != null) builder.append(", code=").append(code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        if (action_url != null) builder.append(", action_url=").append(action_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HomeGrowPopupResponse{", '}');
    }

    public static final class Builder extends Message.Builder<HomeGrowPopupResponse, Builder> {
        public Integer code;

        public String err_msg;

        public String action_url;

        public Builder() {}

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }

        @Override
        public HomeGrowPopupResponse build() {
            return new HomeGrowPopupResponse(code, err_msg, action_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HomeGrowPopupResponse extends ProtoAdapter<HomeGrowPopupResponse> {
        ProtoAdapter_HomeGrowPopupResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, HomeGrowPopupResponse.class);
        }

        @Override
        public int encodedSize(HomeGrowPopupResponse value) {
            // The total must equal the bytes encode writes. Take code = 5, err_msg = "ok" and
            // action_url null: tag 1 takes 1 key byte plus 1 varint byte, and tag 2 takes 1 key
            // byte, 1 length byte and 2 data bytes. That gives 2 + 4 = 6, plus the unknown bytes.
            // A negative code encodes as a ten-byte varint under INT32.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                    + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HomeGrowPopupResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_url);
            // Unknown bytes go after all known fields, so re-encoding a decoded message can put
            // tags in a different order than the input had.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HomeGrowPopupResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence in the
                    // input wins.
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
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
        public HomeGrowPopupResponse redact(HomeGrowPopupResponse value) {
            Builder builder = value.newBuilder();
            // No field here is redacted; only the unknown bytes are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
