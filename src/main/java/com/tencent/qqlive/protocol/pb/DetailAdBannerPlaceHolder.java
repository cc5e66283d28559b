/*
 * Defines an immutable Wire protobuf message that holds a string-to-string report map (tag 1) and
 * an AdInsideType enum (tag 2), and keeps unrecognised bytes as unknown fields. The constructor
 * stores the map through Internal.immutableCopyOf, while Builder and newBuilder work on a mutable
 * map. ADAPTER.decode merges map entries into that builder map as they arrive. ADAPTER writes the
 * map through a map adapter it builds once, and writes the enum only when it is non-null. toString
 * leaves out an empty map and a null ad_type.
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
import java.util.Map;

import okio.ByteString;

public final class DetailAdBannerPlaceHolder extends Message<DetailAdBannerPlaceHolder, DetailAdBannerPlaceHolder.Builder> {
    public static final ProtoAdapter<DetailAdBannerPlaceHolder> ADAPTER = new ProtoAdapter_DetailAdBannerPlaceHolder();

    public static final AdInsideType DEFAULT_AD_TYPE = AdInsideType.AD_INSIDE_TYPE_UNKNOWN;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, String> mta_report_dict;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdInsideType#ADAPTER",
            tag = 2
    )
    public final AdInsideType ad_type;

    public DetailAdBannerPlaceHolder(Map<String, String> mta_report_dict, AdInsideType ad_type) {
        this(mta_report_dict, ad_type, ByteString.EMPTY);
    }

    public DetailAdBannerPlaceHolder(Map<String, String> mta_report_dict, AdInsideType ad_type, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf gives the message its own read-only map, so later edits to the
        // caller's or the builder's map do not reach this message.
        this.mta_report_dict = Internal.immutableCopyOf("mta_report_dict", mta_report_dict);
        this.ad_type = ad_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so map edits on the builder leave this message's
        // read-only map untouched.
        builder.mta_report_dict = Internal.copyOf("mta_report_dict", this.mta_report_dict);
        builder.ad_type = this.ad_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof DetailAdBannerPlaceHolder))
        {
            return false;
        }
        DetailAdBannerPlaceHolder o = (DetailAdBannerPlaceHolder)other;
        // The maps are compared with Map.equals, that is entry by entry regardless of order; the
        // unknown bytes must match as well.
        return unknownFields().equals(o.unknownFields()) && mta_report_dict.equals(o.mta_report_dict) && Internal.equals(ad_type, o.ad_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A value of 0 marks the cached hash as not yet computed; the map's part comes from
        // LogStringUtil.hashMapScaled, which receives the running value and the multiplier 37, and
        // then ad_type's hash (0 if null) is added.
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            result = LogStringUtil.hashMapScaled(mta_report_dict, result, 37);
            result = result + ((ad_type != null) ? ad_type.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each entry starts with ", " as in the other messages here, and an empty map is left out
        // entirely.
        if (!mta_report_dict.isEmpty()) {
            builder.append(", mta_report_dict=").append(mta_report_dict);
        }
        if (ad_type != null) {
            builder.append(", ad_type=").append(ad_type);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailAdBannerPlaceHolder{", '}');
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<DetailAdBannerPlaceHolder, Builder> {
        public Map<String, String> mta_report_dict;

        public AdInsideType ad_type;

        public Builder() {
            // Starts with an empty mutable map, because decode merges each tag-1 entry into it
            // with putAll instead of calling the setter.
            this.mta_report_dict = Internal.newMutableMap();
        }

        public Builder mta_report_dict(Map<String, String> value) {
            // Rejects null keys or values up front; the caller's map object itself is kept, not
            // copied, until build passes it to the constructor.
            Internal.checkElementsNotNull(value);
            this.mta_report_dict = value;
            return this;
        }

        public Builder ad_type(AdInsideType value) {
            ad_type = value;
            return this;
        }

        @Override
        public DetailAdBannerPlaceHolder build() {
            return new DetailAdBannerPlaceHolder(mta_report_dict, ad_type,super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailAdBannerPlaceHolder extends ProtoAdapter<DetailAdBannerPlaceHolder> {
        /**
         * Built once per adapter, it handles the map as protobuf map entries under tag 1, each
         * entry holding a string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> mta_report_dict;
        ProtoAdapter_DetailAdBannerPlaceHolder() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailAdBannerPlaceHolder.class);
            this.mta_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(DetailAdBannerPlaceHolder value) {
            // Unlike ad_type, the map is passed without a null check, the same as in encode below,
            // so the computed size and the written bytes agree.
            return mta_report_dict.encodedSizeWithTag(1, value.mta_report_dict) +
                    (value.ad_type != null ? AdInsideType.ADAPTER.encodedSizeWithTag(2, value.ad_type) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailAdBannerPlaceHolder value)
                throws IOException {
            mta_report_dict.encodeWithTag(writer, 1, value.mta_report_dict);
            if (value.ad_type != null) {
                AdInsideType.ADAPTER.encodeWithTag(writer, 2, value.ad_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailAdBannerPlaceHolder decode(ProtoReader reader) throws IOException {
            DetailAdBannerPlaceHolder.Builder builder = new DetailAdBannerPlaceHolder.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                        // Each tag-1 occurrence holds one entry, which is decoded into a map and
                        // merged in; when a key repeats, putAll keeps the later value, so entries
                        // a=1 then a=2 leave a=2.
                        builder.mta_report_dict.putAll(this.mta_report_dict.decode(reader));
                        break;
                    case 2:
                        try {
                            // An unrecognised AdInsideType number is kept as a VARINT unknown
                            // field under tag 2 while ad_type stays null, so the value survives
                            // re-encoding.
                            builder.ad_type(AdInsideType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            break;
                        }
                    default:
                        // Any other tag is decoded raw by its wire encoding and kept as an unknown
                        // field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailAdBannerPlaceHolder redact(DetailAdBannerPlaceHolder value) {
            // No field is redacted here: the map and ad_type are copied through newBuilder, and
            // only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
