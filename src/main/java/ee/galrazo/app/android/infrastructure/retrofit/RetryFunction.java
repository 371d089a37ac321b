/*
 * Turns the errors of a failing request into delayed retry signals for retryWhen. Each error first
 * passes through takeWhile, which decides whether to retry and increments a shared counter. It
 * then goes through flatMap, which waits for a time computed from that counter before emitting.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * For retryWhen: retries a failed request a few times, each after a longer delay, then gives up by
 * completing, so the error never reaches a subscriber. An HTTP 4xx is not retried: the same
 * request would be refused again.
 */
class RetryFunction implements Function<Flowable<Throwable>, Publisher<?>> {

    private static final int MAX_RETRIES = 3;
    /**
     * Multiplied by the attempt number, so with MAX_RETRIES at 3 the total wait before giving up
     * is 2 + 4 + 6 = 12 s.
     */
    private static final long RETRY_DELAY_SECONDS = 2;

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> errors) throws Exception {
        // retryWhen calls this once per subscription, so each subscription counts on its own.
        final AtomicInteger retries = new AtomicInteger();

        return errors
                .takeWhile(new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable error) throws Exception {
                        // The 4xx test comes first, so a client error never increments the
                        // counter. Otherwise the fourth error pushes the counter to 4, above
                        // MAX_RETRIES, and ends the stream.
                        boolean retry = !isClientError(error) && retries.incrementAndGet() <= MAX_RETRIES;
                        if (!retry) {
                            Timber.w(error, "Request failed, giving up");
                        }
                        return retry;
                    }
                })
                .flatMap(new Function<Throwable, Publisher<Long>>() {
                    @Override
                    public Publisher<Long> apply(@NonNull Throwable error) throws Exception {
                        // Delays of 2, 4 and 6 s.
                        return Flowable.timer(retries.get() * RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
                    }
                });
    }

    private static boolean isClientError(Throwable error) {
        // Anything that is not an HttpException, such as a network failure, and any HTTP status
        // outside 400 to 499, is treated as retryable.
        return error instanceof HttpException
                && ((HttpException) error).code() >= 400
                && ((HttpException) error).code() < 500;
    }
}
