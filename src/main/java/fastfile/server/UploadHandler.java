/*
 * Receives multipart HTTP uploads into the app's fast-file cache directory using Commons
 * FileUpload. handle checks the request type and the directory, and receiveFiles parses the parts
 * with this object as the progress listener. saveFile then writes each file part under a free name
 * and announces it. Progress and completion go to every TransferListener in the static list, which
 * FileServerController joins on start and leaves on stop.
 */
package fastfile.server;

import app.ad.data.FastUploadFile;
import app.device.TvApp;
import app.storage.FilePathConfig;
import app.util.FileFormatter;
import app.util.FileTypeHelper;

import org.apache.commons.fileupload.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class UploadHandler implements HttpRequestHandler, ProgressListener {
	/**
	 * Static and shared by every handler; addListener and removeListener lock on the class.
	 */
	private static ArrayList<TransferListener> listeners = new ArrayList<>();

	public static final int EVENT_BEGIN = 1;
	public static final int EVENT_PROGRESS = 2;
	public static final int EVENT_END = 3;

	public @interface TransferEventType {
	}

	/**
	 * The same listener is never added twice, so repeated starts still give one callback per
	 * event.
	 */
	public static void addListener(TransferListener listener) {
		synchronized (UploadHandler.class) {
			if (listeners.contains(listener)) {
				return;
			}

			listeners.add(listener);
		}
	}

	public static void removeListener(TransferListener listener) {
		synchronized (UploadHandler.class) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
	}

	/**
	 * Sends each listener one callback chosen by eventType. Progress passes a null file, and end
	 * passes zero percent and bandwidth.
	 */
	private void dispatchEvent(@TransferEventType int eventType, long percent, long bandWidth, FastUploadFile fastUploadFile) {
		for (TransferListener listener : listeners) {
			switch (eventType) {
				case EVENT_BEGIN:
					listener.onBegin(fastUploadFile);
					break;
				case EVENT_PROGRESS:
					listener.onProgress(percent, bandWidth);
					break;
				case EVENT_END:
					listener.onEnd(fastUploadFile);
					break;

			}
		}
	}



	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
		// Non-multipart requests are refused with 403 and no body.
		if (!HttpFileUpload.isMultipartContent(request)) {//判断是不是文件上传的请求
			response.setStatusCode(HttpStatus.SC_FORBIDDEN);
			return;
		}

		File directory = TvApp.getInstance().dbComponent.session().getCacheFile(FilePathConfig.FILE_FAST_URL);
		directory.isDirectory();

		// A missing or non-directory cache location gives 400 without parsing the body.
		if(directory.isDirectory()){
			// OK is set up front and replaced by 400 if parsing or saving throws; saveFile wraps
			// its failures in RuntimeException so they land in this catch.
			response.setStatusCode(HttpStatus.SC_OK);
			try {
				receiveFiles(request, directory);
				StringEntity entity = new StringEntity("ok",
						TransferConfig.CHARSET);
				response.setEntity(entity);
			} catch (Exception e) {
				response.setStatusCode(HttpStatus.SC_BAD_REQUEST);
			}
		}else {
			response.setStatusCode(400);
		}
	}

	/**
	 * Throttling state lives on the handler object, which FileServer registers once, so every
	 * upload through that server shares it.
	 */
	private long lastUpdateTime = 0;
	private long lastBytes = 0;

	@Override
	public void update(long transferred, long total, int itemIndex) {
		// Only bodies above 3 MiB (3145728 bytes) report progress; for example, a total of
		// 10000000 with 2500000 transferred gives 25 percent. The first call passes the raw byte
		// count as bandwidth. Later calls pass bytes per millisecond since the last report, so
		// 1000000 bytes in 20 ms gives 50000.
		if (total > 3 * 1024 * 1024) {
			if (transferred != total) {

				long currentTime = System.currentTimeMillis();
				if (lastUpdateTime == 0) {
					dispatchEvent(EVENT_PROGRESS, 100 * transferred/ total, transferred, null);
					lastUpdateTime = currentTime;
					lastBytes = transferred;
				}else {
					//20ms更新一次
					if (currentTime - lastUpdateTime >= 20) {
						dispatchEvent(EVENT_PROGRESS, 100 * transferred/ total, (transferred - lastBytes) / (currentTime - lastUpdateTime), null);
						lastUpdateTime = currentTime;
						lastBytes = transferred;
					}
				}

			}else {
				// When the byte count reaches the total, 100 percent is reported with zero
				// bandwidth.
				dispatchEvent(EVENT_PROGRESS, 100, 0, null);
			}

		}
	}

	private void receiveFiles(HttpRequest request, File fileSaveDirectory) throws Exception {
		// Parts up to 1 MiB stay in memory; larger ones are spooled to temporary files in the save
		// directory itself before saveFile writes them out.
		org.apache.commons.fileupload.disk.DiskFileItemFactory factory = new org.apache.commons.fileupload.disk.DiskFileItemFactory(TransferConfig.MAX_FILE_SIZE, fileSaveDirectory);
		org.apache.commons.fileupload.FileUploadBase servletFileUpload = new HttpFileUpload(factory);

		servletFileUpload.setProgressListener(this);

		HttpRequestContext requestContext = new HttpRequestContext(request);//获取请求上下文

		// parseRequest reads the whole body, calling update as bytes arrive, before any file is
		// saved.
		List<org.apache.commons.fileupload.FileItem> list = servletFileUpload.parseRequest(requestContext);
		for (org.apache.commons.fileupload.FileItem item : list) {
			// Plain form fields are skipped; only file parts are stored.
			if(item.isFormField()) continue;

			saveFile(item, fileSaveDirectory);
		}
	}


	private void saveFile(org.apache.commons.fileupload.FileItem fileItem, File dirFile) {
		// 只保留文件名，去掉客户端传来的路径部分
		String fileName = new File(fileItem.getName()).getName();
		File realFile = new File(dirFile, fileName);

		//让相同名字的文件依次递增
		if (realFile.exists()) {
			// Tries base(1).ext, base(2).ext and so on up to base(99).ext, using the parts from
			// FileTypeHelper and keeping the first free name. If all 99 exist, the last name tried
			// is kept.
			String generealFileName = FileTypeHelper.getInstance().getBaseName(fileName);
			String formatName = FileTypeHelper.getInstance().getExtension(fileName);

			for (int i = 1; i < 100; i++) {
				// When getExtension returns null, no dot or extension is appended.
				realFile = new File(dirFile, generealFileName + "(" + i + ")" + (formatName != null ? "." + formatName : ""));
				if (!realFile.exists()) break;
			}

		}

		try {
			// The record is built from the written file, so its time and size reflect what landed
			// on disk; it is then announced as EVENT_END.
			fileItem.write(realFile);
			FastUploadFile fastUploadFile = new FastUploadFile();
			fastUploadFile.setFilePath(realFile.getAbsolutePath());
			fastUploadFile.setTime(realFile.lastModified());
			fastUploadFile.setFType(FileTypeHelper.getInstance().getFileType(realFile));
			fastUploadFile.setName(realFile.getName());
			fastUploadFile.setSize(FileFormatter.getInstance().formatFileSize(realFile));

			dispatchEvent(EVENT_END, 0, 0, fastUploadFile);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
