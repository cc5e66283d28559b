/*
 * Wraps three nested protobuf messages (a base part, a UI part and an operation) as one immutable
 * value with Wire serialization. ProtoAdapter_TopicInfo.decode fills a Builder tag by tag and
 * calls build(). encode and encodedSize walk the same three optional fields in tag order 1, 2, 3,
 * then append the unknown fields. Bytes for tags this class does not know survive a decode-encode
 * round trip. newBuilder carries them forward, so an edited copy keeps them too.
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

public final class TopicInfo extends Message<TopicInfo, TopicInfo.Builder> {
    /**
     * Single adapter instance that every constructor hands to the superclass; TopicListResponse's
     * WireField annotation refers to it by the string TopicInfo#ADAPTER.
     */
    public static final ProtoAdapter<TopicInfo> ADAPTER = new ProtoAdapter_TopicInfo();
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TopicBaseInfo#ADAPTER"
    )
    public final TopicBaseInfo base_info;
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.TopicUiInfo#ADAPTER"
    )
    public final TopicUiInfo ui_info;
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * ByteString.EMPTY records that no unknown fields were carried over.
     */
    public TopicInfo(TopicBaseInfo base_info, TopicUiInfo ui_info, Operation operation) {
        this(base_info, ui_info, operation, ByteString.EMPTY);
    }

    public TopicInfo(TopicBaseInfo base_info, TopicUiInfo ui_info, Operation operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
        this.operation = operation;
    }

    @Override
    public TopicInfo.Builder newBuilder() {
        TopicInfo.Builder builder = new TopicInfo.Builder();
        builder.base_info = this.base_info;
        builder.ui_info = this.ui_info;
        builder.operation = this.operation;
        // Without this, unknown fields read by decode would be lost whenever a caller edits a
        // message through newBuilder().build().
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TopicInfo)) {
            return false;
        } else {
            TopicInfo o = (TopicInfo) other;
            // Unknown fields take part in equality, so equal known fields with different
            // unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.base_info, o.base_info) && Internal.equals(this.ui_info, o.ui_info) && Internal.equals(this.operation, o.operation);
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // true hash of 0 is recomputed on each call. For unknown-field hash u and field hashes b,
        // i and p (0 when null), the result is ((u*37+b)*37+i)*37+p.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.base_info != null ? this.base_info.hashCode() : 0);
            result = result * 37 + (this.ui_info != null ? this.ui_info.hashCode() : 0);
            result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is added with a leading comma-space and null fields are left out; the
        // helper is given the range 0 to 2, which covers the first fragment's separator, plus the
        // prefix and closing brace.
        StringBuilder builder = new StringBuilder();
        if (this.base_info != null) {
            builder.append(", base_info=");
            builder.append(this.base_info);
        }

        if (this.ui_info != null) {
            builder.append(", ui_info=");
            builder.append(this.ui_info);
        }

        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicInfo{", '}');
    }

    private static final class ProtoAdapter_TopicInfo extends ProtoAdapter<TopicInfo> {
        ProtoAdapter_TopicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicInfo.class);
        }

        @Override
        public int encodedSize(TopicInfo value) {
            // Must agree with encode: a null field adds 0 here and is skipped there, and unknown
            // bytes count at their stored size because encode writes them unchanged.
            return (value.base_info != null ? TopicBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0) + (value.ui_info != null ? TopicUiInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0) + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.operation) : 0) + value.unknownFields().size();
        }

        @Override
        public TopicInfo decode(ProtoReader reader) throws IOException {
            TopicInfo.Builder builder = new TopicInfo.Builder();
            // The token must go back to endMessage once nextTag returns -1, which marks the end of
            // this message's bytes.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // A second tag-1 record replaces the earlier value through the setter
                        // instead of merging the two.
                        builder.base_info(TopicBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.ui_info(TopicUiInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and kept in the Builder, so encode can emit it again.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, TopicInfo value) throws IOException {
            if (value.base_info != null) {
                TopicBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            }

            if (value.ui_info != null) {
                TopicUiInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            }

            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
            }

            // Unknown fields are written after all known tags, so re-encoded bytes may be ordered
            // differently from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicInfo redact(TopicInfo value) {
            // Each non-null nested message is replaced by its own adapter's redacted form. Unknown
            // fields are dropped, so the result carries only the three known fields.
            TopicInfo.Builder builder = value.newBuilder();
            if (builder.base_info != null) {
                builder.base_info = TopicBaseInfo.ADAPTER.redact(builder.base_info);
            }

            if (builder.ui_info != null) {
                builder.ui_info = TopicUiInfo.ADAPTER.redact(builder.ui_info);
            }

            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TopicInfo, TopicInfo.Builder> {
        public TopicBaseInfo base_info;
        public TopicUiInfo ui_info;
        public Operation operation;

        public Builder() {
        }

        public TopicInfo.Builder base_info(TopicBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public TopicInfo.Builder ui_info(TopicUiInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public TopicInfo.Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public TopicInfo build() {
            // Nothing here is required, so any of the three fields may stay null in the built
            // message.
            return new TopicInfo(this.base_info, this.ui_info, this.operation, super.buildUnknownFields());
        }
    }
}
