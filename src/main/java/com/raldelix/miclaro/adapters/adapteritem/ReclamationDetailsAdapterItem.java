package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.reclamations.DetailSelected;
import com.raldelix.miclaro.entities.reclamations.ReclamationDetails;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Mutable holder filled through setters. Every field is null until set, and no setter checks its
 * value against the others.
 */
public final class ReclamationDetailsAdapterItem {

    /**
     * Holds the description of this item.
     */
    private String description;

    /**
     * Holds the reclamation detail selected.
     */
    private DetailSelected detailSelected;

    /**
     * Holds the image resource.
     */
    private String imageResource;

    /**
     * Holds a reference to the ReclamationDetails entity
     * described by this adapter item.
     */
    private ReclamationDetails reclamationDetails;

    /**
     * Holds the view item type that describes this item.
     */
    private AdapterItemType type;

    /**
     * Returns the reclamation detail selected.
     *
     * @return The reclamation detail selected.
     */
    public final DetailSelected getDetailSelected() {
        return detailSelected;
    }

    /**
     * Returns the image resource.
     *
     * @return The image resource.
     */
    public final String getImageResource() {
        // Despite the name, this is a String, not an int resource id, so it cannot be passed where
        // a drawable id is expected.
        return imageResource;
    }

    /**
     * Returns the reclamation details.
     *
     * @return The reclamation details.
     */
    public final ReclamationDetails getReclamationDetails() {
        return reclamationDetails;
    }

    /**
     * Returns the view type of this adapter item.
     *
     * @return The view type of this adapter item.
     */
    public final AdapterItemType getType() {
        return type;
    }

    /**
     * Sets the reclamation detail selected.
     *
     * @param detailSelected The reclamation detail selected.
     */
    public final void setDetailSelected(final DetailSelected detailSelected) {
        this.detailSelected = detailSelected;
    }

    /**
     * Sets the image resource.
     *
     * @param imageResource The image resource.
     */
    public final void setImageResource(final String imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * Sets the reclamation details.
     *
     * @param reclamationDetails The reclamation details.
     */
    public final void setReclamationDetails(final ReclamationDetails reclamationDetails) {
        this.reclamationDetails = reclamationDetails;
    }

    /**
     * Sets the view type that best describes this item.
     *
     * @param viewType The view type that best describes this item.
     */
    public final void setType(final AdapterItemType viewType) {
        // The parameter is named viewType but is stored into type, which getType reads back.
        this.type = viewType;
    }
}
