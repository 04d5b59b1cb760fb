/*
 * Runs doWork under a temporary thread name, then restores the previous name and calls onFinished
 * on every exit path.
 */
package app.download;

public abstract class NamedRunnable implements Runnable {

    public final String threadName;

    public NamedRunnable(String threadName) {
        this.threadName = threadName;
    }

    @Override public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            doWork();
        } catch (InterruptedException e) {
            // Restoring the interrupt flag before onInterrupted lets later code see the thread as
            // interrupted; other exceptions propagate after the finally block.
            Thread.currentThread().interrupt();
            onInterrupted(e);
        } finally {
            Thread.currentThread().setName(name);
            onFinished();
        }
    }


    abstract public void onInterrupted(InterruptedException e);

    abstract public void doWork() throws InterruptedException;

    abstract public void onFinished();
}
