/*
 * A protocol buffer request message, built on the Wire library, with two optional fields: the
 * string xcid at tag 1 and a GameType enum at tag 2. It also keeps any bytes it could not
 * interpret. Instances are immutable. Values are collected in Builder and frozen by build(), and
 * newBuilder() copies a message back into a Builder for editing. The nested adapter sizes, encodes
 * and decodes the wire form, and every instance shares it through ADAPTER. This class never reads
 * the PB_ string constants.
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

public final class XitemsWithXcidAndGameTypeRequest extends Message<XitemsWithXcidAndGameTypeRequest, XitemsWithXcidAndGameTypeRequest.Builder> {
  /**
   * This is the single codec for the type. The constructor hands it to Message, so Message's own
   * serialization goes through the nested adapter below.
   */
  public static final ProtoAdapter<XitemsWithXcidAndGameTypeRequest> ADAPTER = new ProtoAdapter_XitemsWithXcidAndGameTypeRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "GameItemListWithXcidAndGameType";

  public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.game_chan";

  public static final String PB_SERVICE_NAME = "Channel";

  /**
   * Neither the constructors nor build() apply the DEFAULT_ values. An unset field stays null, so
   * a caller who wants the default has to substitute it.
   */
  public static final String DEFAULT_XCID = "";

  public static final GameType DEFAULT_TYPE = GameType.GameTypeUniversal;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  /**
   * 游戏类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.GameType#ADAPTER"
  )
  public final GameType type;

  /**
   * Starts with empty unknown fields, which is what a message created in code rather than decoded
   * normally has.
   */
  public XitemsWithXcidAndGameTypeRequest(String xcid, GameType type) {
    this(xcid, type, ByteString.EMPTY);
  }

  public XitemsWithXcidAndGameTypeRequest(String xcid, GameType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.type = type;
    // The unknown fields are carried over so that a message rebuilt from this one still re-encodes
    // the bytes that decoding could not map to a field.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XitemsWithXcidAndGameTypeRequest)) return false;
    XitemsWithXcidAndGameTypeRequest o = (XitemsWithXcidAndGameTypeRequest) other;
    // The unknown fields are part of equality, so two requests with the same xcid and type but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means not yet computed. A hash that
    // really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (type != null) builder.append(", type=").append(type);
    // Each present field is written with a leading ", ", and replace swaps the first two
    // characters for the class name. For example, xcid "a" with a null type gives ", xcid=a" and
    // then "XitemsWithXcidAndGameTypeRequest{xcid=a}". With both fields null, the end index is
    // clamped and the result is "XitemsWithXcidAndGameTypeRequest{}".
    return builder.replace(0, 2, "XitemsWithXcidAndGameTypeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<XitemsWithXcidAndGameTypeRequest, Builder> {
    public String xcid;

    public GameType type;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    /**
     * 游戏类型
     */
    public Builder type(GameType type) {
      this.type = type;
      return this;
    }

    @Override
    public XitemsWithXcidAndGameTypeRequest build() {
      // Unset fields pass through as null, and no field is checked for presence.
      return new XitemsWithXcidAndGameTypeRequest(xcid, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XitemsWithXcidAndGameTypeRequest extends ProtoAdapter<XitemsWithXcidAndGameTypeRequest> {
    ProtoAdapter_XitemsWithXcidAndGameTypeRequest() {
      // LENGTH_DELIMITED is the wire encoding a message uses when it is embedded in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, XitemsWithXcidAndGameTypeRequest.class);
    }

    @Override
    public int encodedSize(XitemsWithXcidAndGameTypeRequest value) {
      // This must match encode byte for byte: a null field adds nothing, and the unknown fields
      // add their raw length.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.type != null ? GameType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XitemsWithXcidAndGameTypeRequest value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.type != null) GameType.ADAPTER.encodeWithTag(writer, 2, value.type);
      // The unknown fields are written after the known ones, so whatever was preserved at decode
      // time goes back on the wire.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XitemsWithXcidAndGameTypeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed back to endMessage, which closes this
      // message's bounds in the stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each decode overwrites the builder field, so the last
          // value wins.
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.type(GameType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number that GameType does not define is kept as a VARINT unknown field instead
              // of failing, and type keeps whatever value it already had.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this class does not know are read raw with their own wire encoding and kept, so
            // a newer sender's fields survive a round trip.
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
    public XitemsWithXcidAndGameTypeRequest redact(XitemsWithXcidAndGameTypeRequest value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; xcid and type are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
