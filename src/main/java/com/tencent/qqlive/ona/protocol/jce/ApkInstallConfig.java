/*
 * Holds one int installPolicy as optional JCE tag 0; writeTo always emits it, and readFrom keeps
 * the current value, 0 on a fresh instance, when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApkInstallConfig extends JceStruct {

	public int installPolicy = 0;

	public ApkInstallConfig() {
	}

	public ApkInstallConfig(int installPolicy)
	{
		this.installPolicy = installPolicy;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.installPolicy, 0);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.installPolicy = jceInputStream.read(this.installPolicy, 0, false);
	}
}
