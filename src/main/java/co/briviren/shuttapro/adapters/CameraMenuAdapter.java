/*
 * Shows one row per label in a RecyclerView and turns taps into picker events. Each tap scrolls
 * the tapped row into view through the RecyclerView saved on attach, then calls the listener by
 * position: the first row selects the library and the second a photo, while the third and fourth
 * only log. Item ids come from label hash codes, so equal labels share an id.
 */
package co.briviren.shuttapro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.CameraFragment;

public class CameraMenuAdapter extends RecyclerView.Adapter<CameraMenuAdapter.CameraMenuHolder>
{
    private String[] labels;
    private CameraFragment.PickerListener listener;
    private RecyclerView recyclerView;

    public CameraMenuAdapter(String[] labels, CameraFragment.PickerListener listener)
    {
        this.labels = labels;
        this.listener = listener;

        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        return labels.length;
    }

    @Override
    public long getItemId(int position)
    {
        return labels[position].hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved for the holders' click handler, which scrolls with it; it is set when the adapter
        // is attached, before any row can be clicked.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(CameraMenuHolder h, int p)
    {
        h.titleView.setText(labels[p]);
    }

    @Override
    public CameraMenuHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false);
        return new CameraMenuHolder(v);
    }

    class CameraMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView titleView;

        public CameraMenuHolder(View v)
        {
            super(v);
            titleView = (TextView) v.findViewById(R.id.feature_title);
            v.findViewById(R.id.item_camera_parent).setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending,
            // in which case the switch below matches no case.
            recyclerView.smoothScrollToPosition(getAdapterPosition());

            timber.log.Timber.d("onClick(): do something %s", getAdapterPosition());

            // Dispatch is by position, not label text, so reordering labels changes which action a
            // row triggers.
            switch (getAdapterPosition())
            {
                case 0:
                {
                    timber.log.Timber.d("onClick(): library");
                    listener.onLibrarySelected();
                    break;
                }
                case 1:
                {
                    timber.log.Timber.d("onClick(): Photo");
                    listener.onPhotoSelected();
                    break;
                }
                case 2:
                {
                    timber.log.Timber.d("onClick(): Video");
                    break;
                }
                case 3:
                {
                    timber.log.Timber.d("onClick(): Stencils");
                    break;
                }
            }
        }
    }
}
