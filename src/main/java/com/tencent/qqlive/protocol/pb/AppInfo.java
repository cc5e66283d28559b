/*
 * Carries eleven optional values, ten strings and one int32, as an immutable protobuf message for
 * the Wire runtime. Callers put instances together through Builder, or decode them from bytes
 * through the shared ADAPTER, whose decode fills a Builder tag by tag and then calls build.
 * ADAPTER's encode and encodedSize walk the same non-null fields in tag order and add any unknown
 * fields kept from decoding, so a decoded message re-encodes with those extra bytes intact.
 * equals, hashCode and toString all treat a null field as absent, and hashCode keeps its result in
 * the inherited hashCode field so later calls reuse it.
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

/**
 * Instances cannot change once built; to alter a value, call newBuilder, set the field and build a
 * new instance.
 */
public final class AppInfo extends Message<AppInfo, AppInfo.Builder> {
    public static final String DEFAULT_APK_SIZE = "";
    public static final String DEFAULT_APP_NAME = "";
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final String DEFAULT_DOWNLOAD_URL = "";
    public static final String DEFAULT_EXT_INFO = "";
    public static final String DEFAULT_GAME_APP_ID = "";
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_MD5 = "";
    public static final String DEFAULT_OPEN_URL = "";
    public static final String DEFAULT_PACKAGE_NAME = "";
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers fix each field's place on the wire; the fields are declared alphabetically,
     * but encode, decode and encodedSize go by tags 1 to 11, so changing a tag breaks data already
     * written with the old one.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String apk_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String app_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String channel_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String download_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String ext_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String game_app_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String icon_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String md5;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String open_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String package_name;
    /**
     * version_code is the only numeric field and is boxed so that null can mean absent; INT32
     * writes it as a varint, so 5 takes one byte after its one-byte key, while a negative value
     * takes ten.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer version_code;
    /**
     * One shared codec with no state of its own; the constructor hands it to Message, which is how
     * an instance finds its serializer.
     */
    public static final ProtoAdapter<AppInfo> ADAPTER = new ProtoAdapter_AppInfo();
    public static final Integer DEFAULT_VERSION_CODE = 0;

