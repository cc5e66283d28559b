/*
 * Immutable Wire protobuf message for one selectable entry: display text under tag 1, content text
 * under tag 2, a string-to-string map under tag 5 and an id under tag 6. The nested Builder
 * gathers values, and build() passes them to the full constructor, which freezes the map;
 * newBuilder copies everything back into a Builder for edits. The private adapter decodes these
 * tags into a Builder and keeps any other tag as unknown bytes. It encodes the same fields in tag
 * order followed by the unknown fields, and reports a size that must equal what encode writes.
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

public final class OptionalItemText extends Message<OptionalItemText, OptionalItemText.Builder> {
    public static final ProtoAdapter<OptionalItemText> ADAPTER = new ProtoAdapter_OptionalItemText();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT_TEXT = "";

    public static final String DEFAULT_ITEM_ID = "";

    public static final String DEFAULT_SHOW_TEXT = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String content_text;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String item_id;

    /**
     * Tag 5 string-to-string map; each entry travels as its own tag 5 record, and a built message
     * always holds a map, possibly empty.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final Map<String, String> page_params;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String show_text;

    public OptionalItemText(String showText, String contentText, Map<String, String> page_params, String itemId) {
        this(showText, contentText, page_params, itemId, ByteString.EMPTY);
    }

    public OptionalItemText(String showText, String contentText, Map<String, String> page_params, String itemId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.show_text = showText;
        this.content_text = contentText;
        // Stored as an immutable copy, so edits to the builder's map after build do not change
        // this message; a null map is rejected.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.item_id = itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OptionalItemText)) {
            return false;
        }
        OptionalItemText o = (OptionalItemText) other;
        // Map equality ignores entry order, so two messages whose maps were filled in different
        // orders but hold the same pairs are equal; unknown fields must match too.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.show_text, o.show_text) && Internal.equals(this.content_text, o.content_text) && this.page_params.equals(o.page_params) && Internal.equals(this.item_id, o.item_id);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with zero meaning not yet computed, so a hash
        // that is genuinely zero is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        String showText = this.show_text;
        int itemIdHash = 0;
        result = (result + (showText != null ? showText.hashCode() : 0)) * 37;
        String contentText = this.content_text;
        // The content text is folded in as (result + hash) * 37, and that value is handed to
        // LogStringUtil.hashMapScaled with the map and multiplier 37. For example, a running 10
        // and a content hash of 3 pass (10 + 3) * 37 = 481.
        result = LogStringUtil.hashMapScaled(this.page_params, (result + (contentText != null ? contentText.hashCode() : 0)) * 37, 37);
        String itemId = this.item_id;
        if (itemId != null) {
            itemIdHash = itemId.hashCode();
        }
        // The id's hash, or 0 when the id is null, is added last with no further multiply.
        result = result + itemIdHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public OptionalItemText.Builder newBuilder() {
        OptionalItemText.Builder builder = new OptionalItemText.Builder();
        builder.show_text = this.show_text;
        builder.content_text = this.content_text;
        // A mutable copy, so the builder can add or remove entries without touching the message's
        // map.
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.item_id = this.item_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.show_text != null) {
            sb.append(", show_text=");
            sb.append(this.show_text);
        }
        if (this.content_text != null) {
            sb.append(", content_text=");
            sb.append(this.content_text);
        }
        if (!this.page_params.isEmpty()) {
            sb.append(", page_params=");
            sb.append(this.page_params);
        }
        if (this.item_id != null) {
            sb.append(", item_id=");
            sb.append(this.item_id);
        }
        // Each part starts with ", ", so the helper gets the range 0 to 2 plus the class prefix
        // and the closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "OptionalItemText{", '}');
    }

    public static final class Builder extends Message.Builder<OptionalItemText, OptionalItemText.Builder> {
        public String content_text;

        public String item_id;

        public Map<String, String> page_params = Internal.newMutableMap();

        public String show_text;

        @Override
        public OptionalItemText build() {
            return new OptionalItemText(this.show_text, this.content_text, this.page_params, this.item_id, super.buildUnknownFields());
        }

        public OptionalItemText.Builder content_text(String contentText) {
            this.content_text = contentText;
            return this;
        }

        public OptionalItemText.Builder item_id(String itemId) {
            this.item_id = itemId;
            return this;
        }

        public OptionalItemText.Builder page_params(Map<String, String> page_params) {
            // Rejects null keys or values; the map is then held by reference until build copies
            // it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public OptionalItemText.Builder show_text(String showText) {
            this.show_text = showText;
            return this;
        }
    }

    private static final class ProtoAdapter_OptionalItemText extends ProtoAdapter<OptionalItemText> {
        /**
         * Created once per adapter and shared by every decode and encode call; it reads and writes
         * one map entry as a key/value pair.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_OptionalItemText() {
            super(FieldEncoding.LENGTH_DELIMITED, OptionalItemText.class);
        }

        public OptionalItemText decode(ProtoReader reader) throws IOException {
            OptionalItemText.Builder builder = new OptionalItemText.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 5) {
                            if (tag != 6) {
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                // Any other tag is read raw with its own wire encoding and kept,
                                // so encode writes it back.
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            } else {
                                builder.item_id(ProtoAdapter.STRING.decode(reader));
                            }
                        } else {
                            // Each tag 5 record yields one entry, merged with putAll; a key seen
                            // twice keeps the later value.
                            builder.page_params.putAll(this.page_params.decode(reader));
                        }
                    } else {
                        builder.content_text(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // A second occurrence of a string tag replaces the first.
                    builder.show_text(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public void encode(ProtoWriter writer, OptionalItemText value) throws IOException {
            String showText = value.show_text;
            if (showText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, showText);
            }
            String contentText = value.content_text;
            if (contentText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, contentText);
            }
            // No null check is needed, since the constructor never leaves the map null; an empty
            // map writes nothing.
            this.page_params.encodeWithTag(writer, 5, value.page_params);
            String itemId = value.item_id;
            if (itemId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, itemId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(OptionalItemText value) {
            String showText = value.show_text;
            int size = 0 + (showText != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, showText) : 0);
            String contentText = value.content_text;
            // Sums the same pieces encode writes, with the same null skips. A field added to
            // encode must also be counted here, or the length prefix of an enclosing message goes
            // wrong.
            size = size + (contentText != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, contentText) : 0) + this.page_params.encodedSizeWithTag(5, value.page_params);
            String itemId = value.item_id;
            return size + (itemId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, itemId) : 0) + value.unknownFields().size();
        }

        public OptionalItemText redact(OptionalItemText value) {
            OptionalItemText.Builder builder = value.newBuilder();
            // No field is marked redacted, so only unknown fields are dropped; the texts, map and
            // id are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
