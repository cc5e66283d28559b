/*
 * Holds one animation character entry of the baby preference statistics as three optional strings
 * (ngid, title, cover) on tags 1 to 3. Messages are immutable: newBuilder copies the fields and
 * unknown fields into a Builder, and build makes a new message from it. The nested adapter turns a
 * message into protobuf bytes and back. encodedSize and encode must skip exactly the same null
 * fields, so the computed size matches what is written. Unknown tags met while decoding are kept
 * and written back after the known fields.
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
 * 宝宝偏好统计里面的 动画人物
 */
public final class AnimationRoleItem extends Message<AnimationRoleItem, AnimationRoleItem.Builder> {
    public static final ProtoAdapter<AnimationRoleItem> ADAPTER = new ProtoAdapter_AnimationRoleItem();

    /**
     * Empty-string defaults; the constructor stores values as given, so a field that was never set
     * stays null rather than becoming one of these.
     */
    public static final String DEFAULT_NGID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVER = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ngid;

    /**
     * 动画人物名称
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

    public AnimationRoleItem(String ngid, String title, String cover) {
        this(ngid, title, cover, ByteString.EMPTY);
    }

    /**
     * Fields are stored without checks; null marks an absent field, which encode, encodedSize and
     * toString all skip.
     */
    public AnimationRoleItem(String ngid, String title, String cover, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ngid = ngid;
        this.title = title;
        this.cover = cover;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ngid = ngid;
        builder.title = title;
        builder.cover = cover;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AnimationRoleItem)) return false;
        AnimationRoleItem o = (AnimationRoleItem) other;
        // Unknown fields are compared first, then each string with a null-safe comparison, so two
        // messages with the same null fields are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ngid, o.ngid)
                && Internal.equals(title, o.title)
                && Internal.equals(cover, o.cover);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed;
        // a hash that comes out as zero is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ngid != null ? ngid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is added with a leading comma and space; the replace below swaps the
        // first two characters for the prefix, so with only title=A set the text becomes
        // AnimationRoleItem{title=A}.
        if (ngid != null) builder.append(", ngid=").append(ngid);
        if (title != null) builder.append(", title=").append(title);
        if (cover != null) builder.append(", cover=").append(cover);

        StringBuilder stringBuilder = builder.replace(0, 2, "AnimationRoleItem{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends Message.Builder<AnimationRoleItem, Builder> {
        public String ngid;

        public String title;

        public String cover;

        public Builder() {
        }

        public Builder ngid(String ngid) {
            this.ngid = ngid;
            return this;
        }

        /**
         * 动画人物名称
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

        @Override
        public AnimationRoleItem build() {
            return new AnimationRoleItem(ngid, title, cover, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AnimationRoleItem extends ProtoAdapter<AnimationRoleItem> {
        ProtoAdapter_AnimationRoleItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AnimationRoleItem.class);
        }

        @Override
        public int encodedSize(AnimationRoleItem value) {
            int size = value.unknownFields().size();
            // encodedSizeWithTag counts key, length and UTF-8 bytes: title "ab" on tag 2 gives one
            // key byte, one length byte and two data bytes, 4 in all.
            size += (value.ngid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ngid) : 0);
            size += (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0);
            size += (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover) : 0);
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, AnimationRoleItem value) throws IOException {
            if (value.ngid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ngid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover);
            // Unknown fields are appended after the known ones, keeping data from tags this class
            // does not declare.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AnimationRoleItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last value read wins.
                    case 1: builder.ngid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and saved,
                    // so re-encoding the message keeps it.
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
        public AnimationRoleItem redact(AnimationRoleItem value) {
            Builder builder = value.newBuilder();
            // None of the three strings is marked for redaction, so only the unknown fields are
            // dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
