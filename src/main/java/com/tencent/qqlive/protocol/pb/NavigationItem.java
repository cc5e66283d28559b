/*
 * Defines one navigation entry message with six optional fields: a nested title (tag 1), a
 * selected-tab flag (2), an action data key string (3), an item-type enum (4), a string map of
 * data parameters (5) and nested extra data (6), plus retained unknown bytes. The nested adapter
 * sizes, encodes and decodes these in tag order, skipping null fields and handing nested messages
 * and the enum to their own adapters. Builder collects the values, either by hand or during
 * decode. Unknown tags and unknown enum numbers are kept as raw unknown fields, so they survive a
 * decode-then-encode round trip.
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

public final class NavigationItem extends Message<NavigationItem, NavigationItem.Builder> {
    public static final String DEFAULT_ACTION_DATA_KEY = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<NavigationItem> ADAPTER = new ProtoAdapter_NavigationItem();
    /**
     * The constructor stores fields exactly as given, so a selected_tab left unset is null in the
     * message, not this value.
     */
    public static final Boolean DEFAULT_SELECTED_TAB = false;
    public static final NavigationItemType DEFAULT_ITEM_TYPE = NavigationItemType.NAVIGATION_ITEM_TYPE_UNSPECIFIED;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String action_data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> data_params;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 6)
    public final ExtraData extra_data;
    /**
     * Holds only known constants. A wire number that the enum adapter rejects leaves this null and
     * is kept among the unknown fields instead.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.NavigationItemType#ADAPTER", tag = 4)
    public final NavigationItemType item_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean selected_tab;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER", tag = 1)
    public final Title title;

    public NavigationItem(Title title, Boolean selected_tab, String action_data_key, NavigationItemType item_type, Map<String, String> data_params, ExtraData extra_data) {
        this(title, selected_tab, action_data_key, item_type, data_params, extra_data, ByteString.EMPTY);
    }

    public NavigationItem(Title title, Boolean selected_tab, String action_data_key, NavigationItemType item_type, Map<String, String> data_params, ExtraData extra_data, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.selected_tab = selected_tab;
        this.action_data_key = action_data_key;
        this.item_type = item_type;
        // The map is the only field copied into an immutable form. The others are stored by
        // reference, and any of them may be null.
        this.data_params = Internal.immutableCopyOf("data_params", data_params);
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.selected_tab = this.selected_tab;
        builder.action_data_key = this.action_data_key;
        builder.item_type = this.item_type;
        // A mutable copy goes to the builder, so adding entries there leaves this message's map
        // untouched.
        builder.data_params = Internal.copyOf("data_params", this.data_params);
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NavigationItem)) {
            return false;
        }
        NavigationItem o = (NavigationItem) other;
        // All six fields and the unknown bytes must match. Internal.equals treats two nulls as
        // equal, and two empty maps are equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.selected_tab, o.selected_tab) && Internal.equals(this.action_data_key, o.action_data_key) && Internal.equals(this.item_type, o.item_type) && this.data_params.equals(o.data_params) && Internal.equals(this.extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int extraDataHash = 0;
        // Each nullable field adds 0 when null, and the running value is multiplied by 37 before
        // the next field. The value below is already multiplied, ready for data_params.
        result = ((((((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.selected_tab != null ? this.selected_tab.hashCode() : 0)) * 37) + (this.action_data_key != null ? this.action_data_key.hashCode() : 0)) * 37) + (this.item_type != null ? this.item_type.hashCode() : 0)) * 37;
        // The helper is given the running value and the multiplier 37. extra_data's hash is then
        // added to its result with no further multiply, so extra_data is the last field folded in.
        result = LogStringUtil.hashMapScaled(this.data_params, result, 37);
        if (this.extra_data != null) {
            extraDataHash = this.extra_data.hashCode();
        }
        result = result + extraDataHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Parts appear in tag order. Null fields and an empty map are skipped, and the
        // two-character separator before the first part is covered by the 0 and 2 arguments of the
        // final call.
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.selected_tab != null) {
            sb.append(", selected_tab=");
            sb.append(this.selected_tab);
        }
        if (this.action_data_key != null) {
            sb.append(", action_data_key=");
            sb.append(this.action_data_key);
        }
        if (this.item_type != null) {
            sb.append(", item_type=");
            sb.append(this.item_type);
        }
        if (!this.data_params.isEmpty()) {
            sb.append(", data_params=");
            sb.append(this.data_params);
        }
        if (this.extra_data != null) {
            sb.append(", extra_data=");
            sb.append(this.extra_data);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NavigationItem{", '}');
    }

    private static final class ProtoAdapter_NavigationItem extends ProtoAdapter<NavigationItem> {
        private final ProtoAdapter<Map<String, String>> data_params;

        ProtoAdapter_NavigationItem() {
            super(FieldEncoding.LENGTH_DELIMITED, NavigationItem.class);
            this.data_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(NavigationItem value) {
            // Adds the tagged size of each present field in tag order. item_type and extra_data
            // use inline conditionals but follow the same rule of 0 for null. The total must equal
            // the bytes encode writes, since it is used as the length when this message is nested.
            int titleSize;
            int selectedTabSize;
            int actionDataKeySize = 0;
            if (value.title != null) {
                titleSize = Title.ADAPTER.encodedSizeWithTag(1, value.title);
            } else {
                titleSize = 0;
            }
            if (value.selected_tab != null) {
                selectedTabSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.selected_tab);
            } else {
                selectedTabSize = 0;
            }
            int size = titleSize + selectedTabSize;
            if (value.action_data_key != null) {
                actionDataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_data_key);
            }
            // The map's own adapter sizes every entry under tag 5 and is called even when the map
            // is empty.
            size = size + actionDataKeySize + (value.item_type != null ? NavigationItemType.ADAPTER.encodedSizeWithTag(4, value.item_type) : 0) + this.data_params.encodedSizeWithTag(5, value.data_params) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavigationItem value) throws IOException {
            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 1, value.title);
            }
            if (value.selected_tab != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.selected_tab);
            }
            if (value.action_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_data_key);
            }
            if (value.item_type != null) {
                NavigationItemType.ADAPTER.encodeWithTag(writer, 4, value.item_type);
            }
            // The map is written without a null check, matching encodedSize. An empty map adds no
            // entries.
            this.data_params.encodeWithTag(writer, 5, value.data_params);
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NavigationItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.title(Title.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.selected_tab(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.action_data_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // If the number is not a NavigationItemType constant, the adapter
                            // throws. The catch keeps the raw number as an unknown varint under
                            // tag 4: value 99, for example, is stored and later written back as
                            // tag 4 = 99. item_type keeps whatever it held before, which is null
                            // unless an earlier tag 4 set it.
                            try {
                                builder.item_type(NavigationItemType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 5:
                            // Each entry arrives as its own tag-5 field and is merged into the
                            // builder's map. For a repeated key, the later value replaces the
                            // earlier one.
                            builder.data_params.putAll(this.data_params.decode(reader));
                            break;
                        case 6:
                            builder.extra_data(ExtraData.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read with their own wire encoding and kept, so
                            // encode writes them back after the known fields.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // End of input (-1): close the message with the token from beginMessage, then
                    // build from the collected values.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public NavigationItem redact(NavigationItem value) {
            Builder builder = value.newBuilder();
            // title and extra_data are redacted through their own adapters. The string, flag, enum
            // and map are kept. Unknown fields are dropped, and with them any unrecognised
            // item_type numbers saved during decode.
            if (builder.title != null) {
                builder.title = Title.ADAPTER.redact(builder.title);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NavigationItem, Builder> {
        public String action_data_key;
        public ExtraData extra_data;
        public NavigationItemType item_type;
        public Boolean selected_tab;
        public Title title;
        /**
         * Starts as an empty mutable map, so decode can putAll into it without checking for null
         * first.
         */
        public Map<String, String> data_params = Internal.newMutableMap();

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder selected_tab(Boolean selected_tab) {
            this.selected_tab = selected_tab;
            return this;
        }

        public Builder action_data_key(String action_data_key) {
            this.action_data_key = action_data_key;
            return this;
        }

        public Builder item_type(NavigationItemType item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder data_params(Map<String, String> data_params) {
            // Rejects null keys or values. The caller's map itself is then held, and it is copied
            // only when build() constructs the message.
            Internal.checkElementsNotNull(data_params);
            this.data_params = data_params;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public NavigationItem build() {
            // Hands every field, plus the unknown bytes gathered by this builder, to the full
            // constructor, which makes the immutable copy of data_params.
            return new NavigationItem(this.title, this.selected_tab, this.action_data_key, this.item_type, this.data_params, this.extra_data, super.buildUnknownFields());
        }
    }
}
