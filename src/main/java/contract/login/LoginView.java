/*
 * Lists the callbacks LoginContract.Presenter uses to drive the login screen: data results, button
 * and cue updates, errors and a loading indicator.
 */
package contract.login;

import com.lorneno.talk.greendao.Entity.UserItem;

/**
 * The login screens as LoginContract.Presenter sees them.
 */
public interface LoginView {
    void returnLoginData(UserItem bean);

    String setLoginRequestData();

    void updateButton(Boolean enable);

    void updateCue(String cue);

    void showErrorTip(String msg);

    void showLoading(String title);

    void stopLoading();
}
