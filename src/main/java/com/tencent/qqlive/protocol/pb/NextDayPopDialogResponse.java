/*
 * Holds a reply made of an int32 code and two strings, and converts it to and from protobuf bytes
 * through ADAPTER. Decoding fills a Builder tag by tag and keeps unrecognised tags as unknown
 * fields. Encoding writes each non-null field with its tag and then appends those unknown bytes.
 * encodedSize mirrors the same null checks so the two stay in step. Fields are final; changes go
 * through newBuilder, edit, build.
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

public final class NextDayPopDialogResponse extends Message<NextDayPopDialogResponse, NextDayPopDialogResponse.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<NextDayPopDialogResponse> ADAPTER = new ProtoAdapter_NextDayPopDialogResponse();

    /**
     * The adapter does not apply these defaults: a field missing from the input decodes as null,
     * not as 0 or the empty string.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ACTION_URL = "";

    public static final String DEFAULT_ERR_MSG = "";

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

    public NextDayPopDialogResponse(Integer code, String err_msg, String action_url) {
        this(code, err_msg, action_url, ByteString.EMPTY);
    }

    /**
     * Null is stored as given and marks a field as absent for encode, toString, equals and
     * hashCode.
     */
    public NextDayPopDialogResponse(Integer code, String err_msg, String action_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.err_msg = err_msg;
        this.action_url = action_url;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NextDayPopDialogResponse)) return false;
        NextDayPopDialogResponse o = (NextDayPopDialogResponse) other;
        // Internal.equals treats two nulls as equal; unknown fields take part, so replies with the
        // same three values but different extra tags are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(action_url, o.action_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // hashCode is a cache in Message where 0 means not yet computed; a result that happens to
        // be 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // e.g. with unknown-field hash h and code 5, this step gives h*37+5.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field is appended behind a comma and space; the helper receives offsets 0
        // and 2, matching that two-character separator at the front, plus the opening text and the
        // closing brace.
        if (code != null) sb.append(", code=").append(code);
        if (err_msg != null) sb.append(", err_msg=").append(err_msg);
        if (action_url != null) sb.append(", action_url=").append(action_url);
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NextDayPopDialogResponse{", '}');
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

    private static final class ProtoAdapter_NextDayPopDialogResponse extends ProtoAdapter<NextDayPopDialogResponse> {
        ProtoAdapter_NextDayPopDialogResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NextDayPopDialogResponse.class);
        }

        @Override
        public NextDayPopDialogResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a tag seen twice replaces the
            // earlier value through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // kept, so re-encoding preserves them after the known fields.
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
        public void encode(ProtoWriter writer, NextDayPopDialogResponse value) throws IOException {
            // Only null is skipped, not defaults: code 0 is still written as one key byte plus one
            // value byte, and an empty err_msg costs a key byte and a zero length byte.
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(NextDayPopDialogResponse value) {
            int size = 0;
            // This must add exactly what encode writes, field for field, or any length prefix that
            // embeds this message is framed wrongly; code 0 adds 2 here.
            if (value.code != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
            if (value.err_msg != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
            if (value.action_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_url);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public NextDayPopDialogResponse redact(NextDayPopDialogResponse value) {
            Builder builder = value.newBuilder();
            // Redaction keeps code, err_msg and action_url and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NextDayPopDialogResponse, Builder> {
        public Integer code;

        public String err_msg;

        public String action_url;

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
        public NextDayPopDialogResponse build() {
            // The setters do no checks, so any field may still be null here; buildUnknownFields
            // collects whatever addUnknownField and addUnknownFields gathered.
            return new NextDayPopDialogResponse(code, err_msg, action_url, super.buildUnknownFields());
        }
    }
}
