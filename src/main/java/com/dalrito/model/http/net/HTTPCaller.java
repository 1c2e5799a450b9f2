/*
 * One shared instance funnels every public entry point into send. send copies the headers and
 * params, stamps the request with a sequence id recorded per URL, and runs it on a four-thread
 * daemon pool. The worker opens an HttpURLConnection, writes a form or multipart body for POSTs,
 * reads the whole reply, and parses it only on status 200. Any exception or a null parse collapses
 * the status to -1. The callback then gets the status, parsed data and raw bytes, unless
 * autoCancel drops a superseded reply.
 */
package com.dalrito.model.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrito.model.http.entity.HttpConfig;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends GET, form POST and multipart POST requests on background threads and hands each reply,
 * its JSON body parsed into the caller's class with Gson, to the callback on the main thread.
 */
public class HTTPCaller {
    /**
     * Eager singleton. The constructor is private, so getInstance is the only way in, and all
     * callers share the pool, the sequence counter and the config.
     */
    private static final HTTPCaller INSTANCE = new HTTPCaller();
    /**
     * Request kinds passed to send. Any kind other than GET is sent as POST.
     */
    private static final int GET = 0;
    private static final int FORM = 1;
    private static final int MULTIPART = 2;

    /**
     * At most four requests run at once; further ones wait in a queue and start in submission
     * order. Daemon threads don't keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "HTTPCaller");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();
    /**
     * Source of request ids. incrementAndGet gives each send a distinct, increasing number across
     * threads.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Holds, for each exact URL string, the id of the newest send. Every send writes it, but only
     * autoCancel requests read it. Entries are never removed.
     */
    private final Map<String, Integer> latestByUrl = new ConcurrentHashMap<>();
    /**
     * Replaced wholesale by setHttpConfig. Each send reads it once, before queuing.
     */
    private HttpConfig httpConfig = new HttpConfig();

    private HTTPCaller() {
    }

