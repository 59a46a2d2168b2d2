/*
 * Lists payment extensions using three view types: service rows, text headers and an empty
 * placeholder. A service row shows its first subscription's picture and nickname, and shows the
 * number only when a nickname exists. Its footer shows the days remaining in red for open items,
 * or the service category for closed ones. When a callback is set, each row gets a
 * ForwardingClickListener carrying this adapter and the item. openPaymentExtension reads the host
 * activity and the response from that callback and opens either the details screen or the history
 * screen. Every bound holder, of any type, gets right-to-left rebound animators.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.PaymentExtensionAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.DialogActionListener;
import com.raldelix.miclaro.controller.PaymentExtensionDetailsActivity;
import com.raldelix.miclaro.controller.PaymentExtensionHistoryActivity;
import com.raldelix.miclaro.controller.PaymentExtensionsActivity;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtResponse;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentExtensionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Builds right-to-left rebound animators for each view as it is bound.
   */
  private final ReboundAnimatorManager reboundAnimatorManager;
  private final AnimatorViewHelper animatorViewHelper;
  /**
   * Held by reference, and no notify calls are made from this adapter.
   */
  private final List<PaymentExtensionAdapterItem> dataSource;
  /**
   * Stays null until setOnItemClickListenerCallback is called, and rows bound while it is null get
   * no click listener. Only the setter assigns it, and the setter accepts only a
   * DialogActionListener, so the cast in openPaymentExtension holds.
   */
  private AdapterMarkerInterfaceTwo onItemClickListenerCallback;

  /**
   * The activity is used only to build the animation helpers and is not stored. The layout manager
   * is read once, here.
   */
  public PaymentExtensionsAdapter(PaymentExtensionsActivity hostActivity, RecyclerView recyclerView,
                                  ArrayList<PaymentExtensionAdapterItem> itemArrayList) {

    dataSource = itemArrayList;
    animatorViewHelper = new AnimatorViewHelper(hostActivity,recyclerView.getLayoutManager());
    reboundAnimatorManager = new ReboundAnimatorManager(hostActivity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
  }

  public final void setOnItemClickListenerCallback(DialogActionListener dialogActionListener) {
    onItemClickListenerCallback = dialogActionListener;
  }

  @Override
  public final int getItemCount() {
    return dataSource.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type is the enum ordinal. onCreateViewHolder builds the empty view for any ordinal
    // other than ROW_VIEW or HEADER_VIEW.
    return dataSource.get(position).getViewType().ordinal();
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The branches test the item's type rather than the holder's class. Each cast below relies on
    // onCreateViewHolder having built the matching holder for the same ordinal.
    PaymentExtensionAdapterItem adapterItem = dataSource.get(position);

    // check if the item is of ROW_VIEW type
    if (AdapterItemType.ROW_VIEW.equals(adapterItem.getViewType())) {

      ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;

      final PaExtInfo paExtInfo = adapterItem.getPaymentExtensionInfo();

      // Only the first subscription is displayed. An empty subscription list makes get(0) throw
      // IndexOutOfBoundsException.
      Subscriptions paExtSubscription = paExtInfo.getSubscriptions().get(0);
      serviceViewHolder.servicePictureView.setImageResource(paExtSubscription.getDefaultSmallImageResourceId());
      serviceViewHolder.serviceNicknameView.setText(paExtSubscription.getServiceNicknameIfAvailable());

      // Both branches set the visibility because holders are recycled. With an empty nickname the
      // number line is hidden.
      if(!TextUtils.isEmpty(paExtSubscription.getServiceNickname())){
        serviceViewHolder.serviceNumberView.setVisibility(View.VISIBLE);
        serviceViewHolder.serviceNumberView.setText(paExtSubscription.getServiceNumber());
      }else{
        serviceViewHolder.serviceNumberView.setVisibility(View.GONE);
      }

      // check if the item is open
      if(adapterItem.isOpen()){
        // compute remaining days to expire
        final int remainingDays = DateUtils.daysBetween(null, paExtInfo.getAgreementEndDate());
        // Computes the remaining days from DateUtils.daysBetween, given a null start and the
        // agreement end date. A negative result hides the footer, while 0 still shows it.
        if(remainingDays < 0){
          // do not show the text
          serviceViewHolder.footerTextView.setVisibility(View.GONE);
        }else{
          serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);
          final String remainingTimeStr = serviceViewHolder.itemView.getContext().getString(R.string.remaining_time_with_colon);
          // Uses the singular word only for exactly 1, so 1 gives "1 " plus the day string, while
          // 0 or 5 use the days string.
          final String remainingDaysStr = remainingDays + " " +
              (remainingDays == 1 ? serviceViewHolder.itemView.getContext().getString(R.string.day) :
                  serviceViewHolder.itemView.getContext().getString(R.string.days));

          // Worked example: with a 10-character label, 12 days and a 4-character days word,
          // wholeStr is the label, a space, then "12 days", 18 characters in all. The highlight
          // starts at index 10, on the separating space, and ends at index 18, the end of the
          // string.
          final String wholeStr = remainingTimeStr + " " + remainingDaysStr;
          final int beginOffset = remainingTimeStr.length();
          // indexOf returns the first place the number's digits appear in the whole string. For
          // the example, "12" is found at index 11, right after the label and the space, and
          // adding the 7 characters of "12 days" gives 18.
          final int remainingDaysStrOffsetInWholeStr = wholeStr.indexOf(String.valueOf(remainingDays));
          final int endOffset = remainingDaysStrOffsetInWholeStr + remainingDaysStr.length();
          SpannableString spannableString = new SpannableString(wholeStr);
          // The red colour span and the medium text style span cover the same range.
          // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the spans.
          spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(serviceViewHolder.itemView.getContext(),R.color.red)),beginOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableString.setSpan(new TextAppearanceSpan(serviceViewHolder.itemView.getContext(),R.style.AmxMediumTextStyle),beginOffset, endOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          serviceViewHolder.footerTextView.setText(spannableString);
        }
      }else{
        // Closed items always show the footer, filled with the subscription's category description
        // instead of a day count.
        serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);
        serviceViewHolder.footerTextView.setText(paExtSubscription.getServiceCategoryDescription());
      }

      // check if a callback was set
      if(onItemClickListenerCallback != null){
        // assign a click listener to the item view
        serviceViewHolder.itemView.setOnClickListener(new ForwardingClickListener(8,this,adapterItem));
      }

    }else if(AdapterItemType.HEADER_VIEW.equals(adapterItem.getViewType())){

      // Header rows set only their title text from the item.
      TextViewHolder2 textViewHolder = (TextViewHolder2) holder;
      final String titleStr = adapterItem.getText();
      TextViewHolder2.getTextView(textViewHolder).setText(titleStr);

    }else if(AdapterItemType.EMPTY_VIEW.equals(adapterItem.getViewType())){

      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
      final String textStr = adapterItem.getText();
      EmptyViewHolder.getTitleView(emptyViewHolder).setText(textStr);
      // The empty view takes its text from the item but always uses the same arrow drawable.
      EmptyViewHolder.getImageView(emptyViewHolder).setImageResource(R.drawable.arrow_up_blue_50dp);

    }

    // set up an Animator, configure it and pass it to the helper for execution at
    // adapter item binding on the ViewHolder
    View itemView = holder.itemView;
    // Runs after the type-specific binding for all three view types, with fresh animators on each
    // bind.
    Animator[] animators = reboundAnimatorManager.getAnimators(itemView);
    animatorViewHelper.animateView(position, itemView, animators);
  }

  /**
   * Any viewType other than ROW_VIEW or HEADER_VIEW falls through to the empty-view layout, so
   * this method never returns null.
   */
  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // get the context from the parent
    Context hostContext = parent.getContext();

    // check if the ViewHolder should be of ROW_VIEW type
    if(viewType == AdapterItemType.ROW_VIEW.ordinal()){
      View itemView = LayoutInflater.from(hostContext)
          .inflate(R.layout.service_row_with_left_margin_layout, parent, false);

      ServiceViewHolder serviceViewHolder = new ServiceViewHolder(itemView);
      // Fills the holder's four view fields. onBindViewHolder reads these fields directly, so this
      // step must run before the holder is returned.
      initServiceViewHolder(itemView, serviceViewHolder);
      return serviceViewHolder;

    }else if(viewType == AdapterItemType.HEADER_VIEW.ordinal()){
      View itemView = LayoutInflater.from(hostContext)
          .inflate(R.layout.list_view_header_row_layout, parent,false);
      return new TextViewHolder2(itemView);
    }else{
      // create the EMPTY_VIEW ViewHolder
      View itemView = LayoutInflater.from(hostContext)
          .inflate(R.layout.empty_view_image_right_layout, parent,false);

      return new EmptyViewHolder(itemView);
    }

  }


  // private helper method that performs initialization of the ViewHolder of ROW_VIEW type
  private void initServiceViewHolder(View itemView,ServiceViewHolder serviceViewHolder){
    // retrieve the Views
    serviceViewHolder.servicePictureView = itemView.findViewById(R.id.minimized_service_picture);
    serviceViewHolder.serviceNumberView = itemView.findViewById(R.id.service_phone_number);
    serviceViewHolder.serviceNicknameView = itemView.findViewById(R.id.service_nickname);
    // The footer text is the view with id service_type. Binding replaces its text with either the
    // day count or the category description.
    serviceViewHolder.footerTextView = itemView.findViewById(R.id.service_type);
  }

  // public helper method that handles click of the item
  public static void openPaymentExtension(PaymentExtensionsAdapter paymentExtensionsAdapter,
                                          PaymentExtensionAdapterItem paExtAdapterItem){
    // get a reference to the Activity
    DialogActionListener listener = (DialogActionListener) paymentExtensionsAdapter.onItemClickListenerCallback;
    // Requires setOnItemClickListenerCallback to have been called first, with a listener whose
    // target is a PaymentExtensionsActivity and whose payload is a PaExtResponse. Otherwise the
    // listener is null or one of these casts throws.
    PaymentExtensionsActivity hostActivity = (PaymentExtensionsActivity) listener.target;
    PaExtResponse paExtResponse = (PaExtResponse) listener.payload;
    int defaultValue = PaymentExtensionsActivity.DEFAULT_VALUE;
    // get a bundle to transmit data to the activity to be started
    Bundle arguments = new Bundle();
    arguments.putParcelable("com.raldelix.miclaro.PAYMENT_EXTENSION_INFO",paExtAdapterItem.getPaymentExtensionInfo());
    // get a reference to the closed payment extensions from the response and filter them
    // in order to present only the ones which share the BAN of the selected payment extension
    ArrayList<PaExtInfo> closedPaymentExtensionsList = paExtResponse.getClosedArrangements();
    // Keeps only the closed extensions whose BAN equals the selected one, in their original order.
    // For example, closed BANs A, B, A with a selected BAN of A produce two entries. An empty
    // result is still put into the bundle.
    String expiredPaymentExtensionBAN = paExtAdapterItem.getPaymentExtensionInfo().getBan();
    ArrayList<PaExtInfo> filteredClosedPaymentExtensionsList = new ArrayList<>();
    for(int i = 0, psize = closedPaymentExtensionsList.size() ; i < psize ; i++){
      PaExtInfo closedExtension = closedPaymentExtensionsList.get(i);
      if(closedExtension.getBan().equals(expiredPaymentExtensionBAN)){
        filteredClosedPaymentExtensionsList.add(closedExtension);
      }
    }
    arguments.putParcelableArrayList("com.raldelix.miclaro.CLOSED_PAYMENT_EXTENSIONS",filteredClosedPaymentExtensionsList);

    // check if the selected payment extension is open
    if(paExtAdapterItem.isOpen()){
      // start the details activity with the action DISPLAY_DETAILS_FROM_MAIN
      Intent intent = new Intent(hostActivity,PaymentExtensionDetailsActivity.class);
      // Open items go to the details screen with this action, while closed items go to the history
      // screen. Both screens receive the same bundle.
      intent.setAction(PaymentExtensionDetailsActivity.PaymentExtensionDetailsActivityAction.DISPLAY_DETAILS_FROM_MAIN.toString());
      intent.putExtras(arguments);
      // Request code 1 sends the details screen's result back to the host activity's
      // onActivityResult. The history screen is started without a result. After either start, the
      // transition is overridden so the new screen enters from the bottom while the host stays
      // visible.
      hostActivity.startActivityForResult(intent,1);
    }else{
      // start the activity for extension history
      Intent intent = new Intent(hostActivity, PaymentExtensionHistoryActivity.class);
      intent.putExtras(arguments);
      hostActivity.startActivity(intent);
    }

    // finally set up a transition effect
    hostActivity.overridePendingTransition(R.anim.activity_transition_from_bottom,R.anim.activity_transition_stay_visible);
  }

}
