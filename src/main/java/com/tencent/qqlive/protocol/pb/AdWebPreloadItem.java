/*
 * Holds an immutable protocol-buffer message with a nullable Boolean preload switch, a nullable
 * creative id string and a list of destination URL strings, and serializes it with the Wire
 * library. Decode creates a Builder whose list starts empty, appends one string for each tag-3
 * entry, sets the scalars as they arrive and then builds. Encode writes the fields back in tag
 * order, followed by any unknown-field bytes kept from decoding. Unlike the two scalars, the list
 * field is used without a null check in equals, hashCode, toString, encodedSize and encode.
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
import java.util.List;

import okio.ByteString;

public final class AdWebPreloadItem extends Message<AdWebPreloadItem, AdWebPreloadItem.Builder> {
    public static final ProtoAdapter<AdWebPreloadItem> ADAPTER = new ProtoAdapter_AdWebPreloadItem();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not fill this in: when tag 1 is absent, enable_preload stays null, so readers
     * must handle null as well as false.
     */
    public static final Boolean DEFAULT_ENABLE_PRELOAD = false;

    public static final String DEFAULT_CREATIVE_ID = "";

    /**
     * 是否开启webview预加载
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable_preload;

    /**
     * webview预加载单条广告的creative id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String creative_id;

    /**
     * webview预加载地址列表
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> dest_url_list;

    public AdWebPreloadItem(Boolean enable_preload, String creative_id, List<String> dest_url_list) {
        this(enable_preload, creative_id, dest_url_list, ByteString.EMPTY);
    }

    public AdWebPreloadItem(Boolean enable_preload, String creative_id, List<String> dest_url_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_preload = enable_preload;
        this.creative_id = creative_id;
        // Unlike the two scalars, the list is passed through Internal.immutableCopyOf under its
        // field name instead of being stored as given; the rest of the class relies on the
        // resulting field being non-null.
        this.dest_url_list = Internal.immutableCopyOf("dest_url_list", dest_url_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_preload = enable_preload;
        builder.creative_id = creative_id;
        // Internal.copyOf gives the builder its own list, so URLs added through the builder go to
        // that list and not to this message's list.
        builder.dest_url_list = Internal.copyOf("dest_url_list", dest_url_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdWebPreloadItem)) return false;
        AdWebPreloadItem o = (AdWebPreloadItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(enable_preload, o.enable_preload)
                && Internal.equals(creative_id, o.creative_id)
                && dest_url_list.equals(o.dest_url_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enable_preload != null ? enable_preload.hashCode() : 0);
            result = result * 37 + (creative_id != null ? creative_id.hashCode() : 0);
            // Same multiply-by-37 scheme as the scalars, in the field order of equals; an empty
            // list adds its List hash of 1, not 0.
            result = result * 37 + dest_url_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enable_preload != null) builder.append(", enable_preload=").append(enable_preload);
        if (creative_id != null) builder.append(", creative_id=").append(creative_id);
        // An empty list is left out of the printed text, just as null scalars are.
        if (!dest_url_list.isEmpty()) builder.append(", dest_url_list=").append(dest_url_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdWebPreloadItem{", '}');
    }

    public static final class Builder extends Message.Builder<AdWebPreloadItem, Builder> {
        public Boolean enable_preload;

        public String creative_id;

        public List<String> dest_url_list;

        public Builder() {
            // The list starts as an empty mutable list so decode can call add on it for every
            // tag-3 entry without a null check.
            dest_url_list = Internal.newMutableList();
        }

        /**
         * 是否开启webview预加载
         */
        public Builder enable_preload(Boolean enable_preload) {
            this.enable_preload = enable_preload;
            return this;
        }

        /**
         * webview预加载单条广告的creative id
         */
        public Builder creative_id(String creative_id) {
            this.creative_id = creative_id;
            return this;
        }

        /**
         * webview预加载地址列表
         */
        public Builder dest_url_list(List<String> dest_url_list) {
            // The elements are checked by Internal.checkElementsNotNull, and then the caller's
            // list itself is kept, so any changes the caller makes to it before build() are seen
            // by build().
            Internal.checkElementsNotNull(dest_url_list);
            this.dest_url_list = dest_url_list;
            return this;
        }

        @Override
        public AdWebPreloadItem build() {
            return new AdWebPreloadItem(enable_preload, creative_id, dest_url_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdWebPreloadItem extends ProtoAdapter<AdWebPreloadItem> {
        ProtoAdapter_AdWebPreloadItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdWebPreloadItem.class);
        }

        @Override
        public int encodedSize(AdWebPreloadItem value) {
            // The repeated adapter sizes each string as its own tagged entry: for ["a", "bc"] that
            // is 3 + 4 = 7 bytes, and an empty list adds 0. An enable_preload of true costs a
            // one-byte key plus one byte, 2 in all.
            return (value.enable_preload != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_preload) : 0)
                    + (value.creative_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.creative_id) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.dest_url_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdWebPreloadItem value) throws IOException {
            if (value.enable_preload != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_preload);
            if (value.creative_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creative_id);
            // Written with no null guard; an empty list writes nothing, so an empty list and an
            // absent tag 3 decode the same way.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.dest_url_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdWebPreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A second tag-1 or tag-2 entry replaces the earlier value through its setter.
                    case 1: builder.enable_preload(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.creative_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 occurrence appends one URL, so entries keep their wire order,
                    // duplicates included.
                    case 3: builder.dest_url_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are kept as raw values with their encoding so that encode
                        // can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage and closes this message's bounds before
            // the builder is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdWebPreloadItem redact(AdWebPreloadItem value) {
            Builder builder = value.newBuilder();
            // No field here is a nested message, so redaction only drops the unknown-field bytes
            // and keeps all three fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
