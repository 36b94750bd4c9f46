/*
 * Shows one failed transaction: its routine prompt, id, submission time and error message, plus
 * the key/value pairs of its JSON payload. A button reopens the routine with that payload. The
 * caller sets transaction and then calls populateView, after onAttachedToWindow has inflated the
 * layout, injected activityHolder and bound the views. populateView parses the payload into
 * payloadMap, which both the table and the button's handler use. The button adds the original
 * transaction id and error message to that map and starts RoutinesActivity with the map as JSON.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.services.ActivityHolder;

public class FailedTransactionDetailView extends ConstraintLayout {

    @Bind(R.id.main_text)
    TextView routineNameText;
    @Bind(R.id.trx_id)
    TextView trxIdText;
    @Bind(R.id.submitted_at)
    TextView submittedAtText;
    @Bind(R.id.error_message)
    TextView errorMessageText;
    @Bind(R.id.payload_table)
    TableLayout payloadTable;
    @Bind(R.id.load_to_routine_button)
    Button loadToRoutineButton;

    /**
     * Must be set before populateView, which takes every value it shows from it.
     */
    public RoutineTransaction transaction;
    /**
     * Filled by populateView from the payload JSON. The button handler adds entries to it on each
     * click.
     */
    HashMap<String, Object> payloadMap;

    @Inject
    ActivityHolder activityHolder;

    public FailedTransactionDetailView(Context context) {
        super(context);
    }

    public FailedTransactionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FailedTransactionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The layout is inflated before binding, since binding looks the child views up by id.
        inflate(getContext(), R.layout.failed_trx_detail, this);
        MainApplication.inject(this.getContext(), this);
        ButterKnife.bind(this);

    }

    private void setAutoSizeOnTextView(TextView textView) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Labels autosize from 12 to 24 in steps of 2, which gives seven possible sizes.
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                    12, 24, 2, 2);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView, 12, 24, 2, 2);
        }
    }

    void populateView() {
        this.routineNameText.setText(transaction.getRoutinePrompt());
        setAutoSizeOnTextView(routineNameText);
        this.trxIdText.setText(transaction.getRoutineTransactionId().toString());
        setAutoSizeOnTextView(trxIdText);
        this.submittedAtText.setText(transaction.getAddedAt());
        setAutoSizeOnTextView(submittedAtText);
        this.errorMessageText.setText(transaction.getErrorMessage());

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();

        // With an Object value type, Gson reads JSON numbers as Double, so a payload value of 5
        // shows as 5.0 in the table.
        payloadMap = gson.fromJson(transaction.getPayload(), type);

        // The two entries are added at click time, so the table built below never lists them. A
        // second click writes the same keys again rather than adding more.
        loadToRoutineButton.setOnClickListener(v -> {
            payloadMap.put("ORIGINALTRXID", transaction.getOriginalTrxId());
            payloadMap.put("$FAILEDTRANSACTIONERRORMESSAGE$", transaction.getErrorMessage());
            Intent intent = new Intent(activityHolder.getCurrentActivity(), RoutinesActivity.class);
            intent.putExtra("payload", new Gson().toJson(payloadMap));
            intent.putExtra("routineName", transaction.getRoutineName());
            // CLEAR_TOP brings an existing RoutinesActivity in the back stack to the top and
            // finishes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityHolder.getCurrentActivity().startActivityIfNeeded(intent,0);
        });

        // Width 0 with weight 1 in a row whose weight sum is 2 gives the key cell and the value
        // cell half the row each. Each params object is shared by every cell of its column.
        TableRow.LayoutParams keyParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        payloadTable.removeAllViews();
        // One row per payload entry, in HashMap iteration order, which need not match the JSON
        // order.
        for(Map.Entry<String, Object> kvp : payloadMap.entrySet()) {
            TableRow tableRow = new TableRow(activityHolder.getCurrentActivity());
            tableRow.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            tableRow.setWeightSum(2.0F);

            TextView keyText = new TextView(activityHolder.getCurrentActivity());
            keyText.setLayoutParams(keyParams);
            keyText.setText(kvp.getKey());
            tableRow.addView(keyText);

            TextView valueText = new TextView(activityHolder.getCurrentActivity());
            valueText.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
            valueText.setLayoutParams(valueParams);
            // String.valueOf shows a JSON null as the text "null".
            valueText.setText(String.valueOf(kvp.getValue()));
            tableRow.addView(valueText);

            payloadTable.addView(tableRow);
        }
    }
}
