/*
 * Tracks time elapsed since a stored timestamp and picks random values for ad handling.
 * addUserToAdData saves the current epoch milliseconds as a string under a key in KeyValueStorage,
 * and getUserFromAdData reads it back, returning an empty string when nothing is stored. The two
 * check methods turn that stamp into the time left before a threshold; they return an empty string
 * once the threshold has passed or when no stamp exists.
 */
package com.wellator.xsocks.util;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;

import java.math.BigDecimal;
import java.util.Random;

public class AdUtil {


    public static String checkAdDataForHour(String key, double times) {
        String whetherAddUser = getUserFromAdData(key);
        String message = "";
        if (whetherAddUser == null || "".equals(whetherAddUser)) {
            message = "";
        } else {
            long startTime = Long.valueOf(whetherAddUser);
            long nowTime = System.currentTimeMillis();
            // Elapsed time is counted in whole hours and truncated: with times 6 and 4.5 hours
            // gone, userTime is 4 and the result is "2.0".
            long userTime = (nowTime - startTime) / (1000 * 60 * 60);
            if (userTime < times){
                BigDecimal b = new BigDecimal(times-userTime);
                double f = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                message = String.valueOf(f);
            }
            else
                message = "";
        }
        return message;
    }



    public static String checkAdDataForMinute(double num) {
        String whetherAddUser = getUserFromAdData("ad_updata_start_time");
        String message = "";
        if (whetherAddUser == null || whetherAddUser.equals("")) {
            message = "";
        } else {
            long startTime = Long.valueOf(whetherAddUser);
            long nowTime = System.currentTimeMillis();
            // Same rule in whole minutes: num 30 with 12 minutes gone returns "18.0".
            long userTime = (nowTime - startTime) / (1000 * 60);
            if (userTime < num)
                message = "" + (num - userTime);
            else
                message = "";
        }
        return message;
    }


    public static void addUserToAdData(String key) {
        KeyValueStorage mKeyValueStorage = new KeyValueStorage(XApp.getContext());
        mKeyValueStorage.putString(key, System.currentTimeMillis() + "");
    }


    public static String getUserFromAdData(String key) {
        KeyValueStorage mKeyValueStorage = new KeyValueStorage(XApp.getContext());
        return mKeyValueStorage.getString(key, "");
    }



    public static String getAdTag(){
        String[] tages = XApp.getContext().getResources().getStringArray(R.array.ad_tag);
        int index = (int)(Math.random()*tages.length);
        return tages[index];
    }


    public static int getRandomInt(int min, int max) {
        Random random = new Random();
        int result;
        if (min > max || min < 0) {
            result = -1;
        } else {
            // Both bounds are inclusive: (1, 5) gives nextInt(5) + 1, so 1 to 5. It returns -1
            // when min exceeds max or min is negative.
            result = random.nextInt(max - min + 1) + min;
        }
        return result;
    }



}
