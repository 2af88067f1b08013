/*
 * Wraps an android.os.Handler so its queue holds only weak references to posted work and to the
 * message callback. Each post makes a TaskNode that holds the Runnable strongly and links it into
 * a doubly linked chain anchored at the sentinel taskQueue; the handler gets only the node's
 * WeakTask. A running WeakTask unlinks its node, then runs the task, and removeCallbacks finds a
 * node by identity, unlinks it and removes that same WeakTask from the handler. One ReentrantLock
 * guards every link change, and message methods pass straight to the inner WeakCallbackHandler.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

// Posted runnables reach the handler only through weak wrappers; the node chain keeps them alive until run or removed.
public class SafeHandler {

    /**
     * New nodes go just before the sentinel, so prev from the sentinel reaches the newest first,
     * and next leads toward the sentinel.
     */
    public static class TaskNode {
        public TaskNode next;
        public TaskNode prev;
        public final WeakTask handle;
        public final Runnable runnable;

        /**
         * Shared by all nodes of one SafeHandler; it must be reentrant because removeTask and
         * removeCallbacksAndMessages call remove while holding it.
         */
        public Lock lock;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.handle = new WeakTask(new WeakReference<Runnable>(runnable), new WeakReference<TaskNode>(this));
        }

        /**
         * Called on the sentinel: links node between this.prev and this, making it the newest
         * entry.
         */
        public void insert(TaskNode node) {
            lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = node;
                }
                node.prev = this.prev;
                this.prev = node;
                node.next = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * A second call finds both links null, changes nothing and returns the same handle.
         */
        public WeakTask remove() {
            lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                this.next = null;
                this.prev = null;
            } finally {
                lock.unlock();
            }
            return this.handle;
        }

        /**
         * Walks from the newest node backwards and unlinks the first whose runnable is task by
         * identity; if r was posted twice, only the later posting is cancelled and the earlier
         * still runs. Null when nothing matches.
         */
        public WeakTask removeTask(Runnable task) {
            lock.lock();
            try {
                TaskNode l_next = this.prev;
                while (l_next != null) {
                    if (l_next.runnable == task) {
                        return l_next.remove();
                    }
                    l_next = l_next.prev;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    public static class WeakCallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        public WeakCallbackHandler() {
            this.callbackRef = null;
        }

        public WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public WeakCallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        public WeakCallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped when no callback was given or it has been collected.
            if (this.callbackRef != null) {
                Callback l_callback = this.callbackRef.get();
                if (l_callback != null) {
                    l_callback.handleMessage(msg);
                }
            }
        }
    }

    public static class WeakTask implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        public WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Read before unlinking: once the node leaves the chain, this local is what keeps the
            // Runnable alive for the call.
            Runnable l_task = this.runnableRef.get();
            TaskNode l_node = this.nodeRef.get();
            if (l_node != null) {
                l_node.remove();
            }
            if (l_task != null) {
                l_task.run();
            }
        }
    }
    /**
     * Must precede taskQueue, since field initializers run in order and the sentinel captures this
     * lock.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Strong reference keeping the callback reachable as long as this object, since the inner
     * handler holds it only weakly.
     */
    private final Handler.Callback callback;
    private final WeakCallbackHandler handler;
    /**
     * Sentinel with a null runnable; prev == null means no posted task is pending.
     */
    public final TaskNode taskQueue = new TaskNode(lock, null);

    public SafeHandler() {
        this.callback = null;
        // Handler's no-argument constructor binds to the calling thread's Looper; with no
        // callback, messages are dropped.
        this.handler = new WeakCallbackHandler();
    }

    public SafeHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    public SafeHandler(Looper looper) {
        this.callback = null;
        this.handler = new WeakCallbackHandler(looper);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(looper, new WeakReference<Handler.Callback>(this.callback));
    }

    private WeakTask wrapRunnable(Runnable task) {
        // A null task throws before anything is linked; the node is linked before the handler sees
        // its WeakTask.
        TaskNode l_node = new TaskNode(this.lock, Objects.requireNonNull(task, "Runnable can't be null"));
        this.taskQueue.insert(l_node);
        return l_node.handle;
    }

    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return this.handler.hasMessages(what, object);
    }

    public final Message obtainMessage() {
        return this.handler.obtainMessage();
    }

    public final Message obtainMessage(int what) {
        return this.handler.obtainMessage(what);
    }

    public final Message obtainMessage(int what, int arg1, int arg2) {
        return this.handler.obtainMessage(what, arg1, arg2);
    }

    public final Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return this.handler.obtainMessage(what, arg1, arg2, obj);
    }

    public final Message obtainMessage(int what, Object obj) {
        return this.handler.obtainMessage(what, obj);
    }

    public final boolean post(Runnable task) {
        return this.handler.post(wrapRunnable(task));
    }

    public final boolean postAtFrontOfQueue(Runnable task) {
        return this.handler.postAtFrontOfQueue(wrapRunnable(task));
    }

    public final boolean postAtTime(Runnable task, long uptimeMillis) {
        return this.handler.postAtTime(wrapRunnable(task), uptimeMillis);
    }

    public final boolean postAtTime(Runnable task, Object token, long uptimeMillis) {
        return this.handler.postAtTime(wrapRunnable(task), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable task, long delayMillis) {
        return this.handler.postDelayed(wrapRunnable(task), delayMillis);
    }

    public final void removeCallbacks(Runnable task) {
        // Cancels only the newest pending posting of task.
        WeakTask l_task = this.taskQueue.removeTask(task);
        if (l_task != null) {
            this.handler.removeCallbacks(l_task);
        }
    }

    public final void removeCallbacks(Runnable task, Object token) {
        // The node search ignores token; only the handler's removal checks it.
        WeakTask l_task = this.taskQueue.removeTask(task);
        if (l_task != null) {
            this.handler.removeCallbacks(l_task, token);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        // A null token clears everything in the handler, so the whole chain is unlinked first; any
        // other token leaves the chain as it is.
        if (token == null) {
            this.lock.lock();
            try {
                while (this.taskQueue.prev != null) {
                    this.taskQueue.prev.remove();
                }
            } finally {
                this.lock.unlock();
            }
        }
        this.handler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        this.handler.removeMessages(what, object);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Delivered through WeakCallbackHandler.handleMessage, reaching the callback only while it is
     * reachable.
     */
    public final boolean sendMessage(Message msg) {
        return this.handler.sendMessage(msg);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return this.handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return this.handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return this.handler.sendMessageDelayed(msg, delayMillis);
    }
}
