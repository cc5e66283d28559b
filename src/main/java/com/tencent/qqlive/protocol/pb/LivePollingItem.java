/*
 * Wire protobuf message for one item of a live polling result: an enum saying what kind of payload
 * it is, the payload wrapped in Any, and an ExtraData block. The nested adapter reads bytes into a
 * Builder and then builds an immutable instance, and writes instances back out, with encodedSize
 * kept in step with encode. Fields that aren't set stay null and are skipped on encode. Tags the
 * decoder doesn't know are kept as unknown fields, so a decode-then-encode round trip doesn't lose
 * them.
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

import okio.ByteString;

public final class LivePollingItem extends Message<LivePollingItem, LivePollingItem.Builder> {
    public static final ProtoAdapter<LivePollingItem> ADAPTER = new ProtoAdapter_LivePollingItem();
    /**
     * Never applied in this class: a decoded item without tag 1 keeps contentType as null, so
     * readers of the field must handle null rather than expect this constant.
     */
    public static final LivePollingItemContentType DEFAULT_CONTENTTYPE = LivePollingItemContentType.LIVE_POLLING_ITEM_CONTENT_TYPE_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LivePollingItemContentType#ADAPTER",
            tag = 1
    )
    public final LivePollingItemContentType contentType;
    /*
     * 根据contentType的定义, 解析各自的PB结构
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any content;
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public LivePollingItem(LivePollingItemContentType contentType, Any content, ExtraData extra_data) {
        this(contentType, content, extra_data, ByteString.EMPTY);
    }

    public LivePollingItem(LivePollingItemContentType contentType, Any content, ExtraData extra_data, ByteString byteString) {
        super(ADAPTER, byteString);
        this.contentType = contentType;
        this.content = content;
        this.extra_data = extra_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LivePollingItem)) {
            return false;
        }
        LivePollingItem o = (LivePollingItem) other;
        // Unknown fields take part in equality, so two items with the same three fields but
        // different unrecognized bytes compare unequal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.contentType, o.contentType) || !Internal.equals(this.content, o.content) || !Internal.equals(this.extra_data, o.extra_data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is recomputed on each call. Fields are folded in tag
        // order with factor 37, and null counts as 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.contentType != null ? this.contentType.hashCode() : 0)) * 37;
        Any content = this.content;
        result = (result + (content != null ? content.hashCode() : 0)) * 37;
        ExtraData extraData = this.extra_data;
        result = result + (extraData != null ? extraData.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.contentType != null) {
            builder.append(", contentType=");
            builder.append(this.contentType);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }
        // Each present field was appended with a leading ", ", and the range 0 to 2 passed here
        // spans exactly that separator before the first field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePollingItem{", '}');
    }

    @Override
    public LivePollingItem.Builder newBuilder() {
        LivePollingItem.Builder builder = new LivePollingItem.Builder();
        builder.contentType = this.contentType;
        builder.content = this.content;
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_LivePollingItem extends ProtoAdapter<LivePollingItem> {
        ProtoAdapter_LivePollingItem() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePollingItem.class);
        }

        @Override
        public LivePollingItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader knows where this nested
            // message ends; nextTag returns -1 once that point is reached.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    // An enum number outside 0..6 surfaces as EnumConstantNotFoundException. It is
                    // stored back as a raw varint unknown field under tag 1, so re-encoding writes
                    // it unchanged, while contentType stays null.
                    try {
                        builder.contentType(LivePollingItemContentType.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag != 2) {
                    if (tag != 3) {
                        // The peeked wire type picks the raw adapter, so the bytes are consumed
                        // and kept without knowing the field's meaning.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                    }
                } else {
                    builder.content(Any.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LivePollingItem value) throws IOException {
            if (value.contentType != null) {
                LivePollingItemContentType.ADAPTER.encodeWithTag(writer, 1, value.contentType);
            }
            if (value.content != null) {
                Any.ADAPTER.encodeWithTag(writer, 2, value.content);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 3, value.extra_data);
            }
            // Unknown fields go last, after the known tags, written as the bytes captured on
            // decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LivePollingItem value) {
            int extraDataSize = 0;
            // Must match encode exactly, because the length prefix written before this message
            // when it is nested comes from here.
            int size = (value.contentType != null ? LivePollingItemContentType.ADAPTER.encodedSizeWithTag(1, value.contentType) : 0) + (value.content != null ? Any.ADAPTER.encodedSizeWithTag(2, value.content) : 0);
            if (value.extra_data != null) {
                extraDataSize = ExtraData.ADAPTER.encodedSizeWithTag(3, value.extra_data);
            }
            return (size + extraDataSize) + value.unknownFields().size();
        }

        @Override
        public LivePollingItem redact(LivePollingItem value) {
            // contentType is kept as is, the nested messages are redacted by their own adapters,
            // and unknown bytes are dropped.
            Builder builder = value.newBuilder();
            if (builder.content != null) {
                builder.content = Any.ADAPTER.redact(builder.content);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LivePollingItem, Builder> {
        public Any content;
        public LivePollingItemContentType contentType;
        public ExtraData extra_data;

        @Override
        public LivePollingItem build() {
            return new LivePollingItem(this.contentType, this.content, this.extra_data, super.buildUnknownFields());
        }

        public Builder content(Any any) {
            this.content = any;
            return this;
        }

        public Builder contentType(LivePollingItemContentType livePollingItemContentType) {
            this.contentType = livePollingItemContentType;
            return this;
        }

        public Builder extra_data(ExtraData extraData) {
            this.extra_data = extraData;
            return this;
        }
    }
}
