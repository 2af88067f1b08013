/*
 * Exposes an HttpCore request entity through UploadContext, reading the content type, charset,
 * length and stream straight from the entity on each call.
 */
package fastfile.server;

import org.apache.commons.fileupload.UploadContext;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.entity.ContentType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The body of an HttpCore request as FileUpload reads it (type, charset, length, stream).
 */
public class HttpRequestContext implements UploadContext {
	private final HttpEntity entity;

	public HttpRequestContext(HttpRequest request) {
		// The cast throws ClassCastException for a request that is not an
		// HttpEntityEnclosingRequest; isMultipartContent checks this first.
		this.entity = ((HttpEntityEnclosingRequest) request).getEntity();
	}

	@Override
	public String getCharacterEncoding() {
		Charset charset = ContentType.getOrDefault(entity).getCharset();
		// Null when the content type carries no charset.
		return charset != null ? charset.name() : null;
	}

	@Override
	public String getContentType() {
		return entity.getContentType() != null ? entity.getContentType().getValue() : null;
	}

	@Override
	@Deprecated
	public int getContentLength() {
		// -1 (unknown length) stays -1, but a length above Integer.MAX_VALUE wraps around;
		// contentLength returns the full long.
		return (int) entity.getContentLength();
	}

	@Override
	public long contentLength() {
		return entity.getContentLength();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return entity.getContent();
	}
}
