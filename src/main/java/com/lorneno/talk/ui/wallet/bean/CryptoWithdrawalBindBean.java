/*
 * Holds a reply listing bound crypto addresses: an outer code and message, a nested result with a
 * total count and a list, and one entry per address. Each entry carries a chain type, currency,
 * address, alias, request fields, a status and a numeric id. None of these classes is Serializable
 * or Parcelable. Two derived getters, named like card fields, build text from an entry:
 * getBankcode joins chain type and currency into one label, and getCardno turns the int id into a
 * string.
 */
package com.lorneno.talk.ui.wallet.bean;

import java.util.List;

public class CryptoWithdrawalBindBean {

    private String code;
    private String msg;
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

    public static class ResultDataEntity {

        /**
         * total is stored apart from list, and nothing here ties it to list.size(). It reads 0
         * when unset.
         */
        private int total;
        /**
         * This is null when never set. getList returns this same reference, so changes made
         * through it change this object.
         */
        private List<ListEntity> list;

        public int getTotal() {
            return total;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {

            private String accountId;
            private String chainType;
            private String currency;
            private String address;
            private String addressAlias;
            private String requestId;
            private String requestNo;
            private String status;
            /**
             * This is an int, so an absent value reads 0, the same as an explicit 0.
             */
            private int isSuccess;
            private String message;
            private String code;
            /**
             * This is the entry's only numeric identifier, and getCardno also exposes it as text.
             */
            private int id;

            public String getAccountId() {
                return accountId;
            }

            public String getChainType() {
                return chainType;
            }

            public String getCurrency() {
                return currency;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Unlike the other getters, this one never returns null: a missing alias becomes an
             * empty string, so callers can test isEmpty() directly.
             */
            public String getAddressAlias() {
                return addressAlias == null ? "" : addressAlias;
            }

            public String getRequestId() {
                return requestId;
            }

            public String getRequestNo() {
                return requestNo;
            }

            public String getStatus() {
                return status;
            }

            public int getIsSuccess() {
                return isSuccess;
            }

            public String getMessage() {
                return message;
            }

            public String getCode() {
                return code;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public void setChainType(String chainType) {
                this.chainType = chainType;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddressAlias(String addressAlias) {
                this.addressAlias = addressAlias;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public void setRequestNo(String requestNo) {
                this.requestNo = requestNo;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIsSuccess(int isSuccess) {
                this.isSuccess = isSuccess;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Builds a label from chainType and currency. Underscores in the chain type become
             * spaces, the two parts are joined with a single space, and a part that is null or
             * empty is dropped. For example, "A_B" and "C" give "A B C", null and "C" give "C",
             * and two nulls give an empty string, never null.
             */
            public String getBankcode() {
                //拼接 chainType + currency
                String replace = chainType != null ? chainType
                        .replace("_", " ")
                        .replace("ERC20", "ERC20")
                        .replace("TRC20", "TRC20")
                        .replace("BEP20", "BEP20")
                        .replace("Solana", "Solana") : "";
                String currencyStr = currency != null ? currency : "";
                // Only the case with both parts present adds the separating space, so the label
                // never gets a leading or trailing space when one part is missing.
                if (!replace.isEmpty() && !currencyStr.isEmpty()) {
                    return replace + " " + currencyStr;
                } else if (!replace.isEmpty()) {
                    return replace;
                } else {
                    return currencyStr;
                }
            }

            /**
             * Returns the int id as decimal text: id 42 gives "42", and an unset id gives "0"
             * rather than null or an empty string.
             */
            public String getCardno() {
                return id + "";
            }

            /**
             * Prints only id, currency, chainType, address and addressAlias. A null alias prints
             * as "null" here, unlike getAddressAlias, which returns an empty string.
             */
            @Override
            public String toString() {
                return "ListEntity{" +
                        "id=" + id +
                        ", currency='" + currency + '\'' +
                        ", chainType='" + chainType + '\'' +
                        ", address='" + address + '\'' +
                        ", addressAlias='" + addressAlias + '\'' +
                        '}';
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }
    }
}
