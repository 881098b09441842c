package app.executor2;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class SwitchableExecutor implements Executor {
  public final int mode;

  public SwitchableExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public final void execute(Runnable r) {
    // Mode 0 runs the task inline on the calling thread. Any other value hands it to the shared
    // task executor.
    int i = mode;
    if (i == 0) {
      r.run();
    } else {
      ArchTaskExecutor.getInstance().executeOnDiskIO(r);
    }
  }
}
