package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.notifications.NotificationCenter;

import java.io.Serializable;

/**
 * One notification row. It is Serializable, so every field type must stay serializable.
 */
public final class NotificationAdapterItem implements Serializable
{
    private int idNotification;
    /**
     * The read and selected flags are independent, and both start false.
     */
    private boolean isRead;
    private boolean isSelected;
    private String title;
    private String description;
    private String dateCreated;
    private String imageResource;
    private NotificationCenter notificationCenter;


    public final int getIdNotification()
    {
        return idNotification;
    }// end of the getIdNotification() method


    public final String getImageResource() {
        return imageResource;
    }

    public final NotificationCenter getNotificationCenter()
    {
        return notificationCenter;
    }// end of the getNotificationCenter() method

    public final boolean isRead() { return isRead; }

    public final boolean isSelected() { return isSelected; }


    public final void setDateCreated(String dateCreated)
    {
        this.dateCreated = dateCreated;
    }// end of the setDateCreated() method


    public final void setDescription(String description)
    {
        this.description = description;
    }// end of the setDescription() method


    public final void setIdNotification(int idNotification)
    {
        this.idNotification = idNotification;
    }// end of the setIdNotification() method


    public final void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public final void setNotificationCenter(NotificationCenter notificationCenter)
    {
        this.notificationCenter = notificationCenter;
    }// end of the setNotificationCenter() method


    /**
     * Only changes this item's flag in memory.
     */
    public final void setRead(boolean read) {
        isRead = read;
    }

    public final void setSelected(boolean selected) { isSelected = selected; }

    public final void setTitle(String title)
    {
        this.title = title;
    }// end of the setTitle() method


}// end of the NotificationAdapterItem class
