/*
 * Base for TLS settings: a subclass's init must fill the public hostname verifier, socket factory
 * and trust manager fields. Every getter calls init again before returning its field, so init runs
 * on each access and any exception it throws reaches the caller.
 */
package c.n.d.f.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 描述: SSL Config配置
 */
public abstract class SslConfig {

    public abstract void init() throws Exception;

    public HostnameVerifier hostnameVerifier;

    public SSLSocketFactory sslSocketFactory;

    public X509TrustManager trustManager;

    public HostnameVerifier getHostnameVerifier() throws Exception {
        this.init();
        return hostnameVerifier;
    }

    public SSLSocketFactory getSslSocketFactory() throws Exception {
        this.init();
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() throws Exception {
        this.init();
        return trustManager;
    }
}
