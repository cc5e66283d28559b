/*
 * Defines an immutable protobuf message holding a poster's image URL, title, subtitle, a list of
 * mark labels, a top line color, a left image flag and an integer-keyed map of labels, together
 * with the Wire adapter that encodes and decodes it. Instances come from the nested Builder, whose
 * build hands its fields and buffered unknown fields to the full constructor, which freezes the
 * list and map. Decoding reads tags into a fresh Builder. Encoding and size calculation walk the
 * same seven tags in ascending order and then append the unknown fields, so unrecognized data
 * survives a decode and re-encode. newBuilder copies an instance back into a Builder for editing,
 * and redact builds on it.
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

public final class AdPoster extends Message<AdPoster, AdPoster.Builder>
{

    /**
     * Shared adapter passed to the base class by every constructor call; the static block near the
     * end of the class assigns it.
     */
    public static final ProtoAdapter<AdPoster> ADAPTER;
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_LEFT_IMAGE_FLAG = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TOP_LINE_COLOR = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag 7 map from int32 keys to AdLabel values; it is never null once constructed, and it is
     * empty when nothing was set or decoded.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdLabel#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Map<Integer, AdLabel> ad_label_map;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String left_image_flag;
    /**
     * Repeated field 4; each occurrence on the wire adds one element, and the list is immutable
     * once the message is built.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabel#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<AdMarkLabel> mark_label_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String top_line_color;

    /**
     * Convenience form that passes ByteString.EMPTY, meaning the message carries no unknown
     * fields.
     */
    public AdPoster(String image_url, String title, String sub_title, List<AdMarkLabel> mark_label_list, String top_line_color, String left_image_flag, Map<Integer, AdLabel> ad_label_map)
    {
        this(image_url, title, sub_title, mark_label_list, top_line_color, left_image_flag, ad_label_map, ByteString.EMPTY);
    }

    public AdPoster(String image_url, String title, String sub_title, List<AdMarkLabel> mark_label_list, String top_line_color, String left_image_flag, Map<Integer, AdLabel> ad_label_map, ByteString bytestring)
    {
        super(ADAPTER, bytestring);
        this.image_url = image_url;
        this.title = title;
        this.sub_title = sub_title;
        // Copies into an immutable list so later changes to the Builder's or the caller's list
        // cannot alter this message; the map three lines down is handled the same way.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.top_line_color = top_line_color;
        this.left_image_flag = left_image_flag;
        this.ad_label_map = Internal.immutableCopyOf("ad_label_map", ad_label_map);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean flag;
        if (other == this)
        {
            flag = true;
        } else
        if (!(other instanceof AdPoster))
        {
            flag = false;
        } else
        {
            AdPoster o = (AdPoster)other;
            // All seven fields and the unknown fields must match. The list and map are compared
            // with equals directly because the constructor never leaves them null, while the
            // strings go through Internal.equals, which accepts null on either side.
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(image_url, o.image_url) && Internal.equals(title, o.title) && Internal.equals(sub_title, o.sub_title) && mark_label_list.equals(o.mark_label_list) && Internal.equals(top_line_color, o.top_line_color) && Internal.equals(left_image_flag, o.left_image_flag) && ad_label_map.equals(o.ad_label_map))
            {
                flag = true;
            } else
            {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public int hashCode()
    {
        // hashCode is the cache field in the Message base class, and 0 means not yet computed, so
        // a message whose hash really is 0 recomputes it on every call. Each step adds one field's
        // hash and multiplies by 37, with a null string counting as 0.
        int result = hashCode;
        if (result == 0)
        {
            result = unknownFields().hashCode() * 37;
            result = (result + (image_url != null ? image_url.hashCode() : 0)) * 37;
            result = (result + (title != null ? title.hashCode() : 0)) * 37;
            result = (result + (sub_title != null ? sub_title.hashCode() : 0)) * 37;
            // The list is folded in by a helper that is given the running total and the factor 37.
            result = LogStringUtil.hashListScaled(mark_label_list, result, 37);
            result = (result + (top_line_color != null ? top_line_color.hashCode() : 0)) * 37;
            // The map's hash is added after the last multiply, so it is not scaled by 37.
            result = (result + (left_image_flag != null ? left_image_flag.hashCode() : 0)) * 37 + ad_label_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.title = title;
        builder.sub_title = sub_title;
        // Mutable copies, so edits on the returned Builder leave this immutable instance
        // untouched.
        builder.mark_label_list = Internal.copyOf("mark_label_list", mark_label_list);
        builder.top_line_color = top_line_color;
        builder.left_image_flag = left_image_flag;
        builder.ad_label_map = Internal.copyOf("ad_label_map", ad_label_map);
        // Carries unknown fields over, so a message rebuilt from this builder keeps fields this
        // class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString()
    {
        // Each present field is appended with a leading ", ", while null strings and empty
        // collections are left out. For example, with only title "x" set, the buffer holds ",
        // title=x" before the final call.
        StringBuilder stringbuilder = new StringBuilder();
        if (image_url != null)
        {
            stringbuilder.append(", image_url=");
            stringbuilder.append(image_url);
        }
        if (title != null)
        {
            stringbuilder.append(", title=");
            stringbuilder.append(title);
        }
        if (sub_title != null)
        {
            stringbuilder.append(", sub_title=");
            stringbuilder.append(sub_title);
        }
        if (!mark_label_list.isEmpty())
        {
            stringbuilder.append(", mark_label_list=");
            stringbuilder.append(mark_label_list);
        }
        if (top_line_color != null)
        {
            stringbuilder.append(", top_line_color=");
            stringbuilder.append(top_line_color);
        }
        if (left_image_flag != null)
        {
            stringbuilder.append(", left_image_flag=");
            stringbuilder.append(left_image_flag);
        }
        if (!ad_label_map.isEmpty())
        {
            stringbuilder.append(", ad_label_map=");
            stringbuilder.append(ad_label_map);
        }
        // The helper is handed the buffer, the range 0 to 2 that covers the first ", ", the
        // "AdPoster{" prefix and a closing brace.
        return LogStringUtil.replaceAndAppendChar(stringbuilder, 0, 2, "AdPoster{", '}');
    }

    static 
    {
        ADAPTER = new ProtoAdapter_AdPoster();
    }

    private static final class ProtoAdapter_AdPoster extends ProtoAdapter<AdPoster>
    {

        /**
         * Built once per adapter; it encodes each map entry under tag 7 as a nested entry with an
         * int32 key and an AdLabel value.
         */
        private final ProtoAdapter<Map<Integer, AdLabel>> ad_label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdLabel.ADAPTER);

        @Override
        public int encodedSize(AdPoster value)
        {
            // Sums each field's tagged size, and a null string contributes 0. For example,
            // image_url "ab" costs 1 key byte for tag 1, 1 length byte and 2 bytes of UTF-8, so 4
            // bytes in all. This must stay in step with encode, because a field written there but
            // not counted here would give a wrong length prefix when the message is nested.
            String fieldValue = value.image_url;
            int fieldSize;
            String title;
            String subTitle;
            int titleSize;
            int subTitleSize;
            int size;
            if (fieldValue != null)
            {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(1, fieldValue);
            } else
            {
                fieldSize = 0;
            }
            title = value.title;
            if (title != null)
            {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(2, title);
            } else
            {
                titleSize = 0;
            }
            subTitle = value.sub_title;
            if (subTitle != null)
            {
                subTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(3, subTitle);
            } else
            {
                subTitleSize = 0;
            }
            // The repeated adapter counts one tagged entry per element, so an empty list adds 0.
            size = subTitleSize + fieldSize + titleSize + AdMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mark_label_list);
            fieldValue = value.top_line_color;
            if (fieldValue != null)
            {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(5, fieldValue);
            } else
            {
                fieldSize = 0;
            }
            size = size + fieldSize;
            fieldValue = value.left_image_flag;
            if (fieldValue != null)
            {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(6, fieldValue);
            } else
            {
                fieldSize = 0;
            }
            // Unknown fields are counted by their raw byte length, since encode writes them out
            // unchanged.
            return size + fieldSize + ad_label_map.encodedSizeWithTag(7, value.ad_label_map) + value.unknownFields().size();
        }

        @Override
        public AdPoster redact(AdPoster value)
        {
            // Works on a copy from newBuilder, so the input message is not changed.
            Builder builder = value.newBuilder();
            // Each nested element is replaced by its own adapter's redacted form. The string
            // fields are kept as they are, and unknown fields are dropped in the next steps.
            Internal.redactElements(builder.mark_label_list, AdMarkLabel.ADAPTER);
            Internal.redactElements(builder.ad_label_map, AdLabel.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public AdPoster decode(ProtoReader reader)
            throws IOException
        {
            Builder builder = new Builder();
            // The token must be handed back to endMessage so the reader returns to the enclosing
            // message's bounds.
            long token = reader.beginMessage();
            while (true)
            {
                int tag = reader.nextTag();
                // A return of -1 from nextTag marks the end of this message's bytes.
                if (tag == -1)
                {
                    break;
                }
                switch (tag)
                {
                case 1:
                    // When a string tag occurs again, the setter overwrites the earlier value, so
                    // the last occurrence on the wire wins.
                    builder.image_url(ProtoAdapter.STRING.decode(reader));
                    continue;
                case 2:
                    builder.title(ProtoAdapter.STRING.decode(reader));
                    continue;
                case 3:
                    builder.sub_title(ProtoAdapter.STRING.decode(reader));
                    continue;
                case 4:
                    // Adds straight to the Builder's list, which the no-argument Builder
                    // constructor created empty and mutable.
                    builder.mark_label_list.add(AdMarkLabel.ADAPTER.decode(reader));
                    continue;
                case 5:
                    builder.top_line_color(ProtoAdapter.STRING.decode(reader));
                    continue;
                case 6:
                    builder.left_image_flag(ProtoAdapter.STRING.decode(reader));
                    continue;
                case 7:
                    // Each map entry arrives as its own tag-7 record, so entries are merged one by
                    // one, and a repeated key keeps the later value.
                    builder.ad_label_map.putAll(ad_label_map.decode(reader));
                    continue;
                default:
                    // Unrecognized tags are read with the raw adapter for their wire type and kept
                    // as unknown fields, so encode can write them back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    continue;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, AdPoster value)
            throws IOException
        {
            // Fields are written in tag order 1 to 7 with null strings left out, which matches
            // encodedSize field by field.
            String fieldValue = value.image_url;
            if (fieldValue != null)
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, fieldValue);
            }
            fieldValue = value.title;
            if (fieldValue != null)
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, fieldValue);
            }
            fieldValue = value.sub_title;
            if (fieldValue != null)
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, fieldValue);
            }
            // An empty list writes nothing at all.
            AdMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mark_label_list);
            fieldValue = value.top_line_color;
            if (fieldValue != null)
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, fieldValue);
            }
            fieldValue = value.left_image_flag;
            if (fieldValue != null)
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, fieldValue);
            }
            ad_label_map.encodeWithTag(writer, 7, value.ad_label_map);
            // Unknown fields are written last as raw bytes, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        ProtoAdapter_AdPoster()
        {
            // LENGTH_DELIMITED because a nested AdPoster is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdPoster.class);
        }
    }

    public static final class Builder extends Message.Builder<AdPoster, Builder>
    {

        public Map<Integer, AdLabel> ad_label_map;
        public String image_url;
        public String left_image_flag;
        public List<AdMarkLabel> mark_label_list;
        public String sub_title;
        public String title;
        public String top_line_color;

        public Builder ad_label_map(Map<Integer, AdLabel> ad_label_map)
        {
            // Rejects a null key or value here rather than at encode time. The map is kept by
            // reference until build copies it.
            Internal.checkElementsNotNull(ad_label_map);
            this.ad_label_map = ad_label_map;
            return this;
        }

        public Builder image_url(String image_url)
        {
            this.image_url = image_url;
            return this;
        }

        public Builder left_image_flag(String left_image_flag)
        {
            this.left_image_flag = left_image_flag;
            return this;
        }

        public Builder mark_label_list(List<AdMarkLabel> mark_label_list)
        {
            // Rejects null elements early; the list is held by reference until build makes its
            // immutable copy.
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        @Override
        public AdPoster build()
        {
            // Unset strings stay null and are therefore omitted on encode. buildUnknownFields
            // supplies whatever unknown fields decode or newBuilder gathered.
            return new AdPoster(image_url, title, sub_title, mark_label_list, top_line_color, left_image_flag, ad_label_map, buildUnknownFields());
        }

        public Builder sub_title(String sub_title)
        {
            this.sub_title = sub_title;
            return this;
        }

        public Builder title(String title)
        {
            this.title = title;
            return this;
        }

        public Builder top_line_color(String top_line_color)
        {
            this.top_line_color = top_line_color;
            return this;
        }

        public Builder()
        {
            // Starts with empty mutable collections so decode can add elements and entries without
            // calling a setter first.
            mark_label_list = Internal.newMutableList();
            ad_label_map = Internal.newMutableMap();
        }
    }

}
