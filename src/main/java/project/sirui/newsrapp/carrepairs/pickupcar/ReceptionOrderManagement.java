/*
 * Hosts a repair-order screen with five list fragments in a ViewPager under a row of status
 * buttons, each showing a count from the server. The search box drives everything: its text is
 * posted as a sticky MyEvent and passed to each fragment through getContent, and
 * getReceptionNumberCount fetches per-status counts for the same text. After an explicit search,
 * the counts also choose the page, jumping to a single status page when every match falls in that
 * status. Plate scanning fills the search box from an activity result and then runs the same
 * search. Page indices follow the order in which onCreate adds the fragments.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.AllReceptionListFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.StayInTheCar;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.TheReceptionFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.TheRepairFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.TheSettlementFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.ToBeDetectedFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.TitleNumberCountBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.messageinformation.FmPagerAdapter;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.OCRUtils;

// 接车单管理
public class ReceptionOrderManagement extends BaseActivity {
  @BindView(R.id.refresh)
  TwinklingRefreshLayout refresh;
  @BindView(R.id.cjBack)
  TextView cjBack;// 返回
  private static final int REQUEST_QR_CODE = 1; // 扫二维码
  /**
   * Request code passed to OCRUtils.startPlateScan; onActivityResult matches it to read the
   * scanned plate from the "result" extra.
   */
  private static final int REQUEST_CODE_PLATE = 101;
  @BindView(R.id.cgrl_main)
  RelativeLayout cgrlMain;
  @BindView(R.id.TheReceptionButton)
  RelativeLayout TheReceptionButton;//接车
  @BindView(R.id.TheReceptionNumber)
  TextView TheReceptionNumber;//数字
  @BindView(R.id.TheReceptionName)
  TextView TheReceptionName;//下面
  /**
   * Label TextView of the hidden detection button, not a fragment; onPageSelected null-checks it
   * before recoloring it.
   */
  @BindView(R.id.toBeDetectedFragment)
  TextView toBeDetectedFragment;//下面
  @BindView(R.id.toBeDetectedFragmentNumber)
  TextView toBeDetectedFragmentNumber;//数字
  @BindView(R.id.toBeDetectedFragmentButton)
  RelativeLayout toBeDetectedFragmentButton;
  @BindView(R.id.TheRepairButton)
  RelativeLayout TheRepairButton;//维修
  @BindView(R.id.TheRepairNumber)
  TextView TheRepairNumber;//数字
  @BindView(R.id.TheRepairName)
  TextView TheRepairName;//下面
  @BindView(R.id.TheSettlementButton)
  RelativeLayout TheSettlementButton;//结算
  @BindView(R.id.TheSettlementNumber)
  TextView TheSettlementNumber;//数字
  @BindView(R.id.TheSettlementName)
  TextView TheSettlementName;//下面
  @BindView(R.id.stayInTheCarButton)
  RelativeLayout stayInTheCarButton;//待交车
  @BindView(R.id.stayInTheCarNumber)
  TextView stayInTheCarNumber;//数字
  @BindView(R.id.stayInTheCarName)
  TextView stayInTheCarName;//下面
  @BindView(R.id.allButton)
  RelativeLayout allButton;//全部
  @BindView(R.id.allButtonNumber)
  TextView allButtonNumber;//数字
  @BindView(R.id.allButtonName)
  TextView allButtonName;//下面
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  CustomViewPager viewpager;
  /**
   * Page fragments; their positions in listFragment (0 to 4) are the indices used by every
   * setCurrentItem call in this class.
   */
  private TheReceptionFragment firstPageFragment;
  private TheRepairFragment secondFragment;
  private TheSettlementFragment settlementFragment;
  private StayInTheCar stayInTheCar;
  /**
   * Every call on this fragment is guarded by a null check, and it is not added to listFragment,
   * so it has no page of its own.
   */
  private ToBeDetectedFragment tobedetectedfragment;//待检测
  private AllReceptionListFragment allReceptionListFragment;
  @BindView(R.id.cjname)
  TextView cjname;//标题
  private FmPagerAdapter pagerAdapter;
  /**
   * Order fixes the page mapping: 0 reception, 1 repair, 2 settlement, 3 stay-in-car, 4 all.
   */
  private List<Fragment> listFragment = new ArrayList<>();
  private List<String> titlesList = new ArrayList<>();
  /**
   * Looked up by id in onCreate; it is the same view that ButterKnife binds to refresh.
   */
  private TwinklingRefreshLayout refreshLayout;
  private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
  /**
   * Holds the latest count response; only the first element is read, and it is cleared before each
   * refill.
   */
  private List<TitleNumberCountBean> NumberCountList = new ArrayList<>();
  @BindView(R.id.searchImage)
  ImageButton searchImage;
  @BindView(R.id.receptionContent)
  ClearEditText receptionContent;
  @BindView(R.id.reception_search)
  TextView receptionSearch;
  @BindView(R.id.reception_scan)
  ImageButton receptionScan;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reception_order_management);
    // The guard avoids EventBus's error on registering the same subscriber twice; onDestroy undoes
    // the registration.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    // Must run after setContentView so that the annotated views resolve against the inflated
    // layout.
    ButterKnife.bind(this);
    refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
    getTitleData();
    firstPageFragment = new TheReceptionFragment();
    secondFragment = new TheRepairFragment();
    settlementFragment = new TheSettlementFragment();
    stayInTheCar = new StayInTheCar();
    allReceptionListFragment=new AllReceptionListFragment();
    // Must follow ButterKnife.bind because it reads receptionContent; action 0 only fills the
    // badges and leaves the pager on page 0.
    getReceptionNumberCount(0);
    // Hidden, so the status row shows five buttons, one for each of the five paged fragments.
    toBeDetectedFragmentButton.setVisibility(View.GONE);
    initSetDate();
    listFragment.add(firstPageFragment);
    listFragment.add(secondFragment);
    listFragment.add(settlementFragment);
    listFragment.add(stayInTheCar);
    listFragment.add(allReceptionListFragment);
    pagerAdapter = new FmPagerAdapter(listFragment, getSupportFragmentManager());
    // A limit equal to the page count keeps all five fragments attached once created, so pages
    // that are swiped away are not torn down.
    viewpager.setOffscreenPageLimit(listFragment.size());
    viewpager.setAdapter(pagerAdapter);
    viewpager.setCurrentItem(0);
  }

  @Subscribe public void onEvent(MyEvent event) {
    event.getMsg();
  }

  /**
   * Returns the current search text, or an empty string when the box is not bound or has no
   * Editable.
   */
  public String searchContent() {
    if (receptionContent != null && receptionContent.getText() != null) {
      return receptionContent.getText().toString();
    } else {
      return "";
    }
  }

  private void initSetDate() {
    /** 选中页的标题变色*/
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Highlights the selected page's label in cursor_blue and resets the other labels to
      // color_181818. Page 1 lights both the detection label and the repair label, and case 5
      // applies the same colors as case 4.
      @Override public void onPageSelected(int position) {
        switch (position) {
          case 0:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            if (toBeDetectedFragment != null) {
              //待检测
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            }
            //维修
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待交车
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            break;
          case 1:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待检测
            if (toBeDetectedFragment != null) {
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            }
            //维修中
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            //待结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //车留厂
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            break;
          case 2:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待检测
            if (toBeDetectedFragment != null) {
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            }
            //维修
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            //待交车
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            break;
          case 3:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待检测
            if (toBeDetectedFragment != null) {
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            }
            //维修
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待交车
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            break;
          case 4:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待检测
            if (toBeDetectedFragment != null) {
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            }
            //维修
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待交车
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            break;
          case 5:
            //接车
            TheReceptionName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待检测
            if (toBeDetectedFragment != null) {
              toBeDetectedFragment.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            }
            //维修
            TheRepairName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //结算
            TheSettlementName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //待交车
            stayInTheCarName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.color_181818));
            //全部
            allButtonName.setTextColor(ContextCompat.getColor(ReceptionOrderManagement.this, R.color.cursor_blue));
            break;
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // All three callbacks switch between the search icon (empty box) and the search button (text
    // present). beforeTextChanged sees the length before the edit, so the later callbacks set the
    // final state.
    receptionContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (receptionContent.length()
          < 1) {
          searchImage.setVisibility(View.VISIBLE);
          receptionSearch.setVisibility(View.GONE);
        } else {
          searchImage.setVisibility(View.GONE);
          receptionSearch.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (receptionContent.length()
          < 1) {
          searchImage.setVisibility(View.VISIBLE);
          receptionSearch.setVisibility(View.GONE);
        } else {
          searchImage.setVisibility(View.GONE);
          receptionSearch.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
        if (receptionContent.length()
          < 1) {
          searchImage.setVisibility(View.VISIBLE);
          receptionSearch.setVisibility(View.GONE);
          // Clearing the box acts as a reset: counts are refetched with action 0, so the page
          // stays put, and every fragment receives the empty text. Typing non-empty text only
          // swaps the icons; the search itself waits for a tap on receptionSearch.
          getReceptionNumberCount(0);
          EventBus.getDefault().postSticky(new MyEvent(receptionContent.getText().toString()));
          settlementFragment.getContent(receptionContent.getText().toString());
          firstPageFragment.getContent(receptionContent.getText().toString());
          secondFragment.getContent(receptionContent.getText().toString());
          //tobedetectedfragment
          if (tobedetectedfragment != null) {
            tobedetectedfragment.getContent(receptionContent.getText().toString());
          }
          stayInTheCar.getContent(receptionContent.getText().toString());
          allReceptionListFragment.getContent(receptionContent.getText().toString());
        } else {
          searchImage.setVisibility(View.GONE);
          receptionSearch.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Fills titlesList in display order, with the detection title second and the all title last.
   */
  private void getTitleData() {
    titlesList.add("接待中");
    titlesList.add("待检测");
    titlesList.add("修理中");
    titlesList.add("结算中");
    titlesList.add("待交车");
    titlesList.add("全部");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled or failed results are ignored, as are QR-code results, whose case does nothing.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_QR_CODE:
          break;
        case REQUEST_CODE_PLATE:
          // The plate scanner returns its text under the "result" extra.
          String result = data.getStringExtra("result");
          this.receptionContent.setText(result);
          // setText also fires the TextWatcher, which shows the search button. performClick then
          // runs the search branch of onViewClicked, including the count refresh with action 1
          // that may move the pager.
          receptionSearch.performClick();
          break;
      }
    }
  }

  private void getProjectList(int page) {
    if (this.refreshLayout != null) {
    }
  }

  private void getReceptionNumberCount(int action) {
    // Fetches per-status counts for the current search text under this activity's tag. The
    // callback updates the six badges and, when action is 1, chooses the page through
    // setViewPager.
    ReceptionRequest.getInstance().ReceptionOrderManagementGetNumber(tag, receptionContent.getText().toString(), new ReceptionRequest.CallBackTitleNumberCount() {
      @Override public void response(List<TitleNumberCountBean> beanList) {
        //先清空list
        if (NumberCountList != null && NumberCountList.size() > 0) {
          NumberCountList.clear();
        }
        if (beanList != null && beanList.size() > 0) {
          NumberCountList.addAll(beanList);
        } else {
          // An empty or null response leaves the badges showing their previous text and skips page
          // selection, even though NumberCountList has already been cleared.
          return;
        }
        //超过99显示99+
        if (NumberCountList.get(0).getCount101() > 99) {
          TheReceptionNumber.setText("99+");
        } else {
          TheReceptionNumber.setText(NumberCountList.get(0).getCount101() + "");
        }
        if (NumberCountList.get(0).getCount102() > 99) {
          TheRepairNumber.setText("99+");
        } else {
          TheRepairNumber.setText(NumberCountList.get(0).getCount102() + "");
        }
        //103
        if (NumberCountList.get(0).getCount103() > 99) {
          TheSettlementNumber.setText("99+");
        } else {
          TheSettlementNumber.setText(NumberCountList.get(0).getCount103() + "");
        }
        //1040
        if (NumberCountList.get(0).getCount1040() > 99) {
          toBeDetectedFragmentNumber.setText("99+");
        } else {
          toBeDetectedFragmentNumber.setText(NumberCountList.get(0).getCount1040() + "");
        }
        //104
        if (NumberCountList.get(0).getCount104() > 99) {
          stayInTheCarNumber.setText("99+");
        } else {
          stayInTheCarNumber.setText(NumberCountList.get(0).getCount104() + "");
        }
        //0
        if (NumberCountList.get(0).getCount0() > 99) {
          allButtonNumber.setText("99+");
        } else {
          allButtonNumber.setText(NumberCountList.get(0).getCount0() + "");
        }
        // Only the search button passes 1; the initial load and the clear-box reset pass 0 and so
        // never move the pager.
        if (action == 1) {
          //依次判断跳到哪一页
          setViewPager(NumberCountList);
        }
      }
    });
  }

  /**
   * Jumps to a status page only when that status holds every match, meaning its count is positive
   * and equals the total count0. Statuses are checked in the order 101, 102, 103, 104. For
   * example, count0 = 3 with count102 = 3 selects page 1 and calls secondFragment.getList(), while
   * count0 = 5 split as 2 and 3 matches no status and falls through to page 4. Count1040 is not
   * tested here.
   */
  private void setViewPager(List<TitleNumberCountBean> NumberCountList) {
    if (NumberCountList.get(0).getCount101() > 0 && NumberCountList.get(0).getCount0() - NumberCountList.get(0).getCount101() == 0) {
      viewpager.setCurrentItem(0);
      firstPageFragment.getList();
    } else if (NumberCountList.get(0).getCount102() > 0 && NumberCountList.get(0).getCount0() - NumberCountList.get(0).getCount102() == 0) {
      viewpager.setCurrentItem(1);
      secondFragment.getList();
    } else if (NumberCountList.get(0).getCount103() > 0 && NumberCountList.get(0).getCount0() - NumberCountList.get(0).getCount103() == 0) {
      viewpager.setCurrentItem(2);
      settlementFragment.getList();
    } else if (NumberCountList.get(0).getCount104() > 0 && NumberCountList.get(0).getCount0() - NumberCountList.get(0).getCount104() == 0) {
      viewpager.setCurrentItem(3);
      stayInTheCar.getList();
    } else {
      viewpager.setCurrentItem(4);
      allReceptionListFragment.getList();
    }
    // After the page is chosen, the search text is posted again and passed to each fragment, so
    // every page shows results for the same query.
    EventBus.getDefault().postSticky(new MyEvent(receptionContent.getText().toString()));
    settlementFragment.getContent(receptionContent.getText().toString());
    stayInTheCar.getContent(receptionContent.getText().toString());
    allReceptionListFragment.getContent(receptionContent.getText().toString());
    firstPageFragment.getContent(receptionContent.getText().toString());
    secondFragment.getContent(receptionContent.getText().toString());
    //tobedetectedfragment
    if (tobedetectedfragment != null) {
      tobedetectedfragment.getContent(receptionContent.getText().toString());
    }
  }

  @OnClick({ R.id.cjBack, R.id.TheReceptionButton, R.id.toBeDetectedFragmentButton, R.id.TheRepairButton, R.id.TheSettlementButton, R.id.stayInTheCarButton, R.id.allButton, R.id.reception_search, R.id.reception_scan }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.cjBack:
        this.finish();
        break;
      case R.id.TheReceptionButton://接车中
        viewpager.setCurrentItem(0);
        break;
      case R.id.toBeDetectedFragmentButton:
        // Shares page 1 with the repair button; this button is hidden in onCreate.
        viewpager.setCurrentItem(1);
        break;
      case R.id.TheRepairButton://修理中
        viewpager.setCurrentItem(1);
        break;
      case R.id.TheSettlementButton://结算中
        viewpager.setCurrentItem(2);
        break;
      case R.id.stayInTheCarButton://待交车
        viewpager.setCurrentItem(3);
        break;
      case R.id.allButton://全部
        viewpager.setCurrentItem(4);
        break;
      case R.id.reception_search://搜索
        // Because the post is sticky, subscribers that register later still receive the latest
        // query. Each fragment is then given the text directly, and the count refresh with action
        // 1 runs last so that it can move the pager once the counts arrive.
        EventBus.getDefault().postSticky(new MyEvent(receptionContent.getText().toString()));
        settlementFragment.getContent(receptionContent.getText().toString());
        stayInTheCar.getContent(receptionContent.getText().toString());
        allReceptionListFragment.getContent(receptionContent.getText().toString());
        firstPageFragment.getContent(receptionContent.getText().toString());
        secondFragment.getContent(receptionContent.getText().toString());
        //tobedetectedfragment
        if (tobedetectedfragment != null) {
          tobedetectedfragment.getContent(receptionContent.getText().toString());
        }
        getReceptionNumberCount(1);
        break;
      case R.id.reception_scan://扫码
        //相机权限申请
        CommonUtils.givePermission(this, hasPermission -> {
          OCRUtils.startPlateScan(this, REQUEST_CODE_PLATE);
        }, Manifest.permission.CAMERA
        );
        break;
    }
  }
}
