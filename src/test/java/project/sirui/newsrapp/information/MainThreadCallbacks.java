package project.sirui.newsrapp.information;

/**
 * Test support: Retrofit (2.9) picks its platform once, from the JVM's "java.vm.name": on a device
 * ("Dalvik") Call.enqueue answers on the main thread, on a plain JVM on OkHttp's thread, where the
 * chat screens' callbacks then touch views from the wrong thread. This lets Retrofit's platform be
 * chosen as on a device, before anything in this sandbox used Retrofit, and restores the name at
 * once (OkHttp and the rest keep seeing the JVM). Call it before the app's first Retrofit request.
 */
public final class MainThreadCallbacks {
    private MainThreadCallbacks() {
    }

    public static void install() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, MainThreadCallbacks.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
