/*
 * Defines an immutable protobuf message with two optional fields, an int64 at tag 1 and an enum at
 * tag 2, built on the Wire runtime. Callers create it directly or through the nested Builder. The
 * nested adapter, exposed as ADAPTER, converts it to and from the wire format. A null field means
 * absent and is skipped when sizing, encoding, hashing and printing. Bytes under tags the adapter
 * does not handle are kept as unknown fields, so they survive a decode and re-encode.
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

public final class AdHalfPageItem extends Message<AdHalfPageItem, AdHalfPageItem.Builder> {
    public static final ProtoAdapter<AdHalfPageItem> ADAPTER;
    /**
     * Neither the constructors nor the builder substitute these defaults, so an absent field reads
     * as null rather than 0 or UNKNOWN.
     */
    public static final Long DEFAULT_DELAY_CLOSE_TIME;
    public static final AdHalfPageDisplayType DEFAULT_DISPLAY_TYPE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long delay_close_time;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdHalfPageDisplayType#ADAPTER", tag = 2)
    public final AdHalfPageDisplayType display_type;

    static {
        ProtoAdapter<AdHalfPageItem> adapter = new ProtoAdapter_AdHalfPageItem();
        ADAPTER = adapter;
        DEFAULT_DELAY_CLOSE_TIME = 0L;
        DEFAULT_DISPLAY_TYPE = AdHalfPageDisplayType.AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN;
    }

    public AdHalfPageItem(Long delay_close_time, AdHalfPageDisplayType display_type) {
        this(delay_close_time, display_type, ByteString.EMPTY);
    }

    public AdHalfPageItem(Long delay_close_time, AdHalfPageDisplayType display_type, ByteString byteString) {
        super(ADAPTER, byteString);
        this.delay_close_time = delay_close_time;
        this.display_type = display_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.delay_close_time = this.delay_close_time;
        builder.display_type = this.display_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdHalfPageItem)) {
            return false;
        }
        AdHalfPageItem o = (AdHalfPageItem) other;
        // Unknown-field bytes take part in equality, so items with the same two fields but
        // different preserved bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.delay_close_time, o.delay_close_time) && Internal.equals(this.display_type, o.display_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, where 0 means not yet computed, so a hash
        // that works out to 0 is recomputed on every call. The value is (unknown*37 +
        // delayHash)*37 + displayHash, with 0 for each null field.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.delay_close_time != null ? this.delay_close_time.hashCode() : 0)) * 37;
        AdHalfPageDisplayType adHalfPageDisplayType = this.display_type;
        result = result + (adHalfPageDisplayType != null ? adHalfPageDisplayType.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written behind a two-character separator. The 0 and 2 passed to
        // LogStringUtil address that leading span, together with the class prefix and the closing
        // brace.
        StringBuilder sb = new StringBuilder();
        if (this.delay_close_time != null) {
            sb.append(", delay_close_time=");
            sb.append(this.delay_close_time);
        }
        if (this.display_type != null) {
            sb.append(", display_type=");
            sb.append(this.display_type);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "AdHalfPageItem{", '}');
    }

    public static final class Builder extends Message.Builder<AdHalfPageItem, Builder> {
        public Long delay_close_time;
        public AdHalfPageDisplayType display_type;

        public Builder delay_close_time(Long delay_close_time) {
            this.delay_close_time = delay_close_time;
            return this;
        }

        public Builder display_type(AdHalfPageDisplayType display_type) {
            this.display_type = display_type;
            return this;
        }

        @Override
        public AdHalfPageItem build() {
            // buildUnknownFields gathers whatever decode or newBuilder added, so preserved bytes
            // reach the new message.
            return new AdHalfPageItem(this.delay_close_time, this.display_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdHalfPageItem extends ProtoAdapter<AdHalfPageItem> {
        ProtoAdapter_AdHalfPageItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdHalfPageItem.class);
        }

        /**
         * This size must match what encode writes, because a parent message writes this value's
         * length prefix from it. A present field costs its tag byte plus the varint:
         * delay_close_time 5 takes 1 + 1 = 2 bytes, while a negative value takes 1 + 10 = 11.
         */
        public int encodedSize(AdHalfPageItem value) {
            int delayCloseTimeSize;
            if (value.delay_close_time != null) {
                delayCloseTimeSize = ProtoAdapter.INT64.encodedSizeWithTag(1, value.delay_close_time);
            } else {
                delayCloseTimeSize = 0;
            }
            return (value.display_type != null ? AdHalfPageDisplayType.ADAPTER.encodedSizeWithTag(2, value.display_type) : 0) + delayCloseTimeSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdHalfPageItem value) throws IOException {
            if (value.delay_close_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.delay_close_time);
            }
            if (value.display_type != null) {
                AdHalfPageDisplayType.ADAPTER.encodeWithTag(writer, 2, value.display_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        public AdHalfPageItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    builder.delay_close_time(ProtoAdapter.INT64.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    try {
                        builder.display_type(AdHalfPageDisplayType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number this build does not know is kept as an unknown varint
                        // under tag 2 instead of being dropped, so re-encoding reproduces it.
                        // display_type stays null in that case.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public AdHalfPageItem redact(AdHalfPageItem value) {
            // Redaction only strips unknown fields. Both known fields are copied through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
