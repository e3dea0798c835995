/*
 * Ties the profile completion screen together: a view the presenter reports results and progress
 * to, a model whose requests return rx Observables, and an abstract presenter bound to both
 * through BasePresenter's two type parameters.
 */
package contract;

import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenter;
import com.lorneno.talk.greendao.Entity.UserItem;

import java.util.List;

import rx.Observable;

/**
 * Profile completion screen: its view, its data source and its presenter.
 */
public interface PerfectTheInformationContract {

    interface PerfectTheInformationView {
        void showLoading(String message);

        void stopLoading();

        void showErrorTip(String msg);

        void returnPerfectTheInformationData(UserItem bean);

        /**
         * Returns a String to the presenter despite its set prefix.
         */
        String setPerfectTheInformationData();

        void returnPhotoCompressDetail(List<String> pathList);

        /**
         * Receives an untyped value, matching requestUploadingPhoto's Observable<Object>.
         */
        void returnUploadingPhotoData(Object data);
    }

    interface Model extends BaseModel {
        Observable<UserItem> requestPerfectTheInformation(String information);

        /**
         * The result is left as Object, so a receiver must cast it.
         */
        Observable<Object> requestUploadingPhoto(String url);
    }

    /**
     * Abstract, so a concrete subclass must implement all three upload and profile actions.
     */
    abstract class Presenter extends BasePresenter<PerfectTheInformationView, Model> {
        public abstract void perfectInformation(String userId);

        public abstract void uploadPhoto(String userId);

        public abstract void uploadPhotos(List<String> paths);
    }
}
