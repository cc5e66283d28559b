/*
 * An immutable protobuf message carrying one publish request: base info, a type number, an ordered
 * image list, related star/actor/topic info, sync-share info, video info and voice data.
 * ADAPTER.decode fills a Builder field by field, and build freezes it into a message. encode and
 * encodedSize visit the same seven tags in order, skip null singular fields and write nothing for
 * an empty image list. Unrecognized wire fields travel as unknownFields through decode, encode,
 * equals, hashCode and newBuilder. redact clears those fields and replaces every nested message
 * with its redacted form.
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

/**
 * PublishRequest : 投稿请求信息
 */
public final class PublishRequest extends Message<PublishRequest, PublishRequest.Builder> {
  /**
   * These are fixed strings naming a service, a proto package and a method for this request type.
   */
  public static final String PB_SERVICE_NAME = "PublishService";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_METHOD_NAME = "doPublishAction";

  public static final ProtoAdapter<PublishRequest> ADAPTER = new ProtoAdapter_PublishRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PUBLISH_TYPE = 0;

  /**
   * 投稿基本信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER"
  )
  public final PublishBaseInfo base_info;

  /**
   * 投稿类型
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer publish_type;

  /**
   * 用于图片投稿
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.PublishImageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PublishImageInfo> images;

  /**
   * 投稿关联的其他信息，如明星、演员、话题等
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.PublishRelatedInfo#ADAPTER"
  )
  public final PublishRelatedInfo related_info;

  /**
   * 同步分享信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.PublishSyncShareInfo#ADAPTER"
  )
  public final PublishSyncShareInfo sync_share_info;

  /**
   * 视频投稿信息
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.PublishVideoInfo#ADAPTER"
  )
  public final PublishVideoInfo video_info;

  /**
   * apollo语音数据
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.ApolloVoiceData#ADAPTER"
  )
  public final ApolloVoiceData voice_data;

  public PublishRequest(PublishBaseInfo base_info, Integer publish_type, List<PublishImageInfo> images, PublishRelatedInfo related_info, PublishSyncShareInfo sync_share_info, PublishVideoInfo video_info, ApolloVoiceData voice_data) {
    this(base_info, publish_type, images, related_info, sync_share_info, video_info, voice_data, ByteString.EMPTY);
  }

  /**
   * Only images is wrapped read-only. The singular fields are stored as given, and any of them may
   * be null to mean absent.
   */
  public PublishRequest(PublishBaseInfo base_info, Integer publish_type, List<PublishImageInfo> images, PublishRelatedInfo related_info, PublishSyncShareInfo sync_share_info, PublishVideoInfo video_info, ApolloVoiceData voice_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.publish_type = publish_type;
    this.images = Internal.immutableCopyOf("images", images);
    this.related_info = related_info;
    this.sync_share_info = sync_share_info;
    this.video_info = video_info;
    this.voice_data = voice_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.publish_type = publish_type;
    // images gets a mutable copy, while the nested messages are handed to the builder by
    // reference.
    builder.images = Internal.copyOf("images", images);
    builder.related_info = related_info;
    builder.sync_share_info = sync_share_info;
    builder.video_info = video_info;
    builder.voice_data = voice_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishRequest)) return false;
    PublishRequest o = (PublishRequest) other;
    // Equality requires the same unknown-field bytes plus every field equal. Internal.equals
    // treats two nulls as equal, so two requests that both omit video_info still match on that
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(publish_type, o.publish_type)
        && images.equals(o.images)
        && Internal.equals(related_info, o.related_info)
        && Internal.equals(sync_share_info, o.sync_share_info)
        && Internal.equals(video_info, o.video_info)
        && Internal.equals(voice_data, o.voice_data);
  }

  @Override
  public int hashCode() {
    // The hash is seeded with the unknown-field hash and folded with 37 across the seven fields in
    // tag order, with each null contributing 0. It is cached in the inherited hashCode field, and
    // a result of exactly 0 looks uncached, so it is rebuilt on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (publish_type != null ? publish_type.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + (related_info != null ? related_info.hashCode() : 0);
      result = result * 37 + (sync_share_info != null ? sync_share_info.hashCode() : 0);
      result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
      result = result * 37 + (voice_data != null ? voice_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended after ", " in tag order. images appears only when non-empty,
    // so an empty list prints the same as no images.
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (publish_type != null) builder.append(", publish_type=").append(publish_type);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (related_info != null) builder.append(", related_info=").append(related_info);
    if (sync_share_info != null) builder.append(", sync_share_info=").append(sync_share_info);
    if (video_info != null) builder.append(", video_info=").append(video_info);
    if (voice_data != null) builder.append(", voice_data=").append(voice_data);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishRequest{", '}');
  }

  private static final class ProtoAdapter_PublishRequest extends ProtoAdapter<PublishRequest> {
    ProtoAdapter_PublishRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishRequest.class);
    }

    @Override
    public PublishRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes. A repeated
      // singular tag keeps only its last value, whereas every tag-3 record appends one image, so
      // two tag-3 entries give two images in arrival order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.publish_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.images.add(PublishImageInfo.ADAPTER.decode(reader)); break;
          // Tag 4 is handed to PublishRelatedInfo's adapter, which runs its own begin/end pass
          // over the nested bytes.
          case 4: builder.related_info(PublishRelatedInfo.ADAPTER.decode(reader)); break;
          case 5: builder.sync_share_info(PublishSyncShareInfo.ADAPTER.decode(reader)); break;
          case 6: builder.video_info(PublishVideoInfo.ADAPTER.decode(reader)); break;
          case 7: builder.voice_data(ApolloVoiceData.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw according to their wire encoding and kept on the
            // builder, so encode can write them back later.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage needs the token from beginMessage to close this message before build freezes
      // the images list.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PublishRequest value) throws IOException {
      // Tags are written 1 to 7 in sequence, and the raw unknown bytes are written last. So
      // unknown fields that arrived between known ones come out after all of them on re-encode.
      if (value.base_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      // A null publish_type writes nothing, while a non-null 0 is still written as a tag-2 varint,
      // so null and 0 produce different bytes.
      if (value.publish_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.publish_type);
      PublishImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.images);
      if (value.related_info != null) PublishRelatedInfo.ADAPTER.encodeWithTag(writer, 4, value.related_info);
      if (value.sync_share_info != null) PublishSyncShareInfo.ADAPTER.encodeWithTag(writer, 5, value.sync_share_info);
      if (value.video_info != null) PublishVideoInfo.ADAPTER.encodeWithTag(writer, 6, value.video_info);
      if (value.voice_data != null) ApolloVoiceData.ADAPTER.encodeWithTag(writer, 7, value.voice_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PublishRequest value) {
      // This mirrors encode term by term. For example, a request with only publish_type = 1 sizes
      // to INT32.encodedSizeWithTag(2, 1), which is one tag byte plus one value byte, plus the
      // unknown-field bytes; empty images contribute 0.
      return (value.base_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.publish_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.publish_type) : 0)
          + PublishImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.images)
          + (value.related_info != null ? PublishRelatedInfo.ADAPTER.encodedSizeWithTag(4, value.related_info) : 0)
          + (value.sync_share_info != null ? PublishSyncShareInfo.ADAPTER.encodedSizeWithTag(5, value.sync_share_info) : 0)
          + (value.video_info != null ? PublishVideoInfo.ADAPTER.encodedSizeWithTag(6, value.video_info) : 0)
          + (value.voice_data != null ? ApolloVoiceData.ADAPTER.encodedSizeWithTag(7, value.voice_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PublishRequest redact(PublishRequest value) {
      // Redaction runs on a builder copy, so the input stays untouched. The plain-number
      // publish_type passes through unchanged, each present nested message is redacted by its own
      // adapter, and images are redacted element by element.
      Builder builder = value.newBuilder();
      if (builder.base_info != null) builder.base_info = PublishBaseInfo.ADAPTER.redact(builder.base_info);
      Internal.redactElements(builder.images, PublishImageInfo.ADAPTER);
      if (builder.related_info != null) builder.related_info = PublishRelatedInfo.ADAPTER.redact(builder.related_info);
      if (builder.sync_share_info != null) builder.sync_share_info = PublishSyncShareInfo.ADAPTER.redact(builder.sync_share_info);
      if (builder.video_info != null) builder.video_info = PublishVideoInfo.ADAPTER.redact(builder.video_info);
      if (builder.voice_data != null) builder.voice_data = ApolloVoiceData.ADAPTER.redact(builder.voice_data);
      // Clearing unknown fields means a redacted request carries no unrecognized bytes forward.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PublishRequest, Builder> {
    /**
     * 投稿基本信息
     */
    public PublishBaseInfo base_info;

    /**
     * 投稿类型
     */
    public Integer publish_type;

    /**
     * 用于图片投稿
     */
    public List<PublishImageInfo> images;

    /**
     * 投稿关联的其他信息，如明星、演员、话题等
     */
    public PublishRelatedInfo related_info;

    /**
     * 同步分享信息
     */
    public PublishSyncShareInfo sync_share_info;

    /**
     * 视频投稿信息
     */
    public PublishVideoInfo video_info;

    /**
     * apollo语音数据
     */
    public ApolloVoiceData voice_data;

    /**
     * Only images needs a starting list so decode can append tag-3 entries straight into it; the
     * other fields start null.
     */
    public Builder() {
      images = Internal.newMutableList();
    }

    /**
     * 投稿基本信息
     */
    public Builder base_info(PublishBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    /**
     * 投稿类型
     */
    public Builder publish_type(Integer publish_type) {
      this.publish_type = publish_type;
      return this;
    }

    /**
     * 用于图片投稿
     */
    public Builder images(List<PublishImageInfo> images) {
      // Null elements are rejected, and the caller's list is stored by reference. It is made
      // read-only only at build, so changes the caller makes before build are included.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    /**
     * 投稿关联的其他信息，如明星、演员、话题等
     */
    public Builder related_info(PublishRelatedInfo related_info) {
      this.related_info = related_info;
      return this;
    }

    /**
     * 同步分享信息
     */
    public Builder sync_share_info(PublishSyncShareInfo sync_share_info) {
      this.sync_share_info = sync_share_info;
      return this;
    }

    /**
     * 视频投稿信息
     */
    public Builder video_info(PublishVideoInfo video_info) {
      this.video_info = video_info;
      return this;
    }

    /**
     * apollo语音数据
     */
    public Builder voice_data(ApolloVoiceData voice_data) {
      this.voice_data = voice_data;
      return this;
    }

    @Override
    public PublishRequest build() {
      // buildUnknownFields collects the fields gathered by addUnknownField and addUnknownFields
      // into the ByteString passed to the message, and the constructor makes images read-only.
      return new PublishRequest(base_info, publish_type, images, related_info, sync_share_info, video_info, voice_data, super.buildUnknownFields());
    }
  }
}
