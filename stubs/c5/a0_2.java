// Stand-in for the tasks API: the thread-safe task implementation.
package c5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class a0_2<T> extends i_2<T> {

    private boolean complete;
    private T value;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    // Completes the task once; later calls are ignored. Waiting actions run on this thread.
    void complete(T result, Exception error) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            value = result;
            exception = error;
            actions = waiting;
            waiting = null;
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    // Runs the action once complete, at once if already so. The outcome fields are safe to read in it.
    private void whenDone(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    // Takes on the outcome of another task.
    private void follow(i_2<T> source) {
        a0_2<T> other = (a0_2<T>) source;
        other.whenDone(() -> complete(other.value, other.exception));
    }

    // The result, or null while running or after a failure.
    public synchronized T result() {
        return n() ? value : null;
    }

    @Override
    public synchronized boolean n() {
        return complete && exception == null;
    }

    @Override
    public <R> i_2<R> h(Executor executor, b_2<T, R> continuation) {
        a0_2<R> next = new a0_2<>();
        whenDone(() -> executor.execute(() -> {
            try {
                next.follow(continuation.a(this));
            } catch (Exception e) {
                next.complete(null, e);
            }
        }));
        return next;
    }

    @Override
    public i_2<Void> o() {
        a0_2<Void> next = new a0_2<>();
        whenDone(() -> next.complete(null, exception));
        return next;
    }

    @Override
    public i_2<T> b(Activity activity, d_2<T> listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.a(this)));
        return this;
    }

    @Override
    public <R> i_2<R> e(Executor executor, h_3<T, R> continuation) {
        a0_2<R> next = new a0_2<>();
        whenDone(() -> {
            if (exception != null) {
                next.complete(null, exception);
                return;
            }
            executor.execute(() -> {
                try {
                    next.follow(continuation.a(value));
                } catch (Exception e) {
                    next.complete(null, e);
                }
            });
        });
        return next;
    }
}
