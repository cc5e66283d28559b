/*
 * Holds one live-broadcast payload: an optional live status, a list of icon URLs, a title and a
 * subtitle, as an immutable protobuf message with Wire. Messages are built either directly or
 * through the nested Builder, which the adapter's decode also fills one field at a time. The
 * adapter writes and reads fields by tag, skips null fields, and keeps any tags it does not
 * recognise as unknown fields so they survive a decode and re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DokiLiveBroadcast extends Message<DokiLiveBroadcast, DokiLiveBroadcast.Builder> {
  /**
   * The one adapter instance, passed to the superclass and used for every encode, decode and size
   * calculation of this type.
   */
  public static final ProtoAdapter<DokiLiveBroadcast> ADAPTER = new ProtoAdapter_DokiLiveBroadcast();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor never applies these defaults, so a field that was never set stays null and is
   * left out when encoding.
   */
  public static final LiveStatus DEFAULT_LIVE_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus live_status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> icon_urls;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  public DokiLiveBroadcast(LiveStatus live_status, List<String> icon_urls, String title,
      String sub_title) {
    this(live_status, icon_urls, title, sub_title, ByteString.EMPTY);
  }

  public DokiLiveBroadcast(LiveStatus live_status, List<String> icon_urls, String title,
      String sub_title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.live_status = live_status;
    // The list is stored as an immutable copy, so later changes to the caller's or the builder's
    // list do not reach the built message.
    this.icon_urls = Internal.immutableCopyOf("icon_urls", icon_urls);
    this.title = title;
    this.sub_title = sub_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.live_status = live_status;
    // The builder gets a mutable copy, so editing it leaves this message's list unchanged.
    builder.icon_urls = Internal.copyOf("icon_urls", icon_urls);
    builder.title = title;
    builder.sub_title = sub_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiLiveBroadcast)) return false;
    DokiLiveBroadcast o = (DokiLiveBroadcast) other;
    // Unknown fields are part of equality, so two messages whose known fields match but whose
    // unrecognised tags differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(live_status, o.live_status)
        && icon_urls.equals(o.icon_urls)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means "not computed yet", so a message
    // whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
      result = result * 37 + icon_urls.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (live_status != null) builder.append(", live_status=").append(live_status);
    if (!icon_urls.isEmpty()) builder.append(", icon_urls=").append(icon_urls);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    // Each present field adds a leading ", ", and the first two characters are replaced with the
    // class prefix; with only title "A" set, ", title=A" becomes "DokiLiveBroadcast{title=A}", and
    // with nothing set the result is "DokiLiveBroadcast{}".
    return builder.replace(0, 2, "DokiLiveBroadcast{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiLiveBroadcast, Builder> {
    public LiveStatus live_status;

    public List<String> icon_urls;

    public String title;

    public String sub_title;

    public Builder() {
      // The list starts empty and mutable so decode can append icon URLs to it directly.
      icon_urls = Internal.newMutableList();
    }

    public Builder live_status(LiveStatus live_status) {
      this.live_status = live_status;
      return this;
    }

    public Builder icon_urls(List<String> icon_urls) {
      // Null elements are rejected here, but the caller's list itself is kept, so changing it
      // before build() changes what gets built.
      Internal.checkElementsNotNull(icon_urls);
      this.icon_urls = icon_urls;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    @Override
    public DokiLiveBroadcast build() {
      return new DokiLiveBroadcast(live_status, icon_urls, title, sub_title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiLiveBroadcast extends ProtoAdapter<DokiLiveBroadcast> {
    ProtoAdapter_DokiLiveBroadcast() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiLiveBroadcast.class);
    }

    @Override
    public int encodedSize(DokiLiveBroadcast value) {
      // The sizes must agree with encode field for field: a null field adds 0, and an empty icon
      // list adds nothing.
      return (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(1, value.live_status) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.icon_urls)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiLiveBroadcast value) throws IOException {
      // Known fields are written in tag order, and the raw unknown-field bytes are appended last.
      if (value.live_status != null) {
        LiveStatus.ADAPTER.encodeWithTag(writer, 1, value.live_status);
      }
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.icon_urls);
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      }
      if (value.sub_title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiLiveBroadcast decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the current message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.live_status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number this code's enum does not know is kept as an unknown varint under
              // tag 1, so re-encoding writes it back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 entry on the wire carries one string, so the list grows by one per
          // occurrence, in wire order.
          case 2: builder.icon_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its own wire encoding and stored whole as
            // an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage has to be passed back here to close this nested read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiLiveBroadcast redact(DokiLiveBroadcast value) {
      Builder builder = value.newBuilder();
      // Redaction keeps every known field as it is and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
