/*
 * Describes a vote-PK block as an immutable Wire protobuf message: a title (tag 1), a subtitle
 * (tag 2) and a repeated list of VoteItem entries (tag 3). The constructors and Builder produce
 * instances, and the nested adapter converts them to and from bytes. During decoding, each tag-3
 * occurrence is appended to the builder's mutable list, and build turns that list into an
 * unmodifiable copy. Unknown tags are retained as raw bytes through decode, newBuilder and encode.
 * redact processes only the list elements and the unknown fields.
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

public final class FeedVotePKInfo extends Message<FeedVotePKInfo, FeedVotePKInfo.Builder> {
    public static final ProtoAdapter<FeedVotePKInfo> ADAPTER = new ProtoAdapter_FeedVotePKInfo();
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;
    /**
     * Repeated field: on the wire each VoteItem is its own tag-3 entry, and in memory the list is
     * empty rather than null when there are none.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VoteItem#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<VoteItem> vote_item_list;

    public FeedVotePKInfo(String title, String sub_title, List<VoteItem> vote_item_list) {
        this(title, sub_title, vote_item_list, ByteString.EMPTY);
    }

    public FeedVotePKInfo(String title, String sub_title, List<VoteItem> vote_item_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        // Stores an unmodifiable copy, so later changes to the caller's or the builder's list do
        // not reach this message; equals, hashCode and toString use the field with no null check.
        this.vote_item_list = Internal.immutableCopyOf("vote_item_list", vote_item_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeedVotePKInfo)) {
            return false;
        }
        FeedVotePKInfo o = (FeedVotePKInfo) other;
        // Titles may be null and go through Internal.equals, while the lists are compared element
        // by element in order; unknown bytes also count.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.title, o.title)
                && Internal.equals(this.sub_title, o.sub_title)
                && this.vote_item_list.equals(o.vote_item_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached in the inherited hashCode field, with 0 meaning not computed, so a true hash
            // of 0 is redone on each call; null strings add 0, and the list adds its own hash.
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + vote_item_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each included field is prefixed with ", ", and the call below is handed the range 0 to 2
        // that spans the separator before the first field; an empty list is left out like a null
        // string.
        StringBuilder builder = new StringBuilder();
        if (title != null) {
            builder.append(", title=");
            builder.append(title);
        }
        if (sub_title != null) {
            builder.append(", sub_title=");
            builder.append(sub_title);
        }
        if (!vote_item_list.isEmpty()) {
            builder.append(", vote_item_list=");
            builder.append(vote_item_list);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedVotePKInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        // Gives the builder its own copy of the list, because redact and callers mutate the
        // builder's list in place and the message's list must stay unchanged.
        builder.vote_item_list = Internal.copyOf("vote_item_list", vote_item_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<FeedVotePKInfo, Builder> {
        public String sub_title;
        public String title;
        /**
         * Starts as an empty mutable list, so decode can add elements without calling the setter
         * first.
         */
        public List<VoteItem> vote_item_list = Internal.newMutableList();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder vote_item_list(List<VoteItem> vote_item_list) {
            // Rejects a list containing null elements; the caller's list object itself is kept,
            // and it is copied only when build runs.
            Internal.checkElementsNotNull(vote_item_list);
            this.vote_item_list = vote_item_list;
            return this;
        }

        @Override
        public FeedVotePKInfo build() {
            return new FeedVotePKInfo(title, sub_title, vote_item_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedVotePKInfo extends ProtoAdapter<FeedVotePKInfo> {
        ProtoAdapter_FeedVotePKInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedVotePKInfo.class);
        }

        @Override
        public int encodedSize(FeedVotePKInfo value) {
            // The repeated adapter sizes each element with its own tag-3 header, so an empty list
            // adds 0; this must match what encode writes.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + VoteItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.vote_item_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedVotePKInfo value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            // Writes one tag-3 entry per VoteItem in list order after the two strings, then
            // appends the unknown bytes unchanged.
            VoteItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vote_item_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedVotePKInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message's length-delimited
            // bytes, which beginMessage and endMessage mark.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    // A repeated title or subtitle tag overwrites the earlier string.
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.sub_title(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-3 entry appends one decoded VoteItem, so three entries give a
                    // three-item list in wire order.
                    builder.vote_item_list.add(VoteItem.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedVotePKInfo redact(FeedVotePKInfo value) {
            Builder builder = value.newBuilder();
            // Replaces each VoteItem in the builder's copied list with its redacted form; title
            // and sub_title pass through unchanged, and unknown fields are dropped.
            Internal.redactElements(builder.vote_item_list, VoteItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
