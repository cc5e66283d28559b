/*
 * Holds one protobuf message with three optional nested parts (player info, page context and
 * polling context) and converts it to and from wire bytes through ADAPTER. Decoding runs through
 * the private adapter, which fills a Builder tag by tag and then calls build(). Encoding and size
 * calculation walk the same three fields in tag order and then append the kept unknown-field
 * bytes. Instances are immutable, and newBuilder copies the field references and unknown bytes
 * into a fresh Builder for edits. Every method treats a null field as absent.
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

public final class LiveResponse extends Message<LiveResponse, LiveResponse.Builder> {
  /**
   * Single adapter instance passed to each constructed message; encode, decode, size and redact
   * all go through it.
   */
  public static final ProtoAdapter<LiveResponse> ADAPTER = new ProtoAdapter_LiveResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LivePlayerInfo#ADAPTER"
  )
  public final LivePlayerInfo player_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LivePageContext#ADAPTER"
  )
  public final LivePageContext page_context;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.LivePollingContext#ADAPTER"
  )
  public final LivePollingContext polling_context;

  public LiveResponse(LivePlayerInfo player_info, LivePageContext page_context,
      LivePollingContext polling_context) {
    this(player_info, page_context, polling_context, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not recognize, so re-encoding writes them
   * back; the three-argument form passes an empty ByteString.
   */
  public LiveResponse(LivePlayerInfo player_info, LivePageContext page_context,
      LivePollingContext polling_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.player_info = player_info;
    this.page_context = page_context;
    this.polling_context = polling_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.player_info = player_info;
    builder.page_context = page_context;
    builder.polling_context = polling_context;
    // Copies the retained unknown bytes so that build() on an unchanged builder yields an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveResponse)) return false;
    LiveResponse o = (LiveResponse) other;
    // Unknown bytes take part in equality, so two responses with identical known fields but
    // different unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(player_info, o.player_info)
        && Internal.equals(page_context, o.page_context)
        && Internal.equals(polling_context, o.polling_context);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a hash
    // that comes out as exactly 0 is recomputed on every call. With unknown hash u and field
    // hashes p, g and c, the result is ((u*37+p)*37+g)*37+c, with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (player_info != null ? player_info.hashCode() : 0);
      result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
      result = result * 37 + (polling_context != null ? polling_context.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with a comma and a space, and the call below is given the
    // range 0 to 2, the two characters of the first separator, along with the class prefix and
    // closing brace.
    if (player_info != null) builder.append(", player_info=").append(player_info);
    if (page_context != null) builder.append(", page_context=").append(page_context);
    if (polling_context != null) builder.append(", polling_context=").append(polling_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveResponse{", '}');
  }

  public static final class Builder extends Message.Builder<LiveResponse, Builder> {
    public LivePlayerInfo player_info;

    public LivePageContext page_context;

    public LivePollingContext polling_context;

    public Builder() {
    }

    public Builder player_info(LivePlayerInfo player_info) {
      this.player_info = player_info;
      return this;
    }

    public Builder page_context(LivePageContext page_context) {
      this.page_context = page_context;
      return this;
    }

    public Builder polling_context(LivePollingContext polling_context) {
      this.polling_context = polling_context;
      return this;
    }

    @Override
    public LiveResponse build() {
      return new LiveResponse(player_info, page_context, polling_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveResponse extends ProtoAdapter<LiveResponse> {
    ProtoAdapter_LiveResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveResponse.class);
    }

    @Override
    public int encodedSize(LiveResponse value) {
      // Must add up exactly what encode writes: the same null check per tag plus the raw length of
      // the unknown fields.
      return (value.player_info != null ? LivePlayerInfo.ADAPTER.encodedSizeWithTag(1, value.player_info) : 0)
          + (value.page_context != null ? LivePageContext.ADAPTER.encodedSizeWithTag(2, value.page_context) : 0)
          + (value.polling_context != null ? LivePollingContext.ADAPTER.encodedSizeWithTag(3, value.polling_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveResponse value) throws IOException {
      if (value.player_info != null) LivePlayerInfo.ADAPTER.encodeWithTag(writer, 1, value.player_info);
      if (value.page_context != null) LivePageContext.ADAPTER.encodeWithTag(writer, 2, value.page_context);
      if (value.polling_context != null) LivePollingContext.ADAPTER.encodeWithTag(writer, 3, value.polling_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; a tag seen twice keeps only its
      // last value because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.player_info(LivePlayerInfo.ADAPTER.decode(reader)); break;
          case 2: builder.page_context(LivePageContext.ADAPTER.decode(reader)); break;
          case 3: builder.polling_context(LivePollingContext.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and stored, so
          // they survive a decode-encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and must receive the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveResponse redact(LiveResponse value) {
      // Works on a copy: nested messages are redacted through their own adapters, and then all
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.player_info != null) builder.player_info = LivePlayerInfo.ADAPTER.redact(builder.player_info);
      if (builder.page_context != null) builder.page_context = LivePageContext.ADAPTER.redact(builder.page_context);
      if (builder.polling_context != null) builder.polling_context = LivePollingContext.ADAPTER.redact(builder.polling_context);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
