/*
 * Holds one immutable protobuf message with four optional fields and the adapter that converts it
 * to and from wire bytes. Builder collects fields and unknown tags and passes them to the
 * five-argument constructor, and newBuilder copies them back out so a changed copy can be built.
 * ProtoAdapter_Cover writes each non-null field under its tag. Decode reads tags into a fresh
 * Builder and keeps any tag it doesn't know, so a later encode writes that tag out again.
 */
package com.tencent.qqlivekid.protocol.pb.album;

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

public final class Cover extends Message<Cover, Cover.Builder> {
    public static final ProtoAdapter<Cover> ADAPTER = new ProtoAdapter_Cover();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ values are not applied by the constructors or by decode. A field missing from
     * the bytes stays null, so callers wanting "" or 0 must substitute it themselves.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVERIMAGEURL = "";

    public static final Integer DEFAULT_PAYSTATUS = 0;

    /**
     * Tag numbers here must match the ones used in encodedSize, encode and decode below; changing
     * only one of them sends bytes into the wrong field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coverImageUrl;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer payStatus;

    public Cover(String cid, String title, String coverImageUrl, Integer payStatus) {
        this(cid, title, coverImageUrl, payStatus, ByteString.EMPTY);
    }

    public Cover(String cid, String title, String coverImageUrl, Integer payStatus, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.title = title;
        this.coverImageUrl = coverImageUrl;
        this.payStatus = payStatus;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.title = title;
        builder.coverImageUrl = coverImageUrl;
        builder.payStatus = payStatus;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields count too, so two covers with the same four fields but different extra
        // tags are unequal. Internal.equals compares each field null-safely, so two nulls match.
        if (other == this) return true;
        if (!(other instanceof Cover)) return false;
        Cover o = (Cover) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(title, o.title)
                && Internal.equals(coverImageUrl, o.coverImageUrl)
                && Internal.equals(payStatus, o.payStatus);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited hashCode field, where 0 means not yet
        // computed. Each step multiplies by 37 and adds the next field's hash, with a null field
        // adding 0. With all four fields null and an unknown-fields hash of 1, the result is 37^4
        // = 1874161.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (coverImageUrl != null ? coverImageUrl.hashCode() : 0);
            result = result * 37 + (payStatus != null ? payStatus.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cid != null) builder.append(", cid=").append(cid);
        if (title != null) builder.append(", title=").append(title);
        if (coverImageUrl != null) builder.append(", coverImageUrl=").append(coverImageUrl);
        if (payStatus != null) builder.append(", payStatus=").append(payStatus);
        // Each non-null field was appended with a leading ", ". The range 0 to 2 passed here is
        // exactly that separator on the first field, and it is passed along with the "Cover{"
        // prefix and '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Cover{", '}');
    }

    public static final class Builder extends Message.Builder<Cover, Builder> {
        public String cid;

        public String title;

        public String coverImageUrl;

        public Integer payStatus;

        public Builder() {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder coverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        public Builder payStatus(Integer payStatus) {
            this.payStatus = payStatus;
            return this;
        }

        @Override
        public Cover build() {
            return new Cover(cid, title, coverImageUrl, payStatus, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Cover extends ProtoAdapter<Cover> {
        ProtoAdapter_Cover() {
            super(FieldEncoding.LENGTH_DELIMITED, Cover.class);
        }

        @Override
        public int encodedSize(Cover value) {
            // Must equal the bytes that encode writes: the same null checks skip absent fields,
            // and unknown fields count at their raw size because encode copies them as they are.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.coverImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.coverImageUrl) : 0)
                    + (value.payStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.payStatus) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Cover value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.coverImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.coverImageUrl);
            if (value.payStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.payStatus);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Cover decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds. nextTag returns -1 at the end of the message,
            // and endMessage must get the same token back to close it.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice calls the setter again, so the last value wins.
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.coverImageUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.payStatus(ProtoAdapter.INT32.decode(reader)); break;
                    // peekFieldEncoding gives the unknown value's wire layout, and that layout's
                    // raw adapter reads the value so the reader moves past it. The value is kept
                    // as an unknown field instead of being dropped.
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
        public Cover redact(Cover value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
