package listener;

import android.view.View;

import com.petterp.floatingx.listener.IFxViewLifecycle;
import com.petterp.floatingx.view.FxViewHolder;

/**
 * Lifecycle of a floating view shown in a fragment: its view is created and bound, it is shown,
 * hidden, and its state changes. It plugs into FloatingX as its view lifecycle.
 */
public interface FloatingListener extends IFxViewLifecycle {
    void onViewCreated(FxViewHolder holder);

    void onBindView(View view);

    void onShow();

    void onHide();

    void onStateChanged(int state);

    @Override
    default void initView(View view) {
        onBindView(view);
    }

    @Override
    default void initView(FxViewHolder holder) {
        onViewCreated(holder);
    }

    @Override
    default void postAttach() {
        onShow();
    }

    @Override
    default void preDetached() {
        onHide();
    }

    @Override
    default void windowsVisibility(int visibility) {
        onStateChanged(visibility);
    }
}
