/*
 * Shows the stored batch records in a list and lets the user delete or submit all of them. Records
 * are loaded by an ActionGetBatchRecords run through the reactor whenever the activity resumes or
 * the routine transaction service reports a change; on success it refills the shared batchRecords
 * list and sets a new list adapter. The delete and send menu items ask for confirmation first.
 * Send is refused in batch mode; otherwise it runs ActionSubmitBatchRecords, which submits each
 * record, removes those the server accepted or processed with an error, and reports the counts.
 * The activity listens for changes only between onResume and onPause.
 */
package net.torlania.mobility.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.models.BatchRecord;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.RoutineTransactionService;

import org.joda.time.DateTime;

import retrofit.RetrofitError;

public class BatchRecordsActivity extends BaseActivity implements RoutineTransactionService.RoutineTransactionsChangeListener {
    @Inject
    RoutineTransactionService routineTransactionService;
    @Inject
    Reactor reactor;
    @Inject
    BatchModeService batchModeService;
    @Inject
    ApiService apiService;
    @Inject
    NotificationService notificationService;

    @Bind(R.id.manage_batch_list)
    ListView manageBatchListView;
    @Bind(R.id.manage_batch_list_is_empty)
    View manageBatchListIsEmptyView;

    /**
     * Written only in ActionGetBatchRecords.onSuccess, which clears it and copies in the latest
     * fetch; the adapter reads this same list.
     */
    List<BatchRecord> batchRecords = new ArrayList<>();

