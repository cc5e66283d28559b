/*
 * Immutable Wire protobuf message with six optional fields: two strings and four int32 values. A
 * Builder assembles it, and a private adapter, published as ADAPTER, handles the binary form.
 * Decoding reads tags until the message ends and routes each known tag to the matching Builder
 * setter. Encoding and size calculation visit the same tags in ascending order and skip nulls.
 * Bytes under unknown tags are kept with the fields and written back after them.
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

public final class TVKPlayUserInfo extends Message<TVKPlayUserInfo, TVKPlayUserInfo.Builder> {
    /**
     * Shared by all instances through the superclass; every encode and decode of this type goes
     * through it.
     */
    public static final ProtoAdapter<TVKPlayUserInfo> ADAPTER = new ProtoAdapter_TVKPlayUserInfo();

    /**
     * Absent fields decode to null, not to these values; build() does not substitute them either.
     */
    public static final String DEFAULT_GUID = "";

    public static final Integer DEFAULT_IP_STACK = 0;

    public static final Integer DEFAULT_NEW_NET_TYPE = 0;

    public static final Integer DEFAULT_FREE_ISP = 0;

    public static final Integer DEFAULT_FREE_TYPE = 0;

    public static final String DEFAULT_FREE_CODE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 6 form the wire contract. decode, encode and encodedSize each list them, and all
     * three must change together for any new or renumbered field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String guid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer ip_stack;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer new_net_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer free_isp;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer free_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String free_code;

    /**
     * Same as the full constructor with no unknown fields attached.
     */
    public TVKPlayUserInfo(String guid, Integer ip_stack, Integer new_net_type, Integer free_isp,
                           Integer free_type, String free_code) {
        this(guid, ip_stack, new_net_type, free_isp, free_type, free_code, ByteString.EMPTY);
    }

    public TVKPlayUserInfo(String guid, Integer ip_stack, Integer new_net_type, Integer free_isp,
                           Integer free_type, String free_code, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.guid = guid;
        this.ip_stack = ip_stack;
        this.new_net_type = new_net_type;
        this.free_isp = free_isp;
        this.free_type = free_type;
        this.free_code = free_code;
    }

    /**
     * Field-by-field copy that includes the unknown fields; redact starts from it.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.guid = guid;
        builder.ip_stack = ip_stack;
        builder.new_net_type = new_net_type;
        builder.free_isp = free_isp;
        builder.free_type = free_type;
        builder.free_code = free_code;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first. A message decoded with extra unrecognised tags is
     * therefore unequal to one built with the same six values.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayUserInfo)) return false;
        TVKPlayUserInfo o = (TVKPlayUserInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(guid, o.guid)
                && Internal.equals(ip_stack, o.ip_stack)
                && Internal.equals(new_net_type, o.new_net_type)
                && Internal.equals(free_isp, o.free_isp)
                && Internal.equals(free_type, o.free_type)
                && Internal.equals(free_code, o.free_code);
    }

    /**
     * Computed lazily and stored in the inherited hashCode field, where 0 marks "not computed". A
     * genuine 0 is recomputed on each call, always to the same result, since every field is final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + (ip_stack != null ? ip_stack.hashCode() : 0);
            result = result * 37 + (new_net_type != null ? new_net_type.hashCode() : 0);
            result = result * 37 + (free_isp != null ? free_isp.hashCode() : 0);
            result = result * 37 + (free_type != null ? free_type.hashCode() : 0);
            result = result * 37 + (free_code != null ? free_code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Segments appear only for non-null fields and start with ", ". With guid="g" alone the
        // buffer holds ", guid=g", and offsets 0 and 2 given to LogStringUtil cover its leading
        // separator.
        StringBuilder builder = new StringBuilder();
        if (guid != null) builder.append(", guid=").append(guid);
        if (ip_stack != null) builder.append(", ip_stack=").append(ip_stack);
        if (new_net_type != null) builder.append(", new_net_type=").append(new_net_type);
        if (free_isp != null) builder.append(", free_isp=").append(free_isp);
        if (free_type != null) builder.append(", free_type=").append(free_type);
        if (free_code != null) builder.append(", free_code=").append(free_code);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TVKPlayUserInfo{", '}');
    }

    /**
     * Public fields and chainable setters with no checks; decode writes into it and build()
     * snapshots it.
     */
    public static final class Builder extends Message.Builder<TVKPlayUserInfo, Builder> {
        public String guid;

        public Integer ip_stack;

        public Integer new_net_type;

        public Integer free_isp;

        public Integer free_type;

        public String free_code;

        public Builder() {
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder ip_stack(Integer ip_stack) {
            this.ip_stack = ip_stack;
            return this;
        }

        public Builder new_net_type(Integer new_net_type) {
            this.new_net_type = new_net_type;
            return this;
        }

        public Builder free_isp(Integer free_isp) {
            this.free_isp = free_isp;
            return this;
        }

        public Builder free_type(Integer free_type) {
            this.free_type = free_type;
            return this;
        }

        public Builder free_code(String free_code) {
            this.free_code = free_code;
            return this;
        }

        @Override
        public TVKPlayUserInfo build() {
            return new TVKPlayUserInfo(guid, ip_stack, new_net_type, free_isp, free_type, free_code, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayUserInfo extends ProtoAdapter<TVKPlayUserInfo> {
        ProtoAdapter_TVKPlayUserInfo() {
            // When nested, the message is length-delimited: a parent writes the size from
            // encodedSize before these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayUserInfo.class);
        }

        @Override
        public int encodedSize(TVKPlayUserInfo value) {
            return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
                    + (value.ip_stack != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.ip_stack) : 0)
                    + (value.new_net_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.new_net_type) : 0)
                    + (value.free_isp != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.free_isp) : 0)
                    + (value.free_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.free_type) : 0)
                    + (value.free_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.free_code) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayUserInfo value) throws IOException {
            if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
            if (value.ip_stack != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ip_stack);
            if (value.new_net_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.new_net_type);
            if (value.free_isp != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.free_isp);
            if (value.free_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.free_type);
            if (value.free_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.free_code);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TVKPlayUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Once nextTag reports -1, the token from beginMessage goes back to endMessage,
            // closing this message's bounds on the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Repeated tags keep the last value: free_code sent as "a" and then "b" ends as
                // "b".
                switch (tag) {
                    case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ip_stack(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.new_net_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.free_isp(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.free_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.free_code(ProtoAdapter.STRING.decode(reader)); break;
                    // peekFieldEncoding gives the current field's wire type, and its raw adapter
                    // consumes the value so the loop stays aligned; the value is then stored as an
                    // unknown field.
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
        public TVKPlayUserInfo redact(TVKPlayUserInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
