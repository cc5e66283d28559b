/*
 * Holds an ad preload entry made of two optional nested messages, a web view item under tag 1 and
 * an app store item under tag 2, and converts it to and from protobuf bytes through the Wire
 * library. Instances are immutable; changes go through newBuilder, which copies the fields and
 * unknown bytes into a mutable Builder whose build makes a new instance. The nested adapter sizes,
 * encodes and decodes both fields by handing each to the nested type's own ADAPTER. It keeps
 * unrecognised tags as raw unknown fields, so a decode followed by an encode does not drop them.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdPreloadItem extends Message<AdPreloadItem, AdPreloadItem.Builder> {
    public static final ProtoAdapter<AdPreloadItem> ADAPTER = new ProtoAdapter_AdPreloadItem();

    private static final long serialVersionUID = 0L;

    /**
     * Written under tag 1 as a length-delimited nested message; null means the field is absent,
     * and encode, encodedSize and toString all skip it.
     */
    @com.squareup.wire.WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdWebPreloadItem#ADAPTER"
    )
    public final AdWebPreloadItem webview_preload_item;

    @com.squareup.wire.WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdAppStorePreloadItem#ADAPTER"
    )
    public final AdAppStorePreloadItem appstore_preload_item;

    public AdPreloadItem(AdWebPreloadItem webview_preload_item, AdAppStorePreloadItem appstore_preload_item)
    {
        // Starts with no unknown fields, so an item built this way encodes only its two known
        // fields.
        this(webview_preload_item, appstore_preload_item, ByteString.EMPTY);
    }

    public AdPreloadItem(AdWebPreloadItem webview_preload_item, AdAppStorePreloadItem appstore_preload_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.webview_preload_item = webview_preload_item;
        this.appstore_preload_item = appstore_preload_item;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.webview_preload_item = this.webview_preload_item;
        builder.appstore_preload_item = this.appstore_preload_item;
        // Copying the unknown bytes lets a rebuilt item still carry tags this class does not know.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdPreloadItem)) {
            return false;
        } else {
            AdPreloadItem o = (AdPreloadItem)other;
            // Unknown fields take part in equality, so two items with the same nested values but
            // different unrecognised tags are not equal.
            return unknownFields().equals(o.unknownFields()) && Internal.equals(this.webview_preload_item, o.webview_preload_item) && Internal.equals(this.appstore_preload_item, o.appstore_preload_item);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The inherited hashCode field caches the result and zero marks it as not yet computed, so
        // a hash that really comes out as zero is recomputed on every call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.webview_preload_item != null ? this.webview_preload_item.hashCode() : 0);
            result = result * 37 + (this.appstore_preload_item != null ? this.appstore_preload_item.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.webview_preload_item != null) {
            builder.append(", webview_preload_item=");
            builder.append(this.webview_preload_item);
        }
        if (this.appstore_preload_item != null) {
            builder.append(", appstore_preload_item=");
            builder.append(this.appstore_preload_item);
        }
        // Every field entry starts with a two-character separator, and the 0 to 2 range passed
        // here covers the separator of the first entry.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdPreloadItem{", '}');
    }

    private static final class ProtoAdapter_AdPreloadItem extends ProtoAdapter<AdPreloadItem>
    {
        ProtoAdapter_AdPreloadItem()
        {
            super(FieldEncoding.LENGTH_DELIMITED, AdPreloadItem.class);
        }

        @Override
        public int encodedSize(AdPreloadItem value) {
            // Must use the same null checks as encode, because this size becomes the length prefix
            // when the item is nested in another message, and a mismatch would misframe the bytes
            // that follow.
            return (value.webview_preload_item != null? AdWebPreloadItem.ADAPTER.encodedSizeWithTag(1, value.webview_preload_item):0) +
                    (value.appstore_preload_item != null? AdAppStorePreloadItem.ADAPTER.encodedSizeWithTag(2, value.appstore_preload_item):0) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPreloadItem value) throws IOException {
            if(value.webview_preload_item != null)
            {
                AdWebPreloadItem.ADAPTER.encodeWithTag(writer, 1, value.webview_preload_item);
            }
            if(value.appstore_preload_item != null)
            {
                AdAppStorePreloadItem.ADAPTER.encodeWithTag(writer, 2, value.appstore_preload_item );
            }
            // Unknown fields are appended as raw bytes after the known ones, already carrying
            // their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; endMessage then closes
                // the scope opened by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1: {
                        // If tag 1 appears more than once, the later value replaces the earlier
                        // one in the builder.
                        builder.webview_preload_item(AdWebPreloadItem.ADAPTER.decode(reader));
                        break;
                    }
                    case 2:{
                        builder.appstore_preload_item(AdAppStorePreloadItem.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored, so it survives a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

            }
        }

        /**
         * Copies the item into a builder, redacts each present nested item through its own
         * adapter, and drops all unknown fields before building.
         */
        public AdPreloadItem redact(AdPreloadItem value) {
            AdPreloadItem.Builder builder = value.newBuilder();
            if (builder.webview_preload_item != null) {
                builder.webview_preload_item = AdWebPreloadItem.ADAPTER.redact(builder.webview_preload_item);
            }
            if (builder.appstore_preload_item != null) {
                builder.appstore_preload_item = AdAppStorePreloadItem.ADAPTER.redact(builder.appstore_preload_item);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AdPreloadItem, Builder> {
        public AdWebPreloadItem webview_preload_item;

        public AdAppStorePreloadItem appstore_preload_item;

        public Builder() {
        }

        public Builder webview_preload_item(AdWebPreloadItem adWebPreloadItem){
            this.webview_preload_item = adWebPreloadItem;
            return this;
        }

        public Builder appstore_preload_item(AdAppStorePreloadItem adAppStorePreloadItem){
            this.appstore_preload_item = adAppStorePreloadItem;
            return this;
        }

        public AdPreloadItem build() {
            return new AdPreloadItem(this.webview_preload_item, this.appstore_preload_item, this.buildUnknownFields());
        }
    }

}
