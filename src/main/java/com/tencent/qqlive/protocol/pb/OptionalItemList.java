/*
 * Immutable Wire protobuf message holding a title, a repeated list of OptionalItemText entries and
 * the id of the currently selected entry. Values are gathered in the nested Builder, and build()
 * hands them to the full constructor, which freezes the list; newBuilder goes the other way so a
 * message can be edited and rebuilt. The private adapter decodes tags 1, 2 and 4 into a Builder
 * and writes the same tags back. Bytes under any other tag survive a decode and re-encode round
 * trip as unknown fields.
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

public final class OptionalItemList extends Message<OptionalItemList, OptionalItemList.Builder> {
    public static final ProtoAdapter<OptionalItemList> ADAPTER = new ProtoAdapter_OptionalItemList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CURRENT_SELECT_ITEM_ID = "";

    public static final String DEFAULT_TITLE = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String current_select_item_id;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.OptionalItemText#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<OptionalItemText> optional_item_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    public OptionalItemList(String title, List<OptionalItemText> optional_item_list, String currentSelectItemId) {
        this(title, optional_item_list, currentSelectItemId, ByteString.EMPTY);
    }

    public OptionalItemList(String title, List<OptionalItemText> optional_item_list, String currentSelectItemId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        // Stored as an immutable copy, so later changes to the caller's or the builder's list
        // don't reach this message, and a null list is rejected here.
        this.optional_item_list = Internal.immutableCopyOf("optional_item_list", optional_item_list);
        this.current_select_item_id = currentSelectItemId;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OptionalItemList)) {
            return false;
        }
        OptionalItemList o = (OptionalItemList) other;
        // Unknown fields take part, so two messages with the same title, list and id still differ
        // if one carried extra unrecognised tags.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && this.optional_item_list.equals(o.optional_item_list) && Internal.equals(this.current_select_item_id, o.current_select_item_id);
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not yet computed", so the value is cached after the first call; a hash
        // that happens to come out as zero is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field is folded in as result * 37 + fieldHash, with null counting as 0. For
        // example, an unknown-fields hash of 1 and a title hash of 2 give (1 * 37 + 2) * 37 = 1443
        // before the list is mixed in.
        result = ((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37;
        // The list is mixed in by LogStringUtil.hashListScaled with multiplier 37, and its result
        // becomes the running value to which the selected id's hash is added.
        result = LogStringUtil.hashListScaled(this.optional_item_list, result, 37);
        String currentSelectItemId = this.current_select_item_id;
        result = result + (currentSelectItemId != null ? currentSelectItemId.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public OptionalItemList.Builder newBuilder() {
        OptionalItemList.Builder builder = new OptionalItemList.Builder();
        builder.title = this.title;
        // The builder gets a mutable copy, since the message's own list cannot be modified.
        builder.optional_item_list = Internal.copyOf("optional_item_list", this.optional_item_list);
        builder.current_select_item_id = this.current_select_item_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (!this.optional_item_list.isEmpty()) {
            sb.append(", optional_item_list=");
            sb.append(this.optional_item_list);
        }
        if (this.current_select_item_id != null) {
            sb.append(", current_select_item_id=");
            sb.append(this.current_select_item_id);
        }
        // Every part begins with ", ", so the helper is given the range 0 to 2 together with the
        // class prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "OptionalItemList{", '}');
    }

    public static final class Builder extends Message.Builder<OptionalItemList, OptionalItemList.Builder> {
        public String current_select_item_id;

        public List<OptionalItemText> optional_item_list = Internal.newMutableList();

        public String title;

        @Override
        public OptionalItemList build() {
            return new OptionalItemList(this.title, this.optional_item_list, this.current_select_item_id, super.buildUnknownFields());
        }

        public OptionalItemList.Builder current_select_item_id(String currentSelectItemId) {
            this.current_select_item_id = currentSelectItemId;
            return this;
        }

        public OptionalItemList.Builder optional_item_list(List<OptionalItemText> optional_item_list) {
            // Rejects a list containing null elements before storing it; the list itself is held
            // by reference until build copies it.
            Internal.checkElementsNotNull(optional_item_list);
            this.optional_item_list = optional_item_list;
            return this;
        }

        public OptionalItemList.Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    private static final class ProtoAdapter_OptionalItemList extends ProtoAdapter<OptionalItemList> {
        ProtoAdapter_OptionalItemList() {
            super(FieldEncoding.LENGTH_DELIMITED, OptionalItemList.class);
        }

        public OptionalItemList decode(ProtoReader reader) throws IOException {
            OptionalItemList.Builder builder = new OptionalItemList.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage must get the token from
                // beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 4) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // An unrecognised tag is read raw using its own wire encoding and kept
                            // on the builder, so encode writes it back out unchanged.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            // A repeated occurrence of a string tag overwrites the earlier value,
                            // so the last one wins.
                            builder.current_select_item_id(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        // Each tag 2 record is one element, so elements are appended in the order
                        // they arrive.
                        builder.optional_item_list.add(OptionalItemText.ADAPTER.decode(reader));
                    }
                } else {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public void encode(ProtoWriter writer, OptionalItemList value) throws IOException {
            String title = value.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, title);
            }
            // Written without a null check because the constructor never leaves the list null;
            // each element becomes its own tag 2 record.
            OptionalItemText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.optional_item_list);
            String currentSelectItemId = value.current_select_item_id;
            if (currentSelectItemId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, currentSelectItemId);
            }
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(OptionalItemList value) {
            String title = value.title;
            // Adds up the same pieces encode writes, skipping null strings the same way. Any field
            // added to encode must be added here too, or the length prefix will be wrong.
            int size = (title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, title) : 0) + OptionalItemText.ADAPTER.asRepeated().encodedSizeWithTag(2, value.optional_item_list);
            String currentSelectItemId = value.current_select_item_id;
            return size + (currentSelectItemId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, currentSelectItemId) : 0) + value.unknownFields().size();
        }

        public OptionalItemList redact(OptionalItemList value) {
            OptionalItemList.Builder builder = value.newBuilder();
            // Each nested element is redacted through its own adapter, and unknown fields are
            // dropped, so the result keeps only recognised data.
            Internal.redactElements(builder.optional_item_list, OptionalItemText.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
