/*
 * Holds an immutable protobuf message with four optional fields: a base info, a parent id string,
 * a repeated list of image infos and a star info. Instances are made by the nested Builder and
 * read and written by the nested adapter through the Wire runtime. Decoding walks the wire tags
 * into a fresh Builder, keeps any unrecognised tag as an unknown field, then builds. Encoding
 * writes each set field by tag and then the stored unknown bytes, so fields this class does not
 * know survive a round trip. newBuilder copies a message back into a mutable Builder, which redact
 * and callers use to derive changed copies.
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

public final class PostCommentRequest extends Message<PostCommentRequest, PostCommentRequest.Builder> {
  /**
   * The constructor passes this single adapter to the superclass, tying every instance to the
   * adapter that encodes it.
   */
  public static final ProtoAdapter<PostCommentRequest> ADAPTER = new ProtoAdapter_PostCommentRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PARENT_ID = "";

  public static final String PB_SERVICE_NAME = "PublishService";

  public static final String PB_METHOD_NAME = "doPostCommentAction";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  /**
   * Tags 1 to 4 must match the numbers used in encode, encodedSize and decode's switch; if a tag
   * changes in one place only, that field is read back as an unknown field instead.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER"
  )
  public final PublishBaseInfo base_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String parent_id;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.PublishImageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PublishImageInfo> images;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.StarInfo#ADAPTER"
  )
  public final StarInfo star_info;

  public PostCommentRequest(PublishBaseInfo base_info, String parent_id,
      List<PublishImageInfo> images, StarInfo star_info) {
    // Callers with no unknown fields get an empty ByteString, so unknownFields() is non-null for
    // them too.
    this(base_info, parent_id, images, star_info, ByteString.EMPTY);
  }

  public PostCommentRequest(PublishBaseInfo base_info, String parent_id,
      List<PublishImageInfo> images, StarInfo star_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.parent_id = parent_id;
    // The list is copied into an immutable one, so later changes to the Builder's or caller's list
    // do not reach this message.
    this.images = Internal.immutableCopyOf("images", images);
    this.star_info = star_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.parent_id = parent_id;
    // A mutable copy is handed out, so edits on the Builder, such as redact replacing elements,
    // leave this instance's list untouched.
    builder.images = Internal.copyOf("images", images);
    builder.star_info = star_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PostCommentRequest)) return false;
    PostCommentRequest o = (PostCommentRequest) other;
    // Unknown fields take part, so two messages with equal known fields but different unknown
    // bytes are not equal; images is compared with equals directly, without a null check.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(parent_id, o.parent_id)
        && images.equals(o.images)
        && Internal.equals(star_info, o.star_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (parent_id != null ? parent_id.hashCode() : 0);
      // The running value, already multiplied by 37, and a scale of 37 are handed to
      // LogStringUtil.hashListScaled, which folds in the image list.
      result = LogStringUtil.hashListScaled(images, result * 37, 37);
      result = result + (star_info != null ? star_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-null field, and images only when non-empty, is appended as ", name=value"; with
    // only parent_id "p1" set the builder holds ", parent_id=p1", and the 0 and 2 passed below
    // span that leading ", ".
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (parent_id != null) builder.append(", parent_id=").append(parent_id);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (star_info != null) builder.append(", star_info=").append(star_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PostCommentRequest{", '}');
  }

  private static final class ProtoAdapter_PostCommentRequest extends ProtoAdapter<PostCommentRequest> {
    ProtoAdapter_PostCommentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PostCommentRequest.class);
    }

    @Override
    public int encodedSize(PostCommentRequest value) {
      // Must agree exactly with encode, using the same null checks and tags; the repeated adapter
      // gives 0 for an empty list, and the stored unknown bytes are counted at their own length.
      return (value.base_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.parent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.parent_id) : 0)
          + PublishImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.images)
          + (value.star_info != null ? StarInfo.ADAPTER.encodedSizeWithTag(4, value.star_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PostCommentRequest value) throws IOException {
      if (value.base_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.parent_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.parent_id);
      // Each image is written as its own tag-3 entry; an empty list writes nothing.
      PublishImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.images);
      if (value.star_info != null) StarInfo.ADAPTER.encodeWithTag(writer, 4, value.star_info);
      // Unknown bytes go last, after the known fields, so tags decoded but not recognised are
      // written out again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PostCommentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated singular tag keeps the last value, so parent_id entries "a" then "b" give
          // "b", whereas case 3 appends, so two image entries give a list of two.
          case 1: builder.base_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.parent_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.images.add(PublishImageInfo.ADAPTER.decode(reader)); break;
          case 4: builder.star_info(StarInfo.ADAPTER.decode(reader)); break;
          default: {
            // The unknown field's encoding is peeked and its value read with the matching raw
            // adapter, which moves the reader past it before it is stored under its tag.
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
    public PostCommentRequest redact(PostCommentRequest value) {
      // Works on a Builder copy so value itself is unchanged: nested messages are replaced by
      // their redacted forms, images are redacted element by element in the copy, parent_id is
      // kept, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.base_info != null) builder.base_info = PublishBaseInfo.ADAPTER.redact(builder.base_info);
      Internal.redactElements(builder.images, PublishImageInfo.ADAPTER);
      if (builder.star_info != null) builder.star_info = StarInfo.ADAPTER.redact(builder.star_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PostCommentRequest, Builder> {
    public PublishBaseInfo base_info;

    public String parent_id;

    public List<PublishImageInfo> images;

    public StarInfo star_info;

    public Builder() {
      // images starts as an empty mutable list so decode can add elements straight away with no
      // null check.
      images = Internal.newMutableList();
    }

    public Builder base_info(PublishBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder parent_id(String parent_id) {
      this.parent_id = parent_id;
      return this;
    }

    public Builder images(List<PublishImageInfo> images) {
      // After the null-element check the caller's list is kept itself, not copied, so changes to
      // it before build appear in the built message.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    public Builder star_info(StarInfo star_info) {
      this.star_info = star_info;
      return this;
    }

    @Override
    public PostCommentRequest build() {
      // buildUnknownFields turns the fields gathered through addUnknownField and addUnknownFields
      // into the message's unknown bytes.
      return new PostCommentRequest(base_info, parent_id, images, star_info, super.buildUnknownFields());
    }
  }
}
