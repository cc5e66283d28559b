/*
 * Describes one selectable filter option as a JCE struct with seven tagged fields. readFrom and
 * writeTo use the same tags 0 to 6; name, value and selection state are required on read and the
 * rest are optional. writeTo skips the string and report fields whenever they are null, leaving
 * those tags out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterOption extends JceStruct
{
    /**
     * Shared prototypes for tags 5 and 6, created in the static block; the stream uses them to
     * know which struct type to decode.
     */
    static ExtraReportKV cache_clickReport;
    static ExtraReportKV cache_exposureReport;
    public ExtraReportKV clickReport;
    public ExtraReportKV exposureReport;
    public String h5url;
    public boolean isSelected;
    public String optionName;
    public String optionValue;
    public int type;

    public FilterOption()
    {
        this.optionName = "";
        this.optionValue = "";
        // Defaults to true, but tag 2 is read as required, so a decoded message always supplies
        // its own value.
        this.isSelected = true;
        this.type = 0;
        this.h5url = "";
        this.clickReport = null;
        this.exposureReport = null;
    }

    public FilterOption(final String optionName, final String optionValue, final boolean isSelected, final int type, final String h5url, final ExtraReportKV clickReport, final ExtraReportKV exposureReport) {
        this.optionName = "";
        this.optionValue = "";
        this.isSelected = true;
        this.type = 0;
        this.h5url = "";
        this.clickReport = null;
        this.exposureReport = null;
        this.optionName = optionName;
        this.optionValue = optionValue;
        this.isSelected = isSelected;
        this.type = type;
        this.h5url = h5url;
        this.clickReport = clickReport;
        this.exposureReport = exposureReport;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.optionName = jceInputStream.readString(0, true);
        this.optionValue = jceInputStream.readString(1, true);
        this.isSelected = jceInputStream.read(this.isSelected, 2, true);
        // A missing tag 3 keeps the current value, which is 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 3, false);
        this.h5url = jceInputStream.readString(4, false);
        this.clickReport = (ExtraReportKV)jceInputStream.read(FilterOption.cache_clickReport, 5, false);
        this.exposureReport = (ExtraReportKV)jceInputStream.read(FilterOption.cache_exposureReport, 6, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optionName, 0);
        jceOutputStream.write(this.optionValue, 1);
        jceOutputStream.write(this.isSelected, 2);
        jceOutputStream.write(this.type, 3);
        // Only nullable fields are guarded: type and isSelected are primitives and are always
        // written.
        if (this.h5url != null) {
            jceOutputStream.write(this.h5url, 4);
        }
        if (this.clickReport != null) {
            jceOutputStream.write(this.clickReport, 5);
        }
        if (this.exposureReport != null) {
            jceOutputStream.write(this.exposureReport, 6);
        }
    }

    static {
        FilterOption.cache_clickReport = new ExtraReportKV();
        FilterOption.cache_exposureReport = new ExtraReportKV();
    }
}
