/*
 * Tests RetryFunction on a Completable that always fails. A TestScheduler stands in for RxJava's
 * computation scheduler, so time is virtual. tries counts the attempts, which shows when each
 * retry happens as the clock is advanced. The observer shows that the stream completes rather than
 * errors once retries stop. reset clears the scheduler hook after each test so it can't leak into
 * other tests.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class RetryFunctionTest {
    private final TestScheduler scheduler = new TestScheduler();
    private final AtomicInteger tries = new AtomicInteger();

    @After public void reset() {
        RxJavaPlugins.reset();
    }

    private TestObserver<Void> failing(Exception error) {
        // The hook is set before the subscription, so any delay scheduled on the computation
        // scheduler waits for scheduler.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        return Completable.fromCallable(() -> {
            tries.incrementAndGet();
            throw error;
        }).retryWhen(new RetryFunction()).test();
    }

    @Test public void networkErrorsAreRetriedThreeTimesThenGivenUp() {
        TestObserver<Void> observer = failing(new IOException("down"));
        // Eleven virtual seconds allow the first try and two delayed retries, three tries in all,
        // but not the next retry.
        scheduler.advanceTimeBy(11, TimeUnit.SECONDS);
        assertEquals(3, tries.get());
        observer.assertNotComplete();
        // The last retry falls within the next minute. After it fails, the stream completes
        // without an error.
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(4, tries.get());
        observer.assertComplete().assertNoErrors();
    }

    @Test public void clientErrorsAreNotRetried() {
        TestObserver<Void> observer = failing(new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}"))));
        // A 404 stops after the first try, and its failure also ends in completion, not in an
        // error.
        assertEquals(1, tries.get());
        observer.assertComplete().assertNoErrors();
    }
}
