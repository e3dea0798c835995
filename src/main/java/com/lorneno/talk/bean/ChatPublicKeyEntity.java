/*
 * Holds a reply whose resultData carries one public_key string; either level is null when unset.
 */
package com.lorneno.talk.bean;

public class ChatPublicKeyEntity {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData {
        private String public_key;

        public String getPublic_key() {
            return public_key;
        }
    }
}
