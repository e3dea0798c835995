/*
 * Presenter for completing the user profile; perfectInformation, uploadPhoto and uploadPhotos are
 * overrides with empty bodies, so calling them does nothing.
 */
package com.lorneno.talk.ui.member.presenter;

import java.util.List;

import contract.PerfectTheInformationContract;

/** 完善信息 */
public class PerfectTheInformationPresenter extends PerfectTheInformationContract.Presenter {

    @Override
    public void perfectInformation(String userId) {

    }

    @Override
    public void uploadPhoto(String userId) {

    }

    @Override
    public void uploadPhotos(List<String> paths) {

    }
}
