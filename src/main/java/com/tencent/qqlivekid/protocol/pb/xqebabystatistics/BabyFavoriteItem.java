/*
 * Holds one favorite item of the baby preference statistics: three optional strings on tags 1 to 3
 * and an accumulated duration as an INT64 on tag 4. Messages are immutable; newBuilder copies
 * every field plus the unknown fields into a Builder, and build creates a fresh message from it.
 * The nested adapter computes the size, writes the fields in tag order followed by the unknown
 * fields, and reads them back while keeping any tag it does not know. A null field means absent
 * and is skipped in encoding and in toString.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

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
 * 宝宝偏好统计里面的 宝宝喜爱
 */

public final class BabyFavoriteItem extends Message<BabyFavoriteItem, BabyFavoriteItem.Builder> {
    public static final ProtoAdapter<BabyFavoriteItem> ADAPTER = new ProtoAdapter_BabyFavoriteItem();

    /**
     * Defaults for absent fields; the constructor does not substitute them, so an unset duration
     * stays null rather than 0.
     */
    public static final Long DEFAULT_DURATION = 0L;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVER = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    /**
     * 名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 封面图url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover;

    /**
     * 累积时长
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long duration;

    public BabyFavoriteItem(String cid, String title, String cover, Long duration) {
        this(cid, title, cover, duration, ByteString.EMPTY);
    }

    /**
     * Values are stored as passed, including null, which marks a field as not present.
     */
    public BabyFavoriteItem(String cid, String title, String cover, Long duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.title = title;
        this.cover = cover;
        this.duration = duration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.title = title;
        builder.cover = cover;
        builder.duration = duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BabyFavoriteItem)) return false;
        BabyFavoriteItem o = (BabyFavoriteItem) other;
        // duration is a Long, so it is compared by value through the null-safe helper, not by
        // reference.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(title, o.title)
                && Internal.equals(cover, o.cover)
                && Internal.equals(duration, o.duration);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed; each field
        // folds in as result*37 plus its hash, or 0 when null, so field order affects the value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cid != null) builder.append(", cid=").append(cid);
        if (title != null) builder.append(", title=").append(title);
        if (cover != null) builder.append(", cover=").append(cover);
        // With cid "x" and duration 5 set, the text is built as ", cid=x, duration=5", and the
        // replace below turns it into BabyFavoriteItem{cid=x, duration=5}.
        if (duration != null) builder.append(", duration=").append(duration);

        // If no field is set, the builder is empty; replace clamps its end to zero and only
        // inserts the prefix, giving BabyFavoriteItem{}.
        StringBuilder stringBuilder = builder.replace(0, 2, "BabyFavoriteItem{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends Message.Builder<BabyFavoriteItem, Builder> {
        public String cid;

        public String title;

        public String cover;

        public Long duration;

        public Builder() {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * 名称
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 封面图url
         */
        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        /**
         * 累积时长
         */
        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public BabyFavoriteItem build() {
            return new BabyFavoriteItem(cid, title, cover, duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BabyFavoriteItem extends ProtoAdapter<BabyFavoriteItem> {
        ProtoAdapter_BabyFavoriteItem() {
            super(FieldEncoding.LENGTH_DELIMITED, BabyFavoriteItem.class);
        }

        @Override
        public int encodedSize(BabyFavoriteItem value) {
            int size = value.unknownFields().size();
            size += (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0);
            size += (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0);
            size += (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover) : 0);
            // INT64 is a plain varint: duration 300 needs two varint bytes plus one key byte, 3 in
            // all, while any negative value takes ten varint bytes.
            size += (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.duration) : 0);
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, BabyFavoriteItem value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover);
            if (value.duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.duration);
            // Unknown fields go after the four known ones, preserving data from undeclared tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BabyFavoriteItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of the message; fields may arrive in any
            // order, and a repeated tag overwrites the earlier value through its setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
                    // Unrecognised tags are decoded with the raw adapter for their wire encoding
                    // and kept, so they are written back on the next encode.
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
        public BabyFavoriteItem redact(BabyFavoriteItem value) {
            // No field is marked for redaction, so the copy keeps all four values and loses only
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
