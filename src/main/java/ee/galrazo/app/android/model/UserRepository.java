package ee.galrazo.app.android.model;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface UserRepository {

    /**
     * getUser emits over time, while getCurrent returns a snapshot synchronously.
     */
    Observable<User> getUser();
    User getCurrent();
    Single<User> updateUser(User user);
    Completable refreshLicense();
    Completable logout();
    Completable requestActivationCode(String phoneNo);
    Single<User> activateAccount(User user, String code);
    Single<Object> portalLogin(String verificationCode);
    Completable postLicenseCode(String licenseCode);
    Completable sinchVerification(User user);

}
