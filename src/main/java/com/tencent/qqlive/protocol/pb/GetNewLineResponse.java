/*
 * Holds an immutable response carrying an int32 error code, an int32 interval count, one nested
 * Module and one nested ExtraData, and converts it to and from the protobuf wire format. Values
 * reach an instance through the Builder, set either by callers or by the adapter while decoding,
 * and build() fixes them together with any unrecognised bytes. newBuilder() turns an instance back
 * into a Builder for edits. The nested adapter sizes, writes, reads and redacts instances, and
 * every field may be null, meaning absent on the wire.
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

public final class GetNewLineResponse extends Message<GetNewLineResponse, GetNewLineResponse.Builder> {
    /**
     * Single shared adapter; each constructor passes it to Message so the base class serialises
     * instances through it.
     */
    public static final ProtoAdapter<GetNewLineResponse> ADAPTER = new ProtoAdapter_GetNewLineResponse();

    /**
     * The constructors and decoder keep a missing errorCode as null rather than this value, so
     * readers of the field must handle null themselves.
     */
    public static final Integer DEFAULT_ERRORCODE = 0;

    public static final Integer DEFAULT_INTERVAL_NUMBER = 0;

    private static final long serialVersionUID = 0L;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 1
    )
    public final Integer errorCode;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 2
    )
    public final Integer interval_number;
    /**
     * A single nested message rather than a list, so when tag 3 occurs more than once while
     * decoding, the last occurrence replaces the earlier ones.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
            tag = 3
    )
    public final Module modules;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
            tag = 4
    )
    public final ExtraData extra_data;
    public GetNewLineResponse(Integer errorCode, Integer interval_number, Module modules, ExtraData extra_data) {
        // Starts with no unrecognised fields.
        this(errorCode, interval_number, modules, extra_data, ByteString.EMPTY);
    }

    public GetNewLineResponse(Integer errorCode, Integer interval_number, Module modules, ExtraData extra_data, ByteString unknownFields) {
        // unknownFields keeps the raw bytes of tags this class does not know, so a decode followed
        // by an encode writes them back out.
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.interval_number = interval_number;
        this.modules = modules;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        // The builder gets the same nested Module and ExtraData references, not copies, plus the
        // unknown bytes.
        Builder builder = new Builder();
        builder.errorCode = this.errorCode;
        builder.interval_number = this.interval_number;
        builder.modules = this.modules;
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)  return true;

        if (!(other instanceof GetNewLineResponse)) return false;

        GetNewLineResponse o = (GetNewLineResponse) other;

        // Two responses are equal only when their preserved unknown bytes also match, so an
        // otherwise identical message decoded with an extra tag compares unequal; Internal.equals
        // treats two nulls as equal.
        return this.unknownFields().equals(o.unknownFields())
                && Internal.equals(this.errorCode, o.errorCode)
                && Internal.equals(this.interval_number, o.interval_number)
                && Internal.equals(this.modules, o.modules)
                && Internal.equals(this.extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with 0 meaning not computed yet; a
        // result that happens to be 0 is recomputed on each call.
        int result = hashCode;

        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds in one field as result * 37 + its hash, with null counting as 0;
            // with unknown hash U and only errorCode 5 set, the result is ((U*37+5)*37)*37*37.
            result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
            result = result * 37 + (interval_number != null ? interval_number.hashCode() : 0);
            result = result * 37 + (modules != null ? modules.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a leading ", " separator, so the text starts with an extra
        // separator whenever any field is set.
        StringBuilder builder = new StringBuilder();

        if (errorCode != null) {
            builder.append(", errorCode=");
            builder.append(errorCode);
        }
        if (interval_number != null) {
            builder.append(", interval_number=");
            builder.append(interval_number);
        }
        if (modules != null) {
            builder.append(", modules=");
            builder.append(modules);
        }
        if (extra_data != null) {
            builder.append(", extra_data=");
            builder.append(extra_data);
        }
        // The range 0 to 2 matches the length of that leading separator, and the class name prefix
        // and closing brace frame the field list.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetNewLineResponse{", '}');
    }

    public static final class Builder extends Message.Builder<GetNewLineResponse, Builder> {
        public Integer errorCode;

        public Integer interval_number;

        public Module modules;

        public ExtraData extra_data;

        public Builder errorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder interval_number(Integer interval_number) {
            this.interval_number = interval_number;
            return this;
        }

        public Builder modules(Module modules) {
            this.modules = modules;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public GetNewLineResponse build() {
            // Attaches whatever unknown fields were added to the builder, including those copied
            // by newBuilder or collected during decode.
            return new GetNewLineResponse(errorCode, interval_number, modules, extra_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetNewLineResponse extends ProtoAdapter<GetNewLineResponse> {
        ProtoAdapter_GetNewLineResponse() {
            // The message itself is length-delimited when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, GetNewLineResponse.class);
        }

        @Override
        public int encodedSize(GetNewLineResponse value) {
            // Must add up to exactly the bytes encode writes: each non-null field contributes its
            // tag plus value size, and the unknown bytes count at their raw length.
            return (value.errorCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) : 0)
                    + (value.interval_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.interval_number) : 0)
                    + (value.modules != null ? Module.ADAPTER.encodedSizeWithTag(3, value.modules) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetNewLineResponse value) throws IOException {
            if (value.errorCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode);
            if (value.interval_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interval_number);
            if (value.modules != null) Module.ADAPTER.encodeWithTag(writer, 3, value.modules);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            // Unknown bytes are written after the known fields, already tagged, so they pass
            // through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetNewLineResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message ends, so nextTag stops at that boundary rather
            // than reading into a parent message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up; tags may arrive in any
            // order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.errorCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.interval_number(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.modules(Module.ADAPTER.decode(reader)); break;
                    case 4: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so it survives a later encode.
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
        public GetNewLineResponse redact(GetNewLineResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested messages are redacted, through their own adapters; errorCode and
            // interval_number are copied as they are.
            if (builder.modules != null) builder.modules = Module.ADAPTER.redact(builder.modules);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Unknown fields are dropped entirely, since their contents cannot be inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
