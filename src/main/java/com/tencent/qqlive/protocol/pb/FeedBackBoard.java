/*
 * Defines an immutable protocol-buffer message that holds a repeated list of FeedBackReason
 * entries, an optional Title and two optional strings, along with a Wire adapter that sizes,
 * writes, reads and redacts it. Instances come from the constructors or from Builder, whose
 * build() hands its fields and collected unknown fields to the five-argument constructor;
 * newBuilder() goes the other way, copying a message into a fresh Builder. The adapter's decode()
 * fills a Builder tag by tag and then calls build(), while encode() and encodedSize() walk the
 * same four tags in the same order and must agree on the byte count. Fields with unrecognized tags
 * are kept as unknown fields and written back after the known ones.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class FeedBackBoard extends Message<FeedBackBoard, FeedBackBoard.Builder> {
    /**
     * Shared adapter used by the superclass constructor, by other messages that embed this one,
     * and by the tag-1 element adapter of FeedBackBoard's own list.
     */
    public static final ProtoAdapter<FeedBackBoard> ADAPTER = new ProtoAdapter_FeedBackBoard();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_FEED_BACK_TYPE = "";

    /**
     * Repeated field: each tag-1 record on the wire becomes one list element, in arrival order.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackReason#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedBackReason> feed_back_reasons;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String feed_back_type;

    public FeedBackBoard(List<FeedBackReason> feed_back_reasons, Title title, String data_key, String feed_back_type) {
        // Messages built this way carry no unknown fields, so they re-encode to only the four
        // known tags.
        this(feed_back_reasons, title, data_key, feed_back_type, ByteString.EMPTY);
    }

    public FeedBackBoard(List<FeedBackReason> feed_back_reasons, Title title, String data_key, String feed_back_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list goes through Internal.immutableCopyOf, so the message's list is separate from
        // whatever list the caller or Builder keeps mutating.
        this.feed_back_reasons = Internal.immutableCopyOf("feed_back_reasons", feed_back_reasons);
        this.title = title;
        this.data_key = data_key;
        this.feed_back_type = feed_back_type;
    }

    
    public FeedBackBoard.Builder newBuilder() {
        FeedBackBoard.Builder builder = new FeedBackBoard.Builder();
        // Internal.copyOf gives the builder a mutable list of its own, so adding to or redacting
        // builder entries does not touch this message's list.
        builder.feed_back_reasons = Internal.copyOf("feed_back_reasons", this.feed_back_reasons);
        builder.title = title;
        builder.data_key = data_key;
        builder.feed_back_type = feed_back_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedBackBoard)) return false;
        FeedBackBoard o = (FeedBackBoard) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unread tags are not equal; the list uses plain equals while the nullable
        // fields use Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && this.feed_back_reasons.equals(o.feed_back_reasons)
                && Internal.equals(this.title, o.title)
                && Internal.equals(this.data_key, o.data_key)
                && Internal.equals(this.feed_back_type, o.feed_back_type);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37
        // and adds the next field's hash, so with unknown-field hash u and list hash l the value
        // starts as u*37+l.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + feed_back_reasons.hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (feed_back_type != null ? feed_back_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!feed_back_reasons.isEmpty()) builder.append(", feed_back_reasons=").append(feed_back_reasons);
        if (title != null) builder.append(", title=").append(title);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (feed_back_type != null) builder.append(", feed_back_type=").append(feed_back_type);
        // Every appended part starts with ", ", and replace(0, 2, ...) swaps the first such prefix
        // for the class name. With only title set, ", title=T" becomes "FeedBackBoard{title=T}";
        // with nothing set, the empty buffer yields "FeedBackBoard{}".
        return builder.replace(0, 2, "FeedBackBoard{").append('}').toString();
    }

    private static final class ProtoAdapter_FeedBackBoard extends ProtoAdapter<FeedBackBoard> {
        ProtoAdapter_FeedBackBoard() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedBackBoard.class);
        }

        public int encodedSize(FeedBackBoard value) {
            // Sums the same parts that encode() writes: the repeated list, each non-null field
            // with its tag, and the raw unknown-field bytes. Any change to encode() must be
            // mirrored here.
            return FeedBackReason.ADAPTER.asRepeated().encodedSizeWithTag(1, value.feed_back_reasons) + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0) + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0) + (value.feed_back_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.feed_back_type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FeedBackBoard value) throws IOException {
            FeedBackReason.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.feed_back_reasons);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
            if (value.feed_back_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.feed_back_type);
            // Unknown fields are appended raw after the known tags, so data read from a newer
            // schema survives a decode/encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public FeedBackBoard decode(ProtoReader reader) throws IOException {
            FeedBackBoard.Builder builder = new FeedBackBoard.Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bytes. Tag 1 appends on each
            // occurrence, while a repeated tag 2, 3 or 4 overwrites the earlier value, so the last
            // one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.feed_back_reasons.add(FeedBackReason.ADAPTER.decode(reader)); break;
                    case 2: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.feed_back_type(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and stored
                    // instead of being dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with the token from beginMessage() so the reader returns to the enclosing
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        public FeedBackBoard redact(FeedBackBoard value) {
            FeedBackBoard.Builder builder = value.newBuilder();
            // Redacts each reason in the builder's copied list and the title if present; the two
            // strings are left unchanged.
            Internal.redactElements(builder.feed_back_reasons, FeedBackReason.ADAPTER);
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            // Unknown fields are dropped from a redacted message, because their contents cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedBackBoard, FeedBackBoard.Builder> {
        public List<FeedBackReason> feed_back_reasons;

        public Title title;

        public String data_key;

        public String feed_back_type;

        public Builder() {
            // Starts with an empty mutable list so decode() can add reasons directly without
            // calling the setter.
            feed_back_reasons = Internal.newMutableList();
        }

        
        public FeedBackBoard.Builder feed_back_reasons(List<FeedBackReason> feed_back_reasons) {
            // Rejects null elements, then keeps the caller's list object itself; later changes to
            // that list show up until build() copies it.
            Internal.checkElementsNotNull(feed_back_reasons);
            this.feed_back_reasons = feed_back_reasons;
            return this;
        }

        
        public FeedBackBoard.Builder title(Title title) {
            this.title = title;
            return this;
        }

        
        public FeedBackBoard.Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        
        public FeedBackBoard.Builder feed_back_type(String feed_back_type) {
            this.feed_back_type = feed_back_type;
            return this;
        }

        public FeedBackBoard build() {
            // super.buildUnknownFields() packs the unknown fields gathered by addUnknownField or
            // addUnknownFields into bytes for the new message.
            return new FeedBackBoard(feed_back_reasons, title, data_key, feed_back_type, super.buildUnknownFields());
        }
    }
}
