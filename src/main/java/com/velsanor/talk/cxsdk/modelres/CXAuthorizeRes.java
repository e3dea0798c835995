/*
 * Carries the user profile returned by an authorization. fromJson copies seven string fields out
 * of a JSONObject and stamps timeMark, and toString prints all eight fields in a brace-delimited
 * form.
 */
package com.velsanor.talk.cxsdk.modelres;

import com.velsanor.talk.cxsdk.modelbase.BaseCXRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * authorization response of cxsdk.
 */
public class CXAuthorizeRes extends BaseCXRes {
    /**
     * Sex
     */
    public String sex;
    /**
     * City
     */
    public String city;
    /**
     * Open ID
     */
    public String openid;
    /**
     * Union ID
     */
    public String unionid;
    /**
     * User nickname
     */
    public String nickName;
    /**
     * Province
     */
    public String province;
    /**
     * Avatar url
     */
    public String headimgurl;
    /**
     * Class name and creation time in milliseconds
     */
    public String timeMark;
    @Override
    public boolean checkArgs() {
        // No field is validated, so any instance passes, including one never filled by fromJson.
        return true;
    }

    public void fromJson(JSONObject mJsonObject) throws JSONException {
        // JSONObject.getString throws JSONException when a key is absent. A missing key therefore
        // stops the copy partway, with the fields before it already overwritten.
        sex         = mJsonObject.getString("sex");
        city        = mJsonObject.getString("city");
        openid      = mJsonObject.getString("openid");
        unionid     =mJsonObject.getString("unionid");
        province    =mJsonObject.getString("province");
        nickName    =mJsonObject.getString("nickName");
        headimgurl  = mJsonObject.getString("headimgurl");
        // timeMark is not read from the JSON. It joins the runtime class name and the current time
        // in milliseconds with a slash, so a subclass puts its own name here.
        timeMark    = this.getClass().getName() + "/" + System.currentTimeMillis();;
    }

    @Override
    public String toString() {
        return "{" +
                "sex='" + sex + '\'' +
                ", city='" + city + '\'' +
                ", openid='" + openid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", province='" + province + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", timeMark='" + timeMark + '\'' +
                '}';
    }
}
