/*
 * Defines the response to the navigation-operate call. It holds an optional tab module list under
 * tag 1, optional extra data under tag 2, and any retained unknown bytes. The nested adapter hands
 * each field to TabModuleInfoList.ADAPTER or ExtraData.ADAPTER and skips null fields, so a missing
 * field is simply absent from the wire. NavOperateExtraInfoKey lists numbered keys and converts
 * wire numbers back to constants. Messages are assembled through the Builder, either by hand or
 * during decode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NavOperateResponse extends Message<NavOperateResponse, NavOperateResponse.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<NavOperateResponse> ADAPTER = new ProtoAdapter_NavOperateResponse();
    /**
     * Declared before tab_module_list, but sizing, encoding and printing all handle tag 1 first
     * and then tag 2, whatever the declaration order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 2)
    public final ExtraData extra_data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER", tag = 1)
    public final TabModuleInfoList tab_module_list;

    public NavOperateResponse(TabModuleInfoList tab_module_list, ExtraData extra_data) {
        this(tab_module_list, extra_data, ByteString.EMPTY);
    }

    public NavOperateResponse(TabModuleInfoList tab_module_list, ExtraData extra_data, ByteString byteString) {
        super(ADAPTER, byteString);
        // Either field may be null. Every method below checks for null before it uses one.
        this.tab_module_list = tab_module_list;
        this.extra_data = extra_data;
    }

    public enum NavOperateExtraInfoKey implements WireEnum {
        NAV_OPERATE_EXTRA_INFO_KEY_UNSPECIFIED(0),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_DATA(1),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_UI(2),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_REPORT_MAP(3),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_APK_BANNER(4),
        NAV_USER_EXTRA_INFO_KEY_RIGHT_FIX_IMAGE_TAG_TEXT(5),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_HEAD_DATA(6);
        
        /**
         * Reads and writes this enum as its integer value from getValue.
         */
        public static final ProtoAdapter<NavOperateExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(NavOperateExtraInfoKey.class);
        private final int value;

        private NavOperateExtraInfoKey(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant. Any number outside 0 to 6, such as 7 or -1, yields
         * null rather than an exception.
         */
        public static NavOperateExtraInfoKey fromValue(int value) {
            switch (value) {
                case 0:
                    return NAV_OPERATE_EXTRA_INFO_KEY_UNSPECIFIED;
                case 1:
                    return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_DATA;
                case 2:
                    return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_UI;
                case 3:
                    return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_REPORT_MAP;
                case 4:
                    return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_APK_BANNER;
                case 5:
                    return NAV_USER_EXTRA_INFO_KEY_RIGHT_FIX_IMAGE_TAG_TEXT;
                case 6:
                    return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_HEAD_DATA;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The nested messages are handed to the builder by reference, not copied.
        builder.tab_module_list = this.tab_module_list;
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NavOperateResponse)) {
            return false;
        }
        NavOperateResponse o = (NavOperateResponse) other;
        // Internal.equals treats two nulls as equal. Two responses with both fields missing and
        // the same unknown bytes therefore compare equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.tab_module_list, o.tab_module_list) && Internal.equals(this.extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int extraDataHash = 0;
        // Fields are folded in tag order, each step multiplying by 37 and using 0 for a null
        // field. For example, an unknown-field hash of 1, a tab list hash of 2 and an extra data
        // hash of 3 give (1*37+2)*37+3 = 1446.
        result = ((unknownFields().hashCode() * 37) + (this.tab_module_list != null ? this.tab_module_list.hashCode() : 0)) * 37;
        if (this.extra_data != null) {
            extraDataHash = this.extra_data.hashCode();
        }
        result = result + extraDataHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only non-null fields are printed, in tag order, after the class-name prefix.
        if (this.tab_module_list != null) {
            sb.append(", tab_module_list=");
            sb.append(this.tab_module_list);
        }
        if (this.extra_data != null) {
            sb.append(", extra_data=");
            sb.append(this.extra_data);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NavOperateResponse{", '}');
    }

    private static final class ProtoAdapter_NavOperateResponse extends ProtoAdapter<NavOperateResponse> {
        ProtoAdapter_NavOperateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NavOperateResponse.class);
        }

        @Override
        public int encodedSize(NavOperateResponse value) {
            // Each null field adds 0 bytes, matching encode, which writes nothing for it. The sum
            // must equal what encode produces, because it is the length given for this message
            // when it is nested inside another.
            int tabModuleListSize;
            int extraDataSize = 0;
            if (value.tab_module_list != null) {
                tabModuleListSize = TabModuleInfoList.ADAPTER.encodedSizeWithTag(1, value.tab_module_list);
            } else {
                tabModuleListSize = 0;
            }
            if (value.extra_data != null) {
                extraDataSize = ExtraData.ADAPTER.encodedSizeWithTag(2, value.extra_data);
            }
            return tabModuleListSize + extraDataSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavOperateResponse value) throws IOException {
            if (value.tab_module_list != null) {
                TabModuleInfoList.ADAPTER.encodeWithTag(writer, 1, value.tab_module_list);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 2, value.extra_data);
            }
            // Retained unknown fields are written last, after all the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NavOperateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, the later list replaces the earlier
                            // one instead of merging with it; tag 2 behaves the same way.
                            builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.extra_data(ExtraData.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read with their own wire encoding and kept, so
                            // encode writes them back out.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // End of input (-1): close the message with the token from beginMessage, then
                    // build from whatever the builder collected.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public NavOperateResponse redact(NavOperateResponse value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, so redaction reaches into
            // them as well. A null field stays null.
            if (builder.tab_module_list != null) {
                builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NavOperateResponse, Builder> {
        public ExtraData extra_data;
        public TabModuleInfoList tab_module_list;

        public Builder tab_module_list(TabModuleInfoList tab_module_list) {
            this.tab_module_list = tab_module_list;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public NavOperateResponse build() {
            // Passes the unknown bytes gathered by this builder, whether added during decode or
            // copied in by newBuilder, to the new message.
            return new NavOperateResponse(this.tab_module_list, this.extra_data, super.buildUnknownFields());
        }
    }
}
