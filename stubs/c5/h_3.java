// Stand-in for the tasks API: a continuation that turns a successful result into a new task.
package c5;

public interface h_3<T, R> {
    i_2<R> a(T result) throws Exception;
}
