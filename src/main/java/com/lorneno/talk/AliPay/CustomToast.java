/*
 * Shows Android toasts from any thread by posting work to a main-looper Handler, keeping one
 * shared Toast that each new show cancels and replaces. Text and string-resource methods lead into
 * showText, which builds a plain text toast. Layout methods inflate a view and go through
 * postToast, which also applies the stored gravity and background settings. Those settings live in
 * static fields set by the public setters and are read when the posted runnable runs, so a setter
 * called before a show call affects it. On API level 25 the toast view is given a wrapping context
 * that swallows errors from adding the view to the window.
 */
package com.lorneno.talk.AliPay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

public final class CustomToast {

	/**
	 * Sentinel meaning no custom color: when backgroundColor still equals it, applyBackground
	 * leaves the view's background untouched.
	 */
	private static final int DEFAULT_COLOR = 0xFEFFFFFF;

	/**
	 * Set by the posted runnables before each show and null until the first one runs, which is why
	 * cancelToast checks it first.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Toast toast;

	/**
	 * Bound to the main looper so toasts are created and shown on the UI thread whatever thread
	 * the caller is on; posted runnables run in the order they were posted.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * When gravity, xOffset and yOffset are all -1, no position has been set and postToast keeps
	 * the platform position.
	 */
	private static int gravity = -1;
	private static int xOffset = -1;
	private static int yOffset = -1;

	private static int backgroundColor = DEFAULT_COLOR;
	/**
	 * -1 means no background resource; a set resource takes precedence over backgroundColor in
	 * applyBackground.
	 */
	private static int backgroundResource = -1;
	private static int messageColor = DEFAULT_COLOR;

	private static int textSize = -1;

	/**
	 * Throws so the static-only class cannot be instantiated, even through reflection.
	 */
	private CustomToast() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	public static void showLongResource(@StringRes int text) {
		showResource(text, Toast.LENGTH_LONG);
	}

	/**
	 * An empty args array skips String.format and shows the resource text directly.
	 */
	public static void showLongResourceFormat(@StringRes int text, Object... args) {
		if (args != null && args.length == 0) {
			showResource(text, Toast.LENGTH_SHORT);
		} else {
			showResourceFormat(text, Toast.LENGTH_LONG, args);
		}
	}

	public static void showLongText(@NonNull final CharSequence text) {
		showText(text, Toast.LENGTH_LONG);
	}

	public static void showShortResource(@StringRes int text) {
		showResource(text, Toast.LENGTH_SHORT);
	}

	public static void showShortResourceFormat(@StringRes int text, Object... args) {
		if (args != null && args.length == 0) {
			showResource(text, Toast.LENGTH_SHORT);
		} else {
			showResourceFormat(text, Toast.LENGTH_SHORT, args);
		}
	}

	public static void showShortText(@NonNull final CharSequence text) {
		showText(text, Toast.LENGTH_SHORT);
	}

	/**
	 * 格式化字符串后显示
	 *
	 * @param format
	 * @param args
	 */
	public static void showShortFormat(final String format, final Object... args) {
		// With no arguments the format string is shown verbatim, so a lone % in it cannot make
		// String.format throw.
		if (args != null && args.length == 0) {
			showText(format, Toast.LENGTH_SHORT);
		} else {
			showFormatted(format, Toast.LENGTH_SHORT, args);
		}
	}

	public static void showFormat(final String format, final Object... args) {
		if (args != null && args.length == 0) {
			showText(format, Toast.LENGTH_SHORT);
		} else {
			showFormatted(format, Toast.LENGTH_LONG, args);
		}
	}

