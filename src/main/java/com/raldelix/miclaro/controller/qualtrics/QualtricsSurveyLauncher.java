/*
 * Builds and starts a Qualtrics intercept survey tied to a completed transaction. The constructor
 * reduces the service number to its plain phone-number format and stores the caller's document
 * details and transaction type. It then starts an AppConfigurationsLoader with a
 * SurveyConfigListener that holds this launcher and the activity. The static showSurvey takes a
 * launcher and a configuration map. It resolves the poll texts and a transaction label from that
 * map, falling back to string resources. It writes four properties on the shared Qualtrics
 * instance and then asks Qualtrics to evaluate an intercept with a SurveyPollCallback that carries
 * those texts.
 */
package com.raldelix.miclaro.controller.qualtrics;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.types.TransactionType;
import com.qualtrics.digital.Qualtrics;

import java.util.HashMap;

public final class QualtricsSurveyLauncher {
    /**
     * Property names written to Qualtrics.instance().properties in showSurvey; renaming them
     * changes the names the survey side receives.
     */
    static final String SERVICE_NUMBER = "numero_servicio";
    static final String TRANSACTION_TYPE = "tipo_transaccion";
    static final String DOCUMENT_ID = "documento_identificador";
    static final String DOCUMENT_TYPE = "tipo_documento";

    /**
     * Holds the service number after StringFormatter has converted it with PLAIN_PHONE_NUMBER, not
     * the raw constructor argument.
     */
    private final String serviceNumber;
    /**
     * Fallback document values from the constructor; showSurvey uses them only when UserData
     * returns null for the matching item.
     */
    private final String userDocumentIdentifier;
    private final String userDocumentType;
    /**
     * Chooses the transaction label in showSurvey's switch, so it must not be null, because a
     * switch on a null enum throws NullPointerException.
     */
    private final TransactionType transactionType;
    Logger logger;

    /**
     * Every final field is assigned before the loader is created, so the SurveyConfigListener,
     * which receives this launcher, never sees an unset field.
     */
    public QualtricsSurveyLauncher(final Activity baseActivity, String serviceNumber,
                                   final TransactionType transactionType,
                                   String userIdentificationNumber, String userDocumentType) {
        this.serviceNumber = new StringFormatter(baseActivity, serviceNumber,
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
        this.transactionType = transactionType;
        this.userDocumentIdentifier = userIdentificationNumber;
        this.userDocumentType = userDocumentType;

        // The loader is not kept in a field; the only link from its result back to this launcher
        // is the SurveyConfigListener built here.
        new AppConfigurationsLoader(baseActivity, false,
                new SurveyConfigListener(this, baseActivity));
    }

    /**
     * Each of the four texts uses the configuration value when one exists and otherwise the
     * bundled string resource. The document values prefer current UserData over the launcher's
     * copies. The transaction label comes from a per-type configuration key or resource. The map
     * itself must not be null.
     */
    public static void showSurvey(QualtricsSurveyLauncher surveyLauncher,
                                  final Activity baseActivity, HashMap<String, String> surveyConfig) {
        String pollTitle, pollDetail, cancelButtonLabel, accessButtonLabel;

        // These four texts are tested with get() != null, so a key that is present but mapped to
        // null still falls back to the resource.
        if (surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_TITLE.getValue()) != null) {
            pollTitle = surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_TITLE.getValue());
        } else {
            pollTitle = baseActivity.getString(R.string.qualtrics_poll_title);
        }

