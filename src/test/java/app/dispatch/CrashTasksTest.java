/*
 * Runs the crash-reporting task kinds of TaskRunnable against a CrashReporter built over a
 * temporary folder. The tests check flags, internal keys, handled errors, cached values written to
 * files, and report upload. File writes go through a paused executor, so each test chooses when
 * queued work runs and can see the state both before and after it.
 */
package app.dispatch;

import static org.junit.Assert.*;

import counters.ExceptionCounters;
import crash.CrashController;
import crash.CrashReporter;
import crashdata.MetadataFile;
import delivery.TransportHandle;
import io.flutter.plugins.firebase.crashlytics.FlutterError;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import reporting.ReportSender;
import runtime.DeliveryRuntime;
import runtime.TransportTarget;
import settings.SettingsSource;
import store.MetadataStore;
import transport.Urgency;
import workers.Workers;

@RunWith(RobolectricTestRunner.class)
public class CrashTasksTest {
  @Rule public final TemporaryFolder folder = new TemporaryFolder();
  /**
   * Holds queued writes until runAll is called, so a test can see a value still marked as pending
   * before it reaches disk.
   */
  private final PausedExecutorService worker = new PausedExecutorService();

  /**
   * Builds a new reporter for each test; the store's files are read back as user.value and
   * user.entries.
   */
  private CrashReporter reporter() {
    MetadataFile file = new MetadataFile(folder.getRoot());
    return new CrashReporter(
        new CrashController(new MetadataStore(file, "user", new Workers(worker))),
        new ExceptionCounters());
  }

  private String read(String name) throws Exception {
    return Files.readString(Path.of(folder.getRoot().getPath(), name));
  }

  @Test
  public void crashKeysAreWrittenAndTheErrorHandledOnlyWithSettings() {
    CrashReporter reporter = reporter();
    CrashController controller = reporter.controller;
    new TaskRunnable(13, controller, "flag").run();
    assertEquals(Boolean.FALSE, controller.flags.get("flag"));
    // Kind 14 copies these counters into the internal keys as the strings 3 and 12. It passes the
    // error to the handled list only once a settings provider is set, so the first run leaves that
    // list empty.
    reporter.counters.recorded.set(3);
    reporter.counters.dropped.set(12);
    FlutterError error = new FlutterError();
    new TaskRunnable(14, reporter, error).run();
    assertEquals("3", controller.internalKeys.get("com.crashlytics.on-demand.recorded-exceptions"));
    assertEquals("12", controller.internalKeys.get("com.crashlytics.on-demand.dropped-exceptions"));
    assertTrue(controller.handled.isEmpty());
    controller.settingsProvider = new SettingsSource();
    new TaskRunnable(14, reporter, error).run();
    assertEquals(List.of(error), controller.handled);
  }

  @Test
  public void cachedValueIsSanitizedThenWrittenByTheWorkerAndEntriesOneALine() throws Exception {
    CrashReporter reporter = reporter();
    MetadataStore store = reporter.controller.metadata;
    String value = "x".repeat(1024);
    // The stored value is only the 1024 x characters: the two leading spaces and the trailing yz
    // are gone. The store stays marked until the worker runs.
    new TaskRunnable(15, reporter, "  " + value + "yz").run();
    assertTrue(store.valueRef.isMarked());
    worker.runAll();
    assertEquals(value, read("user.value"));
    assertFalse(store.valueRef.isMarked());
    // Running again with the value the store already holds queues no write.
    new TaskRunnable(15, reporter, value).run();
    assertFalse(worker.hasQueuedTasks());
    // Kind 18 writes each entry followed by a newline.
    new TaskRunnable(18, store, List.of("a", "b")).run();
    assertEquals("a\nb\n", read("user.entries"));
  }

  @Test
  public void reportIsUploadedAtHighestUrgencyAndTheLatchReleasedEvenOnFailure() {
    CountDownLatch latch = new CountDownLatch(2);
    TransportTarget target = new TransportTarget("backend", Urgency.DEFAULT);
    new TaskRunnable(20, new ReportSender(new TransportHandle(target)), latch).run();
    List<TransportTarget> uploaded = DeliveryRuntime.getInstance().uploader.uploaded;
    TransportTarget sent = uploaded.get(uploaded.size() - 1);
    assertEquals("backend", sent.backend);
    assertEquals(Urgency.HIGHEST, sent.urgency);
    // A handle with no target still counts the latch down, so the two runs take it from 2 to 0.
    new TaskRunnable(20, new ReportSender(new TransportHandle(null)), latch).run();
    assertEquals(0, latch.getCount());
  }
}
