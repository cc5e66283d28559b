/*
 * Holds an order-list query (page number, page size, platform and several identifiers) as an
 * immutable message that converts to and from protobuf bytes. Callers set fields on the Builder
 * and call build(). Decode fills a Builder the same way from bytes, and newBuilder copies a
 * message back for edits. The nested adapter writes only non-null fields, each under its fixed
 * tag, followed by any unknown fields kept from decoding. Four fields use unsigned varints and one
 * uses a signed varint, which changes how negative values are encoded.
 */
package com.tencent.qqlivekid.protocol.pb.vip_order_list;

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

public final class GetOrderListRequest extends Message<GetOrderListRequest, GetOrderListRequest.Builder> {

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<GetOrderListRequest> ADAPTER = new ProtoAdapter_GetOrderListRequest();

	public static final Integer DEFAULT_PNUM = 0;

	public static final Integer DEFAULT_PSIZE = 0;

	public static final String DEFAULT_CID = "";

	public static final Integer DEFAULT_PLATFORM = 0;

	public static final Integer DEFAULT_IS_VISITOR = 0;

	public static final String DEFAULT_GUID = "";

	/**
	 * None of these DEFAULT_ values is filled in by the constructor or the builder; a field left
	 * unset stays null and is omitted from the bytes.
	 */
	public static final Integer DEFAULT_BID = 0;

	/**
	 * 页码
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer pnum;

	/**
	 * 每页显示数量
	 */
	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer psize;

	/**
	 * This is a string, like guid at tag 6. Null leaves it off the wire, while an empty string is
	 * still written as a tag plus a zero length, two bytes in all.
	 */
	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String cid;

	/**
	 * 平台编码
	 */
	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer platform;

	/**
	 * An unsigned field held in an Integer. A negative Java value is written as its unsigned
	 * 32-bit form, so -1 takes five varint bytes and decodes back to -1.
	 */
	@WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer is_visitor;

	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String guid;

	/**
	 * The only signed field. As int32, a negative value is sign-extended to ten varint bytes,
	 * while a value such as 7 takes one.
	 */
	@WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
	public final Integer bid;

	public GetOrderListRequest(Integer pnum, Integer psize, String cid, Integer platform, Integer is_visitor, String guid, Integer bid) {
		this(pnum, psize, cid, platform, is_visitor, guid, bid, ByteString.EMPTY);
	}

