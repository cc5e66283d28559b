/*
 * Holds a paged cover request filtered by a TheaterType, and converts it to and from protobuf
 * bytes using the Wire runtime. The immutable message keeps three optional fields. Builder sets
 * them one at a time, and the nested adapter writes each non-null field under its tag. Decoding
 * reads tags back into a Builder, and build() then produces a new message. Bytes under tags the
 * adapter does not know are kept in unknownFields, so re-encoding a decoded request writes them
 * again. The PB_ constants are not read anywhere in this class.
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

public final class CoversWithTheaterTypeRequest extends Message<CoversWithTheaterTypeRequest, CoversWithTheaterTypeRequest.Builder> {
  public static final ProtoAdapter<CoversWithTheaterTypeRequest> ADAPTER = new ProtoAdapter_CoversWithTheaterTypeRequest();
  private static final long serialVersionUID = 0L;
  public static final String PB_SERVICE_NAME = "Channel";
  public static final String PB_METHOD_NAME = "CoverListWithTheaterType";
  public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.game_chan";
  /**
   * Neither the constructors nor decode apply the DEFAULT_ constants, so a field missing from the
   * bytes stays null instead of taking these values.
   */
  public static final TheaterType DEFAULT_XITEM_TYPE = TheaterType.TheaterUniversal;
  public static final Integer DEFAULT_PAGE = 0;
  public static final Integer DEFAULT_SIZE = 0;
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.TheaterType#ADAPTER"
  )
  public final TheaterType xitem_type;
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page;
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer size;
  public CoversWithTheaterTypeRequest(TheaterType xitem_type, Integer page, Integer size) {
    this(xitem_type, page, size, ByteString.EMPTY);
  }
  /**
   * Any field may be null, meaning it is absent on the wire; unknownFields holds the raw bytes of
   * unrecognised tags.
   */
  public CoversWithTheaterTypeRequest(TheaterType xitem_type, Integer page, Integer size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xitem_type = xitem_type;
    this.page = page;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xitem_type = xitem_type;
    builder.page = page;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoversWithTheaterTypeRequest)) return false;
    CoversWithTheaterTypeRequest o = (CoversWithTheaterTypeRequest) other;
    // Unknown bytes are part of the comparison, so two requests with equal fields but different
    // unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(xitem_type, o.xitem_type)
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xitem_type != null ? xitem_type.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xitem_type != null) builder.append(", xitem_type=").append(xitem_type);
    if (page != null) builder.append(", page=").append(page);
    if (size != null) builder.append(", size=").append(size);
    // Every part starts with ", ", so the first two characters are replaced by the class name:
    // with only page=2 this gives "CoversWithTheaterTypeRequest{page=2}", and with no fields the
    // empty buffer becomes "CoversWithTheaterTypeRequest{}".
    return builder.replace(0, 2, "CoversWithTheaterTypeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CoversWithTheaterTypeRequest, Builder> {
    public TheaterType xitem_type;

    public Integer page;

    public Integer size;

    public Builder() {
    }

    public Builder xitem_type(TheaterType xitem_type) {
      this.xitem_type = xitem_type;
      return this;
    }

    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

    public Builder size(Integer size) {
      this.size = size;
      return this;
    }

    @Override
    public CoversWithTheaterTypeRequest build() {
      return new CoversWithTheaterTypeRequest(xitem_type, page, size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoversWithTheaterTypeRequest extends ProtoAdapter<CoversWithTheaterTypeRequest> {
    ProtoAdapter_CoversWithTheaterTypeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CoversWithTheaterTypeRequest.class);
    }

    @Override
    public int encodedSize(CoversWithTheaterTypeRequest value) {
      // Adds tag bytes plus value bytes for each present field: page=5 costs one tag byte and one
      // varint byte, while a negative INT32 such as -1 is sign-extended to a ten-byte varint, 11
      // bytes with its tag.
      return (value.xitem_type != null ? TheaterType.ADAPTER.encodedSizeWithTag(1, value.xitem_type) : 0)
          + (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoversWithTheaterTypeRequest value) throws IOException {
      if (value.xitem_type != null) TheaterType.ADAPTER.encodeWithTag(writer, 1, value.xitem_type);
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoversWithTheaterTypeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Only case 1 can throw the enum exception: when tag 1 carries a number TheaterType does
        // not list, xitem_type keeps its previous value (null if none), and a repeated scalar tag
        // simply overwrites, so the last one wins.
        try {
          switch (tag) {
            case 1: builder.xitem_type(TheaterType.ADAPTER.decode(reader)); break;
            case 2: builder.page(ProtoAdapter.INT32.decode(reader)); break;
            case 3: builder.size(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // Unrecognised enum values are kept as unknown varint fields
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CoversWithTheaterTypeRequest redact(CoversWithTheaterTypeRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
