/*
 * Shows a bottom dialog listing structure-tree groups, each row giving the sub-group id and name
 * and, when a VIN is set, a closed or open lock icon chosen by the group's lock type. Callers must
 * call setData before the dialog's view is created, because initRecyclerView hands the stored list
 * to the adapter only once, during onCreateView. Tapping a row reports the fragment and position
 * to OnItemClickListener, and tapping the link in the title reports to OnClickPartListener; both
 * paths then dismiss the dialog. getData lets the row listener look up the tapped group by its
 * position.
 */
package project.sirui.epclib.dfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseDialogFragment;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.utils.ColorUtils;
import project.sirui.commonlib.utils.ScreenUtils;
import project.sirui.commonlib.utils.SpannableStringUtils;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;

//零部件名称
public class PartNamesDFragment extends BaseDialogFragment {

    public static PartNamesDFragment newInstance() {
        Bundle bundle = new Bundle();
        PartNamesDFragment fragment = new PartNamesDFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView tv_title;
    private RecyclerView recycler_view;

    private OnItemClickListener mOnItemClickListener;
    private OnClickPartListener mOnClickPartListener;

    /**
     * Held only until onCreateView passes it to the adapter; it is never put in the arguments
     * bundle, so a recreated fragment does not have it.
     */
    private List<EpcStructureTreeKeywordGroup.Group> mEpcStructureTreeKeywordGroup;
    private String mVin;

    /**
     * Rows are bound in convert, which reads mVin at bind time, so the icon shown depends on the
     * VIN passed to setData.
     */
    private final BaseAdapter<EpcStructureTreeKeywordGroup.Group> mAdapter =
            new BaseAdapter<EpcStructureTreeKeywordGroup.Group>(R.layout.epc_item_part_names) {

                @Override
                protected void convert(BaseViewHolder helper, EpcStructureTreeKeywordGroup.Group item) {
                    TextView tv_content = helper.findViewById(R.id.tv_content);
                    tv_content.setText(String.format(Locale.getDefault(), "%s  %s", item.getSubGroupId(), item.getSubGroupName()));
                    // An empty or null VIN gives no left icon (resource 0); otherwise lockType 1
                    // gives the closed lock and any other value gives the open lock.
                    tv_content.setCompoundDrawablesWithIntrinsicBounds(
                            TextUtils.isEmpty(mVin) ? 0 : (item.getLockType() == 1 ? R.drawable.epc_ic_lock_close : R.drawable.epc_ic_lock_open), 0, 0, 0);
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data and listeners arrive only through the setters and are not saved, so a dialog
        // restored after recreation would be empty and unwired; it is dismissed instead.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Called in onCreate so the no-title bottom style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, project.sirui.commonlib.R.style.DialogBottomStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epc_dfragment_part_names, container, false);
        initViews(view);
        initListeners();
        initRecyclerView();
        initDatas();
        return view;
    }

    /**
     * The window is sized here, once it exists: pinned to the bottom, full screen width and 40% of
     * screen height, so a 2000 px tall screen gives an 800 px dialog.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = ScreenUtils.getScreenWidth();
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.4d);
            window.setAttributes(params);
        }
    }

    private void initViews(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        recycler_view = view.findViewById(R.id.recycler_view);
    }

    private void initListeners() {

    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setData(mEpcStructureTreeKeywordGroup);
        recycler_view.setAdapter(mAdapter);
        // The listener runs before dismiss so it can still call getData on this fragment; dismiss
        // also runs when no listener is set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, view, position);
            dismiss();
        });
    }

    private void initDatas() {
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // keeps the link from being tinted while pressed.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title.setHighlightColor(ColorUtils.getColor(android.R.color.transparent));
        // The title is plain text followed by a theme-colored clickable phrase; tapping the phrase
        // notifies OnClickPartListener and then closes the dialog.
        tv_title.setText(SpannableStringUtils.getBuilder("选择图组查看装配图，或者")
                .append("直接查看配件列表")
                .setForegroundColorRes(R.color.epc_colorTheme)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mOnClickPartListener != null) {
                            mOnClickPartListener.onClickPart(PartNamesDFragment.this);
                        }
                        dismiss();
                    }
                })
                .create());
    }

    /**
     * Returns this so it can be chained with the listener setters; it must run before the dialog
     * is shown for the list to appear.
     */
    public PartNamesDFragment setData(List<EpcStructureTreeKeywordGroup.Group> epcStructureTreeKeywordGroup, String vin) {
        mEpcStructureTreeKeywordGroup = epcStructureTreeKeywordGroup;
        mVin = vin;
        return this;
    }

    /**
     * Returns the adapter's list, so it holds the groups only after the view has been created.
     */
    public List<EpcStructureTreeKeywordGroup.Group> getData() {
        return mAdapter.getData();
    }

    public PartNamesDFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public PartNamesDFragment setOnClickPartListener(OnClickPartListener onClickPartListener) {
        mOnClickPartListener = onClickPartListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(PartNamesDFragment fragment, View view, int position);
    }

    public interface OnClickPartListener {
        void onClickPart(PartNamesDFragment fragment);
    }

}
