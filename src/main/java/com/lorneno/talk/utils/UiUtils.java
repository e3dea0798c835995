/*
 * Static UI helpers for Android views: password visibility toggling, hiding the keyboard and
 * saving bitmaps to the cache dir. Others set button backgrounds and enabled state, set
 * ConstraintLayout parameters and run paired scale-and-translate animations. Resources come from
 * the application context held by BaseApplication or AppApplication.
 */
package com.lorneno.talk.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import storage.CacheDirUtils;

public class UiUtils {

    // InputType values: TYPE_CLASS_TEXT with hidden / visible password variation

    private static final int INPUT_TYPE_PASSWORD_HIDDEN = 0x00000081;
    private static final int INPUT_TYPE_PASSWORD_VISIBLE = 0x00000091;

    /**
     * Evaluated when UiUtils is first loaded, so AppApplication.mAppApplication must already be
     * set. The dimension in pixels is truncated to an int.
     */
    public static final int AVATAR_MAX_SIZE = (int) AppApplication.mAppApplication.getResources().getDimension(R.dimen.avatar_max_size);
    /**
     * @param editText     用户输入明文的编辑框
     * @param compoundView 显示密码按钮
     */
    public static void bindPasswordToggle(final EditText editText, final ToggleButton compoundView) {
        // 默认隐藏密码
        editText.setInputType(INPUT_TYPE_PASSWORD_HIDDEN);
        // Unchecked before the listener is attached, so this initial state triggers no callback.
        compoundView.setChecked(false);
        compoundView.setOnCheckedChangeListener(
                (buttonView, isChecked) -> UiUtils.togglePasswordVisibility(editText, buttonView, isChecked));
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(final Activity activity) {
        // peekDecorView returns null before the window has a decor view, and then the keyboard is
        // left alone.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only null and "" count as empty; whitespace such as " " does not.
     */
    public static boolean isNullOrEmpty(String value) {
        if (value == null)
            return true;
        if (value.equals(""))
            return true;
        return false;
    }

    // 密码可见性操作
    private static void togglePasswordVisibility(EditText editText, CompoundButton compoundView, boolean isChecked) {
        if (isChecked) {
            // 显示密码
            editText.setInputType(INPUT_TYPE_PASSWORD_VISIBLE);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // trimmed text; "ab  " places it at index 2.
            editText.setSelection(editText.getText().toString().trim().length());
        } else {
            // 隐藏密码
            editText.setInputType(INPUT_TYPE_PASSWORD_HIDDEN);
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }

    // file save
    public static File saveBitmapToFile(Bitmap bitmap, Context context) {
        // Named by the current millisecond, so two saves in the same millisecond write to the same
        // file.
        File file = new File(CacheDirUtils.getCacheDir(context) + "/" + System.currentTimeMillis() + ".jpg");

        try {
            // BufferedOutputStream
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // choose JPEG format
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // On an IOException the file object is still returned, though the file may be missing
            // or incomplete.
            e.printStackTrace();
        }

        return file;
    }

    /**
     * 设置按钮的颜色,是否可以点击
     *
     * @param button :需要设置的按钮
     * @param state  : 按钮是否可以点击
     */
    public static void setEnabledButtonStyle(Button button, Boolean state) {
        button.setEnabled(state);
        // A new drawable is built on each call with a 14 px corner radius and a colour chosen by
        // state.
        GradientDrawable drawable = new GradientDrawable();
        //设置四个角的弧度
        drawable.setCornerRadius(14f);
        //如果按钮可以点击
        if (state) {
            drawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.defualt_color));
        } else {
            drawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.button_default));
        }
        button.setBackground(drawable);
    }
    /**
     * 描边样式
     *
     * @param button
     */
    public static void setOutlineButtonStyle(Button button) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置的四个角的弧度
        gradientDrawable.setCornerRadius(12);
        //设置的背景颜色
        gradientDrawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //宽度和边框颜色
        gradientDrawable.setStroke(1, Color.parseColor(BaseUtil.getThemeColor()));
        button.setTextColor(Color.parseColor(BaseUtil.getThemeColor()));
        button.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 设置不可点击的样式5
     *
     * @param button
     */
    public static void setDisabledButtonStyle(Button button) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置的四个角的弧度
        gradientDrawable.setCornerRadius(12);
        //设置的背景颜色
        gradientDrawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.d3d3d3));
        button.setBackgroundDrawable(gradientDrawable);
        button.setEnabled(false); //设置不可点击
    }


    /**
     * 设置可点击的样式5
     *
     * @param button
     */
    public static void setActiveButtonStyle(Button button) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置的四个角的弧度
        gradientDrawable.setCornerRadius(12);
        //设置的背景颜色
        gradientDrawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.c00bcfb));
        button.setBackgroundDrawable(gradientDrawable);
        button.setEnabled(true); //设置可点击
    }


    /**
     * 设置按钮背景颜色并且是否能够设置点击
     *
     * @param button
     * @param state  : 可否点击
     */
    public static void setButtonBackground(Context context, Button button, Boolean state) {
        // Enabled buttons get button_able_bg and disabled ones button_enable_bg.
        button.setEnabled(state);
        if (state) {
            button.setBackground(context.getResources().getDrawable(R.drawable.button_able_bg));
        } else {
            button.setBackground(context.getResources().getDrawable(R.drawable.button_enable_bg));
        }
    }

    //    设置按钮背景,是否能够点击
    public static void setViewBackground(Context context, View view, Boolean state, int res) {
        // The drawable res is applied whatever the state, and only enabled changes.
        view.setEnabled(state);
        view.setBackground(context.getResources().getDrawable(res));
    }

    /**
     * 设置ConstraintLayout组件的位置参数
     * Java 动态设置view的位置
     *
     * @param toBottomResource
     * @param leftToResource
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param view
     * @param width
     * @param height
     */
    public static void setConstraintLayoutParams(@IdRes int toBottomResource, @IdRes int leftToResource, float left, float top, float right, float bottom, View view, float width, float height) {
        // Replaces any existing layout params and constrains only top-to-bottom of one view and
        // left-to-left of another. Size and margins are truncated to ints.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) width, (int) height);
        layoutParams.topToBottom = toBottomResource;
        layoutParams.leftToLeft = leftToResource;
        layoutParams.setMargins((int) left, (int) top, (int) right, (int) bottom);
        view.setLayoutParams(layoutParams);
    }

    // Animation utils

    /**
     * animate scaling and rising using translate to accommodate keyboard show.
     *
     * @param target    the target View
     * @param scale     the ratio to scale current size
     * @param transDist the distance to translate along y axis
     */
    public static void animateScaleAndRise(final View target, final float scale, float transDist) {
        // Pivot at the bottom centre, so the view shrinks or grows about its bottom edge; before
        // layout both sizes are 0.
        target.setPivotY(target.getHeight());
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, scale);
        // The two play calls link translation, scaleX and scaleY to start together over 300 ms.
        // Scale 0.8 with transDist 100 shrinks to 80% while moving up 100 px.
        animatorSet.play(ObjectAnimator.ofFloat(target, "translationY", 0f, -transDist)).with(scaleX);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 滑动初始值
     *
     * @param target
     * @param scale
     */
    public static void animateScaleBack(final View target, final float scale) {
        target.setPivotY(target.getHeight());
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scale, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scale, 1.0F);
        // Translation starts from the current offset, but scale starts from the passed value. That
        // value should therefore match the one given to animateScaleAndRise, or the view jumps.
        animatorSet.play(ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), 0)).with(scaleX);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public static void zoomIn(View target, float scale, int transDist) {
        // The int distance widens to float.
        animateScaleAndRise(target, scale, transDist);
    }

    public static void zoomOut(View target, float scale) {
        animateScaleBack(target, scale);
    }

    public static void setButtonEnabled(Context context, Button button, boolean state) {
        // Same as setButtonBackground: sets enabled state and the matching drawable.
        setButtonBackground(context, button, state);
    }
}
