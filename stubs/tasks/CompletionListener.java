// Stand-in for the push service's task API: told when a task has finished.
package tasks;

public interface CompletionListener<T> {
    void onComplete(Task<T> task);
}
