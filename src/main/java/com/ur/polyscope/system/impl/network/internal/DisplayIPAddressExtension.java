/*
 * Shows the IP address followed by a connection status text, refreshed every two seconds while the
 * label is in a component hierarchy. Adding the label starts a java.util.Timer whose task hands a
 * refresh to a single-thread executor. Removing the label cancels and drops the timer. Each
 * refresh reads the presenter's model on the worker thread and waits until the label text is set
 * on the event thread. ipUpdaterTask keeps one refresh in flight, so timer ticks during a slow
 * lookup are skipped.
 */
package com.ur.polyscope.system.impl.network.internal;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.polyscope.system.impl.network.NetworkPresenter;
import com.ur.swing.SwingUtil;
import com.ur.swing.adapters.AncestorListenerAdapter;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.VerticalPlacementExtension;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;

@Extension("AboutInfo")
public class DisplayIPAddressExtension implements VerticalPlacementExtension {

  private final ExecutorService executorService = Executors.newSingleThreadExecutor();
  private final TextResource textResource;
  private final NetworkPresenter presenter;
  private Timer timer;
  private Future<?> ipUpdaterTask;
  protected final JLabel ipAddress;

  @Inject
  public DisplayIPAddressExtension(TextResource textResource, NetworkPresenter presenter) {
    this.textResource = textResource;
    this.presenter = presenter;
    // Until the first refresh completes, the label shows the placeholder address.
    ipAddress = new JLabel(NetworkStatistic.NULL_IP_ADDRESS);
    ipAddress.putClientProperty("title", textResource.ipAddress());
    ipAddress.addAncestorListener(
        new AncestorListenerAdapter() {
          public void ancestorAdded(AncestorEvent event) {
            // Repeated add events must not start a second timer.
            if (timer != null) {
              return;
            }

            timer = new Timer();
            // Delay 0 and period 2000 ms: the first refresh runs at once, then one every 2 s.
            timer.schedule(
                new TimerTask() {
                  public void run() {
                    updateIPText();
                  }
                },
                0,
                2000);
          }

          // The field is cleared because a cancelled Timer cannot be scheduled again, so the next
          // add builds a new one.
          public void ancestorRemoved(AncestorEvent event) {
            timer.cancel();
            timer = null;
          }
        });

    // Gives the label real text even before it is ever shown.
    updateIPText();
  }

  private void updateIPText() {
    if (ipUpdaterTask == null || ipUpdaterTask.isDone()) {
      ipUpdaterTask = executorService.submit(new IPRunnable());
    }
  }

  @Override
  public PlacementContribution create() {
    return PlacementContribution.locateBefore(
        2001, new PlacementContribution(ipAddress));
  }

  private class IPRunnable implements Runnable {

    public void run() {
      NetworkPresenter.NetworkViewModel model = DisplayIPAddressExtension.this.presenter.getModel();
      final String ipStatusString = getConnectionStatusText(model);
      // invokeAndWait keeps the task from finishing until the text is applied, so updateIPText
      // cannot start a new refresh before the previous one has shown its result.
      SwingUtil.invokeAndWait(
          () -> DisplayIPAddressExtension.this.ipAddress.setText(ipStatusString));
    }

    private String getConnectionStatusText(NetworkPresenter.NetworkViewModel model) {
      return String.format(
          "%s %s", model.ipAddress, DisplayIPAddressExtension.this.textResource.networkStatus(model.status));
    }
  }
}
