/*
 * Holds one protobuf message, built with Wire, that describes a card: a CardType value under tag 1
 * and six optional strings under tags 2 to 7. It follows the same Builder-plus-adapter pattern as
 * the message that lists these cards. A null field means the tag was absent, so null fields are
 * never encoded, counted or printed. Decoding keeps unrecognized tags as unknown fields, and it
 * also keeps enum numbers that CardType does not define, so a round trip through this class loses
 * neither.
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

import okio.ByteString;

public final class VlCard extends Message<VlCard, VlCard.Builder> {
  public static final ProtoAdapter<VlCard> ADAPTER = new ProtoAdapter_VlCard();

  private static final long serialVersionUID = 0L;

  /**
   * decode never fills in these DEFAULT constants: a field whose tag is missing stays null in the
   * built message.
   */
  public static final CardType DEFAULT_CARD_TYPE = CardType.SINGLE_CARD;

  public static final String DEFAULT_BUNDLE_ID = "";

  public static final String DEFAULT_SDK_SRCKEY = "";

  public static final String DEFAULT_SIGN_MD5 = "";

  public static final String DEFAULT_RESOURCE_VERSION = "";

  public static final String DEFAULT_EXTEN_INFO = "";

  public static final String DEFAULT_CARD_NAME = "";

  /**
   * 卡片类型，表示当前卡片的类型
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.vl_card_moudle.CardType#ADAPTER"
  )
  public final CardType card_type;

  /**
   * Like the other string fields, this one is written only when it is non-null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bundle_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_srckey;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign_md5;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exten_Info;

  /**
   * 卡片的卡片名称信息
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String card_name;

  public VlCard(CardType card_type, String bundle_id, String sdk_srckey, String sign_md5,
      String resource_version, String exten_Info, String card_name) {
    this(card_type, bundle_id, sdk_srckey, sign_md5, resource_version, exten_Info, card_name, ByteString.EMPTY);
  }

  /**
   * The constructor does no validation: any of the seven fields may be null, and each reference is
   * stored as given.
   */
  public VlCard(CardType card_type, String bundle_id, String sdk_srckey, String sign_md5,
      String resource_version, String exten_Info, String card_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_type = card_type;
    this.bundle_id = bundle_id;
    this.sdk_srckey = sdk_srckey;
    this.sign_md5 = sign_md5;
    this.resource_version = resource_version;
    this.exten_Info = exten_Info;
    this.card_name = card_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_type = card_type;
    builder.bundle_id = bundle_id;
    builder.sdk_srckey = sdk_srckey;
    builder.sign_md5 = sign_md5;
    builder.resource_version = resource_version;
    builder.exten_Info = exten_Info;
    builder.card_name = card_name;
    // Unknown fields are carried into the Builder too, so build() on an unchanged Builder gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
		return true;
	}
    if (!(other instanceof VlCard)) {
		return false;
	}
    VlCard o = (VlCard) other;
    // Internal.equals treats two nulls as equal, and unknown fields are compared as well, so
    // unrecognized bytes affect equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_type, o.card_type)
        && Internal.equals(bundle_id, o.bundle_id)
        && Internal.equals(sdk_srckey, o.sdk_srckey)
        && Internal.equals(sign_md5, o.sign_md5)
        && Internal.equals(resource_version, o.resource_version)
        && Internal.equals(exten_Info, o.exten_Info)
        && Internal.equals(card_name, o.card_name);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached. For example, with unknown-field hash h and all seven
    // fields null, each step multiplies by 37 and adds 0, giving h times 37 to the seventh power,
    // wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
      result = result * 37 + (bundle_id != null ? bundle_id.hashCode() : 0);
      result = result * 37 + (sdk_srckey != null ? sdk_srckey.hashCode() : 0);
      result = result * 37 + (sign_md5 != null ? sign_md5.hashCode() : 0);
      result = result * 37 + (resource_version != null ? resource_version.hashCode() : 0);
      result = result * 37 + (exten_Info != null ? exten_Info.hashCode() : 0);
      result = result * 37 + (card_name != null ? card_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are printed, each prefixed with ", ". The helper call below is given
    // the range 0 to 2, which is the length of the first entry's separator.
    StringBuilder builder = new StringBuilder();
    if (card_type != null) {
      builder.append(", card_type=");
      builder.append(card_type);
    }
    if (bundle_id != null) {
      builder.append(", bundle_id=");
      builder.append(bundle_id);
    }
    if (sdk_srckey != null) {
      builder.append(", sdk_srckey=");
      builder.append(sdk_srckey);
    }
    if (sign_md5 != null) {
      builder.append(", sign_md5=");
      builder.append(sign_md5);
    }
    if (resource_version != null) {
      builder.append(", resource_version=");
      builder.append(resource_version);
    }
    if (exten_Info != null) {
      builder.append(", exten_Info=");
      builder.append(exten_Info);
    }
    if (card_name != null) {
      builder.append(", card_name=");
      builder.append(card_name);
    }
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VlCard{", '}');
  }

  public static final class Builder extends Message.Builder<VlCard, Builder> {
    public CardType card_type;

    public String bundle_id;

    public String sdk_srckey;

    public String sign_md5;

    public String resource_version;

    public String exten_Info;

    public String card_name;

    /**
     * Every field starts null, so an empty Builder builds a message that encodes to zero bytes.
     */
    public Builder() {
    }

    /**
     * 卡片类型，表示当前卡片的类型
     */
    public Builder card_type(CardType card_type) {
      this.card_type = card_type;
      return this;
    }

    public Builder bundle_id(String bundle_id) {
      this.bundle_id = bundle_id;
      return this;
    }

    public Builder sdk_srckey(String sdk_srckey) {
      this.sdk_srckey = sdk_srckey;
      return this;
    }

    public Builder sign_md5(String sign_md5) {
      this.sign_md5 = sign_md5;
      return this;
    }

    public Builder resource_version(String resource_version) {
      this.resource_version = resource_version;
      return this;
    }

    public Builder exten_Info(String exten_Info) {
      this.exten_Info = exten_Info;
      return this;
    }

    /**
     * 卡片的卡片名称信息
     */
    public Builder card_name(String card_name) {
      this.card_name = card_name;
      return this;
    }

    @Override
    public VlCard build() {
      // Unknown fields collected through addUnknownField during decoding are attached here.
      return new VlCard(card_type, bundle_id, sdk_srckey, sign_md5, resource_version, exten_Info, card_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VlCard extends ProtoAdapter<VlCard> {
    ProtoAdapter_VlCard() {
      // LENGTH_DELIMITED means a VlCard nested in another message is written as a length-prefixed
      // byte block.
      super(FieldEncoding.LENGTH_DELIMITED, VlCard.class);
    }

    @Override
    public int encodedSize(VlCard value) {
      // The terms here must mirror encode exactly; if the size and the bytes written disagree, the
      // enclosing length prefix would be wrong.
      return (value.card_type != null ? CardType.ADAPTER.encodedSizeWithTag(1, value.card_type) : 0)
          + (value.bundle_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bundle_id) : 0)
          + (value.sdk_srckey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdk_srckey) : 0)
          + (value.sign_md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign_md5) : 0)
          + (value.resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.resource_version) : 0)
          + (value.exten_Info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.exten_Info) : 0)
          + (value.card_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.card_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VlCard value) throws IOException {
      // Known fields are written in ascending tag order, and unknown bytes always come last.
      if (value.card_type != null) CardType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
      if (value.bundle_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bundle_id);
      if (value.sdk_srckey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdk_srckey);
      if (value.sign_md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign_md5);
      if (value.resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.resource_version);
      if (value.exten_Info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.exten_Info);
      if (value.card_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.card_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VlCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag that appears more than once overwrites the earlier value, so the last occurrence
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If the number on the wire has no CardType constant, the adapter throws instead of
              // returning a value.
              builder.card_type(CardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unmatched number is kept as a varint unknown field under tag 1 rather than
              // dropped. For example, an undefined value 99 leaves card_type null and is written
              // back after the known fields on re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.bundle_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sdk_srckey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sign_md5(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.resource_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.exten_Info(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.card_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so fields
            // outside tags 1 to 7 survive a round trip.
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
    public VlCard redact(VlCard value) {
      // Redaction here only drops unknown fields; all seven known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
