/*
 * Holds the data value of a wrapped response body.
 */
package ee.galrazo.app.android.infrastructure.retrofit;

/**
 * A response body of the form {"data": ...}. Gson fills the field reflectively.
 */
class DataResponse<T> {

    /**
     * Stays null when the body has no data field, since Gson leaves missing fields unset.
     */
    T data;
}
