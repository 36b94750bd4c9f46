/*
 * Shows rows of values as horizontal strips of text cells under a separate header row, and grows
 * every column to the widest cell laid out so far so that headers and rows line up. Each cell is a
 * CustomTextView that, after layout, records a wider width for its column, marks the column as
 * changed and schedules run(). run then applies that width as the minimum width of every header
 * and row cell registered for the column. The width list and the per-column view lists are indexed
 * by column and filled in the constructor, so the header list fixes the column count for all rows.
 */
package net.torlania.mobility.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.torlania.mobility.R;

public class LookupAdapter extends ArrayAdapter<List<Object>> implements Runnable {

  private final int columnCount;
  private final List<String> headers;
  private final LinearLayout headersView;
  private final List<Integer> columnWidths = new ArrayList<>();
  /**
   * Every cell created for a column, headers included; run() walks these lists to widen them.
   */
  private final List<List<View>> viewsByColumn = new ArrayList<>();
  /**
   * Columns whose recorded width grew since the last run(); the set is cleared at the end of
   * run().
   */
  private final Set<Integer> columnWidthChanges = new HashSet<>();
  private final int textColor;
  private final int headerTextColor;

  public LookupAdapter(Context context, LinearLayout headersView, List<String> headers, List<List<Object>> data) {
    super(context, 0, data);
    textColor = getContext().getResources().getColor(R.color.color_on_background);
    headerTextColor = getContext().getResources().getColor(R.color.black_900);
    this.headers = headers;
    this.headersView = headersView;
    columnCount = headers.size();
    setupHeadersView();
  }

  public void setupView(Integer columnIndex, TextView view, boolean isHeader) {
    view.setPadding(10, 5, 5, 10);
    view.setMaxLines(1);
    view.setTextSize(16);
    if (isHeader) {
      view.setTextColor(headerTextColor);
    } else {
      view.setTextColor(textColor);
    }
    viewsByColumn.get(columnIndex).add(view);
  }

  private void setupHeadersView() {
    headersView.removeAllViews();
    for(int i=0; i < columnCount; i++) {
      String headerText = headers.get(i);
      // The width entry and the view list must exist before the cell is built, because the
      // CustomTextView constructor reads columnWidths and setupView appends to viewsByColumn.
      columnWidths.add(0);
      TextView headerView = new CustomTextView(getContext(), i);
      headerView.setText(headerText);
      headersView.addView(headerView);
      viewsByColumn.add(new ArrayList<View>());
      setupView(i, headerView, true);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return bindView((convertView == null) ? newView(getContext()) : convertView, getItem(position));
  }

  public View newView(Context context) {
    LinearLayout view = new LinearLayout(context);
    view.setOrientation(LinearLayout.HORIZONTAL);
    for(int i=0; i < columnCount; i++) {
      CustomTextView columnView = new CustomTextView(context, i);
      setupView(i, columnView, false);
      view.addView(columnView);
    }


    return view;
  }

  public View bindView(View view, List<Object> rowValues) {
    LinearLayout rowView = (LinearLayout)view;
    for(int i=0; i < columnCount; i++) {
      Object value = rowValues.get(i);
      // Row values are read by column index, so each row needs at least columnCount entries; a
      // null value shows as empty text.
      String stringValue = (value == null) ? "" : value.toString();
      ((TextView)rowView.getChildAt(i)).setText(stringValue);
    }
    return view;
  }

  @Override
  public void run() {
    for (Integer columnIndex : columnWidthChanges) {
      Integer width = columnWidths.get(columnIndex);
      for (View view : viewsByColumn.get(columnIndex)) {
        if (view.getMinimumWidth() != width) {
          view.setMinimumWidth(width);
        }
      }
    }
    columnWidthChanges.clear();
  }

  public void requestColumnResizing() {
    // Removing before posting collapses a burst of layout passes into one run() about 10 ms after
    // the last request.
    headersView.removeCallbacks(this);
    headersView.postDelayed(this, 10);
  }

  private class CustomTextView extends TextView {
    private final Integer columnIndex;

    public CustomTextView(Context context, Integer columnIndex) {
      super(context);
      this.columnIndex = columnIndex;
      setMinimumWidth(columnWidths.get(columnIndex));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      int width = getWidth();
      int oldWidth = columnWidths.get(columnIndex);
      // Widths only grow. A 120 px cell in a column recorded at 80 sets it to 120, and a later 60
      // px cell changes nothing.
      if (width > oldWidth) {
        columnWidths.set(columnIndex, width);
        columnWidthChanges.add(columnIndex);
        requestColumnResizing();
      }
    }
  }
}
