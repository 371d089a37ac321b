/*
 * Immutable holder for the phone numbers of a shares screen. Equality and hash come from the
 * list's own equals and hashCode, so both the elements and their order matter.
 */
package ee.galrazo.app.android.application.place;

import java.util.List;

final class AutoValue_PlaceSharesScreen extends PlaceSharesScreen {

  private final List<String> phoneNos;

  AutoValue_PlaceSharesScreen(
      List<String> phoneNos) {
    if (phoneNos == null) {
      throw new NullPointerException("Null phoneNos");
    }
    // The list reference is stored as given, so later changes the caller makes to that list show
    // through phoneNos(), equals and hashCode.
    this.phoneNos = phoneNos;
  }

  @Override
  protected List<String> phoneNos() {
    return phoneNos;
  }

  @Override
  public String toString() {
    return "PlaceSharesScreen{"
        + "phoneNos=" + phoneNos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceSharesScreen) {
      PlaceSharesScreen that = (PlaceSharesScreen) o;
      return (this.phoneNos.equals(that.phoneNos()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= phoneNos.hashCode();
    return h$;
  }

}