	/**
	 * On API level 25 only, reflection swaps the toast view's mContext for a ToastContext before
	 * showing. If the field lookup or write fails, the stack trace is printed and the toast is
	 * still shown as usual.
	 */
	private static void showWithContextHack() {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
			try {
				final Field field = View.class.getDeclaredField("mContext");
				field.setAccessible(true);
				field.set(toast.getView(), new CustomToast.ToastContext());
			} catch (final Throwable t) {
				t.printStackTrace();
			}
		}
		toast.show();
	}

	/**
	 * Context backed by the application whose window service is a WindowManagerWrapper, so
	 * exceptions from attaching the toast view stop there instead of reaching the app.
	 */
	private final static class ToastContext extends ContextWrapper {
		ToastContext() {
			super(Utils.getApp());
		}

		@Override
		public Object getSystemService(@NonNull String name) {
			if (Context.WINDOW_SERVICE.equals(name)){
				final WindowManager windowManager = (WindowManager) getBaseContext()
						.getSystemService(name);
				return new CustomToast.ToastContext.WindowManagerWrapper(windowManager);
			} else {
				return super.getSystemService(name);
			}
		}

		/**
		 * Returns itself so code that asks this context for its application context still gets the
		 * wrapper rather than the plain application.
		 */
		@Override
		public Context getApplicationContext() {
			return this;
		}

		/**
		 * Each method forwards to the real manager, except that addView catches BadTokenException
		 * and any other Throwable so a failed attach does not crash the app.
		 */
		private final static class WindowManagerWrapper implements WindowManager {
			private final WindowManager delegate;

			private WindowManagerWrapper(@NonNull WindowManager windowManager) {
				delegate = windowManager;
			}

			@Override
			public void addView(View view, ViewGroup.LayoutParams params) {
				try {
					delegate.addView(view, params);
				} catch (final BadTokenException e) {
					e.getMessage();
				} catch (final Throwable throwable) {
					// Ignored
				}
			}

			@Override
			public Display getDefaultDisplay() {
				return delegate.getDefaultDisplay();
			}

			@Override
			public void removeView(View view) {
				delegate.removeView(view);
			}

			@Override
			public void removeViewImmediate(View view) {
				delegate.removeViewImmediate(view);
			}

			@Override
			public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
				delegate.updateViewLayout(view, params);
			}

			@Override
			public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
				delegate.requestAppKeyboardShortcuts(receiver, deviceId);
			}

			public android.graphics.Region getCurrentImeTouchRegion() {
				return delegate.getCurrentImeTouchRegion();
			}
		}
	}

	static int getGravity() {
		return gravity;
	}

	static Toast getToast() {
		return toast;
	}

	static int getXOffset() {
		return xOffset;
	}

	static int getYOffset() {
		return yOffset;
	}

	static void setToast(Toast toast) {
		CustomToast.toast = toast;
	}

	/**
	 * Only the background is styled here; it must run after setView because applyBackground reads
	 * toast.getView().
	 */
	static void applyStyle() {
		applyBackground();
	}

	static void showCurrent() {
		showWithContextHack();
	}





	/**
	 * Does nothing before the first toast exists; otherwise hides the current toast, whether it is
	 * showing or still queued.
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}



	/**
	 * Returns the inflated view at once so the caller can fill it in; the toast is built and shown
	 * later on the main looper with this same view instance.
	 */
	public static View showCustomLong(@LayoutRes int layoutId) {
		final View view = inflateLayout(layoutId);
		postToast(view, Toast.LENGTH_LONG);
		return view;
	}

	public static View showCustomShort(@LayoutRes int layoutId) {
		final View view = inflateLayout(layoutId);
		postToast(view, Toast.LENGTH_SHORT);
		return view;
	}

	/////////////////////////////////////////////////////////////////////////////
	// about style
	/////////////////////////////////////////////////////////////////////////////
	private static View inflateLayout(@LayoutRes int layoutId) {
		// Inflates with a null parent, so root layout params from the XML are dropped; returns
		// null if the inflater service is unavailable.
		final LayoutInflater inflater = (LayoutInflater)
				Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return  inflater != null ? inflater.inflate(layoutId, null) : null;

	}

	/**
	 * A background resource replaces the view's background. Otherwise a custom color tints the
	 * existing background with SRC_IN, which keeps its shape and alpha but takes the new color,
	 * for example a rounded toast stays rounded. A view with no background gets a flat
	 * ColorDrawable instead.
	 */
	private static void applyBackground() {
		if (backgroundResource != -1) {
			toast.getView().setBackgroundResource(backgroundResource);
		} else if (backgroundColor != DEFAULT_COLOR) {
			final View toastView = toast.getView();
			final Drawable tvBg = toastView.getBackground();
			if (tvBg != null) {
				tvBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
			} else {
				toastView.setBackground(new ColorDrawable(backgroundColor));
			}
		}
	}

	private static void applyMessageBackground(final TextView tvMsg) {
		if (backgroundResource != -1) {
			toast.getView().setBackgroundResource(backgroundResource);
			tvMsg.setBackgroundColor(Color.TRANSPARENT);
		} else if (backgroundColor != DEFAULT_COLOR) {
			final View toastView = toast.getView();
			final Drawable tvBg = toastView.getBackground();
			final Drawable msgBg = tvMsg.getBackground();
			if (tvBg != null && msgBg != null) {
				tvBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
				tvMsg.setBackgroundColor(Color.TRANSPARENT);
			} else if (tvBg != null) {
				tvBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
			} else if (msgBg != null) {
				msgBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
			} else {
				toastView.setBackgroundColor(backgroundColor);
			}
		}
	}

	/**
	 * Set background color.
	 *
	 * @param backgroundColor The background color.
	 */
	public static void setBackgroundColor(@ColorInt final int backgroundColor) {
		CustomToast.backgroundColor = backgroundColor;
	}

	/**
	 * Set the resource of background.
	 *
	 * @param backgroundResource The resource of background.
	 */
	public static void setBackgroundResource(@DrawableRes final int backgroundResource) {
		CustomToast.backgroundResource = backgroundResource;
	}

	/**
	 * Set the gravity.
	 *
	 * @param gravity The gravity.
	 * @param xOffset X-axis offset, in pixel.
	 * @param yOffset Y-axis offset, in pixel.
	 */
	public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
		CustomToast.gravity = gravity;
		CustomToast.xOffset = xOffset;
		CustomToast.yOffset = yOffset;
	}

	/**
	 * Set the color of message.
	 *
	 * @param messageColor The color of message.
	 */
	public static void setMessageColor(@ColorInt final int messageColor) {
		CustomToast.messageColor = messageColor;
	}

	/**
	 * Set the size of text.
	 *
	 * @param textSize The size of text.
	 */
	public static void setTextSize(final int textSize) {
		CustomToast.textSize = textSize;
	}

	/////////////////////////////////////////////////////////////////////////////
	// other utils methods
	/////////////////////////////////////////////////////////////////////////////

	private static void showResource(@StringRes final int resId, final int duration) {
		// getText may return styled text, but toString flattens it to a plain String.
		showText(Utils.getApp().getResources().getText(resId).toString(), duration);
	}

	/**
	 * String.format runs on the caller's thread, so a resource whose specifiers don't match args
	 * throws before anything is posted.
	 */
	private static void showResourceFormat(@StringRes final int resId, final int duration, Object... args) {
		final String format = Utils.getApp().getResources().getString(resId);
		showText(String.format(format, args), duration);
	}

	/**
	 * The previous toast is cancelled before a new one replaces the shared field, so rapid calls
	 * leave only the latest visible.
	 */
	private static void postToast(final View view, final int duration) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				cancelToast();
				setToast(new Toast(Utils.getApp()));
				getToast().setView(view);
				getToast().setDuration(duration);
				// If all three values are -1, for example setGravity(g, -1, -1) with g == -1, the
				// toast keeps the platform position.
				if (getGravity() != -1 || getXOffset() != -1 || getYOffset() != -1) {
					getToast().setGravity(getGravity(), getXOffset(), getYOffset());
				}
				// Styling comes after setView because applyBackground works on the view already
				// attached to this toast.
				applyStyle();
				showCurrent();
			}
		});
	}

	@SuppressLint("ShowToast")
	private static void showText(final CharSequence text, final int duration) {
		handler.post(new Runnable() {
			@Override
			@SuppressLint("ShowToast")
			public void run() {
				cancelToast();
				// makeText with an empty string supplies the platform's standard layout and
				// setText then fills in the real text; unlike postToast, no gravity or background
				// settings are applied here.
				setToast(Toast.makeText(Utils.getApp(), "", duration));
				getToast().setText(text);
				showCurrent();
			}
		});
	}

	private static void showFormatted(final String format, final int duration, final Object... args) {
		showText(String.format(format, args), duration);
	}
}
