/*
 * Holds a three-level result structure: a top-level code and msg with one ResultDataEntity, which
 * carries im_token and one CxuserEntity, which in turn owns one WuserEntity and a list of
 * NewsListEntity records. Every class is a plain getter/setter holder with no validation or logic.
 * Every value, including balance, the timestamps and the is_ flags, is kept as a String that
 * callers must parse themselves. All four classes implement Serializable so the whole tree can be
 * written out as one object graph, and every field stays null until its setter runs.
 */
package com.lorneno.talk.ui.member.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the result tree, where code and msg sit beside resultData; nothing here checks code or
 * links it to resultData, so a caller reading getResultData() must handle null when no setter has
 * filled it.
 */
public class ThirdLoginResponse implements Serializable{
    /**
     * Java serialization compares this value with the one in the stream, so changing it makes
     * previously written instances fail to read back with InvalidClassException, while keeping it
     * lets compatible field additions still load.
     */
    private static final long serialVersionUID = 3525690671732190568L;

    private String code;
    private String msg;
    /**
     * Written as part of the outer object's serialization, so ResultDataEntity and everything it
     * references must be Serializable too, or writing the outer object throws
     * NotSerializableException.
     */
    private ResultDataEntity resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(ResultDataEntity resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ThirdLoginResponse
     * instance; a non-static inner class would carry a hidden reference to the outer object into
     * its serialized form.
     */
    public static class ResultDataEntity implements Serializable{

        private static final long serialVersionUID = -6920826197711441193L;
        private String im_token;

        /**
         * Single user record, null until setCxuser is called; callers chaining
         * getResultData().getCxuser() must check both steps for null.
         */
        private CxuserEntity cxuser;

        public String getIm_token() {
            return im_token;
        }

        public CxuserEntity getCxuser() {
            return cxuser;
        }

        public void setCxuser(CxuserEntity cxuser) {
            this.cxuser = cxuser;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }

        /**
         * Largest node of the tree: fifteen String fields plus one WuserEntity and a List of
         * NewsListEntity, each settable independently, so any subset may be null.
         */
        public static class CxuserEntity implements Serializable{

            private static final long serialVersionUID = 8159814951105964182L;
            private String id;
            private String accid;
            private String createtime;
            private String updatetime;
            private String token;
            private String encryptAccid;
            private String phone;
            private String wx_openid;
            private String app_id;
            private String first_share_app_id;
            private String walletid;
            /**
             * Flag-like fields such as is_auth_user, is_sxy_user and isSearchFlag are Strings, not
             * booleans, so callers compare text values; this class maps none of them to true or
             * false.
             */
            private String is_auth_user;
            private String is_sxy_user;
            private String isSearchFlag;
            private String email;

            private WuserEntity wuser;

            /**
             * For the tree to serialize, the List implementation stored here must itself be
             * serializable, as ArrayList is; the element type NewsListEntity already is.
             */
            private List<NewsListEntity> newsList;

            public String getId() {
                return id;
            }

            public String getAccid() {
                return accid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getToken() {
                return token;
            }

            public String getEncryptAccid() {
                return encryptAccid;
            }

            public String getPhone() {
                return phone;
            }

            public String getWx_openid() {
                return wx_openid;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getFirst_share_app_id() {
                return first_share_app_id;
            }

            public String getWalletid() {
                return walletid;
            }

            public String getIs_auth_user() {
                return is_auth_user;
            }

            public String getIs_sxy_user() {
                return is_sxy_user;
            }

            public String getIsSearchFlag() {
                return isSearchFlag;
            }

            public String getEmail() {
                return email;
            }

            public WuserEntity getWuser() {
                return wuser;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through the returned
             * reference changes this object's list.
             */
            public List<NewsListEntity> getNewsList() {
                return newsList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setEncryptAccid(String encryptAccid) {
                this.encryptAccid = encryptAccid;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setWx_openid(String wx_openid) {
                this.wx_openid = wx_openid;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setFirst_share_app_id(String first_share_app_id) {
                this.first_share_app_id = first_share_app_id;
            }

            /**
             * Unlike most setters here, setWalletid, setIs_auth_user and setIs_sxy_user return
             * this, so only these three can be chained, for example
             * user.setWalletid(w).setIs_auth_user(a); a void setter cannot sit inside such a
             * chain.
             */
            public CxuserEntity setWalletid(String walletid) {
                this.walletid = walletid;
                return this;
            }


            public CxuserEntity setIs_auth_user(String is_auth_user) {
                this.is_auth_user = is_auth_user;
                return this;
            }

            public CxuserEntity setIs_sxy_user(String is_sxy_user) {
                this.is_sxy_user = is_sxy_user;
                return this;
            }

            public void setIsSearchFlag(String isSearchFlag) {
                this.isSearchFlag = isSearchFlag;
            }

            public void setWuser(WuserEntity wuser) {
                this.wuser = wuser;
            }

            public void setNewsList(List<NewsListEntity> newsList) {
                this.newsList = newsList;
            }

            /**
             * Account details owned by CxuserEntity; balance is a String, so any numeric use
             * requires the caller to parse it and handle a parse failure or null there.
             */
            public static class WuserEntity implements Serializable{

                /**
                 * Each nested class carries its own serialVersionUID, which is checked separately
                 * for that class when the graph is read back.
                 */
                private static final long serialVersionUID = 5052345598939817817L;
                private String openid;
                private String salt;
                private String islock;
                private String balance;
                private String updatetime;
                private String wexinickname;
                private String alinickname;
                private String createtime;
                private String withdrawtype;
                private String aliuserid;
                private String isSetPayPwd;
                private String isBindingWexi;
                private String isBindingAli;

                public String getOpenid() {
                    return openid;
                }

                public String getSalt() {
                    return salt;
                }

                public String getIslock() {
                    return islock;
                }

                public String getBalance() {
                    return balance;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public String getWexinickname() {
                    return wexinickname;
                }

                public String getAlinickname() {
                    return alinickname;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getWithdrawtype() {
                    return withdrawtype;
                }

                public String getAliuserid() {
                    return aliuserid;
                }

                public String getIsSetPayPwd() {
                    return isSetPayPwd;
                }

                public String getIsBindingWexi() {
                    return isBindingWexi;
                }

                public String getIsBindingAli() {
                    return isBindingAli;
                }

                /**
                 * setOpenid and setAliuserid return this for chaining, for example new
                 * WuserEntity().setOpenid(o).setAliuserid(a); every other setter in this class
                 * returns void.
                 */
                public WuserEntity setOpenid(String openid) {
                    this.openid = openid;
                    return this;
                }

                public void setSalt(String salt) {
                    this.salt = salt;
                }

                public void setIslock(String islock) {
                    this.islock = islock;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }

                public void setWexinickname(String wexinickname) {
                    this.wexinickname = wexinickname;
                }

                public void setAlinickname(String alinickname) {
                    this.alinickname = alinickname;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public void setWithdrawtype(String withdrawtype) {
                    this.withdrawtype = withdrawtype;
                }

                public WuserEntity setAliuserid(String aliuserid) {
                    this.aliuserid = aliuserid;
                    return this;
                }

                public void setIsSetPayPwd(String isSetPayPwd) {
                    this.isSetPayPwd = isSetPayPwd;
                }

                public void setIsBindingWexi(String isBindingWexi) {
                    this.isBindingWexi = isBindingWexi;
                }

                public void setIsBindingAli(String isBindingAli) {
                    this.isBindingAli = isBindingAli;
                }
            }

            /**
             * One entry of CxuserEntity.newsList, holding only String identifiers, timestamps and
             * a flag; cxuser_id is a plain String rather than an object link back to the owning
             * CxuserEntity, so serializing an entry never pulls in the user.
             */
            public static class NewsListEntity implements Serializable{

                private static final long serialVersionUID = 8820312103298425312L;
                private String msg_id;
                private String createtime;
                private String timetag;
                private String updatetime;
                private String session_id;
                private String cxuser_id;
                private String flag;

                public String getMsg_id() {
                    return msg_id;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getTimetag() {
                    return timetag;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public String getSession_id() {
                    return session_id;
                }

                public String getCxuser_id() {
                    return cxuser_id;
                }

                public String getFlag() {
                    return flag;
                }

                public void setMsg_id(String msg_id) {
                    this.msg_id = msg_id;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public void setTimetag(String timetag) {
                    this.timetag = timetag;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }

                public void setSession_id(String session_id) {
                    this.session_id = session_id;
                }

                public void setCxuser_id(String cxuser_id) {
                    this.cxuser_id = cxuser_id;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }
            }
        }
    }
}
