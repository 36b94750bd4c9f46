/*
 * Lists lookup files, lets the user check some of them, and downloads or deletes the checked ones
 * while showing overall download progress. Work is requested from the lookup reactor (list,
 * status, download, delete, clear error), and results come back as events to the subscribed
 * methods, which update the list and redraw it. The progress map and the checked set are single
 * instances shared with the list adapter, so changes made here are visible to it after a refresh.
 * The first LookupsResponse builds the adapter, installs the toggle-all listener and turns on
 * empty-list handling. Batch mode callbacks are only received between onResume and onPause, and
 * batch mode keeps the download button disabled.
 */
package net.torlania.mobility.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerCommunicationException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.events.LookupDownloadStatus;
import net.torlania.mobility.events.lookup.LookupChanged;
import net.torlania.mobility.events.lookup.LookupProgress;
import net.torlania.mobility.events.lookup.LookupsDeleteComplete;
import net.torlania.mobility.events.lookup.LookupsDownloadCompleted;
import net.torlania.mobility.events.lookup.LookupsDownloadFailure;
import net.torlania.mobility.events.lookup.LookupsRequest;
import net.torlania.mobility.events.lookup.LookupsResponse;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.views.LookupView;
import net.torlania.mobility.views.ViewSlider;
import net.torlania.mobility.views.adapters.LookupFileAdapter;

public class LookupFilesActivity extends BaseActivity implements BatchModeService.BatchModeListener {
  private static final String TAG = LookupFilesActivity.class.getName();

  @Bind(R.id.empty)
  View emptyTextView;

  @Bind(R.id.lookups_controls)
  View topRowButtonsContainer;

  @Bind(android.R.id.list)
  ListView lookupListView;

  @Bind(R.id.lookups_list)
  View lookupsListContainer;

  @Bind(R.id.lookup)
  LookupView lookupView;

  @Bind(R.id.lookup_progress)
  LinearLayout lookupProgress;

  @Bind(R.id.lookup_progress_bar)
  ProgressBar lookupProgressBar;

  @Bind(R.id.download) Button downloadAllButton;

  @Bind(R.id.delete) Button deleteAllButton;

  @Bind(R.id.toggle_all_button)
  MaterialButton toggleAllButton;

  @Bind(R.id.lookup_progress_status)
  TextView lookupProgressStatus;

  @Inject LookupReactor lookupReactor;
  @Inject BatchModeService batchModeService;
  @Inject NotificationService notificationService;
  @Inject ApiService apiService;

  /**
   * Stays null until the first LookupsResponse, which is why refreshLookups checks it before
   * notifying.
   */
  LookupFileAdapter lookupFileAdapter;
  /**
   * Null until the first response; it is replaced or edited only inside synchronized (this), and
   * the same blocks guard reads in the click handlers.
   */
  List<Lookup> lookups;

  ViewSlider viewSlider;

  ProgressDialog loading;

  /**
   * Keeps the empty message hidden while the first list is still loading, so an unloaded list is
   * not shown as empty.
   */
  private boolean firstResponseReceived;

  /**
   * Flips on each toggle-all tap; checking items one by one does not change it.
   */
  private boolean isAllToggledOn;

  /**
   * Latest progress event per query hash, read by the adapter; cleared on each new list request.
   */
  private Map<String, LookupProgress> progressByQueryHash =
      new HashMap<String, LookupProgress>();
  /**
   * The same set object is handed to the adapter, so checks made in the list and by toggle-all
   * share one state.
   */
  private Set<Lookup> checkedLookups = new HashSet<Lookup>();

  /**
   * True from deleteLookups until LookupsDeleteComplete arrives; while set, checking items does
   * not re-enable the delete button.
   */
  boolean isDeleting = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // lookupView is pushed onto this slider by goToLookup and popped by back and home.
    viewSlider = new ViewSlider(lookupsListContainer);

    lookupReactor.getLookupDownloadStatus();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_lookups;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Asks for the list again on every resume, so returning to the screen reloads it.
    lookupReactor.getLookups();

