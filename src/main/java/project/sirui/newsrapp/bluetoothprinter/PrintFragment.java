/*
 * Shows one kind of print template in a list, chosen by the mode string passed to newInstance
 * along with a PrintJumpBean. The arguments are read in onCreate, and the RecyclerView is set up
 * in onCreateView. On each onResume a fresh adapter for the mode is built, and a GET request
 * encrypted with AesActivity.encrypt asks for that mode's template. The decrypted reply is parsed
 * with Gson, handed to the adapter, and the list is refreshed. Requests carry the fragment's tag
 * so onStop can cancel them, and the two setters at the end delegate to whatever adapter onResume
 * last created.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.bluetoothprinter.adapter.PrintRecyclerViewBarcodeAdapter;
import project.sirui.newsrapp.bluetoothprinter.adapter.PrintRecyclerViewReceiptAdapter;
import project.sirui.newsrapp.bluetoothprinter.adapter.PrintRecyclerViewTransactionAdapter;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintBarcodeBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintReceiptBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class PrintFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This is the same string for every instance, so requests from all PrintFragments share one
     * tag.
     */
    private String tag = PrintFragment.class.getSimpleName();
    private String mParam1;
    /**
     * Source for the adapter data and the receipt request. It is null when the fragment has no
     * arguments, and getReceiptJson then throws a NullPointerException at mParam2.getType().
     */
    private PrintJumpBean mParam2;
    private RecyclerView recyclerView;
    BaseRecyclerViewAdapter adapter;

    public PrintFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments Bundle so they survive re-creation by the system, which
     * calls the empty constructor and then onCreate.
     */
    public static PrintFragment newInstance(String param1, PrintJumpBean param2) {
        PrintFragment fragment = new PrintFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getParcelable(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.print_fragment_invoice, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    /**
     * Runs on every resume, so returning to the fragment builds a new adapter, replaces the old
     * one and sends the template request again. All work is skipped until onCreateView has set
     * recyclerView.
     */
    @Override
    public void onResume() {
        super.onResume();
        //adapter关联数据是一个固定的异步过程
        if (recyclerView != null) {
            // Each branch sets adapter before sending its request, so the reply callback finds an
            // adapter. With any other mode no branch runs, and adapter keeps its previous value,
            // which is null on the first resume.
            if ("Receipt".equals(mParam1)) {
                adapter = new PrintRecyclerViewReceiptAdapter(getContext());
                adapter.setTag(tag);
                adapter.setData(mParam2);
                adapter.setFragmentView(this);

                requestData();// 请求收据模板
            } else if ("Transaction_Number".equals(mParam1)) {
                adapter = new PrintRecyclerViewTransactionAdapter(getContext());
                adapter.setTag(tag);
                adapter.setData(mParam2);
                adapter.setFragmentView(this);

                // Transaction_Number asks for template type 4 and Barcode for type 1. Both go to
                // the same GetBarCodeTemplate endpoint through requestData2.
                requestData2(4);// 请求交易单号模板
            } else if ("Barcode".equals(mParam1)) {
                adapter = new PrintRecyclerViewBarcodeAdapter(getContext());
                adapter.setTag(tag);
                adapter.setData(mParam2);
                adapter.setFragmentView(this);

                requestData2(1);// 请求条形码模板
            }
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onStop() {
        // Cancels requests still pending under the shared tag, so their callbacks do not write to
        // an adapter after the fragment stops.
        super.onStop();
        //cancel pending requests when the fragment is stopped
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the destroyed view. The fragment's own adapter field stays set
        // until the next onResume replaces it.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Changes only the field. onResume overwrites it for the three known modes and otherwise
     * attaches it as is.
     */
    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 请求收据模板
     */
    private void requestData() {
        JSONObject object = getReceiptJson();
        // The callback writes to the adapter field as it is when the reply arrives, which after
        // another resume can be a newer adapter than the one present at send time.
        RequestUtils.requestGet(tag, "GetRptTemplate", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply is encrypted like the request, so it is decrypted before Gson parses
                // it into a PrintReceiptBean.
                response = AesActivity.decrypt(response);
                Gson gson = new Gson();
                PrintReceiptBean bean = gson.fromJson(response, new TypeToken<PrintReceiptBean>() {
                }.getType());
                //将数据更新到adapter中
                adapter.setRequestData(bean);
                // Redraws the list so the rows reflect the template just stored by setRequestData.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取收据json数据
     */
    public JSONObject getReceiptJson() {
        // Session values come from SharedPreferences with empty-string defaults. Without stored
        // login data every key is still sent, just empty.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseType", CommonUtils.getPurchaseType(mParam2.getType()));
            object.put("PayCode", mParam2.getPayment());
            object.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
            object.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        } catch (JSONException e) {
            // On a JSONException the object is still returned, holding only the keys added before
            // the failure.
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 请求交易单号模板或条形码模板
     *
     * @param type 模板类型
     */
    private void requestData2(int type) {
        JSONObject object = getBarcodeJson(type);
        RequestUtils.requestGet(tag, "GetBarCodeTemplate", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                response = AesActivity.decrypt(response);
                Gson gson = new Gson();
                PrintBarcodeBean bean = gson.fromJson(response, new TypeToken<PrintBarcodeBean>() {
                }.getType());
                //将数据更新到adapter中
                adapter.setRequestData(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取交易单号或条形码json数据
     *
     * @param type 模板类型
     */
    public JSONObject getBarcodeJson(int type) {
        JSONObject object = new JSONObject();
        try {
            // RptType is fixed at 4 for both modes. Only TemplateType varies, taking the caller's
            // value, 4 or 1 from onResume.
            object.put("RptType", 4);
            object.put("TemplateType", type);
            object.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
            object.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Both setters delegate to the current adapter, so onResume must have created one before they
     * are called.
     */
    public void setPrintView(TextView textView) {
        adapter.setPrintView(textView);
    }

    public void setFragmentView(Fragment fragment) {
        adapter.setFragmentView(fragment);
    }

}
