/*
 * Drives WaveProgress fill animations and formats values for display. Each animation method runs a
 * fresh two-second ValueAnimator from 0 to 1 and maps each frame to a progress value, which the
 * update listener pushes to the view. openTimeString turns a count of seconds into an HH:MM:SS
 * string capped at 12 hours, and getCountryIcon maps a server label to a flag drawable.
 */
package com.wellator.xsocks.util;

import android.animation.ValueAnimator;

import com.wellator.xsocks.R;
import com.wellator.xsocks.widget.WaveProgress;

public class AnimationUtil {

    /**
     * 上下波浪
     *
     * @param view waveProgress的view
     * @param num  到达的高度
     */
    public static void startAnimUpToDown(final WaveProgress view, final int num) {
        final ValueAnimator animtor = new ValueAnimator();
        animtor.setFloatValues(0f, 1f);
        animtor.setDuration(2000);
        // i is the frame value where the falling phase stops: the wave rises to 100, then drops
        // until progress equals num.
        final int i = 200 - num;
        animtor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // a spans 0 to 200 over the run. With num 30, frames below 100 fill up to 99,
                // frames from 100 to 170 set 100 down to 30, and later frames leave the last value
                // in place. With num above 100, i is below 100, so only the rising phase runs.
                int a = (int) (value * 200);
                if (a < 100) {
                    view.setProgress(a);
                }
                if (a >= 100 && a <= i) {
                    view.setProgress(200 - a);
                }
            }
        });
        animtor.start();
    }

    /**
     * 上到顶部波浪并停止
     *
     * @param view
     * @param num
     */
    public static void startAnimation(final WaveProgress view, final int num) {
        final ValueAnimator animtor = new ValueAnimator();
        animtor.setFloatValues(0f, 1f);
        animtor.setDuration(2000);
        animtor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Progress tracks a until it passes num, then stays pinned: with num 60 the fill
                // reaches 60 after about 1.2 seconds and holds there.
                int a = (int) (value * 100);

                if (a <= num) {
                    view.setProgress(a);
                }else
                    view.setProgress(num);

            }
        });
        animtor.start();
    }

    /**
     * 处理时间的字符串方法
     *
     * @param time
     * @return
     */
    public static String openTimeString(int time) {
        String timeStr;
        // Under a minute only the seconds are set, padded to two digits: 7 gives "00:00:07".
        if (time < 60) {
            if (time < 10) {
                timeStr = "00:00:0" + time;
            } else {
                timeStr = "00:00:" + time;
            }
        } else if (time >= 60 && time < (60 * 60)) {

            // fen is minutes and miao is seconds: 125 gives 2 and 5, so "00:02:05".
            int fen = time / 60;
            int miao = time % 60;
            if (fen < 10) {
                if (miao < 10) {
                    timeStr = "00:" + "0" + fen + ":" + "0" + miao;
                } else {
                    timeStr = "00:" + "0" + fen + ":" + miao;
                }
            } else {
                if (miao < 10) {
                    timeStr = "00:" + fen + ":0" + miao;
                } else {
                    timeStr = "00:" + fen + ":" + miao;
                }
            }
        } else if (time >= (60 * 60) && time < (12 * 60 * 60)) {
            // From one hour up to 12 hours, xiaoshi is the hour count; 3605 leaves 5 seconds and
            // gives "01:00:05".
            int xiaoshi = time / 3600;
            if (time % 3600 < 60) {
                int miao = time % 3600;
                if (xiaoshi < 10) {
                    if (miao < 10) {
                        timeStr = "0" + xiaoshi + ":00:0" + miao;
                    } else {
                        timeStr = "0" + xiaoshi + ":00:" + miao;
                    }
                } else {
                    if (miao < 10) {
                        timeStr = "" + xiaoshi + ":00:0" + miao;
                    } else {
                        timeStr = "" + xiaoshi + ":00:" + miao;
                    }
                }
            } else if (time % 3600 >= 60 && time % 3600 < 3600) {
                // The hour remainder splits into minutes and seconds: 3725 gives 1 hour and a
                // remainder of 125, so "01:02:05".
                int fen = time % 3600;
                int fens = fen / 60;
                int miao = fen % 60;
                if (xiaoshi < 10) {
                    if (fens < 10) {
                        if (miao < 10) {
                            timeStr = "0" + xiaoshi + ":0" + fens + ":0" + miao;
                        } else {
                            timeStr = "0" + xiaoshi + ":0" + fens + ":" + miao;
                        }
                    } else {
                        if (miao < 10) {
                            timeStr = "0" + xiaoshi + ":" + fens + ":0" + miao;
                        } else {
                            timeStr = "0" + xiaoshi + ":" + fens + ":" + miao;
                        }
                    }
                } else {
                    if (fens < 10) {
                        if (miao < 10) {
                            timeStr = "" + xiaoshi + ":0" + fens + ":0" + miao;
                        } else {
                            timeStr = "" + xiaoshi + ":0" + fens + ":" + miao;
                        }
                    } else {
                        if (miao < 10) {
                            timeStr = "" + xiaoshi + ":" + fens + ":0" + miao;
                        } else {
                            timeStr = "" + xiaoshi + ":" + fens + ":" + miao;
                        }
                    }
                }
            } else {
                timeStr = "00:00:00";
            }
        } else {
            // Twelve hours or more is clamped to this fixed string.
            timeStr = "12:00:00";
        }

        return timeStr;
    }


    public static int getCountryIcon(String server) {
        // Null and empty input both fall through to the default icon; "".equals runs first and is
        // false for null.
        if (!"".equals(server) && server != null) {
            // Codes are checked in this order with a case-sensitive contains, so the first match
            // wins: "US-JP" gets the US flag.
            if (server.contains("US"))
                return R.drawable.us;
            if (server.contains("JP"))
                return R.drawable.jp;
            if (server.contains("AU"))
                return R.drawable.au;
            if (server.contains("CA"))
                return R.drawable.ca;
            if (server.contains("CN"))
                return R.drawable.cn;
            if (server.contains("GB"))
                return R.drawable.gb;
            if (server.contains("NL"))
                return R.drawable.nl;
            if (server.contains("DE"))
                return R.drawable.de;
        }
        return R.drawable.ic_server_xsocks;
    }

}
