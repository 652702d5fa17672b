/*
 * Drives a one-row RecyclerView whose single item is an editable form for one inventory part,
 * filled from the inherited requestData. Binding does these steps in turn: it copies the record
 * into the fields with the filling flag raised, applies menu rights, attaches listeners once per
 * holder and rebuilds the nested image grid. The last bound holder is kept in viewHolder, which
 * the save, scan, upload and leave paths all read. Brand, factory, car series, car type, part sort
 * and part name offer popup choices from local database queries, and the unit field offers a
 * server dictionary. Saving validates the form and posts an edited copy of requestData, encrypted,
 * as UpdatePartInfo.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDicts;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDictsData;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.bean.TLBrandBean;
import project.sirui.newsrapp.home.bean.TLOriginBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.BrandBeanUtils;
import project.sirui.newsrapp.home.db.CarSeriesUtils;
import project.sirui.newsrapp.home.db.FactoryBeanUtils;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.home.db.PartTypeBeanUtils;
import project.sirui.newsrapp.home.db.TypeBeanUtils;
import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.CarSeries;
import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.information.message.SpaceItemDecoration;
import project.sirui.newsrapp.information.utils.ToastUtils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.searchparts.TabBaseActivity;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.ChineseToFirstCharUtil;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.LanguageConvent;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * requestData, jumpBean, tag, context and refreshData are inherited from
 * AbstractInventoryRecyclerAdapter. This class only reads requestData and sends edited copies of
 * it.
 */
public class InventoryRecyclerPartsAdapter extends AbstractInventoryRecyclerAdapter {
    private String pathName;
    /**
     * Created in onCreateViewHolder before any holder exists, so the brand TextWatcher's query
     * always has an instance to call.
     */
    private BrandBeanUtils brandUtils;//品牌
    /**
     * Replaced with a new instance by each place lookup in clickListener.
     */
    private FactoryBeanUtils factoryBeanUtils;//生产厂家的
    /**
     * Static, so every instance of this adapter shares one list. Each place lookup swaps in the
     * list from CommonUtils.getOriginList and then appends the factory names read from the local
     * database.
     */
    private static List<TLOriginBean> originList = new ArrayList<>();
    /**
     * Static and shared like originList. Each brand lookup swaps in CommonUtils.getBrandList and
     * appends the brand names from the local database.
     */
    private static List<TLBrandBean> bradlist = new ArrayList<>();
    /**
     * Request codes given to startActivityForResult by the two scan icons and matched again in
     * setActivityResult. REQUEST_PDA marks a code from the hardware scanner in pdaScan.
     */
    public static final int REQUEST_PART_CODE = 10;
    public static final int REQUEST_BAR_CODE = 11;
    public static final int REQUEST_PDA = 12;
    /**
     * Created on the first part-name lookup and reused afterwards.
     */
    PartBeanUtils partBeanUtils;
    /**
     * Results of the latest part-name lookup; the popup shows their NameC values in the same
     * order.
     */
    List<PartBean> partBeans;
    /**
     * 配件图片地址
     */
    private List<String> urlList = new ArrayList<String>();
    /**
     * Rebuilt on every bind, with this adapter passed in and urlList given as its data.
     */
    private InventoryPartsItemAdapter inventoryPartsItemAdapter;
    /**
     * The holder most recently passed through setInformationRight, which is the one last bound.
     * setPrintView, pdaScan, showAddButton, closeAddButton and dealUnSubmitPage each check it for
     * null before use.
     */
    private ViewHolder viewHolder;
    /**
     * The holder that already has listeners. clickListener runs only when a different holder is
     * bound, because addTextChangedListener would otherwise stack a second copy of every watcher.
     */
    private ViewHolder listenedHolder;
    /**
     * True only inside updateData, where setText on each field fires its TextWatcher. The watchers
     * return before their lookups while it is set, so loading a record opens no popups.
     */
    private boolean filling;
    private long clickTime;
    /**
     * Unit dictionary entries from GetDicts, fetched on the first unit tap and reused while
     * non-empty.
     */
    private List<TypeDictsData> unitList;

    public InventoryRecyclerPartsAdapter(Context context) {
        super(context);
    }


    /**
     * Only viewType 0 produces a holder. getItemCount is fixed at 1 and getItemViewType returns 0
     * for position 0, so that is the only type ever requested.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHandler = null;
        switch (viewType) {
            case 0:
                View itemContentView0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_recycler_parts, parent, false);
                // Set up here because the brand TextWatcher calls brandUtils without creating it.
                if (brandUtils == null) {
                    brandUtils = new BrandBeanUtils();
                }
                viewHandler = new ViewHolder(itemContentView0);
                break;
            case 1:
                break;
        }
        return viewHandler;
    }

    /**
     * Position 0 is always type 0, and it is the only position while getItemCount returns 1. Other
     * positions defer to the parent.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 0;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    /**
     * Fills and configures the single form, in an order that matters. updateData loads values with
     * the watchers muted, then setInformationRight records viewHolder and sets which fields are
     * editable. The part-label lock then overrides that, and listeners attach once. The image grid
     * is rebuilt last so the add-button visibility follows the image count.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder infoViewHolder = (ViewHolder) holder;

            // Until the parent has loaded requestData, the inflated layout is left as it is, with
            // no listeners and no images.
            if (requestData == null) {
                return;
            }

            //刷新
            updateData(infoViewHolder);
            // 权限
            setInformationRight(infoViewHolder);
            // 厂家配件号
            if ("0".equals(requestData.getICarBrandType())) {
                // When ICarBrandType is "0", the factory part label stays read-only even for users
                // with edit rights. This must follow setInformationRight, which would otherwise
                // enable it again.
                CommonUtils.setEnabledFalse(infoViewHolder.partLabelValue);
            }

            // Rebinding the same holder skips this step, as the cancel path of dealUnSubmitPage
            // does through onBindViewHolder(viewHolder, 0). So each watcher exists once per
            // holder.
            if (listenedHolder != infoViewHolder) {
                clickListener(infoViewHolder);
                listenedHolder = infoViewHolder;
            }


            // The image section is shown again on every bind, even if the user collapsed it with
            // the second header.
            infoViewHolder.recyclerView.setVisibility(View.VISIBLE);
            // Three images per row.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            infoViewHolder.recyclerView.setLayoutManager(manager);
            // Item decorations accumulate like watchers, so the spacing decoration of 30 is added
            // only on the first bind of this grid.
            if (infoViewHolder.recyclerView.getItemDecorationCount() == 0) {
                infoViewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(30));
            }
            // A new item adapter per bind. It receives the request tag, this adapter and the
            // part's inno from jumpBean.
            inventoryPartsItemAdapter = new InventoryPartsItemAdapter(context, tag, InventoryRecyclerPartsAdapter.this);

            inventoryPartsItemAdapter.setPartInNo(jumpBean.getPartInno());
            infoViewHolder.recyclerView.setAdapter(inventoryPartsItemAdapter);

            // The saved server address gates image loading. Unless IPadress is longer than 5
            // characters, urlList stays empty and the grid adapter gets no list.
            String ipadress = SharedPreferencesUtil.getData(context, "IPadress", "");
            // Cleared first so a rebind rebuilds the list instead of appending to it.
            urlList.clear();
            if (ipadress != null && ipadress.length() > 5) {
                String wapiGetImageUrl = UrlRequestInterface.getWapiUrl();
                if (requestData.getSPartImageUrl() != null) {
                    // Normalises the stored list: backslashes become slashes and each pair of
                    // commas becomes one. The pass does not overlap, so "a,,,b" turns into "a,,b"
                    // and splits into a, an empty piece and b. The empty check below drops the
                    // gap.
                    String images = requestData.getSPartImageUrl().replaceAll("\\\\", "/").replaceAll(",,", ",");
                    // An empty string would split into one empty element, so split stays an empty
                    // array unless there is text.
                    String[] split = new String[0];
                    if (!"".equals(images)) {
                        split = images.split(",");
                    }
                    for (String str : split) {
                        // At most 10 URLs are kept. With 12 stored names, the first 10 become URLs
                        // prefixed with the wapi base and the last 2 are ignored.
                        if (!"".equals(str) && urlList.size() < 10) {
                            urlList.add(wapiGetImageUrl + str);
                        }
                    }

                    // This runs after setInformationRight, so here the image count, not the menu
                    // rights, decides whether the add button is visible. The click handler below
                    // rechecks both rights.
                    if (urlList.size() < 10) {
                        showAddButton();
                    } else {
                        closeAddButton();
                    }

                    inventoryPartsItemAdapter.setList(urlList);
                    inventoryPartsItemAdapter.notifyDataSetChanged();
                }

            }
            // setOnClickListener replaces the previous handler, so setting it on every bind does
            // not stack. Rights 11029 and 40221 are read at tap time.
            infoViewHolder.inventoryAddPicture.setOnClickListener(v -> {
                final boolean right = RequestDictionaries.getInstance().getMenuRight("11029");
                final boolean right2 = RequestDictionaries.getInstance().getMenuRight("40221");
                if (right && right2) {
                    showPictureDialog();
                } else {
                    CommonUtils.showToast(context, "您没有添加权限不能添加图片");
                }

            });

        }

    }

    /**
     * Opens PictureDFragment and uploads the file path it reports. The context must be a
     * FragmentActivity for the cast to succeed.
     */
    private void showPictureDialog() {
        PictureDFragment.newInstance().setOnPictureListener((dialog, path, filePath) -> {
            imageUpload(filePath);
        }).show(((FragmentActivity) context).getSupportFragmentManager());
    }

