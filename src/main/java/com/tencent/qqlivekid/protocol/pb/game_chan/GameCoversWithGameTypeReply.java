/*
 * Holds an immutable protobuf reply with a text message (tag 1), an int32 code (tag 2) and a
 * nested GameCoverList (tag 3), plus any fields it did not recognise. Callers build instances
 * through Builder or get them from ADAPTER.decode. ADAPTER writes each non-null field under its
 * tag, then the kept unknown bytes, and reads tags back into a Builder. Every field may be null,
 * and a null field is left out of the encoding, equality text and size.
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

public final class GameCoversWithGameTypeReply extends Message<GameCoversWithGameTypeReply, GameCoversWithGameTypeReply.Builder> {
  public static final ProtoAdapter<GameCoversWithGameTypeReply> ADAPTER = new ProtoAdapter_GameCoversWithGameTypeReply();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MSG = "";

  public static final Integer DEFAULT_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.GameCoverList#ADAPTER"
  )
  public final GameCoverList data;

  public GameCoversWithGameTypeReply(String msg, Integer code, GameCoverList data) {
    // Uses no unknown fields, so encoding writes only the three known fields.
    this(msg, code, data, ByteString.EMPTY);
  }

  public GameCoversWithGameTypeReply(String msg, Integer code, GameCoverList data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg = msg;
    this.code = code;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown-field bytes into a fresh Builder, so a changed
    // copy can be built while this instance stays as it is.
    Builder builder = new Builder();
    builder.msg = msg;
    builder.code = code;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameCoversWithGameTypeReply)) return false;
    GameCoversWithGameTypeReply o = (GameCoversWithGameTypeReply) other;
    // Unknown fields take part in equality, so two replies with equal msg, code and data but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg)
        && Internal.equals(code, o.code)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. A hash that really comes out as 0 is therefore recomputed on every call, which gives
    // the same value each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    if (code != null) builder.append(", code=").append(code);
    if (data != null) builder.append(", data=").append(data);
    // Each present field is added with a leading ", ", and the first two characters are then
    // swapped for the class prefix. With msg "ok" and code 0 this gives
    // GameCoversWithGameTypeReply{msg=ok, code=0}. With nothing set, replace clamps to the empty
    // buffer and the result is GameCoversWithGameTypeReply{}.
    return builder.replace(0, 2, "GameCoversWithGameTypeReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameCoversWithGameTypeReply, Builder> {
    public String msg;

    public Integer code;

    public GameCoverList data;

    public Builder() {
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder data(GameCoverList data) {
      this.data = data;
      return this;
    }

    @Override
    public GameCoversWithGameTypeReply build() {
      // Hands the Builder's collected unknown fields to the message, so decoded unrecognised data
      // survives a re-encode.
      return new GameCoversWithGameTypeReply(msg, code, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameCoversWithGameTypeReply extends ProtoAdapter<GameCoversWithGameTypeReply> {
    ProtoAdapter_GameCoversWithGameTypeReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GameCoversWithGameTypeReply.class);
    }

    @Override
    public int encodedSize(GameCoversWithGameTypeReply value) {
      // Must add up to exactly the bytes encode writes, because this size becomes the length
      // prefix when the reply is nested. A null field adds 0, just as encode skips it.
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
          + (value.data != null ? GameCoverList.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameCoversWithGameTypeReply value) throws IOException {
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (value.data != null) GameCoverList.ADAPTER.encodeWithTag(writer, 3, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameCoversWithGameTypeReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. Repeated tags overwrite earlier
      // values, so for tag 3 a later GameCoverList replaces the earlier one rather than merging
      // with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.data(GameCoverList.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so it
            // is neither lost nor treated as an error.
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
    public GameCoversWithGameTypeReply redact(GameCoversWithGameTypeReply value) {
      Builder builder = value.newBuilder();
      // The nested list is redacted too, and unknown fields are dropped because their content
      // can't be checked.
      if (builder.data != null) builder.data = GameCoverList.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
