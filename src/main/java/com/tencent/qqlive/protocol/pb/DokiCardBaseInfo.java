/*
 * Pairs a repeated list of ImageInfo messages (tag 1) with one UserInfo message (tag 2) as an
 * immutable Wire protobuf message. The constructor stores an immutable copy of the list, while
 * Builder and newBuilder work on mutable lists so that decode and redact can change entries. The
 * nested adapter writes every list element under tag 1 and the user info under tag 2. It parses by
 * appending each tag-1 element to the builder's list, and it redacts every element and the user
 * info through their own adapters.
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

public final class DokiCardBaseInfo extends Message<DokiCardBaseInfo, DokiCardBaseInfo.Builder> {
    public static final ProtoAdapter<DokiCardBaseInfo> ADAPTER = new ProtoAdapter_DokiCardBaseInfo();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<ImageInfo> image_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 2)
    public final UserInfo user_info;

    public static final class Builder extends com.squareup.wire.Message.Builder<DokiCardBaseInfo, Builder> {
        /**
         * The list starts empty and mutable so that decode can append elements with add as they
         * arrive.
         */
        public List<ImageInfo> image_list = Internal.newMutableList();
        public UserInfo user_info;

        public Builder image_list(List<ImageInfo> image_list) {
            // A list containing null elements is rejected before it is stored. The list itself is
            // kept rather than copied until build() reaches the constructor, which copies it.
            Internal.checkElementsNotNull(image_list);
            this.image_list = image_list;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        @Override
        public DokiCardBaseInfo build() {
            return new DokiCardBaseInfo(this.image_list, this.user_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiCardBaseInfo extends ProtoAdapter<DokiCardBaseInfo> {
        ProtoAdapter_DokiCardBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiCardBaseInfo.class);
        }

        @Override
        public int encodedSize(DokiCardBaseInfo value) {
            // The repeated adapter sizes every element with its own tag-1 key and length prefix,
            // so an empty list adds 0 and three images add three keyed entries.
            return (ImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.image_list) + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.user_info) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiCardBaseInfo value) throws IOException {
            // This is written without a null check because an empty list writes nothing; each
            // element becomes a separate tag-1 field.
            ImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.image_list);
            if (value.user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiCardBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // Each tag-1 field adds one element, so the images keep the order in which
                    // they appear in the input.
                    builder.image_list.add(ImageInfo.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A second tag-2 field replaces the earlier UserInfo.
                    builder.user_info(UserInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public DokiCardBaseInfo redact(DokiCardBaseInfo value) {
            Builder builder = value.newBuilder();
            // This works on the mutable copy made by newBuilder, so replacing elements with their
            // redacted forms leaves the original message's list untouched.
            Internal.redactElements(builder.image_list, ImageInfo.ADAPTER);
            if (builder.user_info != null) {
                builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DokiCardBaseInfo(List<ImageInfo> image_list, UserInfo user_info) {
        this(image_list, user_info, ByteString.EMPTY);
    }

    public DokiCardBaseInfo(List<ImageInfo> image_list, UserInfo user_info, ByteString byteString) {
        super(ADAPTER, byteString);
        // The immutable copy means later changes to the caller's or the builder's list cannot
        // alter this message; the name labels the error raised for a null list.
        this.image_list = Internal.immutableCopyOf("image_list", image_list);
        this.user_info = user_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so edits made through the builder never reach
        // this message's immutable list.
        builder.image_list = Internal.copyOf("image_list", this.image_list);
        builder.user_info = this.user_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiCardBaseInfo)) {
            return false;
        }
        DokiCardBaseInfo o = (DokiCardBaseInfo) other;
        // List equality is checked element by element and depends on order, so the same images in
        // a different order make two messages unequal.
        return unknownFields().equals(o.unknownFields()) && this.image_list.equals(o.image_list) && Internal.equals(this.user_info, o.user_info);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // LogStringUtil.hashListScaled receives the list, the unknown-field hash times 37 as its
        // starting value, and 37 as the scale. The user_info hash, or 0 for null, is then added to
        // its result.
        result = LogStringUtil.hashListScaled(this.image_list, unknownFields().hashCode() * 37, 37);
        if (this.user_info != null) {
            fieldHash = this.user_info.hashCode();
        } else {
            fieldHash = 0;
        }
        result += fieldHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text in the same way a null field is.
        if (!this.image_list.isEmpty()) {
            builder.append(", image_list=");
            builder.append(this.image_list);
        }
        if (this.user_info != null) {
            builder.append(", user_info=");
            builder.append(this.user_info);
        }
        // The arguments 0 and 2 span the ", " that the first present field leaves at the front of
        // the buffer.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiCardBaseInfo{", '}');
    }
}
