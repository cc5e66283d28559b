/*
 * Holds one feed card as an immutable protobuf message with nine fields, and converts it to and
 * from the wire format through the nested adapter. Decoding reads tags into a Builder, and build()
 * turns the Builder into the message; newBuilder() goes the other way, so a card can be copied,
 * edited and rebuilt. The adapter's size and encode methods skip null fields in the same way, so
 * their results agree. Unrecognised tags are carried in unknownFields and written back after the
 * known fields. The enum lists card kinds by wire number, and tag 5 is the only repeated field.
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
import java.util.List;

import okio.ByteString;

public final class DokiFeedCardInfo extends Message<DokiFeedCardInfo, DokiFeedCardInfo.Builder> {
  /**
   * Shared codec for this type; the constructor passes it to Message, and other messages reach it
   * through adapter strings of the form DokiFeedCardInfo#ADAPTER.
   */
  public static final ProtoAdapter<DokiFeedCardInfo> ADAPTER = new ProtoAdapter_DokiFeedCardInfo();

  private static final long serialVersionUID = 0L;

  public static final DokiFeedCardType DEFAULT_CARD_TYPE = DokiFeedCardType.DOKI_FEED_CARD_TYPE_UNSPECIFIED;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_VID = "";

  public static final Long DEFAULT_PUBLISH_TIME = 0L;

  public static final Long DEFAULT_VIDEO_DURATION = 0L;

  public static final Long DEFAULT_PLAY_COUNT = 0L;

  /**
   * Kind of card. A wire number with no enum constant never lands here; decode keeps it in
   * unknownFields instead.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DokiFeedCardInfo$DokiFeedCardType#ADAPTER"
  )
  public final DokiFeedCardType card_type;

  /**
   * 具体信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DokiCardBaseInfo#ADAPTER"
  )
  public final DokiCardBaseInfo card_info;

  /**
   * 主标题
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 内容
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 标签组
   */
  @WireField(
      tag = 5,
      label = WireField.Label.REPEATED,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final List<ImageTagText> tag_text;

  /**
   * 视频id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * 发布时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long publish_time;

  /**
   * 视频时长
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long video_duration;

  /**
   * 播放数
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long play_count;

  /**
   * Builds a message with no unknown fields, the same as calling the full constructor with
   * ByteString.EMPTY.
   */
  public DokiFeedCardInfo(DokiFeedCardType card_type, DokiCardBaseInfo card_info, String title,
      String content, List<ImageTagText> tag_text, String vid, Long publish_time,
      Long video_duration, Long play_count) {
    this(card_type, card_info, title, content, tag_text, vid, publish_time, video_duration, play_count, ByteString.EMPTY);
  }

  public DokiFeedCardInfo(DokiFeedCardType card_type, DokiCardBaseInfo card_info, String title,
      String content, List<ImageTagText> tag_text, String vid, Long publish_time,
      Long video_duration, Long play_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_type = card_type;
    this.card_info = card_info;
    this.title = title;
    this.content = content;
    // Copies tag_text into an immutable list, so later edits to the caller's or a Builder's list
    // do not reach this message; the other fields are stored as given, with null meaning the field
    // is absent.
    this.tag_text = Internal.immutableCopyOf("tag_text", tag_text);
    this.vid = vid;
    this.publish_time = publish_time;
    this.video_duration = video_duration;
    this.play_count = play_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_type = card_type;
    builder.card_info = card_info;
    builder.title = title;
    builder.content = content;
    // Gives the Builder its own mutable copy of the list, so the Builder can add elements without
    // touching this message's immutable list.
    builder.tag_text = Internal.copyOf("tag_text", tag_text);
    builder.vid = vid;
    builder.publish_time = publish_time;
    builder.video_duration = video_duration;
    builder.play_count = play_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiFeedCardInfo)) return false;
    DokiFeedCardInfo o = (DokiFeedCardInfo) other;
    // Unknown fields count toward equality, so two cards with the same known fields but different
    // unrecognised tags are not equal. tag_text is compared without a null check because the
    // constructor always holds a list.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_type, o.card_type)
        && Internal.equals(card_info, o.card_info)
        && Internal.equals(title, o.title)
        && Internal.equals(content, o.content)
        && tag_text.equals(o.tag_text)
        && Internal.equals(vid, o.vid)
        && Internal.equals(publish_time, o.publish_time)
        && Internal.equals(video_duration, o.video_duration)
        && Internal.equals(play_count, o.play_count);
  }

  @Override
  public int hashCode() {
    // Message keeps the hash in the hashCode field, and 0 means not yet computed, so a card whose
    // hash really is 0 is recomputed on each call. Each step multiplies by 37 before adding the
    // next field, so a null field still shifts the result: a running total of 2 followed by a null
    // title gives 74.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
      result = result * 37 + (card_info != null ? card_info.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + tag_text.hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (publish_time != null ? publish_time.hashCode() : 0);
      result = result * 37 + (video_duration != null ? video_duration.hashCode() : 0);
      result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field starts with ", ". The helper receives offsets 0 and 2, which span the
    // first separator, along with the class prefix and the closing brace. Null fields and an empty
    // tag_text are left out.
    if (card_type != null) builder.append(", card_type=").append(card_type);
    if (card_info != null) builder.append(", card_info=").append(card_info);
    if (title != null) builder.append(", title=").append(title);
    if (content != null) builder.append(", content=").append(content);
    if (!tag_text.isEmpty()) builder.append(", tag_text=").append(tag_text);
    if (vid != null) builder.append(", vid=").append(vid);
    if (publish_time != null) builder.append(", publish_time=").append(publish_time);
    if (video_duration != null) builder.append(", video_duration=").append(video_duration);
    if (play_count != null) builder.append(", play_count=").append(play_count);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiFeedCardInfo{", '}');
  }

  private static final class ProtoAdapter_DokiFeedCardInfo extends ProtoAdapter<DokiFeedCardInfo> {
    ProtoAdapter_DokiFeedCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiFeedCardInfo.class);
    }

    @Override
    public int encodedSize(DokiFeedCardInfo value) {
      // Must match encode byte for byte. Null fields add nothing, the repeated tag_text adds one
      // tagged entry per element and nothing when empty, and the unknown-field bytes are added as
      // they are.
      return (value.card_type != null ? DokiFeedCardType.ADAPTER.encodedSizeWithTag(1, value.card_type) : 0)
          + (value.card_info != null ? DokiCardBaseInfo.ADAPTER.encodedSizeWithTag(2, value.card_info) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
          + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(5, value.tag_text)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.vid) : 0)
          + (value.publish_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.publish_time) : 0)
          + (value.video_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.video_duration) : 0)
          + (value.play_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.play_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiFeedCardInfo value) throws IOException {
      if (value.card_type != null) DokiFeedCardType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
      if (value.card_info != null) DokiCardBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.card_info);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      // Runs on every call because the list is never null; each element goes out as its own tag-5
      // entry.
      ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.tag_text);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.vid);
      if (value.publish_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.publish_time);
      if (value.video_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.video_duration);
      if (value.play_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.play_count);
      // Unrecognised tags kept from decoding are written last, after all known fields, whatever
      // order they had on input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiFeedCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks the end of this message's bytes, and nextTag returns -1 once that end
      // is reached. endMessage must get the same token back so that an enclosing reader can
      // continue.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no constant throws instead of returning. Catching it stores the
            // raw number as a varint unknown field under tag 1: for example, number 7 leaves
            // card_type null and is written back as tag 1 with value 7.
            try {
              builder.card_type(DokiFeedCardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Scalar tags overwrite the builder field, so if a tag repeats, the last value read
          // wins.
          case 2: builder.card_info(DokiCardBaseInfo.ADAPTER.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Tag 5 appends one element per occurrence, keeping wire order.
          case 5: builder.tag_text.add(ImageTagText.ADAPTER.decode(reader)); break;
          case 6: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.publish_time(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.video_duration(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.play_count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // they survive a decode-then-encode round trip.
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
    public DokiFeedCardInfo redact(DokiFeedCardInfo value) {
      // Redaction works on a copy. The nested card_info and each tag_text element are redacted by
      // their own adapters, unknown fields are dropped, and the scalar fields, none of which is
      // marked redacted, are kept.
      Builder builder = value.newBuilder();
      if (builder.card_info != null) builder.card_info = DokiCardBaseInfo.ADAPTER.redact(builder.card_info);
      Internal.redactElements(builder.tag_text, ImageTagText.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Card kinds paired with their wire numbers; getValue returns the number that is written on the
   * wire.
   */
  public enum DokiFeedCardType implements WireEnum {
    DOKI_FEED_CARD_TYPE_UNSPECIFIED(0),

    DOKI_FEED_CARD_TYPE_VIDEO(1),

    DOKI_FEED_CARD_TYPE_IMAGE(2),

    DOKI_FEED_CARD_TYPE_TEXT(3);

    public static final ProtoAdapter<DokiFeedCardType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiFeedCardType.class);

    private final int value;

    DokiFeedCardType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to its constant; numbers outside 0 to 3 give null, so 4 returns
     * null.
     */
    public static DokiFeedCardType fromValue(int value) {
      switch (value) {
        case 0: return DOKI_FEED_CARD_TYPE_UNSPECIFIED;
        case 1: return DOKI_FEED_CARD_TYPE_VIDEO;
        case 2: return DOKI_FEED_CARD_TYPE_IMAGE;
        case 3: return DOKI_FEED_CARD_TYPE_TEXT;
        default: return null;
      }
    }
  }

  /**
   * Mutable builder. Its public fields may be set directly or through the chained setters, and
   * build() creates the immutable message.
   */
  public static final class Builder extends Message.Builder<DokiFeedCardInfo, Builder> {
    public DokiFeedCardType card_type;

    public DokiCardBaseInfo card_info;

    public String title;

    public String content;

    public List<ImageTagText> tag_text;

    public String vid;

    public Long publish_time;

    public Long video_duration;

    public Long play_count;

    public Builder() {
      // Starts with an empty mutable list, so decode can append tag-5 entries and build() always
      // has a list to copy.
      tag_text = Internal.newMutableList();
    }

    public Builder card_type(DokiFeedCardType card_type) {
      this.card_type = card_type;
      return this;
    }

    /**
     * 具体信息
     */
    public Builder card_info(DokiCardBaseInfo card_info) {
      this.card_info = card_info;
      return this;
    }

    /**
     * 主标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 标签组
     */
    public Builder tag_text(List<ImageTagText> tag_text) {
      // Rejects a list that holds null elements. The list itself is kept by reference here and is
      // only copied when build() runs.
      Internal.checkElementsNotNull(tag_text);
      this.tag_text = tag_text;
      return this;
    }

    /**
     * 视频id
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 发布时间
     */
    public Builder publish_time(Long publish_time) {
      this.publish_time = publish_time;
      return this;
    }

    /**
     * 视频时长
     */
    public Builder video_duration(Long video_duration) {
      this.video_duration = video_duration;
      return this;
    }

    /**
     * 播放数
     */
    public Builder play_count(Long play_count) {
      this.play_count = play_count;
      return this;
    }

    @Override
    public DokiFeedCardInfo build() {
      // buildUnknownFields gathers everything added with addUnknownField or addUnknownFields into
      // the bytes the message keeps.
      return new DokiFeedCardInfo(card_type, card_info, title, content, tag_text, vid, publish_time, video_duration, play_count, super.buildUnknownFields());
    }
  }
}
