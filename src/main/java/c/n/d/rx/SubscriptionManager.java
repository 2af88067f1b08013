package c.n.d.rx;

import androidx.annotation.NonNull;

import io.reactivex.processors.FlowableProcessor;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: 订阅管理类
 */
public class SubscriptionManager<T> {

  private List<Subscription> subscriptions;
  private FlowableProcessor<T> source;

  public SubscriptionManager(@NonNull FlowableProcessor<T> source) {
    this.subscriptions = new ArrayList<>();
    this.source = source;
  }

  /**
   * Every callback swallows exceptions from the overridable hooks so the stream is never broken by
   * subscriber code.
   */
  public abstract class ResponseSubscriber<X> implements org.reactivestreams.Subscriber<X> {

    private final String tag;
    private int requestCount;
    private int prefetchCount;
    private Subscription subscription;

    public ResponseSubscriber() {
      // Default requests one item up front and one more after each value.
      this(1, 1);
    }

    public ResponseSubscriber(int count) {
      this(count, count);
    }

    public ResponseSubscriber(int requestCount, int prefetchCount) {
      this.tag = ResponseSubscriber.class.getSimpleName();
      this.requestCount = requestCount;
      this.prefetchCount = prefetchCount;
    }

    @Override
    public final void onSubscribe(Subscription s) {
      this.subscription = s;
      // Registered before requesting, so dispose can cancel it even if values arrive immediately.
      getSubscriptions(SubscriptionManager.this).add(this.subscription);
      // A count of 0 or less requests nothing here; demand must then come from
      // onStartSubscription.
      if (requestCount > 0) {
        this.subscription.request(requestCount);
      }
      try {
        onStartSubscription(s);
      } catch (Throwable throwable) {
      }
    }

    /**
     * called once the subclassed {@link ResponseSubscriber} was subscribed.
     *
     * @param s the subscription
     */
    public void onStartSubscription(Subscription s) {
    }

    @Override
    public final void onNext(X value) {
      // Demand is replenished before handling, so the next item may arrive while this one is still
      // processed.
      if (prefetchCount > 0) {
        subscription.request(prefetchCount);
      }
      try {
        handleValue(value);
      } catch (Throwable e) {
      }
    }

    /**
     * callback for {@link #onError(Throwable)}. You can override this method to capture the error case.
     *
     * @param error error for {@link #onError(Throwable)}
     */
    public void onErrorCallback(Throwable error) {
    }

    @Override
    public final void onError(Throwable error) {
      try {
        onErrorCallback(error);
      } catch (Throwable throwable) {
      }
    }

    /**
     * callback for {@link #onNext(Object)}. Integrator must handle error handling if an error is
     * thrown.
     *
     * @param value value for {@link #onNext(Object)}
     */
    public abstract void handleValue(X value);

    /**
     * callback for {@link #onComplete()}. Integrator must handle error handling if an error is
     * thrown.
     */
    public void onCompleteCallback() {
    }

    @Override
    public final void onComplete() {
      try {
        onCompleteCallback();
      } catch (Throwable throwable) {
      }
    }
  }

  public static List getSubscriptions(SubscriptionManager manager) {
    return manager.subscriptions;
  }

  public void dispose() {
    // Null entries are skipped and left in the list; cancelled ones are removed.
    Iterator<Subscription> iterator = this.subscriptions.iterator();

    while (iterator.hasNext()) {
      Subscription subscription = iterator.next();
      if (subscription != null) {
        subscription.cancel();
        iterator.remove();
      }
    }
  }

  public @NonNull
  FlowableProcessor<T> getSource() {
    return this.source;
  }
}
