/*
 * Fetches a URL synchronously with one shared OkHttpClient. A successful body goes to the listener
 * wrapped so that each read reports a running byte count. Error statuses and IOExceptions both go
 * to onError, the latter with code -1. Progress arrives only while the listener reads the body, on
 * the thread that reads it.
 */
package font.download.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Downloads a file over HTTP on the calling thread. The listener gets the answer's body, which
 * reports onProgress while the listener reads it; an error answer or a failed connection goes to
 * onError.
 */
public class FileDownloader {
    /**
     * Shared by every downloader, so all calls use one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void download(String url, DownloadListener listener) {
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                // The failed answer is closed here because the listener never receives it; its
                // code and message are still read afterwards.
                response.close();
                listener.onError(response.code(), response.message());
                return;
            }
            listener.onSuccess(new ProgressBody(response.body(), listener));
        } catch (IOException e) {
            // getMessage may be null, and String.valueOf turns that into the text "null".
            listener.onError(-1, String.valueOf(e.getMessage()));
        }
    }

    public interface DownloadListener {
        /** {@code read} of {@code total} bytes are read; done once the body is read to its end. */
        void onProgress(long read, long total, boolean done);

        void onError(int code, String info);

        void onSuccess(ResponseBody body);
    }

    /** A body that counts the bytes read from it. */
    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, DownloadListener listener) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // At the end of the stream super.read returns -1, which adds nothing. Reads of
                    // 8192 and 100 bytes followed by -1 report 8192, 8292, and 8292 with done
                    // true.
                    read += count == -1 ? 0 : count;
                    listener.onProgress(read, body.contentLength(), count == -1);
                    return count;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
