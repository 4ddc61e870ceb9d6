// Stand-in for the tasks API: static helpers that make tasks.
package c5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {

    private l_2() {
    }

    // Runs the callable on the executor; the task holds its result or exception.
    public static <T> a0_2<T> c(Executor executor, Callable<T> callable) {
        a0_2<T> task = new a0_2<>();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    // A task already completed with the result.
    public static <T> a0_2<T> e(T result) {
        a0_2<T> task = new a0_2<>();
        task.complete(result, null);
        return task;
    }
}
