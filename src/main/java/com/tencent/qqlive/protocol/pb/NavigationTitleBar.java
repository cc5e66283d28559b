/*
 * Holds a title bar message with an optional DetailTitleBar header, an optional default data key,
 * a repeated list of DetailNavigationItem entries and an optional report map, tagged 1 to 4.
 * Instances are immutable: the Builder collects fields, and build() hands them with any unknown
 * fields to the full constructor, which copies the list. ProtoAdapter_NavigationTitleBar sizes,
 * encodes, decodes and redacts instances, and newBuilder() turns an instance back into a mutable
 * Builder. equals and hashCode cover the four fields plus unknown fields.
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

public final class NavigationTitleBar extends Message<NavigationTitleBar, NavigationTitleBar.Builder> {
    public static final ProtoAdapter<NavigationTitleBar> ADAPTER = new ProtoAdapter_NavigationTitleBar();
    /**
     * Nothing in this class assigns this default; an absent tag 2 leaves default_data_key null.
     */
    public static final String DEFAULT_DEFAULT_DATA_KEY = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String default_data_key;
    /**
     * Never null after construction; an absent tag 3 gives an empty list.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailNavigationItem#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<DetailNavigationItem> navigation_items;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SingleCellReportMap#ADAPTER", tag = 4)
    public final SingleCellReportMap report_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailTitleBar#ADAPTER", tag = 1)
    public final DetailTitleBar title;

    public static final class Builder extends Message.Builder<NavigationTitleBar, Builder> {
        public String default_data_key;
        /**
         * Starts as an empty mutable list so decode can append each tag 3 element directly.
         */
        public List<DetailNavigationItem> navigation_items = Internal.newMutableList();
        public SingleCellReportMap report_info;
        public DetailTitleBar title;

        public Builder default_data_key(String default_data_key) {
            this.default_data_key = default_data_key;
            return this;
        }

        /**
         * Replaces the whole list after checking that no element is null; the list object is
         * stored as given, so caller changes to it still show up until build() copies it.
         */
        public Builder navigation_items(List<DetailNavigationItem> navigation_items) {
            Internal.checkElementsNotNull(navigation_items);
            this.navigation_items = navigation_items;
            return this;
        }

        public Builder report_info(SingleCellReportMap report_info) {
            this.report_info = report_info;
            return this;
        }

        public Builder title(DetailTitleBar title) {
            this.title = title;
            return this;
        }

        /**
         * Passes the collected fields and the unknown fields gathered by addUnknownField to the
         * full constructor.
         */
        public NavigationTitleBar build() {
            return new NavigationTitleBar(this.title, this.default_data_key, this.navigation_items, this.report_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NavigationTitleBar extends ProtoAdapter<NavigationTitleBar> {
        ProtoAdapter_NavigationTitleBar() {
            super(FieldEncoding.LENGTH_DELIMITED, NavigationTitleBar.class);
        }

        /**
         * Must count exactly what encode writes: null singular fields add nothing, and the
         * repeated adapter sizes each list element with its own tag 3 prefix. For example, with
         * only default_data_key "ab" set and an empty list, the size is 1 tag byte plus 1 length
         * byte plus 2 data bytes, 4 in total, plus the unknown field bytes.
         */
        public int encodedSize(NavigationTitleBar value) {
            DetailTitleBar detailTitleBar = value.title;
            int defaultDataKeySize = 0;
            int detailTitleBarSize = detailTitleBar != null ? DetailTitleBar.ADAPTER.encodedSizeWithTag(1, detailTitleBar) : 0;
            String defaultDataKey = value.default_data_key;
            if (defaultDataKey != null) {
                defaultDataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(2, defaultDataKey);
            }
            int size = detailTitleBarSize + defaultDataKeySize + DetailNavigationItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.navigation_items);
            SingleCellReportMap singleCellReportMap = value.report_info;
            return size + (singleCellReportMap != null ? SingleCellReportMap.ADAPTER.encodedSizeWithTag(4, singleCellReportMap) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 4, skipping null singular fields, then appends the raw
         * unknown field bytes so fields this class does not know survive a decode and re-encode
         * round trip.
         */
        public void encode(ProtoWriter writer, NavigationTitleBar value) throws IOException {
            DetailTitleBar detailTitleBar = value.title;
            if (detailTitleBar != null) {
                DetailTitleBar.ADAPTER.encodeWithTag(writer, 1, detailTitleBar);
            }
            String defaultDataKey = value.default_data_key;
            if (defaultDataKey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, defaultDataKey);
            }
            DetailNavigationItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.navigation_items);
            SingleCellReportMap singleCellReportMap = value.report_info;
            if (singleCellReportMap != null) {
                SingleCellReportMap.ADAPTER.encodeWithTag(writer, 4, singleCellReportMap);
            }
            writer.writeBytes(value.unknownFields());
        }

        public NavigationTitleBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader knows where this message
            // ends; nextTag returns -1 once that boundary is reached.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.title(DetailTitleBar.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.default_data_key(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    // Each occurrence of tag 3 appends one element, so items keep wire order; a
                    // repeated tag 1, 2 or 4 instead overwrites the earlier value.
                    builder.navigation_items.add(DetailNavigationItem.ADAPTER.decode(reader));
                } else if (tag != 4) {
                    // Any tag other than 1 to 4 is read raw according to its wire encoding and
                    // kept as an unknown field rather than dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.report_info(SingleCellReportMap.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Works on a builder copy so the input is untouched, redacts the title, every list element
         * and the report map through their own adapters, and drops unknown fields;
         * default_data_key is kept as is.
         */
        public NavigationTitleBar redact(NavigationTitleBar value) {
            Builder builder = value.newBuilder();
            DetailTitleBar detailTitleBar = builder.title;
            if (detailTitleBar != null) {
                builder.title = DetailTitleBar.ADAPTER.redact(detailTitleBar);
            }
            Internal.redactElements(builder.navigation_items, DetailNavigationItem.ADAPTER);
            SingleCellReportMap singleCellReportMap = builder.report_info;
            if (singleCellReportMap != null) {
                builder.report_info = SingleCellReportMap.ADAPTER.redact(singleCellReportMap);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public NavigationTitleBar(DetailTitleBar title, String default_data_key, List<DetailNavigationItem> navigation_items, SingleCellReportMap report_info) {
        this(title, default_data_key, navigation_items, report_info, ByteString.EMPTY);
    }

    public NavigationTitleBar(DetailTitleBar title, String default_data_key, List<DetailNavigationItem> navigation_items, SingleCellReportMap report_info, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.default_data_key = default_data_key;
        // Stores an immutable copy, so later changes to the caller's list or a builder's list do
        // not reach this instance.
        this.navigation_items = Internal.immutableCopyOf("navigation_items", navigation_items);
        this.report_info = report_info;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.default_data_key = this.default_data_key;
        // Gives the builder a mutable copy so edits through it never touch this instance's list.
        builder.navigation_items = Internal.copyOf("navigation_items", this.navigation_items);
        builder.report_info = this.report_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NavigationTitleBar)) {
            return false;
        }
        NavigationTitleBar o = (NavigationTitleBar) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal; the list needs no null check since it is never
        // null.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.default_data_key, o.default_data_key) || !this.navigation_items.equals(o.navigation_items) || !Internal.equals(this.report_info, o.report_info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, so a hash that
        // really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each part in with a multiplier of 37 in field order: unknown fields, title,
        // default_data_key, the item list through LogStringUtil.hashListScaled, then report_info,
        // with null parts counting as 0.
        result = unknownFields().hashCode() * 37;
        DetailTitleBar detailTitleBar = this.title;
        int singleCellReportMapHash = 0;
        result = (result + (detailTitleBar != null ? detailTitleBar.hashCode() : 0)) * 37;
        String defaultDataKey = this.default_data_key;
        result = LogStringUtil.hashListScaled(this.navigation_items, (result + (defaultDataKey != null ? defaultDataKey.hashCode() : 0)) * 37, 37);
        SingleCellReportMap singleCellReportMap = this.report_info;
        if (singleCellReportMap != null) {
            singleCellReportMapHash = singleCellReportMap.hashCode();
        }
        result = result + singleCellReportMapHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Each present field is prefixed with ", " and null fields or an empty list are left out; the
     * builder, the index pair 0 and 2 spanning the first separator, the type name prefix and the
     * closing brace then go to LogStringUtil.replaceAndAppendChar.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.default_data_key != null) {
            sb.append(", default_data_key=");
            sb.append(this.default_data_key);
        }
        if (!this.navigation_items.isEmpty()) {
            sb.append(", navigation_items=");
            sb.append(this.navigation_items);
        }
        if (this.report_info != null) {
            sb.append(", report_info=");
            sb.append(this.report_info);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "NavigationTitleBar{", '}');
    }
}
