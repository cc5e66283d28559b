/*
 * Holds an immutable Wire protobuf message with one int32 field and two string fields, and
 * converts it to and from protobuf bytes. Decoding fills a Builder tag by tag and then builds it,
 * while newBuilder copies an instance back into a Builder so it can be modified. encodedSize and
 * encode both skip null fields, so those fields are absent on the wire and decode back to null.
 * Unrecognized tags are kept as unknown-field bytes and written again after the known fields.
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

public final class TVKPlayDebugInfo extends Message<TVKPlayDebugInfo, TVKPlayDebugInfo.Builder> {
    public static final ProtoAdapter<TVKPlayDebugInfo> ADAPTER = new ProtoAdapter_TVKPlayDebugInfo();
    public static final String DEFAULT_DEBUG_KEY = "";
    public static final Integer DEFAULT_DEBUG_MOD = 0;
    public static final String DEFAULT_DEBUG_VAL = "";
    private static final long serialVersionUID = 0;
    /**
     * Declared in a different order from the tags. The constructors take debug_mod (1), debug_val
     * (2) and debug_key (3), and the last two are both Strings, so swapping them still compiles.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String debug_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer debug_mod;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String debug_val;

    public TVKPlayDebugInfo(Integer debug_mod, String debug_val, String debug_key) {
        this(debug_mod,debug_val,debug_key, ByteString.EMPTY);
    }

    /**
     * Reached from Builder.build, and so from decode, with the unknown-field bytes collected while
     * reading.
     */
    public TVKPlayDebugInfo(Integer debug_mod, String debug_val, String debug_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.debug_mod = debug_mod;
        this.debug_val = debug_val;
        this.debug_key = debug_key;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.debug_mod = this.debug_mod;
        builder.debug_val = this.debug_val;
        builder.debug_key = this.debug_key;
        // Unknown fields are copied too, so an unchanged builder rebuilds an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TVKPlayDebugInfo)) {
            return false;
        }
        TVKPlayDebugInfo o = (TVKPlayDebugInfo) other;
        // Unknown-field bytes take part in equality, so matching known values alone do not make
        // two messages equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.debug_mod, o.debug_mod)
                && Internal.equals(this.debug_val, o.debug_val)
                && Internal.equals(this.debug_key, o.debug_key);
    }

    public int hashCode() {
        // Cached after the first computation, with 0 meaning not yet computed; a hash that really
        // is 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // With unknown-field hash u, the result is ((u*37 + mod)*37 + val)*37 + key. Each term
            // is that field's own hash, or 0 for null, in int arithmetic that may wrap.
            result = (((((unknownFields().hashCode() * 37)
                    + (this.debug_mod != null ? this.debug_mod.hashCode() : 0)) * 37)
                    + (this.debug_val != null ? this.debug_val.hashCode() : 0)) * 37)
                    + (this.debug_key != null ? this.debug_key.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.debug_mod != null) {
            sb.append(", debug_mod=");
            sb.append(this.debug_mod);
        }
        if (this.debug_val != null) {
            sb.append(", debug_val=");
            sb.append(this.debug_val);
        }
        if (this.debug_key != null) {
            sb.append(", debug_key=");
            sb.append(this.debug_key);
        }
        // Only set fields are listed, each behind ", "; the range 0 to 2 passed to the helper
        // covers the separator before the first listed field.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "TVKPlayDebugInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TVKPlayDebugInfo, Builder> {
        public String debug_key;
        public Integer debug_mod;
        public String debug_val;

        public Builder debug_key(String debug_key) {
            this.debug_key = debug_key;
            return this;
        }

        public Builder debug_mod(Integer debug_mod) {
            this.debug_mod = debug_mod;
            return this;
        }

        public Builder debug_val(String debug_val) {
            this.debug_val = debug_val;
            return this;
        }

        /**
         * No validation is done here, so any field may be null.
         */
        public TVKPlayDebugInfo build() {
            return new TVKPlayDebugInfo(this.debug_mod, this.debug_val, this.debug_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayDebugInfo extends ProtoAdapter<TVKPlayDebugInfo> {
        ProtoAdapter_TVKPlayDebugInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayDebugInfo.class);
        }

        public int encodedSize(TVKPlayDebugInfo value) {
            // Must equal the byte count that encode produces. For example, debug_mod 1 costs 1 key
            // byte plus 1 varint byte, 2 in all; debug_key "xyz" costs 1 + 1 + 3 = 5.
            return (value.debug_mod != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.debug_mod) : 0) + (value.debug_val != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.debug_val) : 0) + (value.debug_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.debug_key) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TVKPlayDebugInfo value) throws IOException {
            if (value.debug_mod != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.debug_mod);
            }
            if (value.debug_val != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.debug_val);
            }
            if (value.debug_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.debug_key);
            }
            // Unknown bytes go last, after the known fields in tag order.
            writer.writeBytes(value.unknownFields());
        }

        public TVKPlayDebugInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // A value of -1 signals the end of this message's bytes.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.debug_mod(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.debug_val(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.debug_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is read raw according to its wire encoding and kept,
                            // so encoding the result writes it out again.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Keeps all three known fields and strips only the unknown-field bytes.
         */
        public TVKPlayDebugInfo redact(TVKPlayDebugInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
