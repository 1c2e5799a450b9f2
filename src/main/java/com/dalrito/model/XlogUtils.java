package com.dalrito.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Log of the device and cloud library: every line goes to logcat and, once initXlog has switched
 * it on, to a file in the app's files folder, which getLogZip packs and sendSupportMail attaches.
 */
public class XlogUtils {
    private static Context context;
    private static boolean enabled;

    public static void initXlog(Context ctx, Boolean enable) {
        context = ctx.getApplicationContext();
        enabled = Boolean.TRUE.equals(enable);
    }

    private static File logFile() {
        File dir = new File(context.getFilesDir(), "xlog");
        dir.mkdirs();
        return new File(dir, "xlog.txt");
    }

    public static synchronized void xLog(String tag, String msg) {
        Log.i(tag, msg);
        if (!enabled || context == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(logFile(), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("XlogUtils", "log file not written: " + e);
        }
    }

    /**
     * Packs the log file into name.zip in the cache folder, handed through the app's FileProvider;
     * null when nothing was logged yet.
     */
    public static synchronized Uri getLogZip(String name) {
        if (context == null || !logFile().exists()) {
            return null;
        }
        File zip = new File(context.getCacheDir(), name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry(logFile().getName()));
            Files.copy(logFile().toPath(), out);
            out.closeEntry();
        } catch (IOException e) {
            Log.w("XlogUtils", "log zip not written: " + e);
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", zip);
    }

    /**
     * Opens the mail app on a support mail to the given addresses: the subject is the app name
     * and version, the text the message and package name, and the log zip is attached.
     */
    public static void sendSupportMail(String message, String appName, String version, String packageName,
                                       List<String> to) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, to.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " " + version);
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + packageName);
        Uri log = getLogZip(packageName);
        if (log != null) {
            intent.putExtra(Intent.EXTRA_STREAM, log);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, appName);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
