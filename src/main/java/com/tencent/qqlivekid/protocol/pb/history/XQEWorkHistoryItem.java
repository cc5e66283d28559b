/*
 * Holds one immutable work-history record of ten optional protobuf fields (eight strings, one
 * int32 and one int64) and converts it to and from the protobuf wire format through the Wire
 * library. The nested adapter writes each non-null field under its tag, followed by the preserved
 * unknown-field bytes. To read a stream, it feeds each tag into a Builder, whose build() calls the
 * full constructor. newBuilder copies an instance, including its unknown fields, so changes are
 * made on a Builder rather than on the message. equals and hashCode both cover the unknown-field
 * bytes, and the hash is cached after its first nonzero computation.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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
 * Every field is final and set once in the constructor. A null field means the value was absent,
 * and encoding skips it instead of writing an empty value.
 */
public final class XQEWorkHistoryItem extends Message<XQEWorkHistoryItem, XQEWorkHistoryItem.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * This single adapter instance is passed to super by the constructor and is also used by
   * enclosing messages to size, encode, decode and redact this type when it is a nested field.
   */
  public static final ProtoAdapter<XQEWorkHistoryItem> ADAPTER = new ProtoAdapter_XQEWorkHistoryItem();

  /**
   * Neither decode nor build applies these defaults: a field missing from the input stays null, so
   * a caller that wants a non-null value has to substitute the matching constant itself.
   */
  public static final Integer DEFAULT_STUDY_MODE = 0;

  public static final Long DEFAULT_XWORK_ID = 0L;

  public static final String DEFAULT_XCID = "";

  public static final String DEFAULT_XITEMID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER = "";

  public static final String DEFAULT_WORK_TYPE = "";

  public static final String DEFAULT_APP_NAME = "";

  public static final String DEFAULT_SUB_APP_NAME = "";

  public static final String DEFAULT_CREATE_TIME = "";

  /**
   * Each tag number is the field's identity on the wire. It must match the case in decode and the
   * numbers used in encode and encodedSize, and changing it makes data written under the old
   * number decode as an unknown field.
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
  public final String xitemid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover;

  /**
   * Encoded as an int32 varint: 0 takes one byte after the key, while a negative value is
   * sign-extended to ten bytes under the protobuf encoding rules.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer study_mode;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String work_type;

  /**
   * Encoded as an int64 varint, so ids up to 127 take one byte after the key, and each further 7
   * bits of magnitude adds one byte.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long xwork_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_app_name;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String create_time;

  /**
   * Use this form for fresh messages: it passes ByteString.EMPTY, so no unknown fields are
   * carried.
   */
  public XQEWorkHistoryItem(String xcid, String xitemid, String title, String cover,
      Integer study_mode, String work_type, Long xwork_id, String app_name, String sub_app_name,
      String create_time) {
    this(xcid, xitemid, title, cover, study_mode, work_type, xwork_id, app_name, sub_app_name, create_time, ByteString.EMPTY);
  }

  /**
   * Stores the arguments exactly as given, with no null checks or defaulting. unknownFields holds
   * the raw bytes of tags this class does not recognise, so that re-encoding keeps them.
   */
  public XQEWorkHistoryItem(String xcid, String xitemid, String title, String cover,
      Integer study_mode, String work_type, Long xwork_id, String app_name, String sub_app_name,
      String create_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.xitemid = xitemid;
    this.title = title;
    this.cover = cover;
    this.study_mode = study_mode;
    this.work_type = work_type;
    this.xwork_id = xwork_id;
    this.app_name = app_name;
    this.sub_app_name = sub_app_name;
    this.create_time = create_time;
  }

  /**
   * Copies every field and the unknown-field bytes, so calling build() on the unchanged builder
   * gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.xitemid = xitemid;
    builder.title = title;
    builder.cover = cover;
    builder.study_mode = study_mode;
    builder.work_type = work_type;
    builder.xwork_id = xwork_id;
    builder.app_name = app_name;
    builder.sub_app_name = sub_app_name;
    builder.create_time = create_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQEWorkHistoryItem)) return false;
    XQEWorkHistoryItem o = (XQEWorkHistoryItem) other;
    // Unknown fields take part in equality, so two items with the same known fields but different
    // unrecognised bytes compare unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(xitemid, o.xitemid)
        && Internal.equals(title, o.title)
        && Internal.equals(cover, o.cover)
        && Internal.equals(study_mode, o.study_mode)
        && Internal.equals(work_type, o.work_type)
        && Internal.equals(xwork_id, o.xwork_id)
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(sub_app_name, o.sub_app_name)
        && Internal.equals(create_time, o.create_time);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field and is 0 until computed. Because 0 means "not computed
    // yet", a message whose hash really is 0 is recomputed on every call. Each step multiplies by
    // 37 and adds one field's hash, with null adding 0, so swapping two fields' values usually
    // changes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cover != null ? cover.hashCode() : 0);
      result = result * 37 + (study_mode != null ? study_mode.hashCode() : 0);
      result = result * 37 + (work_type != null ? work_type.hashCode() : 0);
      result = result * 37 + (xwork_id != null ? xwork_id.hashCode() : 0);
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      result = result * 37 + (sub_app_name != null ? sub_app_name.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, each preceded by ", ". The text therefore starts with a
    // two-character separator, which is the span that offsets 0 and 2 cover in the LogStringUtil
    // call. An item with every field null leaves the builder empty.
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (xitemid != null) builder.append(", xitemid=").append(xitemid);
    if (title != null) builder.append(", title=").append(title);
    if (cover != null) builder.append(", cover=").append(cover);
    if (study_mode != null) builder.append(", study_mode=").append(study_mode);
    if (work_type != null) builder.append(", work_type=").append(work_type);
    if (xwork_id != null) builder.append(", xwork_id=").append(xwork_id);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (sub_app_name != null) builder.append(", sub_app_name=").append(sub_app_name);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEWorkHistoryItem{", '}');
  }

  /**
   * Length-delimited encoding lets this message be embedded as a field of another message, as
   * XQEXitemHistoryItem does.
   */
  private static final class ProtoAdapter_XQEWorkHistoryItem extends ProtoAdapter<XQEWorkHistoryItem> {
    ProtoAdapter_XQEWorkHistoryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEWorkHistoryItem.class);
    }

    @Override
    public int encodedSize(XQEWorkHistoryItem value) {
      // This must agree byte for byte with encode, because a length prefix computed from this
      // count precedes the bytes when the message is nested. Example: with only xcid "ab" set, the
      // size is 1 key byte + 1 length byte + 2 data bytes = 4, plus the size of any unknown
      // fields.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xitemid) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover) : 0)
          + (value.study_mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.study_mode) : 0)
          + (value.work_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.work_type) : 0)
          + (value.xwork_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.xwork_id) : 0)
          + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_name) : 0)
          + (value.sub_app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sub_app_name) : 0)
          + (value.create_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.create_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEWorkHistoryItem value) throws IOException {
      // Fields are written in ascending tag order, null ones omitted entirely, and unknown bytes
      // come last. A decode-then-encode round trip therefore keeps unrecognised fields, but moves
      // them to the end.
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xitemid);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover);
      if (value.study_mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.study_mode);
      if (value.work_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.work_type);
      if (value.xwork_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.xwork_id);
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_name);
      if (value.sub_app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sub_app_name);
      if (value.create_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.create_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEWorkHistoryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so that a nested message stops at its own
      // length limit. nextTag returns -1 when that limit or the end of input is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.study_mode(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.work_type(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.xwork_id(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.sub_app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.create_time(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type, then recorded
          // through addUnknownField, which is where build() later gets unknownFields from.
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
    public XQEWorkHistoryItem redact(XQEWorkHistoryItem value) {
      // Redaction here only drops unknown fields; all ten known fields are copied through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public and can be set directly or through the chaining setters. build() passes
   * them unchanged, nulls included, to the full constructor.
   */
  public static final class Builder extends Message.Builder<XQEWorkHistoryItem, Builder> {
    public String xcid;

    public String xitemid;

    public String title;

    public String cover;

    public Integer study_mode;

    public String work_type;

    public Long xwork_id;

    public String app_name;

    public String sub_app_name;

    public String create_time;

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder xitemid(String xitemid) {
      this.xitemid = xitemid;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder cover(String cover) {
      this.cover = cover;
      return this;
    }

    public Builder study_mode(Integer study_mode) {
      this.study_mode = study_mode;
      return this;
    }

    public Builder work_type(String work_type) {
      this.work_type = work_type;
      return this;
    }

    public Builder xwork_id(Long xwork_id) {
      this.xwork_id = xwork_id;
      return this;
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder sub_app_name(String sub_app_name) {
      this.sub_app_name = sub_app_name;
      return this;
    }

    public Builder create_time(String create_time) {
      this.create_time = create_time;
      return this;
    }

    @Override
    public XQEWorkHistoryItem build() {
      // buildUnknownFields returns whatever was added through addUnknownField or addUnknownFields,
      // or nothing after clearUnknownFields, as in redact.
      return new XQEWorkHistoryItem(xcid, xitemid, title, cover, study_mode, work_type, xwork_id, app_name, sub_app_name, create_time, super.buildUnknownFields());
    }
  }
}
