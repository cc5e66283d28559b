/*
 * Represents the request to create a work share as an immutable protobuf message with the Wire
 * runtime. It carries a 64-bit work id, several optional 32-bit ids, a sign string and a repeated
 * list of tag ids. A Builder collects values; build() and the adapter's decode() produce
 * instances, and every constructor makes an unmodifiable copy of the tag list. The static ADAPTER
 * sizes, encodes and decodes using tags 1–3 and 5–9, and any other tag is kept as an unknown
 * field. Scalar fields use null for "absent", while the list uses empty for "none", so equals,
 * hashCode and toString treat the two kinds differently.
 */
package trpc.qqlivekid.xqe_game_work_write;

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

/**
 * 创建作品分享的请求
 */
public final class CreateWorkShareRequest extends Message<CreateWorkShareRequest, CreateWorkShareRequest.Builder> {
  /**
   * Shared adapter, also passed to the superclass; tag numbers here must match the switch in
   * decode() and the writes in encode().
   */
  public static final ProtoAdapter<CreateWorkShareRequest> ADAPTER = new ProtoAdapter_CreateWorkShareRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_XWORKID = 0L;

  public static final Integer DEFAULT_CONTEST_ID = 0;

  public static final String DEFAULT_SIGN = "";

  public static final Integer DEFAULT_KNOW_FROM = 0;

  public static final Integer DEFAULT_TEMPLATE_ID = 0;

  /**
   * 机构Id
   */
  public static final Integer DEFAULT_INSTITUTION_ID = 0;

  public static final Integer DEFAULT_DESTINATION = 0;

  /**
   * 作品id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long xworkid;

  /**
   * 活动id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer contest_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign;

  /**
   * 标签id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> tags;

  /**
   * 用户来源
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer know_from;

  /**
   * 分享模板ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer template_id;

  /**
   * 机构Id
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer institution_id;

  /**
   * Tag 4 is not declared, so a tag-4 field on input ends up among the unknown fields.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer destination;

  /**
   * Convenience form with no unknown fields; tags follows the same copy rules as in the full
   * constructor.
   */
  public CreateWorkShareRequest(Long xworkid, Integer contest_id, String sign, List<Integer> tags,
      Integer know_from, Integer template_id, Integer institution_id, Integer destination) {
    this(xworkid, contest_id, sign, tags, know_from, template_id, institution_id, destination, ByteString.EMPTY);
  }

