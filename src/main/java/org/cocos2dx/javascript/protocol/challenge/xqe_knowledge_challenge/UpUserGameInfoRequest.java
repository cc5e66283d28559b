/*
 * Wraps one UserGameInfo as the request body for reporting the user's current answer progress, and
 * converts it to and from protobuf bytes. Callers build an instance with the Builder or a
 * constructor. The nested adapter writes user_game_info as field 1 by delegating to
 * UserGameInfo.ADAPTER, and carries any unrecognised tags through unchanged. newBuilder and redact
 * both pass through the Builder, so a new field has to be added to the constructor, Builder,
 * encode, encodedSize and decode together.
 */
package org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 上报用户当前答题信息
 */
public final class UpUserGameInfoRequest extends Message<UpUserGameInfoRequest, UpUserGameInfoRequest.Builder> {
  /**
   * Proto package string; the adapter reference on user_game_info starts with the same prefix, so
   * the two have to change together.
   */
  public static final String PB_PACKAGE_NAME = "trpc.xqevip_activity_group.xqe_knowledge_challenge";

  public static final String PB_SERVICE_NAME = "XqeKnowledgeChallenge";

  public static final String PB_METHOD_NAME = "UpUserGameInfo";

  /**
   * Shared codec; each constructor hands it to Message, and it keeps no per-message state, so one
   * instance serves every request.
   */
  public static final ProtoAdapter<UpUserGameInfoRequest> ADAPTER = new ProtoAdapter_UpUserGameInfoRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.UserGameInfo#ADAPTER"
  )
  public final UserGameInfo user_game_info;

  /**
   * Leaves unknown fields empty; a null user_game_info is allowed and means field 1 is left off
   * the wire.
   */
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
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpUserGameInfoRequest)) return false;
    UpUserGameInfoRequest o = (UpUserGameInfoRequest) other;
    // Unknown fields count toward equality, so two requests with equal user_game_info but
    // different retained unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_game_info, o.user_game_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field; a computed result of exactly 0 looks
    // uncomputed, so it is recomputed on every call.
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
    if (user_game_info != null) builder.append(", user_game_info=").append(user_game_info);
    // Each set field appends a leading ", ", and replace(0, 2, ...) swaps that first separator for
    // the class prefix; with nothing set the buffer is empty, replace clamps to length 0 and the
    // output is "UpUserGameInfoRequest{}".
    return builder.replace(0, 2, "UpUserGameInfoRequest{").append('}').toString();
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
      return new UpUserGameInfoRequest(user_game_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpUserGameInfoRequest extends ProtoAdapter<UpUserGameInfoRequest> {
    ProtoAdapter_UpUserGameInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpUserGameInfoRequest.class);
    }

    @Override
    public int encodedSize(UpUserGameInfoRequest value) {
      // Has to match encode byte for byte: one tag byte, a length varint, then the nested size,
      // e.g. a UserGameInfo with only star_num 3 is 2 bytes, so field 1 costs 1+1+2 = 4, plus raw
      // unknown bytes.
      return (value.user_game_info != null ? UserGameInfo.ADAPTER.encodedSizeWithTag(1, value.user_game_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpUserGameInfoRequest value) throws IOException {
      if (value.user_game_info != null) UserGameInfo.ADAPTER.encodeWithTag(writer, 1, value.user_game_info);
      // Unknown fields are written after the known ones, so decode then encode keeps them but not
      // their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpUserGameInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage; if tag 1 appears
      // twice, the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_game_info(UserGameInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // fields this class does not know survive re-encoding.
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
      // Redaction recurses into the nested message, letting UserGameInfo.ADAPTER decide what of it
      // remains; unknown fields at this level are then dropped.
      if (builder.user_game_info != null) builder.user_game_info = UserGameInfo.ADAPTER.redact(builder.user_game_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
