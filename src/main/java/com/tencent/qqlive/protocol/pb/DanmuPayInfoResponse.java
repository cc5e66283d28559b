/*
 * Defines an immutable Wire protobuf message that carries a pay-info status enum (tag 1), a nested
 * Block dialog (tag 2) and a toast string (tag 3), and keeps unrecognised bytes as unknown fields.
 * Instances come from the constructors, from Builder.build after the chained setters, or from
 * ADAPTER.decode, which fills a Builder tag by tag. ADAPTER's encodedSize and encode skip the same
 * null fields, so the computed size matches the bytes written. redact rebuilds the message through
 * newBuilder. equals, hashCode and toString all handle a null field as absent.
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

public final class DanmuPayInfoResponse extends Message<DanmuPayInfoResponse, DanmuPayInfoResponse.Builder> {
    /**
     * Shared codec that every constructor passes to the superclass; it is the first static field,
     * so it is set before any instance is built.
     */
    public static final ProtoAdapter<DanmuPayInfoResponse> ADAPTER = new ProtoAdapter_DanmuPayInfoResponse();

    public static final DanmuPayInfoStatus DEFAULT_PAYINFO_STATUS = DanmuPayInfoStatus.DANMU_PAYINFO_STATUS_UNSPECIFIED;

    public static final String DEFAULT_TOAST_INFO = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DanmuPayInfoStatus#ADAPTER",
            tag = 1
    )
    public final DanmuPayInfoStatus payinfo_status;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER",
            tag = 2
    )
    public final Block dialog_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String toast_info;

    public DanmuPayInfoResponse(DanmuPayInfoStatus payinfo_status, Block dialog_info, String toast_info) {
        // Convenience form for new messages: with no unknown bytes, the message re-encodes to only
        // its three known fields.
        this(payinfo_status, dialog_info, toast_info, ByteString.EMPTY);
    }

    public DanmuPayInfoResponse(DanmuPayInfoStatus payinfo_status, Block dialog_info, String toast_info, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.payinfo_status = payinfo_status;
        this.dialog_info = dialog_info;
        this.toast_info = toast_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.payinfo_status = this.payinfo_status;
        builder.dialog_info = this.dialog_info;
        builder.toast_info = this.toast_info;
        // Carries the unknown bytes over, so a message rebuilt from this builder keeps fields this
        // class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof DanmuPayInfoResponse))
        {
            return false;
        }
        DanmuPayInfoResponse obj = (DanmuPayInfoResponse)other;
        // Unknown bytes take part in equality, so two messages with the same three fields but
        // different unrecognised data are not equal; Internal.equals lets two null fields match.
        return unknownFields().equals(obj.unknownFields()) && Internal.equals(payinfo_status, obj.payinfo_status) && Internal.equals(dialog_info, obj.dialog_info) && Internal.equals(toast_info, obj.toast_info);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, and 0 means not yet
        // computed, so a message whose hash really works out to 0 is recomputed on each call.
        int i = hashCode;
        if (i == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash (0 for
            // null), in the order unknownFields, payinfo_status, dialog_info, toast_info; the
            // local named hashCode shadows the cached field, which is why the store below uses
            // this.hashCode.
            int hashCode = (unknownFields().hashCode() * 37)+((payinfo_status != null) ? payinfo_status.hashCode() : 0);
            i = hashCode = (hashCode * 37)+((dialog_info != null) ? dialog_info.hashCode() : 0);
            i = hashCode * 37+((toast_info != null) ? toast_info.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", so a non-empty buffer starts with a
        // two-character separator; the final call is given that 0..2 range together with the class
        // prefix and the closing brace.
        StringBuilder localStringBuilder = new StringBuilder();
        if (payinfo_status != null) {
            localStringBuilder.append(", payinfo_status=").append(payinfo_status);
        }
        if (dialog_info != null) {
            localStringBuilder.append(", dialog_info=").append(dialog_info);
        }
        if (toast_info != null) {
            localStringBuilder.append(", toast_info=").append(toast_info);
        }
        return LogStringUtil.replaceAndAppendChar(localStringBuilder, 0, 2, "DanmuPayInfoResponse{", '}');
    }

    /**
     * Mutable holder whose public fields and chained setters are filled by callers or by
     * ADAPTER.decode; build() also takes the unknown fields gathered through addUnknownField or
     * addUnknownFields.
     */
    public static final class Builder
            extends com.squareup.wire.Message.Builder<DanmuPayInfoResponse, Builder> {
        public DanmuPayInfoStatus payinfo_status;

        public Block dialog_info;

        public String toast_info;

        public Builder payinfo_status(DanmuPayInfoStatus value) {
            payinfo_status = value;
            return this;
        }

        public Builder dialog_info(Block value) {
            dialog_info = value;
            return this;
        }

        public Builder toast_info(String value) {
            toast_info = value;
            return this;
        }

        @Override
        public DanmuPayInfoResponse build() {
            return new DanmuPayInfoResponse(payinfo_status, dialog_info, toast_info,super.buildUnknownFields());
        }
    }

    /**
     * Codec declared LENGTH_DELIMITED, so when this message is nested inside another it is written
     * as a length-prefixed block.
     */
    private static final class ProtoAdapter_DanmuPayInfoResponse extends ProtoAdapter<DanmuPayInfoResponse> {
        ProtoAdapter_DanmuPayInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DanmuPayInfoResponse.class);
        }

        @Override
        public int encodedSize(DanmuPayInfoResponse value) {
            // Must add up exactly what encode writes: a field adds its tagged size only when it is
            // non-null, and the unknown bytes count at their raw length.
            return (value.payinfo_status != null ? DanmuPayInfoStatus.ADAPTER.encodedSizeWithTag(1, value.payinfo_status) : 0) +
                    (value.dialog_info != null ? Block.ADAPTER.encodedSizeWithTag(2, value.dialog_info) : 0) +
                    (value.toast_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.toast_info) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DanmuPayInfoResponse value)
                throws IOException {
            // Fields go out in tag order 1, 2, 3, each only when set, followed by the unknown
            // bytes copied verbatim.
            if (value.payinfo_status != null) {
                DanmuPayInfoStatus.ADAPTER.encodeWithTag(writer, 1, value.payinfo_status);
            }
            if (value.dialog_info != null) {
                Block.ADAPTER.encodeWithTag(writer, 2, value.dialog_info);
            }
            if (value.toast_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.toast_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DanmuPayInfoResponse decode(ProtoReader reader) throws IOException {
            DanmuPayInfoResponse.Builder builder = new DanmuPayInfoResponse.Builder();
            // The token from beginMessage must be handed back to endMessage after the loop;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                        try {
                            // A status number with no matching enum constant throws
                            // EnumConstantNotFoundException, and its raw value is then kept as a
                            // VARINT unknown field under tag 1, so re-encoding still emits it
                            // while payinfo_status stays null.
                            builder.payinfo_status(DanmuPayInfoStatus.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            break;
                        }
                    case 2:
                        builder.dialog_info(Block.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // A repeated tag 3 just overwrites the earlier value, so the last string
                        // read wins.
                        builder.toast_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as an unknown field, so fields this class does not know survive a
                        // decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DanmuPayInfoResponse redact(DanmuPayInfoResponse value) {
            Builder builder = value.newBuilder();
            if (builder.dialog_info != null) {
                builder.dialog_info = Block.ADAPTER.redact(builder.dialog_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
