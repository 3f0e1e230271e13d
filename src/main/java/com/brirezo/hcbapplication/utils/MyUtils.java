/*
 * Static helpers for decimal rounding, whitespace stripping, date and time conversion and building
 * a confirm dialog. Save2 and Save3 rely on xiaoshuNum to decide whether rounding is needed at
 * all. Date helpers build SimpleDateFormat and Calendar objects per call, except formatUTC, which
 * keeps one formatter shared by all its calls.
 */
package com.brirezo.hcbapplication.utils;

import android.content.Context;
import android.text.TextUtils;

import com.necer.ndialog.ConfirmDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {

    /**
     * 保留三位小数
     *
     * @param str
     * @return
     */
    public static String Save3(String str) {
        String result="";
        // Rounds only when more than three characters follow the dot, otherwise returns the input
        // untouched, spaces included. Example: "10.0004" rounds half-up to 10.000,
        // stripTrailingZeros gives 1E+1 with scale -1, so setScale(1) prints "10.0".
        if (xiaoshuNum(str)>3){
            BigDecimal bigDecimal = new BigDecimal(str.trim());
            BigDecimal setScale = bigDecimal.setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            result=setScale.scale()>0?setScale.toPlainString():setScale.setScale(1).toPlainString();
        }else {
            result=str;
        }
        return result;
    }

    /**
     * 保留两位小数
     *
     * @param str
     * @return
     */
    public static String Save2(String str) {
        String result="";
        // Same scheme with two places: "3.14159" rounds to 3.14, keeps scale 2 and prints "3.14".
        if (xiaoshuNum(str)>2){
            BigDecimal bigDecimal = new BigDecimal(str.trim());
            BigDecimal setScale = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            result=setScale.scale()>0?setScale.toPlainString():setScale.setScale(1).toPlainString();
        }else {
            result=str;
        }
        return result;
    }



    /**
     * 去除字符串所有空格位置，包括中间的空格
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \\s* also matches empty runs, so every whitespace character is removed; null input
            // yields "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * @param str
     * @Description 判断小数点后位数
     */
    public static int xiaoshuNum(String str) {
        int num = 0;
        // str must be non-null; counts characters after the first dot of the trimmed text, e.g.
        // "1.2345" gives 6 - 1 - 1 = 4.
        if (str.trim().indexOf(".") == -1) {
            return 0;
        } else {
            num = str.trim().length() - str.trim().indexOf(".") - 1;
        }
        return num;
    }




    /**
     * 根据yyyy-MM-dd格式的时间字符串 计算出要得年龄
     *
     * @param birthDay
     * @return
     * @throws ParseException
     */
    public static int getAgeByBirth(String birthDay) throws ParseException {
        // Text not matching yyyy-MM-dd throws ParseException.
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date birthdayDate = sdf.parse(birthDay);

        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        // Today's fields are read before cal is reused for the birthday.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthdayDate);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead: an earlier month always subtracts, and the same month subtracts only when today's
        // day is smaller.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * Its pattern is replaced on every call, so it always holds the last pattern applied.
     */
    private static SimpleDateFormat sdf;

    public static String formatUTC(long millis, String strPattern) {
        // Null or empty pattern falls back to a full date-time.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            try {
                // A failed construction is swallowed and sdf stays null, so this call returns the
                // text NULL and the next call tries again.
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        return sdf == null ? "NULL" : sdf.format(millis);
    }

    /**
     * 获取确认提示框
     *
     * @param title
     * @return
     */
    public static ConfirmDialog getConfirm(Context ac, String title, String message) {
        // The dialog is returned configured but not shown here.
        ConfirmDialog dialog = new ConfirmDialog(ac)
                .setTtitle(title)
                .setMessage(message);
        return dialog;
    }

    /*
     * 将时间戳（秒）转换为时间
     */
    public static String stampToTime(String stampStr) throws Exception {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        //时间戳转换成时间
        long seconds = Long.valueOf(stampStr);
        res = simpleDateFormat.format(new Date(seconds * 1000L));
        return res;
    }


    public static boolean isEffectiveDate(String startStr,String endStr) throws ParseException {

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // Now is formatted and re-parsed so it lands on the same base day as start and end,
        // leaving only hours, minutes and seconds compared.
        String str = dateFormat.format(date);

        SimpleDateFormat df=new SimpleDateFormat("HH:mm:ss");
        Date time=df.parse(str);

        Date start=new SimpleDateFormat("HH:mm:ss").parse(startStr);
        Date end=new SimpleDateFormat("HH:mm:ss").parse(endStr);

        // Both bounds count as inside by exact equality; between them the check is strict. A start
        // later than end matches only its bounds.
        if(time.getTime()==start.getTime() || time.getTime()==end.getTime()){
            return true;
        }

        Calendar date1=Calendar.getInstance();
        date1.setTime(time);

        Calendar begin=Calendar.getInstance();
        begin.setTime(start);

        Calendar over=Calendar.getInstance();
        over.setTime(end);

        if(date1.after(begin)&&date1.before(over)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取当前日期+天数后的日期
     * @param days
     * @return 当前日期+天数
     */
    public static Date plusDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days move back; overflow past the year end carries into the next year, keeping
        // the time of day.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
