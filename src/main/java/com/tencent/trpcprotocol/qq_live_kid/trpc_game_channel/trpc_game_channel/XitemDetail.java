/*
 * Defines an immutable protobuf message on the Wire runtime. It holds fifteen optional strings and
 * two optional enums under tags 1 to 17, plus a repeated Resource field under tag 18. Instances
 * come either from the nested Builder or from ProtoAdapter_XitemDetail.decode, which reads tags
 * into a Builder and then calls build; newBuilder goes the other way, turning a message back into
 * a Builder. Size calculation, encoding, equality, hashing and string output all walk the fields
 * in the same tag order and treat a null scalar as absent. Tags not recognized while decoding are
 * kept and written back out on encode.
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
import java.util.List;

import okio.ByteString;

/**
 * Every field is final and set once in the constructor, so to change a value a caller copies the
 * message with newBuilder, edits the Builder and calls build.
 */
public final class XitemDetail extends Message<XitemDetail, XitemDetail.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructor hands this adapter to the Message base class, so every instance serializes
   * through the same ProtoAdapter_XitemDetail defined at the bottom of this class.
   */
  public static final ProtoAdapter<XitemDetail> ADAPTER = new ProtoAdapter_XitemDetail();

  /**
   * Default values for the string fields. The encode and decode paths in this class leave an
   * absent field as null and do not substitute these constants.
   */
  public static final String DEFAULT_XITEMID = "";

  public static final String DEFAULT_XCID = "";

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_XITEM_TYPE = "";

  /**
   * Enum defaults for tags 5 and 6. As with the string defaults, decode leaves a missing enum as
   * null instead of filling in these values.
   */
  public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

  public static final SubAppName DEFAULT_SUB_APP_NAME = SubAppName.SubAppNameUniversal;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_DESC = "";

  public static final String DEFAULT_IMAGE = "";

  public static final String DEFAULT_TAG_ID = "";

  public static final String DEFAULT_SEQUENCE = "";

  public static final String DEFAULT_CONTEST_ID = "";

  public static final String DEFAULT_ALLOW_SHARE = "";

  public static final String DEFAULT_RUN_METHOD = "";

  public static final String DEFAULT_VALID = "";

  public static final String DEFAULT_PAY_STATUS = "";

  public static final String DEFAULT_POST_STATUS = "";

  /**
   * The scalar fields are nullable, and null means the field was not present. encodedSize, encode,
   * toString and hashCode each skip or zero a null field, but an empty string is not null and is
   * still written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xitemid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xitem_type;

  /**
   * If the wire carries a number that AppName does not define, decode leaves this field null and
   * keeps the raw number among the unknown fields instead.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
  )
  public final AppName app_name;

  @WireField(
      tag = 6,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.SubAppName#ADAPTER"
  )
  public final SubAppName sub_app_name;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tag_id;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sequence;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contest_id;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String allow_share;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String run_method;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String valid;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pay_status;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String post_status;

  /**
   * Holds one Resource for each tag-18 record on the wire, in arrival order. equals, hashCode and
   * toString call methods on it with no null check, so it has to be non-null once the message is
   * built.
   */
  @WireField(
      tag = 18,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Resource#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Resource> list;

  public XitemDetail(String xitemid, String xcid, String vid, String xitem_type, AppName app_name,
      SubAppName sub_app_name, String title, String desc, String image, String tag_id,
      String sequence, String contest_id, String allow_share, String run_method, String valid,
      String pay_status, String post_status, List<Resource> list) {
    // Convenience form for building a message that carries no unrecognized tags: ByteString.EMPTY
    // is passed as the unknown-field buffer.
    this(xitemid, xcid, vid, xitem_type, app_name, sub_app_name, title, desc, image, tag_id, sequence, contest_id, allow_share, run_method, valid, pay_status, post_status, list, ByteString.EMPTY);
  }

  public XitemDetail(String xitemid, String xcid, String vid, String xitem_type, AppName app_name,
      SubAppName sub_app_name, String title, String desc, String image, String tag_id,
      String sequence, String contest_id, String allow_share, String run_method, String valid,
      String pay_status, String post_status, List<Resource> list, ByteString unknownFields) {
    // Passes the adapter and the preserved unknown bytes to the Message base class, which exposes
    // them later through unknownFields().
    super(ADAPTER, unknownFields);
    this.xitemid = xitemid;
    this.xcid = xcid;
    this.vid = vid;
    this.xitem_type = xitem_type;
    this.app_name = app_name;
    this.sub_app_name = sub_app_name;
    this.title = title;
    this.desc = desc;
    this.image = image;
    this.tag_id = tag_id;
    this.sequence = sequence;
    this.contest_id = contest_id;
    this.allow_share = allow_share;
    this.run_method = run_method;
    this.valid = valid;
    this.pay_status = pay_status;
    this.post_status = post_status;
    // This is the only field that is not assigned as given: it goes through
    // Internal.immutableCopyOf, which receives the field name "list" for its own use.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xitemid = xitemid;
    builder.xcid = xcid;
    builder.vid = vid;
    builder.xitem_type = xitem_type;
    builder.app_name = app_name;
    builder.sub_app_name = sub_app_name;
    builder.title = title;
    builder.desc = desc;
    builder.image = image;
    builder.tag_id = tag_id;
    builder.sequence = sequence;
    builder.contest_id = contest_id;
    builder.allow_share = allow_share;
    builder.run_method = run_method;
    builder.valid = valid;
    builder.pay_status = pay_status;
    builder.post_status = post_status;
    builder.list = Internal.copyOf("list", list);
    // Unknown fields are carried over, so a message rebuilt from this Builder re-encodes the tags
    // that this class did not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared first, so two messages with the same known fields but different
    // unrecognized tags are not equal. Internal.equals handles the nullable scalars, while list is
    // compared with its own equals.
    if (other == this) return true;
    if (!(other instanceof XitemDetail)) return false;
    XitemDetail o = (XitemDetail) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xitemid, o.xitemid)
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(vid, o.vid)
        && Internal.equals(xitem_type, o.xitem_type)
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(sub_app_name, o.sub_app_name)
        && Internal.equals(title, o.title)
        && Internal.equals(desc, o.desc)
        && Internal.equals(image, o.image)
        && Internal.equals(tag_id, o.tag_id)
        && Internal.equals(sequence, o.sequence)
        && Internal.equals(contest_id, o.contest_id)
        && Internal.equals(allow_share, o.allow_share)
        && Internal.equals(run_method, o.run_method)
        && Internal.equals(valid, o.valid)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(post_status, o.post_status)
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which costs time but returns the
    // same value. Because every field is final, the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // adding 0. For example, if unknownFields hashes to 1 and xitemid to 2, result is 1*37+2 =
      // 39 after this line. The int arithmetic simply wraps on overflow.
      result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (xitem_type != null ? xitem_type.hashCode() : 0);
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      result = result * 37 + (sub_app_name != null ? sub_app_name.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (tag_id != null ? tag_id.hashCode() : 0);
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      result = result * 37 + (allow_share != null ? allow_share.hashCode() : 0);
      result = result * 37 + (run_method != null ? run_method.hashCode() : 0);
      result = result * 37 + (valid != null ? valid.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (post_status != null ? post_status.hashCode() : 0);
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each with a leading ", ". With only xitemid "a" and vid
    // "b" set, the buffer holds ", xitemid=a, vid=b", and the return statement turns it into
    // "XitemDetail{xitemid=a, vid=b}".
    if (xitemid != null) builder.append(", xitemid=").append(xitemid);
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (vid != null) builder.append(", vid=").append(vid);
    if (xitem_type != null) builder.append(", xitem_type=").append(xitem_type);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (sub_app_name != null) builder.append(", sub_app_name=").append(sub_app_name);
    if (title != null) builder.append(", title=").append(title);
    if (desc != null) builder.append(", desc=").append(desc);
    if (image != null) builder.append(", image=").append(image);
    if (tag_id != null) builder.append(", tag_id=").append(tag_id);
    if (sequence != null) builder.append(", sequence=").append(sequence);
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    if (allow_share != null) builder.append(", allow_share=").append(allow_share);
    if (run_method != null) builder.append(", run_method=").append(run_method);
    if (valid != null) builder.append(", valid=").append(valid);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (post_status != null) builder.append(", post_status=").append(post_status);
    // An empty list is left out, matching the null checks above. Unknown fields are never printed.
    if (!list.isEmpty()) builder.append(", list=").append(list);
    // Replaces the leading ", " with the class prefix and closes with '}'
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XitemDetail{", '}');
  }

  /**
   * Mutable counterpart of the message. Its fields are public and can be set directly or through
   * the chaining setters, and build passes their current values to the message constructor.
   */
  public static final class Builder extends Message.Builder<XitemDetail, Builder> {
    public String xitemid;

    public String xcid;

    public String vid;

    public String xitem_type;

    public AppName app_name;

    public SubAppName sub_app_name;

    public String title;

    public String desc;

    public String image;

    public String tag_id;

    public String sequence;

    public String contest_id;

    public String allow_share;

    public String run_method;

    public String valid;

    public String pay_status;

    public String post_status;

    public List<Resource> list;

    public Builder() {
      // list starts as an empty mutable list rather than null, because decode appends to it
      // directly with builder.list.add for each tag-18 record.
      list = Internal.newMutableList();
    }

    public Builder xitemid(String xitemid) {
      this.xitemid = xitemid;
      return this;
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder xitem_type(String xitem_type) {
      this.xitem_type = xitem_type;
      return this;
    }

    public Builder app_name(AppName app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder sub_app_name(SubAppName sub_app_name) {
      this.sub_app_name = sub_app_name;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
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

    public Builder tag_id(String tag_id) {
      this.tag_id = tag_id;
      return this;
    }

    public Builder sequence(String sequence) {
      this.sequence = sequence;
      return this;
    }

    public Builder contest_id(String contest_id) {
      this.contest_id = contest_id;
      return this;
    }

    public Builder allow_share(String allow_share) {
      this.allow_share = allow_share;
      return this;
    }

    public Builder run_method(String run_method) {
      this.run_method = run_method;
      return this;
    }

    public Builder valid(String valid) {
      this.valid = valid;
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

    /**
     * Replaces the whole list rather than appending to it. The elements are checked with
     * Internal.checkElementsNotNull first, and the list object the caller passed is the one stored
     * in the Builder.
     */
    public Builder list(List<Resource> list) {
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public XitemDetail build() {
      // super.buildUnknownFields supplies the unknown fields added through addUnknownField or
      // addUnknownFields. This is how decode's unrecognized tags and the bytes carried over by
      // newBuilder reach the new message.
      return new XitemDetail(xitemid, xcid, vid, xitem_type, app_name, sub_app_name, title, desc, image, tag_id, sequence, contest_id, allow_share, run_method, valid, pay_status, post_status, list, super.buildUnknownFields());
    }
  }

  /**
   * Serializer for XitemDetail. It declares LENGTH_DELIMITED, so when nested inside another
   * message an XitemDetail is written as a length prefix followed by its fields.
   */
  private static final class ProtoAdapter_XitemDetail extends ProtoAdapter<XitemDetail> {
    ProtoAdapter_XitemDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, XitemDetail.class);
    }

    @Override
    public int encodedSize(XitemDetail value) {
      // Must agree byte for byte with encode: the same null checks, the same tags and the same
      // unknown-field bytes. Otherwise a writer that sizes a length prefix from this value would
      // write a wrong length. For example, xitemid "ab" alone costs one key byte ((1<<3)|2 = 10),
      // one length byte and two data bytes, 4 in all. Tags 16 to 18 need a two-byte key because
      // (16<<3)|2 = 130 is above 127.
      return (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xitemid) : 0)
          + (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xcid) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
          + (value.xitem_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.xitem_type) : 0)
          + (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(5, value.app_name) : 0)
          + (value.sub_app_name != null ? SubAppName.ADAPTER.encodedSizeWithTag(6, value.sub_app_name) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.title) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.desc) : 0)
          + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.image) : 0)
          + (value.tag_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.tag_id) : 0)
          + (value.sequence != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.sequence) : 0)
          + (value.contest_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.contest_id) : 0)
          + (value.allow_share != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.allow_share) : 0)
          + (value.run_method != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.run_method) : 0)
          + (value.valid != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.valid) : 0)
          + (value.pay_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.pay_status) : 0)
          + (value.post_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.post_status) : 0)
          + Resource.ADAPTER.asRepeated().encodedSizeWithTag(18, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XitemDetail value) throws IOException {
      // Fields are written in ascending tag order, each only when it is non-null. An empty string
      // is still written, as a tag followed by a zero length.
      if (value.xitemid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xitemid);
      }
      if (value.xcid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xcid);
      }
      if (value.vid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
      }
      if (value.xitem_type != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.xitem_type);
      }
      if (value.app_name != null) {
        AppName.ADAPTER.encodeWithTag(writer, 5, value.app_name);
      }
      if (value.sub_app_name != null) {
        SubAppName.ADAPTER.encodeWithTag(writer, 6, value.sub_app_name);
      }
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title);
      }
      if (value.desc != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.desc);
      }
      if (value.image != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.image);
      }
      if (value.tag_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.tag_id);
      }
      if (value.sequence != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.sequence);
      }
      if (value.contest_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.contest_id);
      }
      if (value.allow_share != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.allow_share);
      }
      if (value.run_method != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.run_method);
      }
      if (value.valid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.valid);
      }
      if (value.pay_status != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 16, value.pay_status);
      }
      if (value.post_status != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 17, value.post_status);
      }
      // Each Resource is written as its own tag-18 record, and an empty list writes nothing.
      Resource.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.list);
      // Unknown fields kept from decoding are appended raw after the known ones, so tags this
      // class does not define pass through a decode and re-encode unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XitemDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by beginMessage is handed to endMessage after the loop ends, which
      // happens when nextTag returns -1. The two calls have to stay paired around the tag loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, each setter call overwrites the earlier value,
          // so the last occurrence wins.
          case 1: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.xitem_type(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // An enum number that AppName does not define throws EnumConstantNotFoundException.
              // The catch stores that number as an unknown varint under tag 5, so app_name stays
              // unset but the value is still re-emitted on encode.
              builder.app_name(AppName.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              // Same handling as tag 5: a SubAppName number with no matching constant is kept as
              // an unknown varint under tag 6, and sub_app_name stays unset.
              builder.sub_app_name(SubAppName.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.tag_id(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.sequence(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.contest_id(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.allow_share(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.run_method(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.valid(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.pay_status(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.post_status(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-18 record decodes one Resource and appends it, which keeps wire order. It
          // goes straight into the list and bypasses the list setter and its element check.
          case 18: builder.list.add(Resource.ADAPTER.decode(reader)); break;
          default: {
            // A tag this class does not know is read with the raw adapter that matches its wire
            // encoding and kept as an unknown field rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The Builder is built only after the whole message has been consumed, so all repeated
      // Resource records and unknown fields are in place first.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XitemDetail redact(XitemDetail value) {
      // Only the list elements and the unknown fields change. Each Resource is redacted by
      // Resource.ADAPTER and all unrecognized tags are discarded, while the scalar and enum fields
      // are copied through untouched.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.list, Resource.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
