/*
 * Carries an ordered list of TabModuleInfo messages plus an optional selected_tab_id string as an
 * immutable protobuf message. Decoding appends each tag 1 record to a builder list in the order
 * read. Encoding writes the list back in that order, then the selected id, then any preserved
 * unknown fields. newBuilder and build copy the list between a mutable and an immutable form, so a
 * built message does not change after construction.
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

/**
 * Tab模块信息列表
 */
public final class TabModuleInfoList extends Message<TabModuleInfoList, TabModuleInfoList.Builder> {
    public static final ProtoAdapter<TabModuleInfoList> ADAPTER = new ProtoAdapter_TabModuleInfoList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_SELECTED_TAB_ID = "";

    /**
     * tab模块信息列表
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TabModuleInfo> tab_modules;

    /**
     * 选中的tab id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String selected_tab_id;

    public TabModuleInfoList(List<TabModuleInfo> tab_modules, String selected_tab_id) {
        this(tab_modules, selected_tab_id, ByteString.EMPTY);
    }

    public TabModuleInfoList(List<TabModuleInfo> tab_modules, String selected_tab_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is copied into an immutable one, so tab_modules is non-null and later changes
        // to the caller's or builder's list do not affect this message.
        this.tab_modules = Internal.immutableCopyOf("tab_modules", tab_modules);
        this.selected_tab_id = selected_tab_id;
    }

    /**
     * Gives the builder a mutable copy of the list so it can be appended to or replaced, along
     * with the unknown fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_modules = Internal.copyOf("tab_modules", tab_modules);
        builder.selected_tab_id = selected_tab_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists compare element by element in order, so the same modules in a different order are not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TabModuleInfoList)) return false;
        TabModuleInfoList o = (TabModuleInfoList) other;
        return unknownFields().equals(o.unknownFields())
                && tab_modules.equals(o.tab_modules)
                && Internal.equals(selected_tab_id, o.selected_tab_id);
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning not yet computed. The
     * unknown-field hash times 37 is the start value given to LogStringUtil.hashListScaled
     * together with the list and scale 37. The selected id's hash is then added with no further
     * multiply.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = LogStringUtil.hashListScaled(tab_modules, result * 37, 37);
            result = result + (selected_tab_id != null ? selected_tab_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * An empty list and a null selected id are left out; each present field starts with ", "
     * before LogStringUtil gets the builder, offsets 0 and 2, the prefix and the brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!tab_modules.isEmpty()) builder.append(", tab_modules=").append(tab_modules);
        if (selected_tab_id != null) builder.append(", selected_tab_id=").append(selected_tab_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TabModuleInfoList{", '}');
    }

    public static final class Builder extends Message.Builder<TabModuleInfoList, Builder> {
        public List<TabModuleInfo> tab_modules;

        public String selected_tab_id;

        /**
         * Starts with an empty mutable list so decode can add elements one at a time.
         */
        public Builder() {
            tab_modules = Internal.newMutableList();
        }

        /**
         * tab模块信息列表
         */
        public Builder tab_modules(List<TabModuleInfo> tab_modules) {
            // Rejects a list holding a null element; the list itself is stored by reference until
            // build() copies it.
            Internal.checkElementsNotNull(tab_modules);
            this.tab_modules = tab_modules;
            return this;
        }

        /**
         * 选中的tab id
         */
        public Builder selected_tab_id(String selected_tab_id) {
            this.selected_tab_id = selected_tab_id;
            return this;
        }

        @Override
        public TabModuleInfoList build() {
            return new TabModuleInfoList(tab_modules, selected_tab_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TabModuleInfoList extends ProtoAdapter<TabModuleInfoList> {
        ProtoAdapter_TabModuleInfoList() {
            super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfoList.class);
        }

        @Override
        public int encodedSize(TabModuleInfoList value) {
            // The repeated adapter sizes each element as its own tag 1 record; this must mirror
            // encode exactly so the outer length prefix is right.
            return TabModuleInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tab_modules)
                    + (value.selected_tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.selected_tab_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TabModuleInfoList value) throws IOException {
            // Writes one tag 1 record per element in list order, nothing for an empty list, then
            // the selected id if set, then the unknown-field bytes.
            TabModuleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_modules);
            if (value.selected_tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.selected_tab_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TabModuleInfoList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag 1 record decodes one whole TabModuleInfo and appends it, so list
                    // order follows the order on the wire.
                    case 1: builder.tab_modules.add(TabModuleInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.selected_tab_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Undeclared tags are read raw and kept so encode can write them back.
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

        /**
         * Redacts every element through TabModuleInfo's adapter, which in turn redacts each
         * element's extra_data, and drops this message's unknown fields; selected_tab_id is kept.
         */
        @Override
        public TabModuleInfoList redact(TabModuleInfoList value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.tab_modules, TabModuleInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
