/*
 * Shows a centred dialog that a touch outside does not close, listing VerifyStocksTip.Ware rows in
 * a RecyclerView with Cancel and Audit buttons. A caller gets it from newInstance and chains
 * setData and setOnAuditListener before the view is created. onCreateView wires the views, click
 * handlers and adapter, and onActivityCreated sizes the window. Audit dismisses the dialog and
 * then calls the callback with null, while Cancel only dismisses.
 */
package project.sirui.newsrapp.convenientinventory.dfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseDialogFragment;
import project.sirui.newsrapp.convenientinventory.adapter.AuditTableAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.VerifyStocksTip;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 审核表
 */
public class AuditTableDFragment extends BaseDialogFragment {
    private RecyclerView recycler_view;
    private Button bt_cancel;
    private Button bt_audit;
    /**
     * Held only in a field, not in the arguments Bundle, so a recreated instance starts with this
     * and mData null.
     */
    private ICallback<?> iCallback;


    private AuditTableAdapter mAdapter;
    private List<VerifyStocksTip.Ware> mData;

    public static AuditTableDFragment newInstance() {
        Bundle args = new Bundle();

        AuditTableDFragment fragment = new AuditTableDFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment was recreated, when its list and callback fields are
        // empty, so it dismisses itself instead of showing an empty dialog.
        if (savedInstanceState != null) {
            dismiss();
        }
        //设置样式
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dfragment_audit_table, container, false);
        // initViews must run first, because the listeners and the adapter setup use the button and
        // RecyclerView fields it fills.
        initViews(inflate);
        initListeners();
        initRecyclerView();
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sizes are fractions of the screen, truncated by the int cast: on a 1080 by 1920
            // screen the window is 918 by 1152.
            lp.width = (int) (CommonUtils.getScreenWidth(requireContext()) * 0.85);
            lp.height = (int) (CommonUtils.getScreenHeight(requireContext()) * 0.6);
            lp.gravity = Gravity.CENTER;

            window.setAttributes(lp);
        }
    }

    private void initViews(View inflate) {
        recycler_view = inflate.findViewById(R.id.recycler_view);
        bt_cancel = inflate.findViewById(R.id.bt_cancel);
        bt_audit = inflate.findViewById(R.id.bt_audit);

    }

    private void initListeners() {
        bt_cancel.setOnClickListener(v -> dismiss());
        bt_audit.setOnClickListener(v -> {
            dismiss();
            // The callback is optional and receives null; dismiss runs first, so the dialog closes
            // even when no listener is set.
            if (this.iCallback != null){
                iCallback.callback(null);
            }
        });
    }



    private void initRecyclerView() {
        mAdapter = new AuditTableAdapter();
        // mData is read only here, at view creation; calling setData after that changes the field
        // but not the adapter.
        mAdapter.setData(mData);
        recycler_view.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler_view.setAdapter(mAdapter);
    }


    public AuditTableDFragment setData(List<VerifyStocksTip.Ware> list) {
        this.mData = list;
        return this;
    }

    public AuditTableDFragment setOnAuditListener(ICallback<?> iCallback) {
        this.iCallback = iCallback;
        return this;
    }
}
