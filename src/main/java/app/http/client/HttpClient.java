/*
 * The app's HTTP client: each call returns {responseCode as String, body bytes or null}.
 */
package app.http.client;

import java.io.Closeable;
import java.io.IOException;

public abstract class HttpClient {

    public abstract Object[] get(String serverUrl, String headerFormatArg, String headerValue);

    public abstract Object[] post(String serverUrl, byte[] postValue,
                                  String headerFormatArg, String headerValue);

    public abstract Object[] download(String url, String filePath, String headerValue);

    /** Closes quietly; null is allowed. */
    protected void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