    // Paired with removal in onPause so no batch mode callbacks reach a paused activity.
    batchModeService.addListener(this);
    lookupReactor.getLookupDownloadStatus();
  }

  @Override
  protected void onPause() {
    batchModeService.removeListener(this);
    super.onPause();
  }

  /**
   * Offline means no connectivity service, no active network, or an active network that is not
   * connected.
   */
  private boolean isOffline() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    if (networkInfo == null || !networkInfo.isConnected()) {
      return true;
    } else {
      return false;
    }
  }

  @Subscribe(mode = 0)
  public void onLookupsDownloadCompleted(LookupsDownloadCompleted event) {
    refreshLookups();
    // Errors are checked first, so a result with both flags set shows only the "with errors"
    // toast.
    if (event.getHasErrors()) {
      Toast.makeText(getBaseContext(), "Downloads completed, with errors", Toast.LENGTH_SHORT).show();
    } else if (event.getNoInternetConnectionAvailable()) {
      notificationService.error("The internet connection appears to be offline.", null);
    } else {
      Toast.makeText(getBaseContext(), "Downloads completed", Toast.LENGTH_SHORT).show();
    }
  }

  private void refreshLookups() {
    if (lookupFileAdapter != null) {
      lookupFileAdapter.notifyDataSetChanged();
    }

    handleEmptyOrFullList();
  }

  private void handleEmptyOrFullList() {
    // Before the first response nothing changes, whatever the list holds.
    if (firstResponseReceived) {
      if (lookups == null || (lookups != null && lookups.isEmpty())) {
        emptyTextView.setVisibility(View.VISIBLE);
        topRowButtonsContainer.setVisibility(View.GONE);
      } else {
        emptyTextView.setVisibility(View.GONE);
        topRowButtonsContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  @Subscribe
  public void onLookupsDownloadFailure(LookupsDownloadFailure event) {
    // The generic failure toast shows only when checkError returns normally; each typed exception
    // it throws gets its own handling below instead.
    try {
      // Check error and rethrow if possible
      apiService.checkError(event.getError());
      Toast.makeText(getBaseContext(), "Download Failed!", Toast.LENGTH_SHORT).show();
    }
    catch (UnauthorizedException e) {
      Log.e(TAG, "User not authorized, starting login", e);
      Toast.makeText(getBaseContext(), "Unauthorized", Toast.LENGTH_SHORT).show();
      startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }
    catch (ServerUnavailableException e) {
      Log.e(TAG, "Server not available, promting for batch switch", e);
      Toast.makeText(getBaseContext(), "Server unavailable", Toast.LENGTH_SHORT).show();
      batchModeService.promptSwitch();
    }
    catch (AuthorizationRedirectException e) {
      // A sign-on redirect is logged only, with no toast and no navigation.
      Log.e(TAG, "Looks like we were logged out of our sso service", e);
    }
    catch (UserException e) {
      Log.e(TAG, "A user exception has occurred", e);
      Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
    catch (UserCancelledException e) {
      Log.e(TAG, "User cancelled downloads...", e);
      Toast.makeText(getBaseContext(), "Cancelled downloads", Toast.LENGTH_SHORT).show();
    }
    // Runs after every handled outcome, so rows leave their in-progress state either way.
    refreshLookups();
  }

  @Subscribe
  public void onLookupsDeleteCompleted(LookupsDeleteComplete event) {
    Toast.makeText(getBaseContext(), "Validation File Deleted!", Toast.LENGTH_SHORT).show();
    isDeleting = false;
    // Re-enabled only if something is still checked.
    deleteAllButton.setEnabled(!checkedLookups.isEmpty());
    refreshLookups();
  }

  @Subscribe
  public void onLookupsRequest(LookupsRequest event) {
    loading = ProgressDialog.show(this, null, "Loading Validation Files");
    loading.setIndeterminate(true);
    loading.show();

    // Clears progress from the previous list so old entries do not show against rows of the new
    // one.
    progressByQueryHash.clear();
  }

  @Subscribe(mode = 0)
  public void onLookupProgress(LookupProgress event) {
    // A newer event for the same query hash replaces the older one.
    progressByQueryHash.put(event.getLookup().getQueryHash(), event);
    refreshLookups();
  }

  @Subscribe(mode = 0)
  public void onLookupsResponse(LookupsResponse event) {
    // A response that arrives without an open dialog skips the dismiss.
    if (loading != null) {
      loading.dismiss();
      loading = null;
    }

    synchronized (this) {
      // Copied so that later index edits change only this list. The sort uses String.compareTo,
      // which is case-sensitive: "Bravo" sorts before "alpha" because uppercase letters come
      // first.
      lookups = new ArrayList<Lookup>(event.lookups);

      // sort by title
      Collections.sort(lookups, (lookup1, lookup2) -> lookup1.getTitle().compareTo(lookup2.getTitle()));
    }

    lookupListView.setSelector(android.R.color.transparent);
    // A new adapter is built on each response, sharing the progress map and checked set; the
    // second callback runs when the checked items change and sets both buttons.
    lookupListView.setAdapter(lookupFileAdapter =
        new LookupFileAdapter(LookupFilesActivity.this, lookups,
            progressByQueryHash, checkedLookups, lookup -> onLookupClick(lookup), checkedLookups -> {
          // With one item checked in batch mode, delete is enabled (unless a delete is running)
          // but download is left as it was; with none checked, both are disabled.
          if (checkedLookups.size() > 0) {
            if (!batchModeService.isBatchMode()) {
              downloadAllButton.setEnabled(true);
            }

            if (!isDeleting) {
              deleteAllButton.setEnabled(true);
            }
          } else {
            downloadAllButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
          }
        }, batchModeService));

    // Replaced on each response. With 5 lookups, toggling on checks all 5 and 5 == 5 marks the
    // button checked; with an empty list, toggling off still gives 0 == 0 and the button shows as
    // checked.
    toggleAllButton.setOnClickListener(view -> {
      isAllToggledOn = !isAllToggledOn;
      if (isAllToggledOn) {
        checkedLookups.addAll(lookups);
      } else {
        checkedLookups.clear();
      }

      if (checkedLookups.size() == lookups.size()) {
        toggleAllButton.setChecked(true);
      } else {
        toggleAllButton.setChecked(false);
      }
      refreshLookups();
    });
    // Set only after the adapter exists, so empty-state handling starts from the first loaded
    // list.
    firstResponseReceived = true;
    handleEmptyOrFullList();
  }

  @Subscribe
  public void onLookupStatusChangedResponse(LookupChanged event) {
    synchronized (this) {
      if (lookups != null) {
        // The changed lookup is found with equals, so it must compare equal to the stored one;
        // putting it back at the same index keeps the title order without re-sorting.
        int index = lookups.indexOf(event.lookup);
        lookups.remove(index);
        lookups.add(index, event.lookup);
        refreshLookups();
      }
    }
  }


  @Subscribe
  public void onLookupDownloadStatus(LookupDownloadStatus event) {
    int downloading = event.getDownloading();
    int queued = event.getQueued();
    int downloaded = event.getDownloaded();
    // With 2 downloading, 3 queued and 5 downloaded, pending is 5 and total is 10, so the text
    // reads "Download Status 5/10" and the bar shows 5 of 10.
    int pending = downloading + queued;
    int total = downloaded + downloading + queued;

    // The first branch reveals the hidden panel, the second updates a visible one, and the panel
    // is hidden once nothing is pending.
    if (lookupProgress.getVisibility() == View.GONE && pending > 0) {
      lookupProgress.setVisibility(View.VISIBLE);
      lookupProgressStatus.setText("Download Status " + downloaded + "/" + total);
      lookupProgressBar.setProgress(downloaded);
      lookupProgressBar.setMax(total);
    } else if (pending > 0) {
      lookupProgressStatus.setText("Download Status " + downloaded + "/" + total);
      lookupProgressBar.setProgress(downloaded);
      // The max is reset only when the total has changed.
      if (lookupProgressBar.getMax() != total) {
        lookupProgressBar.setMax(total);
      }
    } else {
      lookupProgress.setVisibility(View.GONE);
    }
  }

  private void onLookupClick(Lookup lookup) {
    // Present or downloaded files open in the detail view, a missing one is downloaded alone,
    // errored ones show a dialog, and other statuses do nothing.
    switch (lookup.getStatus()) {
      case PRESENT:
      case DOWNLOADED:
        goToLookup(lookup);
        break;
      case MISSING:
        lookupReactor.downloadLookups(Arrays.asList(lookup));
        break;
      case DOWNLOAD_ERRORED:
      case ERRORED:
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
        alert.setTitle("Lookup Error");
        alert.setMessage(getErrorMessage(lookup));
        // Clear Error hands the lookup back to the reactor; OK only closes the dialog.
        alert.setNegativeButton("Clear Error", (dialog, which) -> {
          lookupReactor.clearError(lookup);
        });
        alert.setPositiveButton("OK", null);
        alert.create().show();
        break;
      default:
        break;
    }
  }

  private String getErrorMessage(Lookup lookup) {
    String errorMessage = lookupReactor.getLookupError(lookup);
    // The limit of 2 splits only at the first colon, so for "<class name>: timeout: 30s" the text
    // " timeout: 30s" is appended after the friendly prefix.
    if (errorMessage.startsWith(ServerCommunicationException.class.getName())) {
      errorMessage = "There was an issue communicating with the server, details below:\n\n"
          + errorMessage.split(":", 2)[1];
    }
    return errorMessage;
  }

  @Override
  public void onBackPressed() {
    // When the detail view is open, back closes it and clears the subtitle instead of leaving the
    // activity.
    if (viewSlider.onBackPressed()) {
      getSupportActionBar().setSubtitle(null);
    } else {
      super.onBackPressed();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      case android.R.id.home:
        // Home leaves the detail view if it is on top; otherwise it closes the activity.
        if (viewSlider.getTopView() == lookupView) {
          onBackPressed();
        } else {
          finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void goToLookup(Lookup lookup) {
    lookupView.setLookup(lookup);
    viewSlider.enterView(lookupView);
  }

  // onClick handler
  public void downloadLookups() {
    // In batch mode the offline check is skipped, so downloads can still be requested.
    if (isOffline() && !batchModeService.isBatchMode()) {
      notificationService.error("The internet connection appears to be offline.", null);
    } else {
      List<Lookup> toCheck = new ArrayList<>();
      synchronized (this) {
        // Walking the loaded list keeps the sorted order and leaves out checked items that are not
        // in the current list.
        for (Lookup lookup : lookups) {
          if (checkedLookups.contains(lookup)) {
            toCheck.add(lookup);
          }
        }
      }
      lookupReactor.downloadLookups(toCheck);
    }
  }

  // onClick handler
  public void deleteLookups() {
    if (isOffline() && !batchModeService.isBatchMode()) {
      notificationService.error("The internet connection appears to be offline.", null);
    } else {
      List<Lookup> toCheck = new ArrayList<>();
      synchronized (this) {
        for (Lookup lookup : lookups) {
          if (checkedLookups.contains(lookup)) {
            toCheck.add(lookup);
          }
        }
      }
      // Set before the request so that checking items meanwhile cannot re-enable delete;
      // onLookupsDeleteCompleted resets it.
      isDeleting = true;
      deleteAllButton.setEnabled(false);
      lookupReactor.deleteLookups(toCheck);
    }
  }

  @Override
  public void onBatchModeChange(final BatchModeService service) {
    // The callback runs UI changes through runOnUiThread, which runs them at once if already on
    // the UI thread.
    runOnUiThread(() -> {
      boolean batchMode = service.isBatchMode();

      // disable downloads if in batch mode
      if (batchMode) {
        // Nothing here re-enables the button when batch mode ends; only the checked-items callback
        // set up in onLookupsResponse enables it.
        downloadAllButton.setEnabled(false);
      }

      refreshLookups();
    });
  }
}