    /**
     * Created once in onCreate and reused by every row's long-click handler, so each long click
     * overwrites the title, message and button left by the one before.
     */
    MaterialAlertDialogBuilder dialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogBuilder = new MaterialAlertDialogBuilder(this);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_manage_batch;
    }

    @Override
    protected void onResume() {
        // The listener is registered before the first load, so a change reported while that load
        // is running starts another load and is not missed.
        routineTransactionService.addListener(this);

        reactor.start(new ActionGetBatchRecords());

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregistering here means no reloads start while the activity is paused; onResume
        // registers again and reloads.
        routineTransactionService.removeListener(this);

        super.onPause();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_manage_batch_menu, menu);

        for (int i=0; i<menu.size(); i++) {
            menu.getItem(i).getIcon().setTint(ContextCompat.getColor(this, net.torlania.mobility.R.color.white_50));
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // A new builder for each selection, shadowing the field, so these confirmation dialogs
        // share no title, message or buttons with the payload dialog.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        switch (itemId) {
            case R.id.batch_delete:
                dialogBuilder.setTitle("Mobility");
                dialogBuilder.setMessage("Are you sure you want to delete the batch data?");
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reactor.start(new Runnable() {
                            @Override
                            public void run() {
                                routineTransactionService.deleteAllBatchRecords();
                            }
                        });
                    }
                });

                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                dialogBuilder.create().show();

                return true;
            case R.id.batch_send:
                // In batch mode, sending is refused with an explanatory dialog and no action
                // starts; the confirmation dialog appears only in network mode.
                if (batchModeService.isBatchMode()) {
                    dialogBuilder.setTitle("Mobility");
                    dialogBuilder.setMessage("Transactions can not be submitted while in Batch Mode.  Please try again when the device is in Network Mode.");
                    dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    dialogBuilder.create().show();
                } else {
                    dialogBuilder.setTitle("Mobility");
                    dialogBuilder.setMessage("Are you sure you want to send the batch data?");
                    dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Constructing the action shows its progress dialog at once, inside
                            // this click handler, before the reactor runs it.
                            reactor.start(new ActionSubmitBatchRecords());
                        }
                    });

                    dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    dialogBuilder.create().show();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRoutineTransactionsChanged() {
        // Each reported change starts a new full load, which replaces the shown list when it
        // succeeds.
        reactor.start(new ActionGetBatchRecords());
        super.onRoutineTransactionsChanged();
    }

    /**
     * Fetches the records in the background, then copies them into batchRecords and binds them
     * to the list on success.
     */
    private class ActionGetBatchRecords extends Reactor.RunnableAction<Void> {
        private List<BatchRecord> fetchedRecords = new ArrayList<>();

        @Override
        protected void onSuccess() {
            // Cleared and refilled in place, so batchRecords stays the one list instance that the
            // new adapter below is given.
            batchRecords.clear();
            batchRecords.addAll(fetchedRecords);

            Function f = new Function<BatchRecord, Map<String, String>>() {
                @Override
                public Map<String, String> apply(BatchRecord input) {
                    Map<String, String> data = new HashMap<>();
                    data.put("First Line", input.getRoutinePrompt());
                    data.put("Second Line", new DateTime(input.getTimestamp()).toLocalDateTime().toString());
                    return data;
                }
            };

            Lists.transform(batchRecords, f);

            // With the empty view set, the list is replaced by the empty-state view whenever the
            // adapter holds no records.
            manageBatchListView.setEmptyView(findViewById(R.id.manage_batch_list_is_empty));

            // Resource id 0 is never inflated, because getView is overridden and inflates
            // header_and_detail_row itself.
            manageBatchListView.setAdapter(new ArrayAdapter<BatchRecord>(BatchRecordsActivity.this, 0, batchRecords) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled row is reused as it is; a new row is inflated only when
                    // convertView is null.
                    if(convertView == null) {
                        convertView = LayoutInflater
                                .from(getContext())
                                .inflate(net.torlania.mobility.R.layout.header_and_detail_row, parent, false);
                    }

                    BatchRecord batchRecord = getItem(position);
                    ((TextView)convertView.findViewById(net.torlania.mobility.R.id.record_header)).setText(batchRecord.getRoutinePrompt());
                    ((TextView)convertView.findViewById(net.torlania.mobility.R.id.record_body)).setText(new DateTime(batchRecord.getTimestamp()).toLocalDateTime().toString());

                    // The listener is set again on every call, so a recycled row shows the payload
                    // of the record it now displays, not the one it was first built for.
                    convertView.setOnLongClickListener(view -> {
                        dialogBuilder.setTitle("Batch Record Payload:");

                        StringBuilder output = new StringBuilder();

                        // Each payload entry becomes one "key: value" line, so a payload of two
                        // entries gives a message of two lines, each ending in a newline.
                        Set<Map.Entry<String, String>> entries = batchRecord.getRequest().getPayload().entrySet();
                        for(Map.Entry<String, String> e : entries) {
                            output.append(e.getKey());
                            output.append(": ");
                            output.append(e.getValue());
                            output.append("\n");
                        }

                        dialogBuilder.setMessage(output.toString());

                        dialogBuilder.setPositiveButton("OK", null);

                        dialogBuilder.create().show();


                        // Returning true consumes the long click, so no ordinary click follows it.
                        return true;
                    });

                    return convertView;
                }
            });
        }

        @Override
        protected void runInBackground() {
            List<BatchRecord> records = routineTransactionService.getRecords();
            // The list is replaced on the main thread in onSuccess, so if getRecords throws, the
            // previous contents stay.
            fetchedRecords = records;
        }
    }

    /**
     * Submits the stored records one at a time in runInBackground and reports the outcome. The
     * progress dialog opens when the action is constructed, and both onSuccess and onFailure
     * dismiss it. runInBackground writes numberOfBatchRecords and numberOfErrors, and the result
     * callbacks read them.
     */
    private class ActionSubmitBatchRecords extends Reactor.RunnableAction<String> implements Runnable {
        private final ProgressDialog progressDialog = ProgressDialog.show(BatchRecordsActivity.this.getActivity(), null,
                "Submitting batch records...");
        private Integer numberOfBatchRecords = 0;
        private Integer numberOfErrors = 0;

        @Override
        protected void onSuccess() {
            progressDialog.dismiss();
            // numberOfBatchRecords counts every fetched record, including those that errored; with
            // 3 records and 1 code-420 error the message reads "3 Transactions submitted.  1
            // Transaction errored while processing on the Server."
            if (this.numberOfErrors == 0) {
                notificationService.info("OK", numberOfBatchRecords + " Transaction" + (numberOfBatchRecords == 1 ? "" : "s") + " submitted successfully.");
            } else {
                notificationService.error(numberOfBatchRecords + " Transaction" + (numberOfBatchRecords == 1 ? "" : "s") + " submitted.  " +
                        numberOfErrors + " Transaction" + (numberOfErrors == 1 ? "" : "s") + " errored while processing on the Server.", null);
            }
        }

        public void onFailure(Throwable ex) {
            progressDialog.dismiss();
            // The plural comes from numberOfBatchRecords, which is still 0 if getRecords threw
            // before the records were counted, and that gives "Transactions".
            Toast.makeText(getActivity(), "Transaction" + (numberOfBatchRecords == 1 ? "" : "s") + " not submitted.  Error while sending to the server.", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void runInBackground() throws UnableToAccessDataException {
            // The loop walks this copy, so deletions made through the service during the loop do
            // not change the list being iterated.
            ArrayList<BatchRecord> batchRecords = Lists.newArrayList(routineTransactionService.getRecords());

            numberOfBatchRecords = batchRecords.size();
            List<Throwable> throwables = new ArrayList<>();
            for (BatchRecord batchRecord : batchRecords) {
                // A null result means the server accepted the record, so it is deleted from the
                // store at once; otherwise the result is either a code-420 error or a failure kept
                // in throwables.
                Throwable throwable = submitRecord(batchRecord);

                if(throwable == null) {
                    routineTransactionService.deleteBatchRecord(batchRecord);
                } else  {
                    // Code 420: the server received the record but failed processing it; count it and drop it
                    if(throwable instanceof UserException && ((UserException)throwable).getCode() == 420L) {
                        this.numberOfErrors++;
                        routineTransactionService.deleteBatchRecord(batchRecord);
                    } else {
                        throwables.add(throwable);
                    }
                }
            }

            // Example: with five records, two returning code 420 and one failing another way, four
            // are deleted one by one and numberOfErrors is 2. The exception thrown here wraps the
            // one kept failure, so that record stays stored and deleteAllBatchRecords below is not
            // reached.
            if(throwables.size() > 0) {
                throw new RuntimeException(throwables.get(0));
            }

            // Reached only when every record was either accepted or dropped as a code-420 error.
            routineTransactionService.deleteAllBatchRecords();
        }

        /**
         * Returns null on success and otherwise returns the throwable instead of throwing it, so
         * one failed record does not stop the loop over the rest; exceptions of any type not
         * caught here still propagate out of runInBackground.
         */
        private Throwable submitRecord(BatchRecord batchRecord) {
            try {
                routineTransactionService.submit(batchRecord);


                return null;
            } catch (RetrofitError e) {
                try {
                    // If checkError throws, its exception is returned in place of the
                    // RetrofitError, which is how a UserException with code 420 can reach the
                    // caller; if checkError returns normally, the RetrofitError itself is
                    // returned.
                    apiService.checkError(e);
                    return e;
                } catch (Exception ex) {
                    return ex;
                }
            } catch (ApiAdapter.ApiResourceUnavailableException | UnableToAccessDataException e) {
                return e;
            }
        }
    }
}
