/*
 * Model side of the profile-completion contract: the profile request and the photo upload both
 * ignore their argument and return null instead of an Observable.
 */
package com.lorneno.talk.ui.member.model;

import com.lorneno.talk.greendao.Entity.UserItem;

import contract.PerfectTheInformationContract;

import rx.Observable;

public class PerfectTheInformationModel implements PerfectTheInformationContract.Model {

    @Override
    public Observable<UserItem> requestPerfectTheInformation(String information) {
        return null;
    }

    @Override
    public Observable<Object> requestUploadingPhoto(String url) {
        return null;
    }
}
