/*
 * Tag with no fields: every TargetTag equals every other and all of them hash to 1, so any two
 * instances are interchangeable as keys.
 */
package ee.galrazo.app.android.application.map;

@SuppressWarnings("all")
final class AutoValue_TargetMapUtils_TargetTag extends TargetMapUtils.TargetTag {

  AutoValue_TargetMapUtils_TargetTag() {
  }

  @Override
  public String toString() {
    return "TargetTag{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With no fields to compare, being a TargetTag is enough for equality.
    if (o instanceof TargetMapUtils.TargetTag) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
