/*
 * Keeps two maps keyed by the caller's id: one of tasks, one of attached consumers. A Task
 * observer links them: each notification first updates the progress flag, then goes to the
 * attachment if one exists, or into the task's pending list otherwise. Singles, Observables and
 * Completables all run as Observables of Object, with a flag that makes a single end at its value.
 */
package ee.galrazo.app.android.utils.task;

import ee.galrazo.app.android.interfaces.WindowService;

import io.reactivex.Completable;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Runs tasks under ids chosen by views, so a task outlives the view that started it. A view
 * attaches its consumers under the same id, before or after the start. Results that arrive while
 * nothing is attached are kept and handed to the next attach, once. Detaching never cancels a
 * task; starting an id again replaces the task running under it.
 */
public class TaskManager {

    private final WindowService windowService;
    /**
     * Holds a task from start until it has ended and its results have reached a consumer. A task
     * that ended with nothing attached stays here with its pending results.
     */
    private final Map<String, Task> tasks = new HashMap<>();
    /**
     * There is at most one attachment per id, so attaching again replaces the earlier consumers.
     */
    private final Map<String, Attachment> attachments = new HashMap<>();

    /**
     * Ids passed to windowProgress, until they are detached.
     */
    private final Set<String> progressIds = new HashSet<>();
    /**
     * This is the last value sent to the window service, so setInProgress is called only on a
     * change.
     */
    private boolean inProgress = false;

    public TaskManager(WindowService windowService) {
        this.windowService = windowService;
    }

    public <T> void start(String id, Single<T> single) {
        start(id, single.toObservable(), true);
    }

    public <T> void start(String id, Observable<T> observable) {
        start(id, observable, false);
    }

    public void start(String id, Completable completable) {
        // A Completable emits no values, so its consumer gets only onComplete or onError.
        start(id, completable.<Object>toObservable(), false);
    }

    public <T> void attachSingle(String id, Consumer<T> onSuccess) {
        attach(id, new Attachment(onSuccess, null, null));
    }

    public <T> void attachSingle(String id, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        attach(id, new Attachment(onSuccess, null, onError));
    }

    public <T> void attachObservable(String id, Consumer<T> onNext) {
        // Every emitted value goes to onNext. Completion is not delivered, and errors are only
        // logged.
        attach(id, new Attachment(onNext, null, null));
    }

    public void attachCompletable(String id, Action onComplete) {
        attach(id, new Attachment(null, onComplete, null));
    }

    public void attachCompletable(String id, Action onComplete, Consumer<Throwable> onError) {
        attach(id, new Attachment(null, onComplete, onError));
    }

    /**
     * Shows the window's progress while the task under this id runs, until the id is detached.
     */
    public void windowProgress(String id) {
        progressIds.add(id);
        updateProgress();
    }

    /**
     * Drops the consumers and the progress flag of the id. The task keeps running.
     */
    public void detach(String id) {
        attachments.remove(id);
        progressIds.remove(id);
        updateProgress();
    }

    private void start(String id, Observable<?> source, boolean isSingle) {
        Task task = new Task(id, isSingle);
        // The new task is in the map before subscribing, so a source that emits during subscribe
        // already finds it.
        Task previous = tasks.put(id, task);
        if (previous != null) {
            // Disposing the replaced task stops its upstream, and its unclaimed pending results
            // are dropped with it.
            previous.dispose();
        }
        // Progress turns on here when this id was passed to windowProgress.
        updateProgress();
        source.subscribe(task);
    }

    private void attach(String id, Attachment attachment) {
        // The attachment is stored before replaying, so results that arrive during delivery go
        // straight to it.
        attachments.put(id, attachment);

        Task task = tasks.get(id);
        // A task with no pending results needs nothing now; its later results reach this
        // attachment through notify.
        if (task != null && !task.pending.isEmpty()) {
            // Bookkeeping is done before delivering, because a consumer may start, attach or
            // detach this id again.
            List<Notification<Object>> pending = new ArrayList<>(task.pending);
            task.pending.clear();
            // A running task stays in the map for its later results. An ended one is finished once
            // its pending results are handed over, so a second attach gets nothing.
            if (!task.running) {
                tasks.remove(id);
            }
            for (Notification<Object> notification : pending) {
                attachment.deliver(notification);
            }
        }
    }

    private void updateProgress() {
        // Progress is on while any progress id has a running task. With two ids, one finished and
        // one running, it stays on.
        boolean inProgress = false;
        for (String id : progressIds) {
            Task task = tasks.get(id);
            if (task != null && task.running) {
                inProgress = true;
                break;
            }
        }
        if (this.inProgress != inProgress) {
            this.inProgress = inProgress;
            windowService.setInProgress(inProgress);
        }
    }

    private final class Task extends DisposableObserver<Object> {

        final String id;
        final boolean isSingle;
        final List<Notification<Object>> pending = new ArrayList<>();
        /**
         * Set to false by the ending notification before delivery; updateProgress and attach read
         * it.
         */
        boolean running = true;

        Task(String id, boolean isSingle) {
            this.id = id;
            this.isSingle = isSingle;
        }

        @Override
        public void onNext(Object value) {
            // A single's value ends the task, so the progress is off before a consumer navigates.
            if (isSingle) {
                running = false;
            }
            notify(Notification.createOnNext(value));
        }

        @Override
        public void onError(Throwable e) {
            running = false;
            notify(Notification.<Object>createOnError(e));
        }

        @Override
        public void onComplete() {
            // A single has already ended with its value.
            if (!isSingle) {
                running = false;
                notify(Notification.createOnComplete());
            }
        }

        private void notify(Notification<Object> notification) {
            updateProgress();
            Attachment attachment = attachments.get(id);
            if (attachment == null) {
                // Notifications pile up in order, so an Observable task with no consumer keeps
                // every value until an attach.
                pending.add(notification);
            } else {
                // The task is removed before delivering, so a consumer that starts the same id
                // again is not undone afterwards. The identity check spares a newer task under the
                // same id.
                if (!running && tasks.get(id) == this) {
                    tasks.remove(id);
                }
                attachment.deliver(notification);
            }
        }
    }

    private static final class Attachment {

        final Consumer<Object> onNext;
        final Action onComplete;
        final Consumer<Throwable> onError;

        /**
         * The value type of a task is not checked against its consumer's type.
         */
        @SuppressWarnings("unchecked")
        Attachment(Consumer<?> onNext, Action onComplete, Consumer<Throwable> onError) {
            this.onNext = (Consumer<Object>) onNext;
            this.onComplete = onComplete;
            this.onError = onError;
        }

        void deliver(Notification<Object> notification) {
            try {
                if (notification.isOnNext()) {
                    if (onNext != null) {
                        onNext.accept(notification.getValue());
                    }
                } else if (notification.isOnError()) {
                    if (onError != null) {
                        onError.accept(notification.getError());
                    } else {
                        // With no error consumer, the failure is only logged and never rethrown.
                        Timber.e(notification.getError(), "Task failed");
                    }
                } else if (onComplete != null) {
                    onComplete.run();
                }
            } catch (Exception e) {
                // Exceptions thrown by a consumer are rethrown; Exceptions.propagate wraps checked
                // ones in a RuntimeException.
                throw Exceptions.propagate(e);
            }
        }
    }
}
