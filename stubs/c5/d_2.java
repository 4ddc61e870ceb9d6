// Stand-in for the tasks API: a listener told when a task completes.
package c5;

public interface d_2<T> {
    void a(i_2<T> task);
}
