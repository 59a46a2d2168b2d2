package cms;

/**
 * A CMS text key: the string resource that holds the key's CMS code, and the resource shown in
 * its place while the content is missing or the request fails. Implemented by the
 * com.raldelix.miclaro.data.remote.cms.*CmsKeys enums.
 */
public interface CmsKey {

    int getKeyResourceId();

    int getPlaceholderResourceId();
}
