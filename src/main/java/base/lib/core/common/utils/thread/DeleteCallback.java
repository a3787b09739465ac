package base.lib.core.common.utils.thread;

/**
 * A deletion to run off the main thread with TaskRunner.
 */
public interface DeleteCallback extends Runnable {
}
