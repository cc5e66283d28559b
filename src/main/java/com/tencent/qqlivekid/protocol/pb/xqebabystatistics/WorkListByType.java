/*
 * Wire protobuf message pairing an optional string, work_type (tag 1), with a repeated list of
 * XQEWorkHistoryItem messages (tag 2), plus preserved unknown fields. The Builder starts with an
 * empty mutable list that decode appends to. build() hands that list to the constructor, which
 * stores an immutable copy, and newBuilder() returns a mutable copy for edits. The nested adapter
 * encodes, sizes and decodes the same three parts, delegating each list element to
 * XQEWorkHistoryItem.ADAPTER.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.history.XQEWorkHistoryItem;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class WorkListByType extends Message<WorkListByType, WorkListByType.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<WorkListByType> ADAPTER = new ProtoAdapter_WorkListByType();

    public static final String DEFAULT_WORK_TYPE = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String work_type;

    @WireField(
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEWorkHistoryItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<XQEWorkHistoryItem> list;

    public WorkListByType(String work_type, List<XQEWorkHistoryItem> list) {
        this(work_type, list, ByteString.EMPTY);
    }

    public WorkListByType(String work_type, List<XQEWorkHistoryItem> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.work_type = work_type;
        // The stored list is an immutable copy, so later changes to the builder's list do not
        // reach the built message. Unlike work_type, list is never null on an instance.
        this.list = Internal.immutableCopyOf("list", list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WorkListByType)) return false;
        WorkListByType o = (WorkListByType)other;
        // list is compared with no null check because the constructor always sets it. A list that
        // is empty and one that was absent on the wire compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(work_type, o.work_type)
                && list.equals(o.list);
        }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (work_type != null ? work_type.hashCode() : 0);
            result = result * 37 + list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (work_type != null) {
            builder.append(", work_type=");
            builder.append(work_type);
        }
        // An empty list is omitted just like a null work_type; if both are absent the result is
        // WorkListByType{}.
        if (!list.isEmpty()) {
            builder.append(", list=");
            builder.append(list);
        }
        return builder.replace(0, 2, "WorkListByType{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.work_type = work_type;
        // A mutable copy, so edits through the builder, including redact below, leave this
        // message's list untouched.
        builder.list = Internal.copyOf("list", list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WorkListByType, Builder> {
        public String work_type;

        public List<XQEWorkHistoryItem> list;

        public Builder() {
            // Starts non-null so decode can add elements directly without calling list().
            list = Internal.newMutableList();
        }

        public Builder list(List<XQEWorkHistoryItem> list) {
            // Null elements are rejected here, but the caller's list is kept by reference until
            // build(). Changes the caller makes to it before then still reach the built message.
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        public Builder work_type(String work_type) {
            this.work_type = work_type;
            return this;
        }

        @Override
        public WorkListByType build() {
            return new WorkListByType(work_type, list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WorkListByType extends ProtoAdapter<WorkListByType> {
        ProtoAdapter_WorkListByType() {
            super(FieldEncoding.LENGTH_DELIMITED, WorkListByType.class);
        }

        @Override
        public int encodedSize(WorkListByType value) {
            // Each element is sized with its own tag and length prefix, since repeated message
            // fields are written one by one. An empty list contributes 0.
            return (value.work_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.work_type) : 0)
                    + XQEWorkHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                    + value.unknownFields().size();
            }

        @Override
        public void encode(ProtoWriter writer, WorkListByType value) throws IOException {
            if (value.work_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.work_type);
            }
            XQEWorkHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WorkListByType redact(WorkListByType value) {
            Builder builder = value.newBuilder();
            // Replaces each element in the builder's copy with its redacted form, so the nested
            // messages lose their own unknown fields too.
            Internal.redactElements(builder.list, XQEWorkHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public WorkListByType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.work_type(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-2 occurrence decodes one element and appends it, keeping wire
                    // order. Unlike field 1, repeats accumulate rather than overwrite.
                    case 2: builder.list.add(XQEWorkHistoryItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
