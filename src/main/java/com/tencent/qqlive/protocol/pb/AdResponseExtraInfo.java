/*
 * Holds a string-to-string dictionary as an immutable protobuf message and converts it to and from
 * the wire format through its Wire adapter. Decoding fills a Builder one entry at a time, build()
 * freezes the map into the message, and newBuilder() hands back a mutable copy for edits. Tags the
 * adapter does not recognise are kept as raw unknown-field bytes, and encoding writes them back
 * after the dictionary.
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
import java.util.Map;

import okio.ByteString;

public final class AdResponseExtraInfo extends Message<AdResponseExtraInfo, AdResponseExtraInfo.Builder> {
  public static final ProtoAdapter<AdResponseExtraInfo> ADAPTER = new ProtoAdapter_AdResponseExtraInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ad_extra_dict;

  public AdResponseExtraInfo(Map<String, String> ad_extra_dict) {
    this(ad_extra_dict, ByteString.EMPTY);
  }

  public AdResponseExtraInfo(Map<String, String> ad_extra_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so changes the caller makes to its own map afterwards do not reach
    // the message.
    this.ad_extra_dict = Internal.immutableCopyOf("ad_extra_dict", ad_extra_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets edits made through the builder leave this message unchanged.
    builder.ad_extra_dict = Internal.copyOf("ad_extra_dict", ad_extra_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdResponseExtraInfo)) return false;
    AdResponseExtraInfo o = (AdResponseExtraInfo) other;
    return unknownFields().equals(o.unknownFields())
        && ad_extra_dict.equals(o.ad_extra_dict);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache in Message where 0 means not yet computed, so a real hash of 0 is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ad_extra_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty dictionary is left out of the text entirely.
    if (!ad_extra_dict.isEmpty()) builder.append(", ad_extra_dict=").append(ad_extra_dict);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdResponseExtraInfo{", '}');
  }

  public static final class Builder extends Message.Builder<AdResponseExtraInfo, Builder> {
    public Map<String, String> ad_extra_dict;

    public Builder() {
      ad_extra_dict = Internal.newMutableMap();
    }

    public Builder ad_extra_dict(Map<String, String> ad_extra_dict) {
      // Null keys or values are rejected here, but the map itself is kept by reference, not
      // copied, until build() copies it.
      Internal.checkElementsNotNull(ad_extra_dict);
      this.ad_extra_dict = ad_extra_dict;
      return this;
    }

    @Override
    public AdResponseExtraInfo build() {
      return new AdResponseExtraInfo(ad_extra_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdResponseExtraInfo extends ProtoAdapter<AdResponseExtraInfo> {
    private final ProtoAdapter<Map<String, String>> ad_extra_dict;

    ProtoAdapter_AdResponseExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AdResponseExtraInfo.class);
      this.ad_extra_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(AdResponseExtraInfo value) {
      // Must match encode byte for byte: the map entries under tag 1 plus the raw unknown bytes.
      return ad_extra_dict.encodedSizeWithTag(1, value.ad_extra_dict) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdResponseExtraInfo value) throws IOException {
      ad_extra_dict.encodeWithTag(writer, 1, value.ad_extra_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdResponseExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record carries one entry, so putAll merges them one by one, and a key seen
          // twice keeps its later value.
          case 1: builder.ad_extra_dict.putAll(ad_extra_dict.decode(reader)); break;
          default: {
            // Unknown tags are read raw together with their encoding and kept, so re-encoding
            // loses none of them.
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
    public AdResponseExtraInfo redact(AdResponseExtraInfo value) {
      Builder builder = value.newBuilder();
      // The map has nothing to redact, so only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
