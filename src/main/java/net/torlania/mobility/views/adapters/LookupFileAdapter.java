/*
 * Renders each Lookup as a row with a title, a status icon or progress bar, a second line showing
 * either live download speed or last-modified time, and a checkbox whose state lives in a
 * caller-owned set. Listeners are attached once per inflated row and read the lookup from the
 * row's holder, which getView updates on every bind, so they act on the item currently shown.
 * Checkbox changes update the set and report the whole set to CheckedLookupsListener, and icon
 * clicks go to OnLookupClickListener. Download speed comes from the progress map keyed by query
 * hash and is formatted in 1024-based units by bytesToHuman.
 */
package net.torlania.mobility.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.torlania.mobility.R;
import net.torlania.mobility.events.lookup.LookupProgress;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.services.BatchModeService;

public class LookupFileAdapter extends ArrayAdapter<Lookup> {

  private final List<Lookup> lookups;
  private final Set<Lookup> checkedLookups;
  private final LayoutInflater inflater;
  /**
   * Looked up by each lookup's query hash while it is downloading; a missing entry shows as "???".
   */
  private final Map<String, LookupProgress> progressByQueryHash;
  private final OnLookupClickListener onLookupClickListener;
  private final CheckedLookupsListener checkedLookupsListener;
  private final BatchModeService batchModeService;

  /**
   * Holds the row's views plus the lookup currently bound, which the listeners attached at
   * inflation read when they fire.
   */
  private static class LookupItemViewHolder {
    public Lookup lookup;
    public ProgressBar progress;
    public TextView text1;
    public TextView text2;
    public ImageView icon;
    public CheckBox checkbox;
  }

  public interface OnLookupClickListener {
      void onLookupClick(Lookup lookup);
  }

  public interface CheckedLookupsListener {
    void onCheckedLookupsChanged(Set<Lookup> checkedLookups);
  }

