/*
 * Callbacks for an upload's beginning, progress and end, dispatched by UploadHandler.
 */
package fastfile.server;

import app.ad.data.FastUploadFile;

public interface TransferListener {
	enum TransferState {
		begin,
		progress,
		end
	}
	void onBegin(FastUploadFile fastUploadFile);
	void onProgress(long percent, long bandWidth);
	void onEnd(FastUploadFile fastUploadFile);

}
