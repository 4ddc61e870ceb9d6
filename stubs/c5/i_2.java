// Stand-in for the tasks API: a task that completes later with a result or an exception.
package c5;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class i_2<T> {

    // True once completed with a result rather than an exception.
    public abstract boolean n();

    // Runs the continuation on the executor once complete; its task becomes the outcome.
    public abstract <R> i_2<R> h(Executor executor, b_2<T, R> continuation);

    // The same outcome, without the result.
    public abstract i_2<Void> o();

    // Calls the listener on the main thread once complete.
    public abstract i_2<T> b(Activity activity, d_2<T> listener);

    // Runs the continuation on the executor with the result, only on success.
    public abstract <R> i_2<R> e(Executor executor, h_3<T, R> continuation);
}
