/*
 * Ties the register screen's model to a presenter that drives contract.LoginView.View, the nested
 * view, not contract.login.LoginView.
 */
package contract;

import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenter;
import com.lorneno.talk.bean.VerificationCode;

import rx.Observable;

/**
 * Register screen: its data source and its presenter, which drives a {@link LoginView.View}.
 */
public interface RegisterContract {

    interface Model extends BaseModel {
        /**
         * Takes its parameters as a single String.
         */
        Observable<VerificationCode> requestCodeData(String params);
    }

    abstract class Presenter extends BasePresenter<LoginView.View, Model> {
        public abstract void requestCode(String phoneNum);

        /**
         * Receives the three fields as Observable streams rather than current values, unlike
         * requestCode, which takes a plain String.
         */
        public abstract void register(Observable<CharSequence> phone, Observable<CharSequence> code,
                                      Observable<CharSequence> password);
    }
}
