/*
 * Loads one part's detail record from the server and shows it as text fields, with each price
 * shown only when the user holds that price's menu right. It also manages a grid of up to ten part
 * pictures. onAttach takes the part from the hosting PartsDetailActivity, and onCreateView sets up
 * the grid, starts the load in service() and wires the click handlers. psXqList is the shared list
 * of picture URLs: service() rebuilds it, imageUpLoad appends to it, and postString removes from
 * it, while the adapter reports taps back through the Callback methods. Returning OK from the edit
 * screen reloads everything.
 */
package project.sirui.newsrapp.partsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.utils.PictureViewer;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Implements RecyclerAdapter.Callback so the picture adapter can hand picture taps and delete taps
 * back to this fragment, which owns the URL list.
 */
public class PartsMessageFragment extends Fragment implements RecyclerAdapter.Callback {
    @BindView(R.id.pjxqzhujifu)
    TextView pjXqMnemonics;
    @BindView(R.id.pjxqyingwenmingcheng)
    TextView pjXqEnglishName;
    @BindView(R.id.bianma)
    TextView coding;
    @BindView(R.id.nameC)
    TextView nameC;
    @BindView(R.id.pjxqpinpai)
    TextView pjXqBrand;
    @BindView(R.id.pjxqchandi)
    TextView pjXqOrigin;
    @BindView(R.id.pjxqchexi)
    TextView partCars;
    @BindView(R.id.pjxqchexing)
    TextView partDetailModels;
    @BindView(R.id.pjxqguige)
    TextView partDetailSpecifications;

    @BindView(R.id.pjxqdanwei)
    TextView partDetailUnit;
    @BindView(R.id.pjxqpjfl)
    TextView partDetailPj;
    @BindView(R.id.pjxqpjcp)
    TextView partDetailPjCp;
    @BindView(R.id.pjxqbwm)
    TextView partDetailBwm;
    @BindView(R.id.pjxqscm)
    TextView partDetailScm;
    @BindView(R.id.pjxqkcsx)
    TextView partDetailKcSx;
    @BindView(R.id.pjxqkcxx)
    TextView partDetailKcXx;
    @BindView(R.id.pjxqjinjia)
    TextView partDetailPurchasePrice;
    @BindView(R.id.pjxqhyfjj)
    TextView partDetailHyFj;
    @BindView(R.id.pjxqjinjia4)
    TextView partDetailPurchasePrice4;
    @BindView(R.id.pjxqlingshoujia)
    TextView partDetailTheRetailPrice;
    @BindView(R.id.pingtaijia)
    TextView platformPrice;
    @BindView(R.id.Pricescontent)
    TextView pricesContent;
    @BindView(R.id.pjxqdiaobojia)
    TextView partDetailDiaBoJia;
    @BindView(R.id.pjxqpifajia)
    TextView partDetailWholesalePrice;
    @BindView(R.id.pjxqpifajia1)
    TextView partWholesale1;
    @BindView(R.id.pjxqjinjia2)
    TextView partDetailPurchasePrice2;
    @BindView(R.id.pjxqjinjia3)
    TextView partPurchasePrice3;
    @BindView(R.id.tv_stype)
    TextView tv_stype;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rl_picture_title;
    @BindView(R.id.tv_edit_part)
    TextView tv_edit_part;

    @BindView(R.id.tv_title_info)
    TextView tv_title_info;
    @BindView(R.id.tv_title_picture)
    TextView tv_title_picture;
    @BindView(R.id.tv_title_stype)
    TextView tv_title_stype;
    @BindView(R.id.tv_stype_title)
    TextView tv_stype_title;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Set when ButterKnife binds the views in onCreateView, and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Used only as the default value when the "IPadress" preference is read in postString.
     */
    private static final String FILE_NAME = "save_file_name";
    private PartDetailsBean pjXqBeans; //从上一个activity带过来的值
    /**
     * The latest detail returned by service(). It is null until the first load arrives, and the
     * edit button ignores taps until then.
     */
    private PartDetailBean partsDetails;
    /**
     * Backing list of the picture adapter. Both the load path and the upload path hide the add
     * button once it reaches ten entries.
     */
    private List<NewUrlBean> psXqList = new ArrayList<NewUrlBean>(); //用来接收配件详情图片
    private RecyclerAdapter adapter; //用来展示图片的适配器
    private RecyclerView recycleListView; //图片列表
    private String pathName;
    private String imageUrl; //图片服务器地址
    private ImageView addpicture; //添加图片按钮
    private boolean isNull = false;
    private AlertDialog imageDialog;
    long clickTime;

