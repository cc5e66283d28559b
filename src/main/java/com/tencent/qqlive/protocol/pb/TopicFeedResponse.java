/*
 * Carries the reply to a topic feed request: five optional nested messages under tags 1 to 5 and a
 * string-to-string map under tag 6, with Wire doing the byte conversion. Values are assembled in a
 * Builder, whose build passes them and the gathered unknown fields to the full constructor. That
 * constructor makes the map unmodifiable but stores the nested messages as given. The adapter
 * writes present fields in tag order and then the unknown bytes, and decoding routes each tag into
 * a Builder while keeping unrecognized ones. Null nested fields are allowed throughout: encoding,
 * hashing, printing and comparison all skip or tolerate them.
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
import java.util.Map;

import okio.ByteString;

public final class TopicFeedResponse extends Message<TopicFeedResponse, TopicFeedResponse.Builder> {
  /**
   * Used by the constructor's super call and to encode, decode and redact this type.
   */
  public static final ProtoAdapter<TopicFeedResponse> ADAPTER = new ProtoAdapter_TopicFeedResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.TopicDetailInfo#ADAPTER"
  )
  public final TopicDetailInfo topic_detail;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.TopicRelateVideoInfo#ADAPTER"
  )
  public final TopicRelateVideoInfo topic_relate_video;

  /**
   * 分享项
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
  )
  public final ShareItem share_item;

  /**
   * 发布流相关设置
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER"
  )
  public final PublishBaseInfo publish_info;

  /**
   * tab相关数据
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER"
  )
  public final TabModuleInfoList tab_module_list;

  /**
   * Stored as an unmodifiable copy; unlike the five message fields it is never null on a
   * constructed instance, because the constructor rejects a null map.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public TopicFeedResponse(TopicDetailInfo topic_detail, TopicRelateVideoInfo topic_relate_video,
      ShareItem share_item, PublishBaseInfo publish_info, TabModuleInfoList tab_module_list,
      Map<String, String> report_dict) {
    // Convenience constructor for a message with no unknown fields.
    this(topic_detail, topic_relate_video, share_item, publish_info, tab_module_list, report_dict, ByteString.EMPTY);
  }

  public TopicFeedResponse(TopicDetailInfo topic_detail, TopicRelateVideoInfo topic_relate_video,
      ShareItem share_item, PublishBaseInfo publish_info, TabModuleInfoList tab_module_list,
      Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Nested messages are stored by reference; only report_dict is copied.
    this.topic_detail = topic_detail;
    this.topic_relate_video = topic_relate_video;
    this.share_item = share_item;
    this.publish_info = publish_info;
    this.tab_module_list = tab_module_list;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic_detail = topic_detail;
    builder.topic_relate_video = topic_relate_video;
    builder.share_item = share_item;
    builder.publish_info = publish_info;
    builder.tab_module_list = tab_module_list;
    // The map is copied so that Builder edits cannot change this message, while the nested
    // messages are shared by reference.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicFeedResponse)) return false;
    TopicFeedResponse o = (TopicFeedResponse) other;
    // Internal.equals treats two nulls as equal, so an unset field matches only another unset
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic_detail, o.topic_detail)
        && Internal.equals(topic_relate_video, o.topic_relate_video)
        && Internal.equals(share_item, o.share_item)
        && Internal.equals(publish_info, o.publish_info)
        && Internal.equals(tab_module_list, o.tab_module_list)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, with each absent message
    // contributing 0. Fields fold in tag order as r = r*37 + h. For example, with unknown hash u,
    // an absent topic_detail gives 37u, and then a topic_relate_video hash v gives 1369u + v.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic_detail != null ? topic_detail.hashCode() : 0);
      result = result * 37 + (topic_relate_video != null ? topic_relate_video.hashCode() : 0);
      result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
      result = result * 37 + (publish_info != null ? publish_info.hashCode() : 0);
      result = result * 37 + (tab_module_list != null ? tab_module_list.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set fields are printed, each prefixed with ", "; the helper gets the range 0 to 2,
    // which covers that leading separator.
    if (topic_detail != null) builder.append(", topic_detail=").append(topic_detail);
    if (topic_relate_video != null) builder.append(", topic_relate_video=").append(topic_relate_video);
    if (share_item != null) builder.append(", share_item=").append(share_item);
    if (publish_info != null) builder.append(", publish_info=").append(publish_info);
    if (tab_module_list != null) builder.append(", tab_module_list=").append(tab_module_list);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicFeedResponse{", '}');
  }

  public static final class Builder extends Message.Builder<TopicFeedResponse, Builder> {
    public TopicDetailInfo topic_detail;

    public TopicRelateVideoInfo topic_relate_video;

    public ShareItem share_item;

    public PublishBaseInfo publish_info;

    public TabModuleInfoList tab_module_list;

    public Map<String, String> report_dict;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it directly without a null
      // check.
      report_dict = Internal.newMutableMap();
    }

    public Builder topic_detail(TopicDetailInfo topic_detail) {
      this.topic_detail = topic_detail;
      return this;
    }

    public Builder topic_relate_video(TopicRelateVideoInfo topic_relate_video) {
      this.topic_relate_video = topic_relate_video;
      return this;
    }

    /**
     * 分享项
     */
    public Builder share_item(ShareItem share_item) {
      this.share_item = share_item;
      return this;
    }

    /**
     * 发布流相关设置
     */
    public Builder publish_info(PublishBaseInfo publish_info) {
      this.publish_info = publish_info;
      return this;
    }

    /**
     * tab相关数据
     */
    public Builder tab_module_list(TabModuleInfoList tab_module_list) {
      this.tab_module_list = tab_module_list;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // Rejects null keys or values now; the map is held by reference and copied only when build
      // runs.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public TopicFeedResponse build() {
      // buildUnknownFields gathers whatever decode stored through addUnknownField.
      return new TopicFeedResponse(topic_detail, topic_relate_video, share_item, publish_info, tab_module_list, report_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TopicFeedResponse extends ProtoAdapter<TopicFeedResponse> {
    private final ProtoAdapter<Map<String, String>> report_dict;

    ProtoAdapter_TopicFeedResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicFeedResponse.class);
      // Only the map needs its own adapter instance; the nested messages use their types' static
      // ADAPTER.
      report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(TopicFeedResponse value) {
      // Absent fields count 0 bytes, matching encode, which skips them, and an empty map adds
      // nothing. The sum must equal what encode writes, because it becomes the length prefix when
      // this message is nested.
      return (value.topic_detail != null ? TopicDetailInfo.ADAPTER.encodedSizeWithTag(1, value.topic_detail) : 0)
          + (value.topic_relate_video != null ? TopicRelateVideoInfo.ADAPTER.encodedSizeWithTag(2, value.topic_relate_video) : 0)
          + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(3, value.share_item) : 0)
          + (value.publish_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(4, value.publish_info) : 0)
          + (value.tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(5, value.tab_module_list) : 0)
          + report_dict.encodedSizeWithTag(6, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicFeedResponse value) throws IOException {
      // Fields are written in ascending tag order; null ones produce no bytes, so a reader sees
      // them as unset.
      if (value.topic_detail != null) TopicDetailInfo.ADAPTER.encodeWithTag(writer, 1, value.topic_detail);
      if (value.topic_relate_video != null) TopicRelateVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.topic_relate_video);
      if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 3, value.share_item);
      if (value.publish_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 4, value.publish_info);
      if (value.tab_module_list != null) TabModuleInfoList.ADAPTER.encodeWithTag(writer, 5, value.tab_module_list);
      report_dict.encodeWithTag(writer, 6, value.report_dict);
      // Unknown bytes are appended last, so fields that decode kept but could not map are written
      // back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicFeedResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the setter replaces the earlier value, so the last occurrence wins
          // and the two messages are not merged.
          case 1: builder.topic_detail(TopicDetailInfo.ADAPTER.decode(reader)); break;
          case 2: builder.topic_relate_video(TopicRelateVideoInfo.ADAPTER.decode(reader)); break;
          case 3: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
          case 4: builder.publish_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
          case 5: builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader)); break;
          // Map entries arrive one per record and accumulate; a duplicate key keeps the later
          // value.
          case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw by their wire type and kept so that encode can
            // write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage once nextTag returns -1 at the end of this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TopicFeedResponse redact(TopicFeedResponse value) {
      Builder builder = value.newBuilder();
      // Each present nested message is redacted by its own adapter, so redaction reaches the whole
      // tree; null fields stay null.
      if (builder.topic_detail != null) builder.topic_detail = TopicDetailInfo.ADAPTER.redact(builder.topic_detail);
      if (builder.topic_relate_video != null) builder.topic_relate_video = TopicRelateVideoInfo.ADAPTER.redact(builder.topic_relate_video);
      if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
      if (builder.publish_info != null) builder.publish_info = PublishBaseInfo.ADAPTER.redact(builder.publish_info);
      if (builder.tab_module_list != null) builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
      // Nothing here is marked redacted, so apart from the nested calls, dropping unknown fields
      // is the whole effect.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
