// Stand-in for FloatingX 2.x (not served): the settings of one floating view.
package com.petterp.floatingx.assist.helper;

import android.view.View;

import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.IFxViewLifecycle;

public class FxBasisHelper {
    public int layoutId;
    public View layoutView;
    public FxGravity gravity = FxGravity.RIGHT_OR_BOTTOM;
    public float offsetX;
    public float offsetY;
    public float edgeOffset;
    public IFxViewLifecycle iFxViewLifecycle;

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T, B>, B extends FxBasisHelper> {
        protected int layoutId;
        protected FxGravity gravity = FxGravity.RIGHT_OR_BOTTOM;
        protected float offsetX, offsetY, edgeOffset;
        protected IFxViewLifecycle lifecycle;

        public T setLayout(int layoutId) {
            this.layoutId = layoutId;
            return (T) this;
        }

        public T setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return (T) this;
        }

        /** Moves the start position from its corner by x and y pixels. */
        public T setOffsetXY(float x, float y) {
            offsetX = x;
            offsetY = y;
            return (T) this;
        }

        /** Distance kept from the side the view settles against after a drag. */
        public T setEdgeOffset(float edgeOffset) {
            this.edgeOffset = edgeOffset;
            return (T) this;
        }

        public T setViewLifecycle(IFxViewLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return (T) this;
        }

        protected abstract B createHelper();

        public B build() {
            B helper = createHelper();
            helper.layoutId = layoutId;
            helper.gravity = gravity;
            helper.offsetX = offsetX;
            helper.offsetY = offsetY;
            helper.edgeOffset = edgeOffset;
            helper.iFxViewLifecycle = lifecycle;
            return helper;
        }
    }
}
