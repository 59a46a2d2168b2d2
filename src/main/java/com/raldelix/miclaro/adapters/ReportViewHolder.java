/*
 * Caches a report row's service image, report number, symptom text and divider at construction.
 * The fields are public, and static getters that return the same references are also provided.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Esta clase es el ViewHolder de cada elemento del RecyclerView
 */
public final class ReportViewHolder extends RecyclerView.ViewHolder {

    /*
     * Widgets
     */
    public final ImageView imageView;
    /**
     * Public and final, so binding code can read the widgets directly or through the matching
     * static getter and get the same object.
     */
    public final TextView reportNumberView;
    public final TextView reportSymptom;
    public final TextView dividerView;

    /*
     * CONSTRUCTORES
     */
    public ReportViewHolder(View view) {
        super(view);
        // Each cast must match the layout's widget type, or the constructor throws
        // ClassCastException.
        this.imageView = (ImageView) view.findViewById(R.id.service_image);
        this.reportNumberView = (TextView) view.findViewById(R.id.report_number_text_view);
        this.reportSymptom = (TextView) view.findViewById(R.id.symptom_text_view);
        this.dividerView = (TextView) view.findViewById(R.id.divider);
    }

    public static TextView getDividerView(ReportViewHolder holder) {
        return holder.dividerView;
    }

    public static ImageView getImageView(ReportViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getReportNumberView(ReportViewHolder holder) {
        return holder.reportNumberView;
    }

    public static TextView getReportSymptom(ReportViewHolder holder) {
        return holder.reportSymptom;
    }
}
