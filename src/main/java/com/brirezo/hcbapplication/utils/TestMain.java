/*
 * Command-line scratch entry point: a numeric string with more than three characters after its dot
 * is reformatted to at most two fraction digits, and helpers count those characters.
 */
package com.brirezo.hcbapplication.utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestMain {

    public static void main(String[] args) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        String num = "2.22222221E11";

        System.out.println("保留"+Save3(num));
    }

    /**
     * For "2.22222221E11" ten characters follow the dot, so it is parsed to 222222221000.0 and
     * formatted with the default locale's grouping; strings with three or fewer keep their text.
     */
    public static String Save3(String num){
        if(xiaoshuNum(num) > 3){
            double num1 = Double.valueOf(num);
            System.out.println("num1" + num1);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            num = nf.format(num1);
        }
        return num;
    }
    //判断小数点后位数
    public static int xiaoshuNum(String n)
    {
        if(n.trim().indexOf(".")== -1)
        {
            return 0;
        }
        // Counts every character after the first dot, exponent letters included.
        return (n.trim().length() - n.trim().indexOf(".") -1);
    }
    //判断是否是数字格式，是则返回小数点位数
    public static int doubleyn(String n)
    {
        Double i;
        try
        {
             i = Double.valueOf(n);
        }
        catch (Exception e)
        {
            return 0;
        }
        if(n.trim().indexOf(".")== -1)
        {
            return 0;
        }
        return (n.trim().length() - n.trim().indexOf(".") -1);
    }
}
