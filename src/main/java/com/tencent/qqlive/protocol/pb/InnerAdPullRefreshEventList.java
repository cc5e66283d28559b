/*
 * Holds one protobuf message whose only known field, tag 1, is a repeated list of
 * InnerAdPullRefreshEventItem messages, together with the Wire adapter that encodes, decodes and
 * redacts it. Each list element is handled through InnerAdPullRefreshEventItem.ADAPTER, so the
 * item type's own rules for nested fields, unknown fields and redaction apply element by element.
 * Builder collects the list and decode appends to it record by record. Every path ends in the
 * two-argument constructor.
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

public final class InnerAdPullRefreshEventList extends Message<InnerAdPullRefreshEventList, InnerAdPullRefreshEventList.Builder> {
    /**
     * Passed to super by every instance, and used by callers to encode or decode a whole list.
     */
    public static final ProtoAdapter<InnerAdPullRefreshEventList> ADAPTER = new ProtoAdapter_InnerAdPullRefreshEventList();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.InnerAdPullRefreshEventItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<InnerAdPullRefreshEventItem> pull_refresh_event_list;

    public InnerAdPullRefreshEventList(List<InnerAdPullRefreshEventItem> pull_refresh_event_list) {
        this(pull_refresh_event_list, ByteString.EMPTY);
    }

    public InnerAdPullRefreshEventList(List<InnerAdPullRefreshEventItem> pull_refresh_event_list, ByteString byteString) {
        super(ADAPTER, byteString);
        // The one place the list field is set, reached from the public constructor, Builder.build
        // and decode.
        this.pull_refresh_event_list = Internal.immutableCopyOf("pull_refresh_event_list", pull_refresh_event_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Unknown fields go along so that a message rebuilt from this builder re-encodes the bytes
        // this type did not recognise.
        builder.pull_refresh_event_list = Internal.copyOf("pull_refresh_event_list", this.pull_refresh_event_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof InnerAdPullRefreshEventList) {
            InnerAdPullRefreshEventList o = (InnerAdPullRefreshEventList) other;
            // List equality is order-sensitive, so the same items in a different order make
            // unequal messages; unknown fields must match as well.
            return unknownFields().equals(o.unknownFields()) && this.pull_refresh_event_list.equals(o.pull_refresh_event_list);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode, with 0 meaning not yet computed. For
        // example, unknown-field hash 1 and list hash 4 give 1*37+4 = 41.
        int result = this.hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37) + this.pull_refresh_event_list.hashCode();
            this.hashCode = result;
            return result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.pull_refresh_event_list.isEmpty()) {
            sb.append(", pull_refresh_event_list=");
            sb.append(this.pull_refresh_event_list);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "InnerAdPullRefreshEventList{", '}');
    }

    public static final class Builder extends Message.Builder<InnerAdPullRefreshEventList, Builder> {
        public List<InnerAdPullRefreshEventItem> pull_refresh_event_list = Internal.newMutableList();

        public Builder pull_refresh_event_list(List<InnerAdPullRefreshEventItem> pull_refresh_event_list) {
            // Rejects null elements but keeps the caller's list object, so the caller's later
            // edits still reach build.
            Internal.checkElementsNotNull(pull_refresh_event_list);
            this.pull_refresh_event_list = pull_refresh_event_list;
            return this;
        }

        @Override
        public InnerAdPullRefreshEventList build() {
            return new InnerAdPullRefreshEventList(this.pull_refresh_event_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdPullRefreshEventList extends ProtoAdapter<InnerAdPullRefreshEventList> {
        ProtoAdapter_InnerAdPullRefreshEventList() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdPullRefreshEventList.class);
        }

        @Override
        public int encodedSize(InnerAdPullRefreshEventList value) {
            // Each element is sized as its own tag-1 record. This must match encode, because the
            // total becomes the length prefix when the message is nested.
            return InnerAdPullRefreshEventItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pull_refresh_event_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdPullRefreshEventList value) throws IOException {
            // Elements go out in list order, one tag-1 record each, followed by the raw unknown
            // fields.
            InnerAdPullRefreshEventItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pull_refresh_event_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdPullRefreshEventList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record adds one item at the end, so order is kept and duplicates
                    // are not collapsed; a message with no tag-1 records leaves the list empty.
                    builder.pull_refresh_event_list.add(InnerAdPullRefreshEventItem.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public InnerAdPullRefreshEventList redact(InnerAdPullRefreshEventList value) {
            Builder builder = value.newBuilder();
            // Every item in the builder's list is replaced by its redacted form. Unknown fields
            // are then cleared so no raw bytes remain.
            Internal.redactElements(builder.pull_refresh_event_list, InnerAdPullRefreshEventItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
