/*
 * Immutable Wire protobuf message wrapping one nested UserRankInfo under tag 1. The nested adapter
 * sizes, writes and reads it: encode emits the rank info when present and then the unknown fields
 * kept from decoding, and decode loops over tags into a Builder whose build call produces the
 * message. equals and hashCode cover the unknown-field bytes as well as the rank info.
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

public final class UpUserGameInfoReply extends Message<UpUserGameInfoReply, UpUserGameInfoReply.Builder> {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<UpUserGameInfoReply> ADAPTER = new ProtoAdapter_UpUserGameInfoReply();

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.UserRankInfo#ADAPTER"
  )
  public final UserRankInfo user_rank_info;

  public UpUserGameInfoReply(UserRankInfo user_rank_info) {
    this(user_rank_info, ByteString.EMPTY);
  }

  public UpUserGameInfoReply(UserRankInfo user_rank_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_rank_info = user_rank_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_rank_info = user_rank_info;
    // Copies the unknown fields so that an edited copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpUserGameInfoReply)) return false;
    UpUserGameInfoReply o = (UpUserGameInfoReply) other;
    // Two messages are equal only when both the unknown-field bytes and the rank info match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_rank_info, o.user_rank_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // computed hash of 0 is recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_rank_info != null ? user_rank_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When user_rank_info is null, no field text is added.
    if (user_rank_info != null) builder.append(", user_rank_info=").append(user_rank_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UpUserGameInfoReply{", '}');
  }

  private static final class ProtoAdapter_UpUserGameInfoReply extends ProtoAdapter<UpUserGameInfoReply> {
    ProtoAdapter_UpUserGameInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, UpUserGameInfoReply.class);
    }

    @Override
    public int encodedSize(UpUserGameInfoReply value) {
      // This must match encode byte for byte: the tagged rank info if present, plus the stored
      // unknown-field bytes.
      return (value.user_rank_info != null ? UserRankInfo.ADAPTER.encodedSizeWithTag(1, value.user_rank_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpUserGameInfoReply value) throws IOException {
      if (value.user_rank_info != null) {
        UserRankInfo.ADAPTER.encodeWithTag(writer, 1, value.user_rank_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpUserGameInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, which marks the end of the region opened by beginMessage;
      // endMessage closes it with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 overwrites the earlier value in the builder, so the last one read
            // wins.
            builder.user_rank_info(UserRankInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are kept as unknown fields with their wire encoding rather than
            // rejected.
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
    public UpUserGameInfoReply redact(UpUserGameInfoReply value) {
      Builder builder = value.newBuilder();
      // Redacts the nested rank info through its own adapter and then strips unknown fields.
      if (builder.user_rank_info != null) builder.user_rank_info = UserRankInfo.ADAPTER.redact(builder.user_rank_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UpUserGameInfoReply, Builder> {
    public UserRankInfo user_rank_info;

    public Builder() {
    }

    public Builder user_rank_info(UserRankInfo user_rank_info) {
      this.user_rank_info = user_rank_info;
      return this;
    }

    @Override
    public UpUserGameInfoReply build() {
      // buildUnknownFields packs whatever unknown fields were added to the builder.
      return new UpUserGameInfoReply(user_rank_info, super.buildUnknownFields());
    }
  }
}
