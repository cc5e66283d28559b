/*
 * Holds one cover entry made of xcid, title, an INT32 pay_status and cover_image_url, and converts
 * it to and from protobuf bytes with Wire. The immutable message is built either through its
 * constructors or through Builder. The nested adapter writes each non-null field under tags 1 to 4
 * and then appends any unknown bytes. Decoding walks the tags into a Builder, keeps unrecognised
 * tags as unknown fields so they survive a decode and re-encode round trip, and finishes with
 * build(). GameCoverList uses ADAPTER to encode, decode and redact each element of its list.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GameCover extends Message<GameCover, GameCover.Builder> {
  public static final ProtoAdapter<GameCover> ADAPTER = new ProtoAdapter_GameCover();
  private static final long serialVersionUID = 0L;
  public static final String DEFAULT_XCID = "";
  public static final String DEFAULT_TITLE = "";
  /**
   * The constructors and decode never apply these defaults, so a field absent from the bytes is
   * null, not "" or 0.
   */
  public static final Integer DEFAULT_PAY_STATUS = 0;
  public static final String DEFAULT_COVER_IMAGE_URL = "";
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pay_status;
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_image_url;
  public GameCover(String xcid, String title, Integer pay_status, String cover_image_url) {
    this(xcid, title, pay_status, cover_image_url, ByteString.EMPTY);
  }
  /**
   * All four fields may be null, meaning they are absent on the wire; unknownFields is the raw
   * bytes of unrecognised tags read during decoding, or empty.
   */
  public GameCover(String xcid, String title, Integer pay_status, String cover_image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.title = title;
    this.pay_status = pay_status;
    this.cover_image_url = cover_image_url;
  }

  @Override
  public Builder newBuilder() {
    // The new Builder starts with this message's field values and unknown bytes, so calling
    // build() on it unchanged gives a message equal to this one.
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.title = title;
    builder.pay_status = pay_status;
    builder.cover_image_url = cover_image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCover)) return false;
    GameCover o = (GameCover) other;
    // Unknown bytes are compared too, so covers with identical fields but different unrecognised
    // tags are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(title, o.title)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(cover_image_url, o.cover_image_url);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field with 0 meaning not computed, so a hash
    // that works out to 0 is recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (cover_image_url != null ? cover_image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (title != null) builder.append(", title=").append(title);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (cover_image_url != null) builder.append(", cover_image_url=").append(cover_image_url);
    // Each appended part begins with ", ", which replace(0, 2, ...) swaps for the class name, so a
    // cover with only title=abc prints "GameCover{title=abc}".
    return builder.replace(0, 2, "GameCover{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameCover, Builder> {
    public String xcid;

    public String title;

    public Integer pay_status;

    public String cover_image_url;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder pay_status(Integer pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    public Builder cover_image_url(String cover_image_url) {
      this.cover_image_url = cover_image_url;
      return this;
    }

    @Override
    public GameCover build() {
      return new GameCover(xcid, title, pay_status, cover_image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameCover extends ProtoAdapter<GameCover> {
    ProtoAdapter_GameCover() {
      super(FieldEncoding.LENGTH_DELIMITED, GameCover.class);
    }

    @Override
    public int encodedSize(GameCover value) {
      // A string costs a tag byte, a length varint and its UTF-8 bytes, so title "abc" takes 1 + 1
      // + 3 = 5 bytes; an empty string is still counted as 2 bytes because only null is skipped.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pay_status) : 0)
          + (value.cover_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover_image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameCover value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pay_status);
      if (value.cover_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover_image_url);
      // Unrecognised fields kept from decoding are written unchanged after the four known ones,
      // and encodedSize counts them through unknownFields().size().
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameCover decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 when this message's bytes are used up, and endMessage must then receive
      // the same token from beginMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag that repeats overwrites the earlier value in the Builder, so the last occurrence
        // on the wire wins.
        switch (tag) {
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pay_status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.cover_image_url(ProtoAdapter.STRING.decode(reader)); break;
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
    public GameCover redact(GameCover value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
