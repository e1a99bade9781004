package app.http.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpRequester extends HttpClient {

    private SSLSocketFactory sslSocketFactory;

    // 请求网络数据并返回服务器返回的状态码、byte数组结果
    private Object[] sendRequest(String serverUrl, byte[] postBytes,
                                 String headerFormatArg, String headerValue, String filePath,
                                 // GET 或者 POST 请求
                                 boolean isPost){
        HttpMetrics.Trace trace = new HttpMetrics.Trace();
        int responseCode = -1;
        HttpURLConnection connection = null;
        DataOutputStream dataOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        OutputStream stream = null;
        byte[] result = null;
        try {
            URL url = new URL(serverUrl);
            connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                // 绑定https认证
                if (sslSocketFactory == null) {
                    synchronized (HttpRequester.class) {
                        if (sslSocketFactory == null) {
                            javax.net.ssl.SSLContext sslContext = javax.net.ssl.SSLContext
                                    .getInstance((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                            sslContext.init(null, null, null);
                            sslSocketFactory = sslContext
                                    .getSocketFactory();
                        }
                    }
                }
                HttpsURLConnection conn = (HttpsURLConnection) connection;
                conn.setSSLSocketFactory(sslSocketFactory);
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
            connection
                    .setRequestProperty(
                            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
                            (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));

            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));

            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));

            if (headerFormatArg != null && headerFormatArg.trim().length() > 0) {
                connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}),
                        String.format((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), headerFormatArg));
            }

            if (headerValue != null && headerValue.trim().length() > 0) {
                connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), headerValue);
            }
            trace.begin(serverUrl);
            if (isPost) {
                // 设置请求方式
                connection.setRequestMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                // 设置是否输出
                connection.setDoOutput(true);
                // 开始连接
                dataOutputStream = new DataOutputStream(
                        connection.getOutputStream());
                dataOutputStream.write(postBytes);
                // 清理缓冲区
                dataOutputStream.flush();
            }
            responseCode = connection.getResponseCode();
            trace.response(connection.getHeaderField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{})), responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bufferedInputStream = new BufferedInputStream(
                        connection.getInputStream());
                if (filePath != null) {
                    stream = new FileOutputStream(filePath);
                } else {
                    stream = new ByteArrayOutputStream();
                }
                byte[] blockBytes = new byte[256];
                int len = -1;
                while ((len = bufferedInputStream.read(blockBytes)) > 0) {
                    stream.write(blockBytes, 0, len);
                }
                stream.flush();
                if (stream instanceof ByteArrayOutputStream) {
                    result = ((ByteArrayOutputStream) stream).toByteArray();
                }
                stream.close();
            }
        } catch (Exception e) {
            trace.fail(connection != null ? connection.getHeaderField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}))
                    : null,
                    responseCode);
            responseCode = -1;
        } finally {
            close(bufferedInputStream);
            close(dataOutputStream);
            close(stream);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        return new Object[]{String.valueOf(responseCode), result};
    }

    @Override
    public Object[] get(String serverUrl, String headerFormatArg, String headerValue) {
        return sendRequest(serverUrl, null, headerFormatArg, headerValue, null, false);
    }

    @Override
    public Object[] post(String serverUrl, byte[] postValue,
                         String headerFormatArg, String headerValue) {
        return sendRequest(serverUrl, postValue, headerFormatArg, headerValue, null,
                true);
    }

   @Override
	public Object[] download(String url, String filePath, String headerValue) {		
		return sendRequest(url, null, null, headerValue, filePath, false);
	}

}
