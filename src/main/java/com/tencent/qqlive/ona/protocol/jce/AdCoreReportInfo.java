/*
 * Carries the general report settings for an ad as a JCE struct: five nested AdReport entries, a
 * report key with its parameters, and two int switches, on fixed tags 0 to 8. readFrom decodes
 * every tag as optional. It hands the five static AdReport instances at the end of the class to
 * the decoder as templates for the nested structs. writeTo skips any null object or string field
 * but always writes the two int switches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 统一未在RFT进行配置的广告通用上报信息。
 */
public final class AdCoreReportInfo extends JceStruct
{
	/**
	 * 曝光上报key
	 */
	public AdReport exposureReport = null;

	/**
	 * 点击上报key
	 */
	public AdReport clickReport = null;

	/**
	 * 广告效果类
这里的效果类，不是RFT里面配置的效果类上报，是指数据增长有效果的上报，类似下载安装
	 */
	public AdReport effectReport = null;

	/**
	 * 广告上报的key
	 */
	public String adReportKey = "";

	/**
	 * adReportKey的参数
	 */
	public String adReportParams = "";

	/**
	 * 未经过客户端容灾逻辑的cgi曝光key，该值服务在配置过saf的情况下才会下发数据
	 */
	public AdReport originExposureReport = null;

	/**
	 * 空上报
	 */
	public AdReport emptyReport = null;

	/**
	 *  上报3.0开关 1-开 0-关
	 */
	public int dp3ReportEnable = 0;

	/**
	 * 是否启用去上报中台 1-开 0-关(默认)
	 */
	public int wisdomReportEnable = 0;

	public AdCoreReportInfo()
	{
	}

	public AdCoreReportInfo(AdReport exposureReport, AdReport clickReport, AdReport effectReport, String adReportKey, String adReportParams, AdReport originExposureReport, AdReport emptyReport, int dp3ReportEnable, int wisdomReportEnable)
	{
		this.exposureReport = exposureReport;
		this.clickReport = clickReport;
		this.effectReport = effectReport;
		this.adReportKey = adReportKey;
		this.adReportParams = adReportParams;
		this.originExposureReport = originExposureReport;
		this.emptyReport = emptyReport;
		this.dp3ReportEnable = dp3ReportEnable;
		this.wisdomReportEnable = wisdomReportEnable;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// Each nested report is decoded with its own static empty AdReport passed as the type
		// template. That template is shared by every instance of this class.
		this.exposureReport = (AdReport) jceInputstream.read(cache_exposureReport, 0, false);
		this.clickReport = (AdReport) jceInputstream.read(cache_clickReport, 1, false);
		this.effectReport = (AdReport) jceInputstream.read(cache_effectReport, 2, false);
		this.adReportKey = jceInputstream.readString(3, false);
		this.adReportParams = jceInputstream.readString(4, false);
		this.originExposureReport = (AdReport) jceInputstream.read(cache_originExposureReport, 5, false);
		this.emptyReport = (AdReport) jceInputstream.read(cache_emptyReport, 6, false);
		// Both switches pass their current value as the fallback. A fresh instance therefore keeps
		// 0 (off, per the field comments) when tags 7 and 8 are missing.
		this.dp3ReportEnable = jceInputstream.read(this.dp3ReportEnable, 7, false);
		this.wisdomReportEnable = jceInputstream.read(this.wisdomReportEnable, 8, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		// A null object or string field produces no tag at all, so a reader sees it as absent. An
		// empty string is not null and is still written.
		if (null != this.exposureReport)
		{
			jceOutputstream.write(this.exposureReport, 0);
		}
		if (null != this.clickReport)
		{
			jceOutputstream.write(this.clickReport, 1);
		}
		if (null != this.effectReport)
		{
			jceOutputstream.write(this.effectReport, 2);
		}
		if (null != this.adReportKey)
		{
			jceOutputstream.write(this.adReportKey, 3);
		}
		if (null != this.adReportParams)
		{
			jceOutputstream.write(this.adReportParams, 4);
		}
		if (null != this.originExposureReport)
		{
			jceOutputstream.write(this.originExposureReport, 5);
		}
		if (null != this.emptyReport)
		{
			jceOutputstream.write(this.emptyReport, 6);
		}
		jceOutputstream.write(this.dp3ReportEnable, 7);
		jceOutputstream.write(this.wisdomReportEnable, 8);
	}

	static AdReport cache_exposureReport = new AdReport();

	static AdReport cache_clickReport = new AdReport();

	static AdReport cache_effectReport = new AdReport();

	static AdReport cache_originExposureReport = new AdReport();

	static AdReport cache_emptyReport = new AdReport();
}
