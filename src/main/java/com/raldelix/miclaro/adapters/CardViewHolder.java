/*
 * Caches a card row's icon, terminal text and bank name, exposing each widget under two field
 * names. The constructor also hides the row's selection, extra information and error parts.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    private final TextView cardTerminalView;
    private final TextView cardBankNameView;
    private final ImageView cardImageView;

    /**
     * The payment confirmation names of the same views.
     */
    final TextView lastFourDigitsTextView;
    /**
     * Same widget as cardImageView, because both are looked up from card_icon_view.
     */
    final ImageView cardNetworkImageView;
    final TextView cardNicknameTextView;

    /*
     * CONSTRUCTORES
     */
    public CardViewHolder(View view) {
        super(view);
        this.cardImageView = (ImageView) view.findViewById(R.id.card_icon_view);
        this.cardTerminalView = (TextView) view.findViewById(R.id.card_terminal_view);
        this.cardBankNameView = (TextView) view.findViewById(R.id.card_bank_name);
        // This and the next two lookups repeat the ids above, so each pair of fields points at one
        // widget and text set through either shows in the same place.
        this.lastFourDigitsTextView = view.findViewById(R.id.card_terminal_view);
        this.cardNetworkImageView = view.findViewById(R.id.card_icon_view);
        this.cardNicknameTextView = view.findViewById(R.id.card_bank_name);
        // Ocultamos los elementos que no se muestran en esta fila.
        view.findViewById(R.id.selection_view_container).setVisibility(8);
        // Visibility 8 is View.GONE, so these parts take no layout space. The layout must contain
        // each id, or the call on a null result throws.
        view.findViewById(R.id.additional_card_information_container).setVisibility(8);
        view.findViewById(R.id.error_icon_view).setVisibility(8);
    }

    /**
     * The accessors are static and take the holder explicitly, and they return the same widgets as
     * the package-private alias fields.
     */
    public static TextView getCardBankNameView(CardViewHolder holder) {
        return holder.cardBankNameView;
    }

    public static ImageView getCardImageView(CardViewHolder holder) {
        return holder.cardImageView;
    }

    public static TextView getCardTerminalView(CardViewHolder holder) {
        return holder.cardTerminalView;
    }
}
