/*
 * Owns one FileServer and passes UploadHandler's transfer callbacks on to the rest of the app.
 * start launches the server thread and registers this object as an upload listener; stop
 * unregisters it and stops the server. Each transfer callback becomes a FileOnUploadStatusEvent
 * posted on the EventBus, with status 1, 2 and 3 for begin, progress and end. A finished upload is
 * also saved through EntityDao first.
 */
package fastfile.server;

import android.app.Application;

import app.ad.data.FastUploadFile;
import app.event2.FileOnUploadStatusEvent;
import c.n.d.rx.EventBus;
import dbkit.dao.EntityDao;

import java.io.File;

public class FileServerController implements TransferListener {
	private FileServer server = null;
	private Application application;

	public FileServerController(Application application) {
		server = new FileServer(application, TransferConfig.port);
		this.application = application;
	}


	/**
	 * A Thread cannot be started twice, so after stopping, a fresh FileServer is created for the
	 * next start; exceptions here are swallowed.
	 */
	private void stopServer() {
		try {
			if (server != null) {
				server.stopServer();
				UploadHandler.removeListener(this);
				server = new FileServer(application, TransferConfig.port);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBegin(FastUploadFile fastUploadFile) {
		FileOnUploadStatusEvent event = new FileOnUploadStatusEvent();
		event.setStatus(1);
		event.setFileName(fastUploadFile.getName());
		event.setDownloadUrl(fastUploadFile.getFilePath());
		event.setFType(fastUploadFile.getFType());
		event.setFilePath(fastUploadFile.getFilePath());
		event.setFileSize(new File(fastUploadFile.getFilePath()).length());
		EventBus.getInstance().post(event);
	}

	@Override
	public void onProgress(long percent, long bandWidth) {
		// Progress events carry only the status and percent; the file fields stay unset.
		FileOnUploadStatusEvent event = new FileOnUploadStatusEvent();
		event.setStatus(2);
		event.setPercent(percent);
		EventBus.getInstance().post(event);
	}

	@Override
	public void onEnd(FastUploadFile fastUploadFile) {
		// The record is inserted before the event is posted, so a listener reacting to status 3
		// can already find it.
		new EntityDao<>(FastUploadFile.class).insert(fastUploadFile);
		FileOnUploadStatusEvent event = new FileOnUploadStatusEvent();
		event.setStatus(3);
		event.setFileName(fastUploadFile.getName());
		event.setDownloadUrl(fastUploadFile.getFilePath());
		event.setFType(fastUploadFile.getFType());
		event.setFilePath(fastUploadFile.getFilePath());
		event.setFileSize(new File(fastUploadFile.getFilePath()).length());

		EventBus.getInstance().post(event);
	}

	public String getAddress() {
		// Returns empty while the server is still setting up or has stopped, since running turns
		// true only right before the accept loop.
		return server != null && server.isRunning() ? server.getAddress() : "";
	}

	public void stop() {
		stopServer();
	}

	public void start() {
		try {
			// This check only skips a server that is already running. A second call before run
			// finishes setup reaches Thread.start again, whose IllegalThreadStateException is
			// caught and printed.
			if (!server.isRunning()) {
				server.setDaemon(true);
				server.start();
				UploadHandler.addListener(this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
