/*
 * Holds the client's device and playback capability flags and converts them to and from the JCE
 * tagged binary format. writeTo puts each field under a fixed numeric tag from 0 to 11, and
 * readFrom reads the same tags back. The peer matches fields by tag, not by position, so a field's
 * tag must stay the same in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAppInfo extends JceStruct
{
	public long	platform = 0;

	public int device = 0;

	//存放当前设备HEVC支持的硬编等级
	public int hevclv = 0;

	public String sdtfrom = "";

	public long randnum = 0;

	//vod加密版本号
	public String encryptver = "";

	//增量升级支持
	public int incver = 0;

	//P2P加速控制
	public int fp2p = 0;

	//当前设备支持的超清版本
	public int defnpayver = 0;

	//是否支持HLS码流
	public int sphls = 0;

	//是否支持https
	public int sphttps = 0;

	//是否支持drm码流
	public int spdrm = 0;
	
	public VideoAppInfo()
	{
	}

	public VideoAppInfo(long platform, int device, int hevclv, String sdtfrom, long randnum, String encryptver, int incver, int fp2p, int defnpayver,
			int sphls, int sphttps, int spdrm)
	{
		this.platform = platform;
		this.device = device;
		this.hevclv = hevclv;
		this.sdtfrom = sdtfrom;
		this.randnum = randnum;
		this.encryptver = encryptver;
		this.incver = incver;
		this.fp2p = fp2p;
		this.defnpayver = defnpayver;
		this.sphls = sphls;
		this.sphttps = sphttps;
		this.spdrm = spdrm;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// platform is the only field readFrom treats as required (tag 0), and it is always written
		// here.
		_os.write(platform, 0);
		_os.write(device, 1);
		_os.write(hevclv, 2);
		// Null strings are skipped rather than written, so the reader sees tags 3 and 5 as absent.
		if (null != sdtfrom) {
			_os.write(sdtfrom, 3);
		}
		_os.write(randnum, 4);
		if (null != encryptver) {
			_os.write(encryptver, 5);
		}
		_os.write(incver, 6);
		_os.write(fp2p, 7);
		_os.write(defnpayver, 8);
		_os.write(sphls, 9);
		_os.write(sphttps, 10);
		_os.write(spdrm, 11);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the current field value as its default, so an absent optional
		// tag leaves the field unchanged, e.g. device stays 0 on a fresh instance.
		this.platform = _is.read(platform, 0, true);
		this.device = _is.read(device, 1, false);
		this.hevclv = _is.read(hevclv, 2, false);
		this.sdtfrom = _is.readString(3, false);
		this.randnum = _is.read(randnum, 4, false);
		this.encryptver = _is.readString(5, false);
		this.incver = _is.read(incver, 6, false);
		this.fp2p = _is.read(fp2p, 7, false);
		this.defnpayver = _is.read(defnpayver, 8, false);
		this.sphls = _is.read(sphls, 9, false);
		this.sphttps = _is.read(sphttps, 10, false);
		this.spdrm = _is.read(spdrm, 11, false);
	}
}
