/*
 * Defines a protobuf message with two optional string fields, tags 1 and 2, plus raw unknown
 * fields; AppendArgs nests it four times. Its Builder collects values, and ADAPTER reads and
 * writes the wire format, writing a string only when it is non-null. equals and hashCode include
 * the unknown bytes, and redact keeps both strings while removing only the unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AppendInfo extends Message<AppendInfo, AppendInfo.Builder> {
    public static final ProtoAdapter<AppendInfo> ADAPTER = new ProtoAdapter_AppendInfo();
    public static final String DEFAULT_ACTION = "";
    public static final String DEFAULT_REPORT_PARAM = "";
    private static final long serialVersionUID = 0L;
    /**
     * Both strings stay null unless set; the DEFAULT_ constants are not applied by the
     * constructors, the builder or decode.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String action;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String report_param;

    /**
     * Convenience constructor for values that carry no unknown fields.
     */
    public AppendInfo(String action, String report_param) {
        this(action, report_param, ByteString.EMPTY);
    }

    public AppendInfo(String action, String report_param, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action = action;
        this.report_param = report_param;
    }

    @Override
    public Builder newBuilder() {
        // Copies both strings and the unknown bytes, so building from the copy yields an equal
        // message.
        Builder builder = new Builder();
        builder.action = this.action;
        builder.report_param = this.report_param;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AppendInfo, Builder> {
        public String action;
        public String report_param;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder report_param(String report_param) {
            this.report_param = report_param;
            return this;
        }

        @Override
        public AppendInfo build() {
            // Neither field is required, so build() succeeds even when both are null.
            return new AppendInfo(this.action, this.report_param, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AppendInfo extends ProtoAdapter<AppendInfo> {
        ProtoAdapter_AppendInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AppendInfo.class);
        }

        @Override
        public int encodedSize(AppendInfo value) {
            int i;
            int i2 = 0;
            // A string field costs its tag, its length varint and its UTF-8 bytes; for example,
            // action "ab" with tag 1 costs 1 + 1 + 2 = 4 bytes.
            if (value.action != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.action);
            } else {
                i = 0;
            }
            if (value.report_param != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_param);
            }
            return i + i2 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppendInfo value) throws IOException {
            if (value.action != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action);
            }
            if (value.report_param != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_param);
            }
            // Unknown fields are appended unchanged after the known ones, matching the size added
            // in encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppendInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.action(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.report_param(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public AppendInfo redact(AppendInfo value) {
            // Both strings pass through unchanged; only the unknown bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AppendInfo)) {
            return false;
        }
        AppendInfo o = (AppendInfo) other;
        // Compares the unknown bytes and both strings, treating two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.action, o.action) && Internal.equals(this.report_param, o.report_param);
    }

    public int hashCode() {
        // Cached in the inherited field, where 0 means not yet computed, so a true hash of 0 is
        // recomputed each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = (unknownFields().hashCode() * 37) + (this.action != null ? this.action.hashCode() : 0);
        String str = this.report_param;
        // Combined as unknown·37² + action·37 + report_param, with 0 for a null string.
        int result3 = (result2 * 37) + (str != null ? str.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }
        if (this.report_param != null) {
            builder.append(", report_param=");
            builder.append(this.report_param);
        }
        // Swaps the leading ", " for the class name; with both strings null the result is
        // "AppendInfo{}".
        StringBuilder replace = builder.replace(0, 2, "AppendInfo{");
        replace.append('}');
        return replace.toString();
    }
}
