/*
 * Provides soft-keyboard helpers: a saved or default keyboard height, a visibility test and a
 * change listener, plus a test for touches outside a focused EditText and helpers that join string
 * parts. Keyboard visibility is measured by comparing the decor view's bottom with the window's
 * visible display frame, less the navigation bar. Three static fields are shared by every caller:
 * the last reported covered height, the current listener, and the last gap that did not exceed the
 * navigation bar (sDelta). Only one change listener is held at a time, so each registration
 * replaces the previous one.
 */
package project.sirui.newsrapp.information.message;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.information.message.utils.DensityUtil;
import project.sirui.newsrapp.information.utils.MJNetSP;

/**
 * UI 辅助类
 */
public class UiHelper {

	/**
	 * Set only by getSoftHeight, and only when no saved keyboard height exists.
	 */
	public static int delHeight;
	private static int sDecorViewInvisibleHeightPre;
	private static OnSoftInputChangedListener onSoftInputChangedListener;

	/**
	 * Returns the stored "soft_input_height" when it is above zero; otherwise it converts 266dp to
	 * pixels, records it in delHeight and returns that.
	 */
	public static int getSoftHeight(Context context) {// 获取键盘的高度，未保存时使用默认值
		int res =  MJNetSP.getInt("soft_input_height");
		if(res <= 0) {
			res = delHeight = DensityUtil.dip2px(context, 266.0F);
		}
		return res;
	}

	//==============软键盘监听=========================================================

	/**
	 * 软键盘显示与否
	 */
	public static boolean isSoftInputVisible(Activity activity) {
		// Greater than zero only when the covered area exceeds the navigation bar height.
		return getDecorViewInvisibleHeight(activity) > 0;
	}


