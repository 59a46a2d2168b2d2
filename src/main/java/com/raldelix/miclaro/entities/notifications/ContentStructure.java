/*
 * Holds a list of ContentItem given at construction. The field is final, but the list is the
 * caller's own instance and is not copied.
 */
package com.raldelix.miclaro.entities.notifications;

import java.util.List;

public class ContentStructure {

    private final List<ContentItem> content;

    public ContentStructure(List<ContentItem> content) {
        this.content = content;
    }

    public List<ContentItem> getContent() {
        return content;
    }
}
