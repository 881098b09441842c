/*
 * Runs each command directly on the calling thread when mode is 0, and hands it to the shared
 * architecture-components disk I/O executor for any other mode value.
 */
package app.adservices;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class SwitchableExecutor implements Executor {
  public final int mode;

  public SwitchableExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public final void execute(Runnable command) {
    if (mode == 0) {
      command.run();
    } else {
      ArchTaskExecutor.getInstance().executeOnDiskIO(command);
    }
  }
}
