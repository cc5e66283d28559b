/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries a widget's
 * display settings: a lottie_url_path string, a layout enum, a scroll flag, a clickable x-range as
 * two floats, and an integer width and height. Instances come from the nested Builder, either set
 * by hand or filled tag by tag in the adapter's decode, which then calls build. The adapter's
 * encodedSize and encode walk the same fields in tag order and skip nulls, so a null field is
 * simply absent on the wire. Bytes under tags the adapter does not handle are kept as unknown
 * fields, written back out on encode, and counted in equals and hashCode.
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

public final class WidgetConfigInfo extends Message<WidgetConfigInfo, WidgetConfigInfo.Builder> {
    /**
     * The constructor hands this codec to Message, so serializing any instance goes through the
     * nested adapter below.
     */
    public static final ProtoAdapter<WidgetConfigInfo> ADAPTER = new ProtoAdapter_WidgetConfigInfo();
    public static final WidgetLayoutType DEFAULT_LAYOUT_TYPE = WidgetLayoutType.WIDGET_LAYOUT_TYPE_UNKNOWN;
    public static final String DEFAULT_LOTTIE_URL_PATH = "";
    public static final Float DEFAULT_CLICK_AREA_X_START = 0.0f;
    /**
     * Takes the start default, so both click-area defaults are 0.0f. build never reads the
     * DEFAULT_ constants, so a field left unset stays null rather than taking its default.
     */
    public static final Float DEFAULT_CLICK_AREA_X_END = DEFAULT_CLICK_AREA_X_START;
    public static final Boolean DEFAULT_SCROLL_FOLLOW_LIST = Boolean.FALSE;
    public static final Integer DEFAULT_WIDGET_HEIGHT = 0;
    public static final Integer DEFAULT_WIDGET_WIDTH = 0;
    private static final long serialVersionUID = 0;
    /**
     * 卡片点击区域结束x坐标
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 6)
    public final Float click_area_x_end;
    /**
     * 卡片点击区域起始x坐标
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 5)
    public final Float click_area_x_start;
    /**
     * 布局类型
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WidgetLayoutType#ADAPTER", tag = 3)
    public final WidgetLayoutType layout_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String lottie_url_path;
    /**
     * 卡片是否跟随整个列表滚动
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean scroll_follow_list;
    /**
     * Tags 7 and 8 use plain INT32 rather than a zigzag encoding, so a negative value costs ten
     * bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer widget_height;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer widget_width;

    /**
     * Passes ByteString.EMPTY, so encode writes only the known tags.
     */
    public WidgetConfigInfo(String lottie_url_path, WidgetLayoutType layout_type, Boolean scroll_follow_list, Float click_area_x_start, Float click_area_x_end, Integer widget_width, Integer widget_height) {
        this(lottie_url_path, layout_type, scroll_follow_list, click_area_x_start, click_area_x_end, widget_width, widget_height, ByteString.EMPTY);
    }

