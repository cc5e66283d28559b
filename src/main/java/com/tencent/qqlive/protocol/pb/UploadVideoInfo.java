/*
 * Holds the descriptive metadata for a video upload as an immutable protobuf message with eleven
 * numbered fields, and converts it to and from the wire format through the nested adapter.
 * Instances come from the constructors, from Builder.build, or from the adapter's decode, which
 * feeds each tag it reads into a fresh Builder; newBuilder goes the other way, copying an instance
 * into an editable Builder. Scalar fields are nullable and null means absent: encodedSize and
 * encode both skip nulls, so those two methods must keep the same null checks and tag numbers.
 * Tags the adapter does not recognize are kept as unknown fields and written back after the known
 * ones.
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

public final class UploadVideoInfo extends Message<UploadVideoInfo, UploadVideoInfo.Builder> {
  /**
   * Shared codec used by the Message base class and by UploadVideoRequest, which nests this
   * message under its own tag 2.
   */
  public static final ProtoAdapter<UploadVideoInfo> ADAPTER = new ProtoAdapter_UploadVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves a field null when its tag is missing, so these defaults are not filled in by any
   * code shown here.
   */
  public static final String DEFAULT_VIDEOTITLE = "";

  public static final String DEFAULT_COVERIMAGEURL = "";

  public static final String DEFAULT_CATEGORY = "";

  public static final String DEFAULT_SUBCATEGORY = "";

  public static final String DEFAULT_TAGS = "";

  public static final String DEFAULT_CONTENTTEXT = "";

  public static final Integer DEFAULT_ORIGINALSTATUS = 0;

  public static final Integer DEFAULT_VIDEODURATION = 0;

  public static final Float DEFAULT_VIDEORATIO = 0f;

  public static final String DEFAULT_QQMAPPOIID = "";

  /**
   * Each tag number must match its case in decode and the number passed in encodedSize and encode;
   * renumbering one makes existing encoded bytes decode into the wrong field.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String videoTitle;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String coverImageUrl;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String category;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String subCategory;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String tags;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String contentText;

  /**
   * The constructor copies this into an immutable list, so it is non-null after construction; an
   * empty list produces no bytes on the wire.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7,
      label = WireField.Label.REPEATED
  )
  public final List<String> topic_ids;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer originalStatus;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer videoDuration;

  /**
   * Encoded as a 32-bit float; equality goes through Float.equals, so NaN equals NaN while 0.0f
   * and -0.0f are unequal.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 10
  )
  public final Float videoRatio;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String qqMapPoiId;

  /**
   * Convenience form for messages built in code, with no unknown fields to carry.
   */
  public UploadVideoInfo(String videoTitle, String coverImageUrl, String category, String subCategory, String tags, String contentText, List<String> topic_ids, Integer originalStatus, Integer videoDuration, Float videoRatio, String qqMapPoiId) {
    this(videoTitle, coverImageUrl, category, subCategory, tags, contentText, topic_ids, originalStatus, videoDuration, videoRatio, qqMapPoiId, ByteString.EMPTY);
  }

  public UploadVideoInfo(String videoTitle, String coverImageUrl, String category, String subCategory, String tags, String contentText, List<String> topic_ids, Integer originalStatus, Integer videoDuration, Float videoRatio, String qqMapPoiId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.videoTitle = videoTitle;
    this.coverImageUrl = coverImageUrl;
    this.category = category;
    this.subCategory = subCategory;
    this.tags = tags;
    this.contentText = contentText;
    // Copies the list so later changes to the caller's or the Builder's list cannot reach this
    // message.
    this.topic_ids = Internal.immutableCopyOf("topic_ids", topic_ids);
    this.originalStatus = originalStatus;
    this.videoDuration = videoDuration;
    this.videoRatio = videoRatio;
    this.qqMapPoiId = qqMapPoiId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.videoTitle = videoTitle;
    builder.coverImageUrl = coverImageUrl;
    builder.category = category;
    builder.subCategory = subCategory;
    builder.tags = tags;
    builder.contentText = contentText;
    // Mutable copy, so adding to the Builder's topic_ids leaves this message's immutable list
    // untouched.
    builder.topic_ids = Internal.copyOf("topic_ids", topic_ids);
    builder.originalStatus = originalStatus;
    builder.videoDuration = videoDuration;
    builder.videoRatio = videoRatio;
    builder.qqMapPoiId = qqMapPoiId;
    // Carries unknown fields over so a message rebuilt from this Builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadVideoInfo)) return false;
    UploadVideoInfo o = (UploadVideoInfo) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unrecognized tags are unequal. topic_ids is compared directly because the constructor never
    // leaves it null, and list equality is order-sensitive.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(videoTitle, o.videoTitle)
        && Internal.equals(coverImageUrl, o.coverImageUrl)
        && Internal.equals(category, o.category)
        && Internal.equals(subCategory, o.subCategory)
        && Internal.equals(tags, o.tags)
        && Internal.equals(contentText, o.contentText)
        && topic_ids.equals(o.topic_ids)
        && Internal.equals(originalStatus, o.originalStatus)
        && Internal.equals(videoDuration, o.videoDuration)
        && Internal.equals(videoRatio, o.videoRatio)
        && Internal.equals(qqMapPoiId, o.qqMapPoiId);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a message
    // whose computed hash happens to be 0 recomputes on every call. Caching holds because every
    // field is final and topic_ids is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, counting
      // null as 0; for example a running value of 5 and a videoTitle hash of 2 give 5 * 37 + 2 =
      // 187.
      result = result * 37 + (videoTitle != null ? videoTitle.hashCode() : 0);
      result = result * 37 + (coverImageUrl != null ? coverImageUrl.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (subCategory != null ? subCategory.hashCode() : 0);
      result = result * 37 + (tags != null ? tags.hashCode() : 0);
      result = result * 37 + (contentText != null ? contentText.hashCode() : 0);
      // the helper already applies the next multiplier
      result = LogStringUtil.hashListScaled(topic_ids, result * 37, 37);
      // originalStatus is therefore added without its own * 37; from videoDuration on, the usual
      // multiply-then-add pattern resumes.
      result = result + (originalStatus != null ? originalStatus.hashCode() : 0);
      result = result * 37 + (videoDuration != null ? videoDuration.hashCode() : 0);
      result = result * 37 + (videoRatio != null ? videoRatio.hashCode() : 0);
      result = result * 37 + (qqMapPoiId != null ? qqMapPoiId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and topic_ids only when non-empty; with
    // videoTitle "A" and tags "x" set, the buffer holds ", videoTitle=A, tags=x".
    StringBuilder builder = new StringBuilder();
    if (videoTitle != null) builder.append(", videoTitle=").append(videoTitle);
    if (coverImageUrl != null) builder.append(", coverImageUrl=").append(coverImageUrl);
    if (category != null) builder.append(", category=").append(category);
    if (subCategory != null) builder.append(", subCategory=").append(subCategory);
    if (tags != null) builder.append(", tags=").append(tags);
    if (contentText != null) builder.append(", contentText=").append(contentText);
    if (!topic_ids.isEmpty()) builder.append(", topic_ids=").append(topic_ids);
    if (originalStatus != null) builder.append(", originalStatus=").append(originalStatus);
    if (videoDuration != null) builder.append(", videoDuration=").append(videoDuration);
    if (videoRatio != null) builder.append(", videoRatio=").append(videoRatio);
    if (qqMapPoiId != null) builder.append(", qqMapPoiId=").append(qqMapPoiId);
    // The helper receives the span 0 to 2, where the first ", " separator sits, together with the
    // class-name prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadVideoInfo{", '}');
  }

  /**
   * Mutable counterpart filled field by field, either through the chained setters or by assigning
   * the public fields directly, as decode does for topic_ids. Nothing is checked until build,
   * which hands the current values to the full constructor.
   */
  public static final class Builder extends Message.Builder<UploadVideoInfo, Builder> {
    public String videoTitle;

    public String coverImageUrl;

    public String category;

    public String subCategory;

    public String tags;

    public String contentText;

    public List<String> topic_ids;

    public Integer originalStatus;

    public Integer videoDuration;

    public Float videoRatio;

    public String qqMapPoiId;

    public Builder() {
      // Starts with an empty mutable list so decode can append each tag-7 value without a null
      // check.
      topic_ids = Internal.newMutableList();
    }

    public Builder videoTitle(String videoTitle) {
      this.videoTitle = videoTitle;
      return this;
    }

    public Builder coverImageUrl(String coverImageUrl) {
      this.coverImageUrl = coverImageUrl;
      return this;
    }

    public Builder category(String category) {
      this.category = category;
      return this;
    }

    public Builder subCategory(String subCategory) {
      this.subCategory = subCategory;
      return this;
    }

    public Builder tags(String tags) {
      this.tags = tags;
      return this;
    }

    public Builder contentText(String contentText) {
      this.contentText = contentText;
      return this;
    }

    public Builder topic_ids(List<String> topic_ids) {
      // Wire's checker rejects null elements before the list is stored; the list is then held by
      // reference until build copies it.
      Internal.checkElementsNotNull(topic_ids);
      this.topic_ids = topic_ids;
      return this;
    }

    public Builder originalStatus(Integer originalStatus) {
      this.originalStatus = originalStatus;
      return this;
    }

    public Builder videoDuration(Integer videoDuration) {
      this.videoDuration = videoDuration;
      return this;
    }

    public Builder videoRatio(Float videoRatio) {
      this.videoRatio = videoRatio;
      return this;
    }

    public Builder qqMapPoiId(String qqMapPoiId) {
      this.qqMapPoiId = qqMapPoiId;
      return this;
    }

    @Override
    public UploadVideoInfo build() {
      // buildUnknownFields gathers what addUnknownField and addUnknownFields collected; the
      // constructor then freezes topic_ids.
      return new UploadVideoInfo(videoTitle, coverImageUrl, category, subCategory, tags, contentText, topic_ids, originalStatus, videoDuration, videoRatio, qqMapPoiId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadVideoInfo extends ProtoAdapter<UploadVideoInfo> {
    ProtoAdapter_UploadVideoInfo() {
      // LENGTH_DELIMITED because a message is embedded in its parent as a length-prefixed byte
      // string.
      super(FieldEncoding.LENGTH_DELIMITED, UploadVideoInfo.class);
    }

    @Override
    public int encodedSize(UploadVideoInfo value) {
      // Must equal exactly the number of bytes encode writes, since that size becomes the length
      // prefix when this message is nested. Null fields add 0, and the repeated adapter adds one
      // tagged entry per element, so an empty topic_ids adds 0.
      return (value.videoTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.videoTitle) : 0)
          + (value.coverImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.coverImageUrl) : 0)
          + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.category) : 0)
          + (value.subCategory != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.subCategory) : 0)
          + (value.tags != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.tags) : 0)
          + (value.contentText != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.contentText) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.topic_ids)
          + (value.originalStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.originalStatus) : 0)
          + (value.videoDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.videoDuration) : 0)
          + (value.videoRatio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(10, value.videoRatio) : 0)
          + (value.qqMapPoiId != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.qqMapPoiId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadVideoInfo value) throws IOException {
      if (value.videoTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.videoTitle);
      if (value.coverImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.coverImageUrl);
      if (value.category != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.category);
      if (value.subCategory != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subCategory);
      if (value.tags != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tags);
      if (value.contentText != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.contentText);
      // Each topic id is written as its own tag-7 entry, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.topic_ids);
      if (value.originalStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.originalStatus);
      if (value.videoDuration != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.videoDuration);
      if (value.videoRatio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 10, value.videoRatio);
      if (value.qqMapPoiId != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.qqMapPoiId);
      // Unknown fields go last, so re-encoding a decoded message places them after all known tags
      // regardless of where they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, each setter call overwrites the previous
          // value, so the last occurrence wins.
          case 1: builder.videoTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.coverImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.category(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.subCategory(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.tags(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.contentText(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tag: every occurrence appends, keeping wire order.
          case 7: builder.topic_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.originalStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.videoDuration(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.videoRatio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 11: builder.qqMapPoiId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored,
            // so fields this code does not know survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UploadVideoInfo redact(UploadVideoInfo value) {
      // No field here is marked for redaction, so the known values are copied unchanged and only
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
