/*
 * Wraps a single optional LiveStatus (tag 1) in a protobuf message and converts it through
 * ADAPTER. Decoding collects fields into a Builder, encoding writes the status as tag 1 followed
 * by the retained unknown bytes, and newBuilder copies both for edits. A status number that the
 * enum does not define is not lost but is stored as an unknown field under its original tag.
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

public final class LiveStatusInfo extends Message<LiveStatusInfo, LiveStatusInfo.Builder> {
  public static final ProtoAdapter<LiveStatusInfo> ADAPTER = new ProtoAdapter_LiveStatusInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not fill this in: when tag 1 is absent, liveStatus stays null.
   */
  public static final LiveStatus DEFAULT_LIVESTATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus liveStatus;

  public LiveStatusInfo(LiveStatus liveStatus) {
    this(liveStatus, ByteString.EMPTY);
  }

  public LiveStatusInfo(LiveStatus liveStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.liveStatus = liveStatus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.liveStatus = liveStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStatusInfo)) return false;
    LiveStatusInfo o = (LiveStatusInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(liveStatus, o.liveStatus);
  }

  @Override
  public int hashCode() {
    // Computed once and cached; with unknown hash u and status hash s the result is u*37 + s, or
    // u*37 when liveStatus is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (liveStatus != null ? liveStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The status prints by its constant name, for example liveStatus=LIVE_STATUS_ON, after the
    // two-character separator covered by the range 0 to 2.
    if (liveStatus != null) builder.append(", liveStatus=").append(liveStatus);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveStatusInfo{", '}');
  }

  public static final class Builder extends Message.Builder<LiveStatusInfo, Builder> {
    public LiveStatus liveStatus;

    public Builder() {
    }

    public Builder liveStatus(LiveStatus liveStatus) {
      this.liveStatus = liveStatus;
      return this;
    }

    @Override
    public LiveStatusInfo build() {
      return new LiveStatusInfo(liveStatus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveStatusInfo extends ProtoAdapter<LiveStatusInfo> {
    ProtoAdapter_LiveStatusInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStatusInfo.class);
    }

    @Override
    public int encodedSize(LiveStatusInfo value) {
      return (value.liveStatus != null ? LiveStatus.ADAPTER.encodedSizeWithTag(1, value.liveStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStatusInfo value) throws IOException {
      if (value.liveStatus != null) LiveStatus.ADAPTER.encodeWithTag(writer, 1, value.liveStatus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStatusInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An undefined number such as 7 makes the enum adapter throw, and the catch stores 7
            // as a varint unknown field under tag 1. liveStatus is left null or at a value read
            // earlier, and encoding writes 7 back out.
            try {
              builder.liveStatus(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are kept raw with their wire encoding so that re-encoding reproduces
            // them.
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
    public LiveStatusInfo redact(LiveStatusInfo value) {
      // The enum has nothing to redact, so only the unknown fields are cleared, including any
      // undefined status kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
