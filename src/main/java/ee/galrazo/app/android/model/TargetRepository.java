/*
 * A stream of the current Target, and a Single call that sets one.
 */
package ee.galrazo.app.android.model;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface TargetRepository {

    Observable<Target> getTarget();
    Single<Target> setTarget(Target target);
}
