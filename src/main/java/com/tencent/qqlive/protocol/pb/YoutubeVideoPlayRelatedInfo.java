/*
 * Immutable protobuf message carrying three optional nested messages, together with its Wire codec
 * and a mutable Builder. decode fills a Builder tag by tag, keeps unknown tags as raw bytes and
 * finishes with build(). encode writes the non-null fields under tags 1 to 3 and then re-emits
 * those bytes. encodedSize must report the same total that encode writes. newBuilder copies a
 * message into a Builder, and redact relies on that copy.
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

public final class YoutubeVideoPlayRelatedInfo extends Message<YoutubeVideoPlayRelatedInfo, YoutubeVideoPlayRelatedInfo.Builder> {
  /**
   * Shared codec. Both constructors hand it to Message, which ties every instance to
   * ProtoAdapter_YoutubeVideoPlayRelatedInfo.
   */
  public static final ProtoAdapter<YoutubeVideoPlayRelatedInfo> ADAPTER = new ProtoAdapter_YoutubeVideoPlayRelatedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1 to 3 declared on these fields are repeated literally in the codec methods, so changing
   * one means changing all of them. A null value means the field is absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
  )
  public final VideoBoard video_board;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
  )
  public final VideoPlayConfig video_play_config;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.InsertNewLineConfig#ADAPTER"
  )
  public final InsertNewLineConfig insert_new_line_config;

  /**
   * Builds a message with no unknown data by delegating with ByteString.EMPTY.
   */
  public YoutubeVideoPlayRelatedInfo(VideoBoard video_board, VideoPlayConfig video_play_config,
      InsertNewLineConfig insert_new_line_config) {
    this(video_board, video_play_config, insert_new_line_config, ByteString.EMPTY);
  }

  public YoutubeVideoPlayRelatedInfo(VideoBoard video_board, VideoPlayConfig video_play_config,
      InsertNewLineConfig insert_new_line_config, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_board = video_board;
    this.video_play_config = video_play_config;
    this.insert_new_line_config = insert_new_line_config;
  }

  /**
   * The copy includes the unknown-field bytes, so a message rebuilt from this Builder without
   * changes still equals the original.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_board = video_board;
    builder.video_play_config = video_play_config;
    builder.insert_new_line_config = insert_new_line_config;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Equality requires the same unknown bytes as well as null-safe equality of all three nested
    // messages. A message differing only in unrecognised data is therefore not equal.
    if (other == this) return true;
    if (!(other instanceof YoutubeVideoPlayRelatedInfo)) return false;
    YoutubeVideoPlayRelatedInfo o = (YoutubeVideoPlayRelatedInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_board, o.video_board)
        && Internal.equals(video_play_config, o.video_play_config)
        && Internal.equals(insert_new_line_config, o.insert_new_line_config);
  }

  @Override
  public int hashCode() {
    // The computed value is stored in the cache field inherited from Message, and 0 means not yet
    // computed. Example: if the unknown fields hash to 5, video_board hashes to 3 and the other
    // fields are null, the result is ((5*37+3)*37)*37 = 188*1369 = 257372.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
      result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
      result = result * 37 + (insert_new_line_config != null ? insert_new_line_config.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only present fields are appended, each starting with ", ". The 0 and 2 passed below cover
    // that two-character separator on the first field, with the class-name prefix and closing
    // brace passed alongside.
    StringBuilder builder = new StringBuilder();
    if (video_board != null) builder.append(", video_board=").append(video_board);
    if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
    if (insert_new_line_config != null) builder.append(", insert_new_line_config=").append(insert_new_line_config);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "YoutubeVideoPlayRelatedInfo{", '}');
  }

  /**
   * Declares LENGTH_DELIMITED because an embedded instance is written as a length prefix followed
   * by its bytes.
   */
  private static final class ProtoAdapter_YoutubeVideoPlayRelatedInfo extends ProtoAdapter<YoutubeVideoPlayRelatedInfo> {
    ProtoAdapter_YoutubeVideoPlayRelatedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, YoutubeVideoPlayRelatedInfo.class);
    }

    @Override
    public int encodedSize(YoutubeVideoPlayRelatedInfo value) {
      // Sum of each present field's tagged size plus the raw length of the unknown fields. A null
      // field contributes 0, matching encode, which skips it.
      return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0)
          + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(2, value.video_play_config) : 0)
          + (value.insert_new_line_config != null ? InsertNewLineConfig.ADAPTER.encodedSizeWithTag(3, value.insert_new_line_config) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, YoutubeVideoPlayRelatedInfo value) throws IOException {
      if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
      if (value.video_play_config != null) VideoPlayConfig.ADAPTER.encodeWithTag(writer, 2, value.video_play_config);
      if (value.insert_new_line_config != null) InsertNewLineConfig.ADAPTER.encodeWithTag(writer, 3, value.insert_new_line_config);
      // Re-emits the unknown bytes collected by decode after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public YoutubeVideoPlayRelatedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage once nextTag signals the end
      // with -1. A repeated tag overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
          case 2: builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader)); break;
          case 3: builder.insert_new_line_config(InsertNewLineConfig.ADAPTER.decode(reader)); break;
          // An unknown tag is decoded with the raw adapter for its peeked wire type, which
          // consumes exactly that field and keeps it for later encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public YoutubeVideoPlayRelatedInfo redact(YoutubeVideoPlayRelatedInfo value) {
      // Starts from a copy, replaces each present nested message with its redacted form, and drops
      // every unknown field before rebuilding.
      Builder builder = value.newBuilder();
      if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
      if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
      if (builder.insert_new_line_config != null) builder.insert_new_line_config = InsertNewLineConfig.ADAPTER.redact(builder.insert_new_line_config);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder whose public fields are set directly by newBuilder and redact. The chained
   * setters return this.
   */
  public static final class Builder extends Message.Builder<YoutubeVideoPlayRelatedInfo, Builder> {
    public VideoBoard video_board;

    public VideoPlayConfig video_play_config;

    public InsertNewLineConfig insert_new_line_config;

    public Builder() {
    }

    public Builder video_board(VideoBoard video_board) {
      this.video_board = video_board;
      return this;
    }

    public Builder video_play_config(VideoPlayConfig video_play_config) {
      this.video_play_config = video_play_config;
      return this;
    }

    public Builder insert_new_line_config(InsertNewLineConfig insert_new_line_config) {
      this.insert_new_line_config = insert_new_line_config;
      return this;
    }

    @Override
    public YoutubeVideoPlayRelatedInfo build() {
      // Does no validation, so any field may be null. buildUnknownFields contributes the unknown
      // data accumulated by decode or newBuilder.
      return new YoutubeVideoPlayRelatedInfo(video_board, video_play_config, insert_new_line_config, super.buildUnknownFields());
    }
  }
}
