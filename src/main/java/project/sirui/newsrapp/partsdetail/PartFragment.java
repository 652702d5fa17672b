/*
 * Shows the current part's prices, and each price is visible only to users who hold the matching
 * menu right. onAttach takes the part record from the hosting PartsDetailActivity. onCreateView
 * starts the request and binds the TextView fields through ButterKnife, and onNext fills each
 * field with "￥" plus the value or blanks it. The Unbinder returned by bind is released in
 * onDestroyView.
 */
package project.sirui.newsrapp.partsdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;

/**
 * 商圈配件信息列表界面
 *
 */

public class PartFragment extends Fragment {
    /**
     * These fields are set when ButterKnife.bind runs in onCreateView and are nulled by
     * unbinder.unbind() in onDestroyView, so they hold views only while the fragment's view
     * exists.
     */
    @BindView(R.id.pjxqjinjia)
    TextView partDetailPurchasePrice;//进价
    @BindView(R.id.pjxqhyfjj)
    TextView partDetailHyFj;//行业
    @BindView(R.id.pjxqlingshoujia)
    TextView partDetailTheRetailPrice;//零售
    @BindView(R.id.pjxqdiaobojia)
    TextView partDetailDiaBoJia;//调拨
    @BindView(R.id.pjxqpifajia)
    TextView partDetailWholesalePrice;//批发
    @BindView(R.id.pjxqpifajia1)
    TextView partWholesale1;//批发1
    @BindView(R.id.pjxqjinjia2)
    TextView partDetailPurchasePrice2;//指导批发价
    @BindView(R.id.pjxqjinjia3)
    TextView partPurchasePrice3;//备注
    @BindView(R.id.pjxqjinjia4)
    TextView partDetailPurchasePrice4;//一口价
    @BindView(R.id.pingtaijia)
    TextView platformPrice;//平台价
    @BindView(R.id.Pricescontent)
    TextView pricesContent;//单价
    /**
     * 商圈配件详情适配器
     */
    private RecyclerAdapter adapter;
    private List<NewUrlBean> psXqList = new ArrayList<>();
    /**
     * 配件详情配件信息
     **/
    private PartDetailsBean pjXqBeans;
    private String tag = PartsMessageFragment.class.getSimpleName();
    private NewUrlBean urlBean;//放图片地址的bean
    private AlertDialog imageDialog;// 图片
    private boolean isAddNull;// 判断是否加载出图片 以及能否点击进入图片详情界面
    /**
     * Held so onDestroyView can clear the bound fields. Unbinding twice throws, so it must be
     * called exactly once per bind.
     */
    Unbinder unbinder;
    private boolean isNull = false;
    /**
     * 配件详情对象
     **/
    private PartDetailBean partsDetails;
    /**
     * 配件详情照片路劲名
     **/
    private String pathName;
    private String imageUrl;
    private RecyclerView recycleListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangquanpeijian_fragment, container, false);
        // The request starts before bind on the next line, while onNext writes into the fields
        // that bind assigns.
        service();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the price TextView fields are null, so nothing may write to them until
        // onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PartsDetailActivity or the cast throws. onAttach precedes
        // onCreateView, so service() sees the record.
        pjXqBeans = ((PartsDetailActivity) context).getPartDetails();
    }

    /**
     * 获取配件的信息
     ***/
    private void service() {
        // The part record from onAttach is the request argument. If onNext delivers null, the
        // on-screen text is left as it was.
        ShellTools.getInstance().getPartMessageList(getActivity(), pjXqBeans)
                .subscribe(new CustomSubscribe<PartDetailBean>() {
                    @Override
                    public void onNext(PartDetailBean entity) {
                        partsDetails = entity;
                        if (partsDetails != null) {
                            // Every price follows the same pattern: getMenuRight with that price's
                            // code chooses between "￥" plus the getter's value and an empty
                            // string, so a user without the right sees a blank. Code 99901 gates
                            // both the purchase price and the industry price.
                            if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                                // String concatenation turns whatever the getter returns into
                                // text. For example, 12.5 becomes "￥12.5", and a null object
                                // becomes "￥null".
                                partDetailPurchasePrice.setText("￥" + partsDetails.getIprc());//进价
                            } else {
                                partDetailPurchasePrice.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                                partDetailHyFj.setText("￥" + partsDetails.getTransetPrc());// 行业价
                            } else {
                                partDetailHyFj.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99904")) {
                                partDetailTheRetailPrice.setText("￥" + partsDetails.getOprc());// 零售价（实际零售）
                            } else {
                                partDetailTheRetailPrice.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99906")) {
                                partDetailDiaBoJia.setText("￥" + partsDetails.getOprd());//调拨价
                            } else {
                                partDetailDiaBoJia.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99905")) {
                                partDetailWholesalePrice.setText("￥" + partsDetails.getOprp());//批发价
                            } else {
                                partDetailWholesalePrice.setText("");
                            }
                            // Wholesale tiers 1 to 4 use the consecutive codes 99913 to 99916. The
                            // field commented 备注 still shows a price, from getOprp3.
                            if (RequestDictionaries.getInstance().getMenuRight("99913")) {
                                partWholesale1.setText("￥" + partsDetails.getOprp1());//批发1
                            } else {
                                partWholesale1.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99914")) {
                                partDetailPurchasePrice2.setText("￥" + partsDetails.getOprp2());///指导批发价
                            } else {
                                partDetailPurchasePrice2.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99915")) {
                                partPurchasePrice3.setText("￥" + partsDetails.getOprp3());//备注
                            } else {
                                partPurchasePrice3.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99916")) {
                                partDetailPurchasePrice4.setText("￥" + partsDetails.getOprp4());//一口价
                            } else {
                                partDetailPurchasePrice4.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99945")) {
                                platformPrice.setText("￥" + partsDetails.getPTPrice());//平台价
                            } else {
                                platformPrice.setText("");
                            }
                            if (RequestDictionaries.getInstance().getMenuRight("99902")) {
                                pricesContent.setText("￥" + partsDetails.getPrices());//单价
                            } else {
                                pricesContent.setText("");
                            }
                        }
                    }
                });
    }
}
