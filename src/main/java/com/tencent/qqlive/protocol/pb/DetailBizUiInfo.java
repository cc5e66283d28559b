/*
 * Defines an immutable Wire protobuf message with one optional boolean, hideSection (tag 1), and
 * keeps unrecognised bytes as unknown fields. Messages are built through the constructors or the
 * Builder. ADAPTER encodes hideSection only when it is non-null, decodes it back through a
 * Builder, and keeps any other tag as an unknown field. A null hideSection is distinct from FALSE:
 * it is not written, toString skips it, and it hashes as 0 rather than as Boolean's hash.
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

public final class DetailBizUiInfo extends Message<DetailBizUiInfo, DetailBizUiInfo.Builder> {
    public static final ProtoAdapter<DetailBizUiInfo> ADAPTER = new ProtoAdapter_DetailBizUiInfo();

    public static final Boolean DEFAULT_HIDESECTION = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean hideSection;

    public DetailBizUiInfo(Boolean hideSection) {
        this(hideSection, ByteString.EMPTY);
    }

    public DetailBizUiInfo(Boolean hideSection, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.hideSection = hideSection;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hideSection = this.hideSection;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof DetailBizUiInfo))
        {
            return false;
        }
        DetailBizUiInfo o = (DetailBizUiInfo)other;
        // Internal.equals treats null and FALSE as different values, and the unknown bytes must
        // also match.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(hideSection, o.hideSection);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // with u as the unknown-fields hash, TRUE gives u*37 + 1231, FALSE gives u*37 + 1237, and
        // null gives just u*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37+((hideSection != null) ? hideSection.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a set value is printed, prefixed with ", "; the call below receives that
        // separator's 0..2 range together with the prefix and the closing brace.
        if (hideSection != null) {
            builder.append(", hideSection=").append(hideSection);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailBizUiInfo{", '}');
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<DetailBizUiInfo, Builder> {
        public Boolean hideSection;

        public Builder hideSection(Boolean value) {
            hideSection = value;
            return this;
        }

        @Override
        public DetailBizUiInfo build() {
            return new DetailBizUiInfo(hideSection,super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailBizUiInfo extends ProtoAdapter<DetailBizUiInfo> {
        ProtoAdapter_DetailBizUiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailBizUiInfo.class);
        }

        @Override
        public int encodedSize(DetailBizUiInfo value) {
            // Must equal what encode writes: the tagged BOOL size when the value is set, plus the
            // raw length of the unknown bytes.
            return (value.hideSection != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.hideSection) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailBizUiInfo value)
                throws IOException {
            if (value.hideSection != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hideSection);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailBizUiInfo decode(ProtoReader reader) throws IOException {
            DetailBizUiInfo.Builder builder = new DetailBizUiInfo.Builder();
            // beginMessage and endMessage bracket the loop with the same token, and nextTag
            // returns -1 once this message's bytes end.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier value, so the last one read
                        // wins.
                        builder.hideSection(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read raw by their wire encoding and kept, so
                        // encode writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailBizUiInfo redact(DetailBizUiInfo value) {
            // hideSection passes through unchanged; redaction here only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
