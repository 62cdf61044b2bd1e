/*
 * Shows a list of CityBean entries in a RecyclerView, one inflated item_city row each, and reports
 * taps on a row to a single OnCityClickListener. The list reference is kept as given. setCities
 * swaps it without notifying the RecyclerView, so a refresh has to be triggered separately. A
 * click passes the row's displayed, trimmed text rather than the bean, so the text substitution
 * made while binding is what the listener receives.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.CityBean;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    protected List<CityBean> cities;
    protected Context context;
    protected LayoutInflater inflater;

    public CityAdapter(final Context context, List<CityBean> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    public List<CityBean> getCities() {
        return cities;
    }

    public CityAdapter setCities(List<CityBean> cities) {
        this.cities = cities;
        return this;
    }

    @Override
    public CityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        //通过context Inflate Layout
        return new CityViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return cities != null ? cities.size() : 0;
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvCity;
        View contentView;
        public CityViewHolder(final View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
            contentView = itemView.findViewById(R.id.content);

        }
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        final CityBean cityBean = cities.get(position);

        // A name that contains the escaped character is shown with that character replaced by 长;
        // any other name is shown unchanged. getCity() must not return null here.
        if (cityBean.getCity().contains("\u7316")) {
            holder.tvCity.setText(cityBean.getCity().replace("\u7316", "长"));
        } else {
            holder.tvCity.setText(cityBean.getCity());
        }

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // later still gets clicks from rows that are already bound.
        holder.contentView.setOnClickListener(v -> {
            if (listener != null) {
                Log.e("tag", "onClick::" + holder.tvCity.getText().toString().trim());

                listener.onCityClick(holder.tvCity.getText().toString().trim());
            }
        });
    }

    private OnCityClickListener listener;

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(String city);
    }

}