  public LookupFileAdapter(Context context, List<Lookup> lookups, Map<String, LookupProgress> progressByQueryHash, Set<Lookup> checkedLookups, OnLookupClickListener onLookupListener, CheckedLookupsListener checkedLookupsListener, BatchModeService batchModeService) {
    super(context, R.layout.lookups_list_item, lookups);
    this.lookups = lookups;
    this.checkedLookups = checkedLookups;
    this.progressByQueryHash = progressByQueryHash;
    this.onLookupClickListener = onLookupListener;
    this.checkedLookupsListener = checkedLookupsListener;
    this.batchModeService = batchModeService;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * This only changes the set and redraws. checkedLookupsListener is not called here, though a row
   * whose checkbox state changes on rebind fires it through its own listener.
   */
  public void checkAll() {
    checkedLookups.addAll(lookups);
    notifyDataSetChanged();
  }

  public void uncheckAll() {
    checkedLookups.clear();
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final Lookup lookup = getItem(position);

     if (convertView == null) {
        convertView = inflater.inflate(R.layout.lookups_list_item, parent, false);
        final LookupItemViewHolder holder = new LookupItemViewHolder();
         convertView.setTag(holder);
        holder.checkbox = convertView.findViewById(android.R.id.checkbox);
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
              checkedLookups.add(holder.lookup);
            } else {
              checkedLookups.remove(holder.lookup);
            }
            checkedLookupsListener.onCheckedLookupsChanged(checkedLookups);
          }
        });
        holder.progress = convertView.findViewById(android.R.id.progress);
        holder.text1 = convertView.findViewById(android.R.id.text1);
        holder.text2 = convertView.findViewById(android.R.id.text2);
        holder.icon = convertView.findViewById(android.R.id.icon);

        holder.icon.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {
            onLookupClickListener.onLookupClick(holder.lookup);
          }
        });

        holder.text2 = convertView.findViewById(android.R.id.text2);
      }

    // Populate the data into the template view using the data object
    LookupItemViewHolder holder = (LookupItemViewHolder)convertView.getTag();
    // This must come before setChecked. If the checked state changes, the listener fires and adds
    // or removes holder.lookup, which has to be this row's lookup and not the one bound before.
    holder.lookup = lookup;
    holder.text1.setText(lookup.getTitle());
    holder.checkbox.setChecked(checkedLookups.contains(lookup));

    switch (lookup.getStatus()) {
      case DOWNLOADING:
        holder.text2.setVisibility(View.VISIBLE);
        holder.text2.setText(downloadSpeedFor(progressByQueryHash.get(lookup.getQueryHash())));
        holder.icon.setVisibility(View.GONE);
        holder.progress.setVisibility(View.VISIBLE);
        break;
      default:
        holder.progress.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(getImageResourceFor(lookup.getStatus()));
        // A last-modified value of 0 is treated as unknown and hides the second line instead of
        // formatting a zero timestamp.
        if (lookup.getLastModified() == 0) {
          holder.text2.setVisibility(View.GONE);
        } else {
          holder.text2.setVisibility(View.VISIBLE);
          holder.text2.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(lookup.getLastModified())));
        }
        break;
    }

    return convertView;
  }

  private String downloadSpeedFor(LookupProgress progress) {
    if (progress == null) return "???";

    long bytes = progress.getIntervalByteCount();
    long millis = progress.getIntervalTime();

    // While no interval time has been recorded, the label is left empty instead of computing a
    // rate from a zero interval.
    if (millis == 0) return "";

    // For intervals under 10 ms or under 10 bytes, the rate is taken from the whole download's
    // totals instead.
    if (millis < 10 || bytes < 10) {
      bytes  = progress.getTotalByteCount();
      millis = progress.getTotalTime();
    }

    // The rate is bytes per second. For example, 2048 bytes over 500 ms gives 2048 / 0.5 = 4096,
    // shown as "4 Kb/s".
    return LookupFileAdapter.bytesToHuman((long)(bytes / (millis / 1000.0))) + "/s";
  }

  public static String floatForm (double d) {
    return new DecimalFormat("#.##").format(d);
  }

  /**
   * Picks the largest 1024-based unit not above the value and formats it with up to two decimals:
   * 1536 gives "1.5 Kb" and 1048576 gives "1 Mb". Anything below 1024, negatives included, is
   * shown in "b".
   */
  public static String bytesToHuman (long iBytes) {
    final long bytes = 1L;
    final long Kbytes = 1024 * bytes;
    final long Mbytes = 1024 * Kbytes;
    final long Gbytes = 1024 * Mbytes;
    final long Tbytes = 1024 * Gbytes;
    final long Pbytes = 1024 * Tbytes;
    final long Ebytes = 1024 * Pbytes;

    if (iBytes < Kbytes) return floatForm(iBytes) + " b";
    if (iBytes >= Kbytes && iBytes < Mbytes) return floatForm((double)iBytes / Kbytes) + " Kb";
    if (iBytes >= Mbytes && iBytes < Gbytes) return floatForm((double)iBytes / Mbytes) + " Mb";
    if (iBytes >= Gbytes && iBytes < Tbytes) return floatForm((double)iBytes / Gbytes) + " Gb";
    if (iBytes >= Tbytes && iBytes < Pbytes) return floatForm((double)iBytes / Tbytes) + " Tb";
    if (iBytes >= Pbytes && iBytes < Ebytes) return floatForm((double)iBytes / Pbytes) + " Pb";
    if (iBytes >= Ebytes) return floatForm((double)iBytes / Ebytes) + " Eb";

    return "???";
  }

  private int getImageResourceFor(Lookup.Status status) {
    switch (status) {
      case PRESENT:
      case DOWNLOADED:
        return android.R.drawable.ic_menu_search;
      case DELETING:
        return android.R.drawable.ic_delete;
      case DOWNLOAD_ERRORED:
      case ERRORED:
        return R.drawable.ic_action_error;
      case QUEUED:
          return R.drawable.ic_action_time;
      case MISSING:
        // In batch mode a missing lookup gets no download icon. 0 is also returned for
        // DOWNLOADING, whose row hides the icon anyway.
        return (batchModeService.isBatchMode()) ? 0 : R.drawable.ic_action_download;
      case DOWNLOADING:
        return 0;
    }
    // Reached for any status not listed in the switch.
    return android.R.color.transparent;
  }
}
