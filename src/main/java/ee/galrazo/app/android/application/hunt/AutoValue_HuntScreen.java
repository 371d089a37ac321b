/*
 * A value with no properties: every HuntScreen equals every other, and all of them share hash code
 * 1.
 */
package ee.galrazo.app.android.application.hunt;

final class AutoValue_HuntScreen extends HuntScreen {

  AutoValue_HuntScreen() {
  }

  @Override
  public String toString() {
    return "HuntScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HuntScreen) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

}
