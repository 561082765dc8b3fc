/*
 * Parses "yyyy-MM-dd HH:mm:ss" in the device time zone to epoch milliseconds; unparseable text
 * gives Long.MAX_VALUE, a time that never arrives.
 */
package com.meltevia.layagame.modulebase.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyStringUtils {

    public static long String2Long(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
