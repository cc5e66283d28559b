/*
 * Holds an immutable protocol-buffer message with fourteen optional string fields, built on the
 * Wire library. Instances come either straight from the constructors or from the nested Builder,
 * whose setters fill public fields that build() copies, along with any collected unknown fields,
 * into a new message. The private ProtoAdapter_Collection, exposed as ADAPTER, converts instances
 * to and from protobuf bytes. Its decode feeds each tagged field into a Builder, while encodedSize
 * and encode walk the same tags 1 to 14 and skip null fields. newBuilder and redact work the other
 * way, copying a message back into a Builder.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class Collection extends Message<Collection, Collection.Builder> {
  /**
   * Shared codec for every instance; the constructor hands it to Message so the base class can
   * serialise the message without knowing its fields.
   */
  public static final ProtoAdapter<Collection> ADAPTER = new ProtoAdapter_Collection();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XCID = "";

  public static final String DEFAULT_COLLECTION_TYPE = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_DESC = "";

  public static final String DEFAULT_IMAGE = "";

  public static final String DEFAULT_BANNER = "";

  public static final String DEFAULT_CARTOON_AGE = "";

  public static final String DEFAULT_CHILD_ASPECT = "";

  public static final String DEFAULT_CHILD_TYPE = "";

  public static final String DEFAULT_PAY_STATUS = "";

  public static final String DEFAULT_POST_STATUS = "";

  public static final String DEFAULT_VALID = "";

  /**
   * Each tag number is the field's wire identifier and must match the case label in decode and the
   * tag passed in encodedSize and encode; a null value means the field is absent and is not
   * written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String collection_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String banner;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cartoon_age;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String child_aspect;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String child_type;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pay_status;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String post_status;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String valid;

  public Collection(String xcid, String collection_type, String cid, String title,
      String sub_title, String desc, String image, String banner, String cartoon_age,
      String child_aspect, String child_type, String pay_status, String post_status, String valid) {
    // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields and
    // re-encodes to exactly its fourteen known fields.
    this(xcid, collection_type, cid, title, sub_title, desc, image, banner, cartoon_age, child_aspect, child_type, pay_status, post_status, valid, ByteString.EMPTY);
  }

  public Collection(String xcid, String collection_type, String cid, String title,
      String sub_title, String desc, String image, String banner, String cartoon_age,
      String child_aspect, String child_type, String pay_status, String post_status, String valid,
      ByteString unknownFields) {
    // unknownFields holds already-encoded bytes of tags this class does not recognise, kept so
    // that a decode-then-encode round trip does not lose them.
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.collection_type = collection_type;
    this.cid = cid;
    this.title = title;
    this.sub_title = sub_title;
    this.desc = desc;
    this.image = image;
    this.banner = banner;
    this.cartoon_age = cartoon_age;
    this.child_aspect = child_aspect;
    this.child_type = child_type;
    this.pay_status = pay_status;
    this.post_status = post_status;
    this.valid = valid;
  }

  /**
   * Copies every field, including the unknown ones, so calling build() on the returned Builder
   * unchanged gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.collection_type = collection_type;
    builder.cid = cid;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.desc = desc;
    builder.image = image;
    builder.banner = banner;
    builder.cartoon_age = cartoon_age;
    builder.child_aspect = child_aspect;
    builder.child_type = child_type;
    builder.pay_status = pay_status;
    builder.post_status = post_status;
    builder.valid = valid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Collection)) return false;
    Collection o = (Collection) other;
    // Unknown fields are compared first, so two messages whose known fields all match are still
    // unequal if they carried different unrecognised tags; Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(collection_type, o.collection_type)
        && Internal.equals(cid, o.cid)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(desc, o.desc)
        && Internal.equals(image, o.image)
        && Internal.equals(banner, o.banner)
        && Internal.equals(cartoon_age, o.cartoon_age)
        && Internal.equals(child_aspect, o.child_aspect)
        && Internal.equals(child_type, o.child_type)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(post_status, o.post_status)
        && Internal.equals(valid, o.valid);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, with 0 meaning not yet
    // computed; a message whose real hash is 0 therefore recomputes it on every call, which is
    // harmless because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with 0 for null.
      // For example, if the unknown-field hash is 1 and xcid is "a" (hash 97), this gives 1*37+97
      // = 134, and every later null field only multiplies by 37, with int overflow wrapping
      // silently.
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (collection_type != null ? collection_type.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (banner != null ? banner.hashCode() : 0);
      result = result * 37 + (cartoon_age != null ? cartoon_age.hashCode() : 0);
      result = result * 37 + (child_aspect != null ? child_aspect.hashCode() : 0);
      result = result * 37 + (child_type != null ? child_type.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (post_status != null ? post_status.hashCode() : 0);
      result = result * 37 + (valid != null ? valid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields appear, each prefixed by a ", " separator; the final call receives that
    // text together with the "Collection{" prefix and the closing '}' to produce the returned
    // string.
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (collection_type != null) builder.append(", collection_type=").append(collection_type);
    if (cid != null) builder.append(", cid=").append(cid);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (desc != null) builder.append(", desc=").append(desc);
    if (image != null) builder.append(", image=").append(image);
    if (banner != null) builder.append(", banner=").append(banner);
    if (cartoon_age != null) builder.append(", cartoon_age=").append(cartoon_age);
    if (child_aspect != null) builder.append(", child_aspect=").append(child_aspect);
    if (child_type != null) builder.append(", child_type=").append(child_type);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (post_status != null) builder.append(", post_status=").append(post_status);
    if (valid != null) builder.append(", valid=").append(valid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Collection{", '}');
  }

  /**
   * Mutable counterpart of Collection: all fields are public and start as null, and nothing is
   * validated, so any field left unset stays absent in the built message.
   */
  public static final class Builder extends Message.Builder<Collection, Builder> {
    public String xcid;

    public String collection_type;

    public String cid;

    public String title;

    public String sub_title;

    public String desc;

    public String image;

    public String banner;

    public String cartoon_age;

    public String child_aspect;

    public String child_type;

    public String pay_status;

    public String post_status;

    public String valid;

    public Builder() {
    }

    /**
     * Each setter stores its argument, null included, and returns this so calls can be chained;
     * calling a setter twice keeps only the last value, which is also how decode handles a
     * repeated tag.
     */
    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder collection_type(String collection_type) {
      this.collection_type = collection_type;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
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

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder banner(String banner) {
      this.banner = banner;
      return this;
    }

    public Builder cartoon_age(String cartoon_age) {
      this.cartoon_age = cartoon_age;
      return this;
    }

    public Builder child_aspect(String child_aspect) {
      this.child_aspect = child_aspect;
      return this;
    }

    public Builder child_type(String child_type) {
      this.child_type = child_type;
      return this;
    }

    public Builder pay_status(String pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    public Builder post_status(String post_status) {
      this.post_status = post_status;
      return this;
    }

    public Builder valid(String valid) {
      this.valid = valid;
      return this;
    }

    @Override
    public Collection build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // which is how decode and newBuilder carry unrecognised tags into the new message.
      return new Collection(xcid, collection_type, cid, title, sub_title, desc, image, banner, cartoon_age, child_aspect, child_type, pay_status, post_status, valid, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because a message nested inside another is written as a length
   * prefix followed by its encoded bytes.
   */
  private static final class ProtoAdapter_Collection extends ProtoAdapter<Collection> {
    ProtoAdapter_Collection() {
      super(FieldEncoding.LENGTH_DELIMITED, Collection.class);
    }

    @Override
    public int encodedSize(Collection value) {
      // Must add up to exactly the number of bytes encode writes, since writers use it for the
      // length prefix of a nested message. Each term counts the tag key, the length varint and the
      // UTF-8 bytes; for example, xcid "ab" under tag 1 costs 1 + 1 + 2 = 4 bytes, and a null
      // field costs 0.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.collection_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.collection_type) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_title) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.desc) : 0)
          + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.image) : 0)
          + (value.banner != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.banner) : 0)
          + (value.cartoon_age != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.cartoon_age) : 0)
          + (value.child_aspect != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.child_aspect) : 0)
          + (value.child_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.child_type) : 0)
          + (value.pay_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.pay_status) : 0)
          + (value.post_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.post_status) : 0)
          + (value.valid != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.valid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Collection value) throws IOException {
      // Known fields are written in ascending tag order, 1 through 14, each only when non-null, so
      // an empty string is still written while null is omitted.
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.collection_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.collection_type);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_title);
      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.desc);
      if (value.image != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.image);
      if (value.banner != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.banner);
      if (value.cartoon_age != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cartoon_age);
      if (value.child_aspect != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.child_aspect);
      if (value.child_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.child_type);
      if (value.pay_status != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.pay_status);
      if (value.post_status != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.post_status);
      if (value.valid != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.valid);
      // The preserved unknown bytes are already in wire form and are appended as-is after the
      // known fields, which is why encodedSize adds their raw size.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Collection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token marking this message's bounds; it must be passed back to
      // endMessage after the loop so the reader can return to the enclosing data.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; fields may arrive in any order,
      // and a tag that never appears leaves its Builder field null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.collection_type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.banner(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.cartoon_age(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.child_aspect(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.child_type(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.pay_status(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.post_status(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.valid(ProtoAdapter.STRING.decode(reader)); break;
          // A tag outside 1 to 14 is read in its own wire encoding and stored as an unknown field
          // instead of being dropped, so encode writes it back out later.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must come after the loop and before build; skipping it would leave the reader positioned
      // inside this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Collection redact(Collection value) {
      // Only unknown fields are removed; none of the fourteen string fields is marked as redacted,
      // so all of them are copied into the result unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
