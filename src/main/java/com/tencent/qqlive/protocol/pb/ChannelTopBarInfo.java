/*
 * Carries a timestamp and a list of search hot-word entries as a protobuf message, with the nested
 * adapter turning it into wire bytes and back. Decoding fills a Builder field by field, and
 * build() passes the values plus any unrecognised fields to the constructor. newBuilder() copies a
 * message back into a Builder for edits. Unrecognised tags are kept as unknown bytes, re-emitted
 * by encode and included in equals and hashCode.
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

public final class ChannelTopBarInfo extends Message<ChannelTopBarInfo, ChannelTopBarInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChannelTopBarInfo> ADAPTER = new ProtoAdapter_ChannelTopBarInfo();

    /**
     * Nothing in this class substitutes this value for a null timeStamp; a null simply leaves tag
     * 1 off the wire.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * Optional int64: null means absent, while an explicit 0 is still written and takes two bytes,
     * one tag byte and one varint byte.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long timeStamp;

    /**
     * 搜索热词列表
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.SearchHotWordInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SearchHotWordInfo> hot_word_infos;

    public ChannelTopBarInfo(Long timeStamp, List<SearchHotWordInfo> hot_word_infos) {
        this(timeStamp, hot_word_infos, ByteString.EMPTY);
    }

    public ChannelTopBarInfo(Long timeStamp, List<SearchHotWordInfo> hot_word_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // timeStamp is stored as given, null included, while the list below goes through
        // immutableCopyOf.
        this.timeStamp = timeStamp;
        this.hot_word_infos = Internal.immutableCopyOf("hot_word_infos", hot_word_infos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeStamp = timeStamp;
        builder.hot_word_infos = Internal.copyOf("hot_word_infos", hot_word_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ChannelTopBarInfo extends ProtoAdapter<ChannelTopBarInfo> {
        ProtoAdapter_ChannelTopBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelTopBarInfo.class);
        }

        @Override
        public int encodedSize(ChannelTopBarInfo value) {
            // Each part is sized the way encode writes it: tag 1 only when timeStamp is non-null,
            // every hot-word entry under tag 2, then the unknown bytes.
            return (value.timeStamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeStamp) : 0)
                    + SearchHotWordInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.hot_word_infos)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelTopBarInfo value) throws IOException {
            if (value.timeStamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeStamp);
            // An empty list writes nothing. On the wire tag 1 comes before tag 2 because of this
            // call order.
            SearchHotWordInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.hot_word_infos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelTopBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, the setter overwrites it, so the last value
                    // read wins.
                    case 1: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
                    // Hot-word entries accumulate in arrival order, one per tag-2 record.
                    case 2: builder.hot_word_infos.add(SearchHotWordInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire type and stored on the
                        // builder, so encode can write them back.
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
        public ChannelTopBarInfo redact(ChannelTopBarInfo value) {
            Builder builder = value.newBuilder();
            // Only the list elements and the unknown bytes are affected; timeStamp is carried over
            // unchanged.
            Internal.redactElements(builder.hot_word_infos, SearchHotWordInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelTopBarInfo)) return false;
        ChannelTopBarInfo o = (ChannelTopBarInfo) other;
        // Internal.equals accepts a null timeStamp on either side. Unknown bytes also take part,
        // so equal known fields are not enough.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(timeStamp, o.timeStamp)
                && hot_word_infos.equals(o.hot_word_infos);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 marks the cached hash as unset, so a hash that truly equals 0 is computed again on
        // each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null timeStamp contributes 0, giving ((u*37)+t)*37+h, where u, t and h are the
            // hashes of the unknown bytes, the timestamp and the list.
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + hot_word_infos.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        if (!hot_word_infos.isEmpty()) builder.append(", hot_word_infos=").append(hot_word_infos);
        // An empty list is left out of the text just as a null timestamp is.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelTopBarInfo{", '}');
    }

    public static final class Builder extends Message.Builder<ChannelTopBarInfo, Builder> {
        public Long timeStamp;

        public List<SearchHotWordInfo> hot_word_infos;

        public Builder() {
            hot_word_infos = Internal.newMutableList();
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        /**
         * 搜索热词列表
         */
        public Builder hot_word_infos(List<SearchHotWordInfo> hot_word_infos) {
            // Rejects null elements, then keeps the caller's list itself, so later edits to that
            // list before build() appear in the message.
            Internal.checkElementsNotNull(hot_word_infos);
            this.hot_word_infos = hot_word_infos;
            return this;
        }

        @Override
        public ChannelTopBarInfo build() {
            return new ChannelTopBarInfo(timeStamp, hot_word_infos, buildUnknownFields());
        }
    }
}
