/*
 * Callback that turns a raw response body into an instance of the given type; it receives the
 * builder that issued the request.
 */
package app.net.request;

import java.lang.reflect.Type;

public interface Deserializer {
	<T> T deserialize(RequestBuilder2 request, byte[] buff, Type classOfT);
}
