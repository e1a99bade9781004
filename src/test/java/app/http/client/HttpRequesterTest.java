/*
 * Runs HttpRequester against a one-thread socket server on a free loopback port and checks the
 * {code, body} arrays it returns. A full GET gives "200" and the body. A download gives "200" with
 * no body in the array and the bytes in the file. A cut-off body, a POST and a refused connection
 * each give "-1" with null, and the failure shows in the HttpMetrics log.
 */
package app.http.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private static final byte[] BODY = "hello".getBytes(StandardCharsets.UTF_8);
    private ServerSocket server;
    private String url;
    private final HttpRequester requester = new HttpRequester();

    @Before
    public void setUp() throws Exception {
        // A plain socket server: the client's hidden header names reach it empty, which
        // stricter servers refuse.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Serves one connection at a time until accept or a read throws, which happens once
        // tearDown closes the server, ending the thread.
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String requestLine = in.readLine();
                    // Reads up to the blank line that ends the request headers; a request body is
                    // never read.
                    while (!in.readLine().isEmpty()) {
                        // skips the headers
                    }
                    OutputStream out = socket.getOutputStream();
                    if (requestLine.contains("/cut")) {
                        // OK, then the connection drops in the middle of the body
                        out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n")
                                .getBytes(StandardCharsets.US_ASCII));
                        // The chunk header announces 0x64 = 100 bytes, but only the 5 of BODY
                        // follow. continue leaves the try block, so the socket closes mid-chunk.
                        out.write(BODY);
                        continue;
                    }
                    // Content-Length plus Connection: close let the client read exactly the 5
                    // bytes and stop.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + BODY.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(BODY);
                } catch (Exception e) {
                    return;
                }
            }
        });
        // As a daemon, the thread does not keep the test JVM running after the tests end.
        thread.setDaemon(true);
        thread.start();
        // aBodyCutOffFailsWithMinusOne rewrites the path /data to /cut to reach the other branch.
        url = "http://127.0.0.1:" + server.getLocalPort() + "/data";
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void getReturnsTheCodeAndTheBody() {
        Object[] result = requester.get(url, null, null);
        assertEquals("200", result[0]);
        assertArrayEquals(BODY, (byte[]) result[1]);
    }

    @Test
    public void downloadWritesTheBodyToTheFile() throws Exception {
        File file = File.createTempFile("download", ".bin");
        Object[] result = requester.download(url, file.getPath(), null);
        assertEquals("200", result[0]);
        // A download puts no bytes in the array; the body goes only to the file.
        assertNull(result[1]);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aBodyCutOffFailsWithMinusOne() {
        Object[] result = requester.get(url.replace("/data", "/cut"), null, null);
        assertEquals("-1", result[0]);
        assertNull(result[1]);
    }

    @Test
    public void postAndAnUnreachableUrlFailWithMinusOneAndATrace() throws Exception {
        // The POST goes to the same server that answers a GET with 200, and it is expected to
        // fail.
        Object[] post = requester.post(url, BODY, null, null);
        assertEquals("-1", post[0]);
        assertNull(post[1]);
        // Opening and at once closing a socket yields a loopback port with no listener, so the GET
        // is refused.
        ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        closed.close();
        Object[] unreachable = requester.get("http://127.0.0.1:" + closed.getLocalPort() + "/", null, null);
        assertEquals("-1", unreachable[0]);
        assertNull(unreachable[1]);
        // These checks match the "begin <url>" and "fail <code> ..." message forms that Trace
        // writes.
        assertTrue(ShadowLog.getLogsForTag("HttpMetrics").stream().anyMatch(log -> log.msg.startsWith("begin " + url)));
        assertTrue(ShadowLog.getLogsForTag("HttpMetrics").stream().anyMatch(log -> log.msg.startsWith("fail -1")));
    }
}
