/*
 * Immutable Wire protobuf message wrapping a single nested UserGameInfo at tag 1. Data comes in
 * through the constructors, Builder.build or the nested adapter's decode, and goes out through
 * encode, which writes the game info when set and then any unknown fields kept from an earlier
 * decode. Because unknown fields take part in equals, hashCode and encoding, bytes this class does
 * not recognise pass through unchanged.
 */
package trpc.xqevip_activity_group.xqe_knowledge_challenge;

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

public final class UpUserGameInfoRequest extends Message<UpUserGameInfoRequest, UpUserGameInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<UpUserGameInfoRequest> ADAPTER = new ProtoAdapter_UpUserGameInfoRequest();

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.UserGameInfo#ADAPTER"
  )
  public final UserGameInfo user_game_info;

  public UpUserGameInfoRequest(UserGameInfo user_game_info) {
    this(user_game_info, ByteString.EMPTY);
  }

  public UpUserGameInfoRequest(UserGameInfo user_game_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_game_info = user_game_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_game_info = user_game_info;
    // Unknown fields are carried into the builder so that build reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpUserGameInfoRequest)) return false;
    UpUserGameInfoRequest o = (UpUserGameInfoRequest) other;
    // Both the unknown-field bytes and user_game_info must match; two null game infos count as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_game_info, o.user_game_info);
  }

  @Override
  public int hashCode() {
    // Uses the cached inherited hashCode, where 0 marks not yet computed, so a hash that is really
    // 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_game_info != null ? user_game_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null game info is left out of the text.
    if (user_game_info != null) builder.append(", user_game_info=").append(user_game_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UpUserGameInfoRequest{", '}');
  }

  private static final class ProtoAdapter_UpUserGameInfoRequest extends ProtoAdapter<UpUserGameInfoRequest> {
    ProtoAdapter_UpUserGameInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpUserGameInfoRequest.class);
    }

    @Override
    public int encodedSize(UpUserGameInfoRequest value) {
      // The byte count must equal what encode writes: the tagged game info if set, plus the stored
      // unknown-field bytes.
      return (value.user_game_info != null ? UserGameInfo.ADAPTER.encodedSizeWithTag(1, value.user_game_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpUserGameInfoRequest value) throws IOException {
      if (value.user_game_info != null) {
        UserGameInfo.ADAPTER.encodeWithTag(writer, 1, value.user_game_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpUserGameInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1, the end of the message opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A second tag 1 replaces the first in the builder rather than merging with it.
            builder.user_game_info(UserGameInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unknown tags are decoded by their raw wire encoding and stored so they can be
            // re-encoded.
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
    public UpUserGameInfoRequest redact(UpUserGameInfoRequest value) {
      Builder builder = value.newBuilder();
      // The nested game info is redacted by its own adapter, and unknown fields are then removed.
      if (builder.user_game_info != null) builder.user_game_info = UserGameInfo.ADAPTER.redact(builder.user_game_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpUserGameInfoRequest, Builder> {
    public UserGameInfo user_game_info;

    public Builder() {
    }

    public Builder user_game_info(UserGameInfo user_game_info) {
      this.user_game_info = user_game_info;
      return this;
    }

    @Override
    public UpUserGameInfoRequest build() {
      // Builds the message with unknown fields assembled from those added to the builder.
      return new UpUserGameInfoRequest(user_game_info, super.buildUnknownFields());
    }
  }
}
