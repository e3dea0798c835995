/*
 * Builds a request signature as an uppercase hex MD5 of the sorted parameters followed by the salt
 * from UserPrefs.
 */
package com.lorneno.talk.ui.wallet.walletutils;

import android.text.TextUtils;

import com.lorneno.talk.ui.nim.UserPrefs;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {
    /**
     * Removes "sign" and "sign2" from the caller's own map and skips null or empty values. It then
     * sorts whole "key=value&" strings and appends "key=" plus the salt. For example, {b=2, a=1,
     * c=""} with salt s hashes "a=1&b=2&key=s".
     */
    public static String buildSignature(Map<String, String> params) {
        StringBuffer signStr = new StringBuffer();
        List<String> list = new ArrayList<String>();
        params.remove("sign");
        params.remove("sign2");
        for (String key : params.keySet()) {
            if (params.get(key) != null&&!"".equals(params.get(key))) {
                list.add(key + "=" + params.get(key) + "&");
            }
        }
        Collections.sort(list);
        for (String str : list) {
            signStr.append(str);
        }
        String stringOne="";
        String salt = UserPrefs.getSalt();
        if (!TextUtils.isEmpty(salt)) {
            stringOne = signStr+"key="+salt;
        }else{
            stringOne = signStr+"key="+UserPrefs.getSalt();
        }

        new StringBuilder().append("Sign Before MD5:").append(stringOne);
        try {
            return Hex.encodeHexString(DigestUtils.md5(stringOne.getBytes("UTF-8"))).toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 encoding is unsupported.
        return "";
    }

}
