/*
 * Routes posted objects to subscribers by the exact runtime class name of the event. register
 * creates a fresh serialized PublishProcessor, wraps it in a SubscriptionManager and adds that to
 * the list for the name. post pushes the event into every processor in that list, and unregister
 * removes one manager and disposes it. A subclass of a registered type is not delivered, and a
 * processor passes on only events posted after someone subscribed to it.
 */
package c.n.d.rx;

import android.util.Log;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述: 事件总线. Every register call gets its own stream of the events posted with exactly that
 * class; an event posted while nobody is registered for its class is dropped.
 */
public class EventBus {

  private static final String TAG = EventBus.class.getSimpleName();
  private static final EventBus INSTANCE = new EventBus();
  private static volatile boolean debug;

  /** Managers by event class name. */
  private final Map<String, List<SubscriptionManager<?>>> managers = new ConcurrentHashMap<>();

  public static EventBus getInstance() {
    return INSTANCE;
  }

  public static EventBus getDefault() {
    return INSTANCE;
  }

  public static void setDebug(boolean flag) {
    debug = flag;
  }

  public <T> SubscriptionManager<T> register(Class<T> eventType) {
    // toSerialized lets several threads post to the same processor at once.
    FlowableProcessor<T> source = PublishProcessor.<T>create().toSerialized();
    SubscriptionManager<T> manager = new SubscriptionManager<>(source);
    List<SubscriptionManager<?>> list = managers.get(eventType.getName());
    // Double-checked creation, so two first registrations of one class share a single list instead
    // of one list overwriting the other.
    if (list == null) {
      synchronized (managers) {
        list = managers.get(eventType.getName());
        if (list == null) {
          list = new CopyOnWriteArrayList<>();
          managers.put(eventType.getName(), list);
        }
      }
    }
    list.add(manager);
    return manager;
  }

  public <T> SubscriptionManager<T> subscribe(Class<T> eventType) {
    return register(eventType);
  }

  public void unregister(Class<?> eventType, SubscriptionManager<?> manager) {
    unregisterByName(eventType.getName(), manager);
  }

  public void unsubscribe(Class<?> eventType, SubscriptionManager<?> manager) {
    unregisterByName(eventType.getName(), manager);
  }

  /**
   * Stops the manager's stream: it gets no more events and its subscribers are cancelled. A null
   * manager (never registered) is ignored.
   */
  public void unregisterByName(String eventName, SubscriptionManager<?> manager) {
    if (manager == null) {
      return;
    }
    List<SubscriptionManager<?>> list = managers.get(eventName);
    if (list != null) {
      list.remove(manager);
    }
    manager.dispose();
  }

  @SuppressWarnings("unchecked")
  public void post(Object event) {
    List<SubscriptionManager<?>> list = managers.get(event.getClass().getName());
    if (debug) {
      Log.d(TAG, "post " + event.getClass().getName() + " to " + (list == null ? 0 : list.size()));
    }
    if (list == null) {
      return;
    }
    // Copy-on-write iteration: a manager added or removed while this loop runs is not seen by it.
    for (SubscriptionManager<?> manager : list) {
      ((FlowableProcessor<Object>) manager.getSource()).onNext(event);
    }
  }
}
