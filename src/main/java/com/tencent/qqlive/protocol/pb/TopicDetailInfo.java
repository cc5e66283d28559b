/*
 * Holds a topic's detail page as an immutable Wire protobuf message: a title, an id, an integer
 * type, a degree text, an introduction, a nested OperationPageTitleUI for the page background, and
 * a string-to-string map of report parameters. Decoding goes tag by tag into a Builder whose map
 * is created up front, so map entries can be merged in as they arrive. build() hands everything to
 * the constructor, which freezes the map into an immutable copy. The Builder and newBuilder keep
 * that map mutable for editing. Unknown tags are kept as raw bytes in unknownFields so they
 * survive a decode-then-encode round trip, and redact also redacts the nested background message.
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
import java.util.Map;

import okio.ByteString;

public final class TopicDetailInfo extends Message<TopicDetailInfo, TopicDetailInfo.Builder> {
    /**
     * Single codec instance that the base class uses for every TopicDetailInfo; its constructor
     * also builds the map adapter for tag 7.
     */
    public static final ProtoAdapter<TopicDetailInfo> ADAPTER = new ProtoAdapter_TopicDetailInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these values: a field missing from the wire stays null.
     * DEFAULT_TOPIC_TYPE is final but is assigned in the static block at the end of the class.
     */
    public static final String DEFAULT_DEGREE_INFO = "";

    public static final String DEFAULT_INTRODUCE = "";

    public static final String DEFAULT_TOPIC_ID = "";

    public static final Integer DEFAULT_TOPIC_TYPE;

    public static final String DEFAULT_TOPIC_TITLE = "";

    /**
     * 页面背景 UI
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.OperationPageTitleUI#ADAPTER", tag = 6)
    public final OperationPageTitleUI background_ui;

    /**
     * A plain string at tag 4, with no descriptive comment of its own.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String degree_info;

    /**
     * 话题介绍
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String introduce;

    /**
     * 话题上报参数
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final Map<String, String> report_dict;

    /**
     * 话题ID
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String topic_id;

    /**
     * 话题名称
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String topic_title;

    /**
     * 话题类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer topic_type;

    public TopicDetailInfo(String topic_title, String topic_id, Integer topic_type,
            String degree_info, String introduce, OperationPageTitleUI background_ui,
            Map<String, String> report_dict) {
        // Convenience form for messages built in code, with no unknown wire data attached.
        this(topic_title, topic_id, topic_type, degree_info, introduce, background_ui, report_dict, ByteString.EMPTY);
    }

    public TopicDetailInfo(String topic_title, String topic_id, Integer topic_type,
            String degree_info, String introduce, OperationPageTitleUI background_ui,
            Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic_title = topic_title;
        this.topic_id = topic_id;
        this.topic_type = topic_type;
        this.degree_info = degree_info;
        this.introduce = introduce;
        this.background_ui = background_ui;
        // Keeping an immutable copy means later changes to the builder's map, or to a map passed
        // in, cannot change this message after it is built.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof TopicDetailInfo))
            return false;
        TopicDetailInfo o = (TopicDetailInfo) other;
        // Unknown bytes take part in equality, so the same known fields with different
        // unrecognised data compare unequal. Nested background_ui is compared with its own equals,
        // and the map is compared entry by entry.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(topic_title, o.topic_title)
                && Internal.equals(topic_id, o.topic_id)
                && Internal.equals(topic_type, o.topic_type)
                && Internal.equals(degree_info, o.degree_info)
                && Internal.equals(introduce, o.introduce)
                && Internal.equals(background_ui, o.background_ui)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class hashCode field, where 0 means "not yet computed";
        // each field folds in as result * 37 + hash, with 0 used for a null field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (topic_title != null ? topic_title.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (topic_type != null ? topic_type.hashCode() : 0);
            result = result * 37 + (degree_info != null ? degree_info.hashCode() : 0);
            result = result * 37 + (introduce != null ? introduce.hashCode() : 0);
            result = result * 37 + (background_ui != null ? background_ui.hashCode() : 0);
            // Unlike the other fields, the map is added without a null check, because the
            // constructor always replaces report_dict with Internal.immutableCopyOf.
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic_title = topic_title;
        builder.topic_id = topic_id;
        builder.topic_type = topic_type;
        builder.degree_info = degree_info;
        builder.introduce = introduce;
        builder.background_ui = background_ui;
        // The builder gets its own mutable copy, so putAll or put on the builder never touches
        // this message's immutable map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (topic_title != null)
            builder.append(", topic_title=").append(topic_title);
        if (topic_id != null)
            builder.append(", topic_id=").append(topic_id);
        // topic_type is printed as its number. The map is printed only when it has entries, so an
        // empty map does not show up in the text.
        if (topic_type != null)
            builder.append(", topic_type=").append(topic_type);
        if (degree_info != null)
            builder.append(", degree_info=").append(degree_info);
        if (introduce != null)
            builder.append(", introduce=").append(introduce);
        if (background_ui != null)
            builder.append(", background_ui=").append(background_ui);
        if (!report_dict.isEmpty())
            builder.append(", report_dict=").append(report_dict);
        // Swaps the leading ", " of the first printed field for the type name; with nothing
        // printed the result is just "TopicDetailInfo{}".
        return builder.replace(0, 2, "TopicDetailInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_TopicDetailInfo extends ProtoAdapter<TopicDetailInfo> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        ProtoAdapter_TopicDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicDetailInfo.class);
            ProtoAdapter<String> _adapter = ProtoAdapter.STRING;
            // Both keys and values use the string adapter. A map field goes on the wire as
            // repeated tag-7 entries, each holding one key and one value.
            report_dict = ProtoAdapter.newMapAdapter(_adapter, _adapter);
        }

        @Override
        public TopicDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message; for the single-value
            // fields, a repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.topic_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.topic_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.topic_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.degree_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.introduce(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.background_ui(OperationPageTitleUI.ADAPTER.decode(reader)); break;
                    // Each tag-7 record decodes to a one-entry map that is merged into the
                    // builder's map. Entries therefore add up across records, and for a repeated
                    // key the last one read wins; this relies on the Builder constructor having
                    // created the map.
                    case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unknown tag is read raw in its own encoding and stored with its
                        // number, so encode can write it back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, TopicDetailInfo value) throws IOException {
            if (value.topic_title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_title);
            if (value.topic_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.topic_id);
            // A null topic_type is left out rather than written as 0, so after a round trip it
            // decodes to null again.
            if (value.topic_type != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.topic_type);
            if (value.degree_info != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.degree_info);
            if (value.introduce != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.introduce);
            if (value.background_ui != null)
                OperationPageTitleUI.ADAPTER.encodeWithTag(writer, 6, value.background_ui);
            // Called with no null check because report_dict is never null after construction; an
            // empty map adds no entries to the output.
            report_dict.encodeWithTag(writer, 7, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(TopicDetailInfo value) {
            // Every term must match encode exactly, including the map's per-entry size, because
            // this total is used as the length prefix when the message is nested.
            return (value.topic_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_title) : 0)
                    + (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.topic_id) : 0)
                    + (value.topic_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.topic_type) : 0)
                    + (value.degree_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.degree_info) : 0)
                    + (value.introduce != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduce) : 0)
                    + (value.background_ui != null ? OperationPageTitleUI.ADAPTER.encodedSizeWithTag(6, value.background_ui) : 0)
                    + report_dict.encodedSizeWithTag(7, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public TopicDetailInfo redact(TopicDetailInfo value) {
            Builder builder = value.newBuilder();
            // The nested background message runs its own redaction rules before the unknown bytes
            // here are cleared; the strings, type and map are kept as they are.
            if (builder.background_ui != null)
                builder.background_ui = OperationPageTitleUI.ADAPTER.redact(builder.background_ui);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<TopicDetailInfo, Builder> {
        public OperationPageTitleUI background_ui;

        public String degree_info;

        public String introduce;

        public Map<String, String> report_dict;

        public String topic_id;

        public String topic_title;

        public Integer topic_type;

        public Builder() {
            // The map is created up front so that decode can call putAll on the tag-7 case, and
            // build() always has a non-null map to copy.
            report_dict = Internal.newMutableMap();
        }

        @Override
        public TopicDetailInfo build() {
            // The builder's map is copied immutably by the constructor, so the builder can be
            // changed and built again without affecting earlier results.
            return new TopicDetailInfo(topic_title, topic_id, topic_type, degree_info, introduce, background_ui, report_dict, super.buildUnknownFields());
        }

        public Builder background_ui(OperationPageTitleUI background_ui) {
            this.background_ui = background_ui;
            return this;
        }

        public Builder degree_info(String degree_info) {
            this.degree_info = degree_info;
            return this;
        }

        public Builder introduce(String introduce) {
            this.introduce = introduce;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // The map is checked before it is stored, and it is stored by reference: changes the
            // caller makes to it before build() show up in the built message.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public Builder topic_title(String topic_title) {
            this.topic_title = topic_title;
            return this;
        }

        public Builder topic_type(Integer topic_type) {
            this.topic_type = topic_type;
            return this;
        }
    }

    static {
        // Gives the integer default its value of 0 at class initialisation; the type-0 default is
        // not applied to decoded messages that leave topic_type out.
        DEFAULT_TOPIC_TYPE = Integer.valueOf(0);
    }
}
