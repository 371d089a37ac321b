/*
 * Tests TaskManager with an AndroidWindowService. A Single is started while a callback is attached
 * and finishes after detach. Its result is held until the next attachSingle, which delivers it
 * once, and a further attach gets nothing. The window's progress flag goes false, true, false
 * across the start and the completion.
 */
package ee.galrazo.app.android.utils.task;

import static org.junit.Assert.assertEquals;

import ee.galrazo.app.android.infrastructure.android.AndroidWindowService;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskManagerTest {

    @Test
    public void resultWhileDetachedIsDeliveredOnceOnNextAttach() {
        AndroidWindowService windowService = new AndroidWindowService();
        TestObserver<Boolean> progress = windowService.isInProgress().test();
        TaskManager taskManager = new TaskManager(windowService);
        final List<String> results = new ArrayList<>();
        Consumer<String> onSuccess = new Consumer<String>() {
            @Override
            public void accept(String result) {
                results.add(result);
            }
        };
        SingleSubject<String> single = SingleSubject.create();

        taskManager.attachSingle("id", onSuccess);
        // windowProgress comes before start, so this task switches the window service's progress
        // flag on and off.
        taskManager.windowProgress("id");
        taskManager.start("id", single);
        taskManager.detach("id");
        single.onSuccess("done");
        // The success came while detached, so nothing has been delivered yet.
        assertEquals(0, results.size());

        taskManager.attachSingle("id", onSuccess);
        // The second attach finds the result already delivered and receives nothing.
        taskManager.attachSingle("id", onSuccess);
        assertEquals(1, results.size());
        assertEquals("done", results.get(0));
        progress.assertValues(false, true, false);
    }
}
