package app.treeview;

/**
 * Holds two private static string key constants and declares no methods.
 */
public abstract class ViewTreeKeys {
    private static final String KEY_VIEW_TREE_APPEARED = "TREAT_AS_VIEW_TREE_APPEARED";
    private static final String KEY_VIEW_TREE_APPEARING = "TREAT_AS_VIEW_TREE_APPEARING";
}
