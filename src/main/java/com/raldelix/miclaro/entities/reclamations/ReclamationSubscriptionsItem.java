package com.raldelix.miclaro.entities.reclamations;

/**
 * Contenedor de la información de una reclamación de un Subscriptions
 * Constructor de contenedor de información de la clase
 * Método que retorna el objeto SubscriptionReclamationList que contiene la lista de las reclamaciones de un Subscriptions en particular
 * Método que retorna la dirección del ícono de reclamación
 * Método de asignación de atributo mReclamationItem
 * Método de asignación de atributo mServiceClaimIcon
 * Método de asignación de atributo mSubscriptionReclamationList
 */
public class ReclamationSubscriptionsItem {

    /**
     * All fields stay null until their setters are called, because the constructor sets nothing.
     */
    private Reclamation mReclamationItem;

    private String mServiceClaimIcon;

    private SubscriptionReclamationList mSubscriptionReclamationList;

    /**
     * Constructor de contenedor de información de la clase
     */
    public ReclamationSubscriptionsItem() {

    }

    /**
     * Returns whatever setReclamation stored, or null.
     */
    public Reclamation getReclamation() {
        return mReclamationItem;
    }

    public String getServiceClaimIcon() {
        return mServiceClaimIcon;
    }

    public SubscriptionReclamationList getSubscriptionReclamationList() {
        return mSubscriptionReclamationList;
    }

    public void setReclamation(Reclamation reclamation) {
        this.mReclamationItem = reclamation;
    }

    public void setServiceClaimIcon(String serviceClaimIcon) {
        this.mServiceClaimIcon = serviceClaimIcon;
    }

    /**
     * Sets the value returned by getSubscriptionReclamationList.
     */
    public void setSubscriptionRepair(SubscriptionReclamationList subscriptionReclamationList) {
        this.mSubscriptionReclamationList = subscriptionReclamationList;
    }
}
