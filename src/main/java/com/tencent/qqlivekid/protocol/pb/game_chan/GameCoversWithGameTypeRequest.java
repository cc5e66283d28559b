/*
 * Holds an immutable protobuf request whose single field is an optional GameType enum under tag 1,
 * plus any fields it did not recognise. Builder and ADAPTER work as in the other messages, with
 * one difference: decode turns an enum number that GameType does not know into an unknown field
 * instead of failing. The string constants hold a package, a service and a method name for callers
 * to use with this request.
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

public final class GameCoversWithGameTypeRequest extends Message<GameCoversWithGameTypeRequest, GameCoversWithGameTypeRequest.Builder> {
  public static final ProtoAdapter<GameCoversWithGameTypeRequest> ADAPTER = new ProtoAdapter_GameCoversWithGameTypeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These are plain constants, and nothing in this class reads them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.video_pay_mobile.game_chan";

  public static final String PB_SERVICE_NAME = "Channel";

  public static final String PB_METHOD_NAME = "GameCoverListWithGameType";

  /**
   * The Builder does not apply this default. A game_type that is never set stays null and is left
   * out of the encoding.
   */
  public static final GameType DEFAULT_GAME_TYPE = GameType.GameTypeUniversal;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.GameType#ADAPTER"
  )
  public final GameType game_type;

  public GameCoversWithGameTypeRequest(GameType game_type) {
    this(game_type, ByteString.EMPTY);
  }

  public GameCoversWithGameTypeRequest(GameType game_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game_type = game_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_type = game_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCoversWithGameTypeRequest)) return false;
    GameCoversWithGameTypeRequest o = (GameCoversWithGameTypeRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_type, o.game_type);
  }

  @Override
  public int hashCode() {
    // Cached with 0 as the "not yet computed" mark, as in the reply messages.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game_type != null ? game_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game_type != null) builder.append(", game_type=").append(game_type);
    // For example, game_type Quiz prints GameCoversWithGameTypeRequest{game_type=Quiz}.
    return builder.replace(0, 2, "GameCoversWithGameTypeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameCoversWithGameTypeRequest, Builder> {
    public GameType game_type;

    public Builder() {
    }

    public Builder game_type(GameType game_type) {
      this.game_type = game_type;
      return this;
    }

    @Override
    public GameCoversWithGameTypeRequest build() {
      return new GameCoversWithGameTypeRequest(game_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameCoversWithGameTypeRequest extends ProtoAdapter<GameCoversWithGameTypeRequest> {
    ProtoAdapter_GameCoversWithGameTypeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GameCoversWithGameTypeRequest.class);
    }

    @Override
    public int encodedSize(GameCoversWithGameTypeRequest value) {
      return (value.game_type != null ? GameType.ADAPTER.encodedSizeWithTag(1, value.game_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameCoversWithGameTypeRequest value) throws IOException {
      // A null game_type writes no bytes at all, which is not the same as writing
      // GameTypeUniversal.
      if (value.game_type != null) GameType.ADAPTER.encodeWithTag(writer, 1, value.game_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameCoversWithGameTypeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the wire carries a number GameType has no constant for, for example 7, the
            // adapter throws. The raw 7 is then stored as a varint unknown field under tag 1,
            // game_type stays null, and re-encoding writes the 7 back unchanged.
            try {
              builder.game_type(GameType.ADAPTER.decode(reader));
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
    public GameCoversWithGameTypeRequest redact(GameCoversWithGameTypeRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed, and game_type is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
