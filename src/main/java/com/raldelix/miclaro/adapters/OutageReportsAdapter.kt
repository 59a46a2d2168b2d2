/*
 * Feeds a RecyclerView with outage cases grouped under text headers. Each item's view type is the
 * ordinal of its AdapterItemType; onCreateViewHolder inflates a header or case row for that
 * ordinal, and onBindViewHolder fills the row and starts a rebound entrance animation on it. Case
 * rows show a status icon chosen from the case's subscription category and open state, the case
 * number formatted through the given prefix, and the symptom text. openOutageReportDetails opens
 * the details screen for a case and sends a background request with the user id and case number.
 * It does nothing when no listener was given at construction.
 */
package com.raldelix.miclaro.adapters

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.model.u_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.AnimatorViewHelper
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.animations.ReboundAnimatorManager
import com.raldelix.miclaro.adapters.adapteritem.OutageCaseAdapterItem
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.controller.outagereports.OutageReportDetailsActivity
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.fragments.outage.steps_screens.RefreshRetryListener
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.utilities.AppUtils

class OutageReportsAdapter(
    context: FragmentActivity,
    private val reportNumberPrefixText: String,
    private val mDataSource: ArrayList<OutageCaseAdapterItem>,
    recyclerView: RecyclerView,
    onCheckFailureReportStatusListener: RefreshRetryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext: Activity                                  = context
    /**
     * Holds the constructor's listener or null. The init block only ever stores a
     * RefreshRetryListener here, and openOutageReportDetails relies on that when it casts it back.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val mOnCheckFailureReportStatusListener: SelectionListener?
    private val mAnimatorViewHelper: AnimatorViewHelper
    private val mReboundAnimatorManager: ReboundAnimatorManager

    private val mStringFormatter: StringFormatter = StringFormatter(mContext)

    init
    {
        // The parameter is already typed RefreshRetryListener?, so this check fails only for null.
        if ( onCheckFailureReportStatusListener is RefreshRetryListener )
        {
            mOnCheckFailureReportStatusListener = onCheckFailureReportStatusListener
        }
        else
        {
            mOnCheckFailureReportStatusListener = null
        }

        mStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
        mAnimatorViewHelper         = AnimatorViewHelper(context,recyclerView.layoutManager)
        mReboundAnimatorManager     = ReboundAnimatorManager(
                context,ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT)
    }

    override fun getItemCount(): Int
    {
        return mDataSource.size
    }

    /**
     * Returns the AdapterItemType ordinal, which onCreateViewHolder matches against HEADER_VIEW
     * and ROW_VIEW to pick the row layout.
     */
    override fun getItemViewType(position: Int): Int
    {
        return mDataSource[position].itemViewType.ordinal
    }

    /**
     * Binds by holder class rather than by view type, so a holder of any other class is left
     * untouched.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder,position: Int)
    {
        if ( viewHolder is TextViewHolder )
        {
            val informativeHeaderViewHolder = viewHolder

            val adapterItem = mDataSource[position]
            informativeHeaderViewHolder.textView.text = adapterItem.description
            val rowItemView = informativeHeaderViewHolder.itemView
            val reboundAnimator = mReboundAnimatorManager.getAnimators(rowItemView)
            // Every bind, including rebinds of recycled views, asks the helper to animate the row,
            // passing the position along with the view.
            mAnimatorViewHelper.animateView(position,rowItemView,reboundAnimator)
        }
        else if ( viewHolder is ReportViewHolder )
        {
            val reportViewHolder = viewHolder
            val adapterItem      = mDataSource[position]

            val reportLogoImageView = reportViewHolder.imageView
            val oc = adapterItem.outageCase
            // Starts from the landline icons, picking the done or in-process variant from
            // isClosed. A case with an empty or null category keeps them.
            var imageResource = if (oc.isClosed) R.drawable.outage_landline_done_icon_48dp else R.drawable.outage_landline_in_process_icon_48dp
            if ( !TextUtils.isEmpty(oc.subscriptionCategory) )
            {
                // A throwaway Subscriptions object is built only to reuse its plan-type checks on
                // the category text.
                val subscriptions = Subscriptions().apply { this.planType = PlanType.getPlanTypeFromDescription(oc.subscriptionCategory) }

                // The checks run in this order and the first match wins, so a plan type that sets
                // several flags gets the earlier icon, and no match keeps the landline icon. For
                // example, an open case whose category maps to a mobile plan shows
                // mobile_outage_in_process_icon_45dp.
                if (subscriptions.isMultiplan) {
                    imageResource = if (oc.isClosed) R.drawable.multiplan_outage_done_icon_48dp else R.drawable.multiplan_outage_in_process_icon_48dp
                } else if (subscriptions.isSif) {
                    imageResource = if (oc.isClosed) R.drawable.sif_outage_done_icon_48dp else R.drawable.sif_outage_in_process_icon_48dp
                } else if (subscriptions.isIm || subscriptions.isAdsl) {
                    imageResource = if (oc.isClosed) R.drawable.internet_outage_done_icon_48dp else R.drawable.internet_outage_in_process_icon_48dp
                } else if (subscriptions.isClaroTv) {
                    imageResource = if (oc.isClosed) R.drawable.claro_tv_outage_done_icon_48dp else R.drawable.claro_tv_outage_in_process_icon_48dp
                } else if (subscriptions.isMobile) {
                    imageResource = if (oc.isClosed) R.drawable.mobile_outage_done_icon_45dp else R.drawable.mobile_outage_in_process_icon_45dp
                }
            }
            reportLogoImageView.setImageResource(imageResource)

            val reportNumberPrefix = reportNumberPrefixText

            // The prefix text is used as a format pattern. For example, "Report #%s" with case
            // number 42 gives "Report #42". A pattern whose placeholder does not fit the case
            // number throws at bind time.
            val reportNumberText = String.format(reportNumberPrefix,adapterItem.outageCase.caseNumber)

            reportViewHolder.reportNumberView.text = reportNumberText

            val reportSymptomText = adapterItem.outageCase.description
            reportViewHolder.reportSymptom.text = reportSymptomText

            // Set on every bind, so a recycled view acts on the item now at this position, not the
            // one it showed before.
            reportViewHolder.itemView.setOnClickListener(ForwardingClickListener(6,this,adapterItem))

            // Both branches are needed because holders are recycled. A row that once hid its
            // divider would otherwise keep it hidden for a case in the middle of a group.
            if ( adapterItem.isLastOutageCaseForStatus )
            {
                reportViewHolder.dividerView.visibility = View.GONE
            }
            else
            {
                reportViewHolder.dividerView.visibility = View.VISIBLE
            }

            val rowItemView     = reportViewHolder.itemView
            val reboundAnimator = mReboundAnimatorManager.getAnimators(rowItemView)
            mAnimatorViewHelper.animateView(position,rowItemView,reboundAnimator)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder
    {
        val rowItemView: RecyclerView.ViewHolder
        // viewType is the ordinal produced by getItemViewType.
        if ( viewType == AdapterItemType.HEADER_VIEW.ordinal )
        {
            val rowItemView2 = mContext.layoutInflater.inflate(
                R.layout.list_view_informative_header_row_layout_two,parent,false)
            rowItemView = TextViewHolder(rowItemView2)
        }
        else if ( viewType == AdapterItemType.ROW_VIEW.ordinal )
        {
            val rowItemView2 = mContext.layoutInflater.inflate(
                R.layout.outage_report_created_item_layout,parent,false)
            rowItemView = ReportViewHolder(rowItemView2)
        }
        else
        {
            // Logs the unexpected value instead of throwing.
            val errorMessage = AppUtils.createLogTag(OutageReportsAdapter::class.java,"onCreateView()","Invalid view type")
            AppUtils.log(6, errorMessage,viewType.toString())

            // Unknown view types fall back to an empty row
            rowItemView = ReportViewHolder(View(mContext))
        }
        return rowItemView
    }

    companion object
    {
        // Opens the details screen of the selected case from the listener's fragment
        @JvmStatic
        fun openOutageReportDetails(adapter: OutageReportsAdapter,item: OutageCaseAdapterItem)
        {
            // Without a listener there is no fragment to launch from, so the call returns without
            // doing anything.
            val listener = adapter.mOnCheckFailureReportStatusListener
            if ( listener != null )
            {
                val outageCase = item.outageCase
                // The cast holds because the init block stores only a RefreshRetryListener or null
                // in this field.
                val fragment   = (listener as RefreshRetryListener).owner
                if ( outageCase != null )
                {
                    // requireContext and requireActivity throw if the fragment is no longer
                    // attached.
                    val intent = Intent(fragment.requireContext(),OutageReportDetailsActivity::class.java)
                    intent.putExtra("com.raldelix.miclaro.OUTAGE_CASE",outageCase)
                    fragment.startActivity(intent)

                    // After the details screen is launched, the case number and the stored user id
                    // are handed to a runnable on the shared executor, together with a handler
                    // bound to the main looper.
                    val caseNumber      = outageCase.caseNumber.toString()
                    val activity        = fragment.requireActivity()
                    val requestCallback = u_2(17)
                    val handler         = Handler(Looper.getMainLooper())
                    val userId          = UserData.getInstance(activity).customer.userId
                    AsyncTaskExecutionHelper.getExecutor()
                        .execute(NetworkRequestRunnable(activity,userId,caseNumber,handler,requestCallback,4))

                    // This must follow startActivity to apply to this launch. The safe call skips
                    // it if the fragment has lost its activity.
                    fragment.activity?.overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left)
                }
            }
        }
    }
}
