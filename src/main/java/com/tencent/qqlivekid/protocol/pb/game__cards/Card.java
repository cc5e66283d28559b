/*
 * Immutable protobuf message of five optional scalar fields, an int32 card_id and four strings,
 * with a Builder for construction and a nested Wire ProtoAdapter for the binary form. Every field
 * may be null, and null means absent: encodedSize, encode, toString and hashCode all skip a null
 * field or count it as zero, and decoding leaves the field of any missing tag null. Decoding sends
 * each tag to the matching builder setter and keeps unrecognized tags as unknown bytes, and
 * build() ends in the full constructor. newBuilder copies the fields and unknown bytes back into a
 * builder so a changed copy can be made.
 */
package com.tencent.qqlivekid.protocol.pb.game__cards;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.io.Serializable;

import okio.ByteString;

public final class Card extends Message<Card, Card.Builder> implements Serializable {
  public static final ProtoAdapter<Card> ADAPTER = new ProtoAdapter_Card();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are never applied by this class; callers reading a decoded Card see
   * null for absent fields, not these values.
   */
  public static final Integer DEFAULT_CARD_ID = 0;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER_SQR_IMG = "";

  public static final String DEFAULT_CARD_SQR_IMG_URL = "";

  public static final String DEFAULT_AUDIO_URL = "";

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer card_id;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_sqr_img;

  @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String card_sqr_img_url;

  @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_url;

  public Card(Integer card_id, String title, String cover_sqr_img, String card_sqr_img_url, String audio_url) {
    // The short constructor starts with no unknown fields.
    this(card_id, title, cover_sqr_img, card_sqr_img_url, audio_url, ByteString.EMPTY);
  }

  public Card(Integer card_id, String title, String cover_sqr_img, String card_sqr_img_url, String audio_url, ByteString unknownFields) {
    // The shared static adapter is handed to the superclass, so every Card is encoded through
    // ProtoAdapter_Card.
    super(ADAPTER, unknownFields);
    this.card_id = card_id;
    this.title = title;
    this.cover_sqr_img = cover_sqr_img;
    this.card_sqr_img_url = card_sqr_img_url;
    this.audio_url = audio_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_id = card_id;
    builder.title = title;
    builder.cover_sqr_img = cover_sqr_img;
    builder.card_sqr_img_url = card_sqr_img_url;
    builder.audio_url = audio_url;
    // The unknown bytes are carried forward so that a copy built from this builder encodes them
    // too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Card)) return false;
    Card o = (Card) other;
    // Fields are compared one by one, treating two nulls as equal; unknown bytes count too, so a
    // decoded Card that carried extra fields differs from one built with the same five values.
    return unknownFields().equals(o.unknownFields())
            && Internal.equals(card_id, o.card_id)
            && Internal.equals(title, o.title)
            && Internal.equals(cover_sqr_img, o.cover_sqr_img)
            && Internal.equals(card_sqr_img_url, o.card_sqr_img_url)
            && Internal.equals(audio_url, o.audio_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and stored in the inherited cache; for example, with only card_id
    // 7 set and unknown-bytes hash h, the result is h*37+7, then multiplied by 37 four more times
    // with 0 added for each null string.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_id != null ? card_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cover_sqr_img != null ? cover_sqr_img.hashCode() : 0);
      result = result * 37 + (card_sqr_img_url != null ? card_sqr_img_url.hashCode() : 0);
      result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear in the text; with every field null, the builder passed to the
    // helper is empty.
    if (card_id != null) builder.append(", card_id=").append(card_id);
    if (title != null) builder.append(", title=").append(title);
    if (cover_sqr_img != null) builder.append(", cover_sqr_img=").append(cover_sqr_img);
    if (card_sqr_img_url != null) builder.append(", card_sqr_img_url=").append(card_sqr_img_url);
    if (audio_url != null) builder.append(", audio_url=").append(audio_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Card{", '}');
  }

  public static final class Builder extends Message.Builder<Card, Builder> {
    public Integer card_id;

    public String title;

    public String cover_sqr_img;

    public String card_sqr_img_url;

    public String audio_url;

    /**
     * Every field starts null, so a Card built without setters encodes to no bytes at all.
     */
    public Builder() {
    }

    public Builder card_id(Integer card_id) {
      this.card_id = card_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder cover_sqr_img(String cover_sqr_img) {
      this.cover_sqr_img = cover_sqr_img;
      return this;
    }

    public Builder card_sqr_img_url(String card_sqr_img_url) {
      this.card_sqr_img_url = card_sqr_img_url;
      return this;
    }

    public Builder audio_url(String audio_url) {
      this.audio_url = audio_url;
      return this;
    }

    @Override
    public Card build() {
      return new Card(card_id, title, cover_sqr_img, card_sqr_img_url, audio_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Card extends ProtoAdapter<Card> {
    ProtoAdapter_Card() {
      super(FieldEncoding.LENGTH_DELIMITED, Card.class);
    }

    @Override
    public int encodedSize(Card value) {
      // Example: with only card_id 5 and title "ab" set, tag 1 costs 1+1 and tag 2 costs 1+1+2,
      // for 6 bytes plus any unknown bytes; strings count their UTF-8 length, so a multibyte
      // character adds more than one byte.
      return (value.card_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.card_id) : 0)
              + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
              + (value.cover_sqr_img != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover_sqr_img) : 0)
              + (value.card_sqr_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.card_sqr_img_url) : 0)
              + (value.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.audio_url) : 0)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Card value) throws IOException {
      // Fields are written in tag order 1 to 5 and then the unknown bytes; a null field writes
      // nothing, which keeps this in step with encodedSize.
      if (value.card_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.card_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.cover_sqr_img != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover_sqr_img);
      if (value.card_sqr_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.card_sqr_img_url);
      if (value.audio_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.audio_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Card decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message's bounds, which
      // beginMessage set and endMessage closes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last value read for a field wins.
          case 1: builder.card_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cover_sqr_img(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.card_sqr_img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so
            // re-encoding writes it back unchanged.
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
    public Card redact(Card value) {
      // Redaction drops only the unknown fields; all five known fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
