/*
 * Binds BindTheUser's views for ButterKnife. The constructor looks up each view id under the
 * source view, casts it into the activity's package-visible fields, and routes clicks on the back,
 * submit and scan views to onViewClicked through debouncing listeners. It keeps those three views
 * so unbind can detach their listeners, and it nulls every bound field so the activity's views can
 * be released.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BindTheUser_ViewBinding implements Unbinder {
	private BindTheUser target;

	private View cjbackView;
	private View sunbmitView;
	private View tvScanSwitchView;

	public BindTheUser_ViewBinding(BindTheUser target) {
		// Uses the window's decor view as the root, so the layout must already be set, as
		// BindTheUser does by calling setContentView before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	public BindTheUser_ViewBinding(final BindTheUser target, View source) {
		this.target = target;

		View view;
		// A missing id throws, and the description string names the field and method in that
		// error.
		view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
		target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
		cjbackView = view;
		// All three clickable views share this pattern, which filters rapid repeat clicks before
		// calling onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
		target.userPassword = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'userPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.sunbmit, "field 'sunbmit' and method 'onViewClicked'");
		target.sunbmit = Utils.castView(view, R.id.sunbmit, "field 'sunbmit'", TextView.class);
		sunbmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_scan_switch, "field 'tv_scan_switch' and method 'onViewClicked'");
		target.tv_scan_switch = Utils.castView(view, R.id.tv_scan_switch, "field 'tv_scan_switch'", TextView.class);
		tvScanSwitchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		BindTheUser target = this.target;
		// A second unbind throws; target is cleared first so the check catches it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cjback = null;
		target.cjname = null;
		target.userName = null;
		target.userPassword = null;
		target.sunbmit = null;
		target.tv_scan_switch = null;
		target.cgrlMain = null;

		// Listeners are removed through the stored view references so the views no longer point
		// back at the activity.
		cjbackView.setOnClickListener(null);
		cjbackView = null;
		sunbmitView.setOnClickListener(null);
		sunbmitView = null;
		tvScanSwitchView.setOnClickListener(null);
		tvScanSwitchView = null;
	}
}
