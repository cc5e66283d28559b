/*
 * Holds one immutable protobuf message of eight optional fields, tags 1 to 8, with a mutable
 * Builder and a nested ProtoAdapter that converts it to and from bytes. Decoding reads tags into a
 * Builder and then calls build. Encoding writes each non-null field in tag order, then any
 * preserved unknown bytes, and encodedSize must count exactly what encode writes. A field left
 * null is simply absent on the wire, and newBuilder followed by build round-trips a message,
 * unknown fields included.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class Card extends Message<Card, Card.Builder> {
  public static final ProtoAdapter<Card> ADAPTER = new ProtoAdapter_Card();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the Builder fill in these constants: a field that is never set
   * stays null and is omitted when encoding.
   */
  public static final String DEFAULT_CARD_ID = "";

  public static final CardType DEFAULT_CARD_TYPE = CardType.CardTypeUniversal;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_DESC = "";

  public static final String DEFAULT_AUDIO = "";

  public static final String DEFAULT_IMAGE = "";

  public static final String DEFAULT_COVER_IMG = "";

  /**
   * The tag numbers in these annotations must agree with the numbers 1 to 8 hard-coded in
   * ProtoAdapter_Card's decode switch, encode and encodedSize.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String card_id;

  @WireField(
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.CardType#ADAPTER",
      tag = 2
  )
  public final CardType card_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String sub_title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String desc;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String audio;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String image;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String cover_img;

  public Card(String card_id, CardType card_type, String title, String sub_title, String desc,
      String audio, String image, String cover_img) {
    // Passes ByteString.EMPTY, so a Card built this way carries no unknown fields and re-encodes
    // to its known fields alone.
    this(card_id, card_type, title, sub_title, desc, audio, image, cover_img, ByteString.EMPTY);
  }

  public Card(String card_id, CardType card_type, String title, String sub_title, String desc,
      String audio, String image, String cover_img, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_id = card_id;
    this.card_type = card_type;
    this.title = title;
    this.sub_title = sub_title;
    this.desc = desc;
    this.audio = audio;
    this.image = image;
    this.cover_img = cover_img;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_id = card_id;
    builder.card_type = card_type;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.desc = desc;
    builder.audio = audio;
    builder.image = image;
    builder.cover_img = cover_img;
    // Copying the unknown fields as well makes newBuilder().build() equal to this card instead of
    // dropping data that was not recognised.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Card)) return false;
    Card o = (Card) other;
    // Unknown fields take part in equality, so two cards with identical known fields but different
    // preserved unknown bytes compare unequal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(card_id, o.card_id)
        && Internal.equals(card_type, o.card_type)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(desc, o.desc)
        && Internal.equals(audio, o.audio)
        && Internal.equals(image, o.image)
        && Internal.equals(cover_img, o.cover_img);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a card
    // whose real hash is 0 is recomputed on every call but still gets the same answer. Each step
    // folds in one field as result * 37 + fieldHash, with null contributing 0, in the same field
    // order that equals compares.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_id != null ? card_id.hashCode() : 0);
      result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (audio != null ? audio.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (cover_img != null ? cover_img.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", ", so the first entry's separator sits at
    // offsets 0 to 2. That is the range handed to LogStringUtil together with the "Card{" prefix
    // and the closing '}'. Null fields are left out entirely.
    if (card_id != null) builder.append(", card_id=").append(card_id);
    if (card_type != null) builder.append(", card_type=").append(card_type);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (desc != null) builder.append(", desc=").append(desc);
    if (audio != null) builder.append(", audio=").append(audio);
    if (image != null) builder.append(", image=").append(image);
    if (cover_img != null) builder.append(", cover_img=").append(cover_img);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Card{", '}');
  }

  /**
   * The fields are public and every setter returns this, so calls chain. No field is required, so
   * build succeeds whatever is left null.
   */
  public static final class Builder extends Message.Builder<Card, Builder> {
    public String card_id;

    public CardType card_type;

    public String title;

    public String sub_title;

    public String desc;

    public String audio;

    public String image;

    public String cover_img;

    public Builder() {
    }

    public Builder card_id(String card_id) {
      this.card_id = card_id;
      return this;
    }

    public Builder card_type(CardType card_type) {
      this.card_type = card_type;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder audio(String audio) {
      this.audio = audio;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder cover_img(String cover_img) {
      this.cover_img = cover_img;
      return this;
    }

    @Override
    public Card build() {
      // buildUnknownFields collects whatever addUnknownField recorded during decoding or
      // newBuilder copied in.
      return new Card(card_id, card_type, title, sub_title, desc, audio, image, cover_img, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Card extends ProtoAdapter<Card> {
    ProtoAdapter_Card() {
      super(FieldEncoding.LENGTH_DELIMITED, Card.class);
    }

    @Override
    public Card decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader resumes after
      // this message's bytes; nextTag returns -1 once those bytes are consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.card_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.card_type(CardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A card_type number with no CardType constant, for example 9, is kept as an unknown
              // varint under tag 2 instead of failing the whole decode, and encode later writes it
              // back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.audio(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.cover_img(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored as
            // unknown, so fields this class does not declare pass through unchanged.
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
    public void encode(ProtoWriter writer, Card value) throws IOException {
      // Fields are emitted in tag order and unknown bytes come last, so an unknown field that
      // arrived between known ones moves to the end after a decode and encode round trip.
      if (value.card_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_id);
      if (value.card_type != null) CardType.ADAPTER.encodeWithTag(writer, 2, value.card_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc);
      if (value.audio != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.audio);
      if (value.image != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.image);
      if (value.cover_img != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_img);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Card value) {
      // This must equal the byte count encode produces. For example, a card_id of "ab" costs 1 tag
      // byte, 1 length byte and 2 data bytes, 4 in all.
      return (value.card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_id) : 0)
          + (value.card_type != null ? CardType.ADAPTER.encodedSizeWithTag(2, value.card_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.desc) : 0)
          + (value.audio != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.audio) : 0)
          + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.image) : 0)
          + (value.cover_img != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_img) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Card redact(Card value) {
      // Only the unknown fields are removed; none of the eight fields is marked redacted, so their
      // values pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