  public CreateWorkShareRequest(Long xworkid, Integer contest_id, String sign, List<Integer> tags,
      Integer know_from, Integer template_id, Integer institution_id, Integer destination,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xworkid = xworkid;
    this.contest_id = contest_id;
    this.sign = sign;
    // Copies the caller's list into an unmodifiable one, so later changes to the argument do not
    // reach the message. Because of this, the tags field is not null after construction.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.know_from = know_from;
    this.template_id = template_id;
    this.institution_id = institution_id;
    this.destination = destination;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xworkid = xworkid;
    builder.contest_id = contest_id;
    builder.sign = sign;
    // The builder gets its own mutable copy of the tags, so edits through the builder leave this
    // message's list untouched.
    builder.tags = Internal.copyOf("tags", tags);
    builder.know_from = know_from;
    builder.template_id = template_id;
    builder.institution_id = institution_id;
    builder.destination = destination;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateWorkShareRequest)) return false;
    CreateWorkShareRequest o = (CreateWorkShareRequest) other;
    // Scalars are compared null-safely, but tags is compared directly because the constructor has
    // already made it a non-null list.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(xworkid, o.xworkid)
        && Internal.equals(contest_id, o.contest_id)
        && Internal.equals(sign, o.sign)
        && tags.equals(o.tags)
        && Internal.equals(know_from, o.know_from)
        && Internal.equals(template_id, o.template_id)
        && Internal.equals(institution_id, o.institution_id)
        && Internal.equals(destination, o.destination);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning "not computed". tags adds its list
    // hash even when empty, which is 1 for an empty Java list.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xworkid != null ? xworkid.hashCode() : 0);
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (know_from != null ? know_from.hashCode() : 0);
      result = result * 37 + (template_id != null ? template_id.hashCode() : 0);
      result = result * 37 + (institution_id != null ? institution_id.hashCode() : 0);
      result = result * 37 + (destination != null ? destination.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xworkid != null) builder.append(", xworkid=").append(xworkid);
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    if (sign != null) builder.append(", sign=").append(sign);
    // Scalars appear when non-null, but tags appears only when non-empty, since an empty list is
    // the "absent" state.
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (know_from != null) builder.append(", know_from=").append(know_from);
    if (template_id != null) builder.append(", template_id=").append(template_id);
    if (institution_id != null) builder.append(", institution_id=").append(institution_id);
    if (destination != null) builder.append(", destination=").append(destination);
    return LogStringUtil.replaceAndAppendChar(builder,0, 2, "CreateWorkShareRequest{", '}');
  }

  /**
   * Mutable collector for the fields; nothing is validated until build(), apart from the element
   * check in tags().
   */
  public static final class Builder extends Message.Builder<CreateWorkShareRequest, Builder> {
    public Long xworkid;

    public Integer contest_id;

    public String sign;

    public List<Integer> tags;

    public Integer know_from;

    public Integer template_id;

    public Integer institution_id;

    public Integer destination;

    public Builder() {
      // Starts with an empty mutable list so decode() can add to it directly, one element per
      // occurrence of tag 5.
      tags = Internal.newMutableList();
    }

    /**
     * 作品id
     */
    public Builder xworkid(Long xworkid) {
      this.xworkid = xworkid;
      return this;
    }

    /**
     * 活动id
     */
    public Builder contest_id(Integer contest_id) {
      this.contest_id = contest_id;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    /**
     * 标签id
     */
    public Builder tags(List<Integer> tags) {
      // Rejects null elements, then keeps the caller's own list rather than a copy. Edits made to
      // that list before build() are therefore included, and build() copies it at that point.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    /**
     * 用户来源
     */
    public Builder know_from(Integer know_from) {
      this.know_from = know_from;
      return this;
    }

    /**
     * 分享模板ID
     */
    public Builder template_id(Integer template_id) {
      this.template_id = template_id;
      return this;
    }

    /**
     * 机构Id
     */
    public Builder institution_id(Integer institution_id) {
      this.institution_id = institution_id;
      return this;
    }

    public Builder destination(Integer destination) {
      this.destination = destination;
      return this;
    }

    @Override
    public CreateWorkShareRequest build() {
      // Passes the tags list to the constructor, which takes the immutable copy that the message
      // keeps.
      return new CreateWorkShareRequest(xworkid, contest_id, sign, tags, know_from, template_id, institution_id, destination, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateWorkShareRequest extends ProtoAdapter<CreateWorkShareRequest> {
    ProtoAdapter_CreateWorkShareRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateWorkShareRequest.class);
    }

    @Override
    public int encodedSize(CreateWorkShareRequest value) {
      // Sums key and payload for each present scalar. For example, xworkid 300 takes one key byte
      // plus a two-byte varint, 3 in all. Each tag element is sized separately with its own key,
      // and an empty list adds 0.
      return (value.xworkid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.xworkid) : 0)
          + (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.contest_id) : 0)
          + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sign) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.tags)
          + (value.know_from != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.know_from) : 0)
          + (value.template_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.template_id) : 0)
          + (value.institution_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.institution_id) : 0)
          + (value.destination != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.destination) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateWorkShareRequest value) throws IOException {
      if (value.xworkid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.xworkid);
      if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.contest_id);
      if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign);
      // Writes each element as a separate tag-5 field in list order; an empty list writes nothing.
      // This call has no null check because tags is never null.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.tags);
      if (value.know_from != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.know_from);
      if (value.template_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.template_id);
      if (value.institution_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.institution_id);
      if (value.destination != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.destination);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateWorkShareRequest decode(ProtoReader reader) throws IOException {
      // The builder's tags list starts empty, so a message with no tag-5 fields decodes to an
      // empty list, not null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xworkid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          // Appends rather than replaces, so repeated tag-5 fields keep every value in arrival
          // order. Scalar tags instead keep only their last value.
          case 5: builder.tags.add(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.know_from(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.template_id(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.institution_id(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.destination(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag, including 4, is read by its wire encoding and stored on the builder for
          // re-encoding.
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
    public CreateWorkShareRequest redact(CreateWorkShareRequest value) {
      // Only the unknown fields are removed; every declared field, including sign and tags, is
      // kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