    /**
     * Reassigned to a fresh NewUrlBean before each add, so every list entry is a distinct object.
     */
    private NewUrlBean urlBean;

    /**
     * Tags the OkHttp delete request so onStop can cancel it.
     */
    private String tag = PartsMessageFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.peijianxiangqing_fragment,container,false); //绑定布局
        //R.id.pjxqlistView 就是rexeyclerView控件
        recycleListView = (RecyclerView) view.findViewById(R.id.pjxqlistView);
        recycleListView.setHasFixedSize(true);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(),3);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // The list is a field, so it outlives a destroyed view. Clearing it here drops entries
        // left over from the previous view before the reload refills it.
        if(psXqList != null && psXqList.size() > 0){
            psXqList.clear();
        }
        addpicture = (ImageView) view.findViewById(R.id.addpicture);
        // Three-column grid with vertical scrolling disabled, so the pictures scroll with the
        // surrounding ScrollView instead of inside it.
        recycleListView.setLayoutManager(new GridLayoutManager(getActivity(),3) {
            @Override
            public boolean canScrollVertically() {
                return false;  // this method control your vertical scroll
            }

            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });
        // Together with the disabled vertical scroll, this lets the outer ScrollView take all
        // scroll gestures.
        recycleListView.setNestedScrollingEnabled(false);
        // Starts the detail request. onNext later fills the bound text views and creates the
        // picture adapter.
        service();
        unbinder = ButterKnife.bind(this,view);
        // Runs after bind because it sets listeners on the bound title views.
        initdata();
        return view;
    }

    private void showPictureDialog() {
        // The listener receives the picked image's path. It is uploaded with isDelete false, so
        // the local file is kept afterwards.
        PictureDFragment.newInstance().setOnPictureListener((dialog, type, data) -> {
            imageUpLoad(data, false);
        }).show(getChildFragmentManager());
    }

    private void initdata() {
        // The three title tabs jump the ScrollView to the top, to the picture header, or to the
        // stype header.
        tv_title_info.setOnClickListener(v -> {
            scroll_view.smoothScrollTo(0, 0);
        });
        tv_title_picture.setOnClickListener(v -> {
            scroll_view.smoothScrollTo(0, rl_picture_title.getTop());
        });
        tv_title_stype.setOnClickListener(v -> {
            scroll_view.smoothScrollTo(0, tv_stype_title.getTop());
        });
        tv_edit_part.setOnClickListener(v -> {
            // Menu right "11002" is required to edit the part.
            if (RequestDictionaries.getInstance().getMenuRight("11002")) {
                if (partsDetails == null) return;
                Intent intent = new Intent();
                intent.setClass(requireContext(), NewAddParts.class);
                intent.putExtra("TypeChoose", "edit");
                intent.putExtra("partInno", partsDetails.getPartinno());
                // The result comes back to onActivityResult, which reloads the detail on
                // RESULT_OK.
                startActivityForResult(intent, Constants.RequestCode.EDIT_PART);
            } else {
                CommonUtils.showToast(getActivity(), "您没有修改权限");
            }
        });

        addpicture.setOnClickListener(v -> {
            // Menu right "11029" gates adding pictures. clickDelete uses the same code for
            // deleting.
            if (RequestDictionaries.getInstance().getMenuRight("11029")) {
                showPictureDialog();
            } else {
                CommonUtils.showToast(getActivity(), "您没有添加权限不能添加图片");
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels only requests sent with this tag, which here is the OkHttp delete in postString.
        OkHttpUtils.getInstance().cancelTag(tag); //取消本页面的请求
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //获取传过来的值
        pjXqBeans = ((PartsDetailActivity) context).getPartDetails();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled edit, leave the shown data as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.EDIT_PART) {
            service(); // 返回，刷新数据
        }

    }


    /*上传图片*/
    private void imageUpLoad(String imagePath, boolean isDelete) {
        // Uploads the file at imagePath for the part identified by getPartInno(). onNext receives
        // the server's relative URL for the stored image.
        ImageUploadUtil.getInstance().imageUpLoad(getActivity(), pjXqBeans.getPartInno(), imagePath).subscribe(new CustomSubscribe<ImageBean>() {

            @Override
            public void onNext(ImageBean object) {
                //urlbean每次调用都需要 new 出来，要不然数组中每个数据都会一样，因为他们都是同一个新的数据
                imageUrl = UrlRequestInterface.getWapiUrl();
                urlBean = new NewUrlBean();
                urlBean.setsPartImageUrl(imageUrl + object.getUrl());
                // The new URL is appended at the end of the grid. For example, with 9 pictures
                // shown, an upload makes 10 and hides the add button.
                psXqList.add(urlBean);
                //控制只能添加10张图片
                if (psXqList.size()>=10){
                    addpicture.setVisibility(View.GONE);
                }else {
                    addpicture.setVisibility(View.VISIBLE);
                }
                // Only a caller passing true gets the local file removed after a successful
                // upload. showPictureDialog passes false.
                if (isDelete) {
                    //调用工具类
                    File file = new File(imagePath);
                    CommonUtils.deleteFile(file);
                }
                // The adapter is only created in service(), so before the first detail load has
                // completed there is no adapter to notify.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    /*删除网络图片*/
    public void postString(int position, String url) {
        String picUrl = "";
        if (url.contains("http")) {
            picUrl = url.substring(url.indexOf("wapi") + 5, url.length());
        }
        // The request body carries the session identifiers stored in SharedPreferences, each
        // defaulting to "" when absent, plus the part and image to delete.
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", "").toString());
            object.put("CorpID", SharedPreferencesUtil.getData(getActivity(), "CorpID", "").toString());
            object.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString());
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", "").toString());
            object.put("Operator", SharedPreferencesUtil.getData(getActivity(), "UserName", "").toString());
            if (pjXqBeans != null) {
                object.put("PartInno", pjXqBeans.getPartInno());
            }
            object.put("PartImageUrl", picUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server base address comes from the "IPadress" preference, and the DeleteImage
        // endpoint name is appended to it directly.
        Object mIpAddress = SharedPreferencesUtil.getData(getActivity(), "IPadress", FILE_NAME);
        String destinationUrl = mIpAddress + "DeleteImage";
        // Captures the entry now so the callback removes this object rather than whatever sits at
        // position later.
        final NewUrlBean item = psXqList.get(position);
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(destinationUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Any response that reaches onResponse removes the picture. The body is
                        // only shown in the toast, not checked.
                        Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
                        // Removes the entry that was tapped, so a delete answered in between does
                        // not shift which picture goes.
                        psXqList.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    //网络请求
    private void service() {
        // Requests the detail for the part passed in by the activity. onNext refreshes every field
        // and rebuilds the picture grid from the server's list.
        ShellTools.getInstance().getPartMessageList(getActivity(), pjXqBeans).subscribe(new CustomSubscribe<PartDetailBean>() {

            @Override
            public void onNext(PartDetailBean object) {
                partsDetails = object;
                // A null response leaves the old fields, list and adapter untouched.
                if (partsDetails != null) {
                    pjXqMnemonics.setText(partsDetails.getZjf());
                    pjXqEnglishName.setText(partsDetails.getNameE());
                    coding.setText(partsDetails.getPartNo());
                    nameC.setText(partsDetails.getNameC());
                    pjXqBrand.setText(partsDetails.getBrand());
                    pjXqOrigin.setText(partsDetails.getFactory());
                    partCars.setText(partsDetails.getCarSeries());
                    partDetailModels.setText(partsDetails.getStype());
                    tv_stype.setText(UiHelper.setSpace("\n\n", partsDetails.getStype(), partsDetails.getCurType()));
                    partDetailSpecifications.setText(partsDetails.getModel());
                    partDetailUnit.setText(partsDetails.getUnit());
                    partDetailPj.setText(partsDetails.getPartType());
                    partDetailPjCp.setText(partsDetails.getFactMark());
                    partDetailBwm.setText(partsDetails.getUnitCode());
                    partDetailScm.setText(partsDetails.getPartNo_A());
                    partDetailKcSx.setText(partsDetails.getTopNum());
                    partDetailKcXx.setText(partsDetails.getBotNum());
                    //进价
                    if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                        partDetailPurchasePrice.setText(partsDetails.getIprc() + "");
                    }else {
                        partDetailPurchasePrice.setText("");
                    }
                    if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                        partDetailHyFj.setText(partsDetails.getTransetPrc() + "");
                    }else {
                        partDetailHyFj.setText("");
                    }
                    //零售价
                    if (RequestDictionaries.getInstance().getMenuRight("99904")) {
                        partDetailTheRetailPrice.setText(partsDetails.getOprc() + "");
                    }else {
                        partDetailTheRetailPrice.setText("");
                    }
                    //调拨价
                    if (RequestDictionaries.getInstance().getMenuRight("99906")) {
                        partDetailDiaBoJia.setText(partsDetails.getOprd() + "");
                    }else {
                        partDetailDiaBoJia.setText("");
                    }
                    //批发价
                    if (RequestDictionaries.getInstance().getMenuRight("99905")) {
                        partDetailWholesalePrice.setText(partsDetails.getOprp() + "");
                    }else {
                        partDetailWholesalePrice.setText("");
                    }
                    if (RequestDictionaries.getInstance().getMenuRight("99913")) {
                        partWholesale1.setText(partsDetails.getOprp1() + "");
                    }else {
                        partWholesale1.setText("");
                    }
                    if (RequestDictionaries.getInstance().getMenuRight("99914")) {
                        partDetailPurchasePrice2.setText(partsDetails.getOprp2() + "");
                    }else {
                        partDetailPurchasePrice2.setText("");
                    }
                    if (RequestDictionaries.getInstance().getMenuRight("99915")) {
                        partPurchasePrice3.setText(partsDetails.getOprp3() + "");
                    }else {
                        partPurchasePrice3.setText("");
                    }
                    if (RequestDictionaries.getInstance().getMenuRight("99916")) {
                        partDetailPurchasePrice4.setText(partsDetails.getOprp4() + "");
                    }else {
                        partDetailPurchasePrice4.setText("");
                    }
                    //平台价
                    if (RequestDictionaries.getInstance().getMenuRight("99945")) {
                        platformPrice.setText(partsDetails.getPTPrice() + "");
                    }else {
                        platformPrice.setText("");
                    }

                    if (RequestDictionaries.getInstance().getMenuRight("99902")) {
                        pricesContent.setText(partsDetails.getPrices() + "");
                    }else {
                        pricesContent.setText("");
                    }
                    // The list is rebuilt from the server's image field on every load, replacing
                    // any uploads or deletions made locally since the last load.
                    psXqList.clear();
                    imageUrl = UrlRequestInterface.getWapiUrl();
                    if (partsDetails.getSPartImageUrl() != null) {
                        String url = partsDetails.getSPartImageUrl();
                        // Turns backslashes into forward slashes and collapses doubled commas. For
                        // example, "a\b.jpg,,c.jpg" becomes "a/b.jpg,c.jpg" and splits into two
                        // entries.
                        url = url.replaceAll("\\\\", "/");
                        url = url.replaceAll(",,", ",");
                        // An empty URL string yields no entries.
                        String[] split = new String[0];
                        if (!"".equals(url)) {
                            split = url.split(",");
                        }
                        for (String data : split) {
                            // Empty pieces are skipped, and pieces beyond the tenth are dropped,
                            // so at most ten URLs are kept, each prefixed with the server base.
                            if (!"".equals(data) && psXqList.size() < 10) {
                                urlBean = new NewUrlBean();
                                urlBean.setsPartImageUrl(imageUrl + data);
                                psXqList.add(urlBean);
                            }
                        }
                        // The add button's visibility is only updated when the image field is
                        // non-null; otherwise it keeps its previous state.
                        if (psXqList.size()>=10){
                            addpicture.setVisibility(View.GONE);
                        }else {
                            addpicture.setVisibility(View.VISIBLE);
                        }
                    }
                    // A new adapter is created on each load over the same list, with this fragment
                    // as its callback, which is why imageUpLoad checks for null before the first
                    // load.
                    adapter = new RecyclerAdapter(getActivity(), psXqList,PartsMessageFragment.this);
                    recycleListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //butterknife
        unbinder.unbind();
    }

    @Override
    public void clickDelete(int position, String url) {
        // Deleting requires the same right, "11029", as adding pictures.
        if (RequestDictionaries.getInstance().getMenuRight("11029")) {
            postString(position, url);
        } else {
            Toast.makeText(getActivity(), "您没有删除权限不能删除", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void click(int position) {
        // Opens the full-screen viewer at the tapped picture.
        imageViewDialog(position);



    }

    /**
     * Copies the URLs in list order, so position picks the same picture the grid showed at that
     * index.
     */
    private void imageViewDialog(int position) {
        List<String> list = new ArrayList<>();
        for (NewUrlBean newUrlBean : psXqList) {
            list.add(newUrlBean.getsPartImageUrl());
        }
        PictureViewer.create(list).setCurrentItem(position).start(this);
    }


}
