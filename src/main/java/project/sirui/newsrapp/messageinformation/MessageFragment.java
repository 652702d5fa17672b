/*
 * Shows the list of message and approval backlog items. onCreateView inflates the layout and gives
 * the RecyclerView a vertical linear layout. onResume then attaches a fresh MessageAdapter and
 * calls requestData, whose response callback fills that adapter. The GET request is labelled with
 * the tag field, and onStop cancels whatever is still pending under that label.
 */
package project.sirui.newsrapp.messageinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.messageinformation.adapter.MessageAdapter;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;

public class MessageFragment extends Fragment {
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onResume, so onResume can
     * attach the adapter to it.
     */
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    /**
     * The same value labels the request in requestData and cancels it in onStop; the two must
     * match for the cancel to reach the request.
     */
    private String tag = MessageFragment.class.getSimpleName();//当前类名

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messagedb_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because a new adapter is made on each resume, the list shows zero rows until the new
        // response arrives, since getItemCount returns 0 while its data is null. The request is
        // repeated every time the fragment comes back to the foreground.
        adapter = new MessageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        requestData();
    }

    /**
     * 取消Okhttp网络请求
     */
    public void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 发送消息和审批待办网络请求
     */
    private void requestData() {
        // BusinessUtils turns the parameter string from getJson into the full request URL.
        String businessMessageUrl = BusinessUtils.getBusinessMessageUrl(getJson());
        OkHttpUtils
                .get()
                .tag(tag)
                .url(businessMessageUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The body is decrypted with AesActivity first; Gson then parses the plain
                        // text as a JSON array of MessageBacklogBean.
                        String decrypt = AesActivity.decrypt(response);
                        // The anonymous TypeToken subclass keeps the generic
                        // List<MessageBacklogBean> type at runtime, so Gson builds beans rather
                        // than generic maps.
                        Type type = new TypeToken<List<MessageBacklogBean>>() {
                        }.getType();
                        List<MessageBacklogBean> requestData = new Gson().fromJson(decrypt, type);
                        // Replaces the adapter's whole list and redraws every row; a null list
                        // simply shows zero rows, because getItemCount checks for null.
                        adapter.setRequestData(requestData);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds a parameter string with no entries added.
     */
    private String getJson() {
        return ParamsBuilder.create().build();
    }
}
