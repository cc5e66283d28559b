/*
 * Immutable protobuf message that pairs an optional string xcid with a repeated list of nested
 * KnowleageTypeCard messages, with a Builder and a nested Wire ProtoAdapter. Encoding writes xcid
 * when present and then each list element as its own length-delimited tag-2 record through
 * KnowleageTypeCard.ADAPTER; decoding reads them back in order into the builder's list and keeps
 * unrecognized tags as unknown bytes. The constructor turns the list into an immutable copy and
 * newBuilder hands out a mutable copy, so edits made through a builder never change an existing
 * message.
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

public final class CoverCard extends Message<CoverCard, CoverCard.Builder> {
  public static final ProtoAdapter<CoverCard> ADAPTER = new ProtoAdapter_CoverCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XCID = "";

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  @WireField(
          tag = 2,
          adapter = "com.tencent.qqlivekid.protocol.pb.game__cards.KnowleageTypeCard#ADAPTER",
          label = WireField.Label.REPEATED
  )
  public final List<KnowleageTypeCard> knowleage_type_cards;

  public CoverCard(String xcid, List<KnowleageTypeCard> knowleage_type_cards) {
    this(xcid, knowleage_type_cards, ByteString.EMPTY);
  }

  public CoverCard(String xcid, List<KnowleageTypeCard> knowleage_type_cards, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    // Wire's helper makes an immutable copy and rejects a null list or a null element.
    this.knowleage_type_cards = Internal.immutableCopyOf("knowleage_type_cards", knowleage_type_cards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    // A mutable copy is handed to the builder, so edits made through it do not reach this message.
    builder.knowleage_type_cards = Internal.copyOf("knowleage_type_cards", knowleage_type_cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoverCard)) return false;
    CoverCard o = (CoverCard) other;
    return unknownFields().equals(o.unknownFields())
            && Internal.equals(xcid, o.xcid)
            && knowleage_type_cards.equals(o.knowleage_type_cards);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      // An empty list still adds its own hash, so it is not treated the same as a missing field.
      result = result * 37 + knowleage_type_cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    // An empty list is left out of the text entirely.
    if (!knowleage_type_cards.isEmpty()) builder.append(", knowleage_type_cards=").append(knowleage_type_cards);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverCard{", '}');
  }

  public static final class Builder extends Message.Builder<CoverCard, Builder> {
    public String xcid;

    public List<KnowleageTypeCard> knowleage_type_cards;

    public Builder() {
      // The list starts empty and mutable, so decode can append nested cards directly.
      knowleage_type_cards = Internal.newMutableList();
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder knowleage_type_cards(List<KnowleageTypeCard> knowleage_type_cards) {
      // Rejects a null list or a null element; the list is stored as given until build() copies
      // it.
      Internal.checkElementsNotNull(knowleage_type_cards);
      this.knowleage_type_cards = knowleage_type_cards;
      return this;
    }

    @Override
    public CoverCard build() {
      return new CoverCard(xcid, knowleage_type_cards, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoverCard extends ProtoAdapter<CoverCard> {
    ProtoAdapter_CoverCard() {
      super(FieldEncoding.LENGTH_DELIMITED, CoverCard.class);
    }

    @Override
    public int encodedSize(CoverCard value) {
      // Each nested card costs its tag, its length prefix and its own encoded size; for example,
      // one card whose body is 10 bytes costs 1+1+10=12.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
              + KnowleageTypeCard.ADAPTER.asRepeated().encodedSizeWithTag(2, value.knowleage_type_cards)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoverCard value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      KnowleageTypeCard.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.knowleage_type_cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoverCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record decodes one nested card in full and appends it, so the wire order is
          // kept.
          case 2: builder.knowleage_type_cards.add(KnowleageTypeCard.ADAPTER.decode(reader)); break;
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
    public CoverCard redact(CoverCard value) {
      Builder builder = value.newBuilder();
      // Each nested card in the builder's list is replaced by that adapter's redacted form before
      // this message's own unknown fields are cleared.
      Internal.redactElements(builder.knowleage_type_cards, KnowleageTypeCard.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
