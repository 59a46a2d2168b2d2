/*
 * Builds and shows an AlertDialog from the settings in a CustomDialogBuilder. It inflates a layout
 * with a title view and a message view, then fills them either from CMS keys with placeholder
 * resources through SingleTextBinderBuilder or from plain text. It adds up to three buttons, each
 * with a DialogButtonClickListener carrying index 0, 1 or 2. At click time that listener looks up
 * the matching callback on the builder, so callbacks set after construction still run. If the
 * builder's activity fails StringUtils.isActivityValid, no dialog is created.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder;
import com.raldelix.miclaro.utilities.StringUtils;

public final class CustomAlertDialog {
    private AlertDialog alertDialog;

    public CustomAlertDialog(CustomDialogBuilder customDialogBuilder) {
        if (!StringUtils.isActivityValid(CustomDialogBuilder.getContext(customDialogBuilder))) {
            // The early return leaves alertDialog null, so dismiss() must cope with a null dialog.
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomDialogBuilder.getContext(customDialogBuilder), R.style.CustomDialog);
        builder.setCancelable(CustomDialogBuilder.isCancelable(customDialogBuilder));
        // The parent is null because the dialog attaches the view through setView, not the
        // inflater.
        LinearLayout linearLayout = (LinearLayout) CustomDialogBuilder.getContext(customDialogBuilder).getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        builder.setView(linearLayout);
        TextView textView = (TextView) linearLayout.findViewById(R.id.title_dialog);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.comment);
        // One flag covers both texts. Either CMS setter turns it on, so title and message then
        // both come from CMS. A pair that was never set passes key and placeholder 0.
        if (CustomDialogBuilder.areTextsFromCms(customDialogBuilder)) {
            SingleTextBinderBuilder singleTextBinderBuilder = new SingleTextBinderBuilder(CustomDialogBuilder.getContext(customDialogBuilder));
            singleTextBinderBuilder.setTextView(textView);
            singleTextBinderBuilder.setCmsKeyResourceId(CustomDialogBuilder.getTitleCmsKey(customDialogBuilder));
            singleTextBinderBuilder.setPlaceholderResourceId(CustomDialogBuilder.getTitlePlaceholderResourceId(customDialogBuilder));
            singleTextBinderBuilder.build();
            // Adds 10 pixels of extra line spacing and a 1.5 multiplier, only for the CMS message.
            textView2.setLineSpacing(10.0f, 1.5f);
            SingleTextBinderBuilder singleTextBinderBuilder2 = new SingleTextBinderBuilder(CustomDialogBuilder.getContext(customDialogBuilder));
            singleTextBinderBuilder2.setTextView(textView2);
            singleTextBinderBuilder2.setCmsKeyResourceId(CustomDialogBuilder.getMessageCmsKey(customDialogBuilder));
            singleTextBinderBuilder2.setPlaceholderResourceId(CustomDialogBuilder.getMessagePlaceholderResourceId(customDialogBuilder));
            singleTextBinderBuilder2.build();
        } else {
            CharSequence dialogTitle = CustomDialogBuilder.getDialogTitle(customDialogBuilder);
            if (TextUtils.isEmpty(dialogTitle)) {
                // 8 is View.GONE, so an empty or null title removes the title view from the layout
                // instead of leaving a blank line.
                textView.setVisibility(8);
            }
            textView.setText(dialogTitle);
            textView2.setText(CustomDialogBuilder.getDialogMessage(customDialogBuilder));
        }
        // Each button is added only when its flag is set, whatever its text. The indexes 0, 1 and
        // 2 select the positive, negative and neutral cases in DialogButtonClickListener.
        if (CustomDialogBuilder.getAddPositiveButton(customDialogBuilder)) {
            builder.setPositiveButton(CustomDialogBuilder.getPositiveButtonText(customDialogBuilder), new DialogButtonClickListener(this, customDialogBuilder, 0));
        }
        if (CustomDialogBuilder.getAddNegativeButton(customDialogBuilder)) {
            builder.setNegativeButton(CustomDialogBuilder.getNegativeButtonText(customDialogBuilder), new DialogButtonClickListener(this, customDialogBuilder, 1));
        }
        if (CustomDialogBuilder.getAddNeutralButton(customDialogBuilder)) {
            builder.setNeutralButton(CustomDialogBuilder.getNeutralButtonText(customDialogBuilder), new DialogButtonClickListener(this, customDialogBuilder, 2));
        }
        // show() creates and displays the dialog, so it is visible once the constructor returns.
        this.alertDialog = builder.show();
    }

    public final void dismiss() {
        if (StringUtils.isDialogShowing(this.alertDialog)) {
            this.alertDialog.dismiss();
        }
    }

    /**
     * The name most callers use: closes the dialog if it is showing (same as {@link #dismiss()}).
     */
    public final void dismissDialog() {
        dismiss();
    }
}
