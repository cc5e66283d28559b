/*
 * Holds an immutable protobuf message that pairs a nested Poster (tag 1) with a comment string
 * (tag 2) and converts it through Wire. The nested adapter reads each field into a Builder and
 * builds the result. Size calculation, encoding and redaction hand the poster to Poster.ADAPTER
 * and the comment to the string adapter. Unknown tags are kept in the message so they survive a
 * decode–encode round trip.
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

public final class VideoCard extends Message<VideoCard, VideoCard.Builder> {
  public static final ProtoAdapter<VideoCard> ADAPTER = new ProtoAdapter_VideoCard();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves an absent comment null; nothing in this class replaces null with this constant.
   */
  public static final String DEFAULT_COMMENT = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster poster;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment;

  public VideoCard(Poster poster, String comment) {
    this(poster, comment, ByteString.EMPTY);
  }

  /**
   * Primary constructor; decode and Builder.build pass the retained unknown bytes here.
   */
  public VideoCard(Poster poster, String comment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster = poster;
    this.comment = comment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster = poster;
    builder.comment = comment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCard)) return false;
    VideoCard o = (VideoCard) other;
    // Equality and the hash below rely on Poster's own equals and hashCode for the nested message.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster, o.poster)
        && Internal.equals(comment, o.comment);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster != null) builder.append(", poster=").append(poster);
    if (comment != null) builder.append(", comment=").append(comment);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoCard{", '}');
  }

  public static final class Builder extends Message.Builder<VideoCard, Builder> {
    public Poster poster;

    public String comment;

    public Builder() {
    }

    public Builder poster(Poster poster) {
      this.poster = poster;
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    @Override
    public VideoCard build() {
      // Either field may be null; a null poster or comment is omitted when encoding.
      return new VideoCard(poster, comment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoCard extends ProtoAdapter<VideoCard> {
    ProtoAdapter_VideoCard() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCard.class);
    }

    @Override
    public int encodedSize(VideoCard value) {
      // Poster's size comes from its own adapter and includes the length prefix of the embedded
      // message. A comment "hi" adds 1 tag byte + 1 length byte + 2 bytes = 4.
      return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
          + (value.comment != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.comment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCard value) throws IOException {
      if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
      if (value.comment != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.comment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier poster in the builder instead of merging the
          // two.
          case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
          case 2: builder.comment(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read raw by wire type and stored as unknown fields.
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
    public VideoCard redact(VideoCard value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the poster through Poster.ADAPTER, then drops this message's
      // unknown fields; the comment is kept unchanged.
      if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