	/**
	 * 监听软键盘显示变化
	 *
	 * @param activity  activity对象
	 * @param listener  软键盘开关的监听
	 */
	public static void registerSoftInputChangedListener(final Activity activity,
														final OnSoftInputChangedListener listener) {
		final int flags = activity.getWindow().getAttributes().flags;
		if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
			//清除 FLAG_LAYOUT_NO_LIMITS，使可见区域能随键盘变化
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		final FrameLayout contentView = activity.findViewById(android.R.id.content);
		// Records the current covered height as the baseline, so the first layout pass does not
		// report a change that has not happened.
		sDecorViewInvisibleHeightPre = getDecorViewInvisibleHeight(activity);
		// Static, so registering for a second activity replaces the listener for the first.
		onSoftInputChangedListener = listener;
		// Clears the listener when this activity is destroyed, so a destroyed activity's listener
		// is not kept.
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity a) {
				if (a == activity) {
					// Clears the listener only if no later registration has replaced it.
					if (onSoftInputChangedListener == listener) {
						onSoftInputChangedListener = null;
					}
					a.getApplication().unregisterActivityLifecycleCallbacks(this);
				}
			}
		});
		// Runs on every global layout, but calls the listener only when the covered height differs
		// from the last reported value.
		ViewTreeObserver.OnGlobalLayoutListener listener1 = () -> {
			if (onSoftInputChangedListener != null) {
				int decorViewInvisibleHeight = getDecorViewInvisibleHeight(activity);
				// For example, if the previous value is 0 and 800 is now covered, it calls
				// onSoftInputChanged(800, true); when the value drops back to 0 it calls
				// onSoftInputChanged(0, false).
				if (sDecorViewInvisibleHeightPre != decorViewInvisibleHeight) {
					if (decorViewInvisibleHeight > 0) {
						onSoftInputChangedListener.onSoftInputChanged(decorViewInvisibleHeight, true);
					} else {
						onSoftInputChangedListener.onSoftInputChanged(decorViewInvisibleHeight, false);
					}
					sDecorViewInvisibleHeightPre = decorViewInvisibleHeight;
				}
			}
		};
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener1);
	}

	/**
	 * <ul>
	 * <li>获取 DecorView 被遮挡（不可见）部分的高度，不超过导航栏高度时视为 0</li>
	 * </ul>
	 * @param activity
	 * @return
	 */
	private static int getDecorViewInvisibleHeight(final Activity activity) {
		final View decorView = activity.getWindow().getDecorView();
		Rect outRect = new Rect();
		decorView.getWindowVisibleDisplayFrame(outRect);
		Log.i("tag", "getDecorViewInvisibleHeight: "
				+ (decorView.getBottom() - outRect.bottom));
		// For example, with a 126px navigation bar, a gap of 126 is stored in sDelta and reported
		// as 0; a later gap of 926 is reported as 926 - 126 = 800.
		int delta = Math.abs(decorView.getBottom() - outRect.bottom);
		if (delta <= getNavBarHeight()) {
			sDelta = delta;
			return 0;
		}
		// Subtracting the last small gap keeps the navigation bar's share out of the keyboard
		// height.
		return delta - sDelta;
	}


	/**
	 * Starts at 0, so nothing is subtracted until a gap within the navigation bar height has been
	 * seen.
	 */
	private static int sDelta;

	/**
	 * 获取虚拟导航键的高度
	 */
	private static int getNavBarHeight() {
		Resources res = Resources.getSystem();
		//导航栏高度的资源ID，不存在时为 0
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId != 0) {
			return res.getDimensionPixelSize(resourceId);
		} else {
			return 0;
		}
	}


	/**
	 * 键盘显示与隐藏监听回调接口
	 */
	public interface OnSoftInputChangedListener {
		void onSoftInputChanged(int height,boolean showing);
	}

	/**
	 * 获取焦点的EditText的是否应该隐藏键盘
	 */
	public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] location = {0, 0};
			v.getLocationInWindow(location);
			int left = location[0],
					top = location[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			// True when the touch falls outside the view's window bounds; a touch exactly on an
			// edge counts as outside, because the comparisons are strict.
			return !(event.getX() > left) ||
					!(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
		}
		return false;
	}

	public static String setSpace(String... parts) {
		return setSpace(" ", parts);
	}

	public static String setSpace(List<String> parts) {
		return setSpace(" ", parts);
	}

	public static String setSpace(String replace, String[] parts) {
		return setSpace(replace, Arrays.asList(parts));
	}

	/**
	 * Joins the non-blank parts with replace and skips null or whitespace-only entries; for
	 * example, ["a", null, " ", "b"] with " " gives "a b".
	 */
	public static String setSpace(String replace, List<String> parts) {
		if (parts == null) {
			return "";
		}
		// 刨除前面拼接出来的null，将所有的有效实体替换了
		boolean flag = true;
		StringBuilder joined = new StringBuilder();
		for (String s : parts) {
			if (s == null || TextUtils.isEmpty(s.trim())) {
				continue;
			}
			if (flag) {
				joined.append(s);
				flag = false;
			} else {
				joined.append(replace)
						.append(s);
			}
		}
		return joined.toString();
	}

	public static String setSpaceLast(String replace, String[] parts) {
		return setSpaceLast(replace, Arrays.asList(parts));
	}

	/**
	 * Works from the end of the list: trailing blanks are dropped, but once a non-blank part is
	 * found, every earlier entry is kept, with null treated as "". For example, ["a", "", "b", ""]
	 * with "-" gives "a--b".
	 */
	public static String setSpaceLast(String replace, List<String> parts) {
		if (parts == null) {
			return "";
		}
		// 从末尾开始，跳过末尾的空实体，之后的实体都用replace拼接
		boolean flag = false;
		StringBuilder joined = new StringBuilder();
		for (int i = parts.size() - 1; i >= 0; i--) {
			String s = parts.get(i);
			s = s == null ? "" : s;
			if (!TextUtils.isEmpty(s.trim())) {
				flag = true;
			}
			if (flag) {
				if (i == 0) {
					joined.insert(0, s);
				} else {
					joined.insert(0, replace + s);
				}
			}
		}
		return joined.toString();
	}
}
