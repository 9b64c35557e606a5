/*
 * Binds each License in the given list to a row built from LayoutBinding, copying its five text
 * fields into the row's text views.
 */
package license;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutBinding;

import java.util.List;

/**
 * Shows one licence entry a row.
 */
public final class LicenseAdapter extends RecyclerView.Adapter<LicenseViewHolder> {
    /**
     * Kept as given; changes to the list show only after the adapter is notified.
     */
    private final List<License> licenses;

    public LicenseAdapter(List<License> licenses) {
        this.licenses = licenses;
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the row itself.
        return new LicenseViewHolder(LayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        // All five texts are set on every bind, so a recycled row keeps nothing from its last
        // licence.
        License license = licenses.get(position);
        holder.binding.name.setText(license.name);
        holder.binding.author.setText(license.author);
        holder.binding.description.setText(license.description);
        holder.binding.license.setText(license.license);
        holder.binding.url.setText(license.url);
    }
}
