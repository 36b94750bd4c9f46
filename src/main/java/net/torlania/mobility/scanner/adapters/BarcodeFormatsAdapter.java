/*
 * Shows barcode formats as a list of switches and writes each toggle straight back into the
 * matching BarcodeFormat. The caller then reads the edited choices from the same list through
 * getBarcodeFormats.
 */
package net.torlania.mobility.scanner.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

import net.torlania.mobility.R;
import net.torlania.mobility.models.BarcodeFormat;

public class BarcodeFormatsAdapter extends RecyclerView.Adapter<BarcodeFormatsAdapter.ViewHolder>
{
    private final ArrayList<BarcodeFormat> barcodeFormats;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public SwitchMaterial materialSwitch;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Each cell layout must contain a switch with id switch_material; otherwise
            // findViewById gives null here.
            materialSwitch = itemView.findViewById(R.id.switch_material);
        }
    }

    public BarcodeFormatsAdapter(ArrayList<BarcodeFormat> barcodeFormats)
    {
        this.barcodeFormats = barcodeFormats;
    }

    @NonNull
    @Override
    public BarcodeFormatsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.barcode_format_cell, parent, false);
        return new BarcodeFormatsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarcodeFormatsAdapter.ViewHolder holder,
                                 int position)
    {
        // The listener is cleared first because a recycled holder still carries its previous
        // item's listener; without this, setChecked below would toggle that old item's format.
        holder.materialSwitch.setOnCheckedChangeListener(null);

        BarcodeFormat barcodeFormat = barcodeFormats.get(position);
        
        holder.materialSwitch.setText(barcodeFormat.getDisplayName());
        holder.materialSwitch.setChecked(barcodeFormat.isEnabled());

        // The lambda captures the format at this position, so later toggles change only that
        // format.
        holder.materialSwitch.setOnCheckedChangeListener((compoundButton, checked) -> barcodeFormat.setEnabled(checked));
    }

    @Override
    public int getItemCount()
    {
        return barcodeFormats.size();
    }

    /**
     * Returns the same list the adapter edits, not a copy.
     */
    public ArrayList<BarcodeFormat> getBarcodeFormats()
    {
        return barcodeFormats;
    }
}