        if (surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_DETAIL.getValue()) != null) {
            pollDetail = surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_DETAIL.getValue());
        } else {
            pollDetail = baseActivity.getString(R.string.qualtrics_poll_detail);
        }

        if (surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_BUTTON_CANCEL.getValue()) != null) {
            cancelButtonLabel = surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_BUTTON_CANCEL.getValue());
        } else {
            cancelButtonLabel = baseActivity.getString(R.string.qualtrics_poll_button_cancel);
        }

        if (surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_BUTTON_ACCESS.getValue()) != null) {
            accessButtonLabel = surveyConfig.get(CmsMessageInformation.QUALTRICS_POLL_BUTTON_ACCESS.getValue());
        } else {
            accessButtonLabel = baseActivity.getString(R.string.qualtrics_poll_button_access);
        }

        // Identifier and type fall back independently. For example, if UserData has a document
        // type but no identifier, the identifier comes from the launcher while the type still
        // comes from the user profile.
        String userDocumentIdentifier = UserData.getDocumentIdentifier(baseActivity);
        String userDocumentType = UserData.getInstance(baseActivity).getCustomer().getUserProfile().getDocumentType();
        if (userDocumentIdentifier == null) {
            userDocumentIdentifier = surveyLauncher.userDocumentIdentifier;
        }

        if (userDocumentType == null) {
            userDocumentType = surveyLauncher.userDocumentType;
        }

        // Starts as an empty string, so a transaction type with no case below sends "" as the
        // transaction property.
        String userTransactionType = "";
        // Unlike the poll texts, these branches test containsKey. A configuration entry that is
        // present but null therefore yields a null label rather than the resource default.
        switch (surveyLauncher.transactionType) {
            case CREATE_OUTAGE:
                if (surveyConfig.containsKey(CmsMessageInformation.CREATE_OUTAGE_REPORT_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CREATE_OUTAGE_REPORT_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.outage_report);
                }
                break;
            case CREATE_PAYMENT_AGREEMENT:
                if (surveyConfig.containsKey(CmsMessageInformation.CREATE_PAYMENT_AGREEMENT_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CREATE_PAYMENT_AGREEMENT_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.payment_agreement);
                }
                break;
            case CREATE_PAYMENT_EXTENSION:
                if (surveyConfig.containsKey(CmsMessageInformation.CREATE_PAYMENT_EXTENSION_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CREATE_PAYMENT_EXTENSION_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.payment_extension);
                }
                break;
            case SUSPEND_SUBSCRIPTION:
                if (surveyConfig.containsKey(CmsMessageInformation.LINE_SUSPENSION_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.LINE_SUSPENSION_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.line_suspension);
                }
                break;
            case DOWNLOAD_BILL_PDF:
                if (surveyConfig.containsKey(CmsMessageInformation.DOWNLOAD_BILL_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.DOWNLOAD_BILL_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.download_bill_transaction);
                }
                break;
            case RECOVER_USER_PASSWORD:
                if (surveyConfig.containsKey(CmsMessageInformation.RECOVER_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.RECOVER_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_recover_user_password_transaction_name);
                }
                break;
            case TRANSFER_BALANCE:
                if (surveyConfig.containsKey(CmsMessageInformation.TRANSFER_BALANCE_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.TRANSFER_BALANCE_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.pass_time);
                }
                break;
            case BALANCE_REFILL:
                if (surveyConfig.containsKey(CmsMessageInformation.REFILL_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.REFILL_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_refill_default_transaction_name);
                }
                break;
            // All four offer-purchase variants map to the same configuration key and the same
            // default resource.
            case BUY_OFFER:
            case BUY_OFFER_WITH_BILL_CHARGE:
            case BUY_OFFER_WITH_CREDIT_CARD:
            case BUY_OFFER_WITH_AVAILABLE_BALANCE:
                if (surveyConfig.containsKey(CmsMessageInformation.BUY_OFFER_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.BUY_OFFER_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_buy_offer_default_transaction_name);
                }
                break;
            case REGISTER_USER:
                if (surveyConfig.containsKey(CmsMessageInformation.REGISTER_USER_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.REGISTER_USER_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_register_user_transaction_name);
                }
                break;
            case REGISTER_CARD:
                if (surveyConfig.containsKey(CmsMessageInformation.REGISTER_CARD_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.REGISTER_CARD_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_register_card_default_transaction_name);
                }
                break;
            case CLARO_LOAN:
                if (surveyConfig.containsKey(CmsMessageInformation.CLARO_LOAN_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CLARO_LOAN_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_claro_loan_default_transaction_name);
                }
                break;
            case BUY_TURBO_CHARGER_DATA:
                if (surveyConfig.containsKey(CmsMessageInformation.TURBO_CHARGE_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.TURBO_CHARGE_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.turbo_charge);
                }
                break;
            case GIVE_DATA_PACKET:
                if (surveyConfig.containsKey(CmsMessageInformation.GIVE_DATA_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.GIVE_DATA_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_give_data_packet_default_transaction_name);
                }
                break;
            // Single and multiple bill payments share one label.
            case BILL_PAYMENT:
            case MULTIPLE_BILL_PAYMENT:
                if (surveyConfig.containsKey(CmsMessageInformation.BILL_PAYMENT_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.BILL_PAYMENT_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_bill_payment_default_transaction_name);
                }
                break;
            case CHANGE_USER_PASSWORD:
                if (surveyConfig.containsKey(CmsMessageInformation.CHANGE_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CHANGE_USER_PASSWORD_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_change_password_transaction_name);
                }
                break;
            case CHANGE_USER_EMAIL:
                if (surveyConfig.containsKey(CmsMessageInformation.CHANGE_USER_EMAIL_TRANSACTION_STATS_NAME.getValue())) {
                    userTransactionType = surveyConfig.get(CmsMessageInformation.CHANGE_USER_EMAIL_TRANSACTION_STATS_NAME.getValue());
                } else {
                    userTransactionType = baseActivity.getString(R.string.qualtrics_change_email_transaction_name);
                }
                break;
            // Any transaction type not listed above keeps the empty label.
            default:
                break;
        }

        final String viewTransactionType = userTransactionType;
        // All four properties are set before evaluateIntercept, so they are already on the
        // Qualtrics instance when the intercept is evaluated.
        Qualtrics.instance().properties.setString(DOCUMENT_ID, userDocumentIdentifier);
        Qualtrics.instance().properties.setString(DOCUMENT_TYPE, userDocumentType);
        Qualtrics.instance().properties.setString(SERVICE_NUMBER, surveyLauncher.serviceNumber);
        Qualtrics.instance().properties.setString(TRANSACTION_TYPE, viewTransactionType);

        // The callback receives the access label before the cancel label, which is the reverse of
        // the order in which they were resolved above.
        Qualtrics.instance().evaluateIntercept("SI_PLACEHOLDER", new SurveyPollCallback(surveyLauncher, baseActivity, pollTitle, pollDetail, accessButtonLabel, cancelButtonLabel));
    }
}
