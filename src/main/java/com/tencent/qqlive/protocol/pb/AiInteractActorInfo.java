/*
 * Defines an immutable Wire protobuf message for an actor entry: a UserInfo under tag 1, a
 * repeated AiInteractTabInfo list under tag 2, an optional Boolean under tag 3, a string-to-string
 * map under tag 4, and any unrecognised fields as raw bytes. The constructor stores immutable
 * copies of the list and map, and newBuilder hands back mutable copies, so edits through a Builder
 * never reach an existing message. The nested adapter writes the fields in tag order followed by
 * the unknown bytes. It decodes by adding list elements and map entries to a Builder, and it
 * redacts by recursing into the nested messages.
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
import java.util.Map;

import okio.ByteString;

public final class AiInteractActorInfo extends Message<AiInteractActorInfo, AiInteractActorInfo.Builder> {
    public static final ProtoAdapter<AiInteractActorInfo> ADAPTER = new ProtoAdapter_AiInteractActorInfo();
    private static final long serialVersionUID = 0;
    /**
     * build never applies this default, so an unset is_start_actor stays null.
     */
    public static final Boolean DEFAULT_IS_START_ACTOR = false;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 1)
    public final UserInfo star_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean is_start_actor;

    /**
     * On the wire the map is sent as a series of tag-4 records, one per key, and each record is
     * read and written by the map adapter held in the nested ProtoAdapter.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, String> report_dict;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<AiInteractTabInfo> tab_info_list;

    public AiInteractActorInfo(UserInfo star_info, List<AiInteractTabInfo> tab_info_list, Boolean is_start_actor, Map<String, String> report_dict) {
        this(star_info, tab_info_list, is_start_actor, report_dict, ByteString.EMPTY);
    }

    public AiInteractActorInfo(UserInfo star_info, List<AiInteractTabInfo> tab_info_list, Boolean is_start_actor, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.star_info = star_info;
        // The list and map are stored as immutable copies. equals, hashCode and toString call
        // methods on them without a null check, so they rely on these fields being non-null.
        this.tab_info_list = Internal.immutableCopyOf("tab_info_list", tab_info_list);
        this.is_start_actor = is_start_actor;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.star_info = this.star_info;
        // These are mutable copies, so a Builder can add to or replace entries without touching
        // this message.
        builder.tab_info_list = Internal.copyOf("tab_info_list", this.tab_info_list);
        builder.is_start_actor = this.is_start_actor;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AiInteractActorInfo)) {
            return false;
        }
        AiInteractActorInfo o = (AiInteractActorInfo) other;
        // The list comparison depends on element order; the map comparison does not.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.star_info, o.star_info) && this.tab_info_list.equals(o.tab_info_list) && Internal.equals(this.is_start_actor, o.is_start_actor) && this.report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = ((unknownFields().hashCode() * 37) + (this.star_info != null ? this.star_info.hashCode() : 0)) * 37;
            // The list hash is folded in through LogStringUtil.hashListScaled, using the running
            // result and a multiplier of 37. The remaining fields then continue the same
            // multiply-by-37 chain, with report_dict added last and needing no null check.
            result = LogStringUtil.hashListScaled(this.tab_info_list, result, 37);
            result = ((result + (this.is_start_actor != null ? this.is_start_actor.hashCode() : 0)) * 37) + this.report_dict.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.star_info != null) {
            builder.append(", star_info=");
            builder.append(this.star_info);
        }
        // An empty list or map is left out of the text, in the same way as a null scalar field.
        if (!this.tab_info_list.isEmpty()) {
            builder.append(", tab_info_list=");
            builder.append(this.tab_info_list);
        }
        if (this.is_start_actor != null) {
            builder.append(", is_start_actor=");
            builder.append(this.is_start_actor);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiInteractActorInfo{", '}');
    }

    public static final class Builder extends Message.Builder<AiInteractActorInfo, Builder> {
        public Boolean is_start_actor;
        /**
         * The Builder starts with an empty mutable list and map so that decode can add elements
         * and entries directly.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();
        public UserInfo star_info;
        public List<AiInteractTabInfo> tab_info_list;

        public Builder() {
            this.tab_info_list = Internal.newMutableList();
        }

        public Builder star_info(UserInfo star_info) {
            this.star_info = star_info;
            return this;
        }

        public Builder tab_info_list(List<AiInteractTabInfo> tab_info_list) {
            // Null elements are rejected up front. The list is kept by reference rather than
            // copied, so the caller's later changes show in the Builder until build copies it.
            Internal.checkElementsNotNull(tab_info_list);
            this.tab_info_list = tab_info_list;
            return this;
        }

        public Builder is_start_actor(Boolean is_start_actor) {
            this.is_start_actor = is_start_actor;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // This works like the tab_info_list setter: the entries are checked for nulls, and the
            // map is kept by reference until build copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public AiInteractActorInfo build() {
            return new AiInteractActorInfo(this.star_info, this.tab_info_list, this.is_start_actor, this.report_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AiInteractActorInfo extends ProtoAdapter<AiInteractActorInfo> {
        /**
         * One map adapter is made per adapter instance and reused for sizing, writing and reading
         * tag 4.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        ProtoAdapter_AiInteractActorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AiInteractActorInfo.class);
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(AiInteractActorInfo value) {
            // The repeated adapter sizes each element together with its own tag-2 header, so an
            // empty list contributes 0.
            int size = (value.star_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.star_info) : 0) + AiInteractTabInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.tab_info_list);
            int isStartActorSize = 0;
            if (value.is_start_actor != null) {
                isStartActorSize = ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_start_actor);
            }
            return size + isStartActorSize + this.report_dict.encodedSizeWithTag(4, value.report_dict) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiInteractActorInfo value) throws IOException {
            if (value.star_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, value.star_info);
            }
            // The list and the map are passed to their adapters even when they are empty, with no
            // null or emptiness check here.
            AiInteractTabInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tab_info_list);
            if (value.is_start_actor != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_start_actor);
            }
            this.report_dict.encodeWithTag(writer, 4, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiInteractActorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.star_info(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // Each tag-2 record carries one element and is appended in wire order;
                            // for example, three tag-2 records give a three-item list.
                            builder.tab_info_list.add(AiInteractTabInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.is_start_actor(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record decodes to a one-entry map that is merged into the
                            // Builder, so a key seen twice keeps the later value.
                            builder.report_dict.putAll(this.report_dict.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire type and
                            // kept for a later round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public AiInteractActorInfo redact(AiInteractActorInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted recursively: star_info goes through UserInfo's adapter,
            // and each list element is replaced in place through AiInteractTabInfo's adapter.
            // is_start_actor and report_dict are kept as they are, and only this message's own
            // unknown bytes are cleared below.
            if (builder.star_info != null) {
                builder.star_info = UserInfo.ADAPTER.redact(builder.star_info);
            }
            Internal.redactElements(builder.tab_info_list, AiInteractTabInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
