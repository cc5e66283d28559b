/*
 * Carries channel-list data as an immutable Wire protobuf message. It has two repeated lists
 * (ChannelItem at tag 1 and ChannelCategory at tag 2), four scalar fields at tags 3 to 6, and a
 * nested Action at tag 7. A Builder that starts with empty mutable lists creates it. The message
 * constructor stores immutable copies of the lists, and `newBuilder` turns them back into mutable
 * copies, so editing a builder never reaches an existing message. The nested adapter sizes, writes
 * and reads fields by tag and keeps unrecognised tags as unknown fields. It redacts by recursing
 * into the list elements and the Action.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class ChannelListResponse extends Message<ChannelListResponse, ChannelListResponse.Builder> {
    /**
     * Every constructor passes this to `super`, so all wire work for any instance goes through
     * ProtoAdapter_ChannelListResponse.
     */
    public static final ProtoAdapter<ChannelListResponse> ADAPTER = new ProtoAdapter_ChannelListResponse();

    /**
     * None of these defaults is applied by the constructors or `decode`, so scalar fields missing
     * on the wire stay null. DEFAULT_AREA_TYPE reuses the same Integer as
     * DEFAULT_SERVER_SORT_TYPE, so both are 0.
     */
    public static final Integer DEFAULT_SERVER_SORT_TYPE = Integer.valueOf(0);

    public static final String DEFAULT_DEFAULT_CHANNEL_ID = "";

    public static final Integer DEFAULT_AREA_TYPE = DEFAULT_SERVER_SORT_TYPE;

    public static final String DEFAULT_NAV_BUCKET_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * `equals`, `hashCode` and `toString` call methods on both lists without null checks, so they
     * rely on the lists being non-null. The Builder starts both as empty lists.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelItem> channel_item_list;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelCategory#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelCategory> category_list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer server_sort_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String default_channel_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer area_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nav_bucket_id;

    /**
     * A nested message that its own ADAPTER sizes, writes, decodes and redacts. Unlike the lists
     * it may be null, and then it is left out of every output.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.Action#ADAPTER"
    )
    public final Action action;

    public ChannelListResponse(List<ChannelItem> channel_item_list, List<ChannelCategory> category_list,
                               Integer server_sort_type, String default_channel_id, Integer area_type,
                               String nav_bucket_id, Action action) {
        // Delegates with ByteString.EMPTY, so a message built this way has no unknown fields.
        this(channel_item_list, category_list, server_sort_type, default_channel_id, area_type, nav_bucket_id, action, ByteString.EMPTY);
    }

    public ChannelListResponse(List<ChannelItem> channel_item_list, List<ChannelCategory> category_list,
                       Integer server_sort_type, String default_channel_id, Integer area_type,
                       String nav_bucket_id, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable copies mean that later changes to the list passed in, for example a Builder
        // reused after `build()`, do not alter this message, and the stored lists cannot be
        // changed.
        this.channel_item_list = Internal.immutableCopyOf("channel_item_list", channel_item_list);
        this.category_list = Internal.immutableCopyOf("category_list", category_list);
        this.server_sort_type = server_sort_type;
        this.default_channel_id = default_channel_id;
        this.area_type = area_type;
        this.nav_bucket_id = nav_bucket_id;
        this.action = action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The lists are copied back into mutable form so the builder can add or remove elements
        // without touching this message. The scalars and `action` are copied as references.
        builder.channel_item_list = Internal.copyOf("channel_item_list", channel_item_list);
        builder.category_list = Internal.copyOf("category_list", category_list);
        builder.server_sort_type = server_sort_type;
        builder.default_channel_id = default_channel_id;
        builder.area_type = area_type;
        builder.nav_bucket_id = nav_bucket_id;
        builder.action = action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelListResponse)) {
            return false;
        }
        ChannelListResponse o = (ChannelListResponse) other;
        // Lists compare through List.equals, so they need the same elements in the same order.
        // Unknown fields also take part, as in the other equality checks.
        return unknownFields().equals(o.unknownFields())
                && channel_item_list.equals(o.channel_item_list)
                && category_list.equals(o.category_list)
                && Internal.equals(server_sort_type, o.server_sort_type)
                && Internal.equals(default_channel_id, o.default_channel_id)
                && Internal.equals(area_type, o.area_type)
                && Internal.equals(nav_bucket_id, o.nav_bucket_id)
                && Internal.equals(action, o.action);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Mixing order: the unknown-field hash times 37, then each list folded in by
            // LogStringUtil.hashListScaled with factor 37, then server_sort_type added with no extra
            // *37. After that, each remaining field multiplies by 37 first. A value of 0 means
            // "not cached", so a message whose hash really is 0 is recomputed on each call.
            result = unknownFields().hashCode() * 37;
            result = LogStringUtil.hashListScaled(channel_item_list, result, 37);
            result = LogStringUtil.hashListScaled(category_list, result, 37);
            result = result + (server_sort_type != null ? server_sort_type.hashCode() : 0);
            result = result * 37 + (default_channel_id != null ? default_channel_id.hashCode() : 0);
            result = result * 37 + (area_type != null ? area_type.hashCode() : 0);
            result = result * 37 + (nav_bucket_id != null ? nav_bucket_id.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            // Caching is sound because every field is final and the lists are immutable, so the
            // computed value cannot go stale.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are skipped just like null scalars. Each entry starts with ", ", so
        // positions 0 to 2 on the return line cover the first separator. With nothing present the
        // builder is empty.
        if (!channel_item_list.isEmpty()) builder.append(", channel_item_list=").append(channel_item_list);
        if (!category_list.isEmpty()) builder.append(", category_list=").append(category_list);
        if (server_sort_type != null) builder.append(", server_sort_type=").append(server_sort_type);
        if (default_channel_id != null) builder.append(", default_channel_id=").append(default_channel_id);
        if (area_type != null) builder.append(", area_type=").append(area_type);
        if (nav_bucket_id != null) builder.append(", nav_bucket_id=").append(nav_bucket_id);
        if (action != null) builder.append(", action=").append(action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelListResponse{", '}');
    }

    public static final class Builder extends Message.Builder<ChannelListResponse, Builder> {
        public List<ChannelItem> channel_item_list;

        public List<ChannelCategory> category_list;

        public Integer server_sort_type;

        public String default_channel_id;

        public Integer area_type;

        public String nav_bucket_id;

        public Action action;

        public Builder() {
            // The lists start empty and mutable so `decode` can append elements one at a time
            // without going through the list setters.
            channel_item_list = Internal.newMutableList();
            category_list = Internal.newMutableList();
        }

        /**
         * Replaces the whole list with the caller's own object rather than a copy, after
         * `checkElementsNotNull` rejects null elements. Changes the caller makes before `build()`
         * therefore show up in the built message.
         */
        public Builder channel_item_list(List<ChannelItem> channel_item_list) {
            Internal.checkElementsNotNull(channel_item_list);
            this.channel_item_list = channel_item_list;
            return this;
        }

        public Builder category_list(List<ChannelCategory> category_list) {
            Internal.checkElementsNotNull(category_list);
            this.category_list = category_list;
            return this;
        }

        public Builder server_sort_type(Integer server_sort_type) {
            this.server_sort_type = server_sort_type;
            return this;
        }

        public Builder default_channel_id(String default_channel_id) {
            this.default_channel_id = default_channel_id;
            return this;
        }

        public Builder area_type(Integer area_type) {
            this.area_type = area_type;
            return this;
        }

        public Builder nav_bucket_id(String nav_bucket_id) {
            this.nav_bucket_id = nav_bucket_id;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public ChannelListResponse build() {
            // The current lists go straight to the constructor, which copies them. Reusing or
            // editing this builder afterwards does not change the built message.
            return new ChannelListResponse(channel_item_list, category_list, server_sort_type, default_channel_id, area_type, nav_bucket_id, action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelListResponse extends ProtoAdapter<ChannelListResponse> {
        ProtoAdapter_ChannelListResponse() {
            // LENGTH_DELIMITED because, when nested in a parent message, this one is written as a
            // length-prefixed byte run sized by `encodedSize`.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListResponse.class);
        }

        @Override
        public int encodedSize(ChannelListResponse value) {
            // The repeated adapters size each element as its own tagged entry, and an empty list
            // adds 0 bytes. The total must match what `encode` writes, including the raw length of
            // the unknown fields.
            return ChannelItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channel_item_list)
                    + ChannelCategory.ADAPTER.asRepeated().encodedSizeWithTag(2, value.category_list)
                    + (value.server_sort_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.server_sort_type) : 0)
                    + (value.default_channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.default_channel_id) : 0)
                    + (value.area_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.area_type) : 0)
                    + (value.nav_bucket_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nav_bucket_id) : 0)
                    + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(7, value.action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListResponse value) throws IOException {
            // The lists need no null or empty guard: an empty list writes no entries. Scalars and
            // `action` are guarded and written only when non-null. Unknown fields come last so
            // they round-trip.
            ChannelItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channel_item_list);
            ChannelCategory.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.category_list);
            if (value.server_sort_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.server_sort_type);
            if (value.default_channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.default_channel_id);
            if (value.area_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.area_type);
            if (value.nav_bucket_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nav_bucket_id);
            if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 7, value.action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence of tag 1 or 2 appends one element, so list entries build up
                    // in wire order. For tags 3 to 7 the setter replaces any earlier value, so the
                    // last occurrence wins, including for `action`.
                    case 1: builder.channel_item_list.add(ChannelItem.ADAPTER.decode(reader)); break;
                    case 2: builder.category_list.add(ChannelCategory.ADAPTER.decode(reader)); break;
                    case 3: builder.server_sort_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.default_channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.area_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.nav_bucket_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.action(Action.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and kept as an unknown field, so `encode` can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by `beginMessage` with its token, so the enclosing reader
            // resumes after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelListResponse redact(ChannelListResponse value) {
            Builder builder = value.newBuilder();
            // `redactElements` redacts each element of the builder's own mutable copies, so the
            // source message's lists stay untouched. `action` is redacted only when present,
            // unknown fields are dropped, and the scalar fields are kept as they are.
            Internal.redactElements(builder.channel_item_list, ChannelItem.ADAPTER);
            Internal.redactElements(builder.category_list, ChannelCategory.ADAPTER);
            if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
