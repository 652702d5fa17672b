/*
 * Base fragment that runs a fixed setup order. onCreateView restores saved state through
 * getSaveData, if there is any, and then asks the subclass for its view. onViewCreated caches the
 * host activity and context, then calls findViews, setListener and processLogic in that order. It
 * also swaps child fragments inside a container, records the current one in currentFrag, and
 * triggers lazyLoad from setUserVisibleHint. onClick is empty so subclasses can override it.
 */
package project.sirui.newsrapp.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import project.sirui.newsrapp.home.base.BaseActivity;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the last child set through addFragment or the three-argument switchFragment; the
     * replace-based switchFragment does not update it.
     */
    public BaseFragment currentFrag;
    protected Context context;
    /**
     * The host activity cast to BaseActivity, so hosting this fragment in any other activity type
     * throws ClassCastException in onViewCreated.
     */
    protected BaseActivity mAct;
    protected boolean isVisible;

    /**
     * Called on every view creation; the returned view is also kept in the view field.
     */
    protected abstract View setContentView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState);// 设置布局
    /**
     * Called each time the visibility hint turns true, so it can run more than once and before the
     * views exist; subclasses that touch views must allow for both cases.
     */
    protected abstract void lazyLoad();

    /**
     * Called only when savedInstanceState is non-null, and before setContentView.
     */
    protected abstract void getSaveData(Bundle savedInstanceState);

    protected abstract void findViews(View view);// 查找控件

    protected abstract void setListener();// 监听器

    protected abstract void processLogic();// 处理数据

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState!=null)
            getSaveData(savedInstanceState);

        view = setContentView(inflater, container, savedInstanceState);
        return view;
    }

    View view;

    @Override
    public void onViewCreated(@NonNull View view1, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view1, savedInstanceState);
        mAct = getFragmentAct();
        context = getActivity();
        // Views are looked up before listeners are attached, and listeners before processLogic
        // runs, since each step relies on the one before it.
        findViews(view1);
        setListener();
        processLogic();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public BaseActivity getFragmentAct(){
        return (BaseActivity) getActivity();
    }

    /**
     * Adds the fragment without hiding any existing child and makes it currentFrag.
     */
    protected void addFragment(int container, BaseFragment fragment){
        currentFrag = fragment;
        this.getChildFragmentManager().beginTransaction().add(container,currentFrag).commit();
    }

    /**
     * Does nothing when to is already current. Otherwise it hides from, then adds to if it was
     * never added, or shows it if it was; commit applies the change asynchronously.
     */
    public void switchFragment(int container, BaseFragment from, BaseFragment to) {
        if (currentFrag != to) {

            currentFrag = to;
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {	// 先判断是否被add过
                transaction.hide(from).add(container, to).commit(); // 隐藏当前的fragment，add下一个

            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * Replaces the container contents. Exceptions are caught and printed, such as the
     * IllegalStateException commit throws after state has been saved.
     */
    public void switchFragment(int contaier, BaseFragment to) {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        try {
            transaction.replace(contaier, to);
            transaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Uses mAct, which is set only in onViewCreated, so an earlier call passes a null context.
     */
    protected void showToast(String msg) {
        Toast.makeText(mAct, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * isVisible mirrors the hint; each true hint calls onVisible and so lazyLoad, and each false
     * hint calls onInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible() {

    }
}
