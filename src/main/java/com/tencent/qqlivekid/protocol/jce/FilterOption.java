/*
 * Describes one selectable option as a name/value pair plus a selected flag, serialized with Jce
 * under tags 0, 1 and 2. All three tags are required on read and always written, so readFrom and
 * writeTo must keep the same tag numbers. display, displaySimple and equals each cover the same
 * three fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FilterOption extends JceStruct implements Cloneable {
    public boolean isSelected;
    public String optionName;
    public String optionValue;

    /**
     * A new option starts selected, since isSelected is set to true rather than left at the
     * boolean default of false.
     */
    public FilterOption() {
        this.optionName = "";
        this.optionValue = "";
        this.isSelected = true;
    }

    /**
     * Defaults are overwritten straight away, so the option holds exactly the arguments given.
     */
    public FilterOption(final String optionName, final String optionValue, final boolean isSelected) {
        this.optionName = "";
        this.optionValue = "";
        this.isSelected = true;
        this.optionName = optionName;
        this.optionValue = optionValue;
        this.isSelected = isSelected;
    }

    /**
     * Shallow copy through Object.clone. It returns null only if CloneNotSupportedException is
     * thrown, which Cloneable prevents.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        }
        return clone;
    }

    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.optionName, "optionName");
        jceDisplayer.display(this.optionValue, "optionValue");
        jceDisplayer.display(this.isSelected, "isSelected");
    }

    /**
     * The false on isSelected, the last value, keeps a separator from trailing the output.
     */
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.optionName, true);
        jceDisplayer.displaySimple(this.optionValue, true);
        jceDisplayer.displaySimple(this.isSelected, false);
    }

    /**
     * null gives false. Otherwise it compares name, value and the selected flag with
     * JceUtil.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final FilterOption filterOption = (FilterOption) o;
        return JceUtil.equals(this.optionName, filterOption.optionName) && JceUtil.equals(this.optionValue, filterOption.optionValue) && JceUtil.equals(this.isSelected, filterOption.isSelected);
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public String getOptionName() {
        return this.optionName;
    }

    public String getOptionValue() {
        return this.optionValue;
    }

    /**
     * Always returns 0, printing the stack trace of an exception it throws and catches itself.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * All three tags are marked required. The current isSelected is passed as the default value
     * the boolean read takes.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.optionName = jceInputStream.readString(0, true);
        this.optionValue = jceInputStream.readString(1, true);
        this.isSelected = jceInputStream.read(this.isSelected, 2, true);
    }

    public void setIsSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setOptionName(final String optionName) {
        this.optionName = optionName;
    }

    public void setOptionValue(final String optionValue) {
        this.optionValue = optionValue;
    }

    /**
     * Writes every field unconditionally in tag order 0, 1, 2, which matches the three required
     * reads in readFrom.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optionName, 0);
        jceOutputStream.write(this.optionValue, 1);
        jceOutputStream.write(this.isSelected, 2);
    }

    public String className() {
        return "jce.FilterOption";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FilterOption";
    }
}
