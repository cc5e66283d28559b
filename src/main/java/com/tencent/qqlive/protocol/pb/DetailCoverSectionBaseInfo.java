/*
 * Holds three optional strings and two optional 32-bit integers as an immutable Wire protobuf
 * message, under tags 1 to 5. Values are gathered in the nested Builder and frozen by build(). The
 * private adapter reads wire bytes into a Builder and then builds. It encodes the other way,
 * writing each non-null field in tag order and then any unknown fields kept from decoding. equals
 * and the cached hashCode take those unknown bytes into account as well as the five fields.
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

/**
 * Instances are immutable because every field is final and set once in the constructor. To change
 * a value, call newBuilder, edit the builder and build again.
 */
public final class DetailCoverSectionBaseInfo extends Message<DetailCoverSectionBaseInfo, DetailCoverSectionBaseInfo.Builder> {
    /**
     * One shared adapter, handed to Message's constructor and used for every encode, decode and
     * size call on this type.
     */
    public static final ProtoAdapter<DetailCoverSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailCoverSectionBaseInfo();

    /**
     * The decoder never falls back to these DEFAULT_ values. A field missing from the input stays
     * null rather than taking the value given here.
     */
    public static final String DEFAULT_COVER_DATA_KEY = "";

    public static final String DEFAULT_COVER_SECTION_AD_KEY = "";

    public static final Integer DEFAULT_HORIZONTAL_MAX_SHOW_SIZE = 0;

    public static final String DEFAULT_COVER_SECTION_KEY = "";

    public static final Integer DEFAULT_VERTICAL_MAX_SHOW_SIZE = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is a length-delimited string. Null means absent, and encode skips it.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String cover_section_key;

