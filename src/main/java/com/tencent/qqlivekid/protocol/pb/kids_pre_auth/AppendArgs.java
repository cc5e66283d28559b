/*
 * Defines a protobuf message holding four optional AppendInfo values, one per field tag 1 to 4,
 * plus any unknown fields kept as raw bytes. Values are built through the nested Builder or the
 * constructors, and the shared ADAPTER converts them to and from the wire format. Decoding fills a
 * Builder tag by tag and then calls build(). Encoding, size calculation and redaction all skip
 * null fields, so a null field means the field is absent on the wire.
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

public final class AppendArgs extends Message<AppendArgs, AppendArgs.Builder> {
    /**
     * Single adapter instance passed to every message through the constructor; AppendInfo.ADAPTER
     * does the same for the nested values.
     */
    public static final ProtoAdapter<AppendArgs> ADAPTER = new ProtoAdapter_AppendArgs();
    private static final long serialVersionUID = 0L;
    /**
     * All four fields may be null; each one is written only when non-null, and toString omits it
     * when null.
     */
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendInfo#ADAPTER", tag = 1)
    public final AppendInfo full_try2see;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendInfo#ADAPTER", tag = 2)
    public final AppendInfo full_try2see_end;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendInfo#ADAPTER", tag = 3)
    public final AppendInfo small_try2see;
    @WireField(adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendInfo#ADAPTER", tag = 4)
    public final AppendInfo small_try2see_end;

    /**
     * Convenience constructor for messages that carry no unknown fields.
     */
    public AppendArgs(AppendInfo full_try2see, AppendInfo full_try2see_end, AppendInfo small_try2see, AppendInfo small_try2see_end) {
        this(full_try2see, full_try2see_end, small_try2see, small_try2see_end, ByteString.EMPTY);
    }

    public AppendArgs(AppendInfo full_try2see, AppendInfo full_try2see_end, AppendInfo small_try2see, AppendInfo small_try2see_end, ByteString unknownFields) {
        // Stores the adapter and the raw unknown-field bytes that encode, equals and hashCode all
        // read.
        super(ADAPTER, unknownFields);
        this.full_try2see = full_try2see;
        this.full_try2see_end = full_try2see_end;
        this.small_try2see = small_try2see;
        this.small_try2see_end = small_try2see_end;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on the result without
        // changes gives a message equal to this one.
        Builder builder = new Builder();
        builder.full_try2see = this.full_try2see;
        builder.full_try2see_end = this.full_try2see_end;
        builder.small_try2see = this.small_try2see;
        builder.small_try2see_end = this.small_try2see_end;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart of the message; its setters return this for chaining and do not check
     * for null.
     */
    public static final class Builder extends Message.Builder<AppendArgs, Builder> {
        public AppendInfo full_try2see;
        public AppendInfo full_try2see_end;
        public AppendInfo small_try2see;
        public AppendInfo small_try2see_end;

        public Builder full_try2see(AppendInfo full_try2see) {
            this.full_try2see = full_try2see;
            return this;
        }

        public Builder full_try2see_end(AppendInfo full_try2see_end) {
            this.full_try2see_end = full_try2see_end;
            return this;
        }

        public Builder small_try2see(AppendInfo small_try2see) {
            this.small_try2see = small_try2see;
            return this;
        }

        public Builder small_try2see_end(AppendInfo small_try2see_end) {
            this.small_try2see_end = small_try2see_end;
            return this;
        }

        @Override
        public AppendArgs build() {
            // No field is required, so build() succeeds even when every field is still null.
            return new AppendArgs(this.full_try2see, this.full_try2see_end, this.small_try2see, this.small_try2see_end, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AppendArgs extends ProtoAdapter<AppendArgs> {
        ProtoAdapter_AppendArgs() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AppendArgs.class);
        }

        @Override
        public int encodedSize(AppendArgs value) {
            int i;
            int i2;
            int i3;
            int i4;
            // Each non-null field adds its tag, its length and its body; null fields add 0. This
            // sum must agree byte for byte with what encode() writes, since it supplies the length
            // prefix when this message is nested.
            if (value.full_try2see != null) {
                i = AppendInfo.ADAPTER.encodedSizeWithTag(1, value.full_try2see);
            } else {
                i = 0;
            }
            if (value.full_try2see_end != null) {
                i2 = AppendInfo.ADAPTER.encodedSizeWithTag(2, value.full_try2see_end);
            } else {
                i2 = 0;
            }
            int i5 = i + i2;
            if (value.small_try2see != null) {
                i3 = AppendInfo.ADAPTER.encodedSizeWithTag(3, value.small_try2see);
            } else {
                i3 = 0;
            }
            int i6 = i5 + i3;
            if (value.small_try2see_end != null) {
                i4 = AppendInfo.ADAPTER.encodedSizeWithTag(4, value.small_try2see_end);
            } else {
                i4 = 0;
            }
            // The unknown bytes are counted as-is because encode() copies them unchanged.
            return i6 + i4 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppendArgs value) throws IOException {
            // Known fields are written in tag order 1 to 4, and the unknown fields follow them.
            if (value.full_try2see != null) {
                AppendInfo.ADAPTER.encodeWithTag(writer, 1, value.full_try2see);
            }
            if (value.full_try2see_end != null) {
                AppendInfo.ADAPTER.encodeWithTag(writer, 2, value.full_try2see_end);
            }
            if (value.small_try2see != null) {
                AppendInfo.ADAPTER.encodeWithTag(writer, 3, value.small_try2see);
            }
            if (value.small_try2see_end != null) {
                AppendInfo.ADAPTER.encodeWithTag(writer, 4, value.small_try2see_end);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppendArgs decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds and must be handed back to
            // endMessage before returning.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag() returns -1 once the message's bytes are used up, which ends the loop.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a tag appears twice, the setter keeps only the last decoded value.
                    builder.full_try2see(AppendInfo.ADAPTER.decode(reader));
                } else if (nextTag == 2) {
                    builder.full_try2see_end(AppendInfo.ADAPTER.decode(reader));
                } else if (nextTag == 3) {
                    builder.small_try2see(AppendInfo.ADAPTER.decode(reader));
                } else if (nextTag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.small_try2see_end(AppendInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public AppendArgs redact(AppendArgs value) {
            // Redacts each nested value through its own adapter and then clears the unknown bytes,
            // since their content cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.full_try2see != null) {
                builder.full_try2see = AppendInfo.ADAPTER.redact(builder.full_try2see);
            }
            if (builder.full_try2see_end != null) {
                builder.full_try2see_end = AppendInfo.ADAPTER.redact(builder.full_try2see_end);
            }
            if (builder.small_try2see != null) {
                builder.small_try2see = AppendInfo.ADAPTER.redact(builder.small_try2see);
            }
            if (builder.small_try2see_end != null) {
                builder.small_try2see_end = AppendInfo.ADAPTER.redact(builder.small_try2see_end);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AppendArgs)) {
            return false;
        }
        AppendArgs o = (AppendArgs) other;
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unknown fields are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.full_try2see, o.full_try2see) && Internal.equals(this.full_try2see_end, o.full_try2see_end) && Internal.equals(this.small_try2see, o.small_try2see) && Internal.equals(this.small_try2see_end, o.small_try2see_end);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, or 0 when
        // the field is null; for example, with unknown hash 1 and all fields null, the result is
        // 1·37⁴ = 1874161.
        int result2 = (unknownFields().hashCode() * 37) + (this.full_try2see != null ? this.full_try2see.hashCode() : 0);
        AppendInfo appendInfo = this.full_try2see_end;
        int result3 = (((((result2 * 37) + (appendInfo != null ? appendInfo.hashCode() : 0)) * 37) + (this.small_try2see != null ? this.small_try2see.hashCode() : 0)) * 37) + (this.small_try2see_end != null ? this.small_try2see_end.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        // Every present field is prefixed with ", ", so the text always starts with a separator
        // that is replaced below.
        StringBuilder builder = new StringBuilder();
        if (this.full_try2see != null) {
            builder.append(", full_try2see=");
            builder.append(this.full_try2see);
        }
        if (this.full_try2see_end != null) {
            builder.append(", full_try2see_end=");
            builder.append(this.full_try2see_end);
        }
        if (this.small_try2see != null) {
            builder.append(", small_try2see=");
            builder.append(this.small_try2see);
        }
        if (this.small_try2see_end != null) {
            builder.append(", small_try2see_end=");
            builder.append(this.small_try2see_end);
        }
        // Replaces the leading ", " with the class name; when every field is null the builder is
        // empty, replace clamps the end index, and the result is "AppendArgs{}".
        StringBuilder replace = builder.replace(0, 2, "AppendArgs{");
        replace.append('}');
        return replace.toString();
    }
}
