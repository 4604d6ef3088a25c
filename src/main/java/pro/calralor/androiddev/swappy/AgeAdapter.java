/*
 * Shows one TextView per AgeData in a RecyclerView and paints the row at selected_position the
 * other way round. The field is read only in onBindViewHolder, so a changed value shows only on
 * rows that are bound again afterwards. Ages go to setText as strings, so they are never read as
 * resource ids.
 */
package pro.calralor.androiddev.swappy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pro.calralor.androiddev.swappy.models.AgeData;

/**
 * The horizontal age list. The item at selected_position is painted white on alizarin, the way
 * the select methods of ProfileDetail paint a chosen button; the others alizarin on white.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> {

    /**
     * NO_POSITION is -1, which no adapter position equals, so no row is marked until a caller sets
     * a real position.
     */
    public int selected_position = RecyclerView.NO_POSITION;

    private Context context;
    private List<AgeData> ageDataList;

    public AgeAdapter(Context context, List<AgeData> ageDataList) {
        this.context = context;
        this.ageDataList = ageDataList;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_age's root view to be a TextView. attachToRoot is false because the
        // RecyclerView adds the view itself.
        return new AgeViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_age, parent, false));
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, int position) {
        boolean selected = position == selected_position;
        holder.tvAge.setText(ageDataList.get(position).getAge());
        // Both colors are set on every bind because holders are recycled. A view that was last
        // bound as the selected row would otherwise keep its white-on-alizarin colors in an
        // unselected position.
        holder.tvAge.setBackgroundColor(context.getResources().getColor(selected ? R.color.alizarin : R.color.white));
        holder.tvAge.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.alizarin));
    }

    @Override
    public int getItemCount() {
        return ageDataList.size();
    }

    static class AgeViewHolder extends RecyclerView.ViewHolder {

        TextView tvAge;

        AgeViewHolder(TextView tvAge) {
            super(tvAge);
            this.tvAge = tvAge;
        }
    }
}