    public static HTTPCaller getInstance() {
        return INSTANCE;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    /**
     * No body is written for GET, so any query must already be part of url.
     */
    public <T> void get(Class<T> clazz, String url, List<Header> headers, RequestDataCallback<T> callback) {
        send(clazz, url, headers, null, GET, false, callback);
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback) {
        send(clazz, url, null, params, FORM, false, callback);
    }

    public <T> void post(Class<T> clazz, String url, List<Header> headers, List<NameValuePair> params,
                         RequestDataCallback<T> callback) {
        send(clazz, url, headers, params, FORM, false, callback);
    }

    /**
     * @param autoCancel true: of several requests to the same url in flight, only the reply of the
     *                   last one reaches its callback
     */
    public <T> void post(Class<T> clazz, String url, List<Header> headers, List<NameValuePair> params,
                         RequestDataCallback<T> callback, boolean autoCancel) {
        // autoCancel only suppresses delivery. The superseded request still runs to completion on
        // the pool.
        send(clazz, url, headers, params, FORM, autoCancel, callback);
    }

    /**
     * Multipart POST: file pairs stream the file's contents, and other pairs are sent as text
     * parts.
     */
    public <T> void postFile(Class<T> clazz, String url, List<Header> headers, List<NameValuePair> params,
                             RequestDataCallback<T> callback) {
        send(clazz, url, headers, params, MULTIPART, false, callback);
    }

    private <T> void send(Class<T> clazz, String url, List<Header> headers, List<NameValuePair> params,
                          int kind, boolean autoCancel, RequestDataCallback<T> callback) {
        // The callers keep and rewrite their lists, so the request takes copies now.
        List<NameValuePair> headerCopy = new ArrayList<>();
        // A null headers list means no extra headers are sent.
        if (headers != null) {
            for (Header header : headers) {
                headerCopy.add(new NameValuePair(header.getName(), header.getValue()));
            }
        }
        // A null params list becomes an empty one, so the worker never sees null.
        List<NameValuePair> paramCopy = params == null ? new ArrayList<>() : new ArrayList<>(params);
        // The id is recorded before the task is queued. A later send to the same URL overwrites it
        // even if this request hasn't started yet, and for autoCancel that later send wins.
        int id = sequence.incrementAndGet();
        latestByUrl.put(url, id);
        // Snapshot of the config, so a setHttpConfig call made during the request doesn't change
        // its logging.
        HttpConfig config = httpConfig;
        executor.execute(() -> {
            // -1 marks no usable reply. It changes only once a response code is read.
            int status = -1;
            byte[] body = null;
            T data = null;
            try {
                // query values come unencoded from the callers; a space can't stand in a request line
                HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
                // 15 s to connect and 60 s to read. Either timeout raises an exception that ends
                // in status -1.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(60000);
                // Headers are set before any body is written, because HttpURLConnection rejects
                // request properties once it is connected.
                for (NameValuePair header : headerCopy) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
                // GET needs no setup, since HttpURLConnection defaults to GET.
                if (kind != GET) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    if (kind == MULTIPART) {
                        writeMultipart(connection, paramCopy);
                    } else {
                        writeForm(connection, paramCopy);
                    }
                }
                // Sends the request if it hasn't been sent yet, and blocks until the status line
                // arrives.
                status = connection.getResponseCode();
                // Statuses of 400 and above come through getErrorStream, which can be null when
                // there is no body. That case gives an empty array: a 404 with no body yields
                // status 404 and zero bytes.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? new byte[0] : readAll(in);
                connection.disconnect();
                // Only 200 is parsed. Other statuses, such as 201 or 500, reach the callback with
                // their code, null data and the raw body.
                if (status == 200) {
                    data = gson.fromJson(new String(body, StandardCharsets.UTF_8), clazz);
                    // Gson returns null for an empty, all-whitespace or "null" body, so a 200
                    // carrying no content is reported as -1.
                    if (data == null) {
                        status = -1;
                    }
                }
            } catch (Exception e) {
                // no reply, or a 200 whose body is not the expected JSON
                status = -1;
                // This makes every reply with status -1 carry null data, while body may still hold
                // bytes already read.
                data = null;
                if (config.isDebug()) {
                    Log.w(config.getTagName(), url + " failed: " + e);
                }
            }
            if (config.isDebug()) {
                // Only the part of the URL before '?' is logged here.
                Log.d(config.getTagName(), (kind == GET ? "GET " : "POST ") + url.split("\\?")[0] + " -> " + status);
            }
            // The reply is dropped when a newer send to the same URL has replaced this id. For
            // example, with ids 7 then 8 sent to one URL, the map holds 8 when 7 finishes, so 7's
            // callback never runs. Plain sends also update the map, so they can supersede an
            // autoCancel request. The comparison unboxes, so it compares values.
            if (autoCancel && latestByUrl.get(url) != id) {
                return;
            }
            // Effectively final copies, needed by the lambda posted to the main thread.
            final int replyStatus = status;
            final byte[] replyBody = body;
            final T replyData = data;
            // A Handler on the main looper runs the callback on the UI thread after the worker is
            // done.
            new Handler(Looper.getMainLooper()).post(() -> callback.dataCallback(replyStatus, replyData, replyBody));
        });
    }

    /**
     * Joins name=value pairs with '&', URL-encoding each side as UTF-8. A null value is sent as
     * empty, so a=1 and b=null become a=1&b=, and URLEncoder turns spaces into '+'.
     */
    private static void writeForm(HttpURLConnection connection, List<NameValuePair> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        // Must come before getOutputStream, which connects.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // Closing the stream ends the body before getResponseCode is called.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // A file pair whose file does not exist (e.g. File("")) sends no part.
    private static void writeMultipart(HttpURLConnection connection, List<NameValuePair> params) throws IOException {
        // A random boundary, so it is unlikely to occur inside file bytes or values.
        String boundary = "----" + UUID.randomUUID();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (NameValuePair pair : params) {
                File file = pair.getFile();
                if (pair.isFile() && (file == null || !file.isFile())) {
                    continue;
                }
                // Each part starts with the boundary line and a Content-Disposition naming the
                // field. For file parts, the pair's value becomes the filename and the type is
                // fixed to application/octet-stream.
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName() + "\"";
                if (pair.isFile()) {
                    head += "; filename=\"" + pair.getValue() + "\"\r\nContent-Type: application/octet-stream";
                }
                // A blank line separates the part headers from the part body.
                out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                if (pair.isFile()) {
                    // Streams the file straight into the request without loading it all into
                    // memory.
                    Files.copy(file.toPath(), out);
                } else {
                    out.write((pair.getValue() == null ? "" : pair.getValue()).getBytes(StandardCharsets.UTF_8));
                }
                // CRLF after every part body, before the next boundary.
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary ends with two dashes. It is written even when every pair was
            // skipped, which gives a body with no parts.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it. The whole body is held in memory,
     * so its size is bounded only by the heap.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // read returns -1 at end of stream. Each chunk writes only its first n bytes, so a
            // short read adds no stale data.
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
