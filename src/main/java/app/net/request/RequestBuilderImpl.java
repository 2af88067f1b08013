/*
 * Implements RequestBuilder2 by forwarding every call to one HttpRequest2 created from the URL in
 * the constructor. Each setter mutates that shared request and returns this, so calls can be
 * chained and each call acts on the state left by earlier ones. The request field is public, so
 * callers can also reach the underlying HttpRequest2 directly.
 */
package app.net.request;

import androidx.annotation.Nullable;

import c.n.d.f.f.converter.ResponseConverter;
import c.n.d.f.f.request.HttpRequest2;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

public class RequestBuilderImpl implements RequestBuilder2 {

	public HttpRequest2 request;

	public RequestBuilderImpl(String url) {
		request = HttpRequest2.of(url);
	}

	@Override
	public RequestBuilder2 addParam(String key, Object value) {
		// Passes the pair to the request's addHeader.
		request.addHeader(key, value);
		return this;
	}

	@Override
	public RequestBuilder2 setTimeout(long timeout) {
		request.setTimeoutSeconds(timeout);
		return this;
	}

	@Override
	public RequestBuilder2 addFile(String key, String fileName, String contentType, File file) {
		request.addFileParameter(key, fileName, contentType, file);
		return this;
	}

	@Override
	public RequestBuilder2 setRetry(int startDelaySeconds) {
		// The argument is handed unchanged to setRetryCount.
		request.setRetryCount(startDelaySeconds);
		return this;
	}

	@Override
	public RequestBuilder2 addHeader(String key, Object value) {
		// Stores the pair through putRequestConfiguration.
		request.putRequestConfiguration(key, value);
		return this;
	}

	@Override
	public <T> Observable<T> fetchType(Type classOfT) {
		return request.toObservableByType(classOfT);
	}

	@Override
	public <T> Observable<T> fetchClass(Class<T> classOfT) {
		return request.toObservableByClass(classOfT);
	}

	@Override
	public RequestBuilder2 get() {
		request.setGetMethod();
		return this;
	}

	@Override
	public RequestBuilder2 addQuery(String key, @Nullable String value) {
		request.addParameter(key, value);
		return this;
	}

	@Override
	public RequestBuilder2 reset() {
		// Switches the request to the POST method.
		request.setPostMethod();
		return this;
	}

	@Override
	public void cancel(String method) {
		// Sets the method by name; it returns nothing, so it cannot be chained.
		request.setMethod(method);
	}

	@Override
	public RequestBuilder2 addBytes(String key, String fileName, String contentType, byte[] bytes) {
		request.addBytesFileParameter(key, fileName, contentType, bytes);
		return this;
	}

	@Override
	public RequestBuilder2 setDeserializer(Deserializer deserializer) {
		// Adapts the Deserializer to a ResponseConverter. Inside the adapter the request parameter
		// shadows the field, and the Deserializer receives this builder instead of the
		// HttpRequest2.
		this.request.setResponseConverter(new ResponseConverter() {
			@Override
			public <T> T convert(HttpRequest2 request, byte[] buff, Type classOfT) {
				// RequestBuilderImpl.this is required here because a plain this would be the
				// anonymous converter.
				return deserializer.deserialize(RequestBuilderImpl.this, buff, classOfT);
			}
		});
		return this;
	}
}
