/*
 * Immutable Wire protobuf message for an ad-detail request, carrying video info, a page context
 * string, request context info, a detail-page-ad flag, a repeated string list and a string-keyed
 * map of section info under tags 1 to 6. The nested adapter writes present fields in tag order
 * followed by any unknown fields, and reads them back into a Builder whose build() produces the
 * message. newBuilder() goes the other way, so a message is changed by copying it into a Builder,
 * editing and rebuilding. Collections are copied on the way in and out, so a built message and its
 * builders never share a mutable list or map.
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

public final class AdDetailRequest extends Message<AdDetailRequest, AdDetailRequest.Builder> {
    /**
     * Single shared codec for this type; the constructor hands it to Message so the inherited
     * serialization methods encode through it.
     */
    public static final ProtoAdapter<AdDetailRequest> ADAPTER = new ProtoAdapter_AdDetailRequest();

    /**
     * Neither default is applied by the constructor, build() or decode, so an unset page_context
     * or need_detail_page_ad stays null rather than taking these values.
     */
    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final Boolean DEFAULT_NEED_DETAIL_PAGE_AD = Boolean.FALSE;

    /**
     * Method, package and service names of the remote call this request belongs to; nothing in
     * this class reads them.
     */
    public static final String PB_METHOD_NAME = "getAdDetail";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "adService";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER",
            tag = 3
    )
    public final AdRequestContextInfo ad_request_context_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ADVideoInfo#ADAPTER",
            tag = 1
    )
    public final ADVideoInfo ad_video_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 5
    )
    public final List<String> detail_page_fresh_inside_list;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdSectionInfo#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final Map<String, AdSectionInfo> detail_section_info_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean need_detail_page_ad;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String page_context;

    public AdDetailRequest(ADVideoInfo ad_video_info, String page_context, AdRequestContextInfo ad_request_context_info, Boolean need_detail_page_ad, List<String> detail_page_fresh_inside_list, Map<String, AdSectionInfo> detail_section_info_list) {
        // Convenience form with no unknown fields, for messages built in code rather than decoded.
        this(ad_video_info, page_context, ad_request_context_info, need_detail_page_ad, detail_page_fresh_inside_list, detail_section_info_list, ByteString.EMPTY);
    }

    public AdDetailRequest(ADVideoInfo ad_video_info, String page_context, AdRequestContextInfo ad_request_context_info, Boolean need_detail_page_ad, List<String> detail_page_fresh_inside_list, Map<String, AdSectionInfo> detail_section_info_list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.ad_video_info = ad_video_info;
        this.page_context = page_context;
        this.ad_request_context_info = ad_request_context_info;
        this.need_detail_page_ad = need_detail_page_ad;
        // The list and map are copied into immutable collections here, so later edits to the
        // caller's collections or to a Builder do not reach this message.
        this.detail_page_fresh_inside_list = Internal.immutableCopyOf("detail_page_fresh_inside_list", detail_page_fresh_inside_list);
        this.detail_section_info_list = Internal.immutableCopyOf("detail_section_info_list", detail_section_info_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdDetailRequest)) {
            return false;
        }
        AdDetailRequest o = (AdDetailRequest) other;
        // The ternary yields true only when no comparison differs: unknown fields, the four scalar
        // or nested fields, the list and the map must all match. Two requests that differ only in
        // unknown fields are therefore unequal.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.ad_video_info, o.ad_video_info) || !Internal.equals(this.page_context, o.page_context) || !Internal.equals(this.ad_request_context_info, o.ad_request_context_info) || !Internal.equals(this.need_detail_page_ad, o.need_detail_page_ad) || !this.detail_page_fresh_inside_list.equals(o.detail_page_fresh_inside_list) || !this.detail_section_info_list.equals(o.detail_section_info_list) ? false : true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field is folded in as result = (result + fieldHash) * 37, with a null field adding
        // 0. For example, with an unknown-fields hash of 2 and only page_context set to a string
        // with hash 5, the value runs 74, 2738, 101476, and so on.
        result = unknownFields().hashCode() * 37;
        ADVideoInfo adVideoInfo = this.ad_video_info;
        result = ((adVideoInfo != null ? adVideoInfo.hashCode() : 0) + result) * 37;
        String pageContext = this.page_context;
        result = (result + (pageContext != null ? pageContext.hashCode() : 0)) * 37;
        AdRequestContextInfo adRequestContextInfo = this.ad_request_context_info;
        result = (result + (adRequestContextInfo != null ? adRequestContextInfo.hashCode() : 0)) * 37;
        Boolean needDetailPageAd = this.need_detail_page_ad;
        int needDetailPageAdHash = needDetailPageAd != null ? needDetailPageAd.hashCode() : 0;
        // The list is handed to LogStringUtil.hashListScaled along with the running value already
        // multiplied by 37, and the map's own hashCode is added last without further scaling.
        result = LogStringUtil.hashListScaled(this.detail_page_fresh_inside_list, (result + needDetailPageAdHash) * 37, 37) + this.detail_section_info_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public AdDetailRequest.Builder newBuilder() {
        AdDetailRequest.Builder builder = new AdDetailRequest.Builder();
        builder.ad_video_info = this.ad_video_info;
        builder.page_context = this.page_context;
        builder.ad_request_context_info = this.ad_request_context_info;
        builder.need_detail_page_ad = this.need_detail_page_ad;
        // Mutable copies give the Builder collections it can edit without affecting this immutable
        // message.
        builder.detail_page_fresh_inside_list = Internal.copyOf("detail_page_fresh_inside_list", this.detail_page_fresh_inside_list);
        builder.detail_section_info_list = Internal.copyOf("detail_section_info_list", this.detail_section_info_list);
        // Unknown fields carry over, so a rebuild keeps data from tags this class does not define.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.ad_video_info != null) {
            sb.append(", ad_video_info=");
            sb.append(this.ad_video_info);
        }
        if (this.page_context != null) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        if (this.ad_request_context_info != null) {
            sb.append(", ad_request_context_info=");
            sb.append(this.ad_request_context_info);
        }
        if (this.need_detail_page_ad != null) {
            sb.append(", need_detail_page_ad=");
            sb.append(this.need_detail_page_ad);
        }
        // Empty collections are left out, the same way null fields are.
        if (!this.detail_page_fresh_inside_list.isEmpty()) {
            sb.append(", detail_page_fresh_inside_list=");
            sb.append(this.detail_page_fresh_inside_list);
        }
        if (!this.detail_section_info_list.isEmpty()) {
            sb.append(", detail_section_info_list=");
            sb.append(this.detail_section_info_list);
        }
        // Every entry starts with ", ", so the 0 to 2 range passed here covers the separator in
        // front of the first entry.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "AdDetailRequest{", '}');
    }

    /**
     * Adapter that does the actual wire work. encodedSize and encode must skip exactly the same
     * fields, or the length written for an enclosing message would not match the bytes that
     * follow.
     */
    private static final class ProtoAdapter_AdDetailRequest extends ProtoAdapter<AdDetailRequest> {

        private final ProtoAdapter<Map<String, AdSectionInfo>> detail_section_info_list;

        ProtoAdapter_AdDetailRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDetailRequest.class);
            // Map adapter for tag 6, built once per adapter instance from string keys and
            // AdSectionInfo values.
            this.detail_section_info_list = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AdSectionInfo.ADAPTER);
        }

        @Override
        public int encodedSize(AdDetailRequest value) {
            // Null fields add nothing, matching encode, which writes nothing for them.
            int size = 0 + (value.ad_video_info != null ? ADVideoInfo.ADAPTER.encodedSizeWithTag(1, value.ad_video_info) : 0) + (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_context) : 0) + (value.ad_request_context_info != null ? AdRequestContextInfo.ADAPTER.encodedSizeWithTag(3, value.ad_request_context_info) : 0) + (value.need_detail_page_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_detail_page_ad) : 0);
            size = size + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.detail_page_fresh_inside_list) + this.detail_section_info_list.encodedSizeWithTag(6, value.detail_section_info_list);
            // Unknown fields are counted by their raw byte length because encode writes them back
            // verbatim.
            return value.unknownFields().size() + size;
        }

        @Override
        public void encode(ProtoWriter writer, AdDetailRequest value) throws IOException {
            if (value.ad_video_info != null) {
                ADVideoInfo.ADAPTER.encodeWithTag(writer, 1, value.ad_video_info);
            }
            if (value.page_context != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_context);
            }
            if (value.ad_request_context_info != null) {
                AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_request_context_info);
            }
            if (value.need_detail_page_ad != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_detail_page_ad);
            }
            // The repeated and map fields are always passed on; an empty list or map adds nothing
            // to the output.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.detail_page_fresh_inside_list);
            this.detail_section_info_list.encodeWithTag(writer, 6, value.detail_section_info_list);
            // Unknown fields go last, after all known tags, so a decode-then-encode round trip
            // keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDetailRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the tag loop finishes,
            // closing this message's length-delimited region.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.ad_video_info(ADVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.page_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.ad_request_context_info(AdRequestContextInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.need_detail_page_ad(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 5:
                        builder.detail_page_fresh_inside_list.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 record decodes to a small map merged into the builder's map,
                        // so entries accumulate across records.
                        builder.detail_section_info_list.putAll(this.detail_section_info_list.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 6 are read with the raw adapter for their wire
                        // encoding and kept as unknown fields rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdDetailRequest redact(AdDetailRequest value) {
            // Redaction works on a copy; the input message is not changed.
            Builder builder = value.newBuilder();
            if (builder.ad_video_info != null) {
                // Only nested messages are redacted, by their own adapters; the string, boolean
                // and string-list fields are kept as they are.
                builder.ad_video_info = ADVideoInfo.ADAPTER.redact(builder.ad_video_info);
            }
            if (builder.ad_request_context_info != null) {
                builder.ad_request_context_info = AdRequestContextInfo.ADAPTER.redact(builder.ad_request_context_info);
            }
            Internal.redactElements(builder.detail_section_info_list, AdSectionInfo.ADAPTER);
            // All unknown fields are removed from the redacted result, as their contents cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder used by decode and newBuilder; fields may be set in any order, and build()
     * can be called with any of them still null.
     */
    public static final class Builder extends Message.Builder<AdDetailRequest, Builder> {
        public AdRequestContextInfo ad_request_context_info;
        public ADVideoInfo ad_video_info;
        public Boolean need_detail_page_ad;
        public String page_context;
        /**
         * These start as empty mutable collections so decode can add to them directly without a
         * setter call first.
         */
        public List<String> detail_page_fresh_inside_list = Internal.newMutableList();
        public Map<String, AdSectionInfo> detail_section_info_list = Internal.newMutableMap();

        public Builder ad_request_context_info(AdRequestContextInfo ad_request_context_info) {
            this.ad_request_context_info = ad_request_context_info;
            return this;
        }

        public Builder ad_video_info(ADVideoInfo ad_video_info) {
            this.ad_video_info = ad_video_info;
            return this;
        }

        public Builder detail_page_fresh_inside_list(List<String> detail_page_fresh_inside_list) {
            // The list is first checked through Internal.checkElementsNotNull, then kept by
            // reference rather than copied; build() copies it later.
            Internal.checkElementsNotNull(detail_page_fresh_inside_list);
            this.detail_page_fresh_inside_list = detail_page_fresh_inside_list;
            return this;
        }

        public Builder detail_section_info_list(Map<String, AdSectionInfo> detail_section_info_list) {
            // As with the list setter, the map is checked and then stored by reference until
            // build() copies it.
            Internal.checkElementsNotNull(detail_section_info_list);
            this.detail_section_info_list = detail_section_info_list;
            return this;
        }

        public Builder need_detail_page_ad(Boolean need_detail_page_ad) {
            this.need_detail_page_ad = need_detail_page_ad;
            return this;
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        @Override
        public AdDetailRequest build() {
            // build() is called once per message, and the constructor copies both collections, so
            // the builder can still be reused or edited afterwards without changing the built
            // message.
            return new AdDetailRequest(this.ad_video_info, this.page_context, this.ad_request_context_info, this.need_detail_page_ad, this.detail_page_fresh_inside_list, this.detail_section_info_list, super.buildUnknownFields());
        }
    }
}
