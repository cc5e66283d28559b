/*
 * Immutable protobuf request message carrying a string-to-string video_info map and three optional
 * int32 fields, serialized with the Wire runtime. Callers fill a Builder, and build() hands its
 * fields to the constructor, which freezes the map. ADAPTER writes fields by tag 1 to 4, skipping
 * null scalars, then appends any unknown fields. Decoding reads tags back into a fresh Builder and
 * keeps unrecognised tags as unknown fields, so a decode-then-encode round trip does not drop
 * them. newBuilder() copies an existing message back into an editable Builder.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetVideoDefinitionAuthRequest extends Message<GetVideoDefinitionAuthRequest, GetVideoDefinitionAuthRequest.Builder> {
  /**
   * Plain string constants naming an RPC service, method and package; nothing in this class reads
   * them.
   */
  public static final String PB_SERVICE_NAME = "DefinitionService";

  public static final String PB_METHOD_NAME = "getVideoDefinitionAuthInfo";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  /**
   * Single shared codec; each constructor passes it to Message, and every encode or decode of this
   * type goes through it.
   */
  public static final ProtoAdapter<GetVideoDefinitionAuthRequest> ADAPTER = new ProtoAdapter_GetVideoDefinitionAuthRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults only: no field is filled from them, so an unset field stays null rather than
   * 0.
   */
  public static final Integer DEFAULT_ACTION_TYPE = 0;

  public static final Integer DEFAULT_PLATFORM = 0;

  public static final Integer DEFAULT_PLAYERFORM = 0;

  /**
   * equals, hashCode and toString call methods on this map without a null check, so it must be
   * non-null; the Builder starts it as an empty map.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> video_info;

  /**
   * Null means absent: encodedSize and encode both skip a null value, so it never reaches the
   * wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer playerform;

  public GetVideoDefinitionAuthRequest(Map<String, String> video_info, Integer action_type, Integer platform, Integer playerform) {
    // No unknown fields, so re-encoding writes exactly the four known fields.
    this(video_info, action_type, platform, playerform, ByteString.EMPTY);
  }

  public GetVideoDefinitionAuthRequest(Map<String, String> video_info, Integer action_type, Integer platform, Integer playerform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an immutable map means later edits to the caller's or Builder's map cannot
    // change this message.
    this.video_info = Internal.immutableCopyOf("video_info", video_info);
    this.action_type = action_type;
    this.platform = platform;
    this.playerform = playerform;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so map edits on the Builder leave this message untouched.
    builder.video_info = Internal.copyOf("video_info", video_info);
    builder.action_type = action_type;
    builder.platform = platform;
    builder.playerform = playerform;
    // Carries unknown fields over, so a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVideoDefinitionAuthRequest)) return false;
    GetVideoDefinitionAuthRequest o = (GetVideoDefinitionAuthRequest) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && video_info.equals(o.video_info)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(platform, o.platform)
        && Internal.equals(playerform, o.playerform);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning "not computed yet". A message
    // whose real hash is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + video_info.hashCode();
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (playerform != null ? playerform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", "; replace(0, 2, ...) swaps the first separator for the
    // class name. With only platform=3 set, ", platform=3" becomes
    // "GetVideoDefinitionAuthRequest{platform=3}". With nothing set, the empty buffer becomes
    // "GetVideoDefinitionAuthRequest{}".
    if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (platform != null) builder.append(", platform=").append(platform);
    if (playerform != null) builder.append(", playerform=").append(playerform);
    return builder.replace(0, 2, "GetVideoDefinitionAuthRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GetVideoDefinitionAuthRequest extends ProtoAdapter<GetVideoDefinitionAuthRequest> {
    /**
     * Encodes each map entry as its own tag-1 record holding a key/value pair.
     */
    private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetVideoDefinitionAuthRequest() {
      // LENGTH_DELIMITED because when nested in another message this message is written as
      // length-prefixed bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GetVideoDefinitionAuthRequest.class);
    }

    @Override
    public int encodedSize(GetVideoDefinitionAuthRequest value) {
      // Must count exactly what encode writes, with the same null skips, or a length prefix
      // computed from it would not match the bytes written.
      return video_info.encodedSizeWithTag(1, value.video_info)
          + (value.action_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.action_type) : 0)
          + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform) : 0)
          + (value.playerform != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.playerform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVideoDefinitionAuthRequest value) throws IOException {
      video_info.encodeWithTag(writer, 1, value.video_info);
      if (value.action_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.action_type);
      if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform);
      if (value.playerform != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.playerform);
      // Unknown fields are written raw after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVideoDefinitionAuthRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop to close this
      // message's bounds on the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each wire entry decodes to a one-entry map and is merged in, so entries accumulate; a
          // repeated key keeps the later value.
          case 1: builder.video_info.putAll(video_info.decode(reader)); break;
          case 2: builder.action_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.playerform(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are stored with their wire encoding so encode can write them back
          // unchanged.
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
    public GetVideoDefinitionAuthRequest redact(GetVideoDefinitionAuthRequest value) {
      // No field here is marked for redaction, so redacting only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetVideoDefinitionAuthRequest, Builder> {
    /**
     * Public mutable fields; build() reads them directly, so direct assignment and the setter
     * methods are equivalent.
     */
    public Map<String, String> video_info;

    public Integer action_type;

    public Integer platform;

    public Integer playerform;

    public Builder() {
      video_info = Internal.newMutableMap();
    }

    public Builder video_info(Map<String, String> video_info) {
      // Rejects a map containing null keys or values. The map is stored as given, not copied,
      // until build() copies it.
      Internal.checkElementsNotNull(video_info);
      this.video_info = video_info;
      return this;
    }

    public Builder action_type(Integer action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    public Builder playerform(Integer playerform) {
      this.playerform = playerform;
      return this;
    }

    @Override
    public GetVideoDefinitionAuthRequest build() {
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields.
      return new GetVideoDefinitionAuthRequest(video_info, action_type, platform, playerform, super.buildUnknownFields());
    }
  }
}
