/*
 * Defines a Wire protobuf message carrying a data key string under tag 1 and a card action type
 * enum under tag 2, plus any unknown fields kept from decoding. The PB_ constants give a protobuf
 * package, service and method name as plain strings. Instances are made through the constructors
 * or the Builder. The private adapter sizes, writes, reads and redacts them in wire format. During
 * decode, an enum number this code does not recognise is kept as a raw unknown field instead of
 * failing the whole message.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FlopRequest extends Message<FlopRequest, FlopRequest.Builder> {
  public static final ProtoAdapter<FlopRequest> ADAPTER = new ProtoAdapter_FlopRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "card_service";

  public static final String PB_METHOD_NAME = "DoFlop";

  public static final String DEFAULT_DATA_KEY = "";

  /**
   * This is the enum's 0 value. decode does not apply it, and action_type stays null when tag 2 is
   * absent.
   */
  public static final CardActionType DEFAULT_ACTION_TYPE = CardActionType.CARD_ACTION_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.FlopRequest$CardActionType#ADAPTER"
  )
  public final CardActionType action_type;

  public FlopRequest(String data_key, CardActionType action_type) {
    this(data_key, action_type, ByteString.EMPTY);
  }

  /**
   * Null fields are allowed and mean absent. unknownFields keeps unrecognised tags, including enum
   * numbers that decode could not map to a constant.
   */
  public FlopRequest(String data_key, CardActionType action_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.data_key = data_key;
    this.action_type = action_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.data_key = data_key;
    builder.action_type = action_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlopRequest)) return false;
    FlopRequest o = (FlopRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(action_type, o.action_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, and 0 means not yet computed. It is u*37*37 +
    // d*37 + a from the hashes of the unknown fields, data_key and action_type, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (data_key != null) builder.append(", data_key=").append(data_key);
    // Present fields get a leading ", ", and the range 0 to 2 handed over covers that separator on
    // the first one.
    if (action_type != null) builder.append(", action_type=").append(action_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopRequest{", '}');
  }

  public static final class Builder extends Message.Builder<FlopRequest, Builder> {
    public String data_key;

    public CardActionType action_type;

    public Builder() {
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    public Builder action_type(CardActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    @Override
    public FlopRequest build() {
      return new FlopRequest(data_key, action_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FlopRequest extends ProtoAdapter<FlopRequest> {
    ProtoAdapter_FlopRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, FlopRequest.class);
    }

    @Override
    public int encodedSize(FlopRequest value) {
      int size = 0;
      // A string costs a tag byte, a varint length and its UTF-8 bytes. For example, data_key "ab"
      // costs 1 + 1 + 2 = 4 bytes.
      size += value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0;
      // Any non-null enum is written, even CARD_ACTION_TYPE_UNSPECIFIED. CARD_ACTION_TYPE_FLOP
      // costs one tag byte and one varint byte, 2 in all.
      size += value.action_type != null ? CardActionType.ADAPTER.encodedSizeWithTag(2, value.action_type) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, FlopRequest value) throws IOException {
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
      if (value.action_type != null) CardActionType.ADAPTER.encodeWithTag(writer, 2, value.action_type);
      // Unknown fields are appended last as raw bytes. This includes an unrecognised action number
      // stored under tag 2 by decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlopRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // An enum number other than 0, 1 or 2 makes the enum adapter throw. The raw number,
            // for example 5, is then stored as a varint unknown field under tag 2. action_type
            // stays null, but re-encoding still writes 5 back out.
            try {
              builder.action_type(CardActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read by its wire type and kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token, after the loop has read every
      // field.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FlopRequest redact(FlopRequest value) {
      // With no field marked for redaction, only the unknown fields are removed, which also drops
      // any unrecognised action number kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Each constant carries its protobuf number. getValue supplies that number for encoding, and
   * fromValue maps a number back to a constant.
   */
  public enum CardActionType implements WireEnum {
    CARD_ACTION_TYPE_UNSPECIFIED(0),

    CARD_ACTION_TYPE_FLOP(1),

    CARD_ACTION_TYPE_UNFLOP(2);

    /**
     * Reflective adapter for this enum. Numbers it cannot map raise EnumConstantNotFoundException,
     * which the request's decode catches.
     */
    public static final ProtoAdapter<CardActionType> ADAPTER = ProtoAdapter.newEnumAdapter(CardActionType.class);

    private final int value;

    CardActionType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, so fromValue(3) is null. Callers must
     * handle null rather than expect a default constant.
     */
    public static CardActionType fromValue(int value) {
      switch (value) {
        case 0: return CARD_ACTION_TYPE_UNSPECIFIED;
        case 1: return CARD_ACTION_TYPE_FLOP;
        case 2: return CARD_ACTION_TYPE_UNFLOP;
        default: return null;
      }
    }
  }
}
