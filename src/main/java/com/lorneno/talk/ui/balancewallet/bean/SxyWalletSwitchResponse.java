/*
 * Holds the wallet feature-switch list returned by BalanceWalletApi.getWalletSwitch. Its fields
 * are read through getters and written through setters. SxyWalletSwitchManager keeps one instance
 * in memory, writes it to disk through CacheDiskStaticUtils, and tests its entries by key.
 */
package com.lorneno.talk.ui.balancewallet.bean;

import java.io.Serializable;
import java.util.List;

public class SxyWalletSwitchResponse implements Serializable {

    /**
     * Instances are stored on disk with Java serialization. Changing this number, or the field
     * layout, can stop copies already on disk from being read back.
     */
    private static final long serialVersionUID = -7578898951177098944L;
    private String code;
    private String msg;
    /**
     * A list of entries searched by key. A null or empty list makes every switch lookup in
     * SxyWalletSwitchManager return false.
     */
    private List<ResultDataBean> resultData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * One switch entry. Its key is matched against the SxyWalletSwitchManager key constants, such
     * as "sxy_wallet_show". The entry counts as enabled only when both block_status and status
     * equal 1.
     */
    public static class ResultDataBean implements Serializable{

        private static final long serialVersionUID = 2175616824799133667L;
        private int block_id;
        private String block_key;
        private String block_name;
        /**
         * Must be 1, together with status, for isSwitchEnabled to report true. Any other value
         * turns the switch off.
         */
        private int block_status;
        /**
         * The lookup key. It is compared with TextUtils.equals, so a null key matches only a null
         * lookup key.
         */
        private String key;
        private String max_version;
        private String min_version;
        private String name;
        /**
         * Must be 1, together with block_status, for isSwitchEnabled to report true. For example,
         * block_status 1 with status 0 reads as off.
         */
        private int status;
        private int sys_type;

        public int getBlock_id() {
            return block_id;
        }

        public String getBlock_key() {
            return block_key;
        }

        public String getBlock_name() {
            return block_name;
        }

        public int getBlock_status() {
            return block_status;
        }

        public String getKey() {
            return key;
        }

        public String getMax_version() {
            return max_version;
        }

        public String getMin_version() {
            return min_version;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getSys_type() {
            return sys_type;
        }

        public void setBlock_id(int block_id) {
            this.block_id = block_id;
        }

        public void setBlock_key(String block_key) {
            this.block_key = block_key;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public void setBlock_status(int block_status) {
            this.block_status = block_status;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMax_version(String max_version) {
            this.max_version = max_version;
        }

        public void setMin_version(String min_version) {
            this.min_version = min_version;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSys_type(int sys_type) {
            this.sys_type = sys_type;
        }
    }
}
