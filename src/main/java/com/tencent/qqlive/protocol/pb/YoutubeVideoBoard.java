/*
 * Immutable protobuf message holding five optional nested messages, with its Wire codec and a
 * mutable Builder. Decoding reads tagged fields into a Builder, keeps unrecognised tags as raw
 * unknown fields, and then calls build(). Encoding writes each non-null field under tags 1 to 5,
 * followed by those unknown bytes, so a decode-encode round trip carries them along. newBuilder
 * copies a message into a Builder, which is how redact makes altered copies. Null fields are
 * skipped by toString and the codec, count as 0 in hashCode, and are compared null-safely in
 * equals.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class YoutubeVideoBoard extends Message<YoutubeVideoBoard, YoutubeVideoBoard.Builder> {
  /**
   * One shared codec instance. Both constructors pass it to Message, so every instance serialises
   * through ProtoAdapter_YoutubeVideoBoard.
   */
  public static final ProtoAdapter<YoutubeVideoBoard> ADAPTER = new ProtoAdapter_YoutubeVideoBoard();

  private static final long serialVersionUID = 0L;

  /**
   * The tag numbers on these fields must match the ones used in encodedSize, encode and decode
   * below. The adapter string names the codec Wire uses for the nested type. A null value means
   * the field is absent on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo actor_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.YoutubeVideoPlayRelatedInfo#ADAPTER"
  )
  public final YoutubeVideoPlayRelatedInfo play_related_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.InsRecommendReason#ADAPTER"
  )
  public final InsRecommendReason recommend_reason;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.FollowHintConfig#ADAPTER"
  )
  public final FollowHintConfig follow_hint_config;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public YoutubeVideoBoard(UserInfo actor_info, YoutubeVideoPlayRelatedInfo play_related_info,
      ExtraData extra_data, InsRecommendReason recommend_reason,
      FollowHintConfig follow_hint_config) {
    this(actor_info, play_related_info, extra_data, recommend_reason, follow_hint_config, ByteString.EMPTY);
  }

  public YoutubeVideoBoard(UserInfo actor_info, YoutubeVideoPlayRelatedInfo play_related_info,
      ExtraData extra_data, InsRecommendReason recommend_reason,
      FollowHintConfig follow_hint_config, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actor_info = actor_info;
    this.play_related_info = play_related_info;
    this.extra_data = extra_data;
    this.recommend_reason = recommend_reason;
    this.follow_hint_config = follow_hint_config;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so calling build() on an
   * unchanged result yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actor_info = actor_info;
    builder.play_related_info = play_related_info;
    builder.extra_data = extra_data;
    builder.recommend_reason = recommend_reason;
    builder.follow_hint_config = follow_hint_config;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Checks identity first, then type. Unknown fields are compared before the known ones, so two
    // messages with identical known fields but different unrecognised data are unequal.
    if (other == this) return true;
    if (!(other instanceof YoutubeVideoBoard)) return false;
    YoutubeVideoBoard o = (YoutubeVideoBoard) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actor_info, o.actor_info)
        && Internal.equals(play_related_info, o.play_related_info)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(recommend_reason, o.recommend_reason)
        && Internal.equals(follow_hint_config, o.follow_hint_config);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
    // message whose hash really is 0 recomputes on every call. Example: if the unknown fields hash
    // to 1, actor_info hashes to 2 and the rest are null, the result is (1*37+2)*37^4 = 39*1874161
    // = 73092279.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actor_info != null ? actor_info.hashCode() : 0);
      result = result * 37 + (play_related_info != null ? play_related_info.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (recommend_reason != null ? recommend_reason.hashCode() : 0);
      result = result * 37 + (follow_hint_config != null ? follow_hint_config.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", ". The 0 and 2 passed below span that two-character
    // separator on the first field; the class-name prefix and the closing brace are passed
    // alongside.
    StringBuilder builder = new StringBuilder();
    if (actor_info != null) builder.append(", actor_info=").append(actor_info);
    if (play_related_info != null) builder.append(", play_related_info=").append(play_related_info);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (recommend_reason != null) builder.append(", recommend_reason=").append(recommend_reason);
    if (follow_hint_config != null) builder.append(", follow_hint_config=").append(follow_hint_config);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "YoutubeVideoBoard{", '}');
  }

  /**
   * Length-delimited, because a nested occurrence of this message is written as a length-prefixed
   * block of bytes.
   */
  private static final class ProtoAdapter_YoutubeVideoBoard extends ProtoAdapter<YoutubeVideoBoard> {
    ProtoAdapter_YoutubeVideoBoard() {
      super(FieldEncoding.LENGTH_DELIMITED, YoutubeVideoBoard.class);
    }

    @Override
    public int encodedSize(YoutubeVideoBoard value) {
      // Must agree byte for byte with encode. Null fields add nothing, and unknown fields add
      // their raw byte length because encode writes them verbatim.
      return (value.actor_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.actor_info) : 0)
          + (value.play_related_info != null ? YoutubeVideoPlayRelatedInfo.ADAPTER.encodedSizeWithTag(2, value.play_related_info) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(3, value.extra_data) : 0)
          + (value.recommend_reason != null ? InsRecommendReason.ADAPTER.encodedSizeWithTag(4, value.recommend_reason) : 0)
          + (value.follow_hint_config != null ? FollowHintConfig.ADAPTER.encodedSizeWithTag(5, value.follow_hint_config) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, YoutubeVideoBoard value) throws IOException {
      if (value.actor_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.actor_info);
      if (value.play_related_info != null) YoutubeVideoPlayRelatedInfo.ADAPTER.encodeWithTag(writer, 2, value.play_related_info);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 3, value.extra_data);
      if (value.recommend_reason != null) InsRecommendReason.ADAPTER.encodeWithTag(writer, 4, value.recommend_reason);
      if (value.follow_hint_config != null) FollowHintConfig.ADAPTER.encodeWithTag(writer, 5, value.follow_hint_config);
      // Unknown fields are written last, after all known tags, preserving whatever decode
      // collected.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public YoutubeVideoBoard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once the
      // end is reached. If a tag appears twice, the builder setter lets the later value overwrite
      // the earlier one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.actor_info(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.play_related_info(YoutubeVideoPlayRelatedInfo.ADAPTER.decode(reader)); break;
          case 3: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 4: builder.recommend_reason(InsRecommendReason.ADAPTER.decode(reader)); break;
          case 5: builder.follow_hint_config(FollowHintConfig.ADAPTER.decode(reader)); break;
          // For an unrecognised tag, the wire type is peeked so the matching raw adapter consumes
          // exactly that field. The field is then kept for re-encoding instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public YoutubeVideoBoard redact(YoutubeVideoBoard value) {
      // Works on a copy of the message. Each present nested message is replaced by its own
      // redacted form, and all unknown fields are discarded.
      Builder builder = value.newBuilder();
      if (builder.actor_info != null) builder.actor_info = UserInfo.ADAPTER.redact(builder.actor_info);
      if (builder.play_related_info != null) builder.play_related_info = YoutubeVideoPlayRelatedInfo.ADAPTER.redact(builder.play_related_info);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      if (builder.recommend_reason != null) builder.recommend_reason = InsRecommendReason.ADAPTER.redact(builder.recommend_reason);
      if (builder.follow_hint_config != null) builder.follow_hint_config = FollowHintConfig.ADAPTER.redact(builder.follow_hint_config);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message. Its fields are public so newBuilder and redact can set
   * them directly, and each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<YoutubeVideoBoard, Builder> {
    public UserInfo actor_info;

    public YoutubeVideoPlayRelatedInfo play_related_info;

    public ExtraData extra_data;

    public InsRecommendReason recommend_reason;

    public FollowHintConfig follow_hint_config;

    public Builder() {
    }

    public Builder actor_info(UserInfo actor_info) {
      this.actor_info = actor_info;
      return this;
    }

    public Builder play_related_info(YoutubeVideoPlayRelatedInfo play_related_info) {
      this.play_related_info = play_related_info;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder recommend_reason(InsRecommendReason recommend_reason) {
      this.recommend_reason = recommend_reason;
      return this;
    }

    public Builder follow_hint_config(FollowHintConfig follow_hint_config) {
      this.follow_hint_config = follow_hint_config;
      return this;
    }

    @Override
    public YoutubeVideoBoard build() {
      // Any of the fields may be null, and nothing is validated here. buildUnknownFields supplies
      // the unknown data added through decode or newBuilder.
      return new YoutubeVideoBoard(actor_info, play_related_info, extra_data, recommend_reason, follow_hint_config, super.buildUnknownFields());
    }
  }
}
