package com.raldelix.miclaro.analytics;

import android.content.Context;
import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.application.MiClaroApplication;
import com.raldelix.miclaro.users.UserProfile;
import com.raldelix.miclaro.users.UserManager;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;


/**
 * Static helpers that send one event to Flurry, Firebase or Huawei analytics; the class keeps no
 * state between calls.
 */
public final class AnalyticsManager {

    /**
     * ALL sends to Flurry and then to at most one of Firebase or Huawei, picked by which services
     * the device has.
     */
    public enum AnalyticsTool {
        ALL, FLURRY, FIREBASE
    }

    /**
     * Registra un Analytics Event
     * @param context :
     *          Contexto de la aplicacion.
     * @param tool  :
     *          Enum de la herramienta a utilizar.
     * @param eventName :
     *          El nombre del evento a registrar.
     * @param eventParams :
     *          Un HashMap<>, formado por un Par (Clave-Valor) de Strings, conteniendo los parametros del evento.
     * */
    public static void trackEvent(Context context, AnalyticsTool tool, String eventName, HashMap<String, String> eventParams) {
        // Any Exception from the profile lookup or an analytics call is swallowed here, so
        // tracking does not interrupt the caller. When a profile is active, the lite entry is
        // written into the caller's own map.
        try {

            // Si no tengo parametros, inicializo un HashMap como un objeto vacio.
            if (eventParams == null) eventParams = new HashMap<>();

            // Obtengo el perfil activo.
            UserProfile activeProfile = UserManager.getInstance(context).getActiveProfile();
            // Si hay un perfil seleccionado, registro el evento con el valor lite del perfil activo.
            if (activeProfile != null) eventParams.put(context.getString(R.string.lite_user_event_param),
                    String.valueOf(activeProfile.getLiteStatus()));

            // Segun la herramienta seleccionada, utilizo metodos diferentes.
            switch (tool) {

                // Only Flurry receives the event; Firebase and Huawei are not called.
                case FLURRY: {

                    // Registro el evento en el Servidor de Flurry.
                    FlurryEventRecordStatus status = FlurryAgent.logEvent(eventName, eventParams);

                    // Armo el texto con el estado del evento.
                    String tag = "Event \"";
                    tag = tag.concat(eventName).concat("\" record status: ".concat(status.toString()));
                    break;
                }

                // Does not check for GMS first; a failure is caught by the surrounding try.
                case FIREBASE: {
                    // Registro el evento en el Servidor de Firebase Analytics.
                    trackFirebaseEvent(context, eventName, eventParams);
                    break;
                }

                // Flurry is always called first. Firebase wins when both services exist, and with
                // neither, only Flurry gets the event.
                case ALL: {

                    // Registro el evento en el Servidor de Flurry.
                    FlurryEventRecordStatus flurryStatus = FlurryAgent.logEvent(eventName, eventParams);

                    // Armo el texto con el estado del evento.
                    String tag = "Event \"";
                    tag = tag.concat(eventName).concat("\" record status: ".concat(flurryStatus.toString()));

                    // Si el dispositivo tiene Gms.
                    if (MiClaroApplication.isGmsAvailable(context))
                        // Registro el evento en el Servidor de Firebase Analytics.
                        trackFirebaseEvent(context, eventName, eventParams);
                    // Si el dispositivo no tiene Gms pero tiene Huawei (Ej. Dispositivos Huawei, Honor, etc)
                    // Registro el evento con Huawei Analytics.
                    else if (MiClaroApplication.isHuaweiAvailable(context)) {
                        // Huawei is reached only when the GMS check fails for this context.
                        trackHuaweiEvent(context, eventName, eventParams);
                    }
                    break;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Registra un evento en Google Firebase Analytics.
     * @param context :
     *          Contexto de la aplicacion.
     * @param eventName :
     *          El nombre del evento a registrar.
     * @param eventParams :
     *          Un Map<>, formado por un Par (Clave-Valor) de Strings, conteniendo los parametros del evento.
     * */
    public static void trackFirebaseEvent(Context context, String eventName, Map<String, String> eventParams) {
        // Inicializo un Bundle.
        Bundle bundle = new Bundle();
        // Agrego el nombre del evento como item_name.
        bundle.putString("item_name", eventName);

        // Agrego al Bundle los parametros del evento.
        for(Map.Entry<String, String> parameter : eventParams.entrySet()) {
            // Parameters are added after item_name, so a parameter keyed "item_name" replaces the
            // event name. eventParams must not be null here; only trackEvent replaces null with an
            // empty map.
            bundle.putString(parameter.getKey(), parameter.getValue());
        }

        // Obtengo la instancia interna de Firebase Analytics en el contexto de la aplicacion.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // Registro el evento con el Bundle y su nombre.
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Registra un evento en Huawei Analytics.
     * @param context :
     *          Contexto de la aplicacion.
     * @param eventName :
     *          El nombre del evento a registrar.
     * @param eventParams :
     *          Un Map<>, formado por un Par (Clave-Valor) de Strings, conteniendo los parametros del evento.
     * */
    public static void trackHuaweiEvent(Context context, String eventName, Map<String, String> eventParams) {

        // Creo un Bundle con el timeStamp del evento bajo su nombre.
        Bundle bundle = new Bundle();
        // eventParams must not be null; only trackEvent replaces null with an empty map.
        String atSign = "";
        atSign = atSign.concat(eventName);
        // The timestamp is stored under the event name, in device local time. For example, event
        // "login" maps to a value shaped "yyyy-MM-dd HH:mm:ss". Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale.
        bundle.putString(atSign, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));

        // Agrego al Bundle los parametros del evento.
        for (Map.Entry<String, String> parameter : eventParams.entrySet()) {
            // A parameter whose key equals the event name overwrites the timestamp.
            bundle.putString(parameter.getKey(), parameter.getValue());
        }

        // Habilito los logs.
        HiAnalyticsTools.enableLog();

        HiAnalyticsInstance instance = HiAnalytics.getInstance(context);

        // Registro el evento con su nombre y el Bundle.
        instance.onEvent(eventName, bundle);

    }

}
