/*
 * Lets Commons FileUpload parse multipart bodies of HttpCore requests, using HttpRequestContext to
 * expose the body.
 */
package fastfile.server;

import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;

/**
 * FileUpload for requests of the HttpCore server, as ServletFileUpload is for servlet requests.
 */
public class HttpFileUpload extends FileUpload {

	public HttpFileUpload(FileItemFactory factory) {
		super(factory);
	}

	/**
	 * True for a request with a body whose content type is multipart.
	 */
	public static boolean isMultipartContent(HttpRequest request) {
		// The instanceof test must come first because HttpRequestContext casts the request; the &&
		// chain stops before that cast for any request that is not an HttpEntityEnclosingRequest
		// or has no entity.
		return request instanceof HttpEntityEnclosingRequest
				&& ((HttpEntityEnclosingRequest) request).getEntity() != null
				&& FileUploadBase.isMultipartContent(new HttpRequestContext(request));
	}
}
