// Stand-in for the tasks API: a continuation that turns a completed task into a new task.
package c5;

public interface b_2<T, R> {
    i_2<R> a(i_2<T> task) throws Exception;
}
