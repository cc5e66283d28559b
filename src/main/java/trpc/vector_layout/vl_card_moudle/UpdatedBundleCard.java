/*
 * Holds one protobuf message, built with Wire, that pairs an optional last-resource-version string
 * with a list of VlCard entries. Values are gathered in the nested Builder and frozen by the
 * constructor, which copies the list into an immutable one. The nested adapter writes tag 1, then
 * one tag-2 record per card, then any unknown bytes. Decoding reads those records back into a
 * Builder and keeps unrecognized tags as unknown fields, so re-encoding preserves them.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class UpdatedBundleCard extends Message<UpdatedBundleCard, UpdatedBundleCard.Builder> {
  public static final ProtoAdapter<UpdatedBundleCard> ADAPTER = new ProtoAdapter_UpdatedBundleCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LAST_RESOURCE_VERSION = "";

  /**
   * Null means tag 1 was absent on the wire; a null value is then left out of encoding, the size
   * count and toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String last_resource_version;

  @WireField(
      tag = 2,
      adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VlCard> updated_bundle_cards;

  public UpdatedBundleCard(String last_resource_version, List<VlCard> updated_bundle_cards) {
    this(last_resource_version, updated_bundle_cards, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags this class does not recognize, so they can be
   * written back out unchanged.
   */
  public UpdatedBundleCard(String last_resource_version, List<VlCard> updated_bundle_cards,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.last_resource_version = last_resource_version;
    // The list is copied, so later changes to the caller's list or to a Builder's list cannot
    // alter this message.
    this.updated_bundle_cards = Internal.immutableCopyOf("updated_bundle_cards", updated_bundle_cards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.last_resource_version = last_resource_version;
    // The Builder gets a mutable copy, so edits made through it never reach this message's
    // immutable list.
    builder.updated_bundle_cards = Internal.copyOf("updated_bundle_cards", updated_bundle_cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
		return true;
	}
    if (!(other instanceof UpdatedBundleCard)) {
		return false;
	}
    UpdatedBundleCard o = (UpdatedBundleCard) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(last_resource_version, o.last_resource_version)
        && updated_bundle_cards.equals(o.updated_bundle_cards);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. Zero stands for "not yet computed", so a
    // hash that works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (last_resource_version != null ? last_resource_version.hashCode() : 0);
      result = result * 37 + updated_bundle_cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each entry starts with ", ", so for the first entry the range 0 to 2 passed below covers
    // exactly that leading separator.
    StringBuilder builder = new StringBuilder();
    if (last_resource_version != null) {
      builder.append(", last_resource_version=");
      builder.append(last_resource_version);
    }
    if (!updated_bundle_cards.isEmpty()) {
      builder.append(", updated_bundle_cards=");
      builder.append(updated_bundle_cards);
    }
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UpdatedBundleCard{", '}');
  }

  public static final class Builder extends Message.Builder<UpdatedBundleCard, Builder> {
    public String last_resource_version;

    public List<VlCard> updated_bundle_cards;

    public Builder() {
      // The list starts empty and mutable, so the decoder can append cards straight to it.
      updated_bundle_cards = Internal.newMutableList();
    }

    public Builder last_resource_version(String last_resource_version) {
      this.last_resource_version = last_resource_version;
      return this;
    }

    /**
     * The caller's list is stored as is, not copied; build() makes the immutable copy.
     */
    public Builder updated_bundle_cards(List<VlCard> updated_bundle_cards) {
      Internal.checkElementsNotNull(updated_bundle_cards);
      this.updated_bundle_cards = updated_bundle_cards;
      return this;
    }

    @Override
    public UpdatedBundleCard build() {
      return new UpdatedBundleCard(last_resource_version, updated_bundle_cards, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpdatedBundleCard extends ProtoAdapter<UpdatedBundleCard> {
    ProtoAdapter_UpdatedBundleCard() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdatedBundleCard.class);
    }

    @Override
    public int encodedSize(UpdatedBundleCard value) {
      // This total must match the bytes encode writes. An empty card list adds 0, and a null
      // version adds 0.
      return (value.last_resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.last_resource_version) : 0)
          + VlCard.ADAPTER.asRepeated().encodedSizeWithTag(2, value.updated_bundle_cards)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdatedBundleCard value) throws IOException {
      if (value.last_resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.last_resource_version);
      VlCard.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_bundle_cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdatedBundleCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.last_resource_version(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record appends one card, so cards keep the order in which they appear on
          // the wire.
          case 2: builder.updated_bundle_cards.add(VlCard.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept as an
            // unknown field.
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
    public UpdatedBundleCard redact(UpdatedBundleCard value) {
      Builder builder = value.newBuilder();
      // Each card is redacted through VlCard's own adapter, and unknown fields are dropped from
      // the copy.
      Internal.redactElements(builder.updated_bundle_cards, VlCard.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
