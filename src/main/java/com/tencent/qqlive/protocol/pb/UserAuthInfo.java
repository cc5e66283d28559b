/*
 * Holds an immutable protobuf message with an image URL string (tag 1), a RichButton (tag 2) and a
 * repeated string list (tag 3), and converts it to and from the wire format through the Wire
 * library. A Builder collects values and build() turns them into a message. ADAPTER's decode fills
 * a Builder tag by tag, while encode and encodedSize walk the three fields in tag order and then
 * add any unknown fields kept from decoding. newBuilder goes the other way, so a message can be
 * copied, changed and rebuilt.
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

public final class UserAuthInfo extends Message<UserAuthInfo, UserAuthInfo.Builder> {
    public static final ProtoAdapter<UserAuthInfo> ADAPTER = new ProtoAdapter_UserAuthInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies this default: an unset auth_label_image_url stays null, is
     * left out of encoding and toString, and equals compares it as null.
     */
    public static final String DEFAULT_AUTH_LABEL_IMAGE_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String auth_label_image_url;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RichButton#ADAPTER"
    )
    public final RichButton auth_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> auth_list;

    public UserAuthInfo(String auth_label_image_url, RichButton auth_title, List<String> auth_list) {
        this(auth_label_image_url, auth_title, auth_list, ByteString.EMPTY);
    }

    public UserAuthInfo(String auth_label_image_url, RichButton auth_title, List<String> auth_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.auth_label_image_url = auth_label_image_url;
        this.auth_title = auth_title;
        // equals, hashCode and toString call auth_list methods with no null check, so they rely on
        // this field holding a list.
        this.auth_list = Internal.immutableCopyOf("auth_list", auth_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.auth_label_image_url = auth_label_image_url;
        builder.auth_title = auth_title;
        // The builder gets its own list from Internal.copyOf rather than the message's list,
        // because builder lists are added to in place.
        builder.auth_list = Internal.copyOf("auth_list", auth_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserAuthInfo)) return false;
        UserAuthInfo o = (UserAuthInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(auth_label_image_url, o.auth_label_image_url)
                && Internal.equals(auth_title, o.auth_title)
                && auth_list.equals(o.auth_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call. Fields are folded in tag
        // order as result * 37 + fieldHash, and a null field adds 0. For example, with
        // unknown-field hash u, URL hash h, no title and an empty list: ((u*37 + h)*37 + 0)*37 +
        // 1, since an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (auth_label_image_url != null ? auth_label_image_url.hashCode() : 0);
            result = result * 37 + (auth_title != null ? auth_title.hashCode() : 0);
            result = result * 37 + auth_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended after a leading ", ", and a null field or an empty list
        // is skipped. The builder, offsets 0 and 2, the class prefix and the closing brace then go
        // to LogStringUtil.replaceAndAppendChar, which forms the result.
        StringBuilder builder = new StringBuilder();
        if (auth_label_image_url != null) builder.append(", auth_label_image_url=").append(auth_label_image_url);
        if (auth_title != null) builder.append(", auth_title=").append(auth_title);
        if (!auth_list.isEmpty()) builder.append(", auth_list=").append(auth_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserAuthInfo{", '}');
    }

    public static final class Builder extends Message.Builder<UserAuthInfo, Builder> {
        public String auth_label_image_url;

        public RichButton auth_title;

        public List<String> auth_list;

        public Builder() {
            auth_list = Internal.newMutableList();
        }

        public Builder auth_label_image_url(String auth_label_image_url) {
            this.auth_label_image_url = auth_label_image_url;
            return this;
        }

        public Builder auth_title(RichButton auth_title) {
            this.auth_title = auth_title;
            return this;
        }

        public Builder auth_list(List<String> auth_list) {
            // Rejects a list that holds null elements. The list itself is stored by reference, so
            // later changes the caller makes to it show in this builder until build().
            Internal.checkElementsNotNull(auth_list);
            this.auth_list = auth_list;
            return this;
        }

        @Override
        public UserAuthInfo build() {
            return new UserAuthInfo(auth_label_image_url, auth_title, auth_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserAuthInfo extends ProtoAdapter<UserAuthInfo> {
        ProtoAdapter_UserAuthInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserAuthInfo.class);
        }

        @Override
        public int encodedSize(UserAuthInfo value) {
            // Must agree with encode byte for byte. Each non-null singular field adds its tag plus
            // its payload size, the repeated adapter adds one tagged entry per string (0 for an
            // empty list), and unknown fields add their raw length.
            return (value.auth_label_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.auth_label_image_url) : 0)
                    + (value.auth_title != null ? RichButton.ADAPTER.encodedSizeWithTag(2, value.auth_title) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.auth_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserAuthInfo value) throws IOException {
            if (value.auth_label_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.auth_label_image_url);
            if (value.auth_title != null) RichButton.ADAPTER.encodeWithTag(writer, 2, value.auth_title);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.auth_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserAuthInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.auth_label_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.auth_title(RichButton.ADAPTER.decode(reader)); break;
                    // Adds to the list instead of replacing it, so three tag-3 entries decode to a
                    // three-element list in the order read.
                    case 3: builder.auth_list.add(ProtoAdapter.STRING.decode(reader)); break;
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

        @Override
        public UserAuthInfo redact(UserAuthInfo value) {
            Builder builder = value.newBuilder();
            // Only auth_title is redacted, through its own adapter. The URL and the strings pass
            // through unchanged, and unknown fields are dropped.
            if (builder.auth_title != null) builder.auth_title = RichButton.ADAPTER.redact(builder.auth_title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
