/*
 * Describes one fetch: a URL plus an optional Encoder and Decoder for this request alone. asClass
 * and asType pass the request to a new RequestExecutor, which returns a cold Observable. A reader
 * or converter left null here is replaced by the NetConfig default only when the Observable is
 * subscribed.
 */
package net.ellazo;

import data.codec.Decoder;
import data.codec.Encoder;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class ApiRequest {
    private String url;
    private Encoder reader;
    private Decoder converter;

    public static ApiRequest of(String url) {
        return new ApiRequest(url);
    }

    public String getUrl() {
        return this.url;
    }

    public Encoder getReader() {
        return this.reader;
    }

    public Decoder getConverter() {
        return this.converter;
    }

    public ApiRequest(String url) {
        this.url = url;
    }

    /**
     * Nothing is read or decoded until the returned Observable is subscribed, and each
     * subscription repeats the work.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return new RequestExecutor().createObservable(this, type);
    }

    public <T> Observable<T> asType(Type type) {
        return new RequestExecutor().createObservable(this, type);
    }

    /**
     * Setters return this so a request can be configured in one chain after of(url).
     */
    public ApiRequest setReader(Encoder reader) {
        this.reader = reader;
        return this;
    }

    public ApiRequest setConverter(Decoder converter) {
        this.converter = converter;
        return this;
    }
}