    /**
     * Tag 2 is written as a varint. A negative value takes ten bytes on the wire, because int32 is
     * sign-extended to 64 bits before varint encoding.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer vertical_max_show_size;

    /**
     * Tag 3 is encoded the same way as tag 2, so negative values also cost ten bytes.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer horizontal_max_show_size;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String cover_section_ad_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String cover_data_key;

    /**
     * Used when there are no unknown fields to carry over. It delegates with ByteString.EMPTY, so
     * unknownFields is never null.
     */
    public DetailCoverSectionBaseInfo(String cover_section_key, Integer vertical_max_show_size, Integer horizontal_max_show_size, String cover_section_ad_key, String cover_data_key) {
        this(cover_section_key, vertical_max_show_size, horizontal_max_show_size, cover_section_ad_key, cover_data_key, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by build(). The unknown bytes are stored by Message so encode can
     * write them back verbatim and equals can compare them.
     */
    public DetailCoverSectionBaseInfo(String cover_section_key, Integer vertical_max_show_size, Integer horizontal_max_show_size, String cover_section_ad_key, String cover_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cover_section_key = cover_section_key;
        this.vertical_max_show_size = vertical_max_show_size;
        this.horizontal_max_show_size = horizontal_max_show_size;
        this.cover_section_ad_key = cover_section_ad_key;
        this.cover_data_key = cover_data_key;
    }

    /**
     * Copies every field reference and the unknown bytes into a fresh Builder. String and Integer
     * are immutable, so editing the builder leaves this message unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cover_section_key = cover_section_key;
        builder.vertical_max_show_size = vertical_max_show_size;
        builder.horizontal_max_show_size = horizontal_max_show_size;
        builder.cover_section_ad_key = cover_section_ad_key;
        builder.cover_data_key = cover_data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality needs matching unknown bytes as well as all five fields. A message decoded from
     * input with an extra tag therefore differs from one built with the same known values.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailCoverSectionBaseInfo)) return false;
        DetailCoverSectionBaseInfo o = (DetailCoverSectionBaseInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cover_section_key, o.cover_section_key)
                && Internal.equals(vertical_max_show_size, o.vertical_max_show_size)
                && Internal.equals(horizontal_max_show_size, o.horizontal_max_show_size)
                && Internal.equals(cover_section_ad_key, o.cover_section_ad_key)
                && Internal.equals(cover_data_key, o.cover_data_key);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed. A
        // message whose hash happens to come out as 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds the next field's hash, with
            // null counting as 0. For example, a result of 2 and a field hash of 5 give 2*37+5 =
            // 79.
            result = result * 37 + (cover_section_key != null ? cover_section_key.hashCode() : 0);
            result = result * 37 + (vertical_max_show_size != null ? vertical_max_show_size.hashCode() : 0);
            result = result * 37 + (horizontal_max_show_size != null ? horizontal_max_show_size.hashCode() : 0);
            result = result * 37 + (cover_section_ad_key != null ? cover_section_ad_key.hashCode() : 0);
            result = result * 37 + (cover_data_key != null ? cover_data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each prefixed with ", ". The helper receives the
        // builder, the range 0 to 2 covering the first separator, the class-name prefix and a
        // closing brace.
        StringBuilder builder = new StringBuilder();
        if (cover_section_key != null) builder.append(", cover_section_key=").append(cover_section_key);
        if (vertical_max_show_size != null) builder.append(", vertical_max_show_size=").append(vertical_max_show_size);
        if (horizontal_max_show_size != null) builder.append(", horizontal_max_show_size=").append(horizontal_max_show_size);
        if (cover_section_ad_key != null) builder.append(", cover_section_ad_key=").append(cover_section_ad_key);
        if (cover_data_key != null) builder.append(", cover_data_key=").append(cover_data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailCoverSectionBaseInfo{", '}');
    }

    /**
     * Mutable collector whose public fields can be set directly or through the chained setters
     * below. Each setter returns this.
     */
    public static final class Builder extends Message.Builder<DetailCoverSectionBaseInfo, Builder> {
        public String cover_section_key;

        public Integer vertical_max_show_size;

        public Integer horizontal_max_show_size;

        public String cover_section_ad_key;

        public String cover_data_key;

        public Builder() {
        }

        public Builder cover_section_key(String cover_section_key) {
            this.cover_section_key = cover_section_key;
            return this;
        }

        public Builder vertical_max_show_size(Integer vertical_max_show_size) {
            this.vertical_max_show_size = vertical_max_show_size;
            return this;
        }

        public Builder horizontal_max_show_size(Integer horizontal_max_show_size) {
            this.horizontal_max_show_size = horizontal_max_show_size;
            return this;
        }

        public Builder cover_section_ad_key(String cover_section_ad_key) {
            this.cover_section_ad_key = cover_section_ad_key;
            return this;
        }

        public Builder cover_data_key(String cover_data_key) {
            this.cover_data_key = cover_data_key;
            return this;
        }

        /**
         * No field is required, so build never rejects input. An empty builder yields a message
         * whose five fields are all null.
         */
        @Override
        public DetailCoverSectionBaseInfo build() {
            return new DetailCoverSectionBaseInfo(cover_section_key, vertical_max_show_size, horizontal_max_show_size, cover_section_ad_key, cover_data_key, super.buildUnknownFields());
        }
    }

    /**
     * Converts between this message and protobuf wire format. The message is length-delimited when
     * it is nested inside another.
     */
    private static final class ProtoAdapter_DetailCoverSectionBaseInfo extends ProtoAdapter<DetailCoverSectionBaseInfo> {
        ProtoAdapter_DetailCoverSectionBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailCoverSectionBaseInfo.class);
        }

        @Override
        public DetailCoverSectionBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message, and nextTag returns -1 at its end.
            // endMessage must then receive the same token so the reader goes back to the enclosing
            // scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once, the setter overwrites the earlier value with
                    // the later one, so the last occurrence wins.
                    case 1: builder.cover_section_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vertical_max_show_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.horizontal_max_show_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.cover_section_ad_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.cover_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 5 are read with the raw adapter for their wire type
                        // and kept on the builder. Re-encoding this message therefore does not
                        // drop them.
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
        public void encode(ProtoWriter writer, DetailCoverSectionBaseInfo value) throws IOException {
            // Known fields are written in tag order and only when non-null. The saved unknown
            // bytes go last, unchanged.
            if (value.cover_section_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cover_section_key);
            if (value.vertical_max_show_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vertical_max_show_size);
            if (value.horizontal_max_show_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.horizontal_max_show_size);
            if (value.cover_section_ad_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover_section_ad_key);
            if (value.cover_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover_data_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(DetailCoverSectionBaseInfo value) {
            // This must count exactly the bytes encode writes, under the same null checks, because
            // the total serves as the length prefix when the message is nested. For example,
            // cover_section_key "ab" takes 1 tag byte, 1 length byte and 2 data bytes, giving 4. A
            // vertical_max_show_size of 5 adds 1 tag byte and 1 varint byte, giving 2.
            int size = 0;
            if (value.cover_section_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cover_section_key);
            if (value.vertical_max_show_size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.vertical_max_show_size);
            if (value.horizontal_max_show_size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.horizontal_max_show_size);
            if (value.cover_section_ad_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover_section_ad_key);
            if (value.cover_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover_data_key);
            return size + value.unknownFields().size();
        }

        @Override
        public DetailCoverSectionBaseInfo redact(DetailCoverSectionBaseInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
