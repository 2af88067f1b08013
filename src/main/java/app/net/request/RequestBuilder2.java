/*
 * Fluent request-building contract. Setters return the builder for chaining, fetchType and
 * fetchClass end the chain with an RxJava Observable of the parsed result, and cancel returns
 * nothing.
 */
package app.net.request;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

public interface RequestBuilder2 {
	RequestBuilder2 addParam(String key, Object value);

	RequestBuilder2 setTimeout(long timeout);

	RequestBuilder2 addFile(String key, String fileName, String contentType, File file);

	RequestBuilder2 setRetry(int startDelaySeconds);

	RequestBuilder2 addHeader(String key, Object value);

	<T> Observable<T> fetchType(Type classOfT);

	<T> Observable<T> fetchClass(Class<T> classOfT);

	RequestBuilder2 get();

	/**
	 * The value may be null.
	 */
	RequestBuilder2 addQuery(String key, @Nullable String value);

	RequestBuilder2 reset();

	void cancel(String method);

	RequestBuilder2 addBytes(String key, String fileName, String contentType, byte[] bytes);

	/**
	 * Installs custom parsing of the response body for this builder's request.
	 */
	RequestBuilder2 setDeserializer(Deserializer deserializer);
}
