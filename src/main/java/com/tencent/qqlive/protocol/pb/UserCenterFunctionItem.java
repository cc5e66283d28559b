/*
 * Holds one user-center function entry as an immutable Wire protocol-buffer message with five
 * optional fields: an identifier, a title, an icon, red-dot info and a tint color string.
 * Instances come from the nested Builder, or from bytes through the nested adapter, whose decode
 * loop fills a Builder tag by tag and then calls build. The adapter's encodedSize and encode walk
 * the same fields in tag order, skip nulls, and both account for the retained unknown-field bytes
 * last, so the two must change together when a field is added. Nested values are encoded and
 * decoded by their own types' ADAPTER constants.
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

public final class UserCenterFunctionItem extends Message<UserCenterFunctionItem, UserCenterFunctionItem.Builder> {
    /**
     * Single shared codec; passing it to the superclass constructor ties every instance's
     * serialization to it.
     */
    public static final ProtoAdapter<UserCenterFunctionItem> ADAPTER = new ProtoAdapter_UserCenterFunctionItem();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_TINT_COLOR = "";

    /**
     * Tags 1 to 5 identify the fields on the wire and reappear in encodedSize, encode and the
     * decode switch, so they must agree in all four places.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserCenterIdentifierInfo#ADAPTER",
            tag = 1
    )
    public final UserCenterIdentifierInfo id_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER",
            tag = 2
    )
    public final Title title;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER",
            tag = 3
    )
    public final ImageInfo icon;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.RedDotInfo#ADAPTER",
            tag = 4
    )
    public final RedDotInfo red_dot;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String tint_color;

    public UserCenterFunctionItem(UserCenterIdentifierInfo id_info, Title title, ImageInfo icon, RedDotInfo red_dot, String tint_color) {
        this(id_info, title, icon, red_dot, tint_color, ByteString.EMPTY);
    }

    /**
     * Used by build and decode; unknownFields keeps the bytes of tags this class does not
     * recognize, so a decode followed by an encode reproduces them. Values are stored as given, so
     * any field may be null.
     */
    public UserCenterFunctionItem(UserCenterIdentifierInfo id_info, Title title, ImageInfo icon, RedDotInfo red_dot, String tint_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id_info = id_info;
        this.title = title;
        this.icon = icon;
        this.red_dot = red_dot;
        this.tint_color = tint_color;
    }

    @Override
    public UserCenterFunctionItem.Builder newBuilder() {
        // The builder receives the same field references plus the unknown fields, so changing the
        // builder leaves this instance as it was.
        UserCenterFunctionItem.Builder builder = new UserCenterFunctionItem.Builder();
        builder.id_info = this.id_info;
        builder.title = this.title;
        builder.icon = this.icon;
        builder.red_dot = this.red_dot;
        builder.tint_color = this.tint_color;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserCenterFunctionItem)) {
            return false;
        } else {
            UserCenterFunctionItem o = (UserCenterFunctionItem)other;
            // Unknown fields are checked first, so items with equal known fields but differing
            // unknown bytes still compare unequal; Internal.equals counts two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.id_info, o.id_info) ? false : (!Internal.equals(this.title, o.title) ? false : (!Internal.equals(this.icon, o.icon) ? false : (!Internal.equals(this.red_dot, o.red_dot) ? false : Internal.equals(this.tint_color, o.tint_color)))));
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field; a hash that works out to 0 looks
        // uncomputed and is recalculated on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, or 0 when null; for example, with
            // unknown-field hash h and only tint_color set to "a", the result is h * 37^5 + 97,
            // with int overflow wrapping.
            result = result * 37 + (this.id_info != null ? this.id_info.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
            result = result * 37 + (this.red_dot != null ? this.red_dot.hashCode() : 0);
            result = result * 37 + (this.tint_color != null ? this.tint_color.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each preceded by ", ".
        StringBuilder builder = new StringBuilder();
        if (this.id_info != null) {
            builder.append(", id_info=");
            builder.append(this.id_info);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.icon != null) {
            builder.append(", icon=");
            builder.append(this.icon);
        }

        if (this.red_dot != null) {
            builder.append(", red_dot=");
            builder.append(this.red_dot);
        }

        if (this.tint_color != null) {
            builder.append(", tint_color=");
            builder.append(this.tint_color);
        }

        // The first field's leading ", " spans offsets 0 to 2, the range given here along with the
        // type-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterFunctionItem{", '}');
    }

    /**
     * Mutable collector with public fields, which redact assigns directly; build can be called
     * repeatedly, and each call yields a new message.
     */
    public static final class Builder extends Message.Builder<UserCenterFunctionItem, UserCenterFunctionItem.Builder> {
        public UserCenterIdentifierInfo id_info;
        public Title title;
        public ImageInfo icon;
        public RedDotInfo red_dot;
        public String tint_color;

        public UserCenterFunctionItem.Builder id_info(UserCenterIdentifierInfo id_info) {
            this.id_info = id_info;
            return this;
        }

        public UserCenterFunctionItem.Builder title(Title title) {
            this.title = title;
            return this;
        }

        public UserCenterFunctionItem.Builder icon(ImageInfo icon) {
            this.icon = icon;
            return this;
        }

        public UserCenterFunctionItem.Builder red_dot(RedDotInfo red_dot) {
            this.red_dot = red_dot;
            return this;
        }

        public UserCenterFunctionItem.Builder tint_color(String tint_color) {
            this.tint_color = tint_color;
            return this;
        }

        @Override
        public UserCenterFunctionItem build() {
            return new UserCenterFunctionItem(this.id_info, this.title, this.icon, this.red_dot, this.tint_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterFunctionItem extends ProtoAdapter<UserCenterFunctionItem> {
        ProtoAdapter_UserCenterFunctionItem() {
            // LENGTH_DELIMITED means this message is embedded in a parent as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterFunctionItem.class);
        }

        @Override
        public int encodedSize(UserCenterFunctionItem value) {
            // Must equal what encode writes: each non-null field adds its tagged size, and the
            // retained unknown bytes add their raw length.
            return (value.id_info != null ? UserCenterIdentifierInfo.ADAPTER.encodedSizeWithTag(1, value.id_info) : 0) + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0) + (value.icon != null ? ImageInfo.ADAPTER.encodedSizeWithTag(3, value.icon) : 0) + (value.red_dot != null ? RedDotInfo.ADAPTER.encodedSizeWithTag(4, value.red_dot) : 0) + (value.tint_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.tint_color) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterFunctionItem value) throws IOException {
            // Null fields are skipped entirely, so decoding the output leaves them null again.
            if (value.id_info != null) {
                UserCenterIdentifierInfo.ADAPTER.encodeWithTag(writer, 1, value.id_info);
            }

            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            }

            if (value.icon != null) {
                ImageInfo.ADAPTER.encodeWithTag(writer, 3, value.icon);
            }

            if (value.red_dot != null) {
                RedDotInfo.ADAPTER.encodeWithTag(writer, 4, value.red_dot);
            }

            if (value.tint_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tint_color);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCenterFunctionItem decode(ProtoReader reader) throws IOException {
            UserCenterFunctionItem.Builder builder = new UserCenterFunctionItem.Builder();
            // The token marks this message's bounds and must go back to endMessage once nextTag
            // returns -1 at its end.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A repeated tag overwrites the earlier value, since each setter simply
                    // assigns.
                    switch(tag) {
                        case 1:
                            builder.id_info(UserCenterIdentifierInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.title(Title.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.icon(ImageInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.red_dot(RedDotInfo.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.tint_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and kept on the builder, which is how encode can write them
                            // back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public UserCenterFunctionItem redact(UserCenterFunctionItem value) {
            // Redaction edits a builder copy, so the input message is left unchanged.
            UserCenterFunctionItem.Builder builder = value.newBuilder();
            // Nested messages are redacted by their own adapters; tint_color is a plain string and
            // passes through as is.
            if (builder.id_info != null) {
                builder.id_info = UserCenterIdentifierInfo.ADAPTER.redact(builder.id_info);
            }

            if (builder.title != null) {
                builder.title = Title.ADAPTER.redact(builder.title);
            }

            if (builder.icon != null) {
                builder.icon = ImageInfo.ADAPTER.redact(builder.icon);
            }

            if (builder.red_dot != null) {
                builder.red_dot = RedDotInfo.ADAPTER.redact(builder.red_dot);
            }

            // Unknown fields are dropped, so the redacted message carries only fields this class
            // can interpret.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
