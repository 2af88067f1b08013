/*
 * Holds the process-wide default Encoder and Decoder, plus a debug flag, behind one shared
 * instance. RequestExecutor and LocalJsonFallback fall back to these defaults when a request sets
 * none, so they must be configured before the first request runs.
 */
package net.ellazo;

import data.codec.Decoder;
import data.codec.Encoder;

public class NetConfig {
    /**
     * Both defaults start as null; RequestExecutor fails with an error if neither the request nor
     * this object supplies one.
     */
    private Decoder converter;
    private Encoder reader;

    private boolean debug;

    public static NetConfig getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        private static NetConfig INSTANCE = new NetConfig();

        private Holder() {
        }

        public static NetConfig getInstance() {
            return INSTANCE;
        }
    }

    public Decoder getConverter() {
        return converter;
    }

    public Encoder getReader() {
        return reader;
    }

    public boolean isDebug() {
        return debug;
    }

    public NetConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public NetConfig setConverter(Decoder converter) {
        this.converter = converter;
        return this;
    }

    public NetConfig setReader(Encoder reader) {
        this.reader = reader;
        return this;
    }
}
