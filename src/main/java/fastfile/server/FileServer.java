/*
 * Runs a small HTTP server on its own thread. run resolves the device's local IP, steps past busy
 * ports, opens a ServerSocket and builds an HttpCore service with UploadHandler for uploads and
 * AssetHttpHandler for everything else. It then accepts connections and hands each one to a
 * ServerConnectionThread on a cached pool. The running flag is shared with those connection
 * threads, which stop serving once it turns false. stopServer closes the socket to break the
 * accept loop and notifies the listener; because this is a Thread, each instance can be started
 * only once.
 */
package fastfile.server;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class FileServer extends Thread {
	/**
	 * This is static, so the last started server's ip:port is visible through every instance;
	 * stopServer clears it.
	 */
	public static String address = "";
	private int			 port;
	private ServerSocket serverSocket     = null;
	/**
	 * Becomes true only after all setup succeeds, just before the accept loop.
	 */
	private boolean running;
	private ExecutorService threadPool;
	private ServerListener listener;

	private Application application;
	private Context context;
	private String localIp;
	private String statusUrl;
	private Timer statusTimer;





	public interface ServerListener{
		void onError(int code);
		void onStart(String ip);
		void onStop();

	}

	/**
	 * Codes passed to ServerListener.onError.
	 */
	public static final int ERROR_START = 257;
	public static final int ERROR_PORT_IN_USE = 258;
	public static final int ERROR_FILE_NOT_FOUND = 259;

	public FileServer(Application application, int port){
		this.port = port;
		running = false;
		threadPool = Executors.newCachedThreadPool();
		this.application = application;
		context = application.getApplicationContext();
	}

	/**
	 * running is cleared first because closing the socket makes accept() throw in run, and the
	 * catch there reports ERROR_START only while running is still true. The listener is dropped
	 * after onStop, so later callbacks from run have no target.
	 */
	public void stopServer() {
		running = false;
		address = "";
		try {
			if (serverSocket != null) {
				serverSocket.close();
				serverSocket = null;
			}

			if (listener != null) {
				listener.onStop();
				listener = null;
			}
			if (statusTimer != null) {
				statusTimer.cancel();
				statusTimer = null;
			}

			appendOffStatus(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the off marker only when stopping and only if statusUrl has been set; any other call
	 * leaves it unchanged.
	 */
	private void appendOffStatus(boolean stopServer) {
		if (stopServer) {
			if (statusUrl == null) return;
			statusUrl += "&status=off";
		}

	}

	public String getAddress() {
		return address;
	}

	public boolean isRunning() {
		return running;
	}

	public void setApplication(Application application) {
		this.application = application;
		context = application.getApplicationContext();
	}

	public void setListener(ServerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		//获取IP地址
		NetworkAddressHelper.getInstance().getWifiIpAddress(context);

		try {
			//检查端口是否被占用
			for (int i = 0; i < 5 && NetworkAddressHelper.getInstance().isPortOpen(port); i++) {
				//如果出现冲突,则将端口加1
				if (listener != null) {
					listener.onError(ERROR_PORT_IN_USE);
				}
				port++;
			}

			//重新获取IP地址，IP地址可能发生变化
			localIp = NetworkAddressHelper.getInstance().getWifiIpAddress(context);
			// Published as ip:port for getAddress and FileServerController.
			address = localIp + ":" + port;

			// Any exception up to this point happens while running is still false, so the catch
			// below reports nothing for it.
			serverSocket = new ServerSocket(port);
			serverSocket.setReuseAddress(true);//这个值设置相关的Socket已经被关闭

			BasicHttpProcessor httpproc = new BasicHttpProcessor();
			httpproc.addInterceptor(new ResponseDate());
			httpproc.addInterceptor(new ResponseServer());
			httpproc.addInterceptor(new ResponseConnControl());
			httpproc.addInterceptor(new ResponseContent());

			//httpService用来处理Request的请求
			HttpService httpService = new HttpService(httpproc, new DefaultConnectionReuseStrategy(),
					new DefaultHttpResponseFactory());
			// The 5 s read timeout lets idle keep-alive connections end; the socket buffer is
			// 16384 bytes.
			HttpParams params = new BasicHttpParams();

			//设置请求参数
			params
					.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5 * 1000)
					.setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 2048)
					.setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK,
							false)
					.setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
					.setParameter(CoreProtocolPNames.ORIGIN_SERVER,
							"WebServer/1.1");
			httpService.setParams(params);

			// 注册请求处理参数
			HttpRequestHandlerRegistry reqistry = new HttpRequestHandlerRegistry();


			//收文件
			reqistry.register(ServerPaths.UPLOAD, new UploadHandler());

			//其他
			reqistry.register(ServerPaths.ALL_PATHS, new AssetHttpHandler(application));


			httpService.setHandlerResolver(reqistry);

			if (listener != null) {
				listener.onStart(localIp);
			}

			// Repeats every ten minutes after a 100 ms delay; stopServer cancels it.
			statusTimer = new Timer();
			statusTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					appendOffStatus(false);
				}
			}, 100, 10 * 60 * 1000);

			this.running = true;

			//http连接的Socket
			Socket socket;
			// Blocks in accept() until a client connects. Each connection is bound with the same
			// params and served on the pool, so this thread does nothing but accept.
			while (this.running) {
				socket = serverSocket.accept();
				DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
				serverConnection.bind(socket, params);
				Thread t = new ServerConnectionThread(httpService, serverConnection, listener, this);
				t.setDaemon(true);
				threadPool.execute(t);
			}
		} catch (Exception e) {
			// Leaving the loop through stopServer closes the socket with running already false, so
			// only unexpected failures reach onError.
			if (running) {
				if (listener != null) {
					listener.onError(ERROR_START);
				}
			}
			this.running = false;
			e.printStackTrace();
		}
	}
}
