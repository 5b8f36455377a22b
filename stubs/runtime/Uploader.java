// Stand-in for the transport backend, which no machine here has: it keeps what it is given to upload.
package runtime;

import java.util.ArrayList;
import java.util.List;

public final class Uploader {
  public final List<TransportTarget> uploaded = new ArrayList<>();

  public void upload(TransportTarget target, int attempt) {
    uploaded.add(target);
  }
}
