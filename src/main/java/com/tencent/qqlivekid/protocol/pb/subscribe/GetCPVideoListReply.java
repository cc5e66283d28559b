/*
 * Holds one page of CPVideo entries as an immutable Wire protobuf message: a has-next flag (tag
 * 1), a total count (tag 2) and a repeated list of CPVideo (tag 3). Values are gathered in the
 * mutable Builder, either by callers or by the nested adapter's decode loop, and build() freezes
 * them into a new instance. The adapter sizes, writes, reads and redacts the message. encodedSize
 * and encode walk the fields in the same order and skip null scalars, so their byte counts agree.
 * Tags this class does not know are carried through as unknown fields.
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

public final class GetCPVideoListReply extends Message<GetCPVideoListReply, GetCPVideoListReply.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetCPVideoListReply> ADAPTER = new ProtoAdapter_GetCPVideoListReply();

    public static final Boolean DEFAULT_HAS_NEXT = false;

    /**
     * 总条数
     */
    public static final Long DEFAULT_COUNT = 0L;

    /**
     * 是否还有数据
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean has_next;

    /**
     * 总条数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long count;

    /**
     * 视频列表
     */
    @WireField(
            adapter = "com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<CPVideo> list;

    public GetCPVideoListReply(Boolean has_next, Long count, List<CPVideo> list) {
        this(has_next, count, list, ByteString.EMPTY);
    }

    /**
     * Scalars are stored as given, so a null has_next or count means that field is absent on the
     * wire. The list is copied into an unmodifiable list, so later changes to the builder's or the
     * caller's list do not reach this message.
     */
    public GetCPVideoListReply(Boolean has_next, Long count, List<CPVideo> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_next = has_next;
        this.count = count;
        this.list = Internal.immutableCopyOf("list", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.has_next = has_next;
        builder.count = count;
        // A mutable copy is handed out so the builder can add to it without touching this
        // message's unmodifiable list.
        builder.list = Internal.copyOf("list", list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCPVideoListReply)) return false;
        GetCPVideoListReply o = (GetCPVideoListReply) other;
        // Unknown fields take part in equality, so two replies with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(has_next, o.has_next)
                && Internal.equals(count, o.count)
                && list.equals(o.list);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed. A
        // message whose real hash is 0 recomputes it on every call. The message is immutable, so a
        // cached value stays valid.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (has_next != null) builder.append(", has_next=").append(has_next);
        if (count != null) builder.append(", count=").append(count);
        // An empty list is left out of the text, just as a null scalar is.
        if (!list.isEmpty()) builder.append(", list=").append(list);
        // Each present field was appended with a leading comma and space. The builder, the prefix
        // and the closing character are handed to LogStringUtil to form the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCPVideoListReply{", '}');
    }

    public static final class Builder extends Message.Builder<GetCPVideoListReply, Builder> {
        public Boolean has_next;

        public Long count;

        public List<CPVideo> list;

        public Builder() {
            // Starts with an empty mutable list so decode can add to builder.list directly.
            list = Internal.newMutableList();
        }

        /**
         * 是否还有数据
         */
        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        /**
         * 总条数
         */
        public Builder count(Long count) {
            this.count = count;
            return this;
        }

        /**
         * 视频列表
         */
        public Builder list(List<CPVideo> list) {
            // Elements are checked before the list is stored. The list object itself is kept, not
            // copied, until build() copies it.
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        @Override
        public GetCPVideoListReply build() {
            return new GetCPVideoListReply(has_next, count, list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetCPVideoListReply extends ProtoAdapter<GetCPVideoListReply> {
        ProtoAdapter_GetCPVideoListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCPVideoListReply.class);
        }

        @Override
        public int encodedSize(GetCPVideoListReply value) {
            // Example: has_next=true, count=300, an empty list and no unknown fields give 2 bytes
            // for tag 1 (one tag byte, one value byte) plus 3 for tag 2 (one tag byte, two varint
            // bytes for 300) plus 0 for the list, 5 in total.
            return (value.has_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_next) : 0)
                    + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.count) : 0)
                    + CPVideo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCPVideoListReply value) throws IOException {
            if (value.has_next != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_next);
            if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count);
            // Each CPVideo is written as its own tag-3 record. Unknown fields go last as raw
            // bytes, so re-encoding a decoded reply keeps fields this class does not know.
            CPVideo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCPVideoListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message whose bounds beginMessage recorded in
            // token.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.has_next(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.count(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag-3 record adds one entry, so the list keeps wire order and repeated
                    // records accumulate. A repeated tag 1 or 2 instead overwrites the earlier
                    // value.
                    case 3: builder.list.add(CPVideo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored on the builder, so build() carries them into the message.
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
        public GetCPVideoListReply redact(GetCPVideoListReply value) {
            Builder builder = value.newBuilder();
            // Applies CPVideo's own redaction to every list element. has_next and count are kept
            // as they are, and the next step drops the unknown fields.
            Internal.redactElements(builder.list, CPVideo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
