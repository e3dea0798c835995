/*
 * Read-only holder: data and its two strings have getters only, so each stays null until a
 * reflective mapper fills it.
 */
package com.lorneno.talk.ui.personal.model;

/**
 * The real-name record of the account.
 */
public class AuthenticatedInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String realname;
        private String idcard;

        public String getRealname() {
            return realname;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
