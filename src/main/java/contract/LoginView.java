package contract;

/**
 * Holds the view of the register screen, driven by RegisterContract.Presenter.
 */
public interface LoginView {

    interface View {
        String setCodeRequestData();

        void updateButton(Boolean enable);

        void updateCode(Boolean enable);

        void setCountDown();

        void updateCue(String cue);

        void showLoading(String title);

        void stopLoading();

        void showErrorTip(String msg);
    }
}
