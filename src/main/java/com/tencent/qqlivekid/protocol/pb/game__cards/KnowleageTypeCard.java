/*
 * Holds a type string, a title and an ordered list of Card messages, and converts them to and from
 * protocol buffer bytes through the Wire library. The message keeps an immutable copy of the list,
 * while newBuilder and the Builder hold a mutable list that decode appends to card by card. encode
 * writes each card as its own tag-3 record and then the preserved unknown bytes. redact copies
 * through newBuilder, redacts every card and drops the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class KnowleageTypeCard extends Message<KnowleageTypeCard, KnowleageTypeCard.Builder> {
  public static final ProtoAdapter<KnowleageTypeCard> ADAPTER = new ProtoAdapter_KnowleageTypeCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KNOWLEDGE_TYPE = "";

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String knowledge_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Repeated message field: a built instance always holds a list here, empty when the encoded data
   * has no tag-3 records.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.game__cards.Card#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Card> cards;

  public KnowleageTypeCard(String knowledge_type, String title, List<Card> cards) {
    this(knowledge_type, title, cards, ByteString.EMPTY);
  }

  public KnowleageTypeCard(String knowledge_type, String title, List<Card> cards,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.knowledge_type = knowledge_type;
    this.title = title;
    // Copies the caller's list into an immutable one, so later changes to the Builder's list do
    // not reach this message.
    this.cards = Internal.immutableCopyOf("cards", cards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.knowledge_type = knowledge_type;
    builder.title = title;
    // Gives the builder its own mutable copy, so callers can add to builder.cards directly.
    builder.cards = Internal.copyOf("cards", cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KnowleageTypeCard)) return false;
    KnowleageTypeCard o = (KnowleageTypeCard) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(knowledge_type, o.knowledge_type)
        && Internal.equals(title, o.title)
        && cards.equals(o.cards);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (knowledge_type != null ? knowledge_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      // Folds in the list hash, which depends on element order; an empty list contributes 1 under
      // the java.util.List rule.
      result = result * 37 + cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (knowledge_type != null) builder.append(", knowledge_type=").append(knowledge_type);
    if (title != null) builder.append(", title=").append(title);
    // An empty list is left out of the text, just as null strings are.
    if (!cards.isEmpty()) builder.append(", cards=").append(cards);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KnowleageTypeCard{", '}');
  }

  public static final class Builder extends Message.Builder<KnowleageTypeCard, Builder> {
    public String knowledge_type;

    public String title;

    public List<Card> cards;

    public Builder() {
      // Starts non-null so that decode can append each tag-3 card without first creating a list.
      cards = Internal.newMutableList();
    }

    public Builder knowledge_type(String knowledge_type) {
      this.knowledge_type = knowledge_type;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder cards(List<Card> cards) {
      // Rejects null elements up front. The list itself is stored by reference, so the caller's
      // later changes show up in this builder until build copies it.
      Internal.checkElementsNotNull(cards);
      this.cards = cards;
      return this;
    }

    @Override
    public KnowleageTypeCard build() {
      return new KnowleageTypeCard(knowledge_type, title, cards, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KnowleageTypeCard extends ProtoAdapter<KnowleageTypeCard> {
    ProtoAdapter_KnowleageTypeCard() {
      super(FieldEncoding.LENGTH_DELIMITED, KnowleageTypeCard.class);
    }

    @Override
    public int encodedSize(KnowleageTypeCard value) {
      return (value.knowledge_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.knowledge_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + Card.ADAPTER.asRepeated().encodedSizeWithTag(3, value.cards)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KnowleageTypeCard value) throws IOException {
      if (value.knowledge_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.knowledge_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      Card.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KnowleageTypeCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.knowledge_type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Cards arrive one record per element and are appended in wire order, so order is kept
          // across a round trip.
          case 3: builder.cards.add(Card.ADAPTER.decode(reader)); break;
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
    public KnowleageTypeCard redact(KnowleageTypeCard value) {
      Builder builder = value.newBuilder();
      // Replaces each card in the builder's copy with its redacted form, leaving the original
      // message's list untouched.
      Internal.redactElements(builder.cards, Card.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
