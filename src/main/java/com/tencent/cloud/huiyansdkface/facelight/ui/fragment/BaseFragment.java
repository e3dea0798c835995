/*
 * Provides a fragment shell that inflates one shared layout holding a title bar and a LinearLayout
 * content container, and lets subclasses put their own layout into that container. onCreateView
 * keeps the inflater, inflates the base layout, finds the container and title bar, and then calls
 * the abstract setupView. Subclasses must therefore build their views inside setupView, because
 * the container and inflater are null before onCreateView runs. The fragment is its own click
 * listener: findClickableView sends clicks to onClick, which subclasses override. The color and
 * string helpers return 0 or "" when the fragment is detached.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TitleBar;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private LinearLayout container;
    private TitleBar titleBar;

    private LayoutInflater inflater;

    /**
     * The cast is unchecked, so the caller's target type decides T, and a wrong id or type fails
     * at the assignment. The lookup only searches inside the content container, so it works only
     * after onCreateView has set that container.
     */
    public <T> T findView(int id) {
        return (T) container.findViewById(id);
    }

    /**
     * Wires the view to this fragment's onClick, so subclasses handle presses by overriding
     * onClick and switching on the view id.
     */
    public <T extends View> T findClickableView(int id) {
        T view = (T) container.findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 把布局加入内容容器，返回的是容器本身
     */
    public View addContentView(int layoutId) {
        // The layout is inflated with a null parent, so the root layout params from the XML are
        // dropped and the params below make it fill the container. The method returns the
        // container, not the inflated view.
        View addView = inflater.inflate(layoutId, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView.setLayoutParams(layoutParams);
        container.addView(addView);
        return container;
    }

    public abstract void setupView();

    /**
     * Resource access needs a host activity, so a detached fragment logs a warning and returns 0
     * instead of a real color.
     */
    public int getColorById(int colorId) {
        if (isAdded()) {
            return getResources().getColor(colorId);
        } else {
            Logger.warn("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return 0;
        }
    }

    /**
     * Same guard as getColorById; a detached fragment gets an empty string.
     */
    public String getStringById(int strId) {
        if (isAdded()) {
            return getString(strId);
        } else {
            Logger.warn("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return "";
        }
    }

    /**
     * 默认不处理点击事件，由子类覆盖
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The order matters here: inflater and container must be set before setupView, because
     * subclass setup calls addContentView and findView. attachToRoot is false because the
     * framework attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View inflate = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        this.container = (LinearLayout) inflate.findViewById(R.id.wbcf_contain);
        titleBar = (TitleBar) findView(R.id.wbcf_title_bar);
        setupView();
        return inflate;
    }

}
