/*
 * Serves three GET endpoints as Observables, two answering with BootGuideProtocol and one with
 * CityListResponse. Each public method wraps a private request method in Observable.defer. The
 * request method builds the URL with ApiConfig, runs it through the DataManager network and parses
 * the returned bytes with the DataManager parser. A null body, or any Throwable thrown while
 * executing or parsing, is swallowed and replaced by a freshly constructed empty model, so in
 * those cases subscribers get one item instead of an error.
 */
package app.repository;

import app.api.ProfileApi;
import app.api.model.BootGuideProtocol;
import app.api.model.CityListResponse;
import app.config.url.ApiConfig;
import app.rx.transform.RxTransformers;

import c.n.d.f.DataManager;
import c.n.d.f.f.request.HttpRequest2;

import io.reactivex.Observable;

/**
 * Protocol and weather lookups. Each request runs when the Observable is subscribed to, on the
 * subscriber's scheduler, not when the method is called.
 */
public class ProtocolRepository extends RxTransformers implements ProfileApi {


    @Override
    public Observable<BootGuideProtocol> loadPrimaryItems() {
        // defer calls requestPrimaryItems once per subscription, so each subscriber triggers its
        // own request and nothing is kept between subscribers.
        return Observable.defer(this::requestPrimaryItems);
    }

    private Observable<BootGuideProtocol> requestPrimaryItems() {
        HttpRequest2 netRequest = HttpRequest2.of(ApiConfig.buildApiUrl("/v1/protocol/userprocheckver"))
                .setGetMethod();
        try {
            byte[] bytes = DataManager.getInstance()
                    .getNetwork()
                    .execute(netRequest, null);
            // Null bytes skip parsing and fall through to the empty default below.
            if (bytes != null) {
                BootGuideProtocol bootGuideProtocol = DataManager.getInstance().getParser()
                        .parse(netRequest, bytes, BootGuideProtocol.class);
                return Observable.just(bootGuideProtocol);
            }
        }catch (Throwable e){

        }
        // An empty BootGuideProtocol here carries no sign of whether the body was null or the
        // request or parse failed.
        return Observable.just(new BootGuideProtocol());
    }

    @Override
    public Observable<BootGuideProtocol> loadSecondaryItems() {
        return Observable.defer(this::requestSecondaryItems);
    }

    private Observable<BootGuideProtocol> requestSecondaryItems() {
        HttpRequest2 netRequest = HttpRequest2.of(ApiConfig.buildApiUrl("/v1/protocol/privacyprocheckver"))
                .setGetMethod();
        try {
            byte[] bytes = DataManager.getInstance()
                    .getNetwork()
                    .execute(netRequest, null);
            if (bytes != null) {
                BootGuideProtocol bootGuideProtocol = DataManager.getInstance().getParser()
                        .parse(netRequest, bytes, BootGuideProtocol.class);
                return Observable.just(bootGuideProtocol);
            }
        }catch (Throwable e){

        }
        return Observable.just(new BootGuideProtocol());
    }

    @Override
    public Observable<CityListResponse> loadFavorites() {
        return Observable.defer(this::requestFavorites);
    }

    private Observable<CityListResponse> requestFavorites() {
        // Same fetch, parse or default path as the two protocol requests, aimed at the weather
        // info endpoint and parsed into CityListResponse.
        HttpRequest2 netRequest = HttpRequest2.of(ApiConfig.buildApiUrl("/v2/weather/info/"))
                .setGetMethod();
        try {
            byte[] bytes = DataManager.getInstance()
                    .getNetwork()
                    .execute(netRequest, null);
            if (bytes != null) {
                CityListResponse bootGuideProtocol = DataManager.getInstance().getParser()
                        .parse(netRequest, bytes, CityListResponse.class);
                return Observable.just(bootGuideProtocol);
            }
        }catch (Throwable e){

        }
        return Observable.just(new CityListResponse());
    }
}
