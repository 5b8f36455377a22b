package media;

import java.util.Map;

/** Holds the window offset of each period, by the period's uid. */
public class MediaTimeline {
  public final Map<Object, Long> windowOffsetsUs;

  public MediaTimeline(Map<Object, Long> windowOffsetsUs) {
    this.windowOffsetsUs = windowOffsetsUs;
  }

  public boolean isEmpty() {
    return windowOffsetsUs.isEmpty();
  }

  public PeriodInfo getPeriod(Object uid, PeriodInfo period) {
    // Unboxing throws NullPointerException when the uid has no offset in the map.
    period.windowOffsetUs = windowOffsetsUs.get(uid);
    return period;
  }
}
