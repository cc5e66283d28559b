/*
 * Static helpers that turn numbers, timestamps and objects into display strings and back: count
 * abbreviations in 万 and larger Chinese units, clock-style durations, date patterns, URL query
 * edits and a reflective object-to-JSON dump. The only shared state is the MAX_CP_NUMBER constant.
 * Each date method builds its own SimpleDateFormat per call, so no instance of that
 * non-thread-safe class is shared. Several methods read the system clock, the default locale and
 * the default time zone, so their output varies by device and moment.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class StringFormatUtils {
	
	/**
	 * Both the threshold and the divisor for formatNumber: counts of 10000 or more are shown in
	 * units of 万.
	 */
	private static final int MAX_CP_NUMBER = 10000;

	/**
	 * Joins param with "?" or "&" as needed: "a" becomes "a?p", "a?x=1" becomes "a?x=1&p", and
	 * "a?" or "a?x=1&" just get p appended. A "?" at index 0 is not treated as a query start, so
	 * "?x" becomes "?x?p". An empty url gives "" and drops param.
	 */
	public static String appendUrl(String url, String param) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.indexOf("?") > 0) {
			if (url.endsWith("?")) {
				url = url + param;
			} else if (url.endsWith("&")) {
				url = url + param;
			} else {
				url = url + "&" + param;
			}
		} else {
			url = url + "?" + param;
		}
		return url;
	}
	
	/**
	 * A null date gives ""; format is used as a SimpleDateFormat pattern in the default locale and
	 * time zone.
	 */
	public static String dataFormat(Date date, String format) {

		if (null == date) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

    /**
     * Parses "yyyy-MM-dd" as local midnight in the default time zone and returns epoch
     * milliseconds; empty input or a parse failure yields 0.
     */
    public static long dateString2Long(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

	/**
	 * A null Integer shows "0"; otherwise formatting follows formatNumber.
	 */
	public static String formatCPNumber(Integer i) {
		if (i == null)
			return "0";
		return formatNumber(i);
	}

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as month and day without leading zeros plus
     * hour:minute; returns null when the input does not parse.
     */
    public static String formatGamesDateTime(String gamesTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(gamesTime);
            formatter = new SimpleDateFormat("M月d日 HH:mm");
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 金钱格式化
     * @param value 要格式化的数值
     * @param fixDigits 从几位开始转换
     * @param moneyUnit 金钱单位(如万)
     * @param moneyUnitStr 金钱单位描述 如： "万"或"k"
     * @return 格式化后的字符串
     */
    public static String formatMoney(long value,int fixDigits,int moneyUnit,String moneyUnitStr){

        // A moneyUnit of 0 skips unit conversion, so the value is only digit-grouped.
        if(moneyUnit != 0) {
            // 金钱从什么层级开始转换（传入的fixDigit为从1开始的）
            long startDigitAmount = 0L;
            // Builds 10^(fixDigits-1) as the threshold; fixDigits 5 steps through 10, 100, 1000,
            // 10000. With fixDigits 1 or less the loop never runs and the threshold stays 0, so
            // every value is converted.
            for (int i = 0; i < fixDigits - 1; ++i) {
                if (startDigitAmount == 0) {
                    startDigitAmount = 10;
                } else {
                    startDigitAmount *= 10;
                }
            }

            if (Math.abs(value) >= startDigitAmount) {
                // Integer division truncates: 123456 / 10000 = 12, giving "12万"; the remainder is
                // dropped, not rounded. Grouping uses the default locale's separator.
                value = value / moneyUnit;
                DecimalFormat format = ((DecimalFormat) DecimalFormat.getInstance());
                format.setGroupingSize(3);
                return format.format(value) + moneyUnitStr;
            }
        }
        DecimalFormat format = ((DecimalFormat) DecimalFormat.getInstance());
        format.setGroupingSize(3);
        return format.format(value);
    }

    /**
     * 金额格式化，达到指定位数时以万为单位
     *
     * @param value 要格式化的数值
     * @param fixDigitAmount 从几位开始转换
     * @return 格式化后的字符串
     */
    public static String formatMoneyTenThousand(long value,int fixDigitAmount) {
        return formatMoney(value,fixDigitAmount,10000,"万");
    }


    /**
     * 以3位作为一分组
     * 2345624661 -> 2,345,624,661
     * @param value 数值
     * @return 格式化的字符串
     */

    public static String formatNumGroup(long value) {
        DecimalFormat format = ((DecimalFormat) DecimalFormat.getInstance());
        format.setGroupingSize(3);
        return format.format(value);
    }
	
	/**
	 * Below 10000 the plain digits are returned; otherwise one decimal in 万 via String.format, so
	 * 12345 gives "1.2万" and 9999 gives "9999". The decimal mark follows the default locale.
	 */
	private static String formatNumber(int number) {
        if (number < MAX_CP_NUMBER) {
            return number + "";
        } else {
            return String.format("%.1f万", ((float)number) / MAX_CP_NUMBER);
        }
    }

	/**
	 * publishTime is in epoch seconds. Negative input, or a time within the next hour, reads as
	 * minutes to go with a minimum of 1: 150 seconds ahead gives "2分钟后". Past times, and times
	 * more than an hour away, fall through to a clock time for today, a month-day time this year,
	 * or a full date otherwise.
	 */
	public static String formatObscureTimer(long publishTime){
		if(publishTime < 0) {
			return "1分钟后";
		} else {
			long nowTime = System.currentTimeMillis() / 1000;
			long premiereTime = publishTime - nowTime;
			if (premiereTime < 3600 && premiereTime >= 0) {
				long minutes = premiereTime / 60;
				if(minutes <= 0){
					minutes = 1;
				}
				return String.valueOf(minutes) + "分钟后";
			} else {
				// Multiplied by 1000 because the date helpers below take milliseconds.
				if (isToday(publishTime * 1000)) {
					return long2DateHMTime(publishTime * 1000);
				} else {
					if (isThisYear(publishTime * 1000)) {
						return long2DateMdHMTime(publishTime * 1000);
					} else {
						return long2DateYMDTime(publishTime * 1000);
					}
				}
			}
		}
	}

	/**
	 * timer is in seconds, and ≤0 gives "00:00:00". A unit appears only once it or a larger unit
	 * is non-zero. Units are joined by ":" and each carries its suffix string from resources.
	 * Hours, minutes and seconds are zero-padded to two digits, but days are not. For example,
	 * 90061 gives 1 day, 01 hours, 01 minutes, 01 seconds, and 65 gives 01 minutes, 05 seconds.
	 */
	public static String formatTimer(long timer) {
		String ret = "";
		if (timer <= 0) {
			return "00:00:00";
		}
		// 86400 seconds per day; the steps below subtract the larger units to peel off hours, then
		// minutes, then seconds.
		long day = timer / (24 * 60 * 60);
		if (day > 0) {
			ret = ret + String.valueOf(day) + QQLiveKidApplication.getAppContext().getString(R.string.timer_day_str);
		}
		if(!TextUtils.isEmpty(ret)) {
			ret = ret + ":";
		}

		long hour = (timer - day * 24 * 60 * 60) / 3600;
		if (day > 0 || hour > 0) {
			if (hour < 10) {
				ret = ret + "0" + String.valueOf(hour) + QQLiveKidApplication.getAppContext().getString(R.string.timer_hour_str);
			} else {
				ret = ret + "" + String.valueOf(hour) + QQLiveKidApplication.getAppContext().getString(R.string.timer_hour_str);
			}
		}

		long min = (timer - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
		if(!TextUtils.isEmpty(ret)) {
			ret = ret + ":";
		}
		if (day > 0 || hour > 0 || min > 0) {
			if (min < 10) {
				ret = ret + "0" + String.valueOf(min) + QQLiveKidApplication.getAppContext().getString(R.string.timer_minute_str);
			} else {
				ret = ret + "" + String.valueOf(min) + QQLiveKidApplication.getAppContext().getString(R.string.timer_minute_str);
			}
		}
		long sec = (timer - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60) / 1;
		if(!TextUtils.isEmpty(ret)) {
			ret = ret + ":";
		}
		if (sec < 10) {
			ret = ret + "0" + String.valueOf(sec) + QQLiveKidApplication.getAppContext().getString(R.string.timer_second_str);
		} else {
			ret = ret + "" + String.valueOf(sec) + QQLiveKidApplication.getAppContext().getString(R.string.timer_second_str);
		}
		return ret;
	}

	/**
	 * Falls back to defaultText when formatVideoView returns "", which happens for a count of 0.
	 */
	public static String formatVideoView(long videoView, String defaultText) {
		String videoViewStr = formatVideoView(videoView);
		if (!TextUtils.isEmpty(videoViewStr)) {
			return videoViewStr;
		}
		return defaultText;
	}

	/**
	 * Picks the largest unit the count reaches (10^4 万, 10^8 亿, 10^12 万亿, 10^16 亿亿) and shows one
	 * decimal: 123456 gives "12.3万" and 250000000 gives "2.5亿". Below 10000, and for negative
	 * counts, the plain number is returned.
	 */
	public static String formatVideoView(long videoView) {
		if(videoView == 0){
			return "";
		}
		DecimalFormat df = new DecimalFormat("####0.0");
		if (videoView/10000000000000000L > 0L) {
			return df.format(videoView / 10000000000000000D) + "亿亿";
		} else if (videoView/1000000000000L > 0L) {
			return df.format(videoView / 1000000000000D) + "万亿";
		} else if (videoView/100000000 > 0) {
			return df.format(videoView / 100000000D) + "亿";
		} else if (videoView/10000 > 0) {
			return df.format(videoView / 10000D) + "万";
		} else {
			return String.valueOf(videoView);
		}
	}

	/**
	 * The Long overload narrows with intValue before calling formatNumber.
	 */
	public static String formatCPNumber(Long number) {
		if (number == null) {
			return "0";
		} else {
			return formatNumber(number.intValue());
		}
	}

	/**
	 * Unlike formatCPNumber, this returns the raw digits with no 万 abbreviation.
	 */
	public static String getCPNumber(Integer num) {
		return num == null ? "0" : num.toString();
	}

	public static String getCurrentDate() {
	     SimpleDateFormat sFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     return sFormater.format(new Date());
    }
	
	/**
	 * Returns the end index of s when s starts at beg. A negative beg or an empty s gives -1, so a
	 * -1 from getStartIndex carries through.
	 */
	public static int getEndIndex(int beg, String s) {
		if (beg < 0 || TextUtils.isEmpty(s))
			return -1;
		return beg + s.length();
	}

	
	public static int getInt(JSONObject json, String key) {
		return getInt(json, key, 0);
	}

    public static String getLongTimeStr()
    {
        String timeStr = "";
        Date date = new Date();
        timeStr = dataFormat(date, "MM-dd HH:mm:ss.SSS");
        return timeStr;
    }

	/**
	 * Returns -1 when beg is absent, otherwise its first occurrence.
	 */
	public static int getStartIndex(String s, String beg) {
		if (s.contains(beg))
			return s.indexOf(beg);
		return -1;
	}
	
    public static long getTime() {
        return new Date().getTime();
    }

	/**
	 * Inserts a comma every three digits from the right. For 1234567 (7 chars, 2 groups), the
	 * first pass cuts at 4 giving "1234,567" and the second cuts at 1 giving "1,234,567". The cut
	 * points are measured from the original length, which stays valid because each inserted comma
	 * lies to the right of the next cut.
	 */
	public static String intToSpecialString(int num) {
		String result = "";

		result = num + "";
		int size = result.length();
		if (size > 0) {
			int group = (size - 1) / 3;
			for (int i = 0; i < group; i++) {
				int offset = size;
				result = result.substring(0, offset - (i + 1) * 3) + "," + result.substring(offset - (i + 1) * 3, result.length());
			}
		}
		return result;
	}

	/**
	 * Any exception counts as false, so null, decimals, and values outside int range such as
	 * "2147483648" all return false.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Accepts anything Double.parseDouble does, such as "1e3" or " 12 "; null and empty strings
	 * are rejected up front.
	 */
	public static boolean isNumeric(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		try {
			Double.parseDouble(str);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Compares the calendar years of now and time (milliseconds) in the default time zone.
	 */
	public static boolean isThisYear(long time) {
		Calendar now = Calendar.getInstance();
		Calendar check = Calendar.getInstance();
		Date nowDate = new Date();
		Date publishTime = new Date(time);
		now.setTime(nowDate);
		check.setTime(publishTime);
		int year_now = now.get(Calendar.YEAR);
		int year_check = check.get(Calendar.YEAR);
		return (year_now == year_check);
	}
	
	/**
	 * Counts as today only when the year, month and day of month all equal the current ones in the
	 * default time zone.
	 */
	public static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar check = Calendar.getInstance();
		Date nowDate = new Date();
		Date publishTime = new Date(time);
		now.setTime(nowDate);
		check.setTime(publishTime);
		boolean isToday = false;
		int year_now = now.get(Calendar.YEAR);
		int year_check = check.get(Calendar.YEAR);
		isToday = (year_now == year_check);
		int month_now = now.get(Calendar.MONTH);
		int month_check = check.get(Calendar.MONTH);
		isToday = isToday && (month_now == month_check);
		int date_now = now.get(Calendar.DATE);
		int date_check = check.get(Calendar.DATE);
		isToday = isToday && (date_now == date_check);
		return isToday;
	}
	
	/**
	 * Non-positive input gives null; the date helpers below follow the same rule, except
	 * long2DateYMDTime.
	 */
	public static String long2DateHMTime(long date) {
		if (date <= 0) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
		String rs = sdf.format(new Date(date));
		return rs;
	}
	
	public static String long2DateMdHMTime(long date) {
		if (date <= 0) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
		
		String rs = sdf.format(new Date(date));
		return rs;
	}

	public static String long2DateMdHMTime2(long date) {
		if (date <= 0) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String rs = sdf.format(new Date(date));
		return rs;
	}
	
	public static String long2DateString(long date) {
		if (date <= 0) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String rs = sdf.format(new Date(date));
		return rs;
	}
	
    public static String long2DateTime(long date)
    {
    	if(date<=0){
    		return null;
    	}
    	
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");   
        String rs = sdf.format(new Date(date)); 
        return rs;
    }

	public static String long2DateYMDTime(long date)
	{
		// Only negative input gives ""; 0 is formatted as the epoch in the local zone.
		if(date<0){
			return "";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("y年M月d日 HH:mm");
		String rs = sdf.format(new Date(date));
		return rs;
	}

    /**
     * Serializes the results of public getX and isX methods into a JSON object keyed by the text
     * after the prefix, so getName() gives "Name". getClass and getDeclaringClass are skipped,
     * null results are left out, and a method that throws is skipped. A null model gives "{}".
     */
    public static String object2Json(Object model) {
    	if (model == null) {
    		return "{}";
    	}
    	
    	HashMap<String, Object> properties = new HashMap<String, Object>();
    	
        Class<?> clazz = model.getClass();  
        Method[] ms;  
        // A null class loader marks a bootstrap class, for which declared methods are listed
        // instead of all public ones.
        if (clazz.getClassLoader() != null) {  
            ms = clazz.getMethods();  
        } else {    
            ms = clazz.getDeclaredMethods();  
        }  
        for (int i = 0; i < ms.length; i++) {  
            try {
            	
                Method m = ms[i];  
                if (Modifier.isPublic(m.getModifiers())) {  
                    String name = "";  
                    String methodName = m.getName();  
                    if (methodName.startsWith("get")) {  
                        name = methodName.substring(3);  
                        
                        boolean isSysProperty = ("getClass".equals(methodName) ||
                        		"getDeclaringClass".equals(methodName));  
                        
                        if(isSysProperty) {
                        	name = "";
                        }
                        
                    } else if (methodName.startsWith("is")) {  
                        name = methodName.substring(2);  
                    }  
                    // Only methods taking no parameters are called, since the invocation passes no
                    // arguments.
                    if (name.length() > 0 && m.getParameterTypes().length == 0) { 
                        Object value = ReflectMonitor.invoke(m,model, (Object[]) null);
                        if (value != null) {
                        	properties.put(name, value);
                        }
                    }  
                }  
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        } 
        
        JSONObject json = new JSONObject(properties);
        
        return json.toString();
    }
	
	/**
	 * Strips removeParam=value from the query: from "a?x=1&y=2", removing y gives "a?x=1" and
	 * removing x gives "a?y=2". A "?" left at the end when the only parameter goes is dropped, so
	 * removing x from "a?x=1" gives "a".
	 */
	public static String removeUrlParam(String url, String removeParam) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// regex1 handles a later parameter together with its leading "&". regex2 handles the first
		// parameter and eats one following "&", so the next parameter moves up behind "?".
		String regex1 = "&" + removeParam + "=[^&]*";
		String regex2 = "\\?" + removeParam + "=[^&]*[&]?";
		String regex3 = "\\?$";
		
		String ret = url.replaceAll(regex1, "");
		ret = ret.replaceAll(regex2, "?");
		ret = ret.replaceAll(regex3, "");
		
		return ret;
	}

	/**
	 * The argument is read as seconds: 3725 gives "1:02:05" and 125 gives "02:05". Hours are not
	 * wrapped at 24.
	 */
	public static String string2Time(long timeMs)
    {
        StringBuffer format = new StringBuffer();
        Formatter formatter = new Formatter(format, Locale.getDefault());

        long seconds = timeMs % 60;
        long minutes = (timeMs / 60) % 60;
        long hours   = timeMs / 3600;

        if(hours > 0)
        {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }

        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * When a "." appears after index 0, trailing zeros and then a bare trailing dot are removed:
     * "1.500" gives "1.5" and "2.00" gives "2". Strings without such a dot, like "100", are
     * unchanged.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
        	// 逗点后连续的零
            s = s.replaceAll("0+?$", "");
            // 以逗点结尾的字符串 
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

	/**
	 * Formats exactly like string2Time, except that 0 returns "".
	 */
	public static String time2String(long timeMs) {
		if (timeMs == 0) {
			return "";
		}

		StringBuffer format = new StringBuffer();
		Formatter formatter = new Formatter(format, Locale.getDefault());

		long seconds = timeMs % 60;
		long minutes = (timeMs / 60) % 60;
		long hours = timeMs / 3600;

		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		}

		return formatter.format("%02d:%02d", minutes, seconds).toString();
	}

	public static String dataFormat(Date date) {
		return dataFormat(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * A null count is treated as 0, so it shows "1" when delta is positive and "0" otherwise. A
	 * non-null value gets delta added before formatting, e.g. 9999 + 1 gives "1.0万".
	 */
	public static String formatCPNumber(Long i, int delta) {
		if (i == null) {
			if (delta > 0)
				return "1";
			return "0";
		}
		// long plus int stays long, which boxes to Long and reaches the Long overload.
		return formatCPNumber(i + delta);
	}

	/**
	 * Missing keys, values that JSONObject cannot read as an int, and a null json all fall back to
	 * defaultVal.
	 */
	public static int getInt(JSONObject json, String key, int defaultVal) {
		try {
			return json.getInt(key);
		} catch (Exception e) {
		}
		return defaultVal;
	}

	public static String formatCPNumber(Integer i, int delta) {
		if (i == null) {
			if (delta > 0)
				return "1";
			return "0";
		}
		// int plus int boxes to Integer, which selects the Integer overload.
		return formatCPNumber(i + delta);
	}

}
