package app.text;

/**
 * Parent of TextUtils2; it holds no members.
 */
public class BaseMvpActivity2 {
}
