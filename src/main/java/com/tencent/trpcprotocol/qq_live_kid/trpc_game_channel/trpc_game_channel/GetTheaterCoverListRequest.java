/*
 * Holds a request message that carries one optional theater category and converts it to and from
 * protobuf bytes through the Wire library. Callers create it directly or through the nested
 * Builder. The static ADAPTER encodes field 1 as an enum value, then appends any unknown fields.
 * To decode, it fills a Builder and calls build. Instances are immutable, and unknown fields read
 * from the wire stay with the message, so encoding it again writes them back.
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

public final class GetTheaterCoverListRequest extends Message<GetTheaterCoverListRequest, GetTheaterCoverListRequest.Builder> {
  public static final ProtoAdapter<GetTheaterCoverListRequest> ADAPTER = new ProtoAdapter_GetTheaterCoverListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the builder applies this constant. A message built without a
   * theater type keeps null here, and encode then writes nothing for tag 1.
   */
  public static final TheaterType DEFAULT_THEATER_TYPE = TheaterType.TheaterUniversal;

  /**
   * 剧场类别
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterType#ADAPTER"
  )
  public final TheaterType theater_type;

  public GetTheaterCoverListRequest(TheaterType theater_type) {
    this(theater_type, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. The unknownFields bytes are kept so that fields this class does
   * not declare survive a decode and re-encode.
   */
  public GetTheaterCoverListRequest(TheaterType theater_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.theater_type = theater_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.theater_type = theater_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTheaterCoverListRequest)) return false;
    GetTheaterCoverListRequest o = (GetTheaterCoverListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(theater_type, o.theater_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (theater_type != null ? theater_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator. The helper receives 0 and 2,
    // the span of that first separator, along with the class prefix and the closing brace.
    if (theater_type != null) builder.append(", theater_type=").append(theater_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTheaterCoverListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetTheaterCoverListRequest, Builder> {
    public TheaterType theater_type;

    public Builder() {
    }

    /**
     * 剧场类别
     */
    public Builder theater_type(TheaterType theater_type) {
      this.theater_type = theater_type;
      return this;
    }

    @Override
    public GetTheaterCoverListRequest build() {
      return new GetTheaterCoverListRequest(theater_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTheaterCoverListRequest extends ProtoAdapter<GetTheaterCoverListRequest> {
    ProtoAdapter_GetTheaterCoverListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTheaterCoverListRequest.class);
    }

    @Override
    public int encodedSize(GetTheaterCoverListRequest value) {
      return (value.theater_type != null ? TheaterType.ADAPTER.encodedSizeWithTag(1, value.theater_type) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTheaterCoverListRequest value) throws IOException {
      if (value.theater_type != null) TheaterType.ADAPTER.encodeWithTag(writer, 1, value.theater_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTheaterCoverListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, and nextTag returns -1 once
      // this message's bytes are used up. If tag 1 appears more than once, the setter overwrites
      // the earlier value, so the last one wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.theater_type(TheaterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public GetTheaterCoverListRequest redact(GetTheaterCoverListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here removes only the unknown fields; the theater type itself is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
