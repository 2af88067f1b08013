/*
 * Calls the repository classes against ContentServer and checks the models they decode from its
 * answers. It also checks the fallbacks used when the server answers with an empty body or a
 * failure. Results are read synchronously with blockingFirst, while errors are collected through
 * RequestObserver in errorOf. Server faults are set for one path at a time before the request is
 * made. The host switch done in stopServer runs after every test.
 */
package app.repository;

import static org.junit.Assert.assertEquals;

import app.api.model.TopicCategoryResponse;
import app.config.url.ApiConfig;
import app.prefs.AppPrefs;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ContentServer;

/**
 * The repositories against the stand-in content server, with the network core set up by
 * ASApplication.onCreate (the manifest's application).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryNetworkTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        server.close();
        // a failed request switches hosts (RetryDecider); the switch is static
        ApiConfig.disablePrimaryApi();
        ApiConfig.disablePrimaryStat();
    }

    @Test
    public void repositoryCallsReturnModelsTheServerComputed() {
        CloudRepository cloud = new CloudRepository();
        // The first record found for "york" is "New York".
        assertEquals("New York", cloud.loadRecords("york").blockingFirst().get(0).name);
        AppPrefs.getInstance().putInt("config_weather_local_auto", 0);
        AppPrefs.getInstance().putString("city_id", "2643743");
        // With these two preferences set, the weather answer is expected for London.
        assertEquals("London", cloud.requestWeatherInfo().blockingFirst().getData().getCityinfo().getCityEn());
        // Of the two packages in the query string, only the first comes back.
        assertEquals(Collections.singletonList("com.example.tv.video"), cloud.loadCityDetail(
                "com.example.tv.video|100|com.example.tv.video,com.example.tv.music|182|com.example.tv.music")
                .blockingFirst().getData().getItems());

        // nine landscape wallpapers, six a page
        TopicCategoryResponse page2 = new WallpaperRepository().loadSection(2, 11).blockingFirst();
        // Nine items at six a page leave three for page 2.
        assertEquals(3, page2.getData().getDataList().size());

        AppUsageManager.getInstance().fetchInfo("boot", "{\"n\":1}").blockingFirst();
        // fetchInfo posts to the stat endpoint, and its topic is the first argument, "boot".
        assertEquals("boot", server.getStats().get(0).get("topic"));
    }

    @Test
    public void localJsonAnswersWhenTheServerBodyIsEmpty() {
        server.setFault(ApiConfig.USER_PROTOCOL_PATH, 200);
        // An empty 200 body on the user protocol path makes the primary items come from local
        // JSON, whose channel is "local".
        assertEquals("local", new ProtocolRepository().loadPrimaryItems().blockingFirst().getChannel());
        assertEquals("all", new ProtocolRepository().loadSecondaryItems().blockingFirst().getChannel());
    }

    @Test
    public void failingRequestsReachErrorInfo() throws Exception {
        server.setFault(ApiConfig.ConfigApi.CONFIG, 500);
        // A 500 status is reported with the code CODE_UNKNOWN.
        assertEquals(ErrorInfo.CODE_UNKNOWN, errorOf(new CloudRepository().loadBackground()).getCode());
        // an app id the server does not know: its answer's code
        assertEquals(404, errorOf(new CloudRepository().loadLocation("", "999")).getCode());
    }

    /**
     * Subscribes with a RequestObserver and waits up to 20 seconds for onError. If no error
     * arrives in time, it returns null and the caller's getCode fails.
     */
    private static ErrorInfo errorOf(Observable<?> request) throws InterruptedException {
        AtomicReference<ErrorInfo> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        request.subscribe(new RequestObserver<Object>() {
            @Override
            public void onError(ErrorInfo info) {
                // The error is stored before the count-down, so await always sees it.
                error.set(info);
                done.countDown();
            }
        });
        done.await(20, TimeUnit.SECONDS);
        return error.get();
    }
}
