/*
 * Installs a process-wide handler for uncaught exceptions that prints the stack trace, writes a
 * crash report to external storage and then kills the process. init() must run once at startup.
 * After that, an uncaught throwable on any thread reaches uncaughtException. The report file is
 * named after the current local time. It holds the app version and device details built by
 * appendPhoneInfo, followed by the stack trace. If storage is not mounted, no file is written, but
 * the process is still killed.
 */
package project.sirui.newsrapp.utils.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import project.sirui.newsrapp.SystemApplication;

/**
 * 捕获异常崩溃类
 * 在程序入口初始化
 */

public class CatChCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Private, so the only instance comes from init().
     */
    private CatChCrashHandler(){}

    public static void init(){
        // Replaces whatever default handler was set before for every thread. Calling init again
        // installs a new instance.
        Thread.setDefaultUncaughtExceptionHandler(new CatChCrashHandler());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //打印错误信息并导出文件
        e.printStackTrace();
        // The report must be written before killProcess, because the process ends there and
        // nothing after that call runs.
        exportExceptionToSDCard(e);
        //关闭进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Evaluated once when the class loads. The report folder is this root plus "siruilog".
     */
    private static final String PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    private static final String FILE_NAME_SUFFIX = ".txt";

    /**
     * 将捕获的导致崩溃的错误信息保存在
     * sdcard/siruilog/
     */
    private void exportExceptionToSDCard(Throwable e){
        //保证sd卡可用
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)){
            // Any state other than MEDIA_MOUNTED, such as unmounted or read-only, skips the report
            // entirely.
            return;
        }
        File dir = new File(PATH + File.separator + "siruilog/");
        if (!dir.exists()){
            // The mkdirs result is not checked. If the folder still is missing, createNewFile
            // throws IOException, which is caught below.
            dir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH-mm-ss", Locale.getDefault());
        // The pattern uses hyphens in the time part, so names read like yyyy-MM-dd HH-mm-ss.txt.
        // Two crashes in the same second share a name, and FileWriter overwrites the earlier file.
        String format = dateFormat.format(new Date());

        File file = new File(dir.getAbsolutePath() + "/" + format
                + FILE_NAME_SUFFIX);
        try {
            file.createNewFile();
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));

            // Device and version info goes first, then the full stack trace of the crash.
            printWriter.println(appendPhoneInfo());
            e.printStackTrace(printWriter);
            printWriter.close();
        } catch (IOException | PackageManager.NameNotFoundException e1) {
            // Failures in creating the file, writing it or reading package info are only printed,
            // so uncaughtException still goes on to kill the process.
            e1.printStackTrace();
        }
    }

    /**
     * 将手机相关信息添加并返回
     */
    private String appendPhoneInfo() throws PackageManager.NameNotFoundException {
        // Relies on the SystemApplication instance already existing when the crash happens.
        Context context = SystemApplication.getInstance().getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        StringBuilder sb = new StringBuilder();
        sb.append("App Version: ").append(packInfo.versionName);

        sb.append("\n\n,CPU: ");
        // SUPPORTED_ABIS exists only from API 21 and lists every ABI. Older devices report the
        // single CPU_ABI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sb.append(Arrays.toString(Build.SUPPORTED_ABIS));
        }else {
            sb.append(Build.CPU_ABI);
        }

        // Each further property goes on its own "\r\n, " separated line.
        sb.append("\n\n,Product: ")
                .append(Build.PRODUCT)
                .append("\r\n, TAGS: " + Build.TAGS)
                .append("\r\n, VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE)
                .append("\r\n, MODEL: " + Build.MODEL)
                .append("\r\n, SDK: " + Build.VERSION.SDK)
                .append("\r\n, VERSION.RELEASE: " + Build.VERSION.RELEASE)
                .append("\r\n, DEVICE: " + Build.DEVICE)
                .append("\r\n, DISPLAY: " + Build.DISPLAY)
                .append("\r\n, BRAND: " + Build.BRAND)
                .append("\r\n, BOARD: " + Build.BOARD)
                .append("\r\n, FINGERPRINT: " + Build.FINGERPRINT)
                .append("\r\n, ID: " + Build.ID)
                .append("\r\n, MANUFACTURER: " + Build.MANUFACTURER)
                .append("\r\n, USER: " + Build.USER)
                .append("\r\n");

        return sb.toString();
    }
}
