package c.n.d.rx;

import b.b.j0;

import e.a.y0.c_2;

import i.c.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: 订阅管理类
 */
public class SubscriptionManager<T> {

  private List<d_2> subscriptions;
  private c_2<T> source;

  public SubscriptionManager(@j0 c_2<T> source) {
    this.subscriptions = new ArrayList<>();
    this.source = source;
  }

  /**
   * Every callback swallows exceptions from the overridable hooks so the stream is never broken by
   * subscriber code.
   */
  public abstract class ResponseSubscriber<X> implements i.c.c_2<X> {

    private final String tag;
    private int requestCount;
    private int prefetchCount;
    private d_2 subscription;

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
    public final void r(d_2 s) {
      this.subscription = s;
      // Registered before requesting, so dispose can cancel it even if values arrive immediately.
      getSubscriptions(SubscriptionManager.this).add(this.subscription);
      // A count of 0 or less requests nothing here; demand must then come from
      // onStartSubscription.
      if (requestCount > 0) {
        this.subscription.u(requestCount);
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
    public void onStartSubscription(d_2 s) {
    }

    @Override
    public final void p(X value) {
      // Demand is replenished before handling, so the next item may arrive while this one is still
      // processed.
      if (prefetchCount > 0) {
        subscription.u(prefetchCount);
      }
      try {
        handleValue(value);
      } catch (Throwable e) {
      }
    }

    /**
     * callback for {@link #d(Throwable)}. You can override this method to capture the error case.
     *
     * @param error error for {@link #d(Throwable)}
     */
    public void onErrorCallback(Throwable error) {
    }

    @Override
    public final void d(Throwable error) {
      try {
        onErrorCallback(error);
      } catch (Throwable throwable) {
      }
    }

    /**
     * callback for {@link #p(Object)}. Integrator must handle error handling if an error is
     * thrown.
     *
     * @param value value for {@link #p(Object)}
     */
    public abstract void handleValue(X value);

    /**
     * callback for {@link #e()}. Integrator must handle error handling if an error is
     * thrown.
     */
    public void onComplete() {
    }

    @Override
    public final void e() {
      try {
        onComplete();
      } catch (Throwable throwable) {
      }
    }
  }

  public static List getSubscriptions(SubscriptionManager manager) {
    return manager.subscriptions;
  }

  public void dispose() {
    // Null entries are skipped and left in the list; cancelled ones are removed.
    Iterator<d_2> iterator = this.subscriptions.iterator();

    while (iterator.hasNext()) {
      d_2 subscription = iterator.next();
      if (subscription != null) {
        subscription.cancel();
        iterator.remove();
      }
    }
  }

  public @j0
  c_2<T> getSource() {
    return this.source;
  }
}
