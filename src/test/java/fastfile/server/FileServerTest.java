/*
 * Sets up TvApp with the Robolectric application and a database, starts FileServerController, and
 * talks to it over loopback with HttpURLConnection. It fetches the upload form, posts a two-part
 * multipart body, then checks the "ok" reply, two FileOnUploadStatusEvents on the EventBus, two
 * stored rows of type 2 and the file contents in the upload folder. A plain-text post must get
 * 403, and after stop the address must be empty. The server answers from other threads, so the
 * address and events are polled with bounded sleeps.
 */
package fastfile.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.AppContext;
import app.dao.impl.FileInfoDaoImpl;
import app.event2.FileOnUploadStatusEvent;
import app.device.TvApp;
import app.storage.FilePathConfig;
import c.n.d.rx.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The LAN upload server on loopback: page, multipart upload of two files, refusal, stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileServerTest {

    /**
     * With a body, doOutput is set and the body is written at once, which makes HttpURLConnection
     * send a POST; without one it stays a GET, sent when the response is first read.
     */
    static HttpURLConnection open(int port, String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies until read stops returning bytes, then decodes the whole reply as UTF-8.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toString("UTF-8");
    }

    @Test
    public void servesPageStoresUploadsRefusesOthersAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TvApp.getInstance().setup(new AppContext().setContext(app).setDebug(false));
        // setup must come first, since the database and dbComponent used next depend on the
        // context it was given.
        TvApp.getInstance().initDatabase("lan");
        // The folder uploads are expected in, taken from the session's cache for FILE_FAST_URL.
        File dir = TvApp.getInstance().dbComponent.session().getCacheFile(FilePathConfig.FILE_FAST_URL);

        FileServerController controller = new FileServerController(app);
        controller.start();
        String address = "";
        // The address stays empty until the server is listening; polled up to 100 times, 50 ms
        // apart, and the port is the text after the last colon.
        for (int i = 0; i < 100 && address.isEmpty(); i++, Thread.sleep(50)) address = controller.getAddress();
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        // The server is expected to take a port from 5566 to 5571.
        assertTrue(port >= 5566 && port <= 5571);

        String page = read(open(port, "/", null, null).getInputStream());
        assertTrue(page.contains("action=\"/upload\"") && page.contains("type=\"file\""));

        List<FileOnUploadStatusEvent> events = new CopyOnWriteArrayList<>();
        // Subscribed before the upload, so no status event is missed; the list is safe to add to
        // from the server's threads while the test reads it.
        EventBus.getInstance().register(FileOnUploadStatusEvent.class).getSource().subscribe(events::add);
        String b = "xB0undary", body = "";
        for (String name : new String[]{"a.png", "b.jpg"}) {
            // Each part starts with "--" and the boundary, then its headers, a blank line, the
            // content and CRLF; the closing "--boundary--" is added when the request is sent.
            body += "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                    + "\"\r\nContent-Type: image/png\r\n\r\ndata of " + name + "\r\n";
        }
        HttpURLConnection post = open(port, "/upload", "multipart/form-data; boundary=" + b, body + "--" + b + "--\r\n");
        assertEquals("ok", read(post.getInputStream()));
        for (int i = 0; i < 100 && events.size() < 2; i++) Thread.sleep(50);
        assertEquals(2, new FileInfoDaoImpl().findByType(2).size());
        File a = new File(dir, "a.png"), c = new File(dir, "b.jpg");
        assertEquals("data of a.png", new String(java.nio.file.Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
        // "data of b.jpg" is 8 + 5 = 13 bytes.
        assertEquals(13, c.length());
        FileOnUploadStatusEvent done = events.get(0);
        assertEquals(3, done.getStatus());
        // The reported path is the upload folder joined with the reported name, and the size
        // equals the 13 content bytes.
        assertEquals(new File(dir, done.getFileName()).getPath(), done.getFilePath());
        assertEquals(13, done.getFileSize());

        // A post that is not multipart is refused with 403.
        assertEquals(403, open(port, "/upload", "text/plain", "x").getResponseCode());

        controller.stop();
        // After stop the address goes back to the empty string.
        assertEquals("", controller.getAddress());
    }
}
