/*
 * Logs screen views and user events through Timber at info level. A screen arrives as a view id
 * and is turned into its resource entry name. An event is a small value of a name and an optional
 * label: either one of the fixed constants or one built per business by a factory method.
 * sendEvent logs it through its toString.
 */
package ee.galrazo.app.android.interfaces;

import android.app.Application;
import android.support.annotation.Nullable;

import ee.galrazo.app.android.model.Business;

import timber.log.Timber;

/**
 * Records shown screens and user events. The app carries no analytics SDK, so both go to the log.
 */
public class AnalyticsService {

    /**
     * Fixed events carry no label, so they log as their bare name, for example "Event compass".
     */
    public static final Event EVENT_COMPASS = new Event("compass", null);
    public static final Event EVENT_HUNT_START_SUCCESS = new Event("hunt_start_success", null);
    public static final Event EVENT_HUNT_START_FAILURE = new Event("hunt_start_failure", null);
    public static final Event EVENT_HUNT_JOIN_SUCCESS = new Event("hunt_join_success", null);
    public static final Event EVENT_HUNT_JOIN_FAILURE = new Event("hunt_join_failure", null);
    public static final Event EVENT_HUNT_FINISH_SUCCESS = new Event("hunt_finish_success", null);
    public static final Event EVENT_HUNT_FINISH_FAILURE = new Event("hunt_finish_failure", null);
    public static final Event EVENT_HUNT_LEAVE_SUCCESS = new Event("hunt_leave_success", null);
    public static final Event EVENT_HUNT_LEAVE_FAILURE = new Event("hunt_leave_failure", null);

    private final Application application;

    public AnalyticsService(Application application) {
        this.application = application;
    }

    /**
     * The screen is named by the resource entry name of its view id, for example "homeScreen".
     */
    public void sendScreen(int viewId) {
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource, so
        // only real resource ids may be passed.
        Timber.i("Screen %s", application.getResources().getResourceEntryName(viewId));
    }

    public void sendEvent(Event event) {
        Timber.i("Event %s", event);
    }

    public static class Event {

        private final String name;
        @Nullable private final String label;

        /**
         * The constructor is private, so every event is one of the constants above or comes from a
         * factory below.
         */
        private Event(String name, @Nullable String label) {
            this.name = name;
            this.label = label;
        }

        public static Event createBusinessMarkerClick(Business business) {
            // The business id becomes the label, so the same event name is told apart per
            // business.
            return new Event("business_marker_click", business.id());
        }

        public static Event createBusinessLinkClick(Business business) {
            return new Event("business_link_click", business.id());
        }

        @Override
        public String toString() {
            // A null label is left out instead of being printed as "null", and a label is joined
            // to the name by one space.
            return label == null ? name : name + " " + label;
        }
    }
}
