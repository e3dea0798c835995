/*
 * Hosts a fragment's view and its presenter, model and RxManager, with helpers for dialogs, a
 * floating icon and starting activities. onCreateView inflates the layout once, caches it in
 * rootView, and wraps it in a new FrameLayout on each view creation. It then makes a fresh
 * RxManager, resolves the presenter and model from the subclass's type arguments, gives the
 * presenter the activity as context, and calls initPresenter and then initView. onDestroyView
 * undoes this per view: it tells the presenter to destroy itself and clears the RxManager, while
 * rootView stays cached for the next onCreateView.
 */
package com.lorneno.talk.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorneno.common.base.BaseModel;
import com.lorneno.common.base.BasePresenter;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.GenericUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.StringUtils;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.FxScopeHelper;
import com.petterp.floatingx.view.FxViewHolder;

import listener.FloatingListener;

import com.lorneno.common.baseapp.ActivityStack;

import com.petterp.floatingx.listener.control.IFxScopeControl;

/**
 * Subclasses must give both type arguments in this order, because onCreateView resolves the
 * presenter with index 0 and the model with index 1 from them.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment{
    /**
     * Reassigned on every onCreateView; it may be null, and the code below checks for that before
     * using it.
     */
    public T mPresenter;
    public E mModel;
    /**
     * A new instance is made on every onCreateView and cleared in onDestroyView, so anything
     * registered on it lasts only as long as the current view.
     */
    public RxManager mRxManager;

    /**
     * Kept after onDestroyView, so a fragment whose view is recreated reuses the same inflated
     * hierarchy and its state rather than inflating again.
     */
    protected View rootView;

    /**
     * Shows a two-button dialog where right labels the positive button, which runs listener, and
     * left labels the negative one; an empty label falls back to the common confirm or cancel
     * string.
     */
    public void ShowAleryDialog(String title,String text,String left,String right,DialogInterface.OnClickListener listener){
        AlertDialog dialog=new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(StringUtils.isEmpty(right)?getString(R.string.common_confirm):right, listener)
                .setNegativeButton(StringUtils.isEmpty(left)?getString(R.string.common_cancel):left, new DialogInterface.OnClickListener() {
                    // Left empty on purpose, because an AlertDialog button dismisses the dialog
                    // after its listener runs, so the negative button only closes it.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();
        dialog.show();
        // The buttons can be fetched only after show(), since AlertDialog creates them when it is
        // shown; setting the colours any earlier would hit a null button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.defualt_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color._86858a));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls reuse the cached tree, so getLayoutResource
        // is read at most once here.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // A new wrapper is built every time and is what the fragment actually returns, so
        // subclasses see their layout one level below the fragment's root view.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // If the fallback runs, rootView is replaced, so the cached tree and any views a subclass
        // kept from it are dropped, and initView below works on the new one.
        try {
            frameLayout.addView(rootView);
        } catch (Exception e) {
            // the cached root view still has a parent, so inflate a fresh one
            frameLayout.addView(rootView = inflater.inflate(getLayoutResource(), container, false));
        }
        // Made before initPresenter and initView so that both can register on it; onDestroyView
        // clears it without a null check, relying on this line having run.
        mRxManager = new RxManager();
        mPresenter = GenericUtils.getGenericType(this, 0);
        mModel = GenericUtils.getGenericType(this, 1);
        // The context is set before initPresenter, so the presenter already has the activity when
        // the subclass wires it up.
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        // Order matters: the presenter, model and RxManager are all assigned first, and
        // initPresenter runs before initView so view setup can use a presenter that is ready.
        this.initPresenter();
        this.initView();


        // The wrapper, not rootView, is the fragment's view, so getView() returns this
        // FrameLayout.
        return frameLayout;
    }

    /**
     * Only delegates; teardown is tied to the view in onDestroyView, not to the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs on each view teardown, so a fragment whose view is recreated gets onDestroy on its
        // presenter once per view, and a fresh presenter and RxManager come from the next
        // onCreateView.
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.onDestroy();
        mRxManager.clear();
    }

    /**
     * Called once on the first onCreateView and again if the cached view cannot be re-added, so it
     * must return the same layout id each time.
     */
    protected abstract int getLayoutResource();


    /**
     * Called on every onCreateView, after mPresenter, mModel and mRxManager are assigned.
     */
    public abstract void initPresenter();

    /**
     * Called on every onCreateView right after initPresenter, so views found here belong to the
     * current rootView.
     */
    protected abstract void initView();

    /**
     * Builds a floating control scoped to this fragment from info and shows it; it returns early
     * when the fragment has no view, and each call builds and shows a new control.
     */
    public void showFloatingWindow(CheckForUpdateResponse.ResultDataEntity.FloatingIconBean info){
        if(getView()==null){
            return;
        }
        // Stays null when the position matches no case, so the show() check at the end skips
        // display.
        IFxScopeControl control = null;
        // density converts the configured width and height from dp to pixels below.
        float density = getContext().getResources().getDisplayMetrics().density;
        // Only "lb", "lt", "rb" and "rt" are handled. Any other value leaves control null, so
        // nothing is shown. A null position throws, because a switch on a null String does. The
        // four branches are identical apart from the FxGravity value and the second number passed
        // after it, so changes to the bound view must be repeated in all four.
        switch (info.getPosition()){
            // Bottom corners use a y offset of -150 and top corners 250, while all four share x
            // -10 and edge offset -20.
            case "lb":
                control = FxScopeHelper.builder()
                                .setLayout(R.layout.item_floating_custom)
                                .setGravity(FxGravity.LEFT_OR_BOTTOM)//固定起始位置
                                .setOffsetXY(-10f, -150F) //距离
                                .setEdgeOffset(-20f)
                                .setViewLifecycle(new FloatingListener() {
                                    // Only onBindView does work; the other lifecycle callbacks are
                                    // left empty.
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onHide() {

                                    }

                                    @Override
                                    public void onStateChanged(int i) {

                                    }

                                    // Runs when the floating layout is bound and sets up the close
                                    // button, the sized logo image and the logo's click action,
                                    // all read from info captured by this closure.
                                    @Override
                                    public void onBindView(@NonNull View view) {
                                        ImageView img_close = view.findViewById(R.id.img_float_close);
                                        // A closed value of 0 hides the close button, and any
                                        // other value shows it.
                                        img_close.setVisibility(info.getClosed() == 0?View.GONE:View.VISIBLE);
                                        img_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the floating view's visibility changes;
                                                // control is not called, so the control itself stays
                                                // in place.
                                                view.setVisibility(View.GONE);
                                            }
                                        });
                                        ImageView img_logo = view.findViewById(R.id.img_float_logo);
                                        String[] size = info.getAppSize().split("\\*");
                                        // appSize must be "W*H" with integer parts, or parseInt or
                                        // the index throws. Width and height are both scaled by
                                        // density and rounded. Example:
                                        // "60*40" at density 3.0 gives width (int)(60*3+0.5)=180
                                        // and height (int)(40*3+0.5)=120.
                                        Glide.with(BaseFragment.this.getActivity()).load(info.getImageUrl()).override((int) (Integer.parseInt(size[0]) * density + 0.5f), (int) (Integer.parseInt(size[1]) * density + 0.5f)).into(img_logo);
                                        // startType 0 opens the link inside the app in
                                        // X5WebViewActivity under the "url" extra, adding
                                        // full_screen=true when displayType is not 0; any other
                                        // startType sends an ACTION_VIEW intent with the parsed
                                        // link.
                                        img_logo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(info.getStartType() == 0) {
                                                    if (info.getDisplayType() == 0) {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        intent.putExtra("full_screen",true);
                                                        startActivity(intent);
                                                    }
                                                }else {
                                                    // Android chooses the handler for this intent, so
                                                    // the link opens outside the app.
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkUrl()));
                                                    startActivity(i);
                                                }
                                            }
                                        });
                                    }

                                    // Empty; all view setup happens in onBindView above.
                                    @Override
                                    public void onViewCreated(@NonNull FxViewHolder fxViewHolder) {

                                    }
                                })
                .build().toControl(BaseFragment.this);
                break;
            // Top-left gravity with y offset 250; the binding below behaves as in the "lb" branch.
            case "lt":
                control = FxScopeHelper.builder()
                                .setLayout(R.layout.item_floating_custom)
                                .setGravity(FxGravity.LEFT_OR_TOP)//固定起始位置
                                .setOffsetXY(-10f, 250F) //距离
                                .setEdgeOffset(-20f)
                                .setViewLifecycle(new FloatingListener() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onHide() {

                                    }

                                    @Override
                                    public void onStateChanged(int i) {

                                    }

                                    @Override
                                    public void onBindView(@NonNull View view) {
                                        ImageView img_close = view.findViewById(R.id.img_float_close);
                                        img_close.setVisibility(info.getClosed() == 0?View.GONE:View.VISIBLE);
                                        img_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                view.setVisibility(View.GONE);
                                            }
                                        });
                                        // The size parsing and scaling match the worked example in
                                        // the "lb" branch.
                                        ImageView img_logo = view.findViewById(R.id.img_float_logo);
                                        String[] size = info.getAppSize().split("\\*");
                                        Glide.with(BaseFragment.this.getActivity()).load(info.getImageUrl()).override((int) (Integer.parseInt(size[0]) * density + 0.5f), (int) (Integer.parseInt(size[1]) * density + 0.5f)).into(img_logo);
                                        img_logo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(info.getStartType() == 0) {
                                                    if (info.getDisplayType() == 0) {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        intent.putExtra("full_screen",true);
                                                        startActivity(intent);
                                                    }
                                                }else {
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkUrl()));
                                                    startActivity(i);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onViewCreated(@NonNull FxViewHolder fxViewHolder) {

                                    }
                                })
                .build().toControl(BaseFragment.this);
                break;
            // Bottom-right gravity with y offset -150; the binding is the same as in the other
            // branches.
            case "rb":
                control = FxScopeHelper.builder()
                                .setLayout(R.layout.item_floating_custom)
                                .setGravity(FxGravity.RIGHT_OR_BOTTOM)//固定起始位置
                                .setOffsetXY(-10f, -150F) //距离
                                .setEdgeOffset(-20f)
                                .setViewLifecycle(new FloatingListener() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onHide() {

                                    }

                                    @Override
                                    public void onStateChanged(int i) {

                                    }

                                    @Override
                                    public void onBindView(@NonNull View view) {
                                        ImageView img_close = view.findViewById(R.id.img_float_close);
                                        img_close.setVisibility(info.getClosed() == 0?View.GONE:View.VISIBLE);
                                        img_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                view.setVisibility(View.GONE);
                                            }
                                        });
                                        // Same appSize rules as the "lb" branch: "W*H" in dp,
                                        // scaled by density and rounded.
                                        ImageView img_logo = view.findViewById(R.id.img_float_logo);
                                        String[] size = info.getAppSize().split("\\*");
                                        Glide.with(BaseFragment.this.getActivity()).load(info.getImageUrl()).override((int) (Integer.parseInt(size[0]) * density + 0.5f), (int) (Integer.parseInt(size[1]) * density + 0.5f)).into(img_logo);
                                        img_logo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(info.getStartType() == 0) {
                                                    if (info.getDisplayType() == 0) {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        intent.putExtra("full_screen",true);
                                                        startActivity(intent);
                                                    }
                                                }else {
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkUrl()));
                                                    startActivity(i);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onViewCreated(@NonNull FxViewHolder fxViewHolder) {

                                    }
                                })
                .build().toControl(BaseFragment.this);
                break;
            // Top-right gravity with y offset 250; the binding is the same as in the other
            // branches.
            case "rt":
                control = FxScopeHelper.builder()
                                .setLayout(R.layout.item_floating_custom)
                                .setGravity(FxGravity.RIGHT_OR_TOP)//固定起始位置
                                .setOffsetXY(-10f, 250F) //距离
                                .setEdgeOffset(-20f)
                                .setViewLifecycle(new FloatingListener() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onHide() {

                                    }

                                    @Override
                                    public void onStateChanged(int i) {

                                    }

                                    @Override
                                    public void onBindView(@NonNull View view) {
                                        ImageView img_close = view.findViewById(R.id.img_float_close);
                                        img_close.setVisibility(info.getClosed() == 0?View.GONE:View.VISIBLE);
                                        img_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                view.setVisibility(View.GONE);
                                            }
                                        });
                                        // Same appSize rules as the "lb" branch: "W*H" in dp,
                                        // scaled by density and rounded.
                                        ImageView img_logo = view.findViewById(R.id.img_float_logo);
                                        String[] size = info.getAppSize().split("\\*");
                                        Glide.with(BaseFragment.this.getActivity()).load(info.getImageUrl()).override((int) (Integer.parseInt(size[0]) * density + 0.5f), (int) (Integer.parseInt(size[1]) * density + 0.5f)).into(img_logo);
                                        img_logo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(info.getStartType() == 0) {
                                                    if (info.getDisplayType() == 0) {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(BaseFragment.this.getContext(), X5WebViewActivity.class);
                                                        intent.putExtra("url", info.getLinkUrl());
                                                        intent.putExtra("full_screen",true);
                                                        startActivity(intent);
                                                    }
                                                }else {
                                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLinkUrl()));
                                                    startActivity(i);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onViewCreated(@NonNull FxViewHolder fxViewHolder) {

                                    }
                                })
                .build().toControl(BaseFragment.this);
                break;
        }
        // Only a matched position reaches show(); for an unknown position the method returns
        // without effect.
        if (control != null) {
            control.show();
        }
    }

    /**
     * 短暂显示Toast提示(来自String)
     *
     */
    public void showShortToast(String text) {
        // Delegates to ToastUtils, so it does not depend on this fragment's context.
        ToastUtils.showShort(text);
    }
    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        // Same as the bundle overload with no extras.
        startActivity(clz, null);
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivityForResult(Class<?> clz, int requestCode) {
        // Same as the bundle overload with no extras; the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(clz, null, requestCode);
    }
    /**
     * 单例方式跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivitySingle(Class<?> clz) {
        // When ActivityStack reports clz as existing, that activity is finished and no new one is
        // started; a new one is started only when none exists.
        if (ActivityStack.getInstance().isExist(clz)) {
            ActivityStack.getInstance().finishActivity(clz);
        } else {
            startActivity(new Intent(getActivity(), clz));
        }
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // Uses getActivity() as the package context, so this must be called while the fragment is
        // attached.
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        // Extras are copied only for a non-null bundle; a null bundle gives an intent with just
        // the target class.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        // Builds the intent like the plain startActivity overload, but the Fragment version used
        // here delivers the result to this fragment with the same requestCode.
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

}
