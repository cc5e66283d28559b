/*
 * Holds a current language id, as an optional string under tag 1, and a list of
 * DetailVideoLanguageInfo entries, as repeated tag 2, together with unrecognised bytes, in an
 * immutable protobuf message. The message keeps an immutable copy of the list, while newBuilder
 * hands out a mutable copy, so editing a builder never changes an existing message. The private
 * adapter sizes, encodes, decodes and redacts the message. Its decode appends each tag-2 element
 * to the builder's list in the order it arrives.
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
 * 多语言信息
 */
public final class DetailMultiLanguageInfo extends Message<DetailMultiLanguageInfo, DetailMultiLanguageInfo.Builder> {
    public static final ProtoAdapter<DetailMultiLanguageInfo> ADAPTER = new ProtoAdapter_DetailMultiLanguageInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The builder never applies this default: an unset id stays null and is neither encoded nor
     * printed.
     */
    public static final String DEFAULT_CUR_LANGUAGE_ID = "";

    // 当前语言id
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cur_language_id;

    // 所有可选语言
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DetailVideoLanguageInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DetailVideoLanguageInfo> all_languages;

    public DetailMultiLanguageInfo(String cur_language_id, List<DetailVideoLanguageInfo> all_languages) {
        this(cur_language_id, all_languages, ByteString.EMPTY);
    }

    public DetailMultiLanguageInfo(String cur_language_id, List<DetailVideoLanguageInfo> all_languages,
                                   ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cur_language_id = cur_language_id;
        // Copying into an immutable list means the caller's list, often a builder's, can change
        // later without affecting this message.
        this.all_languages = Internal.immutableCopyOf("all_languages", all_languages);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cur_language_id = cur_language_id;
        // A mutable copy is needed because the message's own list is immutable, while the
        // builder's add and redact steps change the list in place.
        builder.all_languages = Internal.copyOf("all_languages", all_languages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailMultiLanguageInfo)) return false;
        DetailMultiLanguageInfo o = (DetailMultiLanguageInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cur_language_id, o.cur_language_id)
                && all_languages.equals(o.all_languages);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cur_language_id != null ? cur_language_id.hashCode() : 0);
            // The result is (u * 37 + c) * 37 + l, where u, c and l are the hashes of the unknown
            // bytes, the id (0 when null) and the list.
            result = result * 37 + all_languages.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cur_language_id != null) builder.append(", cur_language_id=").append(cur_language_id);
        // An empty list is left out of the text, just as a null id is.
        if (!all_languages.isEmpty()) builder.append(", all_languages=").append(all_languages);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailMultiLanguageInfo{", '}');
    }

    public static final class Builder extends Message.Builder<DetailMultiLanguageInfo, Builder> {
        public String cur_language_id;

        public List<DetailVideoLanguageInfo> all_languages;

        public Builder() {
            // The builder starts with an empty mutable list so decode can call add on it directly.
            all_languages = Internal.newMutableList();
        }

        public Builder all_languages(List<DetailVideoLanguageInfo> all_languages) {
            // Null elements are rejected here; the list itself is held as given and is copied only
            // when build runs.
            Internal.checkElementsNotNull(all_languages);
            this.all_languages = all_languages;
            return this;
        }

        public Builder cur_language_id(String cur_language_id) {
            this.cur_language_id = cur_language_id;
            return this;
        }

        @Override
        public DetailMultiLanguageInfo build() {
            return new DetailMultiLanguageInfo(cur_language_id, all_languages, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailMultiLanguageInfo extends ProtoAdapter<DetailMultiLanguageInfo> {
        ProtoAdapter_DetailMultiLanguageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailMultiLanguageInfo.class);
        }

        @Override
        public int encodedSize(DetailMultiLanguageInfo value) {
            // asRepeated sizes each element with its own tag-2 prefix, so an empty list adds 0.
            return (value.cur_language_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cur_language_id) : 0)
                    + DetailVideoLanguageInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.all_languages)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailMultiLanguageInfo value) throws IOException {
            if (value.cur_language_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cur_language_id);
            // One tag-2 field is written per element, in list order, and nothing is written for an
            // empty list.
            DetailVideoLanguageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.all_languages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailMultiLanguageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cur_language_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-2 occurrence carries one element and is appended in arrival order,
                    // which needs the builder's list to be growable.
                    case 2: builder.all_languages.add(DetailVideoLanguageInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field, so re-encoding writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailMultiLanguageInfo redact(DetailMultiLanguageInfo value) {
            Builder builder = value.newBuilder();
            // Each element is replaced in place with its redacted form, which works on the mutable
            // copy from newBuilder; the current language id is kept unchanged.
            Internal.redactElements(builder.all_languages, DetailVideoLanguageInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
