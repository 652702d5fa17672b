/*
 * Lazy-loading fragment that turns lifecycle callbacks into init, first-visible, visible and
 * invisible hooks. initPrepare is first reached from onActivityCreated and runs init. The first
 * onResume calls initPrepare again, which now reports onFirstVisibleToUser. Later resumes call
 * onVisibleToUser, and every pause calls onInvisibleToUser. Views are looked up through a
 * BaseFViewHolder that exists only between onViewCreated and onDestroyView.
 */
package project.sirui.newsrapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLazyFragment extends BaseFragment{

    // 是否第一次可见
    private boolean isFirstVisible = true;

    // 是否完成初始化
    private boolean isPrepared;

    private BaseFViewHolder mHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 判断是否使用自定义的方式加载布局
        if(getContentViewLayoutID() != 0){
            // Passing a null parent means the layout's root layout_* attributes are ignored when
            // it is inflated.
            return inflater.inflate(getContentViewLayoutID(),null);
        }else {
            // A return of 0 from getContentViewLayoutID falls back to the default, which lets a
            // subclass build its own view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById below depends on this holder, so it works only after onViewCreated.
        mHolder = new BaseFViewHolder(view);
    }

    protected <T extends View> T findViewById(int viewId) {
        return mHolder.findViewById(viewId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume goes through initPrepare, which has already run init by then, so it
        // calls onFirstVisibleToUser exactly once here.
        if(isFirstVisible){
            initPrepare();
            isFirstVisible = false;
        }else{
            onVisibleToUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisibleToUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases cached views and the root; mHolder is rebuilt if a new view is created.
        mHolder.unFindViewById();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The first call runs init and sets isPrepared; each later call reports onFirstVisibleToUser
     * instead. If onActivityCreated runs again for a new view, the call from there also takes the
     * isPrepared branch.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstVisibleToUser();
        } else {
            // 这里是为了预留给子级别数据加载作准备
            init();
            isPrepared = true;
        }
    }

    // 初始化数据，由子类实现
    protected abstract void init();

    /**
     * 布局文件ID
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 用户可见
     */
    protected abstract void onVisibleToUser();


    /**
     * 第一次可见
     */
    protected abstract void onFirstVisibleToUser();


    /**
     * 系统pause的时候调用
     */
    protected abstract void onInvisibleToUser();


}
