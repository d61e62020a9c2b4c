/*
 * Picks one ad from the cached ad configuration JSON that HandlerService stores under "ad_data".
 * Both methods read xsocks.ext2.adx_adactivity to check the ad type, then take a random element
 * from the "full" or "banner" array under xsocks.ext_ad and copy its fields into a map. A failed
 * type check, a missing or empty array, or a JSONException yields null. When nothing is cached at
 * all, an ad config refresh is started and null is returned, so callers must handle null.
 */
package com.wellator.xsocks.util;

import com.wellator.xsocks.XApp;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    public static HashMap<String, String> getAdFull() {
        String data = XApp.getKeyValue("ad_data");
        XApp.e("getData", data);
        HashMap<String, String> hashMap = new HashMap<>();
        if (!"".equals(data)) {
            try {
                //获取所有json数据
                JSONObject allObject = new JSONObject(data).getJSONObject("xsocks");

                //获取广告类型
                String adstr = allObject.getJSONObject("ext2").getString("adx_adactivity");

                //判断广告类型
                if (!"".equals(adstr)) {
                    // split takes a regex, in which a bare | means alternation, so Pattern.quote
                    // makes it split on the literal bar. "x|google_full" passes, while a value
                    // with no bar or a different second segment returns null.
                    String[] xx = adstr.split(Pattern.quote("|"));
                    if (xx.length > 1) {
                        if (!"google_full".equals(xx[1])) {
                            return null;
                        }
                    } else return null;
                } else return null;

                //获取广告配置数据完整节点，是一个json对象
                JSONObject adobject = allObject.getJSONObject("ext_ad");

                // isNull is true both for a missing key and for a JSON null, and it guards
                // getJSONArray, which would throw in either case.
                if (adobject.isNull("full")) {
                    XApp.e("无full数据");
                    return null;
                }

                JSONArray jsonArray = adobject.getJSONArray("full");
                XApp.e("full", jsonArray.toString());

                //判断到有数据
                if (jsonArray.length() > 0) {
                    //获取随机数
                    int index = AdUtil.getRandomInt(1, jsonArray.length()) - 1;
                    // index comes from getRandomInt(1, length) minus 1, so with 3 entries it is 0,
                    // 1 or 2.
                    JSONObject json = jsonArray.getJSONObject(index);
                    XApp.e("getfull", index + "---" + json.toString());
                    // The keys link, img and linkid come from ad_link, ad_img and adLink_id; a
                    // missing field throws, and the method then returns null.
                    hashMap.put("link", json.getString("ad_link"));
                    hashMap.put("img", json.getString("ad_img"));
                    hashMap.put("linkid", json.getString("adLink_id"));
                    return hashMap;

                } else return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HandlerService.startUpdataAdData(XApp.getContext());
        }
        return null;

    }


    public static HashMap<String, String> getAdBanner() {
        String data = XApp.getKeyValue("ad_data");
        XApp.e("提取广告数据", data);
        HashMap<String, String> hashMap = new HashMap<>();
        if (!"".equals(data)) {
            try {
                //获取所有json数据
                JSONObject allObject = new JSONObject(data).getJSONObject("xsocks");

                //获取广告类型
                String adstr = allObject.getJSONObject("ext2").getString("adx_adactivity");

                //判断广告类型
                if (!"".equals(adstr)) {
                    String[] xx = adstr.split(Pattern.quote("|"));
                    if (xx.length > 1) {
                        // The banner path applies the same "google_full" check as the full-screen
                        // path, not a banner-specific one.
                        if (!"google_full".equals(xx[1])) {
                            return null;
                        }
                    } else return null;
                } else return null;

                //获取广告配置数据完整节点，是一个json对象
                JSONObject adobject = allObject.getJSONObject("ext_ad");
                if (adobject.isNull("banner")) {
                    XApp.e("无banner数据");
                    return null;
                }
                JSONArray jsonArray = adobject.getJSONArray("banner");
                if (jsonArray.length() > 0) {
                    int index = AdUtil.getRandomInt(1, jsonArray.length()) - 1;
                    JSONObject json = jsonArray.getJSONObject(index);
                    XApp.e("获取到banner数据", index + "---" + json.toString());
                    // Banners add an "adman" entry, taken from ad_man, to the same three keys.
                    hashMap.put("adman", json.getString("ad_man"));
                    hashMap.put("link", json.getString("ad_link"));
                    hashMap.put("img", json.getString("ad_img"));
                    hashMap.put("linkid", json.getString("adLink_id"));
                    return hashMap;

                } else return null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            HandlerService.startUpdataAdData(XApp.getContext());
        }
        return null;

    }


}
