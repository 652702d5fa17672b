/*
 * Shares one fixed thread pool through a holder-based singleton.
 */
package project.sirui.newsrapp.utils.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 用来给线程负责线程池
 */
public class ThreadPoolManager {

    private ExecutorService executor;

    private static class Holder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {

        return Holder.instance;
    }

    private ThreadPoolManager() {

        // The pool has one thread more than the processor count, so four cores give five threads.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    }

    public void runOnThread(final Runnable runnable) {
        executor.execute(runnable);

    }

    public void shutDown() {
        // The pool cannot restart, so later runOnThread calls are rejected.
        executor.shutdown();
    }

}
