/*
 * Serves one accepted HTTP connection. It handles requests one after another until the server
 * stops, the thread is interrupted or the peer closes, then shuts the connection down.
 */
package fastfile.server;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

public class ServerConnectionThread extends Thread {
        private HttpService httpService;
        private HttpServerConnection connection;
        private FileServer.ServerListener listener;
        private FileServer server;


        public ServerConnectionThread(HttpService httpService, HttpServerConnection conn, FileServer.ServerListener listener, FileServer server) {
            super();
            this.connection = conn;
            this.httpService = httpService;
            this.listener = listener;
            this.server = server;
        }

        @Override
        public void run() {
            HttpContext context = new BasicHttpContext();
            try {
                // Keep-alive lets several requests share one connection. The 5 s socket timeout
                // set in FileServer ends the wait on an idle connection with an IOException.
                while (server.isRunning() && !Thread.interrupted()
                        && this.connection.isOpen()) {
                    this.httpService.handleRequest(this.connection, context);
                }
            } catch (IOException e) {
                if (listener != null) {
                    String msg = e.getMessage();
                    // Only an IOException whose message starts with this exact prefix is reported,
                    // as ERROR_FILE_NOT_FOUND; other I/O and protocol errors just end the
                    // connection.
                    if (msg != null && msg.startsWith("File not found >>> '")) {
                        listener.onError(FileServer.ERROR_FILE_NOT_FOUND);
                    }

                }

            } catch (HttpException e) {
            } finally {
                // Runs on every exit path so the socket is released.
                try {
                    this.connection.shutdown();
                } catch (IOException e) {
                }
            }
        }
    }
