/*
 * Holds a paged reply as an immutable Wire protobuf message with three parts: a continuation
 * string, a flag that more pages follow, and a repeated list of CP entries. Callers fill a Builder
 * and call build(), or decode bytes through ADAPTER, whose decode loop feeds the same kind of
 * Builder before building. The message keeps an immutable copy of the list, while newBuilder hands
 * back a mutable copy, so edits on a builder never reach an existing message. Fields left unset
 * stay null and are skipped on encode, and tags this class does not declare are kept in
 * unknownFields and written back out unchanged.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class GetFollowListReply
        extends Message<GetFollowListReply, GetFollowListReply.Builder> {
    /**
     * The constructor passes this adapter to Message, and callers use it to encode and decode; the
     * adapter class declares no fields of its own.
     */
    public static final ProtoAdapter<GetFollowListReply> ADAPTER = new ProtoAdapter_GetFollowListReply();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by the constructors or by decode, so a field missing from the
     * wire stays null instead of taking this value.
     */
    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final Boolean DEFAULT_HAS_NEXT = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_context;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next;

    /**
     * On the wire each element is its own tag-3 record, and decode appends them in the order they
     * arrive.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlivekid.protocol.pb.subscribe.CP#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CP> list;

    public GetFollowListReply(String page_context, Boolean has_next, List<CP> list) {
        this(page_context,has_next,list, ByteString.EMPTY);
    }

    public GetFollowListReply(String page_context, Boolean has_next, List<CP> list,
                              ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = page_context;
        this.has_next = has_next;
        // Stores an immutable copy, so later changes to the caller's or the builder's list do not
        // leak into this message; Wire's helper rejects a null list.
        this.list = Internal.immutableCopyOf("list", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_context = page_context;
        builder.has_next = has_next;
        // A mutable copy lets the builder add or replace elements without touching this message's
        // immutable list.
        builder.list = Internal.copyOf("list", list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetFollowListReply)) {
            return false;
        }
        GetFollowListReply o = (GetFollowListReply) other;
        return unknownFields().equals(o.unknownFields()) && Internal
                .equals(page_context, o.page_context) && Internal
                .equals(has_next, o.has_next) && list.equals(o.list);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
        // message whose hash really comes out as 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with null counting as 0. For
            // example, with unknown-fields hash u, page_context null and has_next false (Boolean
            // hash 1237), the value before the list step is (u * 37 + 0) * 37 + 1237.
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            result = result * 37 + list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (page_context != null) {
            builder.append(", page_context=");
            builder.append(page_context);
        }
        if (has_next != null) {
            builder.append(", has_next=");
            builder.append(has_next);
        }
        // An empty list is left out of the text, just as null scalars are.
        if (!list.isEmpty()) {
            builder.append(", list=");
            builder.append(list);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0,2,"GetFollowListReply{", '}');
    }

    public static final class Builder
            extends Message.Builder<GetFollowListReply, Builder> {

        public String page_context;

        public Boolean has_next;

        public List<CP> list;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements straight into it
            // without calling a setter.
            list = Internal.newMutableList();
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        public Builder list(List<CP> list) {
            // Rejects null elements here, before build(). The caller's list itself is kept, not a
            // copy, until build() makes the immutable copy.
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        @Override
        public GetFollowListReply build() {
            return new GetFollowListReply(page_context, has_next, list,
                    super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetFollowListReply extends ProtoAdapter<GetFollowListReply> {
        ProtoAdapter_GetFollowListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFollowListReply.class);
        }

        @Override
        public int encodedSize(GetFollowListReply value) {
            // Must agree byte for byte with encode: null scalars add nothing, and an empty list
            // adds 0. For example, page_context "abc" costs 1 tag byte + 1 length byte + 3 = 5,
            // and has_next costs 1 tag byte + 1 value byte = 2.
            return (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_context) : 0)
                    + (value.has_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next) : 0)
                    + CP.ADAPTER.asRepeated().encodedSizeWithTag(3, value.list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFollowListReply value) throws IOException {
            if (value.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_context);
            if (value.has_next != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next);
            CP.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.list);
            // Unknown fields captured at decode are written back as raw bytes after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFollowListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A scalar tag seen twice is
            // set twice, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.list.add(CP.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so re-encoding preserves it.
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
        public GetFollowListReply redact(GetFollowListReply value) {
            Builder builder = value.newBuilder();
            // Each CP element is replaced by its redacted form, while page_context and has_next
            // are kept as they are; unknown fields are then dropped.
            Internal.redactElements(builder.list, CP.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
