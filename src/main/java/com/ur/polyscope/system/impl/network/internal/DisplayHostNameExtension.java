/*
 * Shows the host name as a label in the "AboutInfo" area without blocking the Swing event thread.
 * A lookup runs once at construction and again each time the label is added to a component
 * hierarchy. Each lookup runs on a single-thread executor and posts the text back with
 * invokeLater. hostnameUpdaterTask keeps at most one lookup queued or running at a time.
 */
package com.ur.polyscope.system.impl.network.internal;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.polyscope.system.impl.network.NetworkPresenter;
import com.ur.swing.adapters.AncestorListenerAdapter;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.VerticalPlacementExtension;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;

@Extension("AboutInfo")
public class DisplayHostNameExtension implements VerticalPlacementExtension {

  private final NetworkPresenter presenter;
  /**
   * A single worker thread runs lookups one after another.
   */
  private final ExecutorService executorService = Executors.newSingleThreadExecutor();
  protected JLabel hostname;
  private Future<?> hostnameUpdaterTask;

  @Inject
  public DisplayHostNameExtension(TextResource resource, NetworkPresenter presenter) {
    this.presenter = presenter;
    hostname = new JLabel("");
    hostname.putClientProperty("title", resource.hostname());
    hostname.addAncestorListener(
        new AncestorListenerAdapter() {
          public void ancestorAdded(AncestorEvent event) {
            updateHostNameText();
          }
        });

    updateHostNameText();
  }

  @Override
  public PlacementContribution create() {
    // Uses order key 2000; the IP address extension in this package uses 2001.
    return PlacementContribution.locateBefore(
        2000, new PlacementContribution(hostname));
  }

  private void updateHostNameText() {
    // A new lookup is submitted only when none exists or the last one has finished, so repeated
    // ancestor events while a lookup is in flight are dropped.
    if (hostnameUpdaterTask == null || hostnameUpdaterTask.isDone()) {
      hostnameUpdaterTask = executorService.submit(new HostnameRunnable());
    }
  }

  private class HostnameRunnable implements Runnable {
    public void run() {
      // getModel also works out the connection status, which may ping, before the host name is
      // read; this is why it runs on the worker thread.
      final String hostName = DisplayHostNameExtension.this.presenter.getModel().hostName;
      SwingUtilities.invokeLater(
          () -> DisplayHostNameExtension.this.hostname.setText(hostName));
    }
  }
}
