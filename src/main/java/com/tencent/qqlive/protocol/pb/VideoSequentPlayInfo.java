/*
 * Immutable protobuf message holding an optional Poster under tag 1 and an optional Operation
 * under tag 3. ADAPTER does the wire work: decode reads tags into a Builder and calls build(),
 * encode and encodedSize walk the same two fields and then add the retained unknown bytes, and
 * redact rebuilds through newBuilder(). The message and its Builder copy fields to and from each
 * other, together with unknown bytes, so newBuilder() followed by build() yields an equal message.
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

/**
 * 视频连播对象
 */
public final class VideoSequentPlayInfo extends Message<VideoSequentPlayInfo, VideoSequentPlayInfo.Builder> {
  /**
   * One shared adapter is handed to the superclass constructor, and every instance serialises
   * through it.
   */
  public static final ProtoAdapter<VideoSequentPlayInfo> ADAPTER = new ProtoAdapter_VideoSequentPlayInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Null means tag 1 was absent; encode and encodedSize skip a null poster entirely rather than
   * writing an empty one.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
      tag = 1
  )
  public final Poster poster;

  /**
   * Tag 2 is not declared here, so a tag-2 field on the wire falls into the decoder's default
   * branch and is kept among the unknown fields.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      tag = 3
  )
  public final Operation operation;

  public VideoSequentPlayInfo(Poster poster, Operation operation) {
    this(poster, operation, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are kept so fields this class does not declare survive a
   * decode-then-encode round trip.
   */
  public VideoSequentPlayInfo(Poster poster, Operation operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster = poster;
    this.operation = operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster = poster;
    builder.operation = operation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoSequentPlayInfo)) return false;
    VideoSequentPlayInfo o = (VideoSequentPlayInfo) other;
    // Unknown bytes take part in equality, so two messages with the same poster and operation but
    // different unrecognised fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster, o.poster)
        && Internal.equals(operation, o.operation);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster != null) builder.append(", poster=").append(poster);
    if (operation != null) builder.append(", operation=").append(operation);
    // Each appended entry begins with a two-character ", " separator; the helper receives offsets
    // 0 and 2 together with the class prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoSequentPlayInfo{", '}');
  }

  public static final class Builder extends Message.Builder<VideoSequentPlayInfo, Builder> {
    public Poster poster;

    public Operation operation;

    public Builder() {
    }

    public Builder poster(Poster poster) {
      this.poster = poster;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    @Override
    public VideoSequentPlayInfo build() {
      return new VideoSequentPlayInfo(poster, operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoSequentPlayInfo extends ProtoAdapter<VideoSequentPlayInfo> {
    ProtoAdapter_VideoSequentPlayInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoSequentPlayInfo.class);
    }

    @Override
    public int encodedSize(VideoSequentPlayInfo value) {
      // Size is summed with the same null checks and tags as encode, so the two methods must be
      // changed together.
      return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoSequentPlayInfo value) throws IOException {
      if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoSequentPlayInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's span; if a tag appears twice the later
      // value wins, because each setter simply overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
          case 3: builder.operation(Operation.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here so the reader closes the right
      // length-delimited span.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoSequentPlayInfo redact(VideoSequentPlayInfo value) {
      // Both nested messages are redacted through their own adapters and the unknown bytes are
      // dropped, leaving only declared fields in the result.
      Builder builder = value.newBuilder();
      if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
