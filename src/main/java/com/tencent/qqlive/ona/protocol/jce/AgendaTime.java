/*
 * Calendar point with numeric year, month and date fields and week and timepoint strings on JCE
 * tags 0 to 4, all optional on read. For example, a stream holding only tag 1 with value 5 sets
 * month to 5. Year and date keep their prior values, and week and timepoint become null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AgendaTime extends JceStruct {

	public int year = 0;

	public int month = 0;

	public int date = 0;

	public String week = "";

	public String timepoint = "";

	public AgendaTime() {
	}

	public AgendaTime(int year, int month, int date, String week, String timepoint)
	{
		this.year = year;
		this.month = month;
		this.date = date;
		this.week = week;
		this.timepoint = timepoint;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.year, 0);
		jceOutputStream.write(this.month, 1);
		jceOutputStream.write(this.date, 2);
		if (this.week != null) {
			jceOutputStream.write(this.week, 3);
		}
		if (this.timepoint != null)
			jceOutputStream.write(this.timepoint, 4);
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// The field's own value is the fallback, so on a reused instance an absent tag keeps the
		// old number instead of resetting to 0.
		this.year = jceInputStream.read(this.year, 0, false);

		this.month = jceInputStream.read(this.month, 1, false);

		this.date = jceInputStream.read(this.date, 2, false);

		this.week = jceInputStream.readString(3, false);

		this.timepoint = jceInputStream.readString(4, false);
	}
}