    /**
     * Also stores the holder in viewHolder, which the later methods depend on. Right 99902 shows
     * the factory price row. Right 40221 decides whether each editable field, scan icon and
     * drop-down arrow is enabled or hidden. The add-picture button needs 11029 and 40221 together.
     */
    private void setInformationRight(ViewHolder infoViewHolder) {
        viewHolder = infoViewHolder;
        if (RequestDictionaries.getInstance().getMenuRight("99902")) {
            infoViewHolder.factoryPriceLayout.setVisibility(View.VISIBLE);
        } else {
            infoViewHolder.factoryPriceLayout.setVisibility(View.GONE);
        }

        if (RequestDictionaries.getInstance().getMenuRight("40221")) {
            CommonUtils.setEnabledTrue(infoViewHolder.partCodeValue);
            infoViewHolder.iv_part_code.setVisibility(View.VISIBLE);
            CommonUtils.setEnabledTrue(infoViewHolder.et_bar_code);
            infoViewHolder.iv_bar_code.setVisibility(View.VISIBLE);
            CommonUtils.setEnabledTrue(infoViewHolder.partNameValue);
            CommonUtils.setEnabledTrue(infoViewHolder.partZjfValue);
            infoViewHolder.selectContentBrandMore.setVisibility(View.VISIBLE);
            CommonUtils.setEnabledTrue(infoViewHolder.selectContentBrand);
            infoViewHolder.selectContentPlaceMore.setVisibility(View.VISIBLE);
            CommonUtils.setEnabledTrue(infoViewHolder.selectContentPlace);

            // The unit is a TextView filled from a dialog, so edit rights show as the drop-down
            // drawable on its right plus the enabled state. A disabled view ignores taps, so its
            // click listener then does not open the dialog.
            infoViewHolder.partUnitValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_down, 0);
            infoViewHolder.partUnitValue.setEnabled(true);

            CommonUtils.setEnabledTrue(infoViewHolder.englishNameValue);
            CommonUtils.setEnabledTrue(infoViewHolder.carSeriesValue);
            CommonUtils.setEnabledTrue(infoViewHolder.carTypeValue);
            CommonUtils.setEnabledTrue(infoViewHolder.partSortValue);
            CommonUtils.setEnabledTrue(infoViewHolder.partLabelValue);
            CommonUtils.setEnabledTrue(infoViewHolder.areaCodeValue);
            CommonUtils.setEnabledTrue(infoViewHolder.productCodeValue);
            CommonUtils.setEnabledTrue(infoViewHolder.inventoryUpLimitValue);
            CommonUtils.setEnabledTrue(infoViewHolder.inventoryLowerLimitValue);
            CommonUtils.setEnabledTrue(infoViewHolder.factoryPrice);
            CommonUtils.setEnabledTrue(infoViewHolder.engineNumber);
        } else {
            CommonUtils.setEnabledFalse(infoViewHolder.partCodeValue);
            infoViewHolder.iv_part_code.setVisibility(View.GONE);
            CommonUtils.setEnabledFalse(infoViewHolder.et_bar_code);
            infoViewHolder.iv_bar_code.setVisibility(View.GONE);
            CommonUtils.setEnabledFalse(infoViewHolder.partNameValue);
            CommonUtils.setEnabledFalse(infoViewHolder.partZjfValue);
            infoViewHolder.selectContentBrandMore.setVisibility(View.GONE);
            CommonUtils.setEnabledFalse(infoViewHolder.selectContentBrand);
            infoViewHolder.selectContentPlaceMore.setVisibility(View.GONE);
            CommonUtils.setEnabledFalse(infoViewHolder.selectContentPlace);

            // Without right 40221 the drawable is removed and taps are ignored.
            infoViewHolder.partUnitValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            infoViewHolder.partUnitValue.setEnabled(false);

            CommonUtils.setEnabledFalse(infoViewHolder.englishNameValue);
            CommonUtils.setEnabledFalse(infoViewHolder.carSeriesValue);
            CommonUtils.setEnabledFalse(infoViewHolder.carTypeValue);
            CommonUtils.setEnabledFalse(infoViewHolder.partSortValue);
            CommonUtils.setEnabledFalse(infoViewHolder.partLabelValue);
            CommonUtils.setEnabledFalse(infoViewHolder.areaCodeValue);
            CommonUtils.setEnabledFalse(infoViewHolder.productCodeValue);
            CommonUtils.setEnabledFalse(infoViewHolder.inventoryUpLimitValue);
            CommonUtils.setEnabledFalse(infoViewHolder.inventoryLowerLimitValue);
            CommonUtils.setEnabledFalse(infoViewHolder.factoryPrice);
            CommonUtils.setEnabledFalse(infoViewHolder.engineNumber);
        }
        if (RequestDictionaries.getInstance().getMenuRight("11029") && RequestDictionaries.getInstance().getMenuRight("40221")) {
            infoViewHolder.inventoryAddPicture.setVisibility(View.VISIBLE);
        } else {
            infoViewHolder.inventoryAddPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches every listener of the form to one holder. onBindViewHolder calls it once per holder
     * because the TextWatchers would otherwise be added twice.
     */
    private void clickListener(ViewHolder infoViewHolder) {
        // CommonUtils.givePermission is asked for CAMERA and given the code that starts
        // CaptureActivity. The scan returns through setActivityResult with REQUEST_PART_CODE, and
        // the context must be an Activity.
        infoViewHolder.iv_part_code.setOnClickListener(v -> {
            CommonUtils.givePermission(context, o -> {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((Activity) context).startActivityForResult(intent, REQUEST_PART_CODE);
            },Manifest.permission.CAMERA);

        });
        // Same as the part-code icon, but the scan returns with REQUEST_BAR_CODE.
        infoViewHolder.iv_bar_code.setOnClickListener(v -> {
            CommonUtils.givePermission(context, o -> {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((Activity) context).startActivityForResult(intent, REQUEST_BAR_CODE);
            },Manifest.permission.CAMERA);

        });
        // Collapses or expands the basic section and flips the header arrow's selected state to
        // match. isShown is also false when an ancestor is hidden.
        infoViewHolder.firstRow.setOnClickListener(v -> {
            if (infoViewHolder.firstRowContent.isShown()) {
                infoViewHolder.firstRowContent.setVisibility(View.GONE);
                infoViewHolder.titleNameImage.setSelected(false);
            } else {
                infoViewHolder.firstRowContent.setVisibility(View.VISIBLE);
                infoViewHolder.titleNameImage.setSelected(true);
            }
        });
        // Same toggle for the image grid and the second header arrow.
        infoViewHolder.secondRow.setOnClickListener(v -> {
            if (infoViewHolder.recyclerView.isShown()) {
                infoViewHolder.recyclerView.setVisibility(View.GONE);
                infoViewHolder.titleNameImage2.setSelected(false);
            } else {
                infoViewHolder.recyclerView.setVisibility(View.VISIBLE);
                infoViewHolder.titleNameImage2.setSelected(true);
            }
        });

        // Shows every known brand. The list is rebuilt each time from CommonUtils.getBrandList
        // plus the local database rows for the current ZTName, then duplicates are removed.
        // Choosing a brand writes it into selectContentBrand, which also triggers that field's
        // TextWatcher below.
        infoViewHolder.selectContentBrandMore.setOnClickListener(v -> {
            if (bradlist != null) {
                if (bradlist.size() > 0) {
                    bradlist.clear();
                }
            }
            bradlist = CommonUtils.getBrandList(context);
            // Closes any popup still open before a new one is built.
            BottomPopView.getInstance().onDestroy();
            BrandBeanUtils brandUtils = new BrandBeanUtils();
            List<BrandBean> brandAll = brandUtils.queryAllBrandBeans(SharedPreferencesUtil.getData(context, "ZTName", ""));
            List<String> list = new ArrayList<String>();

            for (int i = 0; i < brandAll.size(); i++) {
                TLBrandBean brandName = new TLBrandBean();
                brandName.setName(brandAll.get(i).getName());
                if (bradlist != null) {
                    bradlist.add(brandName);
                }
            }
            if (bradlist != null) {
                if (bradlist.size() > 0) {
                    for (int i = 0; i < bradlist.size(); i++) {
                        list.add(bradlist.get(i).getName());
                    }
                }
            }
            if (list.size() == 0) {// 由于查询不到数据所以没有下拉选项
                CommonUtils.showToast(context, R.string.no_content);
            } else {
                // The HashSet drops repeated names, so a brand present in both sources appears
                // once, but the order is lost.
                List<String> h = new ArrayList<String>(new HashSet<String>(list));
                // h.toArray(str) fills str itself because the sizes match, so str[position] is the
                // text of the tapped row.
                final String[] str = new String[h.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, h.toArray(str), infoViewHolder.selectContentBrandMore, (parent, view, position, id, popupWindow1) -> {
                    infoViewHolder.selectContentBrand.setText(str[position]);
                    BottomPopView.getInstance().onDestroy();
                });
            }

        });
        // Same flow as the brand arrow, for factories. The list comes from
        // CommonUtils.getOriginList plus FactoryBeanUtils rows for the current ZTName, is
        // deduplicated, and the choice is written into selectContentPlace.
        infoViewHolder.selectContentPlaceMore.setOnClickListener(v -> {
            if (originList != null) {
                if (originList.size() > 0) {
                    originList.clear();
                }
            }
            originList = CommonUtils.getOriginList(context);
            BottomPopView.getInstance().onDestroy();
            factoryBeanUtils = new FactoryBeanUtils();
            List<FactoryBean> factoryAll = factoryBeanUtils.queryAllFactoryBean(SharedPreferencesUtil.getData(context, "ZTName", ""));
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < factoryAll.size(); i++) {
                TLOriginBean factory = new TLOriginBean();
                factory.setName(factoryAll.get(i).getName());
                if (originList != null) {
                    originList.add(factory);
                }

            }
            if (originList != null) {
                if (originList.size() > 0) {
                    for (int i = 0; i < originList.size(); i++) {
                        list.add(originList.get(i).getName());
                    }
                }
            }
            if (list.size() == 0) {// 由于查询不到数据所以没有下拉选项
                CommonUtils.showToast(context, R.string.no_content);
            } else {
                List<String> h = new ArrayList<String>(new HashSet<String>(list));
                final String[] str = new String[h.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, h.toArray(str), infoViewHolder.selectContentPlaceMore, (parent, view, position, id, popupWindow1) -> {
                    infoViewHolder.selectContentPlace.setText(str[position]);
                    BottomPopView.getInstance().onDestroy();
                });
            }

        });
        // Type-ahead for the brand. preStr holds the text before the edit, temps the matches, and
        // setStr the value last chosen from this popup. A change is looked up only when filling is
        // false, the text really changed, and the new text is not setStr.
        infoViewHolder.selectContentBrand.addTextChangedListener(new TextWatcher() {
            String preStr;
            ArrayList<String> temps = new ArrayList<>();
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
                temps.clear();
                BottomPopView.getInstance().onDestroy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    temps.clear();
                }
                // bradlist is reset from CommonUtils.getBrandList on every change, before the
                // filling check, so the base entries are refreshed even during updateData.
                if (bradlist != null) {
                    if (bradlist.size() > 0) {
                        bradlist.clear();
                    }
                }
                bradlist = CommonUtils.getBrandList(context);

                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    // Every database brand gets a ZJF string of initials before matching.
                    List<BrandBean> allBrandBeans = brandUtils.queryAllBrandBeans(SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                    if (allBrandBeans != null) {
                        if (allBrandBeans.size() > 0) {
                            for (int i = 0; i < allBrandBeans.size(); i++) {
                                TLBrandBean tlBrandBean = new TLBrandBean();
                                StringBuffer b = new StringBuffer();
                                // Builds the initials one character at a time. The substring
                                // bounds reduce to (j, j + 1): for a 4-character name and j = 1,
                                // it is substring(1, 4 - (4 - 2)) = substring(1, 2). The first
                                // character of that character's pinyin is kept only if it is a
                                // Latin letter, so characters whose pinyin starts otherwise add
                                // nothing.
                                for (int j = 0; j < allBrandBeans.get(i).getName().length(); j++) {
                                    if (allBrandBeans.get(i).getName() != null) {
                                        if (allBrandBeans.get(i).getName().length() > 0) {
                                            String substring = allBrandBeans.get(i).getName().substring(j, allBrandBeans.get(i).getName().length() - (allBrandBeans.get(i).getName().length() - (j + 1)));
                                            String zjf = "" + LanguageConvent.getPinYin(substring).charAt(0);
                                            //正则
                                            String regex = "[a-zA-Z]";
                                            Pattern p = Pattern.compile(regex);
                                            Matcher m = p.matcher(zjf);

                                            if (m.matches()) {
                                                b.append(zjf);
                                            }
                                        }
                                    }
                                }
                                tlBrandBean.setName(allBrandBeans.get(i).getName());
                                tlBrandBean.setZJF(b.toString());

                                if (bradlist != null) {
                                    bradlist.add(tlBrandBean);
                                }
                            }
                        }
                    }
                    // With no base entries and no database brands there is nothing to match
                    // against.
                    if (bradlist == null || bradlist.size() == 0) {
                        CommonUtils.showToast(context, R.string.no_content);
                        return;
                    }
                    // 输入内容按普通文字匹配,不区分大小写
                    Pattern p = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                    // A brand matches when the typed text occurs in its name or in its initials,
                    // so typing "ab" finds a brand whose ZJF is "XABC".
                    for (int i = 0; i < bradlist.size(); i++) {

                        Matcher m = p.matcher(bradlist.get(i).getName());
                        Matcher m1 = p.matcher(bradlist.get(i).getZJF());
                        // 正则判断
                        if (m.find() || m1.find()) {
                            temps.add(bradlist.get(i).getName());

                        }
                    }

                    if (temps.size() == 0) {// 由于查询不到数据所以没有下拉选项
                        CommonUtils.showToast(context, R.string.no_content);
                    } else {
                        // Duplicates from the two sources are dropped before the popup opens.
                        List<String> h = new ArrayList<String>(new HashSet<String>(temps));
                        final String[] str = new String[h.size()];
                        BottomPopView.getInstance().bottomPopupWindow(context, h.toArray(str), infoViewHolder.selectContentBrand, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            // setStr is stored before setText. The onTextChanged that setText
                            // fires then sees the chosen value and only closes the popup instead
                            // of searching again.
                            setStr = str[position];
                            infoViewHolder.selectContentBrand.setText(setStr);
                            // Moves the cursor to the end of the chosen name.
                            infoViewHolder.selectContentBrand.setSelection(setStr.length());
                            temps.clear();
                            h.clear();
                        });
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same type-ahead for the factory field, using originList and FactoryBeanUtils. Its
        // afterTextChanged also empties temps after each edit.
        infoViewHolder.selectContentPlace.addTextChangedListener(new TextWatcher() {
            String preStr;
            ArrayList<String> temps = new ArrayList<>();
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
                temps.clear();
                BottomPopView.getInstance().onDestroy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    temps.clear();
                }
                if (originList != null) {
                    if (originList.size() > 0) {
                        originList.clear();
                    }
                }
                originList = CommonUtils.getOriginList(context);
                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    factoryBeanUtils = new FactoryBeanUtils();
                    List<FactoryBean> allFactoryBeans = factoryBeanUtils.queryAllFactoryBean(SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                    if (allFactoryBeans != null) {
                        if (allFactoryBeans.size() > 0) {
                            for (int i = 0; i < allFactoryBeans.size(); i++) {
                                TLOriginBean brandName = new TLOriginBean();
                                StringBuffer b = new StringBuffer();
                                // Initials are built exactly as for brands: one character per
                                // pass, with its pinyin's first letter kept only if Latin.
                                for (int j = 0; j < allFactoryBeans.get(i).getName().length(); j++) {
                                    if (allFactoryBeans.get(i).getName() != null) {
                                        if (allFactoryBeans.get(i).getName().length() > 0) {

                                            String substring = allFactoryBeans.get(i).getName().substring(j, allFactoryBeans.get(i).getName().length() - (allFactoryBeans.get(i).getName().length() - (j + 1)));

                                            String zjf = "" + LanguageConvent.getPinYin(substring).charAt(0);
                                            //正则
                                            String regex = "[a-zA-Z]";
                                            Pattern p = Pattern.compile(regex);
                                            Matcher m = p.matcher(zjf);

                                            if (m.matches()) {
                                                b.append(zjf);
                                            }
                                        }
                                    }
                                }
                                brandName.setName(allFactoryBeans.get(i).getName());
                                brandName.setZJF(b.toString());

                                if (originList != null) {
                                    originList.add(brandName);
                                }
                            }
                        }
                    }

                    if (originList == null || originList.size() == 0) {
                        CommonUtils.showToast(context, R.string.no_content);
                        return;
                    }
                    // 输入内容按普通文字匹配,不区分大小写
                    Pattern p = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                    // A factory matches on name or initials, as brands do.
                    for (int i = 0; i < originList.size(); i++) {

                        Matcher m = p.matcher(originList.get(i).getName());
                        Matcher m1 = p.matcher(originList.get(i).getZJF());
                        // 正则判断
                        if (m.find() || m1.find()) {
                            temps.add(originList.get(i).getName());
                        }
                    }

                    if (temps.size() == 0) {// 由于查询不到数据所以没有下拉选项
                        CommonUtils.showToast(context, R.string.no_content);
                    } else {
                        List<String> h = new ArrayList<String>(new HashSet<String>(temps));
                        final String[] str = new String[h.size()];
                        BottomPopView.getInstance().bottomPopupWindow(context, h.toArray(str), infoViewHolder.selectContentPlace, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = str[position];
                            infoViewHolder.selectContentPlace.setText(setStr);
                            infoViewHolder.selectContentPlace.setSelection(setStr.length());
                            temps.clear();
                            h.clear();
                        });
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                temps.clear();
            }
        });

        // Car series suggestions run in afterTextChanged. Empty text returns at once; otherwise
        // every car series of the current ZTName is scanned.
        infoViewHolder.carSeriesValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {

                    return;
                }
                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    CarSeriesUtils carSeries = new CarSeriesUtils();
                    List<CarSeries> allCarSeries = carSeries.queryAllCarSeries(SharedPreferencesUtil.getData(context, "ZTName", ""));
                    List<String> mList = new ArrayList<String>();
                    for (int i = 0; i < allCarSeries.size(); i++) {

                        CarSeries carSeries1 = allCarSeries.get(i);
                        if (carSeries1 != null) {
                            // String.contains is case-sensitive and matches anywhere, unlike the
                            // case-insensitive brand and factory search. For example, typed "A"
                            // matches "BA6" but not "ba6".
                            if (carSeries1.getName().contains(s)) {
                                mList.add(carSeries1.getName());
                            }
                        }
                    }
                    if (mList.size() == 0) {// 由于查询不到数据所以没有下拉选项
                        CommonUtils.showToast(context, R.string.no_content);
                    } else {
                        // str is filled by toArray, so str[position] is the tapped name.
                        final String[] str = new String[mList.size()];

                        BottomPopView.getInstance().bottomPopupWindow(context, mList.toArray(str), infoViewHolder.carSeriesValue, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = str[position];
                            infoViewHolder.carSeriesValue.setText(setStr);
                            infoViewHolder.carSeriesValue.setSelection(setStr.length());
                        });
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }

            }
        });

        // Car type suggestions work like car series, but the database query already takes the
        // typed text as keyword. The results are then filtered again with the same case-sensitive
        // contains.
        infoViewHolder.carTypeValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {

                    return;
                }
                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    TypeBeanUtils carSeries = new TypeBeanUtils();
                    List<STypeBean> allCarSeries = carSeries.queryAllCarSeriesByKeywords(s.toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                    List<String> mList = new ArrayList<String>();
                    for (int i = 0; i < allCarSeries.size(); i++) {
                        STypeBean carSeries1 = allCarSeries.get(i);
                        if (carSeries1 != null) {
                            if (carSeries1.getName().contains(s)) {
                                mList.add(carSeries1.getName());
                            }
                        }
                    }
                    if (mList.size() == 0) {// 由于查询不到数据所以没有下拉选项
                        CommonUtils.showToast(context, R.string.no_content);
                    } else {
                        final String[] str = new String[mList.size()];

                        BottomPopView.getInstance().bottomPopupWindow(context, mList.toArray(str), infoViewHolder.carTypeValue, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = str[position];
                            infoViewHolder.carTypeValue.setText(str[position]);
                            infoViewHolder.carTypeValue.setSelection(str[position].length());
                        });
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }

            }
        });

        // Part sort suggestions take all part types of the current ZTName and filter them by
        // case-sensitive contains.
        infoViewHolder.partSortValue.addTextChangedListener(new TextWatcher() {
            String preStr, setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {

                    return;
                }
                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    PartTypeBeanUtils carSeries = new PartTypeBeanUtils();
                    List<PartTypeBean> allCarSeries = carSeries.queryAllCarSeries(SharedPreferencesUtil.getData(context, "ZTName", ""));

                    List<String> mList = new ArrayList<String>();
                    for (int i = 0; i < allCarSeries.size(); i++) {

                        PartTypeBean carSeries1 = allCarSeries.get(i);
                        if (carSeries1 != null) {
                            if (carSeries1.getName().contains(s)) {
                                mList.add(carSeries1.getName());
                            }
                        }
                    }
                    if (mList.size() == 0) {// 由于查询不到数据所以没有下拉选项
                        CommonUtils.showToast(context, R.string.no_content);
                    } else {
                        final String[] str = new String[mList.size()];

                        BottomPopView.getInstance().bottomPopupWindow(context, mList.toArray(str), infoViewHolder.partSortValue, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = str[position];
                            infoViewHolder.partSortValue.setText(setStr);
                            infoViewHolder.partSortValue.setSelection(setStr.length());

                        });
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }

            }
        });

        // Part name type-ahead. Each real change queries PartBeanUtils.basedKeyLoading with the
        // typed text and lists the NameC values in query order. afterTextChanged then recomputes
        // the initials field from the whole name, even while filling is set.
        infoViewHolder.partNameValue.addTextChangedListener(new TextWatcher() {

            String preStr, setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Clearing the name also clears the initials field.
                if ("".equals(s.toString())) {
                    infoViewHolder.partZjfValue.setText("");
                    return;
                }

                // 当别的地方请求传来数据的时候不用再次加载
                if (filling) return;
                if (!preStr.equals(s.toString()) && !s.toString().equals(setStr)) {
                    final List<String> list = new ArrayList<String>();
                    if (partBeanUtils == null) {
                        partBeanUtils = new PartBeanUtils();
                    }
                    partBeans = partBeanUtils.basedKeyLoading(s.toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                    // A null or empty result shows a toast instead of a popup.
                    if (partBeans != null && partBeans.size() != 0) {
                        for (int i = 0; i < partBeans.size(); i++) {
                            list.add(partBeans.get(i).getNameC());
                        }
                        final String[] str = new String[list.size()];

                        BottomPopView.getInstance().bottomPopupWindow(context, list.toArray(str), infoViewHolder.partNameValue, (parent, view, position, id, popupWindow1) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = str[position];
                            infoViewHolder.partNameValue.setText(setStr);
                            infoViewHolder.partNameValue.setSelection(setStr.length());

                        });
                    } else {
                        CommonUtils.showToast(context, "没有查询到数据");
                    }

                } else {
                    BottomPopView.getInstance().onDestroy();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the programmatic ones in updateData, so ZJF
                // tracks the current name unless it is written afterwards.
                String zjf = ChineseToFirstCharUtil.getSpells(s.toString());
                infoViewHolder.partZjfValue.setText(zjf);
            }
        });


        // Opens the unit picker; the dictionary is fetched on first use.
        infoViewHolder.partUnitValue.setOnClickListener(v -> {
            requestOperatorInfo(infoViewHolder.partUnitValue);
        });
    }

    /**
     * Copies requestData into the fields. filling stays true for the whole block so the watchers
     * skip their lookups. The initials field is set after the name because the name watcher's
     * afterTextChanged overwrites it, so the stored ZJF wins.
     */
    private void updateData(ViewHolder infoViewHolder) {
        filling = true;
        infoViewHolder.partCodeValue.setText(requestData.getPartNo());
        infoViewHolder.et_bar_code.setText(requestData.getBarCode());
        infoViewHolder.partNameValue.setText(requestData.getNameC());
        infoViewHolder.selectContentBrand.setText(requestData.getBrand());
        infoViewHolder.selectContentPlace.setText(requestData.getFactory());
        infoViewHolder.partZjfValue.setText(requestData.getZjf());
        infoViewHolder.englishNameValue.setText(requestData.getNameE());
        infoViewHolder.carSeriesValue.setText(requestData.getCarSeries());
        infoViewHolder.carTypeValue.setText(requestData.getStype());
        infoViewHolder.partSortValue.setText(requestData.getPartType());
        infoViewHolder.partLabelValue.setText(requestData.getFactMark());
        infoViewHolder.areaCodeValue.setText(requestData.getUnitCode());
        infoViewHolder.productCodeValue.setText(requestData.getPartNo_A());
        // Numbers use CommonUtils.keepTwoDecimal2, the same format dealUnSubmitPage compares
        // against, so an untouched limit or price does not count as an edit.
        infoViewHolder.inventoryUpLimitValue.setText(CommonUtils.keepTwoDecimal2(requestData.getTopNum()));
        infoViewHolder.inventoryLowerLimitValue.setText(CommonUtils.keepTwoDecimal2(requestData.getBotNum()));
        infoViewHolder.engineNumber.setText(requestData.getSengineno());
        infoViewHolder.factoryPrice.setText(CommonUtils.keepTwoDecimal2(requestData.getPrices()));
        infoViewHolder.partUnitValue.setText(requestData.getUnit());
        // Cleared again so user edits trigger lookups.
        filling = false;
    }

    /**
     * Validates the bound form and, if it passes, submits it through requestData(). Nothing
     * happens before a holder has been bound.
     */
    @Override
    public void setPrintView(TextView printView) {

        if (viewHolder != null && viewHolder.partCodeValue != null) {

            // Part code and part name must be non-empty; each failure shows its own message and
            // stops.
            if ("".equals(viewHolder.partCodeValue.getText().toString())) {
                CommonUtils.showToast(context, context.getResources().getString(R.string.part_code_empty));
                return;
            }
            if ("".equals(viewHolder.partNameValue.getText().toString())) {
                CommonUtils.showToast(context, context.getResources().getString(R.string.part_name_empty));
                return;
            }
            // Limits that are empty or not numbers count as 0. Upper "" with lower "5" gives 0 < 5
            // and is rejected. Upper "10" with lower "" passes, and equal limits pass.
            double i = 0.00;
            double j = 0.00;
            try {
                i = Double.parseDouble(viewHolder.inventoryUpLimitValue.getText().toString());
            } catch (NumberFormatException e) {

            }
            try {
                j = Double.parseDouble(viewHolder.inventoryLowerLimitValue.getText().toString());
            } catch (NumberFormatException e) {

            }
            if (i < j) {
                CommonUtils.showToast(context, "库存上限不能小于库存下限,请重新输入");
                return;
            }
            requestData();
        }


    }

    /**
     * Shows the add-picture button; does nothing until a holder has been bound.
     */
    public void showAddButton() {
        if (viewHolder != null && viewHolder.inventoryAddPicture != null) {
            viewHolder.inventoryAddPicture.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the add-picture button, with the same guard.
     */
    public void closeAddButton() {

        if (viewHolder != null && viewHolder.inventoryAddPicture != null) {
            viewHolder.inventoryAddPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the edited part: getJson builds the payload, Gson serialises it, AesActivity.encrypt
     * encrypts it, and RequestUtils posts it as UpdatePartInfo. The reply text is shown as a
     * toast, then refreshData runs. The method shares its name with the inherited requestData
     * field, which Java keeps apart.
     */
    private void requestData() {

        InventoryResponseBean json = getJson(viewHolder);

        String encrypt = AesActivity.encrypt(new Gson().toJson(json));
        RequestUtils.requestPost(tag, "UpdatePartInfo", encrypt, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CommonUtils.showToast(context, response);
                refreshData();
            }
        });
    }

    /**
     * Starts from a clone of requestData, so fields without a control here keep their loaded
     * values, then overwrites the editable ones from the form. PartNoOld and BrandOld carry the
     * loaded code and brand next to the edited ones. The UpdBefore values carry the loaded Qty,
     * Iprc, Depot, Ware and ProductNo.
     */
    private InventoryResponseBean getJson(ViewHolder infoViewHolder) {
        // requestData itself is only read here, so the comparisons below still see the loaded
        // values.
        InventoryResponseBean clone = (InventoryResponseBean) requestData.clone();
        clone.setCarBrand(requestData.getCarBrand());
        clone.setPartNo(infoViewHolder.partCodeValue.getText().toString());
        clone.setBarCode(infoViewHolder.et_bar_code.getText().toString());
        clone.setPartNoOld(requestData.getPartNo());
        clone.setNameC(infoViewHolder.partNameValue.getText().toString());
        clone.setBrand(infoViewHolder.selectContentBrand.getText().toString());
        clone.setBrandOld(requestData.getBrand());
        clone.setFactory(infoViewHolder.selectContentPlace.getText().toString());
        clone.setZjf(infoViewHolder.partZjfValue.getText().toString());
        clone.setNameE(infoViewHolder.englishNameValue.getText().toString());
        clone.setCarSeries(infoViewHolder.carSeriesValue.getText().toString());
        clone.setStype(infoViewHolder.carTypeValue.getText().toString());
        clone.setPartType(infoViewHolder.partSortValue.getText().toString());
        clone.setFactMark(infoViewHolder.partLabelValue.getText().toString());
        clone.setUnitCode(infoViewHolder.areaCodeValue.getText().toString());
        clone.setPartNo_A(infoViewHolder.productCodeValue.getText().toString());
        clone.setSengineno(infoViewHolder.engineNumber.getText().toString());

        // Empty or invalid numbers are sent as 0.0: "12.5" becomes 12.5, while "" or "abc" becomes
        // 0.0. The same holds for the lower limit and the factory price.
        String ups = infoViewHolder.inventoryUpLimitValue.getText().toString();
        double up = 0.00d;
        try {
            up = Double.parseDouble(ups);
        } catch (NumberFormatException e) {

        }
        clone.setTopNum(up);
        String downs = infoViewHolder.inventoryLowerLimitValue.getText().toString();
        double down = 0.00d;
        try {
            down = Double.parseDouble(downs);
        } catch (NumberFormatException e) {

        }
        clone.setBotNum(down);
        String prics = infoViewHolder.factoryPrice.getText().toString();
        double pric = 0.00d;
        try {
            pric = Double.parseDouble(prics);
        } catch (NumberFormatException e) {

        }
        clone.setPrices(pric);

        clone.setUnit(infoViewHolder.partUnitValue.getText().toString());
        // Always 1 for updates from this form.
        clone.setPartStockType(1);
        // Example: a part code changed from the loaded value with the brand unchanged gives 2. The
        // four branches cover every combination, so type is always set. The comparison uses the
        // raw loaded values, so a null loaded part number never equals the field text and counts
        // as changed.
        int type = 0;
        // 0 编码和品牌都未改, 1 都已修改, 2 仅改编码, 3 仅改品牌
        if (infoViewHolder.partCodeValue.getText().toString().equals(requestData.getPartNo()) && infoViewHolder.selectContentBrand.getText().toString().equals(requestData.getBrand())) {
            type = 0;
        } else if (!infoViewHolder.partCodeValue.getText().toString().equals(requestData.getPartNo()) && infoViewHolder.selectContentBrand.getText().toString().equals(requestData.getBrand())) {
            type = 2;
        } else if (infoViewHolder.partCodeValue.getText().toString().equals(requestData.getPartNo()) && !infoViewHolder.selectContentBrand.getText().toString().equals(requestData.getBrand())) {
            type = 3;
        } else if (!infoViewHolder.partCodeValue.getText().toString().equals(requestData.getPartNo()) && !infoViewHolder.selectContentBrand.getText().toString().equals(requestData.getBrand())) {
            type = 1;
        }
        clone.setClearOeCodeType(type);
        // The loaded quantity and price are sent as text through string concatenation.
        clone.setUpdBeforeQty(requestData.getQty() + "");
        clone.setUpdBeforeIprc(requestData.getIprc() + "");
        clone.setUpdBeforeDepot(requestData.getDepot());
        clone.setUpdBeforeWare(requestData.getWare());
        clone.setUpdBeforeProductNo(requestData.getProductNo());

        // Account and device values come from SharedPreferences, each defaulting to an empty
        // string.
        clone.setZTName(SharedPreferencesUtil.getData(context, "ZTName", ""));
        clone.setCorpID(SharedPreferencesUtil.getData(context, "CorpID", ""));
        clone.setLoginID(SharedPreferencesUtil.getData(context, "LoginID", ""));
        clone.setPhoneMac(SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        clone.setOperator(SharedPreferencesUtil.getData(context, "UserName", ""));
        return clone;
    }

    /**
     * Hardware scanner input: after the parent's handling, the code goes to pdaScan as
     * REQUEST_PDA.
     */
    @Override
    public void setPdaListener(String code) {
        super.setPdaListener(code);
        pdaScan(REQUEST_PDA, code);
    }

    /**
     * Routes a scan result to the form, and ignores it before a holder is bound.
     * BusinessUtils.filterScanResultBridge delivers the processed result. Part codes fill the part
     * number, bar codes fill the bar code, and PDA scans go to
     * BusinessUtils.setFocusedViewContentFirst with the bar-code and part-code fields.
     */
    private void pdaScan(final int part, String code) {
        if (viewHolder == null) {
            return;
        }
        BusinessUtils.filterScanResultBridge(code, (result, map, code_result) -> {
            switch (part) {
                case REQUEST_PART_CODE:
                    viewHolder.partCodeValue.setText(result);
                    break;
                case REQUEST_BAR_CODE:
                    viewHolder.et_bar_code.setText(result);
                    break;
                case REQUEST_PDA:
                    BusinessUtils.setFocusedViewContentFirst(result, viewHolder.et_bar_code, viewHolder.partCodeValue);
                    break;
            }

        });
    }

    /**
     * Only RESULT_OK results are handled. The camera scanner returns its text in the "result"
     * extra, and a null intent is dropped.
     */
    @Override
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PART_CODE: {
                    if (data == null) {
                        return;
                    }
                    pdaScan(REQUEST_PART_CODE, data.getStringExtra("result"));
                }
                break;
                case REQUEST_BAR_CODE: {
                    if (data == null) {
                        return;
                    }
                    pdaScan(REQUEST_BAR_CODE, data.getStringExtra("result"));
                }
                break;
            }
        }
    }


    /**
     * Uploads one picture for jumpBean's part inno. On success the last urlList entry is removed,
     * and the new image's full URL is appended. The add button then follows the new count, the
     * OCR/image folder on external storage is deleted, and refreshData runs. Every step after the
     * removal needs IPadress to be longer than 5 characters.
     */
    private void imageUpload(String pathName1) {

        ImageUploadUtil.getInstance().imageUpLoad(context, jumpBean.getPartInno(), pathName1).subscribe(new CustomSubscribe<ImageBean>() {
            @Override
            public void onNext(ImageBean imageBean) {
                // Example: with 10 URLs the list drops to 9 and returns to 10 with the new one, so
                // the button is hidden. With 3 URLs it ends at 3 again and the button shows.
                if (urlList.size() > 0) {
                    urlList.remove(urlList.size() - 1);
                }

                // Reads preferences through SystemApplication rather than the adapter's context.
                String ipadress = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
                if (ipadress != null && ipadress.length() > 5) {
                    String wapiGetImageUrl = UrlRequestInterface.getWapiUrl();
                    urlList.add(wapiGetImageUrl + imageBean.getUrl());
                    if (urlList.size() < 10) {
                        showAddButton();
                    } else {
                        closeAddButton();
                    }
                    String path = Environment.getExternalStorageDirectory()
                            .toString() + File.separator + "OCR/image/";
                    File file = new File(path);
                    CommonUtils.deleteFile(file);
                    refreshData();
                }
            }
        });

    }

    /**
     * Handles leaving the form; only flag 0 is acted on. If any listed field differs from the
     * loaded record, a dialog asks whether to save. For this check nulls read as empty, numbers
     * are formatted with keepTwoDecimal2 and the bar code is trimmed. With no difference and
     * isOutApply set, the activity finishes at once.
     */
    @Override
    public void dealUnSubmitPage(int flag, boolean isOutApply) {
        if (flag == 0) {
            if (viewHolder != null) {
                if (!viewHolder.partCodeValue.getText().toString().equals(CommonUtils.nullToString(requestData.getPartNo())) ||
                        !viewHolder.et_bar_code.getText().toString().trim().equals(CommonUtils.nullToString(requestData.getBarCode())) ||
                        !viewHolder.partNameValue.getText().toString().equals(CommonUtils.nullToString(requestData.getNameC())) ||
                        !viewHolder.selectContentBrand.getText().toString().equals(CommonUtils.nullToString(requestData.getBrand())) ||
                        !viewHolder.selectContentPlace.getText().toString().equals(CommonUtils.nullToString(requestData.getFactory())) ||
                        !viewHolder.partZjfValue.getText().toString().equals(CommonUtils.nullToString(requestData.getZjf())) ||
                        !viewHolder.englishNameValue.getText().toString().equals(CommonUtils.nullToString(requestData.getNameE())) ||
                        !viewHolder.carSeriesValue.getText().toString().equals(CommonUtils.nullToString(requestData.getCarSeries())) ||
                        !viewHolder.carTypeValue.getText().toString().equals(CommonUtils.nullToString(requestData.getStype())) ||
                        !viewHolder.partSortValue.getText().toString().equals(CommonUtils.nullToString(requestData.getPartType())) ||
                        !viewHolder.partLabelValue.getText().toString().equals(CommonUtils.nullToString(requestData.getFactMark())) ||
                        !viewHolder.areaCodeValue.getText().toString().equals(CommonUtils.nullToString(requestData.getUnitCode())) ||
                        !viewHolder.productCodeValue.getText().toString().equals(CommonUtils.nullToString(requestData.getPartNo_A())) ||
                        !viewHolder.inventoryUpLimitValue.getText().toString().equals(CommonUtils.keepTwoDecimal2(requestData.getTopNum())) ||
                        !viewHolder.inventoryLowerLimitValue.getText().toString().equals(CommonUtils.keepTwoDecimal2(requestData.getBotNum())) ||
                        !viewHolder.factoryPrice.getText().toString().equals(CommonUtils.keepTwoDecimal2(requestData.getPrices()))) {
                    // Full-width confirmation built from tip_pop. Any dismissal runs
                    // Tools.makeWindowLight on the activity.
                    AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.tip_pop).fullWidth().create();
                    dialog.show();
                    dialog.findViewById(R.id.cancel_image_view).setOnClickListener(view -> dialog.dismiss());
                    dialog.setOnDismissListener(dialog1 -> Tools.makeWindowLight((Activity) context));
                    ((TextView) dialog.findViewById(R.id.tip)).setText(context.getResources().getString(R.string.inventory_move_tips));
                    ((TextView) dialog.findViewById(R.id.queren)).setOnClickListener(view -> {

                        dialog.dismiss();
                        // Same checks as setPrintView, but each failure also switches
                        // TabBaseActivity to tab 0 so the form is in view.
                        if ("".equals(viewHolder.partCodeValue.getText().toString())) {
                            CommonUtils.showToast(context, context.getResources().getString(R.string.part_code_empty));
                            ((TabBaseActivity) context).setCurrentItemPosition(0);
                            return;
                        }
                        if ("".equals(viewHolder.partNameValue.getText().toString())) {
                            CommonUtils.showToast(context, context.getResources().getString(R.string.part_name_empty));
                            ((TabBaseActivity) context).setCurrentItemPosition(0);
                            return;
                        }
                        double i = 0.00;
                        double j = 0.00;
                        try {
                            i = Double.parseDouble(viewHolder.inventoryUpLimitValue.getText().toString());
                        } catch (NumberFormatException e) {

                        }
                        try {
                            j = Double.parseDouble(viewHolder.inventoryLowerLimitValue.getText().toString());
                        } catch (NumberFormatException e) {

                        }
                        if (i < j) {
                            CommonUtils.showToast(context, "库存上限不能小于库存下限,请重新输入");
                            ((TabBaseActivity) context).setCurrentItemPosition(0);
                            return;
                        }
                        // The post is asynchronous, so with isOutApply the activity finishes right
                        // after sending, without waiting for the reply.
                        requestData();

                        if (isOutApply) {
                            ((Activity) context).finish();
                        }
                    });
                    ((TextView) dialog.findViewById(R.id.cancle)).setOnClickListener(view -> {
                        dialog.dismiss();
                        // Declining rebinds position 0, refilling every field from requestData and
                        // dropping the edits. Listeners are not added again because listenedHolder
                        // is already this holder.
                        onBindViewHolder(viewHolder, 0);
                        if (isOutApply) {
                            ((Activity) context).finish();
                        }
                    });
                } else if (isOutApply) {
                    ((Activity) context).finish();
                }

            }
        }

    }

    /**
     * Fills view from the unit dictionary. When the cache is empty, it sends GetDicts with a
     * one-element JSON array, encrypted. The array holds Type baseinfo, sParaNo "1", Time 0 and
     * the account's ZTName and CorpID. The first returned dictionary's data becomes unitList and
     * the picker opens.
     */
    private void requestOperatorInfo(TextView view) {
        if (unitList == null || unitList.size() == 0) {
            List<JsonObject> mList = new ArrayList<>();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Type", "baseinfo");
            jsonObject.addProperty("sParaNo", "1");
            jsonObject.addProperty("Time", 0);
            jsonObject.addProperty("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.addProperty("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mList.add(jsonObject);
            String json = AesActivity.encrypt(new Gson().toJson(mList));

            RequestUtils.requestGet(tag, "GetDicts", json, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    List<TypeDicts> mTypeDictList = new Gson().fromJson(response, new TypeToken<List<TypeDicts>>() {
                    }.getType());
                    // If there is no first entry with non-empty data, a no-data toast shows and
                    // the cache stays empty, so the next tap asks again.
                    if (mTypeDictList != null && mTypeDictList.size() != 0 && mTypeDictList.get(0).getData() != null && mTypeDictList.get(0).getData().size() != 0) {
                        unitList = mTypeDictList.get(0).getData();
                        showUnitDialog(view, unitList);
                    } else {
                        ToastUtils.showShortToastSafe("暂无数据");
                    }
                }
            });
        } else {
            showUnitDialog(view, unitList);
        }
    }

    /**
     * Each row shows an entry's name; tapping a row writes that name into view.
     */
    private void showUnitDialog(TextView view, List<TypeDictsData> mList) {
        //弹窗
        new BaseRecycleDialog(context).setData(mList)
                .setOnItemViewListener((holder1, itemView, position) -> {
                    itemView.setText(mList.get(position).getName());
                }).setOnItemClickListener(((holder, itemView, position) -> {
            String baseinfoData = mList.get(position).getName();
            view.setText(baseinfoData);
        })).show();
    }

    /**
     * The adapter always holds exactly one item, the form.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.part_code_value)
        EditText partCodeValue;
        @BindView(R.id.iv_part_code)
        ImageView iv_part_code;
        @BindView(R.id.et_bar_code)
        EditText et_bar_code;
        @BindView(R.id.iv_bar_code)
        ImageView iv_bar_code;
        @BindView(R.id.part_name_value)
        EditText partNameValue;
        @BindView(R.id.part_zjf_value)
        EditText partZjfValue;
        @BindView(R.id.english_name_value)
        EditText englishNameValue;
        @BindView(R.id.car_series_value)
        EditText carSeriesValue;
        @BindView(R.id.car_type_value)
        EditText carTypeValue;
        @BindView(R.id.part_sort_value)
        EditText partSortValue;
        @BindView(R.id.part_label_value)
        EditText partLabelValue;
        @BindView(R.id.area_code_value)
        EditText areaCodeValue;
        @BindView(R.id.product_code_value)
        EditText productCodeValue;
        @BindView(R.id.inventory_up_limit_value)
        EditText inventoryUpLimitValue;
        @BindView(R.id.inventory_lower_limit_value)
        EditText inventoryLowerLimitValue;
        @BindView(R.id.factory_price)
        EditText factoryPrice;

        @BindView(R.id.first_row)
        View firstRow;
        @BindView(R.id.second_row)
        View secondRow;

        @BindView(R.id.first_row_content)
        LinearLayout firstRowContent;
        @BindView(R.id.factory_price_layout)
        LinearLayout factoryPriceLayout;

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.part_brand_layout)
        View partBrandLayout;
        @BindView(R.id.part_place_layout)
        View partPlaceLayout;

        @BindView(R.id.engineNumber)
        EditText engineNumber;
        @BindView(R.id.inventory_add_picture)
        ImageView inventoryAddPicture;
        @BindView(R.id.part_unit_value)
        TextView partUnitValue;
        @BindView(R.id.brandName)
        TextView brandName;
        private EditText selectContentPlace;
        private EditText selectContentBrand;
        private ImageView selectContentBrandMore, selectContentPlaceMore, titleNameImage, titleNameImage2;

        private ViewHolder(View itemView) {
            super(itemView);
            // Must run before the lookups below, which read firstRow, secondRow and the two select
            // layouts.
            ButterKnife.bind(this, itemView);

            TextView tvTitle1 = firstRow.findViewById(R.id.title_name_txt);
            titleNameImage = firstRow.findViewById(R.id.title_name_image);
            // Headers start selected, matching sections that start visible.
            titleNameImage.setSelected(true);
            tvTitle1.setText("基本信息");
            TextView tvTitle2 = secondRow.findViewById(R.id.title_name_txt);
            titleNameImage2 = secondRow.findViewById(R.id.title_name_image);
            titleNameImage2.setSelected(true);
            tvTitle2.setText("图片");

            selectContentBrand = partBrandLayout.findViewById(R.id.select_content);
            // No TextWatcher is attached yet, so clearing the text here fires no lookup.
            selectContentBrand.setText("");
            selectContentBrandMore = partBrandLayout.findViewById(R.id.select_content_more);

            selectContentPlace = partPlaceLayout.findViewById(R.id.select_content);
            selectContentPlace.setText("");
            selectContentPlaceMore = partPlaceLayout.findViewById(R.id.select_content_more);
        }
    }


}
