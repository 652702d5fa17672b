/*
 * Singleton that shows a list popup near the top-right, below a given anchor view. Each
 * dialogBottom call rebuilds the shared CheckBean list from the strings and inflates dialog_popup.
 * It fills its ListView through TypeAdapter, and on a tap passes the chosen name to DialogCallBack
 * and dismisses. The context must be an Activity, because it is cast to read the display width.
 */
package project.sirui.newsrapp.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class DialogBottomView {

    /**
     * Shared across calls: it is cleared and refilled on each dialogBottom call, and every
     * dialog's adapter and click handler read this same list.
     */
    private List<CheckBean> checkBeanArrayList = new ArrayList<>();

    /**
     * Holder class: the single instance is created when getInstance first touches it.
     */
    private static class HolderInstance{
        private static DialogBottomView bottomPopView = new DialogBottomView();
    }

    private DialogBottomView() {
    }

    public static DialogBottomView getInstance() {
        return DialogBottomView.HolderInstance.bottomPopView;
    }

    public void dialogBottom(View view, Context context, String[] strings, DialogCallBack back) {
        if (checkBeanArrayList != null && checkBeanArrayList.size() > 0) {
            checkBeanArrayList.clear();
        }
        for (String str : strings) {
            CheckBean bean = new CheckBean();
            bean.setName(str);
            checkBeanArrayList.add(bean);
        }
        final Dialog bottomDialog = new Dialog(context, R.style.dialog);
        View dialogView = bottomDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_popup, null);
        bottomDialog.setContentView(dialogView);
        Window dialogWindow = bottomDialog.getWindow();
        // With RIGHT gravity, lp.x is an offset from the right edge and lp.y an offset from the
        // top.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 138dp converted to pixels for the popup width.
        lp.width = CommonUtils.dip2px(context, 138);
        lp.dimAmount = 0.5f;
        // Screen width minus the anchor's right edge minus 20 px. For example, width 1080 and
        // right 1000 give x=60, so the popup sits 60 px in from the right edge. getRight and
        // getBottom are in the anchor's parent's coordinates.
        lp.x = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - view.getRight() - 20;
        lp.y = view.getBottom();
        bottomDialog.setCanceledOnTouchOutside(true);
        ListView listView = dialogView.findViewById(R.id.list_view);
        listView.setAdapter(new TypeAdapter(checkBeanArrayList, context));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The name is read from the shared list at tap time, then the dialog dismisses itself
            // after the callback.
            back.callBack(parent, itemView, position, id, checkBeanArrayList.get(position).getName());
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    class TypeAdapter extends BaseAdapter {
        private List<CheckBean> list;
        private LayoutInflater inflater;

        public TypeAdapter(List<CheckBean> list, Context context) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            convertView = inflater.inflate(
                    R.layout.dialog_item, null);
            if (list == null) {
                return convertView;
            }

            if (position > list.size()) {
                return convertView;
            }
            TextView tv_item = convertView.findViewById(R.id.tv_item);
            View line=convertView.findViewById(R.id.line);
            //如果是最后一个就隐藏掉分隔线
            if (list.size()-1==position){
               line.setVisibility(View.GONE);
            }
                tv_item.setText(list.get(position).getName());


            return convertView;
        }

        @Override
        public CharSequence[] getAutofillOptions() {
            return new CharSequence[0];
        }
    }

    public interface DialogCallBack {
        void callBack(AdapterView<?> parent, View view, int position, long id, String name);
    }
}
