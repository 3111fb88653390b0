/*
 * Verifies a user's identity for the anti-addiction flow in one of two ways: it sends an encrypted
 * name and ID-card number to endpoints obtained from Skynet, or it checks the ID card locally and
 * derives an age band. The remote methods return Observables from IdentificationApi.
 * identifyUserManually and identifyUserLocal both turn the name and number into JSON with the
 * shared gson and encrypt it. The key is IDENTIFY_PUBLIC_KEY when set, otherwise a built-in
 * string, and the result is Base64-encoded. The local path chains checkIdentify,
 * getAgeFromIdentify, getAgeByDate and getAgeLimit, then caches the state and the encoded input
 * through AntiAddictionSettings.
 */
package com.tapsdk.antiaddiction.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tapsdk.antiaddiction.entities.request.IdentifyDataRequestParams;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;
import rx.Observable;
import rx.Subscriber;
import com.tapsdk.antiaddiction.rest.api.IdentificationApi;
import com.tapsdk.antiaddiction.rest.utils.RSAEncryption;
import com.tapsdk.antiaddiction.settings.AntiAddictionSettings;
import com.tapsdk.antiaddiction.skynet.Skynet;
import com.tapsdk.antiaddiction.skynet.exceptions.AntiServerException;
import com.tds.common.net.util.HostReplaceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IdentifyModel {
    /**
     * Lower bounds of the age bands, kept in ascending order; getAgeLimit relies on that order to
     * return the largest bound not above an age.
     */
    private int[] AGE_LIMIT = new int[]{0, 8, 16, 18};

    /**
     * Static, so a key set through switchIdentifyPublicKey applies to every instance; while it is
     * null or empty, both encrypting methods fall back to their built-in key string.
     */
    private static String IDENTIFY_PUBLIC_KEY;

    /**
     * 切换 渠道 publicKey
     */
    public static void switchIdentifyPublicKey(String publicKey) {
        // Passing null or an empty string brings back the built-in key on the next encryption.
        IDENTIFY_PUBLIC_KEY = publicKey;
    }

    /**
     * Returns the API Observable unchanged, with no local checks on clientId or userId.
     */
    public Observable<IdentifyState> inquireIdentifyState(String clientId, String userId) {
        IdentificationApi identificationApi = Skynet.getService(Skynet.RETROFIT_FOR_IDENTIFY,
                IdentificationApi.class);

        return identificationApi.inquireIdentifyState(clientId, userId);
    }

    public Observable<IdentifyState> identifyUserManually(String clientId, String userId,
                                                          String username, String identifyNumber,
                                                          boolean isFallbackServer) {
        IdentificationApi identificationApi = Skynet.getService(Skynet.RETROFIT_FOR_IDENTIFY,
                IdentificationApi.class);

        // 构建要加密的实体类
        IdentifyDataRequestParams params = new IdentifyDataRequestParams();

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("name", username);
        // The name and id_card keys form the JSON object that gets encrypted; identifyUserLocal
        // builds the same map, so its cached string has the same shape.
        dataMap.put("id_card", identifyNumber);

        try {
            String _publicKeyData = HostReplaceUtil.getInstance().getReplacedHost("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1pM6yfulomBTXWKiQT5gK9fY4hq11Kv8D+ewum25oPGReuEn6dez7ogA8bEyQlnYYUoEp5cxYPBbIxJFy7q1qzQhTFphuFzoC1x7DieTvfZbh+b60psEottrCD8M0Pa3h44pzyIp5U5WRpxRcQ9iULolGLHZXJr9nW6bpOsyEIFG5tQ7qCBj8HSFoNBKZH+5Cwh3j5cjmyg55WdJTimg9ysbbwZHYmI+TFPuGo/ckHT6j4TQLCmmxI8Qf5pycn3/qJWFhjx/y8zaxgn2hgxbma8hyyGRCMnhM5tISYQv4zlQF+5RashvKa2zv+FHA5DALzIsGXONeTxk6TSBalX5gQIDAQAB");

            // A non-empty switched key wins; otherwise the built-in string, as returned by
            // HostReplaceUtil, is used.
            String publicKey = !TextUtils.isEmpty(IDENTIFY_PUBLIC_KEY) ? IDENTIFY_PUBLIC_KEY : _publicKeyData;

            // 加密，防止防沉迷上传用户的明文身份信息
            byte[] data = RSAEncryption.encrypt(gson.toJson(dataMap),
                    RSAEncryption.getPublicKey(publicKey));
            // Base64
            String dataBase64String = new String(Base64.encode(data, Base64.DEFAULT), "UTF-8");

            params.data = dataBase64String;

        } catch (Exception e) {
            e.printStackTrace();
            // Any serialization, key or encryption failure ends here as an error Observable, so no
            // request is sent with an empty data field.
            return Observable.error(e);
        }

        // The same encrypted params go to one of two endpoints, and only the caller's flag decides
        // which.
        if (isFallbackServer) {
            return identificationApi.identifyUserFallback(clientId, userId, params);
        } else {
            return identificationApi.identifyUserManual(clientId, userId, params);
        }
    }

    /**
     * 身份证号码校验
     */
    public static boolean checkIdentify(String identifyNumber) {
        // Null, empty or any length other than 18 is rejected before the regex runs.
        if (identifyNumber == null || "".equals(identifyNumber) ||
                identifyNumber.length() != 18) {
            return false;
        }

        String regex = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)" +
                "|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        //验证身份证
        if (identifyNumber.matches(regex)) {
            //校验码验证
            try {
                // The regex has already required the first 17 characters to be digits, so parseInt
                // below gets only digits; only the 18th character may be X or x.
                char[] charArray = identifyNumber.toCharArray();

                // 加权因子
                int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                //校验码对应值
                String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

                // Weighted sum of the first 17 digits, whose remainder mod 11 indexes idCardY. For
                // example, a sum of 57 gives 57 % 11 = 2, so the last character must be X or x,
                // since both sides are upper-cased before comparing.
                int sum = 0;
                for (int i = 0; i < idCardWi.length; i++) {
                    int current = Integer.parseInt(String.valueOf(charArray[i]));
                    int count = current * idCardWi[i];
                    sum += count;
                }

                char idCardLast = charArray[17];
                int idCardMod = sum % 11;
                return idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase());

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 根据生日推断年龄
     */
    public static int getAgeByDate(Date birthDay) {

        Calendar cal = Calendar.getInstance();

        // A birthday later than the current time yields 0 instead of a negative age.
        if (cal.getTimeInMillis() - birthDay.getTime() < 0) {
            return 0;
        }

        // The current fields must be read before setTime reuses the same Calendar for the
        // birthday.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead. Born on the 20th of the current month with today the 10th, the day check lowers
        // the age by one; born in a later month, the month check does. Both month values come from
        // the same Calendar field, so its zero base does not matter.
        int age = yearNow - yearBirth;

        if (monthNow == monthBirth) {
            if (dayOfMonthNow < dayOfMonthBirth) {
                age--;
            }
        } else if (monthNow < monthBirth) {
            age--;
        }

        return age;
    }

    public static int getAgeFromIdentify(String identifyNumber) {

        String birthday;

        // A 15-digit number holds a two-digit year at positions 6 to 11, read as 19yy; otherwise
        // the eight digits yyyyMMdd at positions 6 to 13 are used.
        if (identifyNumber.length() == 15) {
            birthday = "19" + identifyNumber.substring(6, 12);
        } else {
            birthday = identifyNumber.substring(6, 14);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        // A parse failure or a null date gives 0, which identifyUserLocal treats as a failed
        // check.
        try {
            Date date = simpleDateFormat.parse(birthday);

            if (date != null) {
                return getAgeByDate(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Maps an age to the lower bound of its band: 5 returns 0, 10 returns 8 and 17 returns 16.
     * Ages of 18 or more fall through the loop to 18, and negative ages return -1.
     */
    private int getAgeLimit(int age) {
        if (age < 0) {
            return -1;
        }

        for (int i = 1; i < AGE_LIMIT.length; i++) {
            if (age < AGE_LIMIT[i]) {
                return AGE_LIMIT[i - 1];
            }
        }

        return 18;
    }

    public Observable<IdentifyState> identifyUserLocal(final Context context, final String userIdentifier,
                                                       final String name, final String idCard) {
        // The checks and the caching run inside OnSubscribe, so nothing happens until the
        // Observable is subscribed, and it all runs again for each subscription.
        return Observable.create(new Observable.OnSubscribe<IdentifyState>() {
            @Override
            public void call(Subscriber<? super IdentifyState> subscriber) {

                // Checks run in this order: ID format and checksum, then a non-empty name, then an
                // age above 0; each failure emits an error and stops.
                if (!checkIdentify(idCard)) {
                    subscriber.onError(new AntiServerException(500, "身份证号码非法", 500));
                    return;
                }

                if (name.length() <= 0) {
                    subscriber.onError(new Throwable("认证未通过，请提交真实信息"));
                    return;
                }

                int age = getAgeFromIdentify(idCard);

                // An age of 0, from an unparsable date, a future birthday or a child under one
                // year, fails the check.
                if (age > 0) {
                    IdentifyState state = new IdentifyState();
                    state.identifyState = 0;
                    state.ageLimit = getAgeLimit(age);
                    state.hasAuthRecord = false;
                    // The fixed token and the age band are cached for userIdentifier before
                    // encryption is tried, so that cache entry is written even if encryption
                    // fails.
                    state.antiAddictionToken = "standalone_anti_addiction_token";

                    AntiAddictionSettings.getInstance().cacheUserInfo(context, userIdentifier, state.antiAddictionToken, state.ageLimit);

                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("name", name);
                    dataMap.put("id_card", idCard);
                    // Stays empty if encryption fails, which skips caching the encoded input while
                    // the state is still emitted.
                    String authString = "";
                    // 加密身份信息
                    try {
                        String _publicKeyData = HostReplaceUtil.getInstance()
                                .getReplacedHost("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1pM6yfulomBTXWKiQT5gK9fY4hq1" +
                                        "1Kv8D+ewum25oPGReuEn6dez7ogA8bEyQlnYYUoEp5cxYPBbIxJFy7q1qzQhTFphuFzoC1x7" +
                                        "DieTvfZbh+b60psEottrCD8M0Pa3h44pzyIp5U5WRpxRcQ9iULolGLHZXJr9nW6bpOsyEIFG" +
                                        "5tQ7qCBj8HSFoNBKZH+5Cwh3j5cjmyg55WdJTimg9ysbbwZHYmI+TFPuGo/ckHT6j4TQLCmm" +
                                        "xI8Qf5pycn3/qJWFhjx/y8zaxgn2hgxbma8hyyGRCMnhM5tISYQv4zlQF+5RashvKa2zv+FH" +
                                        "A5DALzIsGXONeTxk6TSBalX5gQIDAQAB");

                        String publicKey = !TextUtils.isEmpty(IDENTIFY_PUBLIC_KEY) ? IDENTIFY_PUBLIC_KEY : _publicKeyData;

                        // 加密，防止防沉迷上传用户的明文身份信息
                        byte[] data = RSAEncryption.encrypt(gson.toJson(dataMap),
                                RSAEncryption.getPublicKey(publicKey));
                        // Base64
                        authString = new String(Base64.encode(data, Base64.DEFAULT), "UTF-8");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!authString.isEmpty()) {
                        AntiAddictionSettings.getInstance().cacheAuthInputInfo(context, userIdentifier, authString);
                    }

                    subscriber.onNext(state);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("认证未通过，请提交真实信息"));
                }
            }
        });
    }

    public Observable<IdentifyState> identifyUserByCacheData(String clientId, String userId, String authData) {
        IdentificationApi identificationApi = Skynet.getService(Skynet.RETROFIT_FOR_IDENTIFY,
                IdentificationApi.class);

        // authData goes out unchanged as the request data, so it must already be in the Base64
        // encrypted form that the other methods build; it is always sent to the manual endpoint.
        IdentifyDataRequestParams params = new IdentifyDataRequestParams();
        params.data = authData;

        return identificationApi.identifyUserManual(clientId, userId, params);
    }

    public Observable<IdentifyState> identifyUserFromTapTap(String clientId, String userId, String accessToken, int integrate) {
        String errorMsg = "";

        // Only the first empty value is reported, clientId before userId; accessToken and
        // integrate are passed on as given.
        if (TextUtils.isEmpty(clientId)) {
            errorMsg = "clientId";
        } else if (TextUtils.isEmpty(userId)) {
            errorMsg = "userId";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            return Observable.error(new Throwable(errorMsg + " param is empty"));
        }

        IdentificationApi identificationApi = Skynet.getService(Skynet.RETROFIT_FOR_IDENTIFY,
                IdentificationApi.class);

        return identificationApi.identifyUserFromTapTap(clientId, userId, accessToken, integrate);
    }

    /**
     * An instance field initialized at construction, so it is ready before any method above runs
     * despite its position.
     */
    private Gson gson = new GsonBuilder().create();
}
