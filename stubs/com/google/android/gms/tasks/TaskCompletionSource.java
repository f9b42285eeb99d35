// Stand-in for the tasks library's completion source.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public T result;
    public boolean done;

    /**
     * A second result overwrites the first here; the tasks library throws instead.
     */
    public void setResult(T result) {
        this.result = result;
        done = true;
    }
}
