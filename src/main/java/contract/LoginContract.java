package contract;

import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenter;
import com.lorneno.talk.greendao.Entity.UserItem;

import contract.login.LoginView;
import rx.Observable;

/**
 * Login screen: its data source and its presenter, which drives a {@link LoginView}.
 */
public interface LoginContract {

    interface Model extends BaseModel {
        Observable<UserItem> requestLoginData(String password);
    }

    abstract class Presenter extends BasePresenter<LoginView, Model> {
        public abstract void login(String userToken);

        public abstract void validateInput(Observable<CharSequence> phone, Observable<CharSequence> password);
    }
}
