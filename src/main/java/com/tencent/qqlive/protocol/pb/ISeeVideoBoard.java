/*
 * Implements an immutable protobuf message on the Wire runtime with ten fields: singular nested
 * messages on tags 1, 2, 4, 5, 6 and 9, repeated message lists on tags 3, 7 and 8, and an int64 on
 * tag 10. Instances come from the public constructors or from Builder, whose build() passes its
 * fields and any buffered unknown fields to the full constructor. The nested adapter encodes by
 * writing each present field under its tag in tag order and then the preserved unknown bytes. It
 * decodes by filling a fresh Builder tag by tag until the reader reports -1. newBuilder() and
 * redact() go the other way, copying a message back into a Builder so it can be changed and
 * rebuilt.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class ISeeVideoBoard extends Message<ISeeVideoBoard, ISeeVideoBoard.Builder> {
  /**
   * One shared adapter instance; it is handed to Message in the constructor, so the inherited
   * encoding methods of every instance go through it.
   */
  public static final ProtoAdapter<ISeeVideoBoard> ADAPTER = new ProtoAdapter_ISeeVideoBoard();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_PLAY_COUNT = 0L;

  /**
   * 视频榜单
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
  )
  public final VideoBoard video_board;

  /**
   * 播放视频配置
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
  )
  public final VideoPlayConfig video_play_config;

  /**
   * 榜单标签text
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VideoBoardTagText> tag_texts;

  /**
   * Tag 4 has no doc comment; like the other singular message fields, null means absent, and
   * encode and encodedSize then skip it.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.InsertNewLineConfig#ADAPTER"
  )
  public final InsertNewLineConfig insert_new_line_config;

  /**
   * 视频评论区引导配置
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText comment_tag_text;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER"
  )
  public final FeedBackBoard feed_back_board;

  /**
   * 终态推荐配置
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.TagInfoItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TagInfoItem> play_end_recommend_items;

  /**
   * 分享列表配置
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.qqlive.protocol.pb.TagInfoItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TagInfoItem> share_recommend_items;

  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * Tag 10 is written as a varint int64. Neither the constructor nor decode substitutes
   * DEFAULT_PLAY_COUNT, so a message without tag 10 keeps null here rather than 0.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long play_count;

  public ISeeVideoBoard(VideoBoard video_board, VideoPlayConfig video_play_config,
      List<VideoBoardTagText> tag_texts, InsertNewLineConfig insert_new_line_config,
      ImageTagText comment_tag_text, FeedBackBoard feed_back_board,
      List<TagInfoItem> play_end_recommend_items, List<TagInfoItem> share_recommend_items,
      ExtraData extra_data, Long play_count) {
    // Convenience form with no unknown fields; ByteString.EMPTY makes unknownFields().size() zero,
    // so encode appends nothing after the known fields.
    this(video_board, video_play_config, tag_texts, insert_new_line_config, comment_tag_text, feed_back_board, play_end_recommend_items, share_recommend_items, extra_data, play_count, ByteString.EMPTY);
  }

  public ISeeVideoBoard(VideoBoard video_board, VideoPlayConfig video_play_config,
      List<VideoBoardTagText> tag_texts, InsertNewLineConfig insert_new_line_config,
      ImageTagText comment_tag_text, FeedBackBoard feed_back_board,
      List<TagInfoItem> play_end_recommend_items, List<TagInfoItem> share_recommend_items,
      ExtraData extra_data, Long play_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_board = video_board;
    this.video_play_config = video_play_config;
    // Each list is stored as an immutable copy, so a caller or Builder that keeps mutating the
    // list it passed in cannot change this message, and equals, hashCode and toString call list
    // methods without null checks.
    this.tag_texts = Internal.immutableCopyOf("tag_texts", tag_texts);
    this.insert_new_line_config = insert_new_line_config;
    this.comment_tag_text = comment_tag_text;
    this.feed_back_board = feed_back_board;
    this.play_end_recommend_items = Internal.immutableCopyOf("play_end_recommend_items", play_end_recommend_items);
    this.share_recommend_items = Internal.immutableCopyOf("share_recommend_items", share_recommend_items);
    this.extra_data = extra_data;
    this.play_count = play_count;
  }

  /**
   * Copies the lists into fresh mutable lists with Internal.copyOf, so adding to or clearing a
   * list on the returned Builder does not touch this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_board = video_board;
    builder.video_play_config = video_play_config;
    builder.tag_texts = Internal.copyOf("tag_texts", tag_texts);
    builder.insert_new_line_config = insert_new_line_config;
    builder.comment_tag_text = comment_tag_text;
    builder.feed_back_board = feed_back_board;
    builder.play_end_recommend_items = Internal.copyOf("play_end_recommend_items", play_end_recommend_items);
    builder.share_recommend_items = Internal.copyOf("share_recommend_items", share_recommend_items);
    builder.extra_data = extra_data;
    builder.play_count = play_count;
    // Unknown fields are carried over, so a decode, newBuilder, build round trip still re-emits
    // the tags this class does not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ISeeVideoBoard)) return false;
    ISeeVideoBoard o = (ISeeVideoBoard) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_board, o.video_board)
        && Internal.equals(video_play_config, o.video_play_config)
        && tag_texts.equals(o.tag_texts)
        && Internal.equals(insert_new_line_config, o.insert_new_line_config)
        && Internal.equals(comment_tag_text, o.comment_tag_text)
        && Internal.equals(feed_back_board, o.feed_back_board)
        && play_end_recommend_items.equals(o.play_end_recommend_items)
        && share_recommend_items.equals(o.share_recommend_items)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(play_count, o.play_count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in declaration order as result * 37 + field hash, with a null field
      // contributing 0.
      result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
      result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
      result = result * 37 + tag_texts.hashCode();
      result = result * 37 + (insert_new_line_config != null ? insert_new_line_config.hashCode() : 0);
      result = result * 37 + (comment_tag_text != null ? comment_tag_text.hashCode() : 0);
      result = result * 37 + (feed_back_board != null ? feed_back_board.hashCode() : 0);
      result = result * 37 + play_end_recommend_items.hashCode();
      result = result * 37 + share_recommend_items.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_board != null) builder.append(", video_board=").append(video_board);
    if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
    if (!tag_texts.isEmpty()) builder.append(", tag_texts=").append(tag_texts);
    if (insert_new_line_config != null) builder.append(", insert_new_line_config=").append(insert_new_line_config);
    if (comment_tag_text != null) builder.append(", comment_tag_text=").append(comment_tag_text);
    if (feed_back_board != null) builder.append(", feed_back_board=").append(feed_back_board);
    if (!play_end_recommend_items.isEmpty()) builder.append(", play_end_recommend_items=").append(play_end_recommend_items);
    if (!share_recommend_items.isEmpty()) builder.append(", share_recommend_items=").append(share_recommend_items);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (play_count != null) builder.append(", play_count=").append(play_count);
    // Every present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // one for the class name. With only play_count = 5 set, ", play_count=5" becomes
    // "ISeeVideoBoard{play_count=5}"; with nothing set the empty buffer gives "ISeeVideoBoard{}".
    return builder.replace(0, 2, "ISeeVideoBoard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ISeeVideoBoard, Builder> {
    public VideoBoard video_board;

    public VideoPlayConfig video_play_config;

    public List<VideoBoardTagText> tag_texts;

    public InsertNewLineConfig insert_new_line_config;

    public ImageTagText comment_tag_text;

    public FeedBackBoard feed_back_board;

    public List<TagInfoItem> play_end_recommend_items;

    public List<TagInfoItem> share_recommend_items;

    public ExtraData extra_data;

    public Long play_count;

    /**
     * The lists start as empty mutable lists so decode can add to them directly and build() never
     * receives null for a list nobody set.
     */
    public Builder() {
      tag_texts = Internal.newMutableList();
      play_end_recommend_items = Internal.newMutableList();
      share_recommend_items = Internal.newMutableList();
    }

    /**
     * 视频榜单
     */
    public Builder video_board(VideoBoard video_board) {
      this.video_board = video_board;
      return this;
    }

    /**
     * 播放视频配置
     */
    public Builder video_play_config(VideoPlayConfig video_play_config) {
      this.video_play_config = video_play_config;
      return this;
    }

    /**
     * 榜单标签text
     */
    public Builder tag_texts(List<VideoBoardTagText> tag_texts) {
      // The caller's list is kept by reference after the null-element check; it is copied only in
      // build(), so edits to that list before build() still show up in the message.
      Internal.checkElementsNotNull(tag_texts);
      this.tag_texts = tag_texts;
      return this;
    }

    public Builder insert_new_line_config(InsertNewLineConfig insert_new_line_config) {
      this.insert_new_line_config = insert_new_line_config;
      return this;
    }

    /**
     * 视频评论区引导配置
     */
    public Builder comment_tag_text(ImageTagText comment_tag_text) {
      this.comment_tag_text = comment_tag_text;
      return this;
    }

    public Builder feed_back_board(FeedBackBoard feed_back_board) {
      this.feed_back_board = feed_back_board;
      return this;
    }

    /**
     * 终态推荐配置
     */
    public Builder play_end_recommend_items(List<TagInfoItem> play_end_recommend_items) {
      Internal.checkElementsNotNull(play_end_recommend_items);
      this.play_end_recommend_items = play_end_recommend_items;
      return this;
    }

    /**
     * 分享列表配置
     */
    public Builder share_recommend_items(List<TagInfoItem> share_recommend_items) {
      Internal.checkElementsNotNull(share_recommend_items);
      this.share_recommend_items = share_recommend_items;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder play_count(Long play_count) {
      this.play_count = play_count;
      return this;
    }

    @Override
    public ISeeVideoBoard build() {
      // super.buildUnknownFields() gathers whatever was added through addUnknownField or
      // addUnknownFields, such as tags skipped by decode.
      return new ISeeVideoBoard(video_board, video_play_config, tag_texts, insert_new_line_config, comment_tag_text, feed_back_board, play_end_recommend_items, share_recommend_items, extra_data, play_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ISeeVideoBoard extends ProtoAdapter<ISeeVideoBoard> {
    ProtoAdapter_ISeeVideoBoard() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another one as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, ISeeVideoBoard.class);
    }

    @Override
    public int encodedSize(ISeeVideoBoard value) {
      // Must equal exactly the bytes encode writes, since enclosing messages use it as the length
      // prefix; nulls are skipped and an empty repeated list adds 0. Example: only play_count = 5
      // gives a one-byte key (10 << 3 | 0 = 80) plus a one-byte varint, 2 bytes in total.
      return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0)
          + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(2, value.video_play_config) : 0)
          + VideoBoardTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tag_texts)
          + (value.insert_new_line_config != null ? InsertNewLineConfig.ADAPTER.encodedSizeWithTag(4, value.insert_new_line_config) : 0)
          + (value.comment_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(5, value.comment_tag_text) : 0)
          + (value.feed_back_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(6, value.feed_back_board) : 0)
          + TagInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(7, value.play_end_recommend_items)
          + TagInfoItem.ADAPTER.asRepeated().encodedSizeWithTag(8, value.share_recommend_items)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(9, value.extra_data) : 0)
          + (value.play_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.play_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ISeeVideoBoard value) throws IOException {
      if (value.video_board != null) {
        VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
      }
      if (value.video_play_config != null) {
        VideoPlayConfig.ADAPTER.encodeWithTag(writer, 2, value.video_play_config);
      }
      // The repeated adapter writes one tagged entry per element in list order and nothing at all
      // for an empty list.
      VideoBoardTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tag_texts);
      if (value.insert_new_line_config != null) {
        InsertNewLineConfig.ADAPTER.encodeWithTag(writer, 4, value.insert_new_line_config);
      }
      if (value.comment_tag_text != null) {
        ImageTagText.ADAPTER.encodeWithTag(writer, 5, value.comment_tag_text);
      }
      if (value.feed_back_board != null) {
        FeedBackBoard.ADAPTER.encodeWithTag(writer, 6, value.feed_back_board);
      }
      TagInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.play_end_recommend_items);
      TagInfoItem.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.share_recommend_items);
      if (value.extra_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 9, value.extra_data);
      }
      if (value.play_count != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 10, value.play_count);
      }
      // Unknown bytes always go after every known field, so their position among known fields in
      // the input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ISeeVideoBoard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds the loop, so nextTag returns -1 at the end of this
      // message's bytes instead of reading into an enclosing message; endMessage must be called
      // with that same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a singular field that appears more than once, the setter overwrites, so the last
          // occurrence wins.
          case 1: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
          case 2: builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader)); break;
          // Each tag-3 entry appends one element, so three tag-3 entries give a three-element list
          // in wire order; tags 7 and 8 work the same way.
          case 3: builder.tag_texts.add(VideoBoardTagText.ADAPTER.decode(reader)); break;
          case 4: builder.insert_new_line_config(InsertNewLineConfig.ADAPTER.decode(reader)); break;
          case 5: builder.comment_tag_text(ImageTagText.ADAPTER.decode(reader)); break;
          case 6: builder.feed_back_board(FeedBackBoard.ADAPTER.decode(reader)); break;
          case 7: builder.play_end_recommend_items.add(TagInfoItem.ADAPTER.decode(reader)); break;
          case 8: builder.share_recommend_items.add(TagInfoItem.ADAPTER.decode(reader)); break;
          case 9: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 10: builder.play_count(ProtoAdapter.INT64.decode(reader)); break;
          // Any other tag is read as a raw value using its own wire encoding and kept, so encode
          // can write it back unchanged.
          default: {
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
    public ISeeVideoBoard redact(ISeeVideoBoard value) {
      Builder builder = value.newBuilder();
      // Each nested message is replaced by its own adapter's redacted copy, and each list is
      // redacted element by element in place; play_count is copied through unchanged.
      if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
      if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
      Internal.redactElements(builder.tag_texts, VideoBoardTagText.ADAPTER);
      if (builder.insert_new_line_config != null) builder.insert_new_line_config = InsertNewLineConfig.ADAPTER.redact(builder.insert_new_line_config);
      if (builder.comment_tag_text != null) builder.comment_tag_text = ImageTagText.ADAPTER.redact(builder.comment_tag_text);
      if (builder.feed_back_board != null) builder.feed_back_board = FeedBackBoard.ADAPTER.redact(builder.feed_back_board);
      Internal.redactElements(builder.play_end_recommend_items, TagInfoItem.ADAPTER);
      Internal.redactElements(builder.share_recommend_items, TagInfoItem.ADAPTER);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      // All unknown fields are dropped, so a redacted message re-encodes without any unrecognized
      // tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
