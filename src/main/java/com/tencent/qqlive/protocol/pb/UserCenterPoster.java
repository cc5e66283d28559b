/*
 * Holds an immutable user-center poster record with three optional protobuf fields and converts it
 * to and from the protobuf wire format. The three fields are a nested poster, a background image
 * URL string and a list of mark labels. Instances come from the constructors or a Builder, and the
 * nested adapter's decode fills a Builder tag by tag before building it. Encode and encodedSize
 * walk the same fields in tag order and must agree byte for byte. Tags this class does not know
 * survive a decode-encode round trip as unknown fields, and redact returns a copy with nested
 * messages redacted and those unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

public final class UserCenterPoster extends Message<UserCenterPoster, UserCenterPoster.Builder> {
  /**
   * Shared adapter used for encoding, decoding, sizing and redaction; it is handed to the
   * superclass so every instance serializes through it.
   */
  public static final ProtoAdapter<UserCenterPoster> ADAPTER = new ProtoAdapter_UserCenterPoster();

  private static final long serialVersionUID = 0L;

  /**
   * No constructor or decode path substitutes this value, so an absent field stays null.
   */
  public static final String DEFAULT_BG_IMAGE_URL = "";

  /**
   * 海报
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster poster;

  /**
   * 背景图片地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_image_url;

  /**
   * 标记标签
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.MarkLabel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MarkLabel> mark_labels;

  public UserCenterPoster(Poster poster, String bg_image_url, List<MarkLabel> mark_labels) {
    this(poster, bg_image_url, mark_labels, ByteString.EMPTY);
  }

  /**
   * A null poster or bg_image_url marks the field absent, and encode skips it. mark_labels must
   * not be null; the stored list is an immutable copy, so later changes to the caller's list are
   * not seen.
   */
  public UserCenterPoster(Poster poster, String bg_image_url, List<MarkLabel> mark_labels, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.poster = poster;
    this.bg_image_url = bg_image_url;
    this.mark_labels = Internal.immutableCopyOf("mark_labels", mark_labels);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster = poster;
    builder.bg_image_url = bg_image_url;
    // Gives the builder its own mutable copy, so edits made through the builder cannot reach this
    // immutable message.
    builder.mark_labels = Internal.copyOf("mark_labels", mark_labels);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserCenterPoster)) return false;
    UserCenterPoster o = (UserCenterPoster) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are unequal. The list needs no null check because the constructor
    // never stores null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster, o.poster)
        && Internal.equals(bg_image_url, o.bg_image_url)
        && mark_labels.equals(o.mark_labels);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. A message whose
    // hash really is 0 is recomputed on every call, which gives the same answer because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (poster != null ? poster.hashCode() : 0);
      result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
      result = result * 37 + mark_labels.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (poster != null) builder.append(", poster=").append(poster);
    if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
    // An empty label list is left out, just as null fields are.
    if (!mark_labels.isEmpty()) builder.append(", mark_labels=").append(mark_labels);
    // Every entry starts with the two-character separator ", ", and the 0-to-2 range passed here
    // covers the separator in front of the first entry.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterPoster{", '}');
  }

  public static final class Builder extends Message.Builder<UserCenterPoster, Builder> {
    public Poster poster;

    public String bg_image_url;

    public List<MarkLabel> mark_labels;

    public Builder() {
      // Starts with a mutable list so decode can append each tag-3 entry directly, without a
      // setter call.
      mark_labels = Internal.newMutableList();
    }

    /**
     * 海报
     */
    public Builder poster(Poster poster) {
      this.poster = poster;
      return this;
    }

    /**
     * 背景图片地址
     */
    public Builder bg_image_url(String bg_image_url) {
      this.bg_image_url = bg_image_url;
      return this;
    }

    /**
     * 标记标签
     */
    public Builder mark_labels(List<MarkLabel> mark_labels) {
      // Throws if any element is null. The caller's list is kept by reference until build, which
      // makes the immutable copy.
      Internal.checkElementsNotNull(mark_labels);
      this.mark_labels = mark_labels;
      return this;
    }

    @Override
    public UserCenterPoster build() {
      // Unknown fields gathered by addUnknownField during decode, or carried over by newBuilder,
      // are attached to the message here.
      return new UserCenterPoster(poster, bg_image_url, mark_labels, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserCenterPoster extends ProtoAdapter<UserCenterPoster> {
    ProtoAdapter_UserCenterPoster() {
      super(FieldEncoding.LENGTH_DELIMITED, UserCenterPoster.class);
    }

    @Override
    public int encodedSize(UserCenterPoster value) {
      // Must count exactly the bytes encode writes: each null field adds 0, and an empty label
      // list adds nothing. For example, a message holding only bg_image_url "ab" costs 1 tag byte,
      // 1 length byte and 2 data bytes, 4 in total.
      return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
          + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_image_url) : 0)
          + MarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mark_labels)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserCenterPoster value) throws IOException {
      if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
      if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_image_url);
      MarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mark_labels);
      // Unknown fields are written after all known tags, so their original position relative to
      // the known fields is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserCenterPoster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. Each tag-3 occurrence
      // appends one label, while a repeated tag 1 or 2 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
          case 2: builder.bg_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mark_labels.add(MarkLabel.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read by its wire type and stored, so a later encode writes it
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage to close this message's scope in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserCenterPoster redact(UserCenterPoster value) {
      Builder builder = value.newBuilder();
      // bg_image_url passes through unchanged; only the nested messages are redacted.
      if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
      Internal.redactElements(builder.mark_labels, MarkLabel.ADAPTER);
      // Unknown fields are removed entirely, so the redacted copy carries only the known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