	/**
	 * Fields are stored exactly as passed, with no range or null checks; unknownFields holds the
	 * bytes of tags this class does not know.
	 */
	public GetOrderListRequest(Integer pnum, Integer psize, String cid, Integer platform, Integer is_visitor, String guid, Integer bid, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.pnum = pnum;
		this.psize = psize;
		this.cid = cid;
		this.platform = platform;
		this.is_visitor = is_visitor;
		this.guid = guid;
		this.bid = bid;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.pnum = pnum;
		builder.psize = psize;
		builder.cid = cid;
		builder.platform = platform;
		builder.is_visitor = is_visitor;
		builder.guid = guid;
		builder.bid = bid;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof GetOrderListRequest)) return false;
		GetOrderListRequest o = (GetOrderListRequest) other;
		// Unknown fields are compared as well, so requests that differ only in unrecognised bytes
		// are unequal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(pnum, o.pnum)
				&& Internal.equals(psize, o.psize)
				&& Internal.equals(cid, o.cid)
				&& Internal.equals(platform, o.platform)
				&& Internal.equals(is_visitor, o.is_visitor)
				&& Internal.equals(guid, o.guid)
				&& Internal.equals(bid, o.bid);
	}

	@Override
	public int hashCode() {
		// A value of 0 in the inherited cache means not yet computed. Each field folds in as
		// result*37 plus its hash, with null counting as 0.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (pnum != null ? pnum.hashCode() : 0);
			result = result * 37 + (psize != null ? psize.hashCode() : 0);
			result = result * 37 + (cid != null ? cid.hashCode() : 0);
			result = result * 37 + (platform != null ? platform.hashCode() : 0);
			result = result * 37 + (is_visitor != null ? is_visitor.hashCode() : 0);
			result = result * 37 + (guid != null ? guid.hashCode() : 0);
			result = result * 37 + (bid != null ? bid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		// Only non-null fields appear, each starting with ", ". The helper receives offsets 0 and
		// 2 (the span of the first separator) with the class prefix and the closing brace.
		StringBuilder builder = new StringBuilder();
		if (pnum != null) builder.append(", pnum=").append(pnum);
		if (psize != null) builder.append(", psize=").append(psize);
		if (cid != null) builder.append(", cid=").append(cid);
		if (platform != null) builder.append(", platform=").append(platform);
		if (is_visitor != null) builder.append(", is_visitor=").append(is_visitor);
		if (guid != null) builder.append(", guid=").append(guid);
		if (bid != null) builder.append(", bid=").append(bid);
		return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetOrderListRequest{", '}');
	}

	public static final class Builder extends Message.Builder<GetOrderListRequest, Builder> {

		public Integer pnum;

		public Integer psize;

		public String cid;

		public Integer platform;

		public Integer is_visitor;

		public String guid;

		public Integer bid;

		/**
		 * All fields start null, so an untouched builder builds a request that encodes to zero
		 * bytes.
		 */
		public Builder() {
		}

		/**
		 * 页码
		 */
		public Builder pnum(Integer pnum) {
			this.pnum = pnum;
			return this;
		}

		/**
		 * 每页显示数量
		 */
		public Builder psize(Integer psize) {
			this.psize = psize;
			return this;
		}

		public Builder cid(String cid) {
			this.cid = cid;
			return this;
		}

		/**
		 * 平台编码
		 */
		public Builder platform(Integer platform) {
			this.platform = platform;
			return this;
		}

		public Builder is_visitor(Integer is_visitor) {
			this.is_visitor = is_visitor;
			return this;
		}

		public Builder guid(String guid) {
			this.guid = guid;
			return this;
		}

		public Builder bid(Integer bid) {
			this.bid = bid;
			return this;
		}

		@Override
		public GetOrderListRequest build() {
			return new GetOrderListRequest(pnum, psize, cid, platform, is_visitor, guid, bid, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_GetOrderListRequest extends ProtoAdapter<GetOrderListRequest> {
		ProtoAdapter_GetOrderListRequest() {
			super(FieldEncoding.LENGTH_DELIMITED, GetOrderListRequest.class);
		}

		@Override
		public int encodedSize(GetOrderListRequest value) {
			// This must agree with encode: a null field adds no bytes, and a value of 5 under tag
			// 1 adds two, one tag byte and one varint byte.
			return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.pnum)
					+ ProtoAdapter.UINT32.encodedSizeWithTag(2, value.psize)
					+ ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid)
					+ ProtoAdapter.UINT32.encodedSizeWithTag(4, value.platform)
					+ ProtoAdapter.UINT32.encodedSizeWithTag(5, value.is_visitor)
					+ ProtoAdapter.STRING.encodedSizeWithTag(6, value.guid)
					+ ProtoAdapter.INT32.encodedSizeWithTag(7, value.bid)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, GetOrderListRequest value) throws IOException {
			if (value.pnum != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pnum);
			}
			if (value.psize != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.psize);
			}
			if (value.cid != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
			}
			if (value.platform != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.platform);
			}
			if (value.is_visitor != null) {
				ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.is_visitor);
			}
			if (value.guid != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 6, value.guid);
			}
			if (value.bid != null) {
				ProtoAdapter.INT32.encodeWithTag(writer, 7, value.bid);
			}
			// Unknown fields are appended after the known ones, so a decode-then-encode round trip
			// keeps them.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public GetOrderListRequest decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// Loops until nextTag returns -1 at the end of this message; a repeated tag overwrites
			// the earlier value through its setter.
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
					case 1: builder.pnum(ProtoAdapter.UINT32.decode(reader)); break;
					case 2: builder.psize(ProtoAdapter.UINT32.decode(reader)); break;
					case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
					case 4: builder.platform(ProtoAdapter.UINT32.decode(reader)); break;
					case 5: builder.is_visitor(ProtoAdapter.UINT32.decode(reader)); break;
					case 6: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
					case 7: builder.bid(ProtoAdapter.INT32.decode(reader)); break;
					// Tags outside 1 to 7 are read with the raw adapter for their wire encoding
					// and kept on the builder.
					default: {
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
					}
				}
			}
			// Closes the bounds opened by beginMessage, using its token.
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public GetOrderListRequest redact(GetOrderListRequest value) {
			// No field here is redacted, so redaction only drops the unknown fields and keeps
			// every known value.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
