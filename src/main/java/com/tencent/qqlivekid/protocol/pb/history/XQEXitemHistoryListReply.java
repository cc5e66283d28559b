/*
 * Holds a protobuf reply made of an optional page-info object under tag 1, a repeated list of
 * history items under tag 2, and any fields this class does not know. The nested adapter sizes,
 * writes, reads and redacts instances. Reading goes through the Builder, which collects fields and
 * then calls the three-argument constructor. Instances are immutable: to change one, call
 * newBuilder, edit it and build again. Unknown fields survive a decode and are written back after
 * the known ones on encode.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQEXitemHistoryListReply extends Message<XQEXitemHistoryListReply, XQEXitemHistoryListReply.Builder> {
    public static final ProtoAdapter<XQEXitemHistoryListReply> ADAPTER = new ProtoAdapter_XQEXitemHistoryListReply();
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "trpc.qqlivekid.xqe_history_read.PageRsp#ADAPTER",
            tag = 1
    )
    public final PageRsp page_info;
    @WireField(
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEXitemHistoryItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<XQEXitemHistoryItem> xitem_history_list;

    public XQEXitemHistoryListReply(PageRsp page_info, List<XQEXitemHistoryItem> xitem_history_list) {
        this(page_info, xitem_history_list, ByteString.EMPTY);
    }

    public XQEXitemHistoryListReply(PageRsp page_info, List<XQEXitemHistoryItem> xitem_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_info = page_info;
        // Stored as an immutable copy, so later changes to the caller's or builder's list do not
        // reach this message, and the methods below use it without a null check.
        this.xitem_history_list = Internal.immutableCopyOf("xitem_history_list", xitem_history_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_info = this.page_info;
        // A mutable copy, so edits on the builder leave this message unchanged; unknown fields are
        // carried over so a rebuilt message keeps them.
        builder.xitem_history_list = Internal.copyOf("xitem_history_list", this.xitem_history_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof XQEXitemHistoryListReply)) {
            return false;
        } else {
            XQEXitemHistoryListReply o = (XQEXitemHistoryListReply)other;
            // Two replies are equal only when the unknown fields, the page info and the list, in
            // order, all match; Internal.equals treats two null page infos as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.page_info, o.page_info) || !this.xitem_history_list.equals(o.xitem_history_list) ? false : true;
        }
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a message whose hash really is 0 is recomputed on every call; caching holds because
        // every field is final and the list is immutable.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and a null page info contributes 0.
            result = result * 37 + (this.page_info != null ? this.page_info.hashCode() : 0);
            result = result * 37 + this.xitem_history_list.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading two-character ", " separator; the final
        // call is given offsets 0 and 2, which cover that span, along with the class-name prefix
        // and closing brace.
        StringBuilder builder = new StringBuilder();
        if (this.page_info != null) {
            builder.append(", page_info=");
            builder.append(this.page_info);
        }

        // An empty list is left out of the text, just as a null page info is.
        if (!this.xitem_history_list.isEmpty()) {
            builder.append(", xitem_history_list=");
            builder.append(this.xitem_history_list);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEXitemHistoryListReply{", '}');
    }

    private static final class ProtoAdapter_XQEXitemHistoryListReply extends ProtoAdapter<XQEXitemHistoryListReply> {
        ProtoAdapter_XQEXitemHistoryListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEXitemHistoryListReply.class);
        }

        public int encodedSize(XQEXitemHistoryListReply value) {
            // Must agree with encode: the tag-1 size only when page info is set, the repeated size
            // for tag 2 (an empty list adds nothing), and the raw length of the unknown fields.
            return (value.page_info != null ? PageRsp.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0) + XQEXitemHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.xitem_history_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEXitemHistoryListReply value) throws IOException {
            if (value.page_info != null) {
                PageRsp.ADAPTER.encodeWithTag(writer, 1, value.page_info);
            }

            // Unknown fields are written after the known ones, as kept.
            XQEXitemHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.xitem_history_list);
            writer.writeBytes(value.unknownFields());
        }

        public XQEXitemHistoryListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 at the end of this message; endMessage then closes the span
                // opened by beginMessage, and the builder produces the instance.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, the last value wins because the setter
                        // overwrites.
                        builder.page_info(PageRsp.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 entry appends one item, so entries accumulate in arrival
                        // order; this relies on the Builder constructor creating a mutable list.
                        builder.xitem_history_list.add(XQEXitemHistoryItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept, so re-encoding does not drop them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public XQEXitemHistoryListReply redact(XQEXitemHistoryListReply value) {
            // Redacts the nested page info and every list item through their own adapters, and
            // drops the unknown fields because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.page_info != null) {
                builder.page_info = PageRsp.ADAPTER.redact(builder.page_info);
            }

            Internal.redactElements(builder.xitem_history_list, XQEXitemHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEXitemHistoryListReply, Builder> {
        public PageRsp page_info;
        public List<XQEXitemHistoryItem> xitem_history_list;

        public Builder() {
            this.xitem_history_list = Internal.newMutableList();
        }

        public Builder page_info(PageRsp page_info) {
            this.page_info = page_info;
            return this;
        }

        /**
         * Rejects null elements but keeps the caller's list itself; build copies it, so changes
         * made to that list before build still show up.
         */
        public Builder xitem_history_list(List<XQEXitemHistoryItem> xitem_history_list) {
            Internal.checkElementsNotNull(xitem_history_list);
            this.xitem_history_list = xitem_history_list;
            return this;
        }

        public XQEXitemHistoryListReply build() {
            return new XQEXitemHistoryListReply(this.page_info, this.xitem_history_list, super.buildUnknownFields());
        }
    }
}
