/*
 * Value identifier for a period, compared by uid and ad group index so it works as a map or set
 * key.
 */
package source;

import java.util.Objects;

/** Identifies a period; an adGroupIndex of -1 marks content rather than an ad. */
public final class PeriodId {
  public final Object uid;
  public final int adGroupIndex;

  public PeriodId(Object uid, int adGroupIndex) {
    this.uid = uid;
    this.adGroupIndex = adGroupIndex;
  }

  public boolean isAd() {
    return adGroupIndex != -1;
  }

  @Override
  public boolean equals(Object o) {
    // Two ids with equal uids, including two null uids, and the same ad group index are equal;
    // hashCode uses the same fields so equal ids hash alike.
    return o instanceof PeriodId
        && Objects.equals(uid, ((PeriodId) o).uid)
        && adGroupIndex == ((PeriodId) o).adGroupIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid, adGroupIndex);
  }
}
