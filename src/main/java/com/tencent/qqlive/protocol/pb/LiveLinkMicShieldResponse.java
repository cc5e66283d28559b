/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries an optional int32
 * error code (tag 1) and an optional string error message (tag 2). Callers create instances
 * through the constructors or the Builder. The nested adapter turns instances into bytes and back:
 * decode fills a Builder tag by tag and then calls build. Fields that decode does not recognize
 * are kept as unknown fields and are written out again after the known ones on encode.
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

public final class LiveLinkMicShieldResponse extends Message<LiveLinkMicShieldResponse, LiveLinkMicShieldResponse.Builder> {
    public static final ProtoAdapter<LiveLinkMicShieldResponse> ADAPTER = new ProtoAdapter_LiveLinkMicShieldResponse();
    /**
     * Neither the constructors nor decode apply these defaults, so a field that is absent from the
     * input stays null rather than becoming 0 or "".
     */
    public static final Integer DEFAULT_ERROR_CODE = 0;
    public static final String DEFAULT_ERROR_MSG = "";

    private static final long serialVersionUID = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer error_code;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_msg;

    public LiveLinkMicShieldResponse(Integer error_code, String error_msg) {
        this(error_code, error_msg, ByteString.EMPTY);
    }

    public LiveLinkMicShieldResponse(Integer error_code, String error_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.error_code = error_code;
        builder.error_msg = error_msg;
        // Copying the unknown fields lets a message rebuilt from this builder re-encode data it
        // did not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveLinkMicShieldResponse)) return false;
        LiveLinkMicShieldResponse o = (LiveLinkMicShieldResponse) other;
        // Unknown fields count toward equality, so two messages with the same code and text but
        // different preserved extra data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(error_code, o.error_code)
                && Internal.equals(error_msg, o.error_msg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode slot, where 0 means not yet computed. A
        // hash that really comes out as 0 is recomputed on every call, which gives the same value
        // each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out. Each field that is present starts with a ", " separator, and
        // the helper receives the prefix, the 0..2 range of the first separator and the closing
        // brace.
        if (error_code != null) builder.append(", error_code=").append(error_code);
        if (error_msg != null) builder.append(", error_msg=").append(error_msg);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicShieldResponse{", '}');
    }

    public static final class Builder extends Message.Builder<LiveLinkMicShieldResponse, Builder> {
        public Integer error_code;

        public String error_msg;

        public Builder() {
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public LiveLinkMicShieldResponse build() {
            // No check is made here, so both fields may still be null, and any unknown fields
            // gathered by decode are attached.
            return new LiveLinkMicShieldResponse(error_code, error_msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveLinkMicShieldResponse extends ProtoAdapter<LiveLinkMicShieldResponse> {
        ProtoAdapter_LiveLinkMicShieldResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicShieldResponse.class);
        }

        @Override
        public int encodedSize(LiveLinkMicShieldResponse value) {
            // Null fields cost nothing. For example, error_code 5 takes 1 key byte plus 1 varint
            // byte (2), and error_msg "ok" takes 1 key byte, 1 length byte and 2 bytes of text
            // (4), giving 6 plus the unknown bytes. A negative int32 is sign-extended to a 10-byte
            // varint.
            return (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.error_code) : 0)
                    + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLinkMicShieldResponse value) throws IOException {
            if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.error_code);
            if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_msg);
            // Unknown fields are written last, so after a decode and encode round trip they follow
            // the known fields whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveLinkMicShieldResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag is repeated, the
            // later value overwrites the earlier one through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read in its raw wire encoding and stored, so it
                        // survives a re-encode instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must receive the token from the matching beginMessage, so that the reader
            // returns to the enclosing message's limits.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveLinkMicShieldResponse redact(LiveLinkMicShieldResponse value) {
            // Only the unknown fields are removed. Neither known field is marked for redaction, so
            // both values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
