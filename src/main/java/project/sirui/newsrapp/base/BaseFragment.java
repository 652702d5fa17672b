/*
 * Fragment base that ties event bus registration, network request cancellation and PdaUtils
 * removal to the lifecycle. Subclasses opt into events by overriding isRegisterEvent to return
 * true. Registration happens in onCreate and unregistration in onDestroy, so the override must
 * return the same value at both times. The simple class name is the request tag cancelled on
 * detach.
 */
package project.sirui.newsrapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;

public class BaseFragment extends Fragment {

    public String tag = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEvent())
            EventBusUtils.register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels all requests tagged with this class name; other instances of the same class
        // share the tag.
        OkHttpUtils.getInstance().cancelTag(tag);
        PdaUtils.getInstance().remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEvent())
            EventBusUtils.unregister(this);
    }

    /**
     * 显示弹出消息
     *
     * @param msg 消息
     */
    protected void showToast(String msg) {
        CommonUtils.showToast(getContext(), msg);
    }

    /**
     * 是否需要注册事件
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    @Subscribe
    public void onEventBus(EventMessage<?> event) {

    }
}