    public WidgetConfigInfo(String lottie_url_path, WidgetLayoutType layout_type, Boolean scroll_follow_list, Float click_area_x_start, Float click_area_x_end, Integer widget_width, Integer widget_height, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes; they are later read back through
        // unknownFields() for encoding, equality and hashing.
        super(ADAPTER, unknownFields);
        this.lottie_url_path = lottie_url_path;
        this.layout_type = layout_type;
        this.scroll_follow_list = scroll_follow_list;
        this.click_area_x_start = click_area_x_start;
        this.click_area_x_end = click_area_x_end;
        this.widget_width = widget_width;
        this.widget_height = widget_height;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh builder, so edits on the builder
        // produce a new message and leave this one unchanged.
        Builder builder = new Builder();
        builder.lottie_url_path = this.lottie_url_path;
        builder.layout_type = this.layout_type;
        builder.scroll_follow_list = this.scroll_follow_list;
        builder.click_area_x_start = this.click_area_x_start;
        builder.click_area_x_end = this.click_area_x_end;
        builder.widget_width = this.widget_width;
        builder.widget_height = this.widget_height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WidgetConfigInfo)) {
            return false;
        }
        WidgetConfigInfo o = (WidgetConfigInfo) other;
        // Unknown fields are compared first, so two messages with equal known values still differ
        // if one carried extra tags. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.lottie_url_path, o.lottie_url_path) && Internal.equals(this.layout_type, o.layout_type) && Internal.equals(this.scroll_follow_list, o.scroll_follow_list) && Internal.equals(this.click_area_x_start, o.click_area_x_start) && Internal.equals(this.click_area_x_end, o.click_area_x_end) && Internal.equals(this.widget_width, o.widget_width) && Internal.equals(this.widget_height, o.widget_height);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A
        // message whose real hash is 0 is recomputed on every call, which gives the same answer
        // each time because all fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds values with multiplier 37 in a fixed order: unknown fields, path, layout, scroll
        // flag, start, end, width, then height, each null adding 0. With unknown hash u and path
        // hash p, the value after this line is (((u*37 + p)*37 + layout)*37).
        result = ((((unknownFields().hashCode() * 37) + (this.lottie_url_path != null ? this.lottie_url_path.hashCode() : 0)) * 37) + (this.layout_type != null ? this.layout_type.hashCode() : 0)) * 37;
        Boolean scrollFollowList = this.scroll_follow_list;
        int heightHash = 0;
        result = (((result + (scrollFollowList != null ? scrollFollowList.hashCode() : 0)) * 37) + (this.click_area_x_start != null ? this.click_area_x_start.hashCode() : 0)) * 37;
        Float clickAreaXEnd = this.click_area_x_end;
        result = (((result + (clickAreaXEnd != null ? clickAreaXEnd.hashCode() : 0)) * 37) + (this.widget_width != null ? this.widget_width.hashCode() : 0)) * 37;
        Integer widgetHeight = this.widget_height;
        if (widgetHeight != null) {
            heightHash = widgetHeight.hashCode();
        }
        result = result + heightHash;
        // Stores the result so later calls return at the early exit above.
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", " separator, and null fields are left
        // out entirely.
        StringBuilder sb = new StringBuilder();
        if (this.lottie_url_path != null) {
            sb.append(", lottie_url_path=");
            sb.append(this.lottie_url_path);
        }
        if (this.layout_type != null) {
            sb.append(", layout_type=");
            sb.append(this.layout_type);
        }
        if (this.scroll_follow_list != null) {
            sb.append(", scroll_follow_list=");
            sb.append(this.scroll_follow_list);
        }
        if (this.click_area_x_start != null) {
            sb.append(", click_area_x_start=");
            sb.append(this.click_area_x_start);
        }
        if (this.click_area_x_end != null) {
            sb.append(", click_area_x_end=");
            sb.append(this.click_area_x_end);
        }
        if (this.widget_width != null) {
            sb.append(", widget_width=");
            sb.append(this.widget_width);
        }
        if (this.widget_height != null) {
            sb.append(", widget_height=");
            sb.append(this.widget_height);
        }
        // Passes the range 0 to 2, the span of the first ", " separator, along with the class
        // prefix and closing brace. When every field is null the builder is still empty at this
        // point.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "WidgetConfigInfo{", '}');
    }

    private static final class ProtoAdapter_WidgetConfigInfo extends ProtoAdapter<WidgetConfigInfo> {
        ProtoAdapter_WidgetConfigInfo() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, WidgetConfigInfo.class);
        }

        @Override
        public int encodedSize(WidgetConfigInfo value) {
            int heightSize = 0;
            // Adds tag plus payload size for each non-null field. For example a path of "ab" costs
            // 1 tag byte + 1 length byte + 2 = 4, a float at tag 5 costs 1 + 4 = 5, and a width of
            // 7 at tag 7 costs 1 + 1 = 2.
            int size = (value.lottie_url_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lottie_url_path) : 0) + (value.layout_type != null ? WidgetLayoutType.ADAPTER.encodedSizeWithTag(3, value.layout_type) : 0) + (value.scroll_follow_list != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.scroll_follow_list) : 0) + (value.click_area_x_start != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.click_area_x_start) : 0) + (value.click_area_x_end != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.click_area_x_end) : 0) + (value.widget_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.widget_width) : 0);
            if (value.widget_height != null) {
                heightSize = ProtoAdapter.INT32.encodedSizeWithTag(8, value.widget_height);
            }
            // Unknown fields add their raw byte count because encode copies them verbatim. This
            // total must match what encode writes, or the length prefix of an enclosing message
            // would be wrong.
            return size + heightSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WidgetConfigInfo value) throws IOException {
            // Fields go out in ascending tag order and null ones are omitted, matching the sum in
            // encodedSize.
            if (value.lottie_url_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lottie_url_path);
            }
            if (value.layout_type != null) {
                WidgetLayoutType.ADAPTER.encodeWithTag(writer, 3, value.layout_type);
            }
            if (value.scroll_follow_list != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.scroll_follow_list);
            }
            if (value.click_area_x_start != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.click_area_x_start);
            }
            if (value.click_area_x_end != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.click_area_x_end);
            }
            if (value.widget_width != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.widget_width);
            }
            if (value.widget_height != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.widget_height);
            }
            // Unknown bytes are appended after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WidgetConfigInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage so the reader can close
            // exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; only then is the
                // message built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // If a tag repeats, each setter overwrites the earlier value, so the last
                    // occurrence wins.
                    builder.lottie_url_path(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    switch (tag) {
                        case 4:
                            builder.scroll_follow_list(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 5:
                            builder.click_area_x_start(ProtoAdapter.FLOAT.decode(reader));
                            break;
                        case 6:
                            builder.click_area_x_end(ProtoAdapter.FLOAT.decode(reader));
                            break;
                        case 7:
                            builder.widget_width(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.widget_height(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag, including 2, is read raw in its own wire encoding and
                            // stored, so it survives a decode and re-encode round trip.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    try {
                        // A number the WidgetLayoutType adapter cannot map throws. The number is
                        // then kept as a VARINT unknown field under tag 3, and layout_type keeps
                        // whatever an earlier tag 3 set, or null.
                        builder.layout_type(WidgetLayoutType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public WidgetConfigInfo redact(WidgetConfigInfo value) {
            // No field here is marked as redacted, so redaction only drops the unknown fields and
            // keeps every known value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields and chained setters may be set in any order. Each setter returns the same
     * builder, so calls can be chained before build.
     */
    public static final class Builder extends Message.Builder<WidgetConfigInfo, Builder> {
        public Float click_area_x_end;
        public Float click_area_x_start;
        public WidgetLayoutType layout_type;
        public String lottie_url_path;
        public Boolean scroll_follow_list;
        public Integer widget_height;
        public Integer widget_width;

        public Builder click_area_x_end(Float click_area_x_end) {
            this.click_area_x_end = click_area_x_end;
            return this;
        }

        public Builder click_area_x_start(Float click_area_x_start) {
            this.click_area_x_start = click_area_x_start;
            return this;
        }

        public Builder layout_type(WidgetLayoutType layout_type) {
            this.layout_type = layout_type;
            return this;
        }

        public Builder lottie_url_path(String lottie_url_path) {
            this.lottie_url_path = lottie_url_path;
            return this;
        }

        public Builder scroll_follow_list(Boolean scroll_follow_list) {
            this.scroll_follow_list = scroll_follow_list;
            return this;
        }

        public Builder widget_height(Integer widget_height) {
            this.widget_height = widget_height;
            return this;
        }

        public Builder widget_width(Integer widget_width) {
            this.widget_width = widget_width;
            return this;
        }

        @Override
        public WidgetConfigInfo build() {
            // Passes every field through unchanged, nulls included. buildUnknownFields gathers the
            // bytes added by addUnknownField during decode or copied in by newBuilder.
            return new WidgetConfigInfo(this.lottie_url_path, this.layout_type, this.scroll_follow_list, this.click_area_x_start, this.click_area_x_end, this.widget_width, this.widget_height, super.buildUnknownFields());
        }
    }
}