    /**
     * For messages built by hand: it supplies ByteString.EMPTY, meaning there are no unknown
     * fields to carry.
     */
    public AppInfo(String download_url, String package_name, String app_name, String icon_url, String open_url, Integer version_code, String channel_id, String apk_size, String md5, String ext_info, String game_app_id) {
        this(download_url, package_name, app_name, icon_url, open_url, version_code, channel_id, apk_size, md5, ext_info, game_app_id, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included; no field is required or checked, so an
     * all-null message with empty unknown fields is valid and encodes to zero bytes.
     */
    public AppInfo(String download_url, String package_name, String app_name, String icon_url, String open_url, Integer version_code, String channel_id, String apk_size, String md5, String ext_info, String game_app_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.download_url = download_url;
        this.package_name = package_name;
        this.app_name = app_name;
        this.icon_url = icon_url;
        this.open_url = open_url;
        this.version_code = version_code;
        this.channel_id = channel_id;
        this.apk_size = apk_size;
        this.md5 = md5;
        this.ext_info = ext_info;
        this.game_app_id = game_app_id;
    }

    /**
     * Copies every field and the unknown bytes, so calling build on the untouched result gives an
     * instance equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.download_url = this.download_url;
        builder.package_name = this.package_name;
        builder.app_name = this.app_name;
        builder.icon_url = this.icon_url;
        builder.open_url = this.open_url;
        builder.version_code = this.version_code;
        builder.channel_id = this.channel_id;
        builder.apk_size = this.apk_size;
        builder.md5 = this.md5;
        builder.ext_info = this.ext_info;
        builder.game_app_id = this.game_app_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo o = (AppInfo) other;
        // Unknown bytes take part in equality, so two messages with the same field values but
        // different kept unknown data are not equal; Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.download_url, o.download_url) && Internal.equals(this.package_name, o.package_name) && Internal.equals(this.app_name, o.app_name) && Internal.equals(this.icon_url, o.icon_url) && Internal.equals(this.open_url, o.open_url) && Internal.equals(this.version_code, o.version_code) && Internal.equals(this.channel_id, o.channel_id) && Internal.equals(this.apk_size, o.apk_size) && Internal.equals(this.md5, o.md5) && Internal.equals(this.ext_info, o.ext_info) && Internal.equals(this.game_app_id, o.game_app_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field serves as a cache in which 0 means not yet computed, so a
        // message whose hash really comes out as 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is a base-37 chain: with only download_url set, hash D, and unknown-field hash
        // U, the nine null fields that follow each just multiply by 37, giving (U*37 + D)*37^10,
        // with int overflow wrapping silently.
        result = ((unknownFields().hashCode() * 37) + (this.download_url != null ? this.download_url.hashCode() : 0)) * 37;
        int gameAppIdHash = 0;
        result = (result + (this.package_name != null ? this.package_name.hashCode() : 0)) * 37;
        result = (result + (this.app_name != null ? this.app_name.hashCode() : 0)) * 37;
        result = (result + (this.icon_url != null ? this.icon_url.hashCode() : 0)) * 37;
        result = (result + (this.open_url != null ? this.open_url.hashCode() : 0)) * 37;
        result = (result + (this.version_code != null ? this.version_code.hashCode() : 0)) * 37;
        result = (result + (this.channel_id != null ? this.channel_id.hashCode() : 0)) * 37;
        result = (result + (this.apk_size != null ? this.apk_size.hashCode() : 0)) * 37;
        result = (result + (this.md5 != null ? this.md5.hashCode() : 0)) * 37;
        result = (result + (this.ext_info != null ? this.ext_info.hashCode() : 0)) * 37;
        if (this.game_app_id != null) {
            gameAppIdHash = this.game_app_id.hashCode();
        }
        // game_app_id is added last with no trailing multiply, which ends the chain.
        result = result + gameAppIdHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and null fields are skipped; values
        // are appended as they are, without quotes or escaping.
        StringBuilder builder = new StringBuilder();
        if (this.download_url != null) {
            builder.append(", download_url=");
            builder.append(this.download_url);
        }
        if (this.package_name != null) {
            builder.append(", package_name=");
            builder.append(this.package_name);
        }
        if (this.app_name != null) {
            builder.append(", app_name=");
            builder.append(this.app_name);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.open_url != null) {
            builder.append(", open_url=");
            builder.append(this.open_url);
        }
        if (this.version_code != null) {
            builder.append(", version_code=");
            builder.append(this.version_code);
        }
        if (this.channel_id != null) {
            builder.append(", channel_id=");
            builder.append(this.channel_id);
        }
        if (this.apk_size != null) {
            builder.append(", apk_size=");
            builder.append(this.apk_size);
        }
        if (this.md5 != null) {
            builder.append(", md5=");
            builder.append(this.md5);
        }
        if (this.ext_info != null) {
            builder.append(", ext_info=");
            builder.append(this.ext_info);
        }
        if (this.game_app_id != null) {
            builder.append(", game_app_id=");
            builder.append(this.game_app_id);
        }
        // The buffer, the range 0 to 2 that covers the two characters of the first separator, the
        // prefix and the closing brace are passed to LogStringUtil; when every field is null the
        // buffer passed in is empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AppInfo{", '}');
    }

    /**
     * Mutable partner used to put together or edit an AppInfo; its fields are public, so they can
     * be set directly or through the chaining setters below.
     */
    public static final class Builder extends Message.Builder<AppInfo, Builder> {
        public String apk_size;
        public String app_name;
        public String channel_id;
        public String download_url;
        public String ext_info;
        public String game_app_id;
        public String icon_url;
        public String md5;
        public String open_url;
        public String package_name;
        public Integer version_code;

        /**
         * Each setter only assigns and returns this; passing null clears the field, which then
         * drops out of encoding, equality and toString.
         */
        public Builder download_url(String download_url) {
            this.download_url = download_url;
            return this;
        }

        public Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder open_url(String open_url) {
            this.open_url = open_url;
            return this;
        }

        /**
         * 0 counts as a set value here, not as absent, so it is still encoded under tag 6.
         */
        public Builder version_code(Integer version_code) {
            this.version_code = version_code;
            return this;
        }

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder apk_size(String apk_size) {
            this.apk_size = apk_size;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder ext_info(String ext_info) {
            this.ext_info = ext_info;
            return this;
        }

        public Builder game_app_id(String game_app_id) {
            this.game_app_id = game_app_id;
            return this;
        }

        /**
         * Never fails for a missing value since nothing is required; buildUnknownFields hands over
         * whatever addUnknownField gathered, as during decode.
         */
        @Override
        public AppInfo build() {
            return new AppInfo(this.download_url, this.package_name, this.app_name, this.icon_url, this.open_url, this.version_code, this.channel_id, this.apk_size, this.md5, this.ext_info, this.game_app_id, super.buildUnknownFields());
        }
    }

    /**
     * Codec for AppInfo; encodedSize and encode must count and write exactly the same fields,
     * because when an AppInfo is written inside another message the reported size becomes its
     * length prefix.
     */
    private static final class ProtoAdapter_AppInfo extends ProtoAdapter<AppInfo> {
        ProtoAdapter_AppInfo() {
            // LENGTH_DELIMITED states that an AppInfo nested in another message is framed by a
            // length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, AppInfo.class);
        }

        @Override
        public int encodedSize(AppInfo value) {
            // Sizes add up per present field: download_url "abc" costs 1 key byte, 1 length byte
            // and 3 data bytes, 5 in all, and version_code 5 costs 2, so a message with just those
            // two is 7 bytes plus any unknown bytes.
            return (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.download_url) : 0) + (value.package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.package_name) : 0) + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_name) : 0) + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url) : 0) + (value.open_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.open_url) : 0) + (value.version_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.version_code) : 0) + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.channel_id) : 0) + (value.apk_size != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.apk_size) : 0) + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.md5) : 0) + (value.ext_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.ext_info) : 0) + (value.game_app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.game_app_id) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppInfo value) throws IOException {
            // Fields go out in rising tag order, skipping nulls; an empty string is not null, so
            // it is still written as a key and a zero length and decodes back as an empty string.
            if (value.download_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.download_url);
            }
            if (value.package_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.package_name);
            }
            if (value.app_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_name);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
            }
            if (value.open_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.open_url);
            }
            if (value.version_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.version_code);
            }
            if (value.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.channel_id);
            }
            if (value.apk_size != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.apk_size);
            }
            if (value.md5 != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.md5);
            }
            if (value.ext_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ext_info);
            }
            if (value.game_app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.game_app_id);
            }
            // Unknown fields kept from decoding are written after the known ones, byte for byte,
            // so data under tags this class does not know survives a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage once nextTag signals
            // the end of this message by returning -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        // If a tag occurs twice in the input, the later value replaces the earlier
                        // one, because each setter simply assigns.
                        case 1:
                            builder.download_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.package_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.app_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.icon_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.open_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.version_code(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.channel_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.apk_size(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.md5(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.ext_info(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.game_app_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is kept rather than dropped: its wire encoding is
                            // peeked, the value is read raw and stored on the builder under the
                            // same tag, so encode can write it back later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Closing the message with the saved token first hands the reader back to the
                    // enclosing scope; only then is the builder turned into an immutable AppInfo.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public AppInfo redact(AppInfo value) {
            // All eleven known fields are kept, since none is marked for redaction; only the
            // unknown fields are cleared from the copy before it is built.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
