/*
 * Holds seven optional text values for a dialog (body content, title, two button titles, a head
 * image URL and two button action URLs) as an immutable Wire protobuf message with string fields
 * tagged 1 to 7. Builder collects values, and build() passes them to the eight-argument
 * constructor together with any unknown fields gathered during parsing. The nested adapter turns
 * instances into bytes and back: encodedSize and encode both skip null fields and write tags in
 * ascending order, decode fills a fresh Builder tag by tag, and redact drops unknown fields.
 * equals, hashCode and toString all read the same seven fields, and the first two also read the
 * unknown-field bytes.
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

import okio.ByteString;

public final class DialogInfo extends Message<DialogInfo, DialogInfo.Builder> {
    /**
     * One shared adapter, which the constructor hands to Message so that every instance serializes
     * through it.
     */
    public static final ProtoAdapter<DialogInfo> ADAPTER = new ProtoAdapter_DialogInfo();
    /**
     * These empty-string defaults are not applied by decode or build, so a field missing from the
     * input stays null rather than "".
     */
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_HEAD_IMG_URL = "";
    public static final String DEFAULT_LEFT_BTN_ACTION_URL = "";
    public static final String DEFAULT_LEFT_BTN_TITLE = "";
    public static final String DEFAULT_RIGHT_BTN_ACTION_URL = "";
    public static final String DEFAULT_RIGHT_BTN_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * The Java fields are declared in alphabetical order, but the tag numbers follow the
     * constructor's parameter order: content 1, title 2, left_btn_title 3, right_btn_title 4,
     * head_img_url 5, left_btn_action_url 6, right_btn_action_url 7.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String head_img_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String left_btn_action_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String left_btn_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String right_btn_action_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String right_btn_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;

    /**
     * A mutable, unsynchronized collector in which every field starts null; each setter overwrites
     * the previous value and returns this for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DialogInfo, Builder> {
        public String content;
        public String head_img_url;
        public String left_btn_action_url;
        public String left_btn_title;
        public String right_btn_action_url;
        public String right_btn_title;
        public String title;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder head_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
            return this;
        }

        public Builder left_btn_action_url(String left_btn_action_url) {
            this.left_btn_action_url = left_btn_action_url;
            return this;
        }

        public Builder left_btn_title(String left_btn_title) {
            this.left_btn_title = left_btn_title;
            return this;
        }

        public Builder right_btn_action_url(String right_btn_action_url) {
            this.right_btn_action_url = right_btn_action_url;
            return this;
        }

        public Builder right_btn_title(String right_btn_title) {
            this.right_btn_title = right_btn_title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public DialogInfo build() {
            // The arguments go in tag order, not in the order the fields are declared, so swapping
            // two of them here would silently store, for example, a title as content.
            return new DialogInfo(this.content, this.title, this.left_btn_title, this.right_btn_title, this.head_img_url, this.left_btn_action_url, this.right_btn_action_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DialogInfo extends ProtoAdapter<DialogInfo> {
        ProtoAdapter_DialogInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it travels as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DialogInfo.class);
        }

        @Override
        public int encodedSize(DialogInfo value) {
            // For each present field the size is key plus length prefix plus UTF-8 bytes. For
            // content "abc" that is 1 key byte + 1 length byte + 3 bytes = 5. Null fields add 0,
            // and the raw unknown-field bytes are added as they are, so the total must match
            // exactly what encode writes.
            int rightBtnTitleSize = 0;
            int size = ((value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)) + (value.left_btn_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.left_btn_title) : 0);
            if (value.right_btn_title != null) {
                rightBtnTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.right_btn_title);
            }
            return ((((rightBtnTitleSize + size) + (value.head_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.head_img_url) : 0)) + (value.left_btn_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.left_btn_action_url) : 0)) + (value.right_btn_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.right_btn_action_url) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DialogInfo value) throws IOException {
            // Each null check here mirrors one in encodedSize; a field written here but not
            // counted there would make the length prefix of an enclosing message wrong.
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.left_btn_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left_btn_title);
            }
            if (value.right_btn_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right_btn_title);
            }
            if (value.head_img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.head_img_url);
            }
            if (value.left_btn_action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.left_btn_action_url);
            }
            if (value.right_btn_action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.right_btn_action_url);
            }
            // Unknown fields kept from decoding are written back after the known ones, so a
            // message passed through unchanged keeps the fields this class has no name for.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DialogInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds, and endMessage must receive the same token
            // once nextTag reports the end.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the bytes of this message are used up, and that is the
                // only way out of the loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A tag seen twice overwrites its earlier value through the setter, so the last
                // occurrence wins.
                switch (tag) {
                    case 1:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.left_btn_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.right_btn_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.head_img_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.left_btn_action_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.right_btn_action_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // For a tag outside 1 to 7, the wire type is peeked first so the matching
                        // raw adapter consumes exactly that field's bytes. This keeps the reader
                        // aligned for the next tag and stores the bytes as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public DialogInfo redact(DialogInfo value) {
            // newBuilder copies every field and the unknown fields; none of the seven strings is
            // redacted, so only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DialogInfo(String content, String title, String left_btn_title, String right_btn_title, String head_img_url, String left_btn_action_url, String right_btn_action_url) {
        // Passing ByteString.EMPTY builds a message that carries no unknown fields.
        this(content, title, left_btn_title, right_btn_title, head_img_url, left_btn_action_url, right_btn_action_url, ByteString.EMPTY);
    }

    public DialogInfo(String content, String title, String left_btn_title, String right_btn_title, String head_img_url, String left_btn_action_url, String right_btn_action_url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.content = content;
        this.title = title;
        this.left_btn_title = left_btn_title;
        this.right_btn_title = right_btn_title;
        this.head_img_url = head_img_url;
        this.left_btn_action_url = left_btn_action_url;
        this.right_btn_action_url = right_btn_action_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = this.content;
        builder.title = this.title;
        builder.left_btn_title = this.left_btn_title;
        builder.right_btn_title = this.right_btn_title;
        builder.head_img_url = this.head_img_url;
        builder.left_btn_action_url = this.left_btn_action_url;
        builder.right_btn_action_url = this.right_btn_action_url;
        // Carrying the unknown fields into the builder lets build() produce a message equal to
        // this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DialogInfo)) {
            return false;
        }
        DialogInfo o = (DialogInfo) other;
        // Unknown fields take part in equality, so two messages with the same seven strings but
        // different unparsed extra bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.content, o.content) && Internal.equals(this.title, o.title) && Internal.equals(this.left_btn_title, o.left_btn_title) && Internal.equals(this.right_btn_title, o.right_btn_title) && Internal.equals(this.head_img_url, o.head_img_url) && Internal.equals(this.left_btn_action_url, o.left_btn_action_url) && Internal.equals(this.right_btn_action_url, o.right_btn_action_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on every call, which gives the same result
        // each time because the fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // This is a base-37 polynomial hash that starts from the unknown-field hash u and adds 0
        // for each null field. With c and t as the content and title hashes, the first steps give
        // (u*37 + c)*37 + t, continuing in the same way through all seven fields in tag order.
        result = (((((((((((((unknownFields().hashCode() * 37) + (this.content != null ? this.content.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.left_btn_title != null ? this.left_btn_title.hashCode() : 0)) * 37) + (this.right_btn_title != null ? this.right_btn_title.hashCode() : 0)) * 37) + (this.head_img_url != null ? this.head_img_url.hashCode() : 0)) * 37) + (this.left_btn_action_url != null ? this.left_btn_action_url.hashCode() : 0)) * 37) + (this.right_btn_action_url != null ? this.right_btn_action_url.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", so a non-empty buffer starts with an
        // extra separator, and the buffer is empty when every field is null.
        StringBuilder builder = new StringBuilder();
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.left_btn_title != null) {
            builder.append(", left_btn_title=");
            builder.append(this.left_btn_title);
        }
        if (this.right_btn_title != null) {
            builder.append(", right_btn_title=");
            builder.append(this.right_btn_title);
        }
        if (this.head_img_url != null) {
            builder.append(", head_img_url=");
            builder.append(this.head_img_url);
        }
        if (this.left_btn_action_url != null) {
            builder.append(", left_btn_action_url=");
            builder.append(this.left_btn_action_url);
        }
        if (this.right_btn_action_url != null) {
            builder.append(", right_btn_action_url=");
            builder.append(this.right_btn_action_url);
        }
        // The arguments 0 and 2 span the two-character separator that the first present field
        // leaves at the start of the buffer; the class-name prefix and '}' are passed alongside.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DialogInfo{", '}');
    }
}
