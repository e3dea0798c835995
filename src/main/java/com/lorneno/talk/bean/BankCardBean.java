/*
 * Holds a bank card reply: resultData wraps the card list and the holder's name. Card entries are
 * Parcelable and the holder is Serializable, so both can be put in an Intent or Bundle. Every
 * field starts null, so callers check each level before reading.
 */
package com.lorneno.talk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound bank cards and the card holder.
 */
public class BankCardBean {
    private ResultDataEntity resultData;

    public ResultDataEntity getResultData() {
        return resultData;
    }

    public static class ResultDataEntity {
        private List<ListEntity> list;
        private UserEntity user;

        public List<ListEntity> getList() {
            return list;
        }

        public UserEntity getUser() {
            return user;
        }

        /**
         * Serializable with a single name field, so it can go whole into an Intent extra.
         */
        public static class UserEntity implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ListEntity implements Parcelable {
            private String cardId;
            private String cardNo;
            private String cardNumber;
            private String bankName;
            private String phone;

            /**
             * Reads the five strings in the order writeToParcel writes them: cardId, cardNo,
             * cardNumber, bankName, phone. Changing the order on one side only shifts every later
             * field into the wrong member.
             */
            protected ListEntity(Parcel in) {
                cardId = in.readString();
                cardNo = in.readString();
                cardNumber = in.readString();
                bankName = in.readString();
                phone = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A null string is written, and read back, as null.
                dest.writeString(cardId);
                dest.writeString(cardNo);
                dest.writeString(cardNumber);
                dest.writeString(bankName);
                dest.writeString(phone);
            }

            @Override
            public int describeContents() {
                // 0 because an entry holds only strings and no file descriptors.
                return 0;
            }

            /**
             * Parcel finds this public static field by the name CREATOR to rebuild entries, so it
             * must keep that name.
             */
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel in) {
                    return new ListEntity(in);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    // Returns an array of nulls of the given length for Parcel to fill.
                    return new ListEntity[size];
                }
            };

            public String getCardId() {
                return cardId;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public String getBankName() {
                return bankName;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
