/*
 * Wraps a repeated list of GameCover messages and converts it to and from protobuf bytes with
 * Wire. Each element is encoded as its own tag-1 record through GameCover.ADAPTER. Decoding
 * appends one element per tag-1 record in wire order. Unknown tags are kept so they survive
 * re-encoding, and redaction also runs GameCover's redact on every element.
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
import java.util.List;

import okio.ByteString;

public final class GameCoverList extends Message<GameCoverList, GameCoverList.Builder> {
  public static final ProtoAdapter<GameCoverList> ADAPTER = new ProtoAdapter_GameCoverList();
  private static final long serialVersionUID = 0L;
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.GameCover#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameCover> game_covers;
  public GameCoverList(List<GameCover> game_covers) {
    this(game_covers, ByteString.EMPTY);
  }
  public GameCoverList(List<GameCover> game_covers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call methods on game_covers without a null check, so the list
    // given here must not be null.
    this.game_covers = Internal.immutableCopyOf("game_covers", game_covers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_covers = Internal.copyOf("game_covers", game_covers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCoverList)) return false;
    GameCoverList o = (GameCoverList) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && game_covers.equals(o.game_covers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + game_covers.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list appends nothing, so it prints as "GameCoverList{}".
    if (!game_covers.isEmpty()) builder.append(", game_covers=").append(game_covers);
    return builder.replace(0, 2, "GameCoverList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameCoverList, Builder> {
    public List<GameCover> game_covers;

    public Builder() {
      // The list starts out mutable because decode adds each element straight into
      // builder.game_covers instead of going through the setter.
      game_covers = Internal.newMutableList();
    }

    public Builder game_covers(List<GameCover> game_covers) {
      // Null elements are rejected here, but the caller's list is stored as given, so later
      // changes the caller makes to it reach this Builder.
      Internal.checkElementsNotNull(game_covers);
      this.game_covers = game_covers;
      return this;
    }

    @Override
    public GameCoverList build() {
      return new GameCoverList(game_covers, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameCoverList extends ProtoAdapter<GameCoverList> {
    ProtoAdapter_GameCoverList() {
      super(FieldEncoding.LENGTH_DELIMITED, GameCoverList.class);
    }

    @Override
    public int encodedSize(GameCoverList value) {
      // Each cover costs its own tag plus its length-prefixed body, so two covers mean two tags
      // and two bodies, and an empty list adds nothing.
      return GameCover.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_covers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameCoverList value) throws IOException {
      GameCover.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_covers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameCoverList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record appends one element, so duplicates are kept and order follows the
          // bytes, unlike a scalar field, where the last value wins.
          case 1: builder.game_covers.add(GameCover.ADAPTER.decode(reader)); break;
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
    public GameCoverList redact(GameCoverList value) {
      Builder builder = value.newBuilder();
      // Every cover goes through GameCover.ADAPTER.redact, which strips that cover's own unknown
      // fields before the list's unknown fields are cleared as well.
      Internal.redactElements(builder.game_covers, GameCover.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
