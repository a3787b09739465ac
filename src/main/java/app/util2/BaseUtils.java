package app.util2;

/**
 * Parent of AppUtils; it holds no members.
 */
public class BaseUtils {
}
