package co.briviren.shuttapro.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPostTaskTest {

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * J51: the feedback goes to the feedback host over HTTPS; when that host refuses (it can't be reached here, so a
     * local proxy stands in and refuses the tunnel), the task ends quietly and promptly instead of crashing the app.
     */
    @Test
    public void feedbackToAnUnreachableHostEndsQuietly() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        ProxySelector system = ProxySelector.getDefault();
        try (ServerSocket proxy = new ServerSocket(0)) {
            Thread refuser = new Thread(() -> {
                try (Socket s = proxy.accept()) {
                    request.set(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII)).readLine());
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (IOException ignored) {
                }
            });
            refuser.start();
            ProxySelector.setDefault(new ProxySelector() {
                @Override public List<Proxy> select(URI uri) {
                    return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getLocalPort())));
                }
                @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            });

            FeedbackPostTask task = new FeedbackPostTask(null, "1.0", "Love the app",
                    "MANUFACTURER: robolectric - MODEL: robolectric", "35");
            long start = System.currentTimeMillis();
            task.execute();
            while (task.getStatus() != AsyncTask.Status.FINISHED && System.currentTimeMillis() - start < 8_000) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
            assertTrue(System.currentTimeMillis() - start < 8_000);
            assertNull(task.get()); // no exception escaped doInBackground
            refuser.join(1_000);
            assertEquals("CONNECT photos.example:443 HTTP/1.1", request.get());
        } finally {
            ProxySelector.setDefault(system);
        }
    }
}
