package notificationsettings;

import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * One row of the notification settings list. The type says which fields count: a HEADER_VIEW or
 * FOOTER_VIEW row carries its text; the PROMOTION_VIEW row (promotions by e-mail) a title, an icon
 * and a checked flag; a ROW_VIEW row one notification setting panel, whose name heads the row,
 * whose description is its text, whose active value (1 = on) is its state and whose id is the
 * notification type id sent to the preference service.
 */
public class AdapterItem {

    private AdapterItemType type;
    private String headerText;
    private String footerText;
    private String title;
    private String iconUrl;
    private boolean checked;
    private NotificationSettingPanel notificationSettingPanel;
    private String name;
    private String description;
    private int active;
    private int id;

    public AdapterItemType getType() {
        return type;
    }

    public void setType(AdapterItemType type) {
        this.type = type;
    }

    /** The header row's text, or the heading of a setting row (its panel name). */
    public String getHeaderText() {
        return headerText != null ? headerText : name;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderTitle() {
        return headerText;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /** The promotion row's title, or the text of a setting row (its panel description). */
    public String getTitle() {
        return title != null ? title : description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPromotionTitle() {
        return title;
    }

    public String getImageUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public NotificationSettingPanel getNotificationSettingPanel() {
        return notificationSettingPanel;
    }

    public void setNotificationSettingPanel(NotificationSettingPanel notificationSettingPanel) {
        this.notificationSettingPanel = notificationSettingPanel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 1 when the setting is on. */
    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getState() {
        return active;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNotificationTypeId() {
        return id;
    }
}
