package project.sirui.newsrapp.information;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * Test support: on a device Retrofit (2.9) answers Call.enqueue on the main thread (its Android
 * platform, chosen from the JVM's "java.vm.name" = "Dalvik"); on this JVM it answers on OkHttp's
 * thread, where the chat screens' callbacks touch views from the wrong thread. This gives the chat
 * servers' Retrofit (RetrofitManager's) the callback executor the Android platform gives it: the
 * main looper.
 */
public final class MainThreadCallbacks {
    private MainThreadCallbacks() {
    }

    public static void install() throws ReflectiveOperationException {
        RetrofitManager manager = RetrofitManager.getInstance(RuntimeEnvironment.getApplication());
        Field field = RetrofitManager.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        Handler main = new Handler(Looper.getMainLooper());
        field.set(manager, ((Retrofit) field.get(manager)).newBuilder().callbackExecutor(main::post).build());
    }
}
